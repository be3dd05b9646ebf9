/*
 * ActiveAndroid table of phone numbers, each row linked to one contact through the Contacts
 * column.
 */
package com.teltero.pinknblue.service.services.tables;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TablePhone")
public class TablePhone extends Model {
    @Column(name = "Phone")
    public String phone;

    /**
     * Stored as the referenced row's id, so the contact must be saved before this row.
     */
    @Column(name = "Contacts")
    public TableContacts contacts;
}
