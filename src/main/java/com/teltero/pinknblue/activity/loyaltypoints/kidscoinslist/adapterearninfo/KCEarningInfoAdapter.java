/*
 * Fills a RecyclerView with EarningInfoDisplayModel rows, each showing a title, a points text, an
 * image and an action button. Each image is loaded by Glide from the user's cloud URL prefix
 * joined with the row's url. The button label is chosen by matching the title. A tap on either the
 * button or the whole row calls OnKCEarningItemClickedListener on the static
 * KidsCoinListAdapter.kidsCoinListActivity with the row's adapter position, mainPosition and
 * title. The list is stored as passed, not copied, so the caller must notify the adapter after
 * changing it.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.adapterearninfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model.EarningInfoDisplayModel;

import java.util.ArrayList;

public class KCEarningInfoAdapter extends RecyclerView.Adapter<KCEarningInfoAdapter.KCEarningInfoAdapterVH> {
    /**
     * Callback shape for a tapped earning row: its position in this list, the mainPosition stored
     * in the row model, and the row title.
     */
    public interface onKCEarningItemClick {
        void OnKCEarningItemClickedListener(int currentPosition, int mainPosition, String title);
    }

    private JUser jUser;
    private Context context;
    private ArrayList<EarningInfoDisplayModel> data;
    public KCEarningInfoAdapter(Context context, ArrayList<EarningInfoDisplayModel> dataVal){
        this.context=context;
        this.data=dataVal;
        // Fetched once per adapter; only its cloud URL prefix is used, to build each row's image
        // address.
        jUser=JUser.getInstance(context);
    }
    @NonNull
    @Override
    public KCEarningInfoAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KCEarningInfoAdapterVH(LayoutInflater.from(context).
                inflate(R.layout.adapter_item_loyalty_kc_earning_now,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull KCEarningInfoAdapterVH holder, int position) {
        EarningInfoDisplayModel data1=data.get(position);
        holder.tvTitle.setText(data1.getTitle());
        holder.tvDetails.setText(data1.getShoppingLearningOnlinePoint());
        // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk, so rebinding
        // a recycled row can reuse them.
        RequestOptions imageOptions=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // Plain string concatenation with no separator added, so the prefix or the relative url
        // must supply the slash.
        Glide.with(context).load(jUser.getCloudUrl()+data1.getUrl()).apply(imageOptions)
                .into(holder.iv);
        // Exact, case-sensitive match; TextUtils.equals also accepts a null title without
        // throwing. Any other title leaves the button text unchanged by this bind.
        if(TextUtils.equals("Shop Online",data1.getTitle())){
            holder.btnShopBookNow.setText("Shop Now");
        } else if(TextUtils.equals("Learn Online",data1.getTitle())){
            holder.btnShopBookNow.setText("Book Now");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Non-static inner class so its click listeners can read the adapter's data list.
     */
    public class KCEarningInfoAdapterVH extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDetails;
        Button btnShopBookNow;
        ImageView iv;
        public KCEarningInfoAdapterVH(@NonNull View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tvTitle);
            tvDetails=itemView.findViewById(R.id.tvDetails);
            btnShopBookNow=itemView.findViewById(R.id.btnShopBookNow);
            iv=itemView.findViewById(R.id.iv);
            // Attached once when the holder is created; the position is read at click time, so a
            // recycled holder reports the row it currently shows.
            btnShopBookNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KidsCoinListAdapter.kidsCoinListActivity.
                            OnKCEarningItemClickedListener(getAdapterPosition(),
                            data.get(getAdapterPosition()).getMainPosition(),
                            data.get(getAdapterPosition()).getTitle());
                }
            });
            // A tap anywhere on the row sends the same callback as the button.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KidsCoinListAdapter.kidsCoinListActivity.
                            OnKCEarningItemClickedListener(getAdapterPosition(),
                                    data.get(getAdapterPosition()).getMainPosition(),
                                    data.get(getAdapterPosition()).getTitle());
                }
            });
        }
    }
}
