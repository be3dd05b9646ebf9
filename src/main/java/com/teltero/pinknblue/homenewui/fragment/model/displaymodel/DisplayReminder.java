/*
 * Holds one reminder entry for display, with an id, title, raw reminderDate string, description,
 * notify-user id, type code and position, each with a plain getter and setter. The only derived
 * value is reminderDate reformatted through JUtils.utcToIst.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import com.teltero.pinknblue.Utils.jutil.JUtils;

public class DisplayReminder {
    String id;
    String title;
    String reminderDate;
    String description;
    String reminderNotifyUserId;
    int mainPosition;
    int type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getReminderDate() {
        return reminderDate;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    /**
     * Reformats reminderDate with the pattern "hh:mm a dd/MM/yyyy", which puts the 12-hour time
     * and AM/PM before day/month/year. There is no empty check, so a null or empty date goes
     * straight to JUtils.utcToIst.
     */
    public String getDateForReminder() {
        return JUtils.utcToIst(reminderDate, "hh:mm a dd/MM/yyyy");
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReminderDate(String reminderDate) {
        this.reminderDate = reminderDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }

    public String getReminderNotifyUserId() {
        return reminderNotifyUserId;
    }

    public void setReminderNotifyUserId(String reminderNotifyUserId) {
        this.reminderNotifyUserId = reminderNotifyUserId;
    }
}
