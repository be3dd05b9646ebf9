/*
 * Lists favorited hospitals on a see-all screen as colored cards. Binding sets the name and
 * facility count, then picks text and background colors from constant arrays using the row
 * position modulo ten. It shows the first contact number, or hides the phone area when there is
 * none. Row taps and favorite-icon taps go to the listener passed to the constructor, with the
 * adapter position read at tap time.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Constants;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.activity.favorite.model.FavoriteHospitalModel;

import java.util.ArrayList;

public class FavoritesHospitalSeeAllAdapter extends RecyclerView.Adapter<FavoritesHospitalSeeAllAdapter.FaBlogSeeAllAdapterVH> {

    public interface onFavoriteItemClick {

        void onItemClicked(int position);
        void onUnFavoriteClicked(int position);

    }

    private Context context;
    private onFavoriteItemClick listener;
    private ArrayList<FavoriteHospitalModel.Data> data;

    public FavoritesHospitalSeeAllAdapter(Context context,
                                          ArrayList<FavoriteHospitalModel.Data> data,
                                          onFavoriteItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public FaBlogSeeAllAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_fav_hospital_see_all, parent, false);
        FaBlogSeeAllAdapterVH holder = new FaBlogSeeAllAdapterVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FaBlogSeeAllAdapterVH holder, int position) {
        // This local name hides the list field, so below it data is the single hospital at this
        // position.
        FavoriteHospitalModel.Data data = this.data.get(position);
        holder.tvHospitalName.setText(data.getName());

        // text and background colors cycle over ten entries by position
        int colorPosition = position % 10;
        // Logs the color index and position at error level on every bind.
        Log.e("posssss", colorPosition + " position " + position);
        // Position 23 gives colorPosition 3, so rows 3, 13 and 23 share one color set. Each text
        // and background array needs at least ten entries.
        holder.tvHospitalName.setTextColor(Color.parseColor(Constants.HOSPITAL_TEXT_ARRAY[colorPosition]));
        holder.tvFacilities.setTextColor(Color.parseColor(Constants.HOSPITAL_TEXT_ARRAY[colorPosition]));
        holder.tvPhoneNumber.setTextColor(Color.parseColor(Constants.HOSPITAL_TEXT_ARRAY[colorPosition]));
        holder.phoneNoImageVw.setColorFilter(Color.parseColor(Constants.HOSPITAL_TEXT_ARRAY[colorPosition]));

        // The facility count comes from the tag count, so 4 tags show "4 Facilities".
        holder.tvFacilities.setText(data.getTagsCount() + " Facilities");
        Utility.setBgColor2(holder.llMainHospital, Color.parseColor(Constants.HOSPITAL_BG_ARRAY[colorPosition]));

        // if contact number is available
        if (data.getNumber() != null && data.getNumber().length() > 0) {
            // Visibility is set again here because a recycled holder may have hidden the phone
            // block for an earlier row that had no number.
            holder.hospitalPhoneLinLay.setVisibility(View.VISIBLE);
            try {
                // if number contain "," then take only first number
                if (data.getNumber().contains(",")) {
                    // Only the first of several comma-separated numbers is shown, followed by two
                    // dots, so "111,222" shows "111..". An exception leaves the block visible with
                    // whatever text the holder already had.
                    String firstNumber = data.getNumber().substring(0, data.getNumber().indexOf(","));
                    holder.tvPhoneNumber.setText(firstNumber + "..");
                } else
                    holder.tvPhoneNumber.setText(data.getNumber());
            } catch (Exception e) {

            }
        } else {
            // INVISIBLE rather than GONE keeps the phone block's space in the layout, so the card
            // keeps its shape when there is no number.
            holder.hospitalPhoneLinLay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class FaBlogSeeAllAdapterVH extends RecyclerView.ViewHolder {

        TextView tvHospitalName, tvFacilities, tvPhoneNumber;
        RelativeLayout llMainHospital;
        LinearLayout hospitalPhoneLinLay;
        ImageView favoritesImg, phoneNoImageVw;

        FaBlogSeeAllAdapterVH(View itemView) {
            super(itemView);

            hospitalPhoneLinLay = itemView.findViewById(R.id.hospitalPhoneLinLay);
            favoritesImg = itemView.findViewById(R.id.favoritesImg);
            tvHospitalName = itemView.findViewById(R.id.tvHospitalName);
            tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
            tvFacilities = itemView.findViewById(R.id.tvFacilities);
            phoneNoImageVw = itemView.findViewById(R.id.phoneNoImageVw);
            llMainHospital = itemView.findViewById(R.id.llMainHospital);

            // Listeners are set once per holder and read the position at tap time. A null listener
            // makes every tap a no-op.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClicked(getAdapterPosition());
            });

            favoritesImg.setOnClickListener(v -> {
                if (listener != null)
                    listener.onUnFavoriteClicked(getAdapterPosition());
            });
        }
    }
}
