/*
 * Lists blog entries as two kinds of row, chosen by each model's type: 0 is a blog card with a
 * title, colored background and image, and 1 is a "see all" tile. Card colors come from
 * Constants.BLOG_TEXT_ARRAY and BLOG_BG_ARRAY, indexed by list position. When the list ends with a
 * tile, the card just before it gets a different background drawable. Clicks on either kind are
 * throttled per holder and sent to HomeParentAdapter.newHomeFragment: a card sends its id, website
 * URL and name, and the tile sends its category id and name.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Constants;
import com.teltero.pinknblue.Utils.GlideImageUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.fragment.model.BlogDataModel;

import java.util.ArrayList;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.BlogAdapterVH> {
    private ArrayList<BlogDataModel> data;
    Activity activity;
    private GlideImageUtils glideImageUtils;

    /**
     * The list is kept by reference and read again on every bind and every click, so later changes
     * to it show up in both.
     */
    BlogAdapter(Activity activity, ArrayList<BlogDataModel> data) {
        this.activity = activity;
        this.data = data;
        glideImageUtils = new GlideImageUtils();
    }

    @NonNull
    @Override
    public BlogAdapterVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // The view type from getItemViewType picks the layout. It is also passed to the holder,
        // which then looks up only the views that layout contains.
        switch (i) {
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_home_blog, viewGroup, false);
                return new BlogAdapterVH(view,i);
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_blog_see_all, viewGroup, false);
                return new BlogAdapterVH(view,i);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BlogAdapterVH viewHolder, int position) {
     BlogDataModel model =  data.get(position);
        if(model.getType()==0) {
            viewHolder.blogTitleTxt.setText(model.getName());
            // Colors are picked by position, so the card at index N takes entry N of both arrays.
            // Each array needs an entry for every position that holds a card.
            viewHolder.blogTitleTxt.setTextColor(Color.parseColor(Constants.BLOG_TEXT_ARRAY[position]));
            Utility.setBgColor(viewHolder.blogTitleLinLay, Color.parseColor(Constants.BLOG_BG_ARRAY[position]));
            final int sdk = Build.VERSION.SDK_INT;
            // Only when the last item is a tile (type 1) does the card at size - 2, right before
            // it, get custom_blog_last_bg; every other card gets shadow_bg_frame. For example,
            // with 5 items and a tile at index 4, the card at index 3 gets the special background.
            // Because one of the two backgrounds is set on every bind, a recycled holder never
            // keeps the other one.
            if (data.get(data.size() - 1) != null && 1 == data.get(data.size() - 1).getType()) {
                if ((data.size() - 2 == position)) {
                    // setBackground exists only from API 16 (JELLY_BEAN), so older devices fall
                    // back to setBackgroundDrawable.
                    if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                        viewHolder.parentBgBlogLinLay.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.custom_blog_last_bg));
                    } else {
                        viewHolder.parentBgBlogLinLay.setBackground(ContextCompat.getDrawable(activity, R.drawable.custom_blog_last_bg));
                    }
                } else {
                    if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                        viewHolder.parentBgBlogLinLay.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                    } else {
                        viewHolder.parentBgBlogLinLay.setBackground(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                    }
                }
            } else {
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    viewHolder.parentBgBlogLinLay.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                } else {
                    viewHolder.parentBgBlogLinLay.setBackground(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                }
            }
            // An image path that is empty or only whitespace shows the placeholder drawable. Any
            // other path is loaded through GlideImageUtils with the corner arguments 15, 15, 0, 0.
            if (model.getImage().trim().length() > 0) {
                glideImageUtils.setImageRoundedCornerImage(activity, viewHolder.blogImageVw, model.getImage(),
                        R.drawable.ic_no_image_available_moment, 15, 15, 0, 0);
            } else {
                glideImageUtils.setDefaultImage(viewHolder.blogImageVw,R.drawable.ic_no_image_available_moment);
            }

            LinearLayout.LayoutParams layoutParams;
            // For lists of 3 to 10 items, a card at the last index gets wrap_content params with a
            // right margin of 20 pixels. This branch runs only when the list ends with a card,
            // because it sits inside the type 0 check.
            if (data.size() > 2 && data.size() < 11){
                if (position == data.size() - 1){
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0,0,20,0);
                    viewHolder.llMainBlog.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The model's type is returned unchanged, and onCreateViewHolder inflates a layout only for
     * types 0 and 1.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        return data.get(position).getType();
    }

    public class BlogAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView blogTitleTxt;
        LinearLayout parentBgBlogLinLay,blogTitleLinLay,llMainBlog;
        SimpleDraweeView blogImageVw;
        LinearLayout llSeeAll;
        /**
         * Each holder has its own timestamp, so the 2000 ms throttle applies per row, not across
         * the whole list.
         */
        private long mLastClickTime = 0;
        /**
         * A card listens on its whole row view, while a tile listens only on llSeeAll; onClick
         * tells the two apart by that view id.
         */
        BlogAdapterVH(View view,int viewType) {
            super(view);
            if (viewType == 0){
                blogTitleTxt = view.findViewById(R.id.blogTitleTxt);
                parentBgBlogLinLay = view.findViewById(R.id.parentBgBlogLinLay);
                blogTitleLinLay = view.findViewById(R.id.blogTitleLinLay);
                blogImageVw = view.findViewById(R.id.blogImageVw);
                llMainBlog = view.findViewById(R.id.llMainBlog);
                view.setOnClickListener(this);
            }else {
                llSeeAll = view.findViewById(R.id.llSeeAll);
                llSeeAll.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // preventing double, using threshold of 2000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Any view other than llSeeAll belongs to a blog card. The card's id is passed as a
            // String by concatenating it with an empty string.
            if (view.getId() != R.id.llSeeAll){
                HomeParentAdapter.newHomeFragment.onBlogItemClicked(getAdapterPosition(), "" +data.get(getAdapterPosition()).getId(), data.get(getAdapterPosition()).getWebsiteUrl(), data.get(getAdapterPosition()).getName());
            }else {
                HomeParentAdapter.newHomeFragment.onBlogSeeAllItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getCategoryId(), data.get(getAdapterPosition()).getCategoryName());
            }
        }
    }
    /**
     * These are the callbacks that BlogAdapterVH.onClick invokes on
     * HomeParentAdapter.newHomeFragment.
     */
    public interface OnBlogItemClickListener{
        void onBlogItemClicked(int position, String blogId, String websiteUrl, String name);
        void onBlogSeeAllItemClicked(int position, String categoryId, String name);
    }
}
