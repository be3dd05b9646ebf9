/*
 * Shows a channel's detail screen as one list: the first row is a header with the channel's name,
 * a read-more description and a banner image, and each later row is a video card with name,
 * description, view count, duration, thumbnail and like state. getItemViewType gives position 0
 * type 0 and every other position type 1. onCreateViewHolder inflates the matching layout, and the
 * holder looks up only that layout's views, so onBindViewHolder branches on the type stored in the
 * holder. Taps on back, thumbnail, title, like and share go to the static listener with the row's
 * adapter position.
 */
package com.teltero.pinknblue.tabresource.videos.videochannelsdetails.adapetrdetailsscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.TextUtil;
import com.teltero.pinknblue.Utils.jutil.ExpandableTextView;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.VideoCategoriesListModel;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class VideoDetailsViewAdapter extends RecyclerView.Adapter<VideoDetailsViewAdapter.VideoDetailsViewVH>
{
    private Context context;
    private ArrayList<VideoCategoriesListModel.Data> data;
    /**
     * Static, so each constructor call replaces the listener that the holders of every instance of
     * this adapter report to.
     */
    public static OnItemClickListener listener;


    public VideoDetailsViewAdapter(Context context, ArrayList<VideoCategoriesListModel.Data> data, OnItemClickListener listener)
    {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VideoDetailsViewVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        int type;
        // by default set item as a topView
        // when position is 0 then topView (1st item top view)
        if (viewType == 0)
            type = R.layout.adapter_video_details_top_view_channel;
            // when position is other then 0 then videoList (after 1st item)
        else if (viewType == 1)
            type = R.layout.adapter_video_details_item;
        else
            type = R.layout.adapter_video_details_top_view_channel;

        View view = LayoutInflater.from(context).inflate(type, parent, false);
        // The view type is handed to the holder, which uses it to decide which child views to look
        // up.
        return new VideoDetailsViewVH(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoDetailsViewVH holder, int position)
    {
        // datum is read for every row, but the header branch reads index 0 directly; since only
        // position 0 gets type 0, both refer to the same item there.
        VideoCategoriesListModel.Data  datum = data.get(position);
        if (holder.type == 0)
        {
            holder.tvChannelsName.setText(data.get(0).getName());
            TextUtil.setReadMore(context, holder.tvChannelsDescription, 3, data.get(0).getDescription(), data.get(0).getDescription());

            // The banner URL is used twice: Glide fills ivTopView and keeps both original and
            // transformed images in its disk cache, and the Fresco view sdv receives the same URL
            // through setImageURI.
            Glide.with(context)
                    .load(data.get(0).getTopUrl())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.ivTopView);
            holder.sdv.setImageURI(data.get(0).getTopUrl());
        }

        else if (holder.type == 1)
        {
            holder.tvName.setText(datum.getName());
            holder.tvDescription.setText(datum.getDescription());
            // Prefixing an empty string turns the count into text before it reaches setText.
            holder.tvViewDateCount.setText("" + datum.getView_count());
            holder.tvDuration.setText(datum.getDuration());
            // For YouTube videos a credit line is shown and the thumbnail URL is built from the id
            // in website_url; other videos show the ic_dummy drawable in riv.
            if (datum.isForYouTube())
            {
                holder.tvWebUrl.setText("Powered by You-Tube");
                // A website_url that is not a valid URL makes extractYoutubeId throw; the
                // exception is printed and no thumbnail load is started for this row.
                try
                {
                    String thumbnailImg = "http://img.youtube.com/vi/" + extractYoutubeId(data.get(position).getWebsite_url()) + "/0.jpg";

                    Picasso.with(context.getApplicationContext()).load(thumbnailImg)
                            .placeholder(R.drawable.ic_dummy).error(R.drawable.ic_dummy)
                            .into(holder.riv);
                }
                catch (Exception e)
                { e.printStackTrace(); }
            }
            else
            {
                Picasso.with(context.getApplicationContext()).load(R.drawable.ic_dummy)
                        .placeholder(R.drawable.ic_dummy).error(R.drawable.ic_dummy)
                        .into(holder.riv);
            }
            // The like icon is set on every bind from isFavorite, so a recycled row shows this
            // item's state.
            if (datum.isFavorite())
                holder.ivLike.setImageResource(R.drawable.ic_like_pink_svg);
            else
                holder.ivLike.setImageResource(R.drawable.ic_video_like);
            holder.tvLikeCount.setText("" + datum.getLike_count());
        }
    }

    public String extractYoutubeId(String url) throws MalformedURLException
    {
        String id = null;
        URL youtubeUrl = new URL(url);
        String query = youtubeUrl.getQuery();
        String[] param = query.split("&");
        for (String row : param)
        {
            String[] param1 = row.split("=");
            if (param1[0].equals("v")) id = param1[1];
        }
        return id;
    }

    @Override
    public int getItemCount()
    { return data.size(); }

    @Override
    public int getItemViewType(int position)
    {
        // make TopView when position is 0, otherwise videoItem view
        if (position == 0) return 0;
        else return 1;
    }

    /**
     * Callbacks fired by the holders, each with the adapter position of the tapped row: item
     * (thumbnail or title), back (header), like and share.
     */
    public interface OnItemClickListener
    {
        void OnItemClickedListener(int position);
        void OnBackClickedListener(int position);
        void OnLikedClickedListener(int position);
        void OnShareClickedListener(int position);
    }

    public class VideoDetailsViewVH extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /**
         * View type given at creation; only the fields for that type are looked up, and the rest
         * stay null.
         */
        int type;
        SimpleDraweeView sdv;
        ImageButton ibBack;
        ImageView ivTopView;
        TextView tvChannelsName, tvChannelsDescription;

        SimpleDraweeView riv;
        TextView tvName, tvViewDateCount, tvDuration;
        ExpandableTextView tvDescription;
        TextView tvWebUrl, tvLikeCount;

        ImageView ivLike, ivShare;
        LinearLayout llShare;

        VideoDetailsViewVH(View itemView, int type)
        {
            super(itemView);
            this.type = type;

            if (type == 0)
            {
                ibBack = itemView.findViewById(R.id.ibBack);
                sdv = itemView.findViewById(R.id.sdv);
                ivTopView = itemView.findViewById(R.id.ivTopView);
                tvChannelsName = itemView.findViewById(R.id.tvChannelsName);
                tvChannelsDescription = itemView.findViewById(R.id.tvChannelsDescription);
                // In the header only the back button gets a click listener.
                ibBack.setOnClickListener(this);
            }

            else if (type == 1)
            {
                riv = itemView.findViewById(R.id.riv);
                tvName = itemView.findViewById(R.id.tvName);
                tvViewDateCount = itemView.findViewById(R.id.tvViewDateCount);
                tvDescription = itemView.findViewById(R.id.tvDescription);
                tvWebUrl = itemView.findViewById(R.id.tvWebUrl);
                tvDuration = itemView.findViewById(R.id.tvDuration);
                riv.setOnClickListener(this);
                tvName.setOnClickListener(this);

                tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
                ivLike = itemView.findViewById(R.id.ivLike);
                ivLike.setOnClickListener(this);
                ivShare = itemView.findViewById(R.id.ivShare);
                llShare = itemView.findViewById(R.id.llShare);
                // Share taps come from the llShare container; ivShare is looked up but gets no
                // listener.
                llShare.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v)
        {
            // Thumbnail and title share one case, so both open the item. The position is read with
            // getAdapterPosition at tap time, so it follows later inserts or removals.
            switch (v.getId())
            {
                case R.id.riv:
                case R.id.tvName:
                    listener.OnItemClickedListener(getAdapterPosition());
                    break;

                case R.id.ibBack:
                    listener.OnBackClickedListener(getAdapterPosition());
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
