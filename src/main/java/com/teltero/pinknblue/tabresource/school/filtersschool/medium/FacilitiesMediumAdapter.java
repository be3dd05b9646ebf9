/*
 * Shows teaching-medium options as a single-choice radio list. The starting choice is the medium
 * index saved in JUserFilters. A tap on a radio button records that row, reports it to the
 * listener and refreshes all rows so exactly that row shows checked.
 */
package com.teltero.pinknblue.tabresource.school.filtersschool.medium;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUserFilters;

import java.util.ArrayList;

public class FacilitiesMediumAdapter extends RecyclerView.Adapter<FacilitiesMediumAdapter.FacilitiesMediumVH> {

    private Context context;
    private ArrayList<MediumModel> data;
    /**
     * Package-private, so other classes in this package can read or change the checked row. Starts
     * at the saved medium index.
     */
    int lastSelectedPosition;
    private JUserFilters jUser;

    /**
     * The listener belongs to this adapter instance only.
     */
    private onClickRadioButton listener;

    public FacilitiesMediumAdapter(Context context, ArrayList<MediumModel> data, onClickRadioButton listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        jUser = JUserFilters.getInstance(context);
        lastSelectedPosition = jUser.getSetHMediumLocalIndex();
    }

    @Override
    public FacilitiesMediumVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FacilitiesMediumVH(LayoutInflater.from(context).inflate(R.layout.item_medium_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FacilitiesMediumVH holder, int position) {
        MediumModel model = data.get(position);
        holder.tvMedium.setText(model.getMedium());

        if (position == jUser.getSetHMediumLocalIndex()) {
            holder.rbMedium.setChecked(true);
        }

        // This setter decides the final state, so a recycled row that was checked is cleared. If
        // the saved index is 1 and nothing has been tapped, only row 1 binds checked.
        holder.rbMedium.setChecked(lastSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class FacilitiesMediumVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvMedium;
        RadioButton rbMedium;

        FacilitiesMediumVH(View itemView) {
            super(itemView);

            tvMedium = itemView.findViewById(R.id.tvMedium);
            rbMedium = itemView.findViewById(R.id.rbMedium);

            rbMedium.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the live adapter position of the tapped row.
            lastSelectedPosition = getAdapterPosition();
            listener.OnClickedRadioButton(lastSelectedPosition);
            // Every row is rebound so the old selection is unchecked.
            notifyDataSetChanged();
        }
    }

    public interface onClickRadioButton {
        void OnClickedRadioButton(int pos);
    }
}
