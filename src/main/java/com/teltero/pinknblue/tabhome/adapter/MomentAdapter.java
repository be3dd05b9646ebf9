/*
 * Shows a feed of "moments" in a RecyclerView, each laid out as a grid of 1, 3 or 7 media tiles
 * under a header with the author's name, picture and time. Each entry's moment type is returned as
 * the row's view type, which picks both the layout inflated in onCreateViewHolder and the set of
 * views DataObjectHolder looks up. A null entry in the list becomes a progress row.
 * onBindViewHolder fills the header, then the tiles, counts and favourite state for that type, and
 * wires clicks that report the row's position to an OnMomentItemClickListener. Thumbnail URLs are
 * built from the current user's cloud URL prefix plus each media item's relative thumbnail path.
 */
package com.teltero.pinknblue.tabhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.generic.RoundingParams;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.GlideImageUtils;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.localmodel.MomentModelDraft;
import com.teltero.pinknblue.servermanager.responsemodel.momentlistdraft.MultipleMedia;

import java.util.List;

/**
 * The adapter is declared with a raw RecyclerView.Adapter, so it works with the base ViewHolder
 * type and tells its two holder kinds apart with instanceof checks in onBindViewHolder.
 */
public class MomentAdapter extends RecyclerView.Adapter {

    /**
     * Backing list of moments, owned by the caller and read on each bind. Null entries are allowed
     * and mark loading rows. Changes made to it from outside need the usual notify calls before
     * the RecyclerView sees them.
     */
    private List<MomentModelDraft> data;
    /**
     * Context used to inflate every row layout, to read resources and to start Glide loads for the
     * placeholder avatar.
     */
    private Context context;

    /**
     * Corner settings built once in the constructor; each one is fixed after construction.
     */
    private RoundingParams roundingParamsRightSide;
    private RoundingParams roundingParamsLeftSide;
    private RoundingParams roundingCircular;
    private RoundingParams roundingParams1;
    /**
     * White resource colour, used as the border colour of the rounding settings.
     */
    private int overlayColor;

    /**
     * Loads remote images into tiles and avatars, and sets the placeholder drawable when a
     * thumbnail path is blank.
     */
    GlideImageUtils glideImageUtils;
    /**
     * Session holder for the signed-in user; it supplies the user id that decides whether delete
     * is shown and the cloud URL prefix put in front of every thumbnail path.
     */
    private JUser jUser;


    /**
     * May be null; every click handler checks it before calling, so a row tapped while it is unset
     * does nothing.
     */
    public OnMomentItemClickListener listener;

    /**
     * Stores the list and listener, gets the user session, and builds the shared rounding settings
     * once so binding does not have to create them per row.
     */
    public MomentAdapter(Context context, List<MomentModelDraft> data, OnMomentItemClickListener listener) {
        this.context = context;
        this.data = data;
        jUser = JUser.getInstance(context);
        this.listener = listener;

        overlayColor = context.getResources().getColor(R.color.white);
        glideImageUtils = new GlideImageUtils();

        // Corner radii are given in the order top-left, top-right, bottom-right, bottom-left, so
        // this one rounds both top corners by 25 and has a zero-width border.
        roundingParams1 = RoundingParams.fromCornersRadii(25f, 25f, 0, 0);
        roundingParams1.setBorder(overlayColor, 0f);
        // Only the top-right corner rounded by 25; the next line mirrors it with only top-left
        // rounded.
        roundingParamsRightSide = RoundingParams.fromCornersRadii(0, 25, 0, 0);
        roundingParamsLeftSide = RoundingParams.fromCornersRadii(25, 0, 0, 0);
        // setRoundAsCircle makes the view a circle, so the 5 radius set here is replaced by that
        // shape; the white border is 1.0 wide.
        roundingCircular = RoundingParams.fromCornersRadius(5f);
        roundingCircular.setBorder(overlayColor, 1.0f);
        roundingCircular.setRoundAsCircle(true);
    }

