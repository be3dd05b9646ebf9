package com.teltero.pinknblue.servermanager.responsemodel.rfreminderlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the reminder list ("reminderslist"): the user's reminders grouped into today, tomorrow
 * and later ("future").
 */
public class ReminderListModel {

    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * Null when the reply has no "data".
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /**
     * The three groups; a group may be missing or empty.
     */
    public static class Data {

        /**
         * Each group is null when its key is missing, so handle null and empty alike. The three
         * element types differ only by name, and Gson fills the fields they inherit from Reminder.
         */
        @SerializedName("today")
        @Expose
        private List<Today> today = null;
        @SerializedName("tomorrow")
        @Expose
        private List<Tomorrow> tomorrow = null;
        @SerializedName("future")
        @Expose
        private List<Future> future = null;

        public List<Today> getToday() {
            return today;
        }

        public List<Tomorrow> getTomorrow() {
            return tomorrow;
        }

        public List<Future> getFuture() {
            return future;
        }

        /** A reminder due today. */
        public static class Today extends Reminder {
        }

        /** A reminder due tomorrow. */
        public static class Tomorrow extends Reminder {
        }

        /** A reminder due later. */
        public static class Future extends Reminder {
        }
    }

    /**
     * One reminder, as in every group. Dates are the server's "yyyy-MM-dd HH:mm:ss" text.
     */
    public static class Reminder {

        /**
         * Boxed: null when the key is missing.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("user_id")
        @Expose
        private Integer userId;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Text in the server's pattern, so parse with that same pattern before comparing or
         * scheduling.
         */
        @SerializedName("reminder_date")
        @Expose
        private String reminderDate;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        /**
         * Null, not empty, when the key is missing.
         */
        @SerializedName("reminder_notify_user")
        @Expose
        private List<ReminderNotifyUser> reminderNotifyUser = null;

        public Integer getId() {
            return id;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getReminderDate() {
            return reminderDate;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        /**
         * The people notified of the reminder; null when the key is missing.
         */
        public List<ReminderNotifyUser> getReminderNotifyUser() {
            return reminderNotifyUser;
        }
    }

    /**
     * A person notified of a reminder, by phone number.
     */
    public static class ReminderNotifyUser {

        /**
         * Kept as the text the server sent.
         */
        @SerializedName("phone")
        @Expose
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
