/*
 * Feeds a ViewPager slider of trending videos. Each page is inflated on demand, sized from a width
 * read once in the constructor, and shows a YouTube thumbnail loaded with Picasso. A tap on a page
 * reports that page's position. Each page's key is its own root view, and returning POSITION_NONE
 * makes the pager rebuild every page when the data changes.
 */
package com.teltero.pinknblue.tabresource.videos.topview;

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
import com.teltero.pinknblue.servermanager.responsemodel.rfhomevideolist.RfHomeVideoList;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class SliderPagerAdapter extends PagerAdapter {

    private ArrayList<RfHomeVideoList.RfTrendingDatum> image_arraylist;
    private LayoutInflater layoutInflater;
    private OnTopViewItemClickListener listener;
    private Activity activity;
    /**
     * This is the rounded value of Utils.getWidthDP, computed once at construction, and every page
     * size is derived from it.
     */
    private int sVW;

    public interface OnTopViewItemClickListener {
        void onTopViewItemClicked(int clickedPosition);
    }

    public SliderPagerAdapter(Activity activity, ArrayList<RfHomeVideoList.RfTrendingDatum> image_arraylist, OnTopViewItemClickListener listener) {
        this.activity = activity;
        this.image_arraylist = image_arraylist;
        this.listener = listener;

        sVW = Math.round(Utils.getWidthDP());
    }

    @Override
    public int getCount() {
        return image_arraylist.size();
    }

    // Returns the value of the "v" query parameter of the given URL, or null if absent
    public String extractYoutubeId(String url) throws MalformedURLException {
        String videoID = null;
        URL obj = new URL(url);
        String strVideoQuery = obj.getQuery();
        String[] arrVideoQuery = strVideoQuery.split("&");
        for (String strVParam : arrVideoQuery) {
            String[] arrVParam = strVParam.split("=");
            if (arrVParam[0].equals("v")) {
                videoID = arrVParam[1];
            }
        }
        return videoID;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // On notifyDataSetChanged every existing page is treated as removed, so all pages are
        // destroyed and inflated again. This also refreshes the positions that the click handlers
        // captured.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_slider_video_top_view, container, false);

        ImageView imageView = view.findViewById(R.id.im_slider);
        FrameLayout movie_slide = view.findViewById(R.id.trendingvideoslide);
        ViewGroup.LayoutParams iVLP = movie_slide.getLayoutParams();

        // Width is 99% of sVW and height keeps a 1.35:1 ratio. For sVW 360, width is 356 and
        // height is 356.4/1.35 = 264, and each goes through Utils.getDptoPx. The inner Math.round
        // gives a long and the outer one an int.
        iVLP.width = Utils.getDptoPx(Math.round(Math.round((sVW * 0.99))));
        iVLP.height = Utils.getDptoPx(Math.round(Math.round((sVW * 0.99 / 1.35))));
        movie_slide.setLayoutParams(iVLP);

        try {
            // Any failure here is only logged, and no image request is made for the page.
            String tempID = extractYoutubeId(image_arraylist.get(position).getUrl());
            Utils.PnBLog("dvideoHome", " urlurl: " + tempID);
            String urlImage = "http://img.youtube.com/vi/" + tempID + "/0.jpg";
            Picasso.with(this.activity.getApplicationContext()).load(urlImage)
                    .error(R.drawable.bitmap_ic_user_dummy)
                    .into(imageView);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lambda captures the position passed to this call, not a live position.
        view.setOnClickListener(v -> listener.onTopViewItemClicked(position));

        // The pager expects instantiateItem to add the view, and destroyItem removes that same
        // view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
