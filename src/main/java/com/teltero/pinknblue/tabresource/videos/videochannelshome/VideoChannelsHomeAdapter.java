/*
 * Shows a list of video channels, each row with an image and a name, and reports taps to the video
 * home screen. Rows are bound from VideoChannelModel items, whose image paths are joined to the
 * cloud base URL from JUser, which is fetched once in the constructor. A tap sends both the item's
 * main position and the row's position to VideoHomeAdapter.videoHomeActivity, a static reference
 * held by another class.
 */
package com.teltero.pinknblue.tabresource.videos.videochannelshome;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.tabresource.videos.VideoHomeAdapter;
import com.teltero.pinknblue.tabresource.videos.videohomemodel.VideoChannelModel;

import java.util.ArrayList;

public class VideoChannelsHomeAdapter extends RecyclerView.Adapter<VideoChannelsHomeAdapter.VideoChannelsVH>
{
    private Activity context;
    private ArrayList<VideoChannelModel> data;
    public JUser jUser;
    /**
     * Callback shape for a channel tap: mainPosition is the value stored on the model, and
     * adapterPosition is the row within this list.
     */
    public interface OnAdapterVideoChannelsClick
    {
        void onAdapterVideoChannelItemCLicked(int mainPosition, int adapterPosition);
    }

    public VideoChannelsHomeAdapter(Activity context, ArrayList<VideoChannelModel> data)
    {
        this.context = context;
        this.data = data;
        // JUser is resolved once here and reused on every bind.
        jUser = JUser.getInstance(context);
    }

    @NonNull
    @Override
    public VideoChannelsVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_video_channels, viewGroup, false);
        return new VideoChannelsVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoChannelsVH holder, int i)
    {
        VideoChannelModel model = data.get(i);
        // The model stores a relative image path, so the cloud base URL is put in front before the
        // URL is handed to the Fresco SimpleDraweeView.
        holder.sdv.setImageURI(jUser.getCloudUrl() + model.getImage());
        holder.tvChannelName.setText(model.getName());
    }

    @Override
    public int getItemCount()
    { return data.size(); }

    //----------------- view holder class -----------------
    public class VideoChannelsVH extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        SimpleDraweeView sdv;
        TextView tvChannelName;

        VideoChannelsVH(@NonNull View itemView)
        {
            super(itemView);
            sdv = itemView.findViewById(R.id.sdv);
            itemView.setOnClickListener(this);
            tvChannelName = itemView.findViewById(R.id.tvChannelName);
        }

        @Override
        public void onClick(View v)
        {
            // Passes the model's main position together with this row's position. If the row is
            // changing, getAdapterPosition returns -1 and the click is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
            { return; }
            // data is read with the fresh position, so the main position belongs to the row
            // actually tapped; the receiver is a static field on VideoHomeAdapter rather than a
            // listener passed to this adapter.
            VideoHomeAdapter.videoHomeActivity.onAdapterVideoChannelItemCLicked(data.get(position).getMainPosition(), position);
        }
    }
}
