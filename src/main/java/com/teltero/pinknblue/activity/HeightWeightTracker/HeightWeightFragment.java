/*
 * Keeps one child's height and weight records and edits them through a month calendar and a form.
 * onCreateView reads the default child, loads that child's rows from the local table into
 * calenderHashMap (the map the calendar adapter draws from), and then shows the current month with
 * today's record. Month paging and the date picker change shownMonth, shownYear and selectedDate.
 * Submit runs checkValidation and then saveRecord, which writes the row and, when online, posts
 * it. The reply arrives in onFragmentApiSuccess or onFragmentApiFailure, which use pendingKey to
 * find the row that was sent and then hand control back to the host.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customwidget.DateWheel.DatePickerPopWinNew;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.DiaperTracker.model.CalenderModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.adapter.HeightWeightCalenderAdapter;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.HeightWeightApiModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.HeightWeightResponseModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationHeadCircuferenceDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationHeightDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationMidArmCircuferenceDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationWeightDataModel;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import io.reactivex.disposables.Disposable;

/**
 * The height and weight form of the tracker: a month calendar marking the days that have a record
 * (tapping one loads it into the form) and the fields for height (cm), weight (kg), head and
 * mid-arm circumference (cm) on a date. A record is saved in height_weight_table first, with
 * offline_sync 0, and then sent with /v1/height-weight/create when online; a sent record is marked
 * offline_sync 1, and an unsent one is picked up by WorkManagerSyncHeightWeightOfflineData later.
 * The host activity must implement {@link OnSwitchToDashBoard}, which is told once a record is
 * saved.
 */
