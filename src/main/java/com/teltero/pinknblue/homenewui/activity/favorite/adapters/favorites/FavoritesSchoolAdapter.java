/*
 * Shows a mixed list of school rows and see-all rows on the favorites screen, with each row's kind
 * taken from its DisplaySchool type: 0 inflates a school card and 1 inflates a see-all link. The
 * view holder looks up only the views its kind needs. Clicks go to the static
 * FavoritesAdapter.favoritesActivity, not to a listener passed in, so that field must be set
 * before any row is tapped. Binding fills and colors school rows by their position and leaves
 * see-all rows untouched.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Constants;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplaySchool;

import java.util.ArrayList;

public class FavoritesSchoolAdapter extends RecyclerView.Adapter<FavoritesSchoolAdapter.FavoritesSchoolAdapterVH> {

    /**
     * Callback names for school taps. The holder calls methods with these same names on
     * FavoritesAdapter.favoritesActivity, passing the adapter position and, for a school row, its
     * id.
     */
    public interface onSchoolItemClickListener {
        void OnSchoolItemClicked(int position, String schoolId);

        void OnSchoolSeeAllItemClicked(int position);
    }

    private Activity activity;
    /**
     * Backing list held by reference, not copied. Its order sets both the row positions and the
     * colors each row gets.
     */
    private ArrayList<DisplaySchool> data;

    public FavoritesSchoolAdapter(Activity activity, ArrayList<DisplaySchool> data) {
        this.activity = activity;
        this.data = data;
    }

    /**
     * The row kind comes straight from the item, and the result of the super call is discarded.
     * onCreateViewHolder builds a holder only for the values 0 and 1.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        return data.get(position).getType();
    }

    public class FavoritesSchoolAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvSchoolName, tvFacilities, tvPhoneNumber, tvBoardType;
        LinearLayout llSeeAll;
        LinearLayout schoolParentLinLay;
        LinearLayout llMainSchool;
        ImageView phoneNoImageVw;

        /**
         * For kind 0 the whole row is the click target and llSeeAll stays null. For any other kind
         * only llSeeAll is looked up and made clickable, so the school fields stay null and must
         * not be touched when such a row is bound.
         */
        FavoritesSchoolAdapterVH(View itemView, int viewType) {
            super(itemView);

            if (viewType == 0) {
                phoneNoImageVw = itemView.findViewById(R.id.phoneNoImageVw);
                tvSchoolName = itemView.findViewById(R.id.tvSchoolName);
                tvFacilities = itemView.findViewById(R.id.tvFacilities);
                tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
                tvBoardType = itemView.findViewById(R.id.tvBoardType);
                llMainSchool = itemView.findViewById(R.id.llMainSchool);
                schoolParentLinLay = itemView.findViewById(R.id.schoolParentLinLay);
                // Listener on item
                itemView.setOnClickListener(this);
            } else {
                // view see all
                llSeeAll = itemView.findViewById(R.id.llSeeAll);
                // Listener on view see all
                llSeeAll.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id. The see-all link has its own id, and the only
            // other view given this listener is a school row's itemView, which falls through to
            // the default branch.
            switch (view.getId()) {

                case R.id.llSeeAll: {
                    FavoritesAdapter.favoritesActivity.OnSchoolSeeAllItemClicked(getAdapterPosition());
                    break;
                }

                default: {
                    // The position is read at click time, so it reflects any inserts or removals
                    // since the row was bound. The same position also picks the school id out of
                    // the list.
                    FavoritesAdapter.favoritesActivity.OnSchoolItemClicked(getAdapterPosition(), data.get(getAdapterPosition()).getId());
                }
            }
        }
    }

    @Override
    public FavoritesSchoolAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {

        FavoritesSchoolAdapterVH holder = null;
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(activity).
                        inflate(R.layout.adapter_item_school, parent, false);
                holder = new FavoritesSchoolAdapterVH(view, viewType);
                break;
            }
            case 1: {
                View view = LayoutInflater.from(activity).
                        inflate(R.layout.adapter_item_see_all, parent, false);
                holder = new FavoritesSchoolAdapterVH(view, viewType);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FavoritesSchoolAdapterVH holder, int position) {

        // This local name hides the field, so from here on data is the single item at this
        // position.
        DisplaySchool data = this.data.get(position);

        // Only school rows carry content; a see-all row has nothing to bind.
        if (data.getType() == 0) {
            holder.tvSchoolName.setText(data.getSchoolName());
            // The facility count gets a suffix, so 5 becomes "5 Facilities".
            holder.tvFacilities.setText(data.getFacilities() + " Facilities");

            // text and background colors picked by position
            holder.tvSchoolName.setTextColor(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[position]));
            holder.tvFacilities.setTextColor(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[position]));
            holder.tvBoardType.setTextColor(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[position]));
            holder.tvPhoneNumber.setTextColor(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[position]));
            holder.phoneNoImageVw.setColorFilter(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[position]));
            // The position indexes the text and background arrays directly, with no wrap-around.
            // Each array therefore needs an entry for every position a school row can occupy.
            Utility.setBgColor(holder.llMainSchool, Color.parseColor(Constants.SCHOOL_BG_ARRAY[position]));

            // With a null contact number the phone text is cleared, so a recycled holder does not
            // keep the previous row's number.
            if (data.getContactNumber() != null)
                try {
                    // Only the text before the first comma is shown, followed by two dots, so
                    // "11111,22222" shows as "11111..". Any exception here is swallowed and leaves
                    // the previous text in place.
                    if (data.getContactNumber().contains(",")) {
                        String firstNumber =
                                data.getContactNumber()
                                        .substring(0, data.getContactNumber().indexOf(","));
                        holder.tvPhoneNumber.setText(firstNumber + "..");
                    } else
                        holder.tvPhoneNumber.setText(data.getContactNumber());
                } catch (Exception e) {

                }
            else
                holder.tvPhoneNumber.setText("");

            // show board type only when it is present
            if (!TextUtils.isEmpty(data.getBoardType())) {
                // Both branches set visibility, so a recycled holder that had hidden the board
                // type shows it again when the new item has one.
                holder.tvBoardType.setVisibility(View.VISIBLE);
                holder.tvBoardType.setText(data.getBoardType());
            } else
                holder.tvBoardType.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
