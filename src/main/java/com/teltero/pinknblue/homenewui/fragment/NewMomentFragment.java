/*
 * Shows a paged, scrollable list of moments in two tabs, one for all moments and one for the
 * default child, loaded from the server while online and from a local database cache while
 * offline. Tab changes, infinite scroll, broadcasts and results from launched activities all reset
 * or extend the shared momentModelArrayList, then notify the adapter. Item callbacks from the
 * adapter start activities, send like and delete requests through the base fragment's API helpers,
 * or download a moment's first image from S3 before opening a share dialog. Replies come back in
 * onFragmentApiSuccess, keyed by the same endpoint strings that were sent.
 */
package com.teltero.pinknblue.homenewui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkManagerGetHomeData;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeMomentAdapter;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.Datum;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.RfMomentList;
import com.teltero.pinknblue.servermanager.responsemodel.rflikeunlike.RfLikeUnlike;
import com.teltero.pinknblue.tabhome.activity.DraftActivity;
import com.teltero.pinknblue.tabhome.activity.MomentCommentActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabhome.activity.PostMomentActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.subjects.PublishSubject;

public class NewMomentFragment extends BaseFragment implements HomeMomentAdapter.OnMomentItemClickListener, FragmentBaseListener, View.OnClickListener {
    /**
     * Log tag passed to Utils.PnBLog when a moment view result is handled.
     */
    private String TAG = "dNewHomeFragment";
    /**
     * Adapter that renders momentModelArrayList; it is built in initView, so any notify call
     * assumes onCreateView has already run.
     */
    HomeMomentAdapter homeMomentAdapter;
    private RecyclerView momentRv;
    /**
     * Kept as a field so the scroll listener can read the item count and last visible position on
     * every scroll.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Host activity, cached in onCreateView or lazily by initilizeActivity; broadcasts, dialogs
     * and Toasts all use it as their context.
     */
    private Activity activity;
    /**
     * Static subject shared by every instance: any code that emits a moment string on it makes a
     * live fragment re-register brMomentCreated and broadcast BR_MOMENT_CREATED, which triggers a
     * reload.
     */
    public static PublishSubject<String> eventMomentInside = PublishSubject.create();
    /**
     * Held so onDestroyView can unsubscribe; without that the static subject would keep calling
     * into a destroyed view.
     */
    private Subscription momentInsideSubscription;

    /**
     * Backing list for the adapter; a null entry is a placeholder row appended while a further
     * page loads and removed when its reply or failure arrives.
     */
    ArrayList<DisplayFavoritesMomentModel> momentModelArrayList = new ArrayList<>();
    /**
     * Number of rows before the end at which the next page is requested: with 20 items and the
     * last visible position at 15, 20 <= 15 + 5 starts a load.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Guards against overlapping page loads; set when a page is requested and cleared only when a
     * reply contains moments, so an empty page stops further paging.
     */
    private boolean itemLoading = false;
    /**
     * Zero-based page currently requested; 0 means a fresh load that replaces the list and
     * refreshes the cache.
     */
    private int pageIndex = 0;
    /**
     * Position chosen for sharing, kept across the permission request; -1 means nothing has been
     * chosen and shareMomentItemAfterPermission returns at once.
     */
    private int shareMomentPos = -1;
    private String parameter = "";
    private JUser jUser;
    /**
     * The delete confirmation dialog, kept in a field so the button lambdas built before create()
     * can dismiss it.
     */
    public AlertDialog adCreate;

    private TextView tvError, tvDraftCount;
    private FrameLayout flDraft;
    /**
     * 0 for the all-moments tab and 1 for the child tab; it chooses which cache table is written
     * or read.
     */
    int tabValue = 0;

    private LinearLayout llBtnAll, llBtnMy;
    /**
     * Four separately inflated toggle views, because a View can only have one parent: each tab
     * button keeps its own selected and unselected instance and swaps between them.
     */
    private View llAllSelected, llAllUnSelected, llMySelected, llMyUnSelected;
    /**
     * Capitalised first word of the default child's name, used in the child tab's label.
     */
    private String childName;

