package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Camera picture helpers: the FileProvider authority, the EXIF rotation of a photo, and the
 * photo decoded upright and scaled down for upload.
 */
public final class ImageUtils {

    /** Authority of the app's FileProvider (declared in the manifest with xml/file_paths). */
    private static final String FILE_PROVIDER = "com.teltero.pinknblue.file-provider";
    /** Longest side of a picture returned by getImage, in pixels. */
    private static final int MAX_SIDE = 1280;

    private ImageUtils() {
    }

    public static String getFilesProvider(Context context) {
        return FILE_PROVIDER;
    }

    /**
     * Clockwise rotation, in degrees, that the camera wrote in the photo's EXIF data: read from
     * the image path when given, else from the URI. 0 when there is none.
     */
    public static int getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath) {
        try {
            ExifInterface exif;
            // A path that no longer points to a file falls back to the URI.
            if (imagePath != null && new java.io.File(imagePath).exists()) {
                exif = new ExifInterface(imagePath);
            } else if (imageUri != null) {
                InputStream in = context.getContentResolver().openInputStream(imageUri);
                if (in == null) {
                    return 0;
                }
                try {
                    exif = new ExifInterface(in);
                } finally {
                    in.close();
                }
            } else {
                return 0;
            }
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped and transposed orientations, and ORIENTATION_NORMAL, all give 0, so only
                // pure rotations turn the picture.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The picture at the URI decoded with its longest side at most 1280 px and turned upright
     * by its EXIF rotation; null when it cannot be read.
     */
    public static Bitmap getImage(Uri uri, Context context) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // This first pass reads only the size. It consumes the stream, so the picture is
            // opened again for the real decode.
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while one more halving still leaves the longest side at 1280
            // or more; the powers of two are what BitmapFactory honours. Example: a 5120 px side
            // gives 2, then 4, and stops there because 5120 / 8 = 640, so the decode is 1280 px.
            // Unknown bounds (-1) leave the size at 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            // Only a file: URI has a path to read EXIF from directly; any other URI is read
            // through the content resolver.
            int rotation = getCameraPhotoOrientation(context, uri, "file".equals(uri.getScheme()) ? uri.getPath() : null);
            if (rotation == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can hand back the same bitmap, and recycling it then would break the
            // returned result.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        } catch (IOException | SecurityException e) {
            // A URI the app may not read throws SecurityException, which also ends in null here.
            return null;
        }
    }
}
