/*
 * Shows favorite forum posts in a RecyclerView where each row is either a forum card or a "see
 * all" tile, chosen by the model's getType value. getItemViewType hands that type to
 * onCreateViewHolder, which inflates the matching layout, and the holder then looks up only the
 * views of that layout. onBindViewHolder fills text and colors for forum cards only. The holder's
 * click handler reads the same data list to report the clicked row to
 * FavoritesAdapter.favoritesActivity.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Constants;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayForum;

import java.util.ArrayList;

public class FavoritesForumAdapter extends RecyclerView.Adapter<FavoritesForumAdapter.FavoritesForumAdapterVH> {

    private Activity activity;
    /**
     * Backing list shared with the view holders; a row's index here is also its adapter position
     * and its index into the forum color arrays.
     */
    private ArrayList<DisplayForum> data;

    /**
     * Click listener to handle click events on the forum list
     */
    public interface onForumItemClickListener {
        /**
         * Receives the adapter position plus the category id, category name and main position read
         * from the clicked row's model.
         */
        void OnForumItemClicked(int position, String categoryId, String categoryName, int mainPosition);

        void OnForumSeeAllItemClicked(int position);
    }

    public FavoritesForumAdapter(Activity activity, ArrayList<DisplayForum> data) {
        this.activity = activity;
        this.data = data;
    }


    @Override
    public FavoritesForumAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // view type 0 is a forum item, 1 is the "see all" item
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_forum, parent, false);
                return new FavoritesForumAdapterVH(view, viewType);
            }
            case 1: {
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all, parent, false);
                return new FavoritesForumAdapterVH(view, viewType);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(FavoritesForumAdapterVH holder, int position) {
        // Only type 0 holders have their text views looked up, so the type is checked before
        // touching them; "see all" rows get no binding.
        DisplayForum model = data.get(position);
        if (model.getType() == 0) {

            holder.tvTitle.setText(model.getTitle());
            holder.tvViewCount.setText(model.getViewCount() + " Views");
            holder.tvAnswer.setText(model.getCommentCount() + " Answers");
            holder.tvUserCreatedBy.setText("By " + model.getCreatedBy());

            // Colors are picked by row position, so row 3 takes entry 3 of FORUM_TEXT_ARRAY for
            // all four texts and entry 3 of FORUM_BG_ARRAY for the background.
            holder.tvTitle.setTextColor(Color.parseColor(Constants.FORUM_TEXT_ARRAY[position]));
            holder.tvViewCount.setTextColor(Color.parseColor(Constants.FORUM_TEXT_ARRAY[position]));
            holder.tvAnswer.setTextColor(Color.parseColor(Constants.FORUM_TEXT_ARRAY[position]));
            holder.tvUserCreatedBy.setTextColor(Color.parseColor(Constants.FORUM_TEXT_ARRAY[position]));

            Utility.setBgColor(holder.llMainForum, Color.parseColor(Constants.FORUM_BG_ARRAY[position]));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The returned type must be 0 or 1 to match a case in onCreateViewHolder.
        return data.get(position).getType();
    }


    /**
     * Non-static so onClick can read the adapter's data list at the clicked position.
     */
    public class FavoritesForumAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle, tvViewCount, tvAnswer, tvUserCreatedBy;
        LinearLayout llMainForum, forumParentLinLay;
        LinearLayout llSeeAll;

        public FavoritesForumAdapterVH(View itemView, int ViewType) {
            super(itemView);
            // Forum rows take clicks on the whole item view, while "see all" rows take them on
            // llSeeAll only, which onClick tells apart by view id.
            if (ViewType == 0) {
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvViewCount = itemView.findViewById(R.id.tvViewCount);
                tvAnswer = itemView.findViewById(R.id.tvAnswer);
                tvUserCreatedBy = itemView.findViewById(R.id.tvUserCreatedBy);

                itemView.setOnClickListener(this);
                forumParentLinLay = itemView.findViewById(R.id.forumParentLinLay);
                llMainForum = itemView.findViewById(R.id.llMainForum);

            } else {
                llSeeAll = itemView.findViewById(R.id.llSeeAll);
                llSeeAll.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() != R.id.llSeeAll) {
                // getAdapterPosition gives the row's position at click time, used both as the
                // reported position and to fetch the row's model.
                FavoritesAdapter.favoritesActivity.OnForumItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getCategoryId(), data.get(getAdapterPosition()).getCategoryName(), data.get(getAdapterPosition()).getMainPosition());
            } else {
                // The see-all callback gets the clicked model's main position rather than its
                // adapter position.
                FavoritesAdapter.favoritesActivity.OnForumSeeAllItemClicked(data.get(getAdapterPosition()).getMainPosition());
            }
        }
    }

}
