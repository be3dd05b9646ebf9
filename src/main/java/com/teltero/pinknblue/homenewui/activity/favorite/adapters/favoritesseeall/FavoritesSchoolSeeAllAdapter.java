/*
 * Binds a list of favourite schools into RecyclerView rows. Each row shows a name, a facility
 * count, an optional board type and an optional first phone number, with text and background
 * colours picked by row position. The adapter keeps the caller's list by reference, so the caller
 * changes that list and then notifies the adapter. Row taps and taps on the favourite icon go back
 * to the listener with the row's adapter position, and the caller handles navigation and removal.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Constants;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.activity.favorite.model.FavoriteSchoolModel;

import java.util.ArrayList;

public class FavoritesSchoolSeeAllAdapter extends RecyclerView.Adapter<FavoritesSchoolSeeAllAdapter.FaBlogSeeAllAdapterVH> {

    private Context context;
    private ArrayList<FavoriteSchoolModel.Data> data;
    /**
     * May be null; both click handlers check it before calling.
     */
    private onFavoriteItemClick listener;

    public FavoritesSchoolSeeAllAdapter(Context context, ArrayList<FavoriteSchoolModel.Data> data,
                                        onFavoriteItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FaBlogSeeAllAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_fav_school_see_all, parent, false);
        return new FaBlogSeeAllAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FaBlogSeeAllAdapterVH holder, int position) {

        FavoriteSchoolModel.Data dataSchoolModel = data.get(position);
        holder.tvSchoolName.setText(dataSchoolModel.getName());
        // A count of 4 shows as "4 Facilities".
        holder.tvFacilities.setText(dataSchoolModel.getFacility_count()+ " Facilities");
        // Colours repeat every ten rows
        int colorposition = position%10;

        // Text and background colours come from two parallel arrays read at the same index, so row
        // 23 uses entry 3 of each. Both arrays need at least ten entries that Color.parseColor
        // accepts, or binding throws.
        holder.tvSchoolName.setTextColor(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[colorposition]));
        holder.tvFacilities.setTextColor(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[colorposition]));

        holder.tvBoardType.setTextColor(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[colorposition]));
        holder.tvPhoneNumber.setTextColor(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[colorposition]));
        // The phone icon is tinted with the same text colour so it matches the number beside it.
        holder.phoneNoImageVw.setColorFilter(Color.parseColor(Constants.SCHOOL_TEXT_ARRAY[colorposition]));

        Utility.setBgColor2(holder.llMainSchool, Color.parseColor(Constants.SCHOOL_BG_ARRAY[colorposition]));

        // A null or empty number hides the phone row with INVISIBLE, which keeps its space. The
        // board type below uses GONE and collapses instead.
        if (dataSchoolModel.getNumber() != null && dataSchoolModel.getNumber().length() > 0) {
            holder.phoneLinLay.setVisibility(View.VISIBLE);
            try {
                // Several numbers separated by commas show only the first, so "98765,12345"
                // becomes "98765..".
                if (dataSchoolModel.getNumber().contains(",")) {
                    String number = dataSchoolModel.getNumber().substring(0, dataSchoolModel.getNumber().indexOf(","));
                    holder.tvPhoneNumber.setText(number + "..");
                }else {
                    holder.tvPhoneNumber.setText(dataSchoolModel.getNumber());
                }
            } catch (Exception e) {}
        } else {
            holder.phoneLinLay.setVisibility(View.INVISIBLE);
        }
         // Both branches set visibility explicitly because a recycled holder may still carry the
         // state of a previous row.
         if(!TextUtils.isEmpty(dataSchoolModel.getBoard_type())){
            holder.tvBoardType.setVisibility(View.VISIBLE);
            holder.tvBoardType.setText(dataSchoolModel.getBoard_type());

         }else {
             holder.tvBoardType.setVisibility(View.GONE);
         }


    }

    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so it matches whatever the caller last put in
        // it.
        return data.size();
    }

    class FaBlogSeeAllAdapterVH extends RecyclerView.ViewHolder {

        LinearLayout llSeeAll,phoneLinLay;
        ImageView phoneNoImageVw,favoritesImg;
        TextView tvSchoolName,tvFacilities,tvPhoneNumber,tvBoardType;
        RelativeLayout llMainSchool;
        LinearLayout schoolParentLinLay;


        /**
         * Views are looked up once per holder rather than on every bind.
         */
        FaBlogSeeAllAdapterVH(@NonNull View itemView) {
            super(itemView);

            phoneLinLay = itemView.findViewById(R.id.phoneLinLay);
            phoneNoImageVw = itemView.findViewById(R.id.phoneNoImageVw);
            tvSchoolName = itemView.findViewById(R.id.tvSchoolName);
            tvFacilities = itemView.findViewById(R.id.tvFacilities);
            tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
            tvBoardType = itemView.findViewById(R.id.tvBoardType);

            llMainSchool = itemView.findViewById(R.id.llMainSchool);
            schoolParentLinLay = itemView.findViewById(R.id.schoolParentLinLay);
            favoritesImg = itemView.findViewById(R.id.favoritesImg);

            // Listeners are attached once per holder and read the adapter position at click time,
            // so they report the row's current index after inserts or removals.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClicked(getAdapterPosition());
                }
            });

            favoritesImg.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUnFavoriteItemClicked(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Callback for row taps and for taps on a row's favourite icon, each given the clicked row's
     * adapter position.
     */
    public interface onFavoriteItemClick {
        void onItemClicked(int position);
        void onUnFavoriteItemClicked(int position);
    }

}
