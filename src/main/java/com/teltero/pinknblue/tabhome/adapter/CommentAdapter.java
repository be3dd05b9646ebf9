/*
 * Binds comment models to rows that show a display name, the comment text, its date and a round
 * profile picture. The owning screen passes in its own list and tells the adapter when rows are
 * added. Each bind picks a label from the names. It loads the picture with Glide when a path is
 * present and otherwise shows a placeholder. A separate helper downloads a file from S3 into a
 * local folder and puts it into a drawee view once the transfer completes.
 */
package com.teltero.pinknblue.tabhome.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.localmodel.MomentCommentModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentVH> {

    private Context context;
    /**
     * The list is the caller's own object, not a copy. Its changes show only after the caller
     * notifies the adapter.
     */
    private ArrayList<MomentCommentModel> data;

    public CommentAdapter(Context context, ArrayList<MomentCommentModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public CommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so layout params apply, but passes false so the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_comment_list_item, parent, false);
        return new CommentVH(view);

    }

    @Override
    public void onBindViewHolder(CommentVH holder, int position) {


        MomentCommentModel info = data.get(position);

        // A label is built only when both first and last name are null: the child name, then "'s
        // ", then the type that Utils returns for the relationship id.
        if (info.getFirstName()==null && info.getLastName()==null){
            holder.tvName.setText(info.getChildName()+"'s " +Utils.getRelationshipType(info.getRelationshipId()));

        }else {
            holder.tvName.setText(info.getUserFullName());
        }
       holder.tvComment.setText(info.comment);
        holder.tvDate.setText(info.getCommentDate());

        // A non-empty path is loaded by Glide, with bitmap_ic_user_dummy shown if the load fails.
        if (!TextUtils.isEmpty(info.getImagePath())){

            Glide.with(context)
                    .load(info.getImagePath())
                    .apply(new RequestOptions()
                    .error(R.drawable.bitmap_ic_user_dummy))
                    .into(holder.sdvUserPic);
        }else {
            // Rows are recycled, so the pending Glide request must be cleared. Otherwise an
            // earlier row's picture could still land in this view.
            Glide.with(context).clear(holder.sdvUserPic);
            holder.sdvUserPic.setBackgroundResource(R.drawable.ic_user_dummy);
        }

    }

    // Downloads the profile picture from S3 and shows it once the transfer has completed.
    private void setFileToDownload(String getFileName, SimpleDraweeView sdvUserPic, MomentCommentModel info) {

        // The target file is the named file inside the directory that Utils.makeNewDirectory
        // returns.
        final File fileToDownload1 = new File(Utils.makeNewDirectory("/PinknBlu/UserProfile") + "/" + getFileName);

        TransferUtility transferUtility = TransferUtility.builder().context(context).s3Client(Utils.getAmazonS3Client()).build();
        // The S3 key is the file name, in the bucket from Utils.getBucketName.
        TransferObserver transferObserver = transferUtility.download(Utils.getBucketName(), getFileName, fileToDownload1);
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {

                // Only the COMPLETED state shows the file. Progress, other states and errors
                // change nothing on screen.
                if (TextUtils.equals(TransferState.COMPLETED.name(), state.toString())) {
                    sdvUserPic.setImageURI(Uri.fromFile(fileToDownload1));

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
     * Looks up the four row views once per holder, so binding does no findViewById calls.
     */
    public class CommentVH extends RecyclerView.ViewHolder {

        CircleImageView sdvUserPic;
        TextView tvComment, tvName, tvDate;


        public CommentVH(View itemView) {
            super(itemView);

            sdvUserPic = itemView.findViewById(R.id.sdvUserPic);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);

        }
    }


}
