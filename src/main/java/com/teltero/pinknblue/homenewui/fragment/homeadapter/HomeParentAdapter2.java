/*
 * Builds the scrolling home feed: each HomeDisplayModel in the shared list becomes one row whose
 * layout and binding are chosen by its integer type code, and a null entry becomes a progress row.
 * onCreateViewHolder inflates a layout for the code, and the DataObjectHolder constructor looks up
 * only the views that layout contains, so onBindViewHolder must branch on the same codes. Most
 * rows host a horizontal nested RecyclerView that gets a new adapter on every bind. Moment rows 5,
 * 6 and 7 fill fixed image tiles directly, and row 11 either hand-builds two video strips or falls
 * back to a nested list. Taps go to the NewHomeFragment held in a static field, and most listeners
 * share one mLastClickTime, so an accepted tap on any of them blocks the others for two seconds.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.CorouselViewPager;
import com.teltero.pinknblue.Utils.GlideImageUtils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.RoundedImageViewTop;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragment;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.ECommerceCard1Adapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.ECommerceCard2Adapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.ECommerceCard3Adapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.SlidingBannerHomeAdapter;
import com.teltero.pinknblue.homenewui.fragment.model.BlogDataModel;
import com.teltero.pinknblue.homenewui.fragment.model.ECommerceBannerDataModel;
import com.teltero.pinknblue.homenewui.fragment.model.VideoDataModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayECommerceCard;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayForum;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayReminder;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayTrendingBlogModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayTrendingVideoModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayVaccinationModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.HomeDisplayModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive untyped and onBindViewHolder casts them
 * to DataObjectHolder or ProgressViewHolder after an instanceof check.
 */
public class HomeParentAdapter2 extends RecyclerView.Adapter {

    /**
     * Stored by reference in the constructor, not copied. getItemCount and getItemViewType read it
     * live, so a caller that adds, removes or replaces entries must also call the matching notify
     * method before the next layout pass.
     */
    private List<HomeDisplayModel> data;
    private Context context;
    /**
     * Singleton user object; its getCloudUrl() is put in front of each relative moment thumbnail
     * path to form the address that gets loaded.
     */
    private JUser jUser;
    /**
     * Holds the SystemClock.elapsedRealtime() value of the last accepted tap. One adapter-wide
     * value is shared by every throttled listener in every row, so a tap anywhere blocks the other
     * throttled taps for 2000 ms. It starts at 0, so the first tap passes once the device has been
     * up for more than two seconds.
     */
    private long mLastClickTime = 0;
    /**
     * Helper used for circular profile pictures, rounded moment thumbnails and placeholder images
     * in the moment branches.
     */
    GlideImageUtils glideImageUtils;
    /**
     * Assigned in onCreateViewHolder to the most recently inflated type 11 view; each new type 11
     * holder replaces it.
     */
    View doubleCard;
    /**
     * Corner shapes built once in the constructor. fromCornersRadii takes top-left, top-right,
     * bottom-right and bottom-left radii, so these 25f values round only the top corners.
     */
    private RoundingParams roundingParams1;
    /**
     * Rounds only the top-right corner. A 1 px white border is added to it on every type 7 bind.
     */
    private RoundingParams roundingParamsRightSide;
    /**
     * Rounds only the top-left corner. Like the right-side variant, it gets its border on every
     * type 7 bind.
     */
    private RoundingParams roundingParamsLeftSide;
    private RoundingParams roundingCircular;
    private RoundingParams roundingViewPager;

    /**
     * White colour read from resources in the constructor and used as the border colour for the
     * rounding shapes.
     */
    private int overlayColor;
   /**
    * Static, so each constructor call replaces it for every instance of this adapter. Listeners
    * that were set up earlier still read this field when tapped, so they reach whichever fragment
    * was passed in most recently.
    */
   public  static NewHomeFragment newHomeFragment;


    /**
     * context must be an Activity, because binds cast it to Activity for every nested adapter. The
     * list is kept as passed.
     */
    public HomeParentAdapter2(Context context, List<HomeDisplayModel> data, NewHomeFragment newHomeFragment) {
        this.context = context;
        this.data = data;
        glideImageUtils = new GlideImageUtils();
        HomeParentAdapter2.newHomeFragment = newHomeFragment;
        jUser = JUser.getInstance(context);

        // Reads the colour once, so the borders below and each later bind reuse the same int.
        overlayColor = context.getResources().getColor(R.color.white);
        // Top corners 25, bottom corners 0. The border uses width 0, so only its colour is set
        // here.
        roundingParams1 = RoundingParams.fromCornersRadii(25f, 25f, 0f, 0f);
        roundingParams1.setBorder(overlayColor, 0);

        roundingParamsRightSide = RoundingParams.fromCornersRadii(0f, 25f, 0f, 0f);
        roundingParamsLeftSide = RoundingParams.fromCornersRadii(25f, 0f, 0f, 0f);
        // Marked round-as-circle with a 1-wide white border; the 5f corner radius is the starting
        // value of the shape.
        roundingCircular = RoundingParams.fromCornersRadius(5f);
        roundingCircular.setBorder(overlayColor, 1f);
        roundingCircular.setRoundAsCircle(true);
        // Rounds all four corners equally, at 25 each.
        roundingViewPager = RoundingParams.fromCornersRadii(25f, 25f, 25f, 25f);
    }


    /**
     * Maps type codes to layouts: 0 is the banner and category block, 2 the tip card, 5, 6 and 7
     * are moment frames with 1, 3 and 7 tiles, 8 the titled e-commerce row, 11 and 16 the video
     * row, 18 the tracker row, and 100 the progress bar. Codes 1, 3, 4, 9, 10, 12, 13, 14 and 15
     * share the generic nested-list layout. Each getType value needs a case here, because any
     * other code falls to default and returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView attaches the item view itself. parent
                // is still passed so the layout's root layout_ attributes are applied.
                View viewBanner = LayoutInflater.from(context).inflate(R.layout.adapter_banner_home, parent, false);
                return new DataObjectHolder(viewBanner, viewType);

            case 1:
                View v2 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, parent, false);
                return new DataObjectHolder(v2, viewType);

            case 3:
                View v3 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, parent, false);
                return new DataObjectHolder(v3, viewType);

            case 4:
                View v4 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, parent, false);
                return new DataObjectHolder(v4, viewType);

            case 5:
                View v5 = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame1, parent, false);
                return new DataObjectHolder(v5, viewType);

            case 6:
                View v6 = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame2, parent, false);
                return new DataObjectHolder(v6, viewType);

            case 7:
                View v7 = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame3, parent, false);
                return new DataObjectHolder(v7, viewType);

            case 8:
                View v8 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main_ecomm_2, parent, false);
                return new DataObjectHolder(v8, viewType);

            case 9:
                View v9 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, parent, false);
                return new DataObjectHolder(v9, viewType);

            case 10:
                View v10 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, parent, false);
                return new DataObjectHolder(v10, viewType);

            case 11:
                View v11 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main_video, parent, false);
                // Keeps a reference to this type 11 view in the adapter-wide field as well as
                // handing it to the holder.
                doubleCard = v11;
                return new DataObjectHolder(v11, viewType);

            case 2:
                View v12 = LayoutInflater.from(context).inflate(R.layout.adapter_item_tip_of_the_day, parent, false);
                return new DataObjectHolder(v12, viewType);

            case 12:
                View v13 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, parent, false);
                return new DataObjectHolder(v13, viewType);

            case 13:
                View v14 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, parent, false);
                return new DataObjectHolder(v14, viewType);

            case 18:
                View v15 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main_tracker, parent, false);
                return new DataObjectHolder(v15, viewType);

            case 14:
                View v16 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, parent, false);
                return new DataObjectHolder(v16, viewType);

            case 15:
                View v17 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, parent, false);
                return new DataObjectHolder(v17, viewType);

            case 16:
                View v18 = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main_video, parent, false);
                return new DataObjectHolder(v18, viewType);

            // Code 100 is produced only by getItemViewType for a null list entry, and it gets a
            // holder that has no model to bind.
            case 100:
                View v300 = LayoutInflater.from(context).inflate(R.layout.progress_bar, parent, false);
                return new ProgressViewHolder(v300);
            // Returning null here leaves RecyclerView without a holder, so any new row type needs
            // both a case here and matching cases in the holder constructor and in
            // onBindViewHolder.
            default:
                return null;

        }
    }

    /**
     * Holder for the loading row. Binding only switches its bar to indeterminate mode.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        View view;

        ProgressViewHolder(View v) {
            super(v);
            view = v;
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Drives holder creation and reuse: RecyclerView recycles a holder only into rows with the
     * same code. For example, a list of [type 4 model, null] yields 4 and then 100.
     */
    @Override
    public int getItemViewType(int position) {
        // a null entry stands for the loading row
        return data.get(position) != null ? data.get(position).getType() : 100;
    }

