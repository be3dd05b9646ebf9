/*
 * Shows forum categories in a RecyclerView, one row per UsersForumCategoryModel, with the category
 * name and an image. Binding looks for the image key as a file under the directory path returned
 * by Utils.makeNewDirectory("/PinknBlu"). It shows the file directly when it exists, and otherwise
 * starts an S3 download into that same path. When a download completes, the row's view tag decides
 * whether the image still belongs to that row, because RecyclerView may have reused the row for
 * another category by then.
 */
package com.teltero.pinknblue.presentation.chirp.forum;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class UsersForumCategoryAdapter extends RecyclerView.Adapter<UsersForumCategoryAdapter.UsersForumCategoryVH> {

    /**
     * Backing list, held by reference, so changes made by the caller show after the adapter is
     * notified.
     */
    private ArrayList<UsersForumCategoryModel> data;
    private Context context;


    public UsersForumCategoryAdapter(ArrayList<UsersForumCategoryModel> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public UsersForumCategoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_users_forum_category_1, parent, false);
        return new UsersForumCategoryVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UsersForumCategoryVH holder, int position) {
        UsersForumCategoryModel compositeCategoryModel = data.get(position);
        holder.tvName.setText(compositeCategoryModel.getName());
        // The tag records which image key this row currently wants, and the download callback
        // checks it before setting the image.
        holder.sdv.setTag(R.id.sdv, compositeCategoryModel.getImage());

        // Rows with a null or empty image key get only their name and start no file lookup or
        // download.
        if(!TextUtils.isEmpty(compositeCategoryModel.getImage())) {
            // Local cache path is the directory path plus the key, so the same key always maps to
            // the same file, e.g. key "x.png" gives "<dir>/x.png".
            File mediaFile = new File(Utils.makeNewDirectory("/PinknBlu") + "/" + compositeCategoryModel.getImage());

            if (mediaFile.exists()) {
                holder.sdv.setImageURI(Uri.fromFile(mediaFile));
            } else {
                // A missing file triggers a download that writes to the same path, so the next
                // bind of this key finds it locally.
                setFileToDownload(compositeCategoryModel.getImage(), holder.sdv);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row instead of on every bind.
     */
    class UsersForumCategoryVH extends RecyclerView.ViewHolder {

        SimpleDraweeView sdv;
        TextView tvName;

        public UsersForumCategoryVH(@NonNull View itemView) {
            super(itemView);

            this.sdv = itemView.findViewById(R.id.sdv);
            this.tvName = itemView.findViewById(R.id.tvName);
        }
    }


    /**
     * Downloads fileKey from the bucket named by the string literal into the local cache path and
     * shows it in imageView when the transfer completes. Each call builds a new TransferUtility
     * with the shared S3 client and the application context.
     */
    public void setFileToDownload(String fileKey, ImageView imageView) {

        File mediaFile = new File(Utils.makeNewDirectory("/PinknBlu") + "/" + fileKey);
        // Sets the same tag as onBindViewHolder, so a direct call also marks the view as waiting
        // for fileKey.
        imageView.setTag(R.id.sdv, fileKey);

        TransferUtility transferUtility = new TransferUtility(Utils.getAmazonS3Client(), context.getApplicationContext());

        TransferObserver observer = transferUtility.download(
                "pinknblu",
                fileKey,
                mediaFile
        );

        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int i, TransferState transferState) {
                // The state is matched by comparing its string form with the COMPLETED constant's
                // name.
                if (TextUtils.equals(TransferState.COMPLETED.name(), transferState.toString())) {
                    // Only updates the view if it still wants this key; e.g. a row bound to
                    // "a.png" and then rebound to "b.png" has tag "b.png", so the finished "a.png"
                    // download is not shown there.
                    if (fileKey.equals(imageView.getTag(R.id.sdv))) {
                        imageView.setImageURI(Uri.fromFile(mediaFile));
                    }
                } else if (TextUtils.equals(TransferState.FAILED.name(), transferState.toString())) {

                }
            }

            @Override
            public void onProgressChanged(int i, long l, long l1) {

            }

            @Override
            public void onError(int i, Exception e) {

            }
        });
    }

}
