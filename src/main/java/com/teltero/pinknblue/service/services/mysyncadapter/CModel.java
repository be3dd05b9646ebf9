package com.teltero.pinknblue.service.services.mysyncadapter;

import java.util.ArrayList;

/**
 * One contact read from the phone book for the contact sync: the phone book's contact id, the
 * name, the phone number and the e-mail addresses, plus the server's contact id once known.
 */
public class CModel {

    /** The phone book's id of the contact, as text. */
    public String id;
    public String displayName;
    public String phone;
    /** Never null, so it can be walked without a check. */
    public ArrayList<String> emails = new ArrayList<>();
    /** The server's id of the contact (0 until the server gave one). */
    public int contactId;

    /**
     * Only the phone book's id is required; name, phone and e-mails are set afterwards through the
     * public fields.
     */
    public CModel(String id) {
        this.id = id;
    }
}
