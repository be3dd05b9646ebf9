package com.teltero.pinknblue.activity.learning.cuemath.tucodetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.learning.cuemath.tucodetails.adapter.TucoDetailsScreenAdapterTop;

import java.util.ArrayList;

/**
 * Rows of the TUCO details screen. Each row (Prelims on top, Advanced below) shows its title and
 * hosts a nested list of package cards; a row without packages is hidden. Taps on a card go to the
 * listener with the card's registration address.
 */
public class TucoDetailsScreenAdapter extends RecyclerView.Adapter<TucoDetailsScreenAdapter.TucoRowVH> {

    private final Context context;
    /**
     * Empty rows are hidden, not removed, so positions always match this list.
     */
    private final ArrayList<TucoDetailsModel> data;
    /**
     * Handed unchanged to each row's card adapter, which makes the calls.
     */
    private final TucoDetailsScreenAdapterTop.onGridItemClicked listener;

    public TucoDetailsScreenAdapter(Context context, ArrayList<TucoDetailsModel> data, TucoDetailsScreenAdapterTop.onGridItemClicked listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TucoRowVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_tuco_details, parent, false);
        return new TucoRowVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TucoRowVH holder, int position) {
        TucoDetailsModel model = data.get(position);
        if (model.getData() == null || model.getData().isEmpty()) {
            holder.itemView.setVisibility(View.GONE);
            // GONE alone can leave a RecyclerView row taking space, so its size is set to 0 by 0
            // as well.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // A recycled holder may come from a hidden row, so visibility and size are restored on
        // every bind.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Every package of a row carries the same name (Prelims or Advanced), so the first one
        // titles the row.
        holder.tvTitle.setText(model.getData().get(0).getName());
        // A new layout manager and card adapter on each bind, so a reused holder never shows the
        // other row's packages.
        holder.rvTuco.setLayoutManager(new LinearLayoutManager(context));
        // The outer list does the scrolling; the inner one lays out all its cards.
        holder.rvTuco.setNestedScrollingEnabled(false);
        holder.rvTuco.setAdapter(new TucoDetailsScreenAdapterTop(context, model.getData(), listener));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps Prelims and Advanced holders in separate recycling pools.
        return data.get(position).getType();
    }

    static class TucoRowVH extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RecyclerView rvTuco;

        TucoRowVH(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            rvTuco = itemView.findViewById(R.id.rvTuco);
        }
    }
}
