/*
 * Shows a list of image URLs as zoomable ViewPager pages. instantiateItem inflates
 * adapter_media_pager for a position, hands that position's URL to setImage for Glide to load, and
 * adds the page at index 0; destroyItem removes it again. Returning null from saveState means no
 * adapter state is kept.
 */
package com.teltero.pinknblue.activity.documentLocker.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.jsibbold.zoomage.ZoomageView;

import java.util.ArrayList;

public class MediaPagerAdapter extends PagerAdapter {

    /**
     * One page per string; getCount returns the size of this list.
     */
    ArrayList<String> imageUrlArrayList;
    Activity activity;
    boolean showFromLocale;

    public MediaPagerAdapter(Activity context, ArrayList<String> introModelArrayList, boolean showFromLocale) {
        this.imageUrlArrayList = introModelArrayList;
        this.activity = context;
        this.showFromLocale = showFromLocale;
    }

    @Override
    public int getCount() {
        return imageUrlArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }


    /**
     * ViewPager passes itself as the container, which the casts here and in destroyItem rely on.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the addView below attaches it.
        View itemView = inflater.inflate(R.layout.adapter_media_pager, null);
        // Locate the zoomable image in adapter_media_pager.xml
        ZoomageView mediaImg = (ZoomageView)itemView.findViewById(R.id.mediaImg);
        // Load the image for this position
        setImage(imageUrlArrayList.get(position),mediaImg);
        ((ViewPager) container).addView(itemView,0);

        return itemView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Remove the page view from the ViewPager
        ((ViewPager) container).removeView((View) object);

    }



    @Override
    public Parcelable saveState() {
        return null;
    }


    /**
     * Loads the URL as given into the zoomable view, center-cropped, with the no-image drawable
     * shown until the load completes.
     */
    public void setImage(String url, ZoomageView imageView) {
        RequestOptions requestOptions;
        requestOptions = new RequestOptions().centerCrop();

        Glide.with(activity).load(url).apply(requestOptions)
                .placeholder(R.drawable.ic_no_image_available_moment)
                .into(imageView);
    }
}
