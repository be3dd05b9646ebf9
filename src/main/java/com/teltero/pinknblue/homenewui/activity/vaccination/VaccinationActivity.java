/*
 * Shows one child's vaccination schedule grouped into age buckets, and lets the user switch
 * children and mark doses as given. onCreate wires the views, reads the child list from the local
 * database and selects a tab. A tab either filters buckets already held in alDataMain or, when
 * none are held yet, requests the whole schedule from one of two endpoints chosen by the user's
 * profile status. onSuccess fills alDataMain and alDataTop from the response and copies the wanted
 * doses into alData, the list the dose adapter shows. Marking a dose runs a date check, a date
 * picker and a POST whose reply updates the cached lists; picking another child rewrites the child
 * table so that child comes first, then clears every list and fetches again.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customwidget.DateWheel.DatePickerPopWin;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.VaccinationDetailsActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationterm.VaccinationTermsActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.vaccine.VaccinationModel1;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for the six tab containers and as callback target for both the dose
 * list adapter and the top tab strip adapter. All of these callbacks read and write the same three
 * lists, so every change to a list's contents has to be followed by notifyDataSetChanged on the
 * adapter that wraps it.
 */
public class VaccinationActivity extends BaseActivity implements View.OnClickListener, VaccinationAdapter.onVaccinationItemClickListener, VaccinationAdapterTop.onClickVaccineTopView {
    /**
     * The builder and dialog are created once in initView and reused for every alert;
     * setErrorMessage on the builder replaces the title and text before each adError.show().
     */
    private JSimpleBuilder builderError;
    private AlertDialog adError;
    /**
     * Value of the "vaccination_coming_from" extra; "home" and "push_upcoming" make the screen
     * open with the 0-12 months tab highlighted instead of All.
     */
    private String vaccinationComingFrom;
    private TextView childNameTxt;
    private SimpleDraweeView childPicImgVw;
    private VaccinationAdapter adapter;
    private ProgressBar pb;
    private RecyclerView rv;
    /**
     * Containers for the six tab buttons. Each holds exactly one of the pre-inflated selected or
     * unselected views below at a time, and changeBtn swaps them.
     */
    private LinearLayout llBtnAll,
            llBtnUpcoming,llBtnCompleted,
            llBtn25_36Months,llBtn37_60Months,llBtn60Months;
    /**
     * Twelve views inflated once in initView, a selected and an unselected copy per tab, so
     * changeBtn only moves existing views in and out of the containers instead of inflating on
     * every click.
     */
    View llAllSelected,llAllUnSelected
            ,llUpcomingSelected,llUpcomingUnSelected
            ,llCompletedSelected,llCompletedUnSelected
            ,llBtn25_36MonthsSelected,llBtn25_36MonthsUnSelected
            ,llBtn37_60MonthsSelected,llBtn37_60MonthsUnSelected
            ,llBtn60MonthsSelected,llBtn60MonthsUnSelected;
    private String TAG = "dVaccinationActivity";
    /**
     * Broadcast action and extra key sent when the screen is left after another child was picked.
     */
    public String BROADCAST_CHILD_CHANGED = "child_changed";
    public String BROADCAST_IS_CHILD_CHANGED = "is_child_change";
    /**
     * type holds the last bucket requested from the server; vaccinationDate is the date sent with
     * the pending dose update; dateChose is a year-month-day string shared by setSelectedDate and
     * the date picker; currentYear is the four-digit year set in initView.
     */
    private String type, vaccinationDate, dateChose, currentYear;
    /**
     * cityName is the locality the geocoder returned for the child's coordinates, or empty.
     * newAvailableCity, cityPopUp and url are copied from the last successful list response and
     * reused by setDataFromMain and the home-vaccination alert.
     */
    private String childId = "", cityName = "", newAvailableCity = "",url = "", cityPopUp = "";
    /**
     * Upper bound of the date picker's year wheel, one more than the current year.
     */
    private int maxYear;
    /**
     * Dose whose update request is in flight; markVaccinationComplete sets it and the update
     * branch of onSuccess marks it completed.
     */
    VaccinationModel1.Data.Bucket.BucketDatum model;
    /**
     * Index into childModelArrayList of the child shown in the header. It starts at -1, is
     * replaced in onCreate before getChildListFromDB reads it, and is reset to 0 after a pick
     * because the picked child is moved to the first row.
     */
    int selectedChildPos = -1;
    private RecyclerView rvTab;
    private VaccinationAdapterTop vaccinationAdapterTop;
    /**
     * alDataMain keeps every bucket of the response, alData holds only the doses on screen, and
     * alDataTop holds one tab entry per bucket. The adapters are built over alData and alDataTop,
     * so these lists are cleared and refilled in place rather than replaced.
     */
    private ArrayList<VaccinationModel1.Data.Bucket> alDataMain = new ArrayList<>();
    private ArrayList<VaccinationModel1.Data.Bucket.BucketDatum> alData = new ArrayList<>();
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    private ArrayList<VaccineModelTop> alDataTop = new ArrayList<>();
    private LinearLayout llChild;
    private LinearLayout llPoweredBy;
    /**
     * isLoginDeepLink changes what back navigation does. isChildChange records a child switch so
     * that leaving reports it. isForCurrentDate marks a dose scheduled for today so that a
     * successful update sends an extra broadcast. isShowPoweredBy mirrors the response flag that
     * drives llPoweredBy.
     */
    boolean isLoginDeepLink = false, isForFutureDate = false, isForCurrentDate,
            isChildChange = false, isShowPoweredBy;
    JUser jUser;
    /**
     * Text copies of the values sent in the delayed list request and in the dose update.
     */
    String tabNameParameter = "", onDoseParameter = "";
    BottomSheetDialog bottomSheetDialogChild;
    ChildNameAdapter childNameAdapter;
    /**
     * Request code for the details screen, matched in onActivityResult; age caches the child's age
     * from getChildAge.
     */
    private int VACCINATION_UPDATE_CALLBACK = 9001, age;
    private Date currentDate;
    /**
     * Position in alData of the dose being marked. onVaccinationDoseCompleted sets it and
     * showDatePicker reads it.
     */
    private int index;
    private HorizontalScrollView horizontalScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccination);
        jUser = JUser.getInstance(getApplicationContext());
        // When a default child is already known, its stored latitude and longitude strings are
        // geocoded so cityName is set before any list response arrives. Double.parseDouble throws
        // on a null or non-numeric value.
        if (App.getDefaultChild() != null) {
            double latitude =  Double.parseDouble(App.getDefaultChild().latitude);
            double longitude =  Double.parseDouble(App.getDefaultChild().longitude);
            getCompleteAddressString( latitude, longitude);
        }
        // Order matters. initGetIntent must run before initView, which reads vaccinationComingFrom
        // and starts the first tab fetch. initializeChildBottomBarBottomBar must create
        // childNameAdapter before getChildListFromDB notifies it. getChildListFromDB then sets the
        // default child that the fetch's 200 ms retry reads.
        initGetIntent();
        initHeader();
        initView();
        selectedChildPos = JUser.getInstance(this).getSelectedChildPosition();
         initializeChildBottomBarBottomBar();
        getChildListFromDB();
    }
    /**
     * Reverse-geocodes one point with the device locale and keeps only the first result. Its side
     * effect sets cityName to that result's locality, or to an empty string when the locality is
     * empty. The returned text joins every address line with a newline; it is empty when no
     * address comes back or the lookup throws, and in those cases cityName keeps its previous
     * value.
     */
    private String getCompleteAddressString(double latitude, double longitude) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                cityName = TextUtils.isEmpty(addresses.get(0).getLocality()) ? "" : addresses.get(0).getLocality();
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
                Log.w("My Current  address", strReturnedAddress.toString());
            } else {
                Log.w("My Current  address", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My Current  address", "Canont get Address!");
        }
        return strAdd;
    }

    /**
     * Marks the screen as opened from a deep link when the launching URI has a "redirect" query
     * parameter or the intent has a non-empty "redirect" extra. Only the extra path also clears
     * the stored deep-link id and screen at once; the URI path clears them when the screen is
     * left.
     */
    private void initGetIntent() {
        vaccinationComingFrom = getIntent().getStringExtra("vaccination_coming_from");
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameter("redirect") != null) {
            this.isLoginDeepLink = true;
        } else if (getIntent().getStringExtra("redirect") != null && getIntent().getStringExtra("redirect").length() > 0) {
            this.isLoginDeepLink = true;
            JUser jUser = JUser.getInstance(this);
            jUser.setDeepLinkId("");
            jUser.setDeepLinkScreen("");
            jUser.save(this);
        }
    }

    /**
     * Makes the toolbar the action bar with a back icon and hides the built-in title, so only the
     * txtHeader text is shown.
     */
    private void initHeader() {
        TextView txtHeadeCommon = findViewById(R.id.txtHeader);
        String vaccinations = "Vaccinations";
        txtHeadeCommon.setText(vaccinations);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(vaccinations);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        // A deep-link launch clears the stored deep-link fields and opens the home screen.
        // Otherwise, after a child change, the screen sets RESULT_OK and broadcasts
        // BROADCAST_CHILD_CHANGED with the flag. In every case the screen then finishes.
        toolbar.setNavigationOnClickListener(v -> {
            if (isLoginDeepLink) {
                JUser jUser = JUser.getInstance(VaccinationActivity.this);
                jUser.setDeepLinkId("");
                jUser.setDeepLinkScreen("");
                jUser.save(VaccinationActivity.this);
                Intent intent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (isChildChange) {
                setResult(RESULT_OK);
                Intent intent = new Intent(BROADCAST_CHILD_CHANGED);
                intent.putExtra(BROADCAST_IS_CHILD_CHANGED, isChildChange);
                sendBroadcast(intent);
            }
            finish();
        });
    }

    private void initView() {

        // Horizontal strip of bucket names, filled from alDataTop after each list response; taps
        // come back through OnClickVaccineTopView.
        rvTab = findViewById(R.id.rvTab);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(VaccinationActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(linearLayoutManager);
        vaccinationAdapterTop = new VaccinationAdapterTop(this, alDataTop, this);
        rvTab.setAdapter(vaccinationAdapterTop);


        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        childPicImgVw = findViewById(R.id.childPicImgVw);
        childNameTxt = findViewById(R.id.childNameTxt);
        int colorBlack = getResources().getColor(R.color.pnb_pink);
        // The header picture is drawn as a circle with a 2-unit pink border.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
        roundingParams.setBorder(colorBlack, 2.0f);
        roundingParams.setRoundAsCircle(true);
        childPicImgVw.getHierarchy().setRoundingParams(roundingParams);
        llChild = findViewById(R.id.llChild);
        llBtnAll = findViewById(R.id.llBtnAll);
        llBtnAll.setOnClickListener(this);
        llBtnUpcoming = findViewById(R.id.llBtnUpcoming);
        llBtnUpcoming.setOnClickListener(this);
        llBtnCompleted = findViewById(R.id.llBtnCompleted);
        llBtnCompleted.setOnClickListener(this);
        llBtn25_36Months = findViewById(R.id.llBtn25_36Months);
        llBtn25_36Months.setOnClickListener(this);
        llBtn37_60Months = findViewById(R.id.llBtn37_60Months);
        llBtn37_60Months.setOnClickListener(this);
        llBtn60Months = findViewById(R.id.llBtn60Months);
        llBtn60Months.setOnClickListener(this);
        llAllSelected = LayoutInflater.from(this).inflate(R.layout.adapter_vaccination_select,null);
        llAllUnSelected = LayoutInflater.from(this).inflate(R.layout.adapter_vaccination_unselect,null);
        llUpcomingSelected = LayoutInflater.from(this).inflate(R.layout.adapter_vaccination_select,null);
        llUpcomingUnSelected = LayoutInflater.from(this).inflate(R.layout.adapter_vaccination_unselect,null);
        llCompletedSelected = LayoutInflater.from(this).inflate(R.layout.adapter_vaccination_select,null);
        llCompletedUnSelected = LayoutInflater.from(this).inflate(R.layout.adapter_vaccination_unselect,null);
        llBtn25_36MonthsSelected = LayoutInflater.from(this).inflate(R.layout.adapter_vaccination_select,null);
        llBtn25_36MonthsUnSelected = LayoutInflater.from(this).inflate(R.layout.adapter_vaccination_unselect,null);
        llBtn37_60MonthsSelected = LayoutInflater.from(this).inflate(R.layout.adapter_vaccination_select,null);
        llBtn37_60MonthsUnSelected = LayoutInflater.from(this).inflate(R.layout.adapter_vaccination_unselect,null);
        llBtn60MonthsSelected = LayoutInflater.from(this).inflate(R.layout.adapter_vaccination_select,null);
        llBtn60MonthsUnSelected = LayoutInflater.from(this).inflate(R.layout.adapter_vaccination_unselect,null);
        // The dose adapter wraps alData directly and reports Know More, dose-completed and
        // home-vaccination taps back to this activity.
        adapter = new VaccinationAdapter(alData, this, this);
        llPoweredBy = findViewById(R.id.llPoweredBy);
        rv = findViewById(R.id.rv);
        // Nested scrolling is turned off so the list takes no part in nested scrolls with an
        // enclosing scrolling parent.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        pb = findViewById(R.id.pb);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        currentYear = sdf.format(c.getTime());
        // maxYear is the current year plus one, so the picker's year wheel runs from 1990 up to
        // next year.
        maxYear = Integer.parseInt(currentYear) + 1;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        // Formatting today as dd-MM-yyyy and parsing it back leaves today's date at midnight in
        // currentDate. A dose date parsed with the same pattern can then be compared without the
        // time of day. A parse failure only logs and leaves currentDate null.
        String strDate = simpleDateFormat.format(calendar.getTime());
        try {
            currentDate = simpleDateFormat1.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Seeds dateChose with today so the date picker first opens on today.
        setSelectedDate();
        // adError must exist before the changeBtn call below, since the dialogs it triggers can be
        // shown; the dialog's button dismisses it.
        builderError = new JSimpleBuilder(this, view -> adError.dismiss());
        adError = builderError.create();
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // This first changeBtn call always finds alDataMain empty, so it starts a full "All"
        // fetch. The origin only decides which tab label is highlighted.
        if (TextUtils.equals("home", vaccinationComingFrom) ||
                TextUtils.equals("push_upcoming", vaccinationComingFrom)) {
            changeBtn(llBtnUpcoming);
        }else  changeBtn(llBtnAll);

        // The child picker sheet opens only with a network connection; offline, a snackbar with
        // the check_internet text is shown instead.
        llChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInternetConnected = Utility.checkInternetConnection(VaccinationActivity.this);
                if (isInternetConnected) {
                    bottomSheetDialogChild.show();
                } else
                    showSnackBar(findViewById(android.R.id.content) , getResources().getString(R.string.check_internet));
            }
        });
    }

    /**
     * All six tab containers share this listener; the clicked container's id picks the case in
     * changeBtn.
     */
    @Override
    public void onClick(View view) {
      changeBtn(view);
    }

    /**
     * Builds today's date as year, month and day joined by the hyphen string resource, without
     * zero padding. Months are counted from 1 because Calendar.MONTH starts at 0. For the seventh
     * of March with a plain "-" resource it gives "<year>-3-7". The result is stored in dateChose
     * and returned.
     */
    public String setSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        dateChose = calendar.get(Calendar.YEAR) + getResources().getString(R.string.hyphen)
                + (calendar.get(Calendar.MONTH) + 1) + getResources().getString(R.string.hyphen)
                + calendar.get(Calendar.DATE);
        return dateChose;
    }

    /**
     * First puts every tab container back to its unselected view and label, then swaps the clicked
     * container to its selected view. removeAllViews must come before each addView because each
     * pre-inflated view can only have one parent. The inner buttons are made non-clickable and
     * non-focusable so taps fall through to the container that owns the listener.
     */
    private void changeBtn(View view){
        llBtnAll.removeAllViews();
        llBtnAll.addView(llAllUnSelected);
        Button btnAll = llBtnAll.findViewById(R.id.btnVaccinationSelect);
        btnAll.setText(getResources().getString(R.string.all));
        llBtnAll.findViewById(R.id.btnVaccinationSelect).setClickable(false);
        llBtnAll.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
        llBtnUpcoming.removeAllViews();
        llBtnUpcoming.addView(llUpcomingUnSelected);
        Button btnUpcoming = llBtnUpcoming.findViewById(R.id.btnVaccinationSelect);
        btnUpcoming.setText(getResources().getString(R.string.vaccine_0_12_months));
        llBtnUpcoming.findViewById(R.id.btnVaccinationSelect).setClickable(false);
        llBtnUpcoming.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
        llBtnCompleted.removeAllViews();
        llBtnCompleted.addView(llCompletedUnSelected);
        Button btnCompleted = llBtnCompleted.findViewById(R.id.btnVaccinationSelect);
        btnCompleted.setText(getResources().getString(R.string.vaccine_13_24_months));
        llBtnCompleted.findViewById(R.id.btnVaccinationSelect).setClickable(false);
        llBtnCompleted.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
        llBtn25_36Months.removeAllViews();
        llBtn25_36Months.addView(llBtn25_36MonthsUnSelected);
        Button btn25_36Months = llBtn25_36Months.findViewById(R.id.btnVaccinationSelect);
        btn25_36Months.setText(getResources().getString(R.string.vaccine_25_36_months));
        llBtn25_36Months.findViewById(R.id.btnVaccinationSelect).setClickable(false);
        llBtn25_36Months.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
        llBtn37_60Months.removeAllViews();
        llBtn37_60Months.addView(llBtn37_60MonthsUnSelected);
        Button btn37_60Months = llBtn37_60Months.findViewById(R.id.btnVaccinationSelect);
        btn37_60Months.setText(getResources().getString(R.string.vaccine_37_60_months));
        llBtn37_60Months.findViewById(R.id.btnVaccinationSelect).setClickable(false);
        llBtn37_60Months.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
        llBtn60Months.removeAllViews();
        llBtn60Months.addView(llBtn60MonthsUnSelected);
        Button btn60Months = llBtn60Months.findViewById(R.id.btnVaccinationSelect);
        btn60Months.setText(getResources().getString(R.string.vaccine_60_months));
        llBtn60Months.findViewById(R.id.btnVaccinationSelect).setClickable(false);
        llBtn60Months.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
        // Each case filters already loaded buckets when alDataMain has data. Otherwise it fetches
        // the full schedule for "All", through the no-auth endpoint when the profile status is 7.
        // Tabs map to buckets as follows: llBtnUpcoming to MONTHS_0_12, llBtnCompleted to
        // MONTHS_13_24, llBtn25_36Months to MONTHS_25_36, llBtn37_60Months to MONTHS_37_48 and
        // llBtn60Months to MONTHS_60.
        switch (view.getId()) {
            case R.id.llBtnAll:
                llBtnAll.removeAllViews();
                llBtnAll.addView(llAllSelected);
                Button btnSelectAll = llBtnAll.findViewById(R.id.btnVaccinationSelect);
                btnSelectAll.setText(getResources().getString(R.string.all));
                llBtnAll.findViewById(R.id.btnVaccinationSelect).setClickable(false);
                llBtnAll.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
                // alData is cleared and the adapter notified before setDataFromMain appends, so
                // rows of the previously shown bucket never mix with the new ones.
                if (alDataMain != null && alDataMain.size() > 0){
                    alData.clear();
                    adapter.notifyDataSetChanged();
                    setDataFromMain(bucketType.All);
                }else {
                    if (7 == jUser.getProfileStatus()) {
                        getVaccinationListWithoutAuth(bucketType.All);
                    } else {
                        getVaccinationList(bucketType.All);
                    }
                }

                break;
                case R.id.llBtnUpcoming:
                llBtnUpcoming.removeAllViews();
                llBtnUpcoming.addView(llUpcomingSelected);
                Button btnSelectUpcoming = llBtnUpcoming.findViewById(R.id.btnVaccinationSelect);
                btnSelectUpcoming.setText(getResources().getString(R.string.vaccine_0_12_months));
                llBtnUpcoming.findViewById(R.id.btnVaccinationSelect).setClickable(false);
                llBtnUpcoming.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
                if (alDataMain != null && alDataMain.size() > 0){
                    alData.clear();
                    adapter.notifyDataSetChanged();
                    setDataFromMain(bucketType.MONTHS_0_12);
                }else {
                    if (7 == jUser.getProfileStatus()) {
                        getVaccinationListWithoutAuth(bucketType.All);
                    } else {
                        getVaccinationList(bucketType.All);
                    }
                }
                 break;
            case R.id.llBtnCompleted:
                llBtnCompleted.removeAllViews();
                llBtnCompleted.addView(llCompletedSelected);
                Button btnSelectCompleted = llBtnCompleted.findViewById(R.id.btnVaccinationSelect);
                btnSelectCompleted.setText(getResources().getString(R.string.vaccine_13_24_months));
                llBtnCompleted.findViewById(R.id.btnVaccinationSelect).setClickable(false);
                llBtnCompleted.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
                if (alDataMain != null && alDataMain.size() > 0){
                    alData.clear();
                    adapter.notifyDataSetChanged();
                    setDataFromMain(bucketType.MONTHS_13_24);
                }else {
                    if (7 == jUser.getProfileStatus()) {
                        getVaccinationListWithoutAuth(bucketType.All);
                    } else {
                        getVaccinationList(bucketType.All);
                    }
                }
                // The 13-24 and 25-36 tabs also nudge the horizontal tab bar one step forward.
                horizontalScrollView.arrowScroll(View.FOCUS_FORWARD);
                break;
            case R.id.llBtn25_36Months:
                llBtn25_36Months.removeAllViews();
                llBtn25_36Months.addView(llBtn25_36MonthsSelected);
                Button btn25_36MonthsSelected = llBtn25_36Months.findViewById(R.id.btnVaccinationSelect);
                btn25_36MonthsSelected.setText(getResources().getString(R.string.vaccine_25_36_months));
                llBtn25_36Months.findViewById(R.id.btnVaccinationSelect).setClickable(false);
                llBtn25_36Months.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
                if (alDataMain != null && alDataMain.size() > 0){
                    alData.clear();
                    adapter.notifyDataSetChanged();
                    setDataFromMain(bucketType.MONTHS_25_36);
                }else {
                    if (7 == jUser.getProfileStatus()) {
                        getVaccinationListWithoutAuth(bucketType.All);
                    } else {
                        getVaccinationList(bucketType.All);
                    }
                }
                horizontalScrollView.arrowScroll(View.FOCUS_FORWARD);
                break;
            case R.id.llBtn37_60Months:
                llBtn37_60Months.removeAllViews();
                llBtn37_60Months.addView(llBtn37_60MonthsSelected);
                Button btn37_60MonthsSelected = llBtn37_60Months.findViewById(R.id.btnVaccinationSelect);
                btn37_60MonthsSelected.setText(getResources().getString(R.string.vaccine_37_60_months));
                llBtn37_60Months.findViewById(R.id.btnVaccinationSelect).setClickable(false);
                llBtn37_60Months.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
                if (alDataMain != null && alDataMain.size() > 0){
                    alData.clear();
                    adapter.notifyDataSetChanged();
                    setDataFromMain(bucketType.MONTHS_37_48);
                }else {
                    if (7 == jUser.getProfileStatus()) {
                        getVaccinationListWithoutAuth(bucketType.All);
                    } else {
                        getVaccinationList(bucketType.All);
                    }
                }
                break;
            case R.id.llBtn60Months:
                llBtn60Months.removeAllViews();
                llBtn60Months.addView(llBtn60MonthsSelected);
                Button btn60MonthsSelected = llBtn60Months.findViewById(R.id.btnVaccinationSelect);
                btn60MonthsSelected.setText(getResources().getString(R.string.vaccine_60_months));
                llBtn60Months.findViewById(R.id.btnVaccinationSelect).setClickable(false);
                llBtn60Months.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
                if (alDataMain != null && alDataMain.size() > 0){
                    alData.clear();
                    adapter.notifyDataSetChanged();
                    setDataFromMain(bucketType.MONTHS_60);
                }else {
                    if (7 == jUser.getProfileStatus()) {
                        getVaccinationListWithoutAuth(bucketType.All);
                    } else {
                        getVaccinationList(bucketType.All);
                    }
                }
                break;
                default:
                break;
        }
    }

    /**
     * Binds the children in childModelArrayList into the bottom-sheet list. Row 0, where
     * childSelectedAt puts the picked child, is drawn bold with a rounded background.
     */
    public class ChildNameAdapter extends RecyclerView.Adapter<ChildListVH> {
        ArrayList<TableChildModel> data;
        private Context context;

        public ChildNameAdapter(Context context, ArrayList<TableChildModel> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public ChildListVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_child_new_view, parent, false);
            return new ChildListVH(view);
        }

        @Override
        public void onBindViewHolder(ChildListVH holder, int position) {
            TableChildModel model = data.get(position);
            String ageInYear = "";
            // A date of birth with hyphens is read as year-month-day from the part before the
            // first space, so "YYYY-MM-DD hh:mm:ss" yields year, month, day. One with slashes is
            // read as "DD/MM/YYYY" and reordered into the same year, month, day order. Any parse
            // failure is swallowed, and the row then shows the name without an age.
            try {
                if (!TextUtils.isEmpty(model.dob)) {
                    if (model.dob.contains("-")) {
                        String str[] = model.dob.split(" ")[0].split("-");
                        ageInYear = Utility.calculateAge(Integer.parseInt(str[0]),
                                Integer.parseInt(str[1]),
                                Integer.parseInt(str[2]));

                    } else if (model.dob.trim().contains("/")) {
                        String str[] = model.dob.split("/");
                        ageInYear = Utility.calculateAge(Integer.parseInt(str[2]),
                                Integer.parseInt(str[1]),
                                Integer.parseInt(str[0]));
                    }
                }
            } catch (Exception ex) {

            }
            Log.e("Exception", "Exception" + model.dob);
            // For an expecting child, dob holds the due date. Nine months are subtracted to get a
            // start date, and Utils counts the weeks from that start to today. Once today is past
            // the due date, initGetDateTime returns true and the row shows the name with " | Kid"
            // instead of the week count.
            if (model.isExpecting()) {
                String expectingData = model.dob.split(" ")[0];
                DateTime dateTime = new DateTime(expectingData);
                String date = Utils.getCurrentDateTimeyyyyMMdd();
                DateTime startDate = dateTime.minusMonths(9);
                String start = startDate.toLocalDate().toString();
                String currentExpectingAge = String.valueOf(Utils.getExpectingAgeInWeek(start, date));

                String expectingText = "<font color=#404040>Expecting</font>" + "<font color=#E0E0E0> | </font>" + "<font color=#404040>" + currentExpectingAge + " Weeks" + "</font>";
               if (initGetDateTime(model.dob)) {
                   holder.childNameTxt.setText(model.childName+" | Kid");
               } else {
                   holder.childNameTxt.setText(Html.fromHtml(expectingText));
               }
            } else {
                if (ageInYear.length() != 0) {
                    String ageInY = "<font color=#404040>" + model.childName + "</font>" + "<font color=#E0E0E0> | </font>" + "<font color=#404040>" + ageInYear + "</font>";
                    holder.childNameTxt.setText(Html.fromHtml(ageInY));
                } else {
                    holder.childNameTxt.setText(model.childName);
                }
            }

            // Because getItemViewType returns the position, every row has its own view type. A
            // holder is therefore only rebound at the same position, and the background set on row
            // 0 never reaches another row.
            if (position == 0) {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.BOLD);
                holder.llRounded.setBackgroundResource(R.drawable.rounded_bg_child);
            } else {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.NORMAL);
            }

            // The picture URL is the user's cloud base URL followed by the child's picture path.
            // Glide caches it on disk, crops it to a circle and shows the dummy avatar while
            // loading.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();
            Glide.with(VaccinationActivity.this.getApplicationContext()).load(jUser.getCloudUrl() + model.getChildPic()).apply(requestOptions).into(holder.childPicImgVw);
        }


        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Item ids and view types both equal the position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }


    /**
     * Row view holder. A tap anywhere on the row passes the holder's current adapter position to
     * childSelectedAt.
     */
    public class ChildListVH extends RecyclerView.ViewHolder {
        SimpleDraweeView childPicImgVw;
        TextView childNameTxt;
        LinearLayout llRounded;

        public ChildListVH(View itemView) {
            super(itemView);
            childPicImgVw = itemView.findViewById(R.id.childPicImgVw);
            childNameTxt = itemView.findViewById(R.id.childNameTxt);
            llRounded = itemView.findViewById(R.id.llRounded);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childSelectedAt(getAdapterPosition());
                }
            });

        }
    }

    /**
     * Hides the list and the powered-by strip and shows the blocking progress, then requests one
     * bucket for the default child. The bucket name also travels in CommonValueModel so onSuccess
     * can pick that bucket out of the response. The page index is always "0".
     */
    private void getVaccinationList(String type) {
        pb.setVisibility(View.GONE);
        showProgress(true, false, false);
        rv.setVisibility(View.GONE);
        llPoweredBy.setVisibility(View.GONE);

        this.type = type;

        if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
            GetRequestModel requestModel = new GetRequestModel();
            requestModel.auth = JUser.getInstance(VaccinationActivity.this).getHeader();
            requestModel.childId = App.getDefaultChild().getChildId();
            requestModel.pageIndex = "0";
            requestModel.type = type;
            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.bucketName = type;

            getApiCall(VaccinationActivity.this,
                    "v1/children/{child_id}/vaccination-tracker/vaccination-by-child/tab/{tab_name}/page/{page}", requestModel, commonValueModel);
        } else {
            Utils.getChildListFromDBOrUpdateIfNull();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                        GetRequestModel requestModel = new GetRequestModel();
                        requestModel.auth = JUser.getInstance(VaccinationActivity.this).getHeader();
                        requestModel.childId = App.getDefaultChild().getChildId();
                        requestModel.pageIndex = "0";
                        requestModel.type = type;
                        tabNameParameter = "auth= " + JUser.getInstance(VaccinationActivity.this).getHeader() + "childId= " + App.getDefaultChild().getChildId() + "type= " + type;
                        // This retry passes a CommonValueModel with the bucket name, like the direct call above.
                        CommonValueModel commonValueModel = new CommonValueModel();
                        commonValueModel.bucketName = type;
                        getApiCall(VaccinationActivity.this,
                                "v1/children/{child_id}/vaccination-tracker/vaccination-by-child/tab/{tab_name}/page/{page}", requestModel, commonValueModel);
                    }
                }
            }, 200);

        }
    }
    /**
     * Works like getVaccinationList but calls the no-auth endpoint. That endpoint also takes the
     * user's stored latitude and longitude and the child's formatted date of birth as path values.
     */
    private void getVaccinationListWithoutAuth(String type) {
        pb.setVisibility(View.GONE);
        showProgress(true, false, false);
        rv.setVisibility(View.GONE);
        llPoweredBy.setVisibility(View.GONE);

        this.type = type;

        if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
            GetRequestModel requestModel = new GetRequestModel();
            requestModel.auth = JUser.getInstance(VaccinationActivity.this).getHeader();
            requestModel.childId = App.getDefaultChild().getChildId();
            requestModel.lat = "" + jUser.getLatitude();
            requestModel.lon = "" + jUser.getLongitude();
            requestModel.dob = App.getDefaultChild().getFormattedDate() ;
            requestModel.pageIndex = "0";
            requestModel.type = type;
            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.bucketName = type;

            getApiCall(VaccinationActivity.this,
                    "v1/children/{child_id}/vaccination-tracker/without-login-child-vaccination-details/tab/{tab}/lat/{lat}/long/{long}/dob/{dob}/page/{page}", requestModel, commonValueModel);
        } else {
            Utils.getChildListFromDBOrUpdateIfNull();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                        GetRequestModel requestModel = new GetRequestModel();
                        requestModel.auth = JUser.getInstance(VaccinationActivity.this).getHeader();
                        requestModel.childId = App.getDefaultChild().getChildId();
                        requestModel.lat = "" + jUser.getLatitude();
                        requestModel.lon = "" + jUser.getLongitude();
                        requestModel.dob = App.getDefaultChild().getFormattedDate() ;
                        requestModel.pageIndex = "0";
                        requestModel.type = type;
                        tabNameParameter = "auth= " + JUser.getInstance(VaccinationActivity.this).getHeader() + "childId= " + App.getDefaultChild().getChildId() + "type= " + type;
                        CommonValueModel commonValueModel = new CommonValueModel();
                        commonValueModel.bucketName = type;
                        getApiCall(VaccinationActivity.this,
                                "v1/children/{child_id}/vaccination-tracker/without-login-child-vaccination-details/tab/{tab}/lat/{lat}/long/{long}/dob/{dob}/page/{page}", requestModel, commonValueModel);
                    }
                }
            }, 200);

        }
    }

    /**
     * Responses are routed by the endpoint template string, which must match exactly the literal
     * passed to getApiCall or postApiCall.
     */
    @Override
    protected void onSuccess(String response, String api, Disposable disposable, CommonValueModel commonValueModel) {
        VaccinationModel1 model;
        switch (api) {
            case "v1/children/{child_id}/vaccination-tracker/vaccination-by-child/tab/{tab_name}/page/{page}":
                try {
                    // Progress is dismissed and the list shown before parsing. A
                    // JsonSyntaxException is caught and ignored, in which case the adapters below
                    // are not notified.
                    pb.setVisibility(View.GONE);
                    dismissProgress(true);
                    rv.setVisibility(View.VISIBLE);
                    llPoweredBy.setVisibility(View.VISIBLE);
                    if (response != null) {
                        model = APIClient.getGsonAsConvert().fromJson(response, VaccinationModel1.class);
                        if (model != null && model.isSuccess()) {
                            // newAvailableCity is the server's available-cities text plus one
                            // fixed city name. hasAvailableCity becomes true when cityName appears
                            // anywhere in it as a substring. Because indexOf of an empty string
                            // returns 0, an empty cityName also counts as available.
                            newAvailableCity = model.getData().getAvailableCities() + " " + "Bengaluru";
                            cityPopUp = model.getData().getAvailableCities();
                            url = model.getData().getUrl();

                            isShowPoweredBy = model.getData().getIsShowPoweredBy();

                            if (isShowPoweredBy) {
                                llPoweredBy.setVisibility(View.VISIBLE);
                            } else {
                                llPoweredBy.setVisibility(View.GONE);
                            }

                            boolean hasAvailableCity = false;

                            if (newAvailableCity.indexOf(cityName) != -1) {
                                hasAvailableCity = true;
                            }

                            // Every bucket is appended to alDataMain and gets a tab entry in
                            // alDataTop, and the first tab is marked selected. Doses go into
                            // alData when the bucket matches the requested name or any of the five
                            // age-range names, each stamped with the response url and the city
                            // flag. With "All" requested, a response holding "All" and "0-12
                            // Months" buckets puts both sets of doses into alData. These lists are
                            // only appended to here; childSelectedAt clears them before its fetch.
                            for (VaccinationModel1.Data.Bucket  bucketData : model.getData().getBuckets()) {
                                VaccineModelTop vaccineModelTop= new VaccineModelTop(bucketData.getBucketName(),false);
                                alDataTop.add(vaccineModelTop);
                                alDataTop.get(0).setSelected(true);
                                alDataMain.add(bucketData);
                                // commonValueModel carries the requested bucket name on both the
                                // direct and the delayed request paths.
                                if (TextUtils.equals(commonValueModel.bucketName, bucketData.getBucketName())){
                                    for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                                        bucketDatum.setUrl(model.getData().url);
                                        bucketDatum.setForRedirection(hasAvailableCity);
                                        alData.add(bucketDatum);
                                    }
                                }else if (TextUtils.equals(bucketType.MONTHS_0_12, bucketData.getBucketName())) {
                                    for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                                        bucketDatum.setUrl(model.getData().url);
                                        bucketDatum.setForRedirection(hasAvailableCity);
                                        alData.add(bucketDatum);
                                    }
                                }else if (TextUtils.equals(bucketType.MONTHS_13_24, bucketData.getBucketName())) {
                                    for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                                        bucketDatum.setUrl(model.getData().url);
                                        bucketDatum.setForRedirection(hasAvailableCity);
                                        alData.add(bucketDatum);
                                    }
                                }else if (TextUtils.equals(bucketType.MONTHS_25_36, bucketData.getBucketName())) {
                                    for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                                        bucketDatum.setUrl(model.getData().url);
                                        bucketDatum.setForRedirection(hasAvailableCity);
                                        alData.add(bucketDatum);
                                    }
                                }else if (TextUtils.equals(bucketType.MONTHS_37_48, bucketData.getBucketName())) {
                                    for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                                        bucketDatum.setUrl(model.getData().url);
                                        bucketDatum.setForRedirection(hasAvailableCity);
                                        alData.add(bucketDatum);
                                    }
                                }else if (TextUtils.equals(bucketType.MONTHS_60, bucketData.getBucketName())) {
                                    for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                                        bucketDatum.setUrl(model.getData().url);
                                        bucketDatum.setForRedirection(hasAvailableCity);
                                        alData.add(bucketDatum);
                                    }
                                }
                            }
                            Utils.logEvent("VACCINATIONS_VIEWED", "VACCINATIONS_VIEWED", null);
                        }
                    }
                    vaccinationAdapterTop.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                } catch (JsonSyntaxException ex) {

                }
                break;

            // Handled like the branch above, except the bucket loop runs only when the bucket list
            // is non-null and non-empty.
            case "v1/children/{child_id}/vaccination-tracker/without-login-child-vaccination-details/tab/{tab}/lat/{lat}/long/{long}/dob/{dob}/page/{page}":
                try {
                    pb.setVisibility(View.GONE);
                    dismissProgress(true);
                    rv.setVisibility(View.VISIBLE);
                    llPoweredBy.setVisibility(View.VISIBLE);
                    if (response != null) {
                        model = APIClient.getGsonAsConvert().fromJson(response, VaccinationModel1.class);
                        if (model != null && model.isSuccess()) {
                            newAvailableCity = model.getData().getAvailableCities() + " " + "Bengaluru";
                            cityPopUp = model.getData().getAvailableCities();
                            url = model.getData().getUrl();

                            isShowPoweredBy = model.getData().getIsShowPoweredBy();

                            if (isShowPoweredBy) {
                                llPoweredBy.setVisibility(View.VISIBLE);
                            } else {
                                llPoweredBy.setVisibility(View.GONE);
                            }

                            boolean hasAvailableCity = false;

                            if (newAvailableCity.indexOf(cityName) != -1) {
                                hasAvailableCity = true;
                            }
                            // A null or empty bucket list leaves all three lists as they were,
                            // apart from the notify calls below.
                            if (model.getData().getBuckets() != null && model.getData().getBuckets().size() > 0){
                            for (VaccinationModel1.Data.Bucket  bucketData : model.getData().getBuckets()) {
                                VaccineModelTop vaccineModelTop= new VaccineModelTop(bucketData.getBucketName(),false);
                                alDataTop.add(vaccineModelTop);
                                alDataTop.get(0).setSelected(true);
                                alDataMain.add(bucketData);
                                // commonValueModel carries the requested bucket name on both the
                                // direct and the delayed request paths.
                                if (TextUtils.equals(commonValueModel.bucketName, bucketData.getBucketName())){
                                    for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                                        bucketDatum.setUrl(model.getData().url);
                                        bucketDatum.setForRedirection(hasAvailableCity);
                                        alData.add(bucketDatum);
                                    }
                                }else if (TextUtils.equals(bucketType.MONTHS_0_12, bucketData.getBucketName())) {
                                    for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                                        bucketDatum.setUrl(model.getData().url);
                                        bucketDatum.setForRedirection(hasAvailableCity);
                                        alData.add(bucketDatum);
                                    }
                                }else if (TextUtils.equals(bucketType.MONTHS_13_24, bucketData.getBucketName())) {
                                    for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                                        bucketDatum.setUrl(model.getData().url);
                                        bucketDatum.setForRedirection(hasAvailableCity);
                                        alData.add(bucketDatum);
                                    }
                                }else if (TextUtils.equals(bucketType.MONTHS_25_36, bucketData.getBucketName())) {
                                    for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                                        bucketDatum.setUrl(model.getData().url);
                                        bucketDatum.setForRedirection(hasAvailableCity);
                                        alData.add(bucketDatum);
                                    }
                                }else if (TextUtils.equals(bucketType.MONTHS_37_48, bucketData.getBucketName())) {
                                    for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                                        bucketDatum.setUrl(model.getData().url);
                                        bucketDatum.setForRedirection(hasAvailableCity);
                                        alData.add(bucketDatum);
                                    }
                                }else if (TextUtils.equals(bucketType.MONTHS_60, bucketData.getBucketName())) {
                                    for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                                        bucketDatum.setUrl(model.getData().url);
                                        bucketDatum.setForRedirection(hasAvailableCity);
                                        alData.add(bucketDatum);
                                    }
                                }
                            }
                            Utils.logEvent("VACCINATIONS_VIEWED", "VACCINATIONS_VIEWED", null);
                        }
                        }
                    }
                    vaccinationAdapterTop.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                } catch (JsonSyntaxException ex) {

                }
                break;
            // On success, the dose stored by markVaccinationComplete is marked Completed with the
            // picked date. Matching doses in alDataMain are then updated through the position
            // carried in CommonValueModel. A dose due today also sends the local
            // "broadcast_moment_delete" broadcast and resets isForCurrentDate. A false success
            // flag shows the server's message as a toast, and JSON errors are ignored.
            case "v1/children/{child_id}/vaccination-tracker/update":
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("success")) {
                            Utils.logEvent("VACCINATION_COMPLETED", "VACCINATION_COMPLETED", null);

                            this.model.setStatus("Completed");
                            this.model.setCompletedDate(vaccinationDate);
                            updateVaccinationDataInsideList(commonValueModel.position);

                            if (isForCurrentDate) {
                                isForCurrentDate = false;
                                Intent intentBroadcastMomentDelete = new Intent("broadcast_moment_delete");
                                LocalBroadcastManager.getInstance(VaccinationActivity.this).sendBroadcast(intentBroadcastMomentDelete);
                            }

                        } else {
                            Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException ex) {

                    } catch (JSONException ex) {

                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Failed list requests only undo the loading state and show the list, while the powered-by
     * strip stays hidden. A failed update does nothing, so the dose keeps its old status.
     */
    @Override
    protected void onFailure(String response, String api, Disposable disposable, CommonValueModel commonValueModel) {
        switch (api) {
            case "v1/children/{child_id}/vaccination-tracker/vaccination-by-child/tab/{tab_name}/page/{page}":
                pb.setVisibility(View.GONE);
                dismissProgress(true);
                rv.setVisibility(View.VISIBLE);
                break;
            case "v1/children/{child_id}/vaccination-tracker/without-login-child-vaccination-details/tab/{tab}/lat/{lat}/long/{long}/dob/{dob}/page/{page}":
                pb.setVisibility(View.GONE);
                dismissProgress(true);
                rv.setVisibility(View.VISIBLE);
                break;
            case "v1/children/{child_id}/vaccination-tracker/update":
                break;
        }
    }

    /**
     * Runs when the user marks a dose. Users with profile status 7 get the sign-up dialog instead.
     * Otherwise, the dose's scheduled date is formatted through Utils to dd-MM-yyyy and compared
     * with currentDate. Today or earlier opens the date picker; a later date shows the future-date
     * alert and sets isForFutureDate.
     */
    @Override
    public void onVaccinationDoseCompleted(int position) {


        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
        } else {
            boolean isInternetConnected = Utility.checkInternetConnection(VaccinationActivity.this);
            if (isInternetConnected) {
                GoogleTagManager.logTag("VACCINATION_STATUS_EDIT", null);
            }

            // Reset on every attempt so the flag reflects only the latest tap.
            isForFutureDate = false;

            if (position != -1) {
                if (alData != null && alData.size() > 0) {
                    index = position;
                    VaccinationModel1.Data.Bucket.BucketDatum vaccinationModel = alData.get(index);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    Date strDate = null;
                    try {
                        strDate = sdf.parse(Utils.getVaccinationDateFormatted(vaccinationModel.getDate()));
                    } catch (Exception e) {
                        Log.e("Exception ", "" + e);
                    }
                    // isForCurrentDate is set after the picker is shown but before the user
                    // confirms. The picker only calls back on confirm, so the flag is in place
                    // when the update request goes out.
                    if (!strDate.after(currentDate)) {
                        showDatePicker(position);

                        if (strDate.equals(currentDate)) {
                            isForCurrentDate = true;
                        }
                    } else {
                        isForFutureDate = true;
                        builderError.setErrorMessage("Alert!", "You can't mark\nfuture date vaccination.");
                        adError.show();
                    }
                }
            }
        }
    }

    /**
     * Opens a year-month-day wheel from 1990 to maxYear, starting at dateChose. On confirm, the
     * picked values are joined as year-month-day and sent with the dose at index. position is
     * passed through so the update response can find the dose in alData.
     */
    public void showDatePicker(int position) {
        VaccinationModel1.Data.Bucket.BucketDatum model1 = alData.get(index);
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, (year, month, day, dateDesc) -> {
            dateChose = year + "-" + month + "-" + day;
            markVaccinationComplete(dateChose, model1, position);
        })
                .textConfirm("CONFIRM") //text of confirm button
                .textCancel("CANCEL") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#F10070"))//color of confirm button
                .minYear(1990) //min year in loop
                .maxYear(maxYear) // max year in loop
                .dateChose(dateChose) // date chose when init popwindow
                .isForReminder(false)
                .build();
        pickerPopWin.showPopWin(this);


    }

    /**
     * Saves the dose and date in fields because the update branch of onSuccess reads them from
     * there. It then posts the dose id, child id and date with no files or height-weight records.
     * The position rides in CommonValueModel.
     */
    private void markVaccinationComplete(String vaccinationDate, VaccinationModel1.Data.Bucket.BucketDatum model, int position) {
        this.model = model;
        this.vaccinationDate = vaccinationDate;
        PostRequestModel requestModel = new PostRequestModel();
        requestModel.auth = JUser.getInstance(this).getHeader();
        requestModel.vaccine_dose_id = model.getDoseId() + "";
        requestModel.childId = App.getDefaultChild().getChildId();
        requestModel.vaccine_date = vaccinationDate;
        requestModel.files = null;
        requestModel.height_weight_recordsArrayList = null;

        onDoseParameter = " auth= " + JUser.getInstance(this).getHeader() + "  vaccineDoseId= " + model.getDoseId()
                + " childId=  " + App.getDefaultChild().getChildId() + "  vaccineDate=  " + vaccinationDate;

        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        postApiCall(this, "v1/children/{child_id}/vaccination-tracker/update", requestModel, commonValueModel);
    }

    /**
     * Copies the completion to every bucket in alDataMain holding a dose with the same dose id as
     * alData at position. The change then survives switching tabs, which rebuilds alData from
     * alDataMain. A dose listed in both "All" and an age-range bucket is updated in both.
     */
    private void updateVaccinationDataInsideList(int position) {


        for (int i = 0; i < alDataMain.size(); i++) {
            for (int j = 0; j < alDataMain.get(i).getBucketData().size(); j++) {
                if (alDataMain.get(i).getBucketData().get(j).getDoseId() == alData.get(position).getDoseId()) {
                    alDataMain.get(i).getBucketData().get(j).setStatus("Completed");
                    alDataMain.get(i).getBucketData().get(j).setCompletedDate(vaccinationDate);
                }
            }

        }


        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the details screen for the dose at position, passing its name, ids, scheduled date,
     * completion state and position. The result comes back to onActivityResult under
     * VACCINATION_UPDATE_CALLBACK.
     */
    @Override
    public void onClickedKnowMore(int position) {
        if (position != -1) {

            if (Utility.checkInternetConnection(VaccinationActivity.this)) {
                GoogleTagManager.logTag("VACCINAION_READ_MORE", null);
                GoogleTagManager.logTag("VACCINATION_DETAILS", null);
            }

            if (alData != null && alData.size() > 0) {
                VaccinationModel1.Data.Bucket.BucketDatum vaccinationModel = alData.get(position);
                Intent intent = new Intent(this, VaccinationDetailsActivity.class);
                intent.putExtra("vaccination_name", vaccinationModel.getName());
                intent.putExtra("vaccination_id", "" + vaccinationModel.getId());
                intent.putExtra("vaccination_date", vaccinationModel.getDate());
                intent.putExtra("status", Utils.isCompleted(vaccinationModel.getStatus()));
                intent.putExtra("vaccination_dose_id", "" + vaccinationModel.getDoseId());
                intent.putExtra("position", position);
                startActivityForResult(intent, VACCINATION_UPDATE_CALLBACK);
            }

        }
    }

    /**
     * Opens the home-vaccination terms page with the dose's url. That url is copied onto every
     * listed dose from the last list response, so it is empty when that response carried none; in
     * that case the cities alert text is shown instead.
     */
    @Override
    public void onClickedGetVaccinationAtHome(int position) {

        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
        } else {
            boolean isInternetConnected = Utility.checkInternetConnection(VaccinationActivity.this);
            if (isInternetConnected) {
                GoogleTagManager.logTag("VACCINATION_LIST_GET_VACCINATION_AT_HOME", null);
            }

            if (alData != null && alData.size() > 0) {
                if (!TextUtils.isEmpty(alData.get(position).getUrl())) {
                    Intent intent = new Intent(this, VaccinationTermsActivity.class);
                    intent.putExtra("url", alData.get(position).getUrl());
                    startActivity(intent);
                } else {
                    builderError.setErrorMessage("Alert!", cityPopUp);
                    adError.show();
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies the status and date returned by the details screen. Every dose in alDataMain
        // whose id, as text, equals the "vaccinationId" extra is updated, followed by the alData
        // row at the returned "position" (0 when the extra is missing). Other request codes and
        // non-OK results are ignored.
        if (requestCode == VACCINATION_UPDATE_CALLBACK && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            String status = data.getStringExtra("status");
            String date = data.getStringExtra("vaccination_date");
            String id = data.getStringExtra("vaccinationId");
            for (int i = 0; i < alDataMain.size(); i++) {
                for (int j = 0; j < alDataMain.get(i).getBucketData().size(); j++) {
                    if (TextUtils.equals("" + alDataMain.get(i).getBucketData().get(j).id, id)) {
                        alDataMain.get(i).getBucketData().get(j).setCompletedDate(date);
                        alDataMain.get(i).getBucketData().get(j).setStatus(status);
                    }
                }

            }

            alData.get(position).setStatus(status);
            alData.get(position).setCompletedDate(date);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds the child picker bottom sheet once. Its list adapter wraps childModelArrayList, so
     * getChildListFromDB only needs to refill that list and notify. The add-kids row is hidden and
     * the arrow cancels the sheet.
     */
    public void initializeChildBottomBarBottomBar() {
        bottomSheetDialogChild = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_childlist, null);
        bottomSheetDialogChild.setContentView(view);
        view.setMinimumHeight(200);
        ((View) view.getParent()).setBackgroundColor(Color.TRANSPARENT);
        view.findViewById(R.id.ivArrowUp).setOnClickListener(v -> bottomSheetDialogChild.cancel());
        LinearLayout addKidsLinLay = view.findViewById(R.id.addKidsLinLay);
        RecyclerView childListRV = view.findViewById(R.id.childListRV);
        childNameAdapter = new ChildNameAdapter(this, childModelArrayList);
        addKidsLinLay.setVisibility(View.GONE);
        childListRV.setLayoutManager(new LinearLayoutManager(this));
        childListRV.setAdapter(childNameAdapter);
    }

    /**
     * Loads children whose IsExpecting column is 0 into childModelArrayList. When any exist, it
     * shows the child at selectedChildPos in the header, geocodes that child's coordinates into
     * cityName and caches its age. selectedChildPos must be a valid index into the list at this
     * point.
     */
    private void getChildListFromDB() {
        List<TableChildModel> newList = new Select().from(TableChildModel.class).where("IsExpecting = 0").execute();
        childModelArrayList.clear();
        childModelArrayList.addAll(newList);
        childNameAdapter.notifyDataSetChanged();
        if (childModelArrayList != null && childModelArrayList.size() > 0) {
            childId = childModelArrayList.get(selectedChildPos).getChildId();
            Utils.PnBLog(TAG, " childId : " + childId);
            // The app's default child is taken from the position stored in JUser, and the list
            // requests read it.
            App.setDefaultChild(childModelArrayList.get(jUser.getSelectedChildPosition()));
            childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
            if (App.getDefaultChild() != null) {
                double latitude =  Double.parseDouble(childModelArrayList.get(selectedChildPos).latitude);
                double longitude =  Double.parseDouble(childModelArrayList.get(selectedChildPos).longitude);
                getCompleteAddressString( latitude, longitude);
            }
            age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();

            Glide.with(getApplicationContext())
                    .load(jUser.getCloudUrl() + childModelArrayList.get(selectedChildPos).childPic)
                    .apply(requestOptions)
                    .into(childPicImgVw);
        }

    }

    /**
     * A tap on the top strip leaves exactly one tab entry selected, then rebuilds alData from
     * alDataMain using that tab's title as the bucket name. With nothing loaded yet, the full
     * schedule is fetched instead.
     */
    @Override
    public void OnClickVaccineTopView(int position) {
            for (int i = 0; i < alDataTop.size(); i++) {
                alDataTop.get(i).setSelected(false);
            }
            alDataTop.get(position).setSelected(true);
            vaccinationAdapterTop.notifyDataSetChanged();

            if (alDataMain != null && alDataMain.size() > 0) {
                alData.clear();
                adapter.notifyDataSetChanged();
                setDataFromMain(alDataTop.get(position).getTitle());
            }else {
                if (7 == jUser.getProfileStatus()) {
                    getVaccinationListWithoutAuth(bucketType.All);
                } else {
                    getVaccinationList(bucketType.All);
                }
        }
    }

    /**
     * Bucket names are compared as exact text with getBucketName from the server, so spelling,
     * spacing and case must match the response.
     */
    public interface bucketType {
         String All = "All";
         String MONTHS_0_12 = "0-12 Months";
         String MONTHS_13_24 = "13-24 Months";
         String MONTHS_25_36 = "25-36 Months";
         String MONTHS_37_48 = "37-48 Months";
         String MONTHS_60 = "60+ Months";
    }

    /**
     * Returns true only when today, cut to yyyy-MM-dd, is strictly after the date at the start of
     * dob. The same day, a later date or an unparseable dob all give false. Text after the date,
     * such as a time, is ignored because parse reads only from the start of the string.
     */
    private boolean initGetDateTime(String dob) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateTime = sdf.format(new Date());
        Utils.PnBLog(TAG, " dateTime " + dateTime);
        try {
            Date currentTime = sdf.parse(dateTime);
            Date strDate = sdf.parse(dob);
            boolean isAfter = currentTime.after(strDate);
            if (isAfter == true) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Closes the sheet and moves the picked child to the first row of the child table. After 500
     * ms it tells the home screen to select row 0, reloads the child list, clears all three data
     * lists and their adapters, sets isChildChange and fetches the full schedule for the new
     * default child.
     */
    void childSelectedAt(int position) {
        if (bottomSheetDialogChild != null) {
            bottomSheetDialogChild.cancel();
        }

        // Set to 0 before reloading because updateListOperation puts the picked child first.
        selectedChildPos = 0;
        // For shifting first position
        updateListOperation(position);

        new Handler().postDelayed(() -> {
            if (NewHomeUiActivity.getNewHomeActivity() != null) {
                NewHomeUiActivity.getNewHomeActivity().selectedChild(0, true);
            }
            runOnUiThread(() -> {
                childModelArrayList.clear();
                getChildListFromDB();
                alDataMain.clear();
                alData.clear();
                isChildChange = true;
                for (int i = 0; i < alDataTop.size(); i++) {
                    alDataTop.get(i).setSelected(false);
                }
                alDataTop.clear();
                alDataMain.clear();
                alData.clear();
                vaccinationAdapterTop.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                if (7 == jUser.getProfileStatus()) {
                    getVaccinationListWithoutAuth(bucketType.All);
                } else {
                    getVaccinationList(bucketType.All);
                }

            });
        }, 500);
    }

    /**
     * Reorders the child table so the child at position comes first, using TableChildModelTemp as
     * scratch space. The temp table is emptied and the picked child saved to it; that child is
     * deleted from the main table and the remaining rows appended to temp; then the main table is
     * emptied and refilled from temp. With rows A, B, C and C picked, temp becomes C, A, B, and so
     * does the main table, in the order the selects return rows.
     */
    private void updateListOperation(int position) {
        new Delete().from(TableChildModelTemp.class).execute();
        TableChildModelTemp model = new TableChildModelTemp(childModelArrayList.get(position).getChildName()
                , childModelArrayList.get(position).relationshipId
                , childModelArrayList.get(position).getChildId()
                , childModelArrayList.get(position).getParentId()
                , childModelArrayList.get(position).getLatitude()
                , childModelArrayList.get(position).getLongitude()
                , childModelArrayList.get(position).isMale()
                , childModelArrayList.get(position).getChildPic()
                , childModelArrayList.get(position).dob
                , childModelArrayList.get(position).getOtherRelation()
                , childModelArrayList.get(position).getUserChildRelId()
                , childModelArrayList.get(position).isDummy()
                , childModelArrayList.get(position).isExpecting()
        );
        model.save();
        // Deleting the picked child here keeps it from being copied a second time by the loop
        // below.
        new Delete().from(TableChildModel.class).where("ChildId =?", childModelArrayList.get(position).childId).execute();
        List<TableChildModel> allSelectedChild = new Select().from(TableChildModel.class).execute();
        for (int i = 0; i < allSelectedChild.size(); i++) {
            new TableChildModelTemp(allSelectedChild.get(i).getChildName()
                    , allSelectedChild.get(i).relationshipId
                    , allSelectedChild.get(i).getChildId()
                    , allSelectedChild.get(i).getParentId()
                    , allSelectedChild.get(i).getLatitude()
                    , allSelectedChild.get(i).getLongitude()
                    , allSelectedChild.get(i).isMale()
                    , allSelectedChild.get(i).getChildPic()
                    , allSelectedChild.get(i).dob
                    , allSelectedChild.get(i).getOtherRelation()
                    , allSelectedChild.get(i).getUserChildRelId()
                    , allSelectedChild.get(i).isDummy()
                    , allSelectedChild.get(i).isExpecting()
            ).save();
        }

        new Delete().from(TableChildModel.class).execute();

        List<TableChildModelTemp> parties = new Select().from(TableChildModelTemp.class).execute();
        for (int i = 0; i < parties.size(); i++) {
            new TableChildModel(parties.get(i).getChildName()
                    , parties.get(i).relationshipId
                    , parties.get(i).getChildId()
                    , parties.get(i).getParentId()
                    , parties.get(i).getLatitude()
                    , parties.get(i).getLongitude()
                    , parties.get(i).isMale()
                    , parties.get(i).getChildPic()
                    , parties.get(i).dob
                    , parties.get(i).getOtherRelation()
                    , parties.get(i).getUserChildRelId()
                    , parties.get(i).isDummy()
                    , parties.get(i).isExpecting()).save();
        }
    }

    /**
     * Returns the age from Utility.calculateAgeForvalidation. dob is read as year-month-day when
     * it has hyphens, with any time after a space dropped, or as day/month/year when it has
     * slashes. Null, empty or other formats give 0.
     */
    private int getChildAge(String dob) {
        int age = 0;
        if (dob != null && !TextUtils.isEmpty(dob)) {
            if (dob.contains("-")) {
                String[] str = dob.split(" ")[0].split("-");
                int age1 = Utility.calculateAgeForvalidation(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]));
                age = age1;

            } else if (dob.trim().contains("/")) {
                String[] str = dob.split("/");
                age = Utility.calculateAgeForvalidation(Integer.parseInt(str[2]), Integer.parseInt(str[1]), Integer.parseInt(str[0]));

            }
        }
        return age;
    }
    /**
     * Appends to alData every dose from alDataMain buckets named text, stamping each with the
     * saved url and a city flag computed as in onSuccess. The caller clears alData first. The
     * powered-by visibility is reapplied from the last response's flag.
     */
    private void setDataFromMain(String text) {

        if (isShowPoweredBy) {
            llPoweredBy.setVisibility(View.VISIBLE);
        } else {
            llPoweredBy.setVisibility(View.GONE);
        }

        boolean hasAvailableCity = false;

        if (newAvailableCity.indexOf(cityName) != -1) {
            hasAvailableCity = true;
        }

        for (VaccinationModel1.Data.Bucket  bucketData : alDataMain) {
            if (TextUtils.equals(text, bucketData.getBucketName())){
                for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                    bucketDatum.setUrl(url);
                    bucketDatum.setForRedirection(hasAvailableCity);
                    alData.add(bucketDatum);
                }
            }else if (TextUtils.equals(text, bucketData.getBucketName())) {
                for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                    bucketDatum.setUrl(url);
                    bucketDatum.setForRedirection(hasAvailableCity);
                    alData.add(bucketDatum);
                }
            }else if (TextUtils.equals(text, bucketData.getBucketName())) {
                for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                    bucketDatum.setUrl(url);
                    bucketDatum.setForRedirection(hasAvailableCity);
                    alData.add(bucketDatum);
                }
            }else if (TextUtils.equals(text, bucketData.getBucketName())) {
                for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                    bucketDatum.setUrl(url);
                    bucketDatum.setForRedirection(hasAvailableCity);
                    alData.add(bucketDatum);
                }
            }else if (TextUtils.equals(text, bucketData.getBucketName())) {
                for (VaccinationModel1.Data.Bucket.BucketDatum bucketDatum : bucketData.getBucketData()) {
                    bucketDatum.setUrl(url);
                    bucketDatum.setForRedirection(hasAvailableCity);
                    alData.add(bucketDatum);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Follows the same exit steps as the toolbar back arrow.
     */
    @Override
    public void onBackPressed() {
        if (isLoginDeepLink) {
            JUser jUser = JUser.getInstance(this);
            jUser.setDeepLinkId("");
            jUser.setDeepLinkScreen("");
            jUser.save(this);
            Intent intent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else if (isChildChange) {
            setResult(RESULT_OK);
            Intent intent = new Intent(BROADCAST_CHILD_CHANGED);
            intent.putExtra(BROADCAST_IS_CHILD_CHANGED, isChildChange);
            sendBroadcast(intent);
        }
        finish();
    }
}
