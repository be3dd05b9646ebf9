// Part of the replacement for Album (com.yanzhenjie.album 2.1.3 needs the old support library and
// cannot load beside AndroidX): reads the device's images and videos from MediaStore.
package com.yanzhenjie.album.app;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Lists media files with a readable path, newest first. */
public final class MediaReader {

    private final ContentResolver resolver;

    public MediaReader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** The images and/or videos ({@link PickRequest#MEDIA_IMAGES} / MEDIA_VIDEOS flags). */
    public List<AlbumFile> read(int mediaTypes) {
        List<AlbumFile> files = new ArrayList<>();
        if ((mediaTypes & PickRequest.MEDIA_IMAGES) != 0) {
            readInto(files, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, AlbumFile.TYPE_IMAGE);
        }
        if ((mediaTypes & PickRequest.MEDIA_VIDEOS) != 0) {
            readInto(files, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, AlbumFile.TYPE_VIDEO);
        }
        Collections.sort(files);
        return files;
    }

    private void readInto(List<AlbumFile> files, Uri uri, int mediaType) {
        String[] projection = mediaType == AlbumFile.TYPE_VIDEO
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.SIZE};
        Cursor cursor;
        try {
            cursor = resolver.query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
        } catch (RuntimeException e) {
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || path.isEmpty()) {
                    continue;
                }
                AlbumFile file = new AlbumFile();
                file.setPath(path);
                file.setBucketName(cursor.getString(1));
                file.setMimeType(cursor.getString(2));
                file.setAddDate(cursor.getLong(3));
                file.setSize(cursor.getLong(4));
                file.setMediaType(mediaType);
                if (mediaType == AlbumFile.TYPE_VIDEO) {
                    file.setDuration(cursor.getLong(5));
                }
                files.add(file);
            }
        } finally {
            cursor.close();
        }
    }
}