    /**
     * Rebuilds each row from its model on every bind. New nested adapters and layout managers are
     * created each time, so a nested list that scrolls back into view restarts at its first item.
     * Models are mutated here through setMainPosition, and click listeners made here capture the
     * model of this bind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DataObjectHolder) {

            final HomeDisplayModel model = data.get(position);

            // Shared by the branches that don't create their own manager: 0, 8, 9, 10, 11 in
            // single-card mode, and 16. A layout manager can belong to only one RecyclerView, and
            // each branch attaches it at most once.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

            // Branches on the model's type, not on holder.getItemViewType(). Both come from the
            // same list entry, so they agree as long as the list is not changed without a notify
            // call between create and bind.
            switch (data.get(position).getType()) {
                case 0:

                    // Makes the category strip scroll sideways.
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    DataObjectHolder dataObjectHolder = (DataObjectHolder) holder;

                    ((DataObjectHolder) holder).rvEcommBannerCategory.setLayoutManager(linearLayoutManager);

                    // The category strip and the banner pager are filled independently. A null or
                    // empty list for either part leaves that view as it is.
                    if (model.getECommerceBannerDataModels() != null) {
                        if (model.getECommerceBannerDataModels().getCategory() != null && model.getECommerceBannerDataModels().getCategory().size() > 0) {
                            // Copies the categories into a new ArrayList, so the nested adapter
                            // does not get the model's own list object.
                            ArrayList<ECommerceBannerDataModel.Category> list = new ArrayList<>();

                            list.addAll(model.getECommerceBannerDataModels().getCategory());

                            BannerHomeAdapter bannerHomeAdapter = new BannerHomeAdapter((Activity) context, list);

                            dataObjectHolder.rvEcommBannerCategory.setAdapter(bannerHomeAdapter);

                            bannerHomeAdapter.notifyDataSetChanged();

                        }
                        // The sliding banners feed the carousel pager below the categories.
                        if (model.getECommerceBannerDataModels().getBanner() != null && model.getECommerceBannerDataModels().getBanner().size() > 0) {
                            ArrayList<ECommerceBannerDataModel.Banner> slidingBanner = new ArrayList<>();

                            // Also copied into a new list before it reaches the pager adapter.
                            slidingBanner.addAll(model.getECommerceBannerDataModels().getBanner());


                            SlidingBannerHomeAdapter slidingBannerHomeAdapter = new SlidingBannerHomeAdapter((Activity) context, slidingBanner);

                            dataObjectHolder.viewPager.setAdapter(slidingBannerHomeAdapter);
                            // The second argument, true, makes the tabs rebuild when the pager's
                            // adapter changes. This call creates one tab per banner page, so it
                            // has to run before the tab margins are set.
                            dataObjectHolder.tabLayout.setupWithViewPager(dataObjectHolder.viewPager, true);
                            // Must follow setupWithViewPager: before that call the tab count is
                            // zero and the loop inside sets no margins.
                            setViewPagertabmargin(dataObjectHolder.tabLayout);
                            dataObjectHolder.viewPager.setAnimationEnabled(true);
                            dataObjectHolder.viewPager.setFadeEnabled(true);
                            dataObjectHolder.viewPager.setFadeFactor(0.6f);
                            // Sets the limit to the number of banners. For example, 5 banners give
                            // a limit of 5 on each side of the current page, so every page stays
                            // created while the user swipes.
                            dataObjectHolder.viewPager.setOffscreenPageLimit(model.getECommerceBannerDataModels().getBanner().size());

                        }

                    }
                    break;

                // The tip card shows only the title of the first tip. getTipofDay must return a
                // non-null list with at least one entry, or get(0) throws.
                case 2:

                    ((DataObjectHolder) holder).tvDescription.setText(model.getTipofDay().get(0).getTitle());

                    break;

                // Vaccination row. The Log.e call writes the model's list at error level on every
                // bind of this row.
                case 1:
                    Log.e("adapter", "@@@@adapter" + model.getDisplayVaccinationModels());

                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);

                    linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(linearLayoutManager2);

                    // Stamps each item with this row's current adapter position. The stamp is
                    // refreshed on every bind, so rows that move pick up their new position the
                    // next time they are bound.
                    for (DisplayVaccinationModel displayVaccinationModel : model.getDisplayVaccinationModels()) {
                        displayVaccinationModel.setMainPosition(position);
                    }
                    // Passes the model's own list to the nested adapter, not a copy, so the nested
                    // adapter sees the items stamped just above.
                    VaccinationAdapter vaccinationAdapter = new VaccinationAdapter((Activity) context, model.getDisplayVaccinationModels());

                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(vaccinationAdapter);

                    vaccinationAdapter.notifyDataSetChanged();


                    break;

                case 3:

                    LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);

                    linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);

                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(linearLayoutManager3);

                    // Reminder items get the same row-position stamp before their adapter is
                    // created.
                    for (DisplayReminder displayReminder : model.getDataReminder()) {
                        displayReminder.setMainPosition(position);
                    }
                    ReminderAdapter reminderAdapter = new ReminderAdapter((Activity) context, model.getDataReminder());

                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(reminderAdapter);

                    reminderAdapter.notifyDataSetChanged();


                    break;

                case 4:

                    LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(context);

                    linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);

                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(linearLayoutManager4);

                    // Blog items are stamped the same way. This branch also handles the last-row
                    // margin below.
                    for (BlogDataModel blogDataModel : model.getDisplayBlogModels()) {
                        blogDataModel.setMainPosition(position);
                    }
                    BlogAdapter blogAdapter = new BlogAdapter((Activity) context, model.getDisplayBlogModels());

                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(blogAdapter);

                    blogAdapter.notifyDataSetChanged();


                    // setMargins works in pixels. Rows flagged as last get 150 px of space under
                    // the nested list, so the end of the feed is not flush with the screen edge.
                    if (model.isLastView()) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((DataObjectHolder) holder).rvCommonHome.getLayoutParams();
                        params.setMargins(0, 0, 0, 150);
                        ((DataObjectHolder) holder).rvCommonHome.setLayoutParams(params);
                    }


                    break;

                case 5:

                    // Type 5 uses only the first entry of getDisplayMoment, which must therefore
                    // be non-empty. This branch stamps the moment with the row position; the
                    // three- and seven-tile branches do not.
                    final DisplayFavoritesMomentModel displayFavoritesMomentModel = model.getDisplayMoment().get(0);
                    displayFavoritesMomentModel.setMainPosition(position);
                    DataObjectHolder dataObjectHolder5 = (DataObjectHolder) holder;

                    dataObjectHolder5.userNameTxt.setText(displayFavoritesMomentModel.getCreatedByUser());

                    dataObjectHolder5.momentTimeTxt.setText(displayFavoritesMomentModel.getMomentCalDateTime());

                    // getUserImage must be non-null, because trim() is called on it. A non-blank
                    // address is loaded as a circle, and a blank or whitespace-only one shows the
                    // dummy user drawable.
                    if (displayFavoritesMomentModel.getUserImage().trim().length() > 0) {
                        glideImageUtils.setImageCircularImage(context, dataObjectHolder5.userPicImgVw, displayFavoritesMomentModel.getUserImage(), R.drawable.bitmap_ic_user_dummy);
                    } else {
                        glideImageUtils.setDefaultUserProfileImage(dataObjectHolder5.userPicImgVw, R.drawable.bitmap_ic_user_dummy);
                    }

                    // The media list needs at least one entry, or get(0) throws. A null first
                    // entry skips both the thumbnail and the video-icon update.
                    if (displayFavoritesMomentModel.getMediaArrayList().get(0) != null) {
                        if (displayFavoritesMomentModel.getMediaArrayList().get(0).getThumbnailPath().trim().length() > 0) {
                            // Thumbnail paths are relative and are appended to
                            // jUser.getCloudUrl(). A blank path shows the no-image drawable
                            // instead of making a request.
                            glideImageUtils.setImageRoundedCornerImage(context, dataObjectHolder5.firstMomentImgVw, jUser.getCloudUrl() + displayFavoritesMomentModel.getMediaArrayList().get(0).getThumbnailPath(), R.drawable.ic_no_image_available_moment, 15, 15, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder5.firstMomentImgVw, R.drawable.ic_no_image_available_moment);
                        }
                        if (displayFavoritesMomentModel.getMediaArrayList().get(0).isVideo()) {
                            dataObjectHolder5.firstVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder5.firstVideoIconImg.setVisibility(View.GONE);
                        }
                    }


                    // The argument matches the number of tiles in this frame: 1 here, 3 in the
                    // three-tile frame and 7 in the seven-tile frame. An empty or null result
                    // hides the label, because TextUtils.isEmpty treats null as empty.
                    if (!TextUtils.isEmpty(displayFavoritesMomentModel.returnImageCount(1))) {
                        dataObjectHolder5.firstImageCountTxt.setText(displayFavoritesMomentModel.returnImageCount(1));
                        dataObjectHolder5.firstImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder5.firstImageCountTxt.setVisibility(View.GONE);
                    }

                    // The comment, like and title labels all follow the same rule: the text is
                    // shown only when the value is non-empty, and otherwise the view is GONE so it
                    // takes no space.
                    if (!TextUtils.isEmpty(displayFavoritesMomentModel.returnCommentCount())) {
                        dataObjectHolder5.firstCommentCountTxt.setText(displayFavoritesMomentModel.returnCommentCount());
                        dataObjectHolder5.firstCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder5.firstCommentCountTxt.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(displayFavoritesMomentModel.returnLikeCount())) {
                        dataObjectHolder5.firstLikeCountTxt.setText(displayFavoritesMomentModel.returnLikeCount());
                        dataObjectHolder5.firstLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder5.firstLikeCountTxt.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(displayFavoritesMomentModel.getTitle())) {
                        dataObjectHolder5.firstTitleTxt.setText(displayFavoritesMomentModel.getTitle());
                        dataObjectHolder5.firstTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder5.firstTitleTxt.setVisibility(View.GONE);
                    }
                    // The bitmap is cleared first and then the favourite or not-favourite drawable
                    // is set, so the icon always reflects isFavourite() after a bind.
                    if (displayFavoritesMomentModel.isFavourite()) {
                        dataObjectHolder5.firstLikeImg.setImageBitmap(null);
                        dataObjectHolder5.firstLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                    } else {
                        dataObjectHolder5.firstLikeImg.setImageBitmap(null);
                        dataObjectHolder5.firstLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                    }
                    dataObjectHolder5.firstLikeImg.setClickable(true);

                    break;

                case 6:


                    // Type 6 uses the first moment only and shows three of its media entries.
                    final DisplayFavoritesMomentModel displayFavoritesMomentModelTwo = model.getDisplayMoment().get(0);

                    DataObjectHolder dataObjectHolder6 = (DataObjectHolder) holder;

                    dataObjectHolder6.userNameTxt.setText(displayFavoritesMomentModelTwo.getCreatedByUser());

                    dataObjectHolder6.momentTimeTxt.setText(displayFavoritesMomentModelTwo.getMomentCalDateTime());

                    if (displayFavoritesMomentModelTwo.getUserImage().trim().length() > 0) {
                        glideImageUtils.setImageCircularImage(context, dataObjectHolder6.userPicImgVw, displayFavoritesMomentModelTwo.getUserImage(), R.drawable.bitmap_ic_user_dummy);
                    } else {
                        glideImageUtils.setDefaultUserProfileImage(dataObjectHolder6.userPicImgVw, R.drawable.bitmap_ic_user_dummy);
                    }

                    // The media list needs at least three entries, because indexes 0, 1 and 2 are
                    // read with get(), which throws on a shorter list. A null entry skips that
                    // tile's update.
                    if (displayFavoritesMomentModelTwo.getMediaArrayList().get(0) != null) {

                        if (displayFavoritesMomentModelTwo.getMediaArrayList().get(0).getThumbnailPath().trim().length() > 0) {
                            // The first tile passes 15, 0, 0, 0 as corner arguments to the helper;
                            // the second and third tiles pass different sets below.
                            glideImageUtils.setImageRoundedCornerImage(context, dataObjectHolder6.thirtyOneMomentImgVw, jUser.getCloudUrl() + displayFavoritesMomentModelTwo.getMediaArrayList().get(0).getThumbnailPath(), R.drawable.ic_no_image_available_moment, 15, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder6.thirtyOneMomentImgVw, R.drawable.ic_no_image_available_moment);
                        }

                        if (displayFavoritesMomentModelTwo.getMediaArrayList().get(0).isVideo()) {
                            dataObjectHolder6.thirtyOneVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder6.thirtyOneVideoIconImg.setVisibility(View.GONE);
                        }

                    }

                    if (displayFavoritesMomentModelTwo.getMediaArrayList().get(1) != null) {
                        if (displayFavoritesMomentModelTwo.getMediaArrayList().get(1).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, dataObjectHolder6.thirtyTwoMomentImgVw, jUser.getCloudUrl() + displayFavoritesMomentModelTwo.getMediaArrayList().get(1).getThumbnailPath(), R.drawable.ic_no_image_available_moment, 0, 15, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder6.thirtyTwoMomentImgVw, R.drawable.ic_no_image_available_moment);
                        }
                        if (displayFavoritesMomentModelTwo.getMediaArrayList().get(1).isVideo()) {
                            dataObjectHolder6.thirtyTwoVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder6.thirtyTwoVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    if (displayFavoritesMomentModelTwo.getMediaArrayList().get(2) != null) {
                        if (displayFavoritesMomentModelTwo.getMediaArrayList().get(2).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, dataObjectHolder6.thirtyThreeMomentImgVw, jUser.getCloudUrl() + displayFavoritesMomentModelTwo.getMediaArrayList().get(2).getThumbnailPath(), R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder6.thirtyThreeMomentImgVw, R.drawable.ic_no_image_available_moment);
                        }
                        // the video icon is only shown when no image count covers the last tile
                        if (!displayFavoritesMomentModelTwo.getMediaArrayList().get(2).isVideo()) {
                            dataObjectHolder6.thirtyThreeVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    // Asks for the count label of a three-tile frame. Whether it is empty also
                    // decides, in the else branch, if the third tile's video icon is turned on.
                    if (!TextUtils.isEmpty(displayFavoritesMomentModelTwo.returnImageCount(3))) {
                        dataObjectHolder6.thirdImageCountTxt.setText(displayFavoritesMomentModelTwo.returnImageCount(3));
                        dataObjectHolder6.thirdImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder6.thirdImageCountTxt.setVisibility(View.GONE);
                        // Reached only when the count label is hidden. A video third tile gets its
                        // icon turned on here, so the icon does not sit under a visible count.
                        if (displayFavoritesMomentModelTwo.getMediaArrayList().get(2).isVideo()) {
                            dataObjectHolder6.thirtyThreeVideoIconImg.setVisibility(View.VISIBLE);
                        }
                    }

                    if (!TextUtils.isEmpty(displayFavoritesMomentModelTwo.returnCommentCount())) {
                        dataObjectHolder6.thirdCommentCountTxt.setText(displayFavoritesMomentModelTwo.returnCommentCount());
                        dataObjectHolder6.thirdCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder6.thirdCommentCountTxt.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(displayFavoritesMomentModelTwo.returnLikeCount())) {
                        dataObjectHolder6.thirdLikeCountTxt.setText(displayFavoritesMomentModelTwo.returnLikeCount());
                        dataObjectHolder6.thirdLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder6.thirdLikeCountTxt.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(displayFavoritesMomentModelTwo.getTitle())) {
                        dataObjectHolder6.thirdTitleTxt.setText(displayFavoritesMomentModelTwo.getTitle());
                        dataObjectHolder6.thirdTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder6.thirdTitleTxt.setVisibility(View.GONE);
                    }
                    // Same favourite icon rule as the single-tile frame, applied to this frame's
                    // like icon.
                    if (displayFavoritesMomentModelTwo.isFavourite()) {
                        dataObjectHolder6.thirdLikeImg.setImageBitmap(null);
                        dataObjectHolder6.thirdLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                    } else {
                        dataObjectHolder6.thirdLikeImg.setImageBitmap(null);
                        dataObjectHolder6.thirdLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                    }
                    dataObjectHolder6.thirdLikeImg.setClickable(true);

                    break;

                case 7:

                    // Type 7 also uses only the first moment and lays its media out over seven
                    // tiles.
                    final DisplayFavoritesMomentModel displayFavoritesMomentModelThree = model.getDisplayMoment().get(0);

                    DataObjectHolder dataObjectHolder7 = (DataObjectHolder) holder;

                    dataObjectHolder7.userNameTxt.setText(displayFavoritesMomentModelThree.getCreatedByUser());

                    dataObjectHolder7.momentTimeTxt.setText(displayFavoritesMomentModelThree.getMomentCalDateTime());

                    if (displayFavoritesMomentModelThree.getUserImage().trim().length() > 0) {
                        glideImageUtils.setImageCircularImage(context, dataObjectHolder7.userPicImgVw, displayFavoritesMomentModelThree.getUserImage(), R.drawable.bitmap_ic_user_dummy);
                    } else {
                        glideImageUtils.setDefaultUserProfileImage(dataObjectHolder7.userPicImgVw, R.drawable.bitmap_ic_user_dummy);
                    }

                    // These two shared shapes are adapter fields, so setting their border here
                    // changes them for every later use, not just for this row.
                    roundingParamsRightSide.setBorder(overlayColor, 1);
                    roundingParamsLeftSide.setBorder(overlayColor, 1);

                    // The media list needs at least seven entries, because indexes 0 to 6 are read
                    // with get(). Each non-null entry sets its tile's video icon and thumbnail,
                    // and a null entry leaves that tile unchanged.
                    if (displayFavoritesMomentModelThree.getMediaArrayList().get(0) != null) {
                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(0).isVideo()) {
                            dataObjectHolder7.seventyOneVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder7.seventyOneVideoIconImg.setVisibility(View.GONE);
                        }

                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(0).getThumbnailPath().trim().length() > 0) {
                            // The first tile passes 15, 15, 0, 0 to the helper, the second 15, 0,
                            // 0, 0, the third 0, 15, 0, 0, and the rest all zeros.
                            glideImageUtils.setImageRoundedCornerImage(context, dataObjectHolder7.momentSeventyOneImgVw, jUser.getCloudUrl() + displayFavoritesMomentModelThree.getMediaArrayList().get(0).getThumbnailPath(), R.drawable.ic_no_image_available_moment, 15, 15, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder7.momentSeventyOneImgVw, R.drawable.ic_no_image_available_moment);
                        }

                    }
                    if (displayFavoritesMomentModelThree.getMediaArrayList().get(1) != null) {

                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(1).isVideo()) {
                            dataObjectHolder7.seventyTwoVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder7.seventyTwoVideoIconImg.setVisibility(View.GONE);
                        }

                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(1).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, dataObjectHolder7.momentSeventyTwoImgVw, jUser.getCloudUrl() + displayFavoritesMomentModelThree.getMediaArrayList().get(1).getThumbnailPath(), R.drawable.ic_no_image_available_moment, 15, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder7.momentSeventyTwoImgVw, R.drawable.ic_no_image_available_moment);
                        }

                    }
                    if (displayFavoritesMomentModelThree.getMediaArrayList().get(2) != null) {
                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(2).isVideo()) {
                            dataObjectHolder7.seventyThreeVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder7.seventyThreeVideoIconImg.setVisibility(View.GONE);
                        }
                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(2).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, dataObjectHolder7.momentSeventyThreeImgVw, jUser.getCloudUrl() + displayFavoritesMomentModelThree.getMediaArrayList().get(2).getThumbnailPath(), R.drawable.ic_no_image_available_moment, 0, 15, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder7.momentSeventyThreeImgVw, R.drawable.ic_no_image_available_moment);
                        }

                    }

                    if (displayFavoritesMomentModelThree.getMediaArrayList().get(3) != null) {

                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(3).isVideo()) {
                            dataObjectHolder7.seventyFourVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder7.seventyFourVideoIconImg.setVisibility(View.GONE);
                        }
                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(3).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, dataObjectHolder7.momentSeventyFourImgVw, jUser.getCloudUrl() + displayFavoritesMomentModelThree.getMediaArrayList().get(3).getThumbnailPath(), R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder7.momentSeventyFourImgVw, R.drawable.ic_no_image_available_moment);
                        }

                    }

                    if (displayFavoritesMomentModelThree.getMediaArrayList().get(4) != null) {
                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(4).isVideo()) {
                            dataObjectHolder7.seventyFiveVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder7.seventyFiveVideoIconImg.setVisibility(View.GONE);
                        }
                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(4).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, dataObjectHolder7.momentSeventyFiveImgVw, jUser.getCloudUrl() + displayFavoritesMomentModelThree.getMediaArrayList().get(4).getThumbnailPath(), R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder7.momentSeventyFiveImgVw, R.drawable.ic_no_image_available_moment);
                        }

                    }

                    if (displayFavoritesMomentModelThree.getMediaArrayList().get(5) != null) {
                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(5).isVideo()) {
                            dataObjectHolder7.seventySixVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            dataObjectHolder7.seventySixVideoIconImg.setVisibility(View.GONE);
                        }
                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(5).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, dataObjectHolder7.momentSeventySixImgVw, jUser.getCloudUrl() + displayFavoritesMomentModelThree.getMediaArrayList().get(5).getThumbnailPath(), R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder7.momentSeventySixImgVw, R.drawable.ic_no_image_available_moment);
                        }

                    }

                    if (displayFavoritesMomentModelThree.getMediaArrayList().get(6) != null) {
                        // the video icon is only shown when no image count covers the last tile
                        if (!displayFavoritesMomentModelThree.getMediaArrayList().get(6).isVideo()) {
                            dataObjectHolder7.seventySevenVideoIconImg.setVisibility(View.GONE);
                        }
                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(6).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, dataObjectHolder7.momentSeventySevenImgVw, jUser.getCloudUrl() + displayFavoritesMomentModelThree.getMediaArrayList().get(6).getThumbnailPath(), R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(dataObjectHolder7.momentSeventySevenImgVw, R.drawable.ic_no_image_available_moment);
                        }

                    }


                    // Count label for the seven-tile frame. As in the three-tile frame, its else
                    // branch is the only place where the last tile's video icon is made visible.
                    if (!TextUtils.isEmpty(displayFavoritesMomentModelThree.returnImageCount(7))) {
                        dataObjectHolder7.sevenImageCountTxt.setText(displayFavoritesMomentModelThree.returnImageCount(7));
                        dataObjectHolder7.sevenImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder7.sevenImageCountTxt.setVisibility(View.GONE);
                        // The last tile's video icon is shown only when the count label is hidden,
                        // matching the three-tile frame.
                        if (displayFavoritesMomentModelThree.getMediaArrayList().get(6).isVideo()) {
                            dataObjectHolder7.seventySevenVideoIconImg.setVisibility(View.VISIBLE);
                        }
                    }

                    if (!TextUtils.isEmpty(displayFavoritesMomentModelThree.returnCommentCount())) {
                        dataObjectHolder7.sevenCommentCountTxt.setText(displayFavoritesMomentModelThree.returnCommentCount());
                        dataObjectHolder7.sevenCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder7.sevenCommentCountTxt.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(displayFavoritesMomentModelThree.returnLikeCount())) {
                        dataObjectHolder7.sevenLikeCountTxt.setText(displayFavoritesMomentModelThree.returnLikeCount());
                        dataObjectHolder7.sevenLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder7.sevenLikeCountTxt.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(displayFavoritesMomentModelThree.getTitle())) {
                        dataObjectHolder7.sevenTitleTxt.setText(displayFavoritesMomentModelThree.getTitle());
                        dataObjectHolder7.sevenTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        dataObjectHolder7.sevenTitleTxt.setVisibility(View.GONE);
                    }
                    // The favourite icon is chosen as in the other moment frames. The re-enable
                    // below undoes the setClickable(false) done by this frame's like listener.
                    if (displayFavoritesMomentModelThree.isFavourite()) {
                        dataObjectHolder7.sevenLikeImg.setImageBitmap(null);
                        dataObjectHolder7.sevenLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                    } else {
                        dataObjectHolder7.sevenLikeImg.setImageBitmap(null);
                        dataObjectHolder7.sevenLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                    }
                    dataObjectHolder7.sevenLikeImg.setClickable(true);

                    break;

                case 8:

                    // Type 8 is the only e-commerce row with a title text. It is set before the
                    // nested list is configured.
                    DataObjectHolder eCommerceCard = (DataObjectHolder) holder;

                    eCommerceCard.eCommerceTitleTxt.setText(model.getECommerceTitle());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    eCommerceCard.rvCommonHome.setLayoutManager(linearLayoutManager);

                    // Card items are stamped with the row position before ECommerceCard1Adapter
                    // gets the model's list.
                    for (DisplayECommerceCard displayECommerceCard1 : model.getECommerceCard()) {
                        displayECommerceCard1.setMainPosition(position);
                    }
                    ECommerceCard1Adapter eCommerceCard1Adapter = new ECommerceCard1Adapter((Activity) context, model.getECommerceCard());
                    eCommerceCard.rvCommonHome.setAdapter(eCommerceCard1Adapter);

                    eCommerceCard1Adapter.notifyDataSetChanged();

                    if (model.isLastView()) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) eCommerceCard.rvCommonHome.getLayoutParams();
                        params.setMargins(0, 0, 0, 150);
                        eCommerceCard.rvCommonHome.setLayoutParams(params);
                    }

                    break;
                // Types 9 and 10 read the same getECommerceCard list as type 8 but show it through
                // ECommerceCard2Adapter and ECommerceCard3Adapter, and they have no title.
                case 9:

                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    DataObjectHolder discoverHolder = (DataObjectHolder) holder;

                    discoverHolder.rvCommonHome.setLayoutManager(linearLayoutManager);

                    for (DisplayECommerceCard displayECommerceCard1 : model.getECommerceCard()) {
                        displayECommerceCard1.setMainPosition(position);
                    }
                    ECommerceCard2Adapter eCommerceCard2Adapter1 = new ECommerceCard2Adapter((Activity) context, model.getECommerceCard());
                    discoverHolder.rvCommonHome.setAdapter(eCommerceCard2Adapter1);

                    eCommerceCard2Adapter1.notifyDataSetChanged();

                    // Same last-row spacing rule as the other nested lists: 150 px below, applied
                    // only when isLastView is true.
                    if (model.isLastView()) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) discoverHolder.rvCommonHome.getLayoutParams();
                        params.setMargins(0, 0, 0, 150);
                        discoverHolder.rvCommonHome.setLayoutParams(params);
                    }
                    break;

                case 10:

                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    DataObjectHolder bestSellersHolder = (DataObjectHolder) holder;

                    bestSellersHolder.rvCommonHome.setLayoutManager(linearLayoutManager);

                    for (DisplayECommerceCard displayECommerceCard1 : model.getECommerceCard()) {
                        displayECommerceCard1.setMainPosition(position);
                    }
                    ECommerceCard3Adapter eCommerceCard3Adapter = new ECommerceCard3Adapter((Activity) context, model.getECommerceCard());
                    bestSellersHolder.rvCommonHome.setAdapter(eCommerceCard3Adapter);

                    eCommerceCard3Adapter.notifyDataSetChanged();

                    if (model.isLastView()) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bestSellersHolder.rvCommonHome.getLayoutParams();
                        params.setMargins(0, 0, 0, 150);
                        bestSellersHolder.rvCommonHome.setLayoutParams(params);
                    }

                    break;

                // Video row with two display modes. Both branches set the visibility of the nested
                // list and of the strip container, because a holder that was used in one mode can
                // be rebound in the other.
                case 11:

                    RoundingParams roundingDoubleCard = RoundingParams.fromCornersRadii(15f, 15f, 0f, 0f);

                    if (model.isDoubleCard()) {
                        DataObjectHolder dataObjectHolderVideoDouble = (DataObjectHolder) holder;

                        // Resets the strip scroll position that a reused holder may still have
                        // from an earlier row.
                        dataObjectHolderVideoDouble.horizontalScrollView.scrollTo(0, 0);

                        dataObjectHolderVideoDouble.rvCommonHome.setVisibility(View.GONE);
                        dataObjectHolderVideoDouble.horizontalParentLinLay.setVisibility(View.VISIBLE);

                        // Clears the tiles added by an earlier bind of this holder. Without this,
                        // each rebind would append another full set of tiles to both strips.
                        if (dataObjectHolderVideoDouble.firstViewLinLay.getChildCount() > 0) {
                            dataObjectHolderVideoDouble.firstViewLinLay.removeAllViews();
                        }
                        if (dataObjectHolderVideoDouble.secondViewLinLay.getChildCount() > 0) {
                            dataObjectHolderVideoDouble.secondViewLinLay.removeAllViews();
                        }

                        // Tiles are inflated with a null root, so their root layout_ attributes
                        // are dropped and addView gives them the strip's default layout params.
                        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Positions come from indexOf, which returns the first equal element, so
                        // the items must be distinct for the tags and the see-all slot to be
                        // right. Example with 12 items: indexes 0–9 become video tiles, index 10
                        // becomes the see-all tile, and index 11 becomes another video tile after
                        // it.
                        for (final VideoDataModel videoDataModel : model.getDoubleCard1VideoModel()) {


                            // the item at index 10 is rendered as the "see all" tile
                            if (10 == model.getDoubleCard1VideoModel().indexOf(videoDataModel)) {
                                View view = layoutInflater.inflate(R.layout.adapter_video_item_see_all, null);

                                videoDataModel.setMainPosition(position);

                                LinearLayout seeAllParentLinLay = (LinearLayout) view.findViewById(R.id.seeAllParentLin);

                                // The tag stores the item's index, and the listener parses it back
                                // with Integer.parseInt(v.getTag().toString()) to read that entry
                                // from the captured model's list.
                                seeAllParentLinLay.setTag(model.getDoubleCard1VideoModel().indexOf(videoDataModel));

                                seeAllParentLinLay.setOnClickListener(v -> {

                                    int index = Integer.parseInt(v.getTag().toString());

                                    // This see-all tap does not check mLastClickTime; the second
                                    // strip's see-all does. It reports the index together with the
                                    // item's isCheckChannelCategory flag and category name and id.
                                    newHomeFragment.onDoubleCardSeeAllClick(index, model.getDoubleCard1VideoModel().get(index).isCheckChannelCategory(), model.getDoubleCard1VideoModel().get(index).getCategoryName(), model.getDoubleCard1VideoModel().get(index).getCategoryId());

                                });

                                dataObjectHolderVideoDouble.firstViewLinLay.addView(view);

                            } else {

                                View view = layoutInflater.inflate(R.layout.adapter_home_video, null);

                                RoundedImageViewTop videoImageVwDouble = (RoundedImageViewTop) view.findViewById(R.id.videoImgVw);
                                TextView durationTxtDouble = (TextView) view.findViewById(R.id.durationTxt);
                                TextView videoTitleTxtDouble = (TextView) view.findViewById(R.id.videoTitleTxt);

                                // RequestOptions methods here modify this instance.
                                // DiskCacheStrategy.ALL keeps both the downloaded and the
                                // transformed image on disk, and fitCenter scales the thumbnail to
                                // fit inside the view.
                                RequestOptions requestOptions = new RequestOptions();
                                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                                requestOptions.fitCenter();

                                // Glide.with(context) ties the request to the lifecycle of the
                                // Activity passed in as context.
                                Glide.with(context).load(videoDataModel.getVideoThumbnail()).apply(requestOptions).into(videoImageVwDouble);

                                videoTitleTxtDouble.setText(videoDataModel.getName());
                                durationTxtDouble.setText(videoDataModel.getDuration());

                                // The stamp is read back by this tile's listener through
                                // getMainPosition, which passes it on as the mainPosition
                                // argument.
                                videoDataModel.setMainPosition(position);

                                LinearLayout videoParentLinLay = (LinearLayout) view.findViewById(R.id.videoParent);

                                videoParentLinLay.setTag(model.getDoubleCard1VideoModel().indexOf(videoDataModel));

                                videoParentLinLay.setOnClickListener(v -> {
                                    // Preventing multiple clicks, using threshold of 2 seconds
                                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                                        return;
                                    }
                                    mLastClickTime = SystemClock.elapsedRealtime();

                                    int indexDouble = Integer.parseInt(v.getTag().toString());

                                    // The video id is turned into a String by concatenating it
                                    // with an empty string. The last argument, 0, marks the first
                                    // strip; the second strip passes 1.
                                    newHomeFragment.onDoubleCardItemClick(indexDouble, model.getDoubleCard1VideoModel().get(indexDouble).getId() + "", model.getDoubleCard1VideoModel().get(indexDouble).getMainPosition(), 0);
                                });


                                dataObjectHolderVideoDouble.firstViewLinLay.addView(view);

                                // The 30 px right margin goes on the whole first strip, not on the
                                // tile. Each item with an index below 10 sets the same value
                                // again.
                                if (model.getDoubleCard1VideoModel().indexOf(videoDataModel) < 10) {
                                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dataObjectHolderVideoDouble.firstViewLinLay.getLayoutParams();
                                    params.setMargins(0, 0, 30, 0);
                                    dataObjectHolderVideoDouble.firstViewLinLay.setLayoutParams(params);
                                }
                            }

                        }

                        // Second strip, built the same way from getDoubleCard2VideoModel. Here the
                        // see-all tap is throttled and the video taps are not, the reverse of the
                        // first strip.
                        for (final VideoDataModel videoDataModel2 : model.getDoubleCard2VideoModel()) {

                            if (10 == model.getDoubleCard2VideoModel().indexOf(videoDataModel2)) {

                                View view = layoutInflater.inflate(R.layout.adapter_video_item_see_all, null);

                                LinearLayout seeAllParentLinLay = (LinearLayout) view.findViewById(R.id.seeAllParentLin);

                                // The index in the tag lets the see-all listener read the category
                                // fields of this exact entry.
                                seeAllParentLinLay.setTag(model.getDoubleCard2VideoModel().indexOf(videoDataModel2));

                                videoDataModel2.setMainPosition(position);

                                seeAllParentLinLay.setOnClickListener(v -> {

                                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                                        return;
                                    }
                                    mLastClickTime = SystemClock.elapsedRealtime();

                                    int index = Integer.parseInt(v.getTag().toString());

                                    model.getDoubleCard2VideoModel().get(index).getMainPosition();

                                    newHomeFragment.onDoubleCardSeeAllClick(index, model.getDoubleCard2VideoModel().get(index).isCheckChannelCategory(), model.getDoubleCard2VideoModel().get(index).getCategoryName(), model.getDoubleCard2VideoModel().get(index).getCategoryId());

                                });

                                dataObjectHolderVideoDouble.secondViewLinLay.addView(view);

                            } else {

                                View view = layoutInflater.inflate(R.layout.adapter_home_video, null);

                                RoundedImageViewTop videoImageVw2Double = (RoundedImageViewTop) view.findViewById(R.id.videoImgVw);
                                LinearLayout videoParentLinLay = (LinearLayout) view.findViewById(R.id.videoParent);
                                TextView durationTxtDouble2 = (TextView) view.findViewById(R.id.durationTxt);
                                TextView videoTitleTxtDouble2 = (TextView) view.findViewById(R.id.videoTitleTxt);

                                RequestOptions requestOptions = new RequestOptions();
                                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                                requestOptions.fitCenter();

                                Glide.with(context).load(videoDataModel2.getVideoThumbnail()).apply(requestOptions).into(videoImageVw2Double);
                                videoTitleTxtDouble2.setText(videoDataModel2.getName());
                                durationTxtDouble2.setText(videoDataModel2.getDuration());

                                videoDataModel2.setMainPosition(position);

                                // The tag holds this item's index in the second list, which the
                                // listener below reads back.
                                videoParentLinLay.setTag(model.getDoubleCard2VideoModel().indexOf(videoDataModel2));

                                videoParentLinLay.setOnClickListener(v -> {
                                    int indexDouble2 = Integer.parseInt(v.getTag().toString());
                                    // Passes 1 as doubleCardNumber so the fragment can tell which
                                    // strip the index refers to.
                                    newHomeFragment.onDoubleCardItemClick(indexDouble2, model.getDoubleCard2VideoModel().get(indexDouble2).getId() + "", model.getDoubleCard2VideoModel().get(indexDouble2).getMainPosition(), 1);
                                });

                                dataObjectHolderVideoDouble.secondViewLinLay.addView(view);

                                // Same strip-wide 30 px right margin as the first strip, applied
                                // to secondViewLinLay.
                                if (model.getDoubleCard2VideoModel().indexOf(videoDataModel2) < 10) {
                                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dataObjectHolderVideoDouble.secondViewLinLay.getLayoutParams();
                                    params.setMargins(0, 0, 30, 0);
                                    dataObjectHolderVideoDouble.secondViewLinLay.setLayoutParams(params);
                                }
                            }
                        }


                    } else {

                        // Single-card mode shows getVideoDataModels in a horizontal nested list
                        // through VideoAdapter.
                        DataObjectHolder videoHolder = (DataObjectHolder) holder;

                        videoHolder.rvCommonHome.setVisibility(View.VISIBLE);
                        videoHolder.horizontalParentLinLay.setVisibility(View.GONE);

                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                        videoHolder.rvCommonHome.setLayoutManager(linearLayoutManager);

                        for (VideoDataModel videoDataModel : model.getVideoDataModels()) {
                            videoDataModel.setMainPosition(position);
                        }


                        VideoAdapter videoAdapter = new VideoAdapter((Activity) context, model.getVideoDataModels());
                        videoHolder.rvCommonHome.setAdapter(videoAdapter);

                        videoAdapter.notifyDataSetChanged();

                        // The 150 px bottom margin depends on item count here, not on isLastView.
                        // For example, 7 videos get the margin and 12 do not.
                        if (model.getVideoDataModels().size() < 10) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoHolder.rvCommonHome.getLayoutParams();
                            params.setMargins(0, 0, 0, 150);
                            videoHolder.rvCommonHome.setLayoutParams(params);
                        }

                    }

                    break;

                case 12:


                    // School, hospital and tracker rows pass their model lists straight to new
                    // adapters, without stamping positions or calling notifyDataSetChanged.
                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);

                    linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

                    DataObjectHolder dataObjectHolder16 = (DataObjectHolder) holder;

                    dataObjectHolder16.rvCommonHome.setLayoutManager(linearLayoutManager1);

                    SchoolAdapterHome schoolAdapterHome = new SchoolAdapterHome((Activity) context, model.getDataSchool());

                    dataObjectHolder16.rvCommonHome.setAdapter(schoolAdapterHome);

                    break;

                case 13:


                    LinearLayoutManager linearLayoutManager19 = new LinearLayoutManager(context);

                    linearLayoutManager19.setOrientation(LinearLayoutManager.HORIZONTAL);

                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(linearLayoutManager19);

                    HospitalAdapterHome hospitalAdapterHome = new HospitalAdapterHome((Activity) context, model.getDataHospital());

                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(hospitalAdapterHome);

                    break;

                case 18:


                    // A two-column grid that lays items out row by row, top to bottom. For
                    // example, 5 tracker items fill 3 rows, and the last row has one item.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

                    DataObjectHolder dataObjectHolder18 = (DataObjectHolder) holder;

                    dataObjectHolder18.rvCommonHome.setLayoutManager(gridLayoutManager);

                    TrackerAdapterHome trackerAdapterHome = new TrackerAdapterHome((Activity) context, model.getDataTracker());

                    dataObjectHolder18.rvCommonHome.setAdapter(trackerAdapterHome);


                    break;

                case 14:


                    LinearLayoutManager linearLayoutManager10 = new LinearLayoutManager(context);

                    linearLayoutManager10.setOrientation(LinearLayoutManager.HORIZONTAL);

                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(linearLayoutManager10);

                    // Forum items are stamped with the row position. This is one of the rows that
                    // take the isLastView bottom margin.
                    for (DisplayForum displayForum : model.getDataForum()) {
                        displayForum.setMainPosition(position);
                    }
                    ForumAdapterHome forumAdapterHome = new ForumAdapterHome((Activity) context, model.getDataForum());

                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(forumAdapterHome);

                    if (model.isLastView()) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((DataObjectHolder) holder).rvCommonHome.getLayoutParams();
                        params.setMargins(0, 0, 0, 150);
                        ((DataObjectHolder) holder).rvCommonHome.setLayoutParams(params);
                    }
                    break;

                case 15:

                    LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(context);

                    linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);

                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(linearLayoutManager5);

                    // Trending blog items are stamped before TrendingBlogAdapter receives the
                    // model's list.
                    for (DisplayTrendingBlogModel displayTrendingBlogModel : model.getDisplayTrendingBlogModels()) {
                        displayTrendingBlogModel.setMainPosition(position);
                    }
                    TrendingBlogAdapter trendingBlogAdapter = new TrendingBlogAdapter((Activity) context, model.getDisplayTrendingBlogModels());

                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(trendingBlogAdapter);

                    trendingBlogAdapter.notifyDataSetChanged();

                    break;

                case 16:

                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    DataObjectHolder dataObjectHolder111 = (DataObjectHolder) holder;

                    dataObjectHolder111.rvCommonHome.setLayoutManager(linearLayoutManager);

                    // Trending video items are stamped the same way and shown in a horizontal list
                    // using the shared layout manager.
                    for (DisplayTrendingVideoModel displayTrendingVideoModel : model.getDisplayTrendingVideoModels()) {
                        displayTrendingVideoModel.setMainPosition(position);
                    }
                    TrendingVideoAdapter trendingVideoAdapter = new TrendingVideoAdapter((Activity) context, model.getDisplayTrendingVideoModels());

                    dataObjectHolder111.rvCommonHome.setAdapter(trendingVideoAdapter);

                    trendingVideoAdapter.notifyDataSetChanged();

                    break;

            }
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    /**
     * Counts null entries too, so each loading row is one item with type 100.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Matches the calls made on newHomeFragment from the video strips. doubleCardNumber is 0 for
     * the first strip and 1 for the second, and isCategory receives the item's
     * isCheckChannelCategory value.
     */
    public interface OnDoubleCardClickListener {

