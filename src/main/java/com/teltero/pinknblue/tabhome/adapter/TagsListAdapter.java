/*
 * Lists tags with a checkbox that mirrors each model's isSelected flag, and reports a row tap to
 * OnTagsSelectionCallback with the adapter position. The adapter never changes isSelected itself.
 * The checkbox shows a new selection only after the model is updated and the row is bound again.
 */
package com.teltero.pinknblue.tabhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.database.tables.TableTagModel;

import java.util.ArrayList;

public class TagsListAdapter extends RecyclerView.Adapter<TagsListAdapter.DataObjectHolder> {
    private Context context;
    private ArrayList<TableTagModel> alData;
    OnTagsSelectionCallback callback;

    public TagsListAdapter(Context context, ArrayList<TableTagModel> alData, OnTagsSelectionCallback callback) {
        this.context = context;
        this.alData = alData;
        this.callback = callback;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DataObjectHolder holder;
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_tags_selection_item, viewGroup, false);
        holder = new DataObjectHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder dataObjectHolder, int position) {
        TableTagModel model = alData.get(position);
        dataObjectHolder.tvName.setText(model.getTagName());
        // The checked state is set from the model on every bind, so a recycled row does not keep
        // the previous tag's state.
        dataObjectHolder.cb.setChecked(model.isSelected);
    }

    @Override
    public int getItemCount() {
        // One row per tag, and none for an empty list.
        return alData.size();
    }

    class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvName;
        CheckBox cb;

        DataObjectHolder(View itemView) {
            super(itemView);
            // The listener is set once per holder and reads getAdapterPosition at tap time, so it
            // reports the row's current position, or NO_POSITION when the holder is not bound.
            itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onTagsSelected(getAdapterPosition());
                }
            });
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            cb = (CheckBox) itemView.findViewById(R.id.cb);
        }
    }

    /**
     * pos indexes the list given to the constructor.
     */
    public interface OnTagsSelectionCallback {
        void onTagsSelected(int pos);
    }
}
