/*
 * Shows a list of hospital locations in a RecyclerView and lets the user narrow it by typed text.
 * It also marks the entry whose name matches the location name returned by JUserFilters. The
 * adapter keeps the full list in data and the displayed list in dataFilter. Binding, item count
 * and clicks all read dataFilter. The Filter from getFilter builds a new displayed list from data
 * and swaps it in, and a row tap reports its position within that displayed list to the listener.
 */
package com.teltero.pinknblue.tabresource.hospital.hospitalfilter.locationhospital;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUserFilters;

import java.util.ArrayList;

public class LocationHospitalAdapter extends RecyclerView.Adapter<LocationHospitalAdapter.LocationHospitalVH> implements Filterable {

    private JUserFilters jUserFilters;
    private Context context;
    /**
     * data is the full list that filtering reads from; dataFilter is what is displayed, and it
     * starts as the same list object, so every entry shows until a filter runs.
     */
    private ArrayList<LocationHospitalModel> data, dataFilter;
    /**
     * The listener belongs to this adapter instance only.
     */
    private onHospitalLocationListItemClick listener;

    public LocationHospitalAdapter(Context context, ArrayList<LocationHospitalModel> data, onHospitalLocationListItemClick listener){
        this.context = context;
        this.data = data;
        this.dataFilter = data;
        this.listener = listener;
        jUserFilters = JUserFilters.getInstance(context);
    }

    @NonNull
    @Override
    public LocationHospitalVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_location, viewGroup, false);
        return new LocationHospitalVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHospitalVH locationHospitalVH, int i) {
        LocationHospitalModel locationHospitalModel = dataFilter.get(i);
        locationHospitalVH.tvLocationName.setText(locationHospitalModel.getLocationName());

        // The mark is shown only on the row whose name equals the stored name and is set to GONE
        // otherwise, so a recycled view never keeps a mark from its previous row.
        if(TextUtils.equals(locationHospitalModel.getLocationName(), jUserFilters.getLocationHNameLocal())){
            locationHospitalVH.imgLocationFilter.setVisibility(View.VISIBLE);
        }else {
            locationHospitalVH.imgLocationFilter.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataFilter.size();
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new Filter; Android runs performFiltering on a worker thread and
        // publishResults on the UI thread, so dataFilter is replaced only on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                ArrayList<LocationHospitalModel> result;
                // Empty text yields the full list itself rather than a copy; otherwise matching is
                // a case-insensitive substring test, so "gen" keeps "General Hospital".
                if (charString.isEmpty()) {
                    result = data;
                } else {
                    ArrayList<LocationHospitalModel> filteredList = new ArrayList<>();
                    for (LocationHospitalModel location : data) {
                        if (location.getLocationName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(location);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                dataFilter = (ArrayList<LocationHospitalModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class LocationHospitalVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView imgLocationFilter;
        TextView tvLocationName;
        LocationHospitalVH(@NonNull View itemView) {
            super(itemView);
            imgLocationFilter = itemView.findViewById(R.id.imgLocationFilter);
            tvLocationName = itemView.findViewById(R.id.tvLocationName);
            // The whole row, not just its text, responds to taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position indexes dataFilter, so the receiver must look the item up in the passed
            // list, not in the full one.
            listener.OnHospitalLocationListItemClicked(getAdapterPosition(), dataFilter);
        }
    }

    /**
     * Callback supplied by the adapter's owner to handle a tapped location row.
     */
    public interface onHospitalLocationListItemClick{
        void OnHospitalLocationListItemClicked(int position, ArrayList<LocationHospitalModel> dataFilter);
    }
}
