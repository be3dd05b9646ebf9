// Replacement for glide-facedetection's FaceCenterCrop (com.rohitarya; the library is not served).
// The real one centres the crop on faces found by Google Mobile Vision; no face detection
// service is available here, so this is a plain centre crop to the target size.
package com.rohitarya.glide.facedetection.transformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation that scales the image to cover the target and crops the centre. */
public class FaceCenterCrop extends BitmapTransformation {

    private static final String ID = "com.rohitarya.glide.facedetection.transformation.FaceCenterCrop";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    public FaceCenterCrop() {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FaceCenterCrop;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
