/*
 * ActiveAndroid table of email addresses, each row linked to one contact, so a contact can own
 * many emails.
 */
package com.teltero.pinknblue.service.services.tables;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TableEmail")
public class TableEmail extends Model {
    @Column(name = "Email")
    public String email;

    /**
     * Stored as the referenced row's id, so the contact must be saved before this row.
     */
    @Column(name = "Contacts")
    public TableContacts contacts;
}
