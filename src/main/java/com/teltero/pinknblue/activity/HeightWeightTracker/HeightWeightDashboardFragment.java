/*
 * Shows a child's growth dashboard as a RecyclerView of cards. A today view shows the current
 * day's height, weight, head and mid-arm readings, and a past view charts every stored reading
 * against per-month reference medians. onCreateView reads the default child's gender and birth
 * date into fields and precomputes year and age ranges, then initView builds the list and renders
 * the today view, so later methods rely on those fields being set first. Each view clears the
 * shared heightWeightArrayList, appends cards tagged with numeric types, adds banner, video and
 * blog cards from a stored per-child JSON record, and notifies the adapter. The toggle buttons
 * also enqueue WorkManager jobs, and card clicks open a player, blog page or product list by list
 * position.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkManagerFetchAllHeightWeightData;
import com.teltero.pinknblue.WorkManager.WorkManagerHeightWeightValidationInfo;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBannerModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBlogDoubleCard1Model;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBlogDoubleCard2Model;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperVideoModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.adapter.DashBoardHWAdapter;
import com.teltero.pinknblue.activity.HeightWeightTracker.adapter.HeightWeightBannerAdapter;
import com.teltero.pinknblue.activity.HeightWeightTracker.adapter.HeightWeightVideoAdapter;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.CommonChildGraphModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.CommonGraphModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.HWDashboardModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.HeightWeightDBModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.HeightWeightResponseModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationHeadCircuferenceDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationHeightDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationMidArmCircuferenceDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationWeightDataModel;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.github.mikephil.charting.data.Entry;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Serves as the adapter's click listener for video, blog and banner cards and as the base
 * fragment's listener; of its callbacks, only the video, blog, banner and update-now ones do work,
 * while the API, permission and share callbacks have empty bodies.
 */
public class HeightWeightDashboardFragment extends BaseFragment implements View.OnClickListener, FragmentBaseListener, HeightWeightVideoAdapter.OnVideoItemClickListener, DashBoardHWAdapter.OnBlogDoubleCardClickListener, HeightWeightBannerAdapter.OnBannerItemClickListener {

