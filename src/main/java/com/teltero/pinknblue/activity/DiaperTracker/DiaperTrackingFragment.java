/*
 * Records one diaper change for the default child: wet or soil, date, time, brand and size. The
 * brand and size catalogue arrives as JSON in the "data" argument. It fills two lists that back
 * two horizontal adapters, and a selection stored earlier for the current child in JUser
 * preselects a brand and size. The date and time popups write to shared fields such as dateChose
 * and selectedTime. Submit is debounced, then either shows a signup dialog or validates, rejects
 * future times and posts the entry. A successful post replaces the stored selection and asks the
 * host activity, through OnSwitchToDashBoard, to switch to the dashboard.
 */
package com.teltero.pinknblue.activity.DiaperTracker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customwidget.DateWheel.DatePickerPopWinNew;
import com.teltero.pinknblue.Utils.customwidget.timePicker.popwindow.TimePickerPopWin;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.DiaperTracker.adapters.DiaperBrandAdapter;
import com.teltero.pinknblue.activity.DiaperTracker.adapters.DiaperSizeAdapter;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.localmodel.DiaperSelection;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.SuccessModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfDiaperCommonModel.RFDiaperTrackingCommonModel;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Acts as the listener for view clicks, both adapters' item clicks, date and time dialogs and
 * BaseFragment callbacks, so all input and network results come back to these methods.
 */
public class DiaperTrackingFragment extends BaseFragment implements View.OnClickListener, DiaperBrandAdapter.OnDiaperBandItemClickListener, DiaperSizeAdapter.OnDiaperSizeItemClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, FragmentBaseListener {
    private String TAG = "dDiaperTrackingFragment";
    private Activity activity;
    private RecyclerView rvBrand, rvSize;
    /**
     * Same list instance the brand adapter holds; it is only changed in place and then notified,
     * so reassigning it would detach the adapter.
     */
    private ArrayList<RFDiaperTrackingCommonModel.Data.Brand> dataBrandSize = new ArrayList<>();
    /**
     * Sizes of the currently chosen brand, shared with the size adapter; cleared and refilled when
     * another brand is clicked.
     */
    private ArrayList<RFDiaperTrackingCommonModel.Data.Brand.Size> dataSize = new ArrayList<>();
    private DiaperBrandAdapter diaperBrandAdapter;
    private DiaperSizeAdapter diaperSizeAdapter;
    /**
     * -1 means no brand chosen yet, and checkValidation refuses to submit while it stays -1.
     */
    private int brandId = -1;
    /**
     * Reset to -1 on every brand click, so a size must be picked again after changing brand.
     */
    private int sizeId = -1;

    private GregorianCalendar gc;
    private TextView etDate;
    private int day;
    private int month;
    private int year;
    private int hour;
    private int minute;
    /**
     * Request date as year, 1-based month and day joined by the hyphen string resource, without
     * zero padding; also given to both popups as their initial value.
     */
    private String dateChose;
    /**
     * Time text that the future-time check parses together with the date; it starts in "hh:mm a"
     * form and later takes the time popup's validTime.
     */
    private String selectedTime;
    /**
     * Starts in "hh:mm a" form; after a pick it becomes hour, minute and marker separated by
     * spaces, and it seeds the time popup the next time it opens.
     */
    private String timeChoose;
    /**
     * The temp date fields keep a 0-based month, as Calendar does, and afterDateSelection adds
     * one.
     */
    private int tempDay;
    private int tempMonth;
    private int tempYear;
    private TimePickerDialog tpd;

    private TextView etTime;
    private Button btnSubmit;
    private OnSwitchToDashBoard listener;

    private JUser jUser;
    private AlertDialog adSignup;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    /**
     * Lowest year on the date wheel, read from the child's date of birth; stays 0 when there is no
     * default child.
     */
    private int minYear;
    /**
     * Highest year on the date wheel: the current year plus one.
     */
    private int maxYear;
    private String childDOB;
    private String defaultChildId;
    /**
     * elapsedRealtime of the last accepted submit, used for the two-second debounce.
     */
    private long mLastClickTime = 0;