public class HeightWeightFragment extends BaseFragment implements View.OnClickListener, FragmentBaseListener,
        HeightWeightCalenderAdapter.OnHWCalenderItemClickListener {

    private static final String TAG = "dHeightWeightFragment";
    /**
     * Local table holding the child's records; loadRecords, saveRecord and markSent all read or
     * write it.
     */
    private static final String TABLE = "height_weight_table";
    /**
     * API name passed to postApiCall; the reply callbacks compare against it and ignore replies
     * for any other API.
     */
    private static final String API_CREATE = "/v1/height-weight/create";
    /**
     * Single format for every date string kept in this fragment: selectedDate, childDob and the
     * map keys.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private Activity activity;
    private JUser jUser;
    private DatabaseHelper database;
    private OnSwitchToDashBoard listener;

    private TextView tvMonthTitle, etDate;
    private ImageView ivPrevMonth, ivNextMonth;
    private EditText etHeight, etWeight, etHeadCircumference, etMidArmCircumference;
    private Button btnSubmit;
    private HeightWeightCalenderAdapter calenderAdapter;
    /**
     * Shared with the calendar adapter; showMonth clears and refills this same list rather than
     * replacing it, so the adapter's reference stays valid.
     */
    private final ArrayList<CalenderModel> calenderModelArrayList = new ArrayList<>();
    /**
     * The child's records keyed by date ("yyyy-MM-dd"); the calendar marks these days.
     */
    private final HashMap<String, HeightWeightApiModel> calenderHashMap = new HashMap<>();
    /**
     * Kept as an instance because showMonth sets today's day and weekday on it before asking it
     * for the month grid.
     */
    private final Utils utils = new Utils();

    private String childId;
    /**
     * Date of birth as "yyyy-MM-dd", or "" when the child has none.
     */
    private String childDob = "";
    /**
     * Date of birth exactly as the child list gives it, possibly "dd/MM/yyyy"; the date picker
     * receives it unchanged.
     */
    private String childDobPicker;
    /**
     * Stays 0 when there is no default child, and the reference lookups then run with that value.
     */
    private int genderId;
    /**
     * shownMonth runs from 1 to 12, not from Calendar's 0 to 11.
     */
    private int shownMonth, shownYear;
    /**
     * Date of the record in the form, "yyyy-MM-dd".
     */
    private String selectedDate;
    /**
     * Time of the last accepted Submit tap, on the elapsedRealtime clock, for the two-second guard
     * in onClick.
     */
    private long mLastClickTime = 0;
    /**
     * Local key of the record being sent to the server.
     */
    private long pendingKey;
    /**
     * Built once in createSignUpDialog and shown to guest users in place of validation.
     */
    private AlertDialog adSignup;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // OnSwitchToDashBoard, so a wrong host fails on attach rather than at the first save.
        listener = (OnSwitchToDashBoard) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_height_weight, container, false);
        activity = getActivity();
        jUser = JUser.getInstance(activity);
        database = new DatabaseHelper(activity);
        // Registers this fragment as the base fragment's listener; the create replies come back
        // through onFragmentApiSuccess and onFragmentApiFailure.
        setOnFragmentListener(this);

        // Without a default child, childId stays null, and loadRecords and checkValidation then
        // stop early.
        if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
            childId = App.getDefaultChild().getChildId();
            // 4 and 5 are the gender ids of the validation tables.
            genderId = App.getDefaultChild().isMale() ? 4 : 5;
            childDobPicker = App.getDefaultChild().getDobChildList();
            if (!TextUtils.isEmpty(childDobPicker)) {
                // A DOB containing "/" is converted from "dd/MM/yyyy"; any other value is assumed
                // to be "yyyy-MM-dd" already.
                childDob = childDobPicker.contains("/")
                        ? Utils.getChangeDateFormat(childDobPicker, "dd/MM/yyyy", DATE_FORMAT) : childDobPicker;
            }
        }

        initView(view);
        createSignUpDialog();
        return view;
    }

    private void initView(View view) {
        tvMonthTitle = view.findViewById(R.id.tvMonthTitle);
        ivPrevMonth = view.findViewById(R.id.ivPrevMonth);
        ivNextMonth = view.findViewById(R.id.ivNextMonth);
        etDate = view.findViewById(R.id.etDate);
        etHeight = view.findViewById(R.id.etHeight);
        etWeight = view.findViewById(R.id.etWeight);
        etHeadCircumference = view.findViewById(R.id.etHeadCircumference);
        etMidArmCircumference = view.findViewById(R.id.etMidArmCircumference);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        view.findViewById(R.id.dateRelLay).setOnClickListener(this);
        ivPrevMonth.setOnClickListener(this);
        ivNextMonth.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        RecyclerView rvCalender = view.findViewById(R.id.rvCalender);
        // Seven columns, one for each weekday cell produced by the calendar calculation.
        rvCalender.setLayoutManager(new GridLayoutManager(activity, 7));
        rvCalender.setNestedScrollingEnabled(false);
        calenderAdapter = new HeightWeightCalenderAdapter(activity, calenderModelArrayList, calenderHashMap, this);
        rvCalender.setAdapter(calenderAdapter);

        // Records are loaded before the month is drawn and the form filled, because both read
        // calenderHashMap.
        loadRecords();
        Calendar today = Calendar.getInstance();
        selectedDate = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(today.getTime());
        showMonth(today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR));
        showRecordOf(selectedDate);
    }

    /**
     * Reads the child's records from the local table into the calendar map.
     */
    private void loadRecords() {
        calenderHashMap.clear();
        // A missing or non-numeric child id leaves the map empty, so the calendar marks no days.
        Long child = childIdAsLong();
        if (child == null) {
            return;
        }
        // When two rows share a date, the later one overwrites the earlier in the map, so the form
        // shows only one record per day.
        for (HeightWeightApiModel model : database.getAllHeightWeightDataByChildIdTable(TABLE, child)) {
            String date = normaliseDate(model.getRecord_date());
            if (!TextUtils.isEmpty(date)) {
                calenderHashMap.put(date, model);
            }
        }
    }

    /**
     * Returns null for a null id and also for an id that is not a whole number, such as "abc".
     */
    private Long childIdAsLong() {
        try {
            return childId == null ? null : Long.parseLong(childId);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd" of the date part of a record date; "" when it does not parse.
     */
    private static String normaliseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Keeps only the part before the first space, so a "yyyy-MM-dd HH:mm:ss" timestamp becomes
        // a date key that matches selectedDate.
        return Utils.getChangeDateFormat(date.trim().split(" ")[0], DATE_FORMAT, DATE_FORMAT);
    }

    /**
     * Fills the calendar with the given month (1 to 12), titles it, and allows paging only between
     * the child's birth month and the current month.
     */
    private void showMonth(int month, int year) {
        shownMonth = month;
        shownYear = year;
        Calendar now = Calendar.getInstance();
        utils.setCurrentDayOfMonth(now.get(Calendar.DAY_OF_MONTH));
        utils.setCurrentWeekDay(now.get(Calendar.DAY_OF_WEEK));
        calenderModelArrayList.clear();
        calenderModelArrayList.addAll(utils.calculateCalenderDate(month, year));
        // Builds a string such as "Y-3-1" for month 3, which is parsed as "yyyy-MM-dd" and titled
        // as, for example, "March Y".
        tvMonthTitle.setText(Utils.getChangeDateFormat(year + "-" + month + "-1", DATE_FORMAT, "MMMM yyyy"));
        calenderAdapter.notifyDataSetChanged();

        // Months are counted as year*12+month so they can be compared across years; December of
        // year Y is 12Y+12 and January of Y+1 is 12Y+13.
        int shown = year * 12 + month;
        int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        // Next is hidden on the current month, so the user cannot page into future months.
        ivNextMonth.setVisibility(shown < current ? View.VISIBLE : View.INVISIBLE);
        boolean afterBirth = true;
        Date dob = parseDate(childDob);
        if (dob != null) {
            Calendar birth = Calendar.getInstance();
            birth.setTime(dob);
            // Prev stays visible only while the shown month is after the birth month; on the birth
            // month itself it is hidden. Without a parseable DOB there is no lower limit.
            afterBirth = shown > birth.get(Calendar.YEAR) * 12 + birth.get(Calendar.MONTH) + 1;
        }
        ivPrevMonth.setVisibility(afterBirth ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Puts the record of the date in the form, or empties the fields when the date has none.
     */
    private void showRecordOf(String date) {
        selectedDate = date;
        etDate.setText(Utils.getChangeDateFormat(date, DATE_FORMAT, "dd/MM/yyyy"));
        HeightWeightApiModel record = calenderHashMap.get(date);
        if (record != null) {
            etHeight.setText(record.getHeight());
            etWeight.setText(record.getWeight());
            etHeadCircumference.setText(record.getHead_circumference());
            etMidArmCircumference.setText(record.getMid_arm_circumference());
            // The button reads "Update" for a date that already has a record, because saveRecord
            // will replace it.
            btnSubmit.setText("Update");
        } else {
            etHeight.setText("");
            etWeight.setText("");
            etHeadCircumference.setText("");
            etMidArmCircumference.setText("");
            btnSubmit.setText("Submit");
        }
    }

    @Override
    public void onCalenderHWItemClickedListener(int position, String date) {
        showRecordOf(date);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dateRelLay) {
            showDatePicker();
        } else if (id == R.id.ivPrevMonth) {
            // January steps back to December of the previous year, and December steps forward to
            // January of the next.
            if (shownMonth == 1) {
                showMonth(12, shownYear - 1);
            } else {
                showMonth(shownMonth - 1, shownYear);
            }
        } else if (id == R.id.ivNextMonth) {
            if (shownMonth == 12) {
                showMonth(1, shownYear + 1);
            } else {
                showMonth(shownMonth + 1, shownYear);
            }
        } else if (id == R.id.btnSubmit) {
            // Taps within 2000 ms of the last accepted one are dropped, so a double tap cannot
            // save or post twice.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // A guest (profile status 7) is asked to sign up instead.
            if (7 == jUser.getProfileStatus()) {
                adSignup.show();
            } else {
                checkValidation();
            }
        }
    }

    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        // Without a usable DOB, the picker reaches back 20 years; with one, it starts at the birth
        // year.
        int minYear = now.get(Calendar.YEAR) - 20;
        Date dob = parseDate(childDob);
        if (dob != null) {
            Calendar birth = Calendar.getInstance();
            birth.setTime(dob);
            minYear = birth.get(Calendar.YEAR);
        }
        String[] parts = selectedDate.split("-");
        // Leading zeros are removed for the picker: a month part "03" and a day "05" become "3"
        // and "5". This relies on selectedDate always being "yyyy-MM-dd".
        String chosen = Integer.parseInt(parts[0]) + "-" + Integer.parseInt(parts[1]) + "-" + Integer.parseInt(parts[2]);
        new DatePickerPopWinNew.Builder(activity, (year, month, day, dateDesc) -> {
            // The picked parts are reformatted through the same pattern; an empty result leaves
            // the form unchanged.
            String date = Utils.getChangeDateFormat(year + "-" + month + "-" + day, DATE_FORMAT, DATE_FORMAT);
            if (TextUtils.isEmpty(date)) {
                return;
            }
            // Jumps the calendar to the picked month so the selected day is visible.
            showMonth(month, year);
            showRecordOf(date);
        }).textConfirm("CONFIRM")
                .textCancel("CANCEL")
                .btnTextSize(16)
                .viewTextSize(25)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#F10070"))
                .minYear(minYear)
                .maxYear(now.get(Calendar.YEAR))
                .dateChose(chosen)
                .isForReminder(false)
                .showMonthYear(false)
                .childDOB(childDobPicker)
                .build()
                .showPopWin(activity);
    }

    /**
     * Returns null for an empty string or an unparseable date, and callers treat null as no limit
     * or no date.
     */
    private static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Checks the form: a child, a date between the birth date and today, a height and a weight,
     * and every given value inside the range allowed for the child's age and gender (or a plain
     * upper limit when the reference tables are not downloaded yet). Saves the record when all
     * pass.
     */
    private void checkValidation() {
        Long child = childIdAsLong();
        if (child == null) {
            Toast.makeText(activity, "Please add a child profile first", Toast.LENGTH_SHORT).show();
            return;
        }
        Date recordDate = parseDate(selectedDate);
        // Today is formatted and parsed again to drop the time of day, so a record dated today is
        // not counted as after today.
        Date today = parseDate(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date()));
        Date dob = parseDate(childDob);
        if (recordDate == null) {
            Toast.makeText(activity, "Please select date", Toast.LENGTH_SHORT).show();
            return;
        }
        if (today != null && recordDate.after(today)) {
            Toast.makeText(activity, "You can't select a future date", Toast.LENGTH_SHORT).show();
            return;
        }
        // The DOB parses to midnight, so a record on the birth date itself passes this check.
        if (dob != null && recordDate.before(dob)) {
            Toast.makeText(activity, "Please select a date after the date of birth", Toast.LENGTH_SHORT).show();
            return;
        }
        String height = etHeight.getText().toString().trim();
        String weight = etWeight.getText().toString().trim();
        String head = etHeadCircumference.getText().toString().trim();
        String midArm = etMidArmCircumference.getText().toString().trim();
        if (TextUtils.isEmpty(height)) {
            Toast.makeText(activity, "Please enter height", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            Toast.makeText(activity, "Please enter weight", Toast.LENGTH_SHORT).show();
            return;
        }
        // Head and mid-arm may be left empty, but any value given must parse as a number above
        // zero, like height and weight.
        if (!isNumber(height) || !isNumber(weight) || (!TextUtils.isEmpty(head) && !isNumber(head))
                || (!TextUtils.isEmpty(midArm) && !isNumber(midArm))) {
            Toast.makeText(activity, "Please enter valid numbers", Toast.LENGTH_SHORT).show();
            return;
        }

        // With no DOB, age is taken as 0 months, so the newborn rows of the reference tables
        // apply.
        int ageInMonth = TextUtils.isEmpty(childDob) ? 0 : Utils.calculateChildAgeInMonth(childDob, selectedDate);
        ValidationHeightDataModel heightRef = database.getValidationHeightByMonthAndGender("height_validation_info_table", ageInMonth, genderId);
        ValidationWeightDataModel weightRef = database.getValidationWeightDataByMonthAndGender("weight_validation_info_table", ageInMonth, genderId);
        ValidationHeadCircuferenceDataModel headRef = database.getValidationHeadCircumferenceDataByMonthAndGender("head_circumference_validation_info_table", ageInMonth, genderId);
        // The mid-arm reference starts at 3 months.
        ValidationMidArmCircuferenceDataModel midArmRef = database.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table", Math.max(ageInMonth, 3), genderId);

        // A present height row is used even without a null check on its limits. Without any row,
        // the check falls back to 0 to 243.84 cm. A false result from a check stops the save.
        if (heightRef != null ? !checkHeight(activity, height, heightRef.getHeightShortMin(), heightRef.getHeightTallMax())
                : !checkHeight(activity, height, 0, 243.84)) {
            return;
        }
        // The weight row is used only when both of its limits are set; otherwise 0 to 500 kg
        // applies. Head and mid-arm follow the same rule, with a fallback of 0 to 250 cm.
        if (weightRef != null && weightRef.getWeightUnderweightMin() != null && weightRef.getWeightObesityMax() != null
                ? !checkWeight(activity, weight, weightRef.getWeightUnderweightMin(), weightRef.getWeightObesityMax())
                : !checkWeight(activity, weight, 0, 500)) {
            return;
        }
        if (!TextUtils.isEmpty(head)) {
            if (headRef != null && headRef.getHeadSmallMin() != null && headRef.getHeadLargeMax() != null
                    ? !checkHeadCircumference(activity, head, headRef.getHeadSmallMin(), headRef.getHeadLargeMax())
                    : !checkHeadCircumference(activity, head, 0, 250)) {
                return;
            }
        }
        if (!TextUtils.isEmpty(midArm)) {
            if (midArmRef != null && midArmRef.getArmThinMin() != null && midArmRef.getArmThickMax() != null
                    ? !checkMidArmCircumference(activity, midArm, midArmRef.getArmThinMin(), midArmRef.getArmThickMax())
                    : !checkMidArmCircumference(activity, midArm, 0, 250)) {
                return;
            }
        }
        saveRecord(child, height, weight, head, midArm, ageInMonth, heightRef, weightRef, headRef, midArmRef);
    }

    private static boolean isNumber(String value) {
        try {
            // Zero, negatives and non-numeric text all fail; for example "0", "-1" and "abc" each
            // return false.
            return Double.parseDouble(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Key of a record in the local table: the date in milliseconds plus the child id, as the sync
     * worker writes it.
     */
    private long recordKey(long child) {
        // The same date and child always give the same key; for example, child 42 adds 42 to that
        // day's millisecond value. This is what lets saveRecord replace a record for that day.
        return Utils.convertDateInLong(selectedDate, DATE_FORMAT) + child;
    }

    /**
     * Writes the record (with its reference medians and ranges) to the local table as not yet
     * sent, replacing an earlier record of the same date, then sends it when online.
     */
    private void saveRecord(long child, String height, String weight, String head, String midArm, int ageInMonth,
                            ValidationHeightDataModel heightRef, ValidationWeightDataModel weightRef,
                            ValidationHeadCircuferenceDataModel headRef, ValidationMidArmCircuferenceDataModel midArmRef) {
        long key = recordKey(child);
        String now = Utils.getCurrentDate();
        // Decides whether the row gets a created_at value, which only a date with no record in the
        // map receives.
        HeightWeightApiModel existing = calenderHashMap.get(selectedDate);

        ContentValues values = new ContentValues();
        values.put("record_date_long", key);
        values.put("record_date_str", selectedDate);
        values.put("child_id", child);
        // Only a numeric user id is stored in the user_id column.
        if (!TextUtils.isEmpty(jUser.getUserId())) {
            try {
                values.put("user_id", Long.parseLong(jUser.getUserId()));
            } catch (NumberFormatException ignored) {
                // A non-numeric user id is left out; the server knows the user from the header.
            }
        }
        values.put("height", height);
        values.put("weight", weight);
        values.put("head_circumference", head);
        values.put("mid_arm_circumference", midArm);
        if (existing == null) {
            values.put("created_at", now);
        }
        values.put("updated_at", now);
        // A missing reference row stores a median of 0 and an empty range string rather than
        // leaving the column unset.
        values.put("height_median", heightRef != null ? heightRef.getMedian() : 0f);
        values.put("height_range", heightRef != null ? Utils.calculateHeightRange(Float.parseFloat(height), heightRef) : "");
        values.put("weight_median", weightRef != null && weightRef.getMedian() != null ? weightRef.getMedian() : 0f);
        values.put("weight_range", weightRef != null ? Utils.calculateWeightRange(Float.parseFloat(weight), weightRef) : "");
        // Medians for head and mid-arm are stored only when that value was entered; otherwise 0 is
        // stored.
        values.put("head_median", !TextUtils.isEmpty(head) && headRef != null && headRef.getHeadMedian() != null ? headRef.getHeadMedian() : 0f);
        values.put("mid_arm_median", !TextUtils.isEmpty(midArm) && midArmRef != null && midArmRef.getMidArmMedian() != null ? midArmRef.getMidArmMedian() : 0f);
        values.put("child_age_in_month", ageInMonth);
        // Whole years by integer division; for example, 17 months gives 1.
        values.put("child_age_in_year", ageInMonth / 12);
        // Marked unsent at this point; only markSent, after a successful reply, sets it to 1.
        values.put("offline_sync", 0);
        // Deletes any row with the same key before inserting, so one child has at most one row per
        // date in this table.
        database.deleteTableRowWhere(TABLE, "record_date_long", String.valueOf(key));
        database.insertHeightWeightIntoDataBase(TABLE, values);
        // The submit event is logged only while online.
        if (Utils.checkInternetConnection(activity)) {
            GoogleTagManager.logTag("HANDW_TRACKER_SUBMITTED_HANDW", null);
        }

        HeightWeightApiModel record = new HeightWeightApiModel();
        record.setChild_id(child);
        record.setRecord_date(selectedDate);
        record.setHeight(height);
        record.setWeight(weight);
        record.setHead_circumference(head);
        record.setMid_arm_circumference(midArm);
        // The in-memory map is updated directly, so the calendar marks the day without rereading
        // the table.
        calenderHashMap.put(selectedDate, record);
        calenderAdapter.notifyDataSetChanged();

        // Sending needs both a connection and an auth header; without either, the row stays unsent
        // for the offline sync and the host is told at once.
        if (Utils.checkInternetConnection(activity) && !TextUtils.isEmpty(jUser.getHeader())) {
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.auth = jUser.getHeader();
            postRequestModel.files = null;
            postRequestModel.height_weight_recordsArrayList = new ArrayList<>();
            postRequestModel.height_weight_recordsArrayList.add(record);
            // Remembered so the reply callback can mark this row as sent; it is the only link
            // between the post and its reply.
            pendingKey = key;
            showProgress(true, false, false);
            postApiCall(activity, API_CREATE, postRequestModel, null);
        } else {
            Toast.makeText(activity, "Saved on this device. It will be sent when you are online.", Toast.LENGTH_SHORT).show();
            switchToDashboard();
        }
    }

    @Override
    public void onFragmentApiSuccess(String result, String apiName, Disposable disposable, CommonValueModel valueModel) {
        if (!API_CREATE.equals(apiName)) {
            return;
        }
        dismissProgress(true);
        // Reacquires the activity if the field is null, because the toasts below need a context.
        initializeActivity();
        HeightWeightResponseModel response = null;
        try {
            // A reply that cannot be parsed leaves response null and falls through to the else
            // branch, so the row stays unsent.
            response = APIClient.getGsonAsConvert().fromJson(result, HeightWeightResponseModel.class);
        } catch (Exception e) {
            Utils.PnBLog(TAG, " create " + e);
        }
        if (response != null && Boolean.TRUE.equals(response.getSuccess())) {
            markSent(pendingKey);
            // The server's update time for this child's records is saved on the user only when the
            // server sends one.
            if (!TextUtils.isEmpty(response.getHwChildRecordsUpdatedAt())) {
                jUser.setHeightWeightChildRecordsUpdate(response.getHwChildRecordsUpdatedAt());
                jUser.save(activity);
            }
            storeDashboardContent(response);
            Toast.makeText(activity, TextUtils.isEmpty(response.getMessage()) ? "Saved successfully" : response.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, response != null && !TextUtils.isEmpty(response.getMessage())
                    ? response.getMessage() : "Saved on this device. It will be sent later.", Toast.LENGTH_SHORT).show();
        }
        // The host is told on success and on a refused reply alike; the difference is only in the
        // toast and the sync flag.
        switchToDashboard();
    }

    @Override
    public void onFragmentApiFailure(String message, String apiName, Disposable disposable) {
        if (!API_CREATE.equals(apiName)) {
            return;
        }
        dismissProgress(true);
        initializeActivity();
        // The record stays in the table as unsent, so the offline sync sends it later.
        Toast.makeText(activity, "Saved on this device. It will be sent later.", Toast.LENGTH_SHORT).show();
        switchToDashboard();
    }

    /**
     * Marks the record with the given key as sent.
     */
    private void markSent(long key) {
        ContentValues values = new ContentValues();
        values.put("offline_sync", 1);
        // Matches on record_date_long, the key computed in saveRecord, so only the row for that
        // child and date changes.
        database.getWritableDatabase().update(TABLE, values, "record_date_long = ?", new String[]{String.valueOf(key)});
    }

    /**
     * Keeps the videos, blogs and banners the server returned for this child, which the dashboard
     * shows under the graphs.
     */
    private void storeDashboardContent(HeightWeightResponseModel response) {
        if (response.getData() == null) {
            return;
        }
        for (HeightWeightResponseModel.Datum datum : response.getData()) {
            // Child ids are compared as strings because the datum's id is numeric while childId is
            // a String.
            if (datum.getChildId() != null && TextUtils.equals(String.valueOf(datum.getChildId()), childId)) {
                // Each matching datum deletes the child's earlier row before inserting, so only
                // the last matching datum is kept.
                database.deleteTableRowWhere("h_w_video_blog_banner_table", "child_id", childId);
                ContentValues values = new ContentValues();
                values.put("child_id", datum.getChildId());
                // The whole datum is stored as one JSON string in the data column.
                values.put("data", new Gson().toJson(datum));
                database.insertHeightWeightIntoDataBase("h_w_video_blog_banner_table", values);
            }
        }
    }

    private void switchToDashboard() {
        // Null-checked because every save path ends here, including replies that arrive after the
        // fragment has been detached.
        if (listener != null) {
            listener.onSwitchedToDashboard();
        }
    }

    private void initializeActivity() {
        if (activity == null) {
            activity = getActivity();
        }
    }

    private void createSignUpDialog() {
        JSimpleBuilderSignUp builder = new JSimpleBuilderSignUp(activity, clickedView -> {
            int id = clickedView.getId();
            // Either button closes the dialog, and only Yes opens sign-up; it is not cancelable,
            // so the user must pick one.
            adSignup.dismiss();
            if (id == R.id.btnYes) {
                Intent signUpIntent = new Intent(activity, LoginSignUpActivity.class);
                // Starts sign-up as a user sign-up, not as part of adding a child.
                signUpIntent.putExtra("is_from_child", false);
                startActivity(signUpIntent);
            }
        });
        builder.setErrorMessage("You don't have a valid User profile to see this functionality!", "Do you want to SignUp?", "No", "Yes, SignUp");
        adSignup = builder.create();
        adSignup.setCancelable(false);
        if (adSignup.getWindow() != null) {
            // Transparent so that only the dialog layout's own background shows.
            adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The FragmentBaseListener permission, share and location callbacks are left empty because
     * this form uses none of them.
     */
    @Override
    public void onReadWriteStoragePermissionAllow(String fileName) {
    }

    @Override
    public void onReadWriteStoragePermissionDeny(String fileName) {
    }

    @Override
    public void onReadWriteStoragePermissionAllowShare(String fileName) {
    }

    @Override
    public void onReadWriteStoragePermissionDenyShare(String fileName) {
    }

    @Override
    public void onShareImageUri(Uri uri) {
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
    public void onReadContactPermissionAllow() {
    }

    @Override
    public void onReadContactPermissionDeny() {
    }

    /**
     * Implemented by the host activity: switch to the dashboard tab once a record is saved.
     */
    public interface OnSwitchToDashBoard {
        /**
         * Called at the end of every save path: saved locally only, sent, refused by the server,
         * or failed.
         */
        void onSwitchedToDashboard();
    }
}