    /**
     * Maps a view type to its layout: 1 inflates the one-tile frame, 3 the three-tile frame, 7 the
     * seven-tile frame, and 100 the progress row. The type is passed on to DataObjectHolder so it
     * looks up only the views that layout contains.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch of the switch, default included, assigns a holder, so the returned value is
        // never the initial null.
        RecyclerView.ViewHolder recyclerViewHolder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame1, parent, false);
                recyclerViewHolder = new DataObjectHolder(view,viewType);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame2, parent, false);
                recyclerViewHolder = new DataObjectHolder(view,viewType);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame3, parent, false);
                recyclerViewHolder = new DataObjectHolder(view,viewType);
                break;
            case 100:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_moment_progress_bar, parent, false);
                recyclerViewHolder = new ProgressViewHolder(view);
                break;
            default:
                // Unknown moment types use the one-tile layout; only the shared header views are bound.
                view = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame1, parent, false);
                recyclerViewHolder = new DataObjectHolder(view,viewType);
                break;
        }
        return recyclerViewHolder;
    }


    /**
     * The view type is the moment type itself, so getMomentType must return 1, 3 or 7 for a tile
     * layout. Any other value goes to the default branch of onCreateViewHolder, and 100 is kept
     * for loading rows, so it cannot double as a moment type.
     */
    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row (progress bar)
        return data.get(position) != null ? data.get(position).getMomentType() : 100;
    }

    /**
     * Content rows get the shared header first, then the branch that matches their moment type.
     * Progress rows only switch the bar to indeterminate mode. Because holders are recycled, each
     * branch sets visibility, images and listeners in both directions, so nothing from the
     * previous row carries over.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataObjectHolder) {
            MomentModelDraft momentModelDraft = data.get(position);
            DataObjectHolder dataObjectHolder = (DataObjectHolder) holder;

            dataObjectHolder.userNameTxt.setText(momentModelDraft.getCreatedByUser());
            // Logs the converted moment date for diagnostics only; the time shown in the row comes
            // from getMomentCalDateTime on the next line.
            Utils.PnBLog("dHomeMomentAdpater ", " JUtils.utcToIst(momentDate) " + JUtils.utcToIst(momentModelDraft.getMomentDate()));
            dataObjectHolder.momentTimeTxt.setText(momentModelDraft.getMomentCalDateTime());
            // A non-blank user image loads as a circle with the dummy avatar as placeholder. A
            // blank one loads the dummy directly, so a recycled row never keeps the previous
            // author's photo.
            if (momentModelDraft.getUserImage().trim().length() > 0) {
                glideImageUtils.setImageCircularImage(dataObjectHolder.view.getContext(), dataObjectHolder.userPicImgVw,
                        momentModelDraft.getUserImage(), R.drawable.bitmap_ic_user_dummy);
            }else
                Glide.with(context).load(R.drawable.bitmap_ic_user_dummy).into(dataObjectHolder.userPicImgVw);

            // Same value getItemViewType returned, so the holder reaching a branch was built with
            // that type's views found. The views of the other two layouts are null in this holder,
            // which is why each branch touches only its own fields.
            switch (data.get(position).getMomentType()) {
                case 1:
                    // Delete shows only when the signed-in user's id matches the moment's author
                    // id. Prefixing "" turns getUserId's value into its string form, so an id of
                    // 42 compares equal to "42".
                    if(TextUtils.equals(jUser.getUserId(),""+momentModelDraft.getUserId())){
                        dataObjectHolder.firstDelete.setVisibility(View.VISIBLE);
                    }else {
                        dataObjectHolder.firstDelete.setVisibility(View.GONE);
                    }
                    // The listener is attached even when the icon is GONE. A hidden view receives
                    // no taps, so this has no effect for other users' moments. The position
                    // captured is the one this row was bound at.
                    dataObjectHolder.firstDelete.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onMomentDeleteClick(position);
                    });

                    // Share shows on every moment of this type, whoever wrote it.
                    dataObjectHolder.firstShareImg.setVisibility(View.VISIBLE);
                    dataObjectHolder.firstShareImg.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onMomentShareClick(position);
                    });
                    // Tapping the image area reports the whole moment, separate from the like,
                    // comment, share and delete icons.
                    dataObjectHolder.firstImageParentRelLay.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onMomentItemClick(position);
                    });

                    // Slot 0 is read without a size check, so a type-1 moment needs at least one
                    // media entry. A null entry skips both the image and the video icon steps,
                    // leaving whatever the recycled view last showed. The URL is the cloud prefix
                    // followed by the thumbnail path; a blank path shows the no-image drawable
                    // instead.
                    if (momentModelDraft.getMediaArrayList().get(0) != null) {
                        if (momentModelDraft.getMediaArrayList().get(0).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(dataObjectHolder.view.getContext(), dataObjectHolder.firstMomentImgVw,
                                    jUser.getCloudUrl() + momentModelDraft.getMediaArrayList().get(0).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 15, 15, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder.firstMomentImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }
                    if (momentModelDraft.getMediaArrayList().get(0) != null) {
                        if (momentModelDraft.getMediaArrayList().get(0).isVideo()) {
                            dataObjectHolder.firstVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.firstVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    // The argument equals this layout's tile count (1 here, 3 and 7 below). Any
                    // non-empty text the model returns appears as a badge; empty text hides the
                    // badge.
                    if (!TextUtils.isEmpty(momentModelDraft.returnImageCount(1))) {
                        dataObjectHolder.firstImageCountTxt.setText(momentModelDraft.returnImageCount(1));
                        dataObjectHolder.firstImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.firstImageCountTxt.setVisibility(View.GONE);
                    }

                    // Comment and like counts follow the same rule: the model's text is shown when
                    // non-empty and the view is hidden otherwise. No number is formatted here.
                    if (!TextUtils.isEmpty(momentModelDraft.returnCommentCount())) {
                        dataObjectHolder.firstCommentCountTxt.setText(momentModelDraft.returnCommentCount());
                        dataObjectHolder.firstCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.firstCommentCountTxt.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(momentModelDraft.returnLikeCount())) {
                        dataObjectHolder.firstLikeCountTxt.setText(momentModelDraft.returnLikeCount());
                        dataObjectHolder.firstLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.firstLikeCountTxt.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(momentModelDraft.getTitle())) {
                        dataObjectHolder.firstTitleTxt.setText(momentModelDraft.getTitle());
                        dataObjectHolder.firstTitleTxt.setVisibility(View.GONE);
                    } else {
                        dataObjectHolder.firstTitleTxt.setVisibility(View.GONE);
                    }

                    dataObjectHolder.firstCommentImg.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onMomentCommentClick(position);
                    });

                    // Clearing the bitmap before setting the resource drops the previous row's
                    // drawable. A moment already marked favourite gets its click listener removed,
                    // so tapping the filled icon sends nothing. Otherwise a tap reports a like for
                    // this position.
                    if (momentModelDraft.isFavourite()) {
                        dataObjectHolder.firstLikeImg.setImageBitmap(null);
                        dataObjectHolder.firstLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                        dataObjectHolder.firstLikeImg.setOnClickListener(null);
                    } else {
                        dataObjectHolder.firstLikeImg.setImageBitmap(null);
                        dataObjectHolder.firstLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                        dataObjectHolder.firstLikeImg.setOnClickListener(v -> {
                            if (listener != null)
                                listener.onMomentLikeClick(position);
                        });
                    }
                    break;
                // Three-tile layout reads media slots 0, 1 and 2 directly. A list shorter than
                // three makes get throw IndexOutOfBoundsException, and a null entry leaves its
                // tile untouched.
                case 3:
                    if(TextUtils.equals(jUser.getUserId(),""+momentModelDraft.getUserId())){
                        dataObjectHolder.thirdDelete.setVisibility(View.VISIBLE);
                    }else {
                        dataObjectHolder.thirdDelete.setVisibility(View.GONE);
                    }
                    dataObjectHolder.thirdDelete.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onMomentDeleteClick(position);
                    });

                    dataObjectHolder.thirdShareImg.setVisibility(View.VISIBLE);
                    dataObjectHolder.thirdShareImg.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onMomentShareClick(position);
                    });
                    dataObjectHolder.thirdImageParentLinLay.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onMomentItemClick(position);
                    });
                    // The first tile passes 15 as its first corner value and the second tile
                    // passes 15 as its second, the same left and right split as the rounding
                    // settings in the constructor. The third tile passes all zeros.
                    if (momentModelDraft.getMediaArrayList().get(0) != null) {
                        if (momentModelDraft.getMediaArrayList().get(0).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(dataObjectHolder.view.getContext(), dataObjectHolder.thirtyOneMomentImgVw,
                                    jUser.getCloudUrl() + momentModelDraft.getMediaArrayList().get(0).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 15, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder.thirtyOneMomentImgVw, R.drawable.ic_no_image_available_moment);
                        }
                        if (momentModelDraft.getMediaArrayList().get(0).isVideo()) {
                            dataObjectHolder.thirtyOneVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.thirtyOneVideoIconImg.setVisibility(View.GONE);
                        }
                    }
                    if (momentModelDraft.getMediaArrayList().get(1) != null) {
                        if (momentModelDraft.getMediaArrayList().get(1).getThumbnailPath().trim().length() > 0) {

                            glideImageUtils.setImageRoundedCornerImage(dataObjectHolder.view.getContext(), dataObjectHolder.thirtyTwoMomentImgVw,
                                    jUser.getCloudUrl() + momentModelDraft.getMediaArrayList().get(1).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 15, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder.thirtyTwoMomentImgVw, R.drawable.ic_no_image_available_moment);
                        }
                        if (momentModelDraft.getMediaArrayList().get(1).isVideo()) {
                            dataObjectHolder.thirtyTwoVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.thirtyTwoVideoIconImg.setVisibility(View.GONE);
                        }
                    }
                    // Slot 2's video icon is only hidden here for non-video media. Showing it
                    // waits for the image-count check below, so it appears only when no count
                    // badge is drawn over this last tile.
                    if (momentModelDraft.getMediaArrayList().get(2) != null) {
                        if (momentModelDraft.getMediaArrayList().get(2).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(dataObjectHolder.view.getContext(), dataObjectHolder.thirtyThreeMomentImgVw,
                                    jUser.getCloudUrl() + momentModelDraft.getMediaArrayList().get(2).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder.thirtyThreeMomentImgVw, R.drawable.ic_no_image_available_moment);
                        }
                        if (!momentModelDraft.getMediaArrayList().get(2).isVideo()) {
                            dataObjectHolder.thirtyThreeVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    // When the model returns count text for three tiles, the badge is shown and
                    // slot 2's icon is not made visible. When the text is empty, a video in slot 2
                    // shows its icon. Example: an empty count with a video in slot 2 ends with the
                    // icon VISIBLE.
                    if (!TextUtils.isEmpty(momentModelDraft.returnImageCount(3))) {
                        dataObjectHolder.thirdImageCountTxt.setText(momentModelDraft.returnImageCount(3));
                        dataObjectHolder.thirdImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.thirdImageCountTxt.setVisibility(View.GONE);
                        if (momentModelDraft.getMediaArrayList().get(2).isVideo()) {
                            dataObjectHolder.thirtyThreeVideoIconImg.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!TextUtils.isEmpty(momentModelDraft.returnCommentCount())) {
                        dataObjectHolder.thirdCommentCountTxt.setText(momentModelDraft.returnCommentCount());
                        dataObjectHolder.thirdCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.thirdCommentCountTxt.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(momentModelDraft.returnLikeCount())) {
                        dataObjectHolder.thirdLikeCountTxt.setText(momentModelDraft.returnLikeCount());
                        dataObjectHolder.thirdLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.thirdLikeCountTxt.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(momentModelDraft.getTitle())) {
                        dataObjectHolder.thirdTitleTxt.setText(momentModelDraft.getTitle());
                        dataObjectHolder.thirdTitleTxt.setVisibility(View.GONE);
                    } else {
                        dataObjectHolder.thirdTitleTxt.setVisibility(View.GONE);
                    }
                    dataObjectHolder.thirdCommentImg.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onMomentCommentClick(position);
                    });
                    // Same favourite handling as the one-tile branch, applied to this layout's
                    // like icon.
                    if (momentModelDraft.isFavourite()) {
                        dataObjectHolder.thirdLikeImg.setImageBitmap(null);
                        dataObjectHolder.thirdLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                        dataObjectHolder.thirdLikeImg.setOnClickListener(null);
                    } else {
                        dataObjectHolder.thirdLikeImg.setImageBitmap(null);
                        dataObjectHolder.thirdLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                        dataObjectHolder.thirdLikeImg.setOnClickListener(v -> {
                            if (listener != null)
                                listener.onMomentLikeClick(position);
                        });
                    }
                    break;
                // Seven-tile layout reads media slots 0 to 6 directly, so the list needs at least
                // seven entries. For each non-null slot, the video icon is set before the
                // thumbnail loads. Only the first two tiles pass a non-zero corner value: 15 in
                // the first position for tile one and 15 in the second for tile two.
                case 7:
                    if(TextUtils.equals(jUser.getUserId(),""+momentModelDraft.getUserId())){
                        dataObjectHolder.sevenDelete.setVisibility(View.VISIBLE);
                    }else {
                        dataObjectHolder.sevenDelete.setVisibility(View.GONE);
                    }
                    dataObjectHolder.sevenDelete.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onMomentDeleteClick(position);
                    });
                    dataObjectHolder.sevenShareImg.setVisibility(View.VISIBLE);
                    dataObjectHolder.sevenShareImg.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onMomentShareClick(position);
                    });
                    dataObjectHolder.sevenImageParentLinLay.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onMomentItemClick(position);
                    });
                    if (momentModelDraft.getMediaArrayList().get(0) != null) {
                        if (momentModelDraft.getMediaArrayList().get(0).isVideo()) {
                            dataObjectHolder.seventyOneVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.seventyOneVideoIconImg.setVisibility(View.GONE);
                        }
                        if (momentModelDraft.getMediaArrayList().get(0).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(dataObjectHolder.view.getContext(), dataObjectHolder.momentSeventyOneImgVw,
                                    jUser.getCloudUrl() + momentModelDraft.getMediaArrayList().get(0).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 15, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder.momentSeventyOneImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }
                    if (momentModelDraft.getMediaArrayList().get(1) != null) {
                        if (momentModelDraft.getMediaArrayList().get(1).isVideo()) {
                            dataObjectHolder.seventyTwoVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.seventyTwoVideoIconImg.setVisibility(View.GONE);
                        }
                        if (momentModelDraft.getMediaArrayList().get(1).getThumbnailPath().trim().length() > 0) {

                            glideImageUtils.setImageRoundedCornerImage(dataObjectHolder.view.getContext(), dataObjectHolder.momentSeventyTwoImgVw,
                                    jUser.getCloudUrl() + momentModelDraft.getMediaArrayList().get(1).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 15, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder.momentSeventyTwoImgVw, R.drawable.ic_no_image_available_moment);
                        }

                    }
                    if (momentModelDraft.getMediaArrayList().get(2) != null) {
                        if (momentModelDraft.getMediaArrayList().get(2).isVideo()) {
                            dataObjectHolder.seventyThreeVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.seventyThreeVideoIconImg.setVisibility(View.GONE);
                        }
                        if (momentModelDraft.getMediaArrayList().get(2).getThumbnailPath().trim().length() > 0) {

                            glideImageUtils.setImageRoundedCornerImage(dataObjectHolder.view.getContext(), dataObjectHolder.momentSeventyThreeImgVw,
                                    jUser.getCloudUrl() + momentModelDraft.getMediaArrayList().get(2).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder.momentSeventyThreeImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }
                    if (momentModelDraft.getMediaArrayList().get(3) != null) {
                        if (momentModelDraft.getMediaArrayList().get(3).isVideo()) {
                            dataObjectHolder.seventyFourVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.seventyFourVideoIconImg.setVisibility(View.GONE);
                        }
                        if (momentModelDraft.getMediaArrayList().get(3).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(dataObjectHolder.view.getContext(), dataObjectHolder.momentSeventyFourImgVw,
                                    jUser.getCloudUrl() + momentModelDraft.getMediaArrayList().get(3).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder.momentSeventyFourImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }
                    if (momentModelDraft.getMediaArrayList().get(4) != null) {
                        if (momentModelDraft.getMediaArrayList().get(4).isVideo()) {
                            dataObjectHolder.seventyFiveVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.seventyFiveVideoIconImg.setVisibility(View.GONE);
                        }
                        if (momentModelDraft.getMediaArrayList().get(4).getThumbnailPath().trim().length() > 0) {

                            glideImageUtils.setImageRoundedCornerImage(dataObjectHolder.view.getContext(), dataObjectHolder.momentSeventyFiveImgVw,
                                    jUser.getCloudUrl() + momentModelDraft.getMediaArrayList().get(4).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder.momentSeventyFiveImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }
                    if (momentModelDraft.getMediaArrayList().get(5) != null) {
                        if (momentModelDraft.getMediaArrayList().get(5).isVideo()) {
                            dataObjectHolder.seventySixVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.seventySixVideoIconImg.setVisibility(View.GONE);
                        }
                        if (momentModelDraft.getMediaArrayList().get(5).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(dataObjectHolder.view.getContext(), dataObjectHolder.momentSeventySixImgVw,
                                    jUser.getCloudUrl() + momentModelDraft.getMediaArrayList().get(5).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder.momentSeventySixImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }
                    // As with the three-tile layout, the last slot's icon is only hidden here. It
                    // becomes visible only in the empty-count branch below, so the count badge and
                    // the last tile's video icon are never shown together by this code.
                    if (momentModelDraft.getMediaArrayList().get(6) != null) {
                        if (!momentModelDraft.getMediaArrayList().get(6).isVideo()) {
                            dataObjectHolder.seventySevenVideoIconImg.setVisibility(View.GONE);
                        }
                        if (momentModelDraft.getMediaArrayList().get(6).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(dataObjectHolder.view.getContext(), dataObjectHolder.momentSeventySevenImgVw,
                                    jUser.getCloudUrl() + momentModelDraft.getMediaArrayList().get(6).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder.momentSeventySevenImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }

                    // Count text for seven tiles. A non-empty result shows the badge over the
                    // grid. An empty one lets a video in slot 6 show its icon.
                    if (!TextUtils.isEmpty(momentModelDraft.returnImageCount(7))) {
                        dataObjectHolder.sevenImageCountTxt.setText(momentModelDraft.returnImageCount(7));
                        dataObjectHolder.sevenImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.sevenImageCountTxt.setVisibility(View.GONE);
                        if (momentModelDraft.getMediaArrayList().get(6).isVideo()) {
                            dataObjectHolder.seventySevenVideoIconImg.setVisibility(View.VISIBLE);
                        }
                    }

                    if (!TextUtils.isEmpty(momentModelDraft.returnCommentCount())) {
                        dataObjectHolder.sevenCommentCountTxt.setText(momentModelDraft.returnCommentCount());
                        dataObjectHolder.sevenCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.sevenCommentCountTxt.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(momentModelDraft.returnLikeCount())) {
                        dataObjectHolder.sevenLikeCountTxt.setText(momentModelDraft.returnLikeCount());
                        dataObjectHolder.sevenLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.sevenLikeCountTxt.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(momentModelDraft.getTitle())) {
                        dataObjectHolder.sevenTitleTxt.setText(momentModelDraft.getTitle());
                        dataObjectHolder.sevenTitleTxt.setVisibility(View.GONE);
                    } else {
                        dataObjectHolder.sevenTitleTxt.setVisibility(View.GONE);
                    }
                    // Favourite state decides the icon and whether a like tap is reported, as in
                    // the other two layouts.
                    if (momentModelDraft.isFavourite()) {
                        dataObjectHolder.sevenLikeImg.setImageBitmap(null);
                        dataObjectHolder.sevenLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                        dataObjectHolder.sevenLikeImg.setOnClickListener(null);
                    } else {
                        dataObjectHolder.sevenLikeImg.setImageBitmap(null);
                        dataObjectHolder.sevenLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                        dataObjectHolder.sevenLikeImg.setOnClickListener(v -> {
                            if (listener != null)
                                listener.onMomentLikeClick(position);
                        });
                    }
                    // Comment taps are wired on every bind whatever the favourite state, and
                    // report this row's position.
                    dataObjectHolder.sevenCommentImg.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onMomentCommentClick(position);
                    });
                    break;
                // Types other than 1, 3 and 7 get only the header. Their holder found no tile
                // views, so there is nothing else to bind.
                default:
                    break;
            }

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Counts null loading entries too, since each of them is shown as a progress row.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holder for the loading row. The bar is found once here and set to indeterminate on every
     * bind.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        View view;
        ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            view = v;
            progressBar = v.findViewById(R.id.progressBar);
        }
    }

    /**
     * One holder class serves all three tile layouts. It declares fields for every layout's views
     * but the constructor fills only those for its type, so views belonging to other types stay
     * null in a given instance.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView userPicImgVw;
        TextView userNameTxt;
        TextView momentTimeTxt;

        //Moment7 Flat Start
        ImageView momentSeventyOneImgVw;
        /**
         * Tile images for the seven-tile layout, one per media slot 0 to 6 in order.
         */
        ImageView momentSeventyTwoImgVw;
        ImageView momentSeventyThreeImgVw;
        ImageView momentSeventyFourImgVw;
        ImageView momentSeventyFiveImgVw;
        ImageView momentSeventySixImgVw;
        ImageView momentSeventySevenImgVw;

        /**
         * Per-layout title, count badge, tap area and action icons. The three-tile and one-tile
         * groups below follow the same pattern.
         */
        TextView sevenTitleTxt;
        TextView sevenImageCountTxt;
        LinearLayout sevenImageParentLinLay;

        ImageView sevenLikeImg;
        ImageView sevenCommentImg;
        TextView sevenLikeCountTxt;
        TextView sevenCommentCountTxt;
        ImageView sevenDelete;
        ImageView sevenShareImg;
        //7 video icon
        ImageView seventyOneVideoIconImg;
        /**
         * Video badges for the seven tiles, in the same slot order as the tile images above.
         */
        ImageView seventyTwoVideoIconImg;
        ImageView seventyThreeVideoIconImg;
        ImageView seventyFourVideoIconImg;
        ImageView seventyFiveVideoIconImg;
        ImageView seventySixVideoIconImg;
        ImageView seventySevenVideoIconImg;

        /**
         * Bottom bar of the seven-tile layout. It is hidden when the holder is built and no bind
         * step shows it again.
         */
        LinearLayout llBottomViewSeven;
        //Moment7 Flat end

        //Moment 3 Flat Start
        ImageView thirtyOneMomentImgVw;
        /**
         * Tile images for the three-tile layout, media slots 0, 1 and 2 in order.
         */
        ImageView thirtyTwoMomentImgVw;
        ImageView thirtyThreeMomentImgVw;

        TextView thirdTitleTxt;
        TextView thirdImageCountTxt;
        LinearLayout thirdImageParentLinLay;

        ImageView thirdLikeImg;
        ImageView thirdCommentImg;
        TextView thirdLikeCountTxt;
        TextView thirdCommentCountTxt;
        /**
         * Video badges for the three tiles. Only slot 2's badge, the last tile's, depends on the
         * count check in onBindViewHolder.
         */
        ImageView thirtyThreeVideoIconImg;
        ImageView thirtyOneVideoIconImg;
        ImageView thirtyTwoVideoIconImg;
        ImageView thirdDelete;
        ImageView thirdShareImg;
        LinearLayout llBottomViewSecond;
        //Moment 3 Flat end

        //Moment 1 Flat Start
        RelativeLayout firstImageParentRelLay;
        /**
         * Views of the one-tile layout; its image sits inside a RelativeLayout tap area instead of
         * the LinearLayout used by the other two.
         */
        TextView firstTitleTxt;
        ImageView firstMomentImgVw;

        TextView firstImageCountTxt;
        TextView firstLikeCountTxt;
        TextView firstCommentCountTxt;
        ImageView firstCommentImg;
        ImageView firstLikeImg;
        ImageView firstVideoIconImg;
        ImageView firstDelete;
        ImageView firstShareImg;
        LinearLayout llBottomViewFirst;
        //Moment 1 Flat end

        public DataObjectHolder(View itemView,int type) {
            // Header views are found for every type, since onBindViewHolder fills them before
            // choosing a branch.
            super(itemView);
            view = itemView;

            userPicImgVw = itemView.findViewById(R.id.userPicImgVw);

            userNameTxt = itemView.findViewById(R.id.userNameTxt);
            momentTimeTxt = itemView.findViewById(R.id.momentTimeTxt);
            // Ids are looked up only for the inflated layout. A type outside 1, 3 and 7 matches no
            // case, so only the header fields are set.
            switch (type) {
                case 1:
                    firstImageParentRelLay = itemView.findViewById(R.id.firstImageParentRelLay);

                    firstTitleTxt = itemView.findViewById(R.id.firstTitleTxt);
                    firstMomentImgVw = itemView.findViewById(R.id.firstMomentImgVw);

                    firstImageCountTxt = itemView.findViewById(R.id.firstImageCountTxt);
                    firstLikeCountTxt = itemView.findViewById(R.id.firstLikeCountTxt);
                    firstCommentCountTxt = itemView.findViewById(R.id.firstCommentCountTxt);
                    firstCommentImg = itemView.findViewById(R.id.firstCommentImg);
                    firstLikeImg = itemView.findViewById(R.id.firstLikeImg);
                    firstVideoIconImg = itemView.findViewById(R.id.firstVideoIconImg);
                    firstDelete = itemView.findViewById(R.id.firstDelete);
                    firstShareImg = itemView.findViewById(R.id.firstShareImg);
                    llBottomViewFirst = itemView.findViewById(R.id.llBottomViewFirst);
                    // The bottom bar and the title are hidden once, when the holder is created.
                    // onBindViewHolder also keeps the title GONE, so both stay hidden for this
                    // holder's lifetime.
                    llBottomViewFirst.setVisibility(View.GONE);
                    firstTitleTxt.setVisibility(View.GONE);
                    break;
                case 3:
                    thirtyOneMomentImgVw = itemView.findViewById(R.id.thirtyOneMomentImgVw);
                    thirtyTwoMomentImgVw = itemView.findViewById(R.id.thirtyTwoMomentImgVw);
                    thirtyThreeMomentImgVw = itemView.findViewById(R.id.thirtyThreeMomentImgVw);

                    thirdTitleTxt = itemView.findViewById(R.id.thirdTitleTxt);
                    thirdImageCountTxt = itemView.findViewById(R.id.thirdImageCountTxt);
                    thirdImageParentLinLay = itemView.findViewById(R.id.thirdImageParentLinLay);

                    thirdLikeImg = itemView.findViewById(R.id.thirdLikeImg);
                    thirdCommentImg = itemView.findViewById(R.id.thirdCommentImg);
                    thirdLikeCountTxt = itemView.findViewById(R.id.thirdLikeCountTxt);
                    thirdCommentCountTxt = itemView.findViewById(R.id.thirdCommentCountTxt);
                    thirtyThreeVideoIconImg = itemView.findViewById(R.id.thirtyThreeVideoIconImg);
                    thirtyOneVideoIconImg = itemView.findViewById(R.id.thirtyOneVideoIconImg);
                    thirtyTwoVideoIconImg = itemView.findViewById(R.id.thirtyTwoVideoIconImg);
                    thirdDelete = itemView.findViewById(R.id.thirdDelete);
                    thirdShareImg = itemView.findViewById(R.id.thirdShareImg);
                    llBottomViewSecond = itemView.findViewById(R.id.llBottomViewSecond);
                    // Same one-time hiding for the three-tile layout's bottom bar and title.
                    llBottomViewSecond.setVisibility(View.GONE);
                    thirdTitleTxt.setVisibility(View.GONE);
                    break;
                case 7:
                    momentSeventyOneImgVw = itemView.findViewById(R.id.momentSeventyOneImgVw);
                    momentSeventyTwoImgVw = itemView.findViewById(R.id.momentSeventyTwoImgVw);
                    momentSeventyThreeImgVw = itemView.findViewById(R.id.momentSeventyThreeImgVw);
                    momentSeventyFourImgVw = itemView.findViewById(R.id.momentSeventyFourImgVw);
                    momentSeventyFiveImgVw = itemView.findViewById(R.id.momentSeventyFiveImgVw);
                    momentSeventySixImgVw = itemView.findViewById(R.id.momentSeventySixImgVw);
                    momentSeventySevenImgVw = itemView.findViewById(R.id.momentSeventySevenImgVw);

                    sevenTitleTxt = itemView.findViewById(R.id.sevenTitleTxt);
                    sevenImageCountTxt = itemView.findViewById(R.id.sevenImageCountTxt);
                    sevenImageParentLinLay = itemView.findViewById(R.id.sevenImageParentLinLay);

                    sevenLikeImg = itemView.findViewById(R.id.sevenLikeImg);
                    sevenCommentImg = itemView.findViewById(R.id.sevenCommentImg);
                    sevenLikeCountTxt = itemView.findViewById(R.id.sevenLikeCountTxt);
                    sevenCommentCountTxt = itemView.findViewById(R.id.sevenCommentCountTxt);
                    sevenDelete = itemView.findViewById(R.id.sevenDelete);
                    sevenShareImg = itemView.findViewById(R.id.sevenShareImg);

                    seventyOneVideoIconImg = itemView.findViewById(R.id.seventyOneVideoIconImg);
                    seventyTwoVideoIconImg = itemView.findViewById(R.id.seventyTwoVideoIconImg);
                    seventyThreeVideoIconImg = itemView.findViewById(R.id.seventyThreeVideoIconImg);
                    seventyFourVideoIconImg = itemView.findViewById(R.id.seventyFourVideoIconImg);
                    seventyFiveVideoIconImg = itemView.findViewById(R.id.seventyFiveVideoIconImg);
                    seventySixVideoIconImg = itemView.findViewById(R.id.seventySixVideoIconImg);
                    seventySevenVideoIconImg = itemView.findViewById(R.id.seventySevenVideoIconImg);
                    llBottomViewSeven = itemView.findViewById(R.id.llBottomViewSeven);
                    // Same one-time hiding for the seven-tile layout's bottom bar and title.
                    llBottomViewSeven.setVisibility(View.GONE);
                    sevenTitleTxt.setVisibility(View.GONE);
                    break;
            }

        }
    }


    /**
     * Callbacks for row actions. Each one receives the adapter position captured when the row was
     * bound, and the implementer looks the moment up in its own list by that index. The adapter
     * itself changes no data in response to any of them.
     */
    public interface OnMomentItemClickListener {
        void onMomentItemClick(int position);

        /**
         * Reported only when the moment is not already a favourite, because the like icon has no
         * listener otherwise.
         */
        void onMomentLikeClick(int position);

        void onMomentCommentClick(int position);

        /**
         * Wired on every bind, but only reachable when the signed-in user wrote the moment, since
         * the icon is GONE for everyone else.
         */
        void onMomentDeleteClick(int position);

        void onMomentShareClick(int position);
    }
}
