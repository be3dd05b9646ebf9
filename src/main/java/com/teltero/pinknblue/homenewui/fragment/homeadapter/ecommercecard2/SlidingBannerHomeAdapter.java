/*
 * Shows a swipeable row of e-commerce banners as a ViewPager adapter. Each page's image is loaded
 * with Glide from the user's cloud base URL joined to the banner path. A tap on a page is passed
 * to the static HomeParentAdapter.newHomeFragment along with that banner's id, type, resource id
 * and URL. One timestamp field is shared by every page, so taps are throttled across the whole
 * pager rather than per banner.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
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
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapter;
import com.teltero.pinknblue.homenewui.fragment.model.ECommerceBannerDataModel;

import java.util.ArrayList;

public class SlidingBannerHomeAdapter extends PagerAdapter {
    Activity activity;
    ArrayList<ECommerceBannerDataModel.Banner> data;
    JUser jUser;
    int overlayColor;
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime. It is shared by all pages,
     * so a tap on banner 0 at 10000 ms blocks a tap on banner 3 at 11500 ms. It starts at 0, so
     * the first tap is accepted once more than two seconds have passed since boot.
     */
    private long mLastClickTime = 0;

    public SlidingBannerHomeAdapter(Activity activity, ArrayList<ECommerceBannerDataModel.Banner> data) {
        this.activity = activity;
        this.data = data;
        this.jUser = JUser.getInstance(activity);
        overlayColor = activity.getResources().getColor(R.color.white);
    }

    public interface onECommerceBannerItemClick {
        /**
         * Describes the banner-tap callback. The click handler in instantiateItem calls a method
         * of the same name with the page index passed as both position and pageNumberPosition.
         */
        void OnECommerceBannerItemClickedListener(int position, int pageNumberPosition, int id, String bannerType, int resourceId, String weburl);
    }

    /**
     * Builds one page. The layout is inflated without attaching to the container because it is
     * added by hand below. Glide caches both the source image and resized images on disk. The same
     * drawable is shown while loading and when the load fails.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.adapter_item_slider_banner, container, false);

        ImageView ivSlider = view.findViewById(R.id.ivSlider);
        Log.e("video", "video " + jUser.getCloudUrl() + data.get(position).getPath());
        Glide.with(activity)
                .load(jUser.getCloudUrl() + data.get(position).getPath()).apply(
                        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ic_no_image_available_moment)
                                .error(R.drawable.ic_no_image_available_moment)
                )
                .into(ivSlider);

        ivSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore repeated taps within two seconds
                if ((SystemClock.elapsedRealtime() - mLastClickTime) < 2000) return;

                mLastClickTime = SystemClock.elapsedRealtime();

                // The position is the index captured when the page was built. The banner's fields
                // are read from data at tap time, so that index must still exist in the list.
                HomeParentAdapter.newHomeFragment.OnECommerceBannerItemClickedListener(position, position,
                        data.get(position).getId(), data.get(position).getBannerType(), data.get(position).getResourceId(),
                        data.get(position).getUrl());
            }
        });


        // ViewPager needs the page added to the container here. The returned view is the key that
        // isViewFromObject compares by identity and that destroyItem removes.
        container.addView(view);

        return view;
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
        return view == object;
    }

}
