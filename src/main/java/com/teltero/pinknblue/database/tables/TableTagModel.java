package com.teltero.pinknblue.database.tables;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * ActiveAndroid row for one moment tag (category) offered when a moment is posted: the server's
 * category id and its name. The table is refilled from v1/categories-ddl and cleared on logout.
 * isSelected is the tag picker's state for the current screen and is not stored.
 */
@Table(name = "TableTagModel")
public class TableTagModel extends Model {

    /**
     * The server's category id. It is separate from the row id that the ActiveAndroid Model keeps.
     */
    @Column(name = "TagId")
    public int tagId;
    @Column(name = "TagName")
    public String tagName;

    public boolean isSelected;

    public TableTagModel(int tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    /**
     * Required by ActiveAndroid to build rows when reading the table.
     */
    public TableTagModel() {
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
