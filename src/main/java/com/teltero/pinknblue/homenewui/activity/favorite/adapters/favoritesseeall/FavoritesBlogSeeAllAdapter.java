/*
 * Lists favorited blog posts on a see-all screen, one card per RfFaBlogList.DatumFaBlogModel.
 * Binding copies the title and category text and the view and like counts, formatted with
 * suffixes, from each model. The holder forwards taps on the row, the like icon and the share icon
 * to the listener given to the constructor, each with the adapter position read at tap time.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.servermanager.responsemodel.fabloglist.RfFaBlogList;

import java.util.ArrayList;

public class FavoritesBlogSeeAllAdapter extends RecyclerView.Adapter<FavoritesBlogSeeAllAdapter.FaBlogSeeAllAdapterVH> {

    public interface OnFaBlogItemClickListener {

        void onBlogItemClickListener(int position);
        void onBlogLikeItemClicked(int position);
        void onShareLikeItemClicked(int position);

    }

    private Context context;
    private OnFaBlogItemClickListener listener;
    /**
     * List held by reference, not copied. After changing it the caller has to notify the adapter
     * before the rows update.
     */
    private ArrayList<RfFaBlogList.DatumFaBlogModel> data;

    public FavoritesBlogSeeAllAdapter(Context context,
                                      ArrayList<RfFaBlogList.DatumFaBlogModel> data,
                                      OnFaBlogItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public FaBlogSeeAllAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_fav_blog_see_all, parent, false);
        FaBlogSeeAllAdapterVH holder = new FaBlogSeeAllAdapterVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FaBlogSeeAllAdapterVH holder, int position) {
        // Title and category text are trimmed before display. Both getters must return non-null
        // text, because trim is called on them directly.
        RfFaBlogList.DatumFaBlogModel datum = data.get(position);
        holder.blogTitleTxt.setText(datum.getName().trim());
        holder.categoryNameTxt.setText(datum.getAllCategory().trim());
        // Both counts are formatted by the model's own suffix helpers, which receive its raw
        // noOfViews and noOfLikes fields.
        holder.blogViewCountTxt.setText(datum.getViewCountsWithSuffix(datum.noOfViews));
        holder.favBlogCountTxt.setText(datum.getLikeCountsWithSuffix(datum.noOfLikes));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class FaBlogSeeAllAdapterVH extends RecyclerView.ViewHolder {

        TextView blogTitleTxt,categoryNameTxt,favBlogCountTxt,blogViewCountTxt;
        ImageView blogShareImg,favoritesImg;
        FaBlogSeeAllAdapterVH(View itemView) {
            super(itemView);

            blogTitleTxt = itemView.findViewById(R.id.blogTitleTxt);
            categoryNameTxt = itemView.findViewById(R.id.categoryNameTxt);
            favBlogCountTxt = itemView.findViewById(R.id.favBlogCountTxt);
            blogShareImg = itemView.findViewById(R.id.blogShareImg);
            blogViewCountTxt = itemView.findViewById(R.id.blogViewCountTxt);
            favoritesImg = itemView.findViewById(R.id.favoritesImg);

            // Listeners are set once per holder, not on every bind. getAdapterPosition at tap time
            // gives the row's current position, and a null listener turns every tap into a no-op.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onBlogItemClickListener(getAdapterPosition());
            });

            favoritesImg.setOnClickListener(v -> {
                if (listener != null)
                    listener.onBlogLikeItemClicked(getAdapterPosition());
            });

            blogShareImg.setOnClickListener(v -> {
                if (listener != null)
                    listener.onShareLikeItemClicked(getAdapterPosition());
            });
        }
    }
}
