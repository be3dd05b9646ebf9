// Replacement for Album's entry class (com.yanzhenjie.album 2.1.3 needs the old support library
// and cannot load beside AndroidX): global set-up and the picker builders.
package com.yanzhenjie.album;

import android.content.Context;

import com.yanzhenjie.album.api.AlbumChoiceWrapper;
import com.yanzhenjie.album.api.Choice;
import com.yanzhenjie.album.api.ImageChoiceWrapper;

/**
 * {@code Album.image(context).multipleChoice()...start()} picks images and
 * {@code Album.album(context)...} images and videos, from the device's media store.
 *
 * <p>Manifest: {@code <activity android:name="com.yanzhenjie.album.app.AlbumActivity"
 * android:exported="false"/>} and the read permissions READ_EXTERNAL_STORAGE (maxSdkVersion 32),
 * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO.
 */
public final class Album {

    private static AlbumConfig sConfig;

    private Album() {
    }

    public static void initialize(AlbumConfig config) {
        sConfig = config;
    }

    /** The configuration given to {@link #initialize(AlbumConfig)}, or a default one. */
    public static AlbumConfig getAlbumConfig(Context context) {
        if (sConfig == null) {
            sConfig = AlbumConfig.newBuilder(context).build();
        }
        return sConfig;
    }

    /**
     * Both choices return the same wrapper type, told apart by a flag; in Album they return
     * separate multiple and single wrapper classes.
     */
    public static Choice<ImageChoiceWrapper, ImageChoiceWrapper> image(final Context context) {
        return new Choice<ImageChoiceWrapper, ImageChoiceWrapper>() {
            @Override
            public ImageChoiceWrapper multipleChoice() {
                return new ImageChoiceWrapper(context, true);
            }

            @Override
            public ImageChoiceWrapper singleChoice() {
                return new ImageChoiceWrapper(context, false);
            }
        };
    }

    public static Choice<AlbumChoiceWrapper, AlbumChoiceWrapper> album(final Context context) {
        return new Choice<AlbumChoiceWrapper, AlbumChoiceWrapper>() {
            @Override
            public AlbumChoiceWrapper multipleChoice() {
                return new AlbumChoiceWrapper(context, true);
            }

            @Override
            public AlbumChoiceWrapper singleChoice() {
                return new AlbumChoiceWrapper(context, false);
            }
        };
    }
}
