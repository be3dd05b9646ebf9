/*
 * Shows a searchable list of location names. The full list stays in data and the visible list in
 * dataFilter; the Filter from getFilter rebuilds dataFilter from case-insensitive substring
 * matches. Binding, the count and clicks all use dataFilter. A check image marks the row whose
 * name equals the location name saved in JUserFilters, and a click passes the position along with
 * the visible list it indexes.
 */
package com.teltero.pinknblue.tabresource.school.filtersschool.location;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUserFilters;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationVH> implements Filterable {

    private Context context;
    /**
     * Both fields start as the same list; an empty query sets dataFilter back to data itself.
     */
    private ArrayList<LocationFilterModel> data, dataFilter;
    /**
     * The listener belongs to this adapter instance only.
     */
    private onLocationListItemClick listener;
    private JUserFilters jUserFilters;

    public LocationAdapter(Context context, ArrayList<LocationFilterModel> data, onLocationListItemClick listener) {
        this.context = context;
        this.data = data;
        this.dataFilter = data;
        this.listener = listener;
        jUserFilters = JUserFilters.getInstance(context);
    }

    @Override
    public LocationVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LocationVH(LayoutInflater.from(context).inflate(R.layout.adapter_location, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(LocationVH viewHolder, int i) {
        LocationFilterModel model = dataFilter.get(i);
        viewHolder.tvLocationName.setText(model.getLocationName());

        // TextUtils.equals also accepts nulls and treats two nulls as equal, so a row with no name
        // is marked when no location is saved.
        if (TextUtils.equals(model.getLocationName(), jUserFilters.getLocationNameLocal())) {
            viewHolder.imgLocationFilter.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgLocationFilter.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list, so a query with no matches shows an empty list.
        return dataFilter.size();
    }

    @Override
    public Filter getFilter() {
        // Filter.filter runs performFiltering on a worker thread and publishResults on the UI
        // thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint.toString();
                ArrayList<LocationFilterModel> result;

                // An empty query returns the full list itself rather than a copy.
                if (query.isEmpty()) {
                    result = data;
                } else {
                    ArrayList<LocationFilterModel> filterArray = new ArrayList<>();

                    for (LocationFilterModel value : data) {
                        // Both sides are lowercased, so the query "NAG" matches "East Nagar".
                        if (value.getLocationName().toLowerCase().contains(query.toLowerCase())) {
                            filterArray.add(value);
                        }
                    }

                    // The list is handed to publishResults, which assigns dataFilter on the
                    // UI thread.
                    result = filterArray;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // FilterResults.values is an Object, so it is cast back to the list type built
                // above.
                dataFilter = (ArrayList<LocationFilterModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class LocationVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvLocationName;
        ImageView imgLocationFilter;

        LocationVH(View itemView) {
            super(itemView);

            tvLocationName = itemView.findViewById(R.id.tvLocationName);
            imgLocationFilter = itemView.findViewById(R.id.imgLocationFilter);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position indexes the filtered list, so the list goes along with it. After a
            // filter, position 0 is the first match, not the first entry in data.
            listener.OnLocationListItemClicked(getAdapterPosition(), dataFilter);

        }
    }

    public interface onLocationListItemClick {
        void OnLocationListItemClicked(int pos, ArrayList<LocationFilterModel> list);
    }
}
