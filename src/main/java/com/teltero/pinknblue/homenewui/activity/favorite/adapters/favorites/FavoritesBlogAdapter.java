/*
 * Feeds a horizontal strip of favourite blogs, where type 0 entries are blog cards and a type 1
 * entry is a trailing "see all" tile. Each card takes its title colours from constant colour
 * tables indexed by the card's position. Its frame drawable depends on whether it sits just before
 * a see-all tile, and its image loads through the image helper or falls back to a placeholder.
 * Clicks go to the activity held statically by FavoritesAdapter, together with the outer row index
 * stored in each model.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Constants;
import com.teltero.pinknblue.Utils.GlideImageUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesBlogModel;

import java.util.ArrayList;

public class FavoritesBlogAdapter extends RecyclerView.Adapter<FavoritesBlogAdapter.BlogAdapterVH> {

    private Activity activity;
    private ArrayList<DisplayFavoritesBlogModel> data;
    GlideImageUtils glideImageUtils;

    /**
     * Package-private, so only code in this package, such as FavoritesAdapter, can construct it.
     */
    FavoritesBlogAdapter(Activity activity, ArrayList<DisplayFavoritesBlogModel> data) {

        this.activity = activity;
        this.data = data;
        glideImageUtils = new GlideImageUtils();
    }

    public interface OnBlogFavoritesItemClickListener {
        void onFavoritesBlogItemClicked(int position, String id,int mainPosition);
        void onFavoritesBlogSeeAllItemClicked(int position);
    }

    @Override
    public BlogAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        BlogAdapterVH blogAdapterVH = null;
        View view;
        // The view type is the model's own type (see getItemViewType), so only 0 and 1 are
        // inflated.
        switch (viewType) {

            // blog item
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_home_blog, parent, false);
                blogAdapterVH = new BlogAdapterVH(view, viewType);
                break;

            // "see all" item
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_blog_see_all, parent, false);
                blogAdapterVH = new BlogAdapterVH(view, viewType);
                break;
        }

        return blogAdapterVH;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(BlogAdapterVH holder, int position) {

        DisplayFavoritesBlogModel blogDispModel = data.get(position);

        if (blogDispModel.getType() == 0) {
            holder.blogTitleTxt.setText(blogDispModel.getName());
            // The position indexes the colour tables directly, so they must hold at least as many
            // entries as the strip has positions. Each entry must also be a colour string that
            // Color.parseColor accepts.
            holder.blogTitleTxt.setTextColor(Color.parseColor(Constants.BLOG_TEXT_ARRAY[position]));

            Utility.setBgColor(holder.blogTitleLinLay,Color.parseColor(Constants.BLOG_BG_ARRAY[position]));

            int version = Build.VERSION.SDK_INT;
            // When the strip ends with a see-all tile, the card just before it gets the end frame.
            // For example, five entries whose last is see-all give position 3 the end frame and
            // positions 0 to 2 the shadow frame. Without a trailing see-all tile, every card uses
            // the shadow frame.
            if (data.get(data.size() - 1) != null && 1 == data.get(data.size() - 1).getType()) {
                if (data.size() - 2 == position) {
                    // setBackground exists only from API 16, so older devices use the deprecated
                    // setBackgroundDrawable.
                    if (version < 16) {
                        holder.parentBgBlogLinLay.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.custom_blog_last_bg));
                    } else {
                        holder.parentBgBlogLinLay.setBackground(ContextCompat.getDrawable(activity, R.drawable.custom_blog_last_bg));
                    }
                } else {
                    if (version < 16) {
                        holder.parentBgBlogLinLay.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                    } else {
                        holder.parentBgBlogLinLay.setBackground(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                    }
                }
            } else {
                if (version < 16) {
                    holder.parentBgBlogLinLay.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                } else {
                    holder.parentBgBlogLinLay.setBackground(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                }
            }

            // getImage must not be null here. A blank or whitespace-only path shows the
            // placeholder instead of attempting a load.
            if (blogDispModel.getImage().trim().length() > 0) {
                glideImageUtils.setImageRoundedCornerImage(activity, holder.blogImageVw, blogDispModel.getImage(),R.drawable.ic_no_image_available_moment, 15, 15, 0, 0);
            } else {
                glideImageUtils.setDefaultImage(holder.blogImageVw, R.drawable.ic_no_image_available_moment);
            }
            // With 3 to 10 entries, a blog card in the final slot gets a right margin of 20
            // pixels. This can happen only when no see-all tile ends the list; for example, six
            // blog entries give the margin to position 5.
            if (data.size() > 2 && data.size() < 11) {
                if (position == data.size() - 1) {

                    LinearLayout.LayoutParams lpfile = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpfile.setMargins(0, 0, 20, 0);
                    holder.llMainBlog.setLayoutParams(lpfile);

                }
            }

        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class BlogAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView blogTitleTxt;
        LinearLayout parentBgBlogLinLay, llSeeAll, llMainBlog, blogTitleLinLay;
        SimpleDraweeView blogImageVw;

        BlogAdapterVH(View itemView, int viewType) {
            super(itemView);
            // Only the views of the inflated layout are looked up. A see-all holder keeps the card
            // fields null, which is why binding checks the type first.
            if (viewType == 0) {
                blogTitleTxt = (TextView) itemView.findViewById(R.id.blogTitleTxt);
                parentBgBlogLinLay = (LinearLayout) itemView.findViewById(R.id.parentBgBlogLinLay);
                blogImageVw = (SimpleDraweeView) itemView.findViewById(R.id.blogImageVw);
                llMainBlog = (LinearLayout) itemView.findViewById(R.id.llMainBlog);
                blogTitleLinLay = (LinearLayout) itemView.findViewById(R.id.blogTitleLinLay);
                itemView.setOnClickListener(this);
            } else {
                llSeeAll = (LinearLayout) itemView.findViewById(R.id.llSeeAll);
                llSeeAll.setOnClickListener(this);
            }
        }


        @Override
        public void onClick(View v) {
            // A see-all click is identified by its tile's id. Every other click comes from the
            // whole card, and that click passes the blog id and the outer row index
            // FavoritesAdapter stored in the model.
            switch (v.getId()) {
                case R.id.llSeeAll:
                    FavoritesAdapter.favoritesActivity.onFavoritesBlogSeeAllItemClicked(getAdapterPosition());
                    break;
                default:
                    FavoritesAdapter.favoritesActivity.onFavoritesBlogItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getId(),data.get(getAdapterPosition()).getMainPosition());

                    break;
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Returning the model's type makes see-all tiles and blog cards use separate holders and
        // layouts.
        return data.get(position).getType();
    }

}