        void onDoubleCardItemClick(int itemPosition, String videoId, int mainPosition, int doubleCardNumber);

        void onDoubleCardSeeAllClick(int itemPosition, boolean isCategory, String categoryName, String categoryId);

    }

    /**
     * Matches the moment calls made from DataObjectHolder. itemPosition is the holder's
     * getAdapterPosition() at tap time.
     */
    public interface OnMomentItemClickListener {
        void onMomentItemClick(int itemPosition);

        void onMomentLikeClick(int itemPosition);

        void onMomentCommentClick(int itemPosition);
    }

    /**
     * One holder class serves every non-progress type. The constructor looks up only the views of
     * the layout for its viewType, and all other fields stay null. That is why a holder must only
     * be bound to rows of the type it was created for.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {

        View view;

        RecyclerView rvCommonHome;
        LinearLayout firstViewLinLay, secondViewLinLay;
        HorizontalScrollView horizontalScrollView;
        LinearLayout horizontalParentLinLay;
        TextView eCommerceTitleTxt;

        //Seven Moment UI
        LinearLayout sevenBgParentLinLay;
        ImageView userPicImgVw;
        TextView userNameTxt;
        TextView momentTimeTxt;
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

        ImageView sevenLikeImg, sevenCommentImg;
        TextView sevenLikeCountTxt, sevenCommentCountTxt;

        ImageView seventyOneVideoIconImg;
        ImageView seventyTwoVideoIconImg;
        ImageView seventyThreeVideoIconImg;
        ImageView seventyFourVideoIconImg;
        ImageView seventyFiveVideoIconImg;
        ImageView seventySixVideoIconImg;
        ImageView seventySevenVideoIconImg;


        //Third Moment UI
        LinearLayout thirdBgParentLinLay;
        ImageView thirtyOneMomentImgVw, thirtyTwoMomentImgVw, thirtyThreeMomentImgVw;
        TextView thirdTitleTxt;
        TextView thirdImageCountTxt;
        LinearLayout thirdImageParentLinLay;

        ImageView thirdLikeImg, thirdCommentImg;
        TextView thirdLikeCountTxt, thirdCommentCountTxt;

        ImageView thirtyThreeVideoIconImg, thirtyOneVideoIconImg, thirtyTwoVideoIconImg;


        //First Moment UI
        LinearLayout firstMomentParentBgLinLay;
        RelativeLayout firstImageParentRelLay;
        TextView firstTitleTxt;
        ImageView firstMomentImgVw;
        TextView firstImageCountTxt;

        ImageView firstLikeImg, firstCommentImg;
        TextView firstLikeCountTxt, firstCommentCountTxt;

        ImageView firstVideoIconImg;

        TextView tvDescription;

        RecyclerView rvEcommBannerCategory;
        CorouselViewPager viewPager;
        TabLayout tabLayout;

        /**
         * Moment listeners are attached once here, not on each bind. They read
         * getAdapterPosition() when tapped, so they follow row moves, and they get -1
         * (RecyclerView.NO_POSITION) if the holder has lost its position.
         */
        public DataObjectHolder(View itemView, int viewType) {
            super(itemView);

            this.view = itemView;

            switch (viewType) {

                case 0:

                    rvEcommBannerCategory = itemView.findViewById(R.id.rvEcommBannerCategory);
                    viewPager = itemView.findViewById(R.id.viewPager);
                    tabLayout = itemView.findViewById(R.id.tabLayout);

                    break;

                case 2:

                    tvDescription = itemView.findViewById(R.id.tvDescription);

                    break;

                case 1:

                    rvCommonHome = itemView.findViewById(R.id.rvCommonHome);

                    break;

                case 3:

                    rvCommonHome = itemView.findViewById(R.id.rvCommonHome);

                    break;

                case 4:

                    rvCommonHome = itemView.findViewById(R.id.rvCommonHome);

                    break;

                case 5:

                    firstMomentParentBgLinLay = (LinearLayout) view.findViewById(R.id.firstMomentParentBgLinLay);
                    // The frame background is set in code on each new type 5 holder.
                    firstMomentParentBgLinLay.setBackgroundResource(R.drawable.custom_home_moment_frame);

                    userPicImgVw = (ImageView) view.findViewById(R.id.userPicImgVw);
                    userNameTxt = (TextView) view.findViewById(R.id.userNameTxt);
                    momentTimeTxt = (TextView) view.findViewById(R.id.momentTimeTxt);
                    firstImageParentRelLay = (RelativeLayout) view.findViewById(R.id.firstImageParentRelLay);
                    firstTitleTxt = (TextView) view.findViewById(R.id.firstTitleTxt);
                    firstMomentImgVw = (ImageView) view.findViewById(R.id.firstMomentImgVw);
                    firstImageCountTxt = (TextView) view.findViewById(R.id.firstImageCountTxt);
                    firstLikeCountTxt = (TextView) view.findViewById(R.id.firstLikeCountTxt);
                    firstCommentCountTxt = (TextView) view.findViewById(R.id.firstCommentCountTxt);
                    firstCommentImg = (ImageView) view.findViewById(R.id.firstCommentImg);
                    firstLikeImg = (ImageView) view.findViewById(R.id.firstLikeImg);
                    firstVideoIconImg = (ImageView) view.findViewById(R.id.firstVideoIconImg);

                    // A tap on the image area opens the moment. It is throttled through the shared
                    // mLastClickTime.
                    firstImageParentRelLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            newHomeFragment.onMomentItemClick(getAdapterPosition());
                        }
                    });
                    // The comment icon uses the same two-second gate as the other throttled taps.
                    firstCommentImg.setOnClickListener(v -> {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        newHomeFragment.onMomentCommentClick(getAdapterPosition());
                    });
                    // Shares mLastClickTime with the item and comment taps, so a like within two
                    // seconds of any other throttled tap is dropped and the icon stays clickable.
                    firstLikeImg.setOnClickListener(v -> {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // Disables the icon after one accepted tap. The next bind of this holder
                        // makes it clickable again.
                        firstLikeImg.setClickable(false);
                        newHomeFragment.onMomentLikeClick(getAdapterPosition());
                    });

                    break;

                case 6:

                    // The three-tile frame finds the same header views as the other moment frames,
                    // plus its own tiles, labels and icons.
                    thirdBgParentLinLay = (LinearLayout) view.findViewById(R.id.thirdBgParentLinLay);
                    thirdBgParentLinLay.setBackgroundResource(R.drawable.custom_home_moment_frame);

                    userPicImgVw = (ImageView) view.findViewById(R.id.userPicImgVw);
                    userNameTxt = (TextView) view.findViewById(R.id.userNameTxt);
                    momentTimeTxt = (TextView) view.findViewById(R.id.momentTimeTxt);

                    thirtyOneMomentImgVw = (ImageView) view.findViewById(R.id.thirtyOneMomentImgVw);
                    thirtyTwoMomentImgVw = (ImageView) view.findViewById(R.id.thirtyTwoMomentImgVw);
                    thirtyThreeMomentImgVw = (ImageView) view.findViewById(R.id.thirtyThreeMomentImgVw);
                    thirdTitleTxt = (TextView) view.findViewById(R.id.thirdTitleTxt);
                    thirdImageCountTxt = (TextView) view.findViewById(R.id.thirdImageCountTxt);
                    thirdImageParentLinLay = (LinearLayout) view.findViewById(R.id.thirdImageParentLinLay);
                    thirdLikeImg = (ImageView) view.findViewById(R.id.thirdLikeImg);
                    thirdCommentImg = (ImageView) view.findViewById(R.id.thirdCommentImg);
                    thirdLikeCountTxt = (TextView) view.findViewById(R.id.thirdLikeCountTxt);
                    thirdCommentCountTxt = (TextView) view.findViewById(R.id.thirdCommentCountTxt);
                    thirtyThreeVideoIconImg = (ImageView) view.findViewById(R.id.thirtyThreeVideoIconImg);
                    thirtyOneVideoIconImg = (ImageView) view.findViewById(R.id.thirtyOneVideoIconImg);
                    thirtyTwoVideoIconImg = (ImageView) view.findViewById(R.id.thirtyTwoVideoIconImg);

                    // Item, like and comment taps in this frame follow the same gating as the
                    // single-tile frame. Like again disables its icon until the next bind.
                    thirdImageParentLinLay.setOnClickListener(v -> {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        newHomeFragment.onMomentItemClick(getAdapterPosition());
                    });
                    thirdLikeImg.setOnClickListener(v -> {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        thirdLikeImg.setClickable(false);
                        newHomeFragment.onMomentLikeClick(getAdapterPosition());
                    });
                    thirdCommentImg.setOnClickListener(v -> {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        newHomeFragment.onMomentCommentClick(getAdapterPosition());
                    });

                    break;


                case 7:

                    // The seven-tile frame looks up seven image views, each with its own video
                    // icon.
                    sevenBgParentLinLay = (LinearLayout) view.findViewById(R.id.sevenBgParentLinLay);
                    sevenBgParentLinLay.setBackgroundResource(R.drawable.custom_home_moment_frame);

                    userPicImgVw = (ImageView) view.findViewById(R.id.userPicImgVw);
                    userNameTxt = (TextView) view.findViewById(R.id.userNameTxt);
                    momentTimeTxt = (TextView) view.findViewById(R.id.momentTimeTxt);

                    momentSeventyOneImgVw = (ImageView) view.findViewById(R.id.momentSeventyOneImgVw);
                    momentSeventyTwoImgVw = (ImageView) view.findViewById(R.id.momentSeventyTwoImgVw);
                    momentSeventyThreeImgVw = (ImageView) view.findViewById(R.id.momentSeventyThreeImgVw);
                    momentSeventyFourImgVw = (ImageView) view.findViewById(R.id.momentSeventyFourImgVw);
                    momentSeventyFiveImgVw = (ImageView) view.findViewById(R.id.momentSeventyFiveImgVw);
                    momentSeventySixImgVw = (ImageView) view.findViewById(R.id.momentSeventySixImgVw);
                    momentSeventySevenImgVw = (ImageView) view.findViewById(R.id.momentSeventySevenImgVw);
                    sevenTitleTxt = (TextView) view.findViewById(R.id.sevenTitleTxt);
                    sevenImageCountTxt = (TextView) view.findViewById(R.id.sevenImageCountTxt);
                    sevenImageParentLinLay = (LinearLayout) view.findViewById(R.id.sevenImageParentLinLay);
                    sevenLikeImg = (ImageView) view.findViewById(R.id.sevenLikeImg);
                    sevenCommentImg = (ImageView) view.findViewById(R.id.sevenCommentImg);
                    sevenLikeCountTxt = (TextView) view.findViewById(R.id.sevenLikeCountTxt);
                    sevenCommentCountTxt = (TextView) view.findViewById(R.id.sevenCommentCountTxt);
                    seventyOneVideoIconImg = (ImageView) view.findViewById(R.id.seventyOneVideoIconImg);
                    seventyTwoVideoIconImg = (ImageView) view.findViewById(R.id.seventyTwoVideoIconImg);
                    seventyThreeVideoIconImg = (ImageView) view.findViewById(R.id.seventyThreeVideoIconImg);
                    seventyFourVideoIconImg = (ImageView) view.findViewById(R.id.seventyFourVideoIconImg);
                    seventyFiveVideoIconImg = (ImageView) view.findViewById(R.id.seventyFiveVideoIconImg);
                    seventySixVideoIconImg = (ImageView) view.findViewById(R.id.seventySixVideoIconImg);
                    seventySevenVideoIconImg = (ImageView) view.findViewById(R.id.seventySevenVideoIconImg);


                    sevenImageParentLinLay.setOnClickListener(v -> {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        newHomeFragment.onMomentItemClick(getAdapterPosition());
                    });
                    // This like tap does not check mLastClickTime. Instead it disables the icon on
                    // the first tap, so further taps are ignored until the next bind re-enables
                    // it.
                    sevenLikeImg.setOnClickListener(v -> {
                        sevenLikeImg.setClickable(false);
                        newHomeFragment.onMomentLikeClick(getAdapterPosition());
                    });
                    sevenCommentImg.setOnClickListener(v -> {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        newHomeFragment.onMomentCommentClick(getAdapterPosition());
                    });

                    break;

                case 8:

                    // Type 8 is the only nested-list type that also finds a title view.
                    eCommerceTitleTxt = itemView.findViewById(R.id.eCommerceTitleTxt);
                    rvCommonHome = (RecyclerView) itemView.findViewById(R.id.rvCommonHome);
                    break;

                case 9:

                    rvCommonHome = (RecyclerView) itemView.findViewById(R.id.rvCommonHome);
                    break;

                case 10:

                    rvCommonHome = (RecyclerView) itemView.findViewById(R.id.rvCommonHome);
                    break;

                case 11:


                    // Type 11 finds the nested list and the strip views together, because bind
                    // chooses between the two modes each time using isDoubleCard.
                    rvCommonHome = (RecyclerView) itemView.findViewById(R.id.rvCommonHome);

                    firstViewLinLay = (LinearLayout) itemView.findViewById(R.id.firstViewLinLay);
                    secondViewLinLay = (LinearLayout) itemView.findViewById(R.id.secondViewLinLay);

                    horizontalScrollView = (HorizontalScrollView) itemView.findViewById(R.id.horizontalScrollView);
                    horizontalParentLinLay = (LinearLayout) itemView.findViewById(R.id.horizontalParentLinLay);
                    break;

                case 12:

                    rvCommonHome = (RecyclerView) itemView.findViewById(R.id.rvCommonHome);

                    break;

                case 13:

                    rvCommonHome = (RecyclerView) itemView.findViewById(R.id.rvCommonHome);

                    break;

                case 14:

                    rvCommonHome = (RecyclerView) itemView.findViewById(R.id.rvCommonHome);

                    break;

                case 18:

                    rvCommonHome = (RecyclerView) itemView.findViewById(R.id.rvCommonHome);

                    break;


                case 15:

                    rvCommonHome = (RecyclerView) itemView.findViewById(R.id.rvCommonHome);

                    break;

                case 16:

                    rvCommonHome = (RecyclerView) itemView.findViewById(R.id.rvCommonHome);

                    break;

            }
        }

    }

    /**
     * Assumes the TabLayout's first child is the internal container that holds one view per tab.
     * For each tab view, a 40 px right margin is set and requestLayout is called so it takes
     * effect. For example, 4 banners give 4 dots, each followed by 40 px of space.
     */
    private void setViewPagertabmargin(TabLayout tabLayout) {

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(0, 0, 40, 0);
            tab.requestLayout();
        }

    }

}
