/*
 * Turns each entry of the caller's List<HomeDisplayModel> into one section of the home screen's
 * vertical RecyclerView. A section can be a banner with a category grid, a tip, a moment frame
 * with one, three or seven media slots, or a horizontal strip that hosts its own child adapter.
 * getItemViewType maps each entry to its type code, or to the progress row when the entry is null.
 * onCreateViewHolder inflates the matching layout, DataObjectHolder looks up only the views of
 * that type, and onBindViewHolder fills them from the entry. Taps go back through the static
 * newHomeFragment field, carrying either the row's adapter position or a list index. The tap
 * handlers that debounce all share one mLastClickTime value, so one accepted tap blocks all of
 * them for two seconds.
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
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.GlideImageUtils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.RoundedImageViewTop;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragment;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.ECommerceCard1Adapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.ECommerceCard2Adapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.ECommerceCard3Adapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.SlidingBannerHomeAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.featureadapter.FeatureHomeAdapter;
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
import com.teltero.pinknblue.servermanager.responsemodel.rffeaturelist.RfFeatureList;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps no copy of the list. data is the caller's own list, getItemCount reads its
 * live size, and the caller must send RecyclerView notify calls after it changes the list. The
 * adapter is declared raw, without a holder type parameter, so every bind casts the holder to
 * DataObjectHolder or ProgressViewHolder itself.
 */
public class HomeParentAdapter extends RecyclerView.Adapter {


    /**
     * Section type codes that HomeDisplayModel.getType() returns. Each value picks a layout in
     * onCreateViewHolder, a set of view lookups in DataObjectHolder and a branch in
     * onBindViewHolder, so a new section type needs a case in all three places. The codes are used
     * as case labels, so two equal values would not compile.
     */
    private static final int HOME_MAIN_BANNER = 0;
    /**
     * getItemViewType gives this code to null list entries. A model whose getType() returned 100
     * would also get a ProgressViewHolder, and onBindViewHolder would only start its spinner.
     */
    private static final int PROGRESS_VIEW = 100;
    private static final int MOMENT_FRAME_1 = 5;
    private static final int MOMENT_FRAME_2 = 6;
    private static final int MOMENT_FRAME_3 = 7;
    private static final int HOME_ADAPTER_ECOMMERCE_1 = 8;
    private static final int HOME_ADAPTER_ECOMMERCE_2 = 9;
    private static final int HOME_ADAPTER_ECOMMERCE_3 = 10;
    private static final int HOME_ADAPTER_VIDEO_LIST = 11;
    private static final int HOME_ADAPTER_SCHOOL = 12;
    private static final int HOME_ADAPTER_HOSPITAL = 13;
    private static final int HOME_ADAPTER_FORUM = 14;
    private static final int HOME_ADAPTER_TRENDING_BLOG = 15;
    private static final int HOME_ADAPTER_TRENDING_VIDEO = 16;
    private static final int HOME_ADAPTER_VACCINATION = 1;
    private static final int HOME_ADAPTER_TRACKER = 18;
    private static final int HOME_ADAPTER_REMINDER = 3;
    private static final int HOME_TIPS_OF_DAY = 2;
    private static final int HOME_ADAPTER_BLOG = 4;


    /**
     * White, read once from resources. It is the border colour of the Fresco rounding params built
     * in the constructor, and it is applied again to the two side params each time a
     * MOMENT_FRAME_3 row binds.
     */
    private int overlayColor;

    /**
     * Singleton taken from the context. Binding reads getCloudUrl() as the prefix for every moment
     * thumbnail path and isViewMore() as the second argument of the banner's category query.
     */
    private JUser jUser;
    /**
     * Fresco rounding settings built once in the constructor and held by the adapter, so every
     * holder uses the same objects. The right-side and left-side ones get a width-1 white border
     * on each MOMENT_FRAME_3 bind.
     */
    private RoundingParams roundingParams1, roundingParamsRightSide, roundingParamsLeftSide, roundingCircular, roundingViewPager;

    /**
     * The same list object the caller passed in. A null element marks a loading row at that
     * position, and a non-null element's getType() must match one of the case labels above.
     */
    private List<HomeDisplayModel> data;

    private Context context;

    /**
     * Helper that puts circular images, rounded-corner images or a placeholder drawable into the
     * moment frames' image views. Its own behaviour is not shown here.
     */
    GlideImageUtils glideImageUtils;
    /**
     * SystemClock.elapsedRealtime() value of the last accepted tap. Each debounced handler
     * compares against it and overwrites it, so a tap on any row within 2000 ms of an earlier
     * accepted tap on any row is dropped. elapsedRealtime counts from boot and ignores wall-clock
     * changes. The initial 0 lets the first tap through once the device has been up more than two
     * seconds.
     */
    private long mLastClickTime = 0;



    /**
     * This field is static, so there is one value for all adapter instances. Every holder listener
     * and strip callback reads whichever fragment the most recent constructor stored, not the
     * fragment of the adapter that created the holder.
     */
    public static NewHomeFragment newHomeFragment;

    /**
     * Stores the context, the list and the fragment by reference, then builds the shared rounding
     * params. Later code casts context to Activity for the child adapters and the
     * GridLayoutManager, so a context that is not an Activity fails at bind time with
     * ClassCastException.
     */
    public HomeParentAdapter(Context context, List<HomeDisplayModel> data, NewHomeFragment newHomeFragment) {

        this.context = context;
        this.data = data;

        glideImageUtils = new GlideImageUtils();

        this.newHomeFragment = newHomeFragment;

        jUser = JUser.getInstance(context);
        overlayColor = context.getResources().getColor(R.color.white);

        // Fresco reads corner radii in the order top-left, top-right, bottom-right, bottom-left.
        // So 25, 25, 0, 0 rounds only the top edge, and border width 0 draws no visible border.
        roundingParams1 = RoundingParams.fromCornersRadii(25f, 25f, 0f, 0f);
        roundingParams1.setBorder(overlayColor, 0f);

        // Only the top-right corner is rounded here, and the next line rounds only the top-left.
        // Both get their border later, in MOMENT_FRAME_3 binding.
        roundingParamsRightSide = RoundingParams.fromCornersRadii(0f, 25f, 0f, 0f);
        roundingParamsLeftSide = RoundingParams.fromCornersRadii(25f, 0f, 0f, 0f);


        // setRoundAsCircle(true) below turns this into a circular crop, ringed by a white border
        // of width 1.
        roundingCircular = RoundingParams.fromCornersRadius(5f);
        roundingCircular.setBorder(overlayColor, 1f);
        roundingCircular.setRoundAsCircle(true);

        // Rounds all four corners by the same radius of 25.
        roundingViewPager = RoundingParams.fromCornersRadii(25f, 25f, 25f, 25f);

    }

