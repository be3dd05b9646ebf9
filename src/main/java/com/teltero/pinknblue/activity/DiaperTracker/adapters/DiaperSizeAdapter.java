/*
 * Lists the sizes of one diaper brand as selectable chips, each showing its size name. A chip
 * whose model has isSelected set gets a pink background and pink text; otherwise it gets a neutral
 * background with dark text. Taps pass the adapter position to the listener given at construction.
 * Selection flags are only read here, so the caller changes them and refreshes the list.
 */
package com.teltero.pinknblue.activity.DiaperTracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.servermanager.responsemodel.rfDiaperCommonModel.RFDiaperTrackingCommonModel;

import java.util.ArrayList;

public class DiaperSizeAdapter extends RecyclerView.Adapter<DiaperSizeAdapter.DiaperSizeAdapterVH> {

    /**
     * Sizes come from the server response model and are held by reference, so the caller's updates
     * show on the next refresh.
     */
    ArrayList<RFDiaperTrackingCommonModel.Data.Brand.Size> data;
    private Context context;
    private OnDiaperSizeItemClickListener listener;

    public DiaperSizeAdapter(Context context, ArrayList<RFDiaperTrackingCommonModel.Data.Brand.Size> data, OnDiaperSizeItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public DiaperSizeAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_diaper_size, parent, false);
        return new DiaperSizeAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(DiaperSizeAdapterVH holder, int p) {
        final RFDiaperTrackingCommonModel.Data.Brand.Size memebership = this.data.get(p);

        holder.sizeTxt.setText(memebership.getSizeName());
        // Background and text colour are both set in each branch, so a recycled chip always
        // matches its current size's flag.
        if (memebership.isSelected()) {
            holder.llMain.setBackgroundResource(R.drawable.bg_selected_pink);
            holder.sizeTxt.setTextColor(context.getResources().getColor(R.color.color_FF0077));
        } else {
            holder.llMain.setBackgroundResource(R.drawable.parent_btn_unselected);
            holder.sizeTxt.setTextColor(context.getResources().getColor(R.color.tv_color_363636));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnDiaperSizeItemClickListener {

        /**
         * p is the adapter position of the tapped size chip.
         */
        void onDiaperSizeItemClicked(int p);
    }

    class DiaperSizeAdapterVH extends RecyclerView.ViewHolder {
        TextView sizeTxt;
        LinearLayout llMain;

        DiaperSizeAdapterVH(View v) {
            super(v);
            sizeTxt = v.findViewById(R.id.sizeTxt);
            llMain = v.findViewById(R.id.llMain);

            v.setOnClickListener(view -> {

                // With no listener, taps are ignored.
                if (listener != null) {
                    listener.onDiaperSizeItemClicked(getAdapterPosition());
                }
            });
        }
    }

}
