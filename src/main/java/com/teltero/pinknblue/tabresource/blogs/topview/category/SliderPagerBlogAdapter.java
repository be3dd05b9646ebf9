package com.teltero.pinknblue.tabresource.blogs.topview.category;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomeblogs.RfTrendingBlogs;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Slider of trending blogs at the top of the blog home, the blog counterpart of the video
 * SliderPagerAdapter. Each page shows the trending image of the blog's first category; a tap
 * reports the page position to the listener.
 */
public class SliderPagerBlogAdapter extends PagerAdapter {

    private ArrayList<RfTrendingBlogs.Datum> image_arraylist;
    private LayoutInflater layoutInflater;
    private OnTopViewItemClickListener listener;
    private Activity activity;
    /**
     * This is computed once in the constructor, so a later change in screen width is not picked up
     * by pages built afterwards.
     */
    private int sVW;

    public interface OnTopViewItemClickListener {
        void onTopViewItemClicked(int clickedPosition);
    }

    public SliderPagerBlogAdapter(Activity activity, ArrayList<RfTrendingBlogs.Datum> image_arraylist, OnTopViewItemClickListener listener) {
        this.activity = activity;
        this.image_arraylist = image_arraylist;
        this.listener = listener;

        // Screen width in dp, rounded once; the page size is derived from it.
        sVW = Math.round(Utils.getWidthDP());
    }

    @Override
    public int getCount() {
        return image_arraylist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged, so changed
        // likes and counts are shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_slider_blog_top_view, container, false);

        ImageView imageView = view.findViewById(R.id.im_slider);
        FrameLayout blogSlide = view.findViewById(R.id.trendingblogslide);
        ViewGroup.LayoutParams iVLP = blogSlide.getLayoutParams();

        // Same page size as the video slider: 99% of the screen width at a 1.35:1 ratio.
        iVLP.width = Utils.getDptoPx(Math.round(Math.round((sVW * 0.99))));
        // Example: with a 360 dp screen, 360 × 0.99 = 356.4 gives a 356 dp width, and 356.4 / 1.35
        // = 264 gives a 264 dp height.
        iVLP.height = Utils.getDptoPx(Math.round(Math.round((sVW * 0.99 / 1.35))));
        blogSlide.setLayoutParams(iVLP);

        // The image is keyed on the first category with spaces removed, as in the trending list;
        // getCategory never returns an empty list.
        Picasso.with(this.activity.getApplicationContext())
                .load(JUtils.getTrendingImagesBlog(image_arraylist.get(position).getCategory().get(0).replace(" ", "")))
                .error(R.drawable.ic_no_image_available_moment)
                .into(imageView);

        // The position is fixed when the page is built. Because getItemPosition returns
        // POSITION_NONE, pages are rebuilt on each data change, so it stays current.
        view.setOnClickListener(v -> listener.onTopViewItemClicked(position));

        // The page must be added to the container here. The returned view is the key object that
        // isViewFromObject compares against.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
