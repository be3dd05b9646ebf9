/*
 * Lists favorite text chirps in a RecyclerView, showing the user name and text for each
 * FaChirpTextModelAll. Clicks are handled by ChirpFavoriteTextVH, which reports the clicked
 * adapter position back through the onTextItemClickAll listener given to this adapter, so the
 * caller can look up the item in its own list.
 */
package com.teltero.pinknblue.presentation.favorite.chirpfavorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

import java.util.ArrayList;

public class ChirpFavoriteTextAdapter extends RecyclerView.Adapter<ChirpFavoriteTextVH> {

    Context context;
    ArrayList<FaChirpTextModelAll> data;
    onTextItemClickAll listener;


    /**
     * Reports only a position, so the receiver needs the same list passed to this adapter to find
     * the clicked item.
     */
    public interface onTextItemClickAll {

        void OnTextItemClickedAll(int position);

    }

    public ChirpFavoriteTextAdapter(Context context, ArrayList<FaChirpTextModelAll> data, onTextItemClickAll listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChirpFavoriteTextVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chirp_text, parent, false);
        // Each holder gets the same listener and attaches its own click handling, so binding does
        // not need to set listeners again.
        return new ChirpFavoriteTextVH(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ChirpFavoriteTextVH holder, int position) {
        FaChirpTextModelAll faChirpTextModel = data.get(position);

        holder.tvUserName.setText(faChirpTextModel.getUserName());
        holder.tvDetails.setText(faChirpTextModel.getText());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
