/*
 * Binds a list of VideoTag items to tag chips, showing each tag's name and styling the chip as
 * selected or not from the item's own flag. Binding only reads that flag, so whatever handles a
 * tap must update isTagSelected in the shared list and notify the adapter before the highlight
 * moves. A tap on a chip goes to the static videoHomeActivity held by VideoHomeAdapter, with the
 * tag's main position and the chip's adapter position.
 */
package com.teltero.pinknblue.tabresource.videos.adaptervideotag;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.tabresource.videos.VideoHomeAdapter;
import com.teltero.pinknblue.tabresource.videos.videohomemodel.VideoTag;

import java.util.ArrayList;

public class VideoTagAdapter extends RecyclerView.Adapter<VideoTagAdapter.VideoChannelsVH> {
    private Activity context;
    private ArrayList<VideoTag> data;
    public JUser jUser;

    public VideoTagAdapter(Activity context, ArrayList<VideoTag> data) {
        this.context = context;
        this.data = data;
        jUser = JUser.getInstance(context);
    }

    @NonNull
    @Override
    public VideoChannelsVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_video_home_tag, viewGroup, false);
        return new VideoChannelsVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoChannelsVH viewHolder, int i) {
        VideoTag videoChannel = data.get(i);
        viewHolder.tvTag.setText(videoChannel.getTagName());

        // Both branches set the background and the text colour because holders are reused; setting
        // only one state would leave a recycled chip with the previous tag's look.
        if (videoChannel.isTagSelected()) {
            viewHolder.llTag.setBackgroundResource(R.drawable.bg_video_tag_selected);
            viewHolder.tvTag.setTextColor(context.getResources().getColor(R.color.color_white));

        } else {
            viewHolder.llTag.setBackgroundResource(R.drawable.bg_video_tag);
            viewHolder.tvTag.setTextColor(context.getResources().getColor(R.color.color_444444));
        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Its method has the same shape as the call made in onClick, which passes the tag's main
     * position first and the chip position second.
     */
    public interface onVideoTagClick {

        void OnVideoTagCLicked(int pageId, int postId);

    }


    public class VideoChannelsVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTag;
        LinearLayout llTag;

        VideoChannelsVH(@NonNull View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tvTag);
            llTag = itemView.findViewById(R.id.llTag);
            // Only the inner layout is given the click listener, not the whole item view.
            llTag.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the tag's main position as the first argument and this chip's adapter
            // position as the second, so the receiver learns both the owning row and the tag
            // within it. While the list is changing the position is NO_POSITION and the tap is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // videoHomeActivity must already be set before any chip is tapped, as it is
            // dereferenced here without a check.
            VideoHomeAdapter.videoHomeActivity.OnVideoTagCLicked(data.get(position).getMainPosition(), position);
        }
    }
}
