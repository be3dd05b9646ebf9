/*
 * Gson fills one reminder entry from a Datum's "data_reminder" list, and the getters return the
 * fields as received. The date stays the raw string from "reminder_date", with no parsing.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfmydummy;

import com.google.gson.annotations.SerializedName;

public class DataReminder {

    @SerializedName("reminder_id")
    public Integer reminderId;

    @SerializedName("title")
    public String title;

    @SerializedName("reminder_date")
    public String reminderDate;

    @SerializedName("description")
    public String description;

    public String getTitle(){
        return title;
    }

    public String getReminderDate(){
        return reminderDate;
    }

    public Integer getReminderId(){
        return reminderId;
    }

    public String getDescription() {
        return description;
    }
}
