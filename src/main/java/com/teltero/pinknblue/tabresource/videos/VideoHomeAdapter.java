/*
 * Builds the video home screen as a list of sections. Each section is a VideoHomeDisplayModel
 * whose type picks one of four layouts: tag, search, trending or channel. The tag, trending and
 * channel rows each host a nested RecyclerView, and every bind gives it a new layout manager and
 * child adapter after stamping each child item with the row's position. The search row and the
 * channel row's "see all" link pass their clicks to an activity held in a static field.
 * getItemViewType returns the model's type, and onCreateViewHolder and the holder constructor
 * switch on that same value, so all three must use the same VideoHomeType constants.
 */
package com.teltero.pinknblue.tabresource.videos;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.tabresource.videos.adaptervideotag.VideoTagAdapter;
import com.teltero.pinknblue.tabresource.videos.trendingvideos.VideoTrendingAdapter;
import com.teltero.pinknblue.tabresource.videos.videochannelshome.VideoChannelsHomeAdapter;
import com.teltero.pinknblue.tabresource.videos.videohomemodel.VideoChannelModel;
import com.teltero.pinknblue.tabresource.videos.videohomemodel.VideoHomeDisplayModel;
import com.teltero.pinknblue.tabresource.videos.videohomemodel.VideoTag;
import com.teltero.pinknblue.tabresource.videos.videohomemodel.VideoTrendingModel;

import java.util.ArrayList;

public class VideoHomeAdapter extends RecyclerView.Adapter {
    private Context context;
    private JUser jUser;
    /**
     * Because this field is static, it is shared by every adapter instance. Each constructor call
     * overwrites it, so clicks from every holder go to the most recently passed activity.
     */
    public static VideoHomeActivity videoHomeActivity;
    private ArrayList<VideoHomeDisplayModel> data;

    public interface onVideoHomeItemClickListener {
        void onVideoHomeChannelSeeAllClicked();

        void onVideoSearchClicked();
    }

    public VideoHomeAdapter(Context context, ArrayList<VideoHomeDisplayModel> data, VideoHomeActivity videoHomeActivity) {
        this.context = context;
        this.data = data;
        VideoHomeAdapter.videoHomeActivity = videoHomeActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than the four VideoHomeType constants leaves vh null.
        RecyclerView.ViewHolder vh = null;
        View view;

        switch (viewType) {
            case VideoHomeType.VIDEO_HOME_TAG:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_video_home_rv_tag, parent, false);
                vh = new VideoHomeAdapterVH(view, viewType);
                break;

            case VideoHomeType.VIDEO_HOME_SEARCH:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_video_home_search, parent, false);
                vh = new VideoHomeAdapterVH(view, viewType);
                break;

