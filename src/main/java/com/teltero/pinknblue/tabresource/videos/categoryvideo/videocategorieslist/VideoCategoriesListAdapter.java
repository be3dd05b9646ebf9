/*
 * Lists the videos in one category, binding title, expandable description, view count, duration,
 * like state and like count for each entry. YouTube entries get a thumbnail whose URL is built
 * from the video id that extractYoutubeId takes from the entry's website URL; other entries show a
 * placeholder drawable. Taps on the thumbnail or title, the like icon and the share area each
 * reach a separate method of the listener passed to the constructor, always with the row's adapter
 * position.
 */
package com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.ExpandableTextView;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class VideoCategoriesListAdapter extends RecyclerView.Adapter<VideoCategoriesListAdapter.VideoCategoriesListVH> {
    private ArrayList<VideoCategoriesListModel.Data> data;
    private Context context;
    /**
     * Per instance and private, so each adapter's clicks reach only its own listener.
     */
    private OnVideoCategoriesClick listener;

    VideoCategoriesListAdapter(Context context, ArrayList<VideoCategoriesListModel.Data> data, OnVideoCategoriesClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VideoCategoriesListVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_video_category, viewGroup, false);
        return new VideoCategoriesListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoCategoriesListVH viewHolder, int i) {
        // This local shadows the field, so the list itself is reached as this.data, as the
        // thumbnail URL below does; both refer to the same item.
        VideoCategoriesListModel.Data data = this.data.get(i);
        viewHolder.tvName.setText(data.getName());
        viewHolder.tvDescription.setText(data.getDescription());
        viewHolder.tvViewDateCount.setText("" + data.getView_count());
        viewHolder.tvDuration.setText(data.getDuration());

        if (data.isForYouTube()) {
            viewHolder.tvWebUrl.setText("Powered by You-Tube");
            // Any exception while taking the id apart, such as a malformed URL, a URL with no
            // query string or a bare v parameter, is caught here, so the rest of the row still
            // binds.
            try {

                String url = "http://img.youtube.com/vi/" + extractYoutubeId(this.data.get(i).getWebsite_url()) + "/0.jpg";
                Picasso.with(context.getApplicationContext())
                        .load(url)
                        .placeholder(R.drawable.ic_dummy)
                        .error(R.drawable.ic_dummy)
                        .into(viewHolder.riv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Loading the placeholder through Picasso instead of setting it on the view also
            // replaces any thumbnail request still pending on this recycled view.
            Picasso.with(context.getApplicationContext())
                    .load(R.drawable.ic_dummy)
                    .placeholder(R.drawable.ic_dummy)
                    .error(R.drawable.ic_dummy)
                    .into(viewHolder.riv);
        }

        // Both icons are set explicitly so a recycled row never keeps the previous item's like
        // state.
        if (data.getIs_favourite()) {
            viewHolder.ivLike.setImageResource(R.drawable.ic_like_pink_svg);
        } else {
            viewHolder.ivLike.setImageResource(R.drawable.ic_video_like);
        }


        viewHolder.tvLikeCount.setText("" + data.getLike_count());
    }

    // Returns the value of the "v" query parameter of a YouTube watch URL.
    public String extractYoutubeId(String url) throws MalformedURLException {
        String id = null;
        URL url2 = new URL(url);
        String query = url2.getQuery();
        // getQuery returns null when the URL has no '?' part, and splitting it then throws a
        // NullPointerException that the caller catches. For the query v=abc123&t=10 the pieces are
        // v=abc123 and t=10.
        String[] param = query.split("&");
        for (String row : param) {
            String[] param1 = row.split("=");
            // A piece of v or v= splits to one element, so param1[1] throws; when v appears more
            // than once the last value wins, and values are used without URL decoding.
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

    public interface OnVideoCategoriesClick {

        void OnItemClickedListener(int position);

        void OnLikedClickedListener(int position);

        void OnShareClickedListener(int position);
    }

    public class VideoCategoriesListVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView riv;
        TextView tvName, tvViewDateCount;
        ExpandableTextView tvDescription;
        TextView tvWebUrl;
        TextView tvDuration;
        TextView tvLikeCount;
        ImageView ivShare, ivLike;
        LinearLayout llShare;

        VideoCategoriesListVH(@NonNull View itemView) {
            super(itemView);
            riv = itemView.findViewById(R.id.riv);
            tvName = itemView.findViewById(R.id.tvName);
            tvViewDateCount = itemView.findViewById(R.id.tvViewDateCount);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvWebUrl = itemView.findViewById(R.id.tvWebUrl);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            // Thumbnail and title share one handler and both open the item; for sharing, the
            // llShare layout is the click target, not ivShare.
            riv.setOnClickListener(this);
            tvName.setOnClickListener(this);

            tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
            ivLike = itemView.findViewById(R.id.ivLike);
            ivLike.setOnClickListener(this);

            ivShare = itemView.findViewById(R.id.ivShare);
            llShare = itemView.findViewById(R.id.llShare);
            llShare.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.riv:
                case R.id.tvName:
                    listener.OnItemClickedListener(getAdapterPosition());
                    break;
                case R.id.ivLike:
                    listener.OnLikedClickedListener(getAdapterPosition());
                    break;
                case R.id.llShare:
                    listener.OnShareClickedListener(getAdapterPosition());

            }

        }
    }
}
