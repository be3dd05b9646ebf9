package com.teltero.pinknblue.servermanager.requestmodel;

import java.util.ArrayList;

/**
 * Reminder request body; every field defaults to null and is filled in after construction.
 */
public class CreateRemainderModel {
    public String reminder_id;
    public String auth;
    public String user_id;
    /** The child the reminder belongs to (the current child). */
    public String child_id;
    public String title;
    public String description;
    public String reminder_date;
    /**
     * Numbers are sent as Long values, so any leading zeros in the digits are lost.
     */
    public ArrayList<Long> mobile;

    public CreateRemainderModel() {
    }
}
