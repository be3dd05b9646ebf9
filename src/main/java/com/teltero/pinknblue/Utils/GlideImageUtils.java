package com.teltero.pinknblue.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading of the moment, blog and video cards with Glide: a placeholder while loading and
 * on error, and the shape the card needs (circle, per-corner rounding, or plain).
 */
public class GlideImageUtils {

    /** Shows the placeholder drawable in place of an image (no image for the card). */
    public void setDefaultImage(ImageView imageView, int placeholder) {
        // Uses the view's own context, so no Activity has to be passed in.
        Glide.with(imageView.getContext()).load(placeholder)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    /** Shows the dummy avatar, cut to a circle, for a user without a picture. */
    public void setDefaultUserProfileImage(ImageView imageView, int placeholder) {
        // circleCropTransform cuts the placeholder itself to a circle.
        Glide.with(imageView.getContext()).load(placeholder)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /** Loads a picture (a user's avatar) cut to a circle. */
    public void setImageCircularImage(Context context, ImageView imageView, String url, int placeholder) {
        // DiskCacheStrategy.ALL keeps both the downloaded and the transformed image on disk. A
        // card shown again is then served without a new download. On error the placeholder is
        // shown as well.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * Loads an image centre-cropped with each corner rounded by its own radius in dp (top-left,
     * top-right, bottom-right, bottom-left), so tiles of a grid round only their outer corners.
     */
    public void setImageRoundedCornerImage(Context context, ImageView imageView, String url, int placeholder,
                                           int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // GranularRoundedCorners takes pixels. E.g. 8dp at density 3 is 24px.
        float density = context.getResources().getDisplayMetrics().density;
        // CenterCrop runs before the rounding, so the corners are rounded on the cropped image.
        // The other order would crop the rounded corners away.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .transform(new CenterCrop(), new GranularRoundedCorners(topLeft * density,
                                topRight * density, bottomRight * density, bottomLeft * density))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /** Loads an image as it is, with the placeholder while loading and on error. */
    public void setSimpleGlideImage(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }
}
