/*
 * Shows facility filter choices in a RecyclerView, one row per SchoolFacilitiesFilterModel, with
 * its name and an image that Glide loads from the JUser cloud URL joined to the model's image
 * path. While binding, a row whose id is among JUser's saved facility ids gets its selected image
 * instead, and its model is flagged as selected. Row taps go to the caller's onClickFacilitiesItem
 * with the row position and its ImageView.
 */
package com.teltero.pinknblue.tabresource.school.filtersschool.schoolfacilitiesfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;

import java.util.ArrayList;

public class SchoolFacilitiesFilterAdapter extends RecyclerView.Adapter<SchoolFacilitiesFilterAdapter.SchoolFacilitiesVH> {

    private Context context;
    private ArrayList<SchoolFacilitiesFilterModel> data;
    /**
     * May be null, in which case row taps are ignored.
     */
    private onClickFacilitiesItem listener;
    private JUser jUser;

    public SchoolFacilitiesFilterAdapter(Context context, ArrayList<SchoolFacilitiesFilterModel> data, onClickFacilitiesItem listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        // Kept so every bind can read the saved facility id list.
        jUser = JUser.getInstance(context);
    }

    @NonNull
    @Override
    public SchoolFacilitiesVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_facilities_data, parent, false);
        return new SchoolFacilitiesVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolFacilitiesVH holder, int position) {
        SchoolFacilitiesFilterModel model = data.get(position);

        // Each space becomes a line break, so "Play Ground" shows as "Play" over "Ground".
        if (model.getName().contains(" ")) {
            holder.tvFacilitiesName.setText(model.getName().replace(" ", "\n"));
        } else {
            holder.tvFacilitiesName.setText(model.getName());
        }

        // The plain image is loaded first; a later load into the same view below replaces it when
        // the row is selected.
        Glide.with(context).load(JUser.getInstance(context).getCloudUrl() + model.getImagePath()).into(holder.sdv);

        /* Setting the selected facilities */
        for (int selIndex = 0; selIndex < jUser.getFacilitiesId().size(); selIndex++) {
            String id = jUser.getFacilitiesId().get(selIndex);
            // The saved id must equal the model's id exactly.
            if (id.equals(model.getId())) {
                Glide.with(context).load(JUser.getInstance(context).getCloudUrl() + model.getSelectedImage()).into(holder.sdv);
                model.setSelected(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class SchoolFacilitiesVH extends RecyclerView.ViewHolder {

        ImageView sdv;
        TextView tvFacilitiesName;

        SchoolFacilitiesVH(@NonNull View itemView) {
            super(itemView);
            sdv = itemView.findViewById(R.id.sdv);
            tvFacilitiesName = itemView.findViewById(R.id.tvFacilitiesName);

            // Passes getAdapterPosition() and the row's ImageView, so the listener can change the
            // image itself.
            itemView.setOnClickListener(view ->
                    {
                        if (listener != null)
                            listener.onClickedFacilitiesItem(getAdapterPosition(), sdv);
                    }
            );

        }
    }

    public interface onClickFacilitiesItem {
        void onClickedFacilitiesItem(int pos, ImageView selImage);
    }
}
