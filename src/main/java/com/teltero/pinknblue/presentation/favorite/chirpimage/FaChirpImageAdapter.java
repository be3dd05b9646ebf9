/*
 * Shows favorite chirp images in a RecyclerView, caching each image key as a file in the ChildPic
 * subdirectory. Binding shows the cached file if it exists and otherwise downloads it from the
 * bucket returned by Utils.getBucketName(). The holder's untagged view tag holds the key the row
 * currently wants, and a finished download updates the view only when that tag still matches.
 * Clicks go through FaChirpImageVH to the onForumImageClick listener as positions.
 */
package com.teltero.pinknblue.presentation.favorite.chirpimage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class FaChirpImageAdapter extends RecyclerView.Adapter<FaChirpImageVH> {

    Context context;
    ArrayList<FaChirpImageModel> data;
    private onForumImageClick listener;

    public interface onForumImageClick {

        void OnForumImageItemClicked(int position);

    }

    public FaChirpImageAdapter(Context context, ArrayList<FaChirpImageModel> data, onForumImageClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FaChirpImageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chirp_image, parent, false);
        return new FaChirpImageVH(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull FaChirpImageVH holder, int position) {
        FaChirpImageModel faChirpImageModel = data.get(position);

        // Looks up the key in the ChildPic subdirectory, where downloads are written.
        File mediaFile = new File(Utils.makeNewDirectory("/PinknBlu/ChildPic") + "/" + faChirpImageModel.getImage());
        // Uses the plain view tag, not a keyed one, and this is the tag the download callback
        // compares against.
        holder.sdv.setTag(faChirpImageModel.getImage());

        if (mediaFile.exists()) {
            holder.sdv.setImageURI(Uri.fromFile(mediaFile));
        } else {
            // A missing file starts a download that writes to the same ChildPic path, so later
            // binds of this key find it locally.
            setFileToDownload(faChirpImageModel.getImage(), holder.sdv, faChirpImageModel);
        }
    }

    private void setFileToDownload(String fileKey, SimpleDraweeView sdv, FaChirpImageModel faChirpImageModel) {

        // Must build the same path as onBindViewHolder, or the downloaded file would never be
        // found as already cached.
        File mediaFile = new File(Utils.makeNewDirectory("/PinknBlu/ChildPic") + "/" + fileKey);

        // A new TransferUtility is built for each download, using the adapter's context and the
        // shared S3 client.
        TransferUtility transferUtility = TransferUtility.builder().context(context).s3Client(Utils.getAmazonS3Client()).build();

        TransferObserver observer = transferUtility.download(
                Utils.getBucketName(),
                fileKey,
                mediaFile
        );

        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int i, TransferState transferState) {
                // Compares the state's string form with the COMPLETED constant's name.
                if (TextUtils.equals(TransferState.COMPLETED.name(), transferState.toString())) {
                    // Protects recycled rows: if the view was rebound to another key while
                    // downloading, the finished file is not shown in it.
                    if (fileKey.equals(sdv.getTag())) {
                        sdv.setImageURI(Uri.fromFile(mediaFile));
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

    @Override
    public int getItemCount() {
        return data.size();
    }
}
