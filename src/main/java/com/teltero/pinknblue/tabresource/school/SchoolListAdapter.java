/*
 * Shows school resource entries in a RecyclerView, one row each with name, address title, average
 * rating, and favourite and share icons. The favourite icon comes from a local favourite lookup
 * keyed by the entry id and the category "school". Taps on the details area, the favourite icon
 * and the share icon go with the row position to the optional listener, which decides what
 * happens. The adapter reads the list but never changes it.
 */
package com.teltero.pinknblue.tabresource.school;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;

public class SchoolListAdapter extends RecyclerView.Adapter<SchoolListAdapter.SchoolListVH> {
    private Context context;
    /**
     * The caller's list is held by reference, so binding and the item count always reflect its
     * current contents once the caller notifies the adapter.
     */
    private ArrayList<ResourceListModel.Data> data;
    private OnSchoolItemClickListener listener;

    public interface OnSchoolItemClickListener {
        void onSchoolItemClicked(int position);

        /**
         * Also hands over the row's favourite icon, so the listener can change that icon directly
         * without rebinding the row.
         */
        void onFavoriteItemClicked(int position, ImageView ivFavorite);

        void onShareItemClicked(int position);
    }


    SchoolListAdapter(Context context, ArrayList<ResourceListModel.Data> data, OnSchoolItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SchoolListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The hospital row layout is reused here; attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new SchoolListVH(LayoutInflater.from(context).inflate(R.layout.activity_hospital_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolListVH holder, @SuppressLint("RecyclerView") int position) {
        ResourceListModel.Data model = data.get(position);
        holder.tvName.setText(model.getName());
        holder.tvAddress.setText(model.getAddress().getAddress_title());
        // The id is turned into text with + "" to form the lookup key; the lookup's result picks
        // the like drawable for this row.
        holder.ivFavorite.setImageResource(Utils.getLikeResource(Utils.setFavouriteItemFromLocal(model.getId() + "", "school")));
        holder.rb.setRating(model.getAverage_rating());

        // Click handlers are reattached on every bind so a recycled holder reports the position it
        // now shows; the null checks let the adapter run without a listener.
        holder.llDetails.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSchoolItemClicked(position);
            }
        });
        holder.ivFavorite.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFavoriteItemClicked(position, holder.ivFavorite);
            }
        });
        holder.ivShare.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShareItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks each child view up once per inflated row, so binding only sets values.
     */
    class SchoolListVH extends RecyclerView.ViewHolder {
        TextView tvName;
        RatingBar rb;
        TextView tvAddress;
        ImageView ivFavorite;
        LinearLayout llDetails;
        ImageView ivShare;

        SchoolListVH(@NonNull View itemView) {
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
}
