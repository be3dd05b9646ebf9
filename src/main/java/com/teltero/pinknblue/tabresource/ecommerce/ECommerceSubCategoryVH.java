/*
 * Holds the text and image views of one sub-category row and sends clicks on the whole row to the
 * adapter's static listener, along with the row's position.
 */
package com.teltero.pinknblue.tabresource.ecommerce;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

/**
 * View Holder for  {@link ECommerceSubCategoryAdapter }
 */
public class ECommerceSubCategoryVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    View itemView;
    TextView itemText;
    ImageView subCatImage;

    ECommerceSubCategoryVH(View itemView) {
        super(itemView);
        itemText = (TextView) itemView.findViewById(R.id.ecomsubitemtext);
        subCatImage = (ImageView) itemView.findViewById(R.id.subcatimg);
        this.itemView = itemView;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the item is no longer in
        // the adapter, and the listener receives that value unchanged.
        ECommerceSubCategoryAdapter.listener.onECommerceSubCategoryItemClicked(getAdapterPosition(), itemView);
    }
}
