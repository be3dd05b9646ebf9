/*
 * Runs the manual sign-up form, which has three fields (full name, email and password), a sign-up
 * button and a back image. Each field has a text watcher tied to its own error label. A sign-up
 * tap is debounced, and the trimmed values go to the presenter's validateSign. The activity passes
 * itself to the presenter as its SignUpView, and the view methods take the outcome. On valid
 * input, onSignUpValidationSuccess splits the name and builds the request, adding the phone and
 * country code held in JUser. It then locks the button and calls the sign-up API. Success stores
 * the returned UUID and closes the screen, while an API error unlocks the button.
 */
package com.teltero.pinknblue.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JErrorTextWatcher;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.loginmodel.SignUpModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.presenter.loginflowpresenter.SignUpContract;
import com.teltero.pinknblue.presenter.loginflowpresenter.SignUpPresenterImple;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;

public class ManualSignUpActivity extends BaseActivity implements View.OnClickListener, SignUpContract.SignUpView {

    EditText fullNameSignUpEdt, emailSignUpEdt, passwordSignUpEdt;
    private TextView tvErrorName, tvErrorEmail, tvErrorPassword;

    Button signUpBtn;
    SignUpPresenterImple signUpPresenterImple;
    /**
     * Shared user store: it supplies the phone number and country code for the request and
     * receives the UUID after sign-up.
     */
    JUser jUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_signup);
        jUser = JUser.getInstance(this);
        signUpPresenterImple = new SignUpPresenterImple(this, this);
        initView();
        // The screen-view tag is logged only when a connection is present; offline visits go
        // unrecorded.
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("SIGNUP_SCREEN_VIEW", null);
        }
    }

    @Override
    public void initView() {

        fullNameSignUpEdt = (EditText) findViewById(R.id.fullNameSignUpEdt);
        emailSignUpEdt = (EditText) findViewById(R.id.emailSignUpEdt);
        passwordSignUpEdt = (EditText) findViewById(R.id.passwordSignUpEdt);
        tvErrorName = findViewById(R.id.tvErrorName);
        tvErrorEmail = findViewById(R.id.tvErrorEmail);
        tvErrorPassword = findViewById(R.id.tvErrorPassword);

        fullNameSignUpEdt.addTextChangedListener(new JErrorTextWatcher(tvErrorName, "Please enter first name"));
        tvErrorEmail = findViewById(R.id.tvErrorEmail);
        emailSignUpEdt.addTextChangedListener(new JErrorTextWatcher(tvErrorEmail, getString(R.string.validation_email)));

        tvErrorPassword = findViewById(R.id.tvErrorPassword);
        passwordSignUpEdt.addTextChangedListener(new JErrorTextWatcher(tvErrorPassword, getString(R.string.validation_password)));

        signUpBtn = (Button) findViewById(R.id.signUpBtn);
        signUpBtn.setOnClickListener(this);

        findViewById(R.id.backImg).setOnClickListener(this);
    }


    @Override
    public void onSignUpValidationSuccess(String fullName, String email, String password) {
        if (Utility.checkInternetConnection(getApplicationContext())) {
            String firstName = "", lastName = "";
            PostRequestModel signUpModel = new PostRequestModel();
            // The first space-separated word becomes the first name and the rest are re-joined
            // with single spaces as the last name. For example, "Mary Ann Lee" gives "Mary" and
            // "Ann Lee", while "Cher" leaves the last name "". Consecutive spaces yield empty
            // tokens, so "Ann  Lee" gives a last name of " Lee".
            String[] nameSplasProcessor = fullName.split(" ");
            firstName = nameSplasProcessor[0];
            if (nameSplasProcessor.length > 1) {
                for (int j = 1; j < nameSplasProcessor.length; j++) {
                    if (j == 1) {
                        lastName = nameSplasProcessor[j];
                    } else {
                        lastName = lastName + " " + nameSplasProcessor[j];
                    }
                }
            }
            signUpModel.first_name = firstName;
            signUpModel.last_name = lastName;
            signUpModel.email = email;
            // Phone and country code are not on this form; they are read from JUser.
            signUpModel.phone = jUser.getMobileNumber();
            signUpModel.country_code = jUser.getCountryCode();
            signUpModel.password = password;
            signUpModel.password = password;
            signUpModel.type = "manual";
            signUpModel.height_weight_recordsArrayList = null;
            signUpModel.files = null;
            // The password is kept out of the logged request
            signUpModel.password = null;
            String jsonData = Utils.getGson().toJson(signUpModel);
            // The password must be restored after the logging copy is made, or the request handed
            // to the presenter would carry no password.
            signUpModel.password = password;
            showLog("SignUp", jsonData);
            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.first_name = signUpModel.first_name;
            commonValueModel.last_name = signUpModel.last_name;
            commonValueModel.email = signUpModel.email;
            commonValueModel.password = signUpModel.password;
            commonValueModel.phone = jUser.getMobileNumber();
            commonValueModel.isShowProgress = true;

            // The button stays locked while the request is in flight. Only showApiError unlocks
            // it; on success the screen finishes instead.
            signUpBtn.setEnabled(false);
            signUpBtn.setClickable(false);
            signUpBtn.setFocusable(false);
            signUpPresenterImple.callSignUpApi(this, "user/signup", signUpModel, commonValueModel);
        } else {
            // Without a connection only a snackbar is shown, and the button stays usable for a
            // retry.
            showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    @Override
    public void showErrorMessageName(String errorMessage) {
        tvErrorName.setText(errorMessage);
    }

    @Override
    public void showErrorMessageEmail(String errorMessage) {
        tvErrorEmail.setText(errorMessage);
    }

    @Override
    public void showErrorMessagePassword(String errorMessage) {
        tvErrorPassword.setText(errorMessage);
    }

    @Override
    public void hideErrorMessage() {
        // Each label is reset to a single space rather than to empty text.
        tvErrorName.setText(" ");
        tvErrorEmail.setText(" ");
        tvErrorPassword.setText(" ");
    }


    /**
     * Elapsed-realtime timestamp of the last accepted sign-up tap. It starts at 0, so the first
     * tap passes once the device has been up longer than 2 seconds.
     */
    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.signUpBtn:
                // Taps within 2000 ms of the last accepted one are dropped, and they do not move
                // the timestamp. For example, a tap at 10000 is accepted, one at 11500 is ignored,
                // and one at 12100 is accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                signUpPresenterImple.validateSign(
                        fullNameSignUpEdt.getText().toString().trim(),
                        emailSignUpEdt.getText().toString().trim(),
                        passwordSignUpEdt.getText().toString().trim());
                break;
        }
    }

    @Override
    public void successfullySignUp(SignUpModel signUpModel) {
        // The UUID is saved through JUser before the toast and finish, so it persists after this
        // screen closes.
        jUser.setUUID(signUpModel.getUuid());
        jUser.save(ManualSignUpActivity.this);
        showLongToast(signUpModel.getMessage());
        finish();
    }

    @Override
    public void showApiError(String errorMessage) {
        showLongToast(errorMessage);
        // Undoes the lock set before the API call so the user can submit again.
        signUpBtn.setEnabled(true);
        signUpBtn.setClickable(true);
        signUpBtn.setFocusable(true);
    }

    @Override
    public void showProgressDialog() {
        showProgress(true, false, false);
    }

    @Override
    public void dismissProgressDialog() {
        dismissProgress(true);
    }
}
