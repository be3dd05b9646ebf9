/*
 * Lists forum posts as type 0 cards, plus type 1 "see all" tiles. Each card shows a title, view
 * count, answer count and author, in colors picked by position from Constants.FORUM_TEXT_ARRAY and
 * FORUM_BG_ARRAY. Each item's getType decides both its view type and which layout and views its
 * holder binds. Clicks are throttled per holder and sent to HomeParentAdapter.newHomeFragment: a
 * card sends its category id, category name and main position, and a tile sends only its position.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Constants;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayForum;

import java.util.ArrayList;

public class ForumAdapterHome extends RecyclerView.Adapter<ForumAdapterHome.ForumAdapterHomeVH> {
    private ArrayList<DisplayForum> data;
    private Activity activity;
    public ForumAdapterHome(Activity activity, ArrayList<DisplayForum> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public ForumAdapterHomeVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // Type 0 inflates the forum card and type 1 the see-all layout. The type is passed on so
        // the holder looks up only that layout's views.
        switch (i) {
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_forum, viewGroup, false);
                return new ForumAdapterHomeVH(view,i);
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all, viewGroup, false);
                return new ForumAdapterHomeVH(view,i);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ForumAdapterHomeVH viewHolder, int position) {
        DisplayForum forum = data.get(position);
        if(forum.getType()==0) {
            viewHolder.tvTitle.setText(forum.getTitle());
            // The counts get fixed English suffixes: a view count of 12 and a comment count of 3
            // show "12 Views" and "3 Answers", with no singular form.
            viewHolder.tvViewCount.setText(forum.getViewCount() + " Views");
            viewHolder.tvAnswer.setText(forum.getCommentCount()+ " Answers");
            viewHolder.tvUserCreatedBy.setText("By " + forum.getCreatedBy());
            // All four text views share the text color at index N, and the row background takes
            // the background color at index N. Both arrays therefore need an entry for every card
            // position.
            viewHolder.tvTitle.setTextColor(Color.parseColor(Constants.FORUM_TEXT_ARRAY[position]));
            viewHolder.tvViewCount.setTextColor(Color.parseColor(Constants.FORUM_TEXT_ARRAY[position]));
            viewHolder.tvAnswer.setTextColor(Color.parseColor(Constants.FORUM_TEXT_ARRAY[position]));
            viewHolder.tvUserCreatedBy.setTextColor(Color.parseColor(Constants.FORUM_TEXT_ARRAY[position]));
            Utility.setBgColor(viewHolder.llMainForum, Color.parseColor(Constants.FORUM_BG_ARRAY[position]));

            LinearLayout.LayoutParams layoutParams;
            // For lists of 3 to 10 items, the card at the last index gets wrap_content params with
            // a 20-pixel right margin on forumParentLinLay. A list that ends with a tile skips
            // this, because the tile is not type 0.
            if (data.size() > 2 && data.size() < 11){
                if (position == data.size() - 1){
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0,0,20,0);
                    viewHolder.forumParentLinLay.setLayoutParams(layoutParams);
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
        super.getItemViewType(position);
        return data.get(position).getType();
    }

    public class ForumAdapterHomeVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle, tvViewCount, tvAnswer, tvUserCreatedBy;
        LinearLayout llMainForum,forumParentLinLay;
        LinearLayout llSeeAll;
        private long mLastClickTime = 0;
        public ForumAdapterHomeVH(@NonNull View view,int viewType) {
            super(view);
            if (viewType == 0){
                tvTitle = view.findViewById(R.id.tvTitle);
                tvViewCount = view.findViewById(R.id.tvViewCount);
                tvAnswer = view.findViewById(R.id.tvAnswer);
                tvUserCreatedBy = view.findViewById(R.id.tvUserCreatedBy);
                // Only card rows listen on the whole row view; tiles listen on llSeeAll, and
                // onClick branches on that id.
                view.setOnClickListener(this);
                llMainForum = view.findViewById(R.id.llMainForum);
                forumParentLinLay = view.findViewById(R.id.forumParentLinLay);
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
            if (view.getId() != R.id.llSeeAll){
                // The category id and category name fill the listener's websiteId and websiteUrl
                // parameters, and getMainPosition supplies mainPos.
                HomeParentAdapter.newHomeFragment.OnForumItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getCategoryId(), data.get(getAdapterPosition()).getCategoryName(), data.get(getAdapterPosition()).getMainPosition());
            }else {
                HomeParentAdapter.newHomeFragment.OnForumSeeAllItemClicked(getAdapterPosition());
            }
        }
    }

    /**
     * These are the callbacks that ForumAdapterHomeVH.onClick invokes on
     * HomeParentAdapter.newHomeFragment.
     */
    public interface onForumItemClickListener{
        void OnForumItemClicked(int position, String websiteId, String websiteUrl, int mainPos);
        void OnForumSeeAllItemClicked(int position);
    }
}
