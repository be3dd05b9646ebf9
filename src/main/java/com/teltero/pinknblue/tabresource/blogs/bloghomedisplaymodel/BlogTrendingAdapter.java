/*
 * Binds a list of trending blog models into item cards, using one layout for every position. Each
 * bind fills the title, view count and like count, loads a category image with Picasso and picks
 * the like icon from the favourite flag. Clicks on the image, the like icon and the share area go
 * to BlogHomeAdapter's static activity with two indexes: the parent row that BlogHomeAdapter
 * stored in the model, and this item's own adapter position.
 */
package com.teltero.pinknblue.tabresource.blogs.bloghomedisplaymodel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BlogTrendingAdapter extends RecyclerView.Adapter<BlogTrendingAdapter.BlogTrendingAdapterVH> {

    private Activity activity;
    /**
     * Kept as the same list object the caller passes in, so the mainPosition values
     * BlogHomeAdapter sets on these models are the ones read in the click handlers.
     */
    private ArrayList<BlogTrendingModel> data;

    public BlogTrendingAdapter(Activity activity, ArrayList<BlogTrendingModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public BlogTrendingAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.adapter_item_blog_tranding, parent, false);
        return new BlogTrendingAdapterVH(v);
    }

    @Override
    public void onBindViewHolder(BlogTrendingAdapterVH holder, int position) {
        BlogTrendingModel btm = data.get(position);
        holder.tvName.setText(btm.getName());
        holder.tvViewDateCount.setText(btm.getViewCount());
        holder.tvLikeCount.setText(btm.getLikeCount());

        // The image key is the first category with all spaces removed, so "Baby Care" becomes
        // "BabyCare" before JUtils builds the address. The category list must hold at least one
        // entry. A failed load shows the placeholder drawable instead.
        Picasso.with(activity.getApplicationContext())
                .load(JUtils.getTrendingImagesBlog(btm.getCategory().get(0).replace(" ", "")))
                .error(R.drawable.ic_no_image_available_moment).into(holder.riv);


        // The icon is set in both branches so a recycled holder never keeps the previous item's
        // like state.
        if(btm.isFavourite())
            holder.ivLike.setImageResource(R.drawable.ic_like_pink_svg);
        else
            holder.ivLike.setImageResource(R.drawable.ic_video_like);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class BlogTrendingAdapterVH extends RecyclerView.ViewHolder {
        SimpleDraweeView riv;
        ImageView ivLike;
        TextView tvName;
        TextView tvDuration;
        TextView tvViewDateCount;
        TextView tvLikeCount;
        LinearLayout llShare;

        public BlogTrendingAdapterVH(View view) {
            super(view);

            llShare = (LinearLayout) view.findViewById(R.id.llShare);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDuration = (TextView) view.findViewById(R.id.tvDuration);
            tvViewDateCount = (TextView) view.findViewById(R.id.tvViewDateCount);
            tvLikeCount = (TextView) view.findViewById(R.id.tvLikeCount);
            riv = (SimpleDraweeView) view.findViewById(R.id.riv);
            ivLike = (ImageView) view.findViewById(R.id.ivLike);

            riv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reports the parent row (mainPosition) and the item's index
                    // inside the strip, which together let the activity locate the tapped blog in
                    // the home data.
                    BlogHomeAdapter.blogsActivity.OnBlogToClick(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition());
                }
            });

            ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlogHomeAdapter.blogsActivity.OnBlogToLikeClick(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition());
                }
            });

            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlogHomeAdapter.blogsActivity.OnBlogToShareClick(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition());
                }
            });
        }
    }

    public interface onBlogHomeItemClick {
        void OnBlogToClick(int mainPosition, int adapterPosition);

        void OnBlogToLikeClick(int mainPosition, int adapterPosition);

        void OnBlogToShareClick(int mainPosition, int adapterPosition);
    }
}
