/*
 * Shows a row of selectable vaccine tabs and reports which one was tapped. Each tab's selected
 * state lives in its VaccineModelTop, so the listener updates the models and notifies the adapter
 * for the highlight to move. A selected tab gets pink text and a pink underline view, and an
 * unselected one gets grey text and a light background.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

import java.util.ArrayList;

public class VaccinationAdapterTop extends RecyclerView.Adapter<VaccinationAdapterTop.VaccinationAdapterTopVH> {
    private Context context;
    onClickVaccineTopView listener;
    /**
     * The caller's list is kept by reference, so selection changes made there show up on the next
     * bind.
     */
    private ArrayList<VaccineModelTop> data;

    public VaccinationAdapterTop(Context context, ArrayList<VaccineModelTop> data, onClickVaccineTopView listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;

    }

    @NonNull
    @Override
    public VaccinationAdapterTopVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vv = LayoutInflater.from(context).inflate(R.layout.adapter_vaccine_top_view, parent, false);
        return new VaccinationAdapterTopVH(vv);
    }

    @Override
    public void onBindViewHolder(@NonNull VaccinationAdapterTopVH holder, int position) {
        VaccineModelTop model = data.get(position);
        // A null entry leaves the recycled view as it was, showing whatever it last displayed.
        if (model != null) {
            holder.btnVaccinationSelect.setText(model.getTitle());
            if (model.isSelected()) {
                holder.btnVaccinationSelect.setTextColor(context.getResources().getColor(R.color.color_FF0077));
                holder.llViewTop.setBackgroundColor(context.getResources().getColor(R.color.color_FF0077));
            } else {
                holder.btnVaccinationSelect.setTextColor(context.getResources().getColor(R.color.color_404040));
                holder.llViewTop.setBackgroundColor(context.getResources().getColor(R.color.color_F7F7F7));
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface onClickVaccineTopView {
        void OnClickVaccineTopView(int position);
    }

    // view holder
    public class VaccinationAdapterTopVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        View llViewTop;
        Button btnVaccinationSelect;

        public VaccinationAdapterTopVH(@NonNull View itemView) {
            super(itemView);
            btnVaccinationSelect = (Button) itemView.findViewById(R.id.btnVaccinationSelect);
            llViewTop = itemView.findViewById(R.id.llViewTop);
            btnVaccinationSelect.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Every tap on the tab button reports its adapter position; the adapter does not
            // change any selection itself.
            listener.OnClickVaccineTopView(getAdapterPosition());
        }
    }
}
