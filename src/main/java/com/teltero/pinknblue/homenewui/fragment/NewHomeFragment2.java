/*
 * Shows a paged home feed in a RecyclerView: each page of home data comes from the listing
 * endpoint, or from the local "home_data" table when offline, and becomes display rows whose order
 * follows a card-type list sent with the first page. initView installs the paging scroll listener
 * and asks for page 0. onFragmentApiSuccess and parseLocalData then run the same card-building
 * steps over the shared homeDisplayModelArrayList, originalCardPositionArrayList,
 * localCardPositionArrayList and cardPositionCount, pruning types through deleteValue. Scrolling
 * near the end appends a null placeholder, bumps pageIndex and requests the next page; the answer
 * removes that placeholder before adding rows. Taps from the child adapters open other screens,
 * some for a result that onActivityResult writes back into the shown rows, and two broadcast
 * receivers plus a vaccination-screen result clear all paging state and reload from page 0.
 */
package com.teltero.pinknblue.homenewui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkManagerGetHomeData;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.DiaperTracker.DialogInfoDialogActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DiaperTrackerActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.HeightWeightActivity;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.activity.quiz.WinnerUserDetailsActivity;
import com.teltero.pinknblue.activity.reminder.reminderdetails.ReminderDetailsActivity;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.VaccinationDetailsActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationterm.VaccinationTermsActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationterm.VaccinationTermsAdultActivity;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.BannerHomeAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.BlogAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ForumAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HospitalAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ReminderAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.SchoolAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.TrackerAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.TrendingBlogAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.TrendingVideoAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.VaccinationAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.VideoAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.ECommerceCard1Adapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.ECommerceCard2Adapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.ECommerceCard3Adapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.SlidingBannerHomeAdapter;
import com.teltero.pinknblue.homenewui.fragment.model.CardPositionModel;
import com.teltero.pinknblue.homenewui.fragment.model.HomeDataModel;
import com.teltero.pinknblue.homenewui.fragment.model.TrendingVideoDataModel;
import com.teltero.pinknblue.homenewui.fragment.model.VideoDataModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayHospital;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayReminder;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplaySchool;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayTipsOfModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayTrackerModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayTrendingVideoModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.HomeDisplayModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabhome.activity.CreateReminderActivity;
import com.teltero.pinknblue.tabhome.activity.MomentCommentActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogActivityActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogsActivity;
import com.teltero.pinknblue.tabresource.blogs.blogdetailslist.TrendingBlogDetailsListActivity;
import com.teltero.pinknblue.tabresource.blogs.bloglist.BlogListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.forum.ForumCategoryActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.forum.createforum.CreateForumActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;
import com.teltero.pinknblue.tabresource.hospital.HospitalReCategoryActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitallist.HospitalListActivity;
import com.teltero.pinknblue.tabresource.school.SchoolListActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.VideoCategoriesListActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.teltero.pinknblue.tabresource.videos.trendingvideos.TrendingVideoActivity;
import com.teltero.pinknblue.tabresource.videos.videochannelsdetails.VideoChannelsViewActivity;
import com.teltero.pinknblue.tabresource.videos.videoschannelslist.VideoChannelsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.util.ArrayList;

/**
 * Implements the click interfaces of the child adapters that homeParentAdapter hosts, plus
 * FragmentBaseListener for API results and permission callbacks. getApiCall, postApiCall,
 * showProgress, dismissProgress and setOnFragmentListener are inherited, not defined here.
 */
public class NewHomeFragment2 extends BaseFragment implements FragmentBaseListener, SchoolAdapterHome.onSchoolItemClickListener, HospitalAdapterHome.onHospitalItemClickListener, ForumAdapterHome.onForumItemClickListener, VaccinationAdapter.onItemClickListener, ReminderAdapter.onReminderItemClickListener, HomeParentAdapter.OnMomentItemClickListener, TrendingBlogAdapter.OnTrendingBlogItemClickListener, BlogAdapter.OnBlogItemClickListener, TrendingVideoAdapter.OnTrendingVideoItemClickListener, VideoAdapter.OnVideoItemClickListener, SlidingBannerHomeAdapter.onECommerceBannerItemClick, BannerHomeAdapter.OnBannerHomeCategoryItemClickListener, ECommerceCard1Adapter.OnECommerceCardOneClickListener, ECommerceCard2Adapter.OnECommerceCardTwoClickListener, ECommerceCard3Adapter.OnECommerceCardThreeClickListener, HomeParentAdapter.OnDoubleCardClickListener, TrackerAdapterHome.onTrackerItemClickListener {

    /**
     * Tag for the Utils.PnBLog calls in this class; the Log.e calls use their own literal tags.
     */
    private String TAG = "dNewHomeFragment";
    /**
     * Host activity. initilizeActivity fills it only while it is null, and onCreateView overwrites
     * it with getActivity(). Intents, dialogs, receivers, connectivity checks and DatabaseHelper
     * instances are all built from it.
     */
    private Activity activity;

    /**
     * Rows of the home feed and the adapter's backing list. Pages append to it; a null entry at
     * the end is the loading placeholder from onScrolled, removed from the end when the next
     * page's answer arrives. Clearing it is how a reset makes the next answer count as a first
     * page.
     */
    ArrayList<HomeDisplayModel> homeDisplayModelArrayList = new ArrayList<>();
    /**
     * Built once in initView over homeDisplayModelArrayList; each change to that list here is
     * followed by a notify call on this adapter, usually notifyDataSetChanged.
     */
    HomeParentAdapter homeParentAdapter;

    /**
     * Card-type order from the first page's cardPositionList, kept as a template that later pages
     * copy back into localCardPositionArrayList. Filled only while homeDisplayModelArrayList is
     * empty and cleared only by the reset paths.
     */
    ArrayList<CardPositionModel> originalCardPositionArrayList = new ArrayList<>();
    /**
     * Card-type order being consumed for the current page. Types with no data on the page,
     * non-repeating types already shown, and repeating types whose queue ran out are removed from
     * it with deleteValue.
     */
    ArrayList<CardPositionModel> localCardPositionArrayList = new ArrayList<>();

    /**
     * Index of the next type in localCardPositionArrayList. It advances once per loop iteration
     * and wraps to 0 after the last type; queued removals are applied only at that wrap, or when
     * one type remains, so the index never points into a list that shifted mid-cycle.
     */
    int cardPositionCount = 0;
    /**
     * The feed's RecyclerView from the layout; the reset paths scroll it to position 0 before
     * clearing the rows.
     */
    private RecyclerView rv;

    /**
     * Filled on each scroll event while online from the layout manager's item count and last
     * visible position, then compared in the paging test.
     */
    private int totalItemCount, lastVisibleItem;
    /**
     * Rows of look-ahead for paging: with 20 items and last visible position 15, 20 <= 15 + 5
     * sends the next request; at last visible 14 it does not.
     */
    private int visibleThreshold = 5;

    /**
     * Blocks overlapping page requests. It is set true when a placeholder is added and cleared
     * when a successful page is built or the cache has no row. It stays true after an unsuccessful
     * answer or an API failure, which stops scroll paging.
     */
    boolean itemLoading = false;

    /**
     * Last page requested. Page 0 clears the image caches, empties the home_data table on success
     * and seeds the card order; later pages reuse that order. The cache write, the offline read
     * and the placeholder check in parseLocalData all read this field.
     */
    int pageIndex = 0;
    /**
     * User singleton. It supplies the auth header, discarded reminder ids, the tip-of-the-day and
     * vaccination remind-me-later maps, the cloud URL and the diaper first-time flag, and it is
     * saved after each change made here.
     */
    JUser jUser;

    /**
     * Becomes true once an answer carries getPageIndexChannelFinished(); from then on
     * addVideoCategoryValue is sent as pageIndexChannelFinished instead of 0, until a reset sets
     * this back to false.
     */
    boolean addVideoCategory = false;
    /**
     * Last non-null pageIndexChannelFinished from an answer. For example, if page 1 reports 3,
     * pages 2, 3 and onward send 3 until another answer changes it.
     */
    int addVideoCategoryValue = 0;

    /**
     * Rebuilt on each page request from the child id, page and auth header.
     */
    String parameter = "";

    /**
     * Host activity seen as the callback interface, set in onAttach. The receivers, the offline
     * branches, the profile dialog and many click handlers call it.
     */
    private OnChildRrfreshFromBroadCast listener;
    /**
     * adError is the yes/no profile prompt and adErrorOk the one-button alert. Both are created
     * once in initDialog, and their builders get new text before each show.
     */
    private AlertDialog adError, adErrorOk;
    private JSimpleBuilderYesNo builderError;
    private JSimpleBuilder builderErrorOk;

    /**
     * Video ids returned by the player under data_id; matched against the double-card video ids
     * after request 1111.
     */
    ArrayList<Integer> dataId;
    /**
     * Indices returned under data_position, used as indices into the trending or single video card
     * after request 1111. It is reset to an empty list at the start of every onActivityResult.
     */
    ArrayList<Integer> dataPosition;

    /**
     * Set true before the initial page request in initView and false before each scroll-triggered
     * one.
     */
    private boolean isForClear;
    boolean isDouble = false;

    /**
     * Tags which card opened the player, so the 1111 result knows where to set favourites: the
     * trending and single cards by index, both double-card cases by id across both halves.
     */
    public interface VideoType {
        int VIDEO_TRENDING = 1;
        int VIDEO_SINGLE = 2;
        int VIDEO_DOUBLE_FIRST = 3;
        int VIDEO_DOUBLE_SECOND = 4;
    }

    /**
     * Set by the video click handlers just before launching the player. Its starting value 0
     * matches no VideoType case, so a 1111 result before any video tap marks nothing.
     */
    private int videoType = 0;

    /**
     * Contract the host activity must fulfil; onAttach casts the context to it, and every callback
     * below goes through listener.
     */
    public interface OnChildRrfreshFromBroadCast {
        /**
         * Called for each "broadcast_silent_push" broadcast received while the fragment is
         * resumed.
         */
        void refreshChildListFromBroadCast();

        /**
         * Called for each local "broadcast_update_favourite" broadcast while the view exists.
         */
        void refreshFavouriteCount();

        /**
         * Called whenever a tap or page load needs a connection and none is available, and when
         * the cache has no row for the requested page.
         */
        void showSnackBar();

        /**
         * Called from the Yes button of the profile dialog, and only while the default child is a
         * dummy.
         */
        void UpdateOtherChild();

        /**
         * Receives the position and child_id extras of a RESULT_OK from the forum category screen
         * (request 18).
         */
        void updateChildList(int position, String child);

        /**
         * Receives the literal "MOMENT_CREATE" or "MOMENT_LIST" from the banner click handler.
         */
        void onBannerCallBack(String status);
    }


