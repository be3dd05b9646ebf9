/*
 * Shows city entries in a RecyclerView, narrows them by a case-insensitive substring search and
 * reports taps. The constructor's list stays the unfiltered source, while dataFilter holds the
 * rows on screen. getFilter builds a new list off the main thread, and publishResults swaps it in
 * and redraws. Each click hands the listener the row position together with the displayed list, so
 * a position always points into the rows currently shown.
 */
package com.teltero.pinknblue.activity.adapter.cityadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.servermanager.responsemodel.citylist.CityListModel;

import java.util.ArrayList;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityListAdapterVH> implements Filterable {

    private Context context;

    /**
     * The full source list: filtering only reads it and never changes it.
     */
    private ArrayList<CityListModel.Datum> data;

    /**
     * The rows currently shown; it starts as the same list object as data and is replaced only in
     * publishResults.
     */
    private ArrayList<CityListModel.Datum> dataFilter;

    onLocationItemClicked listener;

    public CityListAdapter(Context context, ArrayList<CityListModel.Datum> data, onLocationItemClicked listener) {
        this.context = context;
        this.data = data;
        this.dataFilter = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CityListAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_city, parent, false);
        return new CityListAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityListAdapterVH holder, int position) {
        // The position indexes the displayed list, so after a search it need not match the entry's
        // index in data.
        CityListModel.Datum item = dataFilter.get(position);
        holder.tvLocation.setText(item.getName());
        // An item named exactly "Other" is drawn fully opaque and every other name at half
        // opacity; both branches use the same text color.
        if (TextUtils.equals("Other", item.getName())) {
            holder.tvLocation.setAlpha(1f);
            holder.tvLocation.setTextColor(context.getResources().getColor(R.color.color_666666));
        }else{
            holder.tvLocation.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.tvLocation.setAlpha(0.5f);
        }
    }

    @Override
    public int getItemCount() {
        return dataFilter.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Both sides are lowercased before contains, so a search of "pu" keeps "Pune" and
                // "PUNJAB"; an empty search keeps every city as the original list.
                String search = charSequence.toString();
                ArrayList<CityListModel.Datum> result;
                if (search.isEmpty()) {
                    // The full list is handed to publishResults, which alone assigns dataFilter
                    // on the main thread just before the list is notified.
                    result = data;
                } else {
                    ArrayList<CityListModel.Datum> filterList = new ArrayList<>();
                    for (CityListModel.Datum city : data) {
                        if (city.getName().toLowerCase().contains(search.toLowerCase())) {
                            filterList.add(city);
                        }
                    }
                    result = filterList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread, so replacing the list and redrawing happen together
                // from the RecyclerView's point of view.
                dataFilter = (ArrayList<CityListModel.Datum>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Callback for row taps; the position indexes the list passed with it, which may be the
     * filtered list rather than the full one.
     */
    public interface onLocationItemClicked {
        void OnLocationItemClickedListener(int position, ArrayList<CityListModel.Datum> listData);
    }

    public class CityListAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvLocation;

        public CityListAdapterVH(@NonNull View itemView) {
            super(itemView);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passing dataFilter rather than data keeps the position and the list consistent while
            // a search is active.
            listener.OnLocationItemClickedListener(getAdapterPosition(), dataFilter);
        }
    }
}
