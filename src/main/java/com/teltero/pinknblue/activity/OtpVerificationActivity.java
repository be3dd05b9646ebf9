/*
 * Drives a four-box one-time-code screen. It reads the phone number and country code from the
 * launching Intent, runs a resend countdown, collects one digit per box, and posts the joined code
 * through postApiCall to either the login-verify endpoint or the phone-update endpoint. The base
 * class answers through onSuccess and onFailure with the same endpoint string, which those methods
 * switch on. On a successful verify, switchToActivity picks the next screen from the server's
 * profile status, caches user fields on the shared JUser object, may rewrite the local child
 * tables through saveDataIntoLocalDB, and queues WorkManager jobs. A pending deep-link screen
 * stored on JUser can send the user to a linked screen instead of the home or onboarding flow.
 */
package com.teltero.pinknblue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkDeviceToken;
import com.teltero.pinknblue.WorkManager.WorkManagerCheckingDataSync;
import com.teltero.pinknblue.WorkManager.WorkManagerFavouriteList;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.LoginModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfloginmodel.RfLoginModel;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Implements View.OnClickListener so that a single onClick handles the submit button, the back
 * button and the resend label, switching on the clicked view's id.
 */
public class OtpVerificationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The resend label is disabled while a countdown runs and re-enabled by the timer's onFinish;
     * its clicks go through onClick.
     */
    TextView resendTxt;
    /**
     * Log tag passed to Utils.PnBLog throughout this screen.
     */
    private String TAG = "dOtpVerificationActivity";
    private EditText etOtp1, etOtp2, etOtp3, etOtp4;
    private Button submitBtn;
    /**
     * True when the launching Intent sets IS_FOR_UPDATE_PHONE; validateOtp then posts to
     * user/update/phone instead of v1/auth/verify/otp.
     */
    private boolean isForPhoneUpdate;
    /**
     * Shared user state from JUser.getInstance; fields assigned on it only persist once save is
     * called.
     */
    private JUser jUser;
    /**
     * Taken from the PHONE_NUMBER extra; when it is empty or absent the resend click does nothing.
     */
    String phoneNumber;
    String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        jUser = JUser.getInstance(this);
        // initGetIntent must run before any request that reads phoneNumber. initView must run
        // before countDOwnTimer, because the timer disables resendTxt, which stays null until
        // initView looks it up.
        initGetIntent();
        initView();
        countDOwnTimer();

        // Analytics tags are sent only when a connection is present; the same guard wraps every
        // logTag call below.
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("OTP_SCREEN_VIEW", null);
        }
    }

    private void initGetIntent() {
        // getBooleanExtra defaults to false, so an Intent without this extra is treated as a
        // normal login verification.
        isForPhoneUpdate = getIntent().getBooleanExtra("IS_FOR_UPDATE_PHONE", false);
        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        countryCode = getIntent().getStringExtra("COUNTRY_CODE");
        TextView otpMessageTxt = findViewById(R.id.otpMessageTxt);
    }

    /**
     * Disables the resend label and starts a new CountDownTimer that rewrites it each second. It
     * is called on create, on a resend click and again on a confirmed resend, and no reference to
     * the timer is kept.
     */
    private void countDOwnTimer() {

        resendTxt.setEnabled(false);
        // 120 seconds plus one more second, i.e. 121,000 ms in total, with one tick per 1,000 ms.
        long millisInFuture = 120 * 1000 + 1000;
        long interval = 1000; // 1 second;
        new CountDownTimer(millisInFuture, interval) {
            public void onTick(long millisUntilFinished) {
                // Integer division drops the partial second, e.g. 45,300 ms remaining gives 45.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                // Reducing modulo 120 leaves any value below 120 unchanged, e.g. 45 stays 45.
                seconds = seconds % (60 * 2);

                // %02d pads to two digits, so 7 seconds shows as "07".
                resendTxt.setText("Resend in " + String.format("%02d", seconds) + " Sec");
            }

            // Re-enabling the label here is what lets the next click request a new code.
            public void onFinish() {
                resendTxt.setEnabled(true);
                resendTxt.setText(getResources().getString(R.string.resend_code));
            }
        }.start();
    }

    /**
     * Looks up the views and wires focus handling. Each digit box gets its own GenericTextWatcher,
     * which moves focus forward as digits arrive, and boxes 2 to 4 get key listeners that move
     * focus back on delete.
     */
    private void initView() {

        resendTxt = findViewById(R.id.resendTxt);

        etOtp1 = findViewById(R.id.etOtp1);
        etOtp2 = findViewById(R.id.etOtp2);
        etOtp3 = findViewById(R.id.etOtp3);
        etOtp4 = findViewById(R.id.etOtp4);

        // Each watcher holds its own box, so afterTextChanged can switch on that box's id.
        etOtp1.addTextChangedListener(new GenericTextWatcher(etOtp1));
        etOtp2.addTextChangedListener(new GenericTextWatcher(etOtp2));
        etOtp3.addTextChangedListener(new GenericTextWatcher(etOtp3));
        etOtp4.addTextChangedListener(new GenericTextWatcher(etOtp4));

        submitBtn = findViewById(R.id.submitBtn);

        submitBtn.setOnClickListener(this);
        findViewById(R.id.backBtn).setOnClickListener(this);
        // The listener is attached to the same view that resendTxt refers to.
        findViewById(R.id.resendTxt).setOnClickListener(this);

        // On a delete key in box 2: clear the box, place the cursor after any digit in box 1, and
        // move focus there.
        etOtp2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL){
                    Log.d("TAG", "OnKeyListener, premuto BACKSPACE");

                    etOtp2.setText("");
                    // setSelection(1) runs only when box 1 holds a character, because position 1
                    // in an empty box is past the end of the text and would throw.
                    if (etOtp1.getText().toString().trim().length() > 0) {
                        etOtp1.setSelection(1);
                    }
                    etOtp1.requestFocus();
                    // Returning true consumes the key, so the box does not also handle the delete
                    // itself.
                    return true;
                }

                // Other keys return false, so typed digits still reach the box and its text
                // watcher.
                return false;
            }
        });

        // Same backspace handling one step later: clear box 3 and move focus back to box 2.
        etOtp3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL){
                    Log.d("TAG", "OnKeyListener, premuto BACKSPACE");

                    etOtp3.setText("");
                    if (etOtp2.getText().toString().trim().length() > 0) {
                        etOtp2.setSelection(1);
                    }
                    etOtp2.requestFocus();
                    return true;
                }

                return false;
            }
        });


        // Same backspace handling for the last box: clear box 4 and move focus back to box 3.
        etOtp4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL){
                    Log.d("TAG", "OnKeyListener, premuto BACKSPACE");

                    etOtp4.setText("");
                    if (etOtp3.getText().toString().trim().length() > 0) {
                        etOtp3.setSelection(1);
                    }
                    etOtp3.requestFocus();
                    return true;
                }

                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.submitBtn:
                validateOtp();
                break;

            case R.id.backBtn:
                // Returns to LoginSignUpActivity and finishes this screen so it does not stay on
                // the back stack.
                startActivity(new Intent(OtpVerificationActivity.this, LoginSignUpActivity.class));
                finish();
                break;

            case R.id.resendTxt:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("CLICKED_RESEND_OTP", null);
                }
                // Resend runs only when a phone number is known. The countdown restarts right
                // away, so the label stays disabled while the request is in flight.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    countDOwnTimer();
                    // This progress indicator is dismissed in onSuccess or onFailure.
                    showProgress(false, true, true);
                    PostRequestModel postRequestModel = new PostRequestModel();
                    postRequestModel.phone = phoneNumber;
                    postRequestModel.country_code = countryCode;
                    postRequestModel.height_weight_recordsArrayList = null;
                    postRequestModel.files = null;

                    CommonValueModel commonValueModel = new CommonValueModel();
                    // The resend and verify requests set isForHeader to false; the phone-update
                    // request leaves it at its default.
                    commonValueModel.isForHeader = false;
                    // The path string also serves as the key that onSuccess and onFailure receive,
                    // so it must match the case label there.
                    postApiCall(OtpVerificationActivity.this, "v1/auth/resend/otp", postRequestModel, commonValueModel);
                }
                break;
        }
    }

    /**
     * Reads the four boxes trimmed and stops with a toast at the first empty one. Otherwise it
     * shows progress and posts the digits joined in box order, e.g. boxes 4, 0, 7, 1 give "4071".
     */
    private void validateOtp() {
        String otp1 = etOtp1.getText().toString().trim();
        String otp2 = etOtp2.getText().toString().trim();
        String otp3 = etOtp3.getText().toString().trim();
        String otp4 = etOtp4.getText().toString().trim();

        // Each box is checked separately, and any empty box produces the same message.
        if (TextUtils.isEmpty(otp1)) {
            Toast.makeText(OtpVerificationActivity.this, "Please Enter Valid OTP.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(otp2)) {
            Toast.makeText(OtpVerificationActivity.this, "Please Enter Valid OTP.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(otp3)) {
            Toast.makeText(OtpVerificationActivity.this, "Please Enter Valid OTP.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(otp4)) {
            Toast.makeText(OtpVerificationActivity.this, "Please Enter Valid OTP.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("CLICKED_OTP", null);
        }

        // Progress is shown before branching. Both branches build the same body; they differ only
        // in the endpoint and in whether isForHeader is set.
        showProgress(false, true, true);
        if (isForPhoneUpdate) {
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.phone = phoneNumber;
            postRequestModel.country_code = countryCode;
            postRequestModel.otp = otp1 + otp2 + otp3 + otp4;
            postRequestModel.height_weight_recordsArrayList = null;
            postRequestModel.files = null;

            CommonValueModel commonValueModel = new CommonValueModel();
            // The phone number also travels in the CommonValueModel, which the base class passes
            // back to the callbacks.
            commonValueModel.phone = phoneNumber;
            postApiCall(OtpVerificationActivity.this, "user/update/phone", postRequestModel, commonValueModel);
        } else {
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.phone = phoneNumber;
            postRequestModel.country_code = countryCode;
            postRequestModel.otp = otp1 + otp2 + otp3 + otp4;
            postRequestModel.height_weight_recordsArrayList = null;
            postRequestModel.files = null;

            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.phone = phoneNumber;
            commonValueModel.isForHeader = false;
            postApiCall(OtpVerificationActivity.this, "v1/auth/verify/otp", postRequestModel, commonValueModel);
        }
    }

    @Override
    protected void onSuccess(String response, String apiNamess, Disposable disposable, CommonValueModel commonValueModel) {
        dismissProgress(false);
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        Utils.PnBLog(TAG, " otpVerificationResult " + response);

        // apiNamess is the path given to postApiCall; a name that matches no case leaves the
        // screen as it is.
        switch (apiNamess) {
            case "v1/auth/resend/otp":
                try {
                    LoginModel loginModel = APIClient.getGsonAsConvert().fromJson(response, LoginModel.class);
                    if (loginModel.getSuccess()) {
                        if (Utility.checkInternetConnection(this)) {
                            GoogleTagManager.logTag("OTP_RESEND_SUCCESSFULLY", null);
                        }
                        // Restarts the countdown once the server confirms the resend.
                        countDOwnTimer();
                        showShortToast("OTP resent successfully");
                    } else {
                        showLongToast(loginModel.getError());
                    }
                } catch (Exception e) {

                }
                break;
            case "v1/auth/verify/otp":
                try {
                    RfLoginModel rfLoginModel = APIClient.getGsonAsConvert().fromJson(response, RfLoginModel.class);
                    // On success, store the phone and country code, log whether the user is new or
                    // returning, then route by the top-level profileStatus.
                    if (rfLoginModel.isSuccess()) {
                        if (Utility.checkInternetConnection(this)) {
                            GoogleTagManager.logTag("OTP_VERIFIED_SUCCESSFULLY", null);
                        }
                        jUser.setMobileNumber(phoneNumber);
                        jUser.setCountryCode(countryCode);

                        jUser.save(this);
                        // Also sets the mobile field through a separate getInstance call and saves
                        // that instance.
                        JUser.getInstance(this).setMobile(phoneNumber);
                        JUser.getInstance(this).save(this);

                        Utils.PnBLog(TAG, " phone : " + jUser.getMobileNumber());

                        Utils.PnBLog(TAG, " rfLoginModel.profileStatus : " + rfLoginModel.profileStatus);
                        // TextUtils.equals accepts null, so a missing getNewUser value matches
                        // neither literal and logs nothing.
                        if (TextUtils.equals("new_user", rfLoginModel.getNewUser())) {
                            if (Utility.checkInternetConnection(this)) {
                                GoogleTagManager.logTag("NEW_USER_FROM_SIGNUP_USING_OTP", null);
                            }
                            Utils.logEvent("NEW_USER_FROM_SIGNUP", "NEW_USER_FROM_SIGNUP", null);
                        } else if (TextUtils.equals("old_user", rfLoginModel.getNewUser())) {
                            if (Utility.checkInternetConnection(this)) {
                                GoogleTagManager.logTag("OLD_USER_FROM_LOGIN_USING_OTP", null);
                            }
                        }
                        // With no top-level profileStatus, routing falls to switchToActivity and
                        // the status inside userDetail. Otherwise the top-level status, id and
                        // token are stored and the user goes directly to child creation in a fresh
                        // task.
                        if (rfLoginModel.profileStatus == null){
                            switchToActivity(rfLoginModel);
                        } else {
                            jUser.profileStatus = rfLoginModel.profileStatus;
                            // Prepending "" turns the numeric id into the String that userId
                            // holds.
                            jUser.userId = "" + rfLoginModel.getUserDetail().getId();
                            jUser.userToken = rfLoginModel.getUserDetail().getUniqueToken();
                            jUser.save(this);
                            Intent ii = new Intent(OtpVerificationActivity.this, CreateNewChildProfileActivity.class);
                            ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(ii);
                            // finishAffinity closes this activity together with those below it in
                            // the same task.
                            finishAffinity();
                        }
                    } else {
                        // A server-side failure shows the error text from the response.
                        showLongToast(rfLoginModel.getError());
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or routing is logged and replaced by a
                    // generic toast.
                    Utils.PnBLog(TAG, " verify otp error " + e);
                    showLongToast("Something went wrong. Please try again.");
                }
                break;
            // A successful phone update is routed through switchToActivity in the same way as a
            // login.
            case "user/update/phone":
                try {
                    RfLoginModel rfLoginModel = APIClient.getGsonAsConvert().fromJson(response, RfLoginModel.class);
                    if (rfLoginModel.isSuccess()) {
                        switchToActivity(rfLoginModel);
                    } else {
                        showLongToast(rfLoginModel.getError());
                    }
                } catch (Exception e) {

                }
                break;
            // This is the reply to the post made in getChildListFromDB. The body is not parsed:
            // the child list is marked as not loaded, profile status is set to 2, and
            // FirstTimeActivity opens.
            case "v1/child":
                jUser.setForChildList(false);
                jUser.setProfileStatus(2);
                jUser.save(this);

                Intent iis = new Intent(this, FirstTimeActivity.class);
                iis.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                iis.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iis);
                finish();
                break;
        }
    }

    /**
     * Uploads the first locally stored child to v1/child. The table must hold at least one row,
     * because get(0) throws on an empty result. It is reached from switchToActivity when the local
     * profile status is 6, or 7 without the experience flag.
     */
    private void getChildListFromDB(int profileStatus) {
        List<TableChildModel> tableChildModel = new Select().from(TableChildModel.class).execute();
        String childName = tableChildModel.get(0).getChildName();
        String dob = tableChildModel.get(0).dob;
        boolean isMale = tableChildModel.get(0).isMale();
        String relationship = tableChildModel.get(0).relationshipId;
        boolean isExpecting = tableChildModel.get(0).isExpecting();

        Utils.PnBLog(TAG, " childName " + childName + " dob " + dob + " isMale " + isMale + "rel " + relationship);

        showProgress(false, true, true);

        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.child_full_name = childName;
        postRequestModel.dob = dob;
        postRequestModel.is_dummy = false;
        // Male is tested first, giving 4; a non-male expecting child gives 6, and everything else
        // gives 5. A row that is both male and expecting therefore sends 4.
        postRequestModel.gender_id = isMale ? 4 : isExpecting ? 6 : 5; // 5 for female
        if (isExpecting) {
            postRequestModel.is_expecting = true;
        } else {
            postRequestModel.is_expecting = false;
        }
        // relationshipId must be a numeric string; parseInt throws NumberFormatException on
        // anything else, including null.
        postRequestModel.relationship_id = Integer.parseInt(relationship);
        postRequestModel.height_weight_recordsArrayList = null;
        postRequestModel.files = null;

        CommonValueModel commonValueModel = new CommonValueModel();
        // The status is carried along in the CommonValueModel; the v1/child success branch sets
        // status 2 whatever value arrives here.
        commonValueModel.profileStatus = profileStatus;


        postApiCall(this, "v1/child", postRequestModel, commonValueModel);
    }

    /**
     * Replaces both local child tables with the server list and gives each child a display label.
     * It then queues sync jobs, marks the child list as present, and either follows a pending deep
     * link or opens the home screen.
     */
    private void saveDataIntoLocalDB(List<RfLoginModel.UserDetail.ChildList> childList, boolean isDeepLink) {
        String ageOrName;
        // Clearing both tables first makes the rows written below exactly the given list; callers
        // only pass lists that are non-null and non-empty.
        new Delete().from(TableChildModel.class).execute();
        new Delete().from(TableChildModelTemp.class).execute();

        for (RfLoginModel.UserDetail.ChildList child : childList) {

            // Label rules: use the name if one is set. Otherwise an expecting child's label
            // depends on whether its dob is already past, and any other child gets its age
            // followed by boy or girl.
            if (!TextUtils.isEmpty(child.getName())) {
                ageOrName = child.getName();
            } else {
                if (child.isExpecting()) {
                    // initGetDateTime is true only when the dob's date is strictly before today.
                    if (initGetDateTime(child.dob)) {
                        if (!TextUtils.isEmpty(child.dob) && child.dob.contains("-")) {
                            // The text before the first space is kept and then split on "-"; a
                            // value shaped yyyy-MM-dd HH:mm:ss yields the year, month and day as
                            // integers.
                            String dob = child.dob.split(" ")[0];

                            String[] dobs = dob.split("-");
                            int year = Integer.parseInt(dobs[0]);
                            int month = Integer.parseInt(dobs[1]);
                            int day = Integer.parseInt(dobs[2]);

                            String age = String.valueOf(Utility.calculateChildAge(year, month, day));

                            ageOrName = age + " " + child.boyOrGirlCrossDateExpecting();
                        } else {
                            // A past dob that contains no "-" gets the fixed label "Today".
                            ageOrName = "Today";
                        }
                    } else {

                        // Reached when the dob is today or later, or failed to parse. Nine months
                        // are subtracted from the dob's date part, and the label is the week count
                        // from that start date to today.
                        DateTime parsedDob = new DateTime(child.dob.split(" ")[0]).minusMonths(9);

                        String converDate = parsedDob.toLocalDate().toString();
                        String currentDate = Utils.getCurrentDateTimeyyyyMMdd();
                        ageOrName = Utils.getExpectingAgeInWeek(converDate, currentDate) + " Weeks";
                    }

                } else {
                    // For a child who is not expecting, dob must be non-null because contains is
                    // called on it; a dob without "-" gives an empty label.
                    if (child.dob.contains("-")) {
                        String dob = child.dob.split(" ")[0];

                        String[] dobs = dob.split("-");
                        int year = Integer.parseInt(dobs[0]);
                        int month = Integer.parseInt(dobs[1]);
                        int day = Integer.parseInt(dobs[2]);
                        ageOrName = Utility.calculateChildAge(year, month, day) + " " + child.boyOrGirl();

                    } else {
                        ageOrName = "";
                    }
                }
            }

            // One row per child; numeric ids and coordinates are stored as strings.
            new TableChildModel(ageOrName, String.valueOf(child.getRelationshipId()),
                    String.valueOf(child.getChildId()), String.valueOf(child.getChildCreatedById()), String.valueOf(child.getLatitude()),
                    String.valueOf(child.getLongitude()), child.isMale(), child.getImage(), child.getDob(),
                    child.getOtherRelationship(), String.valueOf(child.getUserChildRelId()), child.isDummy(), child.isExpecting()).save();
        }
        // Queues the data-sync job and then the favourites job before the user state is updated.
        getHeightWeightValidationInfo();

        callAllFavouriteWOrkManger();

        jUser.setForChildList(true);
        // The child count is set to 1 whatever the size of the list.
        jUser.setChildCount(1);
        jUser.save(this);
        // With isDeepLink, checkRedirection opens the stored screen and finishes this one. Without
        // it, a stored screen name that matches no case below starts nothing and leaves this
        // screen open.
        if (isDeepLink) {
            checkRedirection(jUser.getDeepLinkId(), jUser.getDeepLinkScreen());
        } else {
            if (jUser != null && jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                Intent ii;
                switch (jUser.getDeepLinkScreen()) {

                    case "Invitation":
                        ii = new Intent(this, InviteActivity.class);
                        ii.putExtra("redirect", "deeplinking");
                        ii.putExtra("id", jUser.getDeepLinkId());
                        ii.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(ii);
                        finish();
                        break;

                    case "blog":
                        ii = new Intent(this, BlogWebViewActivity.class);
                        ii.putExtra("redirect", "deeplinking");
                        ii.putExtra("id", jUser.getDeepLinkId());
                        ii.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(ii);
                        finish();
                        break;

                    case "forum":
                        ii = new Intent(this, ForumListActivity.class);
                        ii.putExtra("redirect", "deeplinking");
                        ii.putExtra("id", jUser.getDeepLinkId());
                        ii.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(ii);
                        finish();
                        break;

                    case "hospital":
                        ii = new Intent(this, HospitalDetailsActivity.class);
                        ii.putExtra("redirect", "deeplinking");
                        ii.putExtra("id", jUser.getDeepLinkId());
                        ii.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(ii);
                        finish();
                        break;

                    case "moment":
                        ii = new Intent(this, MomentViewActivity.class);
                        ii.putExtra("redirect", "deeplinking");
                        ii.putExtra("id", jUser.getDeepLinkId());
                        ii.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(ii);
                        finish();
                        break;

                    case "school":
                        ii = new Intent(this, SchoolDetailsActivity.class);
                        ii.putExtra("redirect", "deeplinking");
                        ii.putExtra("id", jUser.getDeepLinkId());
                        ii.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(ii);
                        finish();
                        break;

                    case "video":
                        ii = new Intent(this, YouTubePlayerActivity.class);
                        ii.putExtra("redirect", "deeplinking");
                        ii.putExtra("id", jUser.getDeepLinkId());
                        ii.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(ii);
                        finish();
                        break;

                    case "vaccination":
                        ii = new Intent(this, VaccinationActivity.class);
                        ii.putExtra("redirect", "deeplinking");
                        ii.putExtra("id", jUser.getDeepLinkId());
                        ii.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(ii);
                        finish();
                        break;

                }
            } else {
                // With no pending deep link the user goes home; overridePendingTransition(0,0)
                // suppresses the transition animation.
                Intent ii = new Intent(OtpVerificationActivity.this, NewHomeUiActivity.class);
                ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(ii);
                overridePendingTransition(0,0);
                finish();

            }
        }
    }

    /**
     * Formats today with yyyy-MM-dd and parses it back, which drops the time of day, then compares
     * it with the dob parsed by the same pattern. parse reads the leading date, so trailing text
     * such as a time is ignored. Returns false for today, a future date, or a dob that cannot be
     * parsed.
     */
    private boolean initGetDateTime(String dob) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateTime = sdf.format(new Date());
        Utils.PnBLog(TAG, " dateTime " + dateTime);

        try {
            if (sdf.parse(dateTime).after(sdf.parse(dob))) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Queues a one-time WorkManagerFavouriteList job with empty input data.
     */
    private void callAllFavouriteWOrkManger() {
        Data source = new Data.Builder()
                .build();

        OneTimeWorkRequest favouriteWorkRequest =
                new OneTimeWorkRequest.Builder(WorkManagerFavouriteList.class)
                        .setInputData(source)
                        .build();
        if (WorkManager.getInstance() != null) {
            WorkManager.getInstance().enqueue(favouriteWorkRequest);
        }
    }

    /**
     * Bound to a single digit box. afterTextChanged moves focus forward after one character and
     * back when the box is emptied. When a second character arrives it keeps only the character at
     * index 1, e.g. "37" becomes "7".
     */
    public class GenericTextWatcher implements TextWatcher {

        private View view;

        /**
         * The constructor is private, so only this activity creates watchers.
         */
        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.e("", s + "");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e("", s + "");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Calling setText below runs this watcher again with the new one-character text, so
            // the length-1 branch also runs after a trim.
            String text = editable.toString();

            switch (view.getId()) {
                case R.id.etOtp1:
                    // Box 1 has no empty-box case, because no box comes before it.
                    if (text.length() == 1) {
                        if (etOtp2.getText().toString().trim().length() > 0) {
                            etOtp2.setSelection(1);
                        }
                        etOtp2.requestFocus();

                    } else if (text.length() == 2) {
                        // Keeps the second character and drops the first, then moves focus to box
                        // 2.
                        etOtp1.setText(Character.toString(etOtp1.getText().toString().trim().charAt(1)));
                        etOtp2.requestFocus();
                    }
                    break;

                case R.id.etOtp2:
                    if (text.length() == 1) {
                        if (etOtp3.getText().toString().trim().length() > 0) {
                            etOtp3.setSelection(1);
                        }
                        etOtp3.requestFocus();

                    } else if (text.length() == 0) {
                        // An emptied box 2 sends focus back to box 1, matching the backspace key
                        // listener.
                        etOtp1.requestFocus();

                    } else if (text.length() == 2) {
                        etOtp2.setText(Character.toString(etOtp2.getText().toString().trim().charAt(1)));
                        if (etOtp3.getText().toString().trim().length() > 0) {
                            etOtp3.setSelection(1);
                        }
                        etOtp3.requestFocus();
                    }

                    break;
                case R.id.etOtp3:
                    if (text.length() == 1) {
                        if (etOtp4.getText().toString().trim().length() > 0) {
                            etOtp4.setSelection(1);
                        }
                        etOtp4.requestFocus();
                    } else if (text.length() == 0) {
                        etOtp2.requestFocus();
                    } else if (text.length() == 2) {

                        etOtp3.setText(Character.toString(etOtp3.getText().toString().trim().charAt(1)));
                        if (etOtp4.getText().toString().trim().length() > 0) {
                            etOtp4.setSelection(1);
                        }
                        etOtp4.requestFocus();
                    }
                    break;
                case R.id.etOtp4:
                    // Box 4 has no forward move; an emptied box sends focus back to box 3.
                    if (text.length() == 0) {
                        etOtp3.requestFocus();
                    } else if (text.length() == 2) {
                        etOtp4.setText(Character.toString(etOtp4.getText().toString().trim().charAt(1)));
                        // setText runs this watcher again with length 1, which submits when all boxes are filled.
                        break;
                    }

                    // Auto-submit happens once each of the four boxes holds exactly one character,
                    // so filling the last box is enough to verify without pressing the button.
                    if ((etOtp1.length() == 1) && (etOtp2.length() == 1) && (etOtp3.length() == 1) && (etOtp4.length() == 1)) {


                        // verify otp on done
                        if (Utility.checkInternetConnection(OtpVerificationActivity.this)) {
                            GoogleTagManager.logTag("CLICKED_OTP", null);
                        }
                        validateOtp();
                    }
                    break;

            }


        }
    }


    /**
     * Routes by the profile status inside userDetail. 0 leads to account creation; 1 leads to
     * child creation or a local child upload; 2 and 3 store the children and then go home or
     * follow a deep link; 5 goes straight to child creation. Any other value only triggers the
     * final save.
     */
    public void switchToActivity(RfLoginModel rfLoginModel) {
        switch (rfLoginModel.getUserDetail().getProfileStatus()) {
            case 1:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("OTP_NO_CHILD", null);
                }
                jUser.firstName = rfLoginModel.getUserDetail().getFirstName();
                jUser.lastName = rfLoginModel.getUserDetail().getLastName();
                jUser.userId = "" + rfLoginModel.getUserDetail().getId();
                jUser.userToken = rfLoginModel.getUserDetail().getUniqueToken();
                jUser.phone = rfLoginModel.getUserDetail().getPhone();
                jUser.email = rfLoginModel.getUserDetail().getEmail();
                jUser.picPath = rfLoginModel.getUserDetail().getProfilePath();

                // A local status of 6 or 7 is kept unless the experience flag is set; any other
                // local status is replaced by the server's.
                if (6 == jUser.getProfileStatus() || 7 == jUser.getProfileStatus()) {
                    if (jUser.isExperienceAppNow()) {
                        jUser.profileStatus = rfLoginModel.getUserDetail().getProfileStatus();
                    }

                } else {
                    jUser.profileStatus = rfLoginModel.getUserDetail().getProfileStatus();
                }


                jUser.chatStatus = "";

                jUser.setFavoritesCount("" + rfLoginModel.getUserDetail().getFavouriteCount());
                // Sets the first-time flag through the application-context instance of JUser.
                JUser.getInstance(getApplicationContext()).setFirstTime(true);
                Utils.getS3Credential();
                jUser.save(this);


                getHeightWeightValidationInfo();

                registerToken();

                // With a pending deep link, Invitation opens InviteActivity. Any other screen is
                // kept stored, and the user goes to child creation when a user id is set.
                if (jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                    if (jUser.getDeepLinkScreen().equals("Invitation")) {
                        Intent ii = new Intent(this, InviteActivity.class);
                        ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ii.putExtra("redirect", "deeplinking");
                        ii.putExtra("id", jUser.getDeepLinkId());
                        ii.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(ii);
                        finish();
                    } else {
                        // Writes the pending link back onto jUser and saves it, so it persists
                        // beyond this screen.
                        jUser.setDeepLinkId(jUser.getDeepLinkId());
                        jUser.setDeepLinkScreen(jUser.getDeepLinkScreen());
                        jUser.save(this);

                        if (jUser != null && jUser.getUserId() != null && jUser.getUserId().length() > 0) {
                            jUser.setLoginThrough("Email");
                            jUser.save(this);
                            Intent ii = new Intent(OtpVerificationActivity.this, CreateNewChildProfileActivity.class);
                            ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(ii);
                            finish();
                        }
                    }
                } else {
                    jUser.setLoginThrough("Email");
                    jUser.save(this);
                    Utils.PnBLog(TAG, " COMPLETE_NO_CHILD ");
                    // Worked cases: local 6 with the flag off keeps 6, so the local child is
                    // uploaded. Local 7 with the flag on was overwritten to the server's 1, so the
                    // else branch clears the flag and opens child creation.
                    if (6 == jUser.getProfileStatus() || (7 == jUser.getProfileStatus() && !jUser.isExperienceAppNow())) {
                        getChildListFromDB(rfLoginModel.getUserDetail().getProfileStatus());
                    } else {
                        if (jUser.isExperienceAppNow()) {
                            jUser.setExperienceAppNow(false);
                            jUser.save(this);
                        }

                        Intent ii = new Intent(OtpVerificationActivity.this, CreateNewChildProfileActivity.class);
                        ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(ii);
                        finish();
                    }
                }
                break;
            case 2:
            case 3:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("OTP_CHILD_PRESENT", null);
                }


                // A local status of 6 or 7 goes with locally created child rows; they are deleted
                // here because the server's list replaces them.
                if (6 == jUser.getProfileStatus() || 7 == jUser.getProfileStatus()) {
                    new Delete().from(TableChildModel.class).execute();
                    new Delete().from(TableChildModelTemp.class).execute();

                    if (jUser.isExperienceAppNow()) {
                        jUser.setExperienceAppNow(false);
                    }
                }

                jUser.firstName = rfLoginModel.getUserDetail().getFirstName();
                jUser.lastName = rfLoginModel.getUserDetail().getLastName();
                jUser.userId = "" + rfLoginModel.getUserDetail().getId();
                jUser.userToken = rfLoginModel.getUserDetail().getUniqueToken();
                jUser.phone = rfLoginModel.getUserDetail().getPhone();
                jUser.email = rfLoginModel.getUserDetail().getEmail();
                jUser.picPath = rfLoginModel.getUserDetail().getProfilePath();
                jUser.profileStatus = rfLoginModel.getUserDetail().getProfileStatus();
                jUser.picPath = rfLoginModel.getUserDetail().getProfilePath();
                jUser.setFavoritesCount("" + rfLoginModel.getUserDetail().getFavouriteCount());
                jUser.jabberId = "";

                Utils.getS3Credential();

                jUser.save(this);
                registerToken();

                // When a deep link is pending, saveDataIntoLocalDB opens the linked screen. If the
                // child list is empty in that case, the user is sent to onboarding.
                if (jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                    if (rfLoginModel.getUserDetail().getChildList() != null && rfLoginModel.getUserDetail().getChildList().size() > 0) {
                        saveDataIntoLocalDB(rfLoginModel.getUserDetail().getChildList(), true);
                    } else {
                        navigateTo("ON_BOARDING_SCREEN",
                                null, false, true, true, OtpVerificationActivity.this);
                    }
                } else {
                    // Without a deep link, a non-empty child list is stored and leads home; a null
                    // or empty list leads to onboarding.
                    if (rfLoginModel.getUserDetail().getChildList() != null && rfLoginModel.getUserDetail().getChildList().size() > 0) {
                        saveDataIntoLocalDB(rfLoginModel.getUserDetail().getChildList(), false);
                    } else {
                        navigateTo("ON_BOARDING_SCREEN",
                                null, false, true, true, OtpVerificationActivity.this);
                    }
                }
                break;

            // New, incomplete account: store the id, token, phone and status, then open account
            // creation.
            case 0:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("OTP_NEW_INCOMPLETE", null);
                }

                jUser.userId = "" + rfLoginModel.getUserDetail().getId();
                jUser.userToken = rfLoginModel.getUserDetail().getUniqueToken();
                jUser.phone = rfLoginModel.getUserDetail().getPhone();
                jUser.profileStatus = rfLoginModel.getUserDetail().getProfileStatus();
                jUser.setFavoritesCount("" + rfLoginModel.getUserDetail().getFavouriteCount());
                jUser.save(this);
                // isFirstTime is set after the save just above, so only the final save at the end
                // of this method persists it.
                jUser.isFirstTime = true;
                Utils.getS3Credential();

                Utils.logEvent("NEW_USER_FROM_SIGNUP", "NEW_USER_FROM_SIGNUP", null);

                registerToken();

                getHeightWeightValidationInfo();

                navigateTo("CREATE_ACCOUNT_SCREEN",
                        null, false, true, true, OtpVerificationActivity.this);
                break;
            // Goes straight to child creation in a fresh task without updating any jUser fields.
            case 5:
                Intent iiCreateChild = new Intent(this, CreateNewChildProfileActivity.class);
                iiCreateChild.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                iiCreateChild.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(iiCreateChild);
                finish();
                break;
        }
        // Runs after every case, including statuses that match no case.
        jUser.save(getApplicationContext());
    }

    /**
     * Opens the screen named by type, passing the id and a deeplinking redirect marker. The two
     * quiz types open QuizInfoActivity without extras. This activity is finished in every case,
     * including a null, empty or unmatched type.
     */
    public void checkRedirection(String postId, String type) {
        if (type != null && type.length() > 0)

            switch (type) {
                case "Invitation":
                    // ii is declared in the first case, and later case labels reuse it because the
                    // whole switch body is a single scope.
                    Intent ii = new Intent(this, InviteActivity.class);
                    ii.putExtra("redirect", "deeplinking");
                    ii.putExtra("id", postId);
                    ii.putExtra("type", type);
                    startActivity(ii);
                    break;


                case "blog":
                    ii = new Intent(this, BlogWebViewActivity.class);
                    ii.putExtra("redirect", "deeplinking");
                    ii.putExtra("id", postId);
                    ii.putExtra("type", type);
                    startActivity(ii);
                    break;
                case "forum":
                    ii = new Intent(this, ForumListActivity.class);
                    ii.putExtra("redirect", "deeplinking");
                    ii.putExtra("id", postId);
                    ii.putExtra("type", type);
                    startActivity(ii);
                    break;
                case "hospital":
                    ii = new Intent(this, HospitalDetailsActivity.class);
                    ii.putExtra("redirect", "deeplinking");
                    ii.putExtra("id", postId);
                    ii.putExtra("type", type);
                    startActivity(ii);
                    break;
                case "moment":
                    ii = new Intent(this, MomentViewActivity.class);
                    ii.putExtra("redirect", "deeplinking");
                    ii.putExtra("id", postId);
                    ii.putExtra("type", type);
                    startActivity(ii);
                    break;
                case "school":
                    ii = new Intent(this, SchoolDetailsActivity.class);
                    ii.putExtra("redirect", "deeplinking");
                    ii.putExtra("id", postId);
                    ii.putExtra("type", type);
                    startActivity(ii);
                    break;
                case "video":
                    ii = new Intent(this, YouTubePlayerActivity.class);
                    ii.putExtra("redirect", "deeplinking");
                    ii.putExtra("id", postId);
                    ii.putExtra("type", type);
                    startActivity(ii);
                    break;
                case "vaccination":
                    ii = new Intent(this, VaccinationActivity.class);
                    ii.putExtra("redirect", "deeplinking");
                    ii.putExtra("id", postId);
                    ii.putExtra("type", type);
                    startActivity(ii);
                    break;
                case "quiz":
                    ii = new Intent(this, QuizInfoActivity.class);
                    ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(ii);
                    break;
                case "play-quiz":
                    ii = new Intent(this, QuizInfoActivity.class);
                    ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(ii);
                    break;
            }
        this.finish();
    }

    /**
     * Queues a one-time WorkManagerCheckingDataSync job with the boolean "key" set to true. It is
     * called after login routing and after the local child tables are rewritten.
     */
    public void getHeightWeightValidationInfo() {
        Data permission = new Data.Builder()
                .putBoolean("key", true)
                .build();


        OneTimeWorkRequest phoneWorkRequest =
                new OneTimeWorkRequest.Builder(WorkManagerCheckingDataSync.class)
                        .setInputData(permission)
                        .build();
        if (WorkManager.getInstance() != null) {
            WorkManager.getInstance().enqueue(phoneWorkRequest);
        }
    }

    /**
     * Queues WorkDeviceToken only when a user id is stored. Each caller in switchToActivity sets
     * and saves userId just before calling this.
     */
    private void registerToken() {
        if (!TextUtils.isEmpty(JUser.getInstance(this).getUserId())) {
            Data source = new Data.Builder()
                    .build();

            OneTimeWorkRequest device_token =
                    new OneTimeWorkRequest.Builder(WorkDeviceToken.class)
                            .setInputData(source)
                            .build();
            if (WorkManager.getInstance() != null) {
                WorkManager.getInstance().enqueue(device_token);
            }
        }
    }

    @Override
    protected void onFailure(String response, String apiNamess, Disposable disposable, CommonValueModel commonValueModel) {
        dismissProgress(false);
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
