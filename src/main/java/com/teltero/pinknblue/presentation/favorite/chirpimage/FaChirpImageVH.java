/*
 * Row holder for favorite chirp images that keeps the image view and sends whole-row clicks to the
 * onForumImageClick listener as adapter positions.
 */
package com.teltero.pinknblue.presentation.favorite.chirpimage;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;

public class FaChirpImageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    FaChirpImageAdapter.onForumImageClick listener;

    SimpleDraweeView sdv;

    public FaChirpImageVH(@NonNull View itemView, FaChirpImageAdapter.onForumImageClick listener) {
        super(itemView);

        this.listener = listener;

        this.sdv = itemView.findViewById(R.id.sdv);


        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The position is read when clicked and is RecyclerView.NO_POSITION (-1) if the item was
        // removed or the layout is pending.
        listener.OnForumImageItemClicked(getAdapterPosition());
    }
}
