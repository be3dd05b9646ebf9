/*
 * Shows the home screen's trending videos in at most three cells, each a video card or a see-all
 * cell chosen by the DisplayTrendingVideoModel's type. onBindViewHolder sets the title and
 * duration, loads the thumbnail with Glide, and for some list sizes sets a right margin on the
 * last card. Taps are throttled per holder and forwarded to the static
 * HomeParentAdapter.newHomeFragment, either as a see-all tap or with the video's id and its main
 * position.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayTrendingVideoModel;

import java.util.ArrayList;

public class TrendingVideoAdapter extends RecyclerView.Adapter<TrendingVideoAdapter.VideoHomeAdapterVH> {

    private ArrayList<DisplayTrendingVideoModel> data;
    private Activity activity;
    private RoundingParams roundingParams;
    int overlayColor;


    /**
     * The overlay colour is read from R.color.white. The rounding params round only the top-left
     * and top-right corners, by 15 each.
     */
    public TrendingVideoAdapter(Activity activity, ArrayList<DisplayTrendingVideoModel> data) {
        this.activity = activity;
        this.data = data;
        this.overlayColor=activity.getResources().getColor(R.color.white);
        this.roundingParams = RoundingParams.fromCornersRadii(15, 15, 0, 0);
    }

    public interface OnTrendingVideoItemClickListener {
        void onTrendingVideoItemClicked(int position, String id, int main_position);

        void onTrendingVideoSeeAllItemClicked(int position);
    }

    @Override
    public VideoHomeAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a video card; type 1 inflates the same see-all layout that
        // TrackerAdapterHome uses.
        switch (viewType) {
            case 0: {
                View convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_item_video, parent, false);
                return new VideoHomeAdapterVH(convertView, viewType);
            }

            case 1: {
                View convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all, parent, false);
                return new VideoHomeAdapterVH(convertView, viewType);
            }

        }
        return null;
    }

    @Override
    public void onBindViewHolder(VideoHomeAdapterVH holder, int position) {
        DisplayTrendingVideoModel trendingVideoModel = data.get(position);
        if (trendingVideoModel.getType()==0){
            holder.videoTitleTxt.setText(trendingVideoModel.getName());
            holder.durationTxt.setText(trendingVideoModel.getDuration());
            // Logs each thumbnail URL at error level under the tag "video" on every bind.
            Log.e("video","video "+trendingVideoModel.getVideoThumbnail());
            // DiskCacheStrategy.ALL caches both the downloaded image and the resized one.
            // fitCenter scales the thumbnail to fit inside the view while keeping its aspect
            // ratio.
            RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter();
            Glide.with(activity).load(trendingVideoModel.getVideoThumbnail()).apply(options).into(holder.videoImgVw);
            
            // Gives the last card a 20-pixel right margin with wrap-content params. getItemCount
            // binds positions 0 to 2 at most and the size must be 3 to 10, so position == size - 1
            // holds only when the list has exactly three items.
            if(data.size()>2 && data.size()<11) {
                if (position == data.size() - 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 20, 0);
                    holder.videoParent.setLayoutParams(layoutParams);
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The model's type decides the layout. Types past position 2 are never requested, because
        // getItemCount caps the count.
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // shows at most three items
        return Math.min(3, data.size());
    }

    public class VideoHomeAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private long mLastClickTime = 0;

        TextView videoTitleTxt;
        TextView durationTxt;
        ImageView videoImgVw;
        LinearLayout videoParent;
        LinearLayout llSeeAll;

        VideoHomeAdapterVH(View itemView, int viewType) {
            super(itemView);
            // Video cards listen on the whole item view, while other types listen only on
            // llSeeAll, so onClick can tell them apart by view id.
            switch (viewType) {
                case 0:
                    videoTitleTxt = itemView.findViewById(R.id.videoTitleTxt);
                    durationTxt = itemView.findViewById(R.id.durationTxt);
                    videoImgVw = itemView.findViewById(R.id.videoImgVw);
                    videoParent = itemView.findViewById(R.id.videoParent);
                    itemView.setOnClickListener(this);
                    break;

                default:
                    llSeeAll = itemView.findViewById(R.id.llSeeAll);
                    llSeeAll.setOnClickListener(this);
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            // Same per-holder throttle: a tap less than two seconds after the last accepted one
            // does nothing.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            switch (view.getId()) {

                // A see-all tap reports only its position; a video card also reports its id and
                // getMainPosition, both read at tap time.
                case R.id.llSeeAll:
                    HomeParentAdapter.newHomeFragment.onTrendingVideoSeeAllItemClicked(getAdapterPosition());
                    break;

                default:
                    HomeParentAdapter.newHomeFragment.onTrendingVideoItemClicked(getAdapterPosition(),
                            data.get(getAdapterPosition()).getId(),
                            data.get(getAdapterPosition()).getMainPosition());
                    break;

            }
        }
    }
}
