/*
 * Shows a list of tag names, each with a remove icon, and reports the position of a tapped remove
 * icon to OnAdapterTagsListener. The list passed in is kept as given, so changes to it appear
 * after the caller notifies the adapter. Rows reuse the adapter_kids layout.
 */
package com.teltero.pinknblue.tabhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.database.tables.TableTagModel;

import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.DataObjectHolder> {
    private Context context;
    private List<TableTagModel> alData;
    private OnAdapterTagsListener listener;

    public TagsAdapter(Context context, List<TableTagModel> alData, OnAdapterTagsListener listener) {
        this.context = context;
        this.alData = alData;
        this.listener = listener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DataObjectHolder holder;
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_kids, viewGroup, false);
        holder = new DataObjectHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder dataObjectHolder, int position) {
        dataObjectHolder.tvName.setText(alData.get(position).getTagName());
        // The lambda captures position from this bind, so the reported index is the row's position
        // when it was last bound; a null listener makes the tap do nothing.
        dataObjectHolder.ivRemove.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdapterTagsRemoveClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return alData.size();
    }

    class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvName;
        ImageView ivRemove;

        /**
         * Only the name and remove views are looked up; the remove listener is attached at bind
         * time.
         */
        DataObjectHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            ivRemove = (ImageView) itemView.findViewById(R.id.ivRemove);
        }
    }

    /**
     * pos indexes the list given to the constructor.
     */
    public interface OnAdapterTagsListener {
        void onAdapterTagsRemoveClicked(int pos);
    }
}
