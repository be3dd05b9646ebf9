/*
 * Supplies the pages of a PagerAdapter slider, one page for each MultipleMedia item in the list
 * given to the constructor. instantiateItem inflates a page and starts a Glide load of the item's
 * image into it. It then adds the page to the container and returns the view itself as that
 * position's key. destroyItem removes that same view, and isViewFromObject matches pages by
 * identity. Each image URL is the JUser cloud URL followed by the item's relative path.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.momentinstaadapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia;
import com.rohitarya.glide.facedetection.transformation.FaceCenterCrop;

import java.util.ArrayList;
import java.util.List;

public class MomentBannerInsta extends PagerAdapter {

    Activity activity;
    List<MultipleMedia> data;
    JUser jUser;

    private long mLastClickTime = 0;

    public interface onECommerceBannerItemClick {
        void OnECommerceBannerItemClickedListener(int banner_id, int promotion_id, int category_id, String advertisement_name, int type, String advertisement_url);
    }

    int overlayColor;
    /**
     * The caller's list is kept by reference, so getCount follows later changes to it. The pager
     * only re-reads the count after notifyDataSetChanged is called.
     */
    public MomentBannerInsta(Activity activity, ArrayList<MultipleMedia> data) {
        this.activity = activity;
        this.data = data;
        jUser = JUser.getInstance(activity);

        overlayColor = activity.getResources().getColor(R.color.white);

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater;
        View view;
        inflater = ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE));
        view = inflater.inflate(R.layout.adapter_item_slider_moment_insta, container, false);

        ImageView ivSlider = (ImageView) view.findViewById(R.id.ivSlider);
        ImageView ivMomentVideo = (ImageView) view.findViewById(R.id.ivMomentVideo);



        // Video items load their thumbnail path and other items load the media path itself. Both
        // loads use the same placeholder and error drawable, cache to disk with
        // DiskCacheStrategy.ALL and apply the FaceCenterCrop transform.
        if (data.get(position).isVideo()) {
            Glide.with(activity)
                    .load(jUser.getCloudUrl() + data.get(position).getThumbnailPath())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_no_image_available_moment)
                            .error(R.drawable.ic_no_image_available_moment))
                    .transform(new FaceCenterCrop())
                    .into(ivSlider);
        } else {
            Glide.with(activity)
                    .load(jUser.getCloudUrl() + data.get(position).getPath())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_no_image_available_moment)
                            .error(R.drawable.ic_no_image_available_moment))
                    .transform(new FaceCenterCrop())
                    .into(ivSlider);

        }


        // The icon's visibility is set in both branches, so its state never depends on how the
        // inflated layout declares it.
        if (data.get(position).isVideo()) {
            ivMomentVideo.setVisibility(View.VISIBLE);
        }else{
            ivMomentVideo.setVisibility(View.GONE);
        }


        ivSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

            }
        });
        // The page must be added to the container here. Returning that same view is what lets
        // isViewFromObject and destroyItem find it again.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // The page count is the live list size, so an empty list gives a pager with no pages.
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
