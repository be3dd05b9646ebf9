/*
 * Shows the home screen's row of trending blog cards, which may end in a see-all cell. Each
 * DisplayTrendingBlogModel's type picks the layout: 0 for a blog card, 1 for see-all. The holder
 * looks up the matching views. onBindViewHolder colours the title from Constants arrays by
 * position, picks a card background, loads a rounded image and sets a right margin on the last
 * card in short lists. Taps are throttled per holder and forwarded to the static
 * HomeParentAdapter.newHomeFragment, either as a see-all tap or with the blog's id, website URL
 * and name.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.annotation.SuppressLint;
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
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayTrendingBlogModel;

import java.util.ArrayList;

public class TrendingBlogAdapter extends RecyclerView.Adapter<TrendingBlogAdapter.TrendingBlogAdapterVH> {

    Activity activity;
    private ArrayList<DisplayTrendingBlogModel> data;
    /**
     * Created once per adapter and reused for every image load in onBindViewHolder.
     */
    GlideImageUtils glideImageUtils;

    /**
     * Describes the blog tap callbacks; the holder calls methods of these names on
     * HomeParentAdapter.newHomeFragment.
     */
    public interface OnTrendingBlogItemClickListener {
        void onTrendingBlogItemClicked(int position,String id,String weburl,String blogname);

        void onTrendingBlogSeeAllItemClicked(int position);
    }

    /**
     * The constructor is package-private, so only code in this package can build the adapter. The
     * list is kept by reference and read on every bind and tap.
     */
    TrendingBlogAdapter(Activity activity, ArrayList<DisplayTrendingBlogModel> data) {
        this.activity = activity;
        this.data = data;
        glideImageUtils=new GlideImageUtils();
    }

    @Override
    public TrendingBlogAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a blog card and type 1 inflates the see-all cell.
        switch (viewType) {
            case 0: {
                View convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_home_blog, parent, false);
                return new TrendingBlogAdapterVH(convertView, viewType);
            }

            case 1: {
                View convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_blog_see_all, parent, false);
                return new TrendingBlogAdapterVH(convertView, viewType);
            }

        }
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull TrendingBlogAdapterVH holder, final int position) {
        DisplayTrendingBlogModel trendingBlogModel = data.get(position);

        if (trendingBlogModel.getType() == 0) {
            holder.blogTitleTxt.setText(trendingBlogModel.getName());
            // Colours are indexed by adapter position, so BLOG_TEXT_ARRAY and BLOG_BG_ARRAY need
            // at least one entry per blog card shown. Each entry must be a string that
            // Color.parseColor accepts, such as "#RRGGBB".
            holder.blogTitleTxt.setTextColor(Color.parseColor(Constants.BLOG_TEXT_ARRAY[position]));
            Utility.setBgColor(holder.blogTitleLinLay, Color.parseColor(Constants.BLOG_BG_ARRAY[position]));
            // Picks the card background. When the last item is the see-all cell (type 1), the card
            // just before it gets custom_blog_last_bg and every other card gets shadow_bg_frame.
            // With five items ending in see-all, position 3 gets the special background. Every
            // branch sets a background, so a recycled view always gets one for its new position.
            if (data.get(data.size() - 1) != null) {
                if (1 == data.get(data.size() - 1).getType()) {
                    if (data.size() - 2 == position) {
                        int version = Build.VERSION.SDK_INT;
                        // setBackground exists only from API 16, so older devices use the
                        // deprecated setBackgroundDrawable with the same drawable.
                        if (version < 16) {
                            //noinspection deprecation
                            holder.parentBgBlogLinLay.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.custom_blog_last_bg));
                        } else {
                            holder.parentBgBlogLinLay.setBackground(ContextCompat.getDrawable(activity, R.drawable.custom_blog_last_bg));
                        }
                    } else {
                        int version = Build.VERSION.SDK_INT;
                        if (version < 16) {
                            //noinspection deprecation
                            holder.parentBgBlogLinLay.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                        } else {
                            holder.parentBgBlogLinLay.setBackground(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                        }
                    }

                } else {
                    int version = Build.VERSION.SDK_INT;
                    if (version < 16) {
                        //noinspection deprecation
                        holder.parentBgBlogLinLay.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                    } else {
                        holder.parentBgBlogLinLay.setBackground(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                    }
                }
            } else {
                int version = Build.VERSION.SDK_INT;
                if (version < 16) {
                    //noinspection deprecation
                    holder.parentBgBlogLinLay.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                } else {
                    holder.parentBgBlogLinLay.setBackground(ContextCompat.getDrawable(activity, R.drawable.shadow_bg_frame));
                }
            }
            // getBlogImage must be non-null. A blank or whitespace-only URL shows the placeholder
            // instead of loading an image. A loaded image has only its two top corners rounded, by
            // 15.
            if (trendingBlogModel.getBlogImage().trim().length() > 0) {
                glideImageUtils.setImageRoundedCornerImage(activity, holder.blogImageVw, trendingBlogModel.getBlogImage(),R.drawable.ic_no_image_available_moment, 15, 15, 0, 0);
            } else {
                glideImageUtils.setDefaultImage(holder.blogImageVw,R.drawable.ic_no_image_available_moment);
            }
            // For lists of 3 to 10 items, the last item gets a 20-pixel right margin, with its
            // layout params replaced by wrap-content ones. This sits inside the type 0 branch, so
            // it applies only when the last item is a blog card, not a see-all cell.
            if(data.size()>2 && data.size()<11) {
                if (position == data.size() - 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 20, 0);
                    holder.llMainBlog.setLayoutParams(layoutParams);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The superclass result is discarded; the model's type picks the layout.
        super.getItemViewType(position);
        return data.get(position).getType();
    }

    public class TrendingBlogAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView blogTitleTxt;
        LinearLayout parentBgBlogLinLay,llMainBlog;
        SimpleDraweeView blogImageVw;
        LinearLayout blogTitleLinLay;
        /**
         * This is kept per holder, so the throttle applies only to taps on this one cell.
         */
        private long mLastClickTime = 0;
        LinearLayout llSeeAll;

        TrendingBlogAdapterVH(View itemView, int viewType) {
            super(itemView);
            // Blog cards listen on the whole item view. Any non-zero type is treated as see-all
            // and listens only on llSeeAll, which lets onClick tell the two apart by view id.
            switch (viewType) {
                case 0:
                    blogTitleTxt= itemView.findViewById(R.id.blogTitleTxt);
                    parentBgBlogLinLay=itemView.findViewById(R.id.parentBgBlogLinLay);
                    blogImageVw= itemView.findViewById(R.id.blogImageVw);
                    llMainBlog=itemView.findViewById(R.id.llMainBlog);
                    blogTitleLinLay=itemView.findViewById(R.id.blogTitleLinLay);
                    itemView.setOnClickListener(this);
                    break;

                default:
                    llSeeAll=itemView.findViewById(R.id.llSeeAll);
                    llSeeAll.setOnClickListener(this);
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            // Taps that come less than 2000 ms after the last accepted one on this holder are
            // dropped.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            // A tap on llSeeAll reports only the position. Any other view is a blog card and
            // reports the position, the model's id converted to a string, its website URL and its
            // name, all read at tap time.
            switch (view.getId()) {
                case R.id.llSeeAll:
                    HomeParentAdapter.newHomeFragment.onTrendingBlogSeeAllItemClicked(getAdapterPosition());
                    break;
                    default:
                        HomeParentAdapter.newHomeFragment.onTrendingBlogItemClicked(getAdapterPosition(),
                                data.get(getAdapterPosition()).getId()+"",
                                data.get(getAdapterPosition()).getWebsiteUrl(),
                                data.get(getAdapterPosition()).getName());
                        break;

            }


        }
    }
}
