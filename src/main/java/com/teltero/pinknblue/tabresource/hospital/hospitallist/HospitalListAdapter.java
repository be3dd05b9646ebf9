/*
 * Shows a list of ResourceListModel.Data entries as RecyclerView rows, each with a name, address,
 * rating bar, favourite icon and share icon. The caller's list is held by reference, so the item
 * count and each bind read whatever the list holds at that moment, and the caller must notify the
 * adapter after changing it. Taps on the row details, the favourite icon and the share icon go to
 * an optional listener with the row's position. The favourite callback also gets the icon view, so
 * the handler can redraw it.
 */
package com.teltero.pinknblue.tabresource.hospital.hospitallist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.tabresource.school.ResourceListModel;

import java.util.ArrayList;

public class HospitalListAdapter extends RecyclerView.Adapter<HospitalListAdapter.HospitalListVH> {

    private Context context;
    private ArrayList<ResourceListModel.Data> data;
    OnHospitalItemCLickListener listener;

    /**
     * Callbacks for the three tappable parts of a row, each given the position captured when the
     * row was bound.
     */
    public interface OnHospitalItemCLickListener {
        void onHospitalItemClicked(int pos);

        void onFavoriteItemClicked(int pos, ImageView ivLike);

        void onShareItemClicked(int pos);
    }


    /**
     * The listener may be null, in which case every tap is ignored.
     */
    HospitalListAdapter(Context ctx, ArrayList<ResourceListModel.Data> data, OnHospitalItemCLickListener listener) {
        this.context = ctx;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HospitalListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_hospital_list_item, parent, false);
        return new HospitalListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HospitalListVH vh, int position) {
        final ResourceListModel.Data data = this.data.get(position);

        vh.tvName.setText(data.getName());
        // The address must be non-null here, since its title is read without a check.
        vh.tvAddress.setText(data.getAddress().getAddress_title());
        // The icon follows Utils' local favourite lookup for this id under the "hospital" key, not
        // the stored is_favourite field.
        vh.ivFavorite.setImageResource(Utils.getLikeResource(Utils.setFavouriteItemFromLocal(data.getId() + "", "hospital")));
        vh.rb.setRating(data.getAverage_rating());

        vh.llDetails.setOnClickListener(v -> {
            if (listener != null) listener.onHospitalItemClicked(position);
        });

        vh.ivFavorite.setOnClickListener(v -> {
            if (listener != null) listener.onFavoriteItemClicked(position, vh.ivFavorite);
        });

        vh.ivShare.setOnClickListener(v -> {
            if (listener != null) listener.onShareItemClicked(position);
        });

    }

    /**
     * Looks up the row's child views once, so binding does not search the layout again on each
     * scroll.
     */
    class HospitalListVH extends RecyclerView.ViewHolder {
        TextView tvName, tvAddress;
        ImageView ivFavorite, ivShare;
        private LinearLayout llDetails;
        RatingBar rb;

        HospitalListVH(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            ivFavorite = itemView.findViewById(R.id.ivFavorite);
            rb = itemView.findViewById(R.id.rb);
            llDetails = itemView.findViewById(R.id.llDetails);
            ivFavorite = itemView.findViewById(R.id.ivFavorite);
            ivShare = itemView.findViewById(R.id.ivShare);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


}
