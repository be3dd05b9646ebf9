/*
 * Holds one image row. It finds its sdv view once, and the adapter binds the image into that view.
 * A tap on the row is passed to the listener with the row's position.
 */
package com.teltero.pinknblue.presentation.favorite.chirpimagforum;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;

public class FaChirpImageForumVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    SimpleDraweeView sdv;
    FaChirpImageForumAdapter.onForumImageClick listener;

    public FaChirpImageForumVH(@NonNull View itemView, FaChirpImageForumAdapter.onForumImageClick listener) {
        super(itemView);

        this.listener = listener;
        sdv = itemView.findViewById(R.id.sdv);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition() may return RecyclerView.NO_POSITION (-1) during layout changes.
        // That value is passed on without a check.
        listener.OnForumImageItemClicked(getAdapterPosition());
    }
}
