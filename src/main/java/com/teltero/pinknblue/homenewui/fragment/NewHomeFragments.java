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
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NewHomeFragments extends BaseFragment implements FragmentBaseListener, FeatureHomeAdapters.OnFeatureHomeCategoryItemClickListener,
        SlidingBannerHomeAdapters.onECommerceBannerItemClick, RecordsAdapterHome.onTrackerItemClickListener,
        HomeParentAdapters.onFrameItemClickListener, VideoAdapterHome.OnTrendingVideoItemClickListener,
        MomentAdapterHome.OnMomentItemClickListener, ForumAdapterHome.OnForumItemClickListener,
        OfferForYouAdapterHome.OnOfferForYouItemClickListener, HomeReminderAdapter.onReminderItemClickListener,
        ShoppingCategoryHomeAdapter.onCategoryItemClick, ShoppingProductHomeAdapter.onProductItemClick,
        BrandAdapterHome.OnBrandItemClickListener, HomeShoppingOurPartnerAdapter.homesSoppingOurPartnerClickListener,
        HomeShoppingCategoryAdapter.onHomeSHoppingCategoryItemClick, HomeExpertSuggestionAdapter.onVideoBlogExpertSuggestionClick,
        HomeExpertSuggestionTagAdapter.onVideoBlogExpertSuggestionTagClick {

    public interface OnChildRrfreshFromBroadCast {
        void UpdateOtherChild();

        void callAddRelative();

        void callCreateReminder();

        void childInviteCountRefresh(int count);

        void gotoShopping();

        void onBannerCallBack(String banner);

        void refreshChildListFromBroadCast();

        void refreshFavouriteCount();

        void setKidCoins(int coins);

        void showSnackBar();

        void updateChildList(int position, String childId);
    }

    private Activity activity;
    private String TAG = "dNewHomeFragment";
    JUser jUser;
    private RecyclerView rv;
    private ArrayList<NewHomeDisplayModel> data = new ArrayList<>();
    private HomeParentAdapters homeParentAdapter;
    private int shareMomentPos = -1, shareMomentPosMain = -1;
    private int CALLBACK_FORUM_CREATE = 24;
    public static boolean isFirstScroll, itemLoading;
    String reminderId;
    private String expertSuggestionId = "0";
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private AlertDialog adError, adSignup, adErrorOk;
    private JSimpleBuilderYesNo builderError;
    private JSimpleBuilder builderErrorOk;
    private OnChildRrfreshFromBroadCast listener;
    int catId;
    ArrayList<Integer> dataId;
    ArrayList<Integer> dataPosition;
    int mainPosition = -1;
    int position = -1;

    private BroadcastReceiver brRefreshHomeAPI = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The refresh runs after a 200 ms delay on the thread that received the broadcast, so
            // the reset below happens after the delete event has been handled.
            new Handler().postDelayed(() -> {
                // Scrolling to the top happens before the list is cleared, so the position is
                // still valid. When the list is already empty, there is no item 0 to scroll to.
                if (data.size() > 0) {
                    rv.scrollToPosition(0);
                }
                // The list is cleared and the adapter notified before the new request, so stale
                // sections are not shown or clicked while loading. The adapter shares this same
                // list instance, so it must be cleared in place, not replaced.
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
            // listener must be set before this broadcast arrives, or this call throws
            // NullPointerException.
            listener.refreshFavouriteCount();
        }
    };

    private BroadcastReceiver brRefreshChildThroughBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            listener.refreshChildListFromBroadCast();
        }
    };

    /**
     * Performs the same reset as brRefreshHomeAPI, but immediately rather than after a delay.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initilizeActivity();

        // Static flag shared across instances; it is reset on each creation so the first scroll of
        // a new home screen is treated as first.
        isFirstScroll = true;

        // Removes the compressed-file folder from earlier sessions. Any failure is ignored so that
        // fragment creation is never blocked by it.
        try {
            File dir = new File("/PinknBluCompressFile");
            Utils.recursiveDelete(dir);
            Utils.deleteRecursiveFolder("/PinknBluCompressFile");
        } catch (Exception e) {

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view;
        view = inflater.inflate(R.layout.fragment_new_home_fragment, container, false);
        // activity is assigned here before initView, because initView and the first data request
        // use it for the adapter and the network check.
        activity = getLifecycleActivity();
        setOnFragmentListener(this);

        initView(view);

        initDialog();
        createSignUpDialog();

        // Both receivers are registered on every view creation with the local broadcast manager,
        // so events only come from inside this app process.
        LocalBroadcastManager.getInstance(activity).registerReceiver(brRefreshHomeAPI, new IntentFilter("broadcast_moment_delete"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(brRefreshFavourite, new IntentFilter("broadcast_update_favourite"));

        ((NewHomeUiActivity) getLifecycleActivity()).setFragmentRefreshListener(new HomeFragmentListener() {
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

    private void initView(View view) {
        rv = view.findViewById(R.id.rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(layoutManager);
        // The adapter receives the data list itself, so later changes to data only need a notify
        // call to appear on screen.
        homeParentAdapter = new HomeParentAdapters(activity, data, this);
        rv.setAdapter(homeParentAdapter);

        // The first load starts as soon as the view is built, before the receivers and the refresh
        // listener are registered in onCreateView.
        getNewHomeDataFromServer();
    }

    private void getNewHomeDataFromServer() {
        initilizeActivity();
        // The progress indicator is shown only when a network call will follow; the offline branch
        // below reads the cached response without it.
        if (Utility.checkInternetConnection(activity))
            showProgress(true, false, false);

        GetRequestModel getHomeDataRequest = new GetRequestModel();

        getHomeDataRequest.auth = JUser.getInstance(activity).getHeader();
        // Child-specific parameters are only filled in when a default child id exists
        if (App.getDefaultChild().childId != null) {
            // childId must be a numeric string here; a non-numeric id throws NumberFormatException
            // and aborts the request.
            getHomeDataRequest.childIdInt = Integer.parseInt(App.getDefaultChild().childId);

            if (App.getDefaultChild().isExpecting()) {
                // For an expecting child whose dob is already in the past, age is sent as a normal
                // child age; otherwise it is sent as weeks prefixed with "-", so the server can
                // tell pregnancy weeks from age by the sign.
                if (initGetDateTime(App.getDefaultChild().dob)) {
                    getHomeDataRequest.age = "" + App.getChildAge(App.getDefaultChild().dob);
                } else {
                    getHomeDataRequest.age = "-" + App.getDefaultChild().getExpectingAgeInWeekNew(App.getDefaultChild().dob);
                }
            } else {
                getHomeDataRequest.age = "" + App.getChildAge(App.getDefaultChild().dob);
            }

            getHomeDataRequest.gender = App.getDefaultChild().gender();

            // Falls back to the user's stored location when the child has no usable coordinates;
            // "0" and "0.0" are treated as unset. Otherwise the activity's current latitude and
            // longitude are sent.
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

        if (Utility.checkInternetConnection(activity)) {

            getApiCall(activity, "v1/listing/child_id/{child_id}/gender/{gender}/age/{age}/lat/{lat}/long/{long}", getHomeDataRequest, null);

        } else {
            // Offline, the last cached home response from the "home_data" table is parsed instead.
            // If the table has no row, nothing is shown and the list stays empty.
            DatabaseHelper db = new DatabaseHelper(activity);
            if (db.ifTableContainsRow("home_data")) {

                String mStrHomeResponse = db.getHomeDataFromTable("home_data", 0);

                // The cache helper returns this sentinel text instead of a response, so it must be
                // compared before parsing.
                if (TextUtils.equals(mStrHomeResponse, "No data found!")) {
                    listener.showSnackBar();
                } else {

                    parseLocalData(mStrHomeResponse);
                }

            }
        }

    }

    /**
     * Returns true only when dob, read as yyyy-MM-dd, is a day before today. A dob that fails to
     * parse is logged and gives false, which sends the expecting path to the negative week value.
     */
    private boolean initGetDateTime(String dob) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        String dateTime = formatter.format(new Date());
        Utils.PnBLog(TAG, " dateTime " + dateTime);
        try {
            Date eventDate = formatter.parse(dateTime);
            Date today = formatter.parse(dob);
            // The formatted-then-parsed "today" is truncated to midnight, so a dob equal to
            // today's date is not "after" and yields false; only a dob strictly earlier than today
            // returns true.
            if (eventDate.after(today)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


}
