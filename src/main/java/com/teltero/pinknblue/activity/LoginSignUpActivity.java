/*
 * Runs the app's sign-in screen, which offers Google sign-in, Facebook sign-in through the
 * FBLoginActivity superclass, or a phone number that gets a one-time code. Each path ends in
 * postApiCall with an endpoint string, and onSuccess dispatches on that same string. For
 * "user/signup", verifyUserProfile copies the server's user into the shared JUser singleton and
 * routes by the server's profile status. It may save the child list into the local ActiveAndroid
 * tables, enqueue WorkManager jobs and follow a pending deep link. Deep links come from Firebase
 * Dynamic Links when the screen is created and are parked in JUser until a login finishes.
 */
package com.teltero.pinknblue.activity;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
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
import com.teltero.pinknblue.localmodel.CountryCodeModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.LoginModel;
import com.teltero.pinknblue.servermanager.responsemodel.loginmodelsocial.SocialLoginModel;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Implements OnConnectionFailedListener because enableAutoManage in initGooglePlusSignIn reports
 * connection failures to this activity. Implements OnClickListener because the skip button and the
 * Google sign-in button both route to onClick.
 */
public class LoginSignUpActivity extends FBLoginActivity implements GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    private String TAG = "dNewLoginSignUpActivity";
    /**
     * Request code passed to startActivityForResult for the Google chooser; onActivityResult
     * handles only results that carry this value.
     */
    private static final int RC_SIGN_IN = 1000;
    /**
     * Error dialog built once in onCreate from builderError; onSuccess reuses it for failed social
     * logins and shows it only while isActive is true.
     */
    private AlertDialog adError;
    private JSimpleBuilder builderError;
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog pd;
    private JUser jUser;
    Spinner spinnerCountry;
    private EditText etPhoneNumber;
    LinearLayout llPhone;
    /**
     * True between onStart and onStop, so the error dialog is never shown while the activity is
     * not started.
     */
    private boolean isActive = false;
    ImageView ivOtp;
    /**
     * Entries are added in onCreate before initializeSpinnerData runs, and list indexes match
     * spinner positions, so the listener can look up the code with the selected position.
     */
    private ArrayList<CountryCodeModel> countryModel = new ArrayList<>();
    /**
     * Written only by the spinner selection listener; it is sent with the OTP request and
     * forwarded to OtpVerificationActivity, and stays null until the first selection callback.
     */
    String countryCode;
    private TextView tvSignUpWithEmail;
    ImageView ivBack;
    LottieAnimationView thumb_up;

    LinearLayout llMainButton;


    FrameLayout frameLayoutGoogle;

    FrameLayout frameLayoutFacebook;

    LinearLayout llText;

    Button btnSkip;

    TextView or;
    TextView tvText;

    /**
     * Set from the "is_from_child" extra, or forced true when the stored profile status is 6;
     * initView uses it to choose between the skip button and the back arrow.
     */
    boolean isFromChild = false;

    TextView tvTextKidCoins;
    LinearLayout llTextKidCoins;
    /**
     * Decides what the back arrow does: true just closes this screen, false opens
     * CreateNewChildProfileActivity first.
     */
    boolean isFromSignup = false;
    /**
     * When false, initGetIntent clears the stored shopping-learning value as soon as the screen
     * opens.
     */
    boolean isFromShopping = false;

    Animation animMoveToTop;
    /**
     * Read from "IS_FOR_UPDATE_PHONE" and passed unchanged to OtpVerificationActivity once an OTP
     * is sent.
     */
    boolean isForPhoneUpdate;
    /**
     * Uptime of the last accepted Google sign-in click, used to ignore repeat clicks that arrive
     * within 2000 ms.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and transition are set first so every findViewById below resolves against
        // activity_new_login_signup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login_signup);
        overridePendingTransition(0, 0);

        // jUser must be assigned before checkInstalldynamicLink and initGetIntent, because the
        // dynamic-link success listener writes deep-link data into it and initGetIntent reads the
        // profile status from it.
        jUser = JUser.getInstance(this.getApplicationContext());
        checkInstalldynamicLink();

        // The progress dialog cannot be cancelled by the user; the "user/signup" branch of
        // onSuccess dismisses it.
        pd = new ProgressDialog(this);
        pd.setCancelable(false);
        pd.setMessage("Please wait...");


        Utils.PnBLog(TAG, "" + " JUser.getInstance(this).getChildCount() " + JUser.getInstance(this).getChildCount());

        etPhoneNumber = findViewById(R.id.etPhoneNumber);
        llPhone = findViewById(R.id.llPhone);
        ivOtp = findViewById(R.id.ivOtp);
        // Tapping the OTP arrow runs validateNumber, which sends the number only after the empty
        // and length checks pass.
        ivOtp.setOnClickListener(v -> validateNumber());
        or = findViewById(R.id.or);
        tvText = findViewById(R.id.tvText);
        spinnerCountry = findViewById(R.id.spinnerCountry);
        // The order of these adds fixes spinner positions: position 0 is +91, position 1 is +971,
        // position 2 is +1.
        countryModel.add(new CountryCodeModel("+91", "India (IND)", "IND"));
        countryModel.add(new CountryCodeModel("+971", "United Arab Emirates (UAE)", "UAE"));
        countryModel.add(new CountryCodeModel("+1", "United States (USA)", "USA "));
        // Must run after the list is filled, because it sizes the adapter's array from
        // countryModel.
        initializeSpinnerData();


        // initGetIntent has to run before initView, since initView reads isFromChild to decide
        // which buttons to show.
        initGetIntent();
        initView();

        // loginButton, callbackManager and callback are declared in FBLoginActivity; registering
        // the callback here links the Facebook button to the superclass's login handling.
        loginButton = findViewById(R.id.login_button);

        // Requests the public profile, friends and email permissions so the Facebook result can
        // supply the fields that getUserDetailsFromFB forwards.
        loginButton.setReadPermissions(Arrays.asList("public_profile", "user_friends", "email"));
        loginButton.registerCallback(callbackManager, callback);

        // Runs after the layout is set, because it looks up sign_in_button and attaches this
        // activity as its click listener.
        initGooglePlusSignIn();

        // The dismiss lambda refers to adError, which is assigned on the next line; this works
        // because the lambda runs only when the dialog button is pressed, after construction.
        builderError = new JSimpleBuilder(this, ThisDialog -> adError.dismiss());
        adError = builderError.create();
        adError.setCancelable(false);
        // A transparent window background lets the dialog's own layout shape show instead of the
        // default dialog frame.
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The screen-view tag is logged only when a connection is present.
        if (Utility.checkInternetConnection(this))
            GoogleTagManager.logTag("SOCIAL_LOGIN_SCREEN_VIEW", null);

    }

    /**
     * Reads the launch extras into flags that initView and later flows rely on.
     */
    private void initGetIntent() {
        isFromChild = getIntent().getBooleanExtra("is_from_child", false);
        isFromSignup = getIntent().getBooleanExtra("is_from_signup", false);
        isForPhoneUpdate = getIntent().getBooleanExtra("IS_FOR_UPDATE_PHONE", false);
        // A stored profile status of 6 is handled like an explicit "is_from_child" launch, even
        // when the extra is absent.
        if (!isFromChild) {
            if (6 == jUser.getProfileStatus()) {
                isFromChild = true;
            }
        }

        // Unless the screen was opened from shopping, the saved shopping-learning value is reset
        // to empty and persisted.
        isFromShopping = getIntent().getBooleanExtra("is_from_shopping", false);
        if (!isFromShopping) {
            jUser.setShoppingLearning("");
            jUser.save(LoginSignUpActivity.this);
        }

    }

    /**
     * Wires the back arrow and skip button and switches the kid-coins banner, skip button and back
     * arrow depending on isFromChild.
     */
    private void initView() {
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shopping-learning value is cleared and saved before leaving, whichever
                // screen comes next.
                jUser.setShoppingLearning("");
                jUser.save(LoginSignUpActivity.this);
                if (isFromSignup) {
                    finish();
                } else {
                    // When not opened from sign-up, back leads to child profile creation rather
                    // than to the previous screen, and the zero transition avoids an animation.
                    startActivity(new Intent(LoginSignUpActivity.this, CreateNewChildProfileActivity.class));
                    overridePendingTransition(0, 0);
                    finish();
                }

            }
        });

        llMainButton = findViewById(R.id.llMainButton);
        llTextKidCoins = findViewById(R.id.llTextKidCoins);
        tvTextKidCoins = findViewById(R.id.tvTextKidCoins);
        btnSkip = findViewById(R.id.btnSkip);

        btnSkip.setOnClickListener(this);

        llText = findViewById(R.id.llText);

        frameLayoutGoogle = findViewById(R.id.frameLayoutGoogle);
        frameLayoutFacebook = findViewById(R.id.frameLayoutFacebook);

        // The two branches are opposites, so the user always has exactly one way out: skip (with
        // the kid-coins text) or the back arrow.
        if (isFromChild) {
            llTextKidCoins.setVisibility(View.VISIBLE);
            tvTextKidCoins.setVisibility(View.VISIBLE);

            btnSkip.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);

        } else {
            llTextKidCoins.setVisibility(View.GONE);
            btnSkip.setVisibility(View.GONE);
            tvTextKidCoins.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up the Lottie view and the button groups again, then starts the Lottie animation and
     * immediately pauses it. The listener reacts to the animation's start by posting a delayed
     * slide-up.
     */
    private void startAnimation() {
        overridePendingTransition(0, 0);

        thumb_up = findViewById(R.id.lav_thumbUp);

        llMainButton = findViewById(R.id.llMainButton);
        llText = findViewById(R.id.llText);

        frameLayoutGoogle = findViewById(R.id.frameLayoutGoogle);
        frameLayoutFacebook = findViewById(R.id.frameLayoutFacebook);
        thumb_up.playAnimation();
        thumb_up.pauseAnimation();
        animMoveToTop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_top_google);
        // Only onAnimationStart does any work; end, cancel and repeat are empty.
        thumb_up.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // After 700 ms the text block is hidden, the main button group is shown, and the
                // same move_top_google animation is applied to each sign-in control.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        llText.setVisibility(View.GONE);
                        llText.startAnimation(animMoveToTop);
                        llMainButton.setVisibility(View.VISIBLE);
                        frameLayoutGoogle.startAnimation(animMoveToTop);
                        frameLayoutFacebook.startAnimation(animMoveToTop);
                        or.startAnimation(animMoveToTop);
                        llPhone.startAnimation(animMoveToTop);
                        ivOtp.startAnimation(animMoveToTop);
                        tvText.startAnimation(animMoveToTop);
                    }
                }, 700);


            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Builds Google sign-in options that ask for an ID token and the email. enableAutoManage ties
     * the GoogleApiClient's connect and disconnect to this activity's lifecycle and sends
     * connection failures to onConnectionFailed.
     */
    private void initGooglePlusSignIn() {
        getString(R.string.server_client_id);
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps" +
                        ".googleusercontent.com")
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(LoginSignUpActivity.this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        SignInButton signInButton = findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        // Giving the button the options' scopes keeps what it shows in step with the scopes in
        // gso.
        signInButton.setScopes(gso.getScopeArray());
        signInButton.setOnClickListener(this);
    }

    /**
     * A failed Google Play services connection only shows a toast; the sign-in button stays
     * usable.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(LoginSignUpActivity.this, "Google sign in failed!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Dispatches on view id; any id other than the two listed does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSkip:// skip login screen and redirect to home screen
                // Skip fetches S3 credentials, stores profile status 7 and opens the home screen
                // without finishing this activity.
                Utils.getS3Credential();
                JUser user = JUser.getInstance(LoginSignUpActivity.this);
                user.setProfileStatus(7);
                user.save(LoginSignUpActivity.this);
                startActivity(new Intent(LoginSignUpActivity.this, NewHomeUiActivity.class));

                break;
            case R.id.sign_in_button:
                // The debounce runs only when online. Example: with an accepted click at 5000 ms,
                // a click at 6500 ms gives 1500 < 2000 and is ignored; a click at 7100 ms gives
                // 2100 and is accepted, moving mLastClickTime to 7100.
                if (Utility.checkInternetConnection(getApplicationContext())) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    googlePlusSignIn();
                } else {
                    // When offline, the snackbar is shown and mLastClickTime is left unchanged, so
                    // the next click after reconnecting is never debounced.
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }

                break;
        }
    }

    /**
     * Gets the chooser intent first, then clears the remembered Google account if the client is
     * connected, so the chooser can offer account choice again instead of reusing the last one.
     */
    private void googlePlusSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.clearDefaultAccountAndReconnect();
        }
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * On success, splits the Google display name into first and last names and passes the account
     * id, email and photo URL to onGetUserDetails. On a null or failed result it shows a toast
     * only.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result != null && result.isSuccess()) {
            Utils.PnBLog(TAG, "" + " result.getStatus()aaaa; " + result.getStatus());
            GoogleSignInAccount acct = result.getSignInAccount();
            String givenName = "";
            String givenFamilyName = "";
            Utils.PnBLog(TAG, "" + " givenName " + acct.getGivenName());
            Utils.PnBLog(TAG, "" + " givenFamilyName " + acct.getFamilyName());
            Utils.PnBLog(TAG, "" + " getAccount " + acct.getAccount());
            if (!TextUtils.isEmpty(acct.getDisplayName())) {
                // The first word becomes the given name and the remaining words are joined with no
                // spaces. Example: "Anna Maria Lopez" gives givenName "Anna" and givenFamilyName
                // "MariaLopez".
                if (acct.getDisplayName().contains(" ")) {
                    String[] getName = acct.getDisplayName().split(" ");
                    givenName = getName[0];
                    if (getName.length > 1) {
                        for (int i = 1; i < getName.length; i++) {
                            givenFamilyName = givenFamilyName + getName[i];
                        }
                    }
                } else {
                    // A one-word display name fills only givenName, and the family name stays "".
                    givenName = acct.getDisplayName();
                }
            } else {
                givenName = "";
                givenFamilyName = "";
            }

            // acct.getId() is the Google account id, not the requested ID token; it is passed on
            // as the google_id.
            String idToken = acct.getId();
            String email = acct.getEmail();
            Uri personPhoto = acct.getPhotoUrl();
            // A Google account without a photo sends a null image URL instead of calling toString
            // on null.
            String google_image_url = personPhoto == null ? null : personPhoto.toString();
            onGetUserDetails(LoginSignUpFrom.TYPE_GOOGLE, idToken, givenName, givenFamilyName, email, google_image_url);
        } else {
            Toast.makeText(LoginSignUpActivity.this, "Google sign in failed. Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The fb_id parameter holds the Facebook id or the Google id, depending on loginType. The
     * phone and country code come from whatever is already stored in jUser.
     */
    private void onGetUserDetails(String loginType, String fb_id, String first_name, String last_name, String email, String google_image) {
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.first_name = first_name;
        postRequestModel.last_name = last_name;
        postRequestModel.email = email;
        postRequestModel.phone = jUser.getMobileNumber();
        postRequestModel.country_code = jUser.getCountryCode();
        postRequestModel.height_weight_recordsArrayList = null;
        postRequestModel.files = null;
        // Both social types set type to "social"; any other loginType leaves type and both ids
        // unset.
        switch (loginType) {
            case LoginSignUpFrom.TYPE_FB:
                postRequestModel.fb_id = fb_id;
                postRequestModel.type = "social";
                break;
            case LoginSignUpFrom.TYPE_GOOGLE:
                postRequestModel.google_id = fb_id;
                postRequestModel.google_image = google_image;
                postRequestModel.type = "social";
                break;
        }
        // The JSON is built only for the log line; postApiCall receives the model object itself.
        String LoginSignUpRequestModel = Utils.getGson().toJson(postRequestModel);
        Utils.PnBLog(TAG, " LoginSignUpRequestModel " + LoginSignUpRequestModel);

        // commonValueModel carries the names, ids, image and loginType back into onSuccess, which
        // uses loginType to pick analytics tags and the login-through label.
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.first_name = postRequestModel.first_name;
        commonValueModel.last_name = postRequestModel.last_name;
        commonValueModel.email = postRequestModel.email;
        commonValueModel.fb_id = postRequestModel.fb_id;
        commonValueModel.phone = jUser.getMobileNumber();
        commonValueModel.google_id = postRequestModel.google_id;
        commonValueModel.user_image = postRequestModel.google_image;
        commonValueModel.loginType = loginType;
        commonValueModel.isForHeader = false;
        postApiCall(LoginSignUpActivity.this, "user/signup", postRequestModel, commonValueModel);

    }

    @Override
    protected void onSuccess(String result, String endpoint, Disposable d, CommonValueModel commonValueModel) {
        d.isDisposed();
        switch (endpoint) {
            case "user/signup": {
                // The signup flow showed pd, so it is dismissed before the response is parsed.
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                if (result != null) {
                    SocialLoginModel loginSignUpModel = APIClient.getGsonAsConvert().fromJson(result, SocialLoginModel.class);
                    // Only a parsed response with a success flag goes on to verifyUserProfile; a
                    // null result string skips both branches.
                    if (loginSignUpModel != null && loginSignUpModel.isSuccess()) {
                        if (TextUtils.equals(LoginSignUpFrom.TYPE_FB, commonValueModel.loginType)) {
                            GoogleTagManager.logTag("LOGGEDIN_WITH_FACEBOOK", null);
                            GoogleTagManager.logTag("LOGGEDIN_WITH_FACEBOOK_SUCCESSFULLY", null);
                        } else if (TextUtils.equals(LoginSignUpFrom.TYPE_GOOGLE, commonValueModel.loginType)) {
                            GoogleTagManager.logTag("LOGGEDIN_WITH_GOOGLE", null);
                            GoogleTagManager.logTag("LOGGEDIN_WITH_GOOGLE_SUCCESSFULLY", null);
                        }
                        // isSocialSignup separates new accounts from returning ones for analytics.
                        // The literal "facebook" equals TYPE_FB, and any other loginType is tagged
                        // as Google.
                        if (loginSignUpModel.getUserData() != null && loginSignUpModel.getUserData().isSocialSignup()) {
                            Utils.logEvent("NEW_USER_FROM_SIGNUP", "NEW_USER_FROM_SIGNUP", null);
                            if (Utility.checkInternetConnection(this)) {
                                if (TextUtils.equals("facebook", commonValueModel.loginType)) {
                                    GoogleTagManager.logTag("NEW_USER_FROM_SIGNUP_USING_FB", null);
                                } else {
                                    GoogleTagManager.logTag("NEW_USER_FROM_SIGNUP_USING_GOOGLE", null);
                                }
                            }
                        } else {
                            if (Utility.checkInternetConnection(this)) {
                                if (TextUtils.equals("facebook", commonValueModel.loginType)) {
                                    GoogleTagManager.logTag("OLD_USER_FROM_LOGIN_USING_FB", null);
                                } else {
                                    GoogleTagManager.logTag("OLD_USER_FROM_LOGIN_USING_GOOGLE", null);
                                }
                            }
                        }

                        verifyUserProfile(loginSignUpModel, commonValueModel);
                    } else {
                        // if social login fails, log out of Facebook so the user can retry the login

                        LoginManager.getInstance().logOut();

                        // The Facebook session is logged out first in every failure case, while
                        // the dialog is shown only when the activity is started.
                        if (isActive) {
                            this.builderError.setErrorMessage(loginSignUpModel.getMessage());
                            this.adError.show();
                        }
                    }
                }
            }

            break;
            // The OTP branch dismisses its progress first. If parsing fails, the exception is
            // caught and the user stays here with the progress already dismissed.
            case "v1/auth/generate/otp": {
                dismissProgress(true);
                Utils.PnBLog(TAG, " resultOtp " + result);
                try {
                    LoginModel loginModel = APIClient.getGsonAsConvert().fromJson(result, LoginModel.class);
                    if (loginModel.getSuccess()) {
                        if (Utility.checkInternetConnection(LoginSignUpActivity.this)) {
                            GoogleTagManager.logTag("MOBILE_NUMBER_API_SUCCESS", null);
                        }
                        showShortToast("OTP sent successfully");
                        // The OTP screen receives the phone number from commonValueModel and the
                        // countryCode field, both of which were sent with the OTP request.
                        Intent intent = new Intent(this, OtpVerificationActivity.class);
                        intent.putExtra("PHONE_NUMBER", commonValueModel.phone);
                        intent.putExtra("COUNTRY_CODE", countryCode);
                        intent.putExtra("IS_FOR_UPDATE_PHONE", isForPhoneUpdate);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // finishAffinity closes this activity and the others below it in the same
                        // task, so back from the OTP screen does not return here.
                        finishAffinity();
                    } else {
                        showLongToast(loginModel.getError());
                    }


                } catch (Exception e) {


                }
            }

            break;
            // Reached after getChildListFromDB posts the locally stored child. It marks the child
            // list as not yet loaded, stores status 2, and opens FirstTimeActivity.
            case "v1/child": {
                jUser.setForChildList(false);

                jUser.setProfileStatus(2);
                jUser.save(this);
                Intent intent = new Intent(this, FirstTimeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }


            break;
        }


    }

    @Override
    protected void onFailure(String result, String endpoint, Disposable d, CommonValueModel commonValueModel) {
    }

    /**
     * Routes on the profile status sent by the server; statuses other than 0, 1, 2 and 3 do
     * nothing. Each case copies server fields into jUser and saves before navigating, so the next
     * screen reads the logged-in user.
     */
    private void verifyUserProfile(SocialLoginModel loginSignUpModel, CommonValueModel commonValueModel) {
        switch (loginSignUpModel.getUserData().getProfileStatus()) {
            case 0: {
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("SIGNUP_LOGIN_NEW_INCOMPLETE", null);
                }
                // Status 0 stores only id, token, phone, status and favourites count, sets
                // isFirstTime, and hands off to the superclass's navigateTo with
                // "CREATE_ACCOUNT_SCREEN".
                jUser.userId = loginSignUpModel.getUserData().getUserId() + "";
                jUser.userToken = loginSignUpModel.getUserData().getUniqueToken();
                jUser.phone = loginSignUpModel.getUserData().getPhone();
                jUser.profileStatus = loginSignUpModel.getUserData().getProfileStatus();
                jUser.setFavoritesCount(loginSignUpModel.getUserData().getFavouriteCount() + "");
                jUser.isFirstTime = true;
                jUser.save(getApplicationContext());
                Utils.getS3Credential();
                Utils.logEvent("NEW_USER_FROM_SIGNUP", "NEW_USER_FROM_SIGNUP", null);
                LoginSignUpActivity.this.navigateTo("CREATE_ACCOUNT_SCREEN", null, false, true, true, LoginSignUpActivity.this);
                break;
            }

            // Status 3 saves the full profile except the phone, registers the device token, then
            // either stores the server's children locally or goes to onboarding when the list is
            // null or empty.
            case 3: {
                jUser.firstName = loginSignUpModel.getUserData().getFirstName();
                jUser.lastName = loginSignUpModel.getUserData().getLastName();
                jUser.userId = loginSignUpModel.getUserData().getUserId() + "";
                jUser.userToken = loginSignUpModel.getUserData().getUniqueToken();
                jUser.email = loginSignUpModel.getUserData().getEmail();
                jUser.picPath = loginSignUpModel.getUserData().getProfilePath();
                jUser.profileStatus = loginSignUpModel.getUserData().getProfileStatus();
                jUser.setFavoritesCount(loginSignUpModel.getUserData().getFavouriteCount() + "");
                jUser.save(getApplicationContext());
                Utils.getS3Credential();

                registerToken();
                // A non-empty stored deep-link screen is passed on as deepLinking=true, so
                // saveDataIntoLocalDB routes through checkRedirection instead of its own switch.
                if (jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                    if (loginSignUpModel.getUserData().getChildList() != null && loginSignUpModel.getUserData().getChildList().size() > 0) {
                        saveDataIntoLocalDB(loginSignUpModel.getUserData().getChildList(), true);
                    } else {
                        navigateTo("ON_BOARDING_SCREEN", null, false, true, true, LoginSignUpActivity.this);
                    }
                } else {
                    if (loginSignUpModel.getUserData().getChildList() != null && loginSignUpModel.getUserData().getChildList().size() > 0) {
                        saveDataIntoLocalDB(loginSignUpModel.getUserData().getChildList(), false);
                    } else {
                        navigateTo("ON_BOARDING_SCREEN", null, false, true, true, LoginSignUpActivity.this);
                    }
                }
                break;
            }
            case 2: {
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("SIGNUP_LOGIN_CHILD_PRESENT", null);
                }
                // The local status must be checked before it is overwritten below; when it was 6
                // or 7, both local child tables are emptied so the server's children replace the
                // local ones.
                if (6 == jUser.getProfileStatus() || 7 == jUser.getProfileStatus()) {
                    new Delete().from(TableChildModel.class).execute();
                    new Delete().from(TableChildModelTemp.class).execute();
                }

                // The experience-app flag is always cleared for status 2.
                if (jUser.isExperienceAppNow()) {
                    jUser.setExperienceAppNow(false);
                }

                jUser.firstName = loginSignUpModel.getUserData().getFirstName();
                jUser.lastName = loginSignUpModel.getUserData().getLastName();
                jUser.userId = loginSignUpModel.getUserData().getUserId() + "";
                jUser.userToken = loginSignUpModel.getUserData().getUniqueToken();
                jUser.phone = loginSignUpModel.getUserData().getPhone();
                jUser.email = loginSignUpModel.getUserData().getEmail();
                jUser.picPath = loginSignUpModel.getUserData().getProfilePath();
                jUser.profileStatus = loginSignUpModel.getUserData().getProfileStatus();
                jUser.setFavoritesCount(loginSignUpModel.getUserData().getFavouriteCount() + "");
                jUser.save(getApplicationContext());
                Utils.getS3Credential();

                registerToken();
                if (jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                    if (loginSignUpModel.getUserData().getChildList() != null && loginSignUpModel.getUserData().getChildList().size() > 0) {
                        saveDataIntoLocalDB(loginSignUpModel.getUserData().getChildList(), true);
                    } else {
                        navigateTo("ON_BOARDING_SCREEN", null, false, true, true, LoginSignUpActivity.this);
                    }
                } else {
                    if (loginSignUpModel.getUserData().getChildList() != null && loginSignUpModel.getUserData().getChildList().size() > 0) {
                        saveDataIntoLocalDB(loginSignUpModel.getUserData().getChildList(), false);
                    } else {
                        navigateTo("ON_BOARDING_SCREEN", null, false, true, true, LoginSignUpActivity.this);
                    }
                }

                break;

            }
            case 1: {
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("SIGNUP_LOGIN_NO_CHILD", null);
                }

                jUser.firstName = loginSignUpModel.getUserData().getFirstName();
                jUser.lastName = loginSignUpModel.getUserData().getLastName();
                jUser.userId = loginSignUpModel.getUserData().getUserId() + "";
                jUser.userToken = loginSignUpModel.getUserData().getUniqueToken();
                jUser.phone = loginSignUpModel.getUserData().getPhone();
                jUser.email = loginSignUpModel.getUserData().getEmail();
                jUser.picPath = loginSignUpModel.getUserData().getProfilePath();
                // When the local status is 6 or 7, it is overwritten only if the experience-app
                // flag is set. Otherwise it keeps 6 or 7 so the check further down still sees it.
                if ((6 == jUser.getProfileStatus() || 7 == jUser.getProfileStatus())) {

                    if (jUser.isExperienceAppNow()) {
                        jUser.profileStatus = loginSignUpModel.getUserData().getProfileStatus();
                    }
                } else {
                    jUser.profileStatus = loginSignUpModel.getUserData().getProfileStatus();
                }
                jUser.setFavoritesCount(loginSignUpModel.getUserData().getFavouriteCount() + "");
                // Marks first-time use on the singleton before the save below persists it.
                JUser.getInstance(getApplicationContext()).setFirstTime(true);

                Utils.getS3Credential();
                jUser.save(getApplicationContext());

                registerToken();
                // Status 1 starts the height/weight sync job right away, since no child list is
                // saved on this path.
                getHeightWeightValidationInfo();
                if (jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                    // An "Invitation" deep link opens InviteActivity with the stored id and type,
                    // and this activity is not finished.
                    if (jUser.getDeepLinkScreen().equals("Invitation")) {
                        Intent intent = new Intent(LoginSignUpActivity.this, InviteActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("redirect", "deeplinking");
                        intent.putExtra("id", jUser.getDeepLinkId());
                        intent.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent);
                    } else {

                        // Any other deep link is saved back unchanged, so it stays pending while
                        // the user goes on to create a child profile.
                        jUser.setDeepLinkId(jUser.getDeepLinkId());
                        jUser.setDeepLinkScreen(jUser.getDeepLinkScreen());
                        jUser.save(this);
                        if (jUser != null && jUser.getUserId() != null && jUser.getUserId().length() > 0) {

                            Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                            // The login-through label is "Google" for a Google login and
                            // "Facebook" for anything else, and it is saved before the
                            // child-profile screen opens.
                            if (TextUtils.equals(commonValueModel.loginType, LoginSignUpFrom.TYPE_GOOGLE)) {
                                jUser.setLoginThrough("Google");
                                jUser.save(this);

                            } else {
                                jUser.setLoginThrough("Facebook");
                                jUser.save(this);

                            }

                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    // profile status 6, or 7 without the experience-app flag: create the locally stored child on the server
                    if (6 == jUser.getProfileStatus() || ((7 == jUser.getProfileStatus()) && !jUser.isExperienceAppNow())) {
                        // Trace: a local status of 7 with the experience flag false is kept at 7
                        // above, so this branch posts the local child. With the flag true, the
                        // status became 1 above, so the else path clears the flag and opens child
                        // profile creation.
                        getChildListFromDB(loginSignUpModel.getUserData().getProfileStatus());
                    } else {
                        if (jUser.isExperienceAppNow()) {
                            jUser.setExperienceAppNow(false);
                        }

                        Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                        if (TextUtils.equals(commonValueModel.loginType, LoginSignUpFrom.TYPE_GOOGLE)) {
                            jUser.setLoginThrough("Google");
                            jUser.save(this);

                        } else {
                            jUser.setLoginThrough("Facebook");
                            jUser.save(this);

                        }
                        startActivity(intent);
                        finish();
                    }

                }
                break;
            }
        }
    }

    /**
     * Sends the first locally stored child to "v1/child" using the current user's auth header.
     * Only the first row is used, and an empty table makes get(0) throw.
     */
    private void getChildListFromDB(int profileStatus) {
        List<TableChildModel> listChildTempData = new Select().from(TableChildModel.class).execute();
        String childName = listChildTempData.get(0).getChildName();
        String dob = listChildTempData.get(0).dob;
        boolean isMale = listChildTempData.get(0).isMale();
        String relationship = listChildTempData.get(0).relationshipId;
        boolean isExpecting = listChildTempData.get(0).isExpecting();
        Utils.PnBLog(TAG, "" + " childName " + childName + " dob " + dob + " isMale " + isMale + "rel " + relationship);
        showProgress(false, true, true);

        int genderId;
        PostRequestModel putRequestModel = new PostRequestModel();
        putRequestModel.auth = JUser.getInstance(this).getHeader();
        putRequestModel.child_full_name = childName;
        putRequestModel.dob = dob;
        putRequestModel.is_dummy = false;

        // gender ids: 4 boy, 5 girl, 6 expecting
        genderId = isMale ? 4 : (isExpecting ? 6 : 5);
        putRequestModel.gender_id = genderId;
        if (isExpecting) {
            putRequestModel.is_expecting = true;
        } else {
            putRequestModel.is_expecting = false;
        }
        // relationshipId is stored as a string and must hold an integer, or parseInt throws before
        // the request is sent.
        putRequestModel.relationship_id = Integer.parseInt(relationship);
        putRequestModel.height_weight_recordsArrayList = null;
        putRequestModel.files = null;

        CommonValueModel commonValueModel = new CommonValueModel();
        // The server profile status travels in commonValueModel so it comes back with the
        // "v1/child" response.
        commonValueModel.profileStatus = profileStatus;
        postApiCall(LoginSignUpActivity.this, "v1/child", putRequestModel, commonValueModel);

    }

    @Override
    protected void afterFbLogin(int type) {

    }


    @Override
    protected void getUserDetailsFromFB(String fb_id, String first_name, String last_name, String email) {
        onGetUserDetails(LoginSignUpFrom.TYPE_FB, fb_id, first_name, last_name, email, null);
    }

    /**
     * Login-type constants stored in CommonValueModel.loginType and compared with TextUtils.equals
     * in onSuccess and verifyUserProfile.
     */
    public interface LoginSignUpFrom {
        String TYPE_FB = "facebook";
        String TYPE_GOOGLE = "google";
        String TYPE_MANUAL = "manual";
    }


    /**
     * Opens the screen for a deep-link type with the same three extras ("redirect", "id", "type")
     * and finishes this activity. A null, empty or unknown type does nothing and leaves this
     * screen open.
     */
    public void checkRedirection(String link, String type) {
        if (type != null) {
            if (type.length() > 0) {
                switch (type) {
                    case "forum":
                        Intent intent = new Intent(LoginSignUpActivity.this, ForumListActivity.class);
                        intent.putExtra("redirect", "deeplinking");
                        intent.putExtra("id", link);
                        intent.putExtra("type", type);
                        startActivity(intent);
                        finish();
                        break;
                    case "moment":
                        Intent intent1 = new Intent(LoginSignUpActivity.this, MomentViewActivity.class);
                        intent1.putExtra("redirect", "deeplinking");
                        intent1.putExtra("id", link);
                        intent1.putExtra("type", type);
                        startActivity(intent1);
                        finish();
                        break;
                    case "video":
                        Intent intent2 = new Intent(LoginSignUpActivity.this, YouTubePlayerActivity.class);
                        intent2.putExtra("redirect", "deeplinking");
                        intent2.putExtra("id", link);
                        intent2.putExtra("type", type);
                        startActivity(intent2);
                        finish();
                        break;
                    case "blog":
                        Intent intent3 = new Intent(LoginSignUpActivity.this, BlogWebViewActivity.class);
                        intent3.putExtra("redirect", "deeplinking");
                        intent3.putExtra("id", link);
                        intent3.putExtra("type", type);
                        startActivity(intent3);
                        finish();
                        break;
                    case "hospital":
                        Intent intent4 = new Intent(LoginSignUpActivity.this, HospitalDetailsActivity.class);
                        intent4.putExtra("redirect", "deeplinking");
                        intent4.putExtra("id", link);
                        intent4.putExtra("type", type);
                        startActivity(intent4);
                        finish();
                        break;
                    case "school":
                        Intent intent5 = new Intent(LoginSignUpActivity.this, SchoolDetailsActivity.class);
                        intent5.putExtra("redirect", "deeplinking");
                        intent5.putExtra("id", link);
                        intent5.putExtra("type", type);
                        startActivity(intent5);
                        finish();
                        break;
                    case "Invitation":
                        Intent intent6 = new Intent(LoginSignUpActivity.this, InviteActivity.class);
                        intent6.putExtra("redirect", "deeplinking");
                        intent6.putExtra("id", link);
                        intent6.putExtra("type", type);
                        startActivity(intent6);
                        finish();
                        break;
                    case "vaccination":
                        Intent intent7 = new Intent(LoginSignUpActivity.this, VaccinationActivity.class);
                        intent7.putExtra("redirect", "deeplinking");
                        intent7.putExtra("id", link);
                        intent7.putExtra("type", type);
                        startActivity(intent7);
                        finish();
                        break;
                }
            }
        }
    }

    /**
     * Enqueues a one-time WorkDeviceToken job with empty input, only when a user id is stored, so
     * it must run after jUser has been saved with the server's user id.
     */
    private void registerToken() {
        boolean isLoggedIn = !TextUtils.isEmpty(JUser.getInstance(LoginSignUpActivity.this).getUserId());
        if (isLoggedIn) {
            Data data = new Data.Builder()
                    .build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WorkDeviceToken.class)
                    .setInputData(data)
                    .build();
            if (WorkManager.getInstance() != null)
                WorkManager.getInstance().enqueue(request);
        }
    }

    /**
     * Asks Firebase Dynamic Links for a link in the launch intent. The listeners are tied to this
     * activity, so they are not called after it stops.
     */
    public void checkInstalldynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        String link = "";
                        String type = "";
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = null;
                            if (pendingDynamicLinkData.getLink() != null) {
                                deepLink = pendingDynamicLinkData.getLink();
                                // type and id come from query parameters and may be null; a null
                                // or empty type skips the switch.
                                type = deepLink.getQueryParameter("type");
                                link = deepLink.getQueryParameter("id");
                                if (type != null && type.length() > 0) {
                                    switch (type) {
                                        // Invitation and email-verification links open immediately
                                        // on top of this screen, while it stays in place.
                                        case "Invitation":
                                            Intent intent6 = new Intent(LoginSignUpActivity.this, InviteActivity.class);
                                            intent6.putExtra("redirect", "deeplinking");
                                            intent6.putExtra("id", link);
                                            intent6.putExtra("type", type);
                                            startActivity(intent6);
                                            break;
                                        case "emailverification":
                                            Intent intent7 = new Intent(LoginSignUpActivity.this, EmailVerificationActivity.class);
                                            intent7.putExtra("redirect", "deeplinking");
                                            intent7.putExtra("id", link);
                                            intent7.putExtra("type", type);
                                            startActivity(intent7);
                                            break;
                                        default:
                                            // Every other type is saved in jUser and handled only
                                            // after a login completes, in verifyUserProfile or
                                            // saveDataIntoLocalDB.
                                            jUser.setDeepLinkId(link);
                                            jUser.setDeepLinkScreen(type);
                                            jUser.save(LoginSignUpActivity.this);
                                            break;

                                    }
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                        Log.w("", "getDynamicLink:onFailure", e);
                    }
                });
    }

    /**
     * Saves each server child as a TableChildModel row, building a display name when the server
     * gave none. It then starts the sync and favourites jobs, marks the child list as loaded, and
     * routes to a deep-link target or to the home screen.
     */
    private void saveDataIntoLocalDB(List<SocialLoginModel.ChildList> childListFromAPILis, boolean deepLinking) {

        for (SocialLoginModel.ChildList childListFromAPI : childListFromAPILis) {
            String name = "";
            if (TextUtils.isEmpty(childListFromAPI.getName())) {
                // For an expecting child, initGetDateTime tells whether today is already past the
                // due date stored in dob.
                if (childListFromAPI.isExpecting()) {
                    if (initGetDateTime(childListFromAPI.dob)) {
                        name = "Today";
                        if (!TextUtils.isEmpty(childListFromAPI.dob)) {
                            if (childListFromAPI.dob.contains("-")) {
                                // dob is split on the space and then on "-", so the first token
                                // must be year-month-day: index 0 is the year, 1 the month and 2
                                // the day.
                                String[] getDate = childListFromAPI.dob.split(" ");
                                String[] getDate1 = getDate[0].split("-");
                                int day = Integer.parseInt(getDate1[2]);
                                int month = Integer.parseInt(getDate1[1]);
                                int year = Integer.parseInt(getDate1[0]);
                                String childAge = String.valueOf(Utility.calculateChildAge(year, month, day));
                                name = childAge + " " + childListFromAPI.boyOrGirlCrossDateExpecting();
                            }
                        }
                    } else {
                        // The LMP is taken as nine months before the due date, and the name is the
                        // week count from that LMP to today. Example: a due date nine months ahead
                        // gives an LMP of today, so the count runs from today to today.
                        String[] getDate = childListFromAPI.dob.split(" ");
                        DateTime dueDate = new DateTime(getDate[0]);
                        dueDate = dueDate.minusMonths(9);
                        String LMP = dueDate.toLocalDate().toString();
                        String currentDate = Utils.getCurrentDateTimeyyyyMMdd();
                        String weeks = String.valueOf(Utils.getExpectingAgeInWeek(LMP, currentDate));
                        name = weeks + " " + "Weeks";
                    }
                } else {
                    // A born child whose dob has no "-" keeps an empty name.
                    name = "";
                    if (childListFromAPI.dob.contains("-")) {
                        String[] getDate = childListFromAPI.dob.split(" ");
                        String[] getDate1 = getDate[0].split("-");
                        int day = Integer.parseInt(getDate1[2]);
                        int month = Integer.parseInt(getDate1[1]);
                        int year = Integer.parseInt(getDate1[0]);
                        String childAge = String.valueOf(Utility.calculateChildAge(year, month, day));
                        name = childAge + " " + childListFromAPI.boyOrGirl();
                    }
                }

            } else {
                name = childListFromAPI.getName();
            }
            TableChildModel tableChildModel = new TableChildModel(name,
                    String.valueOf(childListFromAPI.getRelationshipId()),
                    String.valueOf(childListFromAPI.getChildId()),
                    String.valueOf(childListFromAPI.getChildCreatedById()),
                    String.valueOf(childListFromAPI.getLatitude()),
                    String.valueOf(childListFromAPI.getLongitude()), childListFromAPI.isMale(),
                    childListFromAPI.getImage(), childListFromAPI.getDob(), childListFromAPI.getOtherRelationship(),
                    String.valueOf(childListFromAPI.getUserChildRelId()), childListFromAPI.isDummy(), childListFromAPI.isExpecting()
            );
            // Each child is saved as its own row; the loop does not check for existing rows with
            // the same child id.
            tableChildModel.save();
        }
        getHeightWeightValidationInfo();
        callAllFavouriteWOrkManger();
        // The child-list flag and count are saved before routing, so the next screen reads them
        // from the stored user.
        this.jUser.setForChildList(true);
        this.jUser.setChildCount(1);
        this.jUser.save(this);
        if (deepLinking) {
            checkRedirection(this.jUser.getDeepLinkId(), this.jUser.getDeepLinkScreen());
        } else {
            if (jUser != null && jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {

                // Unlike checkRedirection, this switch also handles quiz, play-quiz and
                // email-verification; the two quiz cases do not finish this activity.
                switch (jUser.getDeepLinkScreen()) {

                    case "forum":
                        Intent intent = new Intent(this, ForumListActivity.class);
                        intent.putExtra("redirect", "deeplinking");
                        intent.putExtra("id", jUser.getDeepLinkId());
                        intent.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent);
                        finish();
                        break;
                    case "moment":
                        Intent intent1 = new Intent(this, MomentViewActivity.class);
                        intent1.putExtra("redirect", "deeplinking");
                        intent1.putExtra("id", jUser.getDeepLinkId());
                        intent1.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent1);
                        finish();
                        break;
                    case "quiz":
                        Intent intent8 = new Intent(this, QuizInfoActivity.class);
                        intent8.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent8);

                        break;
                    case "play-quiz":
                        Intent intent9 = new Intent(this, QuizInfoActivity.class);
                        intent9.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent9.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent9);

                        break;
                    case "video":
                        Intent intent2 = new Intent(this, YouTubePlayerActivity.class);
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
                    case "hospital":
                        Intent intent4 = new Intent(this, HospitalDetailsActivity.class);
                        intent4.putExtra("redirect", "deeplinking");
                        intent4.putExtra("id", jUser.getDeepLinkId());
                        intent4.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent4);
                        finish();
                        break;
                    case "school":
                        Intent intent5 = new Intent(this, SchoolDetailsActivity.class);
                        intent5.putExtra("redirect", "deeplinking");
                        intent5.putExtra("id", jUser.getDeepLinkId());
                        intent5.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent5);
                        finish();
                        break;
                    case "Invitation":
                        Intent intent6 = new Intent(this, InviteActivity.class);
                        intent6.putExtra("redirect", "deeplinking");
                        intent6.putExtra("id", jUser.getDeepLinkId());
                        intent6.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent6);
                        finish();
                        break;
                    case "vaccination":
                        Intent intent7 = new Intent(this, VaccinationActivity.class);
                        intent7.putExtra("redirect", "deeplinking");
                        intent7.putExtra("id", jUser.getDeepLinkId());
                        intent7.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent7);
                        finish();
                        break;
                    case "emailverification":
                        Intent intent10 = new Intent(this, EmailVerificationActivity.class);
                        intent10.putExtra("redirect", "deeplinking");
                        intent10.putExtra("id", jUser.getDeepLinkId());
                        intent10.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent10);
                        finish();
                        break;
                }

            } else {
                // Without a pending deep link, the user goes to the home screen with no transition
                // and this activity finishes.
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
     * Returns true only when today's date is strictly after the given date. The pattern parses
     * just the leading year-month-day, so any time part after it is ignored.
     */
    private boolean initGetDateTime(String childListFromAPI) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateTime = sdf.format(new Date());
        Utils.PnBLog(TAG, " dateTime " + dateTime);
        try {
            // When the date cannot be parsed, the ParseException is caught and false is returned,
            // which sends an expecting child to the weeks branch.
            if (sdf.parse(dateTime).after(sdf.parse(childListFromAPI))) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Enqueues a one-time WorkManagerFavouriteList job with empty input once the children are
     * stored locally.
     */
    private void callAllFavouriteWOrkManger() {
        Data data = new Data.Builder()
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WorkManagerFavouriteList.class)
                .setInputData(data)
                .build();
        if (WorkManager.getInstance() != null)
            WorkManager.getInstance().enqueue(request);

    }

    /**
     * Enqueues a one-time WorkManagerCheckingDataSync job with "key" set to true; it is called
     * from status 1 and from saveDataIntoLocalDB.
     */
    public void getHeightWeightValidationInfo() {
        Data data = new Data.Builder()
                .putBoolean("key", true)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WorkManagerCheckingDataSync.class)
                .setInputData(data)
                .build();
        if (WorkManager.getInstance() != null)
            WorkManager.getInstance().enqueue(request);

    }


    @Override
    public void onStart() {
        super.onStart();
        // Together with onStop, this sets the window during which onSuccess may show the error
        // dialog.
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }


    /**
     * The dropdown lists country names, while the collapsed spinner shows only the selected dial
     * code. If countryModel were empty, the adapter would get a null array.
     */
    private void initializeSpinnerData() {
        String[] items = null;
        if (countryModel.size() > 0) {
            spinnerCountry.setClickable(true);
            items = new String[countryModel.size()];

            for (int i = 0; i < countryModel.size(); i++) {
                items[i] = countryModel.get(i).getCountryName();
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.adapter_country_codes, items) {
            // Every position is reported as enabled, so any country can be chosen.
            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        try {
            dataAdapter.setDropDownViewResource(R.layout.spinner_item_login);
            spinnerCountry.setAdapter(dataAdapter);
            spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The child at index 0 is the collapsed view; its text is replaced with the
                    // dial code, then restyled and centred.
                    if (adapterView != null) {
                        if (((TextView) adapterView.getChildAt(0)) != null) {


                            ((TextView) adapterView.getChildAt(0))
                                    .setText(countryModel.get(i).getCountryCode());
                            ((TextView) adapterView.getChildAt(0))
                                    .setTextColor(getResources().getColor(R.color.color_99000000));
                            ((TextView) adapterView.getChildAt(0))
                                    .setTextSize(17);
                            ((TextView) adapterView.getChildAt(0)).setGravity(Gravity.CENTER);

                            spinnerCountry.setSelection(i);
                            view.setPadding(0, 0, 30, 0);
                            // Android sends a first selection callback for position 0 after the
                            // adapter is set, which sets countryCode to "+91" before any tap.
                            countryCode = countryModel.get(i).getCountryCode();
                            // The keyboard is hidden on each selection so it does not cover the
                            // spinner after the user picks a country.
                            hideSoftKeyboard(spinnerCountry);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            Log.e("Exception", "Exception " + e.toString());
        }
    }

    /**
     * Validates the typed number, then posts it with the selected country code to
     * "v1/auth/generate/otp". The onSuccess OTP branch dismisses the progress shown here.
     */
    private void validateNumber() {

        String number = etPhoneNumber.getText().toString().trim();

        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, "Please enter number", Toast.LENGTH_SHORT).show();
            return;
        }
        // checkMobileNo tests length only. Example: a nine-character input is rejected, while ten
        // or more characters are accepted.
        if (!checkMobileNo(number)) {
            Toast.makeText(LoginSignUpActivity.this, "Please enter correct 10 digit mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Utility.checkInternetConnection(LoginSignUpActivity.this))
            GoogleTagManager.logTag("CLICKED_MOBILE_NUMBER", null);
        showProgress(false, true, true);

        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.phone = number;
        postRequestModel.country_code = countryCode;
        postRequestModel.height_weight_recordsArrayList = null;
        postRequestModel.files = null;
        CommonValueModel commonValueModel = new CommonValueModel();
        // The number is also stored in commonValueModel because the OTP success branch reads the
        // phone from it to fill the OTP screen's extras.
        commonValueModel.phone = number;
        commonValueModel.isForHeader = false;

        postApiCall(LoginSignUpActivity.this, "v1/auth/generate/otp", postRequestModel, commonValueModel);


    }


    @Override
    public boolean checkMobileNo(String mobileNumber) {

        return mobileNumber.length() >= 10;
    }


}
