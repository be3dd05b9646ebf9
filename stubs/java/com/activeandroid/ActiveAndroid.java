// Replacement for ActiveAndroid's ActiveAndroid class (the library is not served): opens the ORM's
// own SQLite file and offers the transaction calls the app uses.
package com.activeandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Entry point of the small ORM. {@link #initialize(Context)} opens the database (file name from
 * {@link Configuration}); tables are created from the annotated model classes, either up front
 * for the classes registered in a {@link Configuration} or lazily the first time a model class is
 * saved or queried. Missing columns of an existing table are added, so a changed model keeps
 * working on an older file.
 */
public final class ActiveAndroid {

    private static Context sContext;
    private static Helper sHelper;
    /** Tables known to exist in the open file, by lower-case table name. */
    private static final Map<String, TableInfo> sTables = new HashMap<>();

    private ActiveAndroid() {
    }

    /** Opens the database with the default configuration (manifest meta-data or defaults). */
    public static void initialize(Context context) {
        initialize(new Configuration.Builder(context).create());
    }

    /**
     * Opens the database named by the configuration and creates the tables of its model classes.
     * Calling it again from the same application only adds tables; a new Application instance
     * (as in a fresh test run) gets a freshly opened file.
     */
    public static void initialize(Configuration configuration) {
        Context context = configuration.getContext();
        synchronized (ActiveAndroid.class) {
            // The library ignores a repeated initialize once set up; this stub closes and reopens
            // the file when the context differs.
            if (sHelper == null || sContext != context) {
                if (sHelper != null) {
                    sHelper.close();
                }
                sContext = context;
                sHelper = new Helper(context, configuration.getDatabaseName(),
                        configuration.getDatabaseVersion());
                sTables.clear();
            }
        }
        for (Class<? extends Model> modelClass : configuration.getModelClasses()) {
            prepareTable(TableInfo.of(modelClass));
        }
    }

    /** The open database; throws when {@link #initialize(Context)} was never called. */
    public static SQLiteDatabase getDatabase() {
        Helper helper;
        synchronized (ActiveAndroid.class) {
            helper = sHelper;
        }
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    /**
     * The info of a table created in the open file (registered through a Configuration or already
     * used), by table name in any case, or null.
     */
    public static synchronized TableInfo findTableInfo(String tableName) {
        return tableName == null ? null : sTables.get(tableName.toLowerCase(Locale.US));
    }

    /**
     * Creates the table of the model class if the open file does not have it yet, and adds
     * missing columns. The SQL runs outside the class lock, so a thread inside a transaction is
     * never blocked by one waiting for the database; the statements are safe to repeat.
     */
    static void prepareTable(TableInfo info) {
        String key = info.getTableName().toLowerCase(Locale.US);
        Helper helper;
        synchronized (ActiveAndroid.class) {
            if (sTables.get(key) == info) {
                return;
            }
            helper = sHelper;
        }
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = TableInfo.quote(info.getTableName());
        db.execSQL(info.getCreateSql());
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.US));
            }
        } finally {
            cursor.close();
        }
        for (String column : info.getColumnNames()) {
            if (!existing.contains(column.toLowerCase(Locale.US))) {
                try {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + TableInfo.quote(column)
                            + " " + info.getSqlType(column));
                } catch (SQLException e) {
                    // Another thread added the same column in the meantime.
                }
            }
        }
        synchronized (ActiveAndroid.class) {
            if (sHelper == helper) {
                sTables.put(key, info);
            }
        }
    }

    /** Plain open helper: the schema is made from the model classes, not from onCreate. */
    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        /**
         * The library creates every model table here; this stub leaves the new file empty.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are created per model class by prepareTable.
        }

        /**
         * The library runs the migration scripts under assets/migrations here; this stub runs
         * none.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Existing tables are kept; prepareTable adds columns that are missing.
        }
    }
}
