/*
 * Binds each video in the activity's list to a row showing name, duration, view count,
 * description, thumbnail, like state and like count, and passes row taps on to a callback with the
 * row's position. The list is the activity's own object, so rows show whatever the activity has
 * put there once it calls notifyDataSetChanged.
 */
package com.teltero.pinknblue.tabresource.videos.trendingvideos;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.ExpandableTextView;
import com.teltero.pinknblue.Utils.jutil.RoundedImageView;
import com.teltero.pinknblue.servermanager.responsemodel.rftrendingvideo.RfTrendingVideoList;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class TrendingVideoAdapter extends RecyclerView.Adapter<TrendingVideoAdapter.TrendingVideosVH> {

    private Context context;
    private ArrayList<RfTrendingVideoList.Data> data;
    /**
     * Static, so every holder from every instance reports to whichever listener was passed to the
     * most recently built adapter.
     */
    private static OnTrendingVideoItemClick listener;

    /**
     * Each callback gets the row's adapter position, which the activity uses as an index into the
     * same list.
     */
    public interface OnTrendingVideoItemClick {
        void onTrendingVideoItemClicked(int position);

        void OnLikedClickedListener(int position);

        void OnShareClickedListener(int position);
    }

    TrendingVideoAdapter(Context context, ArrayList<RfTrendingVideoList.Data> data, OnTrendingVideoItemClick listener) {
        this.context = context;
        this.data = data;
        TrendingVideoAdapter.listener = listener;
    }

    @Override
    public TrendingVideosVH onCreateViewHolder(ViewGroup p, int vt) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_video_item, p, false);
        return new TrendingVideosVH(v);
    }

    @Override
    public void onBindViewHolder(TrendingVideosVH holder, int position) {
        RfTrendingVideoList.Data item = data.get(position);

        holder.tvName.setText(item.getName());
        holder.tvDuration.setText(item.getDuration());
        if (TextUtils.equals(item.getView_count(), "0"))
            holder.tvViewCount.setText(item.getView_count() + " views ");
        else holder.tvViewCount.setText(item.getView_count() + " views ");
        holder.tvDescription.setText(item.getDescription());
        // YouTube rows load a thumbnail built from the video id. If extraction throws, the stack
        // trace is printed and no load is started for that bind.
        if (item.isForYouTube()) {
            try {
                String thumbnailUrl = "http://img.youtube.com/vi/" + extractYoutubeId(data.get(position).getWebsite_url()) + "/0.jpg";

                Picasso.with(context.getApplicationContext())
                        .load(thumbnailUrl)
                        .placeholder(R.drawable.ic_dummy)
                        .error(R.drawable.ic_dummy)
                        .into(holder.riv);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // Other rows load the placeholder drawable itself. Because Picasso cancels an earlier
            // request for the same target, this also replaces any image pending for the recycled
            // view.
            Picasso.with(context.getApplicationContext())
                    .load(R.drawable.ic_dummy)
                    .placeholder(R.drawable.ic_dummy)
                    .error(R.drawable.ic_dummy)
                    .into(holder.riv);


        }
        // The filled icon is shown only when is_favourite is exactly "true".
        if (TextUtils.equals(item.getIs_favourite(), "true"))
            holder.ivLike.setImageResource(R.drawable.ic_like_pink_moment);
        else holder.ivLike.setImageResource(R.drawable.ic_like_moment);
        holder.tvLikeCount.setText(item.getLike_count());

    }

    /**
     * Returns the value of the last "v" query parameter, or null if there is none. It throws when
     * the URL has no query or a "v" has no value, and onBindViewHolder catches that.
     */
    public String extractYoutubeId(String url) throws MalformedURLException {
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

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class TrendingVideosVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageView riv;
        TextView tvName, tvViewCount, tvDuration, tvLikeCount;
        ExpandableTextView tvDescription;
        ImageView ivLike, ivShare;
        LinearLayout llShare;

        /**
         * The thumbnail and name both open the video, the like icon sends a like, and the share
         * row starts a share.
         */
        TrendingVideosVH(View v) {
            super(v);
            riv = (RoundedImageView) v.findViewById(R.id.riv);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvViewCount = (TextView) v.findViewById(R.id.tvViewCount);
            tvDescription = v.findViewById(R.id.tvDescription);
            tvDuration = (TextView) v.findViewById(R.id.tvDuration);
            riv.setOnClickListener(this);
            tvName.setOnClickListener(this);
            tvLikeCount = (TextView) v.findViewById(R.id.tvLikeCount);
            ivLike = (ImageView) v.findViewById(R.id.ivLike);
            ivLike.setOnClickListener(this);
            ivShare = (ImageView) v.findViewById(R.id.ivShare);
            llShare = (LinearLayout) v.findViewById(R.id.llShare);
            llShare.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is passed on unchanged. It is RecyclerView.NO_POSITION (-1) while
            // a row is being removed or has not been laid out yet.
            switch (v.getId()) {
                case R.id.riv:
                    listener.onTrendingVideoItemClicked(getAdapterPosition());
                    break;
                case R.id.tvName:
                    listener.onTrendingVideoItemClicked(getAdapterPosition());
                    break;
                case R.id.ivLike:
                    listener.OnLikedClickedListener(getAdapterPosition());
                    break;
                case R.id.llShare:
                    listener.OnShareClickedListener(getAdapterPosition());
                    break;

            }
        }
    }
}
