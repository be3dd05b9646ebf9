/*
 * Lists DisplayHospital entries as two kinds of row chosen by each item's getType(): 0 is a
 * hospital card and 1 is a "see all" card. getItemViewType passes that type to onCreateViewHolder,
 * which inflates the matching layout. The holder constructor then looks up only the views of that
 * kind, so onBindViewHolder fills type 0 rows alone. Card colors are picked by adapter position
 * from the Constants arrays. Taps are throttled per holder and forwarded to
 * HomeParentAdapter.newHomeFragment when it is set.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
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

public class HospitalAdapterHome extends RecyclerView.Adapter<HospitalAdapterHome.HospitalAdapterHomeVH> {

    private ArrayList<DisplayHospital> data;
    private Activity activity;

    public HospitalAdapterHome(Activity activity, ArrayList<DisplayHospital> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public HospitalAdapterHomeVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view;
        // viewType is the item's getType() returned by getItemViewType; only 0 (hospital card) and
        // 1 (see all) have a layout here.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_hospital, parent, false);
                return new HospitalAdapterHomeVH(view, viewType);
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all, parent, false);
                return new HospitalAdapterHomeVH(view, viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(HospitalAdapterHomeVH holder, int position) {
        DisplayHospital hospital = data.get(position);

        // Type 1 rows are skipped because their holder has only llSeeAll set and every hospital
        // field is null.
        if (hospital.getType() == 0) {
            holder.tvHospitalName.setText(hospital.getHospitalName());
            holder.tvFacilities.setText(hospital.getFacilitiesCount());
            holder.llMainHospital.setBackgroundResource(hospital.getRandomBG());
            // Text and background colors are indexed by adapter position, so position must stay
            // below the lengths of HOSPITAL_TEXT_ARRAY and HOSPITAL_BG_ARRAY. A given position
            // always gets the same colors whichever hospital sits there.
            holder.tvHospitalName.setTextColor(Color.parseColor(Constants.HOSPITAL_TEXT_ARRAY[position]));
            holder.tvFacilities.setTextColor(Color.parseColor(Constants.HOSPITAL_TEXT_ARRAY[position]));
            holder.tvPhoneNumber.setTextColor(Color.parseColor(Constants.HOSPITAL_TEXT_ARRAY[position]));
            holder.phoneNoImageVw.setColorFilter(Color.parseColor(Constants.HOSPITAL_TEXT_ARRAY[position]));

            Utility.setBgColor(holder.llMainHospital, Color.parseColor(Constants.HOSPITAL_BG_ARRAY[position]));

            // The phone row is set VISIBLE again here because a recycled holder may have been
            // hidden for an earlier item with no number.
            if (hospital.getContactNumber() != null && hospital.getContactNumber().length() > 0) {
                holder.hospitalPhoneLinLay.setVisibility(View.VISIBLE);
                try {
                    // Only the part before the first comma is shown, followed by "..": a value
                    // "X,Y" displays as "X..", and one that starts with a comma displays as just
                    // "..".
                    if (hospital.getContactNumber().contains(",")) {
                        String first_number = hospital.getContactNumber().substring(0, hospital.getContactNumber().indexOf(","));
                        holder.tvPhoneNumber.setText(first_number + "..");
                    } else {
                        holder.tvPhoneNumber.setText(hospital.getContactNumber());
                    }
                } catch (Exception ignored) {
                }
            } else {
                holder.hospitalPhoneLinLay.setVisibility(View.GONE);
            }

            // Only lists of 3 to 10 items change the last card. For 5 items, position 4 gets a 20
            // px right margin, and the other positions keep their layout parameters.
            if (data.size() > 2 && data.size() < 11) {
                if (position == data.size() - 1) {
                    // Left, Top, Right, Bottom
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 20, 0);
                    holder.hospitalLinLay.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The base result is not used; the item's own type decides which layout onCreateViewHolder
        // inflates.
        super.getItemViewType(position);
        return data.get(position).getType();
    }

    /**
     * Which fields are filled depends on the type passed to the constructor: type 0 sets the card
     * views, and any other type sets only llSeeAll.
     */
    public class HospitalAdapterHomeVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Normal View
        LinearLayout hospitalPhoneLinLay;
        ImageView phoneNoImageVw;
        TextView tvHospitalName;
        TextView tvFacilities;
        TextView tvPhoneNumber;
        LinearLayout llMainHospital;
        LinearLayout hospitalLinLay;

        //See All View
        LinearLayout llSeeAll;
        /**
         * Per-holder tap timer. elapsedRealtime counts from boot, so the first tap normally passes
         * the 2000 ms check against 0.
         */
        private long mLastClickTime = 0;

        public HospitalAdapterHomeVH(View view, int type) {
            super(view);
            if (type == 0) {
                hospitalPhoneLinLay = (LinearLayout) view.findViewById(R.id.hospitalPhoneLinLay);
                phoneNoImageVw = (ImageView) view.findViewById(R.id.phoneNoImageVw);
                tvHospitalName = (TextView) view.findViewById(R.id.tvHospitalName);
                tvFacilities = (TextView) view.findViewById(R.id.tvFacilities);
                tvPhoneNumber = (TextView) view.findViewById(R.id.tvPhoneNumber);
                llMainHospital = (LinearLayout) view.findViewById(R.id.llMainHospital);
                hospitalLinLay = (LinearLayout) view.findViewById(R.id.hospitalLinLay);
                // A hospital card listens on its whole item view, whose id is not llSeeAll, so
                // onClick sends it to OnHospitalItemClicked.
                view.setOnClickListener(this);
            }
            else {
                llSeeAll = (LinearLayout) view.findViewById(R.id.llSeeAll);
                // On a see-all card only llSeeAll listens, which is how onClick routes its taps to
                // OnHospitalSeeAllItemClicked.
                llSeeAll.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Preventing multiple clicks, using threshold of 2 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if (v.getId() != R.id.llSeeAll) {
                // When newHomeFragment is null the tap is dropped, but it has already set
                // mLastClickTime, so the next 2000 ms are still blocked.
                if (HomeParentAdapter.newHomeFragment != null)
                    HomeParentAdapter.newHomeFragment.OnHospitalItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getId());
            } else {
                if (HomeParentAdapter.newHomeFragment != null)
                    HomeParentAdapter.newHomeFragment.OnHospitalSeeAllItemClicked(getAdapterPosition());
            }
        }
    }

    /**
     * Implemented by the object held in HomeParentAdapter.newHomeFragment; an item tap sends the
     * hospital's getId(), and a see-all tap sends only its position.
     */
    public interface onHospitalItemClickListener {
        void OnHospitalItemClicked(int position, String id);

        void OnHospitalSeeAllItemClicked(int position);
    }
}
