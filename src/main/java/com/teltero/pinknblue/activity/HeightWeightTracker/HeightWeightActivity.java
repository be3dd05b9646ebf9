/*
 * Shows the height and weight tracker as two tabs, a tracker form and a dashboard, under a header
 * with the default child's name and photo. onCreate builds the toolbar and views, then selects the
 * form tab. Tab taps and both fragment callbacks go through changeBtn, which redraws the two tab
 * buttons and asks changeTab to swap the fragment in the container, a step changeTab posts to the
 * thread's queue rather than running at once. Analytics tags are sent only while an internet
 * connection is present.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.googletag.GoogleTagManager;

public class HeightWeightActivity extends BaseActivity implements View.OnClickListener, HeightWeightFragment.OnSwitchToDashBoard, HeightWeightDashboardFragment.OnSwitchToFirstScreen {

    LinearLayout llHeightWeight,llDashboard;
    private SimpleDraweeView childPicImgVw;
    private TextView childNameTxt;
    private LinearLayout llChild;
    private DatabaseHelper databaseHelper;
    private Bundle bundle;

    JUser jUser;
    private Toolbar toolbar;

    /**
     * Standalone tab button views: the All pair only ever goes into llHeightWeight and the My pair
     * only into llDashboard, so no view is added to both containers, which Android rejects for a
     * view that already has a parent.
     */
    View llAllSelected, llAllUnSelected, llMySelected, llMyUnSelected;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_height_weight);


        databaseHelper = new DatabaseHelper(HeightWeightActivity.this);
        // Must be set before initView, since initChildView builds the photo URL from
        // jUser.getCloudUrl().
        jUser = JUser.getInstance(HeightWeightActivity.this);

        initHeader();
        initView();

        // Must follow initView, which creates the tab layouts and the inflated views changeBtn
        // swaps in; passing llHeightWeight opens the form tab first.
        changeBtn(llHeightWeight);
        if (Utility.checkInternetConnection(HeightWeightActivity.this)) {
            GoogleTagManager.logTag("HANDW_TRACKER_VIEW_SCREEN_VIEW", null);
        }
    }

    private void initHeader() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // The toolbar has to be installed as the support action bar before getSupportActionBar is
        // read, otherwise that call returns null and the next lines fail.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        toolbar.setNavigationOnClickListener(v -> finish());
        initPNBToolBar("", true, true, false, true, true, false);
    }

    private void initView() {
        initChildView();

        llHeightWeight = (LinearLayout) findViewById(R.id.llHeightWeight);
        llDashboard = (LinearLayout) findViewById(R.id.llDashboard);

        llHeightWeight.setOnClickListener(this);
        llDashboard.setOnClickListener(this);

        // Inflated with no parent so changeBtn can attach them to a tab container later.
        llAllSelected = LayoutInflater.from(HeightWeightActivity.this).inflate(R.layout.adapter_diaper_select, null);
        llAllUnSelected = LayoutInflater.from(HeightWeightActivity.this).inflate(R.layout.adapter_diaper_unselect, null);

        llMySelected = LayoutInflater.from(HeightWeightActivity.this).inflate(R.layout.adapter_diaper_select, null);
        llMyUnSelected = LayoutInflater.from(HeightWeightActivity.this).inflate(R.layout.adapter_diaper_unselect, null);
    }

    private void initChildView() {
        childPicImgVw = (SimpleDraweeView) findViewById(R.id.childPicImgVw);
        childNameTxt = (TextView) findViewById(R.id.childNameTxt);

        int borderColor = getResources().getColor(R.color.pnb_pink);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f);
        roundingParams.setBorder(borderColor, 2.0f);
        roundingParams.setRoundAsCircle(true);
        childPicImgVw.getHierarchy().setRoundingParams(roundingParams);

        llChild = (LinearLayout) findViewById(R.id.llChild);
        // With no default child, the name and photo keep whatever the layout shows.
        if (App.getDefaultChild() != null) {
            childNameTxt.setText(App.getDefaultChild().getChildName());
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();
            // The image URL is the cloud base URL from jUser followed by the child's childPic
            // path; the dummy user drawable shows while loading, and the result is cropped to a
            // circle and cached on disk.
            Glide.with(getApplicationContext()).load(jUser.getCloudUrl() + App.getDefaultChild().childPic).apply(options).into(childPicImgVw);
        }
    }

    @Override
    public void onClick(View view) {
        changeBtn(view);
    }

    /**
     * First resets both tabs to their unselected views, then switches only the tab whose id
     * matches view to its selected view and loads the matching fragment. A view with any other id
     * leaves both tabs unselected and the fragment unchanged.
     */
    private void changeBtn( View view)
    {
        llHeightWeight.removeAllViews();
        llHeightWeight.addView(llAllUnSelected);
        ((Button) llHeightWeight.findViewById(R.id.btnVaccinationSelect)).setText(getResources().getString(R.string.tv_height_weight));
        // The inner button is made non-clickable and non-focusable so taps pass through to the
        // surrounding layout, whose click listener is this activity.
        llHeightWeight.findViewById(R.id.btnVaccinationSelect).setClickable(false);
        llHeightWeight.findViewById(R.id.btnVaccinationSelect).setFocusable(false);

        llDashboard.removeAllViews();
        llDashboard.addView(llMyUnSelected);
        ((Button) llDashboard.findViewById(R.id.btnVaccinationSelect)).setText(getResources().getString(R.string.tv_dashboard));
        llDashboard.findViewById(R.id.btnVaccinationSelect).setClickable(false);
        llDashboard.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
        switch (view.getId()) {
            case R.id.llHeightWeight:
                if (Utility.checkInternetConnection(HeightWeightActivity.this)) {
                    GoogleTagManager.logTag("HANDW_TRACKER_CLICKED_FORM_HANDW_TAB", null);
                }
                llHeightWeight.removeAllViews();
                llHeightWeight.addView(llAllSelected);
                ((Button) llHeightWeight.findViewById(R.id.btnVaccinationSelect)).setText(getResources().getString(R.string.tv_height_weight));
                llHeightWeight.findViewById(R.id.btnVaccinationSelect).setClickable(false);
                llHeightWeight.findViewById(R.id.btnVaccinationSelect).setFocusable(false);

                // This key must match the case label in changeTab that loads HeightWeightFragment.
                changeTab("Diaper Tracking");
                break;
            case R.id.llDashboard:
                if (Utility.checkInternetConnection(HeightWeightActivity.this)) {
                    GoogleTagManager.logTag("GT_CLICKED_DASHBOARD_SCREEN_VIEW", null);
                }
                llDashboard.removeAllViews();
                llDashboard.addView(llMySelected);
                ((Button) llDashboard.findViewById(R.id.btnVaccinationSelect)).setText(getResources().getString(R.string.tv_dashboard));
                llDashboard.findViewById(R.id.btnVaccinationSelect).setClickable(false);
                llDashboard.findViewById(R.id.btnVaccinationSelect).setFocusable(false);
                changeTab("dashboard");
                break;

        }
    }

    /**
     * Posting through a Handler made on the calling thread delays the transaction until the
     * current callback, such as onCreate or a click, has returned. commitAllowingStateLoss avoids
     * the exception a plain commit throws after state is saved, though the change may then be
     * missing from restored state. Each call builds a new fragment; an unknown key commits
     * nothing.
     */
    public void changeTab(final String changeTab) {

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                switch (changeTab) {
                    case "Diaper Tracking":
                        transaction.replace(R.id.container, new HeightWeightFragment(), "First");

                        transaction.commitAllowingStateLoss();
                        break;
                    case "dashboard":
                        transaction.replace(R.id.container, new HeightWeightDashboardFragment(), "second");
                        transaction.commitAllowingStateLoss();
                        break;

                }
            }
        });
    }

    @Override
    public void onSwitchedToDashboard() {
        // Reuses the tab-click path so the tab highlight and the fragment shown change together.
        changeBtn(llDashboard);
    }

    @Override
    public void onSwitchedToFirstScreen() {
        changeBtn(llHeightWeight);
    }
}
