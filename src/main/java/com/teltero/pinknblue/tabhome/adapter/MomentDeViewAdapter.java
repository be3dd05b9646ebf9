/*
 * Shows one moment as a list: row 0 is a header card with the title, date, description, tags,
 * counts, share status and action buttons, and each later row shows one media item of the moment,
 * loaded through Glide from the user's cloud URL prefix. Row n for n ≥ 1 shows media item n - 1,
 * so the item count is the media count plus one. The hosting Context must implement
 * MomentDetailListener, and every click is forwarded to it. The viewTyp field is written in
 * onCreateViewHolder and read by the holder constructor that runs right after, and that field
 * decides which views the holder looks up.
 */
package com.teltero.pinknblue.tabhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.GlideImageUtils;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.localmodel.MM;
import com.teltero.pinknblue.localmodel.MomentModel;

public class MomentDeViewAdapter extends RecyclerView.Adapter<MomentDeViewAdapter.DataObjectHolder> {
    private Context context;
    private MomentModel momentModel;
    GlideImageUtils glideImageUtils;
    MomentDetailListener likeListener;
    int viewTyp;
    int sw, sh;

    public MomentDeViewAdapter(Context context, MomentModel momentModel) {
        this.context = context;
        this.momentModel = momentModel;
        // The cast makes the Context the listener, so a Context that does not implement
        // MomentDetailListener throws ClassCastException here and the adapter is never built.
        this.likeListener = ((MomentDetailListener) context);
        glideImageUtils = new GlideImageUtils();
        // sw is the screen width in pixels, used to stretch a single media item to full width.
        sw = Utils.getWidthPx();
        sh = Utils.getHeightPx();

    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DataObjectHolder holder;
        View view;
        // The holder constructor called below reads viewTyp to pick its view lookups, so this must
        // be set before it runs.
        viewTyp = i;
        if (i == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_moment_detail_screen_first, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_moment_details_screen, viewGroup, false);
        }
        holder = new DataObjectHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder dataObjectHolder, int position) {
        // Row 0 is the header card; every other row maps to a media item.
        if (position == 0) {
            // TextUtils.isEmpty treats both null and "" as empty, so an untitled moment hides the
            // share status icon and text.
            if (TextUtils.isEmpty(momentModel.getTitle())) {
                dataObjectHolder.ivShareStatus.setVisibility(View.GONE);
                dataObjectHolder.tvShareStatus.setVisibility(View.GONE);
            } else {
                dataObjectHolder.ivShareStatus.setVisibility(View.VISIBLE);
                dataObjectHolder.tvShareStatus.setVisibility(View.VISIBLE);
            }
            dataObjectHolder.tvTitle.setText(momentModel.getTitle());
            dataObjectHolder.tvMomentDate.setText(momentModel.getMomentDate());
            dataObjectHolder.tvDescription.setText(momentModel.getDescription());
            dataObjectHolder.tvTags.setText(momentModel.getTags());
            // Appending "" turns the count into a String, so setText shows it as text.
            dataObjectHolder.tvLikeCount.setText(momentModel.getLikeCount() + "");
            Utils.PnBLog("dMomentDetailsAdapter ", " momentModel.getLikeCount() " + momentModel.getLikeCount());
            dataObjectHolder.tvCommentCount.setText(momentModel.getCommentCount() + "");
            dataObjectHolder.tvShareStatus.setText(momentModel.getShareStatus());
            dataObjectHolder.ivShareStatus.setImageResource(momentModel.getShareStatusResource());
            dataObjectHolder.ivLikedByMe.setImageResource(momentModel.getLikeResource());
            dataObjectHolder.tvCreatedBy.setText(momentModel.getCreateBy());
            // The creator text is filled in but the view is always hidden.
            dataObjectHolder.tvCreatedBy.setVisibility(View.GONE);
            // These listeners, set at each bind, replace the share-event listeners the holder
            // constructor put on llLikes and llComments.
            dataObjectHolder.llLikes.setOnClickListener(view -> {
                if (likeListener != null) {
                    likeListener.onMomentDetailLiked();
                }
            });
            dataObjectHolder.llShare.setOnClickListener(view -> {
                if (likeListener != null) {
                    likeListener.onMomentDetailShared();
                }
            });
            dataObjectHolder.llComments.setOnClickListener(view -> {
                if (likeListener != null) {
                    likeListener.onMomentDetailCommented();
                }
            });
            dataObjectHolder.llDelete.setOnClickListener(v -> {
                if (likeListener != null) {
                    // position is captured from this bind, and it is always 0 here because only
                    // row 0 reaches this branch.
                    likeListener.onDeleteMoment(position);
                }
            });
            // Delete is offered only when the moment's userId equals the signed-in user's id from
            // JUser.
            if (TextUtils.equals(momentModel.userId, JUser.getInstance(context).getUserId())) {
                dataObjectHolder.llDelete.setVisibility(View.VISIBLE);
            } else {
                dataObjectHolder.llDelete.setVisibility(View.GONE);
            }
        } else {
            // With exactly one media item the image is resized to full screen width, keeping its
            // aspect ratio; position - 1 is then always index 0.
            if (momentModel.getAlMedial().size() == 1) {
                MM mm = momentModel.getAlMedial().get(position - 1);
                ViewGroup.LayoutParams layoutParams = dataObjectHolder.sdv.getLayoutParams();
                // A zero width or height skips resizing, which avoids dividing by zero, and leaves
                // the inflated size.
                if (momentModel.getAlMedial().get(0).width != 0 && momentModel.getAlMedial().get(0).height != 0) {
                    // Example: sw = 1080 and a 540 × 720 item give scale 2.0, so the view becomes
                    // 1080 wide and 1440 tall.
                    float scale = (float) sw / momentModel.getAlMedial().get(0).width;
                    layoutParams.height = Math.round(scale * momentModel.getAlMedial().get(0).height);
                    layoutParams.width = sw;
                    dataObjectHolder.sdv.setLayoutParams(layoutParams);
                }
                // A video shows the play overlay and loads its thumbnail path, while an image
                // loads mm.path directly; both are prefixed with the cloud URL and fall back to
                // the placeholder drawable.
                if (mm.video) {
                    dataObjectHolder.ivVideo.setVisibility(View.VISIBLE);
                    glideImageUtils.setSimpleGlideImage(context, dataObjectHolder.sdv,
                            JUser.getInstance(context).getCloudUrl() + momentModel.getThumbnailPath(position - 1), R.drawable.bitmap_ic_user_dummy_new);
                } else {
                    dataObjectHolder.ivVideo.setVisibility(View.GONE);
                    glideImageUtils.setSimpleGlideImage(context, dataObjectHolder.sdv,
                            JUser.getInstance(context).getCloudUrl() + mm.path, R.drawable.bitmap_ic_user_dummy_new);
                }
            } else {
                // With several media items the view keeps its layout size and only the image and
                // overlay change.
                MM mm = momentModel.getAlMedial().get(position - 1);
                if (mm.video) {
                    dataObjectHolder.ivVideo.setVisibility(View.VISIBLE);
                    glideImageUtils.setSimpleGlideImage(context, dataObjectHolder.sdv,
                            JUser.getInstance(context).getCloudUrl() + momentModel.getThumbnailPath(position - 1), R.drawable.bitmap_ic_user_dummy_new);
                } else {
                    dataObjectHolder.ivVideo.setVisibility(View.GONE);
                    glideImageUtils.setSimpleGlideImage(context, dataObjectHolder.sdv,
                            JUser.getInstance(context).getCloudUrl() + mm.path, R.drawable.bitmap_ic_user_dummy_new);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per media item; an empty media list still shows the header.
        return momentModel.getAlMedial().size() + 1;
    }

    @Override
    public int getItemViewType(int r) {
        // Type 0 for the header row and 1 for media rows, matching the two layouts chosen in
        // onCreateViewHolder.
        if (r == 0) return 0;
        else return 1;
    }

    /**
     * Only the fields for the current viewTyp are looked up, so header fields are null in media
     * holders and the reverse.
     */
    class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvMomentDate;
        TextView tvTags;
        LinearLayout llLikes;
        LinearLayout llComments;
        LinearLayout llDelete;
        TextView tvDescription;
        TextView tvLikeCount;
        TextView tvCommentCount;
        TextView tvShareStatus;
        ImageView ivShareStatus;
        ImageView ivLikedByMe;
        LinearLayout llShare;
        TextView tvCreatedBy;
        View view;
        ImageView ivVideo;
        ImageView sdv;

        DataObjectHolder(View itemView) {
            super(itemView);
            if (viewTyp == 0) {
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                tvMomentDate = (TextView) itemView.findViewById(R.id.tvMomentDate);
                tvTags = (TextView) itemView.findViewById(R.id.tvTags);
                llLikes = (LinearLayout) itemView.findViewById(R.id.llLikes);
                // Both of these listeners send share events, and onBindViewHolder replaces them
                // for the header row.
                llLikes.setOnClickListener(view -> {
                    if (likeListener != null) {
                        likeListener.onMomentDetailShared();
                    }
                });
                llComments = (LinearLayout) itemView.findViewById(R.id.llComments);
                llComments.setOnClickListener(view -> {
                    if (likeListener != null) {
                        likeListener.onMomentDetailShared();
                    }
                });
                llDelete = (LinearLayout) itemView.findViewById(R.id.llDelete);
                tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
                tvLikeCount = (TextView) itemView.findViewById(R.id.tvLikeCount);
                tvCommentCount = (TextView) itemView.findViewById(R.id.tvCommentCount);
                tvShareStatus = (TextView) itemView.findViewById(R.id.tvShareStatus);
                ivShareStatus = (ImageView) itemView.findViewById(R.id.ivShareStatus);
                ivLikedByMe = (ImageView) itemView.findViewById(R.id.ivLike);
                llShare = (LinearLayout) itemView.findViewById(R.id.llShare);
                tvCreatedBy = (TextView) itemView.findViewById(R.id.tvCreateBy);
                // The view with id view is always hidden in the header.
                view = itemView.findViewById(R.id.view);
                view.setVisibility(View.GONE);
            } else {
                ivVideo = (ImageView) itemView.findViewById(R.id.ivVideo);
                sdv = (ImageView) itemView.findViewById(R.id.sdv);
            }
            // A tap on any row, the header included, reports the holder's adapter position, which
            // is RecyclerView.NO_POSITION when the holder is not bound.
            itemView.setOnClickListener(v -> {
                if (likeListener != null) {
                    likeListener.onResourceItemClicked(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Implemented by the hosting Context; positions passed in are adapter positions.
     */
    public interface MomentDetailListener {
        void onMomentDetailLiked();

        void onMomentDetailShared();

        void onResourceItemClicked(int pos);

        void onMomentDetailCommented();

        void onDeleteMoment(int pos);
    }
}
