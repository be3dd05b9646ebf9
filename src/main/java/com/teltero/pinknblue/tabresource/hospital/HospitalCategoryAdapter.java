/*
 * Shows hospital categories in a RecyclerView, one row per entry with its name and a circular
 * image, and passes each row tap to a listener as the row position. The adapter keeps the list
 * reference it was given, so entries the caller adds later appear once the adapter is notified.
 * Each image is loaded from the user's cloud base URL joined to the entry's image path, with a
 * placeholder drawable when there is no path or the load fails.
 */
package com.teltero.pinknblue.tabresource.hospital;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HospitalCategoryAdapter extends RecyclerView.Adapter<HospitalCategoryAdapter.HospitalCategoryVH> {

    private Context context;
    private ArrayList<HospitalCategoryModel.Data> data;
    private OnHospitalCategoryItemClickListener listener;

    public interface OnHospitalCategoryItemClickListener{
        public void onHospitalCategoryItemClicked(int position);
    }

    /**
     * The caller's list is stored as is, not copied, so the row count and binding follow whatever
     * the caller later puts in it.
     */
    HospitalCategoryAdapter(Context context, ArrayList<HospitalCategoryModel.Data> data, OnHospitalCategoryItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public HospitalCategoryVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.hospital_cat_list_item, viewGroup, false);
        return new HospitalCategoryVH(view);
    }

    @Override
    public void onBindViewHolder(HospitalCategoryVH vh, int pos) {
        HospitalCategoryModel.Data list = data.get(pos);
        vh.tvName.setText(list.getName());
        // A null or empty image path skips the network load entirely; otherwise the relative path
        // is appended to the cloud base URL, e.g. base plus "cat/a.png".
        if (!TextUtils.isEmpty(list.getImage())) {
            Glide.with(context).load(JUser.getInstance(context).getCloudUrl() + list.getImage())
                    .apply(new RequestOptions()
                            .error(R.drawable.ic_user_dummy))
                    .into(vh.sdv);
        } else{
            // Setting the placeholder here also clears any image left over from the row this
            // recycled holder showed before.
            vh.sdv.setImageResource(R.drawable.ic_user_dummy);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class HospitalCategoryVH extends RecyclerView.ViewHolder {

        TextView tvName, tvDescription;
        CircleImageView sdv;

        HospitalCategoryVH(View v) {
            super(v);
            tvName = v.findViewById(R.id.tvName);
            tvDescription = v.findViewById(R.id.tvDescription);
            sdv = v.findViewById(R.id.sdv);
            // The position is read at tap time rather than at bind time, so a recycled holder
            // reports its current row; it can be NO_POSITION (-1) when the row was removed before
            // the next layout.
            v.setOnClickListener(v1 -> {
                if (listener != null) {
                    listener.onHospitalCategoryItemClicked(getAdapterPosition());
                }
            });
        }

    }

}
