/*
 * Builds the home feed as one RecyclerView whose rows are sections, each chosen by the integer
 * type stored on a NewHomeDisplayModel. getItemViewType hands that type to onCreateViewHolder,
 * which inflates the matching layout. The DataObjectHolder constructor looks up that layout's
 * views and wires its click listeners for the same type. onBindViewHolder then fills the views,
 * usually by building a fresh nested adapter over the section's own list. Clicks go to the
 * NewHomeFragments instance held in a static field, along with the row's adapter position. Nested
 * items are stamped with their row index through setMainPosition before being handed to their
 * adapters.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragments;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.featureadapter.FeatureHomeAdapters;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.BrandAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.ForumAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.HomeExpertSuggestionAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.HomeExpertSuggestionTagAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.HomeShoppingCategoryAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.HomeShoppingOurPartnerAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.MomentAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.OfferForYouAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.RecordsAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.SlidingBannerHomeAdapters;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.VideoAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayBrandModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayExpertSuggestionTag;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayMomentModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayOfferModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoBlogExpertSuggestion;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.FeatureDisplayModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.ForumDisplayModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.NewHomeDisplayModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.ReminderDisplayModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Untyped RecyclerView.Adapter, so every method works with the base ViewHolder and casts to
 * DataObjectHolder. The type numbers in onCreateViewHolder, the holder constructor and
 * onBindViewHolder have to agree. Holder fields that a type's constructor case does not look up
 * stay null.
 */
public class HomeParentAdapters extends RecyclerView.Adapter {
    /**
     * Log tag used only when the banner row logs how many banners it copied.
     */
    private String TAG = "dHomeParentAdapters";

    /**
     * The caller's list is stored by reference, not copied. Changes the caller makes to it are
     * seen here once the adapter is notified, and bind code writes row positions back into the
     * nested models it holds.
     */
    private List<NewHomeDisplayModel> data;
    private Context context;
    /**
     * Static, so each new adapter replaces it for all holders of every instance. Listeners read it
     * when a click happens, not when the holder is created, so clicks go to whichever fragment was
     * passed to the newest adapter.
     */
    public static NewHomeFragments newHomeFragments;

    private int lastVisibleItem;
    private int totalItemCount;
    private int visibleThreshold = 5;
    /**
     * currentCount is the step counter for autoPlay. The page it shows is derived as currentCount
     * modulo the banner count, so the counter can grow without bound while the page index wraps.
     */
    int currentCount, pageIndex = 0;
    /**
     * Time of the last accepted quiz click, measured on the elapsedRealtime clock. It lives on the
     * adapter, so one quiz tap blocks taps on every quiz row for two seconds.
     */
    private long mLastClickTime = 0;
    /**
     * User singleton read during binding: it supplies the feature view-more flag, the cloud URL
     * prefix for images, the device width and the profile status.
     */
    private JUser jUser;