    /**
     * Creates one holder per viewType. Each layout is inflated with attachToRoot false because
     * RecyclerView attaches the view itself. Many types share adapter_item_rv_home_main, which
     * carries the rvCommonHome strip, and the viewType passed to DataObjectHolder decides which
     * ids it looks up. A viewType with no case below leaves viewHolder null, and null is what gets
     * returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v = null;

        switch (viewType) {
            case HOME_MAIN_BANNER:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_banner_home, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;

            case HOME_ADAPTER_VACCINATION:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;

            case MOMENT_FRAME_1:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame1, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;
            case HOME_TIPS_OF_DAY:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_tip_of_the_day, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;
            case HOME_ADAPTER_ECOMMERCE_2:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;

            case HOME_ADAPTER_ECOMMERCE_3:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;

            case HOME_ADAPTER_TRACKER:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main_tracker, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;
            case HOME_ADAPTER_ECOMMERCE_1:

                // The first e-commerce type uses its own layout, which also carries
                // eCommerceTitleTxt. Its holder looks up both that view and rvCommonHome.
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main_ecomm_2, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;
            case MOMENT_FRAME_2:

                v = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame2, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;

            case MOMENT_FRAME_3:

                v = LayoutInflater.from(context).inflate(R.layout.adapter_moment_frame3, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;

            case HOME_ADAPTER_VIDEO_LIST:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main_video, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                // doubleCard keeps only the view of the video-list holder created most recently.
                // Each new holder of this type overwrites it.
                doubleCard = v;
                break;

            case HOME_ADAPTER_SCHOOL:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;

            case HOME_ADAPTER_HOSPITAL:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;

            case HOME_ADAPTER_FORUM:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;

            case HOME_ADAPTER_TRENDING_BLOG:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;

            case HOME_ADAPTER_TRENDING_VIDEO:
                // Trending video reuses the video-list layout, but for this type DataObjectHolder
                // looks up only rvCommonHome. Binding therefore fills just the RecyclerView strip,
                // never the two hand-built rows.
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main_video, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;

            case HOME_ADAPTER_REMINDER:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;

            case HOME_ADAPTER_BLOG:
                v = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                viewHolder = new DataObjectHolder(v, viewType);
                break;



            case PROGRESS_VIEW:
                // The progress layout must contain R.id.progressBar, because ProgressViewHolder
                // looks it up without checking for null.
                v = LayoutInflater.from(context).inflate(R.layout.progress_bar, viewGroup, false);
                viewHolder = new ProgressViewHolder(v);
                break;
        }

        return viewHolder;
    }

    /**
     * Null entries become PROGRESS_VIEW; every other entry reports its own type. Example: for data
     * = [banner model, null, forum model] this returns 0, 100 and 14, assuming those models report
     * HOME_MAIN_BANNER and HOME_ADAPTER_FORUM. The list is read twice, so it must not change
     * between the two reads.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position) != null ? data.get(position).getType() : PROGRESS_VIEW;
    }

    View doubleCard;

    /**
     * Fills a recycled holder from data.get(position). A recycled holder keeps whatever the
     * previous entry of the same type left in it. Every text, image, visibility and adapter a
     * branch does not set again therefore stays as it was. Strip branches build a new child
     * adapter and a new layout manager on every bind, so each strip starts again at its first
     * item.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only DataObjectHolder carries content. The else branch handles the loading row, which
        // only needs its spinner made indeterminate.
        if (holder instanceof DataObjectHolder) {
            final HomeDisplayModel homeDisplayModel = data.get(position);

            // A fresh manager for the branches that use llayoutManager. A LayoutManager may belong
            // to only one RecyclerView, and RecyclerView throws if it is attached to a second one,
            // so none can be kept from an earlier bind.
            LinearLayoutManager llayoutManager = new LinearLayoutManager(context);
            switch (data.get(position).getType()) {

                case HOME_MAIN_BANNER:
                    // The horizontal manager set here stays in place only when the entry has no
                    // banner data. Otherwise the grid below replaces it before any layout pass.
                    llayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    ((DataObjectHolder) holder).rvEcommBannerCategory.setLayoutManager(llayoutManager);
                    // The category grid and the banner pager are filled only when the entry
                    // carries banner data. Without it the strip keeps the horizontal manager and
                    // whatever adapter it already had.
                    if (homeDisplayModel.getECommerceBannerDataModels() != null) {
                        // A 4-column grid, so categories fill rows of four. For example, 10
                        // categories lay out as rows of 4, 4 and 2.
                        GridLayoutManager categoryLayoutManager = new GridLayoutManager((Activity) context, 4);
                        ((DataObjectHolder) holder).rvEcommBannerCategory.setLayoutManager(categoryLayoutManager);
                        ArrayList<RfFeatureList.Datum> dataCategory = new ArrayList<>();
                        // The categories come from the RfFeatureList singleton, not from the
                        // model. Its getCategory result is copied into a new ArrayList before
                        // FeatureHomeAdapter receives it.
                        RfFeatureList rfList = RfFeatureList.getInstance();

                        for (RfFeatureList.Datum data1 : rfList.getCategory(2, jUser.isViewMore())) {
                            dataCategory.add(data1);
                        }


                        FeatureHomeAdapter featureHomeAdapter = new FeatureHomeAdapter((Activity) context, dataCategory);
                        ((DataObjectHolder) holder).rvEcommBannerCategory.setAdapter(featureHomeAdapter);
                        featureHomeAdapter.notifyDataSetChanged();


                        if (homeDisplayModel.getECommerceBannerDataModels().getCategory() != null) {
                            homeDisplayModel.getECommerceBannerDataModels().getCategory().size();
                        }
                        // Pager and indicator are set up only when the banner list is non-null and
                        // non-empty. With zero banners the pager keeps the adapter it already had.
                        if (homeDisplayModel.getECommerceBannerDataModels().getBanner() != null) {
                            if (homeDisplayModel.getECommerceBannerDataModels().getBanner().size() > 0) {
                                // The banners are copied into a new list, so
                                // SlidingBannerHomeAdapter does not share the model's list object.
                                ArrayList<ECommerceBannerDataModel.Banner> bannerList = new ArrayList<>();
                                for (ECommerceBannerDataModel.Banner banner : homeDisplayModel.getECommerceBannerDataModels().getBanner()) {
                                    bannerList.add(banner);
                                }

                                // setupWithViewPager(pager, true) creates one tab per pager page
                                // to act as the indicator. Because autoRefresh is true, it
                                // rebuilds the tabs when the pager adapter reports a data change.
                                SlidingBannerHomeAdapter slidingBannerHomeAdapter = new SlidingBannerHomeAdapter((Activity) context, bannerList);
                                ((DataObjectHolder) holder).viewPager.setAdapter(slidingBannerHomeAdapter);
                                ((DataObjectHolder) holder).tabLayout.setupWithViewPager(((DataObjectHolder) holder).viewPager, true);
                            }
                        }
                    }
                    break;

                case MOMENT_FRAME_1:

                    // Reads only the first moment, so getDisplayMoment() must hold at least one
                    // element. The row's position is stored on it through setMainPosition.
                    homeDisplayModel.getDisplayMoment().get(0).setMainPosition(position);
                    ((DataObjectHolder) holder).userNameTxt.setText(homeDisplayModel.getDisplayMoment().get(0).getCreatedByUser());
                    ((DataObjectHolder) holder).momentTimeTxt.setText(homeDisplayModel.getDisplayMoment().get(0).getMomentCalDateTime());
                    // getUserImage() must not be null, because trim() is called on it. A value
                    // that is empty after trimming shows the bundled dummy avatar instead of
                    // starting a load.
                    if (homeDisplayModel.getDisplayMoment().get(0).getUserImage().trim().length() > 0) {
                        glideImageUtils.setImageCircularImage(context, ((DataObjectHolder) holder).userPicImgVw, homeDisplayModel.getDisplayMoment().get(0).getUserImage()
                                , R.drawable.bitmap_ic_user_dummy);
                    } else {
                        glideImageUtils.setDefaultUserProfileImage(((DataObjectHolder) holder).userPicImgVw, R.drawable.bitmap_ic_user_dummy);
                    }

                    // getMediaArrayList() must hold at least one element, since get(0) throws on
                    // an empty list. A null first element skips both the thumbnail and the video
                    // icon, so those views keep what the recycled holder last showed.
                    if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(0) != null) {

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(0).getThumbnailPath().trim().length() > 0) {
                            // The URL is JUser's cloud base URL with the stored relative path
                            // appended directly, adding no separator. The placeholder drawable and
                            // the four numbers are passed on to the helper unchanged.
                            glideImageUtils.setImageRoundedCornerImage(context, ((DataObjectHolder) holder).firstMomentImgVw, jUser.getCloudUrl() + homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(0).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 15, 15, 0, 0);
                        } else {
                            // A blank thumbnail path shows the no-image placeholder rather than
                            // requesting only the base URL.
                            glideImageUtils.setDefaultImage(((DataObjectHolder) holder).firstMomentImgVw, R.drawable.ic_no_image_available_moment);
                        }

                        // The play icon is shown only when the first media item is a video and
                        // hidden otherwise, so the recycled holder's state never carries over.
                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(0).isVideo()) {
                            ((DataObjectHolder) holder).firstVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            ((DataObjectHolder) holder).firstVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    // image count
                    if (!TextUtils.isEmpty(homeDisplayModel.getDisplayMoment().get(0).returnImageCount(1))) {
                        ((DataObjectHolder) holder).firstImageCountTxt.setText(homeDisplayModel.getDisplayMoment().get(0).returnImageCount(1));
                        ((DataObjectHolder) holder).firstImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        ((DataObjectHolder) holder).firstImageCountTxt.setVisibility(View.GONE);
                    }

                    // comment count
                    if (!TextUtils.isEmpty(homeDisplayModel.getDisplayMoment().get(0).returnCommentCount())) {
                        ((DataObjectHolder) holder).firstCommentCountTxt.setText(homeDisplayModel.getDisplayMoment().get(0).returnCommentCount());
                        ((DataObjectHolder) holder).firstCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        ((DataObjectHolder) holder).firstCommentCountTxt.setVisibility(View.GONE);
                    }

                    // like count
                    if (!TextUtils.isEmpty(homeDisplayModel.getDisplayMoment().get(0).returnLikeCount())) {
                        ((DataObjectHolder) holder).firstLikeCountTxt.setText(homeDisplayModel.getDisplayMoment().get(0).returnLikeCount());
                        ((DataObjectHolder) holder).firstLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        ((DataObjectHolder) holder).firstLikeCountTxt.setVisibility(View.GONE);
                    }

                    // title
                    if (!TextUtils.isEmpty(homeDisplayModel.getDisplayMoment().get(0).getTitle())) {
                        ((DataObjectHolder) holder).firstTitleTxt.setText(homeDisplayModel.getDisplayMoment().get(0).getTitle());
                        ((DataObjectHolder) holder).firstTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        ((DataObjectHolder) holder).firstTitleTxt.setVisibility(View.GONE);
                    }

                    // Clearing the bitmap before setting the resource drops any image the recycled
                    // holder held. The like icon is then made clickable again, which ends the lock
                    // its click handler set.
                    if (homeDisplayModel.getDisplayMoment().get(0).isFavourite()) {
                        ((DataObjectHolder) holder).firstLikeImg.setImageBitmap(null);
                        ((DataObjectHolder) holder).firstLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                    } else {
                        ((DataObjectHolder) holder).firstLikeImg.setImageBitmap(null);
                        ((DataObjectHolder) holder).firstLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                    }
                    ((DataObjectHolder) holder).firstLikeImg.setClickable(true);
                    break;

                // Shows the title of the first tip only, so getTipofDay() must contain at least
                // one element.
                case HOME_TIPS_OF_DAY:
                    ((DataObjectHolder) holder).tvDescription.setText(homeDisplayModel.getTipofDay().get(0).getTitle());
                    break;
                // The only e-commerce variant with a title view. Its holder came from the ecomm_2
                // layout, where eCommerceTitleTxt was looked up.
                case HOME_ADAPTER_ECOMMERCE_1:

                    ((DataObjectHolder) holder).eCommerceTitleTxt.setText(homeDisplayModel.getECommerceTitle());
                    llayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager);
                    // Each card is stamped with this row's position so the child adapter can refer
                    // back to the parent row. The model's list is then handed over as is, so card
                    // objects are shared rather than copied.
                    for (DisplayECommerceCard displayECommerceCard : homeDisplayModel.getECommerceCard()
                    ) {
                        displayECommerceCard.setMainPosition(position);
                    }

                    ECommerceCard1Adapter d = new ECommerceCard1Adapter((Activity) context, homeDisplayModel.getECommerceCard());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(d);
                    d.notifyDataSetChanged();

                    // When the entry is flagged as last, a 150 px bottom margin is put on the
                    // strip. The cast needs the strip's layout params to be MarginLayoutParams.
                    if (homeDisplayModel.isLastView()) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ((DataObjectHolder) holder).rvCommonHome.getLayoutParams();
                        mlp.setMargins(0, 0, 0, 150);
                        ((DataObjectHolder) holder).rvCommonHome.setLayoutParams(mlp);
                    }
                    break;


                // Same steps as the first e-commerce type, but with no title and with
                // ECommerceCard2Adapter as the child adapter.
                case HOME_ADAPTER_ECOMMERCE_2:

                    llayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager);
                    for (DisplayECommerceCard displayECommerceCard : homeDisplayModel.getECommerceCard()
                    ) {
                        displayECommerceCard.setMainPosition(position);
                    }

                    ECommerceCard2Adapter d1 = new ECommerceCard2Adapter((Activity) context, homeDisplayModel.getECommerceCard());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(d1);
                    d1.notifyDataSetChanged();

                    if (homeDisplayModel.isLastView()) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ((DataObjectHolder) holder).rvCommonHome.getLayoutParams();
                        mlp.setMargins(0, 0, 0, 150);
                        ((DataObjectHolder) holder).rvCommonHome.setLayoutParams(mlp);
                    }
                    break;

                // Same steps again, with ECommerceCard3Adapter as the child adapter.
                case HOME_ADAPTER_ECOMMERCE_3:
                    llayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager);
                    for (DisplayECommerceCard displayECommerceCard : homeDisplayModel.getECommerceCard()
                    ) {
                        displayECommerceCard.setMainPosition(position);
                    }

                    ECommerceCard3Adapter d2 = new ECommerceCard3Adapter((Activity) context, homeDisplayModel.getECommerceCard());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(d2);
                    d2.notifyDataSetChanged();

                    if (homeDisplayModel.isLastView()) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ((DataObjectHolder) holder).rvCommonHome.getLayoutParams();
                        mlp.setMargins(0, 0, 0, 150);
                        ((DataObjectHolder) holder).rvCommonHome.setLayoutParams(mlp);
                    }
                    break;

                // A local manager is used for the school strip. The school list goes to
                // SchoolAdapterHome without per-item position stamping or a last-row margin.
                case HOME_ADAPTER_SCHOOL:

                    LinearLayoutManager llayoutManager5 = new LinearLayoutManager(context);
                    llayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager5);
                    SchoolAdapterHome s = new SchoolAdapterHome((Activity) context, homeDisplayModel.getDataSchool());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(s);
                    break;

                // The tracker layout also exposes rvCommonHome. The model's tracker list is handed
                // to TrackerAdapterHome as a horizontal strip.
                case HOME_ADAPTER_TRACKER:
                    LinearLayoutManager llayoutManager6 = new LinearLayoutManager(context);
                    llayoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager6);
                    TrackerAdapterHome t = new TrackerAdapterHome((Activity) context, homeDisplayModel.getDataTracker());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(t);
                    break;
                // Horizontal hospital strip. The model's hospital list goes to HospitalAdapterHome
                // unchanged.
                case HOME_ADAPTER_HOSPITAL:
                    LinearLayoutManager llayoutManager7 = new LinearLayoutManager(context);
                    llayoutManager7.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager7);
                    HospitalAdapterHome h = new HospitalAdapterHome((Activity) context, homeDisplayModel.getDataHospital());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(h);
                    break;


                // Each trending blog item gets this row's position before the list goes to
                // TrendingBlogAdapter.
                case HOME_ADAPTER_TRENDING_BLOG:
                    LinearLayoutManager llayoutManager2 = new LinearLayoutManager(context);
                    llayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager2);
                    for (DisplayTrendingBlogModel displayTrendingBlogModel : homeDisplayModel.getDisplayTrendingBlogModels()
                    ) {
                        displayTrendingBlogModel.setMainPosition(position);
                    }
                    TrendingBlogAdapter tradingBlogAdapter = new TrendingBlogAdapter((Activity) context, homeDisplayModel.getDisplayTrendingBlogModels());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(tradingBlogAdapter);
                    tradingBlogAdapter.notifyDataSetChanged();
                    break;
                case HOME_ADAPTER_TRENDING_VIDEO:
                    // This reuses the llayoutManager2 name declared in the blog case, because all
                    // cases of a switch share one scope. It still creates a new manager, and
                    // unlike the other strips this one scrolls vertically.
                    llayoutManager2 = new LinearLayoutManager(context);
                    llayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager2);
                    for (DisplayTrendingVideoModel displayTrendingVideoModel : homeDisplayModel.getDisplayTrendingVideoModels()
                    ) {
                        displayTrendingVideoModel.setMainPosition(position);
                    }
                    TrendingVideoAdapter tradingVideoAdapter = new TrendingVideoAdapter((Activity) context, homeDisplayModel.getDisplayTrendingVideoModels());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(tradingVideoAdapter);
                    tradingVideoAdapter.notifyDataSetChanged();
                    break;

                // Each forum item is stamped with this row's position, and the same 150 px bottom
                // margin is added when the entry is the last one.
                case HOME_ADAPTER_FORUM:
                    LinearLayoutManager llayoutManager3 = new LinearLayoutManager(context);
                    llayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager3);
                    for (DisplayForum displayForum : homeDisplayModel.getDataForum()
                    ) {
                        displayForum.setMainPosition(position);
                    }
                    ForumAdapterHome f = new ForumAdapterHome((Activity) context, homeDisplayModel.getDataForum());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(f);
                    if (homeDisplayModel.isLastView()) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ((DataObjectHolder) holder).rvCommonHome.getLayoutParams();
                        mlp.setMargins(0, 0, 0, 150);
                        ((DataObjectHolder) holder).rvCommonHome.setLayoutParams(mlp);
                    }
                    break;


                // One holder serves two looks. A double-card entry hides the RecyclerView and
                // builds two rows of tiles by hand inside a HorizontalScrollView. Any other entry
                // shows the RecyclerView strip with a VideoAdapter.
                case HOME_ADAPTER_VIDEO_LIST:

                    float[] roundedCorners = new float[]{15f, 15f, 0f, 0f}; // Top left, top right, bottom right, bottom left

                    RoundingParams roundingParams = RoundingParams.fromCornersRadii(roundedCorners[0],
                            roundedCorners[1],
                            0,
                            0);

                    if (homeDisplayModel.isDoubleCard()) {

                        ((DataObjectHolder) holder).horizontalScrollView.scrollTo(0, 0);

                        ((DataObjectHolder) holder).rvCommonHome.setVisibility(View.GONE);
                        ((DataObjectHolder) holder).horizontalParentLinLay.setVisibility(View.VISIBLE);

                        // Both rows are rebuilt from scratch on every bind. Old tiles must be
                        // removed first, or the new ones would be appended after those of the
                        // previous entry.
                        if (((DataObjectHolder) holder).firstViewLinLay.getChildCount() > 0) {
                            ((DataObjectHolder) holder).firstViewLinLay.removeAllViews();
                        }
                        if (((DataObjectHolder) holder).secondViewLinLay.getChildCount() > 0) {
                            ((DataObjectHolder) holder).secondViewLinLay.removeAllViews();
                        }

                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // The element at index 10 becomes a See all tile and every other element
                        // becomes a video tile. For example, 12 models give video tiles for
                        // indexes 0 to 9, See all at index 10 and a video tile at index 11.
                        // indexOf returns the first element equal to the model, so two equal
                        // models both get the first one's index.
                        for (VideoDataModel videoDataModel : homeDisplayModel.getDoubleCard1VideoModel()
                        ) {

                            if (10 == homeDisplayModel.getDoubleCard1VideoModel().indexOf(videoDataModel)) {
                                // Inflated with a null parent, so the root's layout_ attributes
                                // are not applied, and addView gives the tile default layout
                                // params.
                                final View newView = inflater.inflate(R.layout.adapter_video_item_see_all, null);
                                videoDataModel.setMainPosition(position);
                                LinearLayout linearLayout = newView.findViewById(R.id.seeAllParentLin);
                                // The list index is stored as the tag and parsed back when tapped.
                                // The handler then reads the model from the list at tap time
                                // instead of holding on to it.
                                linearLayout.setTag(homeDisplayModel.getDoubleCard1VideoModel().indexOf(videoDataModel));
                                linearLayout.setOnClickListener(v -> {
                                    int posValue = Integer.parseInt(v.getTag().toString());
                                    // Passes the tile's index together with the model's
                                    // isCheckChannelCategory() flag, category name and category id
                                    // to the fragment's See all callback.
                                    newHomeFragment.onDoubleCardSeeAllClick(posValue, homeDisplayModel.getDoubleCard1VideoModel().get(posValue).isCheckChannelCategory()
                                            , homeDisplayModel.getDoubleCard1VideoModel().get(posValue).getCategoryName(),
                                            homeDisplayModel.getDoubleCard1VideoModel().get(posValue).getCategoryId());
                                });

                                ((DataObjectHolder) holder).firstViewLinLay.addView(newView);
                            } else {
                                final View newView = inflater.inflate(R.layout.adapter_home_video, null);
                                RoundedImageViewTop videoImage = newView.findViewById(R.id.videoImgVw);

                                TextView durationTxt = newView.findViewById(R.id.durationTxt);
                                TextView videoTitleTxt = newView.findViewById(R.id.videoTitleTxt);


                                // DiskCacheStrategy.ALL caches both the original download and the
                                // resized result on disk. fitCenter scales the thumbnail to fit
                                // inside the view while keeping its aspect ratio.
                                RequestOptions requestOptions = new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .fitCenter();
                                Glide.with(context).load(videoDataModel.getVideoThumbnail()).apply(requestOptions).into(videoImage);

                                videoTitleTxt.setText(videoDataModel.getName());
                                durationTxt.setText(videoDataModel.getDuration());
                                videoDataModel.setMainPosition(position);
                                LinearLayout linearLayout = newView.findViewById(R.id.videoParent);
                                linearLayout.setTag(homeDisplayModel.getDoubleCard1VideoModel().indexOf(videoDataModel));
                                linearLayout.setOnClickListener(v -> {

                                    // Drops the tap if less than 2000 ms have passed since the
                                    // last accepted tap anywhere in this adapter. For example,
                                    // after a tap accepted at 10 000 ms, a tap at 11 500 ms
                                    // returns early and a tap at 12 000 ms goes through.
                                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                                        return;
                                    }
                                    mLastClickTime = SystemClock.elapsedRealtime();

                                    int posValue = Integer.parseInt(v.getTag().toString());
                                    // The numeric id becomes a String by concatenation with an
                                    // empty string. The final 0 tells the fragment that the tap
                                    // came from the first row.
                                    newHomeFragment.onDoubleCardItemClick(posValue, homeDisplayModel.getDoubleCard1VideoModel().get(posValue).getId() + "", homeDisplayModel.getDoubleCard1VideoModel().get(posValue).getMainPosition(), 0);
                                });

                                ((DataObjectHolder) holder).firstViewLinLay.addView(newView);

                                // Each tile with index below 10 sets the row container's right
                                // margin to 30 px again. The margin is on the container, not on
                                // the individual tile.
                                if (homeDisplayModel.getDoubleCard1VideoModel().indexOf(videoDataModel) < 10) {
                                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ((DataObjectHolder) holder).firstViewLinLay.getLayoutParams();
                                    mlp.setMargins(0, 0, 30, 0);
                                    ((DataObjectHolder) holder).firstViewLinLay.setLayoutParams(mlp);
                                }
                            }
                        }


                        for (VideoDataModel videoDataModel : homeDisplayModel.getDoubleCard2VideoModel()
                        ) {
                            // The second row follows the same rule: the element at index 10 is See
                            // all and every other element is a video tile.
                            if (10 == homeDisplayModel.getDoubleCard2VideoModel().indexOf(videoDataModel)) {
                                final View newView = inflater.inflate(R.layout.adapter_video_item_see_all, null);
                                LinearLayout linearLayout = newView.findViewById(R.id.seeAllParentLin);
                                linearLayout.setTag(homeDisplayModel.getDoubleCard2VideoModel().indexOf(videoDataModel));
                                videoDataModel.setMainPosition(position);
                                linearLayout.setOnClickListener(v -> {

                                    // The same shared 2000 ms check as in the first row, applied
                                    // here to the second row's See all tile.
                                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                                        return;
                                    }
                                    mLastClickTime = SystemClock.elapsedRealtime();

                                    int posValue = Integer.parseInt(v.getTag().toString());
                                    int mainPos = homeDisplayModel.getDoubleCard2VideoModel().get(posValue).getMainPosition();
                                    newHomeFragment.onDoubleCardSeeAllClick(posValue, homeDisplayModel.getDoubleCard2VideoModel().get(posValue).isCheckChannelCategory()
                                            , homeDisplayModel.getDoubleCard2VideoModel().get(posValue).getCategoryName(),
                                            homeDisplayModel.getDoubleCard2VideoModel().get(posValue).getCategoryId());
                                });

                                ((DataObjectHolder) holder).secondViewLinLay.addView(newView);
                            } else {
                                // Video tile for the second row. Title, duration and thumbnail are
                                // set exactly as in the first row.
                                final View newView = inflater.inflate(R.layout.adapter_home_video, null);
                                RoundedImageViewTop videoImage = newView.findViewById(R.id.videoImgVw);

                                LinearLayout linearLayout = newView.findViewById(R.id.videoParent);
                                TextView durationTxt = newView.findViewById(R.id.durationTxt);
                                TextView videoTitleTxt = newView.findViewById(R.id.videoTitleTxt);

                                RequestOptions requestOptions = new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .fitCenter();
                                Glide.with(context).load(videoDataModel.getVideoThumbnail()).apply(requestOptions).into(videoImage);

                                videoTitleTxt.setText(videoDataModel.getName());
                                durationTxt.setText(videoDataModel.getDuration());
                                videoDataModel.setMainPosition(position);

                                linearLayout.setTag(homeDisplayModel.getDoubleCard2VideoModel().indexOf(videoDataModel));
                                linearLayout.setOnClickListener(v -> {

                                    int posValue = Integer.parseInt(v.getTag().toString());
                                    // The final argument 1 tells the fragment that the tap came
                                    // from the second row.
                                    newHomeFragment.onDoubleCardItemClick(posValue, homeDisplayModel.getDoubleCard2VideoModel().get(posValue).getId() + "", homeDisplayModel.getDoubleCard2VideoModel().get(posValue).getMainPosition(), 1);
                                });

                                ((DataObjectHolder) holder).secondViewLinLay.addView(newView);
                                if (homeDisplayModel.getDoubleCard2VideoModel().indexOf(videoDataModel) < 10) {
                                    ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) ((DataObjectHolder) holder).secondViewLinLay.getLayoutParams();
                                    mlp1.setMargins(0, 0, 30, 0);
                                    ((DataObjectHolder) holder).secondViewLinLay.setLayoutParams(mlp1);
                                }
                            }

                        }


                    } else {

                        ((DataObjectHolder) holder).rvCommonHome.setVisibility(View.VISIBLE);
                        ((DataObjectHolder) holder).horizontalParentLinLay.setVisibility(View.GONE);

                        // Replaces the manager made at the start of this bind with another new
                        // horizontal one for the single-strip look.
                        llayoutManager = new LinearLayoutManager(context);
                        llayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager);
                        for (VideoDataModel displayVideoModel : homeDisplayModel.getVideoDataModels()
                        ) {
                            displayVideoModel.setMainPosition(position);
                        }
                        VideoAdapter v = new VideoAdapter((Activity) context, homeDisplayModel.getVideoDataModels());
                        ((DataObjectHolder) holder).rvCommonHome.setAdapter(v);
                        v.notifyDataSetChanged();
                        // A strip with fewer than 10 videos gets a 150 px bottom margin. For
                        // example, 7 videos add the margin and 10 do not.
                        if (homeDisplayModel.getVideoDataModels().size() < 10) {
                            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ((DataObjectHolder) holder).rvCommonHome.getLayoutParams();
                            mlp.setMargins(0, 0, 0, 150);
                            ((DataObjectHolder) holder).rvCommonHome.setLayoutParams(mlp);
                        }

                    }
                    break;

                // Each blog item is stamped with the row position, and the last entry gets the 150
                // px bottom margin.
                case HOME_ADAPTER_BLOG:
                    LinearLayoutManager llayoutManager4 = new LinearLayoutManager(context);
                    llayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager4);
                    for (BlogDataModel displayBlogModel : homeDisplayModel.getDisplayBlogModels()
                    ) {
                        displayBlogModel.setMainPosition(position);
                    }
                    BlogAdapter b = new BlogAdapter((Activity) context, homeDisplayModel.getDisplayBlogModels());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(b);
                    b.notifyDataSetChanged();
                    if (homeDisplayModel.isLastView()) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ((DataObjectHolder) holder).rvCommonHome.getLayoutParams();
                        mlp.setMargins(0, 0, 0, 150);
                        ((DataObjectHolder) holder).rvCommonHome.setLayoutParams(mlp);
                    }
                    break;
                case HOME_ADAPTER_REMINDER:
                    LinearLayoutManager llayoutManager8 = new LinearLayoutManager(context);
                    llayoutManager8.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager8);

                    // Each reminder is stamped with this row's position before the list goes to
                    // ReminderAdapter.
                    for (DisplayReminder displayIReminderModel : homeDisplayModel.getDataReminder()
                    ) {
                        displayIReminderModel.setMainPosition(position);
                    }

                    ReminderAdapter r = new ReminderAdapter((Activity) context, homeDisplayModel.getDataReminder());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(r);
                    r.notifyDataSetChanged();
                    break;

                case HOME_ADAPTER_VACCINATION:
                    // Writes the vaccination list to the log at error level on every bind of this
                    // row.
                    Log.e("adapter", "@@@@adapter" + homeDisplayModel.getDisplayVaccinationModels());
                    LinearLayoutManager llayoutManager9 = new LinearLayoutManager(context);
                    llayoutManager9.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(llayoutManager9);

                    // The loop variable is a vaccination model despite its name. Each one gets
                    // this row's position before the list goes to VaccinationAdapter.
                    for (DisplayVaccinationModel displayIReminderModel : homeDisplayModel.getDisplayVaccinationModels()
                    ) {
                        displayIReminderModel.setMainPosition(position);
                    }

                    VaccinationAdapter vaccinationAdapter = new VaccinationAdapter((Activity) context, homeDisplayModel.getDisplayVaccinationModels());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(vaccinationAdapter);
                    vaccinationAdapter.notifyDataSetChanged();
                    break;

                // Fills the three-slot frame from the first moment. The media list must hold at
                // least three elements, because indexes 1 and 2 are read with get, which throws on
                // a shorter list.
                case MOMENT_FRAME_2:

                    ((DataObjectHolder) holder).userNameTxt.setText(homeDisplayModel.getDisplayMoment().get(0).getCreatedByUser());
                    ((DataObjectHolder) holder).momentTimeTxt.setText(homeDisplayModel.getDisplayMoment().get(0).getMomentCalDateTime());
                    if (homeDisplayModel.getDisplayMoment().get(0).getUserImage().trim().length() > 0) {
                        glideImageUtils.setImageCircularImage(context, ((DataObjectHolder) holder).userPicImgVw, homeDisplayModel.getDisplayMoment().get(0).getUserImage()
                                , R.drawable.bitmap_ic_user_dummy);
                    } else {
                        glideImageUtils.setDefaultUserProfileImage(((DataObjectHolder) holder).userPicImgVw, R.drawable.bitmap_ic_user_dummy);
                    }

                    // The first slot gets the first media item's thumbnail and play icon. A null
                    // element leaves the slot as the recycled holder had it.
                    if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(0) != null) {

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(0).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, ((DataObjectHolder) holder).thirtyOneMomentImgVw, jUser.getCloudUrl() + homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(0).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 15, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(((DataObjectHolder) holder).thirtyOneMomentImgVw, R.drawable.ic_no_image_available_moment);
                        }

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(0).isVideo()) {
                            ((DataObjectHolder) holder).thirtyOneVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            ((DataObjectHolder) holder).thirtyOneVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    // 2nd image
                    if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(1) != null) {

                        // The second slot uses the second media item, and its play icon follows
                        // that item's isVideo flag.
                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(1).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, ((DataObjectHolder) holder).thirtyTwoMomentImgVw, jUser.getCloudUrl() + homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(1).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 15, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(((DataObjectHolder) holder).thirtyTwoMomentImgVw, R.drawable.ic_no_image_available_moment);
                        }

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(1).isVideo()) {
                            ((DataObjectHolder) holder).thirtyTwoVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            ((DataObjectHolder) holder).thirtyTwoVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    // 3rd image
                    if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(2) != null) {

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(2).getThumbnailPath().trim().length() > 0) {
                            // The third slot gets its thumbnail here, while its play icon also
                            // depends on the image count below.
                            glideImageUtils.setImageRoundedCornerImage(context, ((DataObjectHolder) holder).thirtyThreeMomentImgVw, jUser.getCloudUrl() + homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(2).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(((DataObjectHolder) holder).thirtyThreeMomentImgVw, R.drawable.ic_no_image_available_moment);
                        }

                        // video icon is shown below only when no image count overlays it
                        if (!homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(2).isVideo()) {
                            ((DataObjectHolder) holder).thirtyThreeVideoIconImg.setVisibility(View.GONE);
                        }
                    }

                    // image count
                    if (!TextUtils.isEmpty(homeDisplayModel.getDisplayMoment().get(0).returnImageCount(3))) {
                        ((DataObjectHolder) holder).thirdImageCountTxt.setText(homeDisplayModel.getDisplayMoment().get(0).returnImageCount(3));
                        ((DataObjectHolder) holder).thirdImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        ((DataObjectHolder) holder).thirdImageCountTxt.setVisibility(View.GONE);
                        // Example with the third item a video: if returnImageCount(3) gives text,
                        // the count is shown and this branch does not run; if it gives empty text,
                        // the count is hidden and the play icon is shown.
                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(2).isVideo()) {
                            ((DataObjectHolder) holder).thirtyThreeVideoIconImg.setVisibility(View.VISIBLE);
                        }
                    }

                    // comment count
                    if (!TextUtils.isEmpty(homeDisplayModel.getDisplayMoment().get(0).returnCommentCount())) {
                        ((DataObjectHolder) holder).thirdCommentCountTxt.setText(homeDisplayModel.getDisplayMoment().get(0).returnCommentCount());
                        ((DataObjectHolder) holder).thirdCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        ((DataObjectHolder) holder).thirdCommentCountTxt.setVisibility(View.GONE);

                    }

                    // like count
                    if (!TextUtils.isEmpty(homeDisplayModel.getDisplayMoment().get(0).returnLikeCount())) {
                        ((DataObjectHolder) holder).thirdLikeCountTxt.setText(homeDisplayModel.getDisplayMoment().get(0).returnLikeCount());
                        ((DataObjectHolder) holder).thirdLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        ((DataObjectHolder) holder).thirdLikeCountTxt.setVisibility(View.GONE);

                    }

                    // title
                    if (!TextUtils.isEmpty(homeDisplayModel.getDisplayMoment().get(0).getTitle())) {
                        ((DataObjectHolder) holder).thirdTitleTxt.setText(homeDisplayModel.getDisplayMoment().get(0).getTitle());
                        ((DataObjectHolder) holder).thirdTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        ((DataObjectHolder) holder).thirdTitleTxt.setVisibility(View.GONE);

                    }


                    // Favourite state picks the filled or the empty heart. The icon is then
                    // re-enabled, undoing the lock its click handler set.
                    if (homeDisplayModel.getDisplayMoment().get(0).isFavourite()) {
                        ((DataObjectHolder) holder).thirdLikeImg.setImageBitmap(null);
                        ((DataObjectHolder) holder).thirdLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                    } else {
                        ((DataObjectHolder) holder).thirdLikeImg.setImageBitmap(null);
                        ((DataObjectHolder) holder).thirdLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                    }
                    ((DataObjectHolder) holder).thirdLikeImg.setClickable(true);

                    break;

                // The seven-slot frame needs at least one moment and at least seven media
                // elements, indexes 0 to 6, each read with get.
                case MOMENT_FRAME_3:

                    ((DataObjectHolder) holder).userNameTxt.setText(homeDisplayModel.getDisplayMoment().get(0).getCreatedByUser());
                    ((DataObjectHolder) holder).momentTimeTxt.setText(homeDisplayModel.getDisplayMoment().get(0).getMomentCalDateTime());
                    if (homeDisplayModel.getDisplayMoment().get(0).getUserImage().trim().length() > 0) {
                        glideImageUtils.setImageCircularImage(context, ((DataObjectHolder) holder).userPicImgVw, homeDisplayModel.getDisplayMoment().get(0).getUserImage()
                                , R.drawable.bitmap_ic_user_dummy);
                    } else {
                        glideImageUtils.setDefaultUserProfileImage(((DataObjectHolder) holder).userPicImgVw, R.drawable.bitmap_ic_user_dummy);
                    }

                    // The border is set on the adapter-wide side rounding params, not on this
                    // holder's views, so every later user of those params sees it.
                    roundingParamsRightSide.setBorder(overlayColor, 1f);
                    roundingParamsLeftSide.setBorder(overlayColor, 1f);

                    // For each slot, the play icon follows isVideo, and the thumbnail or the
                    // placeholder follows whether the trimmed path is empty.
                    if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(0) != null) {
                        // video
                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(0).isVideo()) {
                            ((DataObjectHolder) holder).seventyOneVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            ((DataObjectHolder) holder).seventyOneVideoIconImg.setVisibility(View.GONE);
                        }

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(0).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, ((DataObjectHolder) holder).momentSeventyOneImgVw, jUser.getCloudUrl() + homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(0).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 15, 15, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(((DataObjectHolder) holder).momentSeventyOneImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }

                    if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(1) != null) {

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(1).isVideo()) {
                            ((DataObjectHolder) holder).seventyTwoVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            ((DataObjectHolder) holder).seventyTwoVideoIconImg.setVisibility(View.GONE);
                        }

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(1).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, ((DataObjectHolder) holder).momentSeventyTwoImgVw, jUser.getCloudUrl() + homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(1).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 15, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(((DataObjectHolder) holder).momentSeventyTwoImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }


                    if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(2) != null) {

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(2).isVideo()) {
                            ((DataObjectHolder) holder).seventyThreeVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            ((DataObjectHolder) holder).seventyThreeVideoIconImg.setVisibility(View.GONE);
                        }

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(2).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, ((DataObjectHolder) holder).momentSeventyThreeImgVw, jUser.getCloudUrl() + homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(2).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 15, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(((DataObjectHolder) holder).momentSeventyThreeImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }

                    // Slots four to six repeat the same steps with all four numbers set to 0.
                    if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(3) != null) {

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(3).isVideo()) {
                            ((DataObjectHolder) holder).seventyFourVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            ((DataObjectHolder) holder).seventyFourVideoIconImg.setVisibility(View.GONE);
                        }

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(3).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, ((DataObjectHolder) holder).momentSeventyFourImgVw, jUser.getCloudUrl() + homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(3).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(((DataObjectHolder) holder).momentSeventyFourImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }

                    if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(4) != null) {

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(4).isVideo()) {
                            ((DataObjectHolder) holder).seventyFiveVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            ((DataObjectHolder) holder).seventyFiveVideoIconImg.setVisibility(View.GONE);
                        }

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(4).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, ((DataObjectHolder) holder).momentSeventyFiveImgVw, jUser.getCloudUrl() + homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(4).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(((DataObjectHolder) holder).momentSeventyFiveImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }

                    if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(5) != null) {

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(5).isVideo()) {
                            ((DataObjectHolder) holder).seventySixVideoIconImg.setVisibility(View.VISIBLE);
                        } else {
                            ((DataObjectHolder) holder).seventySixVideoIconImg.setVisibility(View.GONE);
                        }

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(5).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, ((DataObjectHolder) holder).momentSeventySixImgVw, jUser.getCloudUrl() + homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(5).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(((DataObjectHolder) holder).momentSeventySixImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }


                    // The seventh slot's play icon, like the third frame's last slot, also depends
                    // on whether the image count text is shown.
                    if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(6) != null) {

                        // video icon is shown below only when no image count overlays it
                        if (!homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(6).isVideo()) {
                            ((DataObjectHolder) holder).seventySevenVideoIconImg.setVisibility(View.GONE);
                        }

                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(6).getThumbnailPath().trim().length() > 0) {
                            glideImageUtils.setImageRoundedCornerImage(context, ((DataObjectHolder) holder).momentSeventySevenImgVw, jUser.getCloudUrl() + homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(6).getThumbnailPath(),
                                    R.drawable.ic_no_image_available_moment, 0, 0, 0, 0);
                        } else {
                            glideImageUtils.setDefaultImage(((DataObjectHolder) holder).momentSeventySevenImgVw, R.drawable.ic_no_image_available_moment);
                        }
                    }

                    // image count
                    if (!TextUtils.isEmpty(homeDisplayModel.getDisplayMoment().get(0).returnImageCount(7))) {
                        ((DataObjectHolder) holder).sevenImageCountTxt.setText(homeDisplayModel.getDisplayMoment().get(0).returnImageCount(7));
                        ((DataObjectHolder) holder).sevenImageCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        ((DataObjectHolder) holder).sevenImageCountTxt.setVisibility(View.GONE);

                        // Example: if the seventh item is a video and returnImageCount(7) is
                        // empty, the count is hidden and the play icon appears. If the count has
                        // text, the icon is not changed here.
                        if (homeDisplayModel.getDisplayMoment().get(0).getMediaArrayList().get(6).isVideo()) {
                            ((DataObjectHolder) holder).seventySevenVideoIconImg.setVisibility(View.VISIBLE);
                        }
                    }

                    // comment count
                    if (!TextUtils.isEmpty(homeDisplayModel.getDisplayMoment().get(0).returnCommentCount())) {
                        ((DataObjectHolder) holder).sevenCommentCountTxt.setText(homeDisplayModel.getDisplayMoment().get(0).returnCommentCount());
                        ((DataObjectHolder) holder).sevenCommentCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        ((DataObjectHolder) holder).sevenCommentCountTxt.setVisibility(View.GONE);

                    }

                    // like count
                    if (!TextUtils.isEmpty(homeDisplayModel.getDisplayMoment().get(0).returnLikeCount())) {
                        ((DataObjectHolder) holder).sevenLikeCountTxt.setText(homeDisplayModel.getDisplayMoment().get(0).returnLikeCount());
                        ((DataObjectHolder) holder).sevenLikeCountTxt.setVisibility(View.VISIBLE);
                    } else {
                        ((DataObjectHolder) holder).sevenLikeCountTxt.setVisibility(View.GONE);

                    }

                    // title
                    if (!TextUtils.isEmpty(homeDisplayModel.getDisplayMoment().get(0).getTitle())) {
                        ((DataObjectHolder) holder).sevenTitleTxt.setText(homeDisplayModel.getDisplayMoment().get(0).getTitle());
                        ((DataObjectHolder) holder).sevenTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        ((DataObjectHolder) holder).sevenTitleTxt.setVisibility(View.GONE);

                    }

                    // Heart icon from isFavourite(). The icon is made clickable again for the next
                    // like tap.
                    if (homeDisplayModel.getDisplayMoment().get(0).isFavourite()) {
                        ((DataObjectHolder) holder).sevenLikeImg.setImageBitmap(null);
                        ((DataObjectHolder) holder).sevenLikeImg.setImageResource(R.drawable.favorites_selected_icon);
                    } else {
                        ((DataObjectHolder) holder).sevenLikeImg.setImageBitmap(null);
                        ((DataObjectHolder) holder).sevenLikeImg.setImageResource(R.drawable.ic_favorites_unselected_icon);
                    }
                    ((DataObjectHolder) holder).sevenLikeImg.setClickable(true);

                    break;
            }
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Counts null loading entries too, so five models followed by one null give 6.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * A TabLayout's first child is the strip that holds one view per tab. Each tab view gets a 40
     * px right margin and a layout request, and the cast needs every tab view's params to be
     * MarginLayoutParams.
     */
    private void setViewPagertabmargin(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            View vgTab = vg.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vgTab.getLayoutParams();
            layoutParams.setMargins(0, 0, 40, 0);
            vgTab.requestLayout();
        }
    }

    /**
     * One holder class for every content type. The constructor looks up only the ids of its
     * viewType, so the fields of other types stay null, and a bind must touch only what its type
     * looked up. Moment listeners are attached once here and find their row through
     * getAdapterPosition() at tap time, so they follow the row if it moves.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {

        View view;
        /**
         * The child strip for list-type sections. It stays null for the banner, tip and moment
         * types.
         */
        RecyclerView rvCommonHome;

        // double card video
        LinearLayout firstViewLinLay, secondViewLinLay;
        /**
         * Scroll container of the two hand-built video rows. Binding resets it to the start.
         */
        HorizontalScrollView horizontalScrollView;
        /**
         * Parent of both hand-built rows, which binding shows or hides as a unit against
         * rvCommonHome.
         */
        LinearLayout horizontalParentLinLay;

        //ECommerceTitleTxt
        TextView eCommerceTitleTxt;

        //7
        LinearLayout sevenBgParentLinLay;
        /**
         * Shared by all three moment frames: each frame type looks up these same three ids in its
         * own layout.
         */
        ImageView userPicImgVw;
        TextView userNameTxt, momentTimeTxt;

        ImageView momentSeventyOneImgVw, momentSeventyTwoImgVw, momentSeventyThreeImgVw, momentSeventyFourImgVw, momentSeventyFiveImgVw, momentSeventySixImgVw, momentSeventySevenImgVw;

        TextView sevenTitleTxt, sevenImageCountTxt;
        LinearLayout sevenImageParentLinLay;
        ImageView sevenLikeImg, sevenCommentImg;
        TextView sevenLikeCountTxt, sevenCommentCountTxt;


        //play video icon
        ImageView seventyOneVideoIconImg, seventyTwoVideoIconImg, seventyThreeVideoIconImg, seventyFourVideoIconImg, seventyFiveVideoIconImg, seventySixVideoIconImg, seventySevenVideoIconImg;
        //3
        LinearLayout thirdBgParentLinLay;
        ImageView thirtyOneMomentImgVw, thirtyTwoMomentImgVw, thirtyThreeMomentImgVw;

        TextView thirdTitleTxt, thirdImageCountTxt;
        LinearLayout thirdImageParentLinLay;
        ImageView thirdLikeImg, thirdCommentImg;
        TextView thirdLikeCountTxt, thirdCommentCountTxt;

        //play video icon
        ImageView thirtyThreeVideoIconImg, thirtyOneVideoIconImg, thirtyTwoVideoIconImg;

        // first moment view holder
        LinearLayout firstMomentParentBgLinLay;
        RelativeLayout firstImageParentRelLay;
        TextView firstTitleTxt;

        //image view
        ImageView firstMomentImgVw;

        //image count
        TextView firstImageCountTxt, firstLikeCountTxt, firstCommentCountTxt;

        //image like or comment
        ImageView firstCommentImg, firstLikeImg;
        ImageView firstVideoIconImg;

        // tip of the day
        TextView tvDescription;

        // banner on home page
        RecyclerView rvEcommBannerCategory;
        ViewPager viewPager;
        TabLayout tabLayout;

        /**
         * Runs once per created holder, so the findViewById calls and listener setup are not
         * repeated on each bind.
         */
        public DataObjectHolder(View view, int viewType) {
            super(view);
            this.view = view;
            switch (viewType) {
                case HOME_MAIN_BANNER:
                    rvEcommBannerCategory = view.findViewById(R.id.rvEcommBannerCategory);

                    viewPager = view.findViewById(R.id.viewPager);
                    tabLayout = view.findViewById(R.id.tabLayout);

                    break;
                case HOME_ADAPTER_ECOMMERCE_1:
                    eCommerceTitleTxt = view.findViewById(R.id.eCommerceTitleTxt);
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    break;
                case HOME_ADAPTER_ECOMMERCE_2:
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    break;
                case HOME_ADAPTER_ECOMMERCE_3:
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    break;
                case HOME_ADAPTER_SCHOOL:
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    break;
                case HOME_ADAPTER_HOSPITAL:
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    break;
                case HOME_ADAPTER_FORUM:
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    break;

                case HOME_ADAPTER_TRENDING_BLOG:
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    break;

                case HOME_ADAPTER_TRENDING_VIDEO:
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    break;

                case HOME_ADAPTER_VIDEO_LIST:
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    firstViewLinLay = view.findViewById(R.id.firstViewLinLay);
                    secondViewLinLay = view.findViewById(R.id.secondViewLinLay);
                    horizontalScrollView = view.findViewById(R.id.horizontalScrollView);

                    horizontalParentLinLay = view.findViewById(R.id.horizontalParentLinLay);
                    break;

                case HOME_ADAPTER_TRACKER:
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    break;
                case HOME_TIPS_OF_DAY:
                    tvDescription = view.findViewById(R.id.tvDescription);
                    break;
                case HOME_ADAPTER_REMINDER:
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    break;

                case HOME_ADAPTER_BLOG:
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    break;

                case HOME_ADAPTER_VACCINATION:
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    break;
            case MOMENT_FRAME_1:

                firstMomentParentBgLinLay = view.findViewById(R.id.firstMomentParentBgLinLay);
                // The frame background is set in code on the outer layout of each moment type.
                firstMomentParentBgLinLay.setBackgroundResource(R.drawable.custom_home_moment_frame);

                userPicImgVw = view.findViewById(R.id.userPicImgVw);
                userNameTxt = view.findViewById(R.id.userNameTxt);
                momentTimeTxt = view.findViewById(R.id.momentTimeTxt);

                // image view
                firstImageParentRelLay = view.findViewById(R.id.firstImageParentRelLay);

                firstTitleTxt = view.findViewById(R.id.firstTitleTxt);
                firstMomentImgVw = view.findViewById(R.id.firstMomentImgVw);

                // image count txt
                firstImageCountTxt = view.findViewById(R.id.firstImageCountTxt);
                firstLikeCountTxt = view.findViewById(R.id.firstLikeCountTxt);
                firstCommentCountTxt = view.findViewById(R.id.firstCommentCountTxt);

                //image like or comment img
                firstCommentImg = view.findViewById(R.id.firstCommentImg);
                firstLikeImg = view.findViewById(R.id.firstLikeImg);

                //play video icon
                firstVideoIconImg = view.findViewById(R.id.firstVideoIconImg);

                //click listener
                firstImageParentRelLay.setOnClickListener(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View v) {
                                                                  // Shares mLastClickTime with every other debounced
                                                                  // handler, so a recent tap on any row blocks this
                                                                  // one.
                                                                  if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                                                                      return;
                                                                  }
                                                                  mLastClickTime = SystemClock.elapsedRealtime();
                                                                  // getAdapterPosition() is read at the moment of the
                                                                  // tap. It can be RecyclerView.NO_POSITION, -1, while
                                                                  // an update is pending, and that value is passed on
                                                                  // unchanged.
                                                                  newHomeFragment.onMomentItemClick(getAdapterPosition());
                                                              }

                                                          }
                );

                firstCommentImg.setOnClickListener(v -> {

                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Forwards the row's adapter position to the fragment's comment callback.
                    newHomeFragment.onMomentCommentClick(getAdapterPosition());
                });

                firstLikeImg.setOnClickListener(v -> {

                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // The like icon is disabled until the next bind of this holder re-enables it,
                    // which blocks repeat likes while the request runs.
                    firstLikeImg.setClickable(false);
                    // The fragment receives the adapter position, and data.get of that position
                    // gives the moment entry.
                    newHomeFragment.onMomentLikeClick(getAdapterPosition());
                });
                break;

            case MOMENT_FRAME_2:

                thirdBgParentLinLay = view.findViewById(R.id.thirdBgParentLinLay);
                thirdBgParentLinLay.setBackgroundResource(R.drawable.custom_home_moment_frame);

                userPicImgVw = view.findViewById(R.id.userPicImgVw);
                userNameTxt = view.findViewById(R.id.userNameTxt);
                momentTimeTxt = view.findViewById(R.id.momentTimeTxt);

                // image view
                thirtyOneMomentImgVw = view.findViewById(R.id.thirtyOneMomentImgVw);
                thirtyTwoMomentImgVw = view.findViewById(R.id.thirtyTwoMomentImgVw);
                thirtyThreeMomentImgVw = view.findViewById(R.id.thirtyThreeMomentImgVw);

                thirdTitleTxt = view.findViewById(R.id.thirdTitleTxt);

                // image count txt
                thirdImageCountTxt = view.findViewById(R.id.thirdImageCountTxt);
                thirdImageParentLinLay = view.findViewById(R.id.thirdImageParentLinLay);

                //image like or comment img
                thirdLikeImg = view.findViewById(R.id.thirdLikeImg);
                thirdCommentImg = view.findViewById(R.id.thirdCommentImg);

                //like or comment count txt
                thirdLikeCountTxt = view.findViewById(R.id.thirdLikeCountTxt);
                thirdCommentCountTxt = view.findViewById(R.id.thirdCommentCountTxt);

                //play video icon
                thirtyThreeVideoIconImg = view.findViewById(R.id.thirtyThreeVideoIconImg);
                thirtyOneVideoIconImg = view.findViewById(R.id.thirtyOneVideoIconImg);
                thirtyTwoVideoIconImg = view.findViewById(R.id.thirtyTwoVideoIconImg);

                //click Listener
                thirdImageParentLinLay.setOnClickListener(v -> {

                    // Same shared 2000 ms check, here for a tap on the three-image area.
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

                    // Locks the like icon until the next bind, as the single-image frame does.
                    thirdLikeImg.setClickable(false);
                    newHomeFragment.onMomentLikeClick(getAdapterPosition());
                });

                thirdCommentImg.setOnClickListener(v -> {

                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Forwards to the same comment callback as the single-image frame, with this
                    // holder's adapter position.
                    newHomeFragment.onMomentCommentClick(getAdapterPosition());
                });


                break;

            case MOMENT_FRAME_3:

                sevenBgParentLinLay = view.findViewById(R.id.sevenBgParentLinLay);
                sevenBgParentLinLay.setBackgroundResource(R.drawable.custom_home_moment_frame);

                userPicImgVw = view.findViewById(R.id.userPicImgVw);
                userNameTxt = view.findViewById(R.id.userNameTxt);
                momentTimeTxt = view.findViewById(R.id.momentTimeTxt);

                momentSeventyOneImgVw = view.findViewById(R.id.momentSeventyOneImgVw);
                momentSeventyTwoImgVw = view.findViewById(R.id.momentSeventyTwoImgVw);
                momentSeventyThreeImgVw = view.findViewById(R.id.momentSeventyThreeImgVw);
                momentSeventyFourImgVw = view.findViewById(R.id.momentSeventyFourImgVw);
                momentSeventyFiveImgVw = view.findViewById(R.id.momentSeventyFiveImgVw);
                momentSeventySixImgVw = view.findViewById(R.id.momentSeventySixImgVw);
                momentSeventySevenImgVw = view.findViewById(R.id.momentSeventySevenImgVw);

                sevenTitleTxt = view.findViewById(R.id.sevenTitleTxt);

                // image count txt
                sevenImageCountTxt = view.findViewById(R.id.sevenImageCountTxt);
                sevenImageParentLinLay = view.findViewById(R.id.sevenImageParentLinLay);

                //image like or comment img
                sevenLikeImg = view.findViewById(R.id.sevenLikeImg);
                sevenCommentImg = view.findViewById(R.id.sevenCommentImg);

                //like or comment count txt
                sevenLikeCountTxt = view.findViewById(R.id.sevenLikeCountTxt);
                sevenCommentCountTxt = view.findViewById(R.id.sevenCommentCountTxt);

                //play video icon
                seventyOneVideoIconImg = view.findViewById(R.id.seventyOneVideoIconImg);
                seventyTwoVideoIconImg = view.findViewById(R.id.seventyTwoVideoIconImg);
                seventyThreeVideoIconImg = view.findViewById(R.id.seventyThreeVideoIconImg);
                seventyFourVideoIconImg = view.findViewById(R.id.seventyFourVideoIconImg);
                seventyFiveVideoIconImg = view.findViewById(R.id.seventyFiveVideoIconImg);
                seventySixVideoIconImg = view.findViewById(R.id.seventySixVideoIconImg);
                seventySevenVideoIconImg = view.findViewById(R.id.seventySevenVideoIconImg);

                //click Listeners
                sevenImageParentLinLay.setOnClickListener(v -> {

                    // Same shared 2000 ms check, here for the seven-image area.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    newHomeFragment.onMomentItemClick(getAdapterPosition());
                });

                sevenLikeImg.setOnClickListener(v -> {
                    // Disables the icon and forwards at once. This handler neither reads nor
                    // updates mLastClickTime.
                    sevenLikeImg.setClickable(false);
                    newHomeFragment.onMomentLikeClick(getAdapterPosition());
                });

                sevenCommentImg.setOnClickListener(v -> {

                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Comment taps on the seven-image frame go through the shared debounce before
                    // reaching the fragment.
                    newHomeFragment.onMomentCommentClick(getAdapterPosition());
                });


                break;

        }
    }

    }


    /* progress loader */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up from the progress layout. It is set indeterminate at bind because the row
         * shows no real progress amount.
         */
        ProgressBar progressBar;
        View view;

        /**
         * Package-private constructor, called only from onCreateViewHolder's PROGRESS_VIEW case.
         */
        ProgressViewHolder(View v) {
            super(v);
            view = v;
            progressBar = view.findViewById(R.id.progressBar);
        }
    }


    /* listener */
    public interface OnDoubleCardClickListener {

        /**
         * In the calls made here, pos is the tile's list index, id is the model id as text,
         * mainPos is the row position stamped on the model, and postionOfCard is 0 for the first
         * row and 1 for the second.
         */
        void onDoubleCardItemClick(int pos, String id, int mainPos, int postionOfCard);

        /**
         * Here pos is always 10, the See all tile's index. isSeeAll carries the model's
         * isCheckChannelCategory() value.
         */
        void onDoubleCardSeeAllClick(int pos, boolean isSeeAll, String categoryName, String categoryNameId);
    }

    public interface OnMomentItemClickListener {

        /**
         * pos is the holder's adapter position in the parent list, or -1 when none is available.
         */
        void onMomentItemClick(int pos);

        /**
         * Receives the same adapter position as onMomentItemClick, read at tap time.
         */
        void onMomentCommentClick(int pos);

        /**
         * Called after the tapped heart has been made unclickable. The next bind of the row makes
         * it clickable again.
         */
        void onMomentLikeClick(int pos);

    }


}
