/*
 * Shows a child's diaper dashboard, built from one combined server request. On creation it works
 * out today's date, the current Monday-to-Sunday week and the current month range, and sends all
 * of them in that request. The JSON reply becomes a list of DiaperDashboardModel rows, which the
 * single DiaperDashboardAdapter renders: type 1 holds the weekly graph and monthly calendar, 2 the
 * banners, 3 the videos and 4 the blogs split into two card lists. The graph arrows, the month
 * picker and the calendar arrows change the shared date-range fields and then send the same
 * request again. Each reload therefore carries the whole current week and month state. Tapping a
 * graph point or a calendar day opens a bottom sheet listing the diapers used, while video, blog
 * and banner taps launch other screens.
 */
package com.teltero.pinknblue.activity.DiaperTracker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customwidget.DateWheel.DatePickerPopWinNew;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.DiaperTracker.adapters.CalenderAdapter;
import com.teltero.pinknblue.activity.DiaperTracker.adapters.DiaperBannerAdapter;
import com.teltero.pinknblue.activity.DiaperTracker.adapters.DiaperDashboardAdapter;
import com.teltero.pinknblue.activity.DiaperTracker.adapters.DiaperDetailsAdapter;
import com.teltero.pinknblue.activity.DiaperTracker.adapters.DiaperVideoAdapter;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBannerModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBlogDoubleCard1Model;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBlogDoubleCard2Model;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperDashboardModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperUsedListModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperVideoModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.MonthlyCalenderDataModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.WeeklyGraphicDataModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.WeeklyModel;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.diaperDashBoardModel.DiaperDashboardModelServer;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements one listener interface per clickable part of the dashboard, so each adapter calls
 * straight back into this fragment. The fragment, not the adapters, owns the row list and decides
 * when to reload from the server.
 */
