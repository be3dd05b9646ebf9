package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.teltero.pinknblue.Utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files of pictures taken or picked in the app: the app folder, JPEG copies of bitmaps for
 * upload, video thumbnails, and content URIs of the FileProvider for the camera.
 */
public final class JFileUtils {

    /** App folder of the pictures and downloads, under the app's storage (see Utils.makeNewDirectory). */
    private static final String PNB_FOLDER = "/PinknBlu";

    private JFileUtils() {
    }

    /** Creates the app folder if it does not exist yet. */
    public static void createPnBFolder() {
        Utils.makeNewDirectory(PNB_FOLDER);
    }

    /**
     * Writes the bitmap as a JPEG into the app folder and returns the file's path, ready to be
     * uploaded; null when it cannot be written.
     */
    public static String getRealPath(Context context, Bitmap bitmap) {
        // The name is made from the current time in milliseconds, so a second write in the same
        // millisecond reuses that name.
        return writeJpeg(bitmap, new File(Utils.makeNewDirectory(PNB_FOLDER + "/Images"),
                "IMG_" + System.currentTimeMillis() + ".jpg"), 90);
    }

    /** Writes a video thumbnail as a JPEG into the app's temporary folder and returns its path. */
    public static String getThumbnailTempPath(Bitmap bitmap) {
        return writeJpeg(bitmap, new File(Utils.makeNewDirectory(PNB_FOLDER + "/Temp"),
                "THUMB_" + System.currentTimeMillis() + ".jpg"), 80);
    }

    private static String writeJpeg(Bitmap bitmap, File file, int quality) {
        // A null bitmap gives null, and no file is opened.
        if (bitmap == null) {
            return null;
        }
        // The stream is closed on both success and failure. An open or write failure is logged and
        // gives null.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Utils.PnBLogE("JFileUtils", " writeJpeg " + e);
            return null;
        }
    }

    /** Content URI of a file of the app, shared through the FileProvider (e.g. to the camera). */
    public static Uri getUriForFile(Context context, File file) {
        // The file must lie under a path configured for this authority; otherwise FileProvider
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, ImageUtils.getFilesProvider(context), file);
    }
}
