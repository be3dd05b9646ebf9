package com.teltero.pinknblue.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.rf.domain.SignUpTypeUserCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.responsemodel.rfotpverification.RfOtpVerification;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the screens that offer "Continue with Facebook" (LoginSignUpActivity and
 * EditUserProfileActivity). It owns the Facebook callback manager and the login callback that a
 * subclass registers on its {@link #loginButton}; results of Facebook screens are routed to the
 * manager from {@link #onActivityResult(int, int, Intent)}.
 * <p>
 * A successful Facebook login hands the Facebook user to {@link #getUserDetailsFromFB}. By default
 * that registers the user on the server (registerUser with the fb_id), stores the returned account
 * and calls {@link #afterFbLogin(int)}; a screen with its own social sign-up flow overrides it.
 */
public abstract class FBLoginActivity extends BaseActivity {

    private static final String TAG = "dFBLoginActivity";

    /**
     * Receives the results of the Facebook login screens; registered on the login button together
     * with {@link #callback}.
     */
    protected CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * The "Continue with Facebook" button; each subclass looks it up in its own layout.
     */
    protected LoginButton loginButton;

    /**
     * Use case of the sign-up screens; stopped by the subclass when the screen stops.
     */
    protected SignUpTypeUserCase sutuc = new SignUpTypeUserCase();

    /**
     * Outcome of a Facebook login started from {@link #loginButton}.
     */
    protected FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // Both a null result and a token without a user id are treated as a failed login.
            AccessToken accessToken = loginResult == null ? null : loginResult.getAccessToken();
            if (accessToken == null || TextUtils.isEmpty(accessToken.getUserId())) {
                showFacebookError("Facebook login failed. Please try again later");
                return;
            }
            Utils.PnBLog(TAG, " facebook user " + accessToken.getUserId());
            // The login result carries only the token and the Facebook user id; the name and
            // e-mail are left to the server, which knows them for a returning user.
            getUserDetailsFromFB(accessToken.getUserId(), null, null, null);
        }

        @Override
        public void onCancel() {
            showFacebookError("Facebook login cancelled");
        }

        @Override
        public void onError(FacebookException error) {
            showFacebookError(error == null || TextUtils.isEmpty(error.getMessage())
                    ? "Facebook login failed. Please try again later" : error.getMessage());
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback manager must see every activity result. Without this line the Facebook
        // callback would never fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called with the Facebook user after a successful Facebook login. This default registers the
     * user on the server with the Facebook id (registerUser), stores the account it returns and
     * then calls {@link #afterFbLogin(int)} with the account's profile status. On a refused or
     * failed registration the Facebook session is closed so the user can try again.
     *
     * @param fb_id      Facebook user id
     * @param first_name first name, or null when Facebook gave none
     * @param last_name  last name, or null
     * @param email      e-mail, or null
     */
    protected void getUserDetailsFromFB(String fb_id, String first_name, String last_name, String email) {
        // The Facebook session is closed whenever no server account is made, so the next tap
        // starts a fresh Facebook login.
        if (!checkInternetConnection()) {
            LoginManager.getInstance().logOut();
            showFacebookError("Internet Connection not available.");
            return;
        }
        showProgress(true, false, false);
        APIInterface apiInterface = APIClient.getClient(this).create(APIInterface.class);
        // Sends the id already stored in JUser along with the Facebook id. Names and e-mail are
        // null on the default path.
        apiInterface.loginWithFacebook(first_name, last_name, JUser.getInstance(this).getUserId(), email, fb_id)
                .enqueue(new Callback<RfOtpVerification>() {
                    @Override
                    public void onResponse(Call<RfOtpVerification> call, Response<RfOtpVerification> response) {
                        // The progress dialog is dismissed on every outcome, before the result is
                        // handled.
                        dismissProgress(true);
                        RfOtpVerification registered = response.body();
                        // Only an HTTP success with a body whose isSuccess() is true counts as
                        // registered. Anything else logs out of Facebook.
                        if (response.isSuccessful() && registered != null && registered.isSuccess()) {
                            JUser user = JUser.getInstance(FBLoginActivity.this);
                            // When the reply carries no profile status, the stored status is kept
                            // so that afterFbLogin() always gets a value.
                            int profileStatus = registered.getProfileStatus() == null
                                    ? user.getProfileStatus() : registered.getProfileStatus();
                            user.setUserDetail(registered.getFirstName(), registered.getLastName(),
                                    "" + registered.getUserId(), registered.getUserToken(),
                                    registered.getPhoneNumber(), registered.getEmailId(), registered.getPicPath(),
                                    profileStatus);
                            // The account is saved before afterFbLogin(), so the next screen reads
                            // the new user from JUser.
                            user.setLoginThrough("Facebook");
                            user.save(FBLoginActivity.this);
                            afterFbLogin(profileStatus);
                        } else {
                            LoginManager.getInstance().logOut();
                            showFacebookError("Something went wrong. Please try again later");
                        }
                    }

                    @Override
                    public void onFailure(Call<RfOtpVerification> call, Throwable t) {
                        // A network failure is handled like a refusal: the Facebook session is
                        // closed and a generic error is shown.
                        dismissProgress(true);
                        LoginManager.getInstance().logOut();
                        showFacebookError("Something went wrong. Please try again later");
                    }
                });
    }

    /**
     * Called once a Facebook user has been registered and stored by
     * {@link #getUserDetailsFromFB}; moves on to the next screen.
     *
     * @param profileStatus profile status of the signed-in account
     */
    protected abstract void afterFbLogin(int profileStatus);

    private void showFacebookError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
