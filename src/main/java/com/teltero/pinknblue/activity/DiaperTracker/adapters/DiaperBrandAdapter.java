/*
 * Lists diaper brands as selectable tiles. Each row loads the brand image from the user's cloud
 * base URL plus its relative path, and draws a pink selected background when the model's
 * isSelected flag is set. Taps only report the row position to the listener passed in. The adapter
 * never changes selection itself, so the caller must update the flags and refresh the list for the
 * highlight to move.
 */
package com.teltero.pinknblue.activity.DiaperTracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.responsemodel.rfDiaperCommonModel.RFDiaperTrackingCommonModel;

import java.util.ArrayList;

public class DiaperBrandAdapter extends RecyclerView.Adapter<DiaperBrandAdapter.DiaperBrandAdapterVH> {

    /**
     * Held by reference, so the caller's changes to the brands and their selected flags are what
     * the next bind reads.
     */
    ArrayList<RFDiaperTrackingCommonModel.Data.Brand> data;
    private Context context;
    private OnDiaperBandItemClickListener listener;
    private JUser jUser;


    public DiaperBrandAdapter(Context context, ArrayList<RFDiaperTrackingCommonModel.Data.Brand> data, OnDiaperBandItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.jUser = JUser.getInstance(context);
    }

    @Override
    public DiaperBrandAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_diaper_band, parent, false);
        return new DiaperBrandAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(DiaperBrandAdapterVH holder, int p) {
        final RFDiaperTrackingCommonModel.Data.Brand diaperModel = this.data.get(p);

        // If the image cannot be loaded, the dummy user bitmap is shown instead.
        Glide.with(context)
                .load(jUser.getCloudUrl() + diaperModel.getImage())
                .apply(new RequestOptions().error(R.drawable.bitmap_ic_user_dummy))
                .into(holder.bandImg);

        // Both branches set a background, so a recycled tile never keeps the previous brand's
        // selection look.
        if (diaperModel.isSelected()) {
            holder.llMain.setBackgroundResource(R.drawable.bg_selected_pink);
        } else {
            holder.llMain.setBackgroundResource(R.drawable.parent_btn_unselected);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnDiaperBandItemClickListener {

        /**
         * Receives the adapter position of the tapped brand tile.
         */
        void onDiaperBandItemClicked(int position);
    }

    class DiaperBrandAdapterVH extends RecyclerView.ViewHolder {

        ImageView bandImg;
        LinearLayout llMain;

        DiaperBrandAdapterVH(View v) {
            super(v);
            llMain = v.findViewById(R.id.llMain);
            bandImg = v.findViewById(R.id.bandImg);

            v.setOnClickListener(view -> {

                // With a null listener the tiles simply do nothing when tapped, instead of
                // failing.
                if (listener != null) {
                    listener.onDiaperBandItemClicked(getAdapterPosition());
                }
            });
        }
    }
}
