package com.teltero.pinknblue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/** A part of the device's data that the app only reads (media, files, contacts): each one answers queries alone. */
public abstract class DeviceProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are ignored and return no URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes change nothing and report zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates change nothing and report zero rows.
        return 0;
    }
}
