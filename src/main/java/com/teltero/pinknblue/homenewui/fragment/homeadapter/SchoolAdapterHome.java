/*
 * Lists DisplaySchool entries as two kinds of row chosen by each item's getType(). getItemViewType
 * hands that type to onCreateViewHolder, which inflates the school or see-all layout, and the
 * holder looks up only that layout's views. onBindViewHolder fills type 0 rows with the name,
 * facility count, phone, board type and position-based colors from Constants. Taps are throttled
 * per holder and sent to HomeParentAdapter.newHomeFragment. When that is null they go to
 * FavoritesAdapter.favoritesActivity, and both receive the same onSchoolItemClickListener calls.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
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
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites.FavoritesAdapter;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplaySchool;

import java.util.ArrayList;

public class SchoolAdapterHome extends RecyclerView.Adapter<SchoolAdapterHome.SchoolAdapterHomeVH> {

    private ArrayList<DisplaySchool> data;
    private Activity activity;

    public SchoolAdapterHome(Activity activity, ArrayList<DisplaySchool> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public SchoolAdapterHomeVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view;
        // viewType comes from getItemViewType, which is the item's getType().
        switch (viewType) {
            // 0: normal item, 1: "see all" item
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_school, parent, false);
                return new SchoolAdapterHomeVH(view, viewType);

            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_see_all, parent, false);
                return new SchoolAdapterHomeVH(view, viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(SchoolAdapterHomeVH holder, int position) {
        DisplaySchool school = data.get(position);
        // See-all rows are not bound, since their holder has only llSeeAll and every school field
        // is null.
        if (school.getType() == 0) {
            holder.tvSchoolName.setText(school.getSchoolName());
            // The count is joined to fixed text: a count of 4 reads "4 Facilities".
            holder.tvFacilities.setText(school.getFacilities() + " Facilities");

            // Colors are indexed by adapter position, so position must stay below the lengths of
            // SCHOOL_TEXT_ARRAY and SCHOOL_BG_ARRAY; a given slot always gets the same colors.
            holder.tvSchoolName.setTextColor(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[position]));
            holder.tvFacilities.setTextColor(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[position]));
            holder.tvBoardType.setTextColor(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[position]));
            holder.tvPhoneNumber.setTextColor(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[position]));
            holder.phoneNoImageVw.setColorFilter(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[position]));

            Utility.setBgColor(holder.llMainSchool, Color.parseColor(Constants.SCHOOL_BG_ARRAY[position]));

            // The row is made VISIBLE again here because a recycled holder may have been set to
            // GONE for an earlier school with no number.
            if (school.getContactNumber() != null && school.getContactNumber().length() > 0) {
                holder.phoneLinLay.setVisibility(View.VISIBLE);
                try {
                    if (school.getContactNumber().contains(",")) {
                        // Only the first of several comma-separated numbers is shown, followed by
                        // "..": "X,Y" becomes "X..".
                        String first_number = school.getContactNumber().substring(0, school.getContactNumber().indexOf(","));
                        holder.tvPhoneNumber.setText(first_number + "..");
                    } else {
                        holder.tvPhoneNumber.setText(school.getContactNumber());
                    }
                } catch (Exception ignored) {
                }
            } else {
                holder.phoneLinLay.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty is true for both null and "", so either hides the board type. The
            // VISIBLE branch restores a view that a recycled holder had hidden.
            if (!TextUtils.isEmpty(school.getBoardType())) {
                holder.tvBoardType.setVisibility(View.VISIBLE);
                holder.tvBoardType.setText(school.getBoardType());
            } else {
                holder.tvBoardType.setVisibility(View.GONE);
            }

            // Only lists of 3 to 10 items change the last card. With 7 items, position 6 gets a 20
            // px right margin on schoolParentLinLay.
            if (data.size() > 2 && data.size() < 11) {
                if (position == data.size() - 1) {
                    // Left, Top, Right, Bottom
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 20, 0);
                    holder.schoolParentLinLay.setLayoutParams(params);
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
        // The base value is ignored; the item's type alone picks the layout in onCreateViewHolder.
        super.getItemViewType(position);
        return data.get(position).getType();
    }

    /**
     * Fields are filled by type: type 0 sets the school card views, and any other type sets only
     * llSeeAll.
     */
    public class SchoolAdapterHomeVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Normal View
        LinearLayout phoneLinLay;
        ImageView phoneNoImageVw;
        TextView tvSchoolName;
        TextView tvFacilities;
        TextView tvPhoneNumber;
        TextView tvBoardType;
        LinearLayout llMainSchool;
        LinearLayout schoolParentLinLay;

        //See All View
        LinearLayout llSeeAll;
        /**
         * Per-holder timer. Because elapsedRealtime counts from boot, the first tap normally
         * clears the 2000 ms check against 0.
         */
        private long mLastClickTime = 0;

        public SchoolAdapterHomeVH(View view, int type) {
            super(view);
            if (type == 0) {
                phoneLinLay = (LinearLayout) view.findViewById(R.id.phoneLinLay);
                phoneNoImageVw = (ImageView) view.findViewById(R.id.phoneNoImageVw);
                tvSchoolName = (TextView) view.findViewById(R.id.tvSchoolName);
                tvFacilities = (TextView) view.findViewById(R.id.tvFacilities);
                tvPhoneNumber = (TextView) view.findViewById(R.id.tvPhoneNumber);
                tvBoardType = (TextView) view.findViewById(R.id.tvBoardType);
                llMainSchool = (LinearLayout) view.findViewById(R.id.llMainSchool);
                schoolParentLinLay = (LinearLayout) view.findViewById(R.id.schoolParentLinLay);
                // A school card listens on the whole item view, whose id differs from llSeeAll, so
                // onClick treats it as an item tap.
                view.setOnClickListener(this);
            }
            else {
                llSeeAll = (LinearLayout) view.findViewById(R.id.llSeeAll);
                // Only llSeeAll listens on a see-all card, which is how onClick recognises it.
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
                // With no home fragment set, the same item tap goes to
                // FavoritesAdapter.favoritesActivity with the same position and school id.
                if (HomeParentAdapter.newHomeFragment != null)
                    HomeParentAdapter.newHomeFragment.OnSchoolItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getId());
                else
                    FavoritesAdapter.favoritesActivity.OnSchoolItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getId());
            } else {
                // See-all taps use the same fallback: the home fragment when it is set, otherwise
                // the favorites activity.
                if (HomeParentAdapter.newHomeFragment != null)
                    HomeParentAdapter.newHomeFragment.OnSchoolSeeAllItemClicked(getAdapterPosition());
                else
                    FavoritesAdapter.favoritesActivity.OnSchoolSeeAllItemClicked(getAdapterPosition());
            }
        }
    }

    /**
     * Implemented by both targets used in onClick; an item tap sends the school's getId(), and a
     * see-all tap sends only its position.
     */
    public interface onSchoolItemClickListener {
        void OnSchoolItemClicked(int position, String id);

        void OnSchoolSeeAllItemClicked(int position);
    }
}
