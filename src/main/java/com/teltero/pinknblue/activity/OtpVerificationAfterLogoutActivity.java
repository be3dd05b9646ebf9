/*
 * Runs a screen where the user types a four-digit one-time code, one digit per box, for the phone
 * number and country code passed in the launching intent. A flag from the intent picks the
 * endpoint: "user/update/phone" confirms a phone change, and "v1/auth/verify/otp" verifies with
 * the stored auth header. Every request goes through postApiCall or getApiCall, and the reply
 * comes back to onSuccess or onFailure, where the endpoint string decides how it is handled. A
 * successful phone update copies the returned user into the shared JUser and uses the profile
 * status to pick the next screen, sometimes after rebuilding the local child tables and following
 * a stored deep link. A successful verification sends a GET to "v1/auth/logout", and a countdown
 * keeps the resend link disabled between requests.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.activeandroid.query.Delete;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkDeviceToken;
import com.teltero.pinknblue.WorkManager.WorkManagerCheckingDataSync;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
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

import java.util.List;

public class OtpVerificationAfterLogoutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag passed to Utils.PnBLog when a server reply arrives in onSuccess.
     */
    private String TAG = "dOtpVerificationActivity";
    TextView resendTxt;
    ImageView backBtn;
    private EditText etOtp1, etOtp2, etOtp3, etOtp4;
    private Button submitBtn;
    /**
     * Both come from the launching intent and are sent with every request; a resend is skipped
     * when phoneNumber is null or empty.
     */
    String phoneNumber, countryCode;

    /**
     * Read once in initGetIntent; true sends the code to "user/update/phone" without the auth
     * header, false sends it to "v1/auth/verify/otp" with it.
     */
    private boolean isForPhoneUpdate;

    /**
     * Shared user store; switchToActivity fills its fields from the server reply, and it supplies
     * the auth header for requests.
     */
    private JUser jUser;


    /**
     * Call order matters: initView must assign resendTxt before countDOwnTimer touches it, or the
     * timer setup would hit a null view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        jUser = JUser.getInstance(this);
        initGetIntent();
        initView();
        countDOwnTimer();

        // The analytics screen-view tag is only logged when a connection is available, so offline
        // opens record nothing.
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("OTP_SCREEN_VIEW", null);
        }
    }

    private void initGetIntent() {

        // Defaults to false when the extra is absent, which selects the verify-and-logout path.
        isForPhoneUpdate = getIntent().getBooleanExtra("IS_FOR_UPDATE_PHONE", false);

        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        countryCode = getIntent().getStringExtra("COUNTRY_CODE");

        TextView otpMessageTxt = (TextView) findViewById(R.id.otpMessageTxt);
    }

    /**
     * Disables the resend link and starts a new countdown that rewrites its label every second,
     * then re-enables it at the end; the timer object is not kept in a field.
     */
    private void countDOwnTimer() {
        resendTxt.setEnabled(false);
        // 1 * 121 * 1000 gives 121000 ms in total, with a tick about every 1000 ms.
        new CountDownTimer(1 * 121 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Whole seconds left, for example 45300 ms gives 45 and the label "Resend in 45
                // Sec"; the minutes value is computed but never shown.
                int seconds = (int) (millisUntilFinished / 1000);

                int minutes = seconds / 60;
                seconds = seconds % 120;

                resendTxt.setText("Resend in " + String.format("%02d", seconds) + " Sec");

            }

            // Only here does the link become clickable again, so a resend is possible only after
            // the full countdown.
            public void onFinish() {
                resendTxt.setEnabled(true);
                resendTxt.setText(getResources().getString(R.string.resend_code));
            }
        }.start();
    }


    private void initView() {

        // The back button is hidden, so the backBtn case in onClick cannot be reached through this
        // view while it stays gone.
        backBtn = findViewById(R.id.backBtn);
        backBtn.setVisibility(View.GONE);
        resendTxt = findViewById(R.id.resendTxt);

        etOtp1 = (EditText) findViewById(R.id.etOtp1);
        etOtp2 = (EditText) findViewById(R.id.etOtp2);
        etOtp3 = (EditText) findViewById(R.id.etOtp3);
        etOtp4 = (EditText) findViewById(R.id.etOtp4);
        // One watcher per box moves focus forward after a digit is entered and backward when a box
        // is emptied; see GenericTextWatcher.
        etOtp1.addTextChangedListener(new GenericTextWatcher(etOtp1));
        etOtp2.addTextChangedListener(new GenericTextWatcher(etOtp2));
        etOtp3.addTextChangedListener(new GenericTextWatcher(etOtp3));
        etOtp4.addTextChangedListener(new GenericTextWatcher(etOtp4));

        submitBtn = (Button) findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(this);

        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.resendTxt).setOnClickListener(this);

        // Backspace in box 2 clears it and sends focus to box 1; returning true consumes the key
        // so the field does not handle it again.
        etOtp2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    Log.d("TAG", "OnKeyListener, premuto BACKSPACE");
                    etOtp2.setText("");
                    // setSelection(1) puts the cursor after the single digit that the watcher
                    // leaves in each box; it runs only when box 1 is non-empty.
                    if (etOtp1.getText().toString().trim().length() > 0) {
                        etOtp1.setSelection(1);
                    }
                    etOtp1.requestFocus();
                    return true;
                }
                return false;
            }
        });
        // Same backspace handling as box 2, stepping from box 3 back to box 2.
        etOtp3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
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
        // Same backspace handling, stepping from box 4 back to box 3.
        etOtp4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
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

    /**
     * Routes clicks for the submit button, the hidden back button and the resend link.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                // Analytics for the click are skipped offline, but validation still runs.
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("CLICKED_OTP", null);
                }
                validateOtp();
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.resendTxt:

                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("CLICKED_RESEND_OTP", null);
                }
                // With no phone number the click does nothing at all: no timer, no progress and no
                // request.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // The countdown restarts before the request, so the link stays disabled even
                    // if the request then fails.
                    countDOwnTimer();
                    showProgress(false, true, true);
                    PostRequestModel postRequestModel = new PostRequestModel();
                    postRequestModel.auth = jUser.getHeader();
                    postRequestModel.phone = phoneNumber;
                    postRequestModel.country_code = countryCode;
                    postRequestModel.files = null;
                    postRequestModel.height_weight_recordsArrayList =null;
                    final CommonValueModel t = new CommonValueModel();
                    // isForHeader is set for the endpoints that carry jUser's auth header; the
                    // phone-update request sets neither.
                    t.isForHeader = true;
                    postApiCall(this, "v1/auth/resend/otp", postRequestModel, t);
                }
                break;
        }
    }

    /**
     * Reads the four boxes, stops with a toast if any is blank after trimming, and otherwise joins
     * them into one code for the endpoint chosen by isForPhoneUpdate.
     */
    private void validateOtp() {
        String otp1 = etOtp1.getText().toString().trim();
        String otp2 = etOtp2.getText().toString().trim();
        String otp3 = etOtp3.getText().toString().trim();
        String otp4 = etOtp4.getText().toString().trim();

        // The boxes are checked in order, and the first empty one shows the same toast and stops;
        // nothing is sent and no progress is shown.
        if (TextUtils.isEmpty(otp1)) {
            Toast.makeText(this, "Please Enter Valid OTP.", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(otp2)) {
            Toast.makeText(this, "Please Enter Valid OTP.", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(otp3)) {
            Toast.makeText(this, "Please Enter Valid OTP.", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(otp4)) {
            Toast.makeText(this, "Please Enter Valid OTP.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Progress is shown only after validation passes; it is dismissed in onSuccess or
        // onFailure.
        showProgress(false, true, true);

        if (isForPhoneUpdate) {
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.phone = phoneNumber;
            postRequestModel.country_code = countryCode;
            // Boxes holding "1", "2", "3", "4" produce the code "1234".
            postRequestModel.otp = otp1 + otp2 + otp3 + otp4;
            postRequestModel.height_weight_recordsArrayList=null;
            postRequestModel.files = null;

            // commonValueModel carries the phone number alongside the request; onSuccess here
            // takes the number from the field instead.
            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.phone = phoneNumber;
            postApiCall(this, "user/update/phone", postRequestModel, commonValueModel);
        } else {
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.auth = jUser.getHeader();
            postRequestModel.phone = phoneNumber;
            postRequestModel.country_code = countryCode;
            postRequestModel.otp = otp1 + otp2 + otp3 + otp4;
            postRequestModel.height_weight_recordsArrayList=null;
            postRequestModel.files = null;

            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.phone = phoneNumber;
            commonValueModel.isForHeader = true;
            // The reply is handled under the "v1/auth/verify/otp" case in onSuccess.
            postApiCall(this, "v1/auth/verify/otp", postRequestModel, commonValueModel);
        }
    }


    @Override
    protected void onSuccess(String result, String url, Disposable dontDispose, CommonValueModel t) {

        dismissProgress(false);
        // The Disposable is disposed only when present and not yet disposed, so a repeated
        // callback does no harm.
        if (dontDispose != null) {
            if (!dontDispose.isDisposed()) {
                dontDispose.dispose();
            }
        }

        Utils.PnBLog(TAG, " otpVerificationResult " + result);

        // No case handles "v1/auth/logout", so a reply arriving under that url only closes the
        // progress and is logged.
        switch (url) {
            case "v1/auth/resend/otp":
                try {
                    // On success the countdown is started again, even though the click handler
                    // already started one.
                    LoginModel loginModel = APIClient.getGsonAsConvert().fromJson(result, LoginModel.class);
                    if (loginModel.getSuccess()) {
                        countDOwnTimer();
                        showShortToast("OTP resent successfully");
                    } else {
                        showLongToast(loginModel.getMessage());
                    }
                } catch (Exception er) {

                }
                break;
            case "user/update/phone":
                try {
                    RfLoginModel rfLoginModel = APIClient.getGsonAsConvert().fromJson(result, RfLoginModel.class);
                    if (rfLoginModel.isSuccess()) {

                        // The new number is stored and saved before switchToActivity, which reads
                        // the rest of the profile from the reply.
                        jUser.setMobileNumber(phoneNumber);
                        jUser.save(this);
                        switchToActivity(rfLoginModel);
                    } else {
                        showLongToast(rfLoginModel.getMessage());
                    }
                } catch (Exception er) {

                }
                break;

            case "v1/auth/verify/otp":
                try {
                    RfLoginModel rfLoginModel = APIClient.getGsonAsConvert().fromJson(result, RfLoginModel.class);
                    // A successful verification does not navigate; it only sends the logout GET
                    // with the current header and no CommonValueModel.
                    if (rfLoginModel.isSuccess()) {
                        GetRequestModel getRequestModel = new GetRequestModel();
                        getRequestModel.auth = JUser.getInstance(this).getHeader();
                        getApiCall(OtpVerificationAfterLogoutActivity.this, "v1/auth/logout", getRequestModel, null);
                    } else {
                        showLongToast(rfLoginModel.getMessage());
                    }
                } catch (Exception er) {

                }
                break;

        }
    }

    @Override
    protected void onFailure(String failure, String url, Disposable dontDispose, CommonValueModel t) {
        dismissProgress(false);
        if (dontDispose != null) {
            if (!dontDispose.isDisposed()) {
                dontDispose.dispose();
            }
        }
    }

    /**
     * Copies the reply's user detail into jUser and picks the next screen from the profile status:
     * 0, 1, 2/3 and 5 each have their own path, any other value changes no screen, and in every
     * case jUser is saved at the end.
     */
    public void switchToActivity(RfLoginModel mModel) {

        switch (mModel.getUserDetail().getProfileStatus()) {

            case 0:
                // Status 0 stores only identity, token, phone, status and favourites count, with
                // no name, email or picture.
                jUser.userId = mModel.getUserDetail().getId() + "";

                jUser.userToken = mModel.getUserDetail().getUniqueToken();
                jUser.phone = mModel.getUserDetail().getPhone();
                jUser.profileStatus = mModel.getUserDetail().getProfileStatus();
                jUser.setFavoritesCount(mModel.getUserDetail().getFavouriteCount() + "");
                jUser.save(this);
                // This is set after the save just above; the save at the end of the method runs
                // after it.
                jUser.isFirstTime = true;
                // Status 0 also fetches S3 credentials, registers the device token once userId is
                // set, and queues the data-sync work before moving to the account-creation screen.
                Utils.getS3Credential();

                Utils.logEvent("NEW_USER_FROM_SIGNUP", "NEW_USER_FROM_SIGNUP", null);

                registerToken();
                getHeightWeightValidationInfo();
                navigateTo("CREATE_ACCOUNT_SCREEN", null, false, true, true, this);

                break;

            case 2:
            case 3:
                // Statuses 2 and 3 store the full profile; picPath is assigned twice from the same
                // value.
                jUser.firstName = mModel.getUserDetail().getFirstName();
                jUser.lastName = mModel.getUserDetail().getLastName();
                jUser.userId = mModel.getUserDetail().getId() + "";
                jUser.userToken = mModel.getUserDetail().getUniqueToken();
                jUser.phone = mModel.getUserDetail().getPhone();
                jUser.email = mModel.getUserDetail().getEmail();
                jUser.picPath = mModel.getUserDetail().getProfilePath();
                jUser.profileStatus = mModel.getUserDetail().getProfileStatus();
                jUser.picPath = mModel.getUserDetail().getProfilePath();
                jUser.setFavoritesCount(mModel.getUserDetail().getFavouriteCount() + "");
                // The chat id is reset to empty on each such login.
                jUser.jabberId = "";

                Utils.getS3Credential();
                jUser.save(this);

                // Runs after userId is set and saved, so the TextUtils.isEmpty check in
                // registerToken passes.
                registerToken();

                // When a pending deep link exists but the user has no children, the user is sent
                // to onboarding.
                if (jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                    if (mModel.getUserDetail().getChildList() != null && mModel.getUserDetail().getChildList().size() > 0) {
                        // Passing true makes saveDataIntoLocalDB hand over to checkRedirection,
                        // which opens the deep-linked screen.
                        saveDataIntoLocalDB(mModel.getUserDetail().getChildList(), true);
                    } else {
                        navigateTo("ON_BOARDING_SCREEN", null, false, true, true, this);
                    }


                } else if (mModel.getUserDetail().getChildList() != null && mModel.getUserDetail().getChildList().size() > 0) {
                    saveDataIntoLocalDB(mModel.getUserDetail().getChildList(), false);
                } else {

                    navigateTo("ON_BOARDING_SCREEN", null, false, true, true, this);

                }

                break;

            case 1:

                // Status 1 stores the full profile and clears chatStatus, then always opens either
                // the invitation screen or new-child creation.
                jUser.firstName = mModel.getUserDetail().getFirstName();
                jUser.lastName = mModel.getUserDetail().getLastName();
                jUser.userId = mModel.getUserDetail().getId() + "";
                jUser.userToken = mModel.getUserDetail().getUniqueToken();
                jUser.phone = mModel.getUserDetail().getPhone();
                jUser.email = mModel.getUserDetail().getEmail();
                jUser.picPath = mModel.getUserDetail().getProfilePath();
                jUser.profileStatus = mModel.getUserDetail().getProfileStatus();
                jUser.chatStatus = "";
                jUser.setFavoritesCount(mModel.getUserDetail().getFavouriteCount() + "");
                // The first-time flag is set on the instance obtained with the application context
                // rather than through the jUser field.
                JUser.getInstance(getApplicationContext()).setFirstTime(true);
                Utils.getS3Credential();
                jUser.save(this);
                getHeightWeightValidationInfo();
                registerToken();
                // A stored deep link of "Invitation" opens InviteActivity carrying the link's id
                // and type; any other stored link goes to child creation.
                if (jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                    if (jUser.getDeepLinkScreen().equals("Invitation")) {
                        Intent intent2 = new Intent(this, InviteActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("redirect", "deeplinking");
                        intent2.putExtra("id", jUser.getDeepLinkId());
                        intent2.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent2);
                        finish();
                    } else {

                        // The id and screen are written back unchanged, so the deep link stays
                        // stored for later.
                        jUser.setDeepLinkId(jUser.getDeepLinkId());
                        jUser.setDeepLinkScreen(jUser.getDeepLinkScreen());
                        jUser.save(this);

                        // Child creation opens only when a user id is present, after marking the
                        // login type as "Email"; otherwise this branch starts nothing.
                        if (jUser != null && jUser.getUserId() != null && jUser.getUserId().length() > 0) {
                            jUser.setLoginThrough("Email");
                            jUser.save(this);

                            Intent intent24 = new Intent(this, CreateNewChildProfileActivity.class);
                            intent24.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent24.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent24);
                            finish();
                        }
                    }
                } else {
                    // With no deep link, the login type is marked "Email" and child creation
                    // opens.
                    jUser.setLoginThrough("Email");
                    jUser.save(this);
                    Intent intent24 = new Intent(this, CreateNewChildProfileActivity.class);
                    intent24.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent24.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent24);
                    finish();
                }
                break;

            case 5:
                // Status 5 goes straight to child creation and copies nothing from the reply; the
                // final save still runs.
                Intent intent25 = new Intent(this, CreateNewChildProfileActivity.class);
                intent25.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK together with CLEAR_TASK replaces the whole task, so back cannot return
                // to this screen.
                intent25.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent25);
                finish();
                break;

        }
        // Runs for every status, including unlisted ones, so fields set after the earlier saves in
        // each branch are persisted too.
        jUser.save(getApplicationContext());
    }

    /**
     * Replaces the local child tables with the server list, queues the data sync, records that
     * children exist, then either follows the deep link or opens the home screen.
     */
    private void saveDataIntoLocalDB(List<RfLoginModel.UserDetail.ChildList> mChildList, boolean isForDeepLinking) {

        // Both tables are emptied first, so children from an earlier account do not stay next to
        // the new list.
        new Delete().from(TableChildModel.class).execute();
        new Delete().from(TableChildModelTemp.class).execute();

        for (RfLoginModel.UserDetail.ChildList item : mChildList) {
            String mChildName = "";
            // A child with no name gets a label built from its age and gender, derived from dob;
            // if dob has no '-', the name stays empty.
            if (TextUtils.isEmpty(item.getName())) {
                if (item.dob.contains("-")) {
                    // Only the date part before the first space is used, in year-month-day order:
                    // "2021-03-15 00:00:00" gives year 2021, month 3 and day 15 for
                    // Utility.calculateChildAge.
                    String[] mDateArray = item.dob.split(" ")[0].split("-");
                    int mMonth = Integer.parseInt(mDateArray[1]);
                    int mDay = Integer.parseInt(mDateArray[2]);
                    int mYear = Integer.parseInt(mDateArray[0]);
                    mChildName = Utility.calculateChildAge(mYear, mMonth, mDay) + " " + item.boyOrGirl();
                } else {
                    mChildName = "";
                }
            } else {
                mChildName = item.getName();
            }

            // Numeric ids and coordinates are stored as strings through String.valueOf.
            TableChildModel tableChildModel = new TableChildModel(mChildName,
                    String.valueOf(item.getRelationshipId()),
                    String.valueOf(item.getChildId()),
                    String.valueOf(item.getChildCreatedById()),
                    String.valueOf(item.getLatitude()),
                    String.valueOf(item.getLongitude()),
                    item.isMale(),
                    item.getImage(),
                    item.getDob(),
                    item.getOtherRelationship(),
                    String.valueOf(item.getUserChildRelId()),
                    item.isDummy(),
                    item.isExpecting());
            tableChildModel.save();
        }

        // The sync work is queued after the tables are refilled, so it runs with the new child
        // rows in place.
        getHeightWeightValidationInfo();

        jUser.setForChildList(true);
        // The stored child count is 1 whatever the size of the list.
        jUser.setChildCount(1);
        jUser.save(this);

        // The deep-link path hands over to checkRedirection, which also finishes this activity.
        if (isForDeepLinking) {
            checkRedirection(jUser.getDeepLinkId(), jUser.getDeepLinkScreen());
        } else {

            if (jUser != null && jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                // Each known screen name opens its activity with the extras "redirect", "id" and
                // "type" and then finishes; unlike checkRedirection, this switch has no quiz
                // cases.
                switch (jUser.getDeepLinkScreen()) {

                    case "Invitation":
                        Intent intent2 = new Intent(this, InviteActivity.class);
                        intent2.putExtra("redirect", "deeplinking");
                        intent2.putExtra("id", jUser.getDeepLinkId());
                        intent2.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent2);
                        finish();

                        break;
                    case "blog":
                        Intent intent3 = new Intent(this, BlogWebViewActivity.class);
                        intent3.putExtra("redirect", "deeplinking");
                        intent3.putExtra("id", jUser.getDeepLinkId());
                        intent3.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent3);
                        finish();
                        break;
                    case "forum":
                        Intent intent4 = new Intent(this, ForumListActivity.class);
                        intent4.putExtra("redirect", "deeplinking");
                        intent4.putExtra("id", jUser.getDeepLinkId());
                        intent4.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent4);
                        finish();
                        break;
                    case "vaccination":
                        Intent intent5 = new Intent(this, VaccinationActivity.class);
                        intent5.putExtra("redirect", "deeplinking");
                        intent5.putExtra("id", jUser.getDeepLinkId());
                        intent5.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent5);
                        finish();
                        break;
                    case "video":
                        Intent intent6 = new Intent(this, YouTubePlayerActivity.class);
                        intent6.putExtra("redirect", "deeplinking");
                        intent6.putExtra("id", jUser.getDeepLinkId());
                        intent6.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent6);
                        finish();
                        break;
                    case "hospital":
                        Intent intent7 = new Intent(this, HospitalDetailsActivity.class);
                        intent7.putExtra("redirect", "deeplinking");
                        intent7.putExtra("id", jUser.getDeepLinkId());
                        intent7.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent7);
                        finish();
                        break;

                    case "school":
                        Intent intent8 = new Intent(this, SchoolDetailsActivity.class);
                        intent8.putExtra("redirect", "deeplinking");
                        intent8.putExtra("id", jUser.getDeepLinkId());
                        intent8.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent8);
                        finish();
                        break;

                    case "moment":
                        Intent intent9 = new Intent(this, MomentViewActivity.class);
                        intent9.putExtra("redirect", "deeplinking");
                        intent9.putExtra("id", jUser.getDeepLinkId());
                        intent9.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent9);
                        finish();
                        break;

                    // An unknown screen name starts nothing and does not finish, so this screen
                    // stays open.
                    default:
                        break;
                }
            } else {
                // No deep link leads to the home screen; overridePendingTransition(0, 0)
                // suppresses the switch animation.
                Intent intent = new Intent(this, NewHomeUiActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        }

    }



    /**
     * Opens the screen for a deep-link name with the id and type as extras, and always finishes
     * this activity afterwards, even when the name is null, empty or unknown.
     */
    public void checkRedirection(String id, String screenName) {

        // A null or empty name skips the switch, and finish() below then closes the screen without
        // opening another.
        if (screenName != null && screenName.length() > 0) {
            switch (screenName) {

                case "Invitation":
                    Intent intent = new Intent(this, InviteActivity.class);
                    intent.putExtra("redirect", "deeplinking");
                    intent.putExtra("id", id);
                    intent.putExtra("type", screenName);
                    startActivity(intent);
                    break;
                case "blog":
                    Intent intent2 = new Intent(this, BlogWebViewActivity.class);
                    intent2.putExtra("redirect", "deeplinking");
                    intent2.putExtra("id", id);
                    intent2.putExtra("type", screenName);
                    startActivity(intent2);
                    break;
                case "forum":
                    Intent intent3 = new Intent(this, ForumListActivity.class);
                    intent3.putExtra("redirect", "deeplinking");
                    intent3.putExtra("id", id);
                    intent3.putExtra("type", screenName);
                    startActivity(intent3);
                    break;
                case "vaccination":
                    Intent intent4 = new Intent(this, VaccinationActivity.class);
                    intent4.putExtra("redirect", "deeplinking");
                    intent4.putExtra("id", id);
                    intent4.putExtra("type", screenName);
                    startActivity(intent4);
                    break;
                case "video":
                    Intent intent5 = new Intent(this, YouTubePlayerActivity.class);
                    intent5.putExtra("redirect", "deeplinking");
                    intent5.putExtra("id", id);
                    intent5.putExtra("type", screenName);
                    startActivity(intent5);
                    break;
                case "hospital":
                    Intent intent7 = new Intent(this, HospitalDetailsActivity.class);
                    intent7.putExtra("redirect", "deeplinking");
                    intent7.putExtra("id", id);
                    intent7.putExtra("type", screenName);
                    startActivity(intent7);
                    break;

                case "school":
                    Intent intent8 = new Intent(this, SchoolDetailsActivity.class);
                    intent8.putExtra("redirect", "deeplinking");
                    intent8.putExtra("id", id);
                    intent8.putExtra("type", screenName);
                    startActivity(intent8);
                    break;

                case "moment":
                    Intent intent9 = new Intent(this, MomentViewActivity.class);
                    intent9.putExtra("redirect", "deeplinking");
                    intent9.putExtra("id", id);
                    intent9.putExtra("type", screenName);
                    startActivity(intent9);
                    break;

                // The "quiz" and "play-quiz" names open the same quiz screen, with no id or type
                // extras.
                case "quiz":
                    Intent intent10 = new Intent(this, QuizInfoActivity.class);
                    intent10.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent10.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent10);
                    break;

                case "play-quiz":
                    Intent intent11 = new Intent(this, QuizInfoActivity.class);
                    intent11.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent11);
                    break;
            }
        }

        // Runs on every path, so this activity never stays in the back stack after a redirection.
        finish();


    }


    /**
     * Watches one digit box and moves focus along the four boxes as text is typed or removed; the
     * box comes from the view passed in, and its id picks the case.
     */
    public class GenericTextWatcher implements TextWatcher {

        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * The length decides the move: 1 moves forward, 0 moves back, and 2 trims the box to one
         * digit; box 1 never moves back and box 4 never moves forward.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            switch (view.getId()) {
                case R.id.etOtp1:
                    // After one digit, focus moves to the next box, with the cursor placed after
                    // any digit already in it.
                    if (text.length() == 1) {
                        if (etOtp2.getText().toString().trim().length() > 0) {
                            etOtp2.setSelection(1);
                        }
                        etOtp2.requestFocus();
                    } else if (text.length() == 2) {
                        // Typing "7" after an existing "5" gives "57", and the box is reset to
                        // "7"; setText fires this watcher again with length 1, which moves focus
                        // forward.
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
                        // The box keeps only its second character, the newer digit when it was
                        // typed after the old one, and focus moves on to box 4.
                        etOtp3.setText(Character.toString(etOtp3.getText().toString().trim().charAt(1)));
                        if (etOtp4.getText().toString().trim().length() > 0) {
                            etOtp4.setSelection(1);
                        }
                        etOtp4.requestFocus();
                    }
                    break;
                case R.id.etOtp4:
                    // Box 4 is the last box, so a single digit does not move focus; emptying it
                    // goes back to box 3.
                    if (text.length() == 0) {
                        etOtp3.requestFocus();
                    } else if (text.length() == 2) {
                        // A second digit in box 4 replaces the first in the same way, without
                        // moving focus.
                        etOtp4.setText(Character.toString(etOtp4.getText().toString().trim().charAt(1)));
                    }

                    break;

            }
        }


    }

    /**
     * Queues a one-time WorkManagerCheckingDataSync job; it is called after login and after the
     * child tables are rebuilt.
     */
    public void getHeightWeightValidationInfo() {
        Data.Builder builder = new Data.Builder();

        // The worker receives the boolean input "key" set to true.
        builder.putBoolean("key", true);
        OneTimeWorkRequest certificateWork = new OneTimeWorkRequest.Builder(WorkManagerCheckingDataSync.class)
                .setInputData(builder.build())
                .build();
        // The job is queued only when the no-argument WorkManager.getInstance() returns an
        // instance.
        if (WorkManager.getInstance() != null) {
            WorkManager.getInstance().enqueue(certificateWork);
        }
    }

    /**
     * Queues a one-time WorkDeviceToken job with empty input data.
     */
    private void registerToken() {
        // Nothing is queued until a user id is stored, so callers set and save userId first.
        if (!TextUtils.isEmpty(JUser.getInstance(this).getUserId())) {
            Data.Builder builder = new Data.Builder();
            OneTimeWorkRequest certificateWork = new OneTimeWorkRequest.Builder(WorkDeviceToken.class)
                    .setInputData(builder.build())
                    .build();
            if (WorkManager.getInstance() != null) {
                WorkManager.getInstance().enqueue(certificateWork);
            }
        }
    }

}
