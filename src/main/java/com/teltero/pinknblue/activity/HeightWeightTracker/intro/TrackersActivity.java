/*
 * Shows tracker categories from the RfTrackerModel singleton in a carousel, keeps the title,
 * description and indicator dots in step with the selected page, and opens the matching screen
 * when an item is tapped. onCreate has to run its steps in order: it works out the sizes and the
 * child's age, copies the categories into data, builds the toolbar, then the views and dialogs,
 * and only then attaches the pager. The pager's first selection reads data and the text views. A
 * tap does nothing while offline or without a default child. A dummy child gets a yes/no dialog,
 * whose Yes sets RESULT_OK and finishes.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.intro;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DialogInfoDialogActivity;
import com.teltero.pinknblue.activity.DiaperTracker.DiaperTrackerActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.HeightWeightActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.RfTrackerModel;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;

import java.util.ArrayList;

public class TrackersActivity extends BaseActivity implements MyPagerAdapter.onViewItemClickListener {

    private String TAG = "dTrackersActivity";
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_TRANSITION_IMAGE = "image";
    private JUser jUser;
    private JSimpleBuilderYesNo builderError;
    private AlertDialog adError;

    /**
     * value10 is 15% of the device width and becomes the pager's left and right padding in init,
     * so it must be set before init runs.
     */
    int value10, covValue;
    private ViewPager viewpagerTop;
    ArrayList<RfTrackerModel.Datum> data = new ArrayList<>();
    public static final int ADAPTER_TYPE_TOP = 1;
    public static final int ADAPTER_TYPE_BOTTOM = 2;
    /**
     * Half of the device width minus 220 px; in the code shown it is only written to the log.
     */
    int calculatedWidth;
    LinearLayout llDots;
    private DatabaseHelper databaseHelper;
    private JSimpleBuilder builderErrorOk;
    private AlertDialog adErrorOk;

    /**
     * Child's age in whole years from the default child's dob. It stays 0 when there is no default
     * child or the child has no id, and 0 passes the diaper tracker's age check.
     */
    private int age = 0;
    private int mPageMargin;
    private Toolbar toolbar;
    private TextView tvTitle, tvDescription;
    /**
     * Only the length of this array (4) is used, as the number of indicator dots; it is not tied
     * to the size of data.
     */
    private int[] listItems={R.drawable.ic_locker_reco,
            R.drawable.ic_height_info,R.drawable.ic_vaccin_info,R.drawable.ic_diaper_info};
    int selectedChildPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_height_and_weight_intro);
        jUser = JUser.getInstance(this);
        databaseHelper = new DatabaseHelper(this);
        Utils.PnBLog(TAG, " deviceWidth " + jUser.getDeviceWidth());
        int devicwwwwwW = jUser.getDeviceWidth();
        // Worked example with a 1080 px wide device: (1080 - 220) / 2 gives a calculatedWidth of
        // 430.
        int deviceWidthHalf = devicwwwwwW - 220;
        calculatedWidth = deviceWidthHalf / 2;
        Utils.PnBLog(TAG, " deviceWidth/2 " + devicwwwwwW);
        Utils.PnBLog(TAG, " calculatedWidth/2 " + calculatedWidth);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = getResources().getDisplayMetrics().density;
        float dpHeight = outMetrics.heightPixels / density;
        float dpWidth  = outMetrics.widthPixels / density;

        Utils.PnBLog(TAG, " dpWidthdpWidth " + dpWidth);

        int deviceWidth = jUser.getDeviceWidth();
        // Multiplying before dividing keeps integer precision: at 1080 px, value60 is 648 and
        // value10 is 162.
        int value60 = (deviceWidth * 60) / 100;
        value10 = (deviceWidth * 15) / 100;
        Utils.PnBLog(TAG, " value60 " + value60);
        Utils.PnBLog(TAG, " value10 " + value10);
        selectedChildPos = jUser.getSelectedChildPosition();
        // Both the child and its id are checked before reading dob, so age stays 0 otherwise.
        if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
            age = getChildAge(App.getDefaultChild().dob);
        }
        // data must be filled before setupViewPager, which builds the adapter and reads
        // data.get(0) straight away.
        getResourceCategory();
        initHeader();
        init();
        setupViewPager();

    }

    /**
     * Appends every category to data without clearing it, so a second call would list each
     * category twice; onCreate calls it once.
     */
    private void getResourceCategory() {
        RfTrackerModel geRfTrackerModelInstance = RfTrackerModel.getInstance();
        RfTrackerModel.Datum[] categoryArrayList = geRfTrackerModelInstance.getCategory();
        for (RfTrackerModel.Datum category : categoryArrayList)
            data.add(category);
    }

    private void initHeader() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Converts dp to pixels with the display density, truncating the result; for example 8 dp at
     * density 2.0 gives 16 px.
     */
    public int dp2px(Resources resource, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resource.getDisplayMetrics());
    }

    private void init() {
        tvTitle = findViewById(R.id.tvTitle);
        tvDescription = findViewById(R.id.tvDescription);
        llDots = findViewById(R.id.llDots);

        viewpagerTop = findViewById(R.id.viewpagerTop);
        // Side padding together with setClipChildren(false) lets the neighbouring pages show on
        // both sides of the centred one. An offscreen limit of 4 keeps up to four pages on each
        // side alive for the transformer.
        viewpagerTop.setPadding(value10, 0, value10, 0);
        viewpagerTop.setClipChildren(false);
        viewpagerTop.setOffscreenPageLimit(4);
        viewpagerTop.setPageTransformer(false, new CarouselEffectTransformer(TrackersActivity.this));

        // One yes/no dialog is shared by all four tracker types; its message is set just before
        // each show. Close and No only dismiss it, while Yes also returns RESULT_OK to the caller
        // and finishes this screen.
        builderError = new JSimpleBuilderYesNo(TrackersActivity.this, new JSimpleBuilderYesNo.onDialogOptionSelectedYesNo() {
            @Override
            public void optionSelected(View view) {
                switch (view.getId()) {
                    case R.id.llClose:
                    case R.id.btnNo:
                        adError.dismiss();
                        break;
                    case R.id.btnYes:
                        adError.dismiss();
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
            }
        });
        adError = builderError.create();
        // Not cancelable, so the dialog only closes through one of its buttons.
        adError.setCancelable(false);
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Single-button dialog used for the diaper tracker age alert; any button just dismisses
        // it.
        builderErrorOk = new JSimpleBuilder(TrackersActivity.this, new JSimpleBuilder.onDialogOptionSelected() {
            @Override
            public void optionSelected(View view) {
                adErrorOk.dismiss();
            }
        });
        adErrorOk = builderErrorOk.create();
        adErrorOk.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void setupViewPager() {

        // The adapter reports taps back through OnViewItemClickedListener, which this activity
        // implements.
        viewpagerTop.setAdapter(new MyPagerAdapter(TrackersActivity.this, data, ADAPTER_TYPE_TOP, this));
        viewpagerTop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int index = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                Log.d(TAG, " position " + position);
                addTopViewSelection(position, llDots);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The listener is not called for the page that is shown first, so page 0 is drawn here by
        // hand; this throws if data is empty.
        addTopViewSelection(0, llDots);

    }

    /**
     * Rebuilds the indicator on every page change: sets title and description from data[pos],
     * removes the old dots, adds one grey dot per entry of listItems, then marks dot pos as
     * selected. pos must be a valid index into both data and listItems.
     */
    private void addTopViewSelection(int pos, LinearLayout llDots) {
        int totalPage = listItems.length;
        int curent_page = pos;
        tvTitle.setText(data.get(pos).getTitle());
        tvDescription.setText(data.get(pos).getDescription());
        TextView[] dots = new TextView[totalPage];
        // All the dots share one LayoutParams instance; each one is given the same 40x8 px size
        // and 5 px side margins, so sharing it changes no dot's size.
        LinearLayout.LayoutParams
                params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llDots.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            params.setMargins(5, 0, 5, 0);
            params.width = 40;
            params.height = 8;
            dots[i].setBackgroundResource(R.drawable.bg_unselected_hw_info);
            dots[i].setLayoutParams(params);
            llDots.addView(dots[i]);
        }

        if (dots.length > 0) {
            params.width = 40;
            params.height = 8;
            dots[curent_page].setBackgroundResource(R.drawable.bg_selected_hw_info);
            dots[curent_page].setLayoutParams(params);
        }
    }


    public void clickEvent(View view) {
    }


    /**
     * Sends a tapped carousel item to its screen by the category type: 1 opens the document
     * locker, 11 height and weight, 12 vaccination and 13 the diaper tracker. Any other type, no
     * connection or a null default child does nothing. A dummy child gets the create-profile
     * dialog instead.
     */
    @Override
    public void OnViewItemClickedListener(int position) {
        // Local lookup that shadows the jUser field; only the diaper branch uses it.
        JUser jUser = JUser.getInstance(this);
        RfTrackerModel.Datum data1 = data.get(position);
        if (Utility.checkInternetConnection(this)) {
            if (1 == data1.getType()) {
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the document locker!",
                                "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        if (Utility.checkInternetConnection(this))
                            GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FROM_RECORDS", null);
                        startActivity(new Intent(this, DocumentLockerHomeActivity.class));
                    }
                }
            } else if (11 == data1.getType()) {
                // For types 11, 12 and 13 the tag is logged before the child checks, so it is
                // logged even for a dummy child; type 1 logs only for a real child.
                GoogleTagManager.logTag("CLICKED_HANDW_TRACKER_FROM_TRACKER_OPTION", null);
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the Height & Weight tracker!",
                                "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        startActivity(new Intent(this, HeightWeightActivity.class));
                    }
                }
            } else if (12 == data1.getType()) {
                GoogleTagManager.logTag("CLICKED_VACCINATION_TRACKER_FROM_TOOLS", null);
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the vaccination details!",
                                "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        startActivity(new Intent(this, VaccinationActivity.class));
                    }
                }
            } else if (13 == data1.getType()) {
                GoogleTagManager
                        .logTag("CLICKED_DIAPER_TRACKER_FROM_TOOLS", null);
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to see the diaper tracker!",
                                "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        // Ages 0 to 3 are allowed, including the default 0 when no dob was read.
                        // When isDiaperFirstTime is true the tracker opens directly; otherwise
                        // DialogInfoDialogActivity opens.
                        if (age <= 3) {
                            if (jUser != null && jUser.isDiaperFirstTime()) {
                                startActivity(new Intent(this, DiaperTrackerActivity.class));
                            } else
                                startActivity(new Intent(this, DialogInfoDialogActivity.class));
                        } else {
                            builderErrorOk.setErrorMessage("Alert!", "This feature is only\nfor kids of 0-3 age group.");
                            adErrorOk.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for null or empty input, and for text with neither '-' nor '/'. Dashed dates are
     * read as year-month-day after dropping anything after a space, so "2021-05-14 10:00:00"
     * passes (2021, 5, 14). Slashed dates are read as day/month/year, so "14/05/2021" also passes
     * (2021, 5, 14). Parts that are not numbers throw NumberFormatException, and fewer than three
     * parts throw ArrayIndexOutOfBoundsException.
     */
    private int getChildAge(String age) {
        int childAge = 0;
        if (null == age || TextUtils.isEmpty(age)) {
            return childAge;
        }
        if (age.contains("-")) {
            String mTempDate[] = age.split(" ")[0].split("-");
            childAge = Utility.calculateAgeForvalidation(Integer.parseInt(mTempDate[0]), Integer.parseInt(mTempDate[1]), Integer.parseInt(mTempDate[2]));
        } else if (age.trim().contains("/")) {
            String mTempDate[] = age.split("/");
            childAge = Utility.calculateAgeForvalidation(Integer.parseInt(mTempDate[2]), Integer.parseInt(mTempDate[1]), Integer.parseInt(mTempDate[0]));
        }
        return childAge;
    }

}
