/*
 * Binds the favourite moments list to a RecyclerView, where each non-null entry is drawn as a card
 * with one, three or seven media tiles and each null entry is drawn as a loading spinner.
 * getItemViewType reads the moment type from the model (or 100 for null), onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. Media URLs are built by prefixing
 * the current user's cloud URL to each item's path, or to its thumbnail path for videos. Every tap
 * is passed to the caller through OnMomentItemClickListener with the adapter position the row was
 * bound at. The four Fresco rounding settings are built once in the constructor and shared by
 * every row this adapter binds.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall;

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
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FavoritesMomentSeeAllAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, to start Glide loads and to read resources for each Fresco hierarchy
     * built in onBindViewHolder.
     */
    private Context context;

    /**
     * Colour given to the rounding borders; it is read from R.color.white once, in the
     * constructor.
     */
    private final int overlayColor;
    /**
     * Backing list held by reference, not copied; a null element marks the position of the loading
     * row, and getItemCount counts those nulls too.
     */
    private List<DisplayFavoritesMomentModel> data;
    /**
     * Supplies the cloud URL that is put in front of every media path and thumbnail path before
     * Uri.parse.
     */
    private JUser jUser;
    /**
     * Public and may be null; every click handler checks for null before calling it, so a null
     * listener just makes taps do nothing.
     */
    public OnMomentItemClickListener listener;
    //rounded corner images...
    private RoundingParams roundingParams1;
    /**
     * Only the top-right corner is rounded (Fresco's corner order is top-left, top-right,
     * bottom-right, bottom-left), used for the second tile of the three- and seven-image cards.
     */
    private RoundingParams roundingParamsRightSide;
    /**
     * Only the top-left corner is rounded, used for the first tile of the three- and seven-image
     * cards.
     */
    private RoundingParams roundingParamsLeftSide;
    private RoundingParams roundingCircular;

    /**
     * Reads the shared user singleton and the border colour, then builds every rounding setting
     * once so binds reuse them instead of allocating new ones per row.
     */
    public FavoritesMomentSeeAllAdapter(Context context, List<DisplayFavoritesMomentModel> data, OnMomentItemClickListener listener) {
        this.context = context;
        this.data = data;
        jUser = JUser.getInstance(context);
        this.listener = listener;
        overlayColor = context.getResources().getColor(R.color.white);
        // Radii 25, 25, 0, 0 round the two top corners of the single image, so it matches the
        // card's top edge; a border width of 0 draws no border.
        roundingParams1 = RoundingParams.fromCornersRadii(25f, 25f, 0f, 0f);
        roundingParams1.setBorder(overlayColor, 0);
        // The two side settings get no border here; their border width is set later, during
        // binding, by the three- and seven-image cases.
        roundingParamsRightSide = RoundingParams.fromCornersRadii(0f, 25f, 0f, 0f);
        roundingParamsLeftSide = RoundingParams.fromCornersRadii(25f, 0f, 0f, 0f);
        roundingCircular = RoundingParams.fromCornersRadius(5f);
        roundingCircular.setBorder(overlayColor, 1.0f);
        roundingCircular.setRoundAsCircle(true);
    }


    /**
     * Chooses a layout by view type: 1, 3 and 7 get a DataObjectHolder that looks up only the
     * views of that layout, and 100 gets a ProgressViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType is none of 1, 3, 7 or 100, so each value getMomentType can
        // return has to have a case here.
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType) {
            case 1:
                //normal moment with one image
                itemView = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame1_fav, parent, false);
                holder = new DataObjectHolder(itemView, viewType);
                break;
            case 3:
                //normal moment with  three image
                itemView = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame2_fav, parent, false);
                holder = new DataObjectHolder(itemView, viewType);
                break;
            case 7:
                //normal moment with seven image
                itemView = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame3_fav, parent, false);
                holder = new DataObjectHolder(itemView, viewType);
                break;
            case 100:
                //progressBar
                itemView = LayoutInflater.from(context).inflate(R.layout.adapter_moment_progress_bar, parent, false);
                holder = new ProgressViewHolder(itemView);
                break;
        }
        return holder;
    }


    /**
     * A null entry maps to type 100 (the progress row); any other entry uses its moment type,
     * which must be 1, 3 or 7 to match onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // For example, data of [moment of type 3, null] gives types 3 and 100, so the list draws a
        // three-image card followed by a spinner.
        return data.get(position) != null ? data.get(position).getMomentType() : 100;
    }

    /**
     * Fills a card from the model at position, then sets the tiles, counts, title and click
     * handlers for the layout that matches its moment type; a progress holder only has its spinner
     * set to indeterminate.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderParam, final int position) {
        // Testing the holder class rather than the type means null entries never reach
        // data.get(position) calls on the model below.
        if (holderParam instanceof DataObjectHolder) {
            final DisplayFavoritesMomentModel model = data.get(position);
            // Disk caching of both the original and the decoded image lets the avatar of the same
            // user reload from disk as rows scroll back in.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            DataObjectHolder holder = (DataObjectHolder) holderParam;

            // Set on every bind because the holder may have been recycled from a row where this
            // container was changed.
            holder.momentModeLinLay.setVisibility(View.VISIBLE);

            holder.momentModeTxt.setText(model.getMomentMode());
            holder.userNameTxt.setText(model.getCreatedByUser());
            // Only logs the date converted by JUtils.utcToIst; the text shown on screen comes from
            // getMomentCalDateTime on the next line.
            Utils.PnBLog("dHomeMomentAdpater ", " JUtils.utcToIst(momentDate) " + JUtils.utcToIst(model.getMomentDate()));
            holder.momentTimeTxt.setText(model.getMomentCalDateTime());
            // If the avatar load fails, Glide shows the dummy user drawable instead, so the circle
            // is never left empty.
            Glide.with(context).load(model.getUserImage())
                    .error(R.drawable.bitmap_ic_user_dummy).apply(options).into(holder.userPicImgVw);

            // Switches on the same moment type that chose the holder, so each branch only touches
            // views that this holder actually looked up; the other types' fields are null.
            switch (data.get(position).getMomentType()) {
                case 1:
                    // The single-image layout: needs at least one entry in getMediaArrayList, or
                    // get(0) throws.
                    holder.firstShareImg.setVisibility(View.VISIBLE);
                    // The lambda captures the position passed to this bind, so the listener gets
                    // the position the row had when it was last bound.
                    holder.firstShareImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentShareClick(position);
                        }
                    });

                    holder.firstImageParentRelLay.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentItemClick(position);
                        }
                    });

                    // A video tile shows its play icon and loads the thumbnail; a photo hides the
                    // icon and loads the full path, both under the user's cloud URL.
                    if (model.getMediaArrayList().get(0).isVideo()) {
                        holder.firstVideoIconImg.setVisibility(View.VISIBLE);
                        holder.firstMomentImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(0).getThumbnailPath()));
                    } else {
                        holder.firstVideoIconImg.setVisibility(View.GONE);
                        holder.firstMomentImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(0).path));
                    }
                    // A new hierarchy is built on every bind with the top-corners setting, so the
                    // rounding is applied even on a recycled view.
                    holder.firstMomentImgVw.setHierarchy(new GenericDraweeHierarchyBuilder(context.getResources())
                            .setRoundingParams(roundingParams1)
                            .build());

                    // returnImageCount gets the number of tiles the layout shows; an empty result
                    // hides the count badge, otherwise the badge shows that text.
                    if (!TextUtils.isEmpty(model.returnImageCount(1))) {
                        holder.firstImageCountTxt.setText(model.returnImageCount(1));
                        holder.firstImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.firstImageCountTxt.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(model.returnCommentCount())) {
                        holder.firstCommentCountTxt.setText(model.returnCommentCount());
                        holder.firstCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.firstCommentCountTxt.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(model.returnLikeCount())) {
                        holder.firstLikeCountTxt.setText(model.returnLikeCount());
                        holder.firstLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.firstLikeCountTxt.setVisibility(View.GONE);
                    }

                    // Empty or null titles hide the title view rather than leaving text from a
                    // previously bound moment.
                    if (!TextUtils.isEmpty(model.getTitle())) {
                        holder.firstTitleTxt.setText(model.getTitle());
                        holder.firstTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.firstTitleTxt.setVisibility(View.GONE);
                    }

                    holder.firstCommentImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentCommentClick(position);
                        }
                    });
                    holder.firstLikeImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentLikeClick(position);
                        }
                    });

                    // Picks the filled or outline favourite icon from isFavourite; clearing the
                    // bitmap first and then setting the resource swaps the drawable on a recycled
                    // view.
                    if (model.isFavourite()) {
                        holder.firstLikeImg.setImageBitmap(null);
                        holder.firstLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                    } else {
                        holder.firstLikeImg.setImageBitmap(null);
                        holder.firstLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                        holder.firstLikeImg.setOnClickListener(view -> {
                            if (listener != null) {
                                listener.onMomentLikeClick(position);
                            }
                        });
                    }

                    break;
                // The three-image layout: reads media entries 0, 1 and 2, so the media list must
                // hold at least three items.
                case 3:
                    holder.thirdShareImg.setVisibility(View.VISIBLE);
                    holder.thirdShareImg.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onMomentShareClick(position);
                    });

                    holder.thirdImageParentLinLay.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentItemClick(position);
                        }
                    });
                    // The first tile gets the top-left rounding and the second the top-right
                    // rounding; the third tile keeps its layout's own hierarchy.
                    holder.thirtyOneMomentImgVw.setHierarchy(new GenericDraweeHierarchyBuilder(context.getResources())
                            .setRoundingParams(roundingParamsLeftSide)
                            .build());

                    holder.thirtyTwoMomentImgVw.setHierarchy(new GenericDraweeHierarchyBuilder(context.getResources())
                            .setRoundingParams(roundingParamsRightSide)
                            .build());
                    // These writes change the shared side settings to a width-0 border after this
                    // row's hierarchies were built, so they shape what later binds read from the
                    // same objects.
                    roundingParamsRightSide.setBorder(overlayColor, 0);
                    roundingParamsLeftSide.setBorder(overlayColor, 0);
                    if (model.getMediaArrayList().get(0).isVideo()) {
                        holder.thirtyOneVideoIconImg.setVisibility(View.VISIBLE);
                        holder.thirtyOneMomentImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(0).getThumbnailPath()));
                    } else {
                        holder.thirtyOneVideoIconImg.setVisibility(View.GONE);
                        holder.thirtyOneMomentImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(0).path));
                    }
                    if (model.getMediaArrayList().get(1).isVideo()) {
                        holder.thirtyTwoVideoIconImg.setVisibility(View.VISIBLE);
                        holder.thirtyTwoMomentImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(1).getThumbnailPath()));
                    } else {
                        holder.thirtyTwoVideoIconImg.setVisibility(View.GONE);
                        holder.thirtyTwoMomentImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(1).path));
                    }
                    // For the third tile, the video icon is only hidden here for a photo; whether
                    // it is shown for a video is decided below together with the count badge.
                    if (model.getMediaArrayList().get(2).isVideo()) {
                        holder.thirtyThreeMomentImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(2).getThumbnailPath()));
                    } else {
                        holder.thirtyThreeMomentImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(2).path));
                        holder.thirtyThreeVideoIconImg.setVisibility(View.GONE);
                    }

                    // Count 3 is passed because three tiles are shown; when the badge is empty the
                    // third tile's video icon is made visible if item 2 is a video.
                    if (!TextUtils.isEmpty(model.returnImageCount(3))) {
                        holder.thirdImageCountTxt.setText(model.returnImageCount(3));
                        holder.thirdImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.thirdImageCountTxt.setVisibility(View.GONE);
                        // This is the only place that makes the third tile's play icon visible, so
                        // a video in that tile shows its icon only when there is no count badge.
                        if (model.getMediaArrayList().get(2).isVideo())
                            holder.thirtyThreeVideoIconImg.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(model.returnCommentCount())) {
                        holder.thirdCommentCountTxt.setText(model.returnCommentCount());
                        holder.thirdCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.thirdCommentCountTxt.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(model.returnLikeCount())) {
                        holder.thirdLikeCountTxt.setText(model.returnLikeCount());
                        holder.thirdLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.thirdLikeCountTxt.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(model.getTitle())) {
                        holder.thirdTitleTxt.setText(model.getTitle());
                        holder.thirdTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.thirdTitleTxt.setVisibility(View.GONE);
                    }

                    // Tapping the favourite icon reports onMomentLikeClick whether or not the
                    // moment is already a favourite.
                    holder.thirdLikeImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentLikeClick(position);
                        }
                    });
                    if (model.isFavourite()) {
                        holder.thirdLikeImg.setImageBitmap(null);
                        holder.thirdLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                    } else {
                        holder.thirdLikeImg.setImageBitmap(null);
                        holder.thirdLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                        holder.thirdLikeImg.setOnClickListener(view -> {
                            if (listener != null) {
                                listener.onMomentLikeClick(position);
                            }
                        });
                    }


                    holder.thirdCommentImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentCommentClick(position);
                        }
                    });
                    break;
                // The seven-image layout: reads media entries 0 to 6, so the media list must hold
                // at least seven items.
                case 7:
                    // Sets a width-1 border on the shared side settings before the first two
                    // tiles' hierarchies are built from them below.
                    roundingParamsRightSide.setBorder(overlayColor, 1);
                    roundingParamsLeftSide.setBorder(overlayColor, 1);
                    holder.sevenShareImg.setVisibility(View.VISIBLE);
                    holder.sevenShareImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentShareClick(position);
                        }
                    });

                    holder.sevenImageParentLinLay.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentItemClick(position);
                        }
                    });
                    // As in the three-image case, tile one gets the top-left rounding and tile two
                    // the top-right; tiles three to seven keep their layout's hierarchy.
                    holder.momentSeventyOneImgVw.setHierarchy(new GenericDraweeHierarchyBuilder(context.getResources())
                            .setRoundingParams(roundingParamsLeftSide)
                            .build());
                    holder.momentSeventyTwoImgVw.setHierarchy(new GenericDraweeHierarchyBuilder(context.getResources())
                            .setRoundingParams(roundingParamsRightSide)
                            .build());
                    // The null check only guards isVideo: a null entry falls to the else branch,
                    // where reading its path would still need the entry.
                    if (model.getMediaArrayList().get(0) != null && model.getMediaArrayList().get(0).isVideo()) {
                        holder.momentSeventyOneImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(0).getThumbnailPath()));
                        holder.seventyOneVideoIconImg.setVisibility(View.VISIBLE);
                    } else {
                        holder.seventyOneVideoIconImg.setVisibility(View.GONE);
                        holder.momentSeventyOneImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(0).path));
                    }
                    if (model.getMediaArrayList().get(1) != null && model.getMediaArrayList().get(1).isVideo()) {
                        holder.seventyTwoVideoIconImg.setVisibility(View.VISIBLE);
                        holder.momentSeventyTwoImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(1).getThumbnailPath()));
                    } else {
                        holder.seventyTwoVideoIconImg.setVisibility(View.GONE);
                        holder.momentSeventyTwoImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(1).path));
                    }
                    if (model.getMediaArrayList().get(2).isVideo()) {
                        holder.seventyThreeVideoIconImg.setVisibility(View.VISIBLE);
                        holder.momentSeventyThreeImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(2).getThumbnailPath()));
                    } else {
                        holder.seventyThreeVideoIconImg.setVisibility(View.GONE);
                        holder.momentSeventyThreeImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(2).path));
                    }
                    if (model.getMediaArrayList().get(3).isVideo()) {
                        holder.seventyFourVideoIconImg.setVisibility(View.VISIBLE);
                        holder.momentSeventyFourImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(3).getThumbnailPath()));
                    } else {
                        holder.seventyFourVideoIconImg.setVisibility(View.GONE);
                        holder.momentSeventyFourImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(3).path));
                    }
                    if (model.getMediaArrayList().get(4).isVideo()) {
                        holder.seventyFiveVideoIconImg.setVisibility(View.VISIBLE);
                        holder.momentSeventyFiveImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(4).getThumbnailPath()));
                    } else {
                        holder.seventyFiveVideoIconImg.setVisibility(View.GONE);
                        holder.momentSeventyFiveImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(4).path));
                    }
                    if (model.getMediaArrayList().get(5).isVideo()) {
                        holder.seventySixVideoIconImg.setVisibility(View.VISIBLE);
                        holder.momentSeventySixImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(5).getThumbnailPath()));
                    } else {
                        holder.seventySixVideoIconImg.setVisibility(View.GONE);
                        holder.momentSeventySixImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(5).path));
                    }
                    // The seventh tile follows the same rule as the third tile of the three-image
                    // layout: its icon is hidden here only for a photo.
                    if (model.getMediaArrayList().get(6).isVideo()) {
                        holder.momentSeventySevenImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(6).getThumbnailPath()));
                    } else {
                        holder.seventySevenVideoIconImg.setVisibility(View.GONE);
                        holder.momentSeventySevenImgVw.setImageURI(Uri.parse(jUser.getCloudUrl() + model.getMediaArrayList().get(6).path));
                    }


                    // Count 7 is passed because seven tiles are shown; with no badge text, the
                    // seventh tile's play icon is shown if item 6 is a video.
                    if (!TextUtils.isEmpty(model.returnImageCount(7))) {
                        holder.sevenImageCountTxt.setText(model.returnImageCount(7));
                        holder.sevenImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.sevenImageCountTxt.setVisibility(View.GONE);
                        if (model.getMediaArrayList().get(6).isVideo())
                            holder.seventySevenVideoIconImg.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(model.returnCommentCount())) {
                        holder.sevenCommentCountTxt.setText(model.returnCommentCount());
                        holder.sevenCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.sevenCommentCountTxt.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(model.returnLikeCount())) {
                        holder.sevenLikeCountTxt.setText(model.returnLikeCount());
                        holder.sevenLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.sevenLikeCountTxt.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(model.getTitle())) {
                        holder.sevenTitleTxt.setText(model.getTitle());
                        holder.sevenTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.sevenTitleTxt.setVisibility(View.GONE);
                    }
                    holder.sevenLikeImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentLikeClick(position);
                        }
                    });

                    // Same favourite icon swap as the other layouts, based only on isFavourite.
                    if (model.isFavourite()) {
                        holder.sevenLikeImg.setImageBitmap(null);
                        holder.sevenLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                    } else {
                        holder.sevenLikeImg.setImageBitmap(null);
                        holder.sevenLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                        holder.sevenLikeImg.setOnClickListener(view -> {
                            if (listener != null) {
                                listener.onMomentLikeClick(position);
                            }
                        });
                    }


                    // Tapping the comment icon reports onMomentCommentClick with the bound
                    // position.
                    holder.sevenCommentImg.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onMomentCommentClick(position);
                        }
                    });
                    break;


            }

        } else if (holderParam instanceof ProgressViewHolder) {
            // The spinner row has no data to bind; it is just kept indeterminate so it keeps
            // animating while the next page loads.
            ProgressViewHolder holder = (ProgressViewHolder) holderParam;
            holder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Includes null loading entries, so adding or removing a null at the end of data shows or
     * hides the spinner row.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Callback for taps on a card; each method gets the adapter position that was current when the
     * row was bound, which the caller uses to index into the same data list.
     */
    public interface OnMomentItemClickListener {
        void onMomentDeleteClick(int position);

        void onMomentShareClick(int position);

        void onMomentItemClick(int position);

        void onMomentCommentClick(int position);

        void onMomentLikeClick(int position);
    }

    /**
     * Holds the views of one card; the constructor looks up only the views of the layout for its
     * viewType, so the fields of the other two layouts stay null.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {

        /**
         * Header views shared by all three layouts, so they are looked up before the type switch.
         */
        CircleImageView userPicImgVw;
        TextView userNameTxt;
        TextView momentTimeTxt;

        LinearLayout momentModeLinLay;
        TextView momentModeTxt;

        //firstMoment
        LinearLayout firstMomentParentBgLinLay;
        TextView firstTitleTxt;
        /**
         * Keeps the root view of the row, which is the same view held by the base class as
         * itemView.
         */
        View view;
        TextView firstImageCountTxt;
        ImageView firstLikeImg;
        ImageView firstCommentImg;
        ImageView firstVideoIconImg;
        TextView firstLikeCountTxt;
        TextView firstCommentCountTxt;
        ImageView firstDelete;
        SimpleDraweeView firstMomentImgVw;
        ImageView firstShareImg;
        RelativeLayout firstImageParentRelLay;

        //thirdMoment
        TextView thirdTitleTxt;
        TextView thirdLikeCountTxt;
        TextView thirdCommentCountTxt;
        TextView thirdImageCountTxt;
        ImageView thirtyThreeVideoIconImg;
        ImageView thirtyOneVideoIconImg;
        ImageView thirtyTwoVideoIconImg;
        ImageView thirdDelete;
        ImageView thirdShareImg;
        LinearLayout thirdImageParentLinLay;
        ImageView thirdCommentImg;

        ImageView thirdLikeImg;
        SimpleDraweeView thirtyOneMomentImgVw;
        SimpleDraweeView thirtyTwoMomentImgVw;
        SimpleDraweeView thirtyThreeMomentImgVw;
        LinearLayout thirdBgParentLinLay;

        // sevenMomentDrawable
        TextView sevenTitleTxt;
        TextView sevenLikeCountTxt;
        TextView sevenCommentCountTxt;
        TextView sevenImageCountTxt;
        ImageView seventyOneVideoIconImg;
        ImageView seventyTwoVideoIconImg;
        ImageView seventyThreeVideoIconImg;
        ImageView seventyFourVideoIconImg;
        ImageView seventyFiveVideoIconImg;
        ImageView seventySixVideoIconImg;
        ImageView seventySevenVideoIconImg;
        ImageView sevenDelete;
        ImageView sevenShareImg;
        LinearLayout sevenImageParentLinLay;
        ImageView sevenCommentImg;
        ImageView sevenLikeImg;
        SimpleDraweeView momentSeventyOneImgVw;
        SimpleDraweeView momentSeventyTwoImgVw;
        SimpleDraweeView momentSeventyThreeImgVw;
        SimpleDraweeView momentSeventyFourImgVw;
        SimpleDraweeView momentSeventyFiveImgVw;
        SimpleDraweeView momentSeventySixImgVw;
        SimpleDraweeView momentSeventySevenImgVw;


        /**
         * viewType must be the value that inflated itemView, since each case looks up ids that
         * only exist in that layout and sets its background right away.
         */
        public DataObjectHolder(final View itemView, int viewType) {
            super(itemView);
            this.view = itemView;

            // The user avatar, name, time and mode views share ids across the three layouts, so
            // one lookup serves every type.
            userPicImgVw = itemView.findViewById(R.id.userPicImgVw);
            userNameTxt = itemView.findViewById(R.id.userNameTxt);
            momentTimeTxt = itemView.findViewById(R.id.momentTimeTxt);

            momentModeLinLay = itemView.findViewById(R.id.momentModeLinLay);
            momentModeTxt = itemView.findViewById(R.id.momentModeTxt);


            // A viewType other than 1, 3 or 7 leaves every layout-specific field null.
            switch (viewType) {
                case 1:
                    //Moment With one Image
                    firstMomentParentBgLinLay = itemView.findViewById(R.id.firstMomentParentBgLinLay);
                    // The favourite card frame is set once here, at creation, rather than on every
                    // bind.
                    firstMomentParentBgLinLay.setBackgroundResource(R.drawable.custom_fav_frame);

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
                    break;


                // The three-image layout's views; the three tile views, their video icons and the
                // count badge are used by the type-3 branch of onBindViewHolder.
                case 3:
                    //Moment With three Image
                    thirdBgParentLinLay = itemView.findViewById(R.id.thirdBgParentLinLay);
                    thirdBgParentLinLay.setBackgroundResource(R.drawable.custom_fav_frame);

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
                    break;
                // The seven-image layout's views; the image parent is also the view that receives
                // the card frame background.
                case 7:

                    //Moment With seven Image
                    sevenImageParentLinLay = itemView.findViewById(R.id.sevenImageParentLinLay);
                    sevenImageParentLinLay.setBackgroundResource(R.drawable.custom_fav_frame);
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
                    break;

            }
        }
    }


    /**
     * Holder for the loading row that a null data entry stands for; it only keeps a reference to
     * the progress bar.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        View view;

        /**
         * Looks up the progress bar once at creation so binds can set it without searching the
         * view tree again.
         */
        ProgressViewHolder(View v) {
            super(v);
            view = v;
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
