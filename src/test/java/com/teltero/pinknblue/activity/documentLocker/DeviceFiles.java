/*
 * Answers MediaStore queries from two static path lists, which photo() and pdf() fill as they
 * write real files to shared storage. install() clears both lists and registers the provider under
 * MediaStore's authority, so it must run before a test adds any file. query picks a list by the
 * URI path and builds one row per path with only the columns asked for. The newest file comes
 * first, since each new path is inserted at index 0.
 */
package com.teltero.pinknblue.activity.documentLocker;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.teltero.pinknblue.DeviceProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's files for the locker tests: photos the test takes (real PNG files in the shared
 * Pictures folder) and documents it downloads (files in the shared Download folder), listed by
 * MediaStore's images and files tables, newest first.
 */
public class DeviceFiles extends DeviceProvider {
    private static final List<String> images = new ArrayList<>();
    /**
     * Static, so install(), the writers and the registered provider instance all share the same
     * rows; they carry over between tests unless install() clears them.
     */
    private static final List<String> files = new ArrayList<>();

    /** Empties the store and registers it as the media provider of this test's app. */
    static void install() {
        images.clear();
        files.clear();
        org.robolectric.Robolectric.setupContentProvider(DeviceFiles.class, MediaStore.AUTHORITY);
    }

    /** Saves a small red picture as a PNG in the shared Pictures folder. */
    static File photo(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The shared folder may not exist on a fresh device; mkdirs creates it and does nothing
        // when it is already there.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A photo goes on both lists, so both image queries and file queries return it.
        images.add(0, file.getAbsolutePath());
        files.add(0, file.getAbsolutePath());
        return file;
    }

    /** Saves a small PDF in the shared Download folder. */
    static File pdf(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // The name is written into a comment line, so each file's content includes its own
            // name.
            out.write(("%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n% " + name + "\n%%EOF\n")
                    .getBytes(StandardCharsets.US_ASCII));
        }
        // A PDF goes only on the files list, so image queries never return it.
        files.add(0, file.getAbsolutePath());
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Image URIs contain /images/ and file-table URIs contain /file; any other URI gets an
        // empty cursor.
        boolean image = uri.getPath().contains("/images/");
        List<String> rows = image ? images : uri.getPath().contains("/file") ? files : new ArrayList<>();
        // With no projection the cursor has the data column alone.
        String[] columns = projection == null ? new String[]{MediaStore.MediaColumns.DATA} : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        long now = System.currentTimeMillis() / 1000;
        for (int n = 0; n < rows.size(); n++) {
            String path = rows.get(n);
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case MediaStore.MediaColumns.DATA:
                        values[i] = path;
                        break;
                    case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME:
                        values[i] = new File(path).getParentFile().getName();
                        break;
                    case MediaStore.MediaColumns.MIME_TYPE:
                        // The type follows the extension only: any path not ending in .pdf is
                        // reported as PNG.
                        values[i] = path.endsWith(".pdf") ? "application/pdf" : "image/png";
                        break;
                    case MediaStore.MediaColumns.DATE_ADDED:
                        // DATE_ADDED is in seconds and one lower on each row: with three rows and
                        // now at 1000 they read 1000, 999 and 998, which keeps the newest-first
                        // order.
                        values[i] = now - n;
                        break;
                    case MediaStore.MediaColumns.SIZE:
                        values[i] = new File(path).length();
                        break;
                    default:
                        // Any other column asked for reads 0, so every requested column has a
                        // value.
                        values[i] = 0L;
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }
}
