/*
 * Stores a reminder as a title, a long datetime and a description in the ActiveAndroid table
 * TableReminder.
 */
package com.teltero.pinknblue.database.tables;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TableReminder")
public class TableReminder extends Model {

    @Column(name = "Title")
    public String title;
    @Column(name = "Datetime")
    public long datetime;
    @Column(name = "Description")
    public String description;

    public TableReminder(String title, long datetime, String description) {
        this.title = title;
        this.datetime = datetime;
        this.description = description;
    }

    /**
     * No-argument constructor that the ORM uses to create instances for loaded rows.
     */
    public TableReminder() {

    }
}
