/*
 * Holds one reminder entry of a home-screen section, parsed from the keys title, reminder_date,
 * reminder_id and description; reminderDate stays the raw string sent, with no date parsing here.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfhomescreenmodelnew;

import com.google.gson.annotations.SerializedName;

public class DataReminder {

    @SerializedName("title")
    public String title;
    @SerializedName("reminder_date")
    public String reminderDate;
    @SerializedName("reminder_id")
    public Integer reminderId;
    @SerializedName("description")
    public String description;

    public String getTitle() {
        return title;
    }

    public String getReminderDate() {
        return reminderDate;
    }

    public Integer getReminderId() {
        return reminderId;
    }

    public String getDescription() {
        return description;
    }
}
