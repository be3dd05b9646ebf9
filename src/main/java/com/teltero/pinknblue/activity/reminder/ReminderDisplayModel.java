package com.teltero.pinknblue.activity.reminder;

import com.google.gson.annotations.SerializedName;
import com.teltero.pinknblue.Utils.jutil.JUtils;

import java.util.List;

/**
 * One row of the reminder list: type 0 is a group header ("Today", "Tomorrow" or "Future" in
 * titleTop), type 1 a reminder of that group. A reminder row is also handed to the details and edit
 * screens as Gson text, so its fields carry the reminder's JSON keys.
 */
public class ReminderDisplayModel {

    @SerializedName("id")
    private Integer id;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * Reminder time as the server sends it (UTC, "yyyy-MM-dd HH:mm:ss").
     */
    @SerializedName("reminder_date")
    private String reminderDate;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Phone numbers of the people notified with the reminder; null when there are none.
     */
    @SerializedName("phone")
    private List<String> phone;
    /**
     * Set on header rows. It travels under title_top with the other fields when the row is passed
     * on as Gson text.
     */
    @SerializedName("title_top")
    private String titleTop;
    /**
     * A primitive int. When the JSON has no type key it stays 0, which marks a header row.
     */
    @SerializedName("type")
    private int type;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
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
     * The reminder time in IST with the weekday, e.g. "Monday, 05 March 2024 09:30 AM".
     */
    public String getReminderDateTime() {
        // Converts from reminderDate on every call. An already converted time stored there would
        // be shifted again.
        return JUtils.utcToIst(reminderDate, "EEEE, dd MMMM yyyy hh:mm a");
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<String> getPhone() {
        return phone;
    }

    public void setPhone(List<String> phone) {
        // Keeps the given list itself, null included.
        this.phone = phone;
    }

    /**
     * The group the row belongs to: "Today", "Tomorrow" or "Future".
     */
    public String getTitleTop() {
        return titleTop;
    }

    public void setTitleTop(String titleTop) {
        this.titleTop = titleTop;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
