/*
 * Turns a list of suggestion items into RecyclerView rows that show a title and a thumbnail chosen
 * by the item's type, and reports row taps to a listener as adapter positions. Video items get a
 * play icon and a YouTube thumbnail loaded through Glide. Other items get a category image through
 * Picasso. The adapter reads the caller's list directly, so the owner must notify it after
 * changing that list.
 */
package com.teltero.pinknblue.homenewui.activity.expertsuggestion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.RoundedImageViewCategory;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoBlogExpertSuggestion;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.util.ArrayList;

public class ExpertSuggestionBottomAdapter extends RecyclerView.Adapter<ExpertSuggestionBottomAdapter.ExpertSuggestionBottomAdapterVH> {
    ArrayList<DisplayVideoBlogExpertSuggestion> data;
    onVideoBlogExpertSuggestionClick listener;

    JUser jUser;
    private Context context;

    /**
     * The list reference is kept, not copied, so binding and getItemCount see the caller's later
     * edits to it.
     */
    public ExpertSuggestionBottomAdapter(Context context, ArrayList<DisplayVideoBlogExpertSuggestion> data, onVideoBlogExpertSuggestionClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;

        jUser = JUser.getInstance(context);
    }

    @Override
    public ExpertSuggestionBottomAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_video_blog_expert_suggestion_details, parent, false);
        return new ExpertSuggestionBottomAdapterVH(v);
    }

    @Override
    public void onBindViewHolder(ExpertSuggestionBottomAdapterVH holder, int position) {
        DisplayVideoBlogExpertSuggestion item = data.get(position);

        holder.tvVideoBlogTitle.setText(item.getName());

        // TextUtils.equals accepts null, so an item with a null or differently cased type falls
        // through to the category-image branch.
        if ((TextUtils.equals("VIDEO", item.getType()))) {
            holder.ivPlay.setVisibility(View.VISIBLE);
            try {
                // The thumbnail address is built from the id returned by Utility.extractYoutubeId.
                // If that call throws MalformedURLException, no load starts and a recycled image
                // view keeps its previous picture.
                String imgUrl = "http://img.youtube.com/vi/" + Utility.extractYoutubeId(item.getUrl()) + "/mqdefault.jpg";

                // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk,
                // so rebinding the same row avoids another download.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter();

                Glide.with(context).load(imgUrl).apply(options).into(holder.ivVideoBlog);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        } else {
            // Spaces are stripped from the category name before the lookup, for example "Baby
            // Care" becomes "BabyCare". The placeholder shows while loading, and the error
            // drawable shows if the load fails.
            Picasso.with(context.getApplicationContext())
                    .load(JUtils.getTrendingImagesBlog(item.getCategoryName().replace(" ", "")))
                    .placeholder(R.drawable.ic_no_image_available_moment)
                    .error(R.drawable.ic_no_image_available_moment)
                    .into(holder.ivVideoBlog);

            // The play icon is hidden explicitly because a recycled holder may still show it from
            // an earlier video row.
            holder.ivPlay.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ExpertSuggestionBottomAdapterVH extends RecyclerView.ViewHolder {
        RoundedImageViewCategory ivVideoBlog;
        ImageView ivPlay;
        TextView tvVideoBlogTitle;

        public ExpertSuggestionBottomAdapterVH(View itemView) {
            super(itemView);

            ivVideoBlog = (RoundedImageViewCategory) itemView.findViewById(R.id.ivVideoBlog);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            tvVideoBlogTitle = itemView.findViewById(R.id.tvVideoBlogTitle);

            // The listener is attached once per holder. getAdapterPosition is read at tap time, so
            // it gives the row's current position, or RecyclerView.NO_POSITION if the item has
            // been removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnVideoBlogExpertSuggestionClicked(getAdapterPosition());
                }
            });
        }
    }

    public interface onVideoBlogExpertSuggestionClick {
        void OnVideoBlogExpertSuggestionClicked(int pos);
    }
}
