package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;

/**
 * One reminder of the home "reminder" section. reminderNotifyUserId is the id of the current
 * user's notify entry, used to discard the reminder from the home screen.
 */
public class ReminderDisplayModel {

    /**
     * Both ids are boxed and returned as they are, so they can be null. Unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer reminderId;
    private Integer reminderNotifyUserId;
    private String title;
    private String description;
    private String reminderDate;
    /**
     * Starts false. Only setHaveNotifyUser changes it.
     */
    private boolean haveNotifyUser;
    private int mainPosition;

    public ReminderDisplayModel() {

    }

    public Integer getReminderId() {
        return reminderId;
    }

    public void setReminderId(Integer reminderId) {
        this.reminderId = reminderId;
    }

    public Integer getReminderNotifyUserId() {
        return reminderNotifyUserId;
    }

    public void setReminderNotifyUserId(Integer reminderNotifyUserId) {
        this.reminderNotifyUserId = reminderNotifyUserId;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        // The description and reminder date are returned raw and may be null.
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReminderDate() {
        return reminderDate;
    }

    public void setReminderDate(String reminderDate) {
        this.reminderDate = reminderDate;
    }

    /**
     * The reminder date (UTC, "yyyy-MM-dd HH:mm:ss") shown in local time as "hh:mm a dd/MM/yyyy";
     * "" when the date is missing or cannot be read.
     */
    public String getReminderTime() {
        // reminderDate is passed even when unset. Only the result is null-checked, which keeps
        // this method from ever returning null.
        String time = JUtils.utcToIst(reminderDate, "hh:mm a dd/MM/yyyy");
        return time == null ? "" : time;
    }

    public boolean isHaveNotifyUser() {
        return haveNotifyUser;
    }

    public void setHaveNotifyUser(boolean haveNotifyUser) {
        this.haveNotifyUser = haveNotifyUser;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
