/*
 * Binds video search results into a RecyclerView list. Each row shows the name, duration, view
 * count and description, plus a thumbnail that YouTube items fetch with Picasso using an id parsed
 * from their website URL. Taps on the thumbnail or the name go to a listener as the row's adapter
 * position.
 */
package com.teltero.pinknblue.tabresource.videos.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.ExpandableTextView;
import com.teltero.pinknblue.Utils.jutil.RoundedImageView;
import com.teltero.pinknblue.servermanager.responsemodel.rfvideosearch.RFVideoSearch;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class VideoSearchAdapter extends RecyclerView.Adapter<VideoSearchAdapter.VideoSearchAdapterVH> {
    private Context context;
    /**
     * This field is static, so every instance shares it. The listener passed to the most recently
     * constructed adapter gets clicks from the holders of all instances.
     */
    private static OnVideoSearchItemClickListener listener;
    private ArrayList<RFVideoSearch.Datum> data;

    public interface OnVideoSearchItemClickListener{
        void onVideoSearchItemClicked(int clickedPosition);
    }

    VideoSearchAdapter(Context context, ArrayList<RFVideoSearch.Datum> data, OnVideoSearchItemClickListener listener) {
        this.context = context;
        // The list is kept by reference, not copied. Binding and getItemCount read it directly, so
        // a caller that changes it must notify the adapter.
        this.data = data;
        VideoSearchAdapter.listener = listener;
    }

    @Override
    public VideoSearchAdapterVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's XML layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_video_item, viewGroup, false);
        return new VideoSearchAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(VideoSearchAdapterVH holder, int position) {
        RFVideoSearch.Datum datum = data.get(position);

        holder.tvName.setText(datum.getName());
        holder.tvDuration.setText(datum.getDuration());

        if(TextUtils.equals(datum.getViewCount()+"", "0")) {
            holder.tvViewCount.setText(datum.getViewCount() +" views ");
        } else {
            holder.tvViewCount.setText(datum.getViewCount() +" views ");
        }

        holder.tvDescription.setText(datum.getDescription());

        // YouTube items get a thumbnail from img.youtube.com. Any other item just shows the dummy
        // drawable.
        if (datum.isForYouTube()) {
            try {
                String tempID = extractYoutubeId(data.get(position).getWebsiteUrl());
                String urlImage = "http://img.youtube.com/vi/" + tempID + "/0.jpg";
                // The placeholder shows while the image loads, and the same drawable replaces it
                // if the download fails.
                Picasso.with(context.getApplicationContext()).load(urlImage)
                        .placeholder(R.drawable.ic_user_dummy).error(R.drawable.ic_user_dummy)
                        .into(holder.riv);

            } catch (Exception e) {
                // A URL parse failure is only logged, and no Picasso request is made for this row.
                e.printStackTrace();
            }
        } else {
            Picasso.with(context.getApplicationContext()).load(R.drawable.ic_user_dummy)
                    .placeholder(R.drawable.ic_user_dummy).error(R.drawable.ic_user_dummy)
                    .into(holder.riv);
        }

    }

    // Returns the value of the "v" query parameter of the given URL, or null if absent
    public String extractYoutubeId(String url) throws MalformedURLException {
        String videoID = null;
        URL obj = new URL(url);
        String strVideoQuery = obj.getQuery();
        // For the query "v=abc123&t=10" the pieces are "v=abc123" and "t=10", which gives
        // "abc123". If v appears twice, the last one wins because the loop keeps overwriting.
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
    public int getItemCount() {
        return data.size();
    }

    public class VideoSearchAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageView riv;
        TextView tvName;
        TextView tvViewCount;
        ExpandableTextView tvDescription;
        LinearLayout llLikeShare;
        TextView tvDuration;

        VideoSearchAdapterVH(View itemView) {
            super(itemView);
            riv = (RoundedImageView) itemView.findViewById(R.id.riv);
            // Only the thumbnail and the name are clickable, and both go to onClick below.
            riv.setOnClickListener(this);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvViewCount = (TextView) itemView.findViewById(R.id.tvViewCount);
            tvDescription = (ExpandableTextView) itemView.findViewById(R.id.tvDescription);
            llLikeShare = itemView.findViewById(R.id.llLikeShare);
            // The like/share row of the shared item layout is always hidden in search results.
            llLikeShare.setVisibility(View.GONE);
            tvDuration = (TextView) itemView.findViewById(R.id.tvDuration);

            tvName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Both cases report the holder's current adapter position, so the listener cannot tell
            // which view was tapped.
            switch (v.getId()) {
                case R.id.riv:
                    listener.onVideoSearchItemClicked(getAdapterPosition());
                    break;

                case R.id.tvName:
                    listener.onVideoSearchItemClicked(getAdapterPosition());
                    break;
            }
        }

    }
}
