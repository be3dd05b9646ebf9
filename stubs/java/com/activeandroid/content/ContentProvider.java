// Replacement for ActiveAndroid's ContentProvider (the library is not served): initialises the ORM
// from getConfiguration() and serves its tables as content://<authority>/<table>[/<id>].
package com.activeandroid.content;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.activeandroid.TableInfo;

import java.util.List;

/**
 * Content provider over the ActiveAndroid database. On creation it calls
 * {@link ActiveAndroid#initialize(Configuration)} with {@link #getConfiguration()}, which a
 * subclass overrides to register its model classes. The first path segment of a URI names a
 * table (any case); an optional second segment is a row id.
 */
public class ContentProvider extends android.content.ContentProvider {

    @Override
    public boolean onCreate() {
        ActiveAndroid.initialize(getConfiguration());
        return true;
    }

    /** The configuration used to open the database; by default the manifest's settings only. */
    protected Configuration getConfiguration() {
        return new Configuration.Builder(getContext()).create();
    }

    @Override
    public String getType(Uri uri) {
        TableInfo info = tableOf(uri);
        String kind = rowIdOf(uri) != null ? "vnd.android.cursor.item" : "vnd.android.cursor.dir";
        return kind + "/vnd." + uri.getAuthority() + "." + info.getTableName();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        TableInfo info = tableOf(uri);
        Cursor cursor = ActiveAndroid.getDatabase().query(quote(info.getTableName()), projection,
                withRowId(info, uri, selection), selectionArgs, null, null, sortOrder);
        if (getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        TableInfo info = tableOf(uri);
        long id = ActiveAndroid.getDatabase().insert(quote(info.getTableName()), null,
                values == null ? new ContentValues() : values);
        if (id == -1) {
            return null;
        }
        Uri tableUri = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority())
                .appendPath(uri.getPathSegments().get(0)).build();
        Uri rowUri = ContentUris.withAppendedId(tableUri, id);
        notifyChange(uri);
        return rowUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        TableInfo info = tableOf(uri);
        int count = ActiveAndroid.getDatabase().update(quote(info.getTableName()), values,
                withRowId(info, uri, selection), selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        TableInfo info = tableOf(uri);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        int count = db.delete(quote(info.getTableName()), withRowId(info, uri, selection),
                selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private TableInfo tableOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        TableInfo info = segments.isEmpty() ? null : ActiveAndroid.findTableInfo(segments.get(0));
        if (info == null) {
            throw new IllegalArgumentException("Unknown table in URI " + uri);
        }
        return info;
    }

    private static Long rowIdOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return null;
        }
        try {
            return Long.parseLong(segments.get(1));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Bad row id in URI " + uri);
        }
    }

    /** Adds "Id = <row id>" to the selection when the URI names a single row. */
    private static String withRowId(TableInfo info, Uri uri, String selection) {
        Long id = rowIdOf(uri);
        if (id == null) {
            return selection;
        }
        String byId = quote(info.getIdName()) + " = " + id;
        return selection == null || selection.trim().isEmpty()
                ? byId : byId + " AND (" + selection + ")";
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
