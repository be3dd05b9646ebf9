package com.teltero.pinknblue.homenewui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderForceUpdate;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.HomeFragmentListener;
import com.teltero.pinknblue.activity.OtpVerificationAfterLogoutActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.CustomChildAdapter;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragments;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeFragment;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildDialogFragment;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.SuccessModel;
import com.teltero.pinknblue.servermanager.responsemodel.InvitationResponseModel;
import com.teltero.pinknblue.servermanager.responsemodel.LoginModel;
import com.teltero.pinknblue.tabresource.ResourceCategoryFragment;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.disposables.Disposable;

public class NewHomeUiActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, CustomChildAdapter.OnChildItemClickListener,
        NotificationByChildDialogFragment.OnNotificationClickListener, NotificationByChildDialogFragment.OnTempDismis,
        NewHomeFragments.OnChildRrfreshFromBroadCast, ResourceCategoryFragment.OnUpdateChildFromBroadCast,
        GoogleApiClient.OnConnectionFailedListener, ShoppingHomeFragment.OnUpdateKidCoins {

    private HomeFragmentListener homeFragmentListener;
    AlertDialog adCreateLogout, adForceUpdate;
    Context context;
    SignInButton signInButton;
    JUser jUser;
    private String TAG = "dNewHomeUiActivity";
    private BroadcastReceiver broadcastReceiver;
    private AlertDialog adError;
    private JSimpleBuilderYesNo builderError;
    private ImageView ivClose;
    SimpleDraweeView childPicImgVw;
    TextView childNameTxt;
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onSuccess(String result, String methodName, Disposable callTag, CommonValueModel object) {
        // Each server path is first mapped to a small int token so the second switch can use
        // constants; any path not listed leaves a at -1 and matches no case, so the response is
        // ignored.
        final int TOKEN_INVITATION = 0, TOKEN_LOGOUT = 1, TOKEN_UPDATE_EMAIL = 2, TOKEN_OTP = 3;
        int a = -1;
        switch (methodName) {
            case "invitation/detail/{uuid}":
                a = 0;
                break;
            case "v1/auth/logout":
                a = 1;
                break;
            case "user/signup":
                a = 2;
                break;
            case "v1/auth/generate/otp":
                a = 3;
                break;
        }
        switch (a) {
            case TOKEN_INVITATION:
                // The invitation dialog is shown only when the response parses and reports
                // success; a null parse result or a false flag does nothing.
                InvitationResponseModel invitationResponseModel = APIClient.getGsonAsConvert().fromJson(result, InvitationResponseModel.class);
                if (invitationResponseModel != null && invitationResponseModel.getSuccess()) {
                    inviteDialog(this, "", "", "", "");
                }
                break;

            case TOKEN_LOGOUT:
                Utils.PnBLog(TAG, " logout : " + result);
                break;

            case TOKEN_UPDATE_EMAIL:
                // The email/phone dialog is closed before the response is examined, so it closes
                // whether the signup succeeded or not.
                if (adCreateLogout != null)
                    adCreateLogout.dismiss();
                if (result != null) {
                    SuccessModel successModel = APIClient.getGsonAsConvert().fromJson(result, SuccessModel.class);
                    Utils.PnBLog(TAG, " AddEmail : " + result);
                    if (successModel != null && successModel.isSuccess()) {
                        // A successful signup chains straight into the logout call, whose response
                        // lands back in this method under TOKEN_LOGOUT.
                        GetRequestModel getLogoutRequestModel = new GetRequestModel();
                        getLogoutRequestModel.auth = JUser.getInstance(NewHomeUiActivity.this).getHeader();
                        getApiCall(NewHomeUiActivity.this, "v1/auth/logout", getLogoutRequestModel, null);
                    } else {
                        Toast.makeText(context, successModel.getMessage(), Toast.LENGTH_SHORT).show();
                        // When the signup is rejected, the Google session is signed out and the
                        // client reconnected, so the next tap on the sign-in button asks for an
                        // account again instead of reusing the rejected one.
                        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                            mGoogleApiClient.clearDefaultAccountAndReconnect();
                            mGoogleApiClient.disconnect();
                            mGoogleApiClient.connect();
                        }
                    }
                }
                break;
            case TOKEN_OTP:
                // The progress shown by validatePhoneNumber is dismissed before parsing, so it is
                // hidden even if parsing throws below.
                dismissProgress(true);
                Utils.PnBLog(TAG, " resultOtp " + result);
                try {
                    LoginModel loginModel = APIClient.getGsonAsConvert().fromJson(result, LoginModel.class);
                    // A null loginModel or a parse error throws here and is swallowed by the
                    // catch, leaving the dialog open with no message.
                    if (loginModel.getSuccess()) {
                        if (adCreateLogout != null)
                            adCreateLogout.dismiss();
                        showShortToast("OTP sent successfully");
                        Intent intent = new Intent(NewHomeUiActivity.this, OtpVerificationAfterLogoutActivity.class);
                        // setFlags replaces the whole flag set, so only FLAG_ACTIVITY_NEW_TASK is
                        // set when the intent starts; CLEAR_TOP from the line before is not kept.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // object is the CommonValueModel passed by validatePhoneNumber, whose
                        // phone field holds the trimmed number the OTP was sent to.
                        intent.putExtra("PHONE_NUMBER", object.phone);
                        // The country code passed on matches the fixed "+91" sent with the OTP
                        // request.
                        intent.putExtra("COUNTRY_CODE", "+91");
                        intent.putExtra("IS_FOR_UPDATE_PHONE", false);
                        startActivity(intent);
                        // finishAffinity closes this activity and the others below it in the same
                        // task, so the user cannot go back into the home screen after leaving
                        // through OTP verification.
                        finishAffinity();
                    } else
                        showLongToast(loginModel.getError());
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    protected void onFailure(String error, String methodName, Disposable callTag, CommonValueModel object) {

    }

    private void registerNetworkBroadcastForNougat() {

        // On API 24 and up both checks pass, so the same receiver is registered twice with the
        // same filter.
        if (Build.VERSION.SDK_INT >= 24) {
            registerReceiver(broadcastReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (Build.VERSION.SDK_INT >= 23) {
            registerReceiver(broadcastReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }


    }

    protected void unregisterNetworkChanges() {
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered; catching it lets onDestroy run on any API level.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
        try {
            // The second receiver is unregistered separately and any IllegalArgumentException is
            // ignored, so a receiver that was never registered does not crash onDestroy.
            if (broadcastReceiverInternet != null)
                unregisterReceiver(broadcastReceiverInternet);
        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * String values for the child-refresh action; receivers compare against these constants, so
     * changing a value changes which branch handles the action.
     */
    public interface childRefresh {
        String CHILD_ADD = "add";
        String CHILD_REFRESH = "refresh";
        String CHILD_ACTION_FROM_PUSH = "child_action_from_push";
        String CHILD_NO_ACTION="noaction";
    }

    public class ChildListVH extends RecyclerView.ViewHolder {
        SimpleDraweeView childPicImgVw;
        TextView childNameTxt;
        LinearLayout llRounded;

        public ChildListVH(View view) {
            super(view);
            childPicImgVw = (SimpleDraweeView) view.findViewById(R.id.childPicImgVw);
            childNameTxt = (TextView) view.findViewById(R.id.childNameTxt);
            llRounded = (LinearLayout) view.findViewById(R.id.llRounded);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during a layout
                    // pass, and that value goes to childSelectedAt unchecked.
                    childSelectedAt(getAdapterPosition(), false);
                }
            });
        }
    }


    /**
     * Accepts "yyyy-MM-dd[ time]" or "dd/MM/yyyy". Null, empty or any other form gives 0. Example:
     * "2019-05-20 10:00:00" is cut at the space, giving year 2019, month 5, day 20. "20/05/2019"
     * is read in reverse, giving the same three numbers.
     */
    private int getChildAge(String dob) {
        int ageInYear = 0;
        if (dob != null && !TextUtils.isEmpty(dob)) {
            if (dob.contains("-")) {
                // Any time part after the first space is dropped before the date is split on '-'.
                String dobStr = dob.split(" ")[0];
                String[] arr=dobStr.split("-");
                // Fewer than three parts or a non-numeric part throws an exception here; nothing
                // in this method catches it.
                ageInYear = Utility.calculateAgeForvalidation(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
            } else if (dob.trim().contains("/")) {
                String[] arr = dob.split("/");
                ageInYear = Utility.calculateAgeForvalidation(Integer.parseInt(arr[2]),Integer.parseInt(arr[1]),Integer.parseInt(arr[0]));
            }
        }

        return ageInYear;

    }

    private void firebaseSignUp(String userId, String userPassword) {
        final FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(userId, userPassword)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // On success the Firebase uid is stored on the user and saved. A failed
                        // sign-up is still a completed task, so the branch below treats it as an
                        // existing account and signs in with the same credentials.
                        if (task.isSuccessful()) {
                            Toast.makeText(NewHomeUiActivity.this, "Successfully Registered", Toast.LENGTH_LONG).show();
                            if (auth.getCurrentUser() != null) {
                                final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                Utils.PnBLog(TAG, " userLog : uId" + uid);
                                jUser.setFireBaseUId(uid);
                                jUser.save(NewHomeUiActivity.this);
                            } else {
                                Utils.PnBLog(TAG, " userLog : uId null");
                            }
                        } else if (task.isComplete()) {
                            Toast.makeText(NewHomeUiActivity.this, "Successfully Completed", Toast.LENGTH_LONG).show();
                            //Call Sign in API after Sign Up
                            firebaseSignIn(userId, userPassword, auth);

                        }
                    }
                });
    }

    private void firebaseSignIn(String userId, String userPassword, FirebaseAuth auth) {
        auth.signInWithEmailAndPassword(userId, userPassword)
                .addOnCompleteListener(NewHomeUiActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // This toast appears on every completion, including a failed sign-in; only
                        // the uid update depends on a current user being present.
                        Toast.makeText(NewHomeUiActivity.this, "Successfully Logged In", Toast.LENGTH_LONG).show();

                        if (auth.getCurrentUser() != null) {
                            final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                            Utils.PnBLog(TAG, " userLog : uId" + uid);
                            jUser.setFireBaseUId(uid);
                            jUser.save(NewHomeUiActivity.this);
                        } else {
                            Utils.PnBLog(TAG, " userLog : uId null");
                        }
                    }
                });
    }

    private void createDialog() {
        // One listener serves all three buttons. "Yes" opens the edit screen only when the default
        // child is a dummy profile. The result comes back with request code 18.
        builderError = new JSimpleBuilderYesNo(this, view -> {
            int id = view.getId();
            if (id == R.id.btnNo || id == R.id.llClose) {
                adError.dismiss();
            } else if (id == R.id.btnYes) {
                adError.dismiss();
                if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                    Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                    intent.putExtra("is_for_edit", true);
                    intent.putExtra("position", jUser.getSelectedChildPosition());
                    intent.putExtra("child_id", App.getDefaultChild().getChildId());
                    startActivityForResult(intent, 18);
                }
            }
        });
        adError = builderError.create();
        // The dialog cannot be closed with back; only its own buttons dismiss it.
        adError.setCancelable(false);
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onClickLogout() {
        GetRequestModel getLogoutRequestModel = new GetRequestModel();
        getLogoutRequestModel.auth = JUser.getInstance(this).getHeader();
        getApiCall(this, "v1/auth/logout", getLogoutRequestModel, null);
    }

    @Override
    protected void onGoogleLoginClick() {
        loginPopup(this);
    }

    protected void loginPopup(Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View mParentView = LayoutInflater.from(this).inflate(R.layout.dialog_for_email_phone, null);
        builder.setView(mParentView);
        // The dialog is kept in a field so onSuccess can dismiss it after the signup or OTP
        // responses arrive.
        adCreateLogout = builder.create();
        adCreateLogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adCreateLogout.setCanceledOnTouchOutside(false);
        EditText etPhone = (EditText) mParentView.findViewById(R.id.etPhone);
        Button btnSubmit = (Button) mParentView.findViewById(R.id.btnSubmit);
        signInButton = (SignInButton) mParentView.findViewById(R.id.sign_in_button);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatePhoneNumber(etPhone.getText().toString().trim());
            }
        });
        // The close icon only hides the dialog; the Google client built for it stays in place.
        mParentView.findViewById(R.id.ivClose).setOnClickListener(v -> adCreateLogout.dismiss());

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics tag is logged only when online, but sign-in is started either way.
                if(Utility.checkInternetConnection(NewHomeUiActivity.this))
                {
                    GoogleTagManager.logTag("CLICKED_GMAIL_ON_LOGOUT",null);
                }

                googlePlusSignIn();
            }
        });
        adCreateLogout.show();
        // The Google client is built after show(), and a new one is built on every call to
        // loginPopup.
        initGooglePlusSignInLogout();
    }

    private void validatePhoneNumber(String phoneNumber) {
        // Empty input and numbers rejected by checkMobileNo each show a toast and send no request.
        if (TextUtils.isEmpty(phoneNumber))
            Toast.makeText(NewHomeUiActivity.this, "Please enter phone number", Toast.LENGTH_SHORT).show();
        else if (!checkMobileNo(phoneNumber))
            Toast.makeText(NewHomeUiActivity.this, "Please enter correct 10 digit mobile number", Toast.LENGTH_SHORT).show();
        else {
            if(Utility.checkInternetConnection(NewHomeUiActivity.this))
            {
                GoogleTagManager.logTag("CLICKED_MOBILE_ON_LOGOUT",null);
            }
            showProgress(false, true, true);
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.auth = jUser.getHeader();
            postRequestModel.phone = phoneNumber;
            postRequestModel.country_code = "+91";
            postRequestModel.height_weight_recordsArrayList = null;
            postRequestModel.files = null;
            // isForHeader marks the call as one that sends the auth header; object.phone is read
            // back in onSuccess to pass the number on to OTP verification.
            CommonValueModel object = new CommonValueModel();
            object.phone = phoneNumber;
            object.isForHeader=true;
            postApiCall(this, "v1/auth/generate/otp", postRequestModel, object);
        }

    }

    private void initGooglePlusSignInLogout() {
        getString(R.string.server_client_id);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        // enableAutoManage connects and disconnects the client with this activity's lifecycle and
        // sends connection failures to this activity's onConnectionFailedListener.
        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // setScopes uses the scopes of the same options, so the button matches the requested
        // sign-in.
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        signInButton.setScopes(gso.getScopeArray());
    }

    private void googlePlusSignIn() {
        // The intent is built before the null check, so a null client is not guarded against here.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Clearing the default account makes the chooser ask which account to use instead of
            // picking the last one on its own.
            mGoogleApiClient.clearDefaultAccountAndReconnect();
        }
        // Request code 111 must match the check in the result handler that passes the data to
        // handleSignInResult.
        startActivityForResult(signInIntent, 111);
    }


    private void handleSignInResult(GoogleSignInResult result) {
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            Utils.PnBLog(TAG, " result.getStatus()aaaa; " + result.getStatus());
            String givenName = "", email, familyName = "";
            Utils.PnBLog(TAG, " givenName " + acct.getGivenName());
            Utils.PnBLog(TAG, " givenFamilyName " + acct.getFamilyName());
            Utils.PnBLog(TAG, " getIdToken " + acct.getIdToken());
            Utils.PnBLog(TAG, " getAccount " + acct.getAccount());
            if (!TextUtils.isEmpty(acct.getDisplayName())) {
                // The display name is split on spaces: the first word becomes the given name and
                // the remaining words are joined with no separator. Example: "Ana Maria Lopez"
                // gives "Ana" and "MariaLopez".
                if (acct.getDisplayName().contains(" ")) {
                    String[] permissions = acct.getDisplayName().split(" ");
                    givenName = permissions[0];
                    if (permissions.length > 1) {
                        for (int i = 1; i < permissions.length; i++) {
                            familyName += permissions[i];
                        }
                    }
                } else
                    givenName = acct.getDisplayName();
            }
            email = acct.getEmail();
            String image = acct.getPhotoUrl() == null ? null : acct.getPhotoUrl().toString();
            // The Google account id is sent as google_id with the email; name and photo are
            // collected here but not used by onGetUserDetails.
            onGetUserDetails("google", acct.getId(), givenName, familyName, email, image);
        } else {
            Toast.makeText(this, "Google sign in failed. Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    private void onGetUserDetails(final String temp, String data, String firstName, String lastName, String email, String profileImage) {
        PostRequestModel onsignUpRequestModel = new PostRequestModel();
        onsignUpRequestModel.auth = jUser.getHeader();
        onsignUpRequestModel.email = email;
        onsignUpRequestModel.google_id = data;
        onsignUpRequestModel.height_weight_recordsArrayList = null;
        onsignUpRequestModel.files = null;
        String json1 = Utils.getGson().toJson(onsignUpRequestModel);
        Utils.PnBLog(TAG, " updateEmailBeforeLogout " + json1);
        CommonValueModel object = new CommonValueModel();
        object.isForHeader=true;
        // The response is handled in onSuccess under "user/signup", which logs out on success.
        postApiCall(this, "user/signup", onsignUpRequestModel, object);
    }

    private void showForceUpdatePopup() {

        // The Play Store app link is tried first; if no app can open it, the same page opens by
        // web URL instead.
        adForceUpdate = new JSimpleBuilderForceUpdate(this, view -> {
            if (view.getId() == R.id.btnUpdate) {
                adForceUpdate.dismiss();
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        }).create();
        // The update dialog cannot be cancelled and has no dismiss path other than the update
        // button.
        adForceUpdate.setCancelable(false);
        adForceUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adForceUpdate.show();
    }

    public HomeFragmentListener getFragmentRefreshListener() {
        return homeFragmentListener;
    }

    public void setFragmentRefreshListener(HomeFragmentListener listener) {
        homeFragmentListener = listener;
    }

    private void batteryOptimizationCheck() {

    }

    @Override
    public void onMomentClicked(int i) {

    }


}
