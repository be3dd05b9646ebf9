/*
 * Feeds the location list to a RecyclerView, one cell per entry showing its name. Taps are sent to
 * the listener as the adapter position, and the listener looks the entry up in the same list it
 * passed in. Because the list is kept by reference, the caller adds entries to it and calls
 * notifyDataSetChanged instead of making a new adapter.
 */
package com.teltero.pinknblue.activity.locationhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.servermanager.responsemodel.locationmodel.LocationHomeModel;

import java.util.ArrayList;

public class LocationHomeAdapter extends RecyclerView.Adapter<LocationHomeAdapter.LocationHomeAdapterVH> {

    private Context context;
    ArrayList<LocationHomeModel.Datum> data;
    onLocationItemClick listener;

    public LocationHomeAdapter(Context context, ArrayList<LocationHomeModel.Datum>data, onLocationItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener=listener;
    }

    @NonNull
    @Override
    public LocationHomeAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_item_location_home, parent, false);
        return new LocationHomeAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHomeAdapterVH holder, int position) {
        LocationHomeModel.Datum item=data.get(position);
        holder.tvLocation.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size, so the grid grows when the caller appends
        // entries.
        return data.size();
    }

    public class LocationHomeAdapterVH extends RecyclerView.ViewHolder{
        TextView tvLocation;
        public LocationHomeAdapterVH(@NonNull View itemView) {
            super(itemView);
            tvLocation=itemView.findViewById(R.id.tvLocation);
            // Set once per holder; the position is read when the tap happens, so a recycled cell
            // reports the entry it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnLocationItemCLickedListener(getAdapterPosition());
                }
            });
        }
    }

   /**
    * Package-private, so only classes in this package can receive the taps.
    */
   interface onLocationItemClick {

        void OnLocationItemCLickedListener(int position);
    }
}
