/*
 * Row holder for favorite text chirps that keeps the name and text views and forwards a click on
 * the whole row to the adapter's listener as a position.
 */
package com.teltero.pinknblue.presentation.favorite.chirpfavorite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

public class ChirpFavoriteTextVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    ChirpFavoriteTextAdapter.onTextItemClickAll listener;

    TextView tvUserName;
    TextView tvDetails;

    public ChirpFavoriteTextVH(@NonNull View itemView, ChirpFavoriteTextAdapter.onTextItemClickAll listener) {
        super(itemView);

        this.listener = listener;

        this.tvUserName = itemView.findViewById(R.id.tvUserName);
        this.tvDetails = itemView.findViewById(R.id.tvDetails);


        // The holder is its own click listener, so one listener is set per inflated row rather
        // than per bind.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so it reflects the current adapter order; it is
        // RecyclerView.NO_POSITION (-1) if the item has been removed or the layout is pending.
        listener.OnTextItemClickedAll(getAdapterPosition());

    }
}
