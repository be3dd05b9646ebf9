/*
 * Shows a child's diaper data in two tabs, tracking and dashboard, each hosted as a fragment in
 * one container. On creation it builds today's date string, fills the header with the default
 * child's name and picture, and requests that child's diaper details for the date. The raw
 * response is kept in a Bundle that becomes the arguments of whichever fragment changeBtn installs
 * next. The first success selects the tracking tab, and the tracking fragment can move to the
 * dashboard through onSwitchedToDashboard.
 */
package com.teltero.pinknblue.activity.DiaperTracker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DiaperTrackerActivity extends BaseActivity implements View.OnClickListener, DiaperTrackingFragment.OnSwitchToDashBoard {

    private ImageView imgBack;
    private JUser jUser;
    /**
     * Holds the details response under the key data. It is null until the request succeeds and is
     * handed as-is to each new fragment.
     */
    private Bundle bundle;
    private SimpleDraweeView childPicImgVw;
    private TextView childNameTxt;
    private GregorianCalendar gc;
    private int year, month, day;
    /**
     * Today's date as year-month-day with the month counted from 1, sent as the date of the
     * details request.
     */
    private String currentDate;
    private LinearLayout llDashboard;
    private LinearLayout llDiaperTracking;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private AlertDialog adSignup;
    /**
     * Pre-inflated tab faces, one selected and one unselected face per tab: the All pair is for
     * tracking and the My pair is for the dashboard. Both tabs can show the unselected face at
     * once because they never share a view.
     */
    View llAllSelected, llAllUnSelected, llMySelected, llMyUnSelected;
    private LinearLayout llChild;
    private String TAG = "dDiaperTrackerActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "DIAPER_TRACKER_SCREEN", true);
        setContentView(R.layout.activity_diaper_tracker);
        jUser = JUser.getInstance(this);

        // The date must be set before getDiaperDashBoardListFromServer reads currentDate. initView
        // must also run before that request, because the success handler switches tabs through
        // llDiaperTracking.
        gc = new GregorianCalendar();
        year = gc.get(Calendar.YEAR);
        month = gc.get(Calendar.MONTH);
        day = gc.get(Calendar.DATE);
        afterDateSelection(year, month, day);

        initHeader();
        initView();
        createSignUpDialog();
        getDiaperDashBoardListFromServer();
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("DIAPER_SCREEN_VIEW", null);
        }
    }


    private void afterDateSelection(int year, int month, int day) {
        // Calendar.MONTH is zero-based, so 1 is added and month 0 is written as 1. The parts are
        // joined with the R.string.hyphen resource and are not zero-padded.
        currentDate = ((year + getResources().getString(R.string.hyphen)) + ((month + 1) + getResources().getString(R.string.hyphen))) + day;
    }


    private void initHeader() {
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        initChildView();
        llDiaperTracking = (LinearLayout) findViewById(R.id.llDiaperTracking);
        llDashboard = (LinearLayout) findViewById(R.id.llDashboard);
        llDiaperTracking.setOnClickListener(this);
        llDashboard.setOnClickListener(this);

        llAllSelected = LayoutInflater.from(this).inflate(R.layout.adapter_diaper_select, null);
        llAllUnSelected = LayoutInflater.from(this).inflate(R.layout.adapter_diaper_unselect, null);
        llMySelected = LayoutInflater.from(this).inflate(R.layout.adapter_diaper_select, null);
        llMyUnSelected = LayoutInflater.from(this).inflate(R.layout.adapter_diaper_unselect, null);
    }

    private void initChildView() {
        childPicImgVw = (SimpleDraweeView) findViewById(R.id.childPicImgVw);
        childNameTxt = (TextView) findViewById(R.id.childNameTxt);

        // The picture is drawn as a circle with a 2-pixel border in the pnb_pink colour, and
        // Glide's circleCrop also crops the bitmap to a circle.
        int bc = getResources().getColor(R.color.pnb_pink);

        RoundingParams params = RoundingParams.fromCornersRadius(2f);
        params.setBorder(bc, 2.0f);
        params.setRoundAsCircle(true);
        childPicImgVw.getHierarchy().setRoundingParams(params);
        llChild = (LinearLayout) findViewById(R.id.llChild);
        // Without a default child, the name and picture keep their layout defaults. The picture
        // URL is the user's cloud URL with the child's picture path appended.
        if (App.getDefaultChild() != null) {
            childNameTxt.setText(App.getDefaultChild().getChildName());
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();

            Glide.with(getApplicationContext()).load(jUser.getCloudUrl() + App.getDefaultChild().childPic)
                    .apply(requestOptions).into(childPicImgVw);
        }
    }


    @Override
    public void onClick(View v) {
        changeBtn(v);
    }

    /**
     * Resets both tabs to their unselected faces, then gives the tab whose view was passed its
     * selected face and loads its fragment. A view can have only one parent, so each container is
     * cleared before a face is added. An id other than the two tabs leaves both tabs unselected
     * and changes no fragment.
     */
    private void changeBtn(View v) {
        llDiaperTracking.removeAllViews();
        llDiaperTracking.addView(llAllUnSelected);
        ((Button) llDiaperTracking.findViewById(R.id.btnVaccinationSelect)).setText(getResources().getString(R.string.tv_diaper_tracking));
        // The button inside each face is made non-clickable and non-focusable so that touches
        // reach the container, whose listener calls changeBtn.
        llDiaperTracking.findViewById(R.id.btnVaccinationSelect).setClickable(false);
        llDiaperTracking.findViewById(R.id.btnVaccinationSelect).setFocusable(false);


        llDashboard.removeAllViews();
        llDashboard.addView(llMyUnSelected);
        ((Button) llDashboard.findViewById(R.id.btnVaccinationSelect)).setText(getResources().getString(R.string.tv_dashboard));
        llDashboard.findViewById(R.id.btnVaccinationSelect).setClickable(false);
        llDashboard.findViewById(R.id.btnVaccinationSelect).setFocusable(false);

        switch (v.getId()) {
            case R.id.llDashboard:
                llDashboard.removeAllViews();
                llDashboard.addView(llMySelected);
                ((Button) llDashboard.findViewById(R.id.btnVaccinationSelect)).setText(getResources().getString(R.string.tv_dashboard));
                llDashboard.findViewById(R.id.btnVaccinationSelect).setClickable(false);
                llDashboard.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
                changeTab("dashboard");
                break;
            case R.id.llDiaperTracking:
                llDiaperTracking.removeAllViews();
                llDiaperTracking.addView(llAllSelected);
                ((Button) llDiaperTracking.findViewById(R.id.btnVaccinationSelect)).setText(getResources().getString(R.string.tv_diaper_tracking));
                llDiaperTracking.findViewById(R.id.btnVaccinationSelect).setClickable(false);
                llDiaperTracking.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
                changeTab("Diaper Tracking");
                break;


        }

    }


    /**
     * Only the exact strings "Diaper Tracking" and "dashboard" install a fragment; any other value
     * begins a transaction that is never committed. Each call creates a new fragment with the
     * current bundle and replaces the container's content under the tag First.
     */
    public void changeTab(String type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        switch (type) {
            case "Diaper Tracking":
                Fragment fragment = new DiaperTrackingFragment();
                fragment.setArguments(bundle);
                ft.replace(R.id.container, fragment, "First");
                // The switch still goes through when it runs after the activity's state has been
                // saved, as can happen when it is reached from a posted network callback.
                ft.commitAllowingStateLoss();
                break;
            case "dashboard":
                Fragment dashboardFragment = new DiaperDashboardFragment();
                dashboardFragment.setArguments(bundle);
                ft.replace(R.id.container, dashboardFragment, "First");
                ft.commitAllowingStateLoss();
                break;
        }
    }


    @Override
    protected void onFailure(String failureMessage, String endpoint, Disposable d, CommonValueModel commonValueModel) {
        Utils.PnBLog(TAG, " getDiaperDetails failed " + failureMessage);
        Toast.makeText(this, failureMessage, Toast.LENGTH_SHORT).show();
    }

    private void getDiaperDashBoardListFromServer() {
        GetRequestModel getRequestModel = new GetRequestModel();
        // Both ids stay 0 when there is no user id or no default child. Integer.parseInt throws
        // NumberFormatException for a non-numeric id. Only child_id and the date go into the
        // request model.
        int user_id = 0;
        int child_id = 0;
        if (jUser != null && jUser.getUserId() != null && !TextUtils.isEmpty(jUser.getUserId()))
            user_id = Integer.parseInt(jUser.getUserId().toString());
        if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
            child_id = Integer.parseInt(App.getDefaultChild().getChildId().toString());
        }
        getRequestModel.child_id = child_id;
        getRequestModel.date = currentDate;
        // This template string is also the case label in onSuccess, so the two must stay identical
        // for the response to be handled.
        getApiCall(this, "v1/children/{child_id}/diaper-tracker/details/date/{date}", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String successMessage, String endpoint, Disposable d, CommonValueModel commonValueModel) {
        Utils.PnBLog(TAG, " getDiaperDetails " + successMessage);
        switch (endpoint) {
            case "v1/children/{child_id}/diaper-tracker/details/date/{date}":
                Bundle bundle = new Bundle();
                bundle.putString("data", successMessage);
                this.bundle = bundle;
                // Each success replaces the bundle and reselects the tracking tab, which builds a
                // fresh fragment with the new data. The switch is posted to the current thread's
                // looper, so it runs after this callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        changeBtn(llDiaperTracking);
                    }
                });

                break;
        }
    }

    @Override
    public void onSwitchedToDashboard() {
        changeBtn(llDashboard);
    }

    public void createSignUpDialog() {

        // adSignup is assigned after this listener is created but before any click can reach it.
        // Yes, No and close all only dismiss the dialog.
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(this, view -> {

            switch (view.getId()) {
                case R.id.btnYes:
                    adSignup.dismiss();
                    break;

                case R.id.btnNo:
                    adSignup.dismiss();
                    break;

                case R.id.llClose:
                    adSignup.dismiss();
                    break;


            }
        });
        adSignup = jSimpleBuilderSignUp.create();


        // Because the dialog is not cancelable, only its buttons close it. The window's default
        // background is replaced with a transparent one.
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
