/*
 * Shows loyalty feature tiles, each with a title and a Glide-loaded image built from the user's
 * cloud URL prefix plus the row's url. A tile tap is forwarded to the static
 * KidsCoinListAdapter.kidsCoinListActivity with the adapter position, the row's mainPosition and
 * its title. One debounce timestamp per adapter instance drops taps that come within
 * MINIMUM_INTERVAL of the last accepted tap, on any tile.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.adapterloyaltyfeatures;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListAdapter;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model.LoyaltyFeatureDisplayModel;

import java.util.ArrayList;

public class KCLoyaltyFeaturesAdapter extends RecyclerView.Adapter<KCLoyaltyFeaturesAdapter.LoyaltyFeaturesAdapterVH> {
    /**
     * Callback shape for a tapped feature tile: its position in this list, the row's mainPosition
     * and its title.
     */
    public interface onLoyaltyFeatureItemClick {
        void OnLoyaltyFeatureItemClickedListener(int currentPosition, int mainPosition, String title);
    }

    private JUser jUser;
    private Context context;
    private ArrayList<LoyaltyFeatureDisplayModel> data;
    public KCLoyaltyFeaturesAdapter(Context context, ArrayList<LoyaltyFeatureDisplayModel> dataVal){
        this.context=context;
        this.data=dataVal;
        jUser=JUser.getInstance(context);
    }
    @NonNull
    @Override
    public LoyaltyFeaturesAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LoyaltyFeaturesAdapterVH(LayoutInflater.from(context).
                inflate(R.layout.adapter_item_kc_type,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull LoyaltyFeaturesAdapterVH holder, int position) {
        LoyaltyFeatureDisplayModel data1=data.get(position);
        holder.tvTitle.setText(data1.getTitle());
        // Caches both the fetched and resized image on disk, so recycled tiles can rebind without
        // fetching again.
        RequestOptions imageOptions=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(jUser.getCloudUrl()+data1.getUrl()).apply(imageOptions)
                .into(holder.iv);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class LoyaltyFeaturesAdapterVH extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView iv;
        public LoyaltyFeaturesAdapterVH(@NonNull View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tvTitle);
            iv=itemView.findViewById(R.id.iv);
            // Registered once per holder; the position is read at click time so a recycled holder
            // reports its current row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignore repeated taps within the minimum interval
                    if (SystemClock.elapsedRealtime() - mLastClickTime < MINIMUM_INTERVAL){
                        return;
                    }
                    // Only accepted taps move the timestamp. With a tap accepted at 10000 ms, one
                    // at 11500 is dropped (1500 < 2000) and one at 12000 is accepted (2000 is not
                    // < 2000).
                    mLastClickTime = SystemClock.elapsedRealtime();
                    KidsCoinListAdapter.kidsCoinListActivity.
                            OnLoyaltyFeatureItemClickedListener(getAdapterPosition(),
                                    data.get(getAdapterPosition()).getMainPosition(),
                                    data.get(getAdapterPosition()).getTitle());
                }
            });
        }
    }
    /**
     * Milliseconds, compared against SystemClock.elapsedRealtime, which keeps counting in deep
     * sleep and does not jump when the wall clock changes.
     */
    private static final int MINIMUM_INTERVAL = 2000;
    /**
     * Shared by every holder of this adapter, so a tap on one tile also blocks taps on the others
     * for the interval. Starting at 0 lets the first tap through, since uptime already exceeds the
     * interval.
     */
    private long mLastClickTime = 0;
}
