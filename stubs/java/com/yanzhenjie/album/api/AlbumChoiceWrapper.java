// Replacement for Album's album wrappers (com.yanzhenjie.album 2.1.3 needs the old support
// library and cannot load beside AndroidX): picks images and videos.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.app.PickRequest;

/**
 * Image and video picker settings (see {@link BasicChoiceWrapper}). The camera video settings
 * apply to the in-picker camera, which this picker does not offer; they are recorded only.
 */
public class AlbumChoiceWrapper extends BasicChoiceWrapper<AlbumChoiceWrapper> {

    private int cameraVideoQuality = 1;
    private long cameraVideoLimitDuration = Long.MAX_VALUE;
    private long cameraVideoLimitBytes = Long.MAX_VALUE;

    public AlbumChoiceWrapper(Context context, boolean multiple) {
        super(context, multiple, PickRequest.MEDIA_IMAGES | PickRequest.MEDIA_VIDEOS);
    }

    public AlbumChoiceWrapper cameraVideoQuality(int quality) {
        this.cameraVideoQuality = quality;
        return this;
    }

    public AlbumChoiceWrapper cameraVideoLimitDuration(long durationMillis) {
        this.cameraVideoLimitDuration = durationMillis;
        return this;
    }

    public AlbumChoiceWrapper cameraVideoLimitBytes(long bytes) {
        this.cameraVideoLimitBytes = bytes;
        return this;
    }
}
