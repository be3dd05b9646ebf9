/*
 * Shows each CuemathDisplayTypeModel as an image, loaded with Glide from the user's cloud base URL
 * joined to the item's own url. A tap sends the item's course name and that same full URL to the
 * object held in OfferForCuemathAdapter.activity. Holders find their ImageView once and are
 * rebound on reuse, while item count and click lookups read the list reference given to the
 * constructor.
 */
package com.teltero.pinknblue.activity.learning.cuemath.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.learning.cuemath.CuemathDisplayTypeModel;
import com.teltero.pinknblue.activity.learning.cuemath.OfferForCuemathAdapter;

import java.util.ArrayList;

public class CueMathListAdapter  extends RecyclerView.Adapter<CueMathListAdapter.VedantuSingleAdapterVH> {
    private Context  context;
    private ArrayList<CuemathDisplayTypeModel> data;
    private JUser jUser;
    onCueMathListItemClick listener;


    public CueMathListAdapter(Context context, ArrayList<CuemathDisplayTypeModel> data) {
        this.context = context;
        this.data = data;
        // The user object supplies the cloud base URL used both when binding and when handling a
        // click.
        jUser = JUser.getInstance(context);
    }

    @Override
    public VedantuSingleAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_cuemath_image, parent, false);
        return new VedantuSingleAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(VedantuSingleAdapterVH holder, int position) {
        CuemathDisplayTypeModel model = data.get(position);
        Glide.with(context).load(jUser.getCloudUrl()+model.getUrl()).into(holder.iv);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no images.
        return data.size();
    }
    /**
     * Callback type for an image tap, carrying the course name and the full image URL.
     */
    public interface onCueMathListItemClick {
        void OnCueMathListItemClickListener(String courseName, String Url);
    }
    public class VedantuSingleAdapterVH extends RecyclerView.ViewHolder {
        ImageView iv;
        public VedantuSingleAdapterVH(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL sent here is built the same way as in onBindViewHolder, so the
                    // receiver gets the exact address of the shown image; the position is read at
                    // tap time.
                    OfferForCuemathAdapter.activity.OnCueMathListItemClickListener(data.get(getAdapterPosition()).getCourseName(),jUser.getCloudUrl()+data.get(getAdapterPosition()).getUrl());

                }
            });
        }
    }
}
