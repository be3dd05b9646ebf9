/*
 * Shows a grid of local files for picking and lets the user mark up to a fixed number of them.
 * Images are drawn from their path; other files appear as a type icon with the name. Selection
 * lives in a position-keyed SparseBooleanArray: a tap toggles the tapped position, reports the new
 * count to the listener and redraws every row so the check marks follow the array. The caller
 * reads the picks through getSelectionArray and may swap in a filtered list with filterList, which
 * carries the selection over.
 */
package com.teltero.pinknblue.activity.documentLocker.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.documentLocker.model.DocumentGalleryModel;

import java.util.List;

public class FileGalleryAdapter extends RecyclerView.Adapter<FileGalleryAdapter.DataObjectHolder> {

    Context context;
    private List<DocumentGalleryModel> mDataArray;
    /**
     * Selection only works when a listener is set, because the tap handler does nothing without
     * one.
     */
    private onRecyclerViewItemClickListener mItemClickListener;
    private String TAG = "dContactAdapter";
    /**
     * Selection is keyed by position, so it belongs to positions rather than items; replacing the
     * list through filterList moves the keys to the selected items' new positions.
     */
    SparseBooleanArray selectionArray = new SparseBooleanArray();
    /**
     * Upper bound on how many entries may be selected at once; a tap beyond it shows a toast
     * instead of selecting.
     */
    int selectCount;

    public FileGalleryAdapter(Context context, List<DocumentGalleryModel> mDataArray, int selectCount) {
        this.context = context;
        this.mDataArray = mDataArray;
        this.selectCount = selectCount;
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View updateLayoutView = LayoutInflater.from(
                context).inflate(R.layout.adapter_file_gallery, parent,
                false);
        return new DataObjectHolder(updateLayoutView);
    }

    /**
     * Returns the live array rather than a copy, so the caller sees later taps and filterList
     * changes.
     */
    public SparseBooleanArray getSelectionArray() {
        return selectionArray;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        DocumentGalleryModel item = mDataArray.get(position);
        // getType must not be null, since equals is called on it. The match is case-sensitive, so
        // "PDF", for example, falls through to the last branch.
        if (item.getType().equals("image")) {
            // Images load from the local path as a file URI into the full tile, and the file panel
            // is hidden.
            Glide.with(context).load(Uri.parse("file:///" + item.getPath())).into(holder.galleryImg);
            holder.galleryImg.setVisibility(View.VISIBLE);
            holder.fileParentLinLay.setVisibility(View.GONE);
        } else if (item.getType().equals("txt")) {
            Glide.with(context).load(R.drawable.txt).into(holder.fileImg);
            holder.galleryImg.setVisibility(View.GONE);
            holder.fileParentLinLay.setVisibility(View.VISIBLE);
            holder.fileNameTxt.setText(item.getName());
        } else if (item.getType().equals("pdf")) {
            Glide.with(context).load(R.drawable.pdf).into(holder.fileImg);
            holder.galleryImg.setVisibility(View.GONE);
            holder.fileParentLinLay.setVisibility(View.VISIBLE);
            holder.fileNameTxt.setText(item.getName());
        } else if (item.getType().equals("doc") || item.getType().equals("docx")) {
            Glide.with(context).load(R.drawable.doc).into(holder.fileImg);
            holder.galleryImg.setVisibility(View.GONE);
            holder.fileParentLinLay.setVisibility(View.VISIBLE);
            holder.fileNameTxt.setText(item.getName());
        } else {
            holder.galleryImg.setVisibility(View.GONE);
            holder.fileParentLinLay.setVisibility(View.VISIBLE);
        }

        // A missing key reads as false, so unselected rows hide the check box.
        if (selectionArray.get(position)) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Each selected old position is looked up in the new list with indexOf, which relies on the
     * model's equals, and items not found are dropped. Example: old list [A,B,C] with 0 and 2
     * selected and new list [C,A] puts C at 0 and A at 1, so the selection becomes {0,1}.
     */
    public void filterList(List<DocumentGalleryModel> dataCopyList) {
        // The new keys go into a separate array so old and new positions never mix while the old
        // array is still being read.
        SparseBooleanArray remapped = new SparseBooleanArray();
        for (int i = 0; i < selectionArray.size(); i++) {
            int oldPos = selectionArray.keyAt(i);
            if (selectionArray.valueAt(i) && oldPos >= 0 && oldPos < mDataArray.size()) {
                int newPos = dataCopyList.indexOf(mDataArray.get(oldPos));
                if (newPos >= 0) {
                    remapped.put(newPos, true);
                }
            }
        }
        selectionArray.clear();
        for (int i = 0; i < remapped.size(); i++) {
            selectionArray.put(remapped.keyAt(i), true);
        }
        mDataArray = dataCopyList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    public interface onRecyclerViewItemClickListener {
        public void onItemClickListener(View view, int position, int selectCount);
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView fileImg, galleryImg;
        TextView fileNameTxt;
        CheckBox checkBox;
        View viewFrame;
        LinearLayout fileParentLinLay;

        public DataObjectHolder(View v) {
            super(v);
            this.view = v;
            viewFrame = v.findViewById(R.id.parentLinLay);
            fileImg = v.findViewById(R.id.fileImg);
            checkBox = v.findViewById(R.id.checkBox);
            fileNameTxt = v.findViewById(R.id.fileNameTxt);
            galleryImg = v.findViewById(R.id.galleryImg);
            fileParentLinLay = v.findViewById(R.id.fileParentLinLay);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mItemClickListener != null) {
                        final int position = getAdapterPosition();
                        if (selectionArray.get(position) == false) {
                            // Deselection deletes the key rather than storing false, so size
                            // equals the number of selected rows. With selectCount 3 and three
                            // rows picked, a fourth tap only shows the toast.
                            if (selectionArray.size() < selectCount) {
                                selectionArray.put(position, true);
                                mItemClickListener.onItemClickListener(v, position, selectionArray.size());
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.upload_msg_start) + " " + selectCount + " " + context.getResources().getString(R.string.upload_msg_end), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            selectionArray.delete(position);
                            mItemClickListener.onItemClickListener(v, position, selectionArray.size());
                        }

                        // When the selection ends up empty, the listener also receives a count of
                        // 0 here; after a deselect that emptied it, this is a second call.
                        if (selectionArray.size() <= 0) {
                            mItemClickListener.onItemClickListener(v, position, selectionArray.size());
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
