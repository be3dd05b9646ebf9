/*
 * Holds the views of one product row: image, brand icon, title and price. Taps are reported
 * through the static listener on ECommerceFavouriteAdapter, so the holder keeps no listener of its
 * own.
 */
package com.teltero.pinknblue.presentation.favorite.ecommercefavourite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

public class ECommerceFavouriteAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    ImageView imgProductImage,brandImage;
    TextView tvTitle, tvPrice;

    public ECommerceFavouriteAdapterVH(@NonNull View itemView) {
        super(itemView);

        imgProductImage = itemView.findViewById(R.id.imgProductImage);
        brandImage = itemView.findViewById(R.id.ecom_fav_brand_image);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvPrice = itemView.findViewById(R.id.tvPrice);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The click goes to whichever listener the most recently built adapter stored. The
        // position may be RecyclerView.NO_POSITION (-1) and is passed on without a check.
        ECommerceFavouriteAdapter.listener.OnECommerceItemClicked(getAdapterPosition());
    }
}
