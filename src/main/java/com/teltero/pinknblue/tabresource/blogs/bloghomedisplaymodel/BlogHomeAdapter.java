/*
 * Renders the blogs home screen as a list of sections, where each model's type picks one of three
 * layouts: a tag row, a search bar or a trending strip. getItemViewType passes the model's type to
 * onCreateViewHolder, which inflates the matching layout and builds a BlogHomeAdapterVH that looks
 * up only that section's views. For the trending section, onBindViewHolder stamps each child model
 * with its row position and hands the list to a nested BlogTrendingAdapter. The constructor stores
 * the activity in a static field that this adapter's click handlers and BlogTrendingAdapter's
 * handlers both call, so an instance must be constructed before any of those clicks arrive.
 */
package com.teltero.pinknblue.tabresource.blogs.bloghomedisplaymodel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.tabresource.blogs.BlogHomeType;
import com.teltero.pinknblue.tabresource.blogs.BlogsActivity;

import java.util.ArrayList;

public class BlogHomeAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<BlogHomeDisplayModel> data;
    private JUser jUser;
    /**
     * Static and overwritten by every construction, so all adapters, including the nested trending
     * ones, report to the activity given most recently.
     */
    public static BlogsActivity blogsActivity;

    public BlogHomeAdapter(Context context, ArrayList<BlogHomeDisplayModel> data, BlogsActivity blogsActivity) {
        this.context = context;
        this.data = data;
        BlogHomeAdapter.blogsActivity = blogsActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v;

        switch (viewType) {
            case BlogHomeType.BLOG_HOME_TAG:
                v = LayoutInflater.from(context).inflate(
                        R.layout.adapter_video_home_rv_tag, parent, false);
                vh = new BlogHomeAdapterVH(v, viewType);
                break;

            case BlogHomeType.BLOG_HOME_SEARCH:
                v = LayoutInflater.from(context).inflate(
                        R.layout.adapter_blog_home_search, parent, false);
                vh = new BlogHomeAdapterVH(v, viewType);
                break;

            case BlogHomeType.BLOG_HOME_TRENDING:
                v = LayoutInflater.from(context).inflate(
                        R.layout.adapter_video_home_trending, parent, false);
                vh = new BlogHomeAdapterVH(v, viewType);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BlogHomeAdapterVH) {
            BlogHomeDisplayModel dm = data.get(position);
            // A fresh layout manager is built on each bind because a LayoutManager can be attached
            // to only one RecyclerView, and recycled holders are bound again.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);

            // Tag and search rows need no per-position binding, because the holder constructor
            // already looked up their views and wired the search click.
            switch (data.get(position).getType()) {
                case BlogHomeType.BLOG_HOME_TAG:
                    break;

                case BlogHomeType.BLOG_HOME_SEARCH:
                    break;

                case BlogHomeType.BLOG_HOME_TRENDING:
                    ((BlogHomeAdapterVH) holder).rvBlogTrending.setLayoutManager(layoutManager);
                    ((BlogHomeAdapterVH) holder).rvBlogTrending.setHasFixedSize(true);
                    ((BlogHomeAdapterVH) holder).tvSeeAll.setVisibility(View.VISIBLE);

                    // This loop is skipped when the trending list is null. Each child records its
                    // parent row index so the callbacks can locate the row again.
                    if (dm.getDataTrending() != null)
                        for (BlogTrendingModel model : dm.getDataTrending()) {
                            model.setMainPosition(position);
                        }
                    // The strip is filled and its "see all" area shown only when the trending list
                    // has at least one item. For a list of 3 items in row 2, each item now carries
                    // mainPosition 2.
                    if(dm!=null)
                        if(dm.getDataTrending()!=null)
                            if (dm.getDataTrending().size()>0) {
                                ((BlogHomeAdapterVH) holder).llSeeAll.setVisibility(View.VISIBLE);
                                // The cast requires the context passed to the constructor to be an
                                // Activity, or this line throws ClassCastException.
                                BlogTrendingAdapter adapter = new BlogTrendingAdapter((Activity) context, dm.getDataTrending());
                                ((BlogHomeAdapterVH) holder).rvBlogTrending.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                    break;
            }

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own type becomes the view type, so onCreateViewHolder and the holder
        // constructor receive the same value that onBindViewHolder switches on.
        return data.get(position).getType();
    }

    public class BlogHomeAdapterVH extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llSearch;
        RecyclerView rvTag;
        LinearLayout llSeeAll;
        TextView tvSeeAll;
        RecyclerView rvBlogTrending;

        /**
         * i is the view type. Only the views for that number are looked up (0 the tag list, 1 the
         * search bar, 2 the trending strip), so fields for other sections stay null.
         */
        public BlogHomeAdapterVH(View view, int i) {
            super(view);
            this.view = view;

            switch (i) {
                case 0:
                    rvTag = (RecyclerView) view.findViewById(R.id.rvTag);
                    break;

                case 1:
                    llSearch = (LinearLayout) view.findViewById(R.id.llSearch);
                    llSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            blogsActivity.onBlogSearchClicked();
                        }
                    });
                    break;

                case 2:
                    llSeeAll = (LinearLayout) view.findViewById(R.id.llSeeAll);
                    tvSeeAll = (TextView) view.findViewById(R.id.tvSeeAll);
                    rvBlogTrending = (RecyclerView) view.findViewById(R.id.rvVideoTrending);

                    tvSeeAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            blogsActivity.onBlogTrendingClicked();
                        }
                    });

                    break;

            }
        }
    }

    /**
     * Declares the two section-level callbacks that the search bar and "see all" clicks invoke on
     * the activity.
     */
    public interface onBlogHomeItemClickListener {
        void onBlogSearchClicked();

        void onBlogTrendingClicked();
    }
}
