/*
 * Builds the home screen as one RecyclerView of section rows and routes every tap inside those
 * rows to screens, dialogs or server calls. getNewHomeDataFromServer asks the listing endpoint for
 * the default child's sections. With no connection it replays the response cached in the home_data
 * table through parseLocalData instead. onFragmentApiSuccess handles that response and the like
 * and product-list replies by rebuilding or patching the shared data list, then notifies
 * homeParentAdapter. Click handlers look rows up in data by the indices the adapters pass in, so
 * those indices hold only until the next reload clears the list; broadcasts, the host's refresh
 * callback and activity results trigger such reloads.
 */
package com.teltero.pinknblue.homenewui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.HomeFragmentListener;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeReminderAdapter;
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
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.ShoppingCategoryHomeAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.ShoppingProductHomeAdapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.SlidingBannerHomeAdapters;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter.VideoAdapterHome;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.NewHomeDisplayModel;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.google.gson.Gson;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.WorkManager.WorkManagerFlipkart;
import com.teltero.pinknblue.activity.DiaperTracker.DialogInfoDialogActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DiaperTrackerActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.HeightWeightActivity;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.activity.learning.LearningActivity;
import com.teltero.pinknblue.activity.learning.cuemath.OfferForCuemathActivity;
import com.teltero.pinknblue.activity.learning.edurific.EdurificLearningActivity;
import com.teltero.pinknblue.activity.learning.vadantu.OfferForVedantuActivity;
import com.teltero.pinknblue.activity.learning.webview.CrejoWebViewActivity;
import com.teltero.pinknblue.activity.learning.whj.WHJLearningActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.activity.locationhome.LocationHomeActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListActivity;
import com.teltero.pinknblue.activity.loyaltypoints.redeemcoins.RedeemKidsCoinsActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.activity.quiz.WinnerUserDetailsActivity;
import com.teltero.pinknblue.activity.reminder.ReminderListActivity;
import com.teltero.pinknblue.activity.reminder.reminderdetails.ReminderDetailsActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.expertsuggestion.ExpertSuggestionActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.VaccinationDetailsActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationterm.VaccinationTermsActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationterm.VaccinationTermsAdultActivity;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayBrandModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayExpertSuggestionTag;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayMomentModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayOfferModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayShoppingProductModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoBlogExpertSuggestion;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.ForumDisplayModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.HomeScreenModel;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.ReminderDisplayModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabhome.activity.CreateReminderActivity;
import com.teltero.pinknblue.tabhome.activity.MomentCommentActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogActivityActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.blogs.blogdetailslist.TrendingBlogDetailsListActivity;
import com.teltero.pinknblue.tabresource.blogs.bloglist.BlogListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductItem.ProductDetailsActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;
import com.teltero.pinknblue.tabresource.forum.ForumCategoryActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.forum.createforum.CreateForumActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;
import com.teltero.pinknblue.tabresource.hospital.HospitalReCategoryActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitallist.HospitalListActivity;
import com.teltero.pinknblue.tabresource.school.SchoolListActivity;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.VideoCategoriesListActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.teltero.pinknblue.tabresource.videos.trendingvideos.TrendingVideoActivity;
import com.teltero.pinknblue.tabresource.videos.videochannelsdetails.VideoChannelsViewActivity;
import com.teltero.pinknblue.tabresource.videos.videoschannelslist.VideoChannelsActivity;
import io.reactivex.disposables.Disposable;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Home screen fragment that receives click callbacks from every home list adapter and routes each
 * one to a screen, a dialog or the host activity. Shared state such as the selected video indices
 * and reminder details is kept in fields, because permission results arrive later through separate
 * callbacks.
 *
 * Home screen fragment. It keeps one row list in data, shown by homeParentAdapter, and receives
 * the click callbacks of every nested home adapter.
 */
