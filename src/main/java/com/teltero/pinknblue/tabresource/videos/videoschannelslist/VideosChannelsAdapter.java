/*
 * Renders video channel rows in a RecyclerView from a list owned by the caller. Each row shows
 * name, view count and description, and its image is loaded with Glide from the user's cloud URL
 * plus the item's image path. Row taps are forwarded through OnVideosChannelsItemClick with the
 * tapped adapter position.
 */
package com.teltero.pinknblue.tabresource.videos.videoschannelslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.ExpandableTextView;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.RoundedImageView;

import java.util.ArrayList;

public class VideosChannelsAdapter extends RecyclerView.Adapter<VideosChannelsAdapter.VideosChannelsVH> {

    /**
     * Static, so it is shared by every instance: each new adapter replaces it, and clicks from any
     * adapter reach the listener given most recently.
     */
    private static OnVideosChannelsItemClick listener;
    private Context context;
    private ArrayList<VideosChannelsModel.Data> data;

    VideosChannelsAdapter(Context context, ArrayList<VideosChannelsModel.Data> data, OnVideosChannelsItemClick listener) {
        this.context = context;
        // The list is kept by reference; the owner must call a notify method after changing it.
        this.data = data;
        VideosChannelsAdapter.listener = listener;
    }

    @Override
    public VideosChannelsVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_video_channels_item, viewGroup, false);
        return new VideosChannelsVH(view);
    }

    @Override
    public void onBindViewHolder(VideosChannelsVH viewHolder, int i) {
        VideosChannelsModel.Data model = data.get(i);
        viewHolder.tvName.setText(model.getName());
        // A count of 12 is shown as "12 view ".
        viewHolder.tvViewCount.setText(model.getView_count()+" view ");
        viewHolder.tvDescription.setText(model.getDescription());

        // DiskCacheStrategy.ALL caches both the fetched and the transformed image, and ic_dummy is
        // shown if loading fails.
        Glide.with(context)
                .load(JUser.getInstance(context).getCloudUrl()+model.getImage())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_dummy))
                .into(viewHolder.riv);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VideosChannelsVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageView riv;
        TextView tvName, tvViewCount;
        ExpandableTextView tvDescription;
        VideosChannelsVH(View itemView) {
            super(itemView);
            riv = itemView.findViewById(R.id.riv);
            tvName = itemView.findViewById(R.id.tvName);
            tvViewCount = itemView.findViewById(R.id.tvViewCount);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            // The whole row is clickable, and the holder itself handles the click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return -1 (NO_POSITION) during layout changes, and that value
            // is passed on unchanged.
            listener.onVideoChannelsItemClicked(getAdapterPosition());
        }
    }

    public interface OnVideosChannelsItemClick{
        void onVideoChannelsItemClicked(int position);
    }
}
