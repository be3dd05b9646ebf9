/*
 * Maps a reminder list response in which success, count and message sit beside a data_reminder
 * array that Gson builds into DataReminder objects. The entry fields match the constructor
 * arguments of ReminderListModel. Only the child and user ids get a fallback; every other getter
 * returns the parsed value, which is null when its key is missing.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RemainderListModel {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("count")
    private Integer count;
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the response has no data_reminder key, so callers must check it before
     * iterating.
     */
    @SerializedName("data_reminder")
    private ArrayList<DataReminder> dataReminder = null;


    public Boolean getSuccess() {
        return success;
    }

    public Integer getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }


    public ArrayList<DataReminder> getDataReminder() {
        return dataReminder;
    }

    public class DataReminder {

        @SerializedName("title")
        private String title;
        @SerializedName("date")
        private String date;
        @SerializedName("heading")
        private String heading;
        @SerializedName("type")
        private String type;
        /**
         * isRead is kept as the Integer the server sends, with no conversion to boolean here.
         */
        @SerializedName("is_read")
        private Integer isRead;
        @SerializedName("reminder_notify_user_id")
        private Integer reminderNotifyUserId;
        @SerializedName("id")
        private Integer id;
        @SerializedName("description")
        private String description;
        @SerializedName("child_id")
        private Integer childId;
        @SerializedName("user_id")
        private Integer userId;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getHeading() {
            return heading;
        }

        public String getType() {
            return type;
        }

        public Integer getIsRead() {
            return isRead;
        }

        public Integer getReminderNotifyUserId() {
            return reminderNotifyUserId;
        }

        public Integer getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        /**
         * A missing child_id reads as 0 rather than null, so the result can be unboxed into an int
         * safely; getUserId applies the same rule.
         */
        public Integer getChildId() {
            return childId == null ? 0 : childId;
        }

        public Integer getUserId() {
            return userId == null ? 0 : userId;

        }
    }

}
