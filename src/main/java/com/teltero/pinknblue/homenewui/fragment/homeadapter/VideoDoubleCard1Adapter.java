/*
 * Shows a list of VideoDataModel items in a RecyclerView as either video cards or see-all tiles,
 * with the kind taken from each item's getType(). getItemViewType hands that type to
 * onCreateViewHolder, which inflates the matching layout. The holder looks up only that layout's
 * views, and onBindViewHolder fills the card's title, its duration and a Fresco thumbnail with
 * rounded top corners. Taps go straight to the static HomeParentAdapter.newHomeFragment, using the
 * item at the holder's current adapter position, with no debounce.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.fragment.model.VideoDataModel;

import java.util.ArrayList;

public class VideoDoubleCard1Adapter extends RecyclerView.Adapter<VideoDoubleCard1Adapter.VideoDoubleCard1AdapterVH> {
    private Activity activity;
    private ArrayList<VideoDataModel> data;
    /**
     * The radii run top-left, top-right, bottom-right, bottom-left, so only the thumbnail's top
     * two corners are rounded, by 15 pixels each.
     */
    private RoundingParams roundingParams;
    int overlayColor;

    public VideoDoubleCard1Adapter(Activity activity, ArrayList<VideoDataModel> dataDetails) {
        this.activity = activity;
        this.data = dataDetails;
        overlayColor = activity.getResources().getColor(R.color.white);
        roundingParams = RoundingParams.fromCornersRadii(15, 15, 0, 0);

    }

    @Override
    public VideoDoubleCard1AdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // 0 is a video card and 1 is a see-all tile, matching the values getItemViewType takes
        // from the models.
        switch (viewType) {
            case 0:
                View view0 = LayoutInflater.from(activity).inflate(R.layout.adapter_home_video, parent, false);
                return new VideoDoubleCard1AdapterVH(view0, viewType);

            case 1:
                View view1 = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all, parent, false);
                return new VideoDoubleCard1AdapterVH(view1, viewType);


        }
        return null;
    }

    @Override
    public void onBindViewHolder(VideoDoubleCard1AdapterVH holder, int position) {
        VideoDataModel model = data.get(position);
        // Case 0 touches the card's views, which is valid because getItemViewType returned this
        // same type when the holder was built.
        switch (model.getType()) {
            case 0:
                holder.videoTitleTxt.setText(model.getName());
                holder.durationTxt.setText(model.getDuration());


                // A new hierarchy is built on every bind, so a recycled view always gets the
                // top-rounded corners before its image is set.
                holder.videoImgVw.setHierarchy(new GenericDraweeHierarchyBuilder(activity.getResources()).setRoundingParams(roundingParams).build());
                Log.e("video", "video " + model.getVideoThumbnail());
                // Setting a new Uri on a recycled view makes Fresco replace the image it showed
                // before with this item's thumbnail.
                holder.videoImgVw.setImageURI(Uri.parse(model.getVideoThumbnail()));
                break;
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
        // The model's type becomes the view type, and that is how onCreateViewHolder and
        // onBindViewHolder stay on the same row kind.
        return data.get(position).getType();
    }


    public class VideoDoubleCard1AdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView videoTitleTxt, durationTxt;
        SimpleDraweeView videoImgVw;
        LinearLayout videoParent;
        LinearLayout llSeeAll;

        VideoDoubleCard1AdapterVH(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                videoTitleTxt = (TextView) itemView.findViewById(R.id.videoTitleTxt);
                durationTxt = (TextView) itemView.findViewById(R.id.durationTxt);
                videoImgVw = (SimpleDraweeView) itemView.findViewById(R.id.videoImgVw);
                videoParent = (LinearLayout) itemView.findViewById(R.id.videoParent);
                // Card taps and see-all taps reach the same onClick, which tells them apart by the
                // clicked view's id.
                itemView.setOnClickListener(this);
            } else {
                llSeeAll = (LinearLayout) itemView.findViewById(R.id.llSeeAll);
                llSeeAll.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llSeeAll:
                    // The item is read at getAdapterPosition(), the position the holder shows now,
                    // which can differ from the one it was bound at.
                    HomeParentAdapter.newHomeFragment.onVideoSeeAllItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).isCheckChannelCategory(), data.get(getAdapterPosition()).getCategoryName(), data.get(getAdapterPosition()).getCategoryId());
                    break;
                default:
                    // The id goes out as a String through concatenation, and getMainPosition fills
                    // the listener's categoryPosition.
                    HomeParentAdapter.newHomeFragment.onVideoItemClicked(getAdapterPosition(), "" + data.get(getAdapterPosition()).getId(), data.get(getAdapterPosition()).getMainPosition());
            }

        }
    }


}
