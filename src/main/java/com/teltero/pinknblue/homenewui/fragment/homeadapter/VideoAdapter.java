/*
 * Feeds a RecyclerView from a shared list of VideoDataModel items, and each item's getType() picks
 * its row: 0 gives a video card with a title, a duration and a Glide-loaded thumbnail, and 1 gives
 * a see-all tile. getItemViewType returns that same type, so onCreateViewHolder inflates the
 * matching layout, the holder looks up only that layout's views, and onBindViewHolder then fills
 * them. Taps on either row go through the static HomeParentAdapter.newHomeFragment. The item's
 * fields are read from the list at the holder's current adapter position. Repeat taps on one
 * holder within two seconds are dropped.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.RoundedImageViewTop;
import com.teltero.pinknblue.homenewui.fragment.model.VideoDataModel;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoAdapterVH> {
    private Activity activity;
    /**
     * This is the caller's list, held by reference and not copied, so changes the caller makes
     * show up once the adapter is notified. Every position the adapter receives indexes straight
     * into it.
     */
    private ArrayList<VideoDataModel> data;
    private RoundingParams roundingParams;
    int overlayColor;

    public VideoAdapter(Activity activity, ArrayList<VideoDataModel> dataDetails) {
        this.activity = activity;
        this.data = dataDetails;
        overlayColor = activity.getResources().getColor(R.color.white);
        roundingParams = RoundingParams.fromCornersRadii(15, 15, 0, 0);

    }

    @Override
    public VideoAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the model's getType() as returned by getItemViewType, so 0 maps to the video
        // card layout and 1 to the see-all tile.
        switch (viewType) {
            case 0:
                View view0 = LayoutInflater.from(activity).inflate(R.layout.adapter_home_video, parent, false);
                return new VideoAdapterVH(view0, viewType);

            case 1:
                View view1 = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all, parent, false);
                return new VideoAdapterVH(view1, viewType);


        }
        return null;
    }

    @Override
    public void onBindViewHolder(VideoAdapterVH holder, int position) {
        // Switching on the model's type instead of asking the holder works because getItemViewType
        // returned this same value when the holder was created. In case 0 the card's title,
        // duration and image views are therefore present.
        VideoDataModel model = data.get(position);
        switch (model.getType()) {
            case 0:
                holder.videoTitleTxt.setText(model.getName());
                holder.durationTxt.setText(model.getDuration());


                Log.e("video", "video " + model.getVideoThumbnail());
                // ALL keeps both the fetched image and the fitted result in Glide's disk cache.
                // fitCenter scales the thumbnail to fit inside the view while keeping its aspect
                // ratio.
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                requestOptions = requestOptions.fitCenter();
                // Glide.with(activity) ties the load to the activity's lifecycle. Loading into a
                // recycled view replaces whatever request that view had before.
                Glide.with(activity).load(model.getVideoThumbnail()).apply(requestOptions).into(holder.videoImgVw);
                break;
            // The see-all tile shows nothing per item; its click handling is wired up in the
            // holder's constructor.
            case 1:

                break;
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        return data.get(position).getType();
    }


    public class VideoAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView videoTitleTxt, durationTxt;
        RoundedImageViewTop videoImgVw;
        LinearLayout videoParent;
        LinearLayout llSeeAll;

        /**
         * Time of the last accepted tap on this holder, in elapsedRealtime milliseconds. Because
         * each holder keeps its own value, quick taps on two different rows are both accepted.
         * Starting at 0 lets the first tap through once the device has been up for more than two
         * seconds.
         */
        private long mLastClickTime = 0;

        VideoAdapterVH(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                videoTitleTxt = (TextView) itemView.findViewById(R.id.videoTitleTxt);
                durationTxt = (TextView) itemView.findViewById(R.id.durationTxt);
                videoImgVw = (RoundedImageViewTop) itemView.findViewById(R.id.videoImgVw);
                videoParent = (LinearLayout) itemView.findViewById(R.id.videoParent);
                // onClick tells the two row kinds apart by the clicked view's id, so taps on the
                // card take the default branch unless the card's root carries the llSeeAll id.
                itemView.setOnClickListener(this);
            } else {
                llSeeAll = (LinearLayout) itemView.findViewById(R.id.llSeeAll);
                llSeeAll.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Ignore repeated taps within two seconds
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            // The mark moves only on accepted taps. For example, after an accepted tap at 10,000
            // ms, a tap at 11,500 is ignored and the mark stays at 10,000. A tap at 12,100 passes
            // (2,100 ≥ 2000) and becomes the new mark.
            mLastClickTime = SystemClock.elapsedRealtime();

            switch (v.getId()) {
                case R.id.llSeeAll:
                    // The category fields come from the item at the holder's current adapter
                    // position, which can differ from the position it was bound at if the list
                    // changed since.
                    HomeParentAdapter.newHomeFragment.onVideoSeeAllItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).isCheckChannelCategory(), data.get(getAdapterPosition()).getCategoryName(), data.get(getAdapterPosition()).getCategoryId());
                    break;
                default:
                    // The numeric id becomes a String through concatenation with an empty string,
                    // and getMainPosition is passed in as the listener's categoryPosition.
                    HomeParentAdapter.newHomeFragment.onVideoItemClicked(getAdapterPosition(), "" + data.get(getAdapterPosition()).getId(), data.get(getAdapterPosition()).getMainPosition());
            }

        }
    }

    /**
     * Callback contract for the two row kinds; the holder's onClick calls one method or the other
     * depending on which view was tapped.
     */
    public interface OnVideoItemClickListener {
        void onVideoItemClicked(int position, String id, int categoryPosition);

        void onVideoSeeAllItemClicked(int position, boolean isCheckChannelCategory, String categoryName, String categoryId);
    }


}
