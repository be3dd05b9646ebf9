/*
 * Renders the flattened offer rows in a RecyclerView with three row kinds chosen by each row's
 * type: 0 shows a banner image, 1 nests a two-column grid of packages, and 2 nests a vertical list
 * of packages. getItemViewType hands the row type to onCreateViewHolder, which picks the layout,
 * and the holder then looks up only the views that layout has. The context passed in must be an
 * Activity, because binding casts it when building the nested adapters.
 */
package com.teltero.pinknblue.activity.learning.cuemath;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.learning.cuemath.adapter.CueMathGridAdapter;
import com.teltero.pinknblue.activity.learning.cuemath.adapter.CueMathListAdapter;

import java.util.ArrayList;

public class OfferForCuemathAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Static, so every instance shares one reference, and it holds the activity passed to the most
     * recently constructed adapter.
     */
    public static OfferForCuemathActivity activity;
    private ArrayList<CuemathOfferDisplayModel> data;
    JUser jUser;

    public OfferForCuemathAdapter(Context context, ArrayList<CuemathOfferDisplayModel> data, OfferForCuemathActivity activity) {
        this.context = context;
        this.data = data;
        this.activity = activity;
        jUser = JUser.getInstance(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DataObjectHolder viewHolder = null;
        // 0 = banner image, 1 = grid, 2 = list
        switch (viewType) {
            case 0:
                View viewImage = LayoutInflater.from(context).inflate(R.layout.adapter_item_cuemath_image_single, parent, false);
                viewHolder = new DataObjectHolder(viewImage, viewType);
                break;
            case 1:
            case 2:
                View viewGridList = LayoutInflater.from(context).inflate(R.layout.adapter_item_cuemath, parent, false);
                viewHolder = new DataObjectHolder(viewGridList, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataObjectHolder) {
            CuemathOfferDisplayModel mainData = data.get(position);
            switch (data.get(position).getType()) {
                case 0:
                    // The image URL is the cloud prefix plus the row's relative URL, loaded
                    // without a placeholder or error drawable.
                    Glide.with(context)
                            .load(jUser.getCloudUrl() + data.get(position).getUrl())
                            .into(((DataObjectHolder) holder).iv);
                    break;
                case 1:
                    if (mainData != null) {
                        // Each bind creates a fresh layout manager and child adapter, so a
                        // recycled holder always shows the packages of the row now bound to it.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager((Activity) context, 2);
                        ((DataObjectHolder) holder).rvCuemath.setLayoutManager(gridLayoutManager);
                        CueMathGridAdapter cuemathAdapter = new CueMathGridAdapter((Activity) context, mainData.getData());
                        ((DataObjectHolder) holder).rvCuemath.setAdapter(cuemathAdapter);
                    }
                    break;
                case 2:
                    ((DataObjectHolder) holder).rvCuemath.setLayoutManager(new LinearLayoutManager(context));
                    CueMathListAdapter cuemathListAdapter = new CueMathListAdapter((Activity) context, mainData.getData());
                    ((DataObjectHolder) holder).rvCuemath.setAdapter(cuemathListAdapter);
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
        // A null row reports 100 instead of its type, because getType cannot be called on null.
        return data.get(position) != null ? data.get(position).getType() : 100;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        RecyclerView rvCuemath;
        View view;

        /**
         * viewType decides which views are looked up: type 0 finds the image, and types 1 and 2
         * find the nested RecyclerView. The other field stays null for that holder.
         */
        public DataObjectHolder(View itemView, int viewType) {
            super(itemView);
            this.view = itemView;
            switch (viewType) {
                case 0:
                    iv = itemView.findViewById(R.id.iv);
                    break;
                case 1:
                    rvCuemath = itemView.findViewById(R.id.rvCuemath);
                    break;
                case 2:
                    rvCuemath = itemView.findViewById(R.id.rvCuemath);
                    break;
            }
        }
    }
}
