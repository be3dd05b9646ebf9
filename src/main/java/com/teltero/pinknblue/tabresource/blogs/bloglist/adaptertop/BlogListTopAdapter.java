/*
 * Lists blog categories as tappable items, each with a circular image and a name. onBindViewHolder
 * colours the name by the item's flag, splits it onto two lines at its first space and loads an
 * image keyed by the name with its spaces removed. Taps are forwarded as the item's adapter
 * position to the listener given to the constructor.
 */
package com.teltero.pinknblue.tabresource.blogs.bloglist.adaptertop;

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
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomeblogs.RfTrendingBlogs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BlogListTopAdapter extends RecyclerView.Adapter<BlogListTopAdapter.BlogListTopAdapterVH> {

    private ArrayList<RfTrendingBlogs.CategoryHomeBlog> data;
    private Context context;
    /**
     * Receives clicks from this adapter's items.
     */
    OnBlogTopItemClick listener;

    public BlogListTopAdapter(Context context, ArrayList<RfTrendingBlogs.CategoryHomeBlog> data, OnBlogTopItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public BlogListTopAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_category_blog_top, parent, false);
        return new BlogListTopAdapterVH(v);
    }

    @Override
    public void onBindViewHolder(BlogListTopAdapterVH holder, int position) {
        RfTrendingBlogs.CategoryHomeBlog item = data.get(position);
        // The flag picks between the primary dark colour and grey. Both branches set a colour, so
        // a recycled view always matches its current item.
        if (item.isColor())
            holder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        else
            holder.tvName.setTextColor(context.getResources().getColor(android.R.color.darker_gray));

        // Only the first space becomes a line break, so "Baby Care Tips" shows "Baby" on one line
        // and "Care Tips" on the next. A single-word name is shown unchanged.
        if (item.getCategoryName().contains(" "))
            holder.tvName.setText(item.getCategoryName().replaceFirst(" ", "\n"));
        else
            holder.tvName.setText(item.getCategoryName());

        // The image key drops every space ("Baby Care Tips" becomes "BabyCareTips").
        // DiskCacheStrategy.ALL makes Glide cache both the source and the resized image on disk.
        Glide.with(context)
                .load(JUtils.getCategoryImagesBlog(item.getCategoryName().replace(" ", "")))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.civ);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class BlogListTopAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView civ;
        TextView tvName;

        public BlogListTopAdapterVH(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            civ = (CircleImageView) view.findViewById(R.id.civ);

            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The listener receives the holder's current adapter position rather than the position
            // at bind time, so it stays correct after items shift.
            listener.onBlogTopItemClicked(getAdapterPosition());
        }
    }

    public interface OnBlogTopItemClick {
        void onBlogTopItemClicked(int position);
    }
}
