package com.teltero.pinknblue.activity.reminder.reminderdetails;

/**
 * One row of the reminder details screen. Type 0 is the reminder itself (title, UTC date-time,
 * description and whether others are notified); type 1 is one notified contact (name and number).
 */
public class ReminderDetailsModel {
    /**
     * Decides which fields are filled. Type 0 uses title, dateTime, description and forNotify.
     * Type 1 uses name and number. The others stay null or false.
     */
    private int type;
    private String title;
    private String dateTime;
    private String description;
    private boolean forNotify;
    private String name;
    private String number;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reminder time as the server sent it (UTC).
     */
    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        // Expects the server's UTC text, not a converted local time.
        this.dateTime = dateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isForNotify() {
        return forNotify;
    }

    public void setForNotify(boolean forNotify) {
        this.forNotify = forNotify;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
