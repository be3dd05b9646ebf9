// Replacement for Album's AlbumLoader (com.yanzhenjie.album 2.1.3 needs the old support library
// and cannot load beside AndroidX): draws thumbnails in the picker.
package com.yanzhenjie.album;

import android.widget.ImageView;

/** Loads a picker thumbnail into an ImageView; the app supplies one through AlbumConfig. */
public interface AlbumLoader {

    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
