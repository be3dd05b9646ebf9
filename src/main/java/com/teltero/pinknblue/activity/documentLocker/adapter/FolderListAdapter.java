/*
 * Shows folders in a list with name, file count and a check box marking selection. Selection is a
 * flag stored on each folder model rather than in the adapter. A long press always toggles the
 * tapped folder's flag; a plain tap also toggles while any folder is selected and otherwise opens
 * the folder through the listener. After a toggle the listener is told through
 * onItemLongPressListener, and the whole list is redrawn so the check boxes match the flags.
 */
package com.teltero.pinknblue.activity.documentLocker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.documentLocker.model.FolderList;

import java.util.ArrayList;

public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FaBlogSeeAllAdapterVH> {

    private ArrayList<FolderList.Datum> folderArrayList;
    /**
     * Optional; with none set, taps and long presses change nothing.
     */
    private OnFolderClickListener mItemClickListener;
    private Context context;

    public FolderListAdapter(Context context, ArrayList<FolderList.Datum> folderArrayList) {
        this.context = context;
        this.folderArrayList = folderArrayList;
    }

    public void setOnItemClickListener(OnFolderClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public FolderListAdapter.FaBlogSeeAllAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View postLayoutView = inflater.inflate(R.layout.adapter_document_folder_list, parent, false);
        return new FolderListAdapter.FaBlogSeeAllAdapterVH(postLayoutView);
    }

    @Override
    public void onBindViewHolder(FolderListAdapter.FaBlogSeeAllAdapterVH holder, int position) {
        FolderList.Datum list = folderArrayList.get(position);
        // For example, a folder named Bills with 2 files shows as "Bills (2)".
        holder.folderNameTxt.setText(list.getName()+" ("+list.getFilesCount()+")");

        if (list.isSelectedCheck()){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return folderArrayList.size();
    }

    /**
     * onItemLongPressListener is called for every toggle from either gesture, after the flag has
     * changed. onItemClickListener is called only for a tap while nothing is selected.
     */
    public interface OnFolderClickListener {
        void onItemClickListener(int position);

        void onItemLongPressListener(int pos);
    }

    class FaBlogSeeAllAdapterVH extends RecyclerView.ViewHolder {
        ImageView folderImg;
        TextView folderNameTxt;
        CheckBox checkBox;

        FaBlogSeeAllAdapterVH(View view) {
            super(view);
            folderImg = view.findViewById(R.id.folderImg);
            folderNameTxt = view.findViewById(R.id.folderNameTxt);
            checkBox = view.findViewById(R.id.checkBox);
            view.setOnClickListener(v -> {
                if (mItemClickListener != null) {

                    boolean isAnyItemCheck = false;

                    // The scan stops at the first selected folder but may check the whole list, so
                    // each tap costs up to one pass.
                    for (int i = 0; i < folderArrayList.size(); i++) {
                        if (folderArrayList.get(i).isSelectedCheck()) {
                            isAnyItemCheck = true;
                            break;
                        }
                    }

                    // While any folder is selected, a tap toggles selection instead of opening
                    if (isAnyItemCheck) {
                        final FolderList.Datum folder = folderArrayList.get(getAdapterPosition());
                        // Both branches report through the same callback, and the listener reads
                        // the new state from the model.
                        if (!folder.isSelectedCheck()) {
                            folder.setSelectedCheck(true);
                            mItemClickListener.onItemLongPressListener(getAdapterPosition());
                        } else {
                            folder.setSelectedCheck(false);
                            mItemClickListener.onItemLongPressListener(getAdapterPosition());
                        }
                        notifyDataSetChanged();
                    } else {
                        mItemClickListener.onItemClickListener(getAdapterPosition());
                    }

                }
            });
            view.setOnLongClickListener(view1 -> {
                if (mItemClickListener != null) {
                    final int adapterPosition = getAdapterPosition();

                    // A position of -1 means the holder is no longer bound to an item, so nothing
                    // is toggled, though the list is still redrawn.
                    if (adapterPosition != -1) {
                        final FolderList.Datum folder = folderArrayList.get(adapterPosition);
                        if (!folder.isSelectedCheck()) {
                            folder.setSelectedCheck(true);
                            mItemClickListener.onItemLongPressListener(adapterPosition);
                        } else {
                            folder.setSelectedCheck(false);
                            mItemClickListener.onItemLongPressListener(adapterPosition);
                        }
                    }
                    notifyDataSetChanged();
                }
                // Returning true consumes the long press, so the tap handler does not also run.
                // Because a tap with nothing selected opens the folder, the first selection can
                // only start here.
                return true;
            });
        }
    }
}
