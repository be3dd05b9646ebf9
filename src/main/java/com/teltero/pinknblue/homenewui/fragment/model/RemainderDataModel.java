/*
 * Holds one reminder parsed by Gson: title, date, ids and description. Every getter returns its
 * value as parsed, so any of them is null when its key is missing from the JSON.
 */
package com.teltero.pinknblue.homenewui.fragment.model;

import com.google.gson.annotations.SerializedName;

public class RemainderDataModel {

    @SerializedName("title")
    private String title;
    @SerializedName("reminder_date")
    private String reminderDate;
    @SerializedName("reminder_id")
    private Integer reminderId;
    @SerializedName("description")
    private String description;
    @SerializedName("reminder_notify_user_id")
    private Integer reminderNotifyUserId;

    public String getTitle() {
        return title;
    }

    /**
     * The date stays as the raw string from the JSON; nothing parses it here.
     */
    public String getReminderDate() {
        return reminderDate;
    }

    public Integer getReminderId() {
        return reminderId;
    }

    public String getDescription() {
        return description;
    }

    public Integer getReminderNotifyUserId() {
        return reminderNotifyUserId;
    }

}
