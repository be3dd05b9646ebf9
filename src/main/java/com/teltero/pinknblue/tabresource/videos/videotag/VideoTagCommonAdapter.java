/*
 * Displays a list of video tags as chips, styling each one from its own selected flag. The
 * selection state lives in the VideoTAG.Video items, so to change the highlight the owner updates
 * that flag and notifies the adapter. Taps on a chip go back through onVideoTagClick with the
 * chip's adapter position.
 */
package com.teltero.pinknblue.tabresource.videos.videotag;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.responsemodel.videotag.VideoTAG;

import java.util.ArrayList;

public class VideoTagCommonAdapter extends RecyclerView.Adapter<VideoTagCommonAdapter.VideoChannelsVH> {

    private Activity context;
    /**
     * Held by reference; the caller mutates it and then notifies the adapter.
     */
    private ArrayList<VideoTAG.Video> data;
    onVideoTagClick listener;
    public JUser jUser;

    public VideoTagCommonAdapter(Activity context, ArrayList<VideoTAG.Video> data, onVideoTagClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        jUser = JUser.getInstance(context);
    }

    @Override
    public VideoChannelsVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_video_home_tag, viewGroup, false);
        return new VideoChannelsVH(view);
    }

    @Override
    public void onBindViewHolder(VideoChannelsVH viewHolder, int i) {
        VideoTAG.Video model = data.get(i);
        viewHolder.tvTag.setText(model.getName());
        // A selected tag gets the selected background with white text; any other tag gets the
        // plain background with dark grey text. Both branches set both properties so recycled
        // views never keep old styling.
        if (model.isTagSelected()) {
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

    public class VideoChannelsVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTag;
        LinearLayout llTag;

        VideoChannelsVH(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tvTag);
            llTag = itemView.findViewById(R.id.llTag);
            llTag = itemView.findViewById(R.id.llTag);
            // Only the llTag container handles clicks, not the whole item view.
            llTag.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be -1 (NO_POSITION) while the layout is changing, and it is passed
            // to the listener as is.
            listener.OnVideoTagCLicked(getAdapterPosition());
        }
    }

    /**
     * Implemented by the screen that owns the tag list, which decides what a tag tap does.
     */
    public interface onVideoTagClick {
        void OnVideoTagCLicked(int position);
    }

}
