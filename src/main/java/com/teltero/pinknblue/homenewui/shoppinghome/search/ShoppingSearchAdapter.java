/*
 * Binds shopping search results to rows. Each row shows "Search in" followed by the partner name,
 * with the partner image loaded from the user's cloud URL. The list it reads is the caller's own
 * instance, so changes the activity makes show up once it notifies the adapter. A row tap passes
 * that item's search URL back to the listener.
 */
package com.teltero.pinknblue.homenewui.shoppinghome.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.responsemodel.shoppingsearch.ShoppingSearchModel;

import java.util.ArrayList;

public class ShoppingSearchAdapter extends RecyclerView.Adapter<ShoppingSearchAdapter.ShoppingSearchAdapterVH> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount, binding and clicks all read it live.
     */
    private ArrayList<ShoppingSearchModel.Datum> data;
    onShoppingSearchClickListener listener;
    private JUser jUser;

    public interface onShoppingSearchClickListener {
        void OnShoppingSearchClickedListener(String data);
    }

    public ShoppingSearchAdapter(Context context, ArrayList<ShoppingSearchModel.Datum> data, onShoppingSearchClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        jUser = JUser.getInstance(context);
    }

    @Override
    public ShoppingSearchAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_shopping_search, parent, false);
        return new ShoppingSearchAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(ShoppingSearchAdapterVH holder, int position) {

        ShoppingSearchModel.Datum data1 = data.get(position);

        if (data1 != null) {
            holder.tvTitle.setText("Search in " + data1.getName());

            // The image address is the cloud base URL joined directly with the stored image path;
            // no separator is added.
            Glide.with(context).load(jUser.getCloudUrl() + data1.getOurPartnersImage()).into(holder.ivBarnd);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ShoppingSearchAdapterVH extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivBarnd;

        public ShoppingSearchAdapterVH(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivBarnd = itemView.findViewById(R.id.ivBarnd);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A row that is being removed or not yet laid out reports NO_POSITION;
                    // returning here avoids calling data.get with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.OnShoppingSearchClickedListener(data.get(position).getSearchUrl());
                }
            });

        }

    }

}
