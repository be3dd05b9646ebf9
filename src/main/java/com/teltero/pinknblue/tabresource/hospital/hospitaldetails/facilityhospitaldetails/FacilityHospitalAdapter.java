/*
 * Binds a list of FacilityHospitalTags to a RecyclerView, showing each item's tag text in one row
 * inflated from adapter_hospital_tags. The constructor keeps the caller's list reference rather
 * than a copy of it. Row count and contents therefore follow that list, and the caller must call a
 * notify method after changing it.
 */
package com.teltero.pinknblue.tabresource.hospital.hospitaldetails.facilityhospitaldetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

import java.util.ArrayList;

public class FacilityHospitalAdapter extends RecyclerView.Adapter<FacilityHospitalAdapter.FacilityHospitalVH> {

    private Context context;
    private ArrayList<FacilityHospitalTags> data;

    public FacilityHospitalAdapter(Context context, ArrayList<FacilityHospitalTags> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public FacilityHospitalVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout parameters from the
        // RecyclerView, while leaving the actual attaching to the RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_hospital_tags,parent,false);
        return new FacilityHospitalAdapter.FacilityHospitalVH(view);
    }

    @Override
    public void onBindViewHolder(FacilityHospitalVH holder, int position) {
       FacilityHospitalTags facilityHospitalTags = data.get(position);
       holder.tvTags.setText(facilityHospitalTags.getTags());


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class FacilityHospitalVH extends RecyclerView.ViewHolder{
        TextView tvTags;

        FacilityHospitalVH(View itemView){
            super(itemView);
            tvTags=itemView.findViewById(R.id.tvTags);
        }
    }

}