    /**
     * Resolves activity and jUser before the view exists, so onCreateView can log the mobile
     * number and the first request has a header.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initilizeActivity();
    }

    /**
     * Inflates the layout and registers this fragment with the base class. It then builds the
     * list, which already sends the page-0 request, and afterwards creates the dialogs and
     * registers the local receivers.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_home_fragment, container, false);
        // Overwrites whatever onCreate cached with the current host activity.
        activity = getActivity();
        // Hands this fragment, as its FragmentBaseListener, to the inherited setter;
        // onFragmentApiSuccess and onFragmentApiFailure below are the result callbacks.
        setOnFragmentListener(this);
        // jUser is non-null here only because onCreate already ran initilizeActivity.
        Utils.PnBLog(TAG, " userPhoneNumber " + jUser.getMobileNumber());
        // initView ends by requesting page 0, so that request is sent before initDialog runs.
        initView(view);
        initDialog();

        // These two local receivers are registered with the view and unregistered in
        // onDestroyView.
        LocalBroadcastManager.getInstance(activity).registerReceiver(brRefreshHomeAPI,
                new IntentFilter("broadcast_moment_delete"));

        // Favourite changes made elsewhere only refresh the host's count; the rows here are not
        // rebound.
        LocalBroadcastManager.getInstance(activity).registerReceiver(brRefreshFavourite,
                new IntentFilter("broadcast_update_favourite"));


        return view;
    }

    /**
     * Attaches a vertical LinearLayoutManager and homeParentAdapter, then installs the scroll
     * listener that toggles the activity's visibility flag and drives paging. It finishes by
     * requesting page 0.
     */
    private void initView(View view) {
        rv = view.findViewById(R.id.rv);
        // The scroll listener below reads its counts from this same manager, which it captures as
        // a local.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(linearLayoutManager);
        homeParentAdapter = new HomeParentAdapter(activity, homeDisplayModelArrayList, (NewHomeFragment) this);
        rv.setAdapter(homeParentAdapter);
        // Keeps up to 20 scrolled-off rows cached, so returning to them reuses their views without
        // rebinding.
        rv.setItemViewCacheSize(20);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling stops, the activity-level flag goes false and the last row is
                // rebound, so that row is redrawn each time scrolling ends.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    NewHomeUiActivity.setVis(false);
                    // The size check avoids notifyItemChanged(-1) on an empty feed.
                    if (homeDisplayModelArrayList != null && homeDisplayModelArrayList.size() > 0)
                        homeParentAdapter.notifyItemChanged(homeDisplayModelArrayList.size() - 1);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement, up or down, sets the flag; a dy of 0 leaves it as it was.
                if (dy > 0 || dy < 0) {
                    NewHomeUiActivity.setVis(true);
                }
                // Paging runs only online; offline scrolling never appends a placeholder or
                // advances pageIndex.
                if (Utility.checkInternetConnection(activity)) {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // With no rows yet, page 0 has produced nothing, so no further page is
                    // requested.
                    if (totalItemCount == 0) {
                        return;
                    }
                    // itemLoading stops a second request while one is pending. The null
                    // placeholder is appended before pageIndex is incremented, and the answer
                    // handler later removes the last row on the basis that it is this placeholder.
                    if (!itemLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        itemLoading = true;
                        // The adapter receives null for this row; notifyItemInserted at size - 1
                        // updates just the new last row.
                        homeDisplayModelArrayList.add(null);
                        homeParentAdapter.notifyItemInserted(homeDisplayModelArrayList.size() - 1);
                        pageIndex = pageIndex + 1;
                        isForClear = false;
                        // The incremented field is passed in, so the request and the later cache
                        // write use the same page number.
                        getHomeDataFormServer(pageIndex);
                    }
                }
            }
        });
        // isForClear is true only for this first page-0 request.
        isForClear = true;
        getHomeDataFormServer(pageIndex);
    }

    /**
     * Creates both dialogs once with their click handling. The yes/no dialog closes on the close
     * icon, No or Yes, and Yes also asks the host to switch child when the default child is a
     * dummy. The one-button dialog closes on any click.
     */
    private void initDialog() {
        builderError = new JSimpleBuilderYesNo(activity, view -> {
            switch (view.getId()) {
                // The close icon and No share one branch and only dismiss.
                case R.id.llClose:
                case R.id.btnNo:
                    adError.dismiss();
                    break;
                case R.id.btnYes:
                    adError.dismiss();
                    // The default child is read again at click time, so a child that stopped being
                    // a dummy meanwhile triggers no callback.
                    if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                        listener.UpdateOtherChild();
                    }
                    break;
            }
        });
        adError = builderError.create();
        // The yes/no dialog cannot be dismissed by back press or an outside tap; only its buttons
        // close it.
        adError.setCancelable(false);
        // ColorDrawable(0) is a fully transparent colour, so only the dialog layout's own
        // background shows behind the content.
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Any click the builder routes to this handler dismisses the alert.
        builderErrorOk = new JSimpleBuilder(activity, view -> adErrorOk.dismiss());
        adErrorOk = builderErrorOk.create();
        adErrorOk.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }


    /**
     * Handles the local "broadcast_moment_delete" broadcast. After 200 ms, on a Handler for the
     * receiving thread's looper, it scrolls to the top, clears every paging field and list,
     * notifies the adapter and requests page 0.
     */
    private BroadcastReceiver brRefreshHomeAPI = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                // Scrolling happens before the clear, while position 0 still exists.
                if (homeDisplayModelArrayList.size() > 0) {
                    rv.scrollToPosition(0);
                }
                // pageIndex and cardPositionCount go back to 0, so the next answer counts as a
                // first page and the card cursor starts at the first type.
                pageIndex = 0;
                cardPositionCount = 0;
                // All three lists are cleared together. An empty display list is what makes the
                // next answer seed a fresh card order instead of reusing the old template.
                homeDisplayModelArrayList.clear();
                originalCardPositionArrayList.clear();
                localCardPositionArrayList.clear();
                // The next request sends 0 as pageIndexChannelFinished until an answer reports a
                // value again.
                addVideoCategory = false;
                // The adapter is told the rows are gone before the request, so it does not bind
                // removed rows while the page is loading.
                if (homeParentAdapter != null) {
                    homeParentAdapter.notifyDataSetChanged();
                }
                // pageIndex is already 0 here, so the image-cache clearing and the table wipe on
                // success both apply to this request.
                getHomeDataFormServer(pageIndex);
            }, 200);
        }
    };
    /**
     * Same reset as brRefreshHomeAPI, but immediate. It is registered with the activity for
     * "child_changed" only between onResume and onPause, so a child switch while paused does not
     * reload the feed here.
     */
    private BroadcastReceiver brChildChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (homeDisplayModelArrayList.size() > 0) {
                rv.scrollToPosition(0);
            }
            pageIndex = 0;
            cardPositionCount = 0;
            homeDisplayModelArrayList.clear();
            originalCardPositionArrayList.clear();
            localCardPositionArrayList.clear();
            addVideoCategory = false;
            if (homeParentAdapter != null) {
                homeParentAdapter.notifyDataSetChanged();
            }
            getHomeDataFormServer(pageIndex);
        }
    };


    /**
     * Registered with the activity in onResume for "broadcast_silent_push"; it only forwards to
     * the host.
     */
    private BroadcastReceiver brRefreshChildThroughBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            listener.refreshChildListFromBroadCast();
        }
    };
    /**
     * Local receiver for "broadcast_update_favourite"; it forwards to the host without touching
     * the rows.
     */
    private BroadcastReceiver brRefreshFavourite = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            listener.refreshFavouriteCount();
        }
    };


    /**
     * Fills activity from getActivity() only while it is null, and refreshes jUser from the
     * singleton on every call. The request builders call it first so neither is null, even before
     * onCreateView.
     */
    private void initilizeActivity() {
        if (activity == null) {
            activity = getActivity();
        }
        jUser = JUser.getInstance(activity);
    }

    /**
     * Requests one page. Online, the listing endpoint is called and its answer reaches
     * onFragmentApiSuccess with the page in CommonValueModel. Offline, the cached JSON for
     * pageIndex is read from the home_data table and parsed right away by parseLocalData.
     */
    private void getHomeDataFormServer(int pageIndex) {
        initilizeActivity();
        // Only page 0 clears the image caches, so every image of a reloaded feed is fetched again.
        // The progress indicator is shown only when online, and both API callbacks dismiss it.
        if (pageIndex == 0) {
            // Fresco's image pipeline is a process-wide singleton, so these calls clear images
            // cached for every screen, not just this feed.
            Fresco.getImagePipeline().clearDiskCaches();
            Fresco.getImagePipeline().clearCaches();
            Fresco.getImagePipeline().clearMemoryCaches();
            if (Utility.checkInternetConnection(activity)) {
                showProgress(true, false, false);
            }
            Fresco.getImagePipeline().clearCaches();
        }
        // A fresh request model per call; auth is the singleton's current header.
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(activity).getHeader();
        // With a null child id, childIdInt is left unset; a non-numeric id makes Integer.parseInt
        // throw NumberFormatException.
        if (App.getDefaultChild().childId != null) {
            getRequestModel.childIdInt = Integer.parseInt(App.getDefaultChild().childId);
        }
        getRequestModel.page = pageIndex;

        parameter = "childId " + getRequestModel.childIdInt + " page " + pageIndex + " auth " + getRequestModel.auth;

        // CommonValueModel is echoed back in the success callback, which reads page from it to
        // decide whether a placeholder must be removed.
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.page = pageIndex;
        // Sends the value remembered from an earlier answer, or 0 before any answer reported one
        // and after a reset.
        if (addVideoCategory) {
            commonValueModel.pageIndexChannelFinished = addVideoCategoryValue;
        } else {
            commonValueModel.pageIndexChannelFinished = 0;
        }
        if (Utility.checkInternetConnection(activity)) {
            // The same path string is the apiTag matched in onFragmentApiSuccess.
            getApiCall(activity, "listing/child_id/{child_id}/{page_index}/{page_index_channel_finished}", getRequestModel, commonValueModel);
        } else {
            // Offline with no row at all in the table, nothing happens, so a first offline launch
            // shows an empty feed without a snackbar.
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            if (databaseHelper.ifTableContainsRow("home_data")) {
                // The lookup key is the pageIndex field; every call site passes that field as the
                // argument, so the two agree.
                String homeData = databaseHelper.getHomeDataFromTable("home_data", this.pageIndex);
                // The helper returns this exact text for a missing page. Loading is cleared, the
                // last row (the placeholder) is removed, and the host shows its snackbar.
                if (TextUtils.equals(homeData, "No data found!")) {
                    itemLoading = false;
                    if (homeDisplayModelArrayList != null && homeDisplayModelArrayList.size() > 0) {
                        homeDisplayModelArrayList.remove(homeDisplayModelArrayList.size() - 1);
                        // notifyItemRemoved receives the new size, which equals the removed index:
                        // a list of 8 drops index 7 and then notifies position 7.
                        homeParentAdapter.notifyItemRemoved(homeDisplayModelArrayList.size());
                    }
                    listener.showSnackBar();
                } else {
                    // A found row is parsed synchronously; placeholder removal and card building
                    // both happen inside parseLocalData.
                    parseLocalData(homeData);
                }
            }
        }

    }

    /**
     * Dispatches by apiTag. The listing tag turns one page of JSON into feed rows and caches it,
     * and "v1/moments/likes" applies a successful like. Any other tag only dismisses progress.
     */
    @Override
    public void onFragmentApiSuccess(String resultObj, String apiTag, Disposable disposable, CommonValueModel commonValueModel) {
        dismissProgress(true);
        Log.e("result", " @@@page " + commonValueModel.page + " result " + resultObj);
        switch (apiTag) {
            case "listing/child_id/{child_id}/{page_index}/{page_index_channel_finished}":
                // Pages above 0 were requested from onScrolled after a null placeholder was
                // appended, so the last row is removed before any card is added.
                if (commonValueModel.page > 0) {
                    if (homeDisplayModelArrayList != null && homeDisplayModelArrayList.size() > 0) {
                        homeDisplayModelArrayList.remove(homeDisplayModelArrayList.size() - 1);
                        homeParentAdapter.notifyItemRemoved(homeDisplayModelArrayList.size());
                    }
                }
                // A null body builds nothing. For a later page, itemLoading stays true from
                // onScrolled, which blocks further scroll paging.
                if (resultObj != null) {
                    try {

                        // Malformed JSON throws JsonSyntaxException, which the empty catch below
                        // swallows, so that page adds no rows and is not cached.
                        HomeDataModel homeDataModel = APIClient.getGsonAsConvert().fromJson(resultObj, HomeDataModel.class);
                        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                        // Page 0 empties the table first, so the cache never mixes pages of an
                        // older feed with a new first page.
                        if (pageIndex == 0) {
                            databaseHelper.deleteAllRowsOFTable("home_data");
                        }
                        // Each page's raw JSON is stored under the pageIndex field, the same key
                        // the offline path reads.
                        databaseHelper.insertRowDataIntoDataBase("home_data", pageIndex, resultObj);
                        // Only a successful answer builds rows; otherwise the else branch marks
                        // the end of the feed.
                        if (homeDataModel.getSuccess()) {
                            // A reported channel index makes later requests send that value.
                            if (homeDataModel.getPageIndexChannelFinished() != null) {
                                addVideoCategory = true;
                                addVideoCategoryValue = homeDataModel.getPageIndexChannelFinished();
                            }
                            // Names collected here are removed from localCardPositionArrayList by
                            // deleteValue. The list is emptied after the pre-loop pruning and
                            // reused in the loop for removals deferred to the end of a cycle.
                            ArrayList<String> tempdeleteString = new ArrayList<>();
                            // Cleared before building so the next scroll can page again.
                            itemLoading = false;
                            // Existing rows mean a later page. The cursor resets, the card order
                            // is copied back from the template, and every non-repeating type is
                            // dropped, so those cards appear only on the first page.
                            if (homeDisplayModelArrayList.size() > 0) {
                                // cardPositionCount restarts at the first type for every later
                                // page.
                                cardPositionCount = 0;
                                localCardPositionArrayList.clear();
                                localCardPositionArrayList.addAll(originalCardPositionArrayList);
                                for (CardPositionModel cardPositionModel : localCardPositionArrayList) {
                                    if (!cardPositionModel.getRepetition()) {
                                        tempdeleteString.add(cardPositionModel.getType());
                                    }
                                }
                            } else {
                                // First page: the server's order goes into both lists, one kept as
                                // the template and one consumed here. A null cardPositionList
                                // leaves both empty, and the build loop then adds nothing.
                                if (homeDataModel.getCardPositionList() != null) {
                                    originalCardPositionArrayList.addAll(homeDataModel.getCardPositionList());
                                    localCardPositionArrayList.addAll(homeDataModel.getCardPositionList());
                                }
                            }
                            // Types whose data is missing from this page are dropped before the
                            // loop, so it never stops on them. For types that have data, the
                            // HomeDataModel helper calls fill the display lists the loop later
                            // reads, such as trendingBlogModelArrayList and
                            // momentDisplayModelArrayList.
                            if (homeDataModel.getECommerceBanner() == null) {
                                tempdeleteString.add("ecom_banner");
                            }
                            // Only a null tip is pruned; a tip with an empty name survives pruning
                            // and is skipped inside the loop.
                            if (homeDataModel.getTipOfTheDay() == null) {
                                tempdeleteString.add("tip_of_the_day");
                            }
                            // An empty or null reminder list prunes the card, but a list whose
                            // every entry was discarded still keeps it.
                            if (homeDataModel.getReminderList() == null || homeDataModel.getReminderList().size() == 0) {
                                tempdeleteString.add("reminder");
                            }
                            if (homeDataModel.getBlogTrendingList() != null && homeDataModel.getBlogTrendingList().size() > 0) {
                                homeDataModel.setTrendingBlogDataModel();
                            } else {
                                tempdeleteString.add("blog_trending");
                            }
                            if (homeDataModel.getMomentList() != null && homeDataModel.getMomentList().size() > 0) {
                                homeDataModel.addMomenetToLocal();
                                homeDataModel.momentCardCalculation();
                            } else {
                                tempdeleteString.add("moment");
                            }

                            // Trending videos, schools, trackers and hospitals are built inside
                            // the loop from the raw lists, so they only get an empty check here
                            // and no helper call.
                            if (homeDataModel.getTrendingVideo() == null || homeDataModel.getTrendingVideo().size() == 0) {
                                tempdeleteString.add("video_trending");
                            }

                            if (homeDataModel.getSchoolList() == null || homeDataModel.getSchoolList().size() == 0) {
                                tempdeleteString.add("school");
                            }

                            if (homeDataModel.getTrackerList() == null || homeDataModel.getTrackerList().size() == 0) {
                                tempdeleteString.add("tracker");
                            }

                            if (homeDataModel.getHospitalList() == null || homeDataModel.getHospitalList().size() == 0) {
                                tempdeleteString.add("hospital");
                            }

                            // Forum, e-commerce, video, blog and vaccination each read a prepared
                            // display list in the loop, filled by the helper call in their branch.
                            if (homeDataModel.getForumList() != null && homeDataModel.getForumList().size() > 0) {
                                homeDataModel.forumCardCalcalution();
                            } else {
                                tempdeleteString.add("forum");
                            }

                            if (homeDataModel.getEcommerceDataModel() != null && homeDataModel.getEcommerceDataModel().size() > 0) {
                                homeDataModel.setECommerceData(jUser);
                            } else {
                                tempdeleteString.add("ecom");
                            }

                            if (homeDataModel.getVideoList() != null && homeDataModel.getVideoList().size() > 0) {
                                homeDataModel.setVideoDataModel();
                            } else {
                                tempdeleteString.add("video");
                            }

                            if (homeDataModel.getBlog() != null && homeDataModel.getBlog().size() > 0) {
                                homeDataModel.setBlogDataModel();
                            } else {
                                tempdeleteString.add("blog");
                            }
                            if (homeDataModel.getVaccinationList() != null && homeDataModel.getVaccinationList().size() > 0) {
                                homeDataModel.vacinationCardCalcalution(jUser);
                            } else {
                                tempdeleteString.add("vaccination");
                            }

                            // deleteValue drops one entry per name, so a type listed twice loses
                            // only one entry: [video, blog, video] with no videos becomes [blog,
                            // video] after this step.
                            if (tempdeleteString.size() > 0) {
                                for (String s : tempdeleteString) {
                                    deleteValue(s);
                                }
                                // Emptied so the loop's deferred removals start from nothing.
                                tempdeleteString.clear();
                            }

                            // Runs getCardSize() iterations, stepping round-robin through the card
                            // order. Example: order [ecom_banner not repeating, video, blog], card
                            // size 5, two video rows and one blog row. i=0 adds the banner and i=1
                            // adds video #1. At i=2 the blog's queue empties and the cursor wraps,
                            // removing ecom_banner and blog. At i=3 only [video] remains, so video
                            // #2 is added and video is removed at once. At i=4 the order is empty.
                            for (int i = 0; i < homeDataModel.getCardSize(); i++) {
                                // An empty order skips the whole body, so the remaining iterations
                                // add nothing and the cursor stays where it is.
                                if (localCardPositionArrayList != null && localCardPositionArrayList.size() > 0) {
                                    // A null entry or an empty type name adds no row, but the
                                    // cursor still advances after this block.
                                    if (localCardPositionArrayList.get(cardPositionCount) != null && localCardPositionArrayList.get(cardPositionCount).getType().length() > 0) {
                                        // repeatation decides whether the type may stay in the
                                        // order after it has produced a card.
                                        String type = localCardPositionArrayList.get(cardPositionCount).getType();
                                        boolean repeatation = localCardPositionArrayList.get(cardPositionCount).getRepetition();
                                        switch (type) {
                                            // ecom_banner adds one banner row of type 0 when
                                            // banner data exists. A non-repeating banner is queued
                                            // for removal at the end of the cycle, whether or not
                                            // a row was added.
                                            case "ecom_banner":
                                                HomeDisplayModel homeDisplayModelone = new HomeDisplayModel();
                                                if (homeDataModel.getECommerceBanner() != null) {
                                                    homeDisplayModelone.setType(0);
                                                    homeDisplayModelone.setECommerceBannerDataModels(homeDataModel.getECommerceBanner());
                                                    homeDisplayModelArrayList.add(homeDisplayModelone);
                                                }
                                                if (!repeatation) {
                                                    tempdeleteString.add("ecom_banner");
                                                }
                                                break;
                                            // ecom appends the first prepared row and takes it out
                                            // of its queue. The type is queued for removal when it
                                            // is non-repeating or its queue is now empty. When
                                            // nothing was popped, nothing is queued, so a null or
                                            // empty queue leaves the type in the order.
                                            case "ecom":
                                                if (homeDataModel.eCommerceModelArrayList != null && homeDataModel.eCommerceModelArrayList.size() > 0) {
                                                    if (homeDataModel.eCommerceModelArrayList.get(0) != null) {
                                                        homeDisplayModelArrayList.add(homeDataModel.eCommerceModelArrayList.get(0));
                                                        homeDataModel.eCommerceModelArrayList.remove(0);
                                                        Log.e("Display", "@@@@@ delete size  " + homeDataModel.eCommerceModelArrayList.size());
                                                        if (!repeatation) {
                                                            tempdeleteString.add("ecom");
                                                        } else {
                                                            if (homeDataModel.eCommerceModelArrayList != null && homeDataModel.eCommerceModelArrayList.size() == 0) {
                                                                tempdeleteString.add("ecom");
                                                            }
                                                        }
                                                    }
                                                }
                                                break;
                                            // video runs its removal checks even when nothing was
                                            // popped. A non-repeating video type is always queued;
                                            // a repeating one is queued once its queue is empty,
                                            // but not when the queue is null, so in that case it
                                            // stays in the order.
                                            case "video":
                                                if (homeDataModel.videoDisplayModelArrayList != null && homeDataModel.videoDisplayModelArrayList.size() > 0) {
                                                    if (homeDataModel.videoDisplayModelArrayList.get(0) != null) {
                                                        homeDisplayModelArrayList.add(homeDataModel.videoDisplayModelArrayList.get(0));
                                                        homeDataModel.videoDisplayModelArrayList.remove(0);
                                                    }
                                                }
                                                if (!repeatation) {
                                                    tempdeleteString.add("video");
                                                } else {
                                                    if (homeDataModel.videoDisplayModelArrayList != null && homeDataModel.videoDisplayModelArrayList.size() == 0) {
                                                        tempdeleteString.add("video");
                                                    }
                                                }

                                                break;
                                            // blog follows the same pop-then-queue rule as ecom.
                                            case "blog":
                                                if (homeDataModel.blogDisplayModelArrayList != null && homeDataModel.blogDisplayModelArrayList.size() > 0) {
                                                    if (homeDataModel.blogDisplayModelArrayList.get(0) != null) {
                                                        homeDisplayModelArrayList.add(homeDataModel.blogDisplayModelArrayList.get(0));
                                                        homeDataModel.blogDisplayModelArrayList.remove(0);
                                                        if (!repeatation) {
                                                            tempdeleteString.add("blog");
                                                        } else {
                                                            if (homeDataModel.blogDisplayModelArrayList != null && homeDataModel.blogDisplayModelArrayList.size() == 0) {
                                                                tempdeleteString.add("blog");
                                                            }
                                                        }
                                                    }
                                                }
                                                break;
                                            // vaccination queues a non-repeating type first. The
                                            // first row is appended but not taken out of its
                                            // queue, so when the type repeats, that same row is
                                            // appended again on every cycle.
                                            case "vaccination":
                                                if (!repeatation) {
                                                    tempdeleteString.add("vaccination");
                                                }
                                                if (homeDataModel.vaccinationDisplayModelArrayList != null && homeDataModel.vaccinationDisplayModelArrayList.size() > 0) {
                                                    if (homeDataModel.vaccinationDisplayModelArrayList.get(0) != null) {
                                                        homeDisplayModelArrayList.add(homeDataModel.vaccinationDisplayModelArrayList.get(0));
                                                    }
                                                }
                                                break;
                                            // reminder adds one card of type 3 holding every
                                            // reminder that is not discarded. The card is appended
                                            // even if every entry is filtered out, leaving its
                                            // inner list empty.
                                            case "reminder":
                                                if (!repeatation) {
                                                    tempdeleteString.add("reminder");
                                                }
                                                HomeDisplayModel homeDisplayModeReminder = new HomeDisplayModel();
                                                ArrayList<DisplayReminder> displayReminderArrayList = new ArrayList<>();
                                                if (homeDataModel.getReminderList() != null && homeDataModel.getReminderList().size() > 0) {
                                                    for (int j = 0; j < homeDataModel.getReminderList().size(); j++) {
                                                        // Filtering compares getReminderNotifyUserId()
                                                        // against jUser's discard list; a null list lets
                                                        // every reminder through.
                                                        if (jUser.getDicardId() == null || !jUser.getDicardId().contains(homeDataModel.getReminderList().get(j).getReminderNotifyUserId())) {
                                                            DisplayReminder displayReminder = new DisplayReminder();
                                                            displayReminder.setId(homeDataModel.getReminderList().get(j).getReminderId() + "");
                                                            displayReminder.setTitle(homeDataModel.getReminderList().get(j).getTitle());
                                                            displayReminder.setDescription(homeDataModel.getReminderList().get(j).getDescription());
                                                            displayReminder.setReminderDate(homeDataModel.getReminderList().get(j).getReminderDate());
                                                            displayReminder.setReminderNotifyUserId(homeDataModel.getReminderList().get(j).getReminderNotifyUserId() + "");
                                                            displayReminderArrayList.add(displayReminder);
                                                        }
                                                    }
                                                }
                                                homeDisplayModeReminder.setType(3);
                                                homeDisplayModeReminder.setDataReminder(displayReminderArrayList);
                                                homeDisplayModelArrayList.add(homeDisplayModeReminder);
                                                break;
                                            // video_trending adds one card of type 16 holding one
                                            // entry per trending video, followed by a type-1
                                            // entry.
                                            case "video_trending":
                                                if (!repeatation) {
                                                    tempdeleteString.add("video_trending");
                                                }
                                                HomeDisplayModel homeDisplayModelVideoTrending = new HomeDisplayModel();
                                                ArrayList<DisplayTrendingVideoModel> displayTrendingVideoModelArrayList = new ArrayList<>();
                                                if (homeDataModel.getTrendingVideo() != null && homeDataModel.getTrendingVideo().size() > 0) {
                                                    for (TrendingVideoDataModel trendingVideoModel : homeDataModel.getTrendingVideo()) {
                                                        DisplayTrendingVideoModel displayTrendingVideoModel = new DisplayTrendingVideoModel();
                                                        displayTrendingVideoModel.setId(trendingVideoModel.getId() + "");
                                                        displayTrendingVideoModel.setType(0);
                                                        displayTrendingVideoModel.setName(trendingVideoModel.getName());
                                                        // Favourite state comes from the locally stored
                                                        // favourites under the "video" kind, not from the
                                                        // answer.
                                                        displayTrendingVideoModel.setFavourite(Utils.setFavouriteItemFromLocal(trendingVideoModel.getId() + "", "video"));
                                                        displayTrendingVideoModel.setDuration(trendingVideoModel.getDuration());
                                                        displayTrendingVideoModel.setWebsiteUrl(trendingVideoModel.getWebsiteUrl());
                                                        // The thumbnail URL is the YouTube image path for
                                                        // the id extracted from websiteUrl. Any exception
                                                        // leaves the thumbnail unset, and the entry is still
                                                        // added.
                                                        try {
                                                            displayTrendingVideoModel.setVideoThumbnail("http://img.youtube.com/vi/" + Utility.extractYoutubeId(trendingVideoModel.getWebsiteUrl()) + "/mqdefault.jpg");
                                                        } catch (MalformedURLException e) {
                                                            e.printStackTrace();
                                                        } catch (Exception e) {

                                                        }
                                                        displayTrendingVideoModelArrayList.add(displayTrendingVideoModel);
                                                    }
                                                }
                                                // The type-1 entry is appended whatever the count,
                                                // so 10 trending videos give 11 entries;
                                                // onTrendingVideoItemClicked leaves out the last
                                                // entry only at exactly 11.
                                                DisplayTrendingVideoModel addLast = new DisplayTrendingVideoModel();
                                                addLast.setType(1);
                                                displayTrendingVideoModelArrayList.add(addLast);

                                                homeDisplayModelVideoTrending.setType(16);
                                                homeDisplayModelVideoTrending.setDisplayTrendingVideoModels(displayTrendingVideoModelArrayList);
                                                homeDisplayModelArrayList.add(homeDisplayModelVideoTrending);
                                                break;

                                            // blog_trending appends every prepared trending blog
                                            // row in one step rather than one per cycle.
                                            case "blog_trending":
                                                if (!repeatation) {
                                                    tempdeleteString.add("blog_trending");
                                                }
                                                if (homeDataModel.trendingBlogModelArrayList != null && homeDataModel.trendingBlogModelArrayList.size() > 0)
                                                    homeDisplayModelArrayList.addAll(homeDataModel.trendingBlogModelArrayList);
                                                break;
                                            // school adds one card of type 12 listing every
                                            // school, with colours chosen from the list index.
                                            // Above 9 schools an extra type-1 entry is appended,
                                            // so 10 schools give 11 entries and 9 give 9.
                                            case "school":
                                                if (!repeatation) {
                                                    tempdeleteString.add("school");
                                                }
                                                HomeDisplayModel homeDisplayModelSchool = new HomeDisplayModel();
                                                ArrayList<DisplaySchool> displaySchoolArrayList = new ArrayList<>();
                                                if (homeDataModel.getSchoolList() != null && homeDataModel.getSchoolList().size() > 0) {
                                                    for (int j = 0; j < homeDataModel.getSchoolList().size(); j++) {
                                                        DisplaySchool displaySchool = new DisplaySchool();
                                                        displaySchool.setType(0);
                                                        displaySchool.setId(homeDataModel.getSchoolList().get(j).getId() + "");
                                                        displaySchool.setSchoolName(homeDataModel.getSchoolList().get(j).getName());
                                                        displaySchool.setRandomBG(JUtils.getColorSequenceSchool(j));
                                                        displaySchool.setRandomTextColor(JUtils.getTextColorSequenceSchool(j));
                                                        displaySchool.setBoardType(homeDataModel.getSchoolList().get(j).getBoardType());
                                                        displaySchool.setFacilities(homeDataModel.getSchoolList().get(j).getFacilityCount());
                                                        // Each school needs a non-null address, since the
                                                        // contact number is read from it.
                                                        displaySchool.setContactNumber(homeDataModel.getSchoolList().get(j).getAddress().getNumber());
                                                        displaySchoolArrayList.add(displaySchool);
                                                    }

                                                    if (homeDataModel.getSchoolList().size() > 9) {
                                                        DisplaySchool displaySchool = new DisplaySchool();
                                                        displaySchool.setType(1);
                                                        displaySchoolArrayList.add(displaySchool);
                                                    }
                                                }
                                                homeDisplayModelSchool.setType(12);
                                                homeDisplayModelSchool.setDataSchool(displaySchoolArrayList);
                                                homeDisplayModelArrayList.add(homeDisplayModelSchool);
                                                break;
                                            // tracker adds one card of type 18 with a title and a
                                            // tracker type per entry. OnTrackerItemClicked acts on
                                            // the type strings "diaper", "vaccination", "health"
                                            // and "locker".
                                            case "tracker":

                                                if (!repeatation) {
                                                    tempdeleteString.add("tracker");
                                                }
                                                HomeDisplayModel homeDisplayModelTracker = new HomeDisplayModel();
                                                ArrayList<DisplayTrackerModel> displayTrackerArrayList = new ArrayList<>();
                                                if (homeDataModel.getTrackerList() != null && homeDataModel.getTrackerList().size() > 0) {
                                                    for (int j = 0; j < homeDataModel.getTrackerList().size(); j++) {
                                                        DisplayTrackerModel displayTrackerModel = new DisplayTrackerModel();
                                                        displayTrackerModel.setType(0);
                                                        displayTrackerModel.setTrackerTitle(homeDataModel.getTrackerList().get(j).getTitle());
                                                        displayTrackerModel.setTrackerType(homeDataModel.getTrackerList().get(j).getType());
                                                        displayTrackerArrayList.add(displayTrackerModel);
                                                    }
                                                }
                                                homeDisplayModelTracker.setType(18);
                                                homeDisplayModelTracker.setDataTracker(displayTrackerArrayList);
                                                homeDisplayModelArrayList.add(homeDisplayModelTracker);
                                                break;
                                            // hospital adds one card of type 13 built like the
                                            // school card, including the type-1 entry above 9
                                            // hospitals.
                                            case "hospital":
                                                if (!repeatation) {
                                                    tempdeleteString.add("hospital");
                                                }
                                                HomeDisplayModel homeDisplayModelHospital = new HomeDisplayModel();
                                                ArrayList<DisplayHospital> displayHospitalArrayList = new ArrayList<>();
                                                if (homeDataModel.getHospitalList() != null && homeDataModel.getHospitalList().size() > 0) {
                                                    for (int j = 0; j < homeDataModel.getHospitalList().size(); j++) {
                                                        DisplayHospital displayHospital = new DisplayHospital();
                                                        displayHospital.setType(0);
                                                        displayHospital.setId(homeDataModel.getHospitalList().get(j).getId() + "");
                                                        displayHospital.setHospitalName(homeDataModel.getHospitalList().get(j).getName());
                                                        displayHospital.setFacilities(homeDataModel.getHospitalList().get(j).getFacilityCount());
                                                        displayHospital.setRandomBG(JUtils.getColorSequenceHospital(j));
                                                        displayHospital.setRandomTextColor(JUtils.getTextColorSequenceHospital(j));
                                                        // Each hospital needs a non-null address for the
                                                        // contact number.
                                                        displayHospital.setContactNumber(homeDataModel.getHospitalList().get(j).getAddress().getNumber());
                                                        displayHospitalArrayList.add(displayHospital);
                                                    }
                                                    if (homeDataModel.getHospitalList().size() > 9) {
                                                        DisplayHospital displayHospital = new DisplayHospital();
                                                        displayHospital.setType(1);
                                                        displayHospitalArrayList.add(displayHospital);
                                                    }
                                                }
                                                homeDisplayModelHospital.setType(13);
                                                homeDisplayModelHospital.setDataHospital(displayHospitalArrayList);
                                                homeDisplayModelArrayList.add(homeDisplayModelHospital);
                                                break;
                                            // forum follows the same pop-then-queue rule as ecom.
                                            case "forum":
                                                if (homeDataModel.forumDisplayModelArrayList != null && homeDataModel.forumDisplayModelArrayList.size() > 0) {
                                                    if (homeDataModel.forumDisplayModelArrayList.get(0) != null) {
                                                        homeDisplayModelArrayList.add(homeDataModel.forumDisplayModelArrayList.get(0));
                                                        homeDataModel.forumDisplayModelArrayList.remove(0);
                                                        Log.e("Display", "@@@@@ delete size  " + homeDataModel.forumDisplayModelArrayList.size());
                                                        if (!repeatation) {
                                                            tempdeleteString.add("forum");
                                                        } else {
                                                            if (homeDataModel.forumDisplayModelArrayList != null && homeDataModel.forumDisplayModelArrayList.size() == 0) {
                                                                tempdeleteString.add("forum");
                                                            }
                                                        }
                                                    }
                                                }
                                                break;
                                            // moment follows the same rule; the click and result
                                            // handlers read only getDisplayMoment().get(0) from
                                            // these rows.
                                            case "moment":
                                                if (homeDataModel.momentDisplayModelArrayList != null && homeDataModel.momentDisplayModelArrayList.size() > 0) {
                                                    if (homeDataModel.momentDisplayModelArrayList.get(0) != null) {
                                                        homeDisplayModelArrayList.add(homeDataModel.momentDisplayModelArrayList.get(0));
                                                        homeDataModel.momentDisplayModelArrayList.remove(0);
                                                        if (!repeatation) {
                                                            tempdeleteString.add("moment");
                                                        } else {
                                                            if (homeDataModel.momentDisplayModelArrayList != null && homeDataModel.momentDisplayModelArrayList.size() == 0) {
                                                                tempdeleteString.add("moment");
                                                            }
                                                        }
                                                    }
                                                }
                                                break;
                                            // tip_of_the_day shows the tip at most once per key.
                                            // The key is the text before the first space of
                                            // Utils.getCurrentDate(), then a space, then the child
                                            // id.
                                            case "tip_of_the_day":
                                                if (!repeatation) {
                                                    tempdeleteString.add("tip_of_the_day");
                                                }

                                                // s[0] is the text before the first space of the
                                                // current date string.
                                                String[] s = Utils.getCurrentDate().split(" ");

                                                // A stored true ends this case with break, which
                                                // leaves the switch, not the loop, so the cursor
                                                // still advances. A stored false and a missing key
                                                // both reach an add branch.
                                                if (jUser.hashMapTipOfTheDay.get(s[0] + " " + App.getDefaultChild().getChildId()) != null && jUser.hashMapTipOfTheDay.size() > 0) {
                                                    if (jUser.hashMapTipOfTheDay.get(s[0] + " " + App.getDefaultChild().getChildId())) {
                                                        break;
                                                    }
                                                    // getName() must be non-null. An empty name adds
                                                    // nothing and stores nothing, so a later page may
                                                    // still show the tip.
                                                    if (homeDataModel.getTipOfTheDay() != null && !homeDataModel.getTipOfTheDay().getName().isEmpty()) {
                                                        HomeDisplayModel homeDisplayModel3 = new HomeDisplayModel();
                                                        homeDisplayModel3.setType(2);
                                                        ArrayList<DisplayTipsOfModel> displayTipsOfModels = new ArrayList<>();
                                                        DisplayTipsOfModel tipsOfModel = new DisplayTipsOfModel();
                                                        tipsOfModel.setTitle(homeDataModel.getTipOfTheDay().getName());
                                                        displayTipsOfModels.add(tipsOfModel);
                                                        homeDisplayModel3.setTipofDay(displayTipsOfModels);
                                                        homeDisplayModelArrayList.add(homeDisplayModel3);
                                                        // The key is stored as true and jUser is saved, so
                                                        // later pages and reloads with the same key skip the
                                                        // tip.
                                                        jUser.hashMapTipOfTheDay.put(s[0] + " " + App.getDefaultChild().getChildId(), true);
                                                        jUser.save(activity);
                                                    }

                                                } else {
                                                    // For a key never stored, the same row is added and
                                                    // the same save follows.
                                                    if (homeDataModel.getTipOfTheDay() != null && !homeDataModel.getTipOfTheDay().getName().isEmpty()) {
                                                        HomeDisplayModel homeDisplayModel3 = new HomeDisplayModel();
                                                        homeDisplayModel3.setType(2);
                                                        ArrayList<DisplayTipsOfModel> displayTipsOfModels = new ArrayList<>();
                                                        DisplayTipsOfModel tipsOfModel = new DisplayTipsOfModel();
                                                        tipsOfModel.setTitle(homeDataModel.getTipOfTheDay().getName());
                                                        displayTipsOfModels.add(tipsOfModel);
                                                        homeDisplayModel3.setTipofDay(displayTipsOfModels);
                                                        homeDisplayModelArrayList.add(homeDisplayModel3);
                                                        jUser.hashMapTipOfTheDay.put(s[0] + " " + App.getDefaultChild().getChildId(), true);
                                                        jUser.save(activity);
                                                    }
                                                }
                                                break;
                                            // Unknown type names add nothing but still advance the
                                            // cursor.
                                            default:
                                        }
                                    }
                                    // set total Position with local card size
                                    if (localCardPositionArrayList.size() == 1) {
                                        // With one type left there is no cycle to finish, so
                                        // queued removals apply immediately; a lone type queued
                                        // during its row is gone before the next iteration.
                                        cardPositionCount = 0;
                                        if (tempdeleteString.size() > 0) {
                                            for (String s : tempdeleteString) {
                                                deleteValue(s);
                                            }
                                            tempdeleteString.clear();

                                        }
                                    } else {
                                        // Otherwise removals wait until the cursor passes the last
                                        // type, because deleting mid-cycle would shift the entries
                                        // under cardPositionCount. With three types the cursor
                                        // goes 1, 2, 3, and 3 equal to the size resets it to 0
                                        // before any entry is deleted.
                                        cardPositionCount++;
                                        if (localCardPositionArrayList.size() == cardPositionCount) {
                                            cardPositionCount = 0;
                                            if (tempdeleteString.size() > 0) {
                                                for (String s : tempdeleteString) {
                                                    deleteValue(s);
                                                }
                                                tempdeleteString.clear();
                                            }
                                        }
                                    }
                                }
                            }
                            // One full refresh after the page's rows are appended; the placeholder
                            // was removed earlier.
                            homeParentAdapter.notifyDataSetChanged();

                        } else {
                            // An unsuccessful answer is treated as the end of the feed.
                            // itemLoading is set so scrolling requests no more pages, and the last
                            // row is flagged with setLastView(true) for the adapter.
                            itemLoading = true;
                            // The guards skip the flag on an empty feed, where get(size - 1) would
                            // fail.
                            if (homeParentAdapter != null && homeParentAdapter.getItemCount() > 0 && homeDisplayModelArrayList.size() > 0) {
                                homeDisplayModelArrayList.get(homeDisplayModelArrayList.size() - 1).setLastView(true);
                                homeParentAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JsonSyntaxException e) {

                    }
                }
                break;
            case "v1/moments/likes":
                // The row index arrives through commonValueModel.position from
                // setMomentLikeUnLike. Rows without a moment list are left untouched. Otherwise
                // the first moment gains one like, becomes a favourite, and is recorded in local
                // favourites under "moment".
                if (homeDisplayModelArrayList.get(commonValueModel.position).getDisplayMoment() != null) {
                    (homeDisplayModelArrayList.get(commonValueModel.position).getDisplayMoment().get(0)).setLikeCount((homeDisplayModelArrayList.get(commonValueModel.position).getDisplayMoment().get(0)).getLikeCount() + 1);
                    (homeDisplayModelArrayList.get(commonValueModel.position).getDisplayMoment().get(0)).setFavourite(true);
                    Utils.addFavouriteItemIntoLocal((homeDisplayModelArrayList.get(commonValueModel.position).getDisplayMoment().get(0)).getMomentId() + "", "moment");
                    homeParentAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Removes the first entry whose type equals s and stops, so later duplicates stay; an unknown
     * name changes nothing. s must be non-null, since equals is called on it.
     */
    public void deleteValue(String s) {
        for (int j = 0; j < localCardPositionArrayList.size(); j++) {
            if (s.equals(localCardPositionArrayList.get(j).getType())) {
                localCardPositionArrayList.remove(j);
                break;
            }
        }
    }

    /**
     * Dismisses progress and leaves itemLoading true, so scrolling sends no further page requests;
     * a placeholder added by onScrolled stays as the last row.
     */
    @Override
    public void onFragmentApiFailure(String failureObj, String apiTag, Disposable disposable) {
        dismissProgress(true);
        itemLoading = true;
    }

    /**
     * Opens the tracker screen for the tapped type. Each type needs a connection and acts only
     * when a default child exists, and a dummy child gets the yes/no profile dialog instead.
     * Unknown types do nothing.
     */
    @Override
    public void OnTrackerItemClicked(int position, String trackerType) {
        if (Utility.checkInternetConnection(activity)) {
            if (TextUtils.equals("diaper", trackerType)) {
                GoogleTagManager.logTag("DIAPER_TRACKING_CLICKED_FROM_HOME",null);
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the diaper tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else if (getChildAge(App.getDefaultChild().dob) > 3) {
                        // A child older than 3 by getChildAge gets the one-button alert; a null,
                        // empty or unrecognised dob counts as 0 and passes. For example, age 4 is
                        // refused and age 3 is allowed.
                        builderErrorOk.setErrorMessage("Alert!", "This feature is only\nfor kids of 0-3 age group.");
                        adErrorOk.show();
                    } else {
                        // When isDiaperFirstTime() is true the tracker opens directly; when it is
                        // false, or jUser is null, the info activity opens instead.
                        if (jUser != null && jUser.isDiaperFirstTime()) {
                            startActivity(new Intent(activity, DiaperTrackerActivity.class));
                        } else {
                            startActivity(new Intent(activity, DialogInfoDialogActivity.class));
                        }
                    }
                }
            } else if (TextUtils.equals("vaccination", trackerType)) {
                GoogleTagManager.logTag("VACCINATION_TRACKING_CLICKED_FROM_HOME",null);
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the vaccination details!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        // Request code 8: a RESULT_OK from the vaccination screen makes
                        // onActivityResult reload the whole feed from page 0.
                        startActivityForResult(new Intent(activity, VaccinationActivity.class), 8);
                    }
                }
            } else if (TextUtils.equals("health", trackerType)) {
                GoogleTagManager.logTag("HANDW_TRACKER_CLICKED_FROM_HOME",null);
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the vaccination details!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        Intent intent = new Intent(activity, HeightWeightActivity.class);
                        intent.putExtra("tracker_coming_from", true);
                        startActivity(intent);
                    }
                }
            } else if (TextUtils.equals("locker", trackerType)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FROM_HOME",null);
                        }
                        startActivity(new Intent(activity, DocumentLockerHomeActivity.class));
                    }
                }
            }
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Online, logs the event and opens school details with the adapter's id under "school_id";
     * offline, the host shows its snackbar. The position argument is not used.
     */
    @Override
    public void OnSchoolItemClicked(int position, String id) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("SCHOOL_CLICKED_FROM_HOME", "SCHOOL_CLICKED_FROM_HOME", null);
            Intent intent = new Intent(getActivity(), SchoolDetailsActivity.class);
            intent.putExtra("school_id", id);
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Opens the school list with resource_type 1 and title "School".
     */
    @Override
    public void OnSchoolSeeAllItemClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("SCHOOL_SEE_ALL_FROM_HOME", "SCHOOL_SEE_ALL_FROM_HOME", null);
            Intent intent = new Intent(activity, SchoolListActivity.class);
            intent.putExtra("resource_type", 1);
            intent.putExtra("title", "School");
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Same pattern as the school tap, with the id under "hospital_id".
     */
    @Override
    public void OnHospitalItemClicked(int position, String id) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("HOSPITAL_CLICKED_FROM_HOME", "HOSPITAL_CLICKED_FROM_HOME", null);
            Intent intent = new Intent(getActivity(), HospitalDetailsActivity.class);
            intent.putExtra("hospital_id", id);
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * See-all opens the hospital category screen with resource_type 0, a different screen from the
     * one the HOSPITAL_LIST banner opens.
     */
    @Override
    public void OnHospitalSeeAllItemClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("HOSPITAL_SEE_ALL_FROM_HOME", "HOSPITAL_SEE_ALL_FROM_HOME", null);
            Intent intent = new Intent(getActivity(), HospitalReCategoryActivity.class);
            intent.putExtra("resource_type", 0);
            intent.putExtra("title", "Hospital");
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Rebuilds a ForumModelList.Datum from the forum entry at mainPosition/position and opens the
     * conversation for request 2000. Comment, view, id and like counts are stored as strings in
     * the row and parsed with Integer.parseInt, so each must be numeric.
     */
    @Override
    public void OnForumItemClicked(int position, String id, String name, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("FORUM_CLICKED_FROM_HOME", "FORUM_CLICKED_FROM_HOME", null);
            // A one-element list is built, and only its element 0 is sent.
            ArrayList<ForumModelList.Datum> forumModelList = new ArrayList<>();
            ForumModelList.Datum forumModel = new ForumModelList.Datum();
            forumModel.setCategoryId(Integer.parseInt(id));
            forumModel.setCategoryName(name);
            forumModel.setNoOfComments(Integer.parseInt(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getCommentCount()));
            forumModel.setNoOfViews(Integer.parseInt(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getViewCount()));
            forumModel.setForumId(Integer.parseInt(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getId()));
            forumModel.setName(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getTitle());
            forumModel.setCreated_user(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getCreatedBy());
            forumModel.setLastSeenBy(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLastSeenBy());
            forumModel.setCreatedAt(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getCreatedAtDate());
            forumModel.setNoOfLikes(Integer.parseInt(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLikeCount()));
            forumModel.setLastSeenProfilePics(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLastSeenProfilePics());
            forumModel.setPath(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getProfilePath());
            forumModelList.add(forumModel);
            Intent intent2 = new Intent(activity, ForumConversationActivity.class);
            // position and mainPosition go out as strings, matching the getStringExtra and
            // parseInt reads in the 2000 branch of onActivityResult.
            intent2.putExtra("model_data", forumModelList.get(0));
            intent2.putExtra("forum_list", "forumList");
            intent2.putExtra("position", position + "");
            intent2.putExtra("mainPosition", mainPosition + "");
            intent2.putExtra("category", name);
            // view_count and like_count are sent as ints parsed from the row's strings.
            intent2.putExtra("view_count", Integer.parseInt(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getViewCount()));
            intent2.putExtra("like_count", Integer.parseInt(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLikeCount()));
            Utils.logEvent("FORUM_CLICKED_FROM_HOME", "FORUM_CLICKED_FROM_HOME", null);
            startActivityForResult(intent2, 2000);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Request 18: the category screen's RESULT_OK passes a position and child id on to
     * listener.updateChildList.
     */
    @Override
    public void OnForumSeeAllItemClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("FORUM_SEE_ALL_FROM_HOME", "FORUM_SEE_ALL_FROM_HOME", null);
            startActivityForResult(new Intent(activity, ForumCategoryActivity.class), 18);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Opens the reminder details for the tapped id under "reminderId".
     */
    @Override
    public void OnReminderItemClicked(int position, String id) {
        if (Utility.checkInternetConnection(activity)) {
            Intent intent = new Intent(getActivity(), ReminderDetailsActivity.class);
            intent.putExtra("reminderId", id);
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Adds the id to jUser's persisted discard list, then removes the reminder from the shown card
     * at once. Later builds filter reminders against that list. The id must be numeric for
     * Integer.parseInt.
     */
    @Override
    public void OnReminderDiscardItemClicked(int position, String id, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            ArrayList<Integer> discardId = new ArrayList<>();
            if (jUser != null) {
                if (jUser.getDicardId() != null) {
                    // Stored ids are copied first, so the new id is appended to earlier discards
                    // rather than replacing them.
                    discardId.addAll(jUser.getDicardId());
                }
                discardId.add(Integer.parseInt(id));
                jUser.setDicardId(discardId);
                // Saving keeps the discard list for later page builds, both online and from the
                // cache.
                jUser.save(activity);
            }
            Utils.PnBLog(TAG, "jUser.getDicardIdApiCAll " + jUser.getDicardId());

            // position indexes the reminder inside the card at mainPosition; the whole list is
            // rebound because only the card's inner list changed.
            homeDisplayModelArrayList.get(mainPosition).getDataReminder().remove(position);
            homeParentAdapter.notifyDataSetChanged();
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Opens the vaccination screen marked as coming from home. Unlike the tracker tile, it is not
     * started for a result, so no reload follows.
     */
    @Override
    public void onVaccinationItemClick(int position) {
        if (Utility.checkInternetConnection(activity)) {
            Intent intent = new Intent(activity, VaccinationActivity.class);
            intent.putExtra("vaccination_coming_from", "home");
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Stores the text before the first space of date as true in hashMapVaccRemindMeLater, saves
     * jUser, and removes the item from the card at mainPosition.
     */
    @Override
    public void onVaccinationRemindMeClick(int position, String date, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            String[] s = date.split(" ");
            jUser.hashMapVaccRemindMeLater.put(s[0], true);
            jUser.save(activity);
            homeDisplayModelArrayList.get(mainPosition).getDisplayVaccinationModels().remove(position);
            homeParentAdapter.notifyDataSetChanged();
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Opens the row's first moment for request code 0, passing its id and its Gson JSON. position
     * goes out as a string and comes back for the 0 branch of onActivityResult.
     */
    @Override
    public void onMomentItemClick(int position) {
        if (Utility.checkInternetConnection(activity)) {
            Intent intent = new Intent(activity, MomentViewActivity.class);
            intent.putExtra("coming_from", "from_home");
            intent.putExtra("position", position + "");
            intent.putExtra("moment_id", homeDisplayModelArrayList.get(position).getDisplayMoment().get(0).getMomentId());
            intent.putExtra("isForView", false);
            intent.putExtra("isFromHome", true);
            intent.putExtra("momentDetailsView", new Gson().toJson(homeDisplayModelArrayList.get(position).getDisplayMoment().get(0)));
            startActivityForResult(intent, 0);

        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Sends a like only when the first moment is not already a favourite; there is no unlike from
     * here.
     */
    @Override
    public void onMomentLikeClick(int position) {
        if (Utility.checkInternetConnection(activity)) {
            // The size check guards get(0) on a row whose moment list is empty.
            if (homeDisplayModelArrayList.get(position).getDisplayMoment() != null && homeDisplayModelArrayList.get(position).getDisplayMoment().size() > 0 && !homeDisplayModelArrayList.get(position).getDisplayMoment().get(0).isFavourite()) {
                setMomentLikeUnLike(homeDisplayModelArrayList.get(position).getDisplayMoment().get(0).getMomentId(), position);
            }
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Opens comments for request code 2 with position as an int extra; the result adds one to the
     * moment's comment count.
     */
    @Override
    public void onMomentCommentClick(int position) {
        if (Utility.checkInternetConnection(activity)) {
            if (homeDisplayModelArrayList.get(position).getDisplayMoment() != null && homeDisplayModelArrayList.get(position).getDisplayMoment().size() > 0) {
                Intent intent = new Intent(activity, MomentCommentActivity.class);
                intent.putExtra("resource_id", homeDisplayModelArrayList.get(position).getDisplayMoment().get(0).getMomentId());
                intent.putExtra("position", position);
                startActivityForResult(intent, 2);
            }
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Applies child-screen results by request code: 2000 forum, 0 moment view, 2 moment comments,
     * 1111 video player, 18 forum categories, 8 vaccination. Any exception, such as a null data
     * Intent or a non-numeric extra, is caught and ignored, and changes made before it are kept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Replaced with an empty list on every result, so it only ever holds the latest 1111
            // result.
            dataPosition = new ArrayList<>();
            // Forum conversation result: the view count rises by one, the comment count is
            // replaced, likes and last-seen data are updated, and then the list is rebound once.
            if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
                // Positions come back as strings, as OnForumItemClicked sent them.
                int position = Integer.parseInt(data.getStringExtra("position"));
                int mainPosition = Integer.parseInt(data.getStringExtra("mainPosition"));
                boolean isFavourite = data.getBooleanExtra("isFavourite", false);
                int viewCount = Integer.parseInt(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getViewCount());
                // Each return counts one more view: "41" becomes "42".
                viewCount = viewCount + 1;
                homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).setViewCount(viewCount + "");
                // The returned commentCount replaces the old value as is; a missing extra stores
                // null.
                homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).setCommentCount(data.getStringExtra("commentCount"));
                // A favourite result sets the like flag and adds one like every time it is
                // returned: "5" becomes "6".
                if (isFavourite) {
                    homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).setLikeForum(true);

                    int likeCount = Integer.parseInt(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLikeCount());
                    likeCount = likeCount + 1;
                    homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).setLikeCount(likeCount + "");
                }
                // The current user's full name becomes lastSeenBy.
                homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).setLastSeenBy(jUser.getUserFullName());
                // Puts the user's picture first unless it is already present, keeping at most
                // three: [] gives [me], [a] gives [me, a], [a, b] gives [me, a, b], and [a, b, c]
                // gives [me, a, b]. Lists longer than three are left unchanged.
                if (!contains((ArrayList<String>) homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLastSeenProfilePics(), jUser.getPicPath())) {
                    if (homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLastSeenProfilePics().size() == 0) {
                        ArrayList<String> listPath = new ArrayList<>();
                        listPath.add(jUser.getPicPath());
                        homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).setLastSeenProfilePics(listPath);
                    } else if (homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLastSeenProfilePics().size() == 1) {
                        ArrayList<String> listPath = new ArrayList<>();
                        listPath.add(jUser.getPicPath());
                        listPath.add(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLastSeenProfilePics().get(0));
                        homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).setLastSeenProfilePics(listPath);
                    } else if (homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLastSeenProfilePics().size() == 2) {
                        ArrayList<String> listPath = new ArrayList<>();
                        listPath.add(jUser.getPicPath());
                        listPath.add(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLastSeenProfilePics().get(0));
                        listPath.add(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLastSeenProfilePics().get(1));
                        homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).setLastSeenProfilePics(listPath);
                    } else if (homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLastSeenProfilePics().size() == 3) {
                        ArrayList<String> listPath = new ArrayList<>();
                        listPath.add(jUser.getPicPath());
                        listPath.add(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLastSeenProfilePics().get(0));
                        listPath.add(homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).getLastSeenProfilePics().get(1));
                        homeDisplayModelArrayList.get(mainPosition).getDataForum().get(position).setLastSeenProfilePics(listPath);
                    }
                }
                homeParentAdapter.notifyDataSetChanged();

            } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
                // Moment view result: "delete" removes the row at the returned position; any other
                // action copies the favourite flag, like count and comment change back into the
                // row.
                if (data != null) {
                    int position = Integer.parseInt(data.getStringExtra("position"));
                    if (TextUtils.equals("delete", data.getStringExtra("moment_action"))) {
                        // Every later row moves up by one, so the whole list is rebound.
                        homeDisplayModelArrayList.remove(position);
                        homeParentAdapter.notifyDataSetChanged();
                    } else {
                        boolean isFav = data.getBooleanExtra("isFavourite", false);
                        homeDisplayModelArrayList.get(position).getDisplayMoment().get(0).setFavourite(isFav);
                        // The "viewCount" extra is written as the like count; a missing extra
                        // gives 0.
                        int count = data.getIntExtra("viewCount", 0);
                        if (isFav) {
                            Utils.addFavouriteItemIntoLocal(homeDisplayModelArrayList.get(position).getDisplayMoment().get(0).getMomentId() + "", "moment");
                        } else {
                            Utils.removeFavouriteItemIntoLocal(homeDisplayModelArrayList.get(position).getDisplayMoment().get(0).getMomentId() + "", "moment");
                        }
                        Utils.PnBLog(TAG, "viewCount " + count);

                        homeDisplayModelArrayList.get(position).getDisplayMoment().get(0).setLikeCount(count);
                        // A moment_comment of true adds one to the comment count.
                        if (data.getBooleanExtra("moment_comment", false)) {
                            homeDisplayModelArrayList.get(position).getDisplayMoment().get(0).setCommentCount(homeDisplayModelArrayList.get(position).getDisplayMoment().get(0).getCommentCount() + 1);
                        }
                        homeParentAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                // Comment screen result: the position extra defaults to 0 when missing.
                if (data != null) {
                    int position = data.getIntExtra("position", 0);
                    if (homeDisplayModelArrayList.get(position).getDisplayMoment() != null && homeDisplayModelArrayList.get(position).getDisplayMoment().get(0) != null) {
                        homeDisplayModelArrayList.get(position).getDisplayMoment().get(0).setCommentCount(homeDisplayModelArrayList.get(position).getDisplayMoment().get(0).getCommentCount() + 1);
                        homeParentAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
                // Player result: favourites are marked only when data_position is non-empty, even
                // if data_id has entries.
                dataPosition = data.getIntegerArrayListExtra("data_position");
                dataId = data.getIntegerArrayListExtra("data_id");
                // main_position defaults to 0 when missing, which points at the first row.
                int mainPosition = data.getIntExtra("main_position", 0);
                if (dataPosition.size() > 0) {
                    // videoType is whatever the last video tap set; the VIDEO_DETAIL banner
                    // launches the player with 1111 without changing it.
                    switch (videoType) {
                        // Trending and single cards use data_position as indices into the card at
                        // mainPosition.
                        case VideoType.VIDEO_TRENDING:
                            for (int i = 0; i < dataPosition.size(); i++) {
                                // Each returned index is looked up in the card's inner list, not
                                // in the feed.
                                homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().get((dataPosition.get(i))).setFavourite(true);
                            }
                            break;
                        case VideoType.VIDEO_SINGLE:
                            for (int i = 0; i < dataPosition.size(); i++) {
                                homeDisplayModelArrayList.get(mainPosition).getVideoDataModels().get((dataPosition.get(i))).setFavourite(true);
                            }
                            break;
                        // Both double-card cases search both halves by id, matching the combined
                        // card 1 + card 2 playlist that onDoubleCardItemClick sends.
                        case VideoType.VIDEO_DOUBLE_SECOND:
                            for (int i = 0; i < dataId.size(); i++) {
                                for (int j = 0; j < homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().size(); j++) {
                                    // Entries with a null id are skipped; the rest are compared
                                    // with equals against each returned id.
                                    if (homeDisplayModelArrayList.get(mainPosition) != null && homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(j).getId() != null && homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(j).getId().equals(dataId.get(i))) {
                                        homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(j).setFavourite(true);
                                    }
                                }
                            }
                            for (int i = 0; i < dataId.size(); i++) {
                                for (int j = 0; j < homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().size(); j++) {
                                    if (homeDisplayModelArrayList.get(mainPosition) != null && homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(j).getId() != null && homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(j).getId().equals(dataId.get(i))) {
                                        homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(j).setFavourite(true);
                                    }
                                }
                            }
                            homeParentAdapter.notifyDataSetChanged();
                            break;
                        case VideoType.VIDEO_DOUBLE_FIRST:
                            for (int i = 0; i < dataId.size(); i++) {
                                for (int j = 0; j < homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().size(); j++) {
                                    if (homeDisplayModelArrayList.get(mainPosition) != null && homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(j).getId() != null && homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(j).getId().equals(dataId.get(i))) {
                                        Log.e("testVide", "first_first" + homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(j).getId() + "==" + dataId.get(i));
                                        homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(j).setFavourite(true);
                                    }
                                }
                            }
                            for (int i = 0; i < dataId.size(); i++) {
                                for (int j = 0; j < homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().size(); j++) {
                                    if (homeDisplayModelArrayList.get(mainPosition) != null && homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(j).getId() != null && homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(j).getId().equals(dataId.get(i))) {
                                        Log.e("testVide", "first_Second" + homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(j).getId() + "==" + dataId.get(i));
                                        homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(j).setFavourite(true);
                                    }
                                }
                            }
                            homeParentAdapter.notifyDataSetChanged();
                            break;
                    }
                    // This final rebind also covers the index-based cases, which do not notify
                    // inside their case.
                    homeParentAdapter.notifyDataSetChanged();
                }

            } else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
                // Forum category result: sets the host's result to RESULT_OK, then hands the
                // returned position and child_id to the host.
                Intent intent = new Intent();
                int position = data.getIntExtra("position", 0);
                String childId = data.getStringExtra("child_id");
                // The Intent passed to setResult is empty; child data reaches the host only
                // through updateChildList.
                activity.setResult(Activity.RESULT_OK, intent);
                listener.updateChildList(position, childId);
            } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
                // Vaccination result: the same reset as the broadcast receivers, then page 0
                // again.
                if (homeDisplayModelArrayList.size() > 0) {
                    rv.scrollToPosition(0);
                }
                pageIndex = 0;
                cardPositionCount = 0;
                homeDisplayModelArrayList.clear();
                originalCardPositionArrayList.clear();
                localCardPositionArrayList.clear();
                addVideoCategory = false;
                if (homeParentAdapter != null) {
                    homeParentAdapter.notifyDataSetChanged();
                }
                getHomeDataFormServer(pageIndex);
            }
        } catch (Exception e) {
        }
    }

    //Search in the array for the object
    boolean contains(ArrayList<String> dataList, String query) {
        // Linear scan with equals: a null query returns false, but a null element in dataList
        // throws NullPointerException.
        for (String data : dataList) {
            if (data.equals(query)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts a like for momentId with files and the height-weight list set to null. The row index
     * rides in CommonValueModel.position, so the success handler updates the same row.
     */
    private void setMomentLikeUnLike(final int momentId, final int position) {
        initilizeActivity();
        PostRequestModel postRequestModel = new PostRequestModel();
        // A fresh header is read from the singleton for each like.
        postRequestModel.auth = JUser.getInstance(activity).getHeader();
        postRequestModel.resource_id = momentId + "";
        postRequestModel.files = null;
        postRequestModel.height_weight_recordsArrayList = null;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        postApiCall(activity, "v1/moments/likes", postRequestModel, commonValueModel);
    }

    /**
     * Registers the two activity-level receivers on every resume and pairs this with unregistering
     * in onPause, so child changes and silent pushes are handled only while resumed. An
     * IllegalArgumentException is caught and ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (brChildChange != null)
                activity.registerReceiver(brChildChange, new IntentFilter("child_changed"));
            if (brRefreshChildThroughBroadcast != null)
                activity.registerReceiver(brRefreshChildThroughBroadcast, new IntentFilter("broadcast_silent_push"));
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; it is
     * caught so onPause completes.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (brChildChange != null)
                activity.unregisterReceiver(brChildChange);
            if (brRefreshChildThroughBroadcast != null)
                activity.unregisterReceiver(brRefreshChildThroughBroadcast);
        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * Runs before super.onDestroyView; afterwards the moment-delete and favourite broadcasts no
     * longer reach this fragment until a new view registers them.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(brRefreshHomeAPI);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(brRefreshFavourite);
        super.onDestroyView();
    }

    /**
     * These FragmentBaseListener permission and share callbacks take no action on this screen.
     */
    @Override
    public void onCallPermissionAllow() {

    }

    @Override
    public void onCallPermissionDeny() {

    }

    @Override
    public void onReadContactPermissionAllow() {

    }

    @Override
    public void onReadContactPermissionDeny() {
    }

    @Override
    public void onReadWriteStoragePermissionAllow(String isMoment) {

    }

    @Override
    public void onReadWriteStoragePermissionAllowShare(String message) {

    }

    @Override
    public void onShareImageUri(Uri imageUri) {

    }

    @Override
    public void onReadWriteStoragePermissionDeny(String isMoment) {
    }

    @Override
    public void onReadWriteStoragePermissionDenyShare(String message) {

    }

    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onLocationPermissionDeny() {

    }

    /**
     * Opens the blog page in the web view with reader mode on and FROM_BLOG false; the extras
     * match onBlogItemClicked.
     */
    @Override
    public void onTrendingBlogItemClicked(int position, String id, String url, String title) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("BLOG_CLICKED_FROM_HOME", "BLOG_CLICKED_FROM_HOME", null);
            Intent blog = new Intent(activity, BlogWebViewActivity.class);
            blog.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, url);
            blog.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, title);
            blog.putExtra(BlogWebViewActivity.FROM_BLOG, false);
            blog.putExtra("id", id);
            blog.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
            startActivity(blog);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Opens the trending blog list for the default child with gender "0" and age "-1", the same
     * values the blog and video list launches here send.
     */
    @Override
    public void onTrendingBlogSeeAllItemClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("BLOG_SEE_ALL_FROM_HOME", "BLOG_SEE_ALL_FROM_HOME", null);
            Intent intent = new Intent(activity, TrendingBlogDetailsListActivity.class);
            // The child id is sent as the raw string, unlike the product launches, which parse it
            // to an int.
            intent.putExtra(TrendingBlogDetailsListActivity.CHILD_ID, App.getDefaultChild().childId);
            intent.putExtra(BlogsActivity.GENDER, "0");
            intent.putExtra(BlogsActivity.AGE, "-1");
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Same launch as a trending blog tap.
     */
    @Override
    public void onBlogItemClicked(int position, String id, String url, String title) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("BLOG_CLICKED_FROM_HOME", "BLOG_CLICKED_FROM_HOME", null);
            Intent blog = new Intent(activity, BlogWebViewActivity.class);
            blog.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, url);
            blog.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, title);
            blog.putExtra(BlogWebViewActivity.FROM_BLOG, false);
            blog.putExtra("id", id);
            blog.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
            startActivity(blog);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Opens the blog list for the card's category, flagged as coming from home.
     */
    @Override
    public void onBlogSeeAllItemClicked(int position, String id, String name) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("BLOG_SEE_ALL_FROM_HOME", "BLOG_SEE_ALL_FROM_HOME", null);
            Intent intent = new Intent(activity, BlogListActivity.class);
            intent.putExtra("isComingFromHome", true);
            // category_id and category_name are the values the adapter passed in.
            intent.putExtra("category_id", id);
            intent.putExtra("category_name", name);
            intent.putExtra(BlogListActivity.CHILD_ID, App.getDefaultChild().childId);
            intent.putExtra("gender", "0");
            intent.putExtra("age", "-1");
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Sets videoType to VIDEO_TRENDING and builds the player's playlist from the card at
     * mainPosition. It then opens either the in-app YouTube player for request 1111 or any app
     * able to view the URL.
     */
    @Override
    public void onTrendingVideoItemClicked(int position, String url, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            initilizeActivity();
            videoType = VideoType.VIDEO_TRENDING;
            Utils.logEvent("VIDEO_CLICKED_FROM_HOME", "VIDEO_CLICKED_FROM_HOME", null);

            ArrayList<CommonPlayerModel> commonPlayerModels = new ArrayList<>();
            int size;
            // At exactly 11 entries the playlist drops the last one, which is the type-1 entry the
            // builder appends, so 10 videos + 1 give a playlist of 10. At any other count every
            // entry is included.
            if (homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().size() == 11) {
                size = homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().size() - 1;
            } else {
                size = homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().size();
            }
            for (int i = 0; i < size; i++) {
                // Each playlist entry carries id, name, duration, URL and favourite flag; the last
                // two constructor arguments are 0 and false for every entry built in this class.
                CommonPlayerModel commonPlayerModel = new CommonPlayerModel((homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().get(i)).getId(), (homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().get(i)).getName(), (homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().get(i)).getDuration(), (homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().get(i)).getWebsiteUrl(), (homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().get(i)).isFavourite(), 0, false);
                commonPlayerModels.add(commonPlayerModel);
            }
            // Any exception while launching is caught and ignored, so the tap then does nothing.
            try {
                // isForYouTube chooses the in-app player; otherwise an ACTION_VIEW intent is used.
                if ((homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().get(position)).isForYouTube()) {
                    // A null or empty URL starts nothing.
                    if ((homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().get(position)).getWebsiteUrl() != null && (homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().get(position)).getWebsiteUrl().length() > 0) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        intent.putExtra("url", (homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().get(position)).getWebsiteUrl());
                        intent.putExtra("isFrom", false);
                        intent.putExtra("comingFrom", "youtube");
                        intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                        // The tapped index doubles as the playlist index, since the playlist keeps
                        // the card's order from 0.
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION_HOME_MAIN, mainPosition);
                        // The playlist travels as a Serializable inside a nested Bundle under
                        // PLAYER_VIDEO_CATEGORY_BUNDLE_REQ.
                        bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, commonPlayerModels);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
                        startActivityForResult(intent, 1111);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((homeDisplayModelArrayList.get(mainPosition).getDisplayTrendingVideoModels().get(position)).getWebsiteUrl()));
                    // resolveActivity avoids ActivityNotFoundException when no installed app
                    // handles the URL; in that case nothing opens.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {

            }

        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Opens the trending video list for the default child.
     */
    @Override
    public void onTrendingVideoSeeAllItemClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            Intent intent = new Intent(activity, TrendingVideoActivity.class);
            intent.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().childId);
            intent.putExtra(VideoHomeActivity.GENDER, "0");
            intent.putExtra(VideoHomeActivity.AGE, "-1");
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Empty body; calling it does nothing.
     */
    public void playVideoOnPlayer(int position, String url, int mainPosition) {
    }

    /**
     * Same flow as the trending tap, for the single video card, with videoType VIDEO_SINGLE and
     * each id converted to a string.
     */
    @Override
    public void onVideoItemClicked(int position, String videoId, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            videoType = VideoType.VIDEO_SINGLE;
            Utils.logEvent("VIDEO_CLICKED_FROM_HOME", "VIDEO_CLICKED_FROM_HOME", null);
            ArrayList<CommonPlayerModel> commonPlayerModels = new ArrayList<>();
            int size;
            // Same 11-entry rule as the trending card.
            if (homeDisplayModelArrayList.get(mainPosition).getVideoDataModels().size() == 11) {
                size = homeDisplayModelArrayList.get(mainPosition).getVideoDataModels().size() - 1;
            } else {
                size = homeDisplayModelArrayList.get(mainPosition).getVideoDataModels().size();
            }
            for (int i = 0; i < size; i++) {
                CommonPlayerModel commonPlayerModel = new CommonPlayerModel((homeDisplayModelArrayList.get(mainPosition).getVideoDataModels().get(i)).getId() + "", (homeDisplayModelArrayList.get(mainPosition).getVideoDataModels().get(i)).getName(), (homeDisplayModelArrayList.get(mainPosition).getVideoDataModels().get(i)).getDuration(), (homeDisplayModelArrayList.get(mainPosition).getVideoDataModels().get(i)).getWebsiteUrl(), (homeDisplayModelArrayList.get(mainPosition).getVideoDataModels().get(i)).isFavourite(), 0, false);
                commonPlayerModels.add(commonPlayerModel);
            }
            if ((homeDisplayModelArrayList.get(mainPosition).getVideoDataModels().get(position)).isForYouTube()) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                intent.putExtra("url", (homeDisplayModelArrayList.get(mainPosition).getVideoDataModels().get(position)).getWebsiteUrl());
                intent.putExtra("isFrom", false);
                intent.putExtra("comingFrom", "youtube");
                intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position);
                intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION_HOME_MAIN, mainPosition);
                bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, commonPlayerModels);
                intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
                startActivityForResult(intent, 1111);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((homeDisplayModelArrayList.get(mainPosition).getVideoDataModels().get(position)).getWebsiteUrl()));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * isCateory chooses the category list, which is sent the card's position, or the channel view.
     * The channel image is the cloud URL + "resources/video/" + the name with spaces removed +
     * ".png", so "Kids Songs" gives "resources/video/KidsSongs.png".
     */
    @Override
    public void onVideoSeeAllItemClicked(int position, boolean isCateory, String name, String id) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("VIDEO_SEE_ALL_FROM_HOME", "VIDEO_SEE_ALL_FROM_HOME", null);
            if (isCateory) {
                Intent intent = new Intent(activity, VideoCategoriesListActivity.class);
                intent.putExtra("isComingFromHome", true);
                intent.putExtra(VideoCategoriesListActivity.POSITION, position);
                intent.putExtra("category_id", id);
                intent.putExtra("category_name", name);
                intent.putExtra("childId", App.getDefaultChild().childId);
                intent.putExtra(VideoHomeActivity.GENDER, "0");
                intent.putExtra(VideoHomeActivity.AGE, "-1");
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, VideoChannelsViewActivity.class);
                intent.putExtra(VideoChannelsViewActivity.NAME, name);
                intent.putExtra(VideoChannelsViewActivity.DESCRIPTION, "");
                intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH, jUser.getCloudUrl() + "resources/video/" + name.replace(" ", "") + ".png");
                intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH_CIRCULAR, jUser.getCloudUrl() + "resources/video/" + name.replace(" ", "") + ".png");
                intent.putExtra(VideoChannelsViewActivity.ID, id);
                intent.putExtra(VideoChannelsViewActivity.CHILD_ID, App.getDefaultChild().getChildId());
                intent.putExtra(VideoChannelsViewActivity.IS_FOR_CHANNEL, true);
                intent.putExtra(VideoChannelsViewActivity.IS_FOR_MODEL, true);
                intent.putExtra(VideoHomeActivity.GENDER, "0");
                intent.putExtra(VideoHomeActivity.AGE, "-1");
                startActivity(intent);
            }
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Routes a banner tap by bannerName to a screen, a host callback, or only a tag log.
     * QUIZ_HOME, FORUM_CREATE, MOMENT_CREATE, DAIPER_HOME, HEALTH_HOME, LOCKER_HOME,
     * QUIZ_WINNER_DETAIL and VACCINATION_DETAIL show the yes/no profile dialog for a dummy child
     * and do nothing without a default child.
     */
    @Override
    public void OnECommerceBannerItemClickedListener(int viewPagerPosition, int position, int bannerId, String bannerName, int resourceId, String resourceType) {
        if (Utility.checkInternetConnection(activity)) {
            // TextUtils.equals tolerates null, so a null bannerName matches no branch and reaches
            // the final else.
            if (TextUtils.equals("QUIZ_HOME", bannerName)) {
                GoogleTagManager.logTag("QUIZ_CLICKED_FROM_HOME_BANNER",null);
                GoogleTagManager.logTag("BANNER_QUIZ_HOME",null);
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        startActivity(new Intent(activity, QuizInfoActivity.class));
                    }
                }
            } else if (TextUtils.equals("home", bannerName)) {
                GoogleTagManager.logTag("ECOM_BANNER_CLICKED_FROM_HOME",null);
                // Slots 0 to 3 log their own tag after the general one, later slots log the
                // general tag a second time, and a negative position adds nothing.
                if (viewPagerPosition >= 0) {
                    switch (viewPagerPosition) {
                        case 0:
                            GoogleTagManager.logTag("ECOM_FIRST_BANNER_CLICKED_FROM_HOME",null);
                            break;
                        case 1:
                            GoogleTagManager.logTag("ECOM_SECOND_BANNER_CLICKED_FROM_HOME",null);
                            break;
                        case 2:
                            GoogleTagManager.logTag("ECOM_THIRD_BANNER_CLICKED_FROM_HOME",null);
                            break;
                        case 3:
                            GoogleTagManager.logTag("ECOM_FOURTH_BANNER_CLICKED_FROM_HOME",null);
                            break;
                        default:
                            GoogleTagManager.logTag("ECOM_BANNER_CLICKED_FROM_HOME",null);
                    }
                }
                Intent intent = new Intent(activity, ProductListActivity.class);
                intent.putExtra(ProductListActivity.COMING_FROM, "from_home_new_banner");
                intent.putExtra("is_hide_smile", true);
                intent.putExtra(ProductListActivity.catid, 0);
                intent.putExtra("banner_id", bannerId);
                intent.putExtra(ProductListActivity.genderid, 0);
                // The default child's id must be numeric for Integer.parseInt.
                intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
                startActivity(intent);
            } else if (TextUtils.equals("VIDEO_TRENDING", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_TRENDING",null);
                }
                final Intent intentTrending = new Intent(getActivity(), TrendingVideoActivity.class);
                if (App.getDefaultChild() == null || App.getDefaultChild().getChildId() == null) {
                    // retry once the default child may have been loaded
                    Handler handler = new Handler();
                    // If the child is still missing after 300 ms, nothing starts and no message is
                    // shown.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                                intentTrending.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                                intentTrending.putExtra(VideoHomeActivity.GENDER, "0");
                                intentTrending.putExtra(VideoHomeActivity.AGE, "-1");
                                startActivity(intentTrending);
                            }
                        }
                    }, 300);
                } else {
                    intentTrending.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intentTrending.putExtra(VideoHomeActivity.GENDER, "0");
                    intentTrending.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(intentTrending);
                }
            } else if (TextUtils.equals("SCHOOL_LIST", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_SCHOOL_LIST",null);
                }
                // Same extras as the school see-all tap, plus an empty category_id.
                Intent intent = new Intent(getActivity(), SchoolListActivity.class);
                intent.putExtra("resource_type", 1);
                intent.putExtra("title", "School");
                intent.putExtra("category_id", "");
                startActivity(intent);

            } else if (TextUtils.equals("HOSPITAL_LIST", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_HOSPITAL_LIST",null);
                }
                Intent intent = new Intent(getActivity(), HospitalListActivity.class);
                intent.putExtra("resource_type", 0);
                intent.putExtra("title", "Hospital");
                intent.putExtra("category_id", "62");
                startActivity(intent);
            } else if (TextUtils.equals("Videos Channel", bannerName)) {
                // Opens the same channel screen as VIDEO_CHANNEL but logs no tag; without a child
                // id nothing opens.
                Intent intent = new Intent(getActivity(), VideoChannelsActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intent.putExtra(VideoHomeActivity.GENDER, "0");
                    intent.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(intent);
                }
            } else if (TextUtils.equals("VIDEO_DETAIL", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_DETAIL",null);
                }
                // Starts the player for request 1111 from resourceId alone, with an empty URL and
                // no playlist bundle.
                Intent intent = new Intent(getActivity(), YouTubePlayerActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("isFrom", false);
                intent.putExtra("comingFrom", "youtube");
                intent.putExtra("from", "home");
                intent.putExtra("id", resourceId + "");
                intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                startActivityForResult(intent, 1111);
            } else if (TextUtils.equals("BLOG_TRENDING", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_BLOG_TRENDING",null);
                }
                Intent intent = new Intent(getActivity(), TrendingBlogDetailsListActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingBlogDetailsListActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intent.putExtra(BlogsActivity.GENDER, "0");
                    intent.putExtra(BlogsActivity.AGE, "-1");
                    startActivity(intent);
                }
            } else if (TextUtils.equals("BLOG_HOME", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_BLOG_HOME",null);
                }
                Intent intent = new Intent(getActivity(), BlogActivityActivity.class);
                Utils.logEvent("BLOG_RESOURCE_VIEW", "BLOG_RESOURCE_VIEW", null);
                startActivity(intent);
            } else if (TextUtils.equals("REMINDER_CREATE", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_REMINDER_CREATE",null);
                }
                Intent intent = new Intent(getActivity(), CreateReminderActivity.class);
                startActivity(intent);

            } else if (TextUtils.equals("BLOG_DETAIL", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_BLOG_DETAIL",null);
                }
                // Opens a blog by resourceId with an empty URL and title and "from" set to "push".
                Intent intent = new Intent(getActivity(), BlogWebViewActivity.class);
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "");
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
                intent.putExtra("from", "push");
                intent.putExtra("id", resourceId + "");
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
                startActivity(intent);
            } else if (TextUtils.equals("FORUM_CREATE", bannerName)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to create the forum!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_FORUM_CREATE",null);
                        }
                        startActivity(new Intent(getActivity(), CreateForumActivity.class));
                    }
                }
            } else if (TextUtils.equals("MOMENT_CREATE", bannerName)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to create the moment!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_MOMENT_CREATE",null);
                        }
                        listener.onBannerCallBack("MOMENT_CREATE");
                    }
                }
            } else if (TextUtils.equals("VIDEO_CHANNEL", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_CHANNEL",null);
                }
                Intent intent = new Intent(getActivity(), VideoChannelsActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intent.putExtra(VideoHomeActivity.GENDER, "0");
                    intent.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(intent);
                }
            } else if (TextUtils.equals("VIDEO_HOME", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_HOME",null);
                }
                Intent intent = new Intent(getActivity(), VideoHomeActivity.class);
                startActivity(intent);
            } else if (TextUtils.equals("DAIPER_HOME", bannerName)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the diaper tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_DAIPER_HOME",null);
                        }
                        // Same first-time rule as the diaper tracker tile, but with no age check.
                        if (jUser.isDiaperFirstTime()) {
                            startActivity(new Intent(getActivity(), DiaperTrackerActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), DialogInfoDialogActivity.class));
                        }
                    }
                }
            } else if (TextUtils.equals("HEALTH_HOME", bannerName)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the height & weight tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_HEALTH_HOME",null);
                        }
                        Intent intent = new Intent(activity, HeightWeightActivity.class);
                        intent.putExtra("tracker_coming_from", true);
                        startActivity(intent);
                    }
                }
            } else if (TextUtils.equals("LOCKER_HOME", bannerName)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_LOCKER_HOME",null);
                        }
                        startActivity(new Intent(getActivity(), DocumentLockerHomeActivity.class));
                    }
                }
            } else if (TextUtils.equals("FORUM_HOME", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_FORUM_HOME",null);
                }
                // Forum categories open here without a result code, unlike the forum see-all tap,
                // which uses request 18.
                startActivity(new Intent(activity, ForumCategoryActivity.class));
            } else if (TextUtils.equals("QUIZ_WINNER_DETAIL", bannerName)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz winner!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_QUIZ_WINNER_DETAIL",null);
                        }
                        Intent intent = new Intent(activity, WinnerUserDetailsActivity.class);
                        intent.putExtra("is_coming_from_home", true);
                        intent.putExtra("resource_id", resourceId);
                        startActivity(intent);
                    }
                }
            } else if (TextUtils.equals("MOMENT_LIST", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_MOMENT_LIST",null);
                }
                // No child check here; the host decides what MOMENT_LIST does.
                listener.onBannerCallBack("MOMENT_LIST");
            } else if (TextUtils.equals("VIDEO_CHANNEL_DETAIL", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_CHANNEL_DETAIL",null);
                }
                Intent intent = new Intent(activity, VideoChannelsViewActivity.class);
                intent.putExtra(VideoChannelsViewActivity.NAME, "");
                intent.putExtra(VideoChannelsViewActivity.DESCRIPTION, "");
                // With no channel name known, both image paths end at the "resources/video/"
                // folder.
                intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH, jUser.getCloudUrl() + "resources/video/");
                intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH_CIRCULAR, jUser.getCloudUrl() + "resources/video/");
                intent.putExtra(VideoChannelsViewActivity.ID, resourceId + "");
                intent.putExtra(VideoChannelsViewActivity.CHILD_ID, App.getDefaultChild().getChildId());
                intent.putExtra(VideoChannelsViewActivity.IS_FOR_CHANNEL, false);
                intent.putExtra(VideoChannelsViewActivity.IS_FOR_MODEL, true);
                intent.putExtra(VideoHomeActivity.GENDER, "0");
                intent.putExtra(VideoHomeActivity.AGE, "-1");
                startActivity(intent);

            } else if (TextUtils.equals("VIDEO_CATEGORY_DETAIL", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_CATEGORY_DETAIL",null);
                }
                Intent intent = new Intent(activity, VideoCategoriesListActivity.class);
                intent.putExtra("isComingFromHome", true);
                // viewPagerPosition is passed as the category list position.
                intent.putExtra(VideoCategoriesListActivity.POSITION, viewPagerPosition);
                intent.putExtra("category_id", resourceId + "");
                intent.putExtra("category_name", "");
                intent.putExtra("childId", App.getDefaultChild().childId);
                intent.putExtra(VideoHomeActivity.GENDER, "0");
                intent.putExtra(VideoHomeActivity.AGE, "-1");
                startActivity(intent);
            } else if (TextUtils.equals("BLOG_CATEGORY_DETAIL", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_BLOG_CATEGORY_DETAIL",null);
                }
                Intent intent = new Intent(activity, BlogListActivity.class);
                intent.putExtra("isComingFromHome", true);
                intent.putExtra("category_id", resourceId + "");
                intent.putExtra("category_name", "");
                intent.putExtra(BlogListActivity.CHILD_ID, App.getDefaultChild().childId);
                intent.putExtra("gender", "0");
                intent.putExtra("age", "-1");
                startActivity(intent);

            } else if (TextUtils.equals("FORUM_CATEGORY_DETAIL", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_FORUM_CATEGORY_DETAIL",null);
                }
                Intent intent = new Intent(activity, ForumListActivity.class);
                intent.putExtra("category", "");
                intent.putExtra("category_id", resourceId + "");
                startActivity(intent);

            } else if (TextUtils.equals("VACCINATION_DETAIL", bannerName)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the vaccination!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_VACCINATION_DETAIL",null);
                        }
                        Intent intent = new Intent(activity, VaccinationDetailsActivity.class);
                        intent.putExtra("is_from_home", true);
                        intent.putExtra("vaccination_name", "");
                        intent.putExtra("vaccination_id", resourceId + "");
                        intent.putExtra("vaccination_date", "");
                        intent.putExtra("status", false);
                        intent.putExtra("vaccination_dose_id", "");
                        intent.putExtra("position", 0);
                        startActivity(intent);
                    }
                }
            } else if (TextUtils.equals("ECOMMERCE", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_ECOMMERCE",null);
                }
                // Same launch as the "home" banner, but only the BANNER_ECOMMERCE tag is logged.
                Intent intent = new Intent(activity, ProductListActivity.class);
                intent.putExtra(ProductListActivity.COMING_FROM, "from_home_new_banner");
                intent.putExtra("is_hide_smile", true);
                intent.putExtra(ProductListActivity.catid, 0);
                intent.putExtra("banner_id", bannerId);
                intent.putExtra(ProductListActivity.genderid, 0);
                intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
                startActivity(intent);
            } else if (TextUtils.equals("VACCINATION_WEBVIEW", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VACCINATION_WEBVIEW",null);
                }
                Intent intent = new Intent(activity, VaccinationTermsActivity.class);
                // resourceType carries the page address for the terms screen.
                intent.putExtra("url", resourceType);
                startActivity(intent);
            } else if (TextUtils.equals("VACCINATION_WEBVIEW_ADULT", bannerName)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VACCINATION_WEBVIEW_ADULT",null);
                }
                // The adult terms screen also gets is_for_adult true.
                Intent intent = new Intent(activity, VaccinationTermsAdultActivity.class);
                intent.putExtra("url", resourceType);
                intent.putExtra("is_for_adult", true);
                startActivity(intent);
            } else {
                // Any other name, including null, only logs the non-clickable tag.
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_NON_CLICKABLE",null);
                }
            }
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Opens products for catId, with subCatId as the super-category and banner_id 0; the default
     * child's id must be numeric.
     */
    @Override
    public void onBannerHomeCategoryItemClickedListener(int position, int catId, int subCatId, String name) {
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("ECOM_BANNERS_CATEGORY_CLICKED_FROM_HOME",null);
            Intent intent = new Intent(activity, ProductListActivity.class);
            intent.putExtra("is_hide_smile", true);
            intent.putExtra(ProductListActivity.catid, catId);
            intent.putExtra(ProductListActivity.supercatid, subCatId);
            intent.putExtra(ProductListActivity.catname, name);
            intent.putExtra("banner_id", 0);
            intent.putExtra(ProductListActivity.genderid, 0);
            intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Sub-item tap on e-commerce card one. catId and cid are parsed with Integer.parseInt, so both
     * must be numeric, and cid becomes the super-category.
     */
    @Override
    public void onECommerceCardOneClickedListener(int position, String catId, String cid, String name) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("ECOM_CLICKED_FROM_HOME", "ECOM_CLICKED_FROM_HOME", null);
            GoogleTagManager.logTag("ECOM_SUBCATEGORY_CLICKED_FROM_HOME",null);
            Intent intent = new Intent(activity, ProductListActivity.class);
            intent.putExtra("is_hide_smile", true);
            intent.putExtra(ProductListActivity.catid, Integer.parseInt(catId));
            intent.putExtra(ProductListActivity.supercatid, Integer.parseInt(cid));
            intent.putExtra(ProductListActivity.catname, name);
            intent.putExtra("banner_id", 0);
            intent.putExtra(ProductListActivity.genderid, 0);
            intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * The main-item tap differs from the sub-item tap: no banner_id, no Utils.logEvent call,
     * literal "genderid" 0 and "age" -1 keys, and page index 0.
     */
    @Override
    public void onECommerceCardOneMainItemClickedListener(int position, String catId, String cid, String name) {
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("ECOM_CATEGORY_CLICKED_FROM_HOME",null);
            Intent intent = new Intent(activity, ProductListActivity.class);
            intent.putExtra("is_hide_smile", true);
            intent.putExtra(ProductListActivity.catid, Integer.parseInt(catId));
            intent.putExtra(ProductListActivity.catname, name);
            intent.putExtra(ProductListActivity.supercatid, Integer.parseInt(cid));
            intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
            intent.putExtra("genderid", 0);
            intent.putExtra("age", -1);
            intent.putExtra(ProductListActivity.pageindex, 0);
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Same extras and logging as card one's sub-item tap.
     */
    @Override
    public void onECommerceCardTwoClickedListener(int position, String catId, String cid, String name) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("ECOM_CLICKED_FROM_HOME", "ECOM_CLICKED_FROM_HOME", null);
            GoogleTagManager.logTag("ECOM_SUBCATEGORY_CLICKED_FROM_HOME",null);
            Intent intent = new Intent(activity, ProductListActivity.class);
            intent.putExtra("is_hide_smile", true);
            intent.putExtra(ProductListActivity.catid, Integer.parseInt(catId));
            intent.putExtra(ProductListActivity.supercatid, Integer.parseInt(cid));
            intent.putExtra(ProductListActivity.catname, name);
            intent.putExtra("banner_id", 0);
            intent.putExtra(ProductListActivity.genderid, 0);
            intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Same extras as card one's main-item tap.
     */
    @Override
    public void onECommerceCardTwoMainItemClickedListener(int position, String catId, String cid, String name) {
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("ECOM_CATEGORY_CLICKED_FROM_HOME",null);
            Intent intent = new Intent(activity, ProductListActivity.class);
            intent.putExtra("is_hide_smile", true);
            intent.putExtra(ProductListActivity.catid, Integer.parseInt(catId));
            intent.putExtra(ProductListActivity.catname, name);
            intent.putExtra(ProductListActivity.supercatid, Integer.parseInt(cid));
            intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
            intent.putExtra("genderid", 0);
            intent.putExtra("age", -1);
            intent.putExtra(ProductListActivity.pageindex, 0);
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Same extras and logging as card one's sub-item tap.
     */
    @Override
    public void onECommerceCardThreeClickedListener(int position, String catId, String cid, String name) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("ECOM_CLICKED_FROM_HOME", "ECOM_CLICKED_FROM_HOME", null);
            GoogleTagManager.logTag("ECOM_SUBCATEGORY_CLICKED_FROM_HOME",null);
            Intent intent = new Intent(activity, ProductListActivity.class);
            intent.putExtra("is_hide_smile", true);
            intent.putExtra(ProductListActivity.catid, Integer.parseInt(catId));
            intent.putExtra(ProductListActivity.supercatid, Integer.parseInt(cid));
            intent.putExtra(ProductListActivity.catname, name);
            intent.putExtra("banner_id", 0);
            intent.putExtra(ProductListActivity.genderid, 0);
            intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Same extras as card one's main-item tap.
     */
    @Override
    public void onECommerceCardThreeMainItemClickedListener(int position, String catId, String cid, String name) {
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("ECOM_CATEGORY_CLICKED_FROM_HOME",null);
            Intent intent = new Intent(activity, ProductListActivity.class);
            intent.putExtra("is_hide_smile", true);
            intent.putExtra(ProductListActivity.catid, Integer.parseInt(catId));
            intent.putExtra(ProductListActivity.supercatid, Integer.parseInt(cid));
            intent.putExtra(ProductListActivity.catname, name);
            intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
            intent.putExtra("genderid", 0);
            intent.putExtra("age", -1);
            intent.putExtra(ProductListActivity.pageindex, 0);
            startActivity(intent);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * The host context must implement OnChildRrfreshFromBroadCast, or the cast throws
     * ClassCastException; every listener call in this class depends on it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context != null)
            listener = (OnChildRrfreshFromBroadCast) context;
    }

    /**
     * Same two targets and extras as onVideoSeeAllItemClicked.
     */
    @Override
    public void onDoubleCardSeeAllClick(int position, boolean isCateory, String name, String id) {
        if (Utility.checkInternetConnection(activity)) {
            Utils.logEvent("VIDEO_SEE_ALL_FROM_HOME", "VIDEO_SEE_ALL_FROM_HOME", null);
            if (isCateory) {
                Intent intent = new Intent(activity, VideoCategoriesListActivity.class);
                intent.putExtra("isComingFromHome", true);
                intent.putExtra(VideoCategoriesListActivity.POSITION, position);
                intent.putExtra("category_id", id);
                intent.putExtra("category_name", name);
                intent.putExtra("childId", App.getDefaultChild().childId);
                intent.putExtra(VideoHomeActivity.GENDER, "0");
                intent.putExtra(VideoHomeActivity.AGE, "-1");
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, VideoChannelsViewActivity.class);
                intent.putExtra(VideoChannelsViewActivity.NAME, name);
                intent.putExtra(VideoChannelsViewActivity.DESCRIPTION, "");
                intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH, jUser.getCloudUrl() + "resources/video/" + name.replace(" ", "") + ".png");
                intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH_CIRCULAR, jUser.getCloudUrl() + "resources/video/" + name.replace(" ", "") + ".png");
                intent.putExtra(VideoChannelsViewActivity.ID, id);
                intent.putExtra(VideoChannelsViewActivity.CHILD_ID, App.getDefaultChild().getChildId());
                intent.putExtra(VideoChannelsViewActivity.IS_FOR_CHANNEL, true);
                intent.putExtra(VideoChannelsViewActivity.IS_FOR_MODEL, true);
                intent.putExtra(VideoHomeActivity.GENDER, "0");
                intent.putExtra(VideoHomeActivity.AGE, "-1");
                startActivity(intent);
            }
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Builds one playlist of card 1 followed by card 2, each trimmed to 10 entries when it holds
     * exactly 11, and opens the tapped video. cardPosition 0 means card 1, 1 means card 2, and
     * other values do nothing.
     */
    @Override
    public void onDoubleCardItemClick(int position, String url, int mainPosition, int cardPosition) {
        initilizeActivity();
        if (Utility.checkInternetConnection(activity)) {
            switch (cardPosition) {
                case 0:
                    // A card 1 tap keeps position as the playlist index, since card 1 comes first.
                    videoType = VideoType.VIDEO_DOUBLE_FIRST;
                    Utils.logEvent("VIDEO_CLICKED_FROM_HOME", "VIDEO_CLICKED_FROM_HOME", null);
                    ArrayList<CommonPlayerModel> commonPlayerModelsTop = new ArrayList<>();
                    int sizeTop;
                    if (homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().size() == 11) {
                        sizeTop = homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().size() - 1;
                    } else {
                        sizeTop = homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().size();
                    }
                    for (int i = 0; i < sizeTop; i++) {
                        CommonPlayerModel commonPlayerModel = new CommonPlayerModel(homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(i).getId() + "", homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(i).getName(), homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(i).getDuration(), homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(i).getWebsiteUrl(), homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(i).isFavourite(), 0, false);
                        commonPlayerModelsTop.add(commonPlayerModel);
                    }
                    int sizeTopSecond;
                    if (homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().size() == 11) {
                        sizeTopSecond = homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().size() - 1;
                    } else {
                        sizeTopSecond = homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().size();
                    }
                    // A card 1 tap still sends both cards' videos in the playlist.
                    for (int j = 0; j < sizeTopSecond; j++) {
                        CommonPlayerModel commonPlayerModel = new CommonPlayerModel(homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(j).getId() + "", homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(j).getName(), homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(j).getDuration(), homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(j).getWebsiteUrl(), homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(j).isFavourite(), 0, false);
                        commonPlayerModelsTop.add(commonPlayerModel);
                    }
                    // The tapped video is read from card 1 at position.
                    if ((homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(position)).isForYouTube()) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        intent.putExtra("url", (homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(position)).getWebsiteUrl());
                        intent.putExtra("isFrom", false);
                        intent.putExtra("comingFrom", "youtube");
                        intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION_HOME_MAIN, mainPosition);
                        bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, commonPlayerModelsTop);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
                        startActivityForResult(intent, 1111);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(position).getWebsiteUrl()));
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }

                    break;
                case 1:
                    videoType = VideoType.VIDEO_DOUBLE_SECOND;
                    Utils.logEvent("VIDEO_CLICKED_FROM_HOME", "VIDEO_CLICKED_FROM_HOME", null);
                    ArrayList<CommonPlayerModel> commonPlayerModelsBottom = new ArrayList<>();
                    int sizeBottom;
                    if (homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().size() == 11) {
                        sizeBottom = homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().size() - 1;
                    } else {
                        sizeBottom = homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().size();
                    }
                    // the second card's videos follow the first card's in the player list
                    int sizeBottomTop = sizeBottom + position;
                    // Example: card 1 holds 11 entries, so sizeBottom is 10, and tapping entry 2
                    // of card 2 gives player position 12.
                    for (int j = 0; j < sizeBottom; j++) {
                        CommonPlayerModel commonPlayerModel = new CommonPlayerModel(homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(j).getId() + "", homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(j).getName(), homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(j).getDuration(), homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(j).getWebsiteUrl(), homeDisplayModelArrayList.get(mainPosition).getDoubleCard1VideoModel().get(j).isFavourite(), 0, false);
                        commonPlayerModelsBottom.add(commonPlayerModel);
                    }
                    int size2;
                    if (homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().size() == 11) {
                        size2 = homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().size() - 1;
                    } else {
                        size2 = homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().size();
                    }
                    for (int i = 0; i < size2; i++) {
                        CommonPlayerModel commonPlayerModel = new CommonPlayerModel(homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(i).getId() + "", homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(i).getName(), homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(i).getDuration(), homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(i).getWebsiteUrl(), homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(i).isFavourite(), 0, false);
                        commonPlayerModelsBottom.add(commonPlayerModel);
                    }
                    // The URL is read from card 2 at the raw position; only the player index is
                    // offset.
                    if ((homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(position)).isForYouTube()) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        intent.putExtra("url", (homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(position)).getWebsiteUrl());
                        intent.putExtra("isFrom", false);
                        intent.putExtra("comingFrom", "youtube");
                        intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, sizeBottomTop);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION_HOME_MAIN, mainPosition);
                        bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, commonPlayerModelsBottom);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
                        startActivityForResult(intent, 1111);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeDisplayModelArrayList.get(mainPosition).getDoubleCard2VideoModel().get(position).getWebsiteUrl()));
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                    break;
            }

        } else {
            listener.showSnackBar();
        }

    }

    /**
     * Builds feed rows from JSON read out of the home_data table, with the same pruning, card loop
     * and end-of-feed handling as the listing branch of onFragmentApiSuccess. It neither writes to
     * the table nor dismisses progress.
     */
    private void parseLocalData(String resultObj) {
        try {
            HomeDataModel homeDataModel = APIClient.getGsonAsConvert().fromJson(resultObj, HomeDataModel.class);

            // A page above 0 here means onScrolled added a placeholder while online and the
            // connection was gone by the request check, so that placeholder is removed first.
            if (pageIndex > 0) {
                if (homeDisplayModelArrayList != null && homeDisplayModelArrayList.size() > 0) {
                    homeDisplayModelArrayList.remove(homeDisplayModelArrayList.size() - 1);
                    homeParentAdapter.notifyItemRemoved(homeDisplayModelArrayList.size());
                }
            }
            // The cached JSON is the server's body for that page, so a cached unsuccessful page
            // also ends paging.
            if (homeDataModel.getSuccess()) {
                if (homeDataModel.getPageIndexChannelFinished() != null) {
                    addVideoCategory = true;
                    addVideoCategoryValue = homeDataModel.getPageIndexChannelFinished();
                }
                ArrayList<String> tempdeleteString = new ArrayList<>();
                itemLoading = false;
                // A later cached page restarts the card order from the template, as online pages
                // do.
                if (homeDisplayModelArrayList.size() > 0) {
                    cardPositionCount = 0;
                    localCardPositionArrayList.clear();
                    localCardPositionArrayList.addAll(originalCardPositionArrayList);
                    for (CardPositionModel cardPositionModel : localCardPositionArrayList) {
                        if (!cardPositionModel.getRepetition()) {
                            tempdeleteString.add(cardPositionModel.getType());
                        }
                    }
                } else {
                    // A first cached page seeds both card-order lists; a null order leaves the
                    // feed empty.
                    if (homeDataModel.getCardPositionList() != null) {
                        originalCardPositionArrayList.addAll(homeDataModel.getCardPositionList());
                        localCardPositionArrayList.addAll(homeDataModel.getCardPositionList());
                    }
                }
                // Pre-loop pruning follows the same rules as online.
                if (homeDataModel.getECommerceBanner() == null) {
                    tempdeleteString.add("ecom_banner");
                }
                if (homeDataModel.getTipOfTheDay() == null) {
                    tempdeleteString.add("tip_of_the_day");
                }
                if (homeDataModel.getReminderList() == null || homeDataModel.getReminderList().size() == 0) {
                    tempdeleteString.add("reminder");
                }
                if (homeDataModel.getBlogTrendingList() != null && homeDataModel.getBlogTrendingList().size() > 0) {
                    homeDataModel.setTrendingBlogDataModel();
                } else {
                    tempdeleteString.add("blog_trending");
                }
                if (homeDataModel.getMomentList() != null && homeDataModel.getMomentList().size() > 0) {
                    homeDataModel.addMomenetToLocal();
                    homeDataModel.momentCardCalculation();
                } else {
                    tempdeleteString.add("moment");
                }

                if (homeDataModel.getTrendingVideo() == null || homeDataModel.getTrendingVideo().size() == 0) {
                    tempdeleteString.add("video_trending");
                }

                if (homeDataModel.getSchoolList() == null || homeDataModel.getSchoolList().size() == 0) {
                    tempdeleteString.add("school");
                }

                if (homeDataModel.getTrackerList() == null || homeDataModel.getTrackerList().size() == 0) {
                    tempdeleteString.add("tracker");
                }

                if (homeDataModel.getHospitalList() == null || homeDataModel.getHospitalList().size() == 0) {
                    tempdeleteString.add("hospital");
                }

                if (homeDataModel.getForumList() != null && homeDataModel.getForumList().size() > 0) {
                    homeDataModel.forumCardCalcalution();
                } else {
                    tempdeleteString.add("forum");
                }

                if (homeDataModel.getEcommerceDataModel() != null && homeDataModel.getEcommerceDataModel().size() > 0) {
                    homeDataModel.setECommerceData(jUser);
                } else {
                    tempdeleteString.add("ecom");
                }

                if (homeDataModel.getVideoList() != null && homeDataModel.getVideoList().size() > 0) {
                    homeDataModel.setVideoDataModel();
                } else {
                    tempdeleteString.add("video");
                }

                if (homeDataModel.getBlog() != null && homeDataModel.getBlog().size() > 0) {
                    homeDataModel.setBlogDataModel();
                } else {
                    tempdeleteString.add("blog");
                }
                if (homeDataModel.getVaccinationList() != null && homeDataModel.getVaccinationList().size() > 0) {
                    homeDataModel.vacinationCardCalcalution(jUser);
                } else {
                    tempdeleteString.add("vaccination");
                }

                // Pruned names are removed before the loop, as online.
                if (tempdeleteString.size() > 0) {
                    for (String s : tempdeleteString) {
                        deleteValue(s);
                    }
                    tempdeleteString.clear();
                }

                // Another cursor trace: order [moment, forum], both repeating, one moment row, two
                // forum rows, card size 4. i=0 adds the moment, emptying its queue; i=1 adds forum
                // #1, the cycle ends and moment is removed; i=2 adds forum #2 and, as the lone
                // type, forum is removed at once; i=3 adds nothing.
                for (int i = 0; i < homeDataModel.getCardSize(); i++) {
                    if (localCardPositionArrayList != null && localCardPositionArrayList.size() > 0) {
                        if (localCardPositionArrayList.get(cardPositionCount) != null && localCardPositionArrayList.get(cardPositionCount).getType().length() > 0) {
                            String type = localCardPositionArrayList.get(cardPositionCount).getType();
                            boolean repeatation = localCardPositionArrayList.get(cardPositionCount).getRepetition();
                            switch (type) {
                                case "ecom_banner":
                                    HomeDisplayModel homeDisplayModelone = new HomeDisplayModel();
                                    if (homeDataModel.getECommerceBanner() != null) {
                                        homeDisplayModelone.setType(0);
                                        homeDisplayModelone.setECommerceBannerDataModels(homeDataModel.getECommerceBanner());
                                        homeDisplayModelArrayList.add(homeDisplayModelone);
                                    }
                                    if (!repeatation) {
                                        tempdeleteString.add("ecom_banner");
                                    }
                                    break;
                                case "ecom":
                                    if (homeDataModel.eCommerceModelArrayList != null && homeDataModel.eCommerceModelArrayList.size() > 0) {
                                        if (homeDataModel.eCommerceModelArrayList.get(0) != null) {
                                            homeDisplayModelArrayList.add(homeDataModel.eCommerceModelArrayList.get(0));
                                            homeDataModel.eCommerceModelArrayList.remove(0);
                                            Log.e("Display", "@@@@@ delete size  " + homeDataModel.eCommerceModelArrayList.size());
                                            if (!repeatation) {
                                                tempdeleteString.add("ecom");
                                            } else {
                                                if (homeDataModel.eCommerceModelArrayList != null && homeDataModel.eCommerceModelArrayList.size() == 0) {
                                                    tempdeleteString.add("ecom");
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case "video":
                                    if (homeDataModel.videoDisplayModelArrayList != null && homeDataModel.videoDisplayModelArrayList.size() > 0) {
                                        if (homeDataModel.videoDisplayModelArrayList.get(0) != null) {
                                            homeDisplayModelArrayList.add(homeDataModel.videoDisplayModelArrayList.get(0));
                                            homeDataModel.videoDisplayModelArrayList.remove(0);
                                        }
                                    }
                                    if (!repeatation) {
                                        tempdeleteString.add("video");
                                    } else {
                                        if (homeDataModel.videoDisplayModelArrayList != null && homeDataModel.videoDisplayModelArrayList.size() == 0) {
                                            tempdeleteString.add("video");
                                        }
                                    }
                                    break;
                                case "blog":
                                    if (homeDataModel.blogDisplayModelArrayList != null && homeDataModel.blogDisplayModelArrayList.size() > 0) {
                                        if (homeDataModel.blogDisplayModelArrayList.get(0) != null) {
                                            homeDisplayModelArrayList.add(homeDataModel.blogDisplayModelArrayList.get(0));
                                            homeDataModel.blogDisplayModelArrayList.remove(0);
                                            if (!repeatation) {
                                                tempdeleteString.add("blog");
                                            } else {
                                                if (homeDataModel.blogDisplayModelArrayList != null && homeDataModel.blogDisplayModelArrayList.size() == 0) {
                                                    tempdeleteString.add("blog");
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case "vaccination":
                                    if (!repeatation) {
                                        tempdeleteString.add("vaccination");
                                    }
                                    if (homeDataModel.vaccinationDisplayModelArrayList != null && homeDataModel.vaccinationDisplayModelArrayList.size() > 0) {
                                        if (homeDataModel.vaccinationDisplayModelArrayList.get(0) != null) {
                                            homeDisplayModelArrayList.add(homeDataModel.vaccinationDisplayModelArrayList.get(0));
                                        }
                                    }
                                    break;
                                // Discards are read from jUser at parse time, so reminders
                                // discarded after the page was cached stay hidden.
                                case "reminder":
                                    if (!repeatation) {
                                        tempdeleteString.add("reminder");
                                    }
                                    HomeDisplayModel homeDisplayModeReminder = new HomeDisplayModel();
                                    ArrayList<DisplayReminder> displayReminderArrayList = new ArrayList<>();
                                    if (homeDataModel.getReminderList() != null && homeDataModel.getReminderList().size() > 0) {
                                        for (int j = 0; j < homeDataModel.getReminderList().size(); j++) {
                                            if (jUser.getDicardId() == null || !jUser.getDicardId().contains(homeDataModel.getReminderList().get(j).getReminderNotifyUserId())) {
                                                DisplayReminder displayReminder = new DisplayReminder();
                                                displayReminder.setId(homeDataModel.getReminderList().get(j).getReminderId() + "");
                                                displayReminder.setTitle(homeDataModel.getReminderList().get(j).getTitle());
                                                displayReminder.setDescription(homeDataModel.getReminderList().get(j).getDescription());
                                                displayReminder.setReminderDate(homeDataModel.getReminderList().get(j).getReminderDate());
                                                displayReminder.setReminderNotifyUserId(homeDataModel.getReminderList().get(j).getReminderNotifyUserId() + "");
                                                displayReminderArrayList.add(displayReminder);
                                            }
                                        }
                                    }
                                    homeDisplayModeReminder.setType(3);
                                    homeDisplayModeReminder.setDataReminder(displayReminderArrayList);
                                    homeDisplayModelArrayList.add(homeDisplayModeReminder);
                                    break;
                                case "video_trending":
                                    if (!repeatation) {
                                        tempdeleteString.add("video_trending");
                                    }
                                    HomeDisplayModel homeDisplayModelVideoTrending = new HomeDisplayModel();
                                    ArrayList<DisplayTrendingVideoModel> displayTrendingVideoModelArrayList = new ArrayList<>();
                                    if (homeDataModel.getTrendingVideo() != null && homeDataModel.getTrendingVideo().size() > 0) {
                                        for (TrendingVideoDataModel trendingVideoModel : homeDataModel.getTrendingVideo()) {
                                            DisplayTrendingVideoModel displayTrendingVideoModel = new DisplayTrendingVideoModel();
                                            displayTrendingVideoModel.setId(trendingVideoModel.getId() + "");
                                            displayTrendingVideoModel.setType(0);
                                            displayTrendingVideoModel.setName(trendingVideoModel.getName());
                                            // Favourite flags come from local storage at parse
                                            // time, not from the cached JSON.
                                            displayTrendingVideoModel.setFavourite(Utils.setFavouriteItemFromLocal(trendingVideoModel.getId() + "", "video"));
                                            displayTrendingVideoModel.setDuration(trendingVideoModel.getDuration());
                                            displayTrendingVideoModel.setWebsiteUrl(trendingVideoModel.getWebsiteUrl());
                                            // A MalformedURLException leaves the thumbnail unset;
                                            // the entry is still added.
                                            try {
                                                displayTrendingVideoModel.setVideoThumbnail("http://img.youtube.com/vi/" + Utility.extractYoutubeId(trendingVideoModel.getWebsiteUrl()) + "/mqdefault.jpg");
                                            } catch (MalformedURLException e) {
                                                e.printStackTrace();
                                            }
                                            displayTrendingVideoModelArrayList.add(displayTrendingVideoModel);
                                        }
                                    }
                                    DisplayTrendingVideoModel addLast = new DisplayTrendingVideoModel();
                                    addLast.setType(1);
                                    displayTrendingVideoModelArrayList.add(addLast);

                                    homeDisplayModelVideoTrending.setType(16);
                                    homeDisplayModelVideoTrending.setDisplayTrendingVideoModels(displayTrendingVideoModelArrayList);
                                    homeDisplayModelArrayList.add(homeDisplayModelVideoTrending);
                                    break;

                                case "blog_trending":
                                    if (!repeatation) {
                                        tempdeleteString.add("blog_trending");
                                    }
                                    if (homeDataModel.trendingBlogModelArrayList != null && homeDataModel.trendingBlogModelArrayList.size() > 0)
                                        homeDisplayModelArrayList.addAll(homeDataModel.trendingBlogModelArrayList);
                                    break;
                                case "school":
                                    if (!repeatation) {
                                        tempdeleteString.add("school");
                                    }
                                    HomeDisplayModel homeDisplayModelSchool = new HomeDisplayModel();
                                    ArrayList<DisplaySchool> displaySchoolArrayList = new ArrayList<>();
                                    if (homeDataModel.getSchoolList() != null && homeDataModel.getSchoolList().size() > 0) {
                                        for (int j = 0; j < homeDataModel.getSchoolList().size(); j++) {
                                            DisplaySchool displaySchool = new DisplaySchool();
                                            displaySchool.setType(0);
                                            displaySchool.setId(homeDataModel.getSchoolList().get(j).getId() + "");
                                            displaySchool.setSchoolName(homeDataModel.getSchoolList().get(j).getName());
                                            displaySchool.setRandomBG(JUtils.getColorSequenceSchool(j));
                                            displaySchool.setRandomTextColor(JUtils.getTextColorSequenceSchool(j));
                                            displaySchool.setBoardType(homeDataModel.getSchoolList().get(j).getBoardType());
                                            displaySchool.setFacilities(homeDataModel.getSchoolList().get(j).getFacilityCount());
                                            displaySchool.setContactNumber(homeDataModel.getSchoolList().get(j).getAddress().getNumber());
                                            displaySchoolArrayList.add(displaySchool);
                                        }

                                        if (homeDataModel.getSchoolList().size() > 9) {
                                            DisplaySchool displaySchool = new DisplaySchool();
                                            displaySchool.setType(1);
                                            displaySchoolArrayList.add(displaySchool);
                                        }
                                    }
                                    homeDisplayModelSchool.setType(12);
                                    homeDisplayModelSchool.setDataSchool(displaySchoolArrayList);
                                    homeDisplayModelArrayList.add(homeDisplayModelSchool);
                                    break;
                                case "tracker":

                                    if (!repeatation) {
                                        tempdeleteString.add("tracker");
                                    }
                                    HomeDisplayModel homeDisplayModelTracker = new HomeDisplayModel();
                                    ArrayList<DisplayTrackerModel> displayTrackerArrayList = new ArrayList<>();
                                    if (homeDataModel.getTrackerList() != null && homeDataModel.getTrackerList().size() > 0) {
                                        for (int j = 0; j < homeDataModel.getTrackerList().size(); j++) {
                                            DisplayTrackerModel displayTrackerModel = new DisplayTrackerModel();
                                            displayTrackerModel.setType(0);
                                            displayTrackerModel.setTrackerTitle(homeDataModel.getTrackerList().get(j).getTitle());
                                            displayTrackerModel.setTrackerType(homeDataModel.getTrackerList().get(j).getType());
                                            displayTrackerArrayList.add(displayTrackerModel);
                                        }
                                    }
                                    homeDisplayModelTracker.setType(18);
                                    homeDisplayModelTracker.setDataTracker(displayTrackerArrayList);
                                    homeDisplayModelArrayList.add(homeDisplayModelTracker);
                                    break;
                                case "hospital":
                                    if (!repeatation) {
                                        tempdeleteString.add("hospital");
                                    }
                                    HomeDisplayModel homeDisplayModelHospital = new HomeDisplayModel();
                                    ArrayList<DisplayHospital> displayHospitalArrayList = new ArrayList<>();
                                    if (homeDataModel.getHospitalList() != null && homeDataModel.getHospitalList().size() > 0) {
                                        for (int j = 0; j < homeDataModel.getHospitalList().size(); j++) {
                                            DisplayHospital displayHospital = new DisplayHospital();
                                            displayHospital.setType(0);
                                            displayHospital.setId(homeDataModel.getHospitalList().get(j).getId() + "");
                                            displayHospital.setHospitalName(homeDataModel.getHospitalList().get(j).getName());
                                            displayHospital.setFacilities(homeDataModel.getHospitalList().get(j).getFacilityCount());
                                            displayHospital.setRandomBG(JUtils.getColorSequenceHospital(j));
                                            displayHospital.setRandomTextColor(JUtils.getTextColorSequenceHospital(j));
                                            displayHospital.setContactNumber(homeDataModel.getHospitalList().get(j).getAddress().getNumber());
                                            displayHospitalArrayList.add(displayHospital);
                                        }
                                        if (homeDataModel.getHospitalList().size() > 9) {
                                            DisplayHospital displayHospital = new DisplayHospital();
                                            displayHospital.setType(1);
                                            displayHospitalArrayList.add(displayHospital);
                                        }
                                    }
                                    homeDisplayModelHospital.setType(13);
                                    homeDisplayModelHospital.setDataHospital(displayHospitalArrayList);
                                    homeDisplayModelArrayList.add(homeDisplayModelHospital);
                                    break;
                                case "forum":
                                    if (homeDataModel.forumDisplayModelArrayList != null && homeDataModel.forumDisplayModelArrayList.size() > 0) {
                                        if (homeDataModel.forumDisplayModelArrayList.get(0) != null) {
                                            homeDisplayModelArrayList.add(homeDataModel.forumDisplayModelArrayList.get(0));
                                            homeDataModel.forumDisplayModelArrayList.remove(0);
                                            Log.e("Display", "@@@@@ delete size  " + homeDataModel.forumDisplayModelArrayList.size());
                                            if (!repeatation) {
                                                tempdeleteString.add("forum");
                                            } else {
                                                if (homeDataModel.forumDisplayModelArrayList != null && homeDataModel.forumDisplayModelArrayList.size() == 0) {
                                                    tempdeleteString.add("forum");
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case "moment":
                                    if (homeDataModel.momentDisplayModelArrayList != null && homeDataModel.momentDisplayModelArrayList.size() > 0) {
                                        if (homeDataModel.momentDisplayModelArrayList.get(0) != null) {
                                            homeDisplayModelArrayList.add(homeDataModel.momentDisplayModelArrayList.get(0));
                                            homeDataModel.momentDisplayModelArrayList.remove(0);
                                            if (!repeatation) {
                                                tempdeleteString.add("moment");
                                            } else {
                                                if (homeDataModel.momentDisplayModelArrayList != null && homeDataModel.momentDisplayModelArrayList.size() == 0) {
                                                    tempdeleteString.add("moment");
                                                }
                                            }
                                        }
                                    }
                                    break;
                                // The key is checked against jUser at parse time, so a tip already
                                // shown online under the same key is not shown again from the
                                // cache.
                                case "tip_of_the_day":
                                    if (!repeatation) {
                                        tempdeleteString.add("tip_of_the_day");
                                    }
                                    String[] s = Utils.getCurrentDate().split(" ");

                                    if (jUser.hashMapTipOfTheDay.get(s[0] + " " + App.getDefaultChild().getChildId()) != null && jUser.hashMapTipOfTheDay.size() > 0) {
                                        if (jUser.hashMapTipOfTheDay.get(s[0] + " " + App.getDefaultChild().getChildId())) {
                                            break;
                                        }
                                        if (homeDataModel.getTipOfTheDay() != null && !homeDataModel.getTipOfTheDay().getName().isEmpty()) {
                                            HomeDisplayModel homeDisplayModel3 = new HomeDisplayModel();
                                            homeDisplayModel3.setType(2);
                                            ArrayList<DisplayTipsOfModel> displayTipsOfModels = new ArrayList<>();
                                            DisplayTipsOfModel tipsOfModel = new DisplayTipsOfModel();
                                            tipsOfModel.setTitle(homeDataModel.getTipOfTheDay().getName());
                                            displayTipsOfModels.add(tipsOfModel);
                                            homeDisplayModel3.setTipofDay(displayTipsOfModels);
                                            homeDisplayModelArrayList.add(homeDisplayModel3);
                                            jUser.hashMapTipOfTheDay.put(s[0] + " " + App.getDefaultChild().getChildId(), true);
                                            jUser.save(activity);
                                        }
                                    } else {
                                        if (homeDataModel.getTipOfTheDay() != null && !homeDataModel.getTipOfTheDay().getName().isEmpty()) {
                                            HomeDisplayModel homeDisplayModel3 = new HomeDisplayModel();
                                            homeDisplayModel3.setType(2);
                                            ArrayList<DisplayTipsOfModel> displayTipsOfModels = new ArrayList<>();
                                            DisplayTipsOfModel tipsOfModel = new DisplayTipsOfModel();
                                            tipsOfModel.setTitle(homeDataModel.getTipOfTheDay().getName());
                                            displayTipsOfModels.add(tipsOfModel);
                                            homeDisplayModel3.setTipofDay(displayTipsOfModels);
                                            homeDisplayModelArrayList.add(homeDisplayModel3);
                                            jUser.hashMapTipOfTheDay.put(s[0] + " " + App.getDefaultChild().getChildId(), true);
                                            jUser.save(activity);
                                        }
                                    }
                                    break;
                                default:
                            }
                        }
                        // set total Position with local card size
                        if (localCardPositionArrayList.size() == 1) {
                            // One type left: removals apply immediately, as online.
                            cardPositionCount = 0;
                            if (tempdeleteString.size() > 0) {
                                for (String s : tempdeleteString) {
                                    deleteValue(s);
                                }
                                tempdeleteString.clear();

                            }
                        } else {
                            // Deferred removals wait for the cursor to wrap, as online.
                            cardPositionCount++;
                            if (localCardPositionArrayList.size() == cardPositionCount) {
                                cardPositionCount = 0;
                                if (tempdeleteString.size() > 0) {
                                    for (String s : tempdeleteString) {
                                        deleteValue(s);
                                    }
                                    tempdeleteString.clear();
                                }
                            }
                        }
                    }
                }
                // One rebind after all cached rows are appended.
                homeParentAdapter.notifyDataSetChanged();

            } else {
                // An unsuccessful cached page ends paging the same way as online.
                itemLoading = true;
                if (homeParentAdapter != null && homeParentAdapter.getItemCount() > 0 && homeDisplayModelArrayList.size() > 0) {
                    homeDisplayModelArrayList.get(homeDisplayModelArrayList.size() - 1).setLastView(true);
                    homeParentAdapter.notifyDataSetChanged();
                }
            }
        } catch (JsonSyntaxException e) {

        }
    }

    /**
     * Queues a one-time WorkManagerGetHomeData job with the default child's id under "childId",
     * posted 1 second later on a Handler for the calling thread's looper. With a null child id
     * nothing is queued.
     */
    private void callHomeAPIWorkManager() {
        if (App.getDefaultChild().childId != null) {
            // The id is parsed before the delay, so a non-numeric id throws at call time rather
            // than in the posted task.
            int childId = Integer.parseInt(App.getDefaultChild().childId);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Data data = new Data.Builder()
                            .putInt("childId", childId)
                            .build();

                    OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(WorkManagerGetHomeData.class).setInputData(data).build();
                    if (WorkManager.getInstance() != null)
                        WorkManager.getInstance().enqueue(oneTimeWorkRequest);
                }
            }, 1000);
        }
    }

    /**
     * Returns the child's age from calculateAgeForvalidation, or 0 when the dob is null, empty, or
     * contains neither '-' nor '/'.
     */
    private int getChildAge(String childDob) {
        int age = 0;
        if (childDob != null && !TextUtils.isEmpty(childDob)) {
            // Dash form: the part before the first space is split on '-' and passed in written
            // order. Slash form: the whole string is split on '/' and passed in reverse order. A
            // string containing both takes the dash path.
            if (childDob.contains("-")) {
                String[] dob = childDob.split(" ");
                String[] dob2 = dob[0].split("-");
                // Fewer than three parts, or non-numeric parts, throw from the array access or
                // Integer.parseInt.
                age = Utility.calculateAgeForvalidation(Integer.parseInt(dob2[0]), Integer.parseInt(dob2[1]), Integer.parseInt(dob2[2]));
            } else if (childDob.trim().contains("/")) {
                String[] dob2 = childDob.split("/");
                age = Utility.calculateAgeForvalidation(Integer.parseInt(dob2[2]), Integer.parseInt(dob2[1]), Integer.parseInt(dob2[0]));
            }
        }
        return age;
    }
}