public class NewHomeFragments extends BaseFragment implements FragmentBaseListener, FeatureHomeAdapters.OnFeatureHomeCategoryItemClickListener,
        SlidingBannerHomeAdapters.onECommerceBannerItemClick, RecordsAdapterHome.onTrackerItemClickListener,
        HomeParentAdapters.onFrameItemClickListener, VideoAdapterHome.OnTrendingVideoItemClickListener,
        MomentAdapterHome.OnMomentItemClickListener, ForumAdapterHome.OnForumItemClickListener,
        OfferForYouAdapterHome.OnOfferForYouItemClickListener, HomeReminderAdapter.onReminderItemClickListener,
        ShoppingCategoryHomeAdapter.onCategoryItemClick, ShoppingProductHomeAdapter.onProductItemClick,
        BrandAdapterHome.OnBrandItemClickListener, HomeShoppingOurPartnerAdapter.homesSoppingOurPartnerClickListener,
        HomeShoppingCategoryAdapter.onHomeSHoppingCategoryItemClick, HomeExpertSuggestionAdapter.onVideoBlogExpertSuggestionClick,
        HomeExpertSuggestionTagAdapter.onVideoBlogExpertSuggestionTagClick {

    /**
     * Callbacks the host activity must provide. This fragment uses onBannerCallBack to switch tabs
     * and showSnackBar to report that there is no connection.
     *
     * Callbacks to the host for actions this fragment cannot do itself, such as refreshing the
     * child list or switching to shopping.
     */
    public interface OnChildRrfreshFromBroadCast {
        /**
         * Called from the Yes button of adError, and only when the default child's isDummy() is
         * true; in every other case that button just closes the dialog.
         */
        void UpdateOtherChild();

        /**
         * Called from the add-relative row when a connection is available; offline the tap only
         * leads to showSnackBar.
         */
        void callAddRelative();

        /**
         * Called from the create-reminder row after the CREATE_REMINDER analytics tag has been
         * logged; offline the tap only leads to showSnackBar.
         */
        void callCreateReminder();

        /**
         * Receives the count from an invitation section of either the live or the cached home
         * response. That section never adds a row to data; it only feeds this callback.
         */
        void childInviteCountRefresh(int count);

        /**
         * Called for the ECOMMERCE banner key, and when the kids-coin list returns under request
         * 202 with its isFromShopping extra set to true.
         */
        void gotoShopping();

        /**
         * Receives a plain key string. This fragment sends SHOPPING from the feature grid,
         * MOMENT_LIST from the grid, the banner and the moment see-all tap, and MOMENT_CREATE from
         * the banner.
         */
        void onBannerCallBack(String banner);

        /**
         * Forwarded from the broadcast_silent_push receiver. That receiver is registered on the
         * activity only between onResume and onPause, so a silent push that arrives while the
         * fragment is paused does not reach this callback.
         */
        void refreshChildListFromBroadCast();

        /**
         * Forwarded from the local broadcast_update_favourite receiver, which is registered in
         * onCreateView and removed in onDestroyView.
         */
        void refreshFavouriteCount();

        void setKidCoins(int coins);

        /**
         * Used by click handlers when Utility.checkInternetConnection fails, and by the offline
         * load when the cached response is the "No data found!" marker.
         */
        void showSnackBar();

        /**
         * Called after request 18 returns RESULT_OK. It receives the int position extra, which
         * defaults to 0, and the child_id string extra from the result intent.
         */
        void updateChildList(int position, String childId);
    }

    /**
     * Host activity kept for intents, dialogs and broadcast registration. onCreateView sets it,
     * and initilizeActivity fills it if it is still null, so handlers that run before the view
     * exists still get a context.
     */
    private Activity activity;
    private String TAG = "dNewHomeFragment";
    /**
     * User store loaded again by initilizeActivity on each call. It carries the auth header, the
     * fallback location, the discarded reminder ids, the view-more flag, the profile status and
     * the cached expert suggestion list.
     */
    JUser jUser;
    private RecyclerView rv;
    /**
     * Rows shown by homeParentAdapter. The list object is only cleared and refilled, never
     * reassigned, because initView built the adapter around this same instance; a new list
     * assigned here would not be shown.
     */
    private ArrayList<NewHomeDisplayModel> data = new ArrayList<>();
    private HomeParentAdapters homeParentAdapter;
    /**
     * Both share indices start at -1 so that a share callback arriving before any video has been
     * picked does nothing.
     *
     * -1 means no video share is pending; onVideoShareClick sets both positions before asking for
     * permission.
     */
    private int shareMomentPos = -1, shareMomentPosMain = -1;
    /**
     * Request code for creating a forum post from the ask-question row; RESULT_OK under this code
     * makes onActivityResult clear and reload the home list.
     */
    private int CALLBACK_FORUM_CREATE = 24;
    /**
     * Both fields are static, so every instance and any outside reader share them. onCreate sets
     * isFirstScroll to true. The product-list reply sets itemLoading to false after a successful
     * page and to true when the reply is unsuccessful.
     */
    public static boolean isFirstScroll, itemLoading;
    /**
     * Set by OnReminderItemClicked, together with mainPosition and position, while the contacts
     * permission is requested; onReadContactPermissionAllow reads all three when the grant
     * arrives.
     */
    String reminderId;
    /**
     * Id of the selected expert suggestion tag, passed to the see-all screen. "0" means no tag is
     * selected, and in that case the tag filter copies the whole saved list.
     */
    private String expertSuggestionId = "0";
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    /**
     * adError offers to create a kid profile, adErrorOk only informs, and adSignup leads to
     * sign-up. Each dialog is built once, and handlers only set new text on its builder before
     * calling show().
     */
    private AlertDialog adError, adSignup, adErrorOk;
    private JSimpleBuilderYesNo builderError;
    private JSimpleBuilder builderErrorOk;
    private OnChildRrfreshFromBroadCast listener;
    /**
     * Category id of the last shopping category tapped in OnCategoryItemClickedListener.
     * Pagination and the expand tap reuse it, so it stays at the int default of 0 until a category
     * is picked.
     */
    int catId;
    ArrayList<Integer> dataId;
    ArrayList<Integer> dataPosition;
    /**
     * Row index of the reminder waiting for the contacts permission; it stays -1 until a reminder
     * with notify users is tapped.
     */
    int mainPosition = -1;
    int position = -1;

    /**
     * Handles the local broadcast_moment_delete by reloading the whole home list. The list is
     * emptied and the adapter notified before the new request, so no old row stays bound while the
     * fetch runs.
     */
    private BroadcastReceiver brRefreshHomeAPI = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reload is posted 200 ms later on a Handler bound to the current thread's looper.
            // Scrolling to the top happens only when rows exist, so an already empty list is not
            // scrolled.
            new Handler().postDelayed(() -> {
                if (data.size() > 0) {
                    rv.scrollToPosition(0);
                }
                data.clear();
                if (homeParentAdapter != null) {
                    homeParentAdapter.notifyDataSetChanged();
                }
                getNewHomeDataFromServer();
            }, 200L);
        }
    };

    private BroadcastReceiver brRefreshFavourite = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // listener is assigned in onAttach, before onCreateView registers this receiver, so it
            // is already set when the broadcast arrives.
            listener.refreshFavouriteCount();
        }
    };

    private BroadcastReceiver brRefreshChildThroughBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered on the activity itself, not through LocalBroadcastManager, and only while
            // the fragment is resumed; the work is left to the host.
            listener.refreshChildListFromBroadCast();
        }
    };

    /**
     * Reloads at once on child_changed, with the same scroll, clear, notify and refetch sequence
     * as the other reload paths but without the 200 ms delay.
     */
    private BroadcastReceiver brChildChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Utils.PnBLog(TAG, " childUpdate : ");
            if (data.size() > 0) {
                rv.scrollToPosition(0);
            }
            data.clear();
            if (homeParentAdapter != null) {
                homeParentAdapter.notifyDataSetChanged();
            }
            getNewHomeDataFromServer();
        }
    };

    /**
     * Loads jUser before any view exists, which also resets the saved view-more flag, and marks
     * the first scroll. A scratch folder is then deleted on a best-effort basis.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initilizeActivity();

        isFirstScroll = true;

        // Both delete helpers run inside one try, and any exception is swallowed, so a missing or
        // unreadable folder never stops the fragment from being created.
        try {
            File dir = new File("/PinknBluCompressFile");
            Utils.recursiveDelete(dir);
            Utils.deleteRecursiveFolder("/PinknBluCompressFile");
        } catch (Exception e) {

        }

    }

    /**
     * Inflates the list and builds the dialogs. It registers the two local receivers that
     * onDestroyView removes, and gives the host a refresh callback that reloads the list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view;
        view = inflater.inflate(R.layout.fragment_new_home_fragment, container, false);
        activity = getActivity();
        // Registers this fragment as its own FragmentBaseListener before initView starts the first
        // request.
        setOnFragmentListener(this);

        initView(view);

        initDialog();
        createSignUpDialog();

        // These two registrations live as long as the view, from here to onDestroyView, unlike the
        // activity-level receivers, which follow onResume and onPause.
        LocalBroadcastManager.getInstance(activity).registerReceiver(brRefreshHomeAPI, new IntentFilter("broadcast_moment_delete"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(brRefreshFavourite, new IntentFilter("broadcast_update_favourite"));

        ((NewHomeUiActivity) getActivity()).setFragmentRefreshListener(new HomeFragmentListener() {
            @Override
            public void onRefresh() {
                if (data.size() > 0) {
                    rv.scrollToPosition(0);
                }
                data.clear();
                if (homeParentAdapter != null) {
                    homeParentAdapter.notifyDataSetChanged();
                }
                getNewHomeDataFromServer();
            }
        });

        return view;
    }

    /**
     * Creates the adapter over the shared data list and starts the first load. Because the adapter
     * keeps this list, every later update must change data in place.
     */
    private void initView(View view) {
        rv = view.findViewById(R.id.rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(layoutManager);
        homeParentAdapter = new HomeParentAdapters(activity, data, this);
        rv.setAdapter(homeParentAdapter);

        getNewHomeDataFromServer();
    }

    /**
     * Builds the listing request from the default child, then either calls the API or, with no
     * connection, parses the cached copy. The live reply comes back in onFragmentApiSuccess keyed
     * by the same template string.
     */
    private void getNewHomeDataFromServer() {
        // Runs first because this method is also reached from receivers and activity results; it
        // makes sure activity and jUser, whose coordinates are read below, are set.
        initilizeActivity();
        // The progress indicator is shown only when a request is about to be sent; the offline
        // path never shows it.
        if (Utility.checkInternetConnection(activity))
            showProgress(true, false, false);

        GetRequestModel getHomeDataRequest = new GetRequestModel();

        getHomeDataRequest.auth = JUser.getInstance(activity).getHeader();
        // Child-specific parameters are only filled in when a default child id exists
        if (App.getDefaultChild() != null && App.getDefaultChild().childId != null) {
            // childId is stored as a string and parsed here; a non-numeric id throws
            // NumberFormatException before any request is made.
            getHomeDataRequest.childIdInt = Integer.parseInt(App.getDefaultChild().childId);

            if (App.getDefaultChild().isExpecting()) {
                // For an expecting profile the due date is checked against today. A date already
                // past sends the normal age; a date today or later sends "-" plus the week count,
                // so the negative sign separates pregnancy weeks from age.
                if (initGetDateTime(App.getDefaultChild().dob)) {
                    getHomeDataRequest.age = "" + App.getChildAge(App.getDefaultChild().dob);
                } else {
                    getHomeDataRequest.age = "-" + App.getDefaultChild().getExpectingAgeInWeekNew(App.getDefaultChild().dob);
                }
            } else {
                getHomeDataRequest.age = "" + App.getChildAge(App.getDefaultChild().dob);
            }

            getHomeDataRequest.gender = App.getDefaultChild().gender();

            // The child's coordinates count as missing when they are null, "0" or "0.0"; then
            // jUser's saved location is used. Otherwise the static coordinates on
            // NewHomeUiActivity are sent, not the child's own strings. Example: a latitude of
            // "0.0" falls back to jUser.
            if (App.getDefaultChild() == null
                    || App.getDefaultChild().latitude == null
                    || App.getDefaultChild().longitude == null
                    || App.getDefaultChild().latitude.equals("0")
                    || App.getDefaultChild().longitude.equals("0")
                    || App.getDefaultChild().latitude.equals("0.0")
                    || App.getDefaultChild().longitude.equals("0.0")) {
                getHomeDataRequest.latitude = jUser.getLatitude();
                getHomeDataRequest.longitude = jUser.getLongitude();
            } else {
                getHomeDataRequest.latitude = NewHomeUiActivity.latitude;
                getHomeDataRequest.longitude = NewHomeUiActivity.longitude;
            }
        }

        // The connection is checked again, separately from the progress check. Without a default
        // child the request carries only the auth header.
        if (Utility.checkInternetConnection(activity)) {

            // The template string must stay identical to the case label in onFragmentApiSuccess,
            // because that switch matches on this exact text to route the reply.
            getApiCall(activity, "v1/listing/child_id/{child_id}/gender/{gender}/age/{age}/lat/{lat}/long/{long}", getHomeDataRequest, null);

        } else {
            // Offline path: it reads row 0 of home_data, which onFragmentApiSuccess rewrites after
            // each successful listing reply.
            DatabaseHelper db = new DatabaseHelper(activity);
            // When the table holds no row nothing is parsed or shown, and data stays as the caller
            // left it, which for reload paths means already empty.
            if (db.ifTableContainsRow("home_data")) {

                String mStrHomeResponse = db.getHomeDataFromTable("home_data", 0);

                // The literal "No data found!" is treated as an empty cache: the host shows its
                // snack bar and data is not touched.
                if (TextUtils.equals(mStrHomeResponse, "No data found!")) {
                    listener.showSnackBar();
                } else {

                    parseLocalData(mStrHomeResponse);
                }

            }
        }

    }

    /**
     * Returns true only when today's calendar date is strictly after the date parsed from dob. A
     * dob equal to today, a later dob, or one that cannot be parsed all give false.
     */
    private boolean initGetDateTime(String dob) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        String dateTime = formatter.format(new Date());
        Utils.PnBLog(TAG, " dateTime " + dateTime);
        try {
            // Today is formatted and then parsed back, which drops the time of day so the
            // comparison below is by whole calendar days.
            Date eventDate = formatter.parse(dateTime);
            // parse reads only the leading yyyy-MM-dd part, so a time after the date is ignored.
            // Text that does not begin with that pattern raises ParseException, which is printed
            // and leads to false.
            Date today = formatter.parse(dob);
            if (eventDate.after(today)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
     /**
      * Rebuilds data from a cached JSON response section by section, like the live branch of
      * onFragmentApiSuccess except that it has no expert case. Sections with nothing to show add
      * no row. The adapter is notified at the end even when the JSON is null or unsuccessful, and
      * then data is left unchanged.
      */
     private void parseLocalData(String jsonData){
        if (jsonData!=null) {
            HomeScreenModel homeScreenModel = APIClient.getGsonAsConvert().fromJson(jsonData, HomeScreenModel.class);
            // A response without sections keeps the current rows, because data is cleared only
            // after this check passes.
            if (homeScreenModel!=null && homeScreenModel.isSuccess() && homeScreenModel.getData()!=null && homeScreenModel.getData().size()>0) {

                // once a banner section has gallery or feature items, this stays set for later banner sections too
                boolean is = false;
                // Clearing happens once, just before the loop, so the rows are only replaced by a
                // response that has at least one section.
                if (data!=null){
                    data.clear();
                }
                for (int k = 0; k <homeScreenModel.getData().size() ; k++) {


                    // getType() picks the section. Unknown types hit default and add nothing; a
                    // null type would throw NullPointerException from the string switch.
                    switch (homeScreenModel.getData().get(k).getType()) {




                        // A banner row is added whenever the banner object exists, even with empty
                        // gallery and feature lists. setType(0) depends on the shared flag: if an
                        // earlier banner had items, a later empty one is still typed 0.
                        case "banner": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();

                              if (homeScreenModel.getData().get(k).getBanner() != null) {

                                if (homeScreenModel.getData().get(k).getBanner().getGallery() != null && homeScreenModel.getData().get(k).getBanner().getGallery().size() > 0) {
                                    model.setBanner(homeScreenModel.getData().get(k).getBanner().getGallery());
                                    is = true;
                                }

                                if (homeScreenModel.getData().get(k).getBanner().getFeature() != null && homeScreenModel.getData().get(k).getBanner().getFeature().size() > 0) {
                                    model.setFeatures(homeScreenModel.getData().get(k).getBanner().getFeature());
                                    is = true;
                                }

                                if (is) {
                                    model.setType(0);

                                }

                                  // The add sits outside the flag check, so a banner without items
                                  // still becomes a row, only without setType(0) when no earlier
                                  // banner set the flag.
                                  data.add(model);

                            }

                        }
                        break;


                        // Video rows are one list: first a type 1 header holding the section
                        // title, then one type 0 item per video. The header's position 0 is why
                        // the player start index later subtracts one.
                        case "video": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                             ArrayList<DisplayVideoModel> displayVideo = new ArrayList<>();
                            if (homeScreenModel.getData().get(k).getVideo() != null && homeScreenModel.getData().get(k).getVideo().size() > 0) {

                                DisplayVideoModel mHeader = new DisplayVideoModel();
                                mHeader.setType(1);
                                mHeader.setTitle(homeScreenModel.getData().get(k).getTitle());
                                displayVideo.add(mHeader);
                                DisplayVideoModel displayModel = null;
                                // Like and view counts are stored as strings. onVideoItemClicked
                                // parses views back with Integer.parseInt, and the userForums
                                // reply parses likes the same way, so they must stay numeric text.
                                for (int l=0;l<homeScreenModel.getData().get(k).getVideo().size();l++){
                                    displayModel = new DisplayVideoModel();
                                    displayModel.setId(""+homeScreenModel.getData().get(k).getVideo().get(l).getId());
                                    displayModel.setType(0);
                                    displayModel.setName(homeScreenModel.getData().get(k).getVideo().get(l).getName());
                                    displayModel.setNoOfLikes(""+homeScreenModel.getData().get(k).getVideo().get(l).getLikeCount());
                                    displayModel.setNoOfViews(""+homeScreenModel.getData().get(k).getVideo().get(l).getViewCount());
                                    // The favourite flag comes from the local favourites store,
                                    // keyed by id and the "video" kind, not from the server. A
                                    // like recorded by the reply handler therefore still shows
                                    // after any reload.
                                    displayModel.setFavourite(Utils.setFavouriteItemFromLocal(""+homeScreenModel.getData().get(k).getVideo().get(l).getId(), "video"));
                                    displayModel.setDuration(homeScreenModel.getData().get(k).getVideo().get(l).getDuration());
                                    displayModel.setWebsiteUrl(homeScreenModel.getData().get(k).getVideo().get(l).getWebsiteUrl());
                                    // If extracting the id from the URL throws
                                    // MalformedURLException, the item keeps no thumbnail but is
                                    // still added to the list.
                                    try {
                                        displayModel.setVideoThumbnail("http://img.youtube.com/vi/" + Utility.extractYoutubeId(homeScreenModel.getData().get(k).getVideo().get(l).getWebsiteUrl())+"/mqdefault.jpg");
                                    }catch (MalformedURLException e){
                                        e.printStackTrace();
                                    }
                                    displayVideo.add(displayModel);

                                }

                                     model.setType(24);
                                     model.setVideos(displayVideo);
                                     data.add(model);


                            }

                        }
                        break;


                        // Moment rows have no header item; each moment copies the section title
                        // instead. The same favourites store is checked with the "moment" kind.
                        case "moment":
                        {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            ArrayList<DisplayMomentModel> momentdata=new ArrayList<>();

                            if (homeScreenModel.getData().get(k).getMoment() != null && homeScreenModel.getData().get(k).getMoment().size() > 0) {
                                DisplayMomentModel displayModel;
                                for (HomeScreenModel.Data.Moment moment : homeScreenModel.getData().get(k).getMoment()) {
                                    displayModel = new DisplayMomentModel();
                                    displayModel.setMomentId(moment.getId());
                                    displayModel.setFavourite(Utils.setFavouriteItemFromLocal("" + moment.getId(), "moment"));
                                    displayModel.setTitle(homeScreenModel.getData().get(k).getTitle());
                                    displayModel.setType(0);

                                    // Only the first image of a moment gives its media type, URL
                                    // and thumbnail. A moment without images is still added, with
                                    // those fields unset.
                                    if (moment.getMultipleImages()!=null && moment.getMultipleImages().size()>0){
                                        displayModel.setMediaType(moment.getMultipleImages().get(0).getType());
                                        displayModel.setMediaUrl(moment.getMultipleImages().get(0).getPath());
                                        displayModel.setMediaUrlThumbnail(moment.getMultipleImages().get(0).getThumbnailPath());
                                    }
                                    momentdata.add(displayModel);
                                }
                                model.setType(25);
                                model.setMoments(momentdata);
                                data.add(model);

                            }
                        }
                        break;



                        // Forum rows use the same header-plus-items layout as videos. In this
                        // cached path the header gets only type and title, with no forum category
                        // id.
                        case "forum":
                        {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            ArrayList<ForumDisplayModel> displayForum = new ArrayList<>();

                            if (homeScreenModel.getData().get(k).getForum() != null && homeScreenModel.getData().get(k).getForum().size() > 0) {

                                ForumDisplayModel mHeader = new ForumDisplayModel();
                                mHeader.setType(1);
                                mHeader.setTitle(homeScreenModel.getData().get(k).getTitle());
                                displayForum.add(mHeader);
                                ForumDisplayModel displayModel = null;
                                for (HomeScreenModel.Data.Forum forum : homeScreenModel.getData().get(k).getForum()) {
                                    displayModel = new ForumDisplayModel();
                                    displayModel.setCategoryId(forum.getCategoryId());
                                    displayModel.setCategoryName(forum.getCategoryName());
                                    displayModel.setCommentCount(forum.getCommentCount());
                                    displayModel.setCreatedAt(forum.getCreatedAt());
                                    displayModel.setCreatedUser(forum.getCreatedUser());
                                    displayModel.setId(forum.getId());
                                    displayModel.setLastCommentDate(forum.getLastCommentDate());
                                    displayModel.setLastSeenBy(forum.getLastSeenBy());
                                    displayModel.setLastSeenProfilePics(forum.getLastSeenProfilePics());
                                    displayModel.setLikeCount(forum.getLikeCount());
                                    displayModel.setName(forum.getName());
                                    displayModel.setProfilePath(forum.getProfilePath());
                                    displayModel.setViewCount(forum.getViewCount());
                                    displayModel.setType(0);
                                    displayForum.add(displayModel);
                                }
                                model.setType(14);
                                model.setForum(displayForum);
                                data.add(model);

                            }
                        }
                        break;
                        // Every offer item also stores the section title, and the offer's category
                        // id is kept as the super category id. The row is typed 27.
                        case "offer": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            ArrayList<DisplayOfferModel> model1 = new ArrayList<>();
                            DisplayOfferModel model2 = null;

                            if (homeScreenModel.getData().get(k).getOffersForYou() != null && homeScreenModel.getData().get(k).getOffersForYou().size() > 0) {


                                for (HomeScreenModel.Data.offer offerForYou : homeScreenModel.getData().get(k).getOffersForYou()) {
                                    model2 = new DisplayOfferModel();
                                    model2.setOfferId(offerForYou.getOffersId());
                                    model2.setImage(offerForYou.getImage());
                                    model2.setOfferType(offerForYou.getOfferType());
                                    model2.setName(offerForYou.getName());
                                    model2.setFilterOptions(offerForYou.getFilterOptions());
                                    model2.setTitle(homeScreenModel.getData().get(k).getTitle());
                                    model2.setSuperCategoryId(offerForYou.getCategoryId());
                                    model2.setType(0);
                                    model1.add(model2);
                                }

                                model.setType(27);
                                model.setOffers(model1);
                                data.add(model);
                            }
                        }
                        break;
                        // Reminder rows hold one type 28 entry with the section's reminders after
                        // filtering. The row is added whenever the server list is non-empty, so it
                        // stays even when every reminder was discarded and the list ends up empty.
                        case "reminder": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            ArrayList<ReminderDisplayModel> model1 = new ArrayList<>();
                            ReminderDisplayModel model2 = null;

                            if (homeScreenModel.getData().get(k).getReminder() != null && homeScreenModel.getData().get(k).getReminder().size() > 0) {

                                for (HomeScreenModel.Data.Reminder reminder : homeScreenModel.getData().get(k).getReminder()) {

                                    // Ids saved by OnReminderDiscardItemClicked are skipped here,
                                    // so a discarded reminder stays hidden after later reloads
                                    // too.
                                    if (jUser.getDicardId()!=null && jUser.getDicardId().contains(reminder.getReminderId()))
                                        continue;


                                    model2 = new ReminderDisplayModel();

                                    model2.setDescription(reminder.getDescription());
                                    model2.setReminderDate(reminder.getReminderDate());
                                    model2.setReminderId(reminder.getReminderId());
                                    model2.setReminderNotifyUserId(reminder.getReminderId());
                                    model2.setTitle(reminder.getTitle());

                                    // A reminder with at least one notify user is flagged, and
                                    // OnReminderItemClicked then asks for the contacts permission
                                    // before opening its details.
                                    if (reminder.getReminderNotifyUser()!=null && reminder.getReminderNotifyUser().size()>0)
                                    model2.setHaveNotifyUser(true);
                                    else
                                        model2.setHaveNotifyUser(false);
                                    model1.add(model2);
                                }

                                model.setType(28);
                                model.setReminder(model1);
                                data.add(model);
                            }
                        }
                        break;

                        // Needs a non-empty partner list. getKidscoinData() is read without its
                        // own check, so the response must include it whenever partners are
                        // present.
                        case "shopping" :
                        {
                            NewHomeDisplayModel model= new NewHomeDisplayModel();
                            if (homeScreenModel.getData().get(k).getPartners()!=null && homeScreenModel.getData().get(k).getPartners().size()>0)
                            {
                             model.setType(29);
                             model.setImageCart(homeScreenModel.getData().get(k).getKidscoinData().getCartImage());
                             model.setImageShopping(homeScreenModel.getData().get(k).getKidscoinData().getBagImage());
                             model.setPointToRupees(homeScreenModel.getData().get(k).getPointToRupees());
                             model.setRupeesValue(homeScreenModel.getData().get(k).getRupeesValue());
                             model.setAvailablePoints(homeScreenModel.getData().get(k).getAvailablePoints());
                             model.setKidCoinsText(homeScreenModel.getData().get(k).getKidcoineText());
                             model.setKidCoinsText1(homeScreenModel.getData().get(k).getKidcoineText1());
                             model.setKidCoinsText2(homeScreenModel.getData().get(k).getKidcoineText2());
                             model.setKidCoinsText2(homeScreenModel.getData().get(k).getKidcoineText2());
                             model.setKidCoinsText3(homeScreenModel.getData().get(k).getKidcoineText3());
                             model.setPartnerArrayList(homeScreenModel.getData().get(k).getPartners());
                             model.setHomeCategoryArrayList(homeScreenModel.getData().get(k).getHomeCategory());
                             model.setShoppingTitle(homeScreenModel.getData().get(k).getTitle());
                             data.add(model);

                            }
                        }
                        break;

                        // Single-string sections (quiz, create_reminder, ask_question,
                        // sharing_app, add_relative) become a row only when their string is
                        // non-null and non-empty; the string is stored on the model as it is.
                        case "quiz": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            if (homeScreenModel.getData().get(k).getQuiz() != null && !TextUtils.isEmpty(homeScreenModel.getData().get(k).getQuiz())) {
                                model.setType(20);
                                model.setQuiz(homeScreenModel.getData().get(k).getQuiz());
                                data.add(model);
                            }
                        }
                        break;

                        // Invitation adds no row; it only passes the count to the host, so
                        // listener must already be attached when the cache is parsed.
                        case "invitation":
                        {
                            listener.childInviteCountRefresh(homeScreenModel.getData().get(k).getInvitationCount());
                        }
                        break;
                        case "create_reminder": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            if (homeScreenModel.getData().get(k).getCreateReminder() != null && !TextUtils.isEmpty(homeScreenModel.getData().get(k).getCreateReminder())) {
                                model.setType(21);
                                model.setCreateReminder(homeScreenModel.getData().get(k).getCreateReminder());
                                data.add(model);
                            }
                        }
                        break;

                        case "ask_question": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            if (homeScreenModel.getData().get(k).getAskQuestion() != null && !TextUtils.isEmpty(homeScreenModel.getData().get(k).getAskQuestion())) {
                                model.setType(22);
                                model.setAskQuestion(homeScreenModel.getData().get(k).getAskQuestion());
                                data.add(model);
                            }
                        }
                        break;

                        case "sharing_app": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            if (homeScreenModel.getData().get(k).getSharingApp() != null && !TextUtils.isEmpty(homeScreenModel.getData().get(k).getSharingApp())) {
                                model.setType(23);
                                model.setShareApp(homeScreenModel.getData().get(k).getSharingApp());
                                data.add(model);

                            }
                        }
                        break;

                        case "add_relative": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            if (homeScreenModel.getData().get(k).getAddRelative() != null && !TextUtils.isEmpty(homeScreenModel.getData().get(k).getAddRelative())) {
                                model.setType(19);
                                model.setAddRelative(homeScreenModel.getData().get(k).getAddRelative());
                                data.add(model);
                            }
                        }
                        break;
                        // Records are passed to the model exactly as the server sent them,
                        // together with the section title; only the emptiness check is done here.
                        case "record": {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            if (homeScreenModel.getData().get(k).getRecord() != null && homeScreenModel.getData().get(k).getRecord().size() > 0) {


                                model.setType(18);
                                model.setRecordTitle(homeScreenModel.getData().get(k).getTitle());
                                model.setRecords(homeScreenModel.getData().get(k).getRecord());
                                data.add(model);
                            }
                        }
                        break;

                        // For each brand the server's image goes into the display model's url
                        // field, next to the brand name and id.
                        case "brand":
                        {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            ArrayList<DisplayBrandModel> displayBrandModelArrayList = new ArrayList<>();
                            DisplayBrandModel model1 = null;

                            if (homeScreenModel.getData().get(k).getBrand() != null && homeScreenModel.getData().get(k).getBrand().size() > 0) {


                                for (HomeScreenModel.Data.Brand brand : homeScreenModel.getData().get(k).getBrand()) {
                                    model1 = new DisplayBrandModel();
                                    model1.setBrandName(brand.getBrandName());
                                    model1.setId(brand.getId());
                                    model1.setUrl(brand.getImage());
                                    displayBrandModelArrayList.add(model1);
                                }

                                model.setType(31);
                                model.setBrandTitle(homeScreenModel.getData().get(k).getTitle());
                                model.setDisplayBrandModelArrayList(displayBrandModelArrayList);
                                data.add(model);
                            }

                        }
                        break;
                        // The points value is turned into a string before the emptiness check, so
                        // any non-null value passes, even 0, which becomes "0". The row also takes
                        // the current location text from NewHomeUiActivity.location.
                        case "kid_coins":
                        {
                            NewHomeDisplayModel model = new NewHomeDisplayModel();
                            if (homeScreenModel.getData().get(k).getPoints() != null && !TextUtils.isEmpty("" + homeScreenModel.getData().get(k).getPoints())) {
                                model.setType(30);
                                model.setPoits(homeScreenModel.getData().get(k).getPoints());
                                model.setSetLocation(NewHomeUiActivity.location);
                                data.add(model);
                            }

                        }
                        break;

                        default:
                            break;
                    }


                }
            }
        }
        // Notifies once after the whole rebuild, and also after a null or unsuccessful response,
        // in which case the current rows are redrawn as they are.
        homeParentAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the two reusable dialogs. Handlers later only change their text and call show(), so
     * both must exist before any tap; onCreateView builds them before it returns the view.
     */
    private void initDialog() {
        builderError = new JSimpleBuilderYesNo(activity, v -> {
            switch (v.getId()) {
                case R.id.btnNo:
                case R.id.llClose:
                    adError.dismiss();
                    break;
                // Yes dismisses the dialog and, only when the default child's isDummy() is true,
                // asks the host through UpdateOtherChild; otherwise it only closes.
                case R.id.btnYes:
                    adError.dismiss();
                    if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                        listener.UpdateOtherChild();
                    }
                    break;
            }
        });

        adError = builderError.create();
        // Not cancelable, so back or an outside tap cannot close it; one of the three handled
        // views must be used.
        adError.setCancelable(false);
        // The window background is made transparent, so only the dialog's own layout is drawn.
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The single action of this dialog dismisses it. Unlike adError it stays cancelable.
        builderErrorOk = new JSimpleBuilder(activity, v -> adErrorOk.dismiss());
        adErrorOk = builderErrorOk.create();
        adErrorOk.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Fills activity if it is null and loads jUser again. Each call also resets and saves the
     * view-more flag, so any reload, video tap or moment tap returns it to false after a view_more
     * tap.
     */
    private void initilizeActivity() {
        if (activity == null) {
            activity = getActivity();
        }
        jUser = JUser.getInstance(activity);
        jUser.setViewMore(false);
        jUser.save(activity);
    }
    /**
     * Dispatches on the endpoint string. The listing reply rebuilds data; like replies patch one
     * item found by commonValueModel's indices; the product reply fills one row's product list.
     * The progress indicator is dismissed first for every reply.
     */
    @Override
    public void onFragmentApiSuccess(String result, String url, Disposable d, CommonValueModel commonValueModel) {
        dismissProgress(true);
        switch (url) {
            case "v1/listing/child_id/{child_id}/gender/{gender}/age/{age}/lat/{lat}/long/{long}":
                if (result != null) {
                    // The raw result is cached before success is checked, so even an unsuccessful
                    // listing reply replaces the offline copy in home_data row 0.
                    HomeScreenModel responseModel = APIClient.getGsonAsConvert().fromJson(result, HomeScreenModel.class);
                    // keep the raw response as the cached home data
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                    databaseHelper.deleteAllRowsOFTable("home_data");
                    databaseHelper.insertRowDataIntoDataBase("home_data", 0, result);

                    Utils.PnBLog(TAG, " responseModel " + new Gson().toJson(responseModel));

                    // An unsuccessful or empty reply keeps the current rows, since data is cleared
                    // only inside this check; the adapter is still notified after the switch.
                    if (responseModel != null && responseModel.isSuccess()) {
                        if (responseModel.getData() != null && responseModel.getData().size() > 0) {

                            data.clear();

                            // shared by all banner entries of this response
                            boolean isNeedToAdd = false;
                            for (int i = 0; i < responseModel.getData().size(); i++) {
                                switch (responseModel.getData().get(i).getType()) {
                                    // Same rule as the cached path: a row is added whenever a
                                    // banner object exists, and isNeedToAdd carries over from
                                    // earlier banners in the same response.
                                    case "banner":
                                        NewHomeDisplayModel displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getBanner() != null) {
                                            if (responseModel.getData().get(i).getBanner().getGallery() != null && responseModel.getData().get(i).getBanner().getGallery().size() > 0) {
                                                displayModel.setBanner(responseModel.getData().get(i).getBanner().getGallery());
                                                isNeedToAdd = true;
                                            }
                                            if (responseModel.getData().get(i).getBanner().getFeature() != null && responseModel.getData().get(i).getBanner().getFeature().size() > 0) {
                                                displayModel.setFeatures(responseModel.getData().get(i).getBanner().getFeature());
                                                isNeedToAdd = true;
                                            }
                                            if (isNeedToAdd) {
                                                displayModel.setType(0);
                                            }
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "record":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getRecord() != null && responseModel.getData().get(i).getRecord().size() > 0) {
                                            displayModel.setType(18);
                                            displayModel.setRecordTitle(responseModel.getData().get(i).getTitle());
                                            displayModel.setRecords(responseModel.getData().get(i).getRecord());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "add_relative":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getAddRelative() != null && !TextUtils.isEmpty(responseModel.getData().get(i).getAddRelative())) {
                                            displayModel.setType(19);
                                            displayModel.setAddRelative(responseModel.getData().get(i).getAddRelative());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "create_reminder":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getCreateReminder() != null && !TextUtils.isEmpty(responseModel.getData().get(i).getCreateReminder())) {
                                            displayModel.setType(21);
                                            displayModel.setCreateReminder(responseModel.getData().get(i).getCreateReminder());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "ask_question":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getAskQuestion() != null && !TextUtils.isEmpty(responseModel.getData().get(i).getAskQuestion())) {
                                            displayModel.setType(22);
                                            displayModel.setAskQuestion(responseModel.getData().get(i).getAskQuestion());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "sharing_app":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getSharingApp() != null && !TextUtils.isEmpty(responseModel.getData().get(i).getSharingApp())) {
                                            displayModel.setType(23);
                                            displayModel.setShareApp(responseModel.getData().get(i).getSharingApp());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "video":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<DisplayVideoModel> videoDisplayArrayList = new ArrayList<>();
                                        if (responseModel.getData().get(i).getVideo() != null && responseModel.getData().get(i).getVideo().size() > 0) {
                                            DisplayVideoModel displayVideoModel = new DisplayVideoModel();
                                            displayVideoModel.setType(1);
                                            displayVideoModel.setTitle(responseModel.getData().get(i).getTitle());
                                            videoDisplayArrayList.add(displayVideoModel);

                                            for (int j = 0; j < responseModel.getData().get(i).getVideo().size(); j++) {
                                                DisplayVideoModel displayVideoModel1 = new DisplayVideoModel();
                                                displayVideoModel1.setId("" + responseModel.getData().get(i).getVideo().get(j).getId());
                                                displayVideoModel1.setType(0);
                                                displayVideoModel1.setName(responseModel.getData().get(i).getVideo().get(j).getName());
                                                displayVideoModel1.setNoOfLikes("" + responseModel.getData().get(i).getVideo().get(j).getLikeCount());
                                                displayVideoModel1.setNoOfViews("" + responseModel.getData().get(i).getVideo().get(j).getViewCount());
                                                displayVideoModel1.setFavourite(Utils.setFavouriteItemFromLocal("" + responseModel.getData().get(i).getVideo().get(j).getId(), "video"));
                                                displayVideoModel1.setDuration(responseModel.getData().get(i).getVideo().get(j).getDuration());
                                                displayVideoModel1.setWebsiteUrl(responseModel.getData().get(i).getVideo().get(j).getWebsiteUrl());

                                                try {
                                                    displayVideoModel1.setVideoThumbnail("http://img.youtube.com/vi/" + Utility.extractYoutubeId(responseModel.getData().get(i).getVideo().get(j).getWebsiteUrl()) + "/mqdefault.jpg");
                                                } catch (MalformedURLException e) {
                                                    e.printStackTrace();
                                                }
                                                videoDisplayArrayList.add(displayVideoModel1);
                                            }
                                            displayModel.setType(24);
                                            displayModel.setVideos(videoDisplayArrayList);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "moment":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<DisplayMomentModel> momentModelArrayList = new ArrayList<>();
                                        if (responseModel.getData().get(i).getMoment() != null && responseModel.getData().get(i).getMoment().size() > 0) {
                                            for (HomeScreenModel.Data.Moment model : responseModel.getData().get(i).getMoment()) {
                                                DisplayMomentModel momentModel = new DisplayMomentModel();
                                                momentModel.setMomentId(model.getId());
                                                momentModel.setFavourite(Utils.setFavouriteItemFromLocal("" + model.getId(), "moment"));
                                                momentModel.setTitle(responseModel.getData().get(i).getTitle());
                                                momentModel.setType(0);
                                                if (model.getMultipleImages() != null && model.getMultipleImages().size() > 0) {
                                                    momentModel.setMediaType(model.getMultipleImages().get(0).getType());
                                                    momentModel.setMediaUrl(model.getMultipleImages().get(0).getPath());
                                                    momentModel.setMediaUrlThumbnail(model.getMultipleImages().get(0).getThumbnailPath());
                                                }
                                                momentModelArrayList.add(momentModel);
                                            }

                                            displayModel.setType(25);
                                            displayModel.setMoments(momentModelArrayList);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "quiz":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getQuiz() != null && !TextUtils.isEmpty(responseModel.getData().get(i).getQuiz())) {
                                            displayModel.setType(20);
                                            displayModel.setQuiz(responseModel.getData().get(i).getQuiz());
                                            data.add(displayModel);
                                        }
                                        break;
                                    // In the live path the forum header also stores the section's
                                    // category id as a string, next to the title; the forum items
                                    // get the same fields as in the cached path.
                                    case "forum":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<ForumDisplayModel> forumDisplayModelArrayList = new ArrayList<>();
                                        if (responseModel.getData().get(i).getForum() != null && responseModel.getData().get(i).getForum().size() > 0) {
                                            ForumDisplayModel forumModel = new ForumDisplayModel();
                                            forumModel.setType(1);
                                            forumModel.setTitle(responseModel.getData().get(i).getTitle());
                                            forumModel.setForumCategoryId(responseModel.getData().get(i).getCategoryId() + "");

                                            forumDisplayModelArrayList.add(forumModel);

                                            for (HomeScreenModel.Data.Forum forum : responseModel.getData().get(i).getForum()) {
                                                forumModel = new ForumDisplayModel();
                                                forumModel.setCategoryId(forum.getCategoryId());
                                                forumModel.setCategoryName(forum.getCategoryName());
                                                forumModel.setCommentCount(forum.getCommentCount());
                                                forumModel.setCreatedAt(forum.getCreatedAt());
                                                forumModel.setCreatedUser(forum.getCreatedUser());
                                                forumModel.setId(forum.getId());
                                                forumModel.setLastCommentDate(forum.getLastCommentDate());
                                                forumModel.setLastSeenBy(forum.getLastSeenBy());
                                                forumModel.setLastSeenProfilePics(forum.getLastSeenProfilePics());
                                                forumModel.setLikeCount(forum.getLikeCount());
                                                forumModel.setName(forum.getName());
                                                forumModel.setProfilePath(forum.getProfilePath());
                                                forumModel.setViewCount(forum.getViewCount());
                                                forumModel.setType(0);

                                                forumDisplayModelArrayList.add(forumModel);
                                            }
                                            displayModel.setType(14);
                                            displayModel.setForum(forumDisplayModelArrayList);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "offer":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<DisplayOfferModel> arrayList = new ArrayList<>();
                                        if (responseModel.getData().get(i).getOffersForYou() != null && responseModel.getData().get(i).getOffersForYou().size() > 0) {
                                            for (HomeScreenModel.Data.offer offer : responseModel.getData().get(i).getOffersForYou()) {
                                                DisplayOfferModel offerModel = new DisplayOfferModel();
                                                offerModel.setOfferId(offer.getOffersId());
                                                offerModel.setImage(offer.getImage());
                                                offerModel.setOfferType(offer.getOfferType());
                                                offerModel.setName(offer.getName());
                                                offerModel.setFilterOptions(offer.getFilterOptions());
                                                offerModel.setTitle(responseModel.getData().get(i).getTitle());
                                                offerModel.setSuperCategoryId(offer.getCategoryId());
                                                offerModel.setType(0);
                                                arrayList.add(offerModel);
                                            }

                                            displayModel.setType(27);
                                            displayModel.setOffers(arrayList);
                                            data.add(displayModel);
                                        }
                                        break;
                                    // Discarded reminder ids from jUser are skipped here too, so
                                    // live and cached rows hide the same reminders.
                                    case "reminder":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<ReminderDisplayModel> reminderDisplayModels = new ArrayList<>();
                                        if (responseModel.getData().get(i).getReminder() != null && responseModel.getData().get(i).getReminder().size() > 0) {
                                            for (HomeScreenModel.Data.Reminder model : responseModel.getData().get(i).getReminder()) {
                                                if (jUser.getDicardId() != null && jUser.getDicardId().contains(model.getReminderId())) {
                                                    continue;
                                                }
                                                ReminderDisplayModel reminderModel = new ReminderDisplayModel();
                                                reminderModel.setDescription(model.getDescription());
                                                reminderModel.setReminderDate(model.getReminderDate());
                                                reminderModel.setReminderId(model.getReminderId());
                                                reminderModel.setReminderNotifyUserId(model.getReminderId());
                                                reminderModel.setTitle(model.getTitle());
                                                if (model.getReminderNotifyUser() != null && model.getReminderNotifyUser().size() > 0) {
                                                    reminderModel.setHaveNotifyUser(true);
                                                } else {
                                                    reminderModel.setHaveNotifyUser(false);
                                                }
                                                reminderDisplayModels.add(reminderModel);
                                            }
                                            displayModel.setType(28);
                                            displayModel.setReminder(reminderDisplayModels);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "shopping":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getPartners() != null && responseModel.getData().get(i).getPartners().size() > 0) {
                                            displayModel.setType(29);
                                            displayModel.setImageCart(responseModel.getData().get(i).getKidscoinData().getCartImage());
                                            displayModel.setImageShopping(responseModel.getData().get(i).getKidscoinData().getBagImage());
                                            displayModel.setPointToRupees(responseModel.getData().get(i).getPointToRupees());
                                            displayModel.setRupeesValue(responseModel.getData().get(i).getRupeesValue());
                                            displayModel.setAvailablePoints(responseModel.getData().get(i).getAvailablePoints());
                                            displayModel.setKidCoinsText(responseModel.getData().get(i).getKidcoineText());
                                            displayModel.setKidCoinsText1(responseModel.getData().get(i).getKidcoineText1());
                                            displayModel.setKidCoinsText2(responseModel.getData().get(i).getKidcoineText2());
                                            displayModel.setKidCoinsText2(responseModel.getData().get(i).getKidcoineText2());
                                            displayModel.setKidCoinsText3(responseModel.getData().get(i).getKidcoineText3());
                                            displayModel.setPartnerArrayList(responseModel.getData().get(i).getPartners());
                                            displayModel.setHomeCategoryArrayList(responseModel.getData().get(i).getHomeCategory());
                                            displayModel.setShoppingTitle(responseModel.getData().get(i).getTitle());
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "kid_coins":
                                        displayModel = new NewHomeDisplayModel();
                                        if (responseModel.getData().get(i).getPoints() != null && !TextUtils.isEmpty("" + responseModel.getData().get(i).getPoints())) {
                                            displayModel.setType(30);
                                            displayModel.setPoits(responseModel.getData().get(i).getPoints());
                                            displayModel.setSetLocation(NewHomeUiActivity.location);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "brand":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<DisplayBrandModel> brandDisplayModelArrayList = new ArrayList<>();
                                        if (responseModel.getData().get(i).getBrand() != null && responseModel.getData().get(i).getBrand().size() > 0) {
                                            for (HomeScreenModel.Data.Brand model : responseModel.getData().get(i).getBrand()) {
                                                DisplayBrandModel displayBrandModel = new DisplayBrandModel();
                                                displayBrandModel.setBrandName(model.getBrandName());
                                                displayBrandModel.setId(model.getId());
                                                displayBrandModel.setUrl(model.getImage());
                                                brandDisplayModelArrayList.add(displayBrandModel);
                                            }
                                            displayModel.setType(31);
                                            displayModel.setBrandTitle(responseModel.getData().get(i).getTitle());
                                            displayModel.setDisplayBrandModelArrayList(brandDisplayModelArrayList);
                                            data.add(displayModel);
                                        }
                                        break;
                                    case "invitation":
                                        listener.childInviteCountRefresh(responseModel.getData().get(i).getInvitationCount());

                                        break;
                                    // Builds two lists in one pass: tags for each distinct
                                    // category and every suggestion item. Only this live path
                                    // handles the expert section, so with no connection this row
                                    // never appears.
                                    case "expert":
                                        displayModel = new NewHomeDisplayModel();
                                        ArrayList<DisplayVideoBlogExpertSuggestion> displayVideoBlogExpertSuggestionArrayList = new ArrayList<>();
                                        ArrayList<DisplayExpertSuggestionTag> displayExpertSuggestionTagArrayList = new ArrayList<>();
                                        if (responseModel.getData().get(i).getExpert() != null && responseModel.getData().get(i).getExpert().size() > 0) {
                                            for (HomeScreenModel.Data.Expert model : responseModel.getData().get(i).getExpert()) {
                                                DisplayExpertSuggestionTag suggestionTag = new DisplayExpertSuggestionTag();
                                                suggestionTag.setId("" + model.getCategoryId());
                                                suggestionTag.setName(model.getCategoryName());
                                                boolean isPresent = false;
                                                // A tag is skipped when an earlier tag's name
                                                // contains the new name. Example: a category named
                                                // "Sleep" that comes after "Baby Sleep" gets no tag
                                                // of its own, while "Baby Sleep" after "Sleep" does.
                                                for (int j = 0; j < displayExpertSuggestionTagArrayList.size(); j++) {
                                                    if (displayExpertSuggestionTagArrayList.get(j).getName().contains(model.getCategoryName())) {
                                                        isPresent = true;
                                                    }
                                                }
                                                if (!isPresent) {
                                                    displayExpertSuggestionTagArrayList.add(suggestionTag);
                                                }
                                                DisplayVideoBlogExpertSuggestion displayVideoBlogExpertSuggestion = new DisplayVideoBlogExpertSuggestion();
                                                displayVideoBlogExpertSuggestion.setId("" + model.getId());
                                                displayVideoBlogExpertSuggestion.setDescription(model.getDescription());
                                                displayVideoBlogExpertSuggestion.setName(model.getName());
                                                displayVideoBlogExpertSuggestion.setType(model.getType());
                                                displayVideoBlogExpertSuggestion.setUrl(model.getUrl());
                                                displayVideoBlogExpertSuggestion.setDuration(model.getDuration());
                                                displayVideoBlogExpertSuggestion.setViewCount(model.getViewCount());
                                                displayVideoBlogExpertSuggestion.setLikeCount(model.getLikeCount() + "");
                                                displayVideoBlogExpertSuggestion.setCategoryName(model.getCategoryName());
                                                displayVideoBlogExpertSuggestion.setCategoryId(model.getCategoryId() + "");
                                                // Only the exact type "VIDEO" is checked against the
                                                // video favourites; every other type is checked
                                                // against the blog favourites.
                                                if (TextUtils.equals("VIDEO", model.getType())){
                                                    displayVideoBlogExpertSuggestion.setFavourite(Utils.setFavouriteItemFromLocal(model.getId()+"","video"));
                                                }else {
                                                    displayVideoBlogExpertSuggestion.setFavourite(Utils.setFavouriteItemFromLocal(model.getId()+"","blog"));
                                                }

                                                displayVideoBlogExpertSuggestionArrayList.add(displayVideoBlogExpertSuggestion);
                                            }
                                            // The full list is saved in jUser.
                                            // OnVideoBlogExpertSuggestionTagClicked filters from
                                            // that saved copy, so each tag change starts from all
                                            // items rather than from the currently filtered row.
                                            if (jUser != null) {
                                                jUser.setDisplayVideoBlogExpertSuggestionArrayList(displayVideoBlogExpertSuggestionArrayList);
                                                jUser.save(getActivity());
                                            }
                                            displayModel.setType(32);
                                            displayModel.setDisplayExpertSuggestionTagArrayList(displayExpertSuggestionTagArrayList);
                                            displayModel.setDisplayVideoBlogExpertSuggestionArrayList(displayVideoBlogExpertSuggestionArrayList);
                                            // The scroll target starts at the first tag, and a tag
                                            // selection moves it.
                                            displayModel.setScrollToTag(0);
                                            displayModel.setTitleExpertSuggestion(responseModel.getData().get(i).getTitle());
                                            data.add(displayModel);
                                        }

                                        break;
                                }
                            }
                        }
                    }
                }
                homeParentAdapter.notifyDataSetChanged();
                break;
            // Reply to setMomentLikeUnLike. The like count goes up by one, the item is marked
            // favourite, and the id is stored locally so rebuilt rows also show it as liked.
            case "v1/moments/likes":
                if (data != null && data.size() > 0) {
                    if (data.get(commonValueModel.mainPosition).getMoments() != null && data.get(commonValueModel.mainPosition).getMoments().size() > 0) {
                        data.get(commonValueModel.mainPosition).getMoments().get(commonValueModel.position).setLikeCount(
                                data.get(commonValueModel.mainPosition).getMoments().get(commonValueModel.position).getLikeCount() + 1
                        );

                        data.get(commonValueModel.mainPosition).getMoments().get(commonValueModel.position).setFavourite(true);
                        Utils.addFavouriteItemIntoLocal("" + data.get(commonValueModel.mainPosition).getMoments().get(commonValueModel.position).getMomentId(), "moment");
                        homeParentAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Reply to setFavoriteLikeVideo. The string like count is parsed, increased and stored
            // back; for example "12" becomes "13". A non-numeric count throws
            // NumberFormatException.
            case "userForums":
                if (data.get(commonValueModel.mainPosition).getVideos() != null) {
                    int c = Integer.parseInt(data.get(commonValueModel.mainPosition).getVideos().get(commonValueModel.position).getNoOfLikes());
                    c += 1;
                    data.get(commonValueModel.mainPosition).getVideos().get(commonValueModel.position).setNoOfLikes(c + "");
                    data.get(commonValueModel.mainPosition).getVideos().get(commonValueModel.position).setFavourite(true);
                    Utils.addFavouriteItemIntoLocal("" + data.get(commonValueModel.mainPosition).getVideos().get(commonValueModel.position).getId(), "video");
                    homeParentAdapter.notifyDataSetChanged();
                }
                break;
            // isForClear is set only by callAPIForPagination. Pagination replies append to the
            // row's existing products; category taps, which leave the flag unset, replace them
            // with a fresh list.
            case "/ecom/product/list":
                if (!commonValueModel.isForClear) {
                    if (data.get(commonValueModel.mainPosition).getProductModelArrayList() != null && data.get(commonValueModel.mainPosition).getProductModelArrayList().size() < 0) {
                        data.get(commonValueModel.mainPosition).getProductModelArrayList().clear();
                    }
                    homeParentAdapter.notifyDataSetChanged();
                }

                if (result != null) {
                    RfProductList recordResponse = APIClient.getGsonAsConvert().fromJson(result, RfProductList.class);
                    Log.d(TAG, " shopping " + new Gson().toJson(recordResponse));
                    if (recordResponse != null && recordResponse.isSuccess()) {
                        itemLoading = false;
                        NewHomeDisplayModel displayModel = new NewHomeDisplayModel();
                        ArrayList<DisplayShoppingProductModel> arrayList = new ArrayList<>();
                        // For a page append, arrayList becomes the row's own product list, so new
                        // products are added to that same object and it is stored back below.
                        if (commonValueModel.isForClear) {
                            arrayList = data.get(commonValueModel.mainPosition).getProductModelArrayList();
                        }
                        for (RfProductList.ProductListModel productListModel : recordResponse.getProductList()) {
                            DisplayShoppingProductModel displayShoppingProductModel = new DisplayShoppingProductModel();
                            displayShoppingProductModel.setBrand(productListModel.brand);
                            displayShoppingProductModel.setId(productListModel.id);
                            displayShoppingProductModel.setMrpPrice(productListModel.mrpPrice);
                            displayShoppingProductModel.setName(productListModel.name);
                            displayShoppingProductModel.setPath(productListModel.path);
                            displayShoppingProductModel.setPrice(productListModel.price);
                            displayShoppingProductModel.setUrl(productListModel.url);
                            displayShoppingProductModel.setVendorId(productListModel.vendor_id);
                            arrayList.add(displayShoppingProductModel);
                        }
                        data.get(commonValueModel.mainPosition).setProductModelArrayList(arrayList);
                    } else {
                        itemLoading = true;
                    }
                }
                homeParentAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Runs after the contacts permission is granted for a reminder with notify users. It uses the
     * id and indices saved by OnReminderItemClicked and opens details under request 8, which
     * reloads the home list on RESULT_OK.
     */
    @Override
    public void onReadContactPermissionAllow() {
            Intent intent = new Intent(getActivity(), ReminderDetailsActivity.class);
            intent.putExtra("reminderId",reminderId);
            intent.putExtra("is_from_home", true);
            intent.putExtra("main_position", mainPosition);
            intent.putExtra("position", position);
            startActivityForResult(intent, 8);


    }

    @Override
    public void onReadContactPermissionDeny() {
        // The rationale check is false after the user chose not to be asked again, so only a toast
        // points to Settings; when it is true, an explanation dialog keyed "CONTACT" is offered.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                android.Manifest.permission.READ_CONTACTS);
        if (!showRationale) {
            Toast.makeText(activity, "Go to Settings and Grant the permission For Read Contact.", Toast.LENGTH_SHORT).show();
        } else {
            String title = getString(R.string.permission_denied);
            String message = getString(R.string.str_read_contact_permission_text);
            String negative = getString(R.string.str_negative_btn);
            String positive = getString(R.string.str_positive_btn);
            String key = "CONTACT";
            alertViewDenyCameraGalleryPermission(activity, title, message, negative, positive, key);
        }
    }

    /**
     * Called once the storage permission for sharing is granted.
     * @param permission
     */
    @Override
    public void onReadWriteStoragePermissionAllowShare(String permission) {
        shareMomentItemAfterPermission();
    }

    /**
     * Shares the selected video of the home list.
     * @see #onReadWriteStoragePermissionAllowShare(String)
     */
    public void shareMomentItemAfterPermission() {
        // Nothing happens while both indices still hold their initial -1; onVideoShareClick sets
        // them before asking for storage permission.
        if (!((shareMomentPos<0) && (shareMomentPosMain<0))) {
            if (Utility.checkInternetConnection(activity)) {
                // The video is read by the indices saved when the share icon was tapped, from the
                // same row list the adapter shows.
                DisplayVideoModel model = data.get(shareMomentPosMain).getVideos().get(shareMomentPos);
                String url = "https://share.example/v/" + model.getId();
                String msg = "Please click on link to watch video" + "\n" + url;
                // Only items flagged for YouTube are shared. For any other video this method does
                // nothing once the connection check has passed.
                if (model.isForYouTube()) {
                    try {
                        // The share preview image is built from the extracted video id. Any
                        // exception while building or showing the share dialog is caught and only
                        // printed.
                        String imgUrl = "http://img.youtube.com/vi/" + Utility.extractYoutubeId(model.getWebsiteUrl()) + "/0.jpg";
                        ShareDialogFragment shareFragment = new ShareDialogFragment();
                        // A profile status of 7 gets a caption that names the default child and
                        // relationship type; other statuses use the video name alone.
                        if (jUser.getProfileStatus()==7) {
                            shareFragment.show(getChildFragmentManager(), App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + model.getName(), imgUrl, JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + model.getName(), msg, ""), ShareType.VIDEO, model.getWebsiteUrl());
                        } else {
                            shareFragment.show(getChildFragmentManager(), model.getName(), imgUrl, JUtils.getMomentSharingTemplate2(model.getName(), msg, ""), ShareType.VIDEO, model.getWebsiteUrl());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            }
        }
    }



    /**
     * A failure only hides the progress indicator. data and the adapter are not touched, so the
     * screen keeps whatever rows it had, possibly none after a clear.
     */
    @Override
    public void onFragmentApiFailure(String apiName, String errorMessage, Disposable disposable) {
        dismissProgress(true);
    }

    /**
     * The host must implement OnChildRrfreshFromBroadCast, otherwise the cast throws
     * ClassCastException. Handlers call listener without a null check and rely on this assignment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context!=null)
            listener = (OnChildRrfreshFromBroadCast) context;
    }

    /**
     * Dispatches a feature-grid tap by its name string. Everything here needs a connection;
     * offline the host snack bar is shown. Profile-bound features send isDummy() children to the
     * create-profile dialog and expecting ones to an alert.
     */
    @Override
    public void onFeatureHomeCategoryItemClickedListener(int position, String name, String webUrl) {
        if (Utility.checkInternetConnection(activity)) {
            if (TextUtils.equals("view_more", name)) { //view more
                // The flag is saved in jUser and the whole list redrawn. initilizeActivity resets
                // it to false on its next call, for example at the next reload.
                jUser.setViewMore(true);
                jUser.save(activity);
                homeParentAdapter.notifyDataSetChanged();
            }else if (TextUtils.equals("less_more", name)) {
                jUser.setViewMore(false);
                jUser.save(activity);
                homeParentAdapter.notifyDataSetChanged();
            }else if (TextUtils.equals("shopping", name)) { // shopping
                listener.onBannerCallBack("SHOPPING");
            } else if (TextUtils.equals("blog", name)) {
                Intent intent = new Intent(getActivity(), BlogActivityActivity.class);
                Utils.logEvent("BLOG_RESOURCE_VIEW","BLOG_RESOURCE_VIEW", null);
                startActivity(intent);
            } else if (TextUtils.equals("forum", name)) {
                GoogleTagManager.logTag("FORUM_RESOURCE_VIEW", null);
                Intent intent = new Intent(getActivity(), ForumCategoryActivity.class);
                startActivityForResult(intent, 18);
            } else if (TextUtils.equals("diaper", name)) { // diaper_tracker
                // With no default child the diaper tap does nothing at all, not even a dialog.
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the diaper tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else if (App.getDefaultChild().isExpecting()) {
                        builderErrorOk.setErrorMessage("Alert!", "Soon you will need it, but currently you can't use it");
                        adErrorOk.show();
                    } else {
                        // getChildAge gives whole years, and over 3 is refused. Example: a child
                        // aged 3 still opens the tracker, a child aged 4 gets the alert. An empty
                        // or unrecognised dob gives 0, so it passes.
                        if (getChildAge(App.getDefaultChild().dob) > 3) {
                            builderErrorOk.setErrorMessage("Alert!", "This feature is only\nfor kids of 0-3 age group.");
                            adErrorOk.show();
                        } else {
                            // When isDiaperFirstTime() is true the tracker opens directly;
                            // otherwise DialogInfoDialogActivity opens instead.
                            if(jUser!=null && jUser.isDiaperFirstTime()) {
                                startActivity(new Intent(activity, DiaperTrackerActivity.class));
                            }else{
                                startActivity(new Intent(activity, DialogInfoDialogActivity.class));
                            }
                        }
                    }
                }
            } else if (TextUtils.equals("health", name)) {

                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the growth tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else if (App.getDefaultChild().isExpecting()) {
                        builderErrorOk.setErrorMessage("Alert!", "Your baby growing in Womb, you can measure the growth once kid profile created");
                        adErrorOk.show();
                    } else {
                        Intent intent = new Intent(activity, HeightWeightActivity.class);
                        intent.putExtra("tracker_coming_from",true);
                        startActivity(intent);
                    }
                }

            } else if (TextUtils.equals("hospital", name)) { // hospital
                Intent intent = new Intent(getActivity(), HospitalReCategoryActivity.class);
                intent.putExtra("resource_type", Integer.parseInt("0"));
                intent.putExtra("title", TextUtils.equals("0", "0") ? "Hospital" : "School");
              Utils.logEvent("HOSPITAL_RESOURCE_VIEW","HOSPITAL_RESOURCE_VIEW", null);
                startActivity(intent);
            } else if (TextUtils.equals("moment", name)) {
                listener.onBannerCallBack("MOMENT_LIST");
            } else if (TextUtils.equals("locker", name)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        // Only a relationship type of exactly "Mother" or "Father" opens the
                        // locker; any other value, including a different case, gets the
                        // parents-only alert.
                        if(TextUtils.equals("Mother", App.getDefaultChild().getRelationshipType()) || TextUtils.equals("Father", App.getDefaultChild().getRelationshipType())){
                            if (Utility.checkInternetConnection(activity)) {
                                GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FROM_HOME", null);
                            }
                            startActivity(new Intent(activity, DocumentLockerHomeActivity.class));
                        }else{
                            builderErrorOk.setErrorMessage("Alert!", "This feature is enabled\nonly for 'Parents'");
                            adErrorOk.show();
                        }
                    }
                }

            } else if (TextUtils.equals("quiz", name)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        startActivity(new Intent(activity, QuizInfoActivity.class));
                    }
                }
            } else if (TextUtils.equals("reminder", name)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("REMINDER_CLICKED_FROM_FEATURES", null);
                }
                startActivity(new Intent(getActivity(), ReminderListActivity.class));
            } else if (TextUtils.equals("school", name)) {

                Intent intent = new Intent(getActivity(), SchoolListActivity.class);
                intent.putExtra("resource_type", Integer.parseInt("1"));
                intent.putExtra("title", TextUtils.equals("0", "1") ? "Hospital" : "School");
                intent.putExtra("category_id", "");
                Utils.logEvent("SCHOOL_RESOURCE_VIEW","SCHOOL_RESOURCE_VIEW", null);
                startActivity(intent);

            } else if (TextUtils.equals("vaccination", name)) {

                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the vaccination details!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else if (App.getDefaultChild().isExpecting()) {
                        builderErrorOk.setErrorMessage("Alert!", "Dear Expecting user, please create kid profile post delivery to use this feature");
                        adErrorOk.show();
                    } else {
                        // Request code 8: RESULT_OK from the vaccination screen reloads the home
                        // list.
                        startActivityForResult(new Intent(activity, VaccinationActivity.class), 8);
                    }
                }
            } else if (TextUtils.equals("video", name)) {
                Intent intent = new Intent(getActivity(), VideoHomeActivity.class);
                Utils.logEvent("VIDEO_RESOURCE_VIEW","VIDEO_RESOURCE_VIEW", null);
                startActivity(intent);

            } else if (TextUtils.equals("learning", name)) { // learning
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("LEARNING_CLICKED_FROM_HOME", null);
                }
                startActivity(new Intent(activity, LearningActivity.class));
            } else if (TextUtils.equals("kidscoin", name)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("KC_CLICKED_FROM_FEATURE", null);
                }
                // Request 202: on RESULT_OK, isFromShopping true switches the host to shopping,
                // and anything else reloads the home list.
                Intent intent = new Intent(activity, KidsCoinListActivity.class);
                intent.putExtra("isFromHome", true);
                startActivityForResult(intent, 202);
            } else if (TextUtils.equals("activity", name)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("ACTIVITY_CLICKED_FROM_FEATURE", null);
                }
                Intent intent = new Intent(activity, CrejoWebViewActivity.class);
                intent.putExtra("is_for_top", true);
                // The tapped item's webUrl is appended as a path to a fixed base address, followed
                // by the webview query flag.
                intent.putExtra("url", "https://share.example/" + webUrl + "?webviewpinknblu=true");
                startActivity(intent);
            }
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Routes a banner tap by bannerKey. Id-based keys use itemId, web keys use url. With no match,
     * a non-empty url opens in the web view, or in the shopping dialog for status 7, and an empty
     * one only logs an analytics tag.
     */
    @Override
    public void OnECommerceBannerItemClickedListener(int position,int subPosition, int bannerId, String bannerKey, int itemId, String url) {
        if(Utility.checkInternetConnection(activity)) {
            if(TextUtils.equals("QUIZ_HOME",bannerKey)){
                GoogleTagManager.logTag("QUIZ_CLICKED_FROM_HOME_BANNER",null);
                GoogleTagManager.logTag("BANNER_QUIZ_HOME",null);
                if(App.getDefaultChild()!=null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz!","Do you want to create a kid's profile.","No","Yes, Create");
                        adError.show();
                    } else {
                        Intent intent = new Intent(activity, QuizInfoActivity.class);
                        startActivity(intent);
                    }
                }
            }
            else if(TextUtils.equals("home",bannerKey)) {
                GoogleTagManager.logTag("ECOM_BANNER_CLICKED_FROM_HOME", null);
                // Positions 0 to 3 get their own analytics tag, later ones the generic tag. That
                // generic tag is also logged before the switch, so a fifth banner (position 4)
                // logs it twice.
                if(position>=0) {
                    switch (position) {
                        case 0:
                            GoogleTagManager.logTag("ECOM_FIRST_BANNER_CLICKED_FROM_HOME", null);
                            break;
                        case 1:
                            GoogleTagManager.logTag("ECOM_SECOND_BANNER_CLICKED_FROM_HOME", null);
                            break;
                        case 2:
                            GoogleTagManager.logTag("ECOM_THIRD_BANNER_CLICKED_FROM_HOME", null);
                            break;
                        case 3:
                            GoogleTagManager.logTag("ECOM_FOURTH_BANNER_CLICKED_FROM_HOME", null);
                            break;
                        default:
                            GoogleTagManager.logTag("ECOM_BANNER_CLICKED_FROM_HOME", null);
                            break;
                    }
                }
                Intent intent = new Intent(activity, ProductListActivity.class);
                intent.putExtra(ProductListActivity.COMING_FROM, "from_home_new_banner");
                intent.putExtra("is_hide_smile", true);
                intent.putExtra(ProductListActivity.catid, 0);
                intent.putExtra("banner_id", bannerId);
                intent.putExtra(ProductListActivity.genderid, 0);
                intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
                startActivity(intent);
            }

            else if(TextUtils.equals("VIDEO_TRENDING",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_TRENDING", null);
                }
                final Intent intentTrending = new Intent(getActivity(), TrendingVideoActivity.class);
                // With a default child the trending screen gets its id, gender and age. Otherwise
                // one retry runs 300 ms later with gender "0" and age "-1", and if the child is
                // still missing the tap is dropped.
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intentTrending.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intentTrending.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                    intentTrending.putExtra(VideoHomeActivity.AGE, "" + App.getChildAge(App.getDefaultChild().dob));
                    startActivity(intentTrending);
                } else {
                    // Retry shortly in case the default child is not loaded yet
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                                intentTrending.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                                intentTrending.putExtra(VideoHomeActivity.GENDER, "0");
                                intentTrending.putExtra(VideoHomeActivity.AGE, "-1");
                                startActivity(intentTrending);
                            }

                        }
                    }, 300);
                }
            }
            else if(TextUtils.equals("SCHOOL_LIST",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_SCHOOL_LIST", null);
                }
                Intent intent = new Intent(getActivity(), SchoolListActivity.class);
                intent.putExtra("resource_type",1);
                intent.putExtra("title","School");
                intent.putExtra("category_id","");
                startActivity(intent);
            }

            else if(TextUtils.equals("HOSPITAL_LIST",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_HOSPITAL_LIST", null);
                }
                Intent intent = new Intent(getActivity(), HospitalListActivity.class);
                intent.putExtra("resource_type",0);
                intent.putExtra("title","Hospital");
                intent.putExtra("category_id","62");
                startActivity(intent);
            }
            else if(TextUtils.equals("Videos Channel",bannerKey)) {
                Intent intent = new Intent(getActivity(), VideoChannelsActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intent.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                    intent.putExtra(VideoHomeActivity.AGE, "" + App.getChildAge(App.getDefaultChild().dob));
                    startActivity(intent);
                }
            }
            else if(TextUtils.equals("VIDEO_DETAIL",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_DETAIL", null);
                }
                Intent intent = new Intent(getActivity(), YouTubePlayerActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("isFrom", false);
                intent.putExtra("comingFrom", "youtube");
                intent.putExtra("from", "home");
                intent.putExtra("id",  "" + itemId);
                intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                startActivityForResult(intent, 1111);
            }

            else if(TextUtils.equals("BLOG_TRENDING",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_BLOG_TRENDING", null);
                }
                Intent intent = new Intent(getActivity(), TrendingBlogDetailsListActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingBlogDetailsListActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intent.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                    intent.putExtra(VideoHomeActivity.AGE, "" + App.getChildAge(App.getDefaultChild().dob));
                    startActivity(intent);
                }
            }
            else if(TextUtils.equals("BLOG_HOME",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_BLOG_HOME", null);
                }
                Intent intent = new Intent(getActivity(), BlogActivityActivity.class);
                Utils.logEvent("BLOG_RESOURCE_VIEW","BLOG_RESOURCE_VIEW",null);
                startActivity(intent);
            }

            else if(TextUtils.equals("REMINDER_CREATE",bannerKey)) {
                // A profile status of 7 gets the sign-up dialog instead of the reminder screen;
                // the analytics tag is logged only on the other path.
                if(7==jUser.getProfileStatus()){
                    jSimpleBuilderSignUp.setErrorMessage("You don't have a valid User profile to see this functionality!","Do you want to SignUp?","No","Yes, SignUp");
                    adSignup.show();
                }else{
                    if (Utility.checkInternetConnection(activity)) {
                        GoogleTagManager.logTag("BANNER_REMINDER_CREATE", null);
                    }
                    Intent intent = new Intent(getActivity(), CreateReminderActivity.class);
                    startActivity(intent);
                }
            }
            else if(TextUtils.equals("BLOG_DETAIL",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_BLOG_DETAIL", null);
                }
                Intent intent = new Intent(getActivity(), BlogWebViewActivity.class);
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "");
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
                intent.putExtra("from", "push");
                intent.putExtra("id",  "" + itemId);
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
                startActivity(intent);
            }

            else if(TextUtils.equals("FORUM_CREATE",bannerKey)) {
                // Checks run in order: status 7 shows sign-up, a missing default child does
                // nothing, and isDummy() shows the create-profile dialog before the forum screen
                // can open.
                if(7==jUser.getProfileStatus()){
                    jSimpleBuilderSignUp.setErrorMessage("You don't have a valid User profile to see this functionality!","Do you want to SignUp?","No","Yes, SignUp");
                    adSignup.show();
                } else if(App.getDefaultChild()!=null){
                    if(App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to create the forum!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    }else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_FORUM_CREATE", null);
                        }
                        Intent intent = new Intent(getActivity(), CreateForumActivity.class);
                        startActivity(intent);
                    }
                }
            }
            else if(TextUtils.equals("MOMENT_CREATE",bannerKey)) {
                if(7==jUser.getProfileStatus()){
                    jSimpleBuilderSignUp.setErrorMessage("You don't have a valid User profile to see this functionality!","Do you want to SignUp?","No","Yes, SignUp");
                    adSignup.show();
                } else if(App.getDefaultChild()!=null){
                    if(App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to create the moment!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    }else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_MOMENT_CREATE", null);
                        }
                        // Moment creation is left to the host through the MOMENT_CREATE key
                        // instead of an intent started here.
                        listener.onBannerCallBack("MOMENT_CREATE");
                    }
                }
            }
            else if(TextUtils.equals("VIDEO_CHANNEL",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_CHANNEL", null);
                }
                Intent intent = new Intent(getActivity(), VideoChannelsActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    intent.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    intent.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                    intent.putExtra(VideoHomeActivity.AGE, "" + App.getChildAge(App.getDefaultChild().dob));
                    startActivity(intent);
                }
            }
            else if(TextUtils.equals("VIDEO_HOME",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_HOME", null);
                }
                Intent intent = new Intent(getActivity(), VideoHomeActivity.class);
                startActivity(intent);
            }
            else if(TextUtils.equals("DAIPER_HOME",bannerKey)) {
                if (App.getDefaultChild() != null) {
                    if(App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the diaper tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                }
                    else if(App.getDefaultChild().isExpecting()) {
                        builderErrorOk.setErrorMessage("Alert!","Soon you will need it, but currently you can't use it");
                        adErrorOk.show();
                    }else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_DAIPER_HOME", null);
                        }
                        if (jUser.isDiaperFirstTime()) {
                            Intent intent = new Intent(getActivity(), DiaperTrackerActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intentInfo = new Intent(getActivity(), DialogInfoDialogActivity.class);
                            startActivity(intentInfo);
                        }
                    }
                }
            }
            else if(TextUtils.equals("HEALTH_HOME",bannerKey)) {
                if (App.getDefaultChild() != null) {
                    if(App.getDefaultChild().isDummy()){
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the height & weight tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                         adError.show();
                    }else if(App.getDefaultChild().isExpecting()){
                        builderErrorOk.setErrorMessage("Alert!","Your baby growing in Womb, you can measure the growth once kid profile created");
                        adErrorOk.show();
                    }else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_HEALTH_HOME", null);
                        }
                        Intent intent = new Intent(activity, HeightWeightActivity.class);
                        intent.putExtra("tracker_coming_from", true);
                        startActivity(intent);
                    }
                }
            }

            else if(TextUtils.equals("LOCKER_HOME",bannerKey)) {
                if(App.getDefaultChild()!=null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!","Do you want to create a kid's profile.","No","Yes, Create");
                        adError.show();
                    } else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_LOCKER_HOME", null);
                        }
                        if (TextUtils.equals("Mother", App.getDefaultChild().getRelationshipType()) || TextUtils.equals("Father", App.getDefaultChild().getRelationshipType())) {
                            if (Utility.checkInternetConnection(activity)) {
                                GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FROM_HOME", null);
                            }
                             Intent intent = new Intent(getActivity(), DocumentLockerHomeActivity.class);
                            startActivity(intent);
                        }
                        else {
                            builderErrorOk.setErrorMessage("Alert!","This feature is enabled\nonly for 'Parents'");
                            adErrorOk.show();
                        }
                    }
                }
            }

            else if(TextUtils.equals("FORUM_HOME",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_FORUM_HOME", null);
                }
                Intent intent = new Intent(activity, ForumCategoryActivity.class);
                startActivity(intent);
            }
            else if(TextUtils.equals("QUIZ_WINNER_DETAIL",bannerKey)) {
                if(App.getDefaultChild() != null){
                    if(App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz winner!","Do you want to create a kid's profile.","No","Yes, Create");
                        adError.show();
                    }
                    else {
                        if (Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_QUIZ_WINNER_DETAIL", null);
                        }
                        Intent intent = new Intent(activity, WinnerUserDetailsActivity.class);
                        intent.putExtra("is_coming_from_home", true);
                        intent.putExtra("resource_id", itemId);
                        startActivity(intent);
                    }
                }
            }

            else if(TextUtils.equals("MOMENT_LIST",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_MOMENT_LIST", null);
                }
                listener.onBannerCallBack("MOMENT_LIST");
            }
            else if(TextUtils.equals("VIDEO_CHANNEL_DETAIL",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_CHANNEL_DETAIL", null);
                }
                Intent intent=new Intent(activity, VideoChannelsViewActivity.class);
                intent.putExtra(VideoChannelsViewActivity.NAME,"");
                intent.putExtra(VideoChannelsViewActivity.DESCRIPTION,"");
                // Both image extras are jUser's cloud URL plus a fixed video resources folder; the
                // banner's itemId becomes the model id.
                intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH, jUser.getCloudUrl() + "resources/video/");
                intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH_CIRCULAR, jUser.getCloudUrl() + "resources/video/");
                intent.putExtra(VideoChannelsViewActivity.ID, "" + itemId);
                intent.putExtra(VideoChannelsViewActivity.CHILD_ID, App.getDefaultChild().getChildId());
                intent.putExtra(VideoChannelsViewActivity.IS_FOR_CHANNEL, false);
                intent.putExtra(VideoChannelsViewActivity.IS_FOR_MODEL, true);
                intent.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                intent.putExtra(VideoHomeActivity.AGE,""+App.getChildAge(App.getDefaultChild().dob));
                startActivity(intent);
            }

            else if(TextUtils.equals("VIDEO_CATEGORY_DETAIL",bannerKey)) {
                if(Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VIDEO_CATEGORY_DETAIL", null);
                }
                Intent intent=new Intent(activity, VideoCategoriesListActivity.class);
                intent.putExtra("isComingFromHome",true);
                // position here is the banner position from the adapter; it is passed on as the
                // categories screen's position extra.
                intent.putExtra(VideoCategoriesListActivity.POSITION,position);
                intent.putExtra("category_id",""+itemId);
                intent.putExtra("category_name","");
                intent.putExtra("childId",App.getDefaultChild().childId);
                intent.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                intent.putExtra(VideoHomeActivity.AGE,""+App.getChildAge(App.getDefaultChild().dob));
                startActivity(intent);
            }

            else if(TextUtils.equals("BLOG_CATEGORY_DETAIL",bannerKey)) {
                if(Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_BLOG_CATEGORY_DETAIL", null);
                }
                Intent intent=new Intent(activity, BlogListActivity.class);
                intent.putExtra("isComingFromHome",true);
                intent.putExtra("category_id",""+itemId);
                intent.putExtra("category_name","");
                intent.putExtra(BlogListActivity.CHILD_ID, App.getDefaultChild().childId);
                intent.putExtra(VideoHomeActivity.GENDER, App.getDefaultChild().gender());
                intent.putExtra(VideoHomeActivity.AGE,""+App.getChildAge(App.getDefaultChild().dob));
                startActivity(intent);
            }

            else if(TextUtils.equals("FORUM_CATEGORY_DETAIL",bannerKey)) {
                if(Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_FORUM_CATEGORY_DETAIL", null);
                }
                Intent intent=new Intent(activity, ForumListActivity.class);
                intent.putExtra("category","");
                intent.putExtra("category_id",""+itemId);
                startActivity(intent);
            }

            else if(TextUtils.equals("VACCINATION_DETAIL",bannerKey)) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the vaccination!","Do you want to create a kid's profile.","No","Yes, Create");
                        adError.show();
                    } else {
                        if(Utility.checkInternetConnection(activity)) {
                            GoogleTagManager.logTag("BANNER_VACCINATION_DETAIL", null);
                        }
                        Intent intent = new Intent(activity, VaccinationDetailsActivity.class);
                        intent.putExtra("is_from_home",true);
                        intent.putExtra("vaccination_name","");
                        intent.putExtra("vaccination_id","" + itemId);
                        intent.putExtra("vaccination_date","");
                        intent.putExtra("status",false);
                        intent.putExtra("vaccination_dose_id","");
                        intent.putExtra("position",0);
                        startActivity(intent);
                    }
                }
            }
            else if(TextUtils.equals("ECOMMERCE",bannerKey)) {
                if(Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_ECOMMERCE", null);
                }
                listener.gotoShopping();
            }
            else if(TextUtils.equals("VACCINATION_WEBVIEW",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VACCINATION_WEBVIEW", null);
                }
                Intent intent = new Intent(activity, VaccinationTermsActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if(TextUtils.equals("VACCINATION_WEBVIEW_ADULT",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_VACCINATION_WEBVIEW_ADULT", null);
                }
                Intent intent = new Intent(activity, VaccinationTermsAdultActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("is_for_adult", true);
                startActivity(intent);
            } else if(TextUtils.equals("WHITEHATJUNIOR_COURSES_LISTING",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_FROM_HOME_BANNER",null);
                }
                Intent intent = new Intent(activity, WHJLearningActivity.class);
                startActivity(intent);
            } else if(TextUtils.equals("LEARNING_LISTING",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("LEARNING_BANNER_CLICKED_FROM_HOME",null);
                }
                Intent intent = new Intent(activity, LearningActivity.class);
                startActivity(intent);
            } else if(TextUtils.equals("VEDANTU_COURSES_LISTING",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("VEDANTU_CLICKED_FROM_HOME_BANNER",null);
                }
                Intent intent = new Intent(activity, OfferForVedantuActivity.class);
                startActivity(intent);
            } else if(TextUtils.equals("EDURIFIC_COURSES_LISTING",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("EDURIFIC_CLICKED_FROM_HOME_BANNER",null);
                }
                Intent intent = new Intent(activity, EdurificLearningActivity.class);
                startActivity(intent);
            } else if(TextUtils.equals("CUEMATH_COURSES_LISTING",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("CUEMATH_CLICKED_FROM_HOME_BANNER",null);
                }
                Intent intent = new Intent(activity, OfferForCuemathActivity.class);
                startActivity(intent);
            } else if(TextUtils.equals("FLIPKART_BBD",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    Bundle bundle = new Bundle();
                    // The user id is joined with "&", so url must already hold a query string for
                    // the result to be a valid address; the same string goes to analytics, the
                    // worker and the web view.
                    bundle.putString("url",url+"&affExtParam1="+jUser.getUserId());
                    GoogleTagManager.logTag("AFFILIATE_BANNER_CLICKED_FROM_HOME",bundle);
                }

                // A one-time WorkManager job gets the same URL as input. Navigation below goes
                // ahead without waiting for that job.
                Data floInput = new Data.Builder()
                        .putString("url", url+"&affExtParam1="+jUser.getUserId())
                        .build();
                OneTimeWorkRequest build = new OneTimeWorkRequest.Builder(WorkManagerFlipkart.class).setInputData(floInput).build();

                if(WorkManager.getInstance()!=null){
                    WorkManager.getInstance().enqueue(build);
                }


                // Status 7 sees the shopping dialog with the plain url; other users open the web
                // view with the user parameter added.
                if(7==jUser.getProfileStatus()){
                    showShoppingLearningDialog(url,"shopping_home");
                }else {
                    Intent intent = new Intent(activity, BlogWebViewActivity.class);
                    intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, url+"&affExtParam1="+jUser.getUserId());
                    Utils.PnBLog(TAG," urslBDD "+url+"&affExtParam1="+jUser.getUserId());
                    intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
                    intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                    startActivity(intent);
                }
            } else if(TextUtils.equals("KID_COINS",bannerKey)){
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("KDCNS_CLICKED_HOME_BANNER",null);
                }
                Intent intent = new Intent(activity, KidsCoinListActivity.class);
                intent.putExtra("isFromHome", true);
                startActivityForResult(intent,202);
            } else if(TextUtils.equals("LEARNING_WEBVIEW",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_LEARNING_WEBVIEW", null);
                }
                Intent intent = new Intent(activity, WHJWebViewActivity.class);
                // The webview flag is joined with "?", so url must not already hold a query
                // string.
                intent.putExtra("url", url+"?webviewpinknblu=true");
                startActivity(intent);
            } else if(TextUtils.equals("LEARNING_COMPARISON",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_LEARNING_COMPARISON", null);
                }
                Intent intent = new Intent(activity, WHJWebViewActivity.class);
                intent.putExtra("is_for_top", true);
                intent.putExtra("url", url+"?webviewpinknblu=true");
                startActivity(intent);
            }
            else if(TextUtils.equals("CREJO_ACTIVITY",bannerKey)) {
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_CREJO_CLIKCED", null);
                }
                Intent intent = new Intent(activity, CrejoWebViewActivity.class);
                intent.putExtra("is_for_top", true);
                intent.putExtra("url", url+"?webviewpinknblu=true");
                startActivity(intent);
            }
            else  if (url != null && !TextUtils.isEmpty(url)) {
                if(7==jUser.getProfileStatus()){
                    showShoppingLearningDialog(url,"shopping_home");
                }else {
                    Intent intent = new Intent(activity, BlogWebViewActivity.class);
                    intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, url);
                    intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
                    intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                    startActivity(intent);
                }
            }else{
                if (Utility.checkInternetConnection(activity)) {
                    GoogleTagManager.logTag("BANNER_NON_CLICKABLE", null);
                }
            }
        }
        else{
            listener.showSnackBar();
        }
    }

    /**
     * Handles the record row's tracker shortcuts with the same profile rules as the feature grid;
     * a null or unknown trackerType does nothing. Health, diaper and vaccination log analytics
     * before the profile checks, so taps that end in a dialog are counted too.
     */
    @Override
    public void OnTrackerItemClicked(int position, String trackerType) {
        if (Utility.checkInternetConnection(activity)) {
            if (trackerType != null) {
                switch (trackerType) {
                    case "health":
                        GoogleTagManager.logTag("HANDW_TRACKER_CLICKED_FROM_HOME", null);
                        if (App.getDefaultChild() != null) {
                            if (App.getDefaultChild().isDummy()) {
                                builderError.setErrorMessage("You don't have a valid kid's profile to see the growth tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                                adError.show();
                            } else if (App.getDefaultChild().isExpecting()) {
                                builderErrorOk.setErrorMessage("Alert!", "Your baby growing in Womb, you can measure the growth once kid profile created");
                                adErrorOk.show();
                            } else {
                                Intent dinnerInfoDialogIntent = new Intent(activity, HeightWeightActivity.class);
                                dinnerInfoDialogIntent.putExtra("tracker_coming_from", true);
                                startActivity(dinnerInfoDialogIntent);
                            }
                        }
                        break;
                    case "locker":
                        if (App.getDefaultChild() != null) {
                            if (App.getDefaultChild().isDummy()) {
                                builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                                adError.show();
                            } else {
                                if (Utility.checkInternetConnection(activity))
                                    GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FROM_HOME", null);
                                Intent dinnerInfoDialogIntentToDocLocker = new Intent(activity, DocumentLockerHomeActivity.class);
                                startActivity(dinnerInfoDialogIntentToDocLocker);
                            }
                        }
                        break;

                    case "diaper":
                        GoogleTagManager.logTag("DIAPER_TRACKING_CLICKED_FROM_HOME", null);
                        if (App.getDefaultChild() != null) {
                            if (App.getDefaultChild().isDummy()) {
                                builderError.setErrorMessage("You don't have a valid kid's profile to see the diaper tracker!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                                adError.show();
                            } else if (App.getDefaultChild().isExpecting()) {
                                builderErrorOk.setErrorMessage("Alert!", "Soon you will need it, but currently you can't use it");
                                adErrorOk.show();
                            } else if (getChildAge(App.getDefaultChild().dob) > 3) {
                                builderErrorOk.setErrorMessage("Alert!", "This feature is only\nfor kids of 0-3 age group.");
                                adErrorOk.show();
                            } else {
                                if (jUser != null && jUser.isDiaperFirstTime()) {
                                    Intent diaperTrackerActivity = new Intent(activity, DiaperTrackerActivity.class);
                                    startActivity(diaperTrackerActivity);
                                } else {
                                    Intent dialogInfoDialogIntent = new Intent(activity, DialogInfoDialogActivity.class);
                                    startActivity(dialogInfoDialogIntent);
                                }
                            }
                        }
                        break;
                    case "vaccination":
                        GoogleTagManager.logTag("VACCINATION_TRACKING_CLICKED_FROM_HOME", null);

                        if (App.getDefaultChild() != null) {
                            if (App.getDefaultChild().isDummy()) {
                                builderError.setErrorMessage("You don't have a valid kid's profile to see the vaccination details!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                                adError.show();
                            } else if (App.getDefaultChild().isExpecting()) {
                                builderErrorOk.setErrorMessage("Alert!", "Dear Expecting user, please create kid profile post delivery to use this feature");
                                adErrorOk.show();
                            } else {
                                Intent vaccinationDialogIntent = new Intent(activity, VaccinationActivity.class);
                                startActivityForResult(vaccinationDialogIntent, 8);
                            }
                        }
                        break;
                }
            }
        } else {
            listener.showSnackBar();
        }
    }

    @Override
    public void OnAddRelativeClicked(int position) {
        if (Utility.checkInternetConnection(activity))
            listener.callAddRelative();
        else
            listener.showSnackBar();
    }

    @Override
    public void OnCreateReminderClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("CREATE_REMINDER", null);
            listener.callCreateReminder();
        } else
            listener.showSnackBar();
    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser, so the user picks the target app each
     * time.
     */
    @Override
    public void OnShareAppClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Pink N Blu");
            share.putExtra(Intent.EXTRA_TEXT, "Welcome to PinkNBlu - More than just parenting. Download now....\n" + "https://play.google.com/store/apps/details?id=com.teltero.pinknblue");
            startActivity(Intent.createChooser(share, "Share App"));
        } else
            listener.showSnackBar();
    }

    /**
     * Status 7 sees the sign-up dialog. Other users create a forum post under
     * CALLBACK_FORUM_CREATE, and its RESULT_OK reloads the home list.
     */
    @Override
    public void OnAskQuestionClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            if (7 == jUser.getProfileStatus()) {
                jSimpleBuilderSignUp.setErrorMessage("You don't have a valid User profile to see this functionality!", "Do you want to SignUp?", "No", "Yes, SignUp");
                adSignup.show();
            } else {
                Intent forumIntent = new Intent(getActivity(), CreateForumActivity.class);
                startActivityForResult(forumIntent, CALLBACK_FORUM_CREATE);
            }
        } else
            listener.showSnackBar();
    }

    @Override
    public void OnQuizClicked(int position) {
        if (Utility.checkInternetConnection(activity)) {
            if (App.getDefaultChild() != null) {
                if (App.getDefaultChild().isDummy()) {
                    builderError.setErrorMessage("You don't have a valid kid's profile to see the quiz!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                    adError.show();
                } else {
                    Intent dinnerInfoDialogIntent = new Intent(activity, QuizInfoActivity.class);
                    startActivity(dinnerInfoDialogIntent);
                }
            }
        } else
            listener.showSnackBar();
    }

    @Override
    public void OnMomentSeeAllClicked(int position) {
        if (Utility.checkInternetConnection(activity))
            listener.onBannerCallBack("MOMENT_LIST");
        else
            listener.showSnackBar();
    }

    /**
     * Requests a product page for the category in catId. The row position goes into both
     * mainPosition and position, and isForClear makes the reply append. Example: page 2 for row 5
     * adds products to row 5's list.
     */
    @Override
    public void callAPIForPagination(int pageIndex, int position) {
        Utils.PnBLog(TAG, " pageIndex : " + pageIndex + "  position : " + position);
        String URL = "/ecom/product/list";
        ProductQueryModel productQueryModel = new ProductQueryModel();
        // Without a default child, child_id keeps the model's default value.
        if (App.getDefaultChild() != null)
            productQueryModel.child_id = Integer.parseInt(App.getDefaultChild().getChildId());
        productQueryModel.gender_id = 0;
        productQueryModel.category_ids = catId;
        productQueryModel.age = -1;
        productQueryModel.page_index = pageIndex;
        // This local String named data hides the row list field inside this method. The serialized
        // copy is only logged; the model object is what gets posted.
        String data = Utils.getGson().toJson(productQueryModel);
        Utils.PnBLog(TAG, " homeCall " + data);
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.mainPosition = position;
        commonValueModel.isForClear = true;
        postApiCallEComm(activity, URL, productQueryModel, commonValueModel, "default");
    }


    /**
     * Opens the full product list for catId, the last category tapped (0 before any tap). Unlike
     * most handlers, it is not blocked when there is no connection.
     */
    @Override
    public void OnShoppingExpandItemClick(int position) {
        if (Utility.checkInternetConnection(activity))
            GoogleTagManager.logTag("SHOPING_CLICKKED_EXPAND", null);

        Intent productListIntent = new Intent(activity, ProductListActivity.class);
        productListIntent.putExtra("is_hide_smile", true);
        productListIntent.putExtra(ProductListActivity.catid, catId);
        productListIntent.putExtra(ProductListActivity.genderid, 0);
        productListIntent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
        startActivity(productListIntent);
    }

    /**
     * Request code 1: RESULT_OK from the redeem screen reloads the whole home list.
     */
    @Override
    public void OnClickRedeemNow(int position, int kidsCoinCount) {
        if (Utility.checkInternetConnection(activity))
            GoogleTagManager.logTag("KC_CLICKED_REDEEM_NOW_FROM_HOME", null);

        Intent redeemCoinsIntent = new Intent(activity, RedeemKidsCoinsActivity.class);
        redeemCoinsIntent.putExtra("points", kidsCoinCount);
        startActivityForResult(redeemCoinsIntent, 1);
    }

    @Override
    public void onClickExploreKidcoins() {
        Intent kidCoinsIntent = new Intent(activity, KidsCoinListActivity.class);
        startActivity(kidCoinsIntent);
    }

    @Override
    public void onClickLoginSignUp() {
        Intent intent = new Intent(activity, LoginSignUpActivity.class);
        intent.putExtra("is_from_child", false);
        intent.putExtra("is_from_signup", true);
        startActivity(intent);
    }

    /**
     * Request 91: the result saves the new coordinates in jUser and NewHomeUiActivity, patches the
     * location text of row position, then reloads.
     */
    @Override
    public void OnClickLocationChange(int position) {
        Intent intent = new Intent(activity, LocationHomeActivity.class);
        intent.putExtra("position", position);
        startActivityForResult(intent, 91);
    }

    /**
     * Passes expertSuggestionId, which is "0" when no tag is selected.
     */
    @Override
    public void OnClickedExpertSuggestionSeeAll() {
        initilizeActivity();
        Intent expertSgestionpold = new Intent(activity, ExpertSuggestionActivity.class);
        expertSgestionpold.putExtra("id", expertSuggestionId);
        startActivity(expertSgestionpold);
    }

    /**
     * Builds a playlist from the row's videos that have a URL, then opens the tapped one. YouTube
     * items go to the in-app player under request 1111; others go to any app that can view the
     * URL, and if none can, nothing happens. Exceptions from this step are swallowed.
     */
    @Override
    public void onVideoItemClicked(int position, String videoId, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            initilizeActivity();
            String event = "VIDEO_CLICKED_FROM_HOME";
            String fromPage = "VIDEO_CLICKED_FROM_HOME";
            Utils.logEvent(event, fromPage, null);

            ArrayList<CommonPlayerModel> arr = new ArrayList<>();

            // The header item at index 0 has no website URL set, so the filter leaves it out of
            // the playlist.
            for (int m = 0; m < data.get(mainPosition).getVideos().size(); m++) {
                if (data.get(mainPosition).getVideos().get(m).getWebsiteUrl() != null && data.get(mainPosition).getVideos().get(m).getWebsiteUrl().length() > 0)
                    arr.add(new CommonPlayerModel(data.get(mainPosition).getVideos().get(m).getId(), data.get(mainPosition).getVideos().get(m).getName(), data.get(mainPosition).getVideos().get(m).getDuration(), data.get(mainPosition).getVideos().get(m).getWebsiteUrl(), data.get(mainPosition).getVideos().get(m).isFavourite(),
                            Integer.parseInt(data.get(mainPosition).getVideos().get(m).getNoOfViews()), false, data.get(mainPosition).getVideos().get(m).getNoOfLikes(), data.get(mainPosition).getVideos().get(m).getDescription()));
            }
            try {
                if (data.get(mainPosition).getVideos().get(position).isForYouTube()) {
                    if (data.get(mainPosition).getVideos().get(position).getWebsiteUrl() != null && data.get(mainPosition).getVideos().get(position).getWebsiteUrl().length() > 0) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        intent.putExtra("url", data.get(mainPosition).getVideos().get(position).getWebsiteUrl());
                        intent.putExtra("isFrom", false);
                        intent.putExtra("comingFrom", "youtube");
                        intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                        // Because the header is not in the playlist, the player start index is the
                        // row position minus one; tapping the first video (position 1) starts at
                        // 0.
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position - 1);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION_HOME_MAIN, mainPosition);
                        bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, arr);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
                        startActivityForResult(intent, 1111);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(mainPosition).getVideos().get(position).getWebsiteUrl()));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            } catch (Exception ignored) {

            }

        } else
            listener.showSnackBar();
    }

    @Override
    public void onVideoSeeAllItemClicked(int position) {
        if (Utility.checkInternetConnection(activity))
            startActivity(new Intent(getActivity(), VideoHomeActivity.class));
        else
            listener.showSnackBar();
    }

    /**
     * Stores the row and item indices that shareMomentItemAfterPermission reads once the storage
     * grant arrives. Offline it shows the fragment's own snack bar on the content view, not the
     * host's.
     */
    @Override
    public void onVideoShareClick(int position, String videoId, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            shareMomentPos = position;
            shareMomentPosMain = mainPosition;
            checkReadWriteStoragePermissionForShare("GALLERY");
        } else
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
    }

    /**
     * A like is sent only when the item is not yet a favourite, so a second tap does nothing;
     * there is no unlike path here.
     */
    @Override
    public void onVideoLikeClick(int position, String videoId, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            if (data.get(mainPosition).getVideos() != null && data.get(mainPosition).getVideos().size() > 0 && !data.get(mainPosition).getVideos().get(position).isFavourite())
                setFavoriteLikeVideo(videoId, position, mainPosition);
        } else
            listener.showSnackBar();
    }

    /**
     * Posts a like to the userForums endpoint with type video. The reply handler finds the item
     * again through the indices stored in commonValueModel.
     */
    private void setFavoriteLikeVideo(String id, int position, int mainPosition) {
        String status = "like";
        String type_ = "video";
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(activity).getHeader();
        postRequestModel.categoryForumCommentId = id;
        postRequestModel.status = status;
        postRequestModel.type = type_;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.mainPosition = mainPosition;
        commonValueModel.apiValidationCheck = "VIDEO_LIKE";
        postApiCall(activity, "userForums", postRequestModel, commonValueModel);
    }

    /**
     * initilizeActivity runs first so activity is filled in even before onCreateView; with no host
     * the tap is ignored. The moment goes out as both id and JSON, and request 0 reloads home on
     * RESULT_OK.
     */
    @Override
    public void OnMomentItemClicked(int position, String momentId, int mainPosition) {
        initilizeActivity();
        if (activity == null)
            return;
        if (Utility.checkInternetConnection(activity)) {
            Intent momentIntent = new Intent(activity, MomentViewActivity.class);
            momentIntent.putExtra("coming_from", "from_home");
            momentIntent.putExtra("position", position + "");
            momentIntent.putExtra("moment_id", data.get(mainPosition).getMoments().get(position).getMomentId());
            momentIntent.putExtra("isForView", false);
            momentIntent.putExtra("isFromHome", true);
            Gson momentDetailsGson = new Gson();
            String momentDetailsJson = momentDetailsGson.toJson(data.get(mainPosition).getMoments().get(position));
            momentIntent.putExtra("momentDetailsView", momentDetailsJson);
            startActivityForResult(momentIntent, 0);
        } else
            listener.showSnackBar();
    }

    /**
     * Request code 2 has no refresh step in onActivityResult, so comment counts on the home row
     * stay as they were until the next reload.
     */
    @Override
    public void onMomentCommentClick(int position, String momentId, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            if (data.get(mainPosition).getMoments() != null && data.get(mainPosition).getMoments().size() > 0) {
                Intent intent = new Intent(activity, MomentCommentActivity.class);
                intent.putExtra("resource_id", data.get(mainPosition).getMoments().get(position).getMomentId());
                intent.putExtra("position", position);
                startActivityForResult(intent, 2);
            }
        } else
            listener.showSnackBar();
    }

    /**
     * Same one-way like as for videos: only an item that is not yet a favourite is sent.
     */
    @Override
    public void onMomentLikeClick(int position, String momentId, int mainPosition) {
        if (Utility.checkInternetConnection(activity)) {
            if (data.get(mainPosition).getMoments() != null && data.get(mainPosition).getMoments().size() > 0 && !data.get(mainPosition).getMoments().get(position).isFavourite())
                setMomentLikeUnLike(data.get(mainPosition).getMoments().get(position).getMomentId(), position, mainPosition);
        } else
            listener.showSnackBar();
    }

    /**
     * Only a like is posted; the v1/moments/likes reply increments the count and marks the item
     * favourite.
     */
    private void setMomentLikeUnLike(final int id, int position, int mainPosition) {
        initilizeActivity();

        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(activity).getHeader();
        postRequestModel.resource_id = id + "";
        postRequestModel.files = null;
        postRequestModel.height_weight_recordsArrayList = null;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.mainPosition = mainPosition;
        postApiCall(activity, "v1/moments/likes", postRequestModel, commonValueModel);
    }


    /**
     * Copies the home forum item into a ForumModelList.Datum for the conversation screen. The
     * indices go out as strings and come back under the same names in the request-2000 result.
     */
    @Override
    public void onForumItemAnswerNowClicked(int position, String categoryId, int main_position) {
        if (Utility.checkInternetConnection(activity)) {
            ArrayList<ForumModelList.Datum> dataList = new ArrayList<>();
            ForumModelList.Datum item = new ForumModelList.Datum();
            // categoryId arrives as a string and is parsed; a non-numeric value throws
            // NumberFormatException before the intent is built.
            item.setCategoryId(Integer.parseInt(categoryId));
            item.setCategoryName(data.get(main_position).getForum().get(position).getCategoryName());
            item.setNoOfComments(data.get(main_position).getForum().get(position).getCommentCount());
            item.setNoOfViews(data.get(main_position).getForum().get(position).getViewCount());
            item.setForumId(data.get(main_position).getForum().get(position).getId());
            item.setName(data.get(main_position).getForum().get(position).getName());
            item.setCreated_user(data.get(main_position).getForum().get(position).getCreatedUser());
            item.setLastSeenBy(data.get(main_position).getForum().get(position).getLastSeenBy());
            item.setCreatedAt(data.get(main_position).getForum().get(position).getCreatedAt());
            item.setNoOfLikes(data.get(main_position).getForum().get(position).getLikeCount());
            item.setLastSeenProfilePics(data.get(main_position).getForum().get(position).getLastSeenProfilePics());
            item.setPath(data.get(main_position).getForum().get(position).getProfilePath());
            dataList.add(item);

            Intent i = new Intent(activity, ForumConversationActivity.class);
            i.putExtra("model_data", (Serializable) dataList.get(0));
            i.putExtra("forum_list", "forumList");
            i.putExtra("position", position + "");
            i.putExtra("mainPosition", main_position + "");
            i.putExtra("category", data.get(main_position).getForum().get(position).getCategoryName());
            i.putExtra("view_count", data.get(main_position).getForum().get(position).getViewCount());
            i.putExtra("like_count", data.get(main_position).getForum().get(position).getLikeCount());
            Utils.logEvent("FORUM_CLICKED_FROM_HOME", "FORUM_CLICKED_FROM_HOME", null);
            startActivityForResult(i, 2000);
        } else {
            listener.showSnackBar();
        }
    }

    @Override
    public void onForumSeeAllItemClicked(int position, String categoryId) {
        if (Utility.checkInternetConnection(activity)) {
            Intent intent = new Intent(getActivity(), ForumListActivity.class);
            intent.putExtra("category", "");
            intent.putExtra("category_id", categoryId);
            startActivityForResult(intent, 18);
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Opens the product list for the tapped offer with gender 0, age -1 and page 0. The default
     * child must exist, since its id is read and parsed without a check.
     */
    @Override
    public void onOfferForYouClicked(int position, int catId, int offerId, String offerName, int main_position) {
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("CLICKED_CATEGORY_FROM_OFER_FOR_YOU", null);
        }
        Intent intent = new Intent(activity, ProductListActivity.class);
        intent.putExtra(ProductListActivity.COMING_FROM, "offer_for_you");
        intent.putExtra(ProductListActivity.catname, offerName);
        intent.putExtra(ProductListActivity.catid, offerId);
        intent.putExtra(ProductListActivity.offerid, catId);
        String childID = App.getDefaultChild().getChildId();
        int childid = Integer.parseInt(childID);
        intent.putExtra(ProductListActivity.childid, childid);
        intent.putExtra("genderid", 0);
        intent.putExtra("age", -1);
        intent.putExtra(ProductListActivity.pageindex, 0);
        startActivity(intent);
    }

    /**
     * A reminder with notify users needs the contacts permission first, so its id and indices are
     * kept in fields until onReadContactPermissionAllow. Others open details at once; both paths
     * use request 8.
     */
    @Override
    public void OnReminderItemClicked(int position, String Id, int main_position) {
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("REMINDER_CLICKED_FROM_HOMEPAGE", null);
        }
        if (Utility.checkInternetConnection(activity)) {
            if (data.get(main_position).getReminder().get(position).isHaveNotifyUser()) {
                mainPosition = main_position;
                this.position = position;
                this.reminderId = Id;
                checkReadContactPermission();
            } else {
                Intent intent = new Intent(getActivity(), ReminderDetailsActivity.class);
                intent.putExtra("reminderId", Id);
                intent.putExtra("is_from_home", true);
                intent.putExtra("main_position", main_position);
                intent.putExtra("position", position);
                startActivityForResult(intent, 8);
            }
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Appends the id to jUser's saved discard list, by copying the old entries into a new list,
     * and removes the item from the row in place. Both parsers skip saved ids, so the reminder
     * stays hidden after reloads.
     */
    @Override
    public void OnReminderDiscardItemClicked(int position, String Id, int main_position) {
        if (Utility.checkInternetConnection(activity)) {
            ArrayList<Integer> list = new ArrayList<>();
            if (null != jUser) {
                if (jUser.getDicardId() != null)
                    list.addAll(jUser.getDicardId());
                // Id is parsed to int; a non-numeric id throws NumberFormatException before
                // anything is saved.
                list.add(Integer.parseInt(Id));
                jUser.setDicardId(list);
                jUser.save(activity);
            }

            Utils.PnBLog(TAG, "jUser.getDicardIdApiCAll " + jUser.getDicardId());
            data.get(main_position).getReminder().remove(position);
            homeParentAdapter.notifyDataSetChanged();
        } else {
            listener.showSnackBar();
        }
    }

    /**
     * Marks only the tapped category as selected, remembers its id in catId for pagination and the
     * expand tap, and requests page 0. Without isForClear the reply replaces the row's product
     * list.
     */
    @Override
    public void OnCategoryItemClickedListener(int position, int main_position) {
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("SHOPPING_CATEGORY_CLICKED_HOME", null);
        }
        // Progress is shown even without a connection; it is hidden in onFragmentApiSuccess or
        // onFragmentApiFailure.
        showProgress(true, false, false);
        for (int m = 0; m < data.get(main_position).getCategoryArrayList().size(); m++) {
            data.get(main_position).getCategoryArrayList().get(m).setSelected(false);
        }
        data.get(main_position).setPositionSelected(position);
        data.get(main_position).getCategoryArrayList().get(position).setSelected(true);
        catId = data.get(main_position).getCategoryArrayList().get(position).getId();

        ProductQueryModel productQueryModel = new ProductQueryModel();
        if (null != App.getDefaultChild()) {
            productQueryModel.child_id = Integer.parseInt(App.getDefaultChild().getChildId());
        }
        productQueryModel.gender_id = 0;
        productQueryModel.category_ids = data.get(main_position).getCategoryArrayList().get(position).getId();
        productQueryModel.age = -1;
        productQueryModel.page_index = 0;

        String homeCall = Utils.getGson().toJson(productQueryModel);
        Utils.PnBLog(TAG, " homeCall " + homeCall);

        CommonValueModel commonModel = new CommonValueModel();
        commonModel.position = position;
        commonModel.mainPosition = main_position;
        postApiCallEComm(activity, "/ecom/product/list", productQueryModel, commonModel, "default");
    }

    /**
     * Arguments come as row index first, then item index. The product is copied into a fresh
     * RfProductList.ProductListModel from the display model.
     */
    @Override
    public void OnProductItemClickedListener(int main_position, int position) {
        RfProductList.ProductListModel productListModel = new RfProductList.ProductListModel();
        productListModel.price = data.get(main_position).getProductModelArrayList().get(position).getPrice();
        productListModel.brand = data.get(main_position).getProductModelArrayList().get(position).getBrand();
        productListModel.id = data.get(main_position).getProductModelArrayList().get(position).getId();
        productListModel.name = data.get(main_position).getProductModelArrayList().get(position).getName();
        productListModel.path = data.get(main_position).getProductModelArrayList().get(position).getPath();
        productListModel.url = data.get(main_position).getProductModelArrayList().get(position).getUrl();
        productListModel.vendor_id = data.get(main_position).getProductModelArrayList().get(position).getVendorId();

        // The details screen receives the product through this static field, not through an intent
        // extra, so the field must be set before the activity starts.
        ProductDetailsActivity.model = productListModel;
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        intent.putExtra(ProductDetailsActivity.IS_COMING_FROM, 3);
        startActivity(intent);
    }

    /**
     * Filters the product list by brand name, with category 0, gender 0 and the default child's
     * parsed id.
     */
    @Override
    public void onBrandClicked(int position, int main_position, String brandName, int eachPosition) {

        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("CLICKED_FEATURED_BRANDS", null);
        }
        Intent intent = new Intent(activity, ProductListActivity.class);
        intent.putExtra("is_hide_smile", true);
        intent.putExtra("is_hide_smile_from_brand", true);
        intent.putExtra("brand_name", brandName);
        intent.putExtra(ProductListActivity.catid, 0);
        intent.putExtra(ProductListActivity.genderid, 0);
        intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
        startActivity(intent);

    }

    /**
     * A profile status of 7 sees the shopping dialog with the bare link; other users go through
     * redirectToBlog, which adds the user parameter.
     */
    @Override
    public void OnHomeShoppingOurPartnerClicked(int mainPosition, String link) {
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(link, "shopping_home");
        } else {
            redirectToBlog(link);
        }
    }

    /**
     * Joins the user id with "&", so link must already hold a query string. Nothing happens if no
     * activity can be found.
     */
    private void redirectToBlog(String link) {
        initilizeActivity();
        if (activity != null) {
            Intent blogIntent = new Intent(activity, BlogWebViewActivity.class);
            blogIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, link + "&affExtParam1=" + jUser.getUserId());
            blogIntent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
            blogIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
            startActivity(blogIntent);
        }
    }

    /**
     * The id argument is treated as a URL and follows the same status 7 split as the partner tap.
     */
    @Override
    public void OnHomeShoppingCategoryItemClickedListener(int position, String id) {
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(id, "shopping_home");
        } else {
            redirectToBlog(id);
        }
    }

    /**
     * VIDEO items open the in-app player with a playlist of the row's playable VIDEO items; other
     * types open as a blog in the web view. The blog path opens whatever the connection state, and
     * only its analytics depend on it.
     */
    @Override
    public void OnVideoBlogExpertSuggestionClicked(int position, int main_position) {
        if (null != data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList() && data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().size() > 0 && TextUtils.equals("VIDEO", data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(position).getType())) {
            if (Utility.checkInternetConnection(activity)) {
                GoogleTagManager.logTag("CLICKED_ON_EXPERT_SUGGESTION_VIDEO", null);
                initilizeActivity();
                ArrayList<CommonPlayerModel> videoList = new ArrayList<>();
                for (int i = 0; i < data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().size(); i++) {
                    if (TextUtils.equals("VIDEO", data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getType()) && data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getUrl() != null && data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getUrl().length() > 0) {
                        videoList.add(new CommonPlayerModel(data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getId(), data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getName(), data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getDuration(), data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getUrl(),
                                data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).isFavourite(),
                                data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getViewCount(), false,
                                data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getLikeCount(), data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(i).getDescription()));
                    }
                }
                try {
                    if (videoList.size() > 0) {
                        Bundle bundle = new Bundle();
                        // The start index is found by id, because blogs and URL-less videos were
                        // filtered out and row positions no longer match. Example: for [blog,
                        // video A, video B], tapping B (position 2) gives 1. With no match
                        // playback starts at 0.
                        int position2 = 0;
                        // find the clicked video in the playable list
                        for (CommonPlayerModel model : videoList) {
                            if (TextUtils.equals(model.getId(), data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(position).getId())) {
                                position2 = videoList.indexOf(model);
                            }
                        }
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        intent.putExtra("url", videoList.get(position2).getUrl());
                        intent.putExtra("isFrom", false);
                        intent.putExtra("comingFrom", "youtube");
                        intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position2);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION_HOME_MAIN, main_position);
                        bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, videoList);
                        intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
                        startActivityForResult(intent, 1111);
                    }
                } catch (Exception e) {
                }
            } else {
                listener.showSnackBar();
            }
        } else if (null != data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList() && data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().size() > 0) {

            if (Utility.checkInternetConnection(activity)) {
                GoogleTagManager.logTag("CLICKED_ON_EXPERT_SUGGESTION_BLOG", null);
            }
            Intent intent = new Intent(activity, BlogWebViewActivity.class);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(position).getUrl());
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
            intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
            intent.putExtra("id", data.get(main_position).getDisplayVideoBlogExpertSuggestionArrayList().get(position).getId());
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
            startActivity(intent);
        }
    }

    /**
     * A single-selection tag filter: tapping the selected tag clears it (id "0"), tapping another
     * selects only that one. The row is then rebuilt from the copy saved in jUser, either all
     * items or those whose category name equals the tag name.
     */
    @Override
    public void OnVideoBlogExpertSuggestionTagClicked(int pos, int mainpos) {
        if (data.get(mainpos).getDisplayExpertSuggestionTagArrayList() != null && data.get(mainpos).getDisplayExpertSuggestionTagArrayList().size() > 0) {
            if (data.get(mainpos).getDisplayExpertSuggestionTagArrayList().get(pos).isSelected()) {
                expertSuggestionId = "0";
                data.get(mainpos).getDisplayExpertSuggestionTagArrayList().get(pos).setSelected(false);
            } else {
                for (int i = 0; i < data.get(mainpos).getDisplayExpertSuggestionTagArrayList().size(); i++) {
                    data.get(mainpos).getDisplayExpertSuggestionTagArrayList().get(i).setSelected(false);
                }
                expertSuggestionId = data.get(mainpos).getDisplayExpertSuggestionTagArrayList().get(pos).getId();
                data.get(mainpos).getDisplayExpertSuggestionTagArrayList().get(pos).setSelected(true);
                // The scroll target is updated only when a tag is selected; clearing a tag leaves
                // the previous value.
                data.get(mainpos).setScrollToTag(pos);
            }

            ArrayList<DisplayVideoBlogExpertSuggestion> displayVideoBlogExpertSuggestionArrayList = new ArrayList<>();
            if (data.get(mainpos).getDisplayVideoBlogExpertSuggestionArrayList() != null && data.get(mainpos).getDisplayVideoBlogExpertSuggestionArrayList().size() > 0) {
                for (DisplayVideoBlogExpertSuggestion modelVideoBlogExpertSuggestion : jUser.getDisplayVideoBlogExpertSuggestionArrayList()) {
                    DisplayVideoBlogExpertSuggestion displayModelVideoBlogExpertSuggestion = new DisplayVideoBlogExpertSuggestion();
                    // Matching is by category name, not by id, so it uses the same names as the
                    // tag dedup in the live parser.
                    if (TextUtils.equals("0", expertSuggestionId)) {
                        displayModelVideoBlogExpertSuggestion.setId("" + modelVideoBlogExpertSuggestion.getId());
                        displayModelVideoBlogExpertSuggestion.setDescription(modelVideoBlogExpertSuggestion.getDescription());
                        displayModelVideoBlogExpertSuggestion.setName(modelVideoBlogExpertSuggestion.getName());
                        displayModelVideoBlogExpertSuggestion.setType(modelVideoBlogExpertSuggestion.getType());
                        displayModelVideoBlogExpertSuggestion.setUrl(modelVideoBlogExpertSuggestion.getUrl());
                        displayModelVideoBlogExpertSuggestion.setDuration(modelVideoBlogExpertSuggestion.getDuration());
                        displayModelVideoBlogExpertSuggestion.setViewCount(modelVideoBlogExpertSuggestion.getViewCount());
                        displayModelVideoBlogExpertSuggestion.setLikeCount("" + modelVideoBlogExpertSuggestion.getLikeCount());
                        displayModelVideoBlogExpertSuggestion.setCategoryName(modelVideoBlogExpertSuggestion.getCategoryName());
                        displayModelVideoBlogExpertSuggestion.setCategoryId(modelVideoBlogExpertSuggestion.getCategoryId());
                        displayVideoBlogExpertSuggestionArrayList.add(displayModelVideoBlogExpertSuggestion);
                    } else {
                        if (TextUtils.equals(data.get(mainpos).getDisplayExpertSuggestionTagArrayList().get(pos).getName(), modelVideoBlogExpertSuggestion.getCategoryName())) {
                            displayModelVideoBlogExpertSuggestion.setId("" + modelVideoBlogExpertSuggestion.getId());
                            displayModelVideoBlogExpertSuggestion.setDescription(modelVideoBlogExpertSuggestion.getDescription());
                            displayModelVideoBlogExpertSuggestion.setName(modelVideoBlogExpertSuggestion.getName());
                            displayModelVideoBlogExpertSuggestion.setType(modelVideoBlogExpertSuggestion.getType());
                            displayModelVideoBlogExpertSuggestion.setUrl(modelVideoBlogExpertSuggestion.getUrl());
                            displayModelVideoBlogExpertSuggestion.setDuration(modelVideoBlogExpertSuggestion.getDuration());
                            displayModelVideoBlogExpertSuggestion.setViewCount(modelVideoBlogExpertSuggestion.getViewCount());
                            displayModelVideoBlogExpertSuggestion.setLikeCount("" + modelVideoBlogExpertSuggestion.getLikeCount());
                            displayModelVideoBlogExpertSuggestion.setCategoryName(modelVideoBlogExpertSuggestion.getCategoryName());
                            displayModelVideoBlogExpertSuggestion.setCategoryId(modelVideoBlogExpertSuggestion.getCategoryId());
                            displayVideoBlogExpertSuggestionArrayList.add(displayModelVideoBlogExpertSuggestion);
                        }
                    }
                }
                data.get(mainpos).setDisplayVideoBlogExpertSuggestionArrayList(displayVideoBlogExpertSuggestionArrayList);
            }
            homeParentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Whole-year age from a date string, computed by Utility.calculateAgeForvalidation. Null,
     * empty or unrecognised text returns 0, and non-numeric parts throw NumberFormatException.
     */
    private int getChildAge(String date) {
        int years = 0;
        if (date != null && !TextUtils.isEmpty(date)) {
            // A "-" means year-month-day. Only the part before the first space is used, so a value
            // shaped like yyyy-MM-dd HH:mm keeps just the date.
            if (date.contains("-")) {
                String birthDate = date.split(" ")[0];
                String[] splitStr = birthDate.split("-");
                int year = Integer.parseInt(splitStr[0]);
                int month = Integer.parseInt(splitStr[1]);
                int day = Integer.parseInt(splitStr[2]);

                int age = Utility.calculateAgeForvalidation(year, month, day);
                years = age;
            } else if (date.trim().contains("/")) {
                String[] splitStr = date.split("/");
                int year = Integer.parseInt(splitStr[2]);
                int month = Integer.parseInt(splitStr[1]);
                int day = Integer.parseInt(splitStr[0]);
                int age = Utility.calculateAgeForvalidation(year, month, day);
                years = age;

            }


        }
        return years;
    }


    /**
     * Registers the two activity-level receivers on each resume, and onPause removes them, so
     * child changes and silent pushes are handled only while the fragment is visible.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (brChildChange != null) {
                activity.registerReceiver(brChildChange, new IntentFilter("child_changed"));
            }
            if (brRefreshChildThroughBroadcast != null) {
                activity.registerReceiver(brRefreshChildThroughBroadcast, new IntentFilter("broadcast_silent_push"));
            }
        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * swallowed so a pause without an earlier successful register does not crash.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (brChildChange != null) {
                activity.unregisterReceiver(brChildChange);
            }
            if (brRefreshChildThroughBroadcast != null) {
                activity.unregisterReceiver(brRefreshChildThroughBroadcast);
            }
        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * Removes the local receivers registered in onCreateView, so they stop touching rv and data
     * once the view is gone.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(brRefreshHomeAPI);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(brRefreshFavourite);
        super.onDestroyView();
    }


    /**
     * Acts only on RESULT_OK and by request code. Most codes reload the whole list; 2000 patches
     * one forum item, 18 forwards to the host, 202 may switch to shopping, and 91 saves a new
     * location. Any exception in here, including from a null result intent, is swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {

                // The names are crosswise: "position" holds the item index and "mainPosition" the
                // row index, so mPos indexes data and mainpos indexes that row's forum list.
                int mainpos = Integer.parseInt(data.getStringExtra("position"));
                int mPos = Integer.parseInt(data.getStringExtra("mainPosition"));
                boolean isLiked = data.getBooleanExtra("isFavourite", false);

                // Returning from the conversation counts as one view, and a like adds one only
                // when isFavourite came back true. Example: 9 views become 10. The comment count
                // is replaced by the returned value.
                int viewCount = this.data.get(mPos).getForum().get(mainpos).getViewCount() + 1;
                this.data.get(mPos).getForum().get(mainpos).setViewCount(viewCount);

                this.data.get(mPos).getForum().get(mainpos).setCommentCount(Integer.parseInt(data.getStringExtra("commentCount")));

                if (isLiked) {
                    int likeCount = this.data.get(mPos).getForum().get(mainpos).getLikeCount() + 1;
                    this.data.get(mPos).getForum().get(mainpos).setLikeCount(likeCount);
                }
                this.data.get(mPos).getForum().get(mainpos).setLastSeenBy(jUser.getUserFullName());

                // Put the current user's picture first and keep at most three pictures.
                if (!contains((ArrayList<String>) this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics(), jUser.getPicPath())) {
                    // Lists of size 0 to 3 are rebuilt with the user's picture in front, and with
                    // 3 the last old picture drops off; for example [a, b, c] becomes [me, a, b].
                    // A longer list is left unchanged.
                    if (this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().size() == 0) {
                        ArrayList<String> lastSeenProfilePics = new ArrayList<>();
                        lastSeenProfilePics.add(jUser.getPicPath());
                        this.data.get(mPos).getForum().get(mainpos).setLastSeenProfilePics(lastSeenProfilePics);
                    } else if (this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().size() == 1) {
                        ArrayList<String> lastSeenProfilePics = new ArrayList<>();
                        lastSeenProfilePics.add(jUser.getPicPath());
                        lastSeenProfilePics.add(this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().get(0));
                        this.data.get(mPos).getForum().get(mainpos).setLastSeenProfilePics(lastSeenProfilePics);
                    } else if (this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().size() == 2) {
                        ArrayList<String> lastSeenProfilePics = new ArrayList<>();
                        lastSeenProfilePics.add(jUser.getPicPath());
                        lastSeenProfilePics.add(this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().get(0));
                        lastSeenProfilePics.add(this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().get(1));
                        this.data.get(mPos).getForum().get(mainpos).setLastSeenProfilePics(lastSeenProfilePics);
                    } else if (this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().size() == 3) {
                        ArrayList<String> lastSeenProfilePics = new ArrayList<>();
                        lastSeenProfilePics.add(jUser.getPicPath());
                        lastSeenProfilePics.add(this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().get(0));
                        lastSeenProfilePics.add(this.data.get(mPos).getForum().get(mainpos).getLastSeenProfilePics().get(1));
                        this.data.get(mPos).getForum().get(mainpos).setLastSeenProfilePics(lastSeenProfilePics);
                    }
                }

                homeParentAdapter.notifyDataSetChanged();
            } else if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
                if (this.data.size() > 0)
                    rv.scrollToPosition(0);
                this.data.clear();
                if (homeParentAdapter != null)
                    homeParentAdapter.notifyDataSetChanged();
                getNewHomeDataFromServer();
            } else if (requestCode == CALLBACK_FORUM_CREATE && resultCode == Activity.RESULT_OK) {
                if (this.data.size() > 0)
                    rv.scrollToPosition(0);
                this.data.clear();
                if (homeParentAdapter != null)
                    homeParentAdapter.notifyDataSetChanged();
                getNewHomeDataFromServer();
            } else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
                // The intent i is empty; the host activity only gets RESULT_OK set, and the host
                // listener is told which child to update.
                Intent i = new Intent();
                int pos_of_child = data.getIntExtra("position", 0);
                String is_from_edit_profile = data.getStringExtra("child_id");
                activity.setResult(Activity.RESULT_OK, i);
                listener.updateChildList(pos_of_child, is_from_edit_profile);
            } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
                if (this.data.size() > 0)
                    rv.scrollToPosition(0);
                this.data.clear();
                if (homeParentAdapter != null)
                    homeParentAdapter.notifyDataSetChanged();
                getNewHomeDataFromServer();
            } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                // nothing to refresh
            } else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
                Intent i = new Intent();
                int pos_of_child = data.getIntExtra("position", 0);
                String is_from_edit_profile = data.getStringExtra("child_id");
                activity.setResult(Activity.RESULT_OK, i);
                listener.updateChildList(pos_of_child, is_from_edit_profile);
            } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
                if (this.data.size() > 0)
                    rv.scrollToPosition(0);
                this.data.clear();
                if (homeParentAdapter != null)
                    homeParentAdapter.notifyDataSetChanged();
                getNewHomeDataFromServer();
            } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
                if (this.data.size() > 0) {
                    int mPos = data.getIntExtra("main_position", -1);
                    int childPos = data.getIntExtra("position", -1);
                    if (mPos > 0 && childPos > -1) this.data.get(mPos).getReminder().remove(childPos);
                    homeParentAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
                boolean isFromShopping = data.getBooleanExtra("isFromShopping", false);
                if (isFromShopping) {
                    listener.gotoShopping();
                } else {
                    if (this.data.size() > 0)
                        rv.scrollToPosition(0);
                    this.data.clear();
                    if (homeParentAdapter != null)
                        homeParentAdapter.notifyDataSetChanged();
                    getNewHomeDataFromServer();
                }
            } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                if (this.data.size() > 0)
                    rv.scrollToPosition(0);
                this.data.clear();
                if (homeParentAdapter != null)
                    homeParentAdapter.notifyDataSetChanged();
                getNewHomeDataFromServer();
            } else if (requestCode == 91 && resultCode == Activity.RESULT_OK) {
                // Marks that a location check happened, then stores the float coordinates in jUser
                // and in NewHomeUiActivity's static fields, which getNewHomeDataFromServer reads
                // when the child has its own coordinates.
                jUser.setForLocationCheck(true);
                int pos = data.getIntExtra("position", 0);
                float latitude = data.getFloatExtra("latitude", 0);
                float longitude = data.getFloatExtra("longitude", 0);
                boolean is_premise = data.getBooleanExtra("gps", false);
                String locationName = data.getStringExtra("location");
                jUser.setLatitude(latitude);
                jUser.setLongitude(longitude);
                jUser.setLocationAPI(locationName);
                jUser.save(activity);
                // The position extra is a row index in data, and a missing extra means row 0.
                this.data.get(pos).setSetLocation(locationName);
                NewHomeUiActivity.location = locationName;
                NewHomeUiActivity.latitude = latitude;
                NewHomeUiActivity.longitude = longitude;
                homeParentAdapter.notifyDataSetChanged();
                // When gps is true, a city is looked up synchronously with the platform Geocoder
                // and only logged; it is never stored.
                if (is_premise) {
                    String lat = latitude + "";
                    String lng = longitude + "";
                    String city = "";
                    Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                    List<Address> addresses = null;
                    try {
                        addresses = geocoder.getFromLocation(Double.valueOf(lat), Double.valueOf(lng), 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (addresses != null && addresses.size() > 0) {
                        city = addresses.get(0).getLocality();
                        Utils.PnBLog(TAG, "location : " + city);
                    }
                }
                // The reload is delayed by 200 ms, the same as for the moment-delete broadcast.
                new Handler().postDelayed(() -> {
                    if (this.data.size() > 0)
                        rv.scrollToPosition(0);
                    this.data.clear();
                    if (homeParentAdapter != null)
                        homeParentAdapter.notifyDataSetChanged();
                    getNewHomeDataFromServer();
                }, 200);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Exact, case-sensitive match. list must be non-null, and a null entry in it throws
     * NullPointerException when reached.
     */
    boolean contains(final ArrayList<String> list, final String name) {
        for (String item : list) {
            if (item.equals(name)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onLocationPermissionDeny() {

    }

    @Override
    public void onCallPermissionAllow() {

    }

    @Override
    public void onCallPermissionDeny() {

    }

    @Override
    public void onReadWriteStoragePermissionAllow(String type) {

    }

    @Override
    public void onReadWriteStoragePermissionDeny(String type) {

    }

    @Override
    public void onReadWriteStoragePermissionDenyShare(String type) {

    }

    @Override
    public void onShareImageUri(Uri uri) {

    }


    private void methodForTreeSet() {
        Set<Emp> e1 = new TreeSet<Emp>(new EmpComp());
        e1.add(new Emp(201, "Avery", 40000));
        e1.add(new Emp(302, "Blake", 44500));
        e1.add(new Emp(146, "Casey", 20000));
        e1.add(new Emp(543, "Drew", 10000));
        e1.add(new Emp(12, "Emery", 50000));
        e1.add(new Emp(146, "Casey", 20000));
        e1.add(new Emp(111, "Casey", 20000));
        e1.add(new Emp(222, "Casey", 20000));
        for (Emp e : e1)
            Log.d(TAG, "EmpComp : " + e);
    }

    public class Emp {
        private int empId;
        private String empName;
        private int empSal;

        public Emp(int eid, String e, int s) {
            empId = eid;
            empName = e;
            empSal = s;
        }

        public int getEmpId() {
            return empId;
        }

        public void setEmpId(int empId) {
            this.empId = empId;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public int getEmpSal() {
            return empSal;
        }

        public void setEmpSal(int empSal) {
            this.empSal = empSal;
        }

        @Override
        public String toString() {
            return empId + " : " + empName + " : " + empSal;
        }

    }

    class EmpComp implements Comparator<Emp> {

        // Equal names count as duplicates; any other pair is ordered as "less than".
        @Override
        public int compare(Emp obj1, Emp obj2) {
            int value = obj1.getEmpName().compareTo(obj2.getEmpName());
            Utils.PnBLog(TAG, " resultCompare " + value);
            if (value == 0) {
                return 0;

            } else {
                return -1;
            }
        }

    }


    /**
     * Builds the reusable sign-up dialog shown for profile status 7. Yes opens LoginSignUpActivity
     * in sign-up mode, while No and close only dismiss; it is not cancelable, so one of them must
     * be used.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(getActivity(), view -> {
            int i = view.getId();
            if (i == R.id.btnNo) {
                adSignup.dismiss();
            } else if (i == R.id.btnYes) {
                adSignup.dismiss();
                Intent i1 = new Intent(activity, LoginSignUpActivity.class);
                i1.putExtra("is_from_child", false);
                i1.putExtra("is_from_signup", true);
                startActivity(i1);
            } else if (i == R.id.llClose) {
                adSignup.dismiss();
            }
        });
        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


}
