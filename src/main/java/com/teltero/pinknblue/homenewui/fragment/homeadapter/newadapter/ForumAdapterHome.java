/*
 * Binds a list that mixes two kinds of row, chosen by each ForumDisplayModel's type. Type 0 is a
 * question card with a read-more description, view and comment counts, author and avatar. Type 1
 * is a see-all card with a title and an "Explore more" link. getItemViewType returns the model
 * type, onCreateViewHolder inflates the matching layout, and the holder looks up only that
 * layout's views. Taps are debounced for two seconds in each holder and then forwarded to the
 * static newHomeFragments listener on HomeParentAdapters.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.TextUtil;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.ForumDisplayModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ForumAdapterHome extends RecyclerView.Adapter<ForumAdapterHome.ForumHomeAdapterVH> {

    private Activity activity;
    private ArrayList<ForumDisplayModel> data;
    private JUser jUser;

    public ForumAdapterHome(Activity activity, ArrayList<ForumDisplayModel> data) {
        this.activity = activity;
        this.data = data;
        jUser = JUser.getInstance(activity);
    }

    @NonNull
    @Override
    public ForumHomeAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the value getItemViewType returned, which is the model's getType(). A value
        // of 0 selects the question layout and 1 selects the see-all layout.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_forum_qa, parent, false);
                return new ForumHomeAdapterVH(view, viewType);
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all_forum, parent, false);
                return new ForumHomeAdapterVH(view, viewType);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ForumHomeAdapterVH holder, int position) {
        ForumDisplayModel model = data.get(position);
        // This test must agree with the type the holder was created with. A type-0 holder has only
        // the question views and a type-1 holder has only the title and see-all views, so a
        // mismatch would touch null fields.
        if (model.getType() == 0) {
            TextUtil.setReadMore(activity, holder.tvDescription, 3, model.getName(), model.getName());

            // Appending an empty string turns the int counts into text. Passing the int straight
            // to setText would make TextView treat it as a string resource id.
            holder.tvViewCount.setText(model.getViewCount() + "");
            holder.tvCommentCount.setText(model.getCommentCount() + "");

            holder.tvCreatedBy.setText(model.getCreatedUser());

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop();

            // The avatar loads getProfilePath as it is, with no cloud URL prefix. It is cached on
            // disk with DiskCacheStrategy.ALL and center-cropped.
            Glide
                    .with(activity)
                    .load(model.getProfilePath())
                    .apply(options)
                    .into(holder.ivUser);

            try {
                if (position == data.size()) {
                    holder.ivViewTop.setVisibility(View.GONE);
                } else {
                    holder.ivViewTop.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignore) {

            }
        } else {
            holder.tvTitle.setText(model.getTitle());
            holder.tvSeeAll.setText("Explore more");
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

    /**
     * Both callbacks receive the adapter position. The answer-now callback also gets the category
     * id already turned into a String, plus the row's mainPosition.
     */
    public interface OnForumItemClickListener {
        void onForumItemAnswerNowClicked(int position, String categoryId, int mainPosition);

        void onForumSeeAllItemClicked(int position, String forumCategoryId);
    }

    public class ForumHomeAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivComment;
        CircleImageView ivUser;
        TextView tvViewCount, tvDescription, tvCommentCount, tvCreatedBy;
        Button btnAnswerNow;
        View ivViewTop;
        TextView tvSeeAll, tvTitle;
        LinearLayout llSeeAll;
        private long mLastClickTime = 0;

        /**
         * type is the viewType chosen in onCreateViewHolder. Only the views of that layout are
         * looked up, and only its clickable views are wired to this holder's onClick.
         */
        ForumHomeAdapterVH(View view, int type) {
            super(view);
            if (type == 0) {
                ivComment = view.findViewById(R.id.ivComment);
                ivViewTop = view.findViewById(R.id.ivViewTop);
                ivUser = view.findViewById(R.id.ivUser);
                tvCreatedBy = view.findViewById(R.id.tvCreatedBy);
                btnAnswerNow = view.findViewById(R.id.btnAnswerNow);
                tvViewCount = view.findViewById(R.id.tvViewCount);
                tvCommentCount = view.findViewById(R.id.tvCommentCount);
                tvDescription = view.findViewById(R.id.tvDescription);
                btnAnswerNow.setOnClickListener(this);
                ivComment.setOnClickListener(this);
            } else {
                tvTitle = view.findViewById(R.id.tvTitle);
                tvSeeAll = view.findViewById(R.id.tvSeeAll);
                llSeeAll = view.findViewById(R.id.llSeeAll);
                tvSeeAll.setOnClickListener(this);
            }


        }

        @Override
        public void onClick(View view) {
            // A tap less than 2000 ms after this holder's last accepted tap is dropped. For
            // example, a tap accepted at 5,000 ms means taps before 7,000 ms are ignored.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            switch (view.getId()) {
                // The answer button and the comment icon send the same callback. Concatenating
                // with an empty string turns the row's category id into a String.
                case R.id.btnAnswerNow:
                    HomeParentAdapters.newHomeFragments.onForumItemAnswerNowClicked(getAdapterPosition(), "" + data.get(getAdapterPosition()).getCategoryId(), data.get(getAdapterPosition()).getMainPosition());
                    break;
                case R.id.ivComment:
                    HomeParentAdapters.newHomeFragments.onForumItemAnswerNowClicked(getAdapterPosition(), "" + data.get(getAdapterPosition()).getCategoryId(), data.get(getAdapterPosition()).getMainPosition());
                    break;
                // The see-all link passes the row's forum category id, not its category id.
                case R.id.tvSeeAll:
                    HomeParentAdapters.newHomeFragments.onForumSeeAllItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getForumCategoryId());
                    break;
            }
        }
    }
}
