/*
 * Binds vaccination entries into cards whose look depends on whether each dose is completed, and
 * passes button taps to a listener as the adapter position. The list is held by reference, so the
 * owner changes it and then notifies the adapter. Utils.isCompleted on the entry's status picks
 * the colours, the description alpha, whether llView shows and whether the "taken on" row shows.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.servermanager.responsemodel.vaccine.VaccinationModel1;

import java.util.ArrayList;

public class VaccinationAdapter extends RecyclerView.Adapter<VaccinationAdapter.VaccinationVH> {
    /**
     * The caller's list itself is stored here, not a copy.
     */
    private ArrayList<VaccinationModel1.Data.Bucket.BucketDatum> data;
    private Context context;
    onVaccinationItemClickListener listener;

    VaccinationAdapter(ArrayList<VaccinationModel1.Data.Bucket.BucketDatum> data, Context context, onVaccinationItemClickListener listener) {
        this.data = data;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VaccinationVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vv = LayoutInflater.from(context).inflate(R.layout.adapter_vaccination_item, parent, false);
        return new VaccinationVH(vv);
    }

    @Override
    public void onBindViewHolder(@NonNull VaccinationVH holder, int position) {
        VaccinationModel1.Data.Bucket.BucketDatum model = data.get(position);
        holder.tvVaccinationTitle.setText(model.getName());
        holder.tvDescription.setText(model.getDescription());
        Utils.PnBLog("model.getDate()", " model.getDate() " + model.getDate());
        // A null date, the literal text "null" or an empty date all leave the label as "due on "
        // with no date after it.
        if (model.getDate() != null && !TextUtils.equals("null", model.getDate()) && !TextUtils.isEmpty(model.getDate()))
            holder.tvVaccinationDate.setText("due on " + Utils.getVaccinationDateNew(model.getDate()));
        else
            holder.tvVaccinationDate.setText("due on ");
        // Completed entries use the selected background, full-opacity text and darker button text
        // and hide llView; other entries fade the description to 40% opacity and show llView.
        if (Utils.isCompleted(model.getStatus())) {
            holder.llMainVaccination.setBackgroundResource(R.drawable.bg_vaccination_selected_new);
            holder.tvDescription.setAlpha(1.0f);
            holder.llView.setVisibility(View.GONE);
            holder.btnKnowMore.setTextColor(context.getResources().getColor(R.color.tv_color_363636));
        } else {
            holder.llView.setVisibility(View.VISIBLE);
            holder.tvDescription.setAlpha(0.4f);
            holder.llMainVaccination.setBackgroundResource(R.drawable.bg_vaccination_unselected);
            holder.btnKnowMore.setTextColor(context.getResources().getColor(R.color.tv_color_6E6E6E));
        }


        // The completion date appears only for completed entries; btnUpdateStatus is made visible
        // in both branches.
        if (Utils.isCompleted(model.getStatus())) {
            holder.llTaken.setVisibility(View.VISIBLE);
            holder.tvTaken.setText("Taken on\n" + Utils.getVaccinationDateNew(model.getCompletedDate()));
            holder.btnUpdateStatus.setVisibility(View.VISIBLE);
        } else {
            holder.llTaken.setVisibility(View.GONE);
            holder.tvTaken.setText("Taken");
            holder.btnUpdateStatus.setVisibility(View.VISIBLE);
        }
        if (Utils.isUpcoming(model.getStatus())) {
        }

        if (TextUtils.equals("Completed", model.getStatus())) {
        } else if (TextUtils.equals("Please update the date", model.getStatus())) {
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Callbacks receive the adapter position of the tapped card, and the listener looks up the
     * entry in its own list.
     */
    public interface onVaccinationItemClickListener {
        void onVaccinationDoseCompleted(int position);

        void onClickedGetVaccinationAtHome(int position);

        void onClickedKnowMore(int position);
    }

    /**
     * Only btnUpdateStatus, llViewMore and btnGetVaccinationAtHome get click handling; the "know
     * more" callback comes from llViewMore, while btnKnowMore only has its text colour set during
     * binding.
     */
    class VaccinationVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvVaccinationTitle, tvDescription, tvTaken, tvVaccinationDate;
        Button btnGetVaccinationAtHome, btnKnowMore, btnUpdateStatus;
        LinearLayout llKnowAndUpdate, llViewMore, llMainVaccination, llTaken;
        View llView;

        VaccinationVH(@NonNull View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.llView);
            tvVaccinationTitle = (TextView) itemView.findViewById(R.id.tvVaccinationTitle);
            tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
            tvTaken = (TextView) itemView.findViewById(R.id.tvTaken);
            tvVaccinationDate = (TextView) itemView.findViewById(R.id.tvVaccinationDate);
            llKnowAndUpdate = (LinearLayout) itemView.findViewById(R.id.llKnowAndUpdate);
            llViewMore = (LinearLayout) itemView.findViewById(R.id.llViewMore);
            btnGetVaccinationAtHome = (Button) itemView.findViewById(R.id.btnGetVaccinationAtHome);
            llMainVaccination = (LinearLayout) itemView.findViewById(R.id.llMainVaccination);
            llTaken = (LinearLayout) itemView.findViewById(R.id.llTaken);
            btnUpdateStatus = (Button) itemView.findViewById(R.id.btnUpdateStatus);
            btnUpdateStatus.setOnClickListener(this);
            btnKnowMore = (Button) itemView.findViewById(R.id.btnKnowMore);
            llViewMore.setOnClickListener(this);
            btnGetVaccinationAtHome.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Picks the callback by the clicked view's id, so one listener instance serves all
            // three views.
            int id = v.getId();
            if (id == R.id.btnUpdateStatus) {
                listener.onVaccinationDoseCompleted(getAdapterPosition());
            } else if (id == R.id.llViewMore) {
                listener.onClickedKnowMore(getAdapterPosition());
            } else if (id == R.id.btnGetVaccinationAtHome) {
                listener.onClickedGetVaccinationAtHome(getAdapterPosition());
            }
        }
    }
}
