package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Hands a chosen picture to a screen: the picture at a URI is decoded upright and scaled down
 * (ImageUtils.getImage) and given to the listener.
 */
public class myJImageChooser {

    /** Receives the decoded picture. */
    public interface OnImageLoadListener {
        void onImageLoaded(Bitmap bitmap);
    }

    private OnImageLoadListener onImageLoadListener;

    public void setOnImageLoadListener(OnImageLoadListener onImageLoadListener) {
        this.onImageLoadListener = onImageLoadListener;
    }

    /** Decodes the chosen picture and passes it to the listener; nothing happens when it cannot be read. */
    public void onImageChosen(Context context, Uri uri) {
        Bitmap bitmap = ImageUtils.getImage(uri, context);
        if (bitmap != null && onImageLoadListener != null) {
            onImageLoadListener.onImageLoaded(bitmap);
        }
    }
}
