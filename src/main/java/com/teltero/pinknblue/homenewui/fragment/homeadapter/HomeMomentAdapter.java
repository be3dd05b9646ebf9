/*
 * Binds a list of moment models to RecyclerView rows, picking one of three frame layouts (one,
 * three or seven media slots) from each model's moment type, or a loading row for a null entry.
 * getItemViewType passes that type to onCreateViewHolder, which inflates the matching layout and
 * has DataObjectHolder look up only the views that exist in it. onBindViewHolder then switches on
 * the same type to fill the shared header, the thumbnails, the video icons, the counts, the title
 * and the like state. Thumbnails come through Glide from the current user's cloud URL joined with
 * each media item's thumbnail path, cropped around faces. Taps on the item, like, comment, delete
 * and share go out with the row position to the OnMomentItemClickListener given to the
 * constructor.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.GlideImageUtils;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;
import com.rohitarya.glide.facedetection.transformation.FaceCenterCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * It serves two holder types, so it extends the raw RecyclerView.Adapter and tells the holders
 * apart with instanceof checks when binding.
 */
public class HomeMomentAdapter extends RecyclerView.Adapter {
    /**
     * Context from the constructor. Glide.with in onBindViewHolder uses it, while
     * onCreateViewHolder inflates with the parent's own context instead.
     */
    private Context context;
    /**
     * Current-user singleton, read on every bind for two things: the user id, which decides
     * whether the delete icon appears, and the cloud URL that prefixes each thumbnail path.
     */
    private JUser jUser;

    GlideImageUtils glideImageUtils;
    /**
     * Holds the caller's list reference, not a copy, so changes the caller makes show up on the
     * next count or bind. A null entry stands for the loading row.
     */
    private List<DisplayFavoritesMomentModel> data;

    /**
     * May be null. Every click handler checks it before calling out, so with no listener all taps
     * do nothing.
     */
    public OnMomentItemClickListener listener;

