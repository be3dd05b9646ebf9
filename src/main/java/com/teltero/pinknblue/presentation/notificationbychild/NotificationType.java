/*
 * Defines the integer codes that tag notifications as constants on an interface, so any class can
 * refer to them by name or by implementing it. The positive codes run without gaps from 1 to 53,
 * each used once, and one negative code stands apart from them.
 */
package com.teltero.pinknblue.presentation.notificationbychild;

public interface NotificationType {

    /**
     * This is the only negative value, so it never collides with any of the positive codes.
     */
    int TYPE_NO_ACTION = -1;
    /**
     * Interface fields are implicitly public, static and final, so each of these is a compile-time
     * constant that can serve as a switch case label.
     */
    int TYPE_REMINDER = 1;
    int TYPE_INVITATION = 2;
    int TYPE_MOMENT_DRAFT = 3;
    int TYPE_FORUM_COMMENTED = 4;
    int TYPE_MOMENT_COMMENTED = 5;
    int TYPE_MOMENT_LIKE = 6;
    int TYPE_MOMENT_ADDED = 7;
    int TYPE_KIDS_SHARING = 8;
    int TYPE_MOMENT_SHARING = 9;
    int TYPE_FORUM_LIKED = 10;
    int TYPE_FORUM_CREATED = 11;
    int TYPE_CHILD_SHARE_SUGGESTION = 12;
    int TYPE_VACCINATION_DUE = 13;
    int TYPE_MOMENT_SHARE_SUGGESTION = 14;
    int TYPE_TRENDING_VIDEO = 15;
    int TYPE_CHANNEL_SEE_ALL_VIDEO = 16;
    int TYPE_HOSPITAL_RESOURCE_CATEGORY = 17;
    int TYPE_SCHOOL_NEAR_BY_LIST = 18;
    int TYPE_TRENDING_BLOG = 19;
    int TYPE_REMINDER_CREATE = 20;
    int TYPE_CREATE_MOMENT = 21;
    int TYPE_REDIRECT_TO_PLAY_STORE = 22;
    int TYPE_VACCINATION_DUE_ALL = 23;
    int TYPE_VACCINATION_DUE_UPCOMING = 24;
    int TYPE_NEW_FORUM_CREATED = 25;
    int TYPE_CHILD_INVITATION_REJECTED = 26;
    int TYPE_CHILD_INVITATION_ACCEPTED = 27;
    int TYPE_BLOG_HOME = 28;
    int TYPE_TIP_OF_THE_DAY = 29;
    int TYPE_VIDEO_DETAILS = 30;
    int TYPE_BLOG_DETAILS = 31;
    int TYPE_CUSTOM_NOTIFICATION = 32;
    int TYPE_WEB_VIEW = 33;
    int TYPE_QUIZ = 34;
    int TYPE_VACCINATION_AT_HOME = 35;
    int TYPE_DAIPER_HOME = 36;
    int TYPE_HEALTH_HOME = 37;
    int TYPE_LOCKER_HOME = 38;
    int TYPE_Q_AND_A_HOME = 39;
    int TYPE_REMINDER_CREATE_HOME = 40;
    int TYPE_HOSPITAL_HOME = 41;
    int TYPE_ADD_RELATIVE = 42;
    int TYPE_FORUM_CREATE = 43;
    int TYPE_SHOPPING = 44;
    int TYPE_LEARNING_LISTING = 45;
    int TYPE_VEDANTU_COURSES_LISTING = 46;
    int TYPE_EDURIFIC_COURSES_LISTING = 47;
    int TYPE_CUEMATH_COURSES_LISTING = 48;
    int TYPE_WHITEHATJUNIOR_COURSES_LISTING = 49;
    int TYPE_KIDSCOIN_HOME = 50;
    int TYPE_LEARNING_WEB_VIEW = 51;
    int TYPE_LEARNING_COMPARISON = 52;
    /**
     * This is the highest code in use, so a new type given 54 keeps the run gapless.
     */
    int TYPE_EXPECTING_PARENT = 53;
}