    private String TAG = "HeightWeightFragment";
    /**
     * Host activity captured in onCreateView; initializeActivity re-reads it when null, and most
     * resource lookups and intents in this class go through it.
     */
    private Activity activity;
    /**
     * Opened once per view creation; stored readings, the reference tables, tips and the stored
     * banner/video/blog record are all read through it.
     */
    private DatabaseHelper database;
    private RelativeLayout bmiLinLay;
    private TextView tvBMI;
    private Button pastDataBtn, todayBtn;
    private RecyclerView hvRV;
    private DashBoardHWAdapter dashBoardHWAdapter;
    /**
     * Card list handed to the adapter; every rebuild clears and refills this same list before
     * calling notifyDataSetChanged, and the click callbacks receive positions into it, so card
     * order matters.
     */
    private ArrayList<HWDashboardModel> heightWeightArrayList = new ArrayList<>();
    /**
     * Birth date of the default child, held as yyyy-MM-dd after onCreateView; it stays empty when
     * the child has none, and the age calculations are skipped on empty.
     */
    private String childDob = "";
    private String childName = "";
    /**
     * Numeric id string of the default child; each database query parses it with Long.parseLong,
     * so it must be set and numeric before initView runs.
     */
    private String defaultChildId;
    /**
     * The three birth-date parts stay 0 when no birth date was parsed; the 1 January test on day
     * and month decides whether year-of-age counting starts at the birth year or the year after.
     */
    private int genderId, dobYear, dobMonth, dobDay;
    JUser jUser;
    /**
     * Host cast in onAttach; only onUpdateNowItemClick uses it.
     */
    private OnSwitchToFirstScreen listener;
    /**
     * For a child born in 2019 this holds 20 entries, keys 0 to 19, from "2019,2020" up to
     * "2038,2039"; checkAgeRangeHeadAndMidArm walks them to place a record date.
     */
    private ArrayMap<Integer, String> dobRangeHashMap = new ArrayMap<>();//it contains start and end year pairs counted from the child's birth year
    /**
     * Example: born 2019-03-15 with yearRangeHW [0, 5] gives 0→2020, 1→2021 up to 4→2024, because
     * counting starts at the year after birth unless the birth date is 1 January.
     */
    private ArrayMap<Integer, Integer> heightWeightYearHashMap = new ArrayMap<>();//it maps the child's age in years to the calendar year
    /**
     * Filled from Utils.calculateRange; calculatePastData reads element 0 as the first charted age
     * in years, and the year map reads elements 0 and 1 as a half-open range.
     */
    private ArrayList<Integer> yearRangeHW = new ArrayList<>();//it contains start and end age range of child
    /**
     * Age in whole months on today's date, set in onCreateView and copied onto every graph model;
     * checkDataAvailable computes its own local of the same name instead.
     */
    int childAgeInMon;// it contains childAgeinmon

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            listener = (OnSwitchToFirstScreen) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mRoot = inflater.inflate(R.layout.fragment_height_weight_dashboard, container, false);
        activity = getActivity();
        jUser = JUser.getInstance(activity);
        database = new DatabaseHelper(activity);
        setOnFragmentListener(this);
        // Both the child and its id must be present; otherwise no child field is set here.
        if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {//set default child information
            defaultChildId = App.getDefaultChild().getChildId();
            if (App.getDefaultChild().isMale()) {
                genderId = 4;//4 is treated as male
            } else {
                genderId = 5;//5 is treated as female
            }
            childName = App.getDefaultChild().getChildName();
            if (App.getDefaultChild() != null && App.getDefaultChild().getDobChildList() != null) {
                childDob = App.getDefaultChild().getDobChildList();
                // Stored birth dates arrive as dd/MM/yyyy and are converted so the split below
                // yields year, month and day in that order; for example 15/03/2019 becomes
                // 2019-03-15, giving day 15, month 3 and year 2019.
                childDob = Utils.getChangeDateFormat(childDob, "dd/MM/yyyy", "yyyy-MM-dd");
                if (childDob != null && childDob.length() > 0) {
                    String[] childDobSplit = childDob.split("-");
                    dobDay = Integer.parseInt(childDobSplit[2]);
                    dobMonth = Integer.parseInt(childDobSplit[1]);
                    dobYear = Integer.parseInt(childDobSplit[0]);
                    String todayCurrentDateYYYY_MM_DD = Utils.getCurrentDateIn_YYYY_MM_DD();
                    // After the conversion above the date is in yyyy-MM-dd, so the plain branch
                    // computes the age straight from it and today's date; the slash branch
                    // converts first.
                    if (childDob.contains("/")) {
                        childAgeInMon = Utils.calculateChildAgeInMonth(Utils.getChangeDateFormat(childDob, "dd/MM/yyyy", "yyyy-MM-dd"), todayCurrentDateYYYY_MM_DD);
                    } else {
                        childAgeInMon = Utils.calculateChildAgeInMonth(childDob, todayCurrentDateYYYY_MM_DD);
                    }

                    // 21 consecutive calendar years from the birth year, so the pairing loop below
                    // yields 20 adjacent year pairs.
                    ArrayList<Integer> integersLabel = new ArrayList<>();
                    int tempDobYear = dobYear;
                    for (int i = 0; i < 21; i++) {
                        integersLabel.add(tempDobYear);
                        tempDobYear = tempDobYear + 1;
                    }

                    if (!TextUtils.isEmpty(childDob)) {
                        int childAgeInYear = 0;
                        if (childDob.contains("/")) {
                            childAgeInYear = Utils.calculateChildAgeInYear(Utils.getChangeDateFormat(childDob, "dd/MM/yyyy", "yyyy-MM-dd"), todayCurrentDateYYYY_MM_DD);
                        } else {
                            childAgeInYear = Utils.calculateChildAgeInYear(childDob, todayCurrentDateYYYY_MM_DD);
                        }
                        // calculateRange is called once to test for null and again to copy its
                        // elements; the range list stays empty when it returns null.
                        if (Utils.calculateRange(childAgeInYear) != null) {
                            yearRangeHW.addAll(Utils.calculateRange(childAgeInYear));
                        }
                    }
                    // Pairs each year with the next; the last label has no successor and is
                    // skipped, which is why 21 labels give 20 pairs.
                    for (int rangeCount = 0; rangeCount < integersLabel.size(); rangeCount++) {
                        if (integersLabel.size() - 1 != rangeCount) {
                            dobRangeHashMap.put(rangeCount, integersLabel.get(rangeCount) + "," + integersLabel.get(rangeCount + 1));
                        }
                    }

                    ArrayList<Integer> actualWHyearRange = new ArrayList<>();
                    int baseDobYearforWH = 0;
                    // A child born on 1 January completes each year of age at the start of a
                    // calendar year, so counting begins at the birth year; any other birth date
                    // begins at the following year.
                    if (dobDay == 1 && dobMonth == 1) {
                        baseDobYearforWH = dobYear;
                    } else {
                        baseDobYearforWH = dobYear + 1;
                    }
                    // 20 calendar years from that base; index n is the year reached at age n, in
                    // the same convention checkAgeRangeHeadAndMidArm uses.
                    for (int yearCount = 0; yearCount < 20; yearCount++) {
                        actualWHyearRange.add(baseDobYearforWH);
                        baseDobYearforWH = baseDobYearforWH + 1;
                    }
                    if (yearRangeHW.size() > 0) {
                        // Maps ages from yearRangeHW[0] up to but not including yearRangeHW[1]; an
                        // age of 20 or more would run past the 20-entry year list and throw.
                        for (int yearCount = yearRangeHW.get(0); yearCount < yearRangeHW.get(1); yearCount++) {
                            heightWeightYearHashMap.put(yearCount, actualWHyearRange.get(yearCount));
                        }
                    }
                }
            }
        }
        // Runs even when no child data was loaded; the methods it triggers parse defaultChildId.
        initView(mRoot);
        return mRoot;
    }

    /**
     * Refreshes the cached host when it is null; the video click calls it before building intents.
     */
    private void initializeActivity() {
        if (activity == null) {
            activity = getActivity();
        }
    }

    /**
     * Binds the views, shows the BMI line, wires both toggle buttons to onClick, attaches the
     * adapter with a vertical LinearLayoutManager and then renders the today view as the starting
     * state.
     */
    private void initView(View mRoot) {
        bmiLinLay = mRoot.findViewById(R.id.bmiLinLay);
        tvBMI = mRoot.findViewById(R.id.tvBMI);
        // Must come after tvBMI is bound, since the result is written straight into that view.
        getBMIFromLocal();//method to show BMI from locally stored data of the selected child
        pastDataBtn = mRoot.findViewById(R.id.pastDataBtn);
        todayBtn = mRoot.findViewById(R.id.todayBtn);
        pastDataBtn.setOnClickListener(this);
        todayBtn.setOnClickListener(this);

        hvRV = mRoot.findViewById(R.id.hvRV);
        // The adapter is given the card list and this fragment as its blog, video and banner click
        // listener.
        dashBoardHWAdapter = new DashBoardHWAdapter(activity, heightWeightArrayList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        hvRV.setLayoutManager(mLayoutManager);
        hvRV.setAdapter(dashBoardHWAdapter);

        // Today is the default tab; the button colours set inside mark it as selected.
        calculateTodayData();//calling today data init
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pastDataBtn:
                checkDataAvailable();
                calculatePastData();
                break;

            case R.id.todayBtn:
                checkDataAvailable();
                calculateTodayData();
                break;
        }
    }

    //check whether validation data is available locally and schedule the matching background work
    private void checkDataAvailable() {
        // Decides which background job to enqueue. When a height reference row exists for the
        // child's current age in months and gender and the child has no stored readings, the
        // fetch-all job is queued with callApiOrNot true. When no reference row exists, the
        // validation-info job is queued, with callApiOrNot true only if the child has no stored
        // readings. A reference row plus existing readings queues nothing.
        String todayCurrentDateYYYY_MM_DD = Utils.getCurrentDateIn_YYYY_MM_DD();
        int childAgeInMon;
        ValidationHeightDataModel validationHeightDataByMonthAndGenderId = null;
        // With no birth date the reference lookup is skipped, so the reference stays null and the
        // validation-info job is queued.
        if (!TextUtils.isEmpty(childDob)) {
            if (childDob.contains("/")) {
                childAgeInMon = Utils.calculateChildAgeInMonth(Utils.getChangeDateFormat(childDob, "dd/MM/yyyy", "yyyy-MM-dd"), todayCurrentDateYYYY_MM_DD);
            } else {
                childAgeInMon = Utils.calculateChildAgeInMonth(childDob, todayCurrentDateYYYY_MM_DD);
            }
            if (genderId==4){
                // The lookup runs twice: once as a presence test and once to keep the result.
                if (database.getValidationHeightByMonthAndGender("height_validation_info_table",childAgeInMon,4)!=null){
                    validationHeightDataByMonthAndGenderId=database.getValidationHeightByMonthAndGender("height_validation_info_table",childAgeInMon,4);
                }
            }else{
                if (database.getValidationHeightByMonthAndGender("height_validation_info_table",childAgeInMon,5)!=null){
                    validationHeightDataByMonthAndGenderId=database.getValidationHeightByMonthAndGender("height_validation_info_table",childAgeInMon,5);
                }
            }
        }

        if (validationHeightDataByMonthAndGenderId != null) {
            //workManagerFetch all H W Data From Database
            boolean callApiOrNot;
            // Zero stored readings for the child is the only case that queues the fetch-all job.
            if (database.getAllHeightWeightDataByChildIdFromDataBase("height_weight_table",Long.parseLong(defaultChildId)).size()==0) {
                callApiOrNot = true;
                Data.Builder builder1 = new Data.Builder();
                builder1.putBoolean("callApiOrNot", callApiOrNot);
                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(WorkManagerFetchAllHeightWeightData.class).setInputData(builder1.build()).build();
                // The no-argument WorkManager.getInstance requires WorkManager to be initialised
                // for the process already.
                WorkManager.getInstance().enqueue(workRequest);
            }
        } else {
            //workManager validation api from database
            boolean callApiOrNot = false;
            if (database.getAllHeightWeightDataByChildIdFromDataBase("height_weight_table",Long.parseLong(defaultChildId)).size()==0) {
                callApiOrNot = true;
            }
            Data.Builder builder=new Data.Builder();
            builder.putBoolean("callApiOrNot",callApiOrNot);
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(WorkManagerHeightWeightValidationInfo.class).setInputData(builder.build()).build();
            WorkManager.getInstance().enqueue(workRequest);
        }
    }

    /**
     * Returns, as a string, the calendar year that labels the year of age a record date falls in.
     * Each stored pair Y,Y+1 becomes the window from Y-month-day to Y+1-month-day using the birth
     * month and day. Example: born 2019-03-15, a record on 2020-07-01 lies inside 2020-3-15 to
     * 2021-3-15, so "2021" is returned. For a 1 January birth the first year of the pair is
     * returned instead. No match, or a parse failure, returns an empty string.
     */
    private String checkAgeRangeHeadAndMidArm(String recordDate) {
        String actualAgeRange = "";
        try {
            SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            java.util.Date recordDob = yyyyMMdd.parse(recordDate);
            for (int startRangeDob = 0; startRangeDob < dobRangeHashMap.size(); startRangeDob++) {
                String rangeToBeCompare = dobRangeHashMap.valueAt(startRangeDob);
                String[] dateSplit = rangeToBeCompare.split(",");
                String startAge = "";
                // Both parts of the pair must be present for the window to be tested; otherwise
                // that entry is skipped.
                if (dateSplit.length > 0) {
                    startAge = dateSplit[0] + "-" + dobMonth + "-" + dobDay;
                }
                String endAge = "";
                if (dateSplit.length > 1) {
                    endAge = dateSplit[1] + "-" + dobMonth + "-" + dobDay;
                }

                if (!TextUtils.isEmpty(startAge) && !TextUtils.isEmpty(endAge)) {
                    java.util.Date start = yyyyMMdd.parse(startAge);
                    java.util.Date end = yyyyMMdd.parse(endAge);
                    // A date equal to the window start counts as inside, while before() excludes
                    // the end date, so a birthday date belongs to the window that starts on it.
                    if (start.equals(recordDob)) {
                        if (dobDay == 1 && dobMonth == 1) {
                            actualAgeRange = dateSplit[0];
                        } else {
                            actualAgeRange = dateSplit[1];
                        }
                        return actualAgeRange;
                    } else if (recordDob.after(start) && recordDob.before(end)) {
                        if (dobDay == 1 && dobMonth == 1) {
                            actualAgeRange = dateSplit[0];
                        } else {
                            actualAgeRange = dateSplit[1];
                        }
                        return actualAgeRange;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An empty result makes calculateTodayData skip the height and weight cards for that
        // record.
        return actualAgeRange;
    }

    /**
     * Builds the past view: up to four chart cards (types 1 height, 2 weight, 3 head, 4 mid-arm)
     * from every stored reading of the child, or one no-data card (type 12) when there are none,
     * followed by the banner, video and blog cards. Height and weight span five years starting at
     * yearRangeHW[0]; head and mid-arm span a fixed 0 to 5 years and take readings under 61 months
     * only.
     */
    private void calculatePastData() {
        // The BMI line belongs to the today view, so it is hidden here.
        bmiLinLay.setVisibility(View.GONE);
        heightWeightArrayList.clear();
        pastDataBtn.setBackgroundResource(R.drawable.custom_login_bg);
        todayBtn.setBackgroundResource(R.drawable.today_bg);
        pastDataBtn.setTextColor(activity.getResources().getColor(R.color.white));
        todayBtn.setTextColor(activity.getResources().getColor(R.color.color_404040));

        ArrayList<HeightWeightDBModel> heightWeightArrayListFromDB = new ArrayList<>();
        // The reading query runs twice: once for the size test and once to copy the rows.
        if (database.getAllHeightWeightDataByChildIdFromDataBase("height_weight_table",Long.parseLong(defaultChildId)).size() > 0) {
            heightWeightArrayListFromDB.addAll(database.getAllHeightWeightDataByChildIdFromDataBase("height_weight_table",Long.parseLong(defaultChildId)));
        }
        CommonGraphModel commonGraphModelHeight = new CommonGraphModel();
        CommonGraphModel commonGraphModelWeight = new CommonGraphModel();
        CommonGraphModel commonGraphModelHead = new CommonGraphModel();
        CommonGraphModel commonGraphModelMidArm = new CommonGraphModel();

        // Per chart there are three holders: reference median entries, the child's own entries,
        // and a map from each user point's x position to its record date.
        ArrayList<Entry> axisColorWhoRef = new ArrayList<>();
        ArrayList<Entry> axisColorUserInputRef = new ArrayList<>();
        ArrayMap<Float, String> dateValueRef = new ArrayMap<>();

        ArrayList<String> tipsArrayList = new ArrayList<>();

        ArrayList<Entry> axisWeightWhoRef = new ArrayList<>();
        ArrayList<Entry> axisWeightUserInputRef = new ArrayList<>();
        ArrayMap<Float, String> dateValueRefWeight = new ArrayMap<>();

        ArrayList<String> tipsArrayListWeight = new ArrayList<>();

        ArrayList<Entry> axisColorWhoRefAgeInHead = new ArrayList<>();
        ArrayList<Entry> axisColorUserInputRefAgeInHead = new ArrayList<>();

        ArrayMap<Float, String> dateValueRefHead = new ArrayMap<>();

        ArrayList<Entry> axisColorWhoRefMidArm = new ArrayList<>();
        ArrayList<Entry> axisColorUserInputRefMidArm = new ArrayList<>();
        ArrayMap<Float, String> dateValueRefMidArm = new ArrayMap<>();

        // Requires yearRangeHW to be filled; with an empty list get(0) throws
        // IndexOutOfBoundsException. Example: a first age of 2 gives labels 2yr to 7yr, year slots
        // for ages 2 to 6, and a closing point at 84 months.
        int tempDobYearHW = yearRangeHW.get(0);
        int actualMonthYearLooping = yearRangeHW.get(0);
        int limit = yearRangeHW.get(0) + 5;

        ArrayList<ValidationHeightDataModel> validationHeightProfileModels = new ArrayList<>();
        ArrayList<ValidationWeightDataModel> validationWeightDataModels = new ArrayList<>();
        ArrayList<ValidationHeadCircuferenceDataModel> validationHeadCircuferenceDataModels = new ArrayList<>();
        ArrayList<ValidationMidArmCircuferenceDataModel> validationMidArmCircuferenceDataModels = new ArrayList<>();

        String[] newAge = new String[6];
        // The reference lists are loaded by gender id and then indexed by age in months, so each
        // must hold a row for every month up to limit*12.
        if (genderId == 4) {//male
            validationHeightProfileModels.addAll(database.getAllHeightDataByGender("height_validation_info_table", 4));
            validationWeightDataModels.addAll(database.getAllWeightDataByGender("weight_validation_info_table", 4));
            validationHeadCircuferenceDataModels.addAll(database.getAllHeadCircuferenceDataByGender("head_circumference_validation_info_table", 4));
            validationMidArmCircuferenceDataModels.addAll(database.getAllMidArmCircuferenceDataByGender("mid_arm_circumference_validation_info_table", 4));

        } else {//female
            validationHeightProfileModels.addAll(database.getAllHeightDataByGender("height_validation_info_table", 5));
            validationWeightDataModels.addAll(database.getAllWeightDataByGender("weight_validation_info_table", 5));
            validationHeadCircuferenceDataModels.addAll(database.getAllHeadCircuferenceDataByGender("head_circumference_validation_info_table", 5));
            validationMidArmCircuferenceDataModels.addAll(database.getAllMidArmCircuferenceDataByGender("mid_arm_circumference_validation_info_table", 5));

        }

        // Six labels cover five year slots plus the closing tick.
        for (int createAgeArray = 0; createAgeArray < 6; createAgeArray++) {
            newAge[createAgeArray] = tempDobYearHW + "yr";
            tempDobYearHW = tempDobYearHW + 1;
        }

        boolean makeVisibilityGraphHeight = false;
        boolean makeVisibilityGraphWeight = false;
        // Both maps are keyed by age in whole months at the reading date; only ages below 61
        // months are admitted to the head/mid-arm map.
        ArrayMap<Integer, HeightWeightDBModel> tempArrayMap = new ArrayMap<>();
        ArrayMap<Integer, HeightWeightDBModel> tempArrayHeadMidArmMap = new ArrayMap<>();
        int actualAgeHWToBeCalculate = 0;
        if (heightWeightArrayListFromDB != null && heightWeightArrayListFromDB.size() > 0) {

            // Readings are merged per month. The first reading seen for a month is kept, and a
            // later one only fills a field that is empty or zero there. Example: month 14 first
            // gets a reading with height 80 and no weight, then one with weight 10; the kept model
            // ends with height 80 and weight 10. The kept model object is changed in place.
            for (HeightWeightDBModel heightWeightModel : heightWeightArrayListFromDB) {
                // With an empty birth date the age keeps its previous value, which is 0 for the
                // first reading.
                if (!TextUtils.isEmpty(childDob)) {
                    if (childDob.contains("/")) {
                        actualAgeHWToBeCalculate = Utils.calculateChildAgeInMonth(Utils.getChangeDateFormat(childDob, "dd/MM/yyyy", "yyyy-MM-dd"), heightWeightModel.getRecordDate());
                    } else {
                        actualAgeHWToBeCalculate = Utils.calculateChildAgeInMonth(childDob, heightWeightModel.getRecordDate());
                    }
                }
                // Head and mid-arm charts cover 0 to 60 months.
                if (actualAgeHWToBeCalculate < 61) {
                    if (tempArrayHeadMidArmMap.get(actualAgeHWToBeCalculate) == null) {
                        tempArrayHeadMidArmMap.put(actualAgeHWToBeCalculate, heightWeightModel);
                    } else {
                        // The empty check runs before Float.valueOf in each clause, which matters
                        // because Float.valueOf throws on an empty string.
                        if ((TextUtils.isEmpty(tempArrayHeadMidArmMap.get(actualAgeHWToBeCalculate).getHeadCircumference())||(Float.valueOf(tempArrayHeadMidArmMap.get(actualAgeHWToBeCalculate).getHeadCircumference())==0.0)) &&(!TextUtils.isEmpty(heightWeightModel.getHeadCircumference())&&(Float.valueOf(heightWeightModel.getHeadCircumference())!=0.0))) {
                            tempArrayHeadMidArmMap.get(actualAgeHWToBeCalculate).setHeadCircumference(heightWeightModel.getHeadCircumference());
                        }
                        if ((TextUtils.isEmpty(tempArrayHeadMidArmMap.get(actualAgeHWToBeCalculate).getMidArmCircumference())||(Float.valueOf(tempArrayHeadMidArmMap.get(actualAgeHWToBeCalculate).getMidArmCircumference())==0.0))&&(!TextUtils.isEmpty(heightWeightModel.getMidArmCircumference())&&(Float.valueOf(heightWeightModel.getMidArmCircumference())!=0.0))){
                            tempArrayHeadMidArmMap.get(actualAgeHWToBeCalculate).setMidArmCircumference(heightWeightModel.getMidArmCircumference());
                        }
                    }
                }
                if (tempArrayMap.get(actualAgeHWToBeCalculate) == null) {
                    tempArrayMap.put(actualAgeHWToBeCalculate, heightWeightModel);
                } else {
                    if ((TextUtils.isEmpty(tempArrayMap.get(actualAgeHWToBeCalculate).getHeight())||(Float.valueOf(tempArrayMap.get(actualAgeHWToBeCalculate).getHeight())==0.0))&&(!TextUtils.isEmpty(heightWeightModel.getHeight()) && (Float.valueOf(heightWeightModel.getHeight())!=0.0))) {
                        tempArrayMap.get(actualAgeHWToBeCalculate).setHeight(heightWeightModel.getHeight());
                    }

                    if ((TextUtils.isEmpty(tempArrayMap.get(actualAgeHWToBeCalculate).getWeight())||(Float.valueOf(tempArrayMap.get(actualAgeHWToBeCalculate).getWeight())==0.0))&&(!TextUtils.isEmpty(heightWeightModel.getWeight()) && (Float.valueOf(heightWeightModel.getWeight())!=0.0))) {
                        tempArrayMap.get(actualAgeHWToBeCalculate).setWeight(heightWeightModel.getWeight());
                    }

                }
            }
            // j counts completed year slots and, together with the month k, gives the x position
            // through Utils.getPointValue; validationNewAge is the absolute age in months used to
            // index both the reference rows and the merged readings.
            int j = 0;
            for (int i = yearRangeHW.get(0); i < limit; i++) {

                for (int k = 0; k < 12; k++) {
                    // Example: i = 2 and k = 5 give month 29.
                    int validationNewAge = (i * 12) + k;
                    Log.e("actual ", "@@@@@@@" + validationNewAge);
                    // When reference data is loaded, the reference median line gets a point for
                    // every month, whether or not the child has a reading for that month.
                    if (validationHeightProfileModels.size() > 0) {
                        axisColorWhoRef.add(new Entry(Utils.getPointValue(j, k), validationHeightProfileModels.get(validationNewAge).getMedian()));
                    }
                    if (validationWeightDataModels.size() > 0) {
                        axisWeightWhoRef.add(new Entry(Utils.getPointValue(j, k), validationWeightDataModels.get(validationNewAge).getMedian()));
                    }
                    // A month adds a user point only when its merged reading has a non-empty,
                    // non-zero value; the matching flag then makes that chart's card appear.
                    if (tempArrayMap.get(validationNewAge) != null) {
                        if ((!TextUtils.isEmpty(tempArrayMap.get(validationNewAge).getHeight())) && (Float.valueOf(tempArrayMap.get(validationNewAge).getHeight())!=0.0)) {
                            makeVisibilityGraphHeight = true;
                            dateValueRef.put(Utils.getPointValue(j, k), tempArrayMap.get(validationNewAge).getRecordDate());
                            axisColorUserInputRef.add(new Entry(Utils.getPointValue(j, k), Float.valueOf(tempArrayMap.get(validationNewAge).getHeight()), getResources().getDrawable(R.drawable.graph_height_point_bg)));
                            int newMonth = 0;
                            // Tips are queried by whole years of age: 30 months gives 2 and a
                            // query for years 2 to 3, while anything under 12 months stays 0. The
                            // tips list is cleared and refilled whenever a later month finds tips,
                            // so the chart keeps the tips of the last such month in the loop.
                            if (tempArrayMap.get(validationNewAge).getAgeInMonth() >= 12) {
                                newMonth = tempArrayMap.get(validationNewAge).getAgeInMonth() / 12;
                            }
                            if (database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, newMonth, newMonth + 1, tempArrayMap.get(validationNewAge).getHeightRange()).size() > 0) {
                                tipsArrayList.clear();
                                tipsArrayList.addAll(database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, newMonth, newMonth + 1, tempArrayMap.get(validationNewAge).getHeightRange()));
                            }

                        }
                        if ((!TextUtils.isEmpty(tempArrayMap.get(validationNewAge).getWeight())) && (Float.valueOf(tempArrayMap.get(validationNewAge).getWeight())!=0.0)) {
                            makeVisibilityGraphWeight = true;
                            dateValueRefWeight.put(Utils.getPointValue(j, k), tempArrayMap.get(validationNewAge).getRecordDate());
                            axisWeightUserInputRef.add(new Entry(Utils.getPointValue(j, k), Float.valueOf(tempArrayMap.get(validationNewAge).getWeight()), getResources().getDrawable(R.drawable.graph_weight_point_bg)));
                            int newMonth = 0;
                            if (tempArrayMap.get(validationNewAge).getAgeInMonth() >= 12) {
                                newMonth = tempArrayMap.get(validationNewAge).getAgeInMonth() / 12;
                            }
                            if (database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, newMonth, newMonth + 1, tempArrayMap.get(validationNewAge).getWeightRange()).size() > 0) {
                                tipsArrayListWeight.clear();
                                tipsArrayListWeight.addAll(database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, newMonth, newMonth + 1, tempArrayMap.get(validationNewAge).getWeightRange()));
                            }
                        }
                    }
                }
                // After the twelve months of a year the slot index moves on; on the final year one
                // more point at month 0 of the next slot closes the chart at exactly limit*12
                // months.
                j = j + 1;
                if (limit - 1 == i) {
                    // Example: a limit of 5 puts the closing point at 60 months.
                    int newReferAge = (limit * 12);
                    Log.e("actual ", "@@@@@@@" + newReferAge);

                    if (validationHeightProfileModels.size() > 0) {
                        axisColorWhoRef.add(new Entry(Utils.getPointValue(j, 0), validationHeightProfileModels.get(newReferAge).getMedian()));
                    }
                    if (validationWeightDataModels.size() > 0) {
                        axisWeightWhoRef.add(new Entry(Utils.getPointValue(j, 0), validationWeightDataModels.get(newReferAge).getMedian()));
                    }
                    if (tempArrayMap.get(newReferAge) != null) {
                        if ((!TextUtils.isEmpty(tempArrayMap.get(newReferAge).getHeight()))&&(Float.valueOf(tempArrayMap.get(newReferAge).getHeight())!=0.0)) {
                            makeVisibilityGraphHeight = true;
                            dateValueRef.put(Utils.getPointValue(j, 0), tempArrayMap.get(newReferAge).getRecordDate());
                            axisColorUserInputRef.add(new Entry(Utils.getPointValue(j, 0), Float.valueOf(tempArrayMap.get(newReferAge).getHeight()), getResources().getDrawable(R.drawable.graph_height_point_bg)));

                            int newMonth = 0;
                            if (tempArrayMap.get(newReferAge).getAgeInMonth() >= 12) {
                                newMonth = tempArrayMap.get(newReferAge).getAgeInMonth() / 12;
                            }
                            if (database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, newMonth, newMonth + 1, tempArrayMap.get(newReferAge).getHeightRange()).size() > 0) {
                                tipsArrayList.clear();
                                tipsArrayList.addAll(database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, newMonth, newMonth + 1, tempArrayMap.get(newReferAge).getHeightRange()));
                            }
                        }
                        if ((!TextUtils.isEmpty(tempArrayMap.get(newReferAge).getWeight()))&&(Float.valueOf(tempArrayMap.get(newReferAge).getWeight())!=0.0)) {
                            makeVisibilityGraphWeight = true;
                            dateValueRefWeight.put(Utils.getPointValue(j, 0), tempArrayMap.get(newReferAge).getRecordDate());
                            axisWeightUserInputRef.add(new Entry(Utils.getPointValue(j, 0), Float.valueOf(tempArrayMap.get(newReferAge).getWeight()), getResources().getDrawable(R.drawable.graph_weight_point_bg)));

                            int newMonth = 0;
                            if (tempArrayMap.get(newReferAge).getAgeInMonth() >= 12) {
                                newMonth = tempArrayMap.get(newReferAge).getAgeInMonth() / 12;
                            }
                            if (database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, newMonth, newMonth + 1, tempArrayMap.get(newReferAge).getWeightRange()).size() > 0) {
                                tipsArrayListWeight.clear();
                                tipsArrayListWeight.addAll(database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, newMonth, newMonth + 1, tempArrayMap.get(newReferAge).getWeightRange()));
                            }
                        }
                    }
                }
            }
            if (makeVisibilityGraphHeight) {

                // Height chart settings; the same year-label array is given to the weight chart.
                commonGraphModelHeight.setYear(newAge);
                commonGraphModelHeight.setUnit("cm");
                commonGraphModelHeight.setDateValue(dateValueRef);
                commonGraphModelHeight.setWhoEntries(axisColorWhoRef);
                commonGraphModelHeight.setChildDob(dobYear + "-" + dobMonth + "-" + dobDay);
                commonGraphModelHeight.setAgeInMonth(childAgeInMon);
                commonGraphModelHeight.setUserEntries(axisColorUserInputRef);
                commonGraphModelHeight.setTipsArrayList(tipsArrayList);
                commonGraphModelHeight.setBackgroundWho(R.drawable.graph_height_bg_color2);
                commonGraphModelHeight.setBackgroundUserInput(R.drawable.graph_height_bg_color1);
                commonGraphModelHeight.setColorTransparent(activity.getResources().getColor(R.color.color_45F4544F));
                commonGraphModelHeight.setColor(activity.getResources().getColor(R.color.color_F4544F));
            }
            if (makeVisibilityGraphHeight) {
                // When the child's first point is not at x 0, an invisible zero-valued point is
                // prepended at slot 0, month 0, the same position where the reference series
                // begins.
                if (axisColorUserInputRef.get(0).getX() != 0) {
                    axisColorUserInputRef.add(0, new Entry(Utils.getPointValue(0, 0), 0, getResources().getDrawable(R.drawable.graph_transparent_point_bg)));
                }
                // Type codes tell the cards apart: in this view 1 is height, 2 weight, 3 head, 4
                // mid-arm and 12 no data.
                HWDashboardModel dashboardHeight = new HWDashboardModel();
                dashboardHeight.setType(1);
                dashboardHeight.setCommonGraphModel(commonGraphModelHeight);
                heightWeightArrayList.add(dashboardHeight);
            }

            if (makeVisibilityGraphWeight) {

                commonGraphModelWeight.setYear(newAge);
                commonGraphModelWeight.setUnit("kg");
                commonGraphModelWeight.setDateValue(dateValueRefWeight);
                commonGraphModelWeight.setWhoEntries(axisWeightWhoRef);
                commonGraphModelWeight.setUserEntries(axisWeightUserInputRef);
                commonGraphModelWeight.setTipsArrayList(tipsArrayListWeight);
                commonGraphModelWeight.setAgeInMonth(childAgeInMon);
                commonGraphModelWeight.setChildDob(dobYear + "-" + dobMonth + "-" + dobDay);
                commonGraphModelWeight.setBackgroundWho(R.drawable.graph_weight_bg_color2);
                commonGraphModelWeight.setBackgroundUserInput(R.drawable.graph_weight_bg_color1);
                commonGraphModelWeight.setColorTransparent(activity.getResources().getColor(R.color.color_4542D0C2));
                commonGraphModelWeight.setColor(activity.getResources().getColor(R.color.color_42D0C2));
            }

            if (makeVisibilityGraphWeight) {
                if (axisWeightUserInputRef.get(0).getX() != 0) {
                    axisWeightUserInputRef.add(0, new Entry(Utils.getPointValue(0, 0), 0, getResources().getDrawable(R.drawable.graph_transparent_point_bg)));
                }
                HWDashboardModel dashboardWeight = new HWDashboardModel();
                dashboardWeight.setType(2);
                dashboardWeight.setCommonGraphModel(commonGraphModelWeight);
                heightWeightArrayList.add(dashboardWeight);
            }
            boolean makeVisibiltyForHead = false, makeVisibiltyForMidArm = false;
               /* iteration for head and mid arm*/
            if (tempArrayHeadMidArmMap != null && tempArrayHeadMidArmMap.size() > 0) {

                // Head and mid-arm labels run from 0yr to 5yr regardless of the child's current
                // age.
                String[] newAgeHeadArm = new String[6];
                for (int createAgeArrayHeadMidArm = 0; createAgeArrayHeadMidArm < 6; createAgeArrayHeadMidArm++) {
                    newAgeHeadArm[createAgeArrayHeadMidArm] = (createAgeArrayHeadMidArm + "yr");
                }

                int loop = 0, newAgeHW = 0;
                // Five year slots of twelve months cover months 0 to 59; a closing point at 60
                // months is added after the last slot.
                for (int age = 0; age < 5; age++) {
                    for (int ageInMonth = 0; ageInMonth < 12; ageInMonth++) {
                        newAgeHW = (age * 12) + ageInMonth;

                        if (validationHeadCircuferenceDataModels.size() > 0) {
                            axisColorWhoRefAgeInHead.add(new Entry(Utils.getPointValue(loop, ageInMonth), validationHeadCircuferenceDataModels.get(newAgeHW).getHeadMedian()));
                        }
                        if (validationMidArmCircuferenceDataModels.size() > 0) {
                            // Mid-arm reference rows are read at month minus three, so months 0 to
                            // 2 get no reference point and month 3 reads the first row; the
                            // closing point at 60 months reads row 57 for the same reason.
                            if (age==0){
                                if (ageInMonth>2){
                                    axisColorWhoRefMidArm.add(new Entry(Utils.getPointValue(loop, ageInMonth), validationMidArmCircuferenceDataModels.get(newAgeHW-3).getMidArmMedian()));

                                }
                            }else{
                                axisColorWhoRefMidArm.add(new Entry(Utils.getPointValue(loop, ageInMonth), validationMidArmCircuferenceDataModels.get(newAgeHW-3).getMidArmMedian()));

                            }
                        }

                        if (tempArrayHeadMidArmMap.get(newAgeHW) != null) {
                            if ((!TextUtils.isEmpty(tempArrayHeadMidArmMap.get(newAgeHW).getHeadCircumference())) && (Float.valueOf(tempArrayHeadMidArmMap.get(newAgeHW).getHeadCircumference())!=0.0)) {
                                makeVisibiltyForHead = true;
                                dateValueRefHead.put(Utils.getPointValue(loop, ageInMonth), tempArrayHeadMidArmMap.get(newAgeHW).getRecordDate());
                                axisColorUserInputRefAgeInHead.add(new Entry(Utils.getPointValue(loop, ageInMonth), Float.valueOf(tempArrayHeadMidArmMap.get(newAgeHW).getHeadCircumference()), getResources().getDrawable(R.drawable.graph_head_circum_point_bg)));

                            }
                            if ((!TextUtils.isEmpty(tempArrayHeadMidArmMap.get(newAgeHW).getMidArmCircumference())) && (Float.valueOf(tempArrayHeadMidArmMap.get(newAgeHW).getMidArmCircumference())!=0.0)) {

                                makeVisibiltyForMidArm = true;
                                dateValueRefMidArm.put(Utils.getPointValue(loop, ageInMonth), tempArrayHeadMidArmMap.get(newAgeHW).getRecordDate());
                                axisColorUserInputRefMidArm.add(new Entry(Utils.getPointValue(loop, ageInMonth), Float.valueOf(tempArrayHeadMidArmMap.get(newAgeHW).getMidArmCircumference()), getResources().getDrawable(R.drawable.graph_mid_arm_cir_point_bg)));
                            }
                        }
                    }
                    loop = loop + 1;
                    if (age==4){
                        Log.e("actual ", "@@@@@@@" + 60);
                        if (validationHeadCircuferenceDataModels.size() > 0) {
                            // Closing points at 60 months; a reading at exactly 60 months is
                            // plotted here, but unlike the loop above it does not set the
                            // visibility flags by itself.
                            axisColorWhoRefAgeInHead.add(new Entry(Utils.getPointValue(loop, 0), validationHeadCircuferenceDataModels.get(60).getHeadMedian()));
                        }
                        if (validationMidArmCircuferenceDataModels.size() > 0) {
                            axisColorWhoRefMidArm.add(new Entry(Utils.getPointValue(loop, 0), validationMidArmCircuferenceDataModels.get(57).getMidArmMedian()));
                        }
                        if (tempArrayHeadMidArmMap.get(60) != null) {
                            if ((!TextUtils.isEmpty(tempArrayHeadMidArmMap.get(60).getHeadCircumference()))&& (Float.valueOf(tempArrayHeadMidArmMap.get(60).getHeadCircumference())!=0.0)) {
                                dateValueRefHead.put(Utils.getPointValue(loop, 0), tempArrayHeadMidArmMap.get(60).getRecordDate());
                                axisColorUserInputRefAgeInHead.add(new Entry(Utils.getPointValue(loop, 0), Float.valueOf(tempArrayHeadMidArmMap.get(60).getHeadCircumference()), getResources().getDrawable(R.drawable.graph_head_circum_point_bg)));

                            }
                            if ((!TextUtils.isEmpty(tempArrayHeadMidArmMap.get(60).getMidArmCircumference()))&& (Float.valueOf(tempArrayHeadMidArmMap.get(60).getMidArmCircumference())!=0.0)) {
                                dateValueRefMidArm.put(Utils.getPointValue(loop, 0), tempArrayHeadMidArmMap.get(60).getRecordDate());
                                axisColorUserInputRefMidArm.add(new Entry(Utils.getPointValue(loop, 0), Float.valueOf(tempArrayHeadMidArmMap.get(60).getMidArmCircumference()), getResources().getDrawable(R.drawable.graph_mid_arm_cir_point_bg)));

                            }
                        }
                    }

                }

                if (makeVisibiltyForHead) {
                    commonGraphModelHead.setYear(newAgeHeadArm);
                    commonGraphModelHead.setUnit("cm");
                    commonGraphModelHead.setDateValue(dateValueRefHead);
                    commonGraphModelHead.setWhoEntries(axisColorWhoRefAgeInHead);
                    commonGraphModelHead.setUserEntries(axisColorUserInputRefAgeInHead);
                    commonGraphModelHead.setAgeInMonth(childAgeInMon);
                    commonGraphModelHead.setChildDob(dobYear + "-" + dobMonth + "-" + dobDay);
                    commonGraphModelHead.setBackgroundWho(R.drawable.graph_head_cir_bg_color2);
                    commonGraphModelHead.setBackgroundUserInput(R.drawable.graph_head_cir_bg_color1);
                    commonGraphModelHead.setColorTransparent(activity.getResources().getColor(R.color.color_45D17ADB));
                    commonGraphModelHead.setColor(activity.getResources().getColor(R.color.color_D17ADB));
                }
                if (makeVisibiltyForHead) {
                    // Prepends an invisible zero point at x 0 when the first head reading is
                    // plotted elsewhere.
                    if (axisColorUserInputRefAgeInHead.get(0).getX() != 0) {
                        axisColorUserInputRefAgeInHead.add(0, new Entry(0, 0, getResources().getDrawable(R.drawable.graph_transparent_point_bg)));
                    }
                    HWDashboardModel dashboardHead = new HWDashboardModel();
                    dashboardHead.setType(3);
                    dashboardHead.setCommonGraphModel(commonGraphModelHead);
                    heightWeightArrayList.add(dashboardHead);
                }
                if (makeVisibiltyForMidArm) {
                    commonGraphModelMidArm.setYear(newAgeHeadArm);
                    commonGraphModelMidArm.setUnit("cm");
                    commonGraphModelMidArm.setDateValue(dateValueRefMidArm);
                    commonGraphModelMidArm.setWhoEntries(axisColorWhoRefMidArm);
                    commonGraphModelMidArm.setUserEntries(axisColorUserInputRefMidArm);
                    commonGraphModelMidArm.setAgeInMonth(childAgeInMon);
                    commonGraphModelMidArm.setChildDob(dobYear + "-" + dobMonth + "-" + dobDay);
                    commonGraphModelMidArm.setBackgroundWho(R.drawable.graph_mid_arm_circum_bg_color2);
                    commonGraphModelMidArm.setBackgroundUserInput(R.drawable.graph_mid_arm_circum_bg_color1);
                    commonGraphModelMidArm.setColorTransparent(activity.getResources().getColor(R.color.color_4585C85D));
                    commonGraphModelMidArm.setColor(activity.getResources().getColor(R.color.color_85C85D));
                }

                if (makeVisibiltyForMidArm) {
                    if (axisColorUserInputRefMidArm.get(0).getX() != 0) {
                        axisColorUserInputRefMidArm.add(0, new Entry(Utils.getPointValue(0, 0), 0, getResources().getDrawable(R.drawable.graph_transparent_point_bg)));
                    }

                    HWDashboardModel dashboardMidArm = new HWDashboardModel();
                    dashboardMidArm.setType(4);
                    dashboardMidArm.setCommonGraphModel(commonGraphModelMidArm);
                    heightWeightArrayList.add(dashboardMidArm);
                }
            }
        } else {
            // No stored readings: one no-data card replaces all charts.
            bmiLinLay.setVisibility(View.GONE);
            HWDashboardModel dashboardNoData = new HWDashboardModel();
            dashboardNoData.setType(12);
            heightWeightArrayList.add(dashboardNoData);
        }
        // Banner, video and blog cards go after the charts, so their list positions depend on how
        // many chart cards came first.
        setVideoBlogBanner();

        // Refreshes the adapter and returns the list to its first card.
        dashBoardHWAdapter.notifyDataSetChanged();
        hvRV.scrollTo(10, 0);
        hvRV.getLayoutManager().scrollToPosition(0);
        hvRV.invalidate();
        dashBoardHWAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a BMI sentence or a prompt for the missing values. Readings are grouped by the
     * calendar year of their record date, keeping the first reading met for each year, and only
     * the year met first is used. Empty values are checked before zero values, so the prompt names
     * whichever value is missing.
     */
    private void getBMIFromLocal() {
        if (database.getAllHeightWeightDataByChildIdFromDataBase("height_weight_table",Long.parseLong(defaultChildId)).size() > 0) {
            HashMap<String, HeightWeightDBModel> hashMapHeightWeight = new HashMap<>();
            ArrayList<Integer> yearList = new ArrayList<>();
            // Query order decides both which year comes first and which reading stands for each
            // year.
            for (HeightWeightDBModel dbModel : database.getAllHeightWeightDataByChildIdFromDataBase("height_weight_table", Long.parseLong(defaultChildId))) {
                String recordDate = dbModel.getRecordDate();
                String year = Utils.returnYearFromDates(recordDate);
                if (hashMapHeightWeight.get(year) == null) {
                    yearList.add(Integer.parseInt(year));
                    hashMapHeightWeight.put(year, dbModel);
                }
            }

            if (yearList.size() > 0) {
                if (hashMapHeightWeight.get(String.valueOf(yearList.get(0))) != null) {
                    // Cases are tested in this order: both empty, height empty, weight empty, both
                    // zero, height zero, weight zero; the BMI is computed only when both values
                    // are non-empty and non-zero.
                    if (TextUtils.isEmpty(hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getHeight()) && TextUtils.isEmpty(hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getWeight())) {
                        tvBMI.setText(activity.getResources().getString(R.string.bmi_both_required));
                    } else if (TextUtils.isEmpty(hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getHeight())) {
                        //heightZero
                        tvBMI.setText(activity.getResources().getString(R.string.bmi_height_required));
                    } else if (TextUtils.isEmpty(hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getWeight())) {
                        //weightZero
                        tvBMI.setText(activity.getResources().getString(R.string.bmi_weight_required));
                    } else if ((Float.valueOf((hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getHeight()))==0.0)&&(Float.valueOf((hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getWeight()))==0.0)) {
                        //bmi_both_required
                        tvBMI.setText(activity.getResources().getString(R.string.bmi_both_required));
                    } else if (Float.valueOf((hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getHeight()))==0.0) {
                        //heightRequired
                        tvBMI.setText(activity.getResources().getString(R.string.bmi_height_required));
                    } else if (Float.valueOf((hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getWeight()))==0.0) {
                        //WeightRequired
                        tvBMI.setText(activity.getResources().getString(R.string.bmi_weight_required));
                    } else {
                        if (((hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getHeight()) != null) && (Double.parseDouble(hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getHeight()) != 0.0)) {
                            if (((hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getWeight()) != null) && (Double.parseDouble(hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getWeight()) != 0.0)) {
                                // Example: a height of 90 cm and a weight of 13 kg give 13 / 8100
                                // × 10000 ≈ 16.049, shown as 16.05.
                                double valueBmi = convertIntoTwoDigitDecimalDouble(calculateBMI(Double.parseDouble(hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getHeight()), Double.parseDouble(hashMapHeightWeight.get(String.valueOf(yearList.get(0))).getWeight())));
                                tvBMI.setText(Html.fromHtml("<font color=#363636>Your child’s BMI is  </font><font color=#363636><b>" + valueBmi + "</b></font>"));
                            }
                        }
                    }
                }
            }
        } else {
            // No readings at all: prompt for both values.
            tvBMI.setText(activity.getResources().getString(R.string.bmi_both_required));
        }
    }

    /**
     * Builds the today view from the readings stored for today's date. Each reading in a known
     * year-of-age window adds a height card (type 5) and a weight card (type 6) for its non-zero
     * values. Head (7) and mid-arm (8) charts are added when a reading has those values and the
     * age is under 61 months. A no-data card (12) is shown when nothing is stored for today.
     * Banner, video and blog cards follow.
     */
    private void calculateTodayData() {
        // The analytics tag is sent only when a connection is available.
        if (Utility.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("HANDW_TRACKER_CLICKED_TODAY_DATA", null);
        }
        bmiLinLay.setVisibility(View.VISIBLE);
        heightWeightArrayList.clear();
        todayBtn.setBackgroundResource(R.drawable.custom_login_bg);
        pastDataBtn.setBackgroundResource(R.drawable.today_bg);
        todayBtn.setTextColor(activity.getResources().getColor(R.color.white));
        pastDataBtn.setTextColor(activity.getResources().getColor(R.color.color_404040));

        // Builds a list of calendar years from the first year-of-age boundary to the current year,
        // padded to seven entries, or extended by one when it already has more than six. Example:
        // born 2019-03-15 and viewed in 2021 gives 2020 and 2021, then padding up to 2026. An
        // exception while parsing leaves the list as far as it was built.
        ArrayList<Integer> yearRange = new ArrayList<>();
        try {
            String currentDate = Utility.getCurrentDate();
            String returnCurrentYear = Utils.returnYearFromDates(currentDate);
            int currentYear = Integer.parseInt(returnCurrentYear);
            int diffYear = 0;
            if (dobDay == 1 && dobMonth == 1) {
                diffYear = dobYear;
            } else {
                diffYear = dobYear + 1;
            }
            yearRange.add(diffYear);
            int yearDifference = currentYear - diffYear;
            if (yearDifference != 0) {
                for (int yearCount = 0; yearCount < yearDifference; yearCount++) {
                    diffYear = diffYear + 1;
                    yearRange.add(diffYear);
                }
            }

        } catch (Exception e) {

        }
        if (yearRange.size() > 0 && yearRange.size() < 7) {
            int diffYear = 7 - yearRange.size();
            int size2 = yearRange.get(yearRange.size() - 1);
            for (int yearCountLabel = 0; yearCountLabel < diffYear; yearCountLabel++) {
                size2 = size2 + 1;
                yearRange.add(size2);
            }
        } else if (yearRange.size() > 6) {
            yearRange.add(yearRange.get(yearRange.size() - 1) + 1);
        }

        ArrayMap<String, HeightWeightDBModel> dbModelArrayMap = new ArrayMap<>();
        ArrayMap<Integer, HeightWeightDBModel> dbModelHeadMidArmArrayMap = new ArrayMap<>();
        // Today's readings are keyed by today's date as a long plus the numeric child id; the same
        // sum is used for the existence test and for the fetch.
        if (database.getCheckHeightWeightAlreadyRecordInTable("height_weight_table", Utils.convertDateInLong(Utility.getCurrentDate(), "yyyy-MM-dd") + Long.parseLong(defaultChildId))) {
            int actualChildAgeInMonth = 0;
            boolean isMakeVisibilityHeadCircumference = false;
            boolean isMakeVisibilityMidArmCircumference = false;
            for (HeightWeightDBModel heightWeightDBModel : database.getHeightWeightSingleDateWiseData("height_weight_table", Utils.convertDateInLong(Utility.getCurrentDate(), "yyyy-MM-dd") + Long.parseLong(defaultChildId))) {

                // Each reading gets a year-of-age key, which gates its height and weight cards,
                // and an age in months, which keys the head/mid-arm map; the first reading for a
                // month wins in that map.
                String actualKeyForHashMap = checkAgeRangeHeadAndMidArm(heightWeightDBModel.getRecordDate());
                if (!TextUtils.isEmpty(childDob) && !TextUtils.isEmpty(heightWeightDBModel.getRecordDate())) {
                    if (childDob.contains("/")) {
                        actualChildAgeInMonth = Utils.calculateChildAgeInMonth(Utils.getChangeDateFormat(childDob, "dd/MM/yyyy", "yyyy-MM-dd"), heightWeightDBModel.getRecordDate());
                    } else {
                        actualChildAgeInMonth = Utils.calculateChildAgeInMonth(childDob, heightWeightDBModel.getRecordDate());
                    }
                }

                if (dbModelHeadMidArmArrayMap.get(actualChildAgeInMonth) == null) {
                    dbModelHeadMidArmArrayMap.put(actualChildAgeInMonth, heightWeightDBModel);
                }

                if (!TextUtils.isEmpty(actualKeyForHashMap)) {
                    dbModelArrayMap.put(actualKeyForHashMap, heightWeightDBModel);

                    // A card is added only for a non-empty, non-zero value, and the value is
                    // rounded to two decimals for display.
                    if ((!TextUtils.isEmpty(heightWeightDBModel.getHeight()))&&(Double.parseDouble(heightWeightDBModel.getHeight())!=0.0)) {
                        HWDashboardModel heightWeightModel1 = new HWDashboardModel();
                        heightWeightModel1.setType(5);
                        CommonChildGraphModel commonGraphModel = new CommonChildGraphModel();
                        commonGraphModel.setDate(heightWeightDBModel.getRecordDate());
                        // Example: a stored height of 80.456 shows as 80.46.
                        commonGraphModel.setValue((convertIntoTwoDigitDecimal(Float.parseFloat(heightWeightDBModel.getHeight()))));
                        commonGraphModel.setWhoValue((convertIntoTwoDigitDecimal(heightWeightDBModel.getHeightMedian())));
                        int heightMonth = 0;
                        // Tip queries use whole years of age, so 30 months queries years 2 to 3.
                        if (heightWeightDBModel.getAgeInMonth() >= 12) {
                            heightMonth = heightWeightDBModel.getAgeInMonth() / 12;
                        }
                        if (database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, heightMonth, heightMonth + 1, heightWeightDBModel.getHeightRange()).size() > 0) {
                            commonGraphModel.setTipsArrayList(database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, heightMonth, heightMonth + 1, heightWeightDBModel.getHeightRange()));

                        }

                        // When the stored median is 0, the median shown comes from the reference
                        // row for the age in months at the reading date, and tips are queried
                        // again with a range computed by Utils.calculateHeightRange from the
                        // reading and that row. If no row exists, the zero median and the earlier
                        // tips stay.
                        if (heightWeightDBModel.getHeightMedian() == 0) {
                            ValidationHeightDataModel validationHeightDataByMonthAndGenderId = null;
                            if (genderId == 4) {//male
                                validationHeightDataByMonthAndGenderId = database.getValidationHeightByMonthAndGender("height_validation_info_table", actualChildAgeInMonth, 4);
                            } else {//female
                                validationHeightDataByMonthAndGenderId = database.getValidationHeightByMonthAndGender("height_validation_info_table", actualChildAgeInMonth, 5);
                            }
                            if (validationHeightDataByMonthAndGenderId != null) {
                                commonGraphModel.setWhoValue((convertIntoTwoDigitDecimal(validationHeightDataByMonthAndGenderId.getMedian())));

                                if (actualChildAgeInMonth >= 12) {
                                    heightMonth = actualChildAgeInMonth / 12;
                                }

                                if (database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, heightMonth, heightMonth + 1, (Utils.calculateHeightRange(Float.valueOf(heightWeightDBModel.getHeight()), validationHeightDataByMonthAndGenderId))).size() > 0) {
                                    commonGraphModel.setTipsArrayList(database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, heightMonth, heightMonth + 1, (Utils.calculateHeightRange(Float.valueOf(heightWeightDBModel.getHeight()), validationHeightDataByMonthAndGenderId))));

                                }
                            }
                        }
                        commonGraphModel.setAgeInYear(heightWeightDBModel.getAgeInYear());
                        commonGraphModel.setAgeInMonth(heightWeightDBModel.getAgeInMonth());
                        commonGraphModel.setGender(genderId);//4 for male and 5 for female
                        commonGraphModel.setChildName(childName);

                        ArrayList<CommonChildGraphModel> commonGraphModelArrayList = new ArrayList<>();
                        commonGraphModelArrayList.add(commonGraphModel);
                        heightWeightModel1.setCommonChildGraphArrayList(commonGraphModelArrayList);
                        heightWeightArrayList.add(heightWeightModel1);
                    }
                    // The weight card follows the height card, using the weight reference rows and
                    // Utils.calculateWeightRange.
                    if ((!TextUtils.isEmpty(heightWeightDBModel.getWeight()))&&(Double.valueOf(heightWeightDBModel.getWeight())!=0.0)) {
                        HWDashboardModel heightWeightModel2 = new HWDashboardModel();
                        heightWeightModel2.setType(6);
                        CommonChildGraphModel commonGraphModel = new CommonChildGraphModel();
                        commonGraphModel.setDate(heightWeightDBModel.getRecordDate());
                        commonGraphModel.setValue((convertIntoTwoDigitDecimal(Float.parseFloat(heightWeightDBModel.getWeight()))));
                        commonGraphModel.setWhoValue((convertIntoTwoDigitDecimal(heightWeightDBModel.getWeightMedian())));
                        int weightMonth = 0;
                        if (heightWeightDBModel.getAgeInMonth() >= 12) {
                            weightMonth = heightWeightDBModel.getAgeInMonth() / 12;
                        }
                        if (database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, weightMonth, weightMonth + 1, ((heightWeightDBModel.getWeightRange()))).size() > 0) {
                            commonGraphModel.setTipsArrayList(database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, weightMonth, weightMonth + 1, ((heightWeightDBModel.getWeightRange()))));

                        }
                        if (heightWeightDBModel.getWeightMedian() == 0) {

                            ValidationWeightDataModel validationWeightDataModelByMonthAndGender = null;
                            if (genderId == 4) {//male
                                validationWeightDataModelByMonthAndGender = database.getValidationWeightDataByMonthAndGender("weight_validation_info_table", actualChildAgeInMonth, 4);
                            } else {//female
                                validationWeightDataModelByMonthAndGender = database.getValidationWeightDataByMonthAndGender("weight_validation_info_table", actualChildAgeInMonth, 5);
                            }
                            if (validationWeightDataModelByMonthAndGender != null) {
                                commonGraphModel.setWhoValue((convertIntoTwoDigitDecimal(validationWeightDataModelByMonthAndGender.getMedian())));
                                if (actualChildAgeInMonth >= 12) {
                                    weightMonth = actualChildAgeInMonth / 12;
                                }
                                if ((database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, weightMonth, weightMonth + 1, (Utils.calculateWeightRange(Float.valueOf(heightWeightDBModel.getWeight()), validationWeightDataModelByMonthAndGender))).size() > 0)) {
                                    commonGraphModel.setTipsArrayList(database.getTipsListByMonthAndHealthType("tips_validation_info_table", genderId, weightMonth, weightMonth + 1, (Utils.calculateWeightRange(Float.valueOf(heightWeightDBModel.getWeight()), validationWeightDataModelByMonthAndGender))));
                                }
                            }
                        }

                        commonGraphModel.setGender(genderId);//4 for male and 5 for female
                        commonGraphModel.setAgeInYear(heightWeightDBModel.getAgeInYear());
                        commonGraphModel.setAgeInMonth(heightWeightDBModel.getAgeInMonth());
                        commonGraphModel.setChildName(childName);

                        ArrayList<CommonChildGraphModel> commonGraphModelArrayList = new ArrayList<>();
                        commonGraphModelArrayList.add(commonGraphModel);
                        heightWeightModel2.setCommonChildGraphArrayList(commonGraphModelArrayList);
                        heightWeightArrayList.add(heightWeightModel2);
                    }

                    // Head and mid-arm values only raise flags here; their points are plotted from
                    // the per-month map below.
                    if ((!TextUtils.isEmpty(heightWeightDBModel.getHeadCircumference()))&&(Float.valueOf(heightWeightDBModel.getHeadCircumference())!=0.0)) {

                        isMakeVisibilityHeadCircumference = true;

                    }
                    if ((!TextUtils.isEmpty(heightWeightDBModel.getMidArmCircumference()))&&(Float.valueOf(heightWeightDBModel.getMidArmCircumference())!=0.0)) {

                        isMakeVisibilityMidArmCircumference = true;

                    }
                }

            }
            // Uses the month age left by the last reading in the loop.
            if (actualChildAgeInMonth<61){
                ArrayList<ValidationHeadCircuferenceDataModel> validationHeadCircuferenceDataModels = new ArrayList<>();
                ArrayList<ValidationMidArmCircuferenceDataModel> validationMidArmCircuferenceDataModels = new ArrayList<>();
                String[] newAgeHeadArm = new String[6];
                ArrayList<Entry> axisHeadCircumW_HO = new ArrayList<>();
                ArrayList<Entry> axisHeadCircumU_HO = new ArrayList<>();

                ArrayMap<Float, String> dobHeadCircum = new ArrayMap<>();

                ArrayList<Entry> axisMidArmCircumW_HO = new ArrayList<>();
                ArrayList<Entry> axisMidArmCircumU_HO = new ArrayList<>();

                ArrayMap<Float, String> dobMidArmCircum = new ArrayMap<>();

                // Same gender split as the past view; the reference lists are indexed by month
                // below.
                if (genderId == 4) {
                    validationHeadCircuferenceDataModels.addAll(database.getAllHeadCircuferenceDataByGender("head_circumference_validation_info_table", 4));
                    validationMidArmCircuferenceDataModels.addAll(database.getAllMidArmCircuferenceDataByGender("mid_arm_circumference_validation_info_table", 4));

                } else {
                    validationHeadCircuferenceDataModels.addAll(database.getAllHeadCircuferenceDataByGender("head_circumference_validation_info_table", 5));
                    validationMidArmCircuferenceDataModels.addAll(database.getAllMidArmCircuferenceDataByGender("mid_arm_circumference_validation_info_table", 5));
                }

                for (int createAgeArrayHeadMidArm = 0; createAgeArrayHeadMidArm < 6; createAgeArrayHeadMidArm++) {
                    newAgeHeadArm[createAgeArrayHeadMidArm] = (createAgeArrayHeadMidArm + "yr");
                }

                int loop = 0, newAgeHW = 0;
                // Same 0 to 60 month walk as the past view's head and mid-arm section, but the
                // user points come only from today's readings.
                for (int age = 0; age < 5; age++) {
                    for (int ageInMonth = 0; ageInMonth < 12; ageInMonth++) {
                        newAgeHW = (age * 12) + ageInMonth;
                        if (validationHeadCircuferenceDataModels.size() > 0) {
                            axisHeadCircumW_HO.add(new Entry(Utils.getPointValue(loop, ageInMonth), validationHeadCircuferenceDataModels.get(newAgeHW).getHeadMedian()));
                        }
                        if (validationMidArmCircuferenceDataModels.size() > 0) {
                            if (age==0){
                                if (ageInMonth>2){
                                    axisMidArmCircumW_HO.add(new Entry(Utils.getPointValue(loop, ageInMonth), validationMidArmCircuferenceDataModels.get(newAgeHW-3).getMidArmMedian()));

                                }
                            }else{
                                axisMidArmCircumW_HO.add(new Entry(Utils.getPointValue(loop, ageInMonth), validationMidArmCircuferenceDataModels.get(newAgeHW-3).getMidArmMedian()));

                            }

                        }
                        if (dbModelHeadMidArmArrayMap.get(newAgeHW) != null) {
                            if ((!TextUtils.isEmpty(dbModelHeadMidArmArrayMap.get(newAgeHW).getHeadCircumference()))&&(Float.valueOf(dbModelHeadMidArmArrayMap.get(newAgeHW).getHeadCircumference())!=0.0)) {
                                dobHeadCircum.put(Utils.getPointValue(loop, ageInMonth), dbModelHeadMidArmArrayMap.get(newAgeHW).getRecordDate());

                                axisHeadCircumU_HO.add(new Entry(Utils.getPointValue(loop, ageInMonth), Float.valueOf(dbModelHeadMidArmArrayMap.get(newAgeHW).getHeadCircumference()), getResources().getDrawable(R.drawable.graph_head_circum_point_bg)));

                            }
                            if ((!TextUtils.isEmpty(dbModelHeadMidArmArrayMap.get(newAgeHW).getMidArmCircumference()))&&(Float.valueOf(dbModelHeadMidArmArrayMap.get(newAgeHW).getMidArmCircumference())!=0.0)) {
                                dobMidArmCircum.put(Utils.getPointValue(loop, ageInMonth), dbModelHeadMidArmArrayMap.get(newAgeHW).getRecordDate());
                                axisMidArmCircumU_HO.add(new Entry(Utils.getPointValue(loop, ageInMonth), Float.valueOf(dbModelHeadMidArmArrayMap.get(newAgeHW).getMidArmCircumference()), getResources().getDrawable(R.drawable.graph_mid_arm_cir_point_bg)));

                            }
                        }
                    }

                    loop = loop + 1;
                    if (age==4){
                        Log.e("actual ", "@@@@@@@" + 60);
                        if (validationHeadCircuferenceDataModels.size() > 0) {
                            axisHeadCircumW_HO.add(new Entry(Utils.getPointValue(loop, 0), validationHeadCircuferenceDataModels.get(60).getHeadMedian()));
                        }
                        if (validationMidArmCircuferenceDataModels.size() > 0) {
                            axisMidArmCircumW_HO.add(new Entry(Utils.getPointValue(loop, 0), validationMidArmCircuferenceDataModels.get(57).getMidArmMedian()));
                        }
                        if (dbModelHeadMidArmArrayMap.get(60) != null) {
                            if ((!TextUtils.isEmpty(dbModelHeadMidArmArrayMap.get(60).getHeadCircumference()))&&(Float.valueOf(dbModelHeadMidArmArrayMap.get(60).getHeadCircumference())!=0.0)) {
                                dobHeadCircum.put(Utils.getPointValue(loop, 0), dbModelHeadMidArmArrayMap.get(60).getRecordDate());
                                axisHeadCircumU_HO.add(new Entry(Utils.getPointValue(loop, 0), Float.valueOf(dbModelHeadMidArmArrayMap.get(60).getHeadCircumference()), getResources().getDrawable(R.drawable.graph_head_circum_point_bg)));

                            }
                            if ((!TextUtils.isEmpty(dbModelHeadMidArmArrayMap.get(60).getMidArmCircumference()))&&(Float.valueOf(dbModelHeadMidArmArrayMap.get(60).getMidArmCircumference())!=0.0)) {
                                dobMidArmCircum.put(Utils.getPointValue(loop, 0), dbModelHeadMidArmArrayMap.get(60).getRecordDate());
                                axisMidArmCircumU_HO.add(new Entry(Utils.getPointValue(loop, 0), Float.valueOf(dbModelHeadMidArmArrayMap.get(60).getMidArmCircumference()), getResources().getDrawable(R.drawable.graph_mid_arm_cir_point_bg)));

                            }
                        }
                    }


                }
                if (isMakeVisibilityHeadCircumference) {
                    CommonGraphModel dashboardHead = new CommonGraphModel();
                    dashboardHead.setYear(newAgeHeadArm);
                    dashboardHead.setUnit("cm");
                    dashboardHead.setDateValue(dobHeadCircum);
                    dashboardHead.setWhoEntries(axisHeadCircumW_HO);
                    dashboardHead.setUserEntries(axisHeadCircumU_HO);
                    dashboardHead.setAgeInMonth(childAgeInMon);
                    dashboardHead.setChildDob(dobYear + "-" + dobMonth + "-" + dobDay);
                    dashboardHead.setBackgroundWho(R.drawable.graph_head_cir_bg_color2);
                    dashboardHead.setBackgroundUserInput(R.drawable.graph_head_cir_bg_color1);
                    dashboardHead.setColorTransparent(activity.getResources().getColor(R.color.color_45D17ADB));
                    dashboardHead.setColor(activity.getResources().getColor(R.color.color_D17ADB));
                    // Prepends an invisible zero point at the first slot when the first plotted
                    // head reading is not at x 0.
                    if (axisHeadCircumU_HO.get(0).getX() != 0) {
                        axisHeadCircumU_HO.add(0, new Entry(Utils.getPointValue(0, 0), 0, getResources().getDrawable(R.drawable.graph_transparent_point_bg)));
                    }

                    HWDashboardModel dashboardHeadModel = new HWDashboardModel();
                    // Today-view chart types are 7 for head and 8 for mid-arm, distinct from the
                    // past view's 3 and 4.
                    dashboardHeadModel.setType(7);
                    dashboardHeadModel.setCommonGraphModel(dashboardHead);
                    heightWeightArrayList.add(dashboardHeadModel);
                }
                if (isMakeVisibilityMidArmCircumference) {
                    CommonGraphModel  dashboardMidArm = new CommonGraphModel();
                    dashboardMidArm.setYear(newAgeHeadArm);
                    dashboardMidArm.setUnit("cm");
                    dashboardMidArm.setDateValue(dobMidArmCircum);
                    dashboardMidArm.setWhoEntries(axisMidArmCircumW_HO);
                    dashboardMidArm.setUserEntries(axisMidArmCircumU_HO);
                    dashboardMidArm.setAgeInMonth(childAgeInMon);
                    dashboardMidArm.setChildDob(dobYear + "-" + dobMonth + "-" + dobDay);
                    dashboardMidArm.setBackgroundWho(R.drawable.graph_mid_arm_circum_bg_color2);
                    dashboardMidArm.setBackgroundUserInput(R.drawable.graph_mid_arm_circum_bg_color1);
                    dashboardMidArm.setColorTransparent(activity.getResources().getColor(R.color.color_4585C85D));
                    dashboardMidArm.setColor(activity.getResources().getColor(R.color.color_85C85D));
                    if (axisMidArmCircumU_HO.get(0).getX() != 0) {
                        axisMidArmCircumU_HO.add(0, new Entry(Utils.getPointValue(0, 0), 0, getResources().getDrawable(R.drawable.graph_transparent_point_bg)));
                    }

                    HWDashboardModel dashboardMidArmModel = new HWDashboardModel();
                    dashboardMidArmModel.setType(8);
                    dashboardMidArmModel.setCommonGraphModel(dashboardMidArm);
                    heightWeightArrayList.add(dashboardMidArmModel);
                }
            }


        } else {
            // Nothing stored for today hides the BMI line and shows the no-data card.
            bmiLinLay.setVisibility(View.GONE);
            HWDashboardModel dashboardNoData = new HWDashboardModel();
            dashboardNoData.setType(12);
            heightWeightArrayList.add(dashboardNoData);
        }
        // Appends the content cards; setVideoBlogBanner also notifies and scrolls, so the adapter
        // is refreshed twice here.
        setVideoBlogBanner();

        dashBoardHWAdapter.notifyDataSetChanged();
        hvRV.getLayoutManager().scrollToPosition(0);
        hvRV.scrollTo(10, 0);
        hvRV.invalidate();
    }

    /**
     * API results are not handled in this fragment; both callbacks have empty bodies.
     */
    @Override
    public void onFragmentApiSuccess(String ApiName, String ResponseData, Disposable d, CommonValueModel commonValueModel) {
    }

    @Override
    public void onFragmentApiFailure(String Message, String TAG, Disposable d) {
    }

    /**
     * Reads one JSON string stored for the child, parses it with the API client's Gson into a
     * HeightWeightResponseModel.Datum, and appends up to three cards in order: banners (9), videos
     * (10) and blogs (11). Each card is added only when its list is non-null and non-empty. The
     * stored string must not be null, since its length is read first.
     */
    private void setVideoBlogBanner() {
        if (database.getVideoBlogBannerRecordByChildIdTable("h_w_video_blog_banner_table", Long.parseLong(defaultChildId)).length()>0) {
            // The record is read from the database twice: once for the length test and once for
            // parsing.
            HeightWeightResponseModel.Datum heightWeightResponseModel = APIClient.getGsonAsConvert().fromJson(database.getVideoBlogBannerRecordByChildIdTable("h_w_video_blog_banner_table", Long.parseLong(defaultChildId)), HeightWeightResponseModel.Datum.class);
            if (heightWeightResponseModel.getBanners() != null && heightWeightResponseModel.getBanners().size() > 0) {
                HWDashboardModel dashboardModel = new HWDashboardModel();
                dashboardModel.setType(9);//banner type
                ArrayList<DiaperBannerModel> bannerModelArrayList = new ArrayList<>();
                for (HeightWeightResponseModel.Banner bannermodel : heightWeightResponseModel.getBanners()) {
                    DiaperBannerModel diaperBannerModel = new DiaperBannerModel();
                    diaperBannerModel.setId(bannermodel.getId());
                    diaperBannerModel.setUrl(bannermodel.getPath());
                    bannerModelArrayList.add(diaperBannerModel);
                    // The list is set on the card again on each pass, so the card ends up holding
                    // every banner.
                    dashboardModel.setBannerModelArrayList(bannerModelArrayList);

                }
                heightWeightArrayList.add(dashboardModel);

            }

            if (heightWeightResponseModel.getVideo() != null && heightWeightResponseModel.getVideo().size() > 0) {
                HWDashboardModel videoDashboardModel = new HWDashboardModel();
                videoDashboardModel.setType(10);
                ArrayList<DiaperVideoModel> diaperVideoModelArrayList = new ArrayList<>();
                for (HeightWeightResponseModel.Video diaperVideo : heightWeightResponseModel.getVideo()) {
                    DiaperVideoModel diaperVideoModel = new DiaperVideoModel();
                    diaperVideoModel.setDuration(diaperVideo.getDuration());
                    diaperVideoModel.setTitle(diaperVideo.getName());
                    diaperVideoModel.setWebsiteUrl(diaperVideo.getWebsiteUrl());

                    // Favourite state comes from a local lookup by the video id and the kind
                    // "video".
                    diaperVideoModel.setFavourite(Utils.setFavouriteItemFromLocal("" + diaperVideo.getId(), "video"));
                    diaperVideoModel.setId(diaperVideo.getId());
                    diaperVideoModelArrayList.add(diaperVideoModel);
                    videoDashboardModel.setVideoModelArrayList(diaperVideoModelArrayList);
                }
                heightWeightArrayList.add(videoDashboardModel);

            }
            if (heightWeightResponseModel.getBlog() != null && heightWeightResponseModel.getBlog().size() > 0) {
                HWDashboardModel blogDashBoardDoubleCard = new HWDashboardModel();
                blogDashBoardDoubleCard.setType(11);
                ArrayList<DiaperBlogDoubleCard1Model> blogDoubleCard1ArrayList = new ArrayList<>();
                ArrayList<DiaperBlogDoubleCard2Model> blogDoubleCard2ArrayList = new ArrayList<>();
                // Blogs are split between two card models: the first half goes to card 1 and the
                // rest to card 2, with the middle item of an odd count going to card 1. Example: 4
                // blogs give indexes 0–1 and 2–3, 5 blogs give 0–2 and 3–4. A single blog leaves
                // both lists unset, and the card is still added.
                if (heightWeightResponseModel.getBlog().size() > 1) {
                    int mod = heightWeightResponseModel.getBlog().size();
                    int breakSize = mod / 2;
                    if (mod % 2 == 0) {
                        for (int i = 0; i < heightWeightResponseModel.getBlog().size(); i++) {
                            if (i <= breakSize - 1) {
                                DiaperBlogDoubleCard1Model diaperBlogDoubleCard1Model = new DiaperBlogDoubleCard1Model();
                                diaperBlogDoubleCard1Model.setBlogId(heightWeightResponseModel.getBlog().get(i).getId());
                                diaperBlogDoubleCard1Model.setBlogTitle(heightWeightResponseModel.getBlog().get(i).getName());
                                diaperBlogDoubleCard1Model.setBlogUrl(heightWeightResponseModel.getBlog().get(i).getUrl());
                                diaperBlogDoubleCard1Model.setImageUrl(heightWeightResponseModel.getBlog().get(i).getImage());
                                blogDoubleCard1ArrayList.add(diaperBlogDoubleCard1Model);
                            } else {
                                DiaperBlogDoubleCard2Model diaperBlogDoubleCard2Model = new DiaperBlogDoubleCard2Model();
                                diaperBlogDoubleCard2Model.setBlogId(heightWeightResponseModel.getBlog().get(i).getId());
                                diaperBlogDoubleCard2Model.setBlogTitle(heightWeightResponseModel.getBlog().get(i).getName());
                                diaperBlogDoubleCard2Model.setBlogUrl(heightWeightResponseModel.getBlog().get(i).getUrl());
                                diaperBlogDoubleCard2Model.setImageUrl(heightWeightResponseModel.getBlog().get(i).getImage());
                                blogDoubleCard2ArrayList.add(diaperBlogDoubleCard2Model);
                            }

                        }
                        blogDashBoardDoubleCard.setBlogDoubleCard1ModelArrayList(blogDoubleCard1ArrayList);
                        blogDashBoardDoubleCard.setBlogDoubleCard2ModelArrayList(blogDoubleCard2ArrayList);
                    } else {
                        for (int i = 0; i < heightWeightResponseModel.getBlog().size(); i++) {
                            if (i <= breakSize) {
                                DiaperBlogDoubleCard1Model diaperBlogDoubleCard1Model = new DiaperBlogDoubleCard1Model();
                                diaperBlogDoubleCard1Model.setBlogId(heightWeightResponseModel.getBlog().get(i).getId());
                                diaperBlogDoubleCard1Model.setBlogTitle(heightWeightResponseModel.getBlog().get(i).getName());
                                diaperBlogDoubleCard1Model.setBlogUrl(heightWeightResponseModel.getBlog().get(i).getUrl());
                                diaperBlogDoubleCard1Model.setImageUrl(heightWeightResponseModel.getBlog().get(i).getImage());
                                blogDoubleCard1ArrayList.add(diaperBlogDoubleCard1Model);
                            } else {
                                DiaperBlogDoubleCard2Model diaperBlogDoubleCard2Model = new DiaperBlogDoubleCard2Model();
                                diaperBlogDoubleCard2Model.setBlogId(heightWeightResponseModel.getBlog().get(i).getId());
                                diaperBlogDoubleCard2Model.setBlogTitle(heightWeightResponseModel.getBlog().get(i).getName());
                                diaperBlogDoubleCard2Model.setBlogUrl(heightWeightResponseModel.getBlog().get(i).getUrl());
                                diaperBlogDoubleCard2Model.setImageUrl(heightWeightResponseModel.getBlog().get(i).getImage());
                                blogDoubleCard2ArrayList.add(diaperBlogDoubleCard2Model);
                            }

                        }
                        blogDashBoardDoubleCard.setBlogDoubleCard1ModelArrayList(blogDoubleCard1ArrayList);
                        blogDashBoardDoubleCard.setBlogDoubleCard2ModelArrayList(blogDoubleCard2ArrayList);
                    }

                }
                heightWeightArrayList.add(blogDashBoardDoubleCard);

            }
        }
        // The adapter is refreshed even when no record was stored, since the charts above were
        // just rebuilt.
        dashBoardHWAdapter.notifyDataSetChanged();
        hvRV.getLayoutManager().scrollToPosition(0);
        hvRV.invalidate();
    }

    @Override
    public void onVideoItemClickedListener(int dashboardPosition, int position) {
        initializeActivity();

        ArrayList<CommonPlayerModel> commanPlyaerModelArrayList = new ArrayList<>();
        for (int i = 0; i < heightWeightArrayList.get(dashboardPosition).getVideoModelArrayList().size(); i++) {
            CommonPlayerModel commonPlayerModelType = new CommonPlayerModel("" + heightWeightArrayList.get(dashboardPosition).getVideoModelArrayList().get(i).getId(), heightWeightArrayList.get(dashboardPosition).getVideoModelArrayList().get(i).getTitle(), heightWeightArrayList.get(dashboardPosition).getVideoModelArrayList().get(i).getDuration(), heightWeightArrayList.get(dashboardPosition).getVideoModelArrayList().get(i).getWebsiteUrl(), heightWeightArrayList.get(dashboardPosition).getVideoModelArrayList().get(i).isFavourite(), 0, false, "0");
            commanPlyaerModelArrayList.add(commonPlayerModelType);
        }
        // Videos flagged for YouTube open the in-app player for a result with request code 1111;
        // any other video goes to an app that handles its URL, and nothing happens when no such
        // app exists.
        if (heightWeightArrayList.get(dashboardPosition).getVideoModelArrayList().get(position).isForYouTube()) {
            GoogleTagManager.logTag("HANDW_TRACKER_DASHBOARD_VIDEO_CLICKED", null);

            Bundle args = new Bundle();
            Intent youtubePlayerActivity = new Intent(activity, YouTubePlayerActivity.class);
            youtubePlayerActivity.putExtra("url", heightWeightArrayList.get(dashboardPosition).getVideoModelArrayList().get(position).getWebsiteUrl());
            youtubePlayerActivity.putExtra("isFrom", false);
            youtubePlayerActivity.putExtra("comingFrom", "youtube");
            youtubePlayerActivity.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
            youtubePlayerActivity.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position);
            youtubePlayerActivity.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION_HOME_MAIN, dashboardPosition);
            // The Serializable list goes into a nested Bundle, which is put on the intent under
            // the category bundle key.
            args.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, commanPlyaerModelArrayList);
            youtubePlayerActivity.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, args);
            startActivityForResult(youtubePlayerActivity, 1111);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(heightWeightArrayList.get(dashboardPosition).getVideoModelArrayList().get(position).getWebsiteUrl()));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBlogDoubleCardItemClick(int dashboardPosition, int position, String blogUrl, String blogTitle, String blogId) {
        if (Utility.checkInternetConnection(activity)){
            GoogleTagManager.logTag("HANDW_TRACKER_DASHBOARD_BLOG_CLICKED", null);
            Intent intentBlogWebView = new Intent(activity, BlogWebViewActivity.class);
            intentBlogWebView.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, blogUrl);
            intentBlogWebView.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, blogTitle);
            intentBlogWebView.putExtra(BlogWebViewActivity.FROM_BLOG, false);
            intentBlogWebView.putExtra("id", blogId);
            intentBlogWebView.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
            startActivity(intentBlogWebView);
        }
        else {
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }

    }

    @Override
    public void onCallPermissionAllow() {

    }

    @Override
    public void onCallPermissionDeny() {

    }

    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onLocationPermissionDeny() {

    }

    @Override
    public void onReadContactPermissionAllow() {

    }

    @Override
    public void onReadContactPermissionDeny() {

    }

    @Override
    public void onReadWriteStoragePermissionAllow(String from) {

    }

    @Override
    public void onReadWriteStoragePermissionAllowShare(String from) {

    }

    @Override
    public void onReadWriteStoragePermissionDeny(String from) {

    }

    @Override
    public void onReadWriteStoragePermissionDenyShare(String from) {

    }

    @Override
    public void onShareImageUri(Uri fileUri) {

    }

    @Override
    public void onUpdateNowItemClick() {
        if (listener != null) {
            listener.onSwitchedToFirstScreen();
        }
    }


    @Override
    public void onBannerItemClickedListener(int dashboardPosition, int position, int bannerId) {
        if (Utility.checkInternetConnection(activity)){
            GoogleTagManager.logTag("HANDW_TRACKER_DASHBOARD_BANNER_CLICKED", null);
            Intent intent = new Intent(activity, ProductListActivity.class);
            intent.putExtra(ProductListActivity.COMING_FROM, "from_home_new_banner");
            intent.putExtra("is_hide_smile", true);
            intent.putExtra(ProductListActivity.catid, 0);
            intent.putExtra("banner_id", bannerId);
            intent.putExtra(ProductListActivity.genderid, 0);
            if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                intent.putExtra(ProductListActivity.childid, Integer.parseInt(App.getDefaultChild().getChildId()));
            }
            startActivity(intent);
        }
        else {
            showSnackBar(activity.findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    /**
     * Rounds to two decimals by formatting with ###.00 and parsing the text back. US symbols keep
     * a dot as the decimal separator, which Float.valueOf requires; for example 12.345f becomes
     * "12.35" and then 12.35, and 0.5 becomes ".50" and then 0.5.
     */
    private float convertIntoTwoDigitDecimal(float amount) {
        DecimalFormat decimalFormat = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
        return (Float.valueOf(decimalFormat.format(amount)));
    }

    /**
     * Double form of the same rounding, used for the BMI.
     */
    private double convertIntoTwoDigitDecimalDouble(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
        return (Double.valueOf(decimalFormat.format(amount)));
    }

    /**
     * Height in centimetres (the charts label it cm) and weight in kilograms: weight / height² is
     * scaled by 10000 to turn cm² into m². A zero height or weight returns 0.
     */
    private double calculateBMI(double childHeight, double childWeight) {
        double valBMI = 0;
        if (childHeight != 0 && childWeight != 0) {
            valBMI = childWeight / (childHeight * childHeight);
            valBMI = valBMI * 10000;
        }
        return valBMI;
    }

    /**
     * Implemented by the host activity; onUpdateNowItemClick forwards to it.
     */
    public interface OnSwitchToFirstScreen {
        void onSwitchedToFirstScreen();
    }
}
