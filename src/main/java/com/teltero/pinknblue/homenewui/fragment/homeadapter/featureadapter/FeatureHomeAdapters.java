/*
 * Lists home-screen feature tiles in a RecyclerView, choosing each tile's icon and badges from a
 * fixed set of type strings. Badges are hidden on every bind and then shown again only for the
 * types that use them. This keeps recycled holders from carrying state from one tile to the next.
 * A tile tap sends the adapter position, type and URL to the static
 * HomeParentAdapters.newHomeFragments.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.featureadapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.FeatureDisplayModel;

import java.util.ArrayList;

public class FeatureHomeAdapters extends RecyclerView.Adapter<FeatureHomeAdapters.FeatureHomeAdapterVH> {
    /**
     * Held by reference and read on every bind and tap, so changes to it must be followed by a
     * RecyclerView notify call.
     */
    private ArrayList<FeatureDisplayModel> data;
    Activity activity;

    public FeatureHomeAdapters(Activity activity, ArrayList<FeatureDisplayModel> data) {
        this.activity = activity;
        this.data = data;
    }

    public interface OnFeatureHomeCategoryItemClickListener {
        void onFeatureHomeCategoryItemClickedListener(int featurePosition, String type, String url);
    }

    @NonNull
    @Override
    public FeatureHomeAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_feature, parent, false);
        return new FeatureHomeAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureHomeAdapterVH holder, int position) {
        FeatureDisplayModel model = data.get(position);

        // A null entry skips binding completely, including the badge reset, so the recycled view
        // keeps its previous content.
        if (model != null) {
            // Resets all three badges because holders are reused. For example, a view that showed
            // a "learning" tile with ivExclusive visible would otherwise keep that badge when
            // rebound to a "shopping" tile.
            holder.ivExclusive.setVisibility(View.GONE);
            holder.tvNewVideo.setVisibility(View.GONE);
            holder.ivNewVideo.setVisibility(View.GONE);

            holder.tvTitle.setText(model.getName());
            // TextUtils.equals with a literal is false for a null type. A null or unlisted type
            // matches no branch, so ivFeature keeps the background from its previous binding or
            // from the layout.
            if (TextUtils.equals("learning",model.getType())){
                holder.ivExclusive.setVisibility(View.VISIBLE);
                holder.ivFeature.setBackgroundResource(R.drawable.ic_leaning);
            } else if (TextUtils.equals("shopping",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_shopping);
            }else if (TextUtils.equals("vaccination",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_vaccine);
            } else if (TextUtils.equals("diaper",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_diaper_tracker);
            }else if (TextUtils.equals("hospital",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_madical_care);
            }else if (TextUtils.equals("forum",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_qa);
            }else if (TextUtils.equals("moment",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_moment);
            }else if (TextUtils.equals("blog",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_blog);
            }else if (TextUtils.equals("video",model.getType())){
                // ivNewVideo is already hidden by the reset above. This branch only shows the
                // tvNewVideo label.
                holder.ivNewVideo.setVisibility(View.GONE);
                holder.tvNewVideo.setVisibility(View.VISIBLE);
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_video);
            }else if (TextUtils.equals("reminder",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_reminder);
            }else if (TextUtils.equals("quiz",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_quiz);
            }else if (TextUtils.equals("health",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_growth_tracker);
            }else if (TextUtils.equals("locker",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_documents);
            }else if (TextUtils.equals("school",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_school);
            }else if (TextUtils.equals("kidscoin",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_kid_coins);
            }else if (TextUtils.equals("less_more",model.getType())){
                // The "less_more" and "view_more" tiles only get an icon here; what a tap on them
                // does is left to the click handler, which receives the type.
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_view_less);
            }else if (TextUtils.equals("view_more",model.getType())){
                holder.ivFeature.setBackgroundResource(R.drawable.ic_l_view_more);
            }else if (TextUtils.equals("activity",model.getType())){
                // Like "learning", this type shows the ivExclusive badge in addition to its icon.
                holder.ivExclusive.setVisibility(View.VISIBLE);
                holder.ivFeature.setBackgroundResource(R.drawable.ic_activity);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class FeatureHomeAdapterVH extends RecyclerView.ViewHolder {
        /**
         * The ivNewVideo, ivExclusive and tvNewVideo badge views are toggled per type in
         * onBindViewHolder.
         */
        ImageView ivFeature,ivNewVideo,ivExclusive;
        TextView tvTitle,tvNewVideo;

        public FeatureHomeAdapterVH(@NonNull View itemView) {
            super(itemView);
            ivFeature = itemView.findViewById(R.id.ivFeature);
            ivExclusive = itemView.findViewById(R.id.ivExclusive);
            ivNewVideo = itemView.findViewById(R.id.ivNewVideo);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvNewVideo = itemView.findViewById(R.id.tvNewVideo);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type and URL are read from data at the position the holder holds at tap
                    // time, so the handler gets the current item's values even after recycling.
                    HomeParentAdapters.newHomeFragments.onFeatureHomeCategoryItemClickedListener(getAdapterPosition(), data.get(getAdapterPosition()).getType(), data.get(getAdapterPosition()).getUrl());
                }
            });
        }
    }
}
