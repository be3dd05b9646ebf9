package com.teltero.pinknblue.tabresource.forum.conversation.doc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

import java.util.ArrayList;

/**
 * Lists documents by name and type; clicks go through the static listener so the view holder can
 * reach the activity.
 */
public class DocumentActivityAdapter extends RecyclerView.Adapter<DocumentActivityVH> {

    private Context context;
    private ArrayList<DocumentModel> data;

    /**
     * Static and overwritten by each new adapter, so only the most recent listener receives
     * clicks.
     */
    static onDocumentItemClick listener;

    public DocumentActivityAdapter(final Context context, final ArrayList<DocumentModel> data, final onDocumentItemClick listener) {
        this.context    = context;
        this.data       = data;

        this.listener   = listener;
    }

    @NonNull
    @Override
    public DocumentActivityVH onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_document_item, parent, false);
        return new DocumentActivityVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final DocumentActivityVH holder, final int position) {
        // The list passed in is the one the activity reads on click, so both use the same
        // positions.
        final DocumentModel model = data.get(position);

        holder.tvName.setText(model.getName());
        holder.tvType.setText(model.getType());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /*
        Interface
     */
    public interface onDocumentItemClick{
        void OnDocumentItemClicked(final int position);
    }
}
