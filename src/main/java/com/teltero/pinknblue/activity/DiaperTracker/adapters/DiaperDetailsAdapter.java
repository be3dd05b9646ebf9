/*
 * Lists the diaper uses recorded for one day, one row per DiaperUsedListModel. Each row shows the
 * time of use, the diaper type, the size name and the brand image loaded from the user's cloud
 * base URL. It only reads from the list given to the constructor.
 */
package com.teltero.pinknblue.activity.DiaperTracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperUsedListModel;

import java.util.ArrayList;

public class DiaperDetailsAdapter extends RecyclerView.Adapter<DiaperDetailsAdapter.DiaperDetailsAdapterVH> {

    /**
     * Kept by reference; the caller's list is what getItemCount and onBindViewHolder read.
     */
    ArrayList<DiaperUsedListModel> diaperUsedListModelArrayList;
    private Context context;
    private JUser jUser;

    public DiaperDetailsAdapter(Context context, ArrayList<DiaperUsedListModel> diaperUsedListModelArrayList) {
        this.context = context;
        this.diaperUsedListModelArrayList = diaperUsedListModelArrayList;
        jUser = JUser.getInstance(context);
    }

    @Override
    public DiaperDetailsAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_diaper_details, parent, false);
        return new DiaperDetailsAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(DiaperDetailsAdapterVH holder, int p) {
        final DiaperUsedListModel diaperModel = this.diaperUsedListModelArrayList.get(p);
        // Date and time are joined into one string and passed to Utils.getChangeDateFormat. The
        // input pattern is "yyyy-MM-dd HH:mm:ss" and the output pattern is "hh:mm a", which asks
        // for only a 12-hour time with an AM/PM marker.
        String dateInp_1 = diaperModel.getUsageDate() + "  " + diaperModel.getUsageTime();
        holder.timeTxt.setText(Utils.getChangeDateFormat(dateInp_1, "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
        holder.diaperTypeTxt.setText(diaperModel.getDiaperType());
        holder.sizeTxt.setText(diaperModel.getSizeName());
        // Cleared on every bind, so a recycled row never shows text left over from another entry.
        holder.longevityTxt.setText("");
        // The image URL is the cloud base plus the entry's relative image path. A failed load
        // falls back to the dummy user bitmap.
        Glide.with(context)
                .load(jUser.getCloudUrl() + diaperModel.getImage())
                .apply(new RequestOptions().error(R.drawable.bitmap_ic_user_dummy))
                .into(holder.bandImg);
    }

    @Override
    public int getItemCount() {
        return diaperUsedListModelArrayList.size();
    }

    class DiaperDetailsAdapterVH extends RecyclerView.ViewHolder {

        ImageView bandImg;
        TextView timeTxt, diaperTypeTxt, sizeTxt, longevityTxt;

        DiaperDetailsAdapterVH(View v) {
            super(v);
            bandImg = v.findViewById(R.id.bandImg);
            timeTxt = v.findViewById(R.id.timeTxt);
            diaperTypeTxt = v.findViewById(R.id.diaperTypeTxt);
            sizeTxt = v.findViewById(R.id.sizeTxt);
            longevityTxt = v.findViewById(R.id.longevityTxt);

            v.setOnClickListener(view -> {

            });
        }
    }

}
