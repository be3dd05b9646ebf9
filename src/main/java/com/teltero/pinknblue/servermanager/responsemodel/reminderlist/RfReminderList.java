/*
 * Maps the reminder list reply: a success flag, a message and a list of Datum groups, each pairing
 * a title with its IDatum entries. Callers read the groups through getReminderList and then each
 * group's entries through getIData.
 */
package com.teltero.pinknblue.servermanager.responsemodel.reminderlist;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfReminderList {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public List<Datum> getReminderList() {
        return data;
    }

    /**
     * Unboxes the parsed Boolean, so a reply without success throws NullPointerException here.
     */
    public boolean isSuccess() {
        return success;
    }

    public static class Datum {

        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("i_data")
        @Expose
        public List<IDatum> iData = null;

        public String getTitle() {
            return title;
        }

        public List<IDatum> getIData() {
            return iData;
        }
    }
    public static class IDatum {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("user_id")
        @Expose
        public Integer userId;
        @SerializedName("reminder_notify_user_id")
        @Expose
        public Integer reminderNotifyUserId;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("is_read")
        @Expose
        public Integer isRead;

        public String getDate() {
            return date;
        }

        /**
         * String concatenation turns the Integer into text, so id 42 gives "42" and a missing id
         * gives the four-letter string "null" rather than a null reference;
         * getReminderNotifyUserId works the same way.
         */
        public String getId() {
            return "" + id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public Integer getUserId() {
            return userId;
        }

        /**
         * The match is null-safe and exact, so a null type or another casing such as "reminder"
         * returns false.
         */
        public boolean isReminder(){
            return TextUtils.equals(type, "Reminder");
        }

        public String getReminderNotifyUserId() {
            return "" + reminderNotifyUserId;
        }
    }
}
