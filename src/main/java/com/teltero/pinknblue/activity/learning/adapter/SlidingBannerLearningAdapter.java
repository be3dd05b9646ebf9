/*
 * Pages a list of learning banners in a ViewPager; each page is an image loaded from the cloud URL
 * prefix plus the item's relative URL. A tap on a page passes that item's type string to the
 * static learningActivity reference held by LearningAdapter. Repeated taps are held back by a
 * single timestamp that every page shares.
 */
package com.teltero.pinknblue.activity.learning.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.learning.LearningAdapter;
import com.teltero.pinknblue.servermanager.responsemodel.whj.LearningModelLatest;

import java.util.ArrayList;

public class SlidingBannerLearningAdapter extends PagerAdapter {

    Activity activity;
    ArrayList<LearningModelLatest.Datum.ScreenDatum> data;
    int overlayColor;
    JUser jUser;

    /**
     * Shared by every page, so a tap on any banner blocks taps on all banners for the next two
     * seconds. Starting at zero lets the first tap through.
     */
    private long mLastClickTime = 0;
    private String TAG = "dSlidingBannerLearningAdapter";

    public interface onLearningBannerItemClick {
        void OnLearningBannerItemClickedListener(String type);
    }

    public SlidingBannerLearningAdapter(Activity activity, ArrayList<LearningModelLatest.Datum.ScreenDatum> data) {
        this.activity = activity;
        this.data = data;
        jUser = JUser.getInstance(activity);
        overlayColor = activity.getResources().getColor(R.color.white);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.adapter_item_slider_banner, container, false);
        ImageView ivSlider = imageLayout.findViewById(R.id.ivSlider);

        // The page view is added to the container here and returned as the key object. That is why
        // isViewFromObject can compare by identity and why destroyItem can remove the key as a
        // view.
        Glide.with(activity).load(jUser.getCloudUrl() + data.get(position).getUrl())
                .placeholder(R.drawable.ic_no_image_available_moment)
                .error(R.drawable.ic_no_image_available_moment)
                .into(ivSlider);
        ivSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within two seconds
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // position is the final parameter captured when the page was built, so the type
                // sent is for whichever item sits at that index in data when the tap happens.
                LearningAdapter.learningActivity.OnLearningBannerItemClickedListener(data.get(position).getType());
            }
        });
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
