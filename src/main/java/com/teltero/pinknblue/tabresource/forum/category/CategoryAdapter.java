/*
 * Shows forum categories in a RecyclerView, where each model's type picks either a full category
 * row or a divider row. getItemViewType reads the type from the model, onCreateViewHolder inflates
 * the matching layout, and CategoryVH looks up views only for item rows before onBindViewHolder
 * fills them. Taps on a row, its follow button or its share button go by adapter position to the
 * CategoryCallback given to the constructor.
 */
package com.teltero.pinknblue.tabresource.forum.category;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.servermanager.responsemodel.forum.ForumCategoryModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryVH> {

    Context context;
    /**
     * Kept by reference, so callback positions index into the same list the caller holds.
     */
    ArrayList<ForumCategoryModel> data;
    /**
     * Each instance keeps the callback it was built with.
     */
    CategoryCallback callback;
    /**
     * Fetched once at construction, but its profile status is read on every bind.
     */
    private JUser jUser;

    public CategoryAdapter(ArrayList<ForumCategoryModel> data, Context context, CategoryCallback callback) {
        this.data = data;
        this.context = context;
        this.callback = callback;
        jUser = JUser.getInstance(context);
    }

    @Override
    public CategoryVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // The divider layout is the default, so any view type other than TYPE_ITEM, including
        // TYPE_HR, gets a divider row.
        View v = LayoutInflater.from(context).inflate(R.layout.hr, parent, false);

        if (viewType == CategoryItemType.TYPE_ITEM) {
            v = LayoutInflater.from(context).inflate(R.layout.adapter_forum_category_item, parent, false);
        }

        return new CategoryVH(v, viewType);
    }

    @Override
    public void onBindViewHolder(CategoryVH holder, int position) {
        ForumCategoryModel categoryModel = data.get(position);
        // Divider holders leave their view fields null, so this guard keeps binding away from
        // them.
        if (categoryModel.getType() == CategoryItemType.TYPE_ITEM) {
            // icon per category id
            if (TextUtils.equals(categoryModel.getId(), "16")) {
                holder.sdv.setImageResource(R.drawable.ic_pregnancy);
            } else if (TextUtils.equals(categoryModel.getId(), "17")) {
                holder.sdv.setImageResource(R.drawable.ic_babies_toddlers);
            } else if (TextUtils.equals(categoryModel.getId(), "18")) {
                holder.sdv.setImageResource(R.drawable.ic_kids);
            } else if (TextUtils.equals(categoryModel.getId(), "19")) {
                holder.sdv.setImageResource(R.drawable.ic_teen);
            } else if (TextUtils.equals(categoryModel.getId(), "20")) {
                holder.sdv.setImageResource(R.drawable.ic_entertainment_fun);
            } else if (TextUtils.equals(categoryModel.getId(), "21")) {
                holder.sdv.setImageResource(R.drawable.ic_nutrition_food);
            } else if (TextUtils.equals(categoryModel.getId(), "22")) {
                holder.sdv.setImageResource(R.drawable.ic_education);
            } else if (TextUtils.equals(categoryModel.getId(), "23")) {
                holder.sdv.setImageResource(R.drawable.ic_celebration_festival);
            } else if (TextUtils.equals(categoryModel.getId(), "24")) {
                holder.sdv.setImageResource(R.drawable.ic_health);
            }

            // For example, a name of Kids with a forum count of 12 shows as Kids (12).
            holder.tvTitle.setText(categoryModel.getName() + " (" + categoryModel.getNoOfForum() + ")");
            holder.tvLikeCount.setText(categoryModel.getLikeCont());
            holder.tvViewCount.setText(categoryModel.getViewCount());
            String lastUpdateDate = categoryModel.getLastUpdatedDate();
            // TextUtils.isEmpty is true for null and for an empty string; such rows get blank text
            // so a reused row does not keep another category's date.
            if (!TextUtils.isEmpty(lastUpdateDate)) {
                // The raw value goes to JUtils.utcToIst with the pattern hh:mm a dd/MM/yyyy, and
                // the result follows the Last updated prefix.
                lastUpdateDate = JUtils.utcToIst(lastUpdateDate, "hh:mm a dd/MM/yyyy");
                holder.tvLastUpdatedDate.setText("Last updated " + lastUpdateDate);
            } else {
                holder.tvLastUpdatedDate.setText("");
            }
            // follow button manage
            if (jUser.getProfileStatus() == 7) {
                holder.btnFollow.setBackgroundResource(R.drawable.border_button_va);
                holder.btnFollow.setTextColor(Color.parseColor("#FF404040"));
                holder.btnFollow.setText("Follow");
            } else {
                if (categoryModel.isFollowCategory()) {
                    holder.btnFollow.setBackgroundResource(R.drawable.border_button_blue_va);
                    holder.btnFollow.setTextColor(Color.parseColor("#FFFFFFFF"));
                    holder.btnFollow.setText("Following");
                } else {
                    holder.btnFollow.setBackgroundResource(R.drawable.border_button_va);
                    holder.btnFollow.setTextColor(Color.parseColor("#FF404040"));
                    holder.btnFollow.setText("Follow");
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
        // The same type drives layout choice, holder setup and binding, so these three must agree.
        return data.get(position).getType();
    }

    public class CategoryVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView sdv;
        TextView tvTitle, tvLikeCount, tvViewCount, tvLastUpdatedDate;
        Button btnShare, btnFollow;

        public CategoryVH(View itemView, int viewType) {
            super(itemView);
            // Divider holders register no listeners, so tapping a divider does nothing.
            if (viewType == CategoryItemType.TYPE_ITEM) {
                // The row's own id matches neither button, so row taps reach the default case
                // below.
                itemView.setOnClickListener(this);
                sdv = itemView.findViewById(R.id.iv);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvViewCount = itemView.findViewById(R.id.tvViewCount);
                tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
                tvLastUpdatedDate = itemView.findViewById(R.id.tvLastUpdatedDate);
                btnShare = itemView.findViewById(R.id.btnShare);
                btnShare.setOnClickListener(this);

                btnFollow = itemView.findViewById(R.id.btnFollow);
                btnFollow.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives RecyclerView.NO_POSITION, which is -1, when the item is no
            // longer laid out, and that value reaches the callback as is.
            switch (v.getId()) {
                case R.id.btnFollow:
                    callback.onFollowClicked(getAdapterPosition());
                    break;
                case R.id.btnShare:
                    callback.onShareClicked(getAdapterPosition());
                    break;
                default:
                    callback.onCategoryClicked(getAdapterPosition());
            }
        }
    }

    public interface CategoryCallback {
        void onCategoryClicked(int pos);

        void onFollowClicked(int pos);

        void onShareClicked(int pos);
    }
}
