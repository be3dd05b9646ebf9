/*
 * Shows a list of school facilities as image tiles in a RecyclerView. Each tile loads its picture
 * from the user's cloud base URL joined with the facility's image path. Tapping a tile opens a
 * popup menu that holds the facility's name. The adapter keeps the caller's list reference without
 * copying it, so the owner must call a notify method after changing that list.
 */
package com.teltero.pinknblue.tabresource.school.schoolfacilities;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.responsemodel.schooldetails.RfSchoolDetails;

import java.util.ArrayList;

public class SchoolFacilitiesAdapter extends RecyclerView.Adapter<SchoolFacilitiesAdapter.FacilitiesVH> {

    /**
     * This is the caller's list itself, so it must be non-null; getItemCount and onBindViewHolder
     * read it directly.
     */
    private ArrayList<RfSchoolDetails.Facility> data;
    private Context context;

    public interface OnFacilitiesItemClicked {

    }

    private OnFacilitiesItemClicked listener;

    public SchoolFacilitiesAdapter(Context context, ArrayList<RfSchoolDetails.Facility> data, OnFacilitiesItemClicked listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FacilitiesVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.facilities_list_item, parent, false);

        return new FacilitiesVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FacilitiesVH holder, int position) {
        RfSchoolDetails.Facility facility = data.get(position);

        // The base URL and the parsed path are joined as plain strings, so the base must supply
        // any separator the path lacks.
        holder.imgFacilities.setImageURI(JUser.getInstance(context).getCloudUrl() + Uri.parse(facility.getImage()));

        // Tapping the image shows the facility name in a popup
        PopupMenu popupMenu = new PopupMenu(context, holder.imgFacilities);
        // A new popup is built on every bind, and the new click listener replaces the old one, so
        // a recycled holder shows the current facility's name rather than a stale one.
        popupMenu.getMenu().add(facility.getName());

        holder.imgFacilities.setOnClickListener(v -> popupMenu.show());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class FacilitiesVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        SimpleDraweeView imgFacilities;

        FacilitiesVH(@NonNull View itemView) {
            super(itemView);
            imgFacilities = itemView.findViewById(R.id.imgFacilities);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
