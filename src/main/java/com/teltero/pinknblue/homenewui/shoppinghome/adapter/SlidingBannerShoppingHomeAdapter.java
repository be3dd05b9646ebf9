/*
 * Pages a list of BannerDisplayModel items in a ViewPager through PagerAdapter. instantiateItem
 * inflates a page, loads its banner image from the cloud URL followed by the image path, adds the
 * page to the container and returns the page view itself as its key. isViewFromObject and
 * destroyItem rely on that key being the view. A tap on a banner sends its page position and URL
 * to the static ShoppingHomeAdapter.shoppingHomeFragment, with repeated taps filtered by a
 * two-second window that all pages share.
 */
package com.teltero.pinknblue.homenewui.shoppinghome.adapter;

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
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.BannerDisplayModel;

import java.util.ArrayList;

public class SlidingBannerShoppingHomeAdapter extends PagerAdapter {

    private String TAG  = "dSlidingBannerShoppingHomeAdapter";
    Activity activity;
    JUser jUser;
    ArrayList<BannerDisplayModel> data;
    int overlayColor;
    /**
     * One timestamp per adapter, in milliseconds since boot, so the two-second window spans every
     * page: a tap on one banner blocks taps on the others too.
     */
    private long mLastClickTime = 0;
    public SlidingBannerShoppingHomeAdapter(Activity activity, ArrayList<BannerDisplayModel> data) {
        this.activity = activity;
        this.data = data;
        this.jUser = JUser.getInstance(activity);
        overlayColor = activity.getResources().getColor(R.color.white);

    }

    @Override
    public int getCount() {
        // The page count follows the list's current size; the list is held by reference.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // This works because instantiateItem returns the page view as the key object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated without being attached; it is added explicitly below.
        final View view = layoutInflater.inflate(R.layout.adapter_item_slider_banner, container, false);


        // Logs the full image address that is about to be requested.
        Utils.PnBLog(TAG, " dBanner "+ jUser.getCloudUrl() + data.get(position).getImage());

        ImageView sliderImage = (ImageView) view.findViewById(R.id.ivSlider);
        // ALL caches both the original download and the resized result on disk; the placeholder
        // shows while the image loads.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_no_image_available_moment);

        // The same drawable is shown if the load fails.
        options = options.error(R.drawable.ic_no_image_available_moment);

        Glide
                .with(activity)
                .load(jUser.getCloudUrl() + data.get(position).getImage())
                .apply(options)
                .into(sliderImage);

        // position is the value captured when the page was created, so a tap reports that page's
        // index and looks up its item in the list at tap time.
        sliderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within two seconds
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                // Recorded only for accepted taps, so ignored taps do not extend the window.
                mLastClickTime = SystemClock.elapsedRealtime();
                ShoppingHomeAdapter.shoppingHomeFragment.OnShoppingBannerClicked(position,data.get(position).getUrl());
            }
        });



        // PagerAdapter requires the page to be added to the container here; returning it without
        // adding it would leave the page blank.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key returned by instantiateItem is the page View.
        container.removeView((View) object);
    }



    public interface shoppingBannerClickListener{
        void OnShoppingBannerClicked(int pos, String redirectionUrl);
    }
}
