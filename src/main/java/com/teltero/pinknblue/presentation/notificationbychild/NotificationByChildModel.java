package com.teltero.pinknblue.presentation.notificationbychild;

/**
 * One notification of the child notification list, as handed to the host when it is tapped.
 * type is the numeric notification type (see NotificationType); id is the id of the thing the
 * notification points to (reminder, moment, forum, blog, video ...); notifyId is the id of the
 * notification itself; childId is the child it belongs to.
 */
public class NotificationByChildModel {

    /**
     * The type is 0 until setType is called, so a model built without it carries type 0.
     */
    private int type;
    private String id;
    private String notifyId;
    private String childId;
    private String title;
    private String description;
    /**
     * The date is kept as the server's text; nothing here parses it or converts it from UTC.
     */
    private String date;
    private String url;
    /**
     * This is false until setRead is called. The accessors are isRead and setRead, not getters
     * named after the field.
     */
    private boolean isRead;

    public NotificationByChildModel() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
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

    /**
     * Creation time as sent by the server (UTC, "yyyy-MM-dd HH:mm:ss").
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
