/*
 * Lets a parent add a child or an expected baby, or edit an existing child, and then stores it
 * either through the server or only in the local ActiveAndroid table. onCreate picks one of two
 * layouts depending on whether any stored child is already expecting, reads the edit flag and
 * wires the views. Tapping one of the choice panels sets genderId and resets the date, the date
 * fields open a wheel picker whose year range depends on that choice, and the submit button runs
 * checkValidation. Users with profile status 1 or 2 go to the server, whose replies come back
 * through onSuccess and onFailure keyed by the path string; every other user gets a local row and
 * is sent to the login and sign-up screen. In edit mode the child's details are fetched first and
 * fill the form.
 */
package com.teltero.pinknblue.activity.createchildnew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.query.Select;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.DateValidator;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customwidget.DateWheel.DatePickerPopWin;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.FirstTimeActivity;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.ChildProfileModel;
import com.teltero.pinknblue.servermanager.responsemodel.ChildProfileResponse;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Acts as its own click listener, so every tappable view is routed through onClick by id; the form
 * state lives in fields shared by the click handlers, the picker callbacks and the network
 * callbacks.
 */
public class CreateNewChildProfileActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "dCreateNewChildProfileActivity";
    /**
     * Set in onCreate; read for the profile status and names, and saved again in
     * switchToHomeScreen.
     */
    private JUser jUser;
    private LinearLayout llBoySelected, llExpectedSelected, llChild, llMainSelectedExpected,
            llUnSelected, llBoySelectedGirl, llBoySelectedExpected, llGirlSelectedBoy,
            llGirlSelected, llGirlSelectedExpected, llExpectedSelectedBoy, llExpectedSelectedGirl, llDob, llMainSelectedBoy, llMainSelectedGirl, llUnSelectedBoy, llUnSelectedGirl, llUnSelectedExpected;
    private Button btnSignIn;
    private TextView tvDay, tvMonth, tvYear, btnDad, btnMom;
    /**
     * Date the picker opens on, as unpadded year-month-day; set to today by setSelectedDate and to
     * the loaded child's date in edit mode.
     */
    private String dateChose;
    private ImageView ibSubmit;
    private EditText etChildName;
    /**
     * Last picked or loaded date in year-month-day form; unlike dob it is not cleared when the
     * choice changes, and it is the value written into the local row after a server save.
     */
    private String selectedDob;
    /**
     * Year bounds for the picker used for born children, computed in initView.
     */
    private int maxYear, minYear;
    /**
     * Current year as text; initView and getDate both overwrite it.
     */
    private String currentYear;
    private TextView tvExpecting;
    TextView tvIAm, tvIAmExpecting;
    /**
     * Lower year for the expecting picker; getDate resets it to the current year on every call.
     */
    public int minYearExpecting;
    /**
     * Year of the date nine months from now, set in getNineMonthDate; the expecting picker allows
     * one year beyond it.
     */
    public int maxYearExpecting;
    /**
     * The nine-months-ahead date as day/month/year, handed to the expecting picker.
     */
    public String calculatedExpectingDate;
    /**
     * True when the caller passed is_for_edit; it makes submit send an update and makes initView
     * load the child's details.
     */
    private boolean isForEdit;
    /**
     * Server id of the child being edited or just created, returned to the caller in the result
     * intent.
     */
    private String childId;
    /**
     * Stays empty until Dad or Mom is tapped, which sets 7 or 8; validation rejects the empty
     * value before it is parsed to an int.
     */
    String relationShipId = "";
    ImageView ibBack;
    /**
     * Set by getChildInfoForExpecting before the layout is chosen.
     */
    private boolean ifExpectingAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because its result decides which of the two layouts is
        // inflated.
        getChildInfoForExpecting();
        if (ifExpectingAvailable) {
            setContentView(R.layout.activity_create_child_ui);
        } else {
            setContentView(R.layout.activity_create_child_ui2);
        }
        jUser = JUser.getInstance(this);
        // Read before initView, which branches on isForEdit.
        initGetIntent();

        // Analytics tags are only logged when a connection is available; the same guard wraps
        // every tag in this class.
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("CREATE_CHILD_SCREEN_VIEW", null);
        }
        initView();
    }

    private void initGetIntent() {
        isForEdit = getIntent().getBooleanExtra("is_for_edit", false);
    }

    /**
     * Scans every stored child and sets ifExpectingAvailable when any one is marked expecting; a
     * null or empty result leaves it false.
     */
    public void getChildInfoForExpecting() {
        List<TableChildModel> mFirstItems = new Select()
                .from(TableChildModel.class)
                .execute();
        // Reset first so the flag reflects only the rows read by this call.
        ifExpectingAvailable = false;
        if (mFirstItems != null && mFirstItems.size() > 0) {
            for (int i = 0; i < mFirstItems.size(); i++) {
                if (mFirstItems.get(i).isExpecting()) {
                    ifExpectingAvailable = true;
                }
            }
        }
    }

    private void initView() {
        // In edit mode the list position and child id come from the intent; the id also starts the
        // detail request whose reply fills the form.
        if (isForEdit) {
            indexChild = getIntent().getIntExtra("position", 0);
            childId = getIntent().getStringExtra("child_id");
            initChildDetail(getIntent().getStringExtra("child_id"));
        }

        ibBack = (ImageView) findViewById(R.id.ibBack);
        tvIAm = (TextView) findViewById(R.id.tvIAm);
        tvIAmExpecting = (TextView) findViewById(R.id.tvIAmExpecting);
        // The back button shows only for profile status 6, the value saveDataIntoLocalDB writes
        // after a local save.
        if (6 == jUser.getProfileStatus()) {
            ibBack.setVisibility(View.VISIBLE);
        } else {
            ibBack.setVisibility(View.GONE);
        }

        // With a current year N, minYear becomes N-16 and maxYear N+1, so the born-child picker
        // spans eighteen years.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        currentYear = df.format(calendar.getTime());
        try {
            minYear = Integer.parseInt(currentYear) - 16;
        } catch (Exception e) {
            Log.e("Exception", "Exception" + e);
        }
        maxYear = Integer.parseInt(currentYear) + 1;
        // Seeds dateChose with today so the picker first opens on the current date.
        setSelectedDate();
        llUnSelected = (LinearLayout) findViewById(R.id.llUnSelected);
        llMainSelectedBoy = (LinearLayout) findViewById(R.id.llMainSelectedBoy);
        llMainSelectedGirl = (LinearLayout) findViewById(R.id.llMainSelectedGirl);
        llMainSelectedExpected = (LinearLayout) findViewById(R.id.llMainSelectedExpected);
        llUnSelectedBoy = (LinearLayout) findViewById(R.id.llUnSelectedBoy);
        llUnSelectedGirl = (LinearLayout) findViewById(R.id.llUnSelectedGirl);
        llUnSelectedExpected = (LinearLayout) findViewById(R.id.llUnSelectedExpected);
        llBoySelected = (LinearLayout) findViewById(R.id.llBoySelected);
        llBoySelectedGirl = (LinearLayout) findViewById(R.id.llBoySelectedGirl);
        llBoySelectedExpected = (LinearLayout) findViewById(R.id.llBoySelectedExpected);
        llGirlSelectedBoy = (LinearLayout) findViewById(R.id.llGirlSelectedBoy);
        llGirlSelected = (LinearLayout) findViewById(R.id.llGirlSelected);
        llGirlSelectedExpected = (LinearLayout) findViewById(R.id.llGirlSelectedExpected);
        llExpectedSelectedBoy = (LinearLayout) findViewById(R.id.llExpectedSelectedBoy);
        llExpectedSelectedGirl = (LinearLayout) findViewById(R.id.llExpectedSelectedGirl);
        llExpectedSelected = (LinearLayout) findViewById(R.id.llExpectedSelected);
        // The twelve panels come in four groups of three, named after the unselected state and the
        // three selected states; onClick maps each to boy, girl or expected by its name suffix.
        llUnSelectedBoy.setOnClickListener(this);
        llUnSelectedGirl.setOnClickListener(this);
        llUnSelectedExpected.setOnClickListener(this);
        llBoySelected.setOnClickListener(this);
        llBoySelectedGirl.setOnClickListener(this);
        llBoySelectedExpected.setOnClickListener(this);
        llGirlSelectedBoy.setOnClickListener(this);
        llGirlSelected.setOnClickListener(this);
        llGirlSelectedExpected.setOnClickListener(this);
        llExpectedSelectedBoy.setOnClickListener(this);
        llExpectedSelectedGirl.setOnClickListener(this);
        llExpectedSelected.setOnClickListener(this);
        ibSubmit = (ImageView) findViewById(R.id.ibSubmit);
        ibSubmit.setOnClickListener(this);


        etChildName = (EditText) findViewById(R.id.etChildName);

        tvDay = findViewById(R.id.tvDay);
        tvMonth = findViewById(R.id.tvMonth);
        tvYear = findViewById(R.id.tvYear);
        llDob = findViewById(R.id.llDob);
        tvDay.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        tvExpecting = findViewById(R.id.tvExpecting);

        llChild = findViewById(R.id.llChild);
        btnSignIn = findViewById(R.id.btnSignIn);
        btnSignIn.setOnClickListener(this);
        btnDad = findViewById(R.id.btnDad);
        btnMom = findViewById(R.id.btnMom);
        btnDad.setOnClickListener(this);
        btnMom.setOnClickListener(this);
        // Statuses 1 and 2 hide the sign-in button; the same statuses make checkValidation save
        // through the server instead of locally.
        if (2 == jUser.getProfileStatus() || 1 == jUser.getProfileStatus()) {
            btnSignIn.setVisibility(View.GONE);
        }
    }

    /**
     * Selection keys passed to performChildSelection and compared there with TextUtils.equals.
     */
    public interface ChildSelectionType {
        String SELECTION_BOY = "boy";
        String SELECTION_GIRL = "girl";
        String SELECTION_EXPECTED = "expected";
    }

    // 4 = boy, 5 = girl, 6 = expecting
    private int genderId = 0;

    /**
     * Hides the unselected panel, all three selected panels, the expecting label, the child
     * section and the name field, then shows only what matches the choice and sets genderId. Every
     * branch clears the chosen date, so switching between boy, girl and expected forces a new
     * pick. An unknown key leaves everything hidden and genderId unchanged.
     */
    private void performChildSelection(String selectionType) {
        llUnSelected.setVisibility(View.GONE);
        llMainSelectedBoy.setVisibility(View.GONE);
        llMainSelectedGirl.setVisibility(View.GONE);
        llMainSelectedExpected.setVisibility(View.GONE);
        tvExpecting.setVisibility(View.GONE);
        llChild.setVisibility(View.GONE);
        etChildName.setVisibility(View.GONE);

        if (TextUtils.equals(ChildSelectionType.SELECTION_BOY, selectionType)) {
            genderId = 4;
            llMainSelectedBoy.setVisibility(View.VISIBLE);
            llChild.setVisibility(View.VISIBLE);
            etChildName.setVisibility(View.VISIBLE);
            tvIAm.setVisibility(View.VISIBLE);
            tvIAmExpecting.setVisibility(View.GONE);
            updateDOB();
        } else if (TextUtils.equals(ChildSelectionType.SELECTION_GIRL, selectionType)) {
            genderId = 5;
            llMainSelectedGirl.setVisibility(View.VISIBLE);
            llChild.setVisibility(View.VISIBLE);
            etChildName.setVisibility(View.VISIBLE);
            tvIAm.setVisibility(View.VISIBLE);
            tvIAmExpecting.setVisibility(View.GONE);
            updateDOB();
        } else if (TextUtils.equals(ChildSelectionType.SELECTION_EXPECTED, selectionType)) {
            // An expected child carries no name: the name is cleared and its field hidden, which
            // is why validation skips the name check for 6.
            genderId = 6;
            childName = "";
            etChildName.setText("");
            llMainSelectedExpected.setVisibility(View.VISIBLE);
            tvExpecting.setVisibility(View.VISIBLE);
            etChildName.setVisibility(View.GONE);
            tvIAm.setVisibility(View.GONE);
            tvIAmExpecting.setVisibility(View.VISIBLE);
            updateDOB();
            // Must run before the picker opens, since it sets the year bounds and the nine-month
            // date that the expecting picker reads.
            getNineMonthDate();
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("CLICKED_ON_EXPECTING", null);
            }
        }
    }

    /**
     * Clears both the stored dob and the three visible date fields; selectedDob and dateChose keep
     * their values.
     */
    private void updateDOB() {
        dob = "";
        tvDay.setText("");
        tvMonth.setText("");
        tvYear.setText("");
    }

    /**
     * Moves a GMT calendar nine months ahead and reads its year back by splitting the
     * day/month/year text at the slashes and taking index 2. The first getDate call, inside the
     * println, already runs getDate's side effect of setting minYearExpecting to the current year.
     */
    private void getNineMonthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        System.out.println("current date: " + getDate(calendar));
        calendar.add(Calendar.MONTH, 9);
        Utils.PnBLog(TAG, " date after 9 months : " + getDate(calendar).split("/")[2]);
        maxYearExpecting = Integer.parseInt(getDate(calendar).split("/")[2]);
        calculatedExpectingDate = getDate(calendar);
        Utils.PnBLog(TAG, " date after 9 months : " + calculatedExpectingDate);
    }

    /**
     * Formats cal as day/month/year without zero padding, adding 1 because Calendar.MONTH counts
     * from 0, so month index 0 prints as 1. Separately it re-reads the current year from a fresh
     * calendar into currentYear and minYearExpecting, whatever cal holds.
     */
    public String getDate(Calendar cal) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        currentYear = df.format(calendar.getTime());
        try {
            minYearExpecting = Integer.parseInt(currentYear);
        } catch (Exception e) {
            Log.e("Exception", "Exception" + e);
        }
        return cal.get(Calendar.DAY_OF_MONTH) + "/"
                + (cal.get(Calendar.MONTH) + 1) + "/"
                + cal.get(Calendar.YEAR);
    }

    @Override
    public void onClick(View view) {
        // The day, month and year fields all hide the keyboard and open the same picker; the panel
        // cases differ only in which of the three selections they pass.
        switch (view.getId()) {
            case R.id.llUnSelectedBoy:
                performChildSelection(ChildSelectionType.SELECTION_BOY);
                break;
            case R.id.llUnSelectedGirl:
                performChildSelection(ChildSelectionType.SELECTION_GIRL);
                break;
            case R.id.llUnSelectedExpected:
                performChildSelection(ChildSelectionType.SELECTION_EXPECTED);
                break;
            case R.id.llBoySelected:
                performChildSelection(ChildSelectionType.SELECTION_BOY);
                break;
            case R.id.llBoySelectedGirl:
                performChildSelection(ChildSelectionType.SELECTION_GIRL);
                break;
            case R.id.llBoySelectedExpected:
                performChildSelection(ChildSelectionType.SELECTION_EXPECTED);
                break;
            case R.id.llGirlSelectedBoy:
                performChildSelection(ChildSelectionType.SELECTION_BOY);
                break;
            case R.id.llGirlSelected:
                performChildSelection(ChildSelectionType.SELECTION_GIRL);
                break;
            case R.id.llGirlSelectedExpected:
                performChildSelection(ChildSelectionType.SELECTION_EXPECTED);
                break;
            case R.id.llExpectedSelectedBoy:
                performChildSelection(ChildSelectionType.SELECTION_BOY);
                break;
            case R.id.llExpectedSelectedGirl:
                performChildSelection(ChildSelectionType.SELECTION_GIRL);
                break;
            case R.id.llExpectedSelected:
                performChildSelection(ChildSelectionType.SELECTION_EXPECTED);
                break;
            case R.id.ibSubmit:
                checkValidation();
                break;
            case R.id.tvDay:
                JUtils.hideSoftKeyboard(this);
                showDatePicker();
                break;
            case R.id.tvMonth:
                JUtils.hideSoftKeyboard(this);
                showDatePicker();
                break;
            case R.id.tvYear:
                JUtils.hideSoftKeyboard(this);
                showDatePicker();
                break;
            case R.id.btnSignIn:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("CLICKED_ON_ALREADY_SIGNED_UP", null);
                }
                // Leaves for the login and sign-up screen; finish removes this screen from the
                // back stack.
                startActivity(new Intent(this, LoginSignUpActivity.class));
                finish();
                break;
            case R.id.btnDad:
                btnDad.setBackgroundResource(R.drawable.bg_gender_selected);
                btnMom.setBackgroundResource(R.drawable.bg_edit_text_n);
                btnMom.setTextColor(getResources().getColor(R.color.color_555555));
                btnDad.setTextColor(getResources().getColor(R.color.white));
                // Dad and Mom restyle each other so only the chosen one has the selected
                // background and white text; the id set here is parsed as an int at submit.
                relationShipId = "7";
                break;
            case R.id.btnMom:
                btnMom.setBackgroundResource(R.drawable.bg_gender_selected);
                btnDad.setBackgroundResource(R.drawable.bg_edit_text_n);
                btnMom.setTextColor(getResources().getColor(R.color.white));
                btnDad.setTextColor(getResources().getColor(R.color.color_555555));
                relationShipId = "8";
                break;
        }
    }

    /**
     * Date sent to the server or stored locally, as unpadded year-month-day; empty means no date
     * is chosen, and performChildSelection empties it.
     */
    private String dob = "";

    /**
     * Checks run in order and only the first failure is toasted: gender, then name unless
     * expecting, then date, worded as a delivery date for expecting, then relationship. For
     * example, an expecting choice with no date shows the delivery message even when relationship
     * is also empty. Status 1 or 2 sends the child to the server; any other status saves it only
     * locally.
     */
    private void checkValidation() {
        // Trimmed, so a name made only of spaces counts as empty.
        childName = etChildName.getText().toString().trim();
        if (genderId == 0) {
            showShortToast("Please select gender");
        } else if (TextUtils.isEmpty(childName) && genderId != 6) {
            showShortToast("Enter child name");
        } else if (TextUtils.isEmpty(dob) && genderId != 6) {
            showShortToast("Please select date of birth");
        } else if (TextUtils.isEmpty(dob) && genderId == 6) {
            showShortToast("Please select date of delivery");
        } else if (TextUtils.isEmpty(relationShipId)) {
            showShortToast("Please select relationship");
        } else if (1 == jUser.getProfileStatus() || 2 == jUser.getProfileStatus()) {
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("CLICKED_ON_CREATE_CHILD", null);
            }
            // Progress stays up until onSuccess or onFailure dismisses it for this path.
            showProgress(false, true, true);
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.auth = JUser.getInstance(this).getHeader();
            postRequestModel.first_name = jUser.getFirstName();
            postRequestModel.last_name = jUser.getLastName();
            postRequestModel.child_full_name = childName;
            postRequestModel.dob = dob;
            postRequestModel.is_dummy = false;
            if (genderId == 6) {
                postRequestModel.is_expecting = true;
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("EXPECTING_CHILD_CREATED", null);
                }
            } else {
                postRequestModel.is_expecting = false;
            }
            postRequestModel.gender_id = genderId;
            // The empty check above has already rejected an empty string, and onClick only ever
            // sets 7 or 8.
            postRequestModel.relationship_id = Integer.parseInt(relationShipId);
            postRequestModel.height_weight_recordsArrayList = null;
            postRequestModel.files = null;

            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.first_name = jUser.getFirstName();
            commonValueModel.last_name = jUser.getLastName();
            // The name is carried in commonValueModel so onSuccess can write it back to the user
            // after the call returns. In edit mode the loaded child is updated instead.
            if (isForEdit) {
                // The id travels in the request model alongside the placeholder path; onSuccess
                // dispatches on this same literal string, so the two must match.
                postRequestModel.childId = childId;
                putApiCall(this, "v1/child/{child_id}", postRequestModel, commonValueModel);
            } else {
                postApiCall(this, "v1/child", postRequestModel, commonValueModel);
            }
        } else {
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("CLICKED_ON_CREATE_CHILD_LOCAL", null);
            }
            saveDataIntoLocalDB(childName);
        }
    }

    /**
     * Name read from the form at submit, or emptied for an expecting choice; reused when the local
     * row is written after a server save.
     */
    String childName;

    /**
     * Writes a row whose third argument, the slot the server path fills with the returned child
     * id, is "0" here, with coordinates "0.0", the boy flag true only for genderId 4 and the
     * expecting flag for 6. It then sets profile status 6, which shows the back button next time
     * and keeps later submits on this local path, and opens the sign-up screen with is_from_child
     * set.
     */
    private void saveDataIntoLocalDB(String childName) {
        boolean isExpected = (6 == genderId);
        TableChildModel myNewCohort = new TableChildModel(childName, relationShipId, "0",
                JUser.getInstance(getApplicationContext()).getUserId(), "0.0",
                "0.0", TextUtils.equals("4", "" + genderId), "", dob, "",
                false, isExpected);
        myNewCohort.save();

        JUser user = JUser.getInstance(this);
        user.setProfileStatus(6);
        user.save(this);
        Intent intent = new Intent(this, LoginSignUpActivity.class);
        intent.putExtra("is_from_child", true);
        startActivity(intent);
        finish();
    }

    /**
     * Both branches build the same styled picker with the same callback and differ only in year
     * range and the expecting options. The expecting range runs from minYearExpecting to one year
     * past maxYearExpecting, so it relies on getNineMonthDate having run when expected was chosen.
     */
    public void showDatePicker() {
        if (genderId == 6) {
            DatePickerPopWin pickerPopWin1 = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                    DateValidator dateValidator = new DateValidator();
                    // The picked parts are checked as day/month/year; only a valid date updates
                    // the fields and both date copies, otherwise the earlier date stays.
                    if (dateValidator.isThisDateValid((day + "/" + month + "/" + year), "dd/MM/yyyy")) {
                        tvDay.setText(day + "");
                        tvMonth.setText(month + "");
                        tvYear.setText(year + "");
                        // Stored unpadded as year-month-day, the same shape setChildProfileData
                        // produces.
                        selectedDob = year + "-" + month + "-" + day;
                        dob = selectedDob;
                    } else {
                        Toast.makeText(CreateNewChildProfileActivity.this, "Please select correct date of birth", Toast.LENGTH_SHORT).show();
                    }
                }
            }).textConfirm("CONFIRM").textCancel("CANCEL").btnTextSize(16).viewTextSize(25)
                    .colorCancel(Color.parseColor("#999999"))
                    .colorConfirm(Color.parseColor("#F10070"))
                    .minYear(minYearExpecting).maxYear(maxYearExpecting + 1)
                    .dateChose(dateChose)
                    .isForReminder(false)
                    .isFromExpecting(true)
                    .dateFromCurrentToNineMonths(calculatedExpectingDate).build();
            pickerPopWin1.showPopWin(this);
            Utils.PnBLog(TAG, " dateChosedateChose : " + dateChose);
        } else {
            DatePickerPopWin pickerPopWin2 = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                    DateValidator dateValidator = new DateValidator();
                    if (dateValidator.isThisDateValid((day + "/" + month + "/" + year), "dd/MM/yyyy")) {
                        tvDay.setText(day + "");
                        tvMonth.setText(month + "");
                        tvYear.setText(year + "");
                        selectedDob = year + "-" + month + "-" + day;
                        dob = selectedDob;
                    } else {
                        Toast.makeText(CreateNewChildProfileActivity.this, "Please select correct date of birth", Toast.LENGTH_SHORT).show();
                    }
                }
            }).textConfirm("CONFIRM").textCancel("CANCEL").btnTextSize(16).viewTextSize(25)
                    .colorCancel(Color.parseColor("#999999"))
                    .colorConfirm(Color.parseColor("#F10070"))
                    .minYear(minYear).maxYear(maxYear)
                    .dateChose(dateChose).isForReminder(false).build();
            pickerPopWin2.showPopWin(this);
        }
    }

    /**
     * Today as unpadded year-month-day, with month index 0 written as 1; stored in dateChose and
     * also returned.
     */
    public String setSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        dateChose = (calendar.get(Calendar.YEAR)) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH));
        return dateChose;
    }

    /**
     * List position from the intent, sent back in the result after an edit.
     */
    private int indexChild;

    /**
     * The child id goes into the model's userId field and is paired with the child_detail path,
     * whose reply onSuccess turns into form values; no common value model is passed, since that
     * reply needs none.
     */
    private void initChildDetail(String childId) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.userId = childId;
        getApiCall(this, "child_detail/{child_id}", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String result, String apiPath, Disposable subscription, CommonValueModel commonValueModel) {
        // Progress is dismissed first for every path, the detail fetch included.
        dismissProgress(false);
        Utils.PnBLog(TAG, " resultChild : " + result);
        switch (apiPath) {
            case "v1/child":
                // A null parse result gets the generic error toast; a response that is not a
                // success shows the server's message.
                ChildProfileResponse response = APIClient.getGsonAsConvert().fromJson(result, ChildProfileResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        if (Utility.checkInternetConnection(this)) {
                            GoogleTagManager.logTag("NEW_CHILD_CREATED", null);
                        }
                        JUser user = JUser.getInstance(getApplicationContext());
                        // Sets user status 2 and saves the names carried through the call.
                        user.setUserProfileStatus(2);
                        user.setFirstName(commonValueModel.first_name);
                        user.setLastName(commonValueModel.last_name);
                        user.save(getApplicationContext());

                        Utils.logEvent("NEW_CHILD_CREATED", "NEW_CHILD_CREATED", null);

                        // Once the user has any child the first-time flag is cleared, and only
                        // then is a local copy written below with the server's child id.
                        JUser jUser = JUser.getInstance(getApplicationContext());
                        if (jUser != null && jUser.getChildCount() > 0) {
                            jUser.setFirstTime(false);
                            jUser.save(this);
                        }
                        if (!JUser.getInstance(getApplicationContext()).isFirstTime()) {
                            boolean isExpected = (6 == genderId);
                            // Uses selectedDob, which holds the same value as dob after a pick.
                            TableChildModel myNewCohort = new TableChildModel(childName, relationShipId, "" + response.childId,
                                    JUser.getInstance(getApplicationContext()).getUserId(), "0.0",
                                    "0.0", TextUtils.equals("4", "" + genderId), "", selectedDob, "",
                                    false, isExpected);
                            myNewCohort.save();
                        }
                        // Kept for switchToHomeScreen, which returns it to the caller.
                        childId = "" + response.childId;
                        switchToHomeScreen();
                    } else {
                        Toast.makeText(getApplicationContext(), response.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            case "v1/child/{child_id}":
                ChildProfileResponse updated = APIClient.getGsonAsConvert().fromJson(result, ChildProfileResponse.class);
                // Rows are matched on the ChildId column; if none match, only the result is sent.
                // Parent, coordinates and picture come from the existing row, everything else from
                // the form.
                if (updated != null && updated.isSuccess()) {
                    // The edited child's local row takes the saved values and is no longer a sample.
                    List<TableChildModel> rows = new Select().from(TableChildModel.class).where("ChildId = ?", childId).execute();
                    if (rows.size() > 0) {
                        TableChildModel row = rows.get(0);
                        row.update(childName, relationShipId, childId, row.getParentId(), row.getLatitude(), row.getLongitude(),
                                genderId == 4, row.getChildPic(), selectedDob, "", false, genderId == 6);
                        row.save();
                    }
                    // The caller gets back the list position and the child id.
                    Intent in = new Intent();
                    in.putExtra("position", indexChild);
                    in.putExtra("child_id", childId);
                    setResult(RESULT_OK, in);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), updated != null ? updated.message : getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            case "child_detail/{child_id}":
                // Parsed without a null check; setChildProfileData ignores a null or unsuccessful
                // model.
                ChildProfileModel child = APIClient.getGsonAsConvert().fromJson(result, ChildProfileModel.class);
                setChildProfileData(child);
                break;
        }
    }

    /**
     * Clears the first-time and for-child-list flags and saves them. With at least one child the
     * screen closes with RESULT_OK and the new child id; with none it starts the first-time screen
     * instead.
     */
    public void switchToHomeScreen() {
        JUser user = JUser.getInstance(this);
        user.setFirstTime(false);
        jUser.setForChildList(false);
        jUser.save(this);
        if (JUser.getInstance(this).getChildCount() > 0) {
            Toast.makeText(this, "Child create successfully!", Toast.LENGTH_SHORT).show();
            Intent in = new Intent();
            in.putExtra("child_id", childId);
            setResult(RESULT_OK, in);
            finish();
        } else {
            Intent intent = new Intent(this, FirstTimeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onFailure(String result, String apiPath, Disposable subscription, CommonValueModel commonValueModel) {
        // Only create and update failures dismiss progress and show a toast; a failed detail fetch
        // leaves the form as it is.
        switch (apiPath) {
            case "v1/child":
            case "v1/child/{child_id}":
                dismissProgress(false);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Fills the name, the date fields and genderId from the server model. The date is rebuilt as
     * unpadded year-month-day and split on dashes, so index 0 is the year and index 2 the day.
     * dateChose, selectedDob and dob all take this value, so the picker opens on it and a submit
     * without a new pick resends it.
     */
    void setChildProfileData(ChildProfileModel child) {
        if (null != child && child.isSuccess()) {
            etChildName.setText(child.getChildName());
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTime(JUtils.getDate(child.getDob()));
            dateChose = (gregorianCalendar.get(Calendar.YEAR)) + "-" + (gregorianCalendar.get(Calendar.MONTH) + 1) + "-" + (gregorianCalendar.get(Calendar.DAY_OF_MONTH));
            selectedDob = dateChose;
            dob = selectedDob;
            genderId = child.getGenderId();
            String split[] = dateChose.split("-");
            tvDay.setText(split[2]);
            tvMonth.setText(split[1]);
            tvYear.setText(split[0]);
        }
    }
}
