/*
 * Holds one text row's two TextViews, which are looked up once for the adapter to fill. A tap on
 * the row reports its position to the listener.
 */
package com.teltero.pinknblue.presentation.favorite.chirptext;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

public class FaChirpTextVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView tvUserName, tvDetails;
    FaChirpTextAdapter.onTextItemClick listener;

    public FaChirpTextVH(@NonNull View itemView, FaChirpTextAdapter.onTextItemClick listener) {
        super(itemView);
        this.listener = listener;
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvDetails = itemView.findViewById(R.id.tvDetails);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position may be RecyclerView.NO_POSITION (-1) if the row is being removed or laid
        // out. It is passed on without a check.
        listener.OnTextItemClicked(getAdapterPosition());
    }
}
