// Replacement for Album's image wrappers (com.yanzhenjie.album 2.1.3 needs the old support
// library and cannot load beside AndroidX): picks images only.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.app.PickRequest;

/** Image picker settings (see {@link BasicChoiceWrapper}). */
public class ImageChoiceWrapper extends BasicChoiceWrapper<ImageChoiceWrapper> {

    public ImageChoiceWrapper(Context context, boolean multiple) {
        super(context, multiple, PickRequest.MEDIA_IMAGES);
    }
}
