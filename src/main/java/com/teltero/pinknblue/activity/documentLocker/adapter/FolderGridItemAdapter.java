/*
 * Fills one row's horizontal strip of folders, each showing its name and file count, with a check
 * box on folders marked selected. Clicks and long presses do not go to a listener held here but
 * straight to the static activity kept by FolderGridListAdapter. Each call passes the folder's row
 * index in the outer list, set earlier by that adapter, together with its position in this strip.
 * A long press flips the folder's own selection flag before reporting it, so selection state lives
 * on the shared model objects.
 */
package com.teltero.pinknblue.activity.documentLocker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.documentLocker.model.FolderListModel;

import java.util.List;

public class FolderGridItemAdapter extends RecyclerView.Adapter<FolderGridItemAdapter.FaBlogSeeAllAdapterVH> {

    private Context activity;
    /**
     * As built by FolderGridListAdapter, this is a per-row sublist of at most three folders. These
     * are the same objects as in the outer model, so flag changes made here are visible there.
     */
    List<FolderListModel.Folder> data;

    public FolderGridItemAdapter(Context context, List<FolderListModel.Folder> folderArrayList) {
        this.activity = context;
        this.data = folderArrayList;
    }

    /**
     * Declares the two callbacks the activity receives; the calls below go to the activity's
     * methods of these names directly.
     */
    public interface onFolderItemClickListener {
        void onFolderItemClickListener(int mainPosition, int position);

        void onItemLongPressListener(int mainPosition, int pos);
    }

    @Override
    public FaBlogSeeAllAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View postLayoutView = inflater.inflate(R.layout.adapter_document_folder_item, parent, false);
        FaBlogSeeAllAdapterVH holder = new FaBlogSeeAllAdapterVH(postLayoutView);
        return holder;
    }

    @Override
    public void onBindViewHolder(FolderGridItemAdapter.FaBlogSeeAllAdapterVH holder, int position) {
        FolderListModel.Folder list = data.get(position);
        // For example, a folder named Tax with 4 files shows as "Tax (4)".
        holder.folderNameTxt.setText(list.getName()+" ("+list.getFilesCount()+")");

        if (list.isSelectedCheck()){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class FaBlogSeeAllAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        LinearLayout linLay;
        ImageView docImg;
        TextView folderNameTxt;
        CheckBox checkBox;

        FaBlogSeeAllAdapterVH(View v1) {
            super(v1);
            linLay = v1.findViewById(R.id.linLay);
            docImg = v1.findViewById(R.id.docImg);
            folderNameTxt = v1.findViewById(R.id.folderNameTxt);
            checkBox = v1.findViewById(R.id.checkBox);
            v1.setOnClickListener(this);
            v1.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Like the long press, the click path checks the static activity and the -1 position.
            final int adapterPosition = getAdapterPosition();
            if (FolderGridListAdapter.documentLockerHomeActivity != null && adapterPosition != -1) {
                FolderGridListAdapter.documentLockerHomeActivity.onFolderItemClickListener(data.get(adapterPosition).getMainPosition(), adapterPosition);
            }
        }

        @Override
        public boolean onLongClick(View v) {

            if (FolderGridListAdapter.documentLockerHomeActivity!=null) {

                final int adapterPosition = getAdapterPosition();

                if (adapterPosition != -1) {

                    final FolderListModel.Folder folder = data.get(adapterPosition);

                    // The activity is told after the flag flips, so it sees the new state. Both
                    // branches send the same arguments.
                    if (!folder.isSelectedCheck()) {
                        folder.setSelectedCheck(true);
                        FolderGridListAdapter.documentLockerHomeActivity.onItemLongPressListener(data.get(getAdapterPosition()).getMainPosition(), adapterPosition);
                    } else {
                        folder.setSelectedCheck(false);
                        FolderGridListAdapter.documentLockerHomeActivity.onItemLongPressListener(data.get(getAdapterPosition()).getMainPosition(), adapterPosition);
                    }
                }
                // Rebinds this strip so each check box follows its folder's flag.
                notifyDataSetChanged();
            }
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
    }
}
