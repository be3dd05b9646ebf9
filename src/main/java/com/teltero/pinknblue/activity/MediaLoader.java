/*
 * Gives the album picker library its image loading through Glide, with the AlbumFile overload
 * passing its path to the string overload. A placeholder drawable is shown while loading and when
 * loading fails.
 */
package com.teltero.pinknblue.activity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(imageView);
    }

}
