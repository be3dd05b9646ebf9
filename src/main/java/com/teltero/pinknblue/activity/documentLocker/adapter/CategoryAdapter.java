/*
 * Binds a list of document categories to rows that show each category's name, and reports taps
 * back by row position. The caller builds the adapter around its list and registers a click
 * listener. Each holder forwards clicks through whatever listener is set at the moment of the tap.
 */
package com.teltero.pinknblue.activity.documentLocker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.documentLocker.model.DocumentCategoryModel;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.DataObjectHolder> {

    private Context context;
    private ArrayList<DocumentCategoryModel.Datum> categoryArrayList;
    /**
     * Optional; when it is null, taps on rows are ignored.
     */
    private onCategoryItemClickListener mItemClickListener;

    public CategoryAdapter(Context context, ArrayList<DocumentCategoryModel.Datum> categoryArrayList) {
        this.context = context;
        this.categoryArrayList = categoryArrayList;
    }

    public void setOnItemClickListener(CategoryAdapter.onCategoryItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public CategoryAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_document_category, parent, false);
        return new CategoryAdapter.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.DataObjectHolder holder, int position) {
        // The adapter keeps the caller's list reference, so changes to that list appear only after
        // the caller notifies the adapter.
        DocumentCategoryModel.Datum list = categoryArrayList.get(position);
        holder.categoryNameTxt.setText(list.getName());

    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        TextView categoryNameTxt;

        public DataObjectHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            categoryNameTxt = itemView.findViewById(R.id.categoryNameTxt);

            // The listener is read when the tap happens, so one set after the holders were created
            // still receives taps. The position passed is the holder's current adapter position.
            view.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onCategoryClickListener(getAdapterPosition());
                }
            });
        }
    }

    public interface onCategoryItemClickListener {
        void onCategoryClickListener(int position);
    }
}
