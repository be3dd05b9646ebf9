/*
 * Shows favorite hospitals in a RecyclerView where each row is either a hospital card or a "see
 * all" tile, chosen by the model's getType value. getItemViewType passes that type to
 * onCreateViewHolder, which inflates the matching layout, and the holder looks up only that
 * layout's views. onBindViewHolder fills the name, facilities, phone number and colors for
 * hospital cards only. Clicks on either kind of row go to FavoritesAdapter.favoritesActivity with
 * values read from the shared data list.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Constants;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayHospital;

import java.util.ArrayList;

public class FavoritesHospitalAdapter extends RecyclerView.Adapter<FavoritesHospitalAdapter.FavoritesHospitalAdapterVH> {

    private Activity activity;
    /**
     * Backing list shared with the view holders; a row's index is also its adapter position and
     * its index into the hospital color arrays.
     */
    private ArrayList<DisplayHospital> data;

    /**
     * Click listener to handle click events on the hospital list
     */
    public interface onHospitalItemClickListener {
        /**
         * Receives the adapter position and the hospital id read from the clicked row's model.
         */
        void OnHospitalItemClicked(int position, String id);

        void OnHospitalSeeAllItemClicked(int position);
    }

    public FavoritesHospitalAdapter(Activity activity, ArrayList<DisplayHospital> data) {
        this.activity = activity;
        this.data = data;
    }


    @Override
    public FavoritesHospitalAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // view type 0 is a hospital item, 1 is the "see all" item
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_hospital, parent, false);
                return new FavoritesHospitalAdapterVH(view, viewType);
            }
            case 1: {
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all, parent, false);
                return new FavoritesHospitalAdapterVH(view, viewType);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(FavoritesHospitalAdapterVH holder, int position) {
        DisplayHospital model = data.get(position);
        // Only type 0 holders have their views looked up, so the type is checked before binding;
        // "see all" rows are left as inflated.
        if (model.getType() == 0) {

            holder.tvHospitalName.setText(model.getHospitalName());
            holder.tvFacilities.setText(model.getFacilitiesCount());

            // The three texts and the phone icon tint all use the entry at this row's position in
            // HOSPITAL_TEXT_ARRAY; the background uses the same position in HOSPITAL_BG_ARRAY.
            holder.tvHospitalName.setTextColor(Color.parseColor(Constants.HOSPITAL_TEXT_ARRAY[position]));
            holder.tvFacilities.setTextColor(Color.parseColor(Constants.HOSPITAL_TEXT_ARRAY[position]));
            holder.tvPhoneNumber.setTextColor(Color.parseColor(Constants.HOSPITAL_TEXT_ARRAY[position]));
            holder.phoneNoImageVw.setColorFilter(Color.parseColor(Constants.HOSPITAL_TEXT_ARRAY[position]));

            Utility.setBgColor(holder.llMainHospital, Color.parseColor(Constants.HOSPITAL_BG_ARRAY[position]));

            // With a null number the phone text is cleared, so a recycled holder does not keep
            // showing the previous hospital's number.
            if (model.getContactNumber() != null) {
                try {
                    // A number string may hold several comma-separated numbers; only the part
                    // before the first comma is shown, followed by "..", so "111,222,333" displays
                    // as "111..".
                    if (model.getContactNumber().contains(",")) {
                        String display = model.getContactNumber().substring(0, model.getContactNumber().indexOf(","));
                        holder.tvPhoneNumber.setText(display + "..");
                    } else {
                        holder.tvPhoneNumber.setText(model.getContactNumber());
                    }
                } catch (Exception e) {

                }
            } else {
                holder.tvPhoneNumber.setText("");
            }
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The returned type must be 0 or 1 to match a case in onCreateViewHolder.
        return data.get(position).getType();
    }


    /**
     * Non-static so onClick can read the adapter's data list at the clicked position.
     */
    public class FavoritesHospitalAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvHospitalName, tvFacilities, tvPhoneNumber;
        ImageView phoneNoImageVw;
        LinearLayout llMainHospital, hospitalLinLay;
        LinearLayout llSeeAll;

        public FavoritesHospitalAdapterVH(View itemView, int ViewType) {
            super(itemView);
            // Hospital rows take clicks on the whole item view, while "see all" rows take them on
            // llSeeAll only, which onClick tells apart by view id.
            if (ViewType == 0) {
                phoneNoImageVw = itemView.findViewById(R.id.phoneNoImageVw);
                tvHospitalName = itemView.findViewById(R.id.tvHospitalName);
                tvFacilities = itemView.findViewById(R.id.tvFacilities);
                tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
                llMainHospital = itemView.findViewById(R.id.llMainHospital);
                hospitalLinLay = itemView.findViewById(R.id.hospitalLinLay);

                itemView.setOnClickListener(this);
            } else {
                llSeeAll = itemView.findViewById(R.id.llSeeAll);
                llSeeAll.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() != R.id.llSeeAll) {
                // getAdapterPosition gives the row's position at click time, used both as the
                // reported position and to fetch the hospital id.
                FavoritesAdapter.favoritesActivity.OnHospitalItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getId());
            } else {
                // The see-all callback gets the adapter position of the tile itself.
                FavoritesAdapter.favoritesActivity.OnHospitalSeeAllItemClicked(getAdapterPosition());
            }
        }
    }

}
