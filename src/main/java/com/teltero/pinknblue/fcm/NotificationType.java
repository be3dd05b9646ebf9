/*
 * String keys naming the notification, reminder, invitation and comment lists.
 */
package com.teltero.pinknblue.fcm;

public interface NotificationType {
    String NOTIFICATION_LIST = "notification_list";
    String REMINDER_LIST = "reminder_list";
    String INVITATION_LIST = "invitation_list";
    String COMMENT_LIST = "comment_list";
}
