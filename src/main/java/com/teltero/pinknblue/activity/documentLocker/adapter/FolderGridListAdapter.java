/*
 * Lists folder groups as rows, each titled with its name and folder count and holding a horizontal
 * strip that previews up to three folders through a nested FolderGridItemAdapter. The constructor
 * stores the activity in a static field that every nested adapter reads to deliver folder taps and
 * long presses, so the most recently built adapter decides where those go. The "see all" link
 * appears only when a group has more than three folders and reports its row through the registered
 * listener.
 */
package com.teltero.pinknblue.activity.documentLocker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.activity.documentLocker.model.FolderListModel;

import java.util.ArrayList;

public class FolderGridListAdapter extends RecyclerView.Adapter<FolderGridListAdapter.FaBlogSeeAllAdapterVH>  {

    Context context;
    ArrayList<FolderListModel.Datum> folderArrayList;

    /**
     * Static, so it is shared by all instances and outlives any one adapter; each constructor call
     * overwrites it.
     */
    public static DocumentLockerHomeActivity documentLockerHomeActivity;

    private FolderGridListAdapter.OnFolderGridClickListener mItemClickListener;

    public FolderGridListAdapter(Context context, ArrayList<FolderListModel.Datum> folderArrayList, DocumentLockerHomeActivity documentLockerHomeActivity) {
        this.context = context;
        this.folderArrayList = folderArrayList;
        FolderGridListAdapter.documentLockerHomeActivity = documentLockerHomeActivity;
    }

    public void setOnItemClickListener(FolderGridListAdapter.OnFolderGridClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public FolderGridListAdapter.FaBlogSeeAllAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View postLayoutView = inflater.inflate(R.layout.adapter_document_grid, parent, false);
        FolderGridListAdapter.FaBlogSeeAllAdapterVH holder = new FolderGridListAdapter.FaBlogSeeAllAdapterVH(postLayoutView);
        return holder;
    }

    @Override
    public void onBindViewHolder(FolderGridListAdapter.FaBlogSeeAllAdapterVH holder, int position) {
        FolderListModel.Datum list = folderArrayList.get(position);
        // A null folder list is counted as zero in the title.
        holder.titleTxt.setText(list.getName()+" ("+(list.getFolders()!=null ? list.getFolders().size() : 0)+")");
        // The lambda captures the position at bind time rather than reading it at tap time.
        holder.seeAllTxt.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onViewAllItemClickListener(position);
            }
        });

        // The link visibility and the strip's adapter are reset first so a recycled row never
        // keeps the previous group's link or folders.
        holder.seeAllTxt.setVisibility(View.GONE);
        holder.rvCommonFolder.setAdapter(null);
        if (list.getFolders()!=null){
            if (list.getFolders().size()>0){

                // Example: a group with 5 folders shows three in the strip plus the link, while
                // one with 3 shows all three and no link.
                if (list.getFolders().size()>3){
                    holder.seeAllTxt.setVisibility(View.VISIBLE);
                }else {
                    holder.seeAllTxt.setVisibility(View.GONE);
                }

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                ArrayList<FolderListModel.Folder> commonFriendsModel = new ArrayList<>();
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rvCommonFolder.setLayoutManager(mLayoutManager);

                // Only the first three folders are shown in the row preview
                for (int i = 0; i < list.getFolders().size(); i++) {
                    if (i<3){
                        // Each previewed folder records this row's index on the shared model
                        // object, and the nested adapter passes it back as the main position on a
                        // tap.
                        list.getFolders().get(i).setMainPosition(position);
                        commonFriendsModel.add(list.getFolders().get(i));
                    }
                }
                // A new child adapter is built on each bind; an empty or null folder list leaves
                // the strip cleared.
                FolderGridItemAdapter folderGridItemAdapter = new FolderGridItemAdapter(context, commonFriendsModel);
                holder.rvCommonFolder.setAdapter(folderGridItemAdapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        return folderArrayList.size();
    }


    /**
     * Only the see-all link reports through this listener; folder taps go through the static
     * activity.
     */
    public interface OnFolderGridClickListener {
        void onViewAllItemClickListener(int position);
    }


    class FaBlogSeeAllAdapterVH extends RecyclerView.ViewHolder {

        RecyclerView rvCommonFolder;
        TextView titleTxt, seeAllTxt;

        FaBlogSeeAllAdapterVH(View v1) {
            super(v1);
            rvCommonFolder = v1.findViewById(R.id.rvCommonFolder);
            titleTxt = v1.findViewById(R.id.titleTxt);
            seeAllTxt = v1.findViewById(R.id.seeAllTxt);
        }
    }
}
