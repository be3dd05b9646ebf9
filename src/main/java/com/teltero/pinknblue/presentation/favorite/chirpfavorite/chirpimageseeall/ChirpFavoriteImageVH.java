/*
 * Row holder for the image see-all list; it keeps the image view and reports whole-row clicks to
 * the adapter's listener as positions.
 */
package com.teltero.pinknblue.presentation.favorite.chirpfavorite.chirpimageseeall;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;

public class ChirpFavoriteImageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    ChirpFavoriteImageAdapter.onImageItemClickAll listener;

    SimpleDraweeView sdv;

    public ChirpFavoriteImageVH(@NonNull View itemView, ChirpFavoriteImageAdapter.onImageItemClickAll listener) {
        super(itemView);

        this.listener = listener;

        this.sdv = itemView.findViewById(R.id.sdv);


        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Uses the position at click time, which is RecyclerView.NO_POSITION (-1) if the item is
        // gone or the layout is pending.
        listener.OnImageItemClickedAll(getAdapterPosition());
    }
}
