/*
 * Shows favourite text chirps in a list, one row per FaChirpTextModel. Each row shows the user
 * name and the text. The same click listener is shared by every FaChirpTextVH the adapter creates.
 */
package com.teltero.pinknblue.presentation.favorite.chirptext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

import java.util.ArrayList;

public class FaChirpTextAdapter extends RecyclerView.Adapter<FaChirpTextVH> {
    Context context;
    /**
     * The caller's list is used directly. getItemCount reads its current size, so any edits to it
     * need a notify call.
     */
    ArrayList<FaChirpTextModel> data;
    private onTextItemClick listener;

    public FaChirpTextAdapter(Context context, ArrayList<FaChirpTextModel> data, onTextItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FaChirpTextVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.adapter_chirp_text, viewGroup, false);

        return new FaChirpTextVH(inflatedView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull FaChirpTextVH faChirpTextVH, int i) {
        FaChirpTextModel model = data.get(i);

        // Both fields are set on every bind, so a recycled row never keeps old text. A null value
        // shows as empty text.
        faChirpTextVH.tvUserName.setText(model.getUserName());
        faChirpTextVH.tvDetails.setText(model.getText());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * FaChirpTextVH calls this with the tapped row's adapter position.
     */
    public interface onTextItemClick {
        void OnTextItemClicked(int position);
    }
}
