package com.teltero.pinknblue.tabresource.ecommerce.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

/**
 * Click handling lives here and calls the adapter's static listener, so an adapter must be
 * constructed before any row is clicked.
 */
public class ECommerceSearchAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView tvSearchText;

    public ECommerceSearchAdapterVH(@NonNull View itemView) {
        super(itemView);
        tvSearchText = itemView.findViewById(R.id.tvSearchText);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position may be NO_POSITION (-1) during layout changes; the activity indexes its
        // list with it directly, so such clicks are ignored.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ECommerceSearchAdapter.listener.onItemClickedListener(position);
    }
}
