package com.teltero.pinknblue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for the tests: the photos and videos a test puts on the "phone"
 * (files it wrote), listed as MediaStore's images and videos tables, newest first.
 */
public class DeviceMedia extends DeviceProvider {
    /**
     * These lists are static because Robolectric creates the provider itself. install() empties
     * them for each test.
     */
    private static final List<Object[]> images = new ArrayList<>();
    private static final List<Object[]> videos = new ArrayList<>();

    /** Empties the store and registers it as the media provider of this test's app. */
    public static void install() {
        images.clear();
        videos.clear();
        org.robolectric.Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /** Adds a file as a photo or a video taken now; returns its content URI. */
    public static Uri add(String path, boolean video) {
        // Ids count across both tables and start at 1. An image added first gets 1, and a video
        // added after it gets 2.
        long id = images.size() + videos.size() + 1;
        // DATE_ADDED is in seconds. Adding the id keeps later files newer within the same second:
        // at 1000 s, ids 1 and 2 give 1001 and 1002.
        long added = System.currentTimeMillis() / 1000 + id;
        // The order must match `all` in query. Index 6 is _ID.
        Object[] row = {path, "Camera", video ? "video/mp4" : "image/jpeg", added, new java.io.File(path).length(),
                video ? 5000L : 0L, id};
        (video ? videos : images).add(0, row);
        return Uri.withAppendedPath(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A path containing "/video/" reads the videos table. Every other path reads the images
        // table.
        boolean video = uri.getPath().contains("/video/");
        String[] all = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns._ID};
        String[] columns = projection == null ? all : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        String last = uri.getLastPathSegment();
        for (Object[] row : video ? videos : images) {
            // A numeric last segment selects the row with that id. Any other last segment lists
            // every row.
            if (last.matches("\\d+") && !last.equals(String.valueOf(row[6]))) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A requested column that is not in `all` stays null.
                for (int j = 0; j < all.length; j++) {
                    if (all[j].equals(columns[i])) {
                        values[i] = row[j];
                    }
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }
}
