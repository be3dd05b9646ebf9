/*
 * Lists home-screen feature tiles in a RecyclerView, each showing a title and an icon taken from
 * its RfFeatureList.Datum. A tile tap sends the tile's adapter position and type string to the
 * static HomeParentAdapter.newHomeFragment. The list passed to the constructor is held by
 * reference and read both when binding and when a tap happens.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.featureadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapter;
import com.teltero.pinknblue.servermanager.responsemodel.rffeaturelist.RfFeatureList;

import java.util.ArrayList;

public class FeatureHomeAdapter extends RecyclerView.Adapter<FeatureHomeAdapter.FeatureHomeAdapterVH> {
    private ArrayList<RfFeatureList.Datum> data;
    Activity activity;

    public FeatureHomeAdapter(Activity activity, ArrayList<RfFeatureList.Datum> data) {
        this.activity = activity;
        this.data = data;
    }

    public interface OnFeatureHomeCategoryItemClickListener {
        void onFeatureHomeCategoryItemClickedListener(int featurePosition, String type);
    }

    @NonNull
    @Override
    public FeatureHomeAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_feature, parent, false);
        return new FeatureHomeAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureHomeAdapterVH holder, int position) {
        RfFeatureList.Datum model = data.get(position);

        // A null entry skips binding, so a recycled holder keeps the title and icon of whatever
        // item it showed before.
        if (model != null) {
            holder.tvTitle.setText(model.getTitle());
            // getImageUrl is treated as a drawable resource id, because setBackgroundResource
            // takes an int resource.
            holder.ivFeature.setBackgroundResource(model.getImageUrl());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class FeatureHomeAdapterVH extends RecyclerView.ViewHolder {
        ImageView ivFeature;
        TextView tvTitle;

        public FeatureHomeAdapterVH(@NonNull View itemView) {
            super(itemView);
            ivFeature = itemView.findViewById(R.id.ivFeature);
            tvTitle = itemView.findViewById(R.id.tvTitle);

            // The listener is attached once per holder. getAdapterPosition is read at tap time, so
            // a recycled holder reports the item it currently shows, not the one it was created
            // for.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeParentAdapter.newHomeFragment.onFeatureHomeCategoryItemClickedListener(getAdapterPosition(), data.get(getAdapterPosition()).getType());
                }
            });
        }
    }
}
