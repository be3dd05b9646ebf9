/*
 * Shows playlist rows: thumbnail, title, duration, view count, like count, and a like icon that
 * depends on the favourite state. The thumbnail comes from the YouTube image address built from
 * the "v" parameter of the video URL. The thumbnail, the like area and the share area each forward
 * the row position to a different listener method. The view holder tells them apart by view id.
 */
package com.teltero.pinknblue.tabresource.videos.player;

import android.content.Context;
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
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.RoundedImageViewVideo;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class YoutubeVideoPlayerAdapterCustom extends RecyclerView.Adapter<YoutubeVideoPlayerAdapterCustom.YoutubeVideoPlayerAdapterVH> {

    private Context context;
    private ArrayList<CommonPlayerModel> data;
    /**
     * Per adapter, so each adapter's rows deliver their clicks to the listener it was created with.
     */
    OnVideoItemClickListener listener;

    public YoutubeVideoPlayerAdapterCustom(Context context, ArrayList<CommonPlayerModel> data, OnVideoItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public YoutubeVideoPlayerAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_youtube_play_list_item_new, parent, false);
        YoutubeVideoPlayerAdapterVH vh = new YoutubeVideoPlayerAdapterVH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(YoutubeVideoPlayerAdapterVH holder, int position) {
        CommonPlayerModel item = data.get(position);

        try {
            // Same scheme as the horizontal adapter: the "v" value fills the img.youtube.com path.
            // A missing id, a malformed URL or a URL with no query leaves the placeholder or error
            // drawable in place.
            String url = "http://img.youtube.com/vi/" + extractYoutubeId(data.get(position).getUrl()) + "/mqdefault.jpg";
            Glide.with(context).load(url).apply(
                    new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_no_image_available)
                    .error(R.drawable.ic_no_image_available)).into(holder.ivVideo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvName.setText(item.getTitle());
        holder.tvDuration.setText(item.getDuration());
        // Appending "" turns the count into text; passing an int straight to setText would be read
        // as a string resource id.
        holder.tvViewDateCount.setText(item.getViewCount() + "");
        holder.tvLikeCount.setText(item.getLikeCount() + "");

        // Both branches set the icon because rows are recycled; otherwise a liked icon could stay
        // on a row that is not a favourite.
        if (item.isFavourite()) {
            holder.ivLike.setImageResource(R.drawable.ic_like_pink_svg);
        } else {
            holder.ivLike.setImageResource(R.drawable.ic_video_like);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class YoutubeVideoPlayerAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageViewVideo ivVideo;
        TextView tvDuration, tvName, tvLikeCount, tvViewDateCount;
        LinearLayout llShare, llLikes;
        ImageView ivLike;

        public YoutubeVideoPlayerAdapterVH(View itemView) {
            super(itemView);

            ivVideo = itemView.findViewById(R.id.ivVideo);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvName = itemView.findViewById(R.id.tvName);
            tvViewDateCount = itemView.findViewById(R.id.tvViewDateCount);
            tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
            ivLike = itemView.findViewById(R.id.ivLike);
            llLikes = itemView.findViewById(R.id.llLikes);
            llShare = itemView.findViewById(R.id.llShare);
            // Only these three views take clicks, so tapping elsewhere on the row does nothing.
            ivVideo.setOnClickListener(this);
            llLikes.setOnClickListener(this);
            llShare.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id. A view without one of these ids falls through
            // with no callback.
            switch (view.getId()) {
                case R.id.ivVideo:
                    // Each callback receives RecyclerView.NO_POSITION (-1) if the row is no longer
                    // bound to a position.
                    listener.onVideoItemClickedListener(getAdapterPosition());
                    break;
                case R.id.llLikes:
                    listener.onVideoLikeClickedListener(getAdapterPosition());
                    break;
                case R.id.llShare:
                    listener.onVideoShareClickedListener(getAdapterPosition());
                    break;
            }
        }
    }

    // Returns the value of the "v" query parameter, or null if there is none.
    public String extractYoutubeId(String url) throws MalformedURLException {
        // Fails on a URL with no query, since getQuery then returns null. The value is not
        // URL-decoded, and a later "v" parameter overrides an earlier one.
        String query = new URL(url).getQuery();
        String[] param = query.split("&");
        String id = null;
        for (String row : param) {
            String[] param1 = row.split("=");
            if (param1[0].equals("v")) {
                id = param1[1];
            }

        }
        return id;
    }

    /**
     * Each method receives the adapter position of the row whose thumbnail, like area or share
     * area was tapped.
     */
    public interface OnVideoItemClickListener {
        void onVideoItemClickedListener(int pos);

        void onVideoLikeClickedListener(int pos);

        void onVideoShareClickedListener(int pos);
    }

}
