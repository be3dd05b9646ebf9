/*
 * Lists server search suggestions for the e-commerce search screen, one text row per Datum, with
 * rows built by ECommerceSearchAdapterVH. The click listener is kept in a static field that the
 * holder calls with the tapped position, so each new adapter overwrites it and the latest one
 * receives clicks from every holder.
 */
package com.teltero.pinknblue.tabresource.ecommerce.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.servermanager.responsemodel.ecommercesearch.RfECommerceSearchModel;

import java.util.ArrayList;

public class ECommerceSearchAdapter extends RecyclerView.Adapter<ECommerceSearchAdapterVH> {
    private Context context;
    private ArrayList<RfECommerceSearchModel.Datum> data;
    static OnItemClickLIstener listener;

    public ECommerceSearchAdapter(Context context, ArrayList<RfECommerceSearchModel.Datum> data,
                                  OnItemClickLIstener listener) {
        this.context = context;
        this.data = data;
        ECommerceSearchAdapter.listener = listener;
    }

    @NonNull
    @Override
    public ECommerceSearchAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_item_ecomm, parent, false);
        return new ECommerceSearchAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ECommerceSearchAdapterVH holder, int position) {
        // Guards an empty list; getItemCount still calls data.size(), so data itself must not be
        // null.
        if (data != null && data.size() > 0) {
            RfECommerceSearchModel.Datum datum = data.get(position);
            // With category id 0 only the suggestion text is shown; any other id appends the
            // category name, so text shoes with name Footwear reads "shoes in Footwear".
            if (datum.getCategoryId() == 0) {
                holder.tvSearchText.setText(datum.getAutoSuggestText());
            } else {
                holder.tvSearchText.setText(datum.getAutoSuggestText()+" in "+datum.getCategoryName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickLIstener {
        void onItemClickedListener(int position);
    }
}
