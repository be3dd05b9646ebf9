// Replacement for Album's AlbumConfig (com.yanzhenjie.album 2.1.3 needs the old support library
// and cannot load beside AndroidX): the thumbnail loader and locale of the picker.
package com.yanzhenjie.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.Locale;

/** Picker settings given to {@link Album#initialize(AlbumConfig)}. */
public class AlbumConfig {

    private final Context context;
    private final AlbumLoader albumLoader;
    private final Locale locale;

    private AlbumConfig(Builder builder) {
        this.context = builder.context;
        // With no loader set, this stub decodes the file itself; Album's default loader draws
        // nothing.
        this.albumLoader = builder.albumLoader != null ? builder.albumLoader : new SampledLoader();
        this.locale = builder.locale != null ? builder.locale : Locale.getDefault();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public AlbumLoader getAlbumLoader() {
        return albumLoader;
    }

    /** Locale the picker screen runs in. */
    public Locale getLocale() {
        return locale;
    }

    /** Builder of {@link AlbumConfig}. */
    public static final class Builder {

        private final Context context;
        private AlbumLoader albumLoader;
        private Locale locale;

        private Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setAlbumLoader(AlbumLoader loader) {
            this.albumLoader = loader;
            return this;
        }

        public Builder setLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }

    /** Loader used when the app sets none: decodes a reduced copy of the image file. */
    static final class SampledLoader implements AlbumLoader {

        @Override
        public void load(ImageView imageView, AlbumFile albumFile) {
            load(imageView, albumFile.getMediaType() == AlbumFile.TYPE_VIDEO && albumFile.getThumbPath() != null
                    ? albumFile.getThumbPath() : albumFile.getPath());
        }

        @Override
        public void load(ImageView imageView, String url) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 256) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(url, options);
            imageView.setImageBitmap(bitmap);
        }
    }
}
