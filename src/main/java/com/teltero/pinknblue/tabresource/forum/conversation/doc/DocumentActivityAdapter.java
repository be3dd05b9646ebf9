/*
 * Binds DocumentModel entries to rows inflated from adapter_document_item, showing each entry's
 * name and type as plain text. It holds the caller's list by reference rather than a copy, so
 * positions reported by taps index straight into the caller's own list.
 */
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
 * Lists documents by name and type; each view holder gets this adapter's listener, so clicks go
 * to the activity that created it.
 */
public class DocumentActivityAdapter extends RecyclerView.Adapter<DocumentActivityVH> {

    private Context context;
    private ArrayList<DocumentModel> data;

    /**
     * Handed to each holder when the holder is created, not on bind, so a reused holder keeps the
     * listener it was built with.
     */
    private final onDocumentItemClick listener;

    public DocumentActivityAdapter(final Context context, final ArrayList<DocumentModel> data, final onDocumentItemClick listener) {
        this.context    = context;
        this.data       = data;

        this.listener   = listener;
    }

    @NonNull
    @Override
    public DocumentActivityVH onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_document_item, parent, false);
        return new DocumentActivityVH(v, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull final DocumentActivityVH holder, final int position) {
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
        /**
         * Receives the adapter position of the tapped row, which DocumentActivity uses as an index
         * into its own data list.
         */
        void OnDocumentItemClicked(final int position);
    }
}
