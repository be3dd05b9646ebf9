// Replacement for ActiveAndroid's Model (the library is not served): base class of the app's
// table classes; save() inserts or updates the row, delete() removes it.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * A row of the table named by the subclass's {@link com.activeandroid.annotation.Table}. The row
 * id is null until the object is first saved or when it was built by the app rather than loaded.
 */
public abstract class Model {

    private Long mId;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /**
     * Inserts the object as a new row, or updates its row when it has an id (re-inserting it
     * under that id if the row was deleted meanwhile).
     *
     * @return the row id, or -1 when the insert failed
     */
    public final Long save() {
        TableInfo info = TableInfo.ready(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        ContentValues values = info.toValues(this);
        if (mId != null) {
            int updated = db.update(TableInfo.quote(info.getTableName()), values,
                    TableInfo.quote(info.getIdName()) + " = ?", new String[]{String.valueOf(mId)});
            if (updated > 0) {
                return mId;
            }
            // The library only updates when an id is set; this stub inserts a lost row again under
            // its id.
            values.put(info.getIdName(), mId);
        }
        long id = db.insert(TableInfo.quote(info.getTableName()), null, values);
        if (id == -1) {
            return -1L;
        }
        mId = id;
        return mId;
    }

    /** Deletes the object's row; does nothing for an object that was never saved. */
    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = TableInfo.ready(getClass());
        ActiveAndroid.getDatabase().delete(TableInfo.quote(info.getTableName()),
                TableInfo.quote(info.getIdName()) + " = ?", new String[]{String.valueOf(mId)});
    }
}
