/*
 * Runs one e-mail verification round trip and the step after it. onCreate reads the link's uuid
 * and starts verifyEmail, which sends it through the presenter; the presenter answers with
 * VerificationEmailSuccess or showApiError. The success reply is kept in verifiedModel until the
 * Continue button calls continueAfterVerification, which reads it to pick the next screen. Retry
 * reruns verifyEmail with the same uuid, so the round trip can repeat until it succeeds.
 */
package com.teltero.pinknblue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkDeviceToken;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.activity.loginmodel.EmailVerificationModel;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.presenter.loginflowpresenter.EmailVerificationContract;
import com.teltero.pinknblue.presenter.loginflowpresenter.EmailVerificationPresenterImple;
import com.teltero.pinknblue.servermanager.UrlManager;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;

import java.util.List;

/**
 * Opened from the e-mail verification link (deep link type "emailverification", the link's id is
 * the sign-up's uuid). It asks the server to verify the address. On success the account the
 * server returns is stored as the signed-in user and "Continue" moves on by its profile status
 * (account creation, child creation or home); without an account in the reply the user goes on to
 * log in. On failure the error is shown with "Try again".
 */
public class EmailVerificationActivity extends BaseActivity implements EmailVerificationContract.EmailVerificationView, View.OnClickListener {

