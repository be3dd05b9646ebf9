/*
 * Supplies the pages of a ViewPager banner carousel, one image page per gallery entry.
 * instantiateItem inflates a page, loads its image from the JUser cloud URL plus the entry's path,
 * attaches the page to the container and returns the view itself as the page key. destroyItem and
 * isViewFromObject rely on that key being the view. A tap is debounced and then reported to the
 * static HomeParentAdapters.newHomeFragments listener with the entry's id, banner type, resource
 * id and URL.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.HomeScreenModel;

import java.util.ArrayList;

public class SlidingBannerHomeAdapters extends PagerAdapter {

    ArrayList<HomeScreenModel.Data.Banner.Gallery> data;
    Activity activity;
    int overlayColor;
    JUser jUser;
    /**
     * This is held on the adapter, so the 2000 ms window is shared by all pages: a tap on one
     * banner also blocks taps on any other banner for two seconds.
     */
    private long mLastClickTime = 0;

    public SlidingBannerHomeAdapters(Activity activity, ArrayList<HomeScreenModel.Data.Banner.Gallery> data) {
        this.activity = activity;
        this.data = data;
        jUser = JUser.getInstance(activity);
        overlayColor = activity.getResources().getColor(R.color.white);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_layout = layoutInflater.inflate(R.layout.adapter_item_slider_banner, container, false);

        ImageView ivSlider = view_layout.findViewById(R.id.ivSlider);

        // The placeholder shows while the image loads, and the same drawable stays if the load
        // fails.
        Glide.with(activity)
                .load(jUser.getCloudUrl() + data.get(position).getPath())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_no_image_available_moment)
                        .error(R.drawable.ic_no_image_available_moment))
                .into(ivSlider);

        ivSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mis-clicking prevention, using threshold of 2000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                // Only taps that pass the check reach this line. With taps at 10,000, 11,500 and
                // 12,100 ms of elapsed time, the second is dropped (1,500 < 2,000), and the third
                // is reported and becomes the new reference.
                mLastClickTime = SystemClock.elapsedRealtime();
                // The page position captured when the page was created is passed as both position
                // and mainPos.
                HomeParentAdapters.newHomeFragments.OnECommerceBannerItemClickedListener(position, position, data.get(position).getId(), data.get(position).getBannerType(), data.get(position).getResourceId(), data.get(position).getUrl());
            }
        });
        // PagerAdapter expects instantiateItem to attach the page, and destroyItem later removes
        // this same view.
        container.addView(view_layout);
        return view_layout;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check holds because instantiateItem returned the page view itself as its
        // key.
        return view == object;
    }

    public interface onECommerceBannerItemClick {
        void OnECommerceBannerItemClickedListener(int position, int mainPos, int id, String bannerType, int resourceId, String url);
    }
}
