/*
 * Shows blog categories as rounded, coloured chips in a RecyclerView and reports taps back to the
 * host. It reads from the same ArrayList the host passes in, so the host adds items and then calls
 * notifyDataSetChanged. Each row takes its background and text colour from Constants arrays chosen
 * by position. Taps go through OnBlogTopItemClick with the row's adapter position.
 */
package com.teltero.pinknblue.tabresource.blogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Constants;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomeblogs.RfTrendingBlogs;

import java.util.ArrayList;

public class BlogWebViewAdapter extends RecyclerView.Adapter<BlogWebViewAdapter.BlogWebViewAdapterVH> {
    private Context context;
    /**
     * The caller's list instance, not a copy; the adapter never changes it.
     */
    private ArrayList<RfTrendingBlogs.CategoryHomeBlog> data;
    OnBlogTopItemClick listener;

    public BlogWebViewAdapter(Context context, ArrayList<RfTrendingBlogs.CategoryHomeBlog> dataCategory, OnBlogTopItemClick listener1) {
        this.context = context;
        this.data = dataCategory;
        listener = listener1;
    }

    @NonNull
    @Override
    public BlogWebViewAdapterVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_itemcategory_web, viewGroup, false);
        return new BlogWebViewAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BlogWebViewAdapterVH blogWebViewAdapterVH, int postion) {

        // A null entry is skipped, so a recycled holder keeps the text and colours it had before.
        RfTrendingBlogs.CategoryHomeBlog model = data.get(postion);
        if (model != null) {
            blogWebViewAdapterVH.tvCategoryTitle.setText(model.getCategoryName());
            // Colours repeat every ten rows; position 13 uses index 3. Both arrays need at least
            // ten valid colour strings, since Color.parseColor throws on a bad one.
            int colorIndex = postion % 10;
            setBgColor(blogWebViewAdapterVH.llMain, Color.parseColor(Constants.BLOG_BG_ARRAY_WEB[colorIndex]),
                    blogWebViewAdapterVH.tvCategoryTitle, Color.parseColor(Constants.BLOG_TEXT_ARRAY_WEB[colorIndex]));
        }
    }


    public void setBgColor(LinearLayout linearLayout, int colorCode, TextView textView, int color) {
        textView.setTextColor(color);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colorCode);
        // The radius is in pixels, so the rounding looks different on different screen densities.
        drawable.setCornerRadius(20);
        linearLayout.setBackgroundDrawable(drawable);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnBlogTopItemClick {
        void onBlogTopItemClicked(int pos);
    }

    public class BlogWebViewAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout llMain;
        TextView tvCategoryTitle;

        public BlogWebViewAdapterVH(@NonNull View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.llMain);
            tvCategoryTitle = itemView.findViewById(R.id.tvCategoryTitle);
            // Only the root layout listens, which is why onClick checks for llMain's id.
            llMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.llMain) {
                // Reports the holder's current position, which the host uses to index its own
                // list.
                listener.onBlogTopItemClicked(getAdapterPosition());
            }

        }
    }


}
