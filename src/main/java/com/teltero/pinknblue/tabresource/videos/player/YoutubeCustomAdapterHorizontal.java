/*
 * Shows videos as rows with a thumbnail, duration and title. The thumbnail is a YouTube image
 * address built from the "v" parameter of the video URL. A tap anywhere on a row passes that row's
 * position to the listener.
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

public class YoutubeCustomAdapterHorizontal extends RecyclerView.Adapter<YoutubeCustomAdapterHorizontal.YoutubeVideoPlayerAdapterVH> {

    private Context context;
    private ArrayList<CommonPlayerModel> data;
    /**
     * Receives clicks from this adapter's rows.
     */
    OnVideoItemClickListenerHorizontal listener;

    public YoutubeCustomAdapterHorizontal(Context context, ArrayList<CommonPlayerModel> data, OnVideoItemClickListenerHorizontal listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public YoutubeVideoPlayerAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_youtube_player_horizontal, parent, false);
        YoutubeVideoPlayerAdapterVH vh = new YoutubeVideoPlayerAdapterVH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(YoutubeVideoPlayerAdapterVH holder, int position) {
        CommonPlayerModel item = data.get(position);

        try {
            String url = "http://img.youtube.com/vi/" + extractYoutubeId(data.get(position).getUrl()) + "/mqdefault.jpg";
            Glide.with(context).load(url).apply(
                    new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_no_image_available)
                    .error(R.drawable.ic_no_image_available)).into(holder.ivVideo);
        } catch (Exception e) {
            // Catches MalformedURLException and the exceptions extractYoutubeId throws on a URL
            // without a query string, so duration and title are still set below.
            e.printStackTrace();
        }
        holder.tvDuration.setText(item.getDuration());
        holder.tvTitle.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class YoutubeVideoPlayerAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageViewVideo ivVideo;
        TextView tvDuration, tvTitle, tvLikeCount, tvViewDateCount, tvName;
        LinearLayout llShare, llLikes;
        ImageView ivLike;

        public YoutubeVideoPlayerAdapterVH(View itemView) {
            super(itemView);

            ivVideo = itemView.findViewById(R.id.ivVideo);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvTitle = itemView.findViewById(R.id.tvTitle);

            // The whole row is clickable, not only the thumbnail.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Passes RecyclerView.NO_POSITION (-1) if the row is no longer bound to a position.
            listener.onVideoItemClickedListenerHorizontal(getAdapterPosition());
        }
    }

    // Returns the value of the "v" query parameter, or null if there is none.
    public String extractYoutubeId(String url) throws MalformedURLException {
        // getQuery returns null for a URL with no query, so the split below throws. The value is
        // not URL-decoded. A bare "v" with no "=" throws ArrayIndexOutOfBoundsException. When "v"
        // appears twice the last one wins, because the loop does not stop at the first match.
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
     * Receives the adapter position of a tapped row.
     */
    public interface OnVideoItemClickListenerHorizontal {
        void onVideoItemClickedListenerHorizontal(int pos);
    }

}