    /**
     * Makes sure the activity field is set early, before onCreateView assigns it directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initilizeActivity();
    }

    /**
     * Inflates the layout, sets up views and initial data, then hides the child tab when the
     * default child is a dummy or expecting, or when the user's profile status is 7. It also
     * registers brRefreshHomeAPI on the local broadcast manager; onDestroyView removes that
     * registration.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewNewHome = inflater.inflate(R.layout.fragment_new_moment, container, false);
        this.activity = getActivity();
        setOnFragmentListener(this);
        jUser = JUser.getInstance(activity);
        initView(viewNewHome);
        if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
            llBtnMy.setVisibility(View.GONE);
        } else if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
            llBtnMy.setVisibility(View.GONE);
        } else {
            if (7 == jUser.getProfileStatus()) {
                llBtnMy.setVisibility(View.GONE);
            }
        }
        // Registered after initView, so the receiver only ever runs against a built list, adapter
        // and RecyclerView.
        LocalBroadcastManager.getInstance(activity).registerReceiver(brRefreshHomeAPI, new IntentFilter("broadcast_moment_delete_deep_linking"));
        return viewNewHome;
    }

    /**
     * Builds the child name, binds views, attaches the adapter and the paging scroll listener,
     * selects the all tab (which starts the first load), subscribes to eventMomentInside, and
     * prepares the sign-up dialog.
     */
    private void initView(View view) {
        if (App.getDefaultChild() != null && App.getDefaultChild().getChildName() != null && App.getDefaultChild().getChildName().length() > 0) {
            try {
                // Only the first word is kept and its first letter upper-cased: "emma rose" gives
                // "Emma", and "liam" gives "Liam". If the first word is empty, substring throws,
                // the exception is swallowed and childName keeps its earlier value.
                if (App.getDefaultChild().getChildName().contains(" ")) {
                    String childName11 = App.getDefaultChild().getChildName();
                    String[] split = childName11.split(" ");
                    String firstPart = split[0];
                    childName = firstPart.substring(0, 1).toUpperCase() + firstPart.substring(1);
                } else {
                    childName = App.getDefaultChild().getChildName().substring(0, 1).toUpperCase() + App.getDefaultChild().getChildName().substring(1);
                }
            } catch (Exception e) {

            }
        }
        tvError = view.findViewById(R.id.tvError);
        flDraft = view.findViewById(R.id.flDraft);
        tvDraftCount = view.findViewById(R.id.tvDraftCount);

        llBtnAll = view.findViewById(R.id.llBtnAll);
        llBtnAll.setOnClickListener(this);
        llBtnMy = view.findViewById(R.id.llBtnMy);
        llBtnMy.setOnClickListener(this);

        // Inflated with a null parent so they can be added to the tab containers later by
        // changeBtn.
        llAllSelected = LayoutInflater.from(activity).inflate(R.layout.adapter_vaccination_select, null);
        llAllUnSelected = LayoutInflater.from(activity).inflate(R.layout.adapter_vaccination_unselect, null);
        llMySelected = LayoutInflater.from(activity).inflate(R.layout.adapter_vaccination_select, null);
        llMyUnSelected = LayoutInflater.from(activity).inflate(R.layout.adapter_vaccination_unselect, null);

        momentRv = view.findViewById(R.id.momentRv);
        homeMomentAdapter = new HomeMomentAdapter(activity, momentModelArrayList, this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        momentRv.setLayoutManager(linearLayoutManager);
        momentRv.setAdapter(homeMomentAdapter);
        // The RecyclerView's own size does not depend on its contents, so adapter changes need not
        // trigger a full relayout.
        momentRv.setHasFixedSize(true);

        momentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is skipped entirely offline, so offline cached data never grows past the
                // page read from the database.
                if (Utility.checkInternetConnection(activity)) {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // An empty list, for example before the first reply, must not trigger a page
                    // load.
                    if (totalItemCount == 0) {
                        return;
                    }
                    if (!itemLoading) {
                        // Adds the null placeholder row, advances the page and fetches it;
                        // onResponse later removes the last row because it is this placeholder.
                        if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            itemLoading = true;
                            momentModelArrayList.add(null);
                            homeMomentAdapter.notifyItemInserted(momentModelArrayList.size() - 1);
                            pageIndex = pageIndex + 1;
                            getDataFromServer(pageIndex);
                        }
                    }
                }
            }
        });

        // Selecting the all tab here triggers the first data load, online or from cache.
        changeBtn(llBtnAll);
        // Until the view is destroyed, each moment emitted on this static subject re-registers
        // brMomentCreated and broadcasts BR_MOMENT_CREATED, which makes this fragment reload page 0.
        momentInsideSubscription = eventMomentInside.subscribe(moment -> {
            try {
                initilizeActivity();
                activity.registerReceiver(brMomentCreated, new IntentFilter(NewHomeUiActivity.BR_MOMENT_CREATED));
                Intent intent = new Intent(NewHomeUiActivity.BR_MOMENT_CREATED);
                intent.putExtra("moment", moment);
                activity.sendBroadcast(intent);
            } catch (Exception e) {
                showLog("Exception", "Exception " + e.toString());
            }
        });
        // The draft banner opens the draft list with request code 3; a RESULT_OK from it is turned
        // into a BR_MOMENT_CREATED broadcast in onActivityResult.
        flDraft.setOnClickListener(v -> {
            if (Utility.checkInternetConnection(activity)) {
                startActivityForResult(new Intent(activity, DraftActivity.class), 3);
            } else {
                showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            }
        });
        // Built up front so onMomentDeleteClick can show it at once for users with profile status
        // 7.
        createSignUpDialog();
    }

    /**
     * Fills the activity field only when it is still null; it is called before any use that may
     * come before onCreateView.
     */
    private void initilizeActivity() {
        if (activity == null) {
            activity = getActivity();
        }
    }

    /**
     * Shows progress, resets both tab buttons to their unselected views, then swaps in the
     * selected view for the clicked button. It saves the choice in JUser, resets paging to page 0
     * and loads either from the server or, offline, from the cache table for that tab. The inner
     * buttons are made unclickable so that clicks reach the LinearLayout's own listener.
     */
    private void changeBtn(View view) {
        showProgress(true, false, false);
        llBtnAll.removeAllViews();
        llBtnAll.addView(llAllUnSelected);
        ((Button) llBtnAll.findViewById(R.id.btnVaccinationSelect)).setText(getResources().getString(R.string.all_moments));
        llBtnAll.findViewById(R.id.btnVaccinationSelect).setClickable(false);
        llBtnAll.findViewById(R.id.btnVaccinationSelect).setFocusable(false);

        llBtnMy.removeAllViews();
        llBtnMy.addView(llMyUnSelected);
        ((Button) llBtnMy.findViewById(R.id.btnVaccinationSelect)).setText(childName + "\'s Moment");
        llBtnMy.findViewById(R.id.btnVaccinationSelect).setClickable(false);
        llBtnMy.findViewById(R.id.btnVaccinationSelect).setFocusable(false);

        switch (view.getId()) {
            case R.id.llBtnAll:
                llBtnAll.removeAllViews();
                llBtnAll.addView(llAllSelected);
                ((Button) llBtnAll.findViewById(R.id.btnVaccinationSelect)).setText(getResources().getString(R.string.all_moments));
                llBtnAll.findViewById(R.id.btnVaccinationSelect).setClickable(false);
                llBtnAll.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
                // Persisted because getDataFromServer reads isMomentForAll to choose between child
                // id "0" and the default child's id.
                jUser.setMomentForAll(true);
                jUser.save(activity);
                pageIndex = 0;
                tabValue = 0;
                // Offline, the list is cleared here because parsingLocalData only appends to it.
                if (Utility.checkInternetConnection(activity)) {
                    getDataFromServer(pageIndex);
                } else {
                    momentModelArrayList.clear();
                    homeMomentAdapter.notifyDataSetChanged();
                    dismissProgress(true);
                    getDataFromDb(tabValue);
                }
                break;
            case R.id.llBtnMy:
                llBtnMy.removeAllViews();
                llBtnMy.addView(llMySelected);
                ((Button) llBtnMy.findViewById(R.id.btnVaccinationSelect)).setText(childName + "\'s Moment");
                llBtnMy.findViewById(R.id.btnVaccinationSelect).setClickable(false);
                llBtnMy.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
                jUser.setMomentForAll(false);
                jUser.save(activity);
                pageIndex = 0;
                tabValue = 1;
                if (Utility.checkInternetConnection(activity)) {
                    getDataFromServer(pageIndex);
                } else {
                    momentModelArrayList.clear();
                    homeMomentAdapter.notifyDataSetChanged();
                    dismissProgress(true);

                    getDataFromDb(tabValue);
                }
                break;
        }
    }

    /**
     * Reads the cached reply for the tab (0 all, 1 child) at the current pageIndex field, not at
     * any parameter. If the table has no rows, nothing changes. The "No data found!" result clears
     * the list and shows the error text; any other text is parsed into the list.
     */
    public void getDataFromDb(int tabValue) {
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        switch (tabValue) {
            case 0:
                boolean isTableHaveData = databaseHelper.ifTableContainsRow("all_moment_table");
                if (isTableHaveData) {
                    String responseDataFromTable = databaseHelper.getMomentDataFromTable("all_moment_table", pageIndex);
                    if (TextUtils.equals(responseDataFromTable, "No data found!")) {
                        itemLoading = false;
                        momentModelArrayList.clear();
                        homeMomentAdapter.notifyDataSetChanged();
                        setErrorMessage();
                    } else {
                        parsingLocalData(responseDataFromTable);
                    }
                }
                break;
            case 1:
                boolean isTableHaveData1 = databaseHelper.ifTableContainsRow("my_moment_table");
                if (isTableHaveData1) {
                    String responseDataFromTable = databaseHelper.getMomentDataFromTable("my_moment_table", pageIndex);
                    if (TextUtils.equals(responseDataFromTable, "No data found!")) {
                        itemLoading = false;
                        momentModelArrayList.clear();
                        homeMomentAdapter.notifyDataSetChanged();
                        setErrorMessage();
                    } else {
                        parsingLocalData(responseDataFromTable);
                    }
                }
                break;
        }
    }

    /**
     * Receiver for BR_MOMENT_CREATED; after a 200 ms delay it resets to page 0 and tabValue 0 and
     * fetches again, so a page-0 reply replaces the list and is cached in the all-moments table.
     */
    private BroadcastReceiver brMomentCreated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new Handler().postDelayed(() -> {
                pageIndex = 0;
                tabValue = 0;
                if (Utility.checkInternetConnection(activity)) {
                    getDataFromServer(pageIndex);
                } else {
                    showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
            }, 200);
            // Runs straight away, before the delayed block, so activity is set by the time the
            // block uses it.
            initilizeActivity();
        }
    };
    /**
     * Local receiver for the delete deep-link broadcast; after 1000 ms it scrolls to the top,
     * empties the list and reloads page 0, or shows the no-internet snackbar if offline.
     */
    private BroadcastReceiver brRefreshHomeAPI = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new Handler().postDelayed(() -> {
                if (momentModelArrayList.size() > 0) {
                    momentRv.scrollToPosition(0);
                }
                pageIndex = 0;
                momentModelArrayList.clear();
                if (homeMomentAdapter != null) {
                    homeMomentAdapter.notifyDataSetChanged();
                }
                tabValue = 0;
                if (Utility.checkInternetConnection(activity)) {
                    getDataFromServer(pageIndex);
                } else {
                    showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
            }, 1000);
        }
    };

    /**
     * Asynchronously fetches one page. The child id argument is "0" for the all tab, otherwise the
     * default child's id. The pageIndex parameter shadows the field, so each callback acts on the
     * page it asked for even if the field has moved on.
     */
    protected void getDataFromServer(final int pageIndex) {
        String tempStr = "momentId " + (jUser.isMomentForAll() ? null : App.getDefaultChild().getChildId()) + " auth " + jUser.getHeader();
        parameter = tempStr;
        APIClient.getClient(activity).create(APIInterface.class).getMomentListDirect(jUser.getHeader(),
                (jUser.isMomentForAll() ? "0" : App.getDefaultChild().getChildId()), "" + pageIndex).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A first page replaces the whole list and ends the full-screen progress started
                // by changeBtn.
                if (pageIndex == 0) {
                    momentModelArrayList.clear();
                    homeMomentAdapter.notifyDataSetChanged();
                    dismissProgress(true);
                }
                // For later pages the last entry is the null placeholder added by the scroll
                // listener; it is removed before new rows are appended.
                if (pageIndex > 0) {
                    momentModelArrayList.remove(momentModelArrayList.size() - 1);
                    homeMomentAdapter.notifyItemRemoved(momentModelArrayList.size());
                    homeMomentAdapter.notifyDataSetChanged();
                }
                // Only a successful reply with a body updates the list, draft banner and error
                // view; for other replies the list stays as it was just left.
                if (response.body() != null && response.isSuccessful()) {
                    try {
                        // The body stream can be read only once, so the string is kept and used
                        // both for caching and for parsing.
                        String responseData = response.body().string();
                        // Only the first page is cached, and the cache for the current tab is
                        // wiped first, so the table holds only the latest page 0 response (one
                        // that does not parse is removed again below).
                        if (pageIndex == 0) {
                            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                            if (tabValue == 0) {
                                databaseHelper.deleteAllRowsOFTable("all_moment_table");
                                databaseHelper.insertAllMomentDataIntoDataBase("all_moment_table", pageIndex, responseData);
                            } else if (tabValue == 1) {
                                databaseHelper.deleteAllRowsOFTable("my_moment_table");
                                databaseHelper.insertMyMomentDataIntoDataBase("my_moment_table", pageIndex, responseData);
                            }
                        }
                        try {
                            if (!TextUtils.isEmpty(responseData)) {
                                RfMomentList rfMomentList = APIClient.getGsonAsConvert().fromJson(responseData, RfMomentList.class);
                                // A reply that parses but has no moments leaves itemLoading true,
                                // which stops any further page requests until a tab change or
                                // reload.
                                if (rfMomentList != null && rfMomentList.success
                                        && rfMomentList.getMomentList() != null && rfMomentList.getMomentList().size() > 0) {
                                    // The draft count is saved on the user and drives the draft
                                    // banner: 0 hides it, and 2 shows "2 unpublished post".
                                    jUser.setDraftCount(rfMomentList.getDraftCount());
                                    jUser.save(activity);
                                    if (rfMomentList.getDraftCount() == 0) {
                                        flDraft.setVisibility(View.GONE);
                                    } else {
                                        flDraft.setVisibility(View.VISIBLE);
                                        tvDraftCount.setText(rfMomentList.getDraftCount() + " unpublished post");
                                    }
                                    itemLoading = false;
                                    // Moments with no media are skipped, so the displayed count
                                    // can be lower than the count the server returned.
                                    for (Datum datum : rfMomentList.getMomentList()) {
                                        if (datum.getMediaList() != null && datum.getMediaList().size() != 0) {
                                            ArrayList<MultipleMedia> multipleMediaArrayList = new ArrayList<>();
                                            ArrayList<String> stringArrayList = new ArrayList<>();
                                            DisplayFavoritesMomentModel momentModel = new DisplayFavoritesMomentModel();
                                            // Layout type comes from the media count: 1 or 2 items
                                            // give type 1, 3 to 6 give type 3, and 7 or more give
                                            // type 7 (for example 8 media gives 7).
                                            if (datum.getMediaList().size() < 3) {
                                                momentModel.setMomentType(1);
                                            } else if (datum.getMediaList().size() != 3 && datum.getMediaList().size() >= 7) {
                                                if (datum.getMediaList().size() >= 7) {
                                                    momentModel.setMomentType(7);
                                                }
                                            } else {
                                                momentModel.setMomentType(3);
                                            }
                                            momentModel.setDraft(datum.isDraft);
                                            // Favourite state comes from the local favourites
                                            // store, not from the server reply.
                                            momentModel.setFavourite(Utils.setFavouriteItemFromLocal("" + datum.getMomentId(), "moment"));
                                            momentModel.setTitle(datum.name);
                                            momentModel.setMomentDate(datum.getMomentDate());
                                            momentModel.setPublic(datum.isPublic());
                                            momentModel.setMomentId(datum.getMomentId());
                                            momentModel.setUserId(datum.getUserId());
                                            momentModel.setCommentCount(datum.getCommentCount());
                                            momentModel.setLikeCount(datum.getLikeCount());
                                            momentModel.setDescription(datum.getDescription());
                                            // A creator made up only of spaces counts as empty,
                                            // and the first tagged child's name is shown instead.
                                            if (TextUtils.isEmpty(datum.getCreatedBy().replace(" ", ""))) {
                                                momentModel.setCreatedByUser(datum.getMomentChild().get(0).getName());
                                            } else {
                                                momentModel.setCreatedByUser(datum.getCreatedBy());
                                            }
                                            momentModel.setUserImage(datum.getProfilePath());

                                            // Tags and media are copied into fresh lists, so later
                                            // changes to the model's lists do not touch the parsed
                                            // Datum.
                                            stringArrayList.addAll(datum.getTags());
                                            momentModel.setTags(stringArrayList);
                                            multipleMediaArrayList.addAll(datum.getMediaList());
                                            momentModel.setMediaArrayList(multipleMediaArrayList);
                                            momentModelArrayList.add(momentModel);
                                        }
                                    }
                                } else {
                                    itemLoading = true;
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            // A first page that is not a moment list is not kept for the offline list.
                            if (pageIndex == 0) {
                                new DatabaseHelper(activity).deleteAllRowsOFTable(tabValue == 0 ? "all_moment_table" : "my_moment_table");
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Once per reply rather than per row, after all rows are appended.
                    homeMomentAdapter.notifyDataSetChanged();
                    // After a first page the list is scrolled back to the top so a tab switch does
                    // not keep the old scroll offset.
                    if (pageIndex == 0 && momentModelArrayList != null && momentModelArrayList.size() > 0) {
                        momentRv.getLayoutManager().scrollToPosition(0);
                        momentRv.invalidate();
                    }
                    // Shows the RecyclerView when rows exist and the error text when the list is
                    // empty.
                    setErrorMessage();
                }
            }

            // On network failure a first page only ends the progress, leaving the list cleared;
            // itemLoading is not reset here.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (pageIndex == 0) {
                    dismissProgress(true);
                } else {
                    // The loading row of a later page comes off, as it does for an unsuccessful
                    // reply.
                    momentModelArrayList.remove(momentModelArrayList.size() - 1);
                    homeMomentAdapter.notifyItemRemoved(momentModelArrayList.size());
                }
            }
        });
    }

    /**
     * Parses a cached reply with the same rules as the server path and appends rows; callers clear
     * the list first. Unlike setErrorMessage, it only switches to the list when rows exist and
     * never shows the error text itself.
     */
    private void parsingLocalData(String responseData) {
        RfMomentList rfMomentList = APIClient.getGsonAsConvert().fromJson(responseData, RfMomentList.class);
        if (rfMomentList != null && rfMomentList.success) {
            if (rfMomentList.getMomentList() != null && rfMomentList.getMomentList().size() > 0) {
                jUser.setDraftCount(rfMomentList.getDraftCount());
                jUser.save(activity);
                if (rfMomentList.getDraftCount() == 0) {
                    flDraft.setVisibility(View.GONE);
                } else {
                    flDraft.setVisibility(View.VISIBLE);
                    tvDraftCount.setText(rfMomentList.getDraftCount() + " unpublished post");
                }
                itemLoading = false;
                for (Datum datum : rfMomentList.getMomentList()) {
                    if (datum.getMediaList() != null && datum.getMediaList().size() != 0) {
                        ArrayList<MultipleMedia> multipleMediaArrayList = new ArrayList<>();
                        ArrayList<String> stringArrayList = new ArrayList<>();
                        DisplayFavoritesMomentModel momentModel = new DisplayFavoritesMomentModel();
                        if (datum.getMediaList().size() < 3) {
                            momentModel.setMomentType(1);
                        } else if (datum.getMediaList().size() != 3 && datum.getMediaList().size() >= 7) {
                            if (datum.getMediaList().size() >= 7) {
                                momentModel.setMomentType(7);
                            }
                        } else {
                            momentModel.setMomentType(3);
                        }
                        momentModel.setDraft(datum.isDraft);
                        momentModel.setFavourite(Utils.setFavouriteItemFromLocal("" + datum.getMomentId(), "moment"));
                        momentModel.setTitle(datum.name);
                        momentModel.setMomentDate(datum.getMomentDate());
                        momentModel.setPublic(datum.isPublic());
                        momentModel.setMomentId(datum.getMomentId());
                        momentModel.setUserId(datum.getUserId());
                        momentModel.setCommentCount(datum.getCommentCount());
                        momentModel.setLikeCount(datum.getLikeCount());
                        momentModel.setDescription(datum.getDescription());
                        // Here only a null or zero-length creator falls back to the child's name;
                        // a creator of spaces is kept.
                        if (TextUtils.isEmpty(datum.getCreatedBy())) {
                            momentModel.setCreatedByUser(datum.getMomentChild().get(0).getName());
                        } else {
                            momentModel.setCreatedByUser(datum.getCreatedBy());
                        }
                        momentModel.setUserImage(datum.getProfilePath());

                        stringArrayList.addAll(datum.getTags());
                        momentModel.setTags(stringArrayList);
                        multipleMediaArrayList.addAll(datum.getMediaList());
                        momentModel.setMediaArrayList(multipleMediaArrayList);
                        momentModelArrayList.add(momentModel);
                    }
                }
            }
        }

        homeMomentAdapter.notifyDataSetChanged();
        if (pageIndex == 0 && momentModelArrayList != null && momentModelArrayList.size() > 0) {
            momentRv.getLayoutManager().scrollToPosition(0);
            momentRv.invalidate();
            momentRv.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a like for one moment through the base fragment's postApiCall. The endpoint string
     * doubles as the key onFragmentApiSuccess matches on, and the position travels in
     * CommonValueModel so the reply can update the right row.
     */
    private void setMomentLikeUnLike(int momentId, int position) {
        if (Utility.checkInternetConnection(activity)) {
            initilizeActivity();
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.auth = JUser.getInstance(activity).getHeader();
            postRequestModel.resource_id = "" + momentId;
            postRequestModel.files = null;
            postRequestModel.height_weight_recordsArrayList = null;
            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.position = position;
            postApiCall(activity, "v1/moments/likes", postRequestModel, commonValueModel);
        } else {
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    /**
     * Drafts reopen in the post editor with request code 3; published moments open in the viewer
     * with request code 0, which reports back delete, create or like and comment changes.
     */
    @Override
    public void onMomentItemClick(int position) {
        if (Utility.checkInternetConnection(activity)) {
            if (momentModelArrayList != null && momentModelArrayList.size() > 0) {
                if (momentModelArrayList.get(position).isDraft()) {
                    Intent intent = new Intent(activity, PostMomentActivity.class);
                    intent.putExtra("is_for_edit", true);
                    intent.putExtra("moment_id", momentModelArrayList.get(position).getMomentId());
                    startActivityForResult(intent, 3);
                } else {
                    Intent intent = new Intent(activity, MomentViewActivity.class);
                    intent.putExtra("coming_from", "from_moment");
                    // The position is sent as a String; the case 0 handler in onActivityResult
                    // reads it back with Integer.parseInt.
                    intent.putExtra("position", "" + position);
                    intent.putExtra("moment_id", momentModelArrayList.get(position).getMomentId());
                    intent.putExtra("isForView", true);
                    intent.putExtra("isFromHome", true);
                    // The whole display model is passed as JSON so the viewer can show it without
                    // another fetch.
                    intent.putExtra("momentDetailsView", new Gson().toJson(momentModelArrayList.get(position)));
                    startActivityForResult(intent, 0);
                }
            }
        } else {
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    /**
     * Sends a like only for a moment that is not already a favourite, so a second tap does
     * nothing; the position is bounds-checked because the adapter may report -1.
     */
    @Override
    public void onMomentLikeClick(int position) {
        if (Utility.checkInternetConnection(activity)) {
            if (momentModelArrayList != null && momentModelArrayList.size() > 0 && position != -1 && position < momentModelArrayList.size()) {
                if (!momentModelArrayList.get(position).isFavourite()) {
                    setMomentLikeUnLike(momentModelArrayList.get(position).getMomentId(), position);
                }
            }
        } else {
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    /**
     * Opens the comments screen with request code 2, passing the position so the returned result
     * can add one to that row's comment count.
     */
    @Override
    public void onMomentCommentClick(int position) {
        if (Utility.checkInternetConnection(activity)) {
            if (momentModelArrayList != null && momentModelArrayList.size() > 0 && position != -1) {
                Intent commentIntent = new Intent(activity, MomentCommentActivity.class);
                commentIntent.putExtra("resource_id", momentModelArrayList.get(position).getMomentId());
                commentIntent.putExtra("position", position);
                startActivityForResult(commentIntent, 2);
            }
        } else {
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    /**
     * Users with profile status 7 get the sign-up prompt instead of deletion; others get a
     * confirmation dialog when online.
     */
    @Override
    public void onMomentDeleteClick(int position) {
        if (7 == jUser.getProfileStatus()) {
            jSimpleBuilderSignUp.setErrorMessage("You don't have a valid User profile to see this functionality!", "Do you want to SignUp?", "No", "Yes, SignUp");
            adSignup.show();
        } else {
            if (Utility.checkInternetConnection(activity)) {
                if (momentModelArrayList != null && momentModelArrayList.size() > 0) {
                    createDeleteDialog(position);
                }
            } else {
                showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            }
        }
    }

    /**
     * Remembers the row, then asks the base fragment for storage permission with "GALLERY"; the
     * share itself continues in onReadWriteStoragePermissionAllowShare.
     */
    @Override
    public void onMomentShareClick(int position) {
        if (Utility.checkInternetConnection(activity)) {
            shareMomentPos = position;
            checkReadWriteStoragePermissionForShare("GALLERY");
        } else {
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    /**
     * Builds and shows the delete confirmation on the UI thread; it cannot be cancelled by back or
     * an outside tap, so it closes only through its two buttons.
     */
    private void createDeleteDialog(int position) {
        activity.runOnUiThread(() -> {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.dialog_delete_error, null);
            Button btnNo = view.findViewById(R.id.btnNo);
            Button btnYes = view.findViewById(R.id.btnYes);
            // Setting a font style also
            btnNo.setTypeface(Typeface.DEFAULT_BOLD);
            btnYes.setTypeface(Typeface.DEFAULT_BOLD);
            // Create button with background color and border
            btnNo.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 24, 1, Color.parseColor("#95989A")));
            btnYes.setBackground(Utils.makeRoundCorner(Color.parseColor("#FF2C7A"), 24, 1, Color.parseColor("#FF2C7A")));
            /*DIALOG  DELETE ERROR*/
            view.findViewById(R.id.btnNo).setOnClickListener(v -> {
                adCreate.dismiss();
            });
            // Internet and list size are checked again because they may have changed while the
            // dialog was open; the reply arrives in onFragmentApiSuccess under the same endpoint
            // string, carrying the position.
            view.findViewById(R.id.btnYes).setOnClickListener(v -> {
                adCreate.dismiss();
                if (checkInternetConnection(activity)) {
                    if (momentModelArrayList != null && momentModelArrayList.size() > 0) {
                        showProgress(false, true, true);
                        GetRequestModel getRequestModel = new GetRequestModel();
                        getRequestModel.auth = JUser.getInstance(activity).getHeader();
                        getRequestModel.id = "" + momentModelArrayList.get(position).getMomentId();
                        CommonValueModel commonValueModel = new CommonValueModel();
                        commonValueModel.position = position;
                        getApiCall(activity, "v1/moments/delete/{id}", getRequestModel, commonValueModel);
                    }
                } else {
                    showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
            });
            dialogBuilder.setView(view, 30, 0, 30, 0);
            adCreate = dialogBuilder.create();
            adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adCreate.setCancelable(false);
            adCreate.show();
        });
    }

    /**
     * Dispatches on the request codes used when this fragment starts activities: 2 comments, 0 the
     * moment viewer, 3 the post editor and drafts; 66666 is accepted but does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 66666:
                if (resultCode == Activity.RESULT_OK) {

                }
                break;
            // A comment added elsewhere is shown by adding one to the stored count rather than
            // refetching; a missing position extra defaults to row 0.
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        int getPosition = data.getIntExtra("position", 0);
                        if (momentModelArrayList != null && momentModelArrayList.get(getPosition) != null) {
                            momentModelArrayList.get(getPosition).setCommentCount(momentModelArrayList.get(getPosition).getCommentCount() + 1);
                            homeMomentAdapter.notifyDataSetChanged();
                            if (momentModelArrayList != null && momentModelArrayList.size() > 0) {
                                momentRv.getLayoutManager().scrollToPosition(0);
                                homeMomentAdapter.notifyItemRangeChanged(0, momentModelArrayList.size());
                            }
                        }
                    }
                }
                break;
            // The viewer returns "delete" to drop the row, "create" to reload page 0, or otherwise
            // the row's new favourite state, like count and whether a comment was added.
            case 0:
                if (resultCode == Activity.RESULT_OK) {

                    if (data != null) {
                        if (TextUtils.equals("delete", data.getStringExtra("moment_action"))) {
                            int position = Integer.parseInt(data.getStringExtra("position"));
                            momentModelArrayList.remove(position);
                        } else if (TextUtils.equals("create", data.getStringExtra("moment_action"))) {
                            pageIndex = 0;
                            momentModelArrayList.clear();
                            if (homeMomentAdapter != null) {
                                homeMomentAdapter.notifyDataSetChanged();
                            }
                            getDataFromServer(pageIndex);
                        } else {
                            int position = Integer.parseInt(data.getStringExtra("position"));
                            boolean isFavourite = data.getBooleanExtra("isFavourite", false);
                            momentModelArrayList.get(position).setFavourite(isFavourite);
                            // The "viewCount" extra is used as the new like count of the row.
                            int viewCount = data.getIntExtra("viewCount", 0);
                            Utils.PnBLog(TAG, "viewCount " + viewCount);
                            momentModelArrayList.get(position).setLikeCount(viewCount);
                            momentModelArrayList.get(position).setLikeCount(viewCount);
                            boolean isComment = data.getBooleanExtra("moment_comment", false);
                            if (isComment)
                                momentModelArrayList.get(position).setCommentCount(momentModelArrayList.get(position).getCommentCount() + 1);
                        }
                        homeMomentAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Any successful edit or draft action is sent as BR_MOMENT_CREATED, which
            // brMomentCreated answers with a page-0 reload after 200 ms.
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent(NewHomeUiActivity.BR_MOMENT_CREATED);
                    intent.putExtra("moment", data.getStringExtra("moment"));
                    activity.sendBroadcast(intent);
                }
                break;
        }
    }

    /**
     * Receives base-fragment API replies, keyed by the endpoint string sent with the request,
     * along with the CommonValueModel holding the row position.
     */
    @Override
    public void onFragmentApiSuccess(String response, String className, Disposable disposable, CommonValueModel commonValueModel) {
        if ("v1/moments/likes".equals(className)) {
            RfLikeUnlike rfLikeUnlike = APIClient.getGsonAsConvert().fromJson(response, RfLikeUnlike.class);
            if (rfLikeUnlike != null && rfLikeUnlike.isSuccess()) {
                // On a successful like the row gets one more like and is marked favourite, and the
                // reply message decides whether the id is added to or removed from the local
                // favourites store.
                if (momentModelArrayList != null && momentModelArrayList.size() > 0 && momentModelArrayList.get(commonValueModel.position) != null) {
                    momentModelArrayList.get(commonValueModel.position).setLikeCount(momentModelArrayList.get(commonValueModel.position).getLikeCount() + 1);
                    momentModelArrayList.get(commonValueModel.position).setFavourite(true);
                    if (TextUtils.equals(rfLikeUnlike.message, "Added liks")) {
                        Utils.addFavouriteItemIntoLocal("" + momentModelArrayList.get(commonValueModel.position).getMomentId(), "moment");
                    } else if (TextUtils.equals(rfLikeUnlike.message, "Removed like")) {
                        Utils.removeFavouriteItemIntoLocal("" + momentModelArrayList.get(commonValueModel.position).getMomentId(), "moment");
                    }
                }
                homeMomentAdapter.notifyDataSetChanged();
            }
        } else if ("v1/moments/delete/{id}".equals(className)) {
            // Ends the progress shown when the delete was confirmed, before the reply is parsed.
            dismissProgress(false);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    Toast.makeText(activity, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                    momentRv.getLayoutManager().scrollToPosition(0);
                    // The row at the stored position is removed locally; the list is not
                    // refetched.
                    momentModelArrayList.remove(commonValueModel.position);
                    momentRv.invalidate();
                    homeMomentAdapter.notifyDataSetChanged();
                    // After a delete, a background home-data refresh is scheduled for the default
                    // child.
                    callHomeAPIWorkManager();
                }
            } catch (JSONException e) {
                showLog("JSONException", "JSONException");
            }
        }
    }

    @Override
    public void onReadContactPermissionDeny() {

    }

    @Override
    public void onReadContactPermissionAllow() {

    }

    @Override
    public void onLocationPermissionDeny() {

    }

    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onReadWriteStoragePermissionDeny(String from) {

    }

    @Override
    public void onReadWriteStoragePermissionAllow(String from) {

    }

    @Override
    public void onCallPermissionDeny() {

    }

    @Override
    public void onCallPermissionAllow() {

    }

    @Override
    public void onShareImageUri(Uri uri) {

    }

    @Override
    public void onFragmentApiFailure(String response, String className, Disposable disposable) {

    }

    /**
     * Permission granted for sharing: continues with the row saved in shareMomentPos.
     */
    @Override
    public void onReadWriteStoragePermissionAllowShare(String from) {
        shareMomentItemAfterPermission();
    }

    /**
     * If a rationale should be shown for storage or camera, an explanation dialog offers to ask
     * again; otherwise, which also covers a request the user blocked for good, only a Toast points
     * to Settings.
     */
    @Override
    public void onReadWriteStoragePermissionDenyShare(String from) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            showAlertDialogDeny(getString(R.string.str_read_contact_permission_text), "GALLERY");
        } else {
            Toast.makeText(activity, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the two tab containers register this listener, so every click is a tab change.
     */
    @Override
    public void onClick(View view) {
        changeBtn(view);
    }

    /**
     * Registers brMomentCreated with the activity each time the fragment becomes visible; onPause
     * undoes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            initilizeActivity();
            if (brMomentCreated != null) {
                // onResume registers the receiver again each time and onPause unregisters it; an
                // IllegalArgumentException from the registration is logged and ignored.
                activity.registerReceiver(brMomentCreated, new IntentFilter(NewHomeUiActivity.BR_MOMENT_CREATED));
            }
        } catch (IllegalArgumentException e) {
            showLog("IllegalArgumentException", e.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume, so the reload broadcast is only handled while the
        // fragment is resumed.
        activity.unregisterReceiver(brMomentCreated);
    }

    /**
     * Undoes both registrations made while building the view, so neither the local receiver nor
     * the static subject keeps calling into the released views.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(brRefreshHomeAPI);
        momentInsideSubscription.unsubscribe();
        super.onDestroyView();
    }

    /**
     * Shares the remembered row by downloading the first media item's file: a video's thumbnail
     * path or else the image path. Both serve as the S3 object key and the local file name.
     */
    public void shareMomentItemAfterPermission() {
        if (shareMomentPos < 0) {
            return;
        }
        if (Utility.checkInternetConnection(activity)) {
            DisplayFavoritesMomentModel shareModel = momentModelArrayList.get(shareMomentPos);
            String sharePicKey = shareModel.getMediaArrayList().get(0).isVideo() ? shareModel.getMediaArrayList().get(0).getThumbnailPath() : shareModel.getMediaArrayList().get(0).path;
            setFileToDownload(sharePicKey, shareModel);
        } else {
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    private void setFileToDownload(String key, DisplayFavoritesMomentModel shareModel) {
        // The download target is a file named after the key, placed inside the directory that
        // Utils.makeNewDirectory returns.
        File createFile = new File(Utils.makeNewDirectory("/PinknBlu/Moments") + "/" + key);
        showProgress(true, false, false);
        // A TransferUtility built with the app's S3 client; download runs asynchronously and
        // reports through the listener below.
        TransferUtility transferUtility =
                TransferUtility.builder()
                        .context(activity)
                        .s3Client(Utils.getAmazonS3Client())
                        .build();
        TransferObserver observer = transferUtility.download(
                Utils.getBucketName(),
                key,
                createFile);
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // States are compared by name; only COMPLETED ends the progress and opens the
                // share dialog, so FAILED leaves the progress on screen.
                if (TextUtils.equals(TransferState.COMPLETED.name(), state.toString())) {
                    dismissProgress(true);
                    String randomUrl = "https://moments-share.example/m/" + shareModel.getMomentId();
                    String shareMsg = "Please Check on link to view moments details\n" + randomUrl;
                    ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                    // Users with profile status 7 always get a title prefixed with the child's
                    // name and relationship.
                    if (7 == jUser.getProfileStatus()) {
                        shareDialogFragment.show(getChildFragmentManager(), null, key,
                                JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s " +
                                        App.getDefaultChild().getRelationshipType() + " has shared \n" + shareModel.getTitle(), shareMsg, shareModel.getDescription()), ShareType.MOMENT, "");

                    } else {
                        // The condition holds only when first and last name are both null, because
                        // TextUtils.isEmpty is true for null; then the child-prefixed title is
                        // used, otherwise the plain moment title.
                        if (jUser.firstName == null && jUser.lastName == null && TextUtils.isEmpty(jUser.firstName) && TextUtils.isEmpty(jUser.lastName)) {
                            shareDialogFragment.show(getChildFragmentManager(), null, key,
                                    JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s " +
                                            App.getDefaultChild().getRelationshipType() + " has shared \n" + shareModel.getTitle(), shareMsg, shareModel.getDescription()), ShareType.MOMENT, "");
                        } else {
                            shareDialogFragment.show(getChildFragmentManager(), null, key,
                                    JUtils.getMomentSharingTemplate2(shareModel.getTitle(), shareMsg, shareModel.getDescription()), ShareType.MOMENT, "");
                        }
                    }
                } else if (TextUtils.equals(TransferState.FAILED.name(), state.toString())) {

                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            // Errors close the progress through the home activity's static accessor, and only when
            // that activity exists.
            @Override
            public void onError(int id, Exception ex) {
                if (NewHomeUiActivity.getNewHomeActivity() != null) {
                    NewHomeUiActivity.getNewHomeActivity().dismissProgress(false);
                }
            }

        });
    }

    /**
     * Shows the list when it has rows and the error text when it is empty; a list holding only the
     * null placeholder still counts as non-empty.
     */
    private void setErrorMessage() {
        if (momentModelArrayList.size() > 0) {
            momentRv.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        } else {
            momentRv.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After one second, enqueues a one-off WorkManagerGetHomeData job with the default child's id
     * as integer input "childId"; a missing id skips it, and a non-numeric id makes
     * Integer.parseInt throw.
     */
    private void callHomeAPIWorkManager() {
        if (App.getDefaultChild().childId != null) {
            int id = Integer.parseInt(App.getDefaultChild().childId);
            new Handler().postDelayed((new Runnable() {
                @Override
                public void run() {
                    Data data = new Data.Builder().putInt("childId", id).build();
                    OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(WorkManagerGetHomeData.class).setInputData(data).build();
                    if (WorkManager.getInstance() != null) {
                        WorkManager.getInstance().enqueue(myWorkRequest);
                    }
                }
            }), 1000);
        }
    }

    /**
     * Sign-up prompt builder and its dialog, created once by createSignUpDialog and shown from
     * onMomentDeleteClick with the error texts set first.
     */
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private AlertDialog adSignup;

    /**
     * Builds the non-cancellable sign-up dialog. "No" and close only dismiss it, while "Yes" also
     * opens the sign-up screen with is_from_signup set.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(getActivity(), view -> {
            switch (view.getId()) {
                case R.id.btnNo:
                    adSignup.dismiss();
                    break;
                case R.id.btnYes:
                    adSignup.dismiss();
                    Intent intent2 = new Intent(activity, LoginSignUpActivity.class);
                    intent2.putExtra("is_from_child", false);
                    intent2.putExtra("is_from_signup", true);
                    startActivity(intent2);
                    break;
                case R.id.llClose:
                    adSignup.dismiss();
                    break;
            }
        });
        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