    /**
     * The shared user record; each change made here is written out with save before the screen
     * moves on.
     */
    private JUser jUser;
    private EmailVerificationPresenterImple presenter;
    /**
     * The link's id, read once in onCreate; when it is empty or null, verification stops before
     * any request is sent.
     */
    private String uuid;
    private TextView tvStatus;
    private TextView tvError;
    private Button btnContinue;
    private Button btnRetry;
    /**
     * The verified account, kept until the user taps Continue.
     */
    private EmailVerificationModel verifiedModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verification);
        jUser = JUser.getInstance(this);
        uuid = getIntent().getStringExtra("id");
        presenter = new EmailVerificationPresenterImple(this, jUser, this);
        // verifyEmail uses the buttons and text views at once, so initView must already have bound
        // them when this line runs.
        verifyEmail();
    }

    @Override
    public void initView() {
        tvStatus = findViewById(R.id.tvStatus);
        tvError = findViewById(R.id.tvError);
        btnContinue = findViewById(R.id.btnContinue);
        btnRetry = findViewById(R.id.btnRetry);
        btnContinue.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        btnContinue.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    private void verifyEmail() {
        // Retry is hidden first and shown again only for errors a new attempt could cure. An
        // invalid link gets no retry, because the uuid never changes.
        btnRetry.setVisibility(View.GONE);
        if (TextUtils.isEmpty(uuid)) {
            showErrorMessage("This verification link is not valid.");
            return;
        }
        if (!Utility.checkInternetConnection(this)) {
            showErrorMessage(getString(R.string.check_internet));
            btnRetry.setVisibility(View.VISIBLE);
            return;
        }
        hideErrorMessage();
        tvStatus.setText("Verifying your e-mail address...");
        GetRequestModel request = new GetRequestModel();
        request.uuid = uuid;
        CommonValueModel valueModel = new CommonValueModel();
        valueModel.isShowProgress = true;
        presenter.callVerificationEmailApi(this, UrlManager.GET_VERIFY_EMAIL, request, valueModel);
    }

    @Override
    public void showErrorMessage(String error) {
        // Every error shares this status line; only the detail text below it differs.
        tvStatus.setText("Your e-mail address could not be verified.");
        tvError.setText(error);
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorMessage() {
        tvError.setText("");
        tvError.setVisibility(View.GONE);
    }

    /**
     * The presenter passes "" when the request itself failed.
     */
    @Override
    public void showApiError(String error) {
        showErrorMessage(TextUtils.isEmpty(error) ? getString(R.string.something_went_wrong) : error);
        btnRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the verified account (when the reply has one) and offers Continue.
     */
    @Override
    public void VerificationEmailSuccess(EmailVerificationModel value) {
        hideErrorMessage();
        verifiedModel = value;
        tvStatus.setText(TextUtils.isEmpty(value.getMessage()) ? "Your e-mail address is verified." : value.getMessage());
        // The pending sign-up is done and the link is used up.
        jUser.setUUID(null);
        // The deep link fields are cleared only while they still point at this link, so a
        // different pending link is kept.
        if (TextUtils.equals("emailverification", jUser.getDeepLinkScreen())) {
            jUser.setDeepLinkScreen("");
            jUser.setDeepLinkId("");
        }
        if (hasAccount(value)) {
            storeAccount(value.getData());
        }
        // Saved even when the reply has no account, so the cleared uuid and link fields persist.
        jUser.save(this);
        btnContinue.setVisibility(View.VISIBLE);
    }

    /**
     * An account needs both a profile status and a non-empty token. A reply lacking either sends
     * Continue to the login screen, and the status check also keeps the switch in
     * continueAfterVerification from unboxing a null.
     */
    private static boolean hasAccount(EmailVerificationModel value) {
        return value != null && value.getData() != null && value.getData().getProfileStatus() != null
                && !TextUtils.isEmpty(value.getData().getUniqueToken());
    }

    private void storeAccount(EmailVerificationModel.Data data) {
        jUser.firstName = data.getFirstName();
        jUser.lastName = data.getLastName();
        // Prefixing "" turns the numeric id into text, e.g. 42 becomes "42".
        jUser.userId = "" + data.getUserId();
        jUser.userToken = data.getUniqueToken();
        jUser.phone = data.getPhone();
        jUser.email = data.getEmail();
        jUser.picPath = data.getProfilePath();
        jUser.profileStatus = data.getProfileStatus();
        jUser.chatStatus = data.getChatStatus();
        jUser.jabberId = data.getJabberId();
        jUser.setFavoritesCount(data.getFavouriteCountString());
        jUser.setLoginThrough("Email");
        jUser.save(this);
        // Only once the token is stored are the S3 credentials fetched and the device token queued
        // for registration.
        Utils.getS3Credential();
        registerToken();
    }

    /**
     * Moves on from a verified address: by the stored account's profile status, or to the login
     * screen when the reply carried no account.
     */
    private void continueAfterVerification() {
        if (!hasAccount(verifiedModel)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        EmailVerificationModel.Data data = verifiedModel.getData();
        // Status 0 leads to account creation and 1 to child creation. Status 2 or 3 leads home
        // when the reply carried children and to onboarding otherwise. Any other value falls back
        // to login.
        switch (data.getProfileStatus()) {
            case 0:
                jUser.isFirstTime = true;
                jUser.save(this);
                navigateTo("CREATE_ACCOUNT_SCREEN", null, false, true, true, this);
                break;
            case 1:
                jUser.setFirstTime(true);
                jUser.save(this);
                startActivity(new Intent(this, CreateNewChildProfileActivity.class));
                finish();
                break;
            case 2:
            case 3:
                if (data.getChildList() != null && data.getChildList().size() > 0) {
                    saveChildren(data.getChildList());
                    Intent home = new Intent(this, NewHomeUiActivity.class);
                    // CLEAR_TOP together with NEW_TASK makes home the base of the back stack, so
                    // Back does not return here.
                    home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(home);
                    finish();
                } else {
                    navigateTo("ON_BOARDING_SCREEN", null, false, true, true, this);
                }
                break;
            default:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * Writes the account's children to the local child table, naming an unnamed child by its age
     * and gender as the login screen does.
     */
    private void saveChildren(List<EmailVerificationModel.Data.ChildList> childList) {
        for (EmailVerificationModel.Data.ChildList child : childList) {
            String name = child.getName();
            if (TextUtils.isEmpty(name)) {
                name = "";
                // Only a dob containing a dash is parsed. The text before the first space is split
                // on dashes, e.g. "2021-03-05 00:00:00" gives 2021, 3 and 5, which are passed in
                // that order to calculateChildAge.
                if (child.dob != null && child.dob.contains("-")) {
                    String[] dateSplit = child.dob.split(" ")[0].split("-");
                    int count = Utility.calculateChildAge(Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1]), Integer.parseInt(dateSplit[2]));
                    // The name is the age, a space and the word from boyOrGirl, e.g. an age of 2
                    // gives "2 " followed by that word.
                    name = count + " " + child.boyOrGirl();
                }
            }
            new TableChildModel(name, String.valueOf(child.getRelationshipId()), String.valueOf(child.getChildId()),
                    String.valueOf(child.getChildCreatedById()),
                    String.valueOf(child.getLatitude()),
                    String.valueOf(child.getLongitude()),
                    child.isMale(), child.getImage(), child.getDob(), child.getOtherRelationship(),
                    String.valueOf(child.getUserChildRelId()), child.isDummy()).save();
        }
        // These flags are set and saved only after every child row has been written.
        jUser.setForChildList(true);
        jUser.setChildCount(1);
        jUser.save(this);
    }

    private void registerToken() {
        // The work is queued only when a user id is stored, and it is given empty input data.
        if (!TextUtils.isEmpty(jUser.getUserId())) {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WorkDeviceToken.class)
                    .setInputData(new Data.Builder().build())
                    .build();
            WorkManager.getInstance(getApplicationContext()).enqueue(request);
        }
    }

    @Override
    public void showProgressDialog() {
        showProgress(true, false, false);
    }

    @Override
    public void dismissProgressDialog() {
        dismissProgress(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnContinue) {
            continueAfterVerification();
        } else if (id == R.id.btnRetry) {
            verifyEmail();
        } else if (id == R.id.ivBack) {
            finish();
        }
    }
}