    /**
     * data must not be null, since getItemCount calls size() on it. The listener may be null.
     */
    public HomeMomentAdapter(Context context, List<DisplayFavoritesMomentModel> data, OnMomentItemClickListener listener) {
        this.context = context;
        this.data = data;
        glideImageUtils = new GlideImageUtils();
        jUser = JUser.getInstance(context);
        this.listener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This local shadows the field. Inflating from the parent applies the RecyclerView's own
        // context, and its theme, to the row.
        Context context = parent.getContext();
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // view types: 1, 3 and 7 are moment frames, 100 is the loading row
        switch (viewType) {

            case 1:
                // attachToRoot is false because RecyclerView attaches the row itself. Passing
                // parent still lets the layout's root parameters resolve against it.
                view = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame1, parent, false);
                viewHolder = new DataObjectHolder(view, viewType);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame2, parent, false);
                viewHolder = new DataObjectHolder(view, viewType);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame3, parent, false);
                viewHolder = new DataObjectHolder(view, viewType);
                break;
            case 100:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_moment_progress_bar, parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;
        }
        return viewHolder;


    }


    @Override
    public int getItemViewType(int position) {
        return this.data.get(position) != null ? this.data.get(position).getMomentType() : 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DataObjectHolder) {
            // ALL caches both the fetched source and the transformed result on disk. These options
            // serve the avatar and every thumbnail of frames 3 and 7, while frame 1 builds its own
            // options with a placeholder.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The model is non-null here, because a null entry maps to type 100 and so gets a
            // ProgressViewHolder, never a DataObjectHolder.
            final DisplayFavoritesMomentModel model = this.data.get(position);

            // Debug log only; it has no effect on the row.
            Utils.PnBLog("model.getCreatedByUser() ", "model.getCreatedByUser() " + model.getCreatedByUser());
            DataObjectHolder dataObjectHolder = (DataObjectHolder) holder;
            dataObjectHolder.userNameTxt.setText(model.getCreatedByUser());

            // Logs the moment date after JUtils.utcToIst, but the row shows the value from
            // getMomentCalDateTime on the next line.
            Utils.PnBLog("dHomeMomentAdpater ", " JUtils.utcToIst(momentDate) " + JUtils.utcToIst(model.getMomentDate()));

            dataObjectHolder.momentTimeTxt.setText(model.getMomentCalDateTime());

            // The avatar falls back to the dummy user drawable if loading fails. It uses the
            // shared disk-cache options and no face crop.
            Glide.with(context)
                    .load(model.getUserImage())
                    .error(R.drawable.bitmap_ic_user_dummy)
                    .apply(requestOptions)
                    .into(dataObjectHolder.userPicImgVw);


            // Reads the type from the list again rather than from model; both refer to the same
            // entry.
            switch (this.data.get(position).getMomentType()) {
                case 1:
                    dataObjectHolder.momentModeLinLay.setVisibility(View.VISIBLE);

                    // Every frame sets the mode bar visible and its text on each bind, so a
                    // recycled holder always shows the current moment's mode.
                    dataObjectHolder.momentModeTxt.setText(model.getMomentMode());
                    // The model's id is turned into text with "" + so it can be compared with the
                    // stored user id string. For example, user id "42" and model id 42 become "42"
                    // and "42", which are equal, so the delete icon shows. Only the current user's
                    // own moments get it.
                    if (TextUtils.equals(jUser.getUserId(), "" + model.getUserId())) {
                        dataObjectHolder.firstDelete.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.firstDelete.setVisibility(View.GONE);
                    }

                    // The listener is attached even when the icon is GONE. A gone view receives no
                    // taps, so only owners can reach delete. Every lambda here captures the
                    // position this bind received, and the listener gets that index until the row
                    // is bound again.
                    dataObjectHolder.firstDelete.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentDeleteClick(position);
                        }
                    });

                    // Share is shown on every moment, whoever owns it.
                    dataObjectHolder.firstShareImg.setVisibility(View.VISIBLE);
                    dataObjectHolder.firstShareImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentShareClick(position);
                        }
                    });

                    // A tap anywhere on the image area reports an item click for this position.
                    dataObjectHolder.firstImageParentRelLay.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentItemClick(position);
                        }
                    });


                    // Frame 1 needs at least one media entry: get(0) throws on an empty list
                    // before the null check runs. The first entry's thumbnail path must be
                    // non-null because it is trimmed, and a blank path after trimming falls
                    // through to the no-image drawable.
                    if (model.getMediaArrayList().get(0) != null) {
                        //set image
                        if (!model.getMediaArrayList().get(0).getThumbnailPath().trim().isEmpty() && model.getMediaArrayList().get(0).getThumbnailPath().trim().length() > 0) {
                            // The URL is the cloud URL and the thumbnail path joined directly,
                            // with no separator added. Only this frame shows the no-image drawable
                            // while loading as well as on error, and FaceCenterCrop centres the
                            // crop on detected faces.
                            Glide.with(context).
                                    load(jUser.getCloudUrl() + model.getMediaArrayList().get(0).getThumbnailPath())
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.ic_no_image_available_moment)
                                            .error(R.drawable.ic_no_image_available_moment))
                                    .transform(new FaceCenterCrop())
                                    .into(dataObjectHolder.firstMomentImgVw);
                        } else {
                            // Loading the fallback through Glide, rather than setting the resource
                            // directly, replaces any request still pending on this recycled view,
                            // so a late thumbnail for an earlier moment cannot overwrite it.
                            Glide.with(context).load(R.drawable.ic_no_image_available_moment).into(dataObjectHolder.firstMomentImgVw);
                        }

                        //set video icon
                        if (model.getMediaArrayList().get(0).isVideo()) {
                            dataObjectHolder.firstVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.firstVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    // returnImageCount receives this frame's slot count, 1. A non-empty result is
                    // shown over the image; an empty or null one hides the overlay.
                    if (!TextUtils.isEmpty(model.returnImageCount(1))) {
                        dataObjectHolder.firstImageCountTxt.setText(model.returnImageCount(1));
                        dataObjectHolder.firstImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.firstImageCountTxt.setVisibility(View.GONE);
                    }


                    // The count arrives as text. TextUtils.isEmpty treats null and "" alike, so
                    // either one hides the comment count rather than showing blank text.
                    if (!TextUtils.isEmpty(model.returnCommentCount())) {
                        dataObjectHolder.firstCommentCountTxt.setText(model.returnCommentCount());

                        dataObjectHolder.firstCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.firstCommentCountTxt.setVisibility(View.GONE);
                    }


                    // The like count follows the same rule: shown only when the model returns
                    // non-empty text.
                    if (!TextUtils.isEmpty(model.returnLikeCount())) {
                        dataObjectHolder.firstLikeCountTxt.setText(model.returnLikeCount());

                        dataObjectHolder.firstLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.firstLikeCountTxt.setVisibility(View.GONE);
                    }



                    // A GONE title frees its space in the layout, so a moment without a title has
                    // no gap where the title would be.
                    if (!TextUtils.isEmpty(model.getTitle())) {
                        dataObjectHolder.firstTitleTxt.setText(model.getTitle());
                        dataObjectHolder.firstTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.firstTitleTxt.setVisibility(View.GONE);
                    }


                    // The comment icon is always active, unlike the like icon below.
                    dataObjectHolder.firstCommentImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentCommentClick(position);
                        }
                    });

                    // An already favourited moment shows the selected icon and has its click
                    // listener removed, so this row cannot send a second like.
                    if (model.isFavourite()) {

                        // Clearing the bitmap first drops any bitmap left on this recycled view
                        // before the new resource is set.
                        dataObjectHolder.firstLikeImg.setImageBitmap(null);
                        dataObjectHolder.firstLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                        dataObjectHolder.firstLikeImg.setOnClickListener(null);

                    } else {
                        dataObjectHolder.firstLikeImg.setImageBitmap(null);
                        dataObjectHolder.firstLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);

                        // The icon makes itself unclickable before calling out, so quick repeated
                        // taps send only one like for this position. setOnClickListener marks a
                        // view clickable again, so the next bind restores it. Example: after a
                        // tap, a rebind with the model still not favourite reattaches this
                        // listener; once the model is favourite, the selected icon shows with no
                        // listener.
                        dataObjectHolder.firstLikeImg.setOnClickListener(view -> {
                            if (listener != null) {
                                ((DataObjectHolder) holder).firstLikeImg.setClickable(false);
                                listener.onMomentLikeClick(position);
                            }
                        });

                    }

                    break;
                // Three-slot frame. Media entries 0, 1 and 2 go to the large, medium and small
                // views, so the list must hold at least three entries, each with a non-null
                // thumbnail path.
                case 3:
                    dataObjectHolder.momentModeLinLay.setVisibility(View.VISIBLE);

                    dataObjectHolder.momentModeTxt.setText(model.getMomentMode());
                    // Same ownership test as frame 1, applied to this frame's delete icon.
                    if (TextUtils.equals(jUser.getUserId(), "" + model.getUserId())) {
                        dataObjectHolder.thirdDelete.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.thirdDelete.setVisibility(View.GONE);
                    }

                    // Delete, share and item taps are wired exactly as in frame 1, through this
                    // frame's own views.
                    dataObjectHolder.thirdDelete.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentDeleteClick(position);
                        }
                    });

                    dataObjectHolder.thirdShareImg.setVisibility(View.VISIBLE);
                    dataObjectHolder.thirdShareImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentShareClick(position);
                        }
                    });

                    // Here the tap target is the LinearLayout around the three images.
                    dataObjectHolder.thirdImageParentLinLay.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentItemClick(position);
                        }
                    });



                    //set Large image
                    if (model.getMediaArrayList().get(0) != null) {
                        //set image

                        if (!model.getMediaArrayList().get(0).getThumbnailPath().trim().isEmpty() && model.getMediaArrayList().get(0).getThumbnailPath().trim().length() > 0) {
                            // Same URL rule as frame 1, but with no placeholder. The shared
                            // requestOptions supply the disk-cache strategy, and the error
                            // drawable covers failed loads.
                            Glide.with(context).
                                    load(jUser.getCloudUrl() + model.getMediaArrayList().get(0).getThumbnailPath())
                                    .error(R.drawable.ic_no_image_available_moment)
                                    .transform(new FaceCenterCrop())
                                    .apply(requestOptions)
                                    .into(dataObjectHolder.thirtyOneMomentImgVw);
                        } else {
                            // Same fallback as frame 1: the blank-path case still goes through
                            // Glide so a pending request on this view is replaced.
                            Glide.with(context).load(R.drawable.ic_no_image_available_moment).into(dataObjectHolder.thirtyOneMomentImgVw);
                        }

                        //set video icon
                        if (model.getMediaArrayList().get(0).isVideo()) {
                            dataObjectHolder.thirtyOneVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.thirtyOneVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    //set Medium image
                    if (model.getMediaArrayList().get(1) != null) {


                        if (!model.getMediaArrayList().get(1).getThumbnailPath().trim().isEmpty() && model.getMediaArrayList().get(1).getThumbnailPath().trim().length() > 0) {
                            // The medium slot repeats the large slot's rule with entry 1 and its
                            // own image and icon views.
                            Glide.with(context).
                                    load(jUser.getCloudUrl() + model.getMediaArrayList().get(1).getThumbnailPath())
                                    .error(R.drawable.ic_no_image_available_moment)
                                    .transform(new FaceCenterCrop())
                                    .apply(requestOptions)
                                    .into(dataObjectHolder.thirtyTwoMomentImgVw);
                        } else {
                            Glide.with(context).load(R.drawable.ic_no_image_available_moment).into(dataObjectHolder.thirtyTwoMomentImgVw);
                        }

                        //set video icon
                        if (model.getMediaArrayList().get(1).isVideo()) {
                            dataObjectHolder.thirtyTwoVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.thirtyTwoVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    //set small image
                    if (model.getMediaArrayList().get(2) != null) {
                        //set image

                        if (!model.getMediaArrayList().get(2).getThumbnailPath().trim().isEmpty() && model.getMediaArrayList().get(2).getThumbnailPath().trim().length() > 0) {
                            // The small slot uses entry 2 and is the slot that can carry the
                            // image-count overlay.
                            Glide.with(context).
                                    load(jUser.getCloudUrl() + model.getMediaArrayList().get(2).getThumbnailPath())
                                    .error(R.drawable.ic_no_image_available_moment)
                                    .transform(new FaceCenterCrop())
                                    .apply(requestOptions)
                                    .into(dataObjectHolder.thirtyThreeMomentImgVw);
                        } else {
                            Glide.with(context).load(R.drawable.ic_no_image_available_moment).into(dataObjectHolder.thirtyThreeMomentImgVw);
                        }

                        //set video icon; shown below only when no image count overlays it
                        if (!model.getMediaArrayList().get(2).isVideo()) {
                            dataObjectHolder.thirtyThreeVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    // The icon on the small slot is only ever turned on in the else branch.
                    // Example: entry 2 is a video and returnImageCount(3) is empty; the earlier
                    // hide step is skipped, the count is hidden, and the icon becomes visible. If
                    // the count is non-empty, neither branch touches the icon.
                    if (!TextUtils.isEmpty(model.returnImageCount(3))) {
                        dataObjectHolder.thirdImageCountTxt.setText(model.returnImageCount(3));
                        dataObjectHolder.thirdImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.thirdImageCountTxt.setVisibility(View.GONE);
                        // Reads entry 2 again outside the null check above, so this branch also
                        // needs that entry present.
                        if (model.getMediaArrayList().get(2).isVideo()) {
                            dataObjectHolder.thirtyThreeVideoIconImg.setVisibility(View.VISIBLE);
                        }
                    }


                    // Comment and like counts follow the same empty-means-hidden rule as in frame
                    // 1.
                    if (!TextUtils.isEmpty(model.returnCommentCount())) {
                        dataObjectHolder.thirdCommentCountTxt.setText(model.returnCommentCount());
                        dataObjectHolder.thirdCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.thirdCommentCountTxt.setVisibility(View.GONE);
                    }


                    if (!TextUtils.isEmpty(model.returnLikeCount())) {
                        dataObjectHolder.thirdLikeCountTxt.setText(model.returnLikeCount());
                        dataObjectHolder.thirdLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.thirdLikeCountTxt.setVisibility(View.GONE);
                    }




                    if (!TextUtils.isEmpty(model.getTitle())) {
                        dataObjectHolder.thirdTitleTxt.setText(model.getTitle());
                        dataObjectHolder.thirdTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.thirdTitleTxt.setVisibility(View.GONE);
                    }


                    // The like state is handled as in frame 1: favourited means selected icon and
                    // no listener, otherwise unselected icon and a self-disabling listener.
                    if (model.isFavourite()) {
                        dataObjectHolder.thirdLikeImg.setImageBitmap(null);
                        dataObjectHolder.thirdLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                        dataObjectHolder.thirdLikeImg.setOnClickListener(null);

                    } else {
                        dataObjectHolder.thirdLikeImg.setImageBitmap(null);
                        dataObjectHolder.thirdLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);

                        // Captures the bind-time position as the other lambdas do. Rebinding
                        // restores clickability through setOnClickListener.
                        dataObjectHolder.thirdLikeImg.setOnClickListener(view -> {
                            if (listener != null) {
                                ((DataObjectHolder) holder).thirdLikeImg.setClickable(false);
                                listener.onMomentLikeClick(position);
                            }
                        });
                    }


                    // The comment tap is always active, whatever the like state.
                    dataObjectHolder.thirdCommentImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentCommentClick(position);
                        }
                    });


                    break;
                // Seven-slot frame. Media entries 0 to 6 map in order to the seventy-one through
                // seventy-seven views, so the list must hold at least seven entries, each with a
                // non-null thumbnail path.
                case 7:
                    dataObjectHolder.momentModeLinLay.setVisibility(View.VISIBLE);

                    dataObjectHolder.momentModeTxt.setText(model.getMomentMode());
                    // Ownership test again, applied to the delete icon of the seven-slot layout.
                    if (TextUtils.equals(jUser.getUserId(), "" + model.getUserId())) {
                        dataObjectHolder.sevenDelete.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.sevenDelete.setVisibility(View.GONE);
                    }

                    dataObjectHolder.sevenDelete.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentDeleteClick(position);
                        }
                    });

                    dataObjectHolder.sevenShareImg.setVisibility(View.VISIBLE);
                    dataObjectHolder.sevenShareImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentShareClick(position);
                        }
                    });

                    // The tap target is the LinearLayout around all seven images.
                    dataObjectHolder.sevenImageParentLinLay.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentItemClick(position);
                        }
                    });


                    //set 71 image
                    if (model.getMediaArrayList().get(0) != null) {
                        //set image
                        if (!model.getMediaArrayList().get(0).getThumbnailPath().trim().isEmpty() && model.getMediaArrayList().get(0).getThumbnailPath().trim().length() > 0) {

                            // Each of the seven slots repeats the same steps with its own index:
                            // the thumbnail from the cloud URL plus the path, or the no-image
                            // fallback, then its video icon set on or off.
                            Glide.with(context).
                                    load(jUser.getCloudUrl() + model.getMediaArrayList().get(0).getThumbnailPath())
                                    .error(R.drawable.ic_no_image_available_moment)
                                    .transform(new FaceCenterCrop())
                                    .apply(requestOptions)
                                    .into(dataObjectHolder.momentSeventyOneImgVw);
                        } else {
                            Glide.with(context).load(R.drawable.ic_no_image_available_moment).into(dataObjectHolder.momentSeventyOneImgVw);
                        }

                        //set video icon
                        if (model.getMediaArrayList().get(0).isVideo()) {
                            dataObjectHolder.seventyOneVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.seventyOneVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    //set 72 image
                    if (model.getMediaArrayList().get(1) != null) {
                        //set image

                        if (!model.getMediaArrayList().get(1).getThumbnailPath().trim().isEmpty() && model.getMediaArrayList().get(1).getThumbnailPath().trim().length() > 0) {
                            // Entry 1 goes to the second view, with the same face crop and shared
                            // options.
                            Glide.with(context)
                                    .load(jUser.getCloudUrl() + model.getMediaArrayList().get(1).getThumbnailPath())
                                    .error(R.drawable.ic_no_image_available_moment)
                                    .transform(new FaceCenterCrop())
                                    .apply(requestOptions)
                                    .into(dataObjectHolder.momentSeventyTwoImgVw);
                        } else {
                            Glide.with(context).load(R.drawable.ic_no_image_available_moment).into(dataObjectHolder.momentSeventyTwoImgVw);
                        }

                        //set video icon
                        if (model.getMediaArrayList().get(1).isVideo()) {
                            dataObjectHolder.seventyTwoVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.seventyTwoVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    //set 73 image
                    if (model.getMediaArrayList().get(2) != null) {
                        //set image

                        if (!model.getMediaArrayList().get(2).getThumbnailPath().trim().isEmpty() && model.getMediaArrayList().get(2).getThumbnailPath().trim().length() > 0) {
                            // Entry 2 goes to the third view.
                            Glide.with(context)
                                    .load(jUser.getCloudUrl() + model.getMediaArrayList().get(2).getThumbnailPath())
                                    .error(R.drawable.ic_no_image_available_moment)
                                    .transform(new FaceCenterCrop())
                                    .apply(requestOptions)
                                    .into(dataObjectHolder.momentSeventyThreeImgVw);
                        } else {
                            Glide.with(context).load(R.drawable.ic_no_image_available_moment).into(dataObjectHolder.momentSeventyThreeImgVw);
                        }

                        //set video icon
                        if (model.getMediaArrayList().get(2).isVideo()) {
                            dataObjectHolder.seventyThreeVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.seventyThreeVideoIconImg.setVisibility(View.GONE);
                        }
                    }
                    //set 74 image
                    if (model.getMediaArrayList().get(3) != null) {
                        //set image

                        if (!model.getMediaArrayList().get(3).getThumbnailPath().trim().isEmpty() && model.getMediaArrayList().get(3).getThumbnailPath().trim().length() > 0) {
                            // Entry 3 goes to the fourth view.
                            Glide.with(context)
                                    .load(jUser.getCloudUrl() + model.getMediaArrayList().get(3).getThumbnailPath())
                                    .error(R.drawable.ic_no_image_available_moment)
                                    .transform(new FaceCenterCrop())
                                    .apply(requestOptions)
                                    .into(dataObjectHolder.momentSeventyFourImgVw);
                        } else {
                            Glide.with(context).load(R.drawable.ic_no_image_available_moment).into(dataObjectHolder.momentSeventyFourImgVw);
                        }

                        //set video icon
                        if (model.getMediaArrayList().get(3).isVideo()) {
                            dataObjectHolder.seventyFourVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.seventyFourVideoIconImg.setVisibility(View.GONE);
                        }
                    }
                    //set 75 image
                    if (model.getMediaArrayList().get(4) != null) {
                        //set image

                        if (!model.getMediaArrayList().get(4).getThumbnailPath().trim().isEmpty() && model.getMediaArrayList().get(4).getThumbnailPath().trim().length() > 0) {
                            // Entry 4 goes to the fifth view.
                            Glide.with(context)
                                    .load(jUser.getCloudUrl() + model.getMediaArrayList().get(4).getThumbnailPath())
                                    .error(R.drawable.ic_no_image_available_moment)
                                    .transform(new FaceCenterCrop())
                                    .apply(requestOptions)
                                    .into(dataObjectHolder.momentSeventyFiveImgVw);
                        } else {
                            Glide.with(context).load(R.drawable.ic_no_image_available_moment).into(dataObjectHolder.momentSeventyFiveImgVw);
                        }

                        //set video icon
                        if (model.getMediaArrayList().get(4).isVideo()) {
                            dataObjectHolder.seventyFiveVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.seventyFiveVideoIconImg.setVisibility(View.GONE);
                        }
                    }
                    //set 76 image
                    if (model.getMediaArrayList().get(5) != null) {
                        //set image
                        if (!model.getMediaArrayList().get(5).getThumbnailPath().trim().isEmpty() && model.getMediaArrayList().get(5).getThumbnailPath().trim().length() > 0) {
                            // Entry 5 goes to the sixth view.
                            Glide.with(context)
                                    .load(jUser.getCloudUrl() + model.getMediaArrayList().get(5).getThumbnailPath())
                                    .error(R.drawable.ic_no_image_available_moment)
                                    .transform(new FaceCenterCrop())
                                    .apply(requestOptions)
                                    .into(dataObjectHolder.momentSeventySixImgVw);
                        } else {
                            Glide.with(context).load(R.drawable.ic_no_image_available_moment).into(dataObjectHolder.momentSeventySixImgVw);
                        }

                        //set video icon
                        if (model.getMediaArrayList().get(5).isVideo()) {
                            dataObjectHolder.seventySixVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder.seventySixVideoIconImg.setVisibility(View.GONE);
                        }
                    }
                    //set 77 image
                    if (model.getMediaArrayList().get(6) != null) {
                        //set image
                        if (!model.getMediaArrayList().get(6).getThumbnailPath().trim().isEmpty() && model.getMediaArrayList().get(6).getThumbnailPath().trim().length() > 0) {
                            // Entry 6, the last slot, can carry the image-count overlay, so its
                            // video icon is only hidden here and never shown.
                            Glide.with(context)
                                    .load(jUser.getCloudUrl() + model.getMediaArrayList().get(6).getThumbnailPath())
                                    .error(R.drawable.ic_no_image_available_moment)
                                    .transform(new FaceCenterCrop())
                                    .apply(requestOptions)
                                    .into(dataObjectHolder.momentSeventySevenImgVw);
                        } else {
                            Glide.with(context).load(R.drawable.ic_no_image_available_moment).into(dataObjectHolder.momentSeventySevenImgVw);
                        }

                        //set video icon; shown below only when no image count overlays it
                        if (!model.getMediaArrayList().get(6).isVideo()) {
                            dataObjectHolder.seventySevenVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    // Example: entry 6 is a video and returnImageCount(7) is empty; the count is
                    // hidden and the icon on the seventh view turns visible. When the count is
                    // non-empty it shows, and the icon keeps whatever visibility it already had.
                    if (!TextUtils.isEmpty(model.returnImageCount(7))) {
                        dataObjectHolder.sevenImageCountTxt.setText(model.returnImageCount(7));
                        dataObjectHolder.sevenImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.sevenImageCountTxt.setVisibility(View.GONE);
                        // Reads entry 6 outside the null check above, so this branch needs the
                        // seventh entry present.
                        if (model.getMediaArrayList().get(6).isVideo()) {

                            dataObjectHolder.seventySevenVideoIconImg.setVisibility(View.VISIBLE);
                        }
                    }


                    if (!TextUtils.isEmpty(model.returnCommentCount())) {
                        dataObjectHolder.sevenCommentCountTxt.setText(model.returnCommentCount());
                        dataObjectHolder.sevenCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.sevenCommentCountTxt.setVisibility(View.GONE);
                    }


                    // Like and comment counts, title and like state follow the same rules as in
                    // the other two frames.
                    if (!TextUtils.isEmpty(model.returnLikeCount())) {
                        dataObjectHolder.sevenLikeCountTxt.setText(model.returnLikeCount());
                        dataObjectHolder.sevenLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.sevenLikeCountTxt.setVisibility(View.GONE);
                    }


                    if (!TextUtils.isEmpty(model.getTitle())) {
                        dataObjectHolder.sevenTitleTxt.setText(model.getTitle());
                        dataObjectHolder.sevenTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder.sevenTitleTxt.setVisibility(View.GONE);
                    }


                    if (model.isFavourite()) {
                        dataObjectHolder.sevenLikeImg.setImageBitmap(null);
                        dataObjectHolder.sevenLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                        dataObjectHolder.sevenLikeImg.setOnClickListener(null);

                    } else {
                        dataObjectHolder.sevenLikeImg.setImageBitmap(null);
                        dataObjectHolder.sevenLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                        // The same self-disabling like listener; the next bind's
                        // setOnClickListener call makes the icon clickable again.
                        dataObjectHolder.sevenLikeImg.setOnClickListener(view -> {
                            if (listener != null) {
                                ((DataObjectHolder) holder).sevenLikeImg.setClickable(false);
                                listener.onMomentLikeClick(position);
                            }
                        });
                    }


                    dataObjectHolder.sevenCommentImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentCommentClick(position);
                        }
                    });

                    break;
                // Any other type gets only the shared header filled above the switch: name, time
                // and avatar.
                default:
            }
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }


    }


    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Each callback receives the adapter position captured when the row was last bound, not a
     * model or an id.
     */
    public interface OnMomentItemClickListener {
        void onMomentItemClick(int pos);

        void onMomentLikeClick(int pos);

        void onMomentCommentClick(int pos);

        void onMomentDeleteClick(int pos);

        void onMomentShareClick(int pos);
    }


    /**
     * One holder class serves all three frames. Its constructor looks up the shared header views
     * and only the views of the frame it was created for, leaving the other frames' fields null.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        CircleImageView userPicImgVw;
        TextView userNameTxt;
        TextView momentTimeTxt;
        LinearLayout momentModeLinLay;
        TextView momentModeTxt;
        /**
         * Views of the seven-slot frame: seven image slots, then that frame's title, count, like,
         * comment, delete and share controls.
         */
        ImageView momentSeventyOneImgVw;
        ImageView momentSeventyTwoImgVw;
        ImageView momentSeventyThreeImgVw;
        ImageView momentSeventyFourImgVw;
        ImageView momentSeventyFiveImgVw;
        ImageView momentSeventySixImgVw;
        ImageView momentSeventySevenImgVw;
        TextView sevenTitleTxt;
        TextView sevenImageCountTxt;
        LinearLayout sevenImageParentLinLay;
        ImageView sevenLikeImg;
        ImageView sevenCommentImg;
        TextView sevenLikeCountTxt;
        TextView sevenCommentCountTxt;
        ImageView sevenDelete;
        ImageView sevenShareImg;

        /**
         * Video markers of the seven-slot frame, one per image slot and in the same order.
         */
        ImageView seventyOneVideoIconImg;
        ImageView seventyTwoVideoIconImg;
        ImageView seventyThreeVideoIconImg;
        ImageView seventyFourVideoIconImg;
        ImageView seventyFiveVideoIconImg;
        ImageView seventySixVideoIconImg;
        ImageView seventySevenVideoIconImg;

        /**
         * Views of the three-slot frame: large, medium and small images, then its own controls.
         */
        ImageView thirtyOneMomentImgVw;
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
         * Video markers of the three-slot frame; the small-image marker is listed first, but the
         * order has no effect.
         */
        ImageView thirtyThreeVideoIconImg;
        ImageView thirtyOneVideoIconImg;
        ImageView thirtyTwoVideoIconImg;
        ImageView thirdDelete;
        ImageView thirdShareImg;


        /**
         * Views of the one-slot frame, whose image sits inside a RelativeLayout rather than a
         * LinearLayout.
         */
        RelativeLayout firstImageParentRelLay;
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


        /**
         * The findViewById results are cast without checks, so each frame layout must contain
         * these ids with the declared view types. A CircleImageView id holding a different view
         * fails on the cast.
         */
        public DataObjectHolder(View itemView, int viewType) {
            super(itemView);
            this.view = itemView;
            this.userPicImgVw = (CircleImageView) itemView.findViewById(R.id.userPicImgVw);
            this.userNameTxt = (TextView) itemView.findViewById(R.id.userNameTxt);
            this.momentTimeTxt = (TextView) itemView.findViewById(R.id.momentTimeTxt);
            this.momentModeLinLay = (LinearLayout) itemView.findViewById(R.id.momentModeLinLay);
            this.momentModeTxt = (TextView) itemView.findViewById(R.id.momentModeTxt);
            // viewType chooses which frame's ids to look up. Type 100 never reaches this
            // constructor, because it gets a ProgressViewHolder.
            switch (viewType) {

                case 1:
                    this.firstImageParentRelLay = (RelativeLayout) itemView.findViewById(R.id.firstImageParentRelLay);
                    this.firstTitleTxt = (TextView) itemView.findViewById(R.id.firstTitleTxt);
                    this.firstMomentImgVw = (ImageView) itemView.findViewById(R.id.firstMomentImgVw);
                    this.firstImageCountTxt = (TextView) itemView.findViewById(R.id.firstImageCountTxt);
                    this.firstLikeCountTxt = (TextView) itemView.findViewById(R.id.firstLikeCountTxt);
                    this.firstCommentCountTxt = (TextView) itemView.findViewById(R.id.firstCommentCountTxt);
                    this.firstCommentImg = (ImageView) itemView.findViewById(R.id.firstCommentImg);
                    this.firstLikeImg = (ImageView) itemView.findViewById(R.id.firstLikeImg);
                    this.firstVideoIconImg = (ImageView) itemView.findViewById(R.id.firstVideoIconImg);
                    this.firstDelete = (ImageView) itemView.findViewById(R.id.firstDelete);
                    this.firstShareImg = (ImageView) itemView.findViewById(R.id.firstShareImg);
                    break;
                case 3:
                    this.thirtyOneMomentImgVw = (ImageView) itemView.findViewById(R.id.thirtyOneMomentImgVw);
                    this.thirtyTwoMomentImgVw = (ImageView) itemView.findViewById(R.id.thirtyTwoMomentImgVw);
                    this.thirtyThreeMomentImgVw = (ImageView) itemView.findViewById(R.id.thirtyThreeMomentImgVw);
                    this.thirdTitleTxt = (TextView) itemView.findViewById(R.id.thirdTitleTxt);
                    this.thirdImageCountTxt = (TextView) itemView.findViewById(R.id.thirdImageCountTxt);
                    this.thirdImageParentLinLay = (LinearLayout) itemView.findViewById(R.id.thirdImageParentLinLay);
                    this.thirdLikeImg = (ImageView) itemView.findViewById(R.id.thirdLikeImg);
                    this.thirdCommentImg = (ImageView) itemView.findViewById(R.id.thirdCommentImg);

                    this.thirdLikeCountTxt = (TextView) itemView.findViewById(R.id.thirdLikeCountTxt);
                    this.thirdCommentCountTxt = (TextView) itemView.findViewById(R.id.thirdCommentCountTxt);

                    this.thirtyThreeVideoIconImg = (ImageView) itemView.findViewById(R.id.thirtyThreeVideoIconImg);
                    this.thirtyOneVideoIconImg = (ImageView) itemView.findViewById(R.id.thirtyOneVideoIconImg);
                    this.thirtyTwoVideoIconImg = (ImageView) itemView.findViewById(R.id.thirtyTwoVideoIconImg);

                    this.thirdDelete = (ImageView) itemView.findViewById(R.id.thirdDelete);
                    this.thirdShareImg = (ImageView) itemView.findViewById(R.id.thirdShareImg);


                    break;
                case 7:
                    this.momentSeventyOneImgVw = (ImageView) itemView.findViewById(R.id.momentSeventyOneImgVw);
                    this.momentSeventyTwoImgVw = (ImageView) itemView.findViewById(R.id.momentSeventyTwoImgVw);
                    this.momentSeventyThreeImgVw = (ImageView) itemView.findViewById(R.id.momentSeventyThreeImgVw);
                    this.momentSeventyFourImgVw = (ImageView) itemView.findViewById(R.id.momentSeventyFourImgVw);
                    this.momentSeventyFiveImgVw = (ImageView) itemView.findViewById(R.id.momentSeventyFiveImgVw);
                    this.momentSeventySixImgVw = (ImageView) itemView.findViewById(R.id.momentSeventySixImgVw);
                    this.momentSeventySevenImgVw = (ImageView) itemView.findViewById(R.id.momentSeventySevenImgVw);
                    this.sevenTitleTxt = (TextView) itemView.findViewById(R.id.sevenTitleTxt);
                    this.sevenImageCountTxt = (TextView) itemView.findViewById(R.id.sevenImageCountTxt);
                    this.sevenImageParentLinLay = (LinearLayout) itemView.findViewById(R.id.sevenImageParentLinLay);
                    this.sevenLikeImg = (ImageView) itemView.findViewById(R.id.sevenLikeImg);
                    this.sevenCommentImg = (ImageView) itemView.findViewById(R.id.sevenCommentImg);
                    this.sevenLikeCountTxt = (TextView) itemView.findViewById(R.id.sevenLikeCountTxt);
                    this.sevenCommentCountTxt = (TextView) itemView.findViewById(R.id.sevenCommentCountTxt);
                    this.sevenDelete = (ImageView) itemView.findViewById(R.id.sevenDelete);
                    this.sevenShareImg = (ImageView) itemView.findViewById(R.id.sevenShareImg);

                    this.seventyOneVideoIconImg = (ImageView) itemView.findViewById(R.id.seventyOneVideoIconImg);
                    this.seventyTwoVideoIconImg = (ImageView) itemView.findViewById(R.id.seventyTwoVideoIconImg);
                    this.seventyThreeVideoIconImg = (ImageView) itemView.findViewById(R.id.seventyThreeVideoIconImg);
                    this.seventyFourVideoIconImg = (ImageView) itemView.findViewById(R.id.seventyFourVideoIconImg);
                    this.seventyFiveVideoIconImg = (ImageView) itemView.findViewById(R.id.seventyFiveVideoIconImg);
                    this.seventySixVideoIconImg = (ImageView) itemView.findViewById(R.id.seventySixVideoIconImg);
                    this.seventySevenVideoIconImg = (ImageView) itemView.findViewById(R.id.seventySevenVideoIconImg);

                    break;
            }
        }

    }

    /**
     * Holder for the loading row; binding only sets its bar indeterminate.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        View view;
        ProgressBar progressBar;

        /**
         * Keeps the root view and the bar looked up by id; the layout must contain a ProgressBar
         * with id progressBar.
         */
        ProgressViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }


    /**
     * Shows uri in a Fresco SimpleDraweeView, decoding it resized toward width by height instead
     * of at full size. Passing the view's current controller as the old one lets Fresco reuse that
     * controller rather than build a fresh one on each call.
     */
    public void setImage(SimpleDraweeView draweeView, Uri uri, int width, int height) {
        // ResizeOptions takes the target width and height in pixels.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController());
        // The image request must be set before build(), which fixes it into the controller.
        controller.setImageRequest(request);
        DraweeController controller1 = controller.build();
        // Setting the controller starts the load and replaces whatever the view was showing.
        draweeView.setController(controller1);
    }
}
