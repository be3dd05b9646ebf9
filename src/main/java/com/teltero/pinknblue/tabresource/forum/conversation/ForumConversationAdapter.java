/*
 * Shows a forum topic conversation in a RecyclerView. Each row's model type picks a layout in
 * onCreateViewHolder, the holder looks up only that layout's views, and onBindViewHolder fills
 * them from the model. The top row shows the topic author, counts, recent viewers and a header
 * image. Comment rows show author, date, text, like state and a preview of the first attachment.
 * Clicks on likes, the liker list and attachments go to the listener taken from the context,
 * together with the row position; setFileToDownload separately fetches an S3 object to local
 * storage and shows it in an ImageView when the transfer completes.
 */
package com.teltero.pinknblue.tabresource.forum.conversation;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class ForumConversationAdapter extends RecyclerView.Adapter<ForumConversationAdapter.ForumCoversationVH> {

    /**
     * The caller's list is read directly, so any change to it needs a notify call on this adapter
     * before the RecyclerView shows it.
     */
    ArrayList<ForumConversationModel> data;
    Context context;
    /**
     * Static, so one field serves every adapter instance: each construction replaces it, and
     * holders of any adapter report clicks to the context passed in most recently.
     */
    static OnLikeClickListener likeClickListener;

    /**
     * Each callback receives the adapter position of the clicked row, which the handler uses to
     * find the model in the list it shares with this adapter.
     */
    public interface OnLikeClickListener {
        void onLikeClicked(int position);

        /**
         * ivLiked is the top row's ivLike image, passed so the handler can change it without
         * rebinding the row.
         */
        void onTopicLikeClicked(int position, ImageView ivLiked);

        void onShowForumLikeView(int position);
        void  onShowAttachmentDetails(int position);
    }

    public ForumConversationAdapter(Context context, ArrayList<ForumConversationModel> data) {
        this.data = data;
        this.context = context;
        // The context must implement OnLikeClickListener; any other context makes this cast throw
        // ClassCastException.
        likeClickListener = (OnLikeClickListener) context;
    }

    @NonNull
    @Override
    public ForumCoversationVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Any type other than top view, item or title, including TYPE_HR, gets the hr layout.
        int view_id;
        if (type == ForumConversationAdapterType.TYPE_TOP_VIEW) {
            view_id = R.layout.adapter_conversation_top_view_new;
        } else if (type == ForumConversationAdapterType.TYPE_ITEM) {
            view_id = R.layout.adapter_forum_conversation;
        } else if (type == ForumConversationAdapterType.TYPE_TITLE) {
            // The title row uses the platform one-line list item, whose only text view has the id
            // android.R.id.text1.
            view_id = android.R.layout.simple_list_item_1;
        } else {
            view_id = R.layout.hr_adapter_forum_conversation;
        }

        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(context).inflate(view_id, viewGroup, false);

        // The type is kept in the holder so binding knows which view fields were looked up; fields
        // belonging to other types stay null.
        return new ForumCoversationVH(view, type);
    }

    @Override
    public void onBindViewHolder(@NonNull final ForumCoversationVH holder, int position) {
        final ForumConversationModel model = data.get(position);
        // Branches on the holder's type, which equals the row's view type; rows of other types,
        // such as TYPE_HR, bind nothing.
        if (holder.type == ForumConversationAdapterType.TYPE_TITLE) {
            holder.tvTitle.setText("Comments");
        } else if (holder.type == ForumConversationAdapterType.TYPE_TOP_VIEW) {
            // The author avatar loads getUrl() as given, while the header image further down
            // prefixes the same value with the cloud base URL.
            Glide.with(context).load(model.getUrl()).apply(new RequestOptions().error(R.drawable.ic_user_d_forum)).into(holder.ivUserImage);
            holder.tvFullName.setText(model.getFullName());
            // A null description skips setText, so the view keeps whatever text it already had.
            if (model.getDescription() != null){
                holder.tvDescription.setText(model.getDescription());
            }

            holder.tvViewCount.setText(model.getViews());
            holder.tvLikeCount.setText(model.getLikes());
            holder.tvCommentCount.setText(model.getComments());
            holder.tvDateTitle.setText(Utils.getForumDateFormatted(model.getPostedOnDate()));
            // The literal string "null" is treated as missing, the same as null or empty.
            if (model.getLastSeenBy() != null && !TextUtils.isEmpty(model.getLastSeenBy()) && !model.getLastSeenBy().equals("null")) {
                holder.tvCommentUserName.setVisibility(View.VISIBLE);
                // getViews() must be a decimal integer string, because parseInt throws
                // NumberFormatException otherwise. Zero views hides the whole seen-by line.
                if (Integer.parseInt(model.getViews()) == 0) {
                    holder.tvCommentUserName.setVisibility(View.GONE);
                    holder.tvSeenBy.setVisibility(View.GONE);
                    holder.tvCommentViewCount.setVisibility(View.GONE);

                    holder.tvCommentUserName.setText(model.getLastSeenBy());
                    holder.tvCommentViewCount.setText(" & " + model.getViews() + " Others");
                } else if (Integer.parseInt(model.getViews()) == 1) {
                    holder.tvCommentUserName.setVisibility(View.VISIBLE);
                    holder.tvSeenBy.setVisibility(View.VISIBLE);
                    holder.tvCommentViewCount.setVisibility(View.GONE);

                    // Only the first word of the viewer's name is shown, so "First Last" becomes
                    // "First".
                    if (model.getLastSeenBy().contains(" ")){
                        String[] splits = model.getLastSeenBy().split(" ");
                        holder.tvCommentUserName.setText(splits[0]);
                    } else {
                        holder.tvCommentUserName.setText(model.getLastSeenBy());
                    }

                    holder.tvCommentViewCount.setText(" & " + model.getViews() + " Others");
                } else if (Integer.parseInt(model.getViews()) > 1) {
                    holder.tvCommentUserName.setVisibility(View.VISIBLE);
                    holder.tvSeenBy.setVisibility(View.VISIBLE);
                    holder.tvCommentViewCount.setVisibility(View.VISIBLE);

                    if (model.getLastSeenBy().contains(" ")){
                        String[] splits = model.getLastSeenBy().split(" ");
                        holder.tvCommentUserName.setText(splits[0]);
                    } else {
                        holder.tvCommentUserName.setText(model.getLastSeenBy());
                    }

                    // The named viewer is left out of the count, so views "5" gives " & 4 Others".
                    int othersCount = Integer.parseInt(model.getViews()) - 1;
                    holder.tvCommentViewCount.setText(" & " + othersCount + " Others");
                }
                // Avatars fill from sdv3 leftward. Three pictures use all slots, two use sdv2 and
                // sdv3, and one uses sdv3; other list sizes change no avatar here.
                if (model.getLastSeenProfilePics().size() == 3) {
                    holder.sdv1.setVisibility(View.VISIBLE);
                    holder.sdv2.setVisibility(View.VISIBLE);
                    holder.sdv3.setVisibility(View.VISIBLE);

                    Glide.with(context).load(model.getLastSeenProfilePics().get(0)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(holder.sdv1);
                    Glide.with(context).load(model.getLastSeenProfilePics().get(1)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(holder.sdv2);
                    Glide.with(context).load(model.getLastSeenProfilePics().get(2)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(holder.sdv3);
                } else if (model.getLastSeenProfilePics().size() == 2) {
                    holder.sdv1.setVisibility(View.GONE);
                    holder.sdv2.setVisibility(View.VISIBLE);
                    holder.sdv3.setVisibility(View.VISIBLE);

                    Glide.with(context).load(model.getLastSeenProfilePics().get(0)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(holder.sdv2);
                    Glide.with(context).load(model.getLastSeenProfilePics().get(1)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(holder.sdv3);
                } else if (model.getLastSeenProfilePics().size() == 1) {
                    holder.sdv1.setVisibility(View.GONE);
                    holder.sdv2.setVisibility(View.GONE);
                    holder.sdv3.setVisibility(View.VISIBLE);

                    Glide.with(context).load(model.getLastSeenProfilePics().get(0)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(holder.sdv3);
                }
            } else {
                // With no last viewer, all avatars and the seen-by labels are hidden.
                holder.sdv1.setVisibility(View.GONE);
                holder.sdv2.setVisibility(View.GONE);
                holder.sdv3.setVisibility(View.GONE);
                holder.tvCommentUserName.setVisibility(View.GONE);
                holder.tvSeenBy.setVisibility(View.GONE);
            }

            // ivLikeMain shows whether the current user likes the topic.
            if (model.isLiked()) {
                holder.ivLikeMain.setImageResource(R.drawable.ic_like_forum_pink);
            } else {
                holder.ivLikeMain.setImageResource(R.drawable.ic_like_forum);

            }
            if (model.isLiked()) {
                holder.ivLiked.setImageResource(R.drawable.ic_like_forum_pink);
            } else {
                holder.ivLiked.setImageResource(R.drawable.ic_like_forum_pink);
            }

            String lastCommentDate = model.getLastCommentDate();
            // Uses the same null, empty and "null" checks as lastSeenBy; the UTC date is shown in
            // IST with a 12-hour time and a four-digit year.
            if (lastCommentDate  != null && !TextUtils.isEmpty(lastCommentDate) && !lastCommentDate.equals("null")) {
                holder.tvLastCommentDate.setVisibility(View.VISIBLE);
                holder.tvLastCommentDate.setText("Last comment on" + " "+ JUtils.utcToIst(model.getLastCommentDate(), "hh.mm a dd/MM/yyyy"));
            } else {
                holder.tvLastCommentDate.setText("");
                holder.tvLastCommentDate.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.getUrl())) {
                // The header path is relative and is joined to the cloud base URL;
                // DiskCacheStrategy.ALL caches both the downloaded source and the decoded result.
                Glide.with(context).load(JUser.getInstance(context).getCloudUrl() + model.getUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.iv);
                holder.llIvBackground.setBackgroundResource(R.drawable.forum_gradient);
            } else {
                // Context.getDrawable exists from API 21 on; older devices go through
                // Resources.getDrawable instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.iv.setImageDrawable(context.getDrawable(R.drawable.create_forum_gradient));
                    holder.llIvBackground.setBackgroundResource(R.drawable.create_forum_gradient);
                } else {
                    holder.iv.setImageDrawable(context.getResources().getDrawable(R.drawable.create_forum_gradient));
                    holder.llIvBackground.setBackgroundResource(R.drawable.create_forum_gradient);
                }
            }

        } else if (holder.type == ForumConversationAdapterType.TYPE_ITEM) {
            holder.tvName.setText(model.getName());
            holder.tvDate.setText(model.getCommentDate());
            holder.tvDescriptions.setText(model.getDescriptions());
            // getCommentLikes yields a label such as "Like" or "Like 3", not a bare count.
            holder.tvLike.setText(model.getCommentLikes());
            // An empty image path skips Glide and sets the dummy avatar directly.
            if (!TextUtils.isEmpty(model.getUserImage())) {
                Glide.with(context).load(model.getUserImage()).apply(new RequestOptions().error(R.drawable.bitmap_ic_user_dummy)).into(holder.civ);

            } else {
                holder.civ.setImageResource(R.drawable.ic_user_dummy);
            }
            if (model.isLiked()) {
                holder.ivLikeH.setImageResource(R.drawable.ic_like_pink_moment);
                holder.tvLike.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.tvLike.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
                holder.ivLikeH.setImageResource(R.drawable.ic_like_moment);
            }
            // The comment must carry a non-null media list. The preview uses only the first item,
            // and the badge counts the rest, so three items show "+2".
            if (data.get(position).getAlMedial().size() > 0) {

                holder.flComment.setVisibility(View.VISIBLE);
                if (data.get(position).getAlMedial().size() > 1) {
                    holder.tvMediaCount.setVisibility(View.VISIBLE);
                    holder.tvMediaCount.setText("+" + (data.get(position).getAlMedial().size() - 1));
                } else {
                    holder.tvMediaCount.setVisibility(View.GONE);
                }
                // Preview of the first attachment depends on its media type code
                if (data.get(position).getAlMedial().get(0).media_type == ForumCommentMediaType.IMAGE) {
                    holder.ivVideo.setVisibility(View.GONE);

                    // Thumbnail paths are relative to the cloud base URL; the dummy user drawable
                    // shows while loading and on failure.
                    Glide.with(context).load(JUser.getInstance(context).getCloudUrl() + data.get(position).getAlMedial().get(0).getThumbnail_path()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_user_dummy).error(R.drawable.ic_user_dummy)).into(holder.ivComment);
                } else if (data.get(position).getAlMedial().get(0).media_type == ForumCommentMediaType.VIDEO) {
                    holder.ivVideo.setVisibility(View.VISIBLE);
                    Glide.with(context).load(JUser.getInstance(context).getCloudUrl() + data.get(position).getAlMedial().get(0).thumbnail_path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_user_dummy).error(R.drawable.ic_user_dummy)).into(holder.ivComment);
                } else if (data.get(position).getAlMedial().get(0).media_type == ForumCommentMediaType.PDF) {
                    holder.ivVideo.setVisibility(View.GONE);
                    // Document types show a bundled icon instead of a thumbnail. CENTER_INSIDE
                    // only scales the icon down to fit, and CENTER draws it unscaled.
                    Glide.with(context).load(R.drawable.ic_pdf).apply(new RequestOptions().error(R.drawable.ic_pdf)).into(holder.ivComment);
                    holder.ivComment.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else if (data.get(position).getAlMedial().get(0).media_type == ForumCommentMediaType.DOCX) {
                    holder.ivVideo.setVisibility(View.GONE);
                    Glide.with(context).load(R.drawable.ic_doc_icon).apply(new RequestOptions().error(R.drawable.ic_doc_icon)).into(holder.ivComment);
                    holder.ivComment.setScaleType(ImageView.ScaleType.CENTER);
                } else if (data.get(position).getAlMedial().get(0).media_type == ForumCommentMediaType.TXT) {
                    holder.ivVideo.setVisibility(View.GONE);
                    Glide.with(context).load(R.drawable.ic_text_icon).apply(new RequestOptions().error(R.drawable.ic_text_icon)).into(holder.ivComment);
                    holder.ivComment.setScaleType(ImageView.ScaleType.CENTER);
                }
            } else {
                holder.flComment.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type field is the view type. Every row must carry a
        // ForumConversationAdapterType code for the layout and the holder fields to match.
        return data.get(position).type;
    }

    /**
     * Holds views for all row kinds. The constructor looks up only those of its own type and makes
     * this holder the click listener of the clickable ones.
     */
    public class ForumCoversationVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvFullName, tvDescription, tvViewCount, tvLikeCount, tvCommentCount, tvLastCommentDate, tvDateTitle, tvCommentUserName, tvSeenBy;
        CircleImageView ivUserImage;
        ImageView iv;
        int type;
        LinearLayout llIvBackground;
        private LinearLayout llLike;
        ImageView ivLiked;
        CircleImageView sdv1, sdv2, sdv3;
        ImageView ivLikeMain;
        TextView tvCommentViewCount;
        TextView tvTitle, tvName, tvDescriptions, tvDate, tvLike;
        CircleImageView civ;
        LinearLayout llLikeComment;
        ImageView ivLikeH, ivComment, ivVideo;
        FrameLayout flComment;
        TextView tvMediaCount;

        public ForumCoversationVH(@NonNull View itemView, int type) {
            super(itemView);
            this.type = type;
            if (type == ForumConversationAdapterType.TYPE_TITLE) {
                // text1 is the single text view inside simple_list_item_1.
                tvTitle = itemView.findViewById(android.R.id.text1);
            } else if (type == ForumConversationAdapterType.TYPE_TOP_VIEW) {
                tvFullName = itemView.findViewById(R.id.tvFullName);
                tvDescription = itemView.findViewById(R.id.tvDescription);
                tvViewCount = itemView.findViewById(R.id.tvViewCount);
                tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
                tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
                tvLastCommentDate = itemView.findViewById(R.id.tvLastCommentDate);
                tvDateTitle = itemView.findViewById(R.id.tvDateTitle);
                tvCommentUserName = itemView.findViewById(R.id.tvCommentUserName);
                tvSeenBy = itemView.findViewById(R.id.tvSeenBy);
                iv = itemView.findViewById(R.id.iv);
                llIvBackground = itemView.findViewById(R.id.llIvBackground);
                // A tap on llLike opens the list of likers, and a tap on ivLikeMain toggles the
                // topic like; both are routed through onClick.
                llLike = itemView.findViewById(R.id.llLike);
                llLike.setOnClickListener(this);
                ivLiked = itemView.findViewById(R.id.ivLike);
                sdv1 = itemView.findViewById(R.id.sdv1);
                sdv2 = itemView.findViewById(R.id.sdv2);
                sdv3 = itemView.findViewById(R.id.sdv3);
                ivLikeMain = itemView.findViewById(R.id.ivLikeMain);
                ivLikeMain.setOnClickListener(this);
                tvCommentViewCount = itemView.findViewById(R.id.tvCommentViewCount);
                ivUserImage = itemView.findViewById(R.id.ivUserImage);
            } else if (type == ForumConversationAdapterType.TYPE_ITEM) {
                // Comment rows reuse the ids tvFullName and tvDescription, but keep them in fields
                // separate from the top row's.
                tvName = itemView.findViewById(R.id.tvFullName);
                tvDescriptions = itemView.findViewById(R.id.tvDescription);
                tvDate = itemView.findViewById(R.id.tvDate);
                tvLike = itemView.findViewById(R.id.tvLike);
                civ = itemView.findViewById(R.id.civ);
                llLikeComment = itemView.findViewById(R.id.llLikeComment);
                llLikeComment.setOnClickListener(this);
                ivLikeH = itemView.findViewById(R.id.ivLikeH);
                ivComment = itemView.findViewById(R.id.ivComment);
                ivVideo = itemView.findViewById(R.id.ivVideo);
                flComment = itemView.findViewById(R.id.flComment);
                tvMediaCount = itemView.findViewById(R.id.tvMediaCount);
                flComment.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // Views are told apart by id. getAdapterPosition returns RecyclerView.NO_POSITION (-1)
            // while the row is being removed or before layout, and that value is passed on
            // unchanged.
            if (view.getId() == R.id.ivLikeMain) {
                ForumConversationAdapter.likeClickListener.onTopicLikeClicked(getAdapterPosition(), ivLiked);
            } else if (view.getId() == R.id.llLikeComment) {
                ForumConversationAdapter.likeClickListener.onLikeClicked(getAdapterPosition());
            } else if (view.getId() == R.id.llLike) {
                ForumConversationAdapter.likeClickListener.onShowForumLikeView(getAdapterPosition());
            } else if (view.getId() == R.id.flComment) {
                ForumConversationAdapter.likeClickListener.onShowAttachmentDetails(getAdapterPosition());
            }
        }
    }

    /**
     * Downloads the S3 object keyed by authorImageName from the pinknblu bucket into the PinknBlu
     * directory, then shows the saved file in IVImage once the transfer completes.
     */
    public void setFileToDownload(final String authorImageName, final ImageView IVImage) {
        // The local file takes the object key as its name.
        final File file = new File(Utils.makeNewDirectory("/PinknBlu") + "/" + authorImageName);
        TransferUtility transferUtility = new TransferUtility(Utils.getAmazonS3Client(), context.getApplicationContext());
        // The returned observer reports the state of this one transfer to the listener set next.
        TransferObserver transferObserver = transferUtility.download("pinknblu", authorImageName, file);
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // States are matched by their enum name string. Only COMPLETED changes the view;
                // every other state, FAILED included, leaves IVImage as it is.
                if (TextUtils.equals(TransferState.COMPLETED.name(), state.toString())) {
                    IVImage.setImageURI(Uri.fromFile(file));
                } else if (TextUtils.equals(TransferState.FAILED.name(), state.toString())) {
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
}