public class DiaperDashboardFragment extends BaseFragment implements FragmentBaseListener,
    DiaperVideoAdapter.OnVideoItemClickListener,
    DiaperDashboardAdapter.OnBlogDoubleCardClickListener,
    DiaperBannerAdapter.OnBannerItemClickListener,
    DiaperDashboardAdapter.OnGraphCardClickListener, CalenderAdapter.OnCalenderItemClickListener{

    /**
     * Hidden and replaced by tvError when the dashboard request fails.
     */
    RecyclerView rvDiaper;
    TextView tvError;
    private DiaperDashboardAdapter diaperDashboardAdapter;
    private Activity activity;
    private String TAG = "dDiaperDashboardFragment";
    /**
     * Backing list shared with diaperDashboardAdapter, which is given this exact instance. It is
     * cleared and refilled in place on every successful reply, so it must never be reassigned or
     * the adapter would keep showing the old list.
     */
    private ArrayList<DiaperDashboardModel> diaperDashboardModelArrayList = new ArrayList<>();
    /**
     * year, month and day first hold today's date with a zero-based month. getCurrentDate then
     * overwrites month with the one-based value and year with the current year, and that year
     * later sets the picker's maxYear.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Date the month picker opens on, in yyyy-MM-dd form or the unpadded year-month-day form
     * produced by a picker confirm.
     */
    private String formattedDate;
    /**
     * Picker year bounds: minYear is the year part of the child's DOB, and maxYear is the current
     * year plus one.
     */
    private int minYear;
    private int maxYear;
    /**
     * Child's DOB as stored, split on "/" as day/month/year.
     */
    private String childDOB;
    /**
     * Month and year the picker last showed or confirmed. The month is compared as two digits with
     * the DOB month.
     */
    private String tempMonth;
    private String tempYear;
    /**
     * Bounds of the week shown in the graph. The arrow handlers parse and format them with the
     * yyyy-MM-dd pattern and shift both by seven days together.
     */
    private String currentWeekSunday;
    private String currentWeekMonday;
    /**
     * Built once in initView and sent as the request's date; nothing in this file changes it
     * afterwards.
     */
    private String currentDate;
    /**
     * Set on the first call of onMonthlyDataChangeClickedListener. After that, the year and month
     * passed into that method are ignored, and only picker confirms update tempMonth, tempYear and
     * formattedDate.
     */
    private boolean isFirstTime;
    private GregorianCalendar gc;
    /**
     * Month range for the calendar, as unpadded "year-month-1" and the value from
     * Utils.getLastDayOfMonth. Both are sent as monthFrom and monthTo.
     */
    private String startDayOfMonth = "";
    private String lastDayOfMonth = "";
    private JUser jUser;
    /**
     * Week/month display choice copied into each new type 1 row, so a reload keeps the view the
     * user picked; 2 is treated as monthly by the toggle handler.
     */
    private int weekMonthlyType = 1;
    /**
     * Month and year the user moved the calendar to. They are copied into the monthly model only
     * while isCalenderUpdate is true.
     */
    private int calenderMonth;
    private int calenderYear;
    /**
     * Becomes true after the first picker confirm or calendar arrow tap and is never set back to
     * false in this class.
     */
    private boolean isCalenderUpdate = false;
    /**
     * Filled from the video player's result in onActivityResult.
     */
    ArrayList<Integer> dataPosition;
    ArrayList<Integer> viewPosition;



    /**
     * The order matters here: activity and jUser must be set before initView, because initView can
     * already start the server request that reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_diaper_dashboard, container, false);

        activity = getActivity();
        jUser = JUser.getInstance(activity);
        setOnFragmentListener(this);
        initView(view);
        // The analytics tag is logged only when online; the view is still built and returned when
        // offline.
        if(Utility.checkInternetConnection(activity)){
            GoogleTagManager.logTag("DIAPER_DASHBOARD_SCREEN_VIEW", null);
        }
        return view;
    }

    /**
     * Wires the RecyclerView to the shared list, sets up every date field the request needs, and
     * only then sends the first request. Moving the request earlier would send empty week or month
     * bounds.
     */
    private void initView(View view) {
        rvDiaper = (RecyclerView) view.findViewById(R.id.rvDiaper);
        tvError = (TextView) view.findViewById(R.id.tvError);
        diaperDashboardAdapter = new DiaperDashboardAdapter(getActivity(), diaperDashboardModelArrayList, this);
        LinearLayoutManager mainLayoutManager = new LinearLayoutManager(getActivity());
        rvDiaper.setLayoutManager(mainLayoutManager);
        rvDiaper.setAdapter(diaperDashboardAdapter);
        rvDiaper.setHasFixedSize(true);

        // Calendar.MONTH is zero-based here; afterDateSelection adds one when it builds the date
        // string.
        gc = new GregorianCalendar();
        this.year = gc.get(Calendar.YEAR);
        this.month = gc.get(Calendar.MONTH);
        this.day = gc.get(Calendar.DATE);
        afterDateSelection(year, month, day);

        // The week bounds come from Utils and are later parsed as yyyy-MM-dd by the arrow
        // handlers, so they must stay in that form.
        currentWeekSunday = Utils.getCurrentSundayOfWeek();
        currentWeekMonday = Utils.getCurrentMondayOfWeek();

        // Runs after afterDateSelection has already used the zero-based month, because it
        // overwrites the month and year fields with one-based values.
        getCurrentDate();

        // Offline, the list stays empty and only a snackbar is shown; nothing retries the request
        // automatically.
        if (checkInternetConnection(activity)) {
            getDiaperDashBoardListFromServer();
        } else {
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }

    }

    /**
     * Joins the parts with the hyphen string resource, without zero padding. For example, month
     * index 2 and day 5 give year, 3 and 5 joined by hyphens.
     */
    private void afterDateSelection(int year, int month, int day) {
        currentDate = year + getResources().getString(R.string.hyphen) + (month + 1)  //0 based index
            + getResources().getString(R.string.hyphen)+ day;
    }

    /**
     * Every reload goes through here, so the request always holds the current values of the shared
     * date fields. Callers change those fields first and then call this method.
     */
    private void getDiaperDashBoardListFromServer() {
        showProgress(true, false, false);
        GetRequestModel getRequestModel = new GetRequestModel();
        if(jUser != null && jUser.getUserId() != null && !TextUtils.isEmpty(jUser.getUserId())) {
            int userId = Integer.parseInt(jUser.getUserId());
        }
        // With no default child, or no id on it, the request is sent for child id 0. A non-numeric
        // id makes Integer.parseInt throw.
        int childId = (App.getDefaultChild() != null  && App.getDefaultChild().getChildId() != null) ?
            Integer.parseInt(App.getDefaultChild().getChildId()) : 0;
        getRequestModel.child_id = childId;
        getRequestModel.date = currentDate;
        getRequestModel.weekFrom = currentWeekMonday;
        getRequestModel.weekTo = currentWeekSunday;
        getRequestModel.monthFrom = startDayOfMonth;
        getRequestModel.monthTo = lastDayOfMonth;

        // The template string is matched again in onFragmentApiSuccess and onFragmentApiFailure,
        // where a hash constant is checked before equals. Changing it here means changing both
        // comparisons and that constant, or replies fall through to the ignored -1 branch.
        getApiCall(activity, "v1/children/{child_id}/diaper-tracker/details/date/{date}/month/{monthFrom}/{monthTo}/week/{weekFrom}/{weekTo}", getRequestModel, null);
    }

    /**
     * Hides the progress indicator, then picks a branch by URL. The code checks the hash first and
     * equals second, and any other URL is ignored.
     */
    @Override
    public void onFragmentApiSuccess(String response, String url, Disposable disposable, CommonValueModel commonValueModel) {
        Utils.PnBLog(TAG," getDiaperList "+response);

        dismissProgress(true);
        int sWitch =  -1;
        if(url.hashCode() != -1730588864) {
            sWitch = -1;
        } else {
            if(url.equals("v1/children/{child_id}/diaper-tracker/details/date/{date}/month/{monthFrom}/{monthTo}/week/{weekFrom}/{weekTo}")) {sWitch =  0;}
        }

        switch (sWitch) {
            case 0 : {
                // Cleared before parsing so a reload replaces the rows rather than adding a second
                // copy of each section.
                diaperDashboardModelArrayList.clear();
                parseDashboardData(response);
                break;
            }
        }
    }

    /**
     * Rebuilds the rows in a fixed order: graph/calendar, then banners, then videos, then blogs.
     * Each section is added only when its server data is present and non-empty. When the reply
     * parses but is not successful or has no data, only the server message is shown as a toast.
     */
    private void parseDashboardData(String body) {
        if(body != null) {
            DiaperDashboardModelServer diaperDashboardModelServer = APIClient.getGsonAsConvert().fromJson(body,
                DiaperDashboardModelServer.class);
            if(diaperDashboardModelServer != null && diaperDashboardModelServer.isSuccess() && diaperDashboardModelServer.getData() != null) {

                // Both the weekly and the monthly objects must be present, or the type 1 row is
                // dropped entirely, including whichever part did arrive.
                if(diaperDashboardModelServer.getData().getWeeklyUsageData() != null
                    && diaperDashboardModelServer.getData().getMonthlyUsageData() != null) {

                    DiaperDashboardModel diaperDashboardModel = new DiaperDashboardModel();
                    diaperDashboardModel.setType(1);
                    // Carries the user's current week/month choice into the fresh row so the
                    // reload does not reset the toggle.
                    diaperDashboardModel.setToggleType(weekMonthlyType);

                    if(diaperDashboardModelServer.getData().getWeeklyUsageData() != null
                        && diaperDashboardModelServer.getData().getWeeklyUsageData().getUsageDiaperData() != null && diaperDashboardModelServer.getData().getWeeklyUsageData().getUsageDiaperData().size() > 0) {

                        // The graph always receives a list with a single WeeklyModel describing
                        // the displayed week.
                        ArrayList<WeeklyModel> weeklyModelArrayList = new ArrayList<>();
                        WeeklyModel weeklyModel = new WeeklyModel();
                        /** All the below result set to weeklyModal and updated. **/
                        weeklyModel.setNoOfDiaperUsed(diaperDashboardModelServer.getData().getWeeklyUsageData().getTotalDiaperUsage()+"");
                        weeklyModel.setWeeklyExpenditure(diaperDashboardModelServer.getData().getWeeklyUsageData().getTotalDiaperExpenditure());
                        weeklyModel.setWeekStartingMonday(currentWeekMonday);
                        weeklyModel.setWeekEndingSunday(currentWeekSunday);

                        ArrayList<WeeklyGraphicDataModel> graphDataModelArraylist = new ArrayList<>();
                        for (int i = 0; i < diaperDashboardModelServer.getData().getWeeklyUsageData().getUsageDiaperData().size(); i++) {

                            WeeklyGraphicDataModel weeklyGraphicDataModel = new WeeklyGraphicDataModel();

                            // x is the entry's position in the server's day array and y is the
                            // number of diapers used that day. For example, the third entry with
                            // four diapers plots at x 2 and y 4.
                            weeklyGraphicDataModel.setXAxisValue(i);
                            // When a day's used list is null, that point gets neither a date nor a
                            // y value from this loop.
                            if(diaperDashboardModelServer.getData().getWeeklyUsageData().getUsageDiaperData().get(i).getUsedDiaperList() != null) {
                                if(diaperDashboardModelServer.getData().getWeeklyUsageData().getUsageDiaperData().get(i).getUsedDiaperList().size() > 0 ) {
                                    weeklyGraphicDataModel.setYAxisValue(diaperDashboardModelServer.getData().getWeeklyUsageData().getUsageDiaperData().get(i).getUsedDiaperList().size());
                                    ArrayList<DiaperUsedListModel> diaperUsedListModelArrayList = new ArrayList<>();
                                    for (DiaperDashboardModelServer.UsedDiaperList usedDiaperList : diaperDashboardModelServer.getData().getWeeklyUsageData().getUsageDiaperData().get(i).getUsedDiaperList()) {
                                        /** All the below result set to diaperUsedListModal and updated. **/
                                        DiaperUsedListModel diaperUsedListModel = new DiaperUsedListModel();
                                        diaperUsedListModel.setBrandId(usedDiaperList.getBrandId());
                                        diaperUsedListModel.setBrandName(usedDiaperList.getBrandName());
                                        diaperUsedListModel.setPrice(usedDiaperList.getPrice());
                                        diaperUsedListModel.setSizeId(usedDiaperList.getSizeId());
                                        diaperUsedListModel.setSizeName(usedDiaperList.getSizeName());
                                        diaperUsedListModel.setUsageTime(usedDiaperList.getUsageTime());
                                        diaperUsedListModel.setDiaperType(usedDiaperList.getDiaperType());
                                        diaperUsedListModel.setUsageDate(diaperDashboardModelServer.getData().getWeeklyUsageData().getUsageDiaperData().get(i).getUsageDate());
                                        diaperUsedListModel.setUserId(usedDiaperList.getUserId());
                                        diaperUsedListModel.setImage(usedDiaperList.getImage());
                                        diaperUsedListModelArrayList.add(diaperUsedListModel);
                                    }
                                    weeklyGraphicDataModel.setDate(diaperDashboardModelServer.getData().getWeeklyUsageData().getUsageDiaperData().get(i).getUsageDate());
                                    weeklyGraphicDataModel.setDiaperUsedListArrayList(diaperUsedListModelArrayList);
                                } else {
                                    weeklyGraphicDataModel.setDate(diaperDashboardModelServer.getData().getWeeklyUsageData().getUsageDiaperData().get(i).getUsageDate());
                                    weeklyGraphicDataModel.setYAxisValue(0);
                                }
                            }

                            // Assigned inside the loop, so the tip of the day is set only when the
                            // weekly day array is non-empty.
                            diaperDashboardModel.setTipOfTheDay(diaperDashboardModelServer.getData().getTipOfTheDay());
                            graphDataModelArraylist.add(weeklyGraphicDataModel);
                        }
                        // The weekly list is attached to the row only when at least one graph
                        // point was built.
                        if(graphDataModelArraylist.size() > 0) {
                            weeklyModel.setGraphDataModelArraylist(graphDataModelArraylist);
                            weeklyModelArrayList.add(weeklyModel);
                            diaperDashboardModel.setWeeklyModelArrayList(weeklyModelArrayList);
                        }
                    }

                    if(diaperDashboardModelServer.getData().getMonthlyUsageData() != null
                        && diaperDashboardModelServer.getData().getMonthlyUsageData().getUsageMonthlyData() != null
                        && diaperDashboardModelServer.getData().getMonthlyUsageData().getUsageMonthlyData().size() > 0) {
                        ArrayList<MonthlyCalenderDataModel> monthlyCalenderDataModels = new ArrayList<>();
                        MonthlyCalenderDataModel monthlyCalenderDataModel = new MonthlyCalenderDataModel();
                        // Longevity hours always starts as an empty string here.
                        monthlyCalenderDataModel.setLongevityHours("");
                        monthlyCalenderDataModel.setNoOfDiaperUsed(diaperDashboardModelServer.getData().getMonthlyUsageData().getTotalDiaperUsage()+"");
                        monthlyCalenderDataModel.setMonthlyExpenditure(diaperDashboardModelServer.getData().getMonthlyUsageData().getTotalDiaperExpenditure()+"");
                        // After the user has moved the calendar, the chosen month and year travel
                        // with the model so the calendar redraws that month, not the default one.
                        if (isCalenderUpdate) {
                            monthlyCalenderDataModel.setCalenderUpdate(true);
                            monthlyCalenderDataModel.setMonth(calenderMonth);
                            monthlyCalenderDataModel.setYear(calenderYear);
                        } else {
                            monthlyCalenderDataModel.setCalenderUpdate(false);
                        }
                        // Keyed by each entry's usage date. Days with an empty list get no key,
                        // and if two entries share a date, the later one replaces the earlier.
                        HashMap<String, ArrayList<DiaperUsedListModel>> monthlyDaiperUsedHashMap = new HashMap<>();
                        for (int i = 0; i < diaperDashboardModelServer.getData().getMonthlyUsageData().getUsageMonthlyData().size(); i++) {
                            if(diaperDashboardModelServer.getData().getMonthlyUsageData().getUsageMonthlyData().get(i).getMonthlyDiaperUsedList().size() > 0) {
                                ArrayList<DiaperUsedListModel> diaperUsedListModelArrayList = new ArrayList<>();
                                for (DiaperDashboardModelServer.UsedDiaperList usedDiaperList : diaperDashboardModelServer.getData().getMonthlyUsageData().getUsageMonthlyData().get(i).getMonthlyDiaperUsedList()) {
                                                                /** All the below result set to diaperUsedListModal and updated. **/
                                    DiaperUsedListModel diaperUsedListModel = new DiaperUsedListModel();
                                    diaperUsedListModel.setBrandId(usedDiaperList.getBrandId());
                                    diaperUsedListModel.setBrandName(usedDiaperList.getBrandName());
                                    diaperUsedListModel.setPrice(usedDiaperList.getPrice());
                                    diaperUsedListModel.setSizeId(usedDiaperList.getSizeId());
                                    diaperUsedListModel.setSizeName(usedDiaperList.getSizeName());
                                    diaperUsedListModel.setUsageTime(usedDiaperList.getUsageTime());
                                    diaperUsedListModel.setDiaperType(usedDiaperList.getDiaperType());
                                    diaperUsedListModel.setUsageDate(diaperDashboardModelServer.getData().getMonthlyUsageData().getUsageMonthlyData().get(i).getUsageDate());
                                    diaperUsedListModel.setUserId(usedDiaperList.getUserId());
                                    diaperUsedListModel.setImage(usedDiaperList.getImage());
                                    diaperUsedListModelArrayList.add(diaperUsedListModel);
                                }
                                monthlyDaiperUsedHashMap.put(diaperDashboardModelServer.getData().getMonthlyUsageData().getUsageMonthlyData().get(i).getUsageDate(), diaperUsedListModelArrayList);
                            }
                        }
                        monthlyCalenderDataModel.setMonthlyDaiperUsedHashMap(monthlyDaiperUsedHashMap);
                        monthlyCalenderDataModels.add(monthlyCalenderDataModel);
                        diaperDashboardModel.setMonthlyCalenderArrayList(monthlyCalenderDataModels);
                    }
                    // Scrolls back to the top of the list on every rebuild, before the new rows
                    // are shown.
                    rvDiaper.getLayoutManager().scrollToPosition(0);
                    // Added first, so when present this row is always at index 0, which
                    // onDiaperToggleClick relies on.
                    diaperDashboardModelArrayList.add(diaperDashboardModel);
                }

                if(diaperDashboardModelServer.getData().getBanners() != null
                    && diaperDashboardModelServer.getData().getBanners().size() > 0) {

                    // One type 2 row holds all banners. The banner's path goes into url and its
                    // url into urlWeb.
                    ArrayList<DiaperBannerModel> diaperBannerModelArrayList = new ArrayList<>();
                    DiaperDashboardModel diaperDashboardModel = new DiaperDashboardModel();
                    for (DiaperDashboardModelServer.Data.Banner banner : diaperDashboardModelServer.getData().getBanners()) {
                        DiaperBannerModel diaperBannerModel = new DiaperBannerModel();
                        diaperDashboardModel.setType(2);
                        diaperBannerModel.setId(banner.getId());
                        diaperBannerModel.setUrl(banner.getPath());
                        diaperBannerModel.setUrlWeb(banner.getUrl());
                        diaperBannerModelArrayList.add(diaperBannerModel);
                        diaperDashboardModel.setDiaperBannerModelArrayList(diaperBannerModelArrayList);
                    }
                    diaperDashboardModelArrayList.add(diaperDashboardModel);
                }

                // One type 3 row holds every video. The favourite flag comes from the local store
                // lookup by id with the "video" kind, not from the server.
                if(diaperDashboardModelServer.getData().getVideo() != null
                    && diaperDashboardModelServer.getData().getVideo().size() > 0) {

                    DiaperDashboardModel diaperDashboardModel = new DiaperDashboardModel();
                    ArrayList<DiaperVideoModel> diaperVideoModelArrayList = new ArrayList<>();
                    for (DiaperDashboardModelServer.Data.Video videoRes : diaperDashboardModelServer.getData().getVideo()) {
                        /** All the below result set to DiaperVideoModel and update it to diaperDashboardModel. **/
                        DiaperVideoModel diaperVideoModel = new DiaperVideoModel();
                        diaperDashboardModel.setType(3);
                        diaperVideoModel.setDuration(videoRes.getDuration());
                        diaperVideoModel.setTitle(videoRes.getName());
                        diaperVideoModel.setWebsiteUrl(videoRes.getWebsiteUrl());

                        diaperVideoModel.setFavourite(Utils.setFavouriteItemFromLocal(videoRes.getId()+"", "video"));

                        diaperVideoModel.setId(videoRes.getId());
                        diaperVideoModelArrayList.add(diaperVideoModel);
                        diaperDashboardModel.setDiaperVideoModelArrayList(diaperVideoModelArrayList);
                    }
                    diaperDashboardModelArrayList.add(diaperDashboardModel);
                }

                // Blogs are divided into two lists for the double-card row. With six blogs,
                // divider is 3: indices 0 to 2 go to card 1 and indices 3 to 5 go to card 2.
                if(diaperDashboardModelServer.getData().getBlog() != null
                    && diaperDashboardModelServer.getData().getBlog().size() > 0) {

                    DiaperDashboardModel diaperDashboardModel = new DiaperDashboardModel();
                    diaperDashboardModel.setType(4);
                    ArrayList<DiaperBlogDoubleCard1Model> diaperBlogDoubleCard1ModelArrayList = new ArrayList<>();
                    ArrayList<DiaperBlogDoubleCard2Model> diaperBlogDoubleCard2ModelArrayList = new ArrayList<>();
                    // With a single blog neither list is filled, yet the type 4 row is still added
                    // with both lists empty.
                    if(diaperDashboardModelServer.getData().getBlog().size() > 1) {
                        int blogOriginalSize = diaperDashboardModelServer.getData().getBlog().size();
                        int divider = blogOriginalSize / 2;
                        if (blogOriginalSize % 2 == 0) {
                            for (int i = 0; i < diaperDashboardModelServer.getData().getBlog().size(); i++) {
                                if(i <= (divider - 1)) {
                                    DiaperBlogDoubleCard1Model diaperBlogDoubleCard1Model = new DiaperBlogDoubleCard1Model();
                                    /** All the below result set to DiaperBlogDoubleCard1Model and add it to diaperBlogDoubleCard1ModelArrayList.**/
                                    diaperBlogDoubleCard1Model.setBlogId(diaperDashboardModelServer.getData().getBlog().get(i).getId());
                                    diaperBlogDoubleCard1Model.setBlogTitle(diaperDashboardModelServer.getData().getBlog().get(i).getName());
                                    diaperBlogDoubleCard1Model.setBlogUrl(diaperDashboardModelServer.getData().getBlog().get(i).getUrl());
                                    diaperBlogDoubleCard1Model.setImageUrl(diaperDashboardModelServer.getData().getBlog().get(i).getImage());
                                    diaperBlogDoubleCard1ModelArrayList.add(diaperBlogDoubleCard1Model);
                                } else {
                                    DiaperBlogDoubleCard2Model diaperBlogDoubleCard2Model = new DiaperBlogDoubleCard2Model();
                                    /** All the below result set to DiaperBlogDoubleCard2Model and add it to diaperBlogDoubleCard2ModelArrayList.**/
                                    diaperBlogDoubleCard2Model.setBlogId(diaperDashboardModelServer.getData().getBlog().get(i).getId());
                                    diaperBlogDoubleCard2Model.setBlogTitle(diaperDashboardModelServer.getData().getBlog().get(i).getName());
                                    diaperBlogDoubleCard2Model.setBlogUrl(diaperDashboardModelServer.getData().getBlog().get(i).getUrl());
                                    diaperBlogDoubleCard2Model.setImageUrl(diaperDashboardModelServer.getData().getBlog().get(i).getImage());
                                    diaperBlogDoubleCard2ModelArrayList.add(diaperBlogDoubleCard2Model);
                                }
                            }
                            diaperDashboardModel.setBlogDoubleCard1ModelArrayList(diaperBlogDoubleCard1ModelArrayList);
                            diaperDashboardModel.setBlogDoubleCard2ModelArrayList(diaperBlogDoubleCard2ModelArrayList);
                        } else { /** Odd items from api **/
                            for (int i = 0; i < diaperDashboardModelServer.getData().getBlog().size(); i++) {
                                if(i <= divider ) {
                                    DiaperBlogDoubleCard1Model diaperBlogDoubleCard1Model = new DiaperBlogDoubleCard1Model();
                                    /** All the below result set to DiaperBlogDoubleCard1Model and add it to diaperBlogDoubleCard1ModelArrayList.**/
                                    diaperBlogDoubleCard1Model.setBlogId(diaperDashboardModelServer.getData().getBlog().get(i).getId());
                                    diaperBlogDoubleCard1Model.setBlogTitle(diaperDashboardModelServer.getData().getBlog().get(i).getName());
                                    diaperBlogDoubleCard1Model.setBlogUrl(diaperDashboardModelServer.getData().getBlog().get(i).getUrl());
                                    diaperBlogDoubleCard1Model.setImageUrl(diaperDashboardModelServer.getData().getBlog().get(i).getImage());
                                    diaperBlogDoubleCard1ModelArrayList.add(diaperBlogDoubleCard1Model);
                                } else {
                                    DiaperBlogDoubleCard2Model diaperBlogDoubleCard2Model = new DiaperBlogDoubleCard2Model();
                                    /** All the below result set to DiaperBlogDoubleCard2Model and add it to diaperBlogDoubleCard2ModelArrayList.**/
                                    diaperBlogDoubleCard2Model.setBlogId(diaperDashboardModelServer.getData().getBlog().get(i).getId());
                                    diaperBlogDoubleCard2Model.setBlogTitle(diaperDashboardModelServer.getData().getBlog().get(i).getName());
                                    diaperBlogDoubleCard2Model.setBlogUrl(diaperDashboardModelServer.getData().getBlog().get(i).getUrl());
                                    diaperBlogDoubleCard2Model.setImageUrl(diaperDashboardModelServer.getData().getBlog().get(i).getImage());
                                    diaperBlogDoubleCard2ModelArrayList.add(diaperBlogDoubleCard2Model);
                                }
                            }
                            diaperDashboardModel.setBlogDoubleCard1ModelArrayList(diaperBlogDoubleCard1ModelArrayList);
                            diaperDashboardModel.setBlogDoubleCard2ModelArrayList(diaperBlogDoubleCard2ModelArrayList);

                        }
                    }
                    diaperDashboardModelArrayList.add(diaperDashboardModel);
                }

                // A single notify after all sections are added redraws the whole dashboard at
                // once.
                diaperDashboardAdapter.notifyDataSetChanged();

            } else if(diaperDashboardModelServer != null) {
                Toast.makeText(getActivity(), diaperDashboardModelServer.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only a failure of the dashboard request swaps the list for the error text; failures for
     * other URLs are ignored.
     */
    @Override
    public void onFragmentApiFailure(String response, String url, Disposable disposable) {
        dismissProgress(true);
        int sWitch = -1;
        if(url.hashCode() != -1730588864) {
            sWitch = -1;
        } else {
            if(url.equals("v1/children/{child_id}/diaper-tracker/details/date/{date}/month/{monthFrom}/{monthTo}/week/{weekFrom}/{weekTo}")) {sWitch = 0;}
        }
        switch (sWitch) {
            case 0 : {
                rvDiaper.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Refills activity when it is null, since the bottom-sheet builders need a non-null context.
     */
    private void initilizeActivity() {
        if(activity == null) {
            activity = getActivity();
        }
    }

    /**
     * mainClickPosition is the row index in the dashboard list and clickPosition is the video's
     * index within that row. The whole row is turned into a playlist, so the player receives every
     * video plus the tapped position.
     */
    @Override
    public void onVideoItemClickedListener(int mainClickPosition, int clickPosition) {
        /** Video click handle. **/
        if(Utility.checkInternetConnection(activity)){
            GoogleTagManager.logTag("DIAPER_DASHBOARD_VIDEO_CLICKED", null);
            ArrayList<CommonPlayerModel> commonPlayerModelArrayList = new ArrayList<>();

            for (int i = 0; i < diaperDashboardModelArrayList.get(mainClickPosition).getDiaperVideoModelArrayList().size(); i++) {
                CommonPlayerModel model = new CommonPlayerModel(diaperDashboardModelArrayList.get(mainClickPosition).getDiaperVideoModelArrayList().get(i).getId()+"",
                    diaperDashboardModelArrayList.get(mainClickPosition).getDiaperVideoModelArrayList().get(i).getTitle(),
                    diaperDashboardModelArrayList.get(mainClickPosition).getDiaperVideoModelArrayList().get(i).getDuration(),
                    diaperDashboardModelArrayList.get(mainClickPosition).getDiaperVideoModelArrayList().get(i).getWebsiteUrl(),
                    diaperDashboardModelArrayList.get(mainClickPosition).getDiaperVideoModelArrayList().get(i).isFavourite(), 0 , false, "0");
                commonPlayerModelArrayList.add(model);
            }

            // YouTube videos open the in-app player for result code 1111, which onActivityResult
            // handles. Other videos go to any app that can view the URL, and nothing happens when
            // no app can.
            if(diaperDashboardModelArrayList.get(mainClickPosition).getDiaperVideoModelArrayList().get(clickPosition).isForYouTube()) {
                Bundle args = new Bundle();
                Intent videoIntent = new Intent(activity, YouTubePlayerActivity.class);
                videoIntent.putExtra("url", diaperDashboardModelArrayList.get(mainClickPosition).getDiaperVideoModelArrayList().get(clickPosition).getWebsiteUrl());
                videoIntent.putExtra("isFrom", false);
                videoIntent.putExtra("comingFrom", "youtube");
                videoIntent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                videoIntent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, clickPosition);
                videoIntent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION_HOME_MAIN, mainClickPosition);
                args.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, commonPlayerModelArrayList);
                videoIntent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, args);
                startActivityForResult(videoIntent, 1111);
            } else{
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(diaperDashboardModelArrayList.get(mainClickPosition).getDiaperVideoModelArrayList().get(clickPosition).getWebsiteUrl()));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        } else {
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    /**
     * The blog opens in BlogWebViewActivity with the reader option on; it is logged under both the
     * tag manager and a separate event.
     */
    @Override
    public void onBlogDoubleCardItemClick(int mainPosition, int cardNo, String url, String blogTitle, String blogId) {
        if(Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("DIAPER_DASHBOARD_BLOG_CLICKED", null);
            Utils.logEvent("BLOG_CLICKED_FROM_HOME", "BLOG_CLICKED_FROM_HOME", null);
            Intent intent = new Intent(activity, BlogWebViewActivity.class);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, url);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, blogTitle);
            intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
            intent.putExtra("id", blogId);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
            startActivity(intent);

        } else {
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }


    /** Banner click handle. **/
    @Override
    public void onBannerItemClickedListener(int mainClickPosition, int clickPosition, int bannerId, String url) {
        if(Utility.checkInternetConnection(activity)){
            GoogleTagManager.logTag("DIAPER_DASHBOARD_BANNER_CLICKED", null);
            redirectToBlog(url);
        } else {
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    private void redirectToBlog(String blogUrl) {
        Intent intent = new Intent(activity, BlogWebViewActivity.class);
        // The user id is added with "&", so the banner URL is expected to already carry a query
        // string.
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, blogUrl + "&affExtParam1="+jUser.getUserId());
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
        startActivity(intent);
    }

    /**
     * Handles the result of the YouTube player started for code 1111. data_position lists the
     * video indices favourited there, and main_position names the row, defaulting to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {

            // Any exception, such as null result data or an index outside the list, is silently
            // ignored. Favourites marked before the failing index stay set, but the adapter is not
            // notified.
            try {
                dataPosition = data.getIntegerArrayListExtra("data_position");
                viewPosition = data.getIntegerArrayListExtra("view_position");
                /** Mark the videos favourited in the player. **/
                int mainClickPosition = data.getIntExtra("main_position", 0);

                // The list is redrawn only when at least one video was favourited in the player.
                if (dataPosition.size() > 0) {
                    Utils.PnBLog(TAG, " dataPositionForFav " + dataPosition.toString());
                    for (int k = 0; k < dataPosition.size(); k++) {
                        diaperDashboardModelArrayList.get(mainClickPosition).getDiaperVideoModelArrayList().get(dataPosition.get(k)).setFavourite(true);
                    }
                    diaperDashboardAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        }
    }


    /** Graph code from here. **/
    @Override
    public void onGraphLeftArrowClick() {
        if(Utility.checkInternetConnection(activity)){
            GoogleTagManager.logTag("DIAPER_PREVIOUS_WEEK_GRAPH_VIEW", null);
        }
        String askedMonDate = "";
        String childDOB = "";
        if (App.getDefaultChild() != null && App.getDefaultChild().getDobChildList() != null) {
            childDOB = Utils.getChangeDateFormat(App.getDefaultChild().getDobChildList(), "dd/MM/yyyy", "yyyy-MM-dd");
        }
        Calendar c1 = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // askedMonDate is the Monday one week earlier. If parsing fails it stays empty, and the
        // comparison below receives an empty string.
        if (currentWeekMonday != null && currentWeekMonday.length() > 0) {
            try {
                c1.setTime(sdf.parse(currentWeekMonday));
                c1.add(Calendar.DATE, -7);
                askedMonDate = sdf.format(c1.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (childDOB != null && childDOB.length() > 0) {
            // When Utils.compareTwoDates accepts the DOB against the earlier Monday, both bounds
            // move back seven days. The Monday is updated first, so an empty Sunday leaves the
            // Monday moved on its own with no reload.
            if (Utils.compareTwoDates(childDOB, askedMonDate)) {
                currentWeekMonday = askedMonDate;
                if (currentWeekSunday != null && currentWeekSunday.length() > 0) {
                    try {
                        c1.setTime(sdf.parse(currentWeekSunday));
                        c1.add(Calendar.DATE, -7);
                        currentWeekSunday = sdf.format(c1.getTime());
                        if(checkInternetConnection(activity)) {
                            getDiaperDashBoardListFromServer();
                        } else {
                            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                Log.e("test ", "Mon " + currentWeekMonday + " Tues " + currentWeekSunday);
            } else {
                /** Calculate previous date of week. **/
                int daysCount = Utils.calculateDayBetweenTwoDates(childDOB, currentWeekMonday, "yyyy-MM-dd");
                if (daysCount > 0 && daysCount < 7) {
                    if (currentWeekMonday != null && currentWeekMonday.length() > 0) {
                        try {
                            c1.setTime(sdf.parse(currentWeekMonday));
                            c1.add(Calendar.DATE, -7);
                            currentWeekMonday = sdf.format(c1.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (currentWeekSunday != null && currentWeekSunday.length() > 0) {
                        try {
                            c1.setTime(sdf.parse(currentWeekSunday));
                            c1.add(Calendar.DATE, -7);
                            currentWeekSunday = sdf.format(c1.getTime());
                            if(checkInternetConnection(activity)) {
                                getDiaperDashBoardListFromServer();
                            } else {
                                showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if(checkInternetConnection(activity)) {
                        getDiaperDashBoardListFromServer();
                    } else {
                        showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                    }
                } else {
                    Toast.makeText(getActivity(), "You can not select previous week, before kid's dob.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * askedMonDate is actually the Sunday one week later. It is accepted only when
     * Utils.compareTwoDates passes it against the current week's Sunday from Utils, so the graph
     * cannot move past the present week. There is no DOB check going forward.
     */
    @Override
    public void onGraphRightArrowClick() {

        Calendar c1 = Calendar.getInstance();
        String askedMonDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if (currentWeekSunday != null && currentWeekSunday.length() > 0) {
            try {
                c1.setTime(sdf.parse(currentWeekSunday));
                c1.add(Calendar.DATE, 7);
                askedMonDate = sdf.format(c1.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (Utils.compareTwoDates(askedMonDate, Utils.getCurrentSundayOfWeek())) {
            // Sunday moves before Monday. A reload happens only when the Monday is present and
            // parses.
            currentWeekSunday = askedMonDate;
            if (currentWeekMonday != null && currentWeekMonday.length() > 0) {
                try {
                    c1.setTime(sdf.parse(currentWeekMonday));
                    c1.add(Calendar.DATE, 7);
                    currentWeekMonday = sdf.format(c1.getTime());
                    if(checkInternetConnection(activity)) {
                        getDiaperDashBoardListFromServer();
                    } else {
                        showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            Log.e("@@@@@@@@@@ test @@@@@","Mon "+currentWeekMonday+" Tues "+currentWeekSunday+" test ");
        } else {
            Toast.makeText(getActivity(), "You can not select future week.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Switches the type 1 row between weekly (1) and monthly (2) without a server call, since the
     * row already holds both data sets. The choice is also stored so the next reload keeps it.
     */
    @Override
    public void onDiaperToggleClick(int toggleType) {
        weekMonthlyType = toggleType;
        if(Utility.checkInternetConnection(activity)){
            if(2 == toggleType){
                GoogleTagManager.logTag("DIAPER_DASHBOARD_MONTHLY_VIEW", null);
            }else{
                GoogleTagManager.logTag("DIAPER_DASHBOARD_WEEKLY_VIEW", null);
            }
        }
        // Assumes row 0 exists and is the type 1 row that parseDashboardData adds first.
        if(diaperDashboardModelArrayList.get(0) != null) {
            diaperDashboardModelArrayList.get(0).setToggleType(toggleType);
        }

        rvDiaper.getLayoutManager().scrollToPosition(0);
        rvDiaper.invalidate();
        diaperDashboardAdapter.notifyDataSetChanged();
        rvDiaper.smoothScrollBy(0 , 2);
    }

    /**
     * Opens the detail sheet for the tapped graph point; the date is expected in yyyy-MM-dd form.
     */
    @Override
    public void onGraphPointXYClick(ArrayList<DiaperUsedListModel> diaperUsedListModelArrayList, String date) {

        if(Utility.checkInternetConnection(activity)){
            GoogleTagManager.logTag("DIAPER_DETAILS_VIEW_ON_GRAPH_CLICK", null);
        }
        initializeGraphBottomSheetBar(diaperUsedListModelArrayList, date);
    }

    /**
     * Opens the month/year picker. yearMonth must contain a comma, with the year before it and a
     * month name after it. For example, a year followed by ",Mar" turns into "01-Mar-" plus that
     * year, then into the yyyy-MM-dd first day of that month.
     */
    @Override
    public void onMonthlyDataChangeClickedListener(String yearMonth) {
        if (!isFirstTime) {
            isFirstTime = true;
            String[] separated = yearMonth.split(",");
            String year = separated[0]; // this will contain year
            String month = separated[1]; // this will contain month
            Utils.PnBLog(TAG, " year : " + year);
            Utils.PnBLog(TAG, " month : " + month);
            Utils.PnBLog(TAG," getFormattedDate "+Utils.getChangeDateFormat("01"+"-"+month.trim()+"-"+year, "dd-MMM-yyyy", "yyyy-MM-dd"));
            formattedDate = Utils.getChangeDateFormat("01"+"-"+month.trim()+"-"+year, "dd-MMM-yyyy", "yyyy-MM-dd");
            tempMonth = Utils.getConvertedMonthIntoMM(month.trim());
            tempYear = year.trim();
        }

        // Without a default child or DOB, minYear and childDOB keep their earlier values, which
        // are 0 and null before any call.
        String childFormattedDate = "";
        if (App.getDefaultChild() != null) {
            if (App.getDefaultChild().getDobChildList() != null) {
                minYear = Integer.parseInt(App.getDefaultChild().getDobChildList().split("/")[2]);
                childDOB = App.getDefaultChild().getDobChildList();
                String dateSplit = childDOB.split("/")[0];
                String monthSplit = childDOB.split("/")[1];

                Utils.PnBLog(TAG, " dateSplit : " + dateSplit);
                Utils.PnBLog(TAG, " monthSplit : " + monthSplit);
                // The picker hands back an int month, so tempMonth can be a single digit. For
                // example, "3" becomes "03" to match the DOB's two-digit month field.
                if (tempMonth.length() == 1) {
                    tempMonth = "0" + tempMonth;
                }
                // In the birth month the picker starts on the birth day rather than the 1st, so it
                // does not open on a date before the child was born; tempYear holds the year passed
                // on the first call until a date has been confirmed.
                if (TextUtils.equals(tempMonth, monthSplit)) {
                    childFormattedDate = tempYear + "-" + tempMonth + "-" + dateSplit;
                    formattedDate = childFormattedDate;
                    Utils.PnBLog(TAG, " childFormattedDate : " + childFormattedDate);
                }
            }
        }
        // The String year above is scoped to the if block, so this year is the int field set by
        // getCurrentDate, and the picker allows one year beyond it.
        maxYear = year+1;
        new DatePickerPopWinNew.Builder(getActivity(),
            (year, monthofYear, dayOfMonth, dateDesc) -> {
                formattedDate = year + "-" + monthofYear + "-" + dayOfMonth;
                tempMonth = String.valueOf(monthofYear);
                tempYear = String.valueOf(year);
                calenderMonth = monthofYear;
                calenderYear = year;
                startDayOfMonth = year + "-" + monthofYear + "-" + "1";
                isCalenderUpdate = true;
                lastDayOfMonth = new Utils().getLastDayOfMonth(startDayOfMonth, monthofYear, year);

                if(checkInternetConnection(activity)){
                    getDiaperDashBoardListFromServer();
                }else{
                    showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }

            })
            .textConfirm("CONFIRM") //text of confirm button
            .textCancel("CANCEL") //text of cancel button
            .btnTextSize(16) // button text size
            .viewTextSize(25) // pick view text size
            .colorCancel(Color.parseColor("#999999")) //color of cancel button
            .colorConfirm(Color.parseColor("#F10070"))//color of confirm button
            .minYear(minYear) //min year in loop
            .maxYear(maxYear) // max year in loop
            .dateChose(formattedDate) // date chose when init popwindow
            .isForReminder(false)
            .showMonthYear(true)
            .childDOB(childDOB)
            .build()
            .showPopWin(activity);
    }

    /**
     * Logs the tapped day's diaper list as JSON, then shows it in a bottom sheet. The date heading
     * is reformatted from yyyy-MM-dd to "dd MMM, EEE", and a null date leaves the layout's own
     * text.
     */
    private void initializeGraphBottomSheetBar(ArrayList<DiaperUsedListModel> diaperUsedListModelArrayList, String date) {

        Utils.PnBLog(TAG," diaperListDetails "+new Gson().toJson(diaperUsedListModelArrayList));

        // The sheet needs a non-null activity, which this call ensures.
        initilizeActivity();
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        LayoutInflater inflater = getLayoutInflater();
        View bottomSheetView = inflater.inflate(R.layout.bottomsheetbar_graph, null);
        mBottomSheetDialog.setContentView(bottomSheetView);
        ((View) bottomSheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        bottomSheetView.findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.cancel();
            }
        });

        if(date != null) {
            ((TextView) bottomSheetView.findViewById(R.id.dateTxt)).setText(Utils.getChangeDateFormat(date, "yyyy-MM-dd", "dd MMM, EEE"));
        }

        RecyclerView graphDetailsRv = bottomSheetView.findViewById(R.id.graphDetailsRv);
        LinearLayoutManager mainLayoutManager = new LinearLayoutManager(getActivity());
        mainLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        graphDetailsRv.setLayoutManager(mainLayoutManager);
        DiaperDetailsAdapter graphDetailsAdapter = new DiaperDetailsAdapter(activity, diaperUsedListModelArrayList);
        graphDetailsRv.setAdapter(graphDetailsAdapter);
        mBottomSheetDialog.show();
    }

    /**
     * Sets the default calendar range to the current month. Calendar.MONTH index 2 becomes month
     * 3, giving startDayOfMonth "year-3-1" and the last day from Utils. It also overwrites the
     * month and year fields.
     */
    public void getCurrentDate() {
        // First and last day of the current month
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        Utils utils = new Utils();
        month = calendar.get(Calendar.MONTH) +1;
        year = calendar.get(Calendar.YEAR);
        startDayOfMonth = year + "-" + month + "-" + "1";
        lastDayOfMonth = utils.getLastDayOfMonth(startDayOfMonth, month, year);

    }

    /**
     * Moves the calendar range to the given month and year and reloads. The month is used
     * one-based here, as in getCurrentDate, and the analytics tag is logged only when isNexClicked
     * is true and the device is online.
     */
    @Override
    public void onCalenderNextPreviousClick(int month, int year, boolean isNexClicked) {
        if(Utility.checkInternetConnection(activity)){
            if(isNexClicked){
                GoogleTagManager.logTag("DIAPER_PREVIOUS_MONTH_VIEW", null);
            }
        }
        calenderMonth = month;
        calenderYear = year;
        startDayOfMonth = year + "-" + month + "-" + "1";
        isCalenderUpdate = true;
        lastDayOfMonth = new Utils().getLastDayOfMonth(startDayOfMonth, month, year);
        if(checkInternetConnection(activity)){
            getDiaperDashBoardListFromServer();
        }else{
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    /**
     * Same bottom sheet as the graph one, but the date string is shown exactly as the calendar
     * passed it, without reformatting.
     */
    @Override
    public void onCalenderItemClickedListener(ArrayList<DiaperUsedListModel> diaperUsedListModelArrayList, String date) {
        initilizeActivity();
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        LayoutInflater inflater = getLayoutInflater();
        View bottomSheetView = inflater.inflate(R.layout.bottomsheetbar_graph, null);
        mBottomSheetDialog.setContentView(bottomSheetView);
        ((View) bottomSheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        bottomSheetView.findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.cancel();
            }
        });

        if(date != null) {
            ((TextView) bottomSheetView.findViewById(R.id.dateTxt)).setText(date);
        }

        RecyclerView graphDetailsRv = bottomSheetView.findViewById(R.id.graphDetailsRv);
        LinearLayoutManager mainLayoutManager = new LinearLayoutManager(getActivity());
        mainLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        graphDetailsRv.setLayoutManager(mainLayoutManager);
        DiaperDetailsAdapter graphDetailsAdapter = new DiaperDetailsAdapter(activity, diaperUsedListModelArrayList);
        graphDetailsRv.setAdapter(graphDetailsAdapter);
        mBottomSheetDialog.show();
    }

    /**
     * The permission, share and location callbacks from FragmentBaseListener have empty bodies
     * here; this screen takes no action on them.
     */
    @Override
    public void onCallPermissionAllow() {

    }

    @Override
    public void onCallPermissionDeny() {

    }

    @Override
    public void onReadWriteStoragePermissionAllow(String filePath) {

    }

    @Override
    public void onReadWriteStoragePermissionDeny(String filePath) {

    }

    @Override
    public void onReadContactPermissionAllow() {

    }

    @Override
    public void onReadContactPermissionDeny() {

    }

    @Override
    public void onShareImageUri(Uri imageUri) {

    }

    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onLocationPermissionDeny() {

    }

    @Override
    public void onReadWriteStoragePermissionAllowShare(String filePath) {

    }

    @Override
    public void onReadWriteStoragePermissionDenyShare(String filePath) {

    }
}