    /**
     * Either "wet" or "soil"; sent as diaper_type and also picks the analytics tag.
     */
    private String diaperType;
    private RadioButton wetRadioBtn, soilRadioBtn;
    private RadioGroup diaperRadioGroup;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A null bundle leaves result null, so no catalogue is parsed and both lists stay empty.
        Bundle resultBundle = getArguments();
        String result = null;
        if (resultBundle != null) {
            result = "";
            result = getArguments().getString("data");
            Utils.PnBLog(TAG, " resultBundle " + result);
        } else {
            Utils.PnBLog(TAG, " resultBundleNull " + result);
        }

        View view = inflater.inflate(R.layout.fragment_diaper_tracker, container, false);// inflate layout
        activity = getActivity();
        jUser = JUser.getInstance(activity);
        // Registers this fragment with BaseFragment so that API results come back to
        // onFragmentApiSuccess and onFragmentApiFailure.
        setOnFragmentListener(DiaperTrackingFragment.this);

        // Stored selections are matched against this id; when there is no default child it stays
        // null and none of them match.
        if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
            defaultChildId = App.getDefaultChild().getChildId();
        }

        // Must run before parseTrackingData, which notifies the adapters and scrolls the recycler
        // views that initView creates.
        initView(view);

        if (result != null && result.length() > 0) {
            parseTrackingData(result);
            Utils.PnBLog(TAG, " result != null " + result);
        } else {
            Utils.PnBLog(TAG, " resultresultresultresult " + result);
        }

        Utils.PnBLog(TAG, " diaperLocal " + new Gson().toJson(jUser.getDiaperSelection()));

        // Built in advance so the submit handler only has to fill in text and show it.
        createSignUpDialog();

        return view;
    }

    /**
     * Binds the views, seeds the date and time from the present moment, sets the year bounds and
     * wires the type radio group and both brand and size lists.
     */
    private void initView(View view) {
        gc = new GregorianCalendar();
        view.findViewById(R.id.dateRelLay).setOnClickListener(this);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
        etDate = view.findViewById(R.id.etDate);
        etTime = view.findViewById(R.id.etTime);
        etTime.setOnClickListener(this);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // Snapshot of now; MONTH is 0-based, so January is 0.
        year = gc.get(GregorianCalendar.YEAR);
        month = gc.get(GregorianCalendar.MONTH);
        day = gc.get(GregorianCalendar.DAY_OF_MONTH);
        hour = gc.get(GregorianCalendar.HOUR_OF_DAY);
        minute = gc.get(GregorianCalendar.MINUTE);

        tempYear = year;
        tempMonth = month;
        tempDay = day;
        // Shows today in etDate as day/month/year and sets dateChose to match.
        afterDateSelection(tempYear, tempMonth, tempDay);
        String yearCurrent = "";
        Calendar cal = Calendar.getInstance();
        // 12-hour pattern with a marker in the default locale; for example 14:05 becomes "02:05"
        // followed by the locale's PM marker.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        timeChoose = timeFormat.format(new Date());
        etTime.setText(timeChoose);
        selectedTime = etTime.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        yearCurrent = sdf.format(cal.getTime());
        if (App.getDefaultChild() != null && App.getDefaultChild().getDobChildList() != null) {
            // Expects the date of birth as slash-separated day/month/year and takes the third
            // field as the year; any other shape makes parseInt or the index throw.
            minYear = Integer.parseInt(App.getDefaultChild().getDobChildList().split("/")[2]);
            childDOB = App.getDefaultChild().getDobChildList();
        }
        maxYear = Integer.parseInt(yearCurrent) + 1;

        // Sets dateChose to today again, in the same year-month-day form that afterDateSelection
        // builds.
        setSelectedDate();

        tpd = new TimePickerDialog(getActivity(), (TimePickerDialog.OnTimeSetListener) this, gc.get(GregorianCalendar.HOUR_OF_DAY), gc.get(GregorianCalendar.MINUTE), false) {
            @Override
            public void onTimeChanged(android.widget.TimePicker view, int hourOfDay, int minute) {

            }
        };

        diaperRadioGroup = view.findViewById(R.id.diaperRadioGroup);
        wetRadioBtn = view.findViewById(R.id.wetRadioBtn);
        // Wet is preselected, so diaperType is set from the start and the empty-type check in
        // checkValidation does not fire for the default.
        wetRadioBtn.setChecked(true);
        diaperType = "wet";
        wetRadioBtn.setTextColor(getResources().getColor(R.color.color_F10070));
        soilRadioBtn = view.findViewById(R.id.soilRadioBtn);
        // Any checked id other than the wet button counts as soil; the checked button gets the
        // highlight colour and the other the normal text colour.
        diaperRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.wetRadioBtn) {
                diaperType = "wet";
                wetRadioBtn.setTextColor(getResources().getColor(R.color.color_F10070));
                soilRadioBtn.setTextColor(getResources().getColor(R.color.tv_color_363636));
            } else {
                diaperType = "soil";
                soilRadioBtn.setTextColor(getResources().getColor(R.color.color_F10070));
                wetRadioBtn.setTextColor(getResources().getColor(R.color.tv_color_363636));
            }
        });

        rvSize = view.findViewById(R.id.rvSize);
        rvBrand = view.findViewById(R.id.rvBrand);
        // The adapters wrap the list fields directly, so they have to exist before
        // parseTrackingData adds items and calls notifyDataSetChanged.
        setDiaperBandRV();
        setDiaperSizeRV();

        tpd = new TimePickerDialog(getActivity(), (TimePickerDialog.OnTimeSetListener) this, gc.get(GregorianCalendar.HOUR_OF_DAY), gc.get(GregorianCalendar.MINUTE), false) {
            @Override
            public void onTimeChanged(android.widget.TimePicker view, int hourOfDay, int minute) {

            }
        };
    }


    /**
     * Parses the catalogue with the API client's Gson. Lists are filled only when the response
     * reports success with a non-empty brand list. With stored selections it goes through the
     * preselection path; otherwise it shows the first brand's sizes with nothing selected, leaving
     * brandId and sizeId at -1. Both adapters are notified in every case.
     */
    private void parseTrackingData(String result) {
        if (result != null) {
            RFDiaperTrackingCommonModel response = APIClient.getGsonAsConvert().fromJson(result, RFDiaperTrackingCommonModel.class);// convert
            if (response != null && response.isSuccess() && response.getData() != null && response.getData().getBrands() != null && response.getData().getBrands().size() > 0) {
                if (jUser != null && jUser.getDiaperSelection() != null && jUser.getDiaperSelection().size() > 0) {
                    dataBrandSize.addAll(response.getData().getBrands());
                    setBrandSizeSelectedFromLocal(response);
                } else {
                    dataBrandSize.addAll(response.getData().getBrands());
                    dataSize.addAll(response.getData().getBrands().get(0).getSizes());
                }
            }

            diaperBrandAdapter.notifyDataSetChanged();
            diaperSizeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For each stored selection belonging to the current child, it marks the brand with the stored
     * id, records brandId, scrolls to it and appends that brand's sizes, then marks the stored
     * size. Index j is used on both dataBrandSize and the response's brand list; this works
     * because dataBrandSize was filled from that same list just before the call.
     */
    private void setBrandSizeSelectedFromLocal(RFDiaperTrackingCommonModel response) {
        if (dataBrandSize != null && dataBrandSize.size() > 0) {
            // stays true when no stored selection belongs to the current child
            boolean isSizeSameAsFirst = true;
            for (int i = 0; i < jUser.getDiaperSelection().size(); i++) {
                // contains is a substring match, so a stored child id "12" also matches a current
                // id "1". Entries are skipped when either child id is null.
                if (defaultChildId != null && jUser.getDiaperSelection().get(i).getSelChildId() != null && jUser.getDiaperSelection().get(i).getSelChildId().contains(defaultChildId)) {
                    for (int j = 0; j < dataBrandSize.size(); j++) {
                        if (dataBrandSize.get(j).getId() == jUser.getDiaperSelection().get(i).getSelBrandId()) {
                            dataBrandSize.get(j).setSelected(true);
                            brandId = dataBrandSize.get(j).getId();
                            rvBrand.scrollToPosition(j);
                            dataSize.addAll(response.getData().getBrands().get(j).getSizes());
                        }
                    }

                    if (dataSize != null && dataSize.size() > 0) {
                        for (int j = 0; j < dataSize.size(); j++) {
                            if (dataSize.get(j).getId() == jUser.getDiaperSelection().get(i).getSelSizeId()) {
                                sizeId = dataSize.get(j).getId();
                                dataSize.get(j).setSelected(true);
                                rvSize.scrollToPosition(j);
                            }
                        }
                    }
                    // Cleared for any matching entry, even when its brand id is missing from the
                    // catalogue; in that case dataSize stays empty and nothing is selected.
                    isSizeSameAsFirst = false;
                }
            }

            // No stored entry for this child: show the first brand's sizes so the size row is not
            // blank, with no brand or size marked.
            if (isSizeSameAsFirst) {
                dataSize.addAll(response.getData().getBrands().get(0).getSizes());
            }
        }
    }

    private void clearAllData() {
    }

    /**
     * Sends a "getBrands" GET through BaseFragment with the user's auth header; the result comes
     * back through the fragment callbacks under that tag.
     */
    private void getDiaperBrandAndSize() {
        GetRequestModel request = new GetRequestModel();
        request.auth = jUser.getHeader();
        getApiCall(activity, "getBrands", request, null);
    }

    @Override
    public void onCallPermissionAllow() {

    }

    @Override
    public void onCallPermissionDeny() {

    }

    /**
     * Progress is dismissed for every tag, but only the create tag is handled. On success the
     * child's stored brand and size are replaced and the host switches to the dashboard; when
     * success is false the server message is shown.
     */
    @Override
    public void onFragmentApiSuccess(String result, String TAG_CODE, Disposable _disposable, CommonValueModel mValue) {
        Utils.PnBLog(TAG, " ADD_DIAPER " + result);
        dismissProgress(true);
        switch (TAG_CODE) {
            case "v1/children/{child_id}/diaper-tracker/create":
                if (result != null) {
                    // Fetches the activity again if the field is null, since save and Toast below
                    // need a context.
                    initilizeActivity();
                    SuccessModel response = APIClient.getGsonAsConvert().fromJson(result, SuccessModel.class);
                    if (response != null && response.isSuccess()) {
                        if (jUser != null && jUser.getDiaperSelection() != null) {
                            Utils.PnBLog(TAG, " diaperLocalPost " + new Gson().toJson(jUser.getDiaperSelection()));
                            // Entries whose child id contains the submitted child id are removed
                            // and saved, so the single entry added next takes their place.
                            for (int i = 0; i < jUser.getDiaperSelection().size(); i++) {
                                if (jUser.getDiaperSelection().get(i).getSelChildId().contains(mValue.selChildId)) {
                                    jUser.getDiaperSelection().remove(i);
                                    jUser.save(activity);
                                }
                            }
                            // Recorded so that the next time this screen opens,
                            // setBrandSizeSelectedFromLocal preselects the same brand and size.
                            jUser.getDiaperSelection().add(new DiaperSelection(mValue.selChildId, mValue.selBrandId, mValue.selSizeId));
                            jUser.save(activity);
                            Utils.PnBLog(TAG, " diaperLocalPostAfterUpdate " + new Gson().toJson(jUser.getDiaperSelection()));
                        }
                        clearAllData();
                        // listener is the host activity, set in onAttach.
                        listener.onSwitchedToDashboard();
                    } else {
                        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * The cast makes it a requirement that the host activity implements OnSwitchToDashBoard; any
     * other host throws ClassCastException on attach.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context != null) {
            listener = (OnSwitchToDashBoard) context;
        }
    }

    /**
     * Only a failed create shows the message and dismisses progress; other tags are ignored here.
     */
    @Override
    public void onFragmentApiFailure(String message, String TAG_CODE, Disposable _disposable) {
        switch (TAG_CODE) {
            case "v1/children/{child_id}/diaper-tracker/create":
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                dismissProgress(true);
                break;
        }
    }

    /**
     * Horizontal brand row; the adapter reports taps back to onDiaperBandItemClicked with the item
     * position.
     */
    public void setDiaperBandRV() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBrand.setLayoutManager(mLayoutManager);
        diaperBrandAdapter = new DiaperBrandAdapter(getActivity(), dataBrandSize, this);
        rvBrand.setAdapter(diaperBrandAdapter);
    }

    /**
     * Horizontal size row over dataSize; taps arrive in onDiaperSizeItemClicked.
     */
    public void setDiaperSizeRV() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSize.setLayoutManager(mLayoutManager);
        diaperSizeAdapter = new DiaperSizeAdapter(getActivity(), dataSize, this);
        rvSize.setAdapter(diaperSizeAdapter);
    }

    @Override
    public void onReadContactPermissionAllow() {

    }

    @Override
    public void onReadContactPermissionDeny() {

    }

    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onLocationPermissionDeny() {

    }

    @Override
    public void onShareImageUri(Uri imageUri) {

    }

    @Override
    public void onReadWriteStoragePermissionAllow(String screenFor) {

    }

    @Override
    public void onReadWriteStoragePermissionDeny(String screenFor) {

    }

    @Override
    public void onReadWriteStoragePermissionAllowShare(String screenFor) {

    }

    @Override
    public void onReadWriteStoragePermissionDenyShare(String screenFor) {

    }

    /**
     * DatePickerDialog callback: the month is 0-based, stored as is and passed to
     * afterDateSelection.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        tempYear = year;
        tempMonth = month;
        tempDay = dayOfMonth;
        afterDateSelection(tempYear, tempMonth, tempDay);
    }

    /**
     * Converts the 0-based month to 1-based and builds two unpadded strings. For example, month 0
     * and day 7 give the parts 1 and 7: dateChose is year-1-7 joined with the hyphen resource, and
     * the label is 7/1/year joined with the slash resource.
     */
    private void afterDateSelection(int year, int monthOfYear, int dayOfMonth) {
        monthOfYear++;
        dateChose = year + getResources().getString(R.string.hyphen) + monthOfYear + getResources().getString(R.string.hyphen) + dayOfMonth;
        etDate.setText(dayOfMonth + getResources().getString(R.string.slash) + monthOfYear + getResources().getString(R.string.slash) + year);
    }


    /**
     * Zero-pads hour and minute and appends the marker with no space; hour 9, minute 5 and "PM"
     * give "09:05PM".
     */
    private void afterTimeSelection(int hourOfDay, int minute, String amPm, String validTime) {
        String time_hr = "";
        String time_min = "";
        if (hourOfDay < 10) {
            time_hr = "0" + hourOfDay;
        } else {
            time_hr = "" + hourOfDay;
        }
        if (minute < 10) {
            time_min = "0" + minute;
        } else {
            time_min = "" + minute;
        }
        etTime.setText(time_hr + ":" + time_min + amPm);
    }

    /**
     * Clears gc so only the hour and minute are set, then shows them in the device's time style.
     * Only hour, minute and etTime change here; selectedTime and timeChoose keep their previous
     * values.
     */
    @Override
    public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
        gc.clear();
        gc.set(GregorianCalendar.HOUR_OF_DAY, hourOfDay);
        gc.set(GregorianCalendar.MINUTE, minute);
        hour = hourOfDay;
        this.minute = minute;
        etTime.setText(DateUtils.formatDateTime(getActivity(), gc.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dateRelLay:
                showDatePicker();
                break;
            case R.id.etTime:
                showTimePicker();
                break;
            case R.id.btnSubmit:
                // Ignores taps within 2000 ms of the last accepted one; elapsedRealtime is
                // monotonic, so changes to the wall clock do not affect it.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // A profile status of 7 shows the signup prompt instead of validating the entry.
                if (7 == jUser.getProfileStatus()) {
                    jSimpleBuilderSignUp.setErrorMessage("You don't have a valid User profile to see this functionality!", "Do you want to SignUp?", "No", "Yes, SignUp");
                    adSignup.show();
                } else {
                    checkValidation();
                }
                break;
        }
    }

    /**
     * Rebuilds dateChose from today with a 1-based month in the same form as afterDateSelection,
     * and returns it.
     */
    public String setSelectedDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        month++;
        dateChose = year + getResources().getString(R.string.hyphen) + month + getResources().getString(R.string.hyphen) + day;
        return dateChose;
    }

    public void showDatePicker() {
        // The popup returns a 1-based month, so it is reduced to 0-based before afterDateSelection
        // adds one again. The plain "-" dateChose set here is then overwritten by
        // afterDateSelection.
        DatePickerPopWinNew pickerPopWin = new DatePickerPopWinNew.Builder(getActivity(), (DatePickerPopWinNew.OnDatePickedListener) (year, month, day, dateDesc) -> {
            dateChose = year + "-" + month + "-" + day;
            tempYear = year;
            tempMonth = month - 1;
            tempDay = day;
            afterDateSelection(tempYear, tempMonth, tempDay);
        }).textConfirm("CONFIRM") //text of confirm button
                .textCancel("CANCEL") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#F10070"))//color of confirm button
                .minYear(minYear) //min year in loop
                .maxYear(maxYear) // max year in loop
                .dateChose(dateChose) // date chose when init popwindow
                .isForReminder(false)
                .showMonthYear(false)// flag to show month and year
                .childDOB(childDOB)
                .build();
        pickerPopWin.showPopWin(getActivity());
    }

    private void showTimePicker() {
        // The callback stores hour and minute, keeps validTime as selectedTime for the future-time
        // check, and keeps a spaced string in timeChoose to seed the next opening.
        TimePickerPopWin timePickerPopWin = new TimePickerPopWin.Builder(activity, new TimePickerPopWin.OnTimePickListener() {
            @Override
            public void onTimePickCompleted(int hour, int minute, String amPmSelected, String validTime) {
                timeChoose = hour + " " + minute + " " + amPmSelected;
                DiaperTrackingFragment.this.hour = hour;
                DiaperTrackingFragment.this.minute = minute;
                selectedTime = validTime;
                afterTimeSelection(hour, minute, amPmSelected, validTime);
            }
        })
                .textConfirm("CONFIRM") //text of confirm button
                .textCancel("CANCEL") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .timeChose(timeChoose)// time chose when init popwindow
                .dateChose(dateChose + " " + timeChoose)
                .build();
        timePickerPopWin.showPopWin(activity);
    }

    /**
     * Clears every brand and size mark, selects the tapped brand and resets sizeId to -1. It then
     * refills dataSize in place with that brand's sizes so the size adapter sees them.
     */
    @Override
    public void onDiaperBandItemClicked(int Position) {
        RFDiaperTrackingCommonModel.Data.Brand brand = dataBrandSize.get(Position);
        setBrandSizeUnselected();
        Utils.PnBLog(TAG, "size " + new Gson().toJson(brand.getSizes()));
        brandId = dataBrandSize.get(Position).getId();
        sizeId = -1;
        dataBrandSize.get(Position).setSelected(true);
        dataSize.clear();
        dataSize.addAll(brand.getSizes());
        diaperBrandAdapter.notifyDataSetChanged();
        diaperSizeAdapter.notifyDataSetChanged();
    }

    /**
     * Single choice: all sizes are unmarked before the tapped one is marked and its id stored.
     */
    @Override
    public void onDiaperSizeItemClicked(int Position) {
        setSizeUnselected();
        sizeId = dataSize.get(Position).getId();
        dataSize.get(Position).setSelected(true);
        diaperSizeAdapter.notifyDataSetChanged();
    }

    /**
     * Falls back to getActivity when the field was never set.
     */
    private void initilizeActivity() {
        if (activity == null) {
            activity = getActivity();
        }
    }

    /**
     * Current moment as Date.toString in the default time zone.
     */
    public static String getStrTime() {
        Calendar c = Calendar.getInstance();
        return c.getTime().toString();
    }

    /**
     * Unmarks every brand and every visible size; used before a new brand is marked.
     */
    private void setBrandSizeUnselected() {
        if (dataBrandSize != null && dataBrandSize.size() > 0) {
            for (int i = 0; i < dataBrandSize.size(); i++) {
                dataBrandSize.get(i).setSelected(false);
            }
        }

        if (dataSize != null && dataSize.size() > 0) {
            for (int i = 0; i < dataSize.size(); i++) {
                dataSize.get(i).setSelected(false);
            }
        }
    }

    private void setSizeUnselected() {
        if (dataSize != null && dataSize.size() > 0) {
            for (int i = 0; i < dataSize.size(); i++) {
                dataSize.get(i).setSelected(false);
            }
        }
    }

    /**
     * Checks run in order: type, date text, time text, brand, then size, and the first failure
     * shows a toast and stops. It then rejects a date and time later than now, converts the time
     * to 24-hour form and posts.
     */
    private void checkValidation() {
        String strDate = etDate.getText().toString();
        String strTime = etTime.getText().toString();
        if (TextUtils.isEmpty(diaperType)) {
            Toast.makeText(activity, "Select diaper type", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(strDate)) {
            Toast.makeText(activity, "Please select date", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(strTime)) {
            Toast.makeText(activity, "Please select time", Toast.LENGTH_SHORT).show();
            return;
        } else if (brandId == -1) {
            Toast.makeText(activity, "Please select brand", Toast.LENGTH_SHORT).show();
            return;
        } else if (sizeId == -1) {
            Toast.makeText(activity, "Please select size", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The label is reformatted by JUtils.fullDateForDiaper and then parsed with
            // selectedTime using the yyyy-MM-dd hh:mm a pattern below.
            strDate = JUtils.fullDateForDiaper(strDate);
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());
            String currentTime = timeFormat.format(cal.getTime());
            try {
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());
                Date dateProfileExpiry = simpleDateFormat.parse(strDate + " " + selectedTime);
                // Now is formatted and parsed with the same pattern, so both sides compare at
                // minute precision; lowercase markers are uppercased first. A parse failure is
                // only printed, which skips the future check and lets submission continue.
                Date dateCurrent = simpleDateFormat.parse(currentTime.replace("am", "AM").replace("pm", "PM"));
                if (dateProfileExpiry.after(dateCurrent)) {
                    Toast.makeText(activity, "You can't select future time", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Combines dateChose with the displayed time text; an empty conversion result blocks
            // the post.
            strTime = Utils.convert12HoursInto24Hours(dateChose + " " + strTime);
            if (TextUtils.isEmpty(strTime)) {
                Toast.makeText(activity, "Please add valid date time", Toast.LENGTH_SHORT).show();
                return;
            } else {
                performServerCalling(strTime);
            }
        }
    }

    /**
     * Shows progress and builds the request. The child id goes through parseInt and back to a
     * string and becomes 0 when there is no default child; a non-numeric id throws. mValue carries
     * the selection to the success callback and keeps its defaults when there is no default child.
     */
    private void performServerCalling(String strTime) {
        showProgress(true, false, false);
        PostRequestModel postRequestModel = new PostRequestModel();
        int userId = 0;
        if (jUser != null && jUser.getUserId() != null && !TextUtils.isEmpty(jUser.getUserId())) {
            userId = Integer.parseInt(jUser.getUserId());
        }
        int childID = 0;
        if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
            childID = Integer.parseInt(App.getDefaultChild().getChildId());
        }
        postRequestModel.child_id = "" + childID;
        postRequestModel.brand_id = brandId;
        postRequestModel.size_id = sizeId;
        postRequestModel.diaper_type = diaperType;
        postRequestModel.height_weight_recordsArrayList = null;
        postRequestModel.files = null;
        // Logs an analytics event named after the diaper type; a value other than wet or soil logs
        // nothing.
        if (TextUtils.equals("wet", diaperType)) {
            GoogleTagManager.logTag("WET_DIAPER_ADDED", null);
        } else if (TextUtils.equals("soil", diaperType)) {
            GoogleTagManager.logTag("SOIL_DIAPER_ADDED", null);
        }
        postRequestModel.date = dateChose;
        postRequestModel.time = strTime;
        CommonValueModel mValue = new CommonValueModel();
        if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
            mValue.selChildId = App.getDefaultChild().getChildId();
            mValue.selBrandId = brandId;
            mValue.selSizeId = sizeId;
        }
        // This tag string must match the case labels in both API callbacks, or the result is not
        // handled.
        postApiCall(activity, "v1/children/{child_id}/diaper-tracker/create", postRequestModel, mValue);
    }

    /**
     * Builds the signup prompt once. It cannot be cancelled by back or an outside tap; No and the
     * close view dismiss it, and Yes dismisses it and opens LoginSignUpActivity with is_from_child
     * set to false.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(getActivity(), clickedView -> {
            switch (clickedView.getId()) {
                case R.id.btnNo:
                    adSignup.dismiss();
                    break;

                case R.id.btnYes:
                    adSignup.dismiss();
                    Intent signUpIntent = new Intent(activity, LoginSignUpActivity.class);
                    signUpIntent.putExtra("is_from_child", false);
                    startActivity(signUpIntent);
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

    /**
     * Implemented by the host activity and called after a diaper entry is saved successfully.
     */
    public interface OnSwitchToDashBoard {
        void onSwitchedToDashboard();
    }

}