            case VideoHomeType.VIDEO_HOME_TRENDING:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_video_home_trending, parent, false);
                vh = new VideoHomeAdapterVH(view, viewType);
                break;

            case VideoHomeType.VIDEO_HOME_CHANNEL:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_video_home_channel, parent, false);
                vh = new VideoHomeAdapterVH(view, viewType);
                break;


        }
        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding only proceeds for this adapter's own holder type.
        if (!(holder instanceof VideoHomeAdapterVH)) {
            return;
        }

        VideoHomeDisplayModel videoHomeDisplayModel = data.get(position);
        // This manager is created on every bind, but only the trending case uses it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        StaggeredGridLayoutManager linearLayoutManager1;

        switch (data.get(position).getType()) {
            case VideoHomeType.VIDEO_HOME_TAG:
                // A two-span staggered grid with horizontal orientation lays the tags out in two
                // rows that scroll sideways; LinearLayoutManager.HORIZONTAL has the same value as
                // the staggered grid's own constant.
                linearLayoutManager1 = new StaggeredGridLayoutManager(2, LinearLayoutManager.HORIZONTAL);
                VideoHomeAdapterVH videoHomeAdapterVH1 = (VideoHomeAdapterVH) holder;
                videoHomeAdapterVH1.rvTag.setLayoutManager(linearLayoutManager1);
                // Each tag gets this row's adapter position, so the row is stamped again with its
                // current position whenever it is rebound.
                for (VideoTag model : videoHomeDisplayModel.getDataTag()) {
                    model.setMainPosition(position);
                }
                if (videoHomeDisplayModel != null && videoHomeDisplayModel.getDataTag() != null && videoHomeDisplayModel.getDataTag().size() > 0) {
                    VideoTagAdapter videoTagAdapter = new VideoTagAdapter((Activity) context, videoHomeDisplayModel.getDataTag());
                    videoHomeAdapterVH1.rvTag.setAdapter(videoTagAdapter);
                    // This restores the horizontal offset saved in the model, so a rebound tag row
                    // does not jump back to its first item.
                    videoHomeAdapterVH1.rvTag.scrollToPosition(videoHomeDisplayModel.getScrollTo());
                    videoTagAdapter.notifyDataSetChanged();
                }
                break;

            case VideoHomeType.VIDEO_HOME_SEARCH:
                break;

            case VideoHomeType.VIDEO_HOME_TRENDING:
                VideoHomeAdapterVH videoHomeAdapterVH = (VideoHomeAdapterVH) holder;
                videoHomeAdapterVH.rvVideoTrending.setLayoutManager(linearLayoutManager);
                // Fixed size tells the nested list that its own bounds do not change with its
                // content, so adapter updates skip a full relayout.
                videoHomeAdapterVH.rvVideoTrending.setHasFixedSize(true);
                for (VideoTrendingModel model : videoHomeDisplayModel.getDataTrending()) {
                    model.setMainPosition(position);
                }
                if (videoHomeDisplayModel != null && videoHomeDisplayModel.getDataTrending() != null && videoHomeDisplayModel.getDataTrending().size() > 0) {
                    VideoTrendingAdapter videoTrendingAdapter = new VideoTrendingAdapter((Activity) context, videoHomeDisplayModel.getDataTrending());
                    videoHomeAdapterVH.rvVideoTrending.setAdapter(videoTrendingAdapter);
                    videoTrendingAdapter.notifyDataSetChanged();
                }

                break;

            case VideoHomeType.VIDEO_HOME_CHANNEL:
                VideoHomeAdapterVH videoHomeAdapterVH2 = (VideoHomeAdapterVH) holder;
                // Channels appear as a single horizontal strip, in contrast to the vertical
                // trending list and the two-row tag grid.
                videoHomeAdapterVH2.rvVideoChannel.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                for (VideoChannelModel model : videoHomeDisplayModel.getDataChannel()) {
                    model.setMainPosition(position);
                }
                if (videoHomeDisplayModel != null && videoHomeDisplayModel.getDataChannel() != null && videoHomeDisplayModel.getDataChannel().size() > 0) {
                    VideoChannelsHomeAdapter videoChannelsHomeAdapter = new VideoChannelsHomeAdapter((Activity) context, videoHomeDisplayModel.getDataChannel());
                    videoHomeAdapterVH2.rvVideoChannel.setAdapter(videoChannelsHomeAdapter);
                    videoChannelsHomeAdapter.notifyDataSetChanged();

                }

                break;
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type value becomes the viewType that onCreateViewHolder switches on, so
        // holders are never shared across section kinds.
        return data.get(position).getType();
    }

    public class VideoHomeAdapterVH extends RecyclerView.ViewHolder {
        LinearLayout llSearch, llSeeAll;
        RecyclerView rvTag, rvVideoTrending, rvVideoChannel;
        View view;

        /**
         * Only the views for this holder's type are looked up, and the others stay null. This
         * matches onBindViewHolder, which touches only the field that belongs to the row's type.
         */
        public VideoHomeAdapterVH(@NonNull View itemView, int viewType) {
            super(itemView);
            view = itemView;
            switch (viewType) {
                case VideoHomeType.VIDEO_HOME_TAG:
                    rvTag = view.findViewById(R.id.rvTag);
                    break;

                case VideoHomeType.VIDEO_HOME_SEARCH:
                    llSearch = view.findViewById(R.id.llSearch);
                    llSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click goes to the static activity rather than to a per-instance
                            // listener.
                            videoHomeActivity.onVideoSearchClicked();
                        }
                    });
                    break;

                case VideoHomeType.VIDEO_HOME_TRENDING:
                    rvVideoTrending = view.findViewById(R.id.rvVideoTrending);
                    break;

                case VideoHomeType.VIDEO_HOME_CHANNEL:
                    rvVideoChannel = view.findViewById(R.id.rvVideoChannel);
                    llSeeAll = view.findViewById(R.id.llSeeAll);
                    // The "see all" link is forced visible here, whatever its visibility in the
                    // layout file.
                    llSeeAll.setVisibility(View.VISIBLE);
                    llSeeAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            videoHomeActivity.onVideoHomeChannelSeeAllClicked();
                        }
                    });
                    break;
            }

        }

    }
}