    /**
     * The context is later cast to Activity in many bind cases, so callers must pass an Activity.
     * The fragment argument overwrites the static newHomeFragments shared by all instances.
     */
    public HomeParentAdapters(Context context, List<NewHomeDisplayModel> data, NewHomeFragments onFrameItemClickListener) {
        this.context = context;
        this.data = data;
        HomeParentAdapters.newHomeFragments = onFrameItemClickListener;
        jUser = JUser.getInstance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each case pairs a view type with a layout. Types 14 and 24 inflate the same layout and
        // differ only in which views their holder cases look up and how they are bound.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View bannerView = LayoutInflater.from(context).inflate(R.layout.adapter_banner_home, parent, false);
                holder = new DataObjectHolder(bannerView, viewType);
                break;
            case 14:
                View videoView14 = LayoutInflater.from(context).inflate(R.layout.adapter_item_video_recycler_view, parent, false);
                holder = new DataObjectHolder(videoView14, viewType);
                break;
            case 18:
                View recordView = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main_tracker, parent, false);
                holder = new DataObjectHolder(recordView, viewType);
                break;
            // The add-relative row has no bind case. Its only behaviour is the invite button
            // listener set up in the holder constructor.
            case 19:
                View addRelativeView = LayoutInflater.from(context).inflate(R.layout.adapter_item_add_relative, parent, false);
                holder = new DataObjectHolder(addRelativeView, viewType);
                break;
            case 20:
                View quizView = LayoutInflater.from(context).inflate(R.layout.adapter_item_quiz, parent, false);
                holder = new DataObjectHolder(quizView, viewType);
                break;
            // The create-reminder row is static content. onBindViewHolder does nothing for it, and
            // both of its click targets are wired in the holder.
            case 21:
                View createReminder = LayoutInflater.from(context).inflate(R.layout.adapter_item_create_reminder, parent, false);
                holder = new DataObjectHolder(createReminder, viewType);
                break;
            case 22:
                View askQuestionView = LayoutInflater.from(context).inflate(R.layout.adapter_ask_question, parent, false);
                holder = new DataObjectHolder(askQuestionView, viewType);
                break;
            // The share-app row has no bind case at all. It only reacts to the rlShare click set
            // up in the holder.
            case 23:
                View shareAppView = LayoutInflater.from(context).inflate(R.layout.adapter_item_share_app, parent, false);
                holder = new DataObjectHolder(shareAppView, viewType);
                break;
            case 24:
                View videoView = LayoutInflater.from(context).inflate(R.layout.adapter_item_video_recycler_view, parent, false);
                holder = new DataObjectHolder(videoView, viewType);
                break;
            // The moment layout also holds a see-all link that is wired in the holder. The grid of
            // moments is filled during binding.
            case 25:
                View momentView = LayoutInflater.from(context).inflate(R.layout.adapter_item_moment_recycler_view, parent, false);
                holder = new DataObjectHolder(momentView, viewType);
                break;
            case 27:
                View offerView = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_offer_for_you, parent, false);
                holder = new DataObjectHolder(offerView, viewType);
                break;
            // The reminder layout only needs rvCommonHome. Its items come from a
            // HomeReminderAdapter built at bind time.
            case 28:
                View reminderView = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_reminder, parent, false);
                holder = new DataObjectHolder(reminderView, viewType);
                break;
            case 29:
                View kidCoinsView = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_kidcoins_home, parent, false);
                holder = new DataObjectHolder(kidCoinsView, viewType);
                break;
            case 30:
                View loyaltyKidCoinsView = LayoutInflater.from(context).inflate(R.layout.adapter_item_loyalty_kids_coin_home, parent, false);
                holder = new DataObjectHolder(loyaltyKidCoinsView, viewType);
                break;
            case 31:
                View brandView = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_brand, parent, false);
                holder = new DataObjectHolder(brandView, viewType);
                break;
            case 32:
                View expertSuggestionView = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_expert_suggestion, parent, false);
                holder = new DataObjectHolder(expertSuggestionView, viewType);
                break;
        }
        return holder;
    }

    /**
     * Runs on every bind and recycle. Each case rebuilds its layout managers and nested adapters
     * from the current model, so a reused holder shows the new row's data instead of keeping the
     * old adapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The instanceof check guards the casts below. It passes for every holder this adapter
        // creates, since onCreateViewHolder only builds DataObjectHolder.
        if (holder instanceof DataObjectHolder) {
            NewHomeDisplayModel newHomeDisplayModel = data.get(position);
            // A new LinearLayoutManager is made on every bind and defaults to vertical. The cases
            // that attach it set its orientation first, and a RecyclerView cannot share one
            // manager with another list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);

            // This is the same value getItemViewType returned for the position. That keeps the
            // case here in line with the views the holder constructor looked up.
            switch (data.get(position).getType()) {
                case 0:
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    // Banners are handled only when the list is non-null and non-empty. Without
                    // them the pager gets no adapter and rlFrame keeps its layout visibility.
                    if (newHomeDisplayModel.getBanner() != null && newHomeDisplayModel.getBanner().size() > 0) {
                        // A raw ArrayList copy, so the pager adapter works on its own list rather
                        // than the model's.
                        ArrayList list = new ArrayList();
                        list.addAll(newHomeDisplayModel.getBanner());
                        Utils.PnBLog(TAG, " bannerArrayList " + list.size());
                        if (list.size() > 0) {
                            ((DataObjectHolder) holder).rlFrame.setVisibility(View.VISIBLE);
                        }
                        // The cast requires the adapter's context to be an Activity, or it throws
                        // ClassCastException.
                        final SlidingBannerHomeAdapters pagerAdapter = new SlidingBannerHomeAdapters((Activity) context, list);
                        ((DataObjectHolder) holder).viewPager.setAdapter(pagerAdapter);
                        ((DataObjectHolder) holder).tabLayout.setupWithViewPager(((DataObjectHolder) holder).viewPager, true);

                        // A static flag on NewHomeFragments. It is cleared before scheduling, so
                        // only the first banner bind after it is set posts the delayed move to
                        // page 1. Later rebinds skip it until something sets the flag true again.
                        if (NewHomeFragments.isFirstScroll) {
                            NewHomeFragments.isFirstScroll = false;
                            // A plain Handler binds to the current thread's looper, which is the
                            // main thread during binding. The runnable keeps a reference to this
                            // holder, and 4000 ms later it moves whatever pager that holder then
                            // shows.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((DataObjectHolder) holder).viewPager.setCurrentItem(1);
                                }
                            }, 4000);
                        }
                        ((DataObjectHolder) holder).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Here position is the newly selected page, which shadows the bind
                                // position. When the last banner is selected, the pager is sent
                                // back to page 0 after 3000 ms. With 4 banners, selecting page 3
                                // schedules the jump to page 0.
                                if (position == newHomeDisplayModel.getBanner().size() - 1) {
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((DataObjectHolder) holder).viewPager.setCurrentItem(0);
                                        }
                                    }, 3000);
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                            }
                        });
                    }
                    // The feature grid is shown only when features exist. Otherwise llFeature
                    // keeps its layout visibility and the grid is left untouched.
                    if (newHomeDisplayModel.getFeatures() != null && newHomeDisplayModel.getFeatures().size() > 0) {
                        ((DataObjectHolder) holder).llFeature.setVisibility(View.VISIBLE);

                        // Four columns, so the collapsed list of at most 7 features plus one
                        // toggle cell fills at most two rows.
                        GridLayoutManager gridLayoutManagerCategory = new GridLayoutManager((Activity) context, 4);
                        ((DataObjectHolder) holder).rvEcommBannerCategory.setLayoutManager(gridLayoutManagerCategory);

                        ArrayList<FeatureDisplayModel> Categoryarrlist = new ArrayList();
                        // isViewMore on the user singleton decides whether the grid is collapsed
                        // or expanded, so the choice applies to every bind of this row.
                        if (jUser.isViewMore() == false) {
                            // Collapsed: show at most the first 7 features, then a "View More" entry
                            for (int i = 0; i < Math.min(7, newHomeDisplayModel.getFeatures().size()); i++) {
                                // Each feature is copied into a new model holding only name, type
                                // and url. The source list is left unchanged, and the toggle cell
                                // is added only to the copy.
                                FeatureDisplayModel model = new FeatureDisplayModel();
                                model.setName(newHomeDisplayModel.getFeatures().get(i).getName());
                                model.setType(newHomeDisplayModel.getFeatures().get(i).getType());
                                model.setUrl(newHomeDisplayModel.getFeatures().get(i).getUrl());
                                Categoryarrlist.add(model);
                            }

                            // Appended after the loop. With 10 features the collapsed grid holds 7
                            // features plus View More, 8 cells in two full rows. With 3 features
                            // it holds 3 plus View More, one row of 4.
                            FeatureDisplayModel model = new FeatureDisplayModel();
                            model.setName("View More");
                            // The type strings view_more and less_more set the toggle cell apart
                            // from real features. Any code that reacts to the toggle must use
                            // these exact values.
                            model.setType("view_more");
                            Categoryarrlist.add(model);

                        } else {
                            // Expanded: every feature is copied, then View Less is added. With 10
                            // features that makes 11 cells across three rows of 4.
                            for (int i = 0; i < newHomeDisplayModel.getFeatures().size(); i++) {
                                FeatureDisplayModel model = new FeatureDisplayModel();
                                model.setName(newHomeDisplayModel.getFeatures().get(i).getName());
                                model.setType(newHomeDisplayModel.getFeatures().get(i).getType());
                                model.setUrl(newHomeDisplayModel.getFeatures().get(i).getUrl());
                                Categoryarrlist.add(model);
                            }
                            FeatureDisplayModel model = new FeatureDisplayModel();
                            model.setName("View Less");
                            model.setType("less_more");
                            Categoryarrlist.add(model);

                        }
                        FeatureHomeAdapters homeTabsExpandableAdapter = new FeatureHomeAdapters((Activity) context, Categoryarrlist);
                        ((DataObjectHolder) holder).rvEcommBannerCategory.setAdapter(homeTabsExpandableAdapter);
                        homeTabsExpandableAdapter.notifyDataSetChanged();
                    }
                    break;
                // The layout manager is attached before the adapter. Each reminder is stamped with
                // this row's position, which writes into the model objects shared with data.
                // getReminder must be non-null, because the loop iterates it directly.
                case 28: // Reminder
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(layoutManager);

                    for (ReminderDisplayModel reminderDisplayModel : newHomeDisplayModel.getReminder()) {
                        reminderDisplayModel.setMainPosition(position);
                    }
                    HomeReminderAdapter homeReminderAdapter = new HomeReminderAdapter((Activity) context, newHomeDisplayModel.getReminder());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(homeReminderAdapter);
                    homeReminderAdapter.notifyDataSetChanged();

                    break;
                // Records get no position stamping, unlike the other nested lists. The title comes
                // from getRecordTitle on the row model.
                case 18: // Records
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).tvTitle.setText(newHomeDisplayModel.getRecordTitle());
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(layoutManager);

                    RecordsAdapterHome recordsAdapterHome = new RecordsAdapterHome((Activity) context, newHomeDisplayModel.getRecords());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(recordsAdapterHome);
                    break;
                case 25: // Moment
                    // A three-column grid. The section title is read from the first moment, so
                    // getMoments must be non-null and hold at least one element.
                    GridLayoutManager linearLayoutManager = new GridLayoutManager((Activity) context, 3);

                    ((DataObjectHolder) holder).tvTitle.setText(newHomeDisplayModel.getMoments().get(0).getTitle());
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(linearLayoutManager);

                    for (DisplayMomentModel momentModel : newHomeDisplayModel.getMoments()) {
                        momentModel.setMainPosition(position);
                    }
                    MomentAdapterHome momentAdapterHome = new MomentAdapterHome((Activity) context, newHomeDisplayModel.getMoments());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(momentAdapterHome);
                    momentAdapterHome.notifyDataSetChanged();
                    break;
                // The title is first set from getRecordTitle and then overwritten by the first
                // offer's title after the adapter is attached. The offer's title is what shows, so
                // getOffers must hold at least one element.
                case 27: // Offer
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).tvTitle.setText(newHomeDisplayModel.getRecordTitle());
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(layoutManager);

                    for (DisplayOfferModel offers : newHomeDisplayModel.getOffers()) {
                        offers.setMainPosition(position);
                    }
                    OfferForYouAdapterHome offerAdapterHome = new OfferForYouAdapterHome((Activity) context, newHomeDisplayModel.getOffers());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(offerAdapterHome);
                    ((DataObjectHolder) holder).tvTitle.setText(newHomeDisplayModel.getOffers().get(0).getTitle());
                    offerAdapterHome.notifyDataSetChanged();
                    break;
                // Vertical list. Only type 24 looks up ivView and ivViewBottom, so these two views
                // are shown here and never in the forum row that shares this layout.
                case 24: // Video
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(layoutManager);
                    ((DataObjectHolder) holder).ivView.setVisibility(View.VISIBLE);
                    ((DataObjectHolder) holder).ivViewBottom.setVisibility(View.VISIBLE);

                    for (DisplayVideoModel videoModel : newHomeDisplayModel.getVideos()) {
                        videoModel.setMainPosition(position);
                    }
                    VideoAdapterHome videoAdapterHome = new VideoAdapterHome((Activity) context, newHomeDisplayModel.getVideos());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(videoAdapterHome);
                    videoAdapterHome.notifyDataSetChanged();
                    break;
                // Shares its layout with the video row, but its holder case finds only
                // rvCommonHome. The extra views are never touched here.
                case 14: // Forum
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    ((DataObjectHolder) holder).rvCommonHome.setLayoutManager(layoutManager);

                    for (ForumDisplayModel forumDisplayModel : newHomeDisplayModel.getForum()) {
                        forumDisplayModel.setMainPosition(position);
                    }
                    ForumAdapterHome forumAdapterHome = new ForumAdapterHome((Activity) context, newHomeDisplayModel.getForum());
                    ((DataObjectHolder) holder).rvCommonHome.setAdapter(forumAdapterHome);
                    forumAdapterHome.notifyDataSetChanged();
                    break;
                case 20: // Quiz
                    // DiskCacheStrategy.ALL keeps both the downloaded source and the resized
                    // result on disk, so the quiz image need not be fetched again on rebind.
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The image path is appended to the user's cloud URL prefix. override fixes
                    // the target width to the device width while Target.SIZE_ORIGINAL leaves the
                    // height at the source size.
                    Glide.with(context).load(jUser.getCloudUrl() + newHomeDisplayModel.getQuiz()).override(jUser.getDeviceWidth(), Target.SIZE_ORIGINAL).apply(requestOptions).into(((DataObjectHolder) holder).ivQuiz);
                    break;
                // Nothing is bound for this row. Its content comes from the layout, and its clicks
                // are wired in the holder.
                case 21: // Create Reminder
                    break;
                case 32: // Expert Sugession
                    // The tag strip is bound only when tags exist. Each tag is stamped with this
                    // row's position before its adapter is built.
                    if (newHomeDisplayModel.getDisplayExpertSuggestionTagArrayList() != null && newHomeDisplayModel.getDisplayExpertSuggestionTagArrayList().size() > 0) {
                        for (DisplayExpertSuggestionTag displayExpertSuggestionModel : newHomeDisplayModel.getDisplayExpertSuggestionTagArrayList()) {
                            displayExpertSuggestionModel.setMainPosition(position);
                        }

                        LinearLayoutManager layoutManagerExpertSuggestionTag = new LinearLayoutManager(context);
                        layoutManagerExpertSuggestionTag.setOrientation(LinearLayoutManager.HORIZONTAL);
                        ((DataObjectHolder) holder).rvExpertSuggestionTag.setLayoutManager(layoutManagerExpertSuggestionTag);
                        ((DataObjectHolder) holder).rvExpertSuggestionTag.scrollToPosition(newHomeDisplayModel.getScrollToTag());

                        HomeExpertSuggestionTagAdapter homeExpertSuggestionTagAdapter = new HomeExpertSuggestionTagAdapter((Activity) context, newHomeDisplayModel.getDisplayExpertSuggestionTagArrayList());
                        ((DataObjectHolder) holder).rvExpertSuggestionTag.setAdapter(homeExpertSuggestionTagAdapter);
                        homeExpertSuggestionTagAdapter.notifyDataSetChanged();
                    }

                    if (newHomeDisplayModel.getDisplayVideoBlogExpertSuggestionArrayList() != null && newHomeDisplayModel.getDisplayVideoBlogExpertSuggestionArrayList().size() > 0) {
                        for (DisplayVideoBlogExpertSuggestion displayVideoBlogExpertSuggestion : newHomeDisplayModel.getDisplayVideoBlogExpertSuggestionArrayList()) {
                            displayVideoBlogExpertSuggestion.setMainPosition(position);
                        }

                        // Fewer than 3 suggestions use one horizontal row. Three or more use a
                        // two-row horizontal grid, so 5 items fill columns of 2 and take 3
                        // columns.
                        if (newHomeDisplayModel.getDisplayVideoBlogExpertSuggestionArrayList().size() < 3) {
                            LinearLayoutManager layoutManagerExpertSuggestion = new LinearLayoutManager(context);
                            layoutManagerExpertSuggestion.setOrientation(LinearLayoutManager.HORIZONTAL);
                            ((DataObjectHolder) holder).rvExpertSuggestion.setLayoutManager(layoutManagerExpertSuggestion);
                        } else {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager((Activity) context, 2, LinearLayoutManager.HORIZONTAL, false);
                            ((DataObjectHolder) holder).rvExpertSuggestion.setLayoutManager(gridLayoutManager);
                        }

                        ((DataObjectHolder) holder).tvTitleExpertSuggestion.setText(newHomeDisplayModel.getTitleExpertSuggestion());

                        HomeExpertSuggestionAdapter homeExpertSuggestionAdapter = new HomeExpertSuggestionAdapter((Activity) context, newHomeDisplayModel.getDisplayVideoBlogExpertSuggestionArrayList());
                        ((DataObjectHolder) holder).rvExpertSuggestion.setAdapter(homeExpertSuggestionAdapter);
                        homeExpertSuggestionAdapter.notifyDataSetChanged();
                    } else {
                        // When the suggestion list is null or empty, a new adapter over that same
                        // value still replaces whatever adapter a recycled holder carried, so an
                        // earlier row's suggestions do not stay visible.
                        HomeExpertSuggestionAdapter homeExpertSuggestionAdapter = new HomeExpertSuggestionAdapter((Activity) context, newHomeDisplayModel.getDisplayVideoBlogExpertSuggestionArrayList());
                        ((DataObjectHolder) holder).rvExpertSuggestion.setAdapter(homeExpertSuggestionAdapter);
                        homeExpertSuggestionAdapter.notifyDataSetChanged();
                    }
                    break;
                // No binding here. The ask-question button listener set up in the holder is the
                // row's only behaviour.
                case 22: // Ask Question
                    break;
                case 31: // Brand
                    // Horizontal brand strip titled from getBrandTitle. Every brand is stamped
                    // with this row's position, so the brand list must be non-null.
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((DataObjectHolder) holder).tvTitleBrand.setText(newHomeDisplayModel.getBrandTitle());
                    ((DataObjectHolder) holder).rvBrand.setLayoutManager(layoutManager);

                    for (DisplayBrandModel brandModel : newHomeDisplayModel.getDisplayBrandModelArrayList()) {
                        brandModel.setMainPosition(position);
                    }
                    BrandAdapterHome brandAdapterHome = new BrandAdapterHome((Activity) context, newHomeDisplayModel.getDisplayBrandModelArrayList());
                    ((DataObjectHolder) holder).rvBrand.setAdapter(brandAdapterHome);
                    brandAdapterHome.notifyDataSetChanged();
                    break;
                case 30: // Loyalty Kids Coin
                    // Profile status 7 selects the signed-out layout: the coin block is hidden and
                    // the explore button and sign-up link are shown. Every other status shows the
                    // coin block and hides both.
                    if (7 == jUser.getProfileStatus()) {
                        ((DataObjectHolder) holder).llKidCoins.setVisibility(View.GONE);
                        ((DataObjectHolder) holder).btnExploreKidcoins.setVisibility(View.VISIBLE);
                        ((DataObjectHolder) holder).llSignUpLogin.setVisibility(View.VISIBLE);
                        // User need to login
                    } else {
                        ((DataObjectHolder) holder).llKidCoins.setVisibility(View.VISIBLE);
                        ((DataObjectHolder) holder).btnExploreKidcoins.setVisibility(View.GONE);
                        ((DataObjectHolder) holder).llSignUpLogin.setVisibility(View.GONE);
                    }
                    ((DataObjectHolder) holder).tvLocationHome.setText(newHomeDisplayModel.getSetLocation());
                    ((DataObjectHolder) holder).tvPoints.setText("" + Utils.getFormatedNumber(newHomeDisplayModel.getPoits() + ""));
                    break;
                case 29: // Loyalty Kids Coin Shopping
                    // The shopping header, point texts and partner grid are bound only when
                    // partners exist. With no partners, those views keep whatever a recycled
                    // holder last showed.
                    if (newHomeDisplayModel.getPartnerArrayList() != null && newHomeDisplayModel.getPartnerArrayList().size() > 0) {
                        Glide.with(context).load(jUser.getCloudUrl() + newHomeDisplayModel.getImageShopping()).into(((DataObjectHolder) holder).ivShoppingBag);
                        Glide.with(context).load(jUser.getCloudUrl() + newHomeDisplayModel.getImageCart()).into(((DataObjectHolder) holder).ivCart);
                        ((DataObjectHolder) holder).tvPointValue.setText(newHomeDisplayModel.getPointToRupees() + "");
                        ((DataObjectHolder) holder).tvRupeesValue.setText(newHomeDisplayModel.getRupeesValue() + "");
                        ((DataObjectHolder) holder).tvTitleCategory.setText(newHomeDisplayModel.getShoppingTitle());
                        ((DataObjectHolder) holder).tvKidCoinsText.setText(newHomeDisplayModel.getKidCoinsText());
                        ((DataObjectHolder) holder).tvKidCoinsText1.setText(newHomeDisplayModel.getKidCoinsText1());
                        // Any text other than exactly Redeem after trimming, compared
                        // case-sensitively, disables clicks on this view. getKidCoinsText1 must be
                        // non-null for trim to run.
                        if (!TextUtils.equals("Redeem", newHomeDisplayModel.getKidCoinsText1().trim())) {
                            ((DataObjectHolder) holder).tvKidCoinsText1.setClickable(false);
                            ((DataObjectHolder) holder).tvKidCoinsText1.setEnabled(false);
                        }
                        ((DataObjectHolder) holder).tvKidCoinsText2.setText(newHomeDisplayModel.getKidCoinsText2());
                        // TextUtils.isEmpty treats null and the empty string alike, so the third
                        // line is hidden in both cases and shown for any other text.
                        if (TextUtils.isEmpty(newHomeDisplayModel.getKidCoinsText3())) {
                            ((DataObjectHolder) holder).tvKidCoinsText3.setVisibility(View.GONE);
                        } else {
                            ((DataObjectHolder) holder).tvKidCoinsText3.setVisibility(View.VISIBLE);
                        }
                        ((DataObjectHolder) holder).tvKidCoinsText3.setText(newHomeDisplayModel.getKidCoinsText3());
                        ((DataObjectHolder) holder).tvKidCoins.setText("" + newHomeDisplayModel.getAvailablePoints());

                        // Partners are laid out in two vertical columns, filling rows of 2.
                        GridLayoutManager layoutManagerOurPartner = new GridLayoutManager(context, 2);
                        ((DataObjectHolder) holder).rvOurPartner.setLayoutManager(layoutManagerOurPartner);

                        HomeShoppingOurPartnerAdapter homeShoppingOurPartnerAdapter = new HomeShoppingOurPartnerAdapter((Activity) context, newHomeDisplayModel.getPartnerArrayList());
                        ((DataObjectHolder) holder).rvOurPartner.setAdapter(homeShoppingOurPartnerAdapter);
                        homeShoppingOurPartnerAdapter.notifyDataSetChanged();
                    }

                    if (newHomeDisplayModel.getHomeCategoryArrayList() != null && newHomeDisplayModel.getHomeCategoryArrayList().size() > 0) {
                        // More than 3 categories use a two-row horizontal grid, so 4 categories
                        // form 2 columns of 2. Three or fewer use a single horizontal row, so 3
                        // categories sit side by side.
                        if (newHomeDisplayModel.getHomeCategoryArrayList().size() > 3) {
                            GridLayoutManager layoutManagerCategory = new GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false);
                            ((DataObjectHolder) holder).rvCategory.setLayoutManager(layoutManagerCategory);
                        } else {
                            LinearLayoutManager layoutManagerCategory = new LinearLayoutManager(context);
                            layoutManagerCategory.setOrientation(LinearLayoutManager.HORIZONTAL);
                            ((DataObjectHolder) holder).rvCategory.setLayoutManager(layoutManagerCategory);
                        }

                        HomeShoppingCategoryAdapter homeShoppingCategoryAdapter = new HomeShoppingCategoryAdapter((Activity) context, newHomeDisplayModel.getHomeCategoryArrayList());
                        ((DataObjectHolder) holder).rvCategory.setAdapter(homeShoppingCategoryAdapter);
                        homeShoppingCategoryAdapter.notifyDataSetChanged();
                    } else {
                        ((DataObjectHolder) holder).tvTitleCategory.setVisibility(View.GONE);
                    }
                    break;
            }
        }

    }

    /**
     * The count comes straight from data, so any insert or remove there has to be followed by a
     * notify call for the list to stay consistent.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null row maps to type 100, which none of the switches in this adapter handle.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position) != null ? data.get(position).getType() : 100;
    }

    /**
     * An inner, non-static class, so its listeners can read the adapter's data, mLastClickTime and
     * the static fragment reference.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        View ivView, ivViewBottom;
        ImageView ivQuiz, ivAskQuestion, ivShoppingBag, ivCart;
        TextView tvText, tvTitle, tvSeeAll, tvTitleBrand, tvPoints, tvLocationHome;
        TextView tvTitleExpertSuggestion, tvSeeAllExpertSuggestion;
        TextView tvExpand, tvKidCoinsText, tvKidCoinsText1, tvKidCoinsText2, tvKidCoinsText3, tvKidCoins, tvRedeemNow, tvTitleCategory, tvPointValue, tvRupeesValue;
        Button btnAskQuestion, btrCreateReminder, btnInvite, btnRedeemHome, btnExploreKidcoins;
        RecyclerView rvCommonHome, rvBrand, rvExpertSuggestion, rvExpertSuggestionTag, rvCommonHomeShopping, rvOurPartner, rvCategory;
        RelativeLayout llQuiz, rlReminder, rlShare;
        FrameLayout rlFrame;
        LoopingViewPager viewPager;
        TabLayout tabLayout;
        LinearLayout llFeature, llSignUpLogin, llKidCoins,llLocationHome;
        RecyclerView rvEcommBannerCategory;

        /**
         * viewType is the value onCreateViewHolder received. Only the views for that type are
         * looked up, and listeners are attached once per holder rather than on every bind.
         */
        public DataObjectHolder(View view, int viewType) {
            super(view);
            this.view = view;
            // Each case looks up the ids its layout holds. Calling a lookup for an id the layout
            // lacks would return null, and calling a listener setter on that null would throw.
            switch (viewType) {
                case 0:
                    rlFrame = (FrameLayout) view.findViewById(R.id.rlFrame);
                    llFeature = (LinearLayout) view.findViewById(R.id.llFeature);
                    rvEcommBannerCategory = (RecyclerView) view.findViewById(R.id.rvEcommBannerCategory);
                    viewPager = view.findViewById(R.id.viewPager);
                    tabLayout = view.findViewById(R.id.tabLayout);
                    break;
                case 14:
                    rvCommonHome = (RecyclerView) view.findViewById(R.id.rvCommonHome);
                    break;
                case 23:
                    rlShare = (RelativeLayout) view.findViewById(R.id.rlShare);
                    rlShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getAdapterPosition is read when the click happens, so the fragment
                            // gets the row's current index even after items have moved. It returns
                            // RecyclerView.NO_POSITION (-1) while the holder is detached or
                            // awaiting an update.
                            newHomeFragments.OnShareAppClicked(getAdapterPosition());
                        }
                    });
                    break;
                case 18:
                    tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                    rvCommonHome = (RecyclerView) view.findViewById(R.id.rvCommonHome);
                    break;
                case 21:
                    rlReminder = (RelativeLayout) view.findViewById(R.id.rlReminder);
                    btrCreateReminder = (Button) view.findViewById(R.id.btrCreateReminder);
                    // The button and the surrounding layout both report the same create-reminder
                    // click with the same position.
                    btrCreateReminder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newHomeFragments.OnCreateReminderClicked(getAdapterPosition());
                        }
                    });
                    rlReminder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newHomeFragments.OnCreateReminderClicked(getAdapterPosition());
                        }
                    });
                    break;
                case 25:
                    tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                    tvSeeAll = (TextView) view.findViewById(R.id.tvSeeAll);
                    rvCommonHome = (RecyclerView) view.findViewById(R.id.rvCommonHome);
                    tvSeeAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newHomeFragments.OnMomentSeeAllClicked(getAdapterPosition());
                        }
                    });
                    break;
                case 27:
                    tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                    rvCommonHome = (RecyclerView) view.findViewById(R.id.rvCommonHome);
                    break;
                case 20:
                    llQuiz = (RelativeLayout) view.findViewById(R.id.llQuiz);
                    ivQuiz = (ImageView) view.findViewById(R.id.ivQuiz);
                    llQuiz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Two-second debounce on the monotonic elapsedRealtime clock. If a
                            // click lands at 10000 ms it is recorded, a click at 11500 ms is
                            // dropped, and one at 12100 ms passes.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                                return;
                            }
                            // The time is stored before the fragment is called, so a repeat tap
                            // during slow handling is still dropped.
                            mLastClickTime = SystemClock.elapsedRealtime();
                            newHomeFragments.OnQuizClicked(getAdapterPosition());
                        }
                    });
                    break;
                case 19:
                    btnInvite = (Button) view.findViewById(R.id.btnInvite);
                    btnInvite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newHomeFragments.OnAddRelativeClicked(getAdapterPosition());
                        }
                    });
                    break;
                case 28:
                    rvCommonHome = (RecyclerView) view.findViewById(R.id.rvCommonHome);
                    break;
                case 30:
                    llSignUpLogin = (LinearLayout) view.findViewById(R.id.llSignUpLogin);
                    llKidCoins = (LinearLayout) view.findViewById(R.id.llKidCoins);
                    tvPoints = (TextView) view.findViewById(R.id.tvPoints);
                    tvLocationHome = (TextView) view.findViewById(R.id.tvLocationHome);
                    llLocationHome = (LinearLayout) view.findViewById(R.id.llLocationHome);
                    tvRedeemNow = (TextView) view.findViewById(R.id.tvRedeemNow);
                    btnRedeemHome = (Button) view.findViewById(R.id.btnRedeemHome);
                    btnExploreKidcoins = (Button) view.findViewById(R.id.btnExploreKidcoins);
                    // The points are read from data at click time, not bind time, so the fragment
                    // gets the row model's current value.
                    btnRedeemHome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newHomeFragments.OnClickRedeemNow(getAdapterPosition(), data.get(getAdapterPosition()).getPoits());
                        }
                    });
                    // The explore button and sign-up link carry no position, because they act on
                    // the user state, not on a row.
                    btnExploreKidcoins.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newHomeFragments.onClickExploreKidcoins();
                        }
                    });
                    llSignUpLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newHomeFragments.onClickLoginSignUp();
                        }
                    });
                    // The location row reports its position so the fragment can find the row whose
                    // location text it should update.
                    llLocationHome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newHomeFragments.OnClickLocationChange(getAdapterPosition());
                        }
                    });
                    break;
                case 22:
                    btnAskQuestion = (Button) view.findViewById(R.id.btnAskQuestion);
                    ivAskQuestion = (ImageView) view.findViewById(R.id.ivAskQuestion);
                    btnAskQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newHomeFragments.OnAskQuestionClicked(getAdapterPosition());
                        }
                    });
                    break;
                case 31:
                    tvTitleBrand = (TextView) view.findViewById(R.id.tvTitleBrand);
                    rvBrand = (RecyclerView) view.findViewById(R.id.rvBrand);
                    break;
                case 32:
                    tvTitleExpertSuggestion = (TextView) view.findViewById(R.id.tvTitleExpertSuggestion);
                    tvSeeAllExpertSuggestion = (TextView) view.findViewById(R.id.tvSeeAllExpertSuggestion);
                    rvExpertSuggestion = (RecyclerView) view.findViewById(R.id.rvExpertSuggestion);
                    rvExpertSuggestionTag = (RecyclerView) view.findViewById(R.id.rvExpertSuggestionTag);
                    tvSeeAllExpertSuggestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newHomeFragments.OnClickedExpertSuggestionSeeAll();
                        }
                    });
                    break;
                case 24:
                    ivView = view.findViewById(R.id.ivView);
                    ivViewBottom = view.findViewById(R.id.ivViewBottom);
                    rvCommonHome = (RecyclerView) view.findViewById(R.id.rvCommonHome);
                    break;
                case 29:
                    rvOurPartner = (RecyclerView) view.findViewById(R.id.rvOurPartner);
                    rvCategory = (RecyclerView) view.findViewById(R.id.rvCategory);
                    ivShoppingBag = (ImageView) view.findViewById(R.id.ivShoppingBag);
                    ivCart = (ImageView) view.findViewById(R.id.ivCart);
                    tvPointValue = (TextView) view.findViewById(R.id.tvPointValue);
                    tvRupeesValue = (TextView) view.findViewById(R.id.tvRupeesValue);
                    tvTitleCategory = (TextView) view.findViewById(R.id.tvTitleCategory);
                    tvKidCoinsText = (TextView) view.findViewById(R.id.tvKidCoinsText);
                    tvKidCoinsText1 = (TextView) view.findViewById(R.id.tvKidCoinsText1);
                    tvKidCoinsText2 = (TextView) view.findViewById(R.id.tvKidCoinsText2);
                    tvKidCoinsText3 = (TextView) view.findViewById(R.id.tvKidCoinsText3);
                    tvKidCoins = (TextView) view.findViewById(R.id.tvKidCoins);
                    // Unlike the loyalty row's redeem button, this text passes 0 as the points. It
                    // is disabled at bind time unless its label reads Redeem.
                    tvKidCoinsText1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newHomeFragments.OnClickRedeemNow(getAdapterPosition(), 0);
                        }
                    });
                    break;
            }
        }
    }

    // auto play viewpager after 3 seconds each
    private void autoPlay(final ViewPager viewPager, final SlidingBannerHomeAdapters adapter, final int size) {
        // Posted on the pager view itself, so it runs on the UI thread every 3000 ms. Each run
        // shows page currentCount modulo size, then re-posts itself. With size 4 the pages go 0,
        // 1, 2, 3, 0.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The chain continues only while the adapter argument is non-null and the
                    // pager has pages. An exception, including division by a size of 0, is
                    // swallowed and also ends the chain, since the re-post sits inside the try.
                    if (adapter != null && viewPager.getAdapter().getCount() > 0) {
                        int index = currentCount % size;
                        currentCount++;
                        viewPager.setCurrentItem(index);
                        autoPlay(viewPager, adapter, size);
                    }
                } catch (Exception e) {
                }
            }
        }, 3000);
    }

    /**
     * Callback contract for row-level actions. The holder listeners call methods with these names
     * on newHomeFragments, passing the adapter position where a row is involved.
     */
    public interface onFrameItemClickListener {
        public void OnShoppingExpandItemClick(int position);

        public void OnMomentSeeAllClicked(int position);

        public void OnAddRelativeClicked(int position);

        public void OnCreateReminderClicked(int position);

        public void OnQuizClicked(int position);

        public void OnAskQuestionClicked(int position);

        public void OnShareAppClicked(int position);

        public void OnClickedExpertSuggestionSeeAll();

        public void callAPIForPagination(int position, int currentCount);

        /**
         * points is the row's getPoits value from the loyalty row's button and 0 from the shopping
         * row's text.
         */
        public void OnClickRedeemNow(int position, int points);

        public void onClickExploreKidcoins();

        public void onClickLoginSignUp();

        /**
         * Receives the position of the row whose location link was tapped.
         */
        public void OnClickLocationChange(int adapterPosition);
    }

}
