/*
 * Shows a scrolling list of forum images, one row per FaChirpImageForumModel. onCreateViewHolder
 * inflates each row and hands the click listener to the new FaChirpImageForumVH. onBindViewHolder
 * builds each image URL from the user's cloud URL and the model's image name, then loads it with
 * Glide. setFileToDownload fetches one object from an S3 bucket into a local folder and loads that
 * file into a given view when the transfer completes.
 */
package com.teltero.pinknblue.presentation.favorite.chirpimagforum;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;

import java.io.File;
import java.util.ArrayList;

public class FaChirpImageForumAdapter extends RecyclerView.Adapter<FaChirpImageForumVH> {
    Context context;
    /**
     * The list is kept by reference, so changes made to it by the caller appear here only after
     * the matching notify call.
     */
    ArrayList<FaChirpImageForumModel> data;
    private onForumImageClick listener;

    public FaChirpImageForumAdapter(Context context, ArrayList<FaChirpImageForumModel> data, onForumImageClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FaChirpImageForumVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.adapter_chirp_image, viewGroup, false);

        return new FaChirpImageForumVH(inflatedView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull FaChirpImageForumVH sfRenewalDueForumVH, int i) {
        FaChirpImageForumModel model = data.get(i);

        // A null or empty image name skips the load.
        if (!TextUtils.isEmpty(model.getImage())) {
            // The URL is a plain concatenation with no separator added, so the cloud URL must
            // already end with any needed slash. The same drawable serves as both placeholder and
            // error image.
            Glide.with(context)
                    .load(JUser.getInstance(context).getCloudUrl() + model.getImage())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.create_forum_gradient).error(R.drawable.create_forum_gradient))
                    .into(sfRenewalDueForumVH.sdv);
        }
    }


    // Downloads the image from the S3 bucket into the local forum folder and shows it when done.
    private void setFileToDownload(String s, SimpleDraweeView sdv) {
        // The name s is the bucket key and also the local file name, so for "a.jpg" the file lands
        // at root + "/a.jpg".
        String root = Utils.makeNewDirectory("/PinknBlu/Forum");
        File fileToDownload = new File(root + "/" + s);
        // A new TransferUtility is built on every call.
        TransferUtility transferUtility = TransferUtility.builder()
                .context(context)
                .s3Client(Utils.getAmazonS3Client())
                .build();
        transferUtility.download(Utils.getBucketName(), s,
                fileToDownload).setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {

                // Compares state names as strings; only COMPLETED loads the downloaded file into
                // sdv.
                if (TextUtils.equals(TransferState.COMPLETED.name(), state.toString()))
                    Glide.with(context).load(fileToDownload).into(sdv);
                else if (TextUtils.equals(TransferState.FAILED.name(), state.toString())) {

                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

            }

            @Override
            public void onError(int id, Exception ex) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * FaChirpImageForumVH calls OnForumImageItemClicked with the row's adapter position.
     */
    public interface onForumImageClick {
        void OnForumImageItemClicked(int position);

        void onGetImageUrlFromServer(int position, SimpleDraweeView sdv, String image);
    }
}
