/*
 * Binds a list of channels, each row showing the channel's image and name, and reports a tap on
 * any row to a shared listener with that row's position. Images are loaded with Glide from the
 * user's cloud base URL followed by the channel's image path.
 */
package com.teltero.pinknblue.tabresource.videos.videochannelshome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomevideolist.RfHomeVideoList;

import java.util.ArrayList;

public class VideoChannelsAdapter extends RecyclerView.Adapter<VideoChannelsAdapter.VideoChannelsVH>
{
    private Context context;
    private ArrayList<RfHomeVideoList.RfChannelDatum> data;
    /**
     * Static, so each new adapter replaces the listener used by the holders of every instance.
     */
    public static OnAdapterVideoChannelsClickListener listener;

    public VideoChannelsAdapter(Context context, ArrayList<RfHomeVideoList.RfChannelDatum> data, OnAdapterVideoChannelsClickListener listener)
    {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VideoChannelsVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_video_channels, viewGroup, false);
        return new VideoChannelsVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoChannelsVH holder, int i)
    {
        RfHomeVideoList.RfChannelDatum datum = data.get(i);
        // The stored image path is relative, so JUser's cloud URL is put in front. The user
        // placeholder shows while loading and on failure, and DiskCacheStrategy.ALL keeps both
        // source and resized images on disk.
        Glide.with(context)
                .load(JUser.getInstance(context).getCloudUrl() + datum.getChannelImage())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bitmap_ic_user_dummy_new)
                        .error(R.drawable.bitmap_ic_user_dummy_new))
                .into(holder.sdv);
        holder.tvChannelName.setText(datum.getChannelName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnAdapterVideoChannelsClickListener
    {
        void onAdapterVideoPlayItemCLicked(int position);
    }

    public class VideoChannelsVH extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView sdv;
        ImageView ivPlay;
        TextView tvChannelName;

        VideoChannelsVH(@NonNull View itemView)
        {
            super(itemView);
            sdv = itemView.findViewById(R.id.sdv);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            // The whole row is the click target; ivPlay is looked up but has no listener of its
            // own.
            itemView.setOnClickListener(this);
            tvChannelName = itemView.findViewById(R.id.tvChannelName);
        }

        /**
         * getAdapterPosition is read at tap time, so the reported position matches the current
         * list.
         */
        @Override
        public void onClick(View v) { listener.onAdapterVideoPlayItemCLicked(getAdapterPosition()); }
    }
}
