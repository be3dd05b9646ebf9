/*
 * Maps the reply that returns a single reminder for editing: a success flag, a message and a Data
 * object. Data holds ids, title, description, creation and update stamps, the reminder date and a
 * list of phone strings. Dates stay as the server's strings; only getReminderDateTime reformats
 * one, by delegating to JUtils.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfEditReminderData;

import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfeditReminderData {

    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("message")
    @Expose
    public String message;

    public Boolean isSuccess() {
        return success;
    }

    public Data getReminderData() {
        return data;
    }

    public static class Data {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("user_id")
        @Expose
        public Integer userId;
        @SerializedName("child_id")
        @Expose
        public Integer childId;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("reminder_date")
        @Expose
        public String reminderDate;
        /**
         * Each phone is a plain string, and the list is null when the key is absent.
         */
        @SerializedName("phone")
        @Expose
        public List<String> phone = null;

        public List<String> getPhone() {
            return phone;
        }

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getReminderDate() {
            return reminderDate;
        }

        /**
         * Hands the raw reminder_date to JUtils.utcToIst with a display pattern that gives the
         * full weekday name, a two-digit day, the full month name, a four-digit year and 12-hour
         * time with an AM/PM marker; getReminderDate still returns the unconverted string.
         */
        public String getReminderDateTime() {
            return JUtils.utcToIst(reminderDate,"EEEE, dd MMMM yyyy hh:mm a");
        }

        public Integer getUserId() {
            return userId;
        }

        public Integer getChildId() {
            return childId;
        }
    }
}
