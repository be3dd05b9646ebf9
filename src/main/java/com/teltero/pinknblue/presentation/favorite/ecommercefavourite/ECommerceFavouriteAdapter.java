/*
 * Lists favourite products, one row per Product. Each row shows a Picasso-loaded product image, a
 * brand icon when vendorId is 1, the product name and a rupee price. Row clicks reach the
 * adapter's static listener through ECommerceFavouriteAdapterVH, which reads it directly instead
 * of receiving it in its constructor.
 */
package com.teltero.pinknblue.presentation.favorite.ecommercefavourite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.servermanager.responsemodel.favoritedetails.Product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ECommerceFavouriteAdapter extends RecyclerView.Adapter<ECommerceFavouriteAdapterVH> {

    private Context context;
    private ArrayList<Product> data;
    /**
     * The listener is static and shared by every instance. Building a new adapter replaces it for
     * all existing rows too.
     */
    static OnECommerceItemClick listener;

    public ECommerceFavouriteAdapter(Context context, ArrayList<Product> data, OnECommerceItemClick listener) {
        this.context = context;
        this.data = data;
        ECommerceFavouriteAdapter.listener = listener;
    }

    @NonNull
    @Override
    public ECommerceFavouriteAdapterVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflatedView = LayoutInflater.from(context).inflate(R.layout.adapter_e_commerce_fav_item, viewGroup, false);
        return new ECommerceFavouriteAdapterVH(inflatedView);
    }

    @Override
    public void onBindViewHolder(@NonNull ECommerceFavouriteAdapterVH eCommerceFavouriteAdapterVH, int i) {


        // Picasso uses the application context, so the request is tied to the app and not to the
        // screen's context.
        Picasso.with(context.getApplicationContext())
                .load(data.get(i).getPath())
                .placeholder(R.drawable.ic_dummy)
                .error(R.drawable.ic_dummy)
                .into(eCommerceFavouriteAdapterVH.imgProductImage);

        // Only vendorId 1 sets a brand icon. For any other id, the brand image view is left as it
        // is.
        if (data.get(i).vendorId == 1) {
            eCommerceFavouriteAdapterVH.brandImage.setImageResource(R.drawable.flip_kart_icon_round);
        }

        eCommerceFavouriteAdapterVH.tvTitle.setText(data.get(i).getName());

        // The price is joined after the rupee sign as it is, so a price of 499 shows as "₹499".
        eCommerceFavouriteAdapterVH.tvPrice.setText("₹"+data.get(i).getPrice());

    }

    @Override
    public int getItemCount() {
        // The row count is read live from the shared list.
        return data.size();
    }

    public interface OnECommerceItemClick {
        void OnECommerceItemClicked(int position);
    }
}
