/*
 * Fills RecyclerView rows from a list of trending video models, showing the title, view count,
 * like count, duration, a thumbnail and a like icon. For YouTube items, the video id is read from
 * the "v" query parameter of the website URL. Picasso first tries the max-resolution thumbnail for
 * that id and falls back to "0.jpg" if that fails. Taps on the thumbnail, like icon and share area
 * go to the static VideoHomeAdapter.videoHomeActivity listener, with the item's main position and
 * its index in this list.
 */
package com.teltero.pinknblue.tabresource.videos.trendingvideos;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.tabresource.videos.VideoHomeAdapter;
import com.teltero.pinknblue.tabresource.videos.videohomemodel.VideoTrendingModel;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class VideoTrendingAdapter extends RecyclerView.Adapter<VideoTrendingAdapter.VideoTrendingAdapterVH> {

    private Activity activity;
    /**
     * The caller's list is stored by reference, and every bind, count and click reads from it.
     */
    private ArrayList<VideoTrendingModel> data;

    public VideoTrendingAdapter(Activity activity, ArrayList<VideoTrendingModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public VideoTrendingAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_video_tranding, parent, false);
        return new VideoTrendingAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(final VideoTrendingAdapterVH holder, int position) {
        VideoTrendingModel videoTrendingModel = data.get(position);

        holder.tvName.setText(videoTrendingModel.getName());
        holder.tvViewDateCount.setText(videoTrendingModel.getViewCount());
        holder.tvLikeCount.setText(videoTrendingModel.getLikeCount());
        holder.tvDuration.setText(videoTrendingModel.getDuration());

        // Items that are not YouTube always show the ic_dummy drawable instead of a fetched
        // thumbnail.
        if (videoTrendingModel.isForYouTube()) {
            try {
                Utils.PnBLog("dvideoHome", " urlurl: " + data.get(position).getWebsiteUrl());
                final String video = extractYoutubeId(data.get(position).getWebsiteUrl());
                Utils.PnBLog("dvideoHome", " urlurl: " + video);
                final String img_url = "http://img.youtube.com/vi/" + video + "/maxresdefault.jpg";

                Picasso.with(activity).load(img_url).placeholder(R.drawable.ic_dummy).into(holder.riv, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        Utils.PnBLog(" dVideoTrendingAdapter ", " onSuccess ");
                        // On success the same URL is loaded again, this time with ic_dummy also
                        // set as the error image.
                        Picasso.with(activity).load(img_url).placeholder(R.drawable.ic_dummy).error(R.drawable.ic_dummy).into(holder.riv);
                    }

                    @Override
                    public void onError() {
                        Utils.PnBLog(" dVideoTrendingAdapter ", " onError ");
                        // Fall back to the default thumbnail when the high resolution one is missing
                        String img_url = "http://img.youtube.com/vi/" + video + "/0.jpg";
                        Picasso.with(activity).load(img_url).placeholder(R.drawable.ic_dummy).error(R.drawable.ic_dummy).into(holder.riv);
                    }
                });

            } catch (Exception e) {
                // Exceptions from URL parsing end up here, so this bind leaves the thumbnail
                // unchanged and the rest of the row is still filled in.
                e.printStackTrace();
            }
        } else {
            Picasso.with(activity).load(R.drawable.ic_dummy).placeholder(R.drawable.ic_dummy).error(R.drawable.ic_dummy).into(holder.riv);
        }

        // Both branches set an icon, so a recycled holder never keeps the like state of the row it
        // showed before.
        if (videoTrendingModel.isFavourite()) {
            holder.ivLike.setImageResource(R.drawable.ic_like_pink_svg);
        } else {
            holder.ivLike.setImageResource(R.drawable.ic_video_like);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * This is an inner class so that its listeners can read the adapter's data list.
     */
    public class VideoTrendingAdapterVH extends RecyclerView.ViewHolder {

        LinearLayout llShare;
        TextView tvName, tvDuration, tvViewDateCount, tvLikeCount;
        SimpleDraweeView riv;
        ImageView ivLike;

        public VideoTrendingAdapterVH(View itemView) {
            super(itemView);

            llShare = (LinearLayout) itemView.findViewById(R.id.llShare);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDuration = (TextView) itemView.findViewById(R.id.tvDuration);
            tvViewDateCount = (TextView) itemView.findViewById(R.id.tvViewDateCount);
            tvLikeCount = (TextView) itemView.findViewById(R.id.tvLikeCount);
            riv = (SimpleDraweeView) itemView.findViewById(R.id.riv);
            ivLike = (ImageView) itemView.findViewById(R.id.ivLike);

            // Each listener is attached once per holder and looks up the position at tap time, so
            // a recycled holder reports the item it currently shows.
            riv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() may return NO_POSITION (-1) while the list is changing,
                    // so such taps are ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The static videoHomeActivity must be set before any tap, and it receives the
                    // model's main position along with this list's index.
                    VideoHomeAdapter.videoHomeActivity.OnVideoToPlayClick(data.get(position).getMainPosition(), position);
                }
            });

            ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    VideoHomeAdapter.videoHomeActivity.OnVideoToLikeClick(data.get(position).getMainPosition(), position);
                }
            });

            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    VideoHomeAdapter.videoHomeActivity.OnVideoToShareClick(data.get(position).getMainPosition(), position);
                }
            });
        }
    }

    /**
     * Receives mainPosition from the model's getMainPosition() and adapterPosition as the index
     * within this adapter's list.
     */
    public interface onVideoHomeItemClick {
        void OnVideoToPlayClick(int mainPosition, int adapterPosition);

        void OnVideoToLikeClick(int mainPosition, int adapterPosition);

        void OnVideoToShareClick(int mainPosition, int adapterPosition);
    }

    // Returns the value of the "v" query parameter, or null if there is none
    public String extractYoutubeId(String url) throws MalformedURLException {
        // A URL with no query makes getQuery() return null, so the split throws, and the catch in
        // onBindViewHolder absorbs it.
        String query = new URL(url).getQuery();
        String[] param = query.split("&");
        String id = null;
        for (String row : param) {
            // For example, "v=abc&list=x" splits into ["v","abc"] and ["list","x"], giving "abc".
            // If "v" appears more than once, the last value wins.
            String[] param1 = row.split("=");
            if (param1[0].equals("v")) {
                // A bare "v" with no "=" leaves param1 with one element, so this index throws.
                id = param1[1];
            }
        }
        return id;
    }
}
