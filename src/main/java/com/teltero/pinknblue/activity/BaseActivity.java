/*
 * Provides a base activity that screens extend for lifecycle bookkeeping, progress and alert
 * dialogs, runtime permission requests, background media uploads and REST calls. Subclasses call
 * the three-argument onCreate to record a screen visit, optionally time the screen and build a
 * Google sign-in client. The active flag, set in onStart/onResume and cleared in onPause/onStop,
 * decides whether progress dialogs are shown or dismissed. The getApiCall, postApiCall and other
 * request methods map a string key to a Retrofit observable and pass it to apiCall, which delivers
 * results on the main thread either to the overridable onSuccess/onFailure hooks or, when one is
 * set, to a FragmentBaseListener. Permission checks, bottom sheets and dialogs answer through
 * empty protected hooks that subclasses override.
 */
package com.teltero.pinknblue.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.activeandroid.query.Delete;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.LoginManager;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customloader.CustomProgress;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderShoppingLearning;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkManagerThumbnail;
import com.teltero.pinknblue.WorkManager.WorkManagerUploadDocument;
import com.teltero.pinknblue.WorkManager.WorkerMediaUploadSingle;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.amazonsthree.MediaModel;
import com.teltero.pinknblue.amazonsthree.S3Utils;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.database.tables.FavouriteTable;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.database.tables.TableTagModel;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.CreateRemainderModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.cloudmodel.CloudModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfgets3credential.RfGetS3Credential;
import com.teltero.pinknblue.tabprofile.activity.PrivacyPolicyActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Much of the behaviour here runs through empty protected hooks. A subclass gets permission
 * results, picker choices, document-menu actions and API responses only for the hooks it
 * overrides; the others stay no-ops.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Log tag used when apiCall reports the HTTP status code of a failed request.
     */
    private String TAG = "dBaseActivity";
    /**
     * True between onStart/onResume and onPause/onStop. showProgress and dismissProgress read it,
     * so a progress dialog is not shown or dismissed on its own while the activity is in the
     * background unless the caller forces it.
     */
    protected boolean active = false;
    protected Toolbar toolbar;

    /**
     * The sign-up and shopping/learning builders and dialogs are kept in fields because their
     * click lambdas dismiss the dialog through the field. The field is assigned after the builder
     * is created, before any click can happen.
     */
    private JSimpleBuilderSignUp jSimpleBuilderSignUpNew;
    AlertDialog adCreate;
    private AlertDialog adSignupNew;

    private JSimpleBuilderShoppingLearning jSimpleBuilderShoppingLearning;
    private AlertDialog adShoppingLearning;

    /**
     * Google sign-in client built in the three-argument onCreate. It is connected in onStart and
     * disconnected in onStop, and signOut needs it connected. It stays null if a subclass never
     * calls that onCreate, which is why every use checks for null.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Holds the most recent dialog built by showAlertDialogWithOptions. A new call replaces the
     * reference without dismissing the earlier dialog.
     */
    AlertDialog dialog;

    /**
     * String constants passed as selectionTypeFrom to showCGVBottomSheet. The child-profile and
     * user-profile values hide the video option in that sheet.
     */
    public interface selectionTypeFrom{
        String TYPE_MOMENT = "moment";
        String TYPE_CHILD_PROFILE = "child_profile";
        String TYPE_USER_PROFILE = "user_profile";
    }

    /**
     * Keys for showCGVBottomSheetCommon. Each one picks the sheet title and whether the document
     * option is visible; any other value leaves the layout defaults.
     */
    public interface UploadTypeFrom{
        String CHILD_SCREEN = "child_screen";
        String USER_SCREEN = "user_screen";
        String FORUM_COMMENT_SCREEN = "forum_comment_screen";
    }

    /**
     * Source keys for postApiCallEComm. HOME and SEE_ALL fetch the offer list, and DEAFULT or any
     * other value fetches the plain product list.
     */
    public interface ComingFrom{
        String HOME = "home";
        String SEE_ALL = "see_all";
        String DEAFULT = "default";
    }

    /**
     * Screen-time bookkeeping. startTime is taken in onCreate only when recordScreenTime is true,
     * and onDestroy turns the difference into whole seconds for the analytics event that
     * screenName labels.
     */
    Boolean recordScreenTime = false;
    long startTime, endTime;
    String screenName = "";

    /**
     * Overload that subclasses call in place of the usual onCreate(Bundle). It calls the AppCompat
     * onCreate itself, then logs a visit event named after the screen, locks orientation, resets
     * the progress dialog, starts the timer if asked and builds the sign-in client. Passing
     * recordScreenTime as true makes onDestroy log the time spent.
     */
    protected void onCreate(Bundle savedInstanceState,String screenName,Boolean recordScreenTime) {
        super.onCreate(savedInstanceState);
        // The visit event name is the screen name with a fixed suffix, e.g. "Home" is sent as
        // "Home_VISITED".
        Utils.sendScreenName(this, screenName+"_VISITED");

        // Portrait is forced on every API level except 26 (Build.VERSION_CODES.O); on that level
        // the orientation declared in the manifest or the default applies.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A recreated activity must not reuse a progress dialog bound to an earlier window, so
        // showProgress builds a fresh one on first use.
        customProgress = null;

        // The clock starts here only when timing is wanted; otherwise startTime stays 0 and
        // onDestroy skips the event because it checks the same flag.
        if(recordScreenTime){
            startTime = System.currentTimeMillis();
        }
        this.screenName = screenName;
        this.recordScreenTime = recordScreenTime;

        // Only the Google sign-in API is added. The location settings check builds a separate
        // client with the location API.
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build();
    }

    @Override
    public void onResume() {
        // The flag is set before super.onResume so any code reached from the super call sees the
        // activity as active.
        active = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Clearing the flag makes later showProgress/dismissProgress calls with a false force
        // argument do nothing while paused.
        active = false;
        super.onPause();
    }

    @Override
    protected void onStart() {
        // onStart marks the activity active as well, so the flag is true as soon as it is visible,
        // before onResume.
        active = true;
        super.onStart();
        // Connecting on every start pairs with the disconnect in onStop, so the client is live
        // only while the activity is visible.
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // The flag is cleared again on stop; the client is disconnected only if it actually
        // connected, because a null or unconnected client needs nothing undone.
        active = false;
        super.onStop();

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onDestroy() {

        // Duration is measured from onCreate to onDestroy and includes time spent in the
        // background. Integer division truncates, e.g. 125,900 ms gives 125 seconds.
        if (recordScreenTime) {
            endTime = System.currentTimeMillis();
            long diffSecond = (endTime - startTime) / 1000;

            Bundle bundle = new Bundle();
            bundle.putString("TIME_SPENT_SECONDS", Long.toString(diffSecond));
            bundle.putString("TIME_SPENT_SCREEN", screenName);
            Utils.logEvent("TIME_SPENT_ON_SCREEN", "TIME_SPENT_ON_SCREEN", bundle);
        }
        // Passing true dismisses a still-visible progress dialog even though active is already
        // false here, so the dialog is not left attached to a destroyed window.
        dismissProgress(true);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes the Toolbar with id toolbar from the current layout, so setContentView must have run
     * and the layout must contain that id. It sets the title, makes the toolbar the support action
     * bar and applies the three display flags. The last three arguments control a custom
     * navigation click, and the built toolbar is returned and also kept in the toolbar field.
     */
    public Toolbar initPNBToolBar(String titleText, boolean homeAsUpEnabled, boolean showHomeEnable, boolean showTitleEnabled, final boolean isFinishEnabled, boolean isDeepLink, final boolean isDeepLinkEnabled) {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(titleText);
        setSupportActionBar(toolbar);

        // A custom navigation listener is installed only when isDeepLink is true; otherwise
        // navigation clicks follow the default action-bar handling. Inside the listener,
        // isDeepLinkEnabled chooses between going home and an optional finish.
        if (isDeepLink) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isDeepLinkEnabled){
                        // The stored deep-link id and screen are reset to empty and saved before
                        // leaving, so the home screen does not act on the same deep link again.
                        JUser jUser = JUser.getInstance(BaseActivity.this);
                        jUser.setDeepLinkId("");
                        jUser.setDeepLinkScreen("");
                        jUser.save(BaseActivity.this);
                        Intent intent = new Intent(BaseActivity.this, NewHomeUiActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    }
                    else {
                        if (isFinishEnabled) {
                            finish();
                        }
                    }


                }
            });

        }

        // getSupportActionBar returns the toolbar just installed by setSupportActionBar, so it is
        // not null at this point.
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
        ab.setDisplayShowHomeEnabled(showHomeEnable);
        ab.setDisplayShowTitleEnabled(showTitleEnabled);

        // The back icon is tied to showHomeEnable, not to homeAsUpEnabled. A caller that wants the
        // arrow must pass showHomeEnable as true.
        if (showHomeEnable) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));

        }

        return toolbar;
    }


    /**
     * Single progress dialog shared by every request method. It is created lazily in showProgress
     * and cleared in onCreate.
     */
    CustomProgress customProgress;

    /**
     * Used as the request code that navigateTo passes to startActivityForResult (1000 unless
     * setResultCode changes it). A subclass must match this value in onActivityResult.
     */
    public int resultCode = 1000;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Returns the shared progress dialog, showing it when the activity is active or when
     * showProgress is true. If it is already visible it is returned unchanged, so repeated calls
     * from several requests do not stack dialogs.
     */
    public CustomProgress showProgress(final Boolean showProgress, Boolean cancelable, Boolean canceldOutSide) {

        if (customProgress != null && customProgress.isShowing()) {
            return customProgress;
        }

        // cancelable and canceldOutSide take effect only when the dialog is first created; later
        // calls with other values do not change an existing dialog.
        if (customProgress == null) {
            customProgress = new CustomProgress(BaseActivity.this);
            customProgress.setCancelable(cancelable);
            customProgress.setCanceledOnTouchOutside(canceldOutSide);
        }

        // The two checks are independent. With active false and showProgress false nothing is
        // shown, e.g. while a request is started from a paused screen.
        if (active)
            customProgress.showDialog();

        if (showProgress)
            customProgress.showDialog();

        return customProgress;
    }

    /**
     * Dismisses the shared progress dialog if it is showing and the activity is active, or if
     * dismissProgress is true. The request methods pass false on their error paths, so a dialog on
     * a paused screen stays until a forced call, such as the one in onDestroy.
     */
    public void dismissProgress(Boolean dismissProgress) {
        if (customProgress != null && customProgress.isShowing())
            if (active)
                customProgress.dismissDialog();

        if (dismissProgress)
            if (customProgress != null && customProgress.isShowing())
                customProgress.dismissDialog();
    }

    /**
     * Builds and shows a cancelable alert on the UI thread, so it can be called from background
     * callbacks. All three text arguments must be non-null because their length is read. The
     * positive button can also finish the activity.
     */
    public void showAlertDialogWithOptions(final String title, final String message, final String positiveButtonText, final String negativeButtonText, final Boolean isFinishEnable) {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(true);
            // An empty button text means no button of that kind. Passing "" for both leaves a
            // message that can only be closed by back or an outside tap.
            if (positiveButtonText.length() > 0) {
                builder.setPositiveButton(positiveButtonText, (dialog, which) -> {
                    dialog.dismiss();
                    if (isFinishEnable)
                        finish();
                });
            }
            if (negativeButtonText.length() > 0) {
                builder.setNegativeButton(negativeButtonText, (dialog, which) -> dialog.dismiss());
            }
            // The dialog is kept in the dialog field as well as shown, so a subclass can later
            // dismiss it.
            dialog = builder.create();
            dialog.show();
        });
    }

    /**
     * Starts one of a fixed set of screens chosen by a string key, copying bundle into the extras.
     * context must be an Activity whenever isClearStack, isForResult or isFinish is true, because
     * it is cast for those steps. CREATE_ACCOUNT_SCREEN and CHILD_PROFILE_SCREEN open the same
     * activity and differ only through the extras the caller supplies.
     */
    public void navigateTo(String screen, Bundle bundle, boolean isForResult, boolean isFinish, boolean isClearStack, Context context) {
        Intent intent = new Intent();
        switch (screen) {
            case "SPLASHSCREEN":
                intent = new Intent(context, SplashActivity.class);
                break;
            case "PRIVACY_POLICY_SCREEN":
                intent = new Intent(context, PrivacyPolicyActivity.class);
                break;
            case "HOME_SCREEN":
                intent = new Intent(context, NewHomeUiActivity.class);
                break;
            case "ON_BOARDING_SCREEN":
                intent = new Intent(context, FirstTimeActivity.class);
                break;
            case "CREATE_ACCOUNT_SCREEN":
                intent = new Intent(context, CreateNewChildProfileActivity.class);
                break;
            case "CHILD_PROFILE_SCREEN":
                intent = new Intent(context, CreateNewChildProfileActivity.class);
                break;
            case "INVITATION_SCREEN":
                intent = new Intent(context, InviteActivity.class);
                break;
            // An unknown key keeps the empty Intent created above, which has no target class.
            default:
                break;
        }

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // Finishing the task's activities happens before the new activity starts; a failing cast
        // or call is swallowed so the navigation still goes on.
        if (isClearStack) {
            try {
                ((Activity) context).finishAffinity();
            } catch (Exception e) {

            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // resultCode is the request code here, so the caller's onActivityResult must compare
        // against the same value.
        if (isForResult) {
            ((Activity) context).startActivityForResult(intent, resultCode);
        } else {
            context.startActivity(intent);
        }

        // Finishing after the start means the current screen leaves the back stack once the next
        // screen has been launched.
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    protected void afterSocialLogin(String firstName,String lastName,String googleEmail,String googlePicUrl,String googleId,String googleToken,String idToken){

    }

    /**
     * Called by apiCall on the main thread when a request fails and no fragment listener is set,
     * with a fixed user-facing message and the apiName key, so an override can tell which request
     * failed.
     */
    protected void onFailure(String errorMsg, String apiName,Disposable disposable,CommonValueModel commonModel) {

    }

    /**
     * Receives the raw JSON text of each parsed response, plus the apiName key used to start the
     * request and the caller's CommonValueModel. A subclass normally switches on apiName to parse
     * the body.
     */
    protected void onSuccess(String response, String apiName, Disposable disposable, CommonValueModel commonModel) {

    }

    /**
     * The delete, rename, save and share hooks are called from the document menu built in
     * showPopUp.
     */
    protected void onDeleteClick() {

    }

    protected void onRenameClick() {

    }

    protected void saveToDevice() {

    }

    protected void onShareFile() {

    }

    /**
     * Checks whether the GPS provider is on. If it is off and the device has GPS hardware, it asks
     * Play services to show the location settings dialog for the given activity. Devices without
     * GPS get no prompt.
     */
    public void enableLocation(AppCompatActivity activity) {
        LocationManager locationManager = (LocationManager)
                this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            hasGPSDevice(this);
        }
        hasGPSDevice(this);

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (hasGPSDevice(this))
                displayLocationSettingsRequest(activity);
        }
    }

    /**
     * Checking device has GPS hardware or not
     */
    private boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // A device without a location service or a provider list is treated as having no GPS, so
        // enableLocation does not prompt.
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * Request code handed to startResolutionForResult. The user's answer arrives in
     * onActivityResult of the activity passed to displayLocationSettingsRequest under this code.
     */
    public final int REQUEST_CHECK_SETTINGS = 12321;
    /**
     * Update interval in milliseconds for the location request described to the settings check.
     * The fastest interval is half of it, 500 ms.
     */
    private int mInterval = 1000;

    /**
     * Asks Play services whether the device's location settings meet a high-accuracy request. When
     * they can be fixed by the user, it shows the system resolution dialog for the given activity.
     * Success and SETTINGS_CHANGE_UNAVAILABLE end without any action, and no location updates are
     * requested here.
     */
    public void displayLocationSettingsRequest(AppCompatActivity context) {
        // show GPS dialog

        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();


        // The settings check compares these values with the current device settings; high accuracy
        // needs GPS, so a device with only network location turned on gets the resolution dialog.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(mInterval);
        locationRequest.setFastestInterval(mInterval / 2);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // With setAlwaysShow false, the resolution dialog offers the usual choice rather than the
        // variant meant for flows that cannot continue without location.
        builder.setAlwaysShow(false);

        // The result callback runs asynchronously after the client connects, so this method
        // returns before any dialog appears.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(locationSettingsResult -> {
            final Status status = locationSettingsResult.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied.

                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied.
                    // But could be fixed by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        locationSettingsResult.getStatus().startResolutionForResult(context, REQUEST_CHECK_SETTINGS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are unavailable so not possible to show any dialog now

                    break;
            }
        });


    }


    /**
     * Shows the message centred on screen. The application context is used, so the toast does not
     * keep this activity alive.
     */
    protected final void showShortToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Used by the request methods to show exception messages from failed requests; the toast is
     * centred like the one above.
     */
    protected final void showLongToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Request codes that onRequestPermissionsResult uses to tell permission groups apart. They
     * must stay distinct from each other and from permRequestContact.
     */
    private static final int PERMISSION_REQUEST_LOCATION = 123;
    private static final int PERMISSION_REQUEST_READ_WRITE = 125;
    private static final int PERMISSION_REQUEST_SHARE = 127;

    private static final int PERMISSION_REQUEST_CALL = 126;

    private static final int PERMISSION_REQUEST_CONTACT = 124;
    final int permRequestContact = 1252;

    String[] permissionsRequestContact = {android.Manifest.permission.READ_CONTACTS};
    boolean isPermittedContact = false;

    /**
     * Remembers the type passed to the storage checks, e.g. "CAMERA", "GALLERY" or "DOC". The
     * permission result callback does not carry it, so it is read back from here when the answer
     * arrives.
     */
    private String medialType;

    /**
     * Location hooks: allow is called directly by checkLocationPermission when already granted, or
     * after the user's answer; deny is called only after the user declines.
     */
    protected void locationPermissionAllow() {

    }

    protected void locationPermissionDeny() {

    }

    private void callPermissionAllow() {

    }

    protected void callPermissionDeny() {

    }


    /**
     * If fine location is already granted, locationPermissionAllow runs at once. Otherwise the
     * system prompt is shown and the answer comes back through onRequestPermissionsResult with
     * PERMISSION_REQUEST_LOCATION.
     */
    public void checkLocationPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION);


        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            locationPermissionAllow();
        }


        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_LOCATION);

    }

    /**
     * Hook called when the user picks RE-TRY in alertViewContact; a subclass would normally re-run
     * its contact flow here.
     */
    public void onContactShare() {

    }

    /**
     * Sends each permission answer to the hook for its request code. Contact and share answers go
     * to the fragment listener when one is set and to this activity's hooks otherwise. Storage,
     * location and call answers always go to this activity's hooks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permission[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_READ_WRITE:

                // An empty results array, which the platform returns when the request is
                // interrupted, calls neither the allow nor the deny hook.
                if (grantResults.length > 0) {
                    // The indexes follow the order in which checkReadWriteStoragePermission
                    // requested read, write and camera. All three must be granted for the allow
                    // hook, so denying only camera still counts as a denial.
                    boolean readPermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    boolean writePermission = (grantResults[1] == PackageManager.PERMISSION_GRANTED);
                    boolean cameraPermission = (grantResults[2] == PackageManager.PERMISSION_GRANTED);


                    if (readPermission && writePermission && cameraPermission) {
                        readWriteStoragePermissionAllow(medialType);
                    } else {
                        // Permission denied.
                        readWriteStoragePermissionDeny(medialType);
                    }
                }
                break;
            case PERMISSION_REQUEST_LOCATION:
                if (grantResults.length > 0) {

                    boolean locationPermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);

                    if (locationPermission) {
                        locationPermissionAllow();
                    } else {
                        // Permission denied.
                        locationPermissionDeny();
                    }
                }
                break;
            case PERMISSION_REQUEST_CONTACT:

                // A contact grant from checkReadContactPermissionForReminder is also routed here,
                // so it reaches the fragment listener if one is set even though the
                // already-granted path in that method goes straight to the activity hook.
                if (grantResults.length > 0) {
                    boolean contactPermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);

                    if (contactPermission) {
                        if (fragmentBaseListener != null)
                            fragmentBaseListener.onReadContactPermissionAllow();
                        else
                            readContactPermissionAllow();
                    } else {
                        // Permission denied.
                        if (fragmentBaseListener != null) {
                            fragmentBaseListener.onReadContactPermissionDeny();
                        } else
                            readContactPermissionDeny();
                    }
                }
                break;
            case PERMISSION_REQUEST_CALL:

                if (grantResults.length > 0) {
                    boolean callPermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);

                    if (callPermission) {
                        callPermissionAllow();
                    } else {
                        // Permission denied.
                        callPermissionDeny();
                    }
                }
                break;
            case PERMISSION_REQUEST_SHARE:

                // Same three-permission rule as the storage case, but the fragment listener gets
                // the share variants of the callbacks when one is set.
                if (grantResults.length > 0) {
                    boolean readPermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    boolean writePermission = (grantResults[1] == PackageManager.PERMISSION_GRANTED);
                    boolean cameraPermission = (grantResults[2] == PackageManager.PERMISSION_GRANTED);


                    if (readPermission && writePermission && cameraPermission) {
                        if (fragmentBaseListener != null) {
                            fragmentBaseListener.onReadWriteStoragePermissionAllowShare(medialType);
                        } else {
                            readWriteStoragePermissionAllow(medialType);
                        }
                    } else {
                        // Permission denied.
                        if (fragmentBaseListener != null) {
                            fragmentBaseListener.onReadWriteStoragePermissionDenyShare(medialType);
                        } else {
                            readWriteStoragePermissionDeny(medialType);
                        }
                    }
                }
                break;
            // This code is matched only so it ends quietly; nothing is triggered for it.
            case permRequestContact:
                break;
            default:
                break;
        }
    }

    /**
     * When contacts are already readable, the allow callback fires immediately, on the fragment
     * listener if set and otherwise on this activity. Otherwise the system prompt is shown under
     * PERMISSION_REQUEST_CONTACT.
     */
    public void checkReadContactPermission() {

        int permissionCheck = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_CONTACTS);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            if (fragmentBaseListener != null)
                fragmentBaseListener.onReadContactPermissionAllow();
            else
                readContactPermissionAllow();
        } else
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CONTACT);
    }

    /**
     * Like checkReadContactPermission, but when already granted it always calls the activity hook
     * and skips any fragment listener.
     */
    public void checkReadContactPermissionForReminder() {

        int permissionCheck = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_CONTACTS);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            readContactPermissionAllow();
        } else
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CONTACT);
    }

    /**
     * Contact permission hooks for activities; a fragment listener, when set, takes these results
     * instead.
     */
    protected void readContactPermissionAllow() {

    }

    protected void readContactPermissionDeny() {

    }

    /**
     * Checks CALL_PHONE the same way as the location check: the grant handler runs at once if
     * already granted; otherwise the prompt's answer reaches the call hooks through
     * onRequestPermissionsResult.
     */
    public void checkCallPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CALL_PHONE);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            callPermissionAllow();
        }

        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CALL);
    }

    /**
     * Checks read storage, write storage and camera together, because the media picker needs all
     * of them. type is stored first so the later result callback can pass it to the hooks.
     */
    public void checkReadWriteStoragePermission(String type) {

        medialType = type;
        int readPermissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        int writePermissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int cameraPermissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.CAMERA);


        if (readPermissionCheck == PackageManager.PERMISSION_GRANTED && writePermissionCheck == PackageManager.PERMISSION_GRANTED && cameraPermissionCheck == PackageManager.PERMISSION_GRANTED) {
            readWriteStoragePermissionAllow(medialType);
        }

        // If any one is missing, all three are requested again; the platform grants the ones
        // already held without asking again.
        if (readPermissionCheck != PackageManager.PERMISSION_GRANTED || writePermissionCheck != PackageManager.PERMISSION_GRANTED || cameraPermissionCheck != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.CAMERA}, PERMISSION_REQUEST_READ_WRITE);
    }

    /**
     * Share variant of the storage check. It uses its own request code so the answer can be routed
     * to the fragment's share callbacks.
     */
    public void checkReadWriteStoragePermissionForShare(String type) {

        medialType = type;
        int readPermissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        int writePermissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int cameraPermissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.CAMERA);


        if (readPermissionCheck == PackageManager.PERMISSION_GRANTED && writePermissionCheck == PackageManager.PERMISSION_GRANTED && cameraPermissionCheck == PackageManager.PERMISSION_GRANTED) {
            if (fragmentBaseListener != null)
                fragmentBaseListener.onReadWriteStoragePermissionAllowShare(medialType);
            else
                readWriteStoragePermissionAllow(medialType);
        }

        if (readPermissionCheck != PackageManager.PERMISSION_GRANTED || writePermissionCheck != PackageManager.PERMISSION_GRANTED || cameraPermissionCheck != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.CAMERA}, PERMISSION_REQUEST_SHARE);
    }

    protected void readWriteStoragePermissionAllow(String medialType) {

    }

    protected void readWriteStoragePermissionDeny(String medialType) {

    }

    /**
     * Shows a platform alert explaining a denied permission. The positive button re-runs the check
     * that mediaType names: "GALLERY" runs the storage check, "LOCATION" the location check and
     * "CONTACT" the contact check. Any other value only closes the dialog.
     */
    public void alertViewDenyCameraGalleryPermission(final Context context, final String title, final String message, final String noTitle, final String yesTitle, final String mediaType) {


        new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setInverseBackgroundForced(true)
                .setMessage(message)
                .setNegativeButton(noTitle, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(yesTitle, (dialog, which) -> {
                    dialog.dismiss();

                            // The storage check gets mediaType itself, so "GALLERY" flows on to
                            // readWriteStoragePermissionAllow or Deny as the type.
                            if (TextUtils.equals(mediaType, "GALLERY")) {
                                checkReadWriteStoragePermission(mediaType);
                            } else if (TextUtils.equals(mediaType, "LOCATION")) {
                                checkLocationPermission();
                            } else if (TextUtils.equals(mediaType, "CONTACT")) {
                                checkReadContactPermission();
                            }

                }).show();
    }

    /**
     * Shown on the UI thread so it can follow a permission callback directly. Choosing "I'M SURE"
     * only dismisses; "RE-TRY" hands control to onContactShare.
     */
    protected void alertViewContact() {
        runOnUiThread(() -> new android.app.AlertDialog.Builder(BaseActivity.this)
                .setTitle("Permission Denied")
                .setInverseBackgroundForced(true)
                .setMessage("Without the Permission the app is Unable to serve you. App needs to sync contacts for Inviting, Sharing and Chatting. Are you sure you want to deny this permission?")
                .setNegativeButton("I'M SURE", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("RE-TRY", (dialog, which) -> {
                    dialog.dismiss();
                    onContactShare();
                }).show());
    }

    /**
     * Records the file in the local media_upload table, then enqueues a one-time WorkManager job
     * for it. The table row is what callUnUploadVideo later scans to queue uploads again.
     */
    protected void startUploadOnS3(String mediaKey, String mediaPath, int fileType) {
        DatabaseHelper databaseHelper = new DatabaseHelper(BaseActivity.this);
        MediaModel mediaModel = new MediaModel(mediaKey, mediaPath, fileType);
        databaseHelper.insertMediaFileInDataBase("media_upload", mediaModel);


        // The same three input keys, key, path and file_type, are built by callUnUploadVideo when
        // it re-queues rows, so both paths hand a job the same input shape.
        Data uploadDataS3 = new Data.Builder()
                .putString("key", mediaKey)
                .putString("path", mediaPath)
                .putInt("file_type", fileType)
                .build();


        OneTimeWorkRequest mSingleMediaUploadRequest =
                new OneTimeWorkRequest.Builder(WorkerMediaUploadSingle.class)
                        .setInputData(uploadDataS3)
                        .build();

        if (WorkManager.getInstance() != null)
            WorkManager.getInstance().enqueue(mSingleMediaUploadRequest);

    }

    /**
     * Same as startUploadOnS3, including the database row, but the job runs the document upload
     * worker.
     */
    protected void startUploadDocumentOnS3(String mediaKey, String mediaPath, int fileType) {
        DatabaseHelper databaseHelper = new DatabaseHelper(BaseActivity.this);
        MediaModel mediaModel = new MediaModel(mediaKey, mediaPath, fileType);
        databaseHelper.insertMediaFileInDataBase("media_upload", mediaModel);


        Data uploadDataS3 = new Data.Builder()
                .putString("key", mediaKey)
                .putString("path", mediaPath)
                .putInt("file_type", fileType)
                .build();


        OneTimeWorkRequest mSingleMediaUploadRequest =
                new OneTimeWorkRequest.Builder(WorkManagerUploadDocument.class)
                        .setInputData(uploadDataS3)
                        .build();

        if (WorkManager.getInstance() != null)
            WorkManager.getInstance().enqueue(mSingleMediaUploadRequest);

    }

    /**
     * Same pattern again for thumbnails; only the worker class differs.
     */
    protected void startUploadOnS3Thumbnail(String mediaKey, String mediaPath, int fileType) {
        DatabaseHelper databaseHelper = new DatabaseHelper(BaseActivity.this);
        MediaModel mediaModel = new MediaModel(mediaKey, mediaPath, fileType);
        databaseHelper.insertMediaFileInDataBase("media_upload", mediaModel);


        Data uploadDataS3 = new Data.Builder()
                .putString("key", mediaKey)
                .putString("path", mediaPath)
                .putInt("file_type", fileType)
                .build();


        OneTimeWorkRequest mSingleMediaUploadRequest =
                new OneTimeWorkRequest.Builder(WorkManagerThumbnail.class)
                        .setInputData(uploadDataS3)
                        .build();

        if (WorkManager.getInstance() != null)
            WorkManager.getInstance().enqueue(mSingleMediaUploadRequest);

    }

    /**
     * Hides the soft keyboard for the window that holds view; any view in the focused window
     * works, since only its window token is used.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Camera, gallery and video hooks are fired by the options in initializeCGVBottomBarBottomBar
     * without any permission check on the way.
     */
    protected void onClickCameraIntentBase() {

    }

    protected void onClickGalleryIntentBase() {

    }

    protected void callVideoIntentBase() {

    }

    /**
     * Document-locker hooks fired from callBottomSheetDialog after the sheet is dismissed and the
     * analytics tag is logged.
     */
    protected void openDocumentCamera() {

    }

    protected void openDocumentGallery() {

    }

    protected void openDocument() {

    }

    protected void onClickLlCreateReminder() {

    }

    protected void validationForHypotheticalChild() {

    }

    /**
     * Called from the confirm button of the logout dialog; the base class performs no logout
     * itself.
     */
    protected void onClickLogout() {

    }

    /**
     * Returns true only when there is an active network in the CONNECTED state. Having no active
     * network, e.g. in airplane mode, returns false.
     */
    public boolean checkInternetConnection() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null) {
            return activeNetwork.getState() == NetworkInfo.State.CONNECTED;
        } else {
            return false;
        }
    }

    /**
     * Shows a short snackbar on the given view with the app's shaded background and white text.
     * The text view is found by the Material library's snackbar_text id.
     */
    protected void showSnackBar(View coordinatorLayout, String msg) {


        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, msg, Snackbar.LENGTH_SHORT);


        View sbView = snackbar.getView();
        sbView.setBackground(coordinatorLayout.getContext().getResources()
                .getDrawable(R.drawable.text_shaded));

        TextView textView = (TextView) sbView
                .findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();

    }

//APIS START HERE

    public void getApiCall(Context context, String apiName, GetRequestModel getRequestModel,CommonValueModel commonValueModel) {
        // Looks up the Retrofit call for a GET-style apiName key, then runs it through apiCall if
        // the device is online. The key is matched by exact string equality, so callers must pass
        // it exactly as written in a case. Most cases take the auth header from
        // getRequestModel.auth; some take it from the stored user header. Any exception raised
        // while building the call is caught, dismisses progress and shows its message.
        try {

            // Stored user preferences; its header is used by the cases that do not read an auth
            // value from the request model.
            JUser jUser = JUser.getInstance(context);

            // A fresh API interface is created for each request; the client itself comes from
            // APIClient.
            APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);

            Observable<ResponseBody> observable = null;

            Log.d("JSON", " GETREQUEST " + apiName);

            switch (apiName) {
                case "v1/children/{child_id}/diaper-tracker/details/date/{date}/month/{monthFrom}/{monthTo}/week/{weekFrom}/{weekTo}":
                    observable = apiInterface.getDiaperDashBoardList(jUser.getHeader(), getRequestModel.child_id, getRequestModel.date, getRequestModel.monthFrom, getRequestModel.monthTo, getRequestModel.weekFrom, getRequestModel.weekTo);
                    break;
                case "v1/children/{child_id}/diaper-tracker/details/date/{date}":
                    observable = apiInterface.getDiaperDetails(jUser.getHeader(), getRequestModel.child_id, getRequestModel.date);
                    break;
                case "invited/user/{mobileNo}":
                    observable = apiInterface.getChildInviteList(getRequestModel.auth, getRequestModel.mobileNo);
                    break;
                case "/v1/documents/folders/{folder_id}":
                    observable = apiInterface.getFolderListDetails(getRequestModel.auth, getRequestModel.folder_id);
                    break;
                case "/v1/children/{child_id}/documents/folders/category/{category_id}":
                    observable = apiInterface.getFolderListByCategoryId(getRequestModel.auth, getRequestModel.child_id, getRequestModel.category_id);
                    break;
                case "/v1/children/{child_id}/documents/folders":
                    // childId is parsed here, e.g. "12" becomes 12; a non-numeric value throws
                    // NumberFormatException, which the catch below turns into a toast.
                    observable = apiInterface.getFolderList(getRequestModel.auth, Integer.parseInt(getRequestModel.childId));
                    break;
                case "/v1/categories/19":
                    observable = apiInterface.getDocumentCategories(getRequestModel.auth);
                    break;
                case "/v1/height-weight/health-data":
                    observable = apiInterface.getAllHeightWeightValidationInfo(getRequestModel.auth);
                    break;
                case "/v1/height-weight/sync-dates":
                    observable = apiInterface.getAllHeightWeightSyncDate(getRequestModel.auth);
                    break;
                case "/getQuizWinners":
                    observable = apiInterface.getQuizWinnerList(getRequestModel.auth);
                    break;
                case "/getQuizList":
                    observable = apiInterface.getQuizList(getRequestModel.auth);
                    break;
                case " /user/{uuid}/verifyemail":
                    observable = apiInterface.getVerifyEmail(getRequestModel.uuid);
                    break;
                case "invitation/detail/{uuid}":
                    observable = apiInterface.getInvitationResponseBYUUID(getRequestModel.auth, getRequestModel.uuid);
                    break;
                case "user/favourite/group":
                    observable = apiInterface.getFavoritesList(getRequestModel.auth);
                    break;
                case "video/detail/{id}":
                    observable = apiInterface.getVideoById(getRequestModel.auth, getRequestModel.id);
                    break;
                case "blog/detail/{id}":
                    observable = apiInterface.getBlogById(getRequestModel.auth, getRequestModel.id);
                    break;
                case "/sharing/id/{id}/type/{type}}":
                    observable = apiInterface.getShareUrlResponse(getRequestModel.id, getRequestModel.type);
                    break;
                case "getInvitationListbyMobileNumber/{mobileNumber}":
                    observable = apiInterface.getInvitationResponse(getRequestModel.auth, getRequestModel.mobileNo);
                    break;
                case "userDetail/{user_id}":
                    observable = apiInterface.getUserDetails(getRequestModel.auth, getRequestModel.userId);
                    break;
                case "parentslist/{child_id}":
                    observable = apiInterface.getParentsByChildId(getRequestModel.auth, getRequestModel.childIdInt);
                    break;
                case "v1/review-list/resource/{resource}/resource_type/{resource_type}":
                    observable = apiInterface.getReviewList(jUser.getHeader(), getRequestModel.resource, getRequestModel.resourceType);
                    break;
                case "forum/view/{forum_id}":
                    observable = apiInterface.getForumViewList(getRequestModel.auth, getRequestModel.forumId);
                    break;
                case "forum/like/{forum_id}":
                    observable = apiInterface.getForumLikeList(getRequestModel.auth, getRequestModel.forumId);
                    break;
                case "blog/favourite/page_index/{page_index}":
                    observable = apiInterface.getFavoriteBlogList(getRequestModel.auth, getRequestModel.pageIndexInt);
                    break;
                case "video/favourite/page_index/{page_index}":
                    observable = apiInterface.getFavoriteVideoList(getRequestModel.auth, getRequestModel.pageIndexInt);
                    break;
                case "blog/trending/child/{child_id}/gender/{gender}/age/{age}":
                    observable = apiInterface.getTrendingBlogList(getRequestModel.auth, getRequestModel.childId, getRequestModel.genderId, getRequestModel.age, getRequestModel.page);
                    break;
                case "blog/child/{child_id}/gender/{gender}/age/{age}":
                    observable = apiInterface.getHomeBlogList(getRequestModel.auth, getRequestModel.childId, getRequestModel.gender, getRequestModel.age);
                    break;
                case "blog/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}":
                    observable = apiInterface.getBlogDetailsList(getRequestModel.auth, getRequestModel.categoryId, getRequestModel.childId, getRequestModel.genderId, getRequestModel.age, getRequestModel.page);
                    break;
                case "blog/category/list/child/{child_id}/gender/{gender_id}/age/{age}":
                    observable = apiInterface.getBlogDefaultCategory(getRequestModel.auth, getRequestModel.childId, getRequestModel.genderId, getRequestModel.age);
                    break;
                case "video/category/list/child/{child_id}/gender/{gender_id}/age/{age}":
                    observable = apiInterface.getVideoDefaultCategory(getRequestModel.auth, getRequestModel.childId, getRequestModel.genderId, getRequestModel.age);
                    break;
                case "getCategoriesByResourceId/{id}":
                    observable = apiInterface.getLanguageFilterListForVideo(getRequestModel.auth, getRequestModel.id);
                    break;
                case "v1/categories/school-facility":
                    observable = apiInterface.getSchoolFacility(getRequestModel.auth);
                    break;
                case "video/channel/{channel_id}/child/{child_id}/gender/{gender}/age/{age}":
                    observable = apiInterface.getVideoDetailsList(getRequestModel.auth, getRequestModel.channelId, getRequestModel.childId, getRequestModel.genderId, getRequestModel.age, getRequestModel.page);
                    break;
                case "video/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}":
                    observable = apiInterface.getVideoDetailsCategoryList(getRequestModel.auth, getRequestModel.categoryId, getRequestModel.childId, getRequestModel.genderId, getRequestModel.age, getRequestModel.page);
                    break;
                case "video/trending/child/{child_id}/gender/{gender}/age/{age}":
                    observable = apiInterface.getTrendingVideoList(getRequestModel.auth, getRequestModel.childId, getRequestModel.gender, getRequestModel.age, getRequestModel.page);
                    break;
                case "video/child/{child_id}/gender/{gender}/age/{age}/{tag}":
                    observable = apiInterface.getHomeVideoList(getRequestModel.auth, getRequestModel.childId, getRequestModel.gender, getRequestModel.age, getRequestModel.tag);
                    break;
                case "video/category/list/child/{child_id}":
                    observable = apiInterface.getVideoCategoryList(getRequestModel.auth, getRequestModel.childId);
                    break;
                case "video/channel/list/child/{child_id}/gender/{gender}/age/{age}":
                    observable = apiInterface.getVideoChannelsList(getRequestModel.auth, getRequestModel.childId, getRequestModel.gender, getRequestModel.age, getRequestModel.page);
                    break;
                case "getCloudUrl/{s3Key}":
                    observable = apiInterface.getCloudUrl(getRequestModel.auth, getRequestModel.s3Key);
                    break;
                case "identity/token/s3":
                    observable = apiInterface.getS3Credential(getRequestModel.auth);

                    break;
                case "reminderDetail/{id}":
                    observable = apiInterface.getEditReminderData(getRequestModel.auth, getRequestModel.id);
                    break;
                case "getCity":
                    observable = apiInterface.getFilterCityList(getRequestModel.auth);
                    break;
                case "childcity":
                    observable = apiInterface.getCityList(getRequestModel.auth);
                    break;
                case "v1/school/get-medium":
                    observable = apiInterface.getSchoolFilterMediumList(getRequestModel.auth);
                    break;
                case "v1/school/get-board":
                    observable = apiInterface.getSchoolFilterBoardList(getRequestModel.auth);
                    break;
                case "v1/hospital/detail/{id}":
                    observable = apiInterface.getHospitalDetails(getRequestModel.auth, getRequestModel.resourceId);
                    break;
                case "updateNotificationAsRead/{id}":
                    observable = apiInterface.updateReadStatus(getRequestModel.auth, getRequestModel.resourceId);
                    break;
                case "userFavouriteList/page_index/{page_index}/search/{keyword}":
                    observable = apiInterface.getFavoriteListSeeAll(getRequestModel.auth, getRequestModel.pageIndex, getRequestModel.keyword);
                    break;
                case "forumFavourite/page_index/{page_index}":
                    observable = apiInterface.getForumFavouriteList(getRequestModel.auth, getRequestModel.pageIndex);
                    break;
                case "v1/hospital/favourite/page/{page}":
                    observable = apiInterface.getFavoriteListHospital(getRequestModel.auth, getRequestModel.pageIndexInt);
                    break;
                case "v1/school/favourite/page/{page}":
                    observable = apiInterface.getFavoriteListSchool(getRequestModel.auth, getRequestModel.pageIndexInt);
                    break;
                case "getPnbChatUser":
                    observable = apiInterface.getPnbUser(getRequestModel.auth);
                    break;
                case "notificationSettings/{user_id}":
                    observable = apiInterface.getPushNotificationSettings(getRequestModel.auth, getRequestModel.userId);
                    break;
                case "v1/moments/draft":
                    observable = apiInterface.getMomentDraft(getRequestModel.auth);
                    break;
                case "getuserdetail/{user_id}":
                    observable = apiInterface.getUserDetail(getRequestModel.auth, getRequestModel.userId);
                    break;
                case "child_detail/{child_id}":
                    observable = apiInterface.getChildDetail(getRequestModel.auth, getRequestModel.userId);
                    break;
                case "reminderByChild/child_id/{child_id}":
                    observable = apiInterface.getReminderList(getRequestModel.auth, getRequestModel.childId);
                    break;
                case "v1/moments/favourite/page/{page}":
                    observable = apiInterface.getFavMoments(getRequestModel.auth, getRequestModel.page);
                    break;
                case "GET_ADDRESS_LOCATION":
                    observable = apiInterface.getAddressFromLatLon(getRequestModel.url);
                    break;
                case "notificationByChild/{page_index}":
                    observable = apiInterface.getNotificationByChildList(getRequestModel.auth, getRequestModel.pageIndex);
                    break;
                case "v1/school/detail/{id}":
                    observable = apiInterface.getSchoolDetails(jUser.getHeader(), getRequestModel.id);
                    break;
                case "v1/child-list":
                    observable = apiInterface.getChildList(getRequestModel.auth);
                    break;
                case "v1/children/{child_id}/vaccination-tracker/vaccination-by-child/tab/{tab_name}/page/{page}":
                    observable = apiInterface.getVaccinationList(getRequestModel.auth, getRequestModel.childId, getRequestModel.type, getRequestModel.pageIndex);
                    break;
                case "v1/children/{child_id}/vaccination-tracker/without-login-child-vaccination-details/tab/{tab}/lat/{lat}/long/{long}/dob/{dob}/page/{page}":
                    observable = apiInterface.getVaccinationListWithoutAuth(getRequestModel.auth, getRequestModel.childId, getRequestModel.type, getRequestModel.lat, getRequestModel.lon, getRequestModel.dob, getRequestModel.pageIndex);
                    break;
                case "/v1/children/{child_id}/vaccination-tracker/details/{vaccination_id}":
                    observable = apiInterface.getVaccinationDetails(getRequestModel.auth, getRequestModel.childId, getRequestModel.id);
                    break;
                case "v1/children/{child_id}/vaccination-tracker/without-login-vaccination/dob/{dob}/vaccination_id/{vaccination_id}":
                    observable = apiInterface.getVaccinationDetailsWithoutAuth(getRequestModel.auth, getRequestModel.childId, getRequestModel.dob, getRequestModel.id);
                    break;
                case "userFavourite/page_index/{page_index}":
                    observable = apiInterface.getFavoriteList(getRequestModel.auth, getRequestModel.pageIndex);
                    break;
                case "user/favourite/page_index/{page_index}":
                    observable = apiInterface.getFavoriteListOnProfile(getRequestModel.auth, getRequestModel.pageIndex);
                    break;
                case "getCategoriesForForum/{child_id}":
                    observable = apiInterface.getForumCategoryList(getRequestModel.auth, getRequestModel.childId);
                    break;
                case "getForumsByCategory/{category_id}":
                    observable = apiInterface.getForumByCategory(getRequestModel.auth, getRequestModel.categoryId);
                    break;
                case "unfavourite/{id}":
                    observable = apiInterface.setUnVideoFavorite(getRequestModel.auth, getRequestModel.id);
                    break;
                case "unfavourite/{id}/{blog}":
                    observable = apiInterface.setUnFavorite(getRequestModel.auth, getRequestModel.id, getRequestModel.blog);
                    break;
                case "getCommentsByForum/{forum_id}":
                    observable = apiInterface.getForumCommentByTopic(getRequestModel.auth, getRequestModel.forumIdInt);
                    break;
                case "getForumsById/category_id/0/forum_id/{forum_id}":
                    observable = apiInterface.getForumDetailById(getRequestModel.auth, getRequestModel.forumId);
                    break;
                case "v1/categories-ddl":
                    observable = apiInterface.getTagsList(getRequestModel.auth);
                    break;
                case "v1/commentList/{resource_id}":
                    observable = apiInterface.getMomentCommentList(getRequestModel.auth, getRequestModel.resourceInt);
                    break;
                case "/banner/detail/{id}": //STORE PRODUCT
                    observable = apiInterface.getFilterForProductList(getRequestModel.auth, getRequestModel.resourceInt);
                    break;
                case "v1/categories/hospital":
                    observable = apiInterface.getHospitalCategoryList(getRequestModel.auth);
                    break;
                case "v1/moments/detail/{moment_id}":
                    observable = apiInterface.getMomentDetail(getRequestModel.auth, getRequestModel.momentId);
                    break;
                case "/ecom/category/child/{child_id}/gender/{gender}/age/{age}":
                    observable = apiInterface.getECommerceCategory(getRequestModel.auth, getRequestModel.childId, getRequestModel.genderInt, getRequestModel.ageInt);
                    break;
                case "/ecom/color":
                    observable = apiInterface.getEcomColors(getRequestModel.auth);
                    break;
                case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}":
                    observable = apiInterface.getECommerceSubCategory(getRequestModel.auth, getRequestModel.childId, getRequestModel.genderInt, getRequestModel.ageInt, getRequestModel.categoryId);
                    break;
                case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}/banner_id/{banner_id}":
                    observable = apiInterface.getECommerceSubCategoryWithBanner(getRequestModel.auth, getRequestModel.childId, getRequestModel.genderInt, getRequestModel.ageInt, getRequestModel.categoryId, getRequestModel.banner_id);
                    break;
                case "/ecom/product/detail/{id}":
                    observable = apiInterface.getProductItem(getRequestModel.auth, getRequestModel.id);
                    break;
                case "/ecom/item/cart/remove/{product_id}":
                    observable = apiInterface.removeFromCartList(getRequestModel.auth, getRequestModel.productId);
                    break;
                case "/ecom/item/wishlist/remove/{product_id}":
                    observable = apiInterface.removeFromWishList(getRequestModel.auth, getRequestModel.productId);
                    break;
                case "/ecom/item/wishlist/list/page/{page}}":
                    observable = apiInterface.getWishListItems(getRequestModel.auth, getRequestModel.pageIndex);
                    break;
                case "/ecom/item/cart/list/page/{page}":
                    observable = apiInterface.getCartItems(getRequestModel.auth, getRequestModel.pageIndex);
                    break;
                case "/ecom/order/list/page/{page}":
                    observable = apiInterface.getOrderHistroy(getRequestModel.auth, getRequestModel.page);
                    break;
                case "v1/moments/delete/{id}":
                    observable = apiInterface.deleteMoment(getRequestModel.auth, getRequestModel.id);
                    break;
                case "removeParents/{user_child_rel_id}":
                    observable = apiInterface.removeParent(getRequestModel.auth, getRequestModel.parentId);
                    break;
                case "listing/child_id/{child_id}/{page_index}/{page_index_channel_finished}":
                    // This case also reads commonValueModel, so callers of this key must pass a
                    // non-null CommonValueModel.
                    observable = apiInterface.getHomeDataFromServer(getRequestModel.auth, getRequestModel.childIdInt, getRequestModel.page, commonValueModel.pageIndexChannelFinished);
                    break;
                case "v1/listing/child_id/{child_id}/gender/{gender}/age/{age}/lat/{lat}/long/{long}":
                    observable = apiInterface.getNewHomeDataFromServer(getRequestModel.auth, getRequestModel.childIdInt, getRequestModel.gender, getRequestModel.age,getRequestModel.latitude,getRequestModel.longitude);
                    break;
                case "getBrands":
                    observable = apiInterface.getDiaperSizeAndBrandFromServer(getRequestModel.auth);
                    break;
                case "vaccination-terms":
                    observable = apiInterface.getVaccineTermFromServer(getRequestModel.auth);
                    break;
                case "learning":
                    observable = apiInterface.getWHJDataFromServer(getRequestModel.auth);
                    break;
                case "reminderslist":
                    observable = apiInterface.getReminderListFromServer(getRequestModel.auth);
                    break;
                case "loyaltyInfo":
                    observable = apiInterface.getLoyaltyPoint(getRequestModel.auth);
                    break;
                case "getFAQ/all":
                    observable = apiInterface.getFaq(getRequestModel.auth);
                    break;
                case "getFAQ/redeemption":
                    observable = apiInterface.getFaqRedeemption(getRequestModel.auth);
                    break;
                case "claimpoint/checkFBUser":
                    observable = apiInterface.checkFBUser(getRequestModel.auth);
                    break;
                case "claimpoint":
                    observable = apiInterface.getKidCoinsStatus(getRequestModel.auth);
                    break;
                case "loyaltypoint/getredeemdetails":
                    observable = apiInterface.getRedeemDetails(getRequestModel.auth);
                    break;
                case "learningpartner":
                    observable = apiInterface.getLearningPartner(getRequestModel.auth);
                    break;
                case "loyaltypoint/getpointcalcultor":
                    observable = apiInterface.getPointCalculator(getRequestModel.auth);
                    break;
                case "loyaltypoint/loyaltytransaction":
                    observable = apiInterface.getTransactionHistory(getRequestModel.auth);
                    break;
                case "v1/auth/logout":
                    observable = apiInterface.logout(getRequestModel.auth);
                    break;
                case "shopping/{child_id}/gender/{gender}/age/{age}":
                    observable = apiInterface.getShoppingHomeList(getRequestModel.auth, getRequestModel.child_id, getRequestModel.gender, getRequestModel.age);
                    break;
                case "shopping/searchshopping/{search}":
                    observable = apiInterface.getShoppingSearch(getRequestModel.auth, getRequestModel.search);
                    break;
                case "/defaultchildinfo":
                    observable = apiInterface.getDefaultChild();
                    break;
                case "video/tags/child/{child_id}/gender/{gender}/age/{age}":
                    observable = apiInterface.getVideoTagList(getRequestModel.auth, getRequestModel.childId, getRequestModel.gender, getRequestModel.age);
                    break;
                case "video/trending/child/{child_id}/{gender}/{age}/{tag}":
                    observable = apiInterface.getVideoListFromTag(getRequestModel.auth, getRequestModel.childId, getRequestModel.gender, getRequestModel.age, getRequestModel.tag);
                    break;
                case "v1/expert-suggestion/{catID}":
                    observable = apiInterface.getExpertSuggestion(getRequestModel.auth, getRequestModel.categoryId);
                    break;
                case "v1/expert-suggestion-category":
                    observable = apiInterface.getExpertSuggestionCategoryTag(getRequestModel.auth);
                    break;
            }

            // A key that matches no case leaves observable null, and the method returns without a
            // request or any callback.
            if (observable != null) {
                // When offline, no request is made; progress is dismissed only if the activity is
                // active, and a snackbar with the connectivity message is shown on the content
                // view.
                if (checkInternetConnection()) {
                    apiCall(observable, apiName,commonValueModel);
                } else {
                    dismissProgress(false);
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
            }


        } catch (Exception e) {
            // Exceptions raised while building the call, such as a null request model or a bad
            // number, end up here instead of in onFailure.
            dismissProgress(false);
            showLongToast(e.getMessage());
        }

    }

    /**
     * Same flow as getApiCall for DELETE-style keys. Unlike the GET path, an exception here only
     * dismisses progress without a message.
     */
    public void deleteApiCall(Context context, String apiName, DeleteRequestModel deleteRequestModel,CommonValueModel commonValueModel) {
        JsonObject jsonObject = new JsonObject();
        JUser jUser = JUser.getInstance(context);

        Log.d("JSON", " DELETEREQUEST " + apiName);

        try {

            APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);

            Observable<ResponseBody> observable = null;

            switch (apiName) {
                case "reminder/{id}":
                    observable = apiInterface.deleteReminder(deleteRequestModel.auth, deleteRequestModel.id);
                    break;
                // This endpoint sends the whole DeleteRequestModel as the body and uses the stored
                // user header instead of the model's auth field.
                case "/v1/documents/files":
                    observable = apiInterface.deleteFiles(jUser.getHeader(), deleteRequestModel);
                    break;
                case "/v1/documents/folders/{folder_id}":
                    observable = apiInterface.deleteFolders(deleteRequestModel.auth, deleteRequestModel.folderIds);
                    break;
            }

            if (observable != null) {
                if (checkInternetConnection()) {
                    apiCall(observable, apiName,commonValueModel);
                } else {
                    dismissProgress(false);
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
            }


        } catch (Exception e) {
            dismissProgress(false);
        }
    }

    /**
     * PUT variant with one key, updating a child profile; the full PostRequestModel is the body
     * and childId fills the path.
     */
    public void putApiCall(Context context, String apiName, PostRequestModel postRequestModel,CommonValueModel commonValueModel) {
        JsonObject jsonObject = new JsonObject();
        JUser jUser = JUser.getInstance(context);

        Log.d("JSON", " PutREQUEST " + apiName);

        try {

            APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);

            Observable<ResponseBody> observable = null;

            switch (apiName) {
                case "v1/child/{child_id}":
                    observable = apiInterface.updateChildNew(postRequestModel.auth, postRequestModel.childId, postRequestModel);
                    break;
            }

            if (observable != null) {
                if (checkInternetConnection()) {
                    apiCall(observable, apiName,commonValueModel);
                } else {
                    dismissProgress(false);
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
            }


        } catch (Exception e) {
            dismissProgress(false);
        }
    }

    /**
     * PUT variant for renaming a document file or folder, where id fills the path segment. The
     * folder key is shared with other methods, so the HTTP verb follows from which method is
     * called, not from the key.
     */
    public void putApiCallDocument(Context context, String apiName, PostRequestModel postRequestModel, int id,CommonValueModel commonValueModel) {
        JsonObject jsonObject = new JsonObject();
        JUser jUser = JUser.getInstance(context);

        Log.d("JSON", " PutREQUEST " + apiName);

        try {

            APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);

            Observable<ResponseBody> observable = null;

            switch (apiName) {
                case "/v1/documents/files/{file_id}":
                    observable = apiInterface.renameFiles(jUser.getHeader(), id, postRequestModel);
                    break;
                case "/v1/documents/folders/{folder_id}":
                    observable = apiInterface.renameFolders(jUser.getHeader(), id, postRequestModel);
                    break;
            }

            if (observable != null) {
                if (checkInternetConnection()) {
                    apiCall(observable, apiName,commonValueModel);
                } else {
                    dismissProgress(false);
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
            }


        } catch (Exception e) {
            dismissProgress(false);
        }
    }


    /**
     * Product list request where comingFrom picks the endpoint and apiName is only forwarded to
     * apiCall to label the result. A null comingFrom makes the string switch throw, which the
     * catch turns into a toast.
     */
    public void postApiCallEComm(Context context, String apiName, ProductQueryModel queryModel,CommonValueModel commonValueModel,String comingFrom) {
        JsonObject jsonObject = new JsonObject();
        JUser jUser = JUser.getInstance(context);

        try {

            APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);

            Observable<ResponseBody> observable = null;

            switch (comingFrom) {
                case ComingFrom.HOME:
                    observable = apiInterface.getProductOfferList(jUser.getHeader(), queryModel);
                    break;
                case ComingFrom.SEE_ALL:
                    observable = apiInterface.getProductOfferList(jUser.getHeader(), queryModel);
                    break;
                case ComingFrom.DEAFULT:
                    observable = apiInterface.getProductList(jUser.getHeader(), queryModel);
                    break;
                default:
                    observable = apiInterface.getProductList(jUser.getHeader(), queryModel);
                    break;
            }

            if (observable != null) {
                if (checkInternetConnection()) {
                    apiCall(observable, apiName,commonValueModel);
                } else {
                    dismissProgress(false);
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
            }


        } catch (Exception e) {
            dismissProgress(false);
            showLongToast(e.getMessage());
        }
    }

    /**
     * Sends a reminder create-or-update request regardless of apiName; apiName only labels the
     * result passed to the success and failure hooks.
     */
    public void postCreateRemainderApiCall(Context context, String apiName, CreateRemainderModel createRemainderModel,CommonValueModel commonValueModel) {

        try {

            APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);


            Observable<ResponseBody> observable = apiInterface.reminderAddUpdate(createRemainderModel.auth, createRemainderModel);

            if (observable != null) {
                if (checkInternetConnection()) {
                    apiCall(observable, apiName,commonValueModel);
                } else {
                    dismissProgress(false);
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
            }


        } catch (Exception e) {
            dismissProgress(false);
            showLongToast(e.getMessage());
        }
    }

    /**
     * POST-style counterpart of getApiCall. It maps apiName to a call, with some keys choosing
     * between two endpoints from fields of the request model or commonValueModel. An unknown key
     * shows a "not handled" toast, and exceptions are reported as a toast of their message.
     */
    public void postApiCall(Context context, String apiName, PostRequestModel postRequestModel,CommonValueModel commonValueModel) {
        JsonObject jsonObject = new JsonObject();
        JUser jUser = JUser.getInstance(context);
        try {
            Log.d("JSON", " POSTREQUEST " + apiName);

            APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);

            Observable<ResponseBody> observable = null;

            switch (apiName) {
                case "/v1/documents/files/folder/{folder_id}":
                    observable = apiInterface.addFileIntoFolder(postRequestModel.auth, postRequestModel.folderId, postRequestModel.files);
                    break;
                case "/v1/documents/folders/files":
                    observable = apiInterface.createDocumentFolder(jUser.getHeader(), postRequestModel);
                    break;
                case "/v1/height-weight/create":
                    observable = apiInterface.submitHeightWeight(postRequestModel.auth, postRequestModel.height_weight_recordsArrayList);
                    break;
                case "v1/moments/comment":
                    observable = apiInterface.setMomentComment(postRequestModel.auth, postRequestModel);
                    break;
                case "acceptInvitation":
                    observable = apiInterface.acceptInvitation(postRequestModel.auth, postRequestModel.invitationId);
                    break;
                case "rejectInvitation":
                    observable = apiInterface.rejectInvitation(postRequestModel.auth, postRequestModel.invitationId);
                    break;
                // The OTP request body is built by hand as a JSON object holding phone and
                // country_code, rather than sending the request model.
                case "createOTP":
                    jsonObject.addProperty("phone", postRequestModel.phone);
                    jsonObject.addProperty("country_code",postRequestModel.country_code);
                    observable = apiInterface.createOtp(jsonObject);
                    break;
                case "verifyOTP":
                    jsonObject.addProperty("phone", postRequestModel.phone);
                    observable = apiInterface.verifyOtp(postRequestModel.phone,postRequestModel.country_code, postRequestModel.otp);
                    break;
                // These keys are accepted but build no call, so observable stays null and nothing
                // is sent or reported back.
                case "REGISTER_USER_FACEBOOK":
                case "initialContactSync":
                case "updateContactSync":
                case "/ecom/product/list":
                    break;
                case "REGISTER_USER_GOOGLE":
                    observable = apiInterface.loginWithGoogle(postRequestModel.auth, postRequestModel.firstName, postRequestModel.lastName, postRequestModel.userId, postRequestModel.email, postRequestModel.googlePicUrl, postRequestModel.googleId);
                    break;
                case "updateUserProfile":
                    // isForImage decides whether the profile update carries parent_pic_key;
                    // without it only first name, last name and email are sent.
                    if (postRequestModel.isForImage) {
                        observable = apiInterface.createUpdateUserProfileRBWithImage(postRequestModel.auth, postRequestModel.firstName, postRequestModel.lastName, postRequestModel.email, postRequestModel.parent_pic_key);
                    } else {
                        observable = apiInterface.createUpdateUserProfileRBWithOutImage(postRequestModel.auth, postRequestModel.firstName, postRequestModel.lastName, postRequestModel.email);
                    }
                    break;
                case "blogByChild":
                    observable = apiInterface.getBlogSearchResult(postRequestModel.auth, postRequestModel.childId, postRequestModel.keyword, postRequestModel.gender, postRequestModel.ageFrom, postRequestModel.ageTo, postRequestModel.pageIndex);
                    break;
                case "videoByChild":
                    observable = apiInterface.getVideoSearchResult(postRequestModel.auth, postRequestModel.childId, postRequestModel.keyword, postRequestModel.languageId, postRequestModel.gender, postRequestModel.ageFrom, postRequestModel.ageTo, postRequestModel.pageIndex, postRequestModel.tag);
                    break;
                case "updateJabberId":
                    observable = apiInterface.sendJabberId(postRequestModel.auth, postRequestModel.userId, postRequestModel.jabberId);
                    break;
                case "updateChatStatus":
                    observable = apiInterface.updateChatStatus(postRequestModel.auth, postRequestModel.chatStatus);
                    break;
                case "/ecom/item/add":
                    observable = apiInterface.addToCartOrWishList(postRequestModel.auth, postRequestModel.wishListAddModel);
                    break;
                case "notificationSettings":
                    observable = apiInterface.onSetNotificationSettings(postRequestModel.auth, postRequestModel.userId, postRequestModel.toneName, postRequestModel.toneUrl, postRequestModel.vibration, postRequestModel.resource_type_id);
                    break;
                case "searchForums":
                    observable = apiInterface.getForumSeeAll(postRequestModel.auth, postRequestModel.pageIndexInt, postRequestModel.keyword);
                    break;
                case "forums":
                    observable = apiInterface.createForum(postRequestModel.auth, postRequestModel.categoryIdInt, postRequestModel.topic, postRequestModel.imageKey);
                    break;
                case "invitation":
                    observable = apiInterface.sendInvitationToParentJsonRequest(postRequestModel.auth, postRequestModel);
                    break;
                case "favourite":
                    observable = apiInterface.setResourceLikeUnLike(postRequestModel.auth, postRequestModel);
                    break;
                case "v1/favourite":
                    observable = apiInterface.setSchoolLikeUnLike(postRequestModel.auth, postRequestModel);
                    break;
                case "v1/write-a-review":
                    observable = apiInterface.onWriteAReviewDone(postRequestModel.auth, postRequestModel);
                    break;
                case "register_device":
                    observable = apiInterface.registerDeviceTokenNew(postRequestModel.auth, postRequestModel.userId, postRequestModel.deviceToken, postRequestModel.deviceUniqueId, postRequestModel.deviceType, postRequestModel.deviceModel, postRequestModel.deviceOs, postRequestModel.version);
                    break;
                case "v1/children/{child_id}/moments/list/page/{page}":
                    observable = apiInterface.getMomentList(postRequestModel.auth, postRequestModel.childId, postRequestModel.pageIndex);
                    break;
                case "invitefriends":
                    observable = apiInterface.inviteFriends(postRequestModel.auth, postRequestModel.phone, postRequestModel.name);
                    break;
                case "v1/child":
                    observable = apiInterface.createChildProfileNew(postRequestModel.auth, postRequestModel);
                    break;
                case "v1/moments/create":
                    observable = apiInterface.createMomentNew(postRequestModel.auth, postRequestModel);
                    break;
                case "v1/children/{child_id}/vaccination-tracker/update":
                    observable = apiInterface.onVaccinationDoseDone(postRequestModel.auth, postRequestModel.childId, postRequestModel);
                    break;
                // A non-null childIdInt selects the follow call that also takes the child;
                // otherwise only the view count is updated with the same id, status and type.
                case "userForums":
                    if (postRequestModel.childIdInt != null) {
                        observable = apiInterface.followForumCategoryAndViewCount(postRequestModel.auth, postRequestModel.categoryForumCommentId, postRequestModel.status, postRequestModel.type, postRequestModel.childIdInt);
                    } else {
                        observable = apiInterface.setViewCount(postRequestModel.auth, postRequestModel.categoryForumCommentId, postRequestModel.status, postRequestModel.type);
                    }
                    break;
                // A comment with an attachment is sent through the media endpoint; the attachment
                // object is then the whole payload.
                case "forumComments":
                    if (postRequestModel.attachment != null) {
                        observable = apiInterface.sendForumCommentWithMedia(postRequestModel.auth, postRequestModel.attachment);
                    } else {
                        observable = apiInterface.sendForumComment(postRequestModel.auth, postRequestModel.forumId, postRequestModel.comment);
                    }
                    break;
                // An empty or null keyword selects the home search by child; any non-empty keyword
                // runs a keyword search for that child.
                case "searchAll":
                    if (TextUtils.isEmpty(postRequestModel.keyword)) {
                        observable = apiInterface.getGlobalSearchResultHome(postRequestModel.auth, postRequestModel.isHome, postRequestModel.childId);
                    } else {
                        observable = apiInterface.getGlobalSearchResultWithKeyword(postRequestModel.auth, postRequestModel.keyword, postRequestModel.childId);
                    }
                    break;
                case "v1/moments/likes":
                    observable = apiInterface.setMomentLikeUnLike(postRequestModel.auth, postRequestModel);
                    break;
                case "ecom/product/offer":
                    observable = apiInterface.getProductOfferList(postRequestModel.auth, postRequestModel.productQueryModel);
                    break;
                case "hospitalByChild":
                    observable = apiInterface.getResourceHospitalList(jUser.getHeader(), postRequestModel);
                    break;
                case "schoolByChild":
                    observable = apiInterface.getResourceSchoolList(jUser.getHeader(), postRequestModel);
                    break;
                case "ecom/search":
                    observable = apiInterface.getECommerceSearchResult(jUser.getHeader(), postRequestModel);
                    break;
                // When commonValueModel marks a header request, the signed-in variant with an auth
                // header is used, which applies to signing in again after a logout; otherwise the
                // unauthenticated call is made.
                case "user/signup":
                    if (commonValueModel != null && commonValueModel.isForHeader) {
                        observable = apiInterface.doSocialLoginAfterLogout(postRequestModel.auth, postRequestModel);
                    } else {
                        observable = apiInterface.doSocialLogin(postRequestModel);
                    }
                    break;
                case "v1/children/{child_id}/diaper-tracker/create":
                    observable = apiInterface.addDiaperToServer(jUser.getHeader(), postRequestModel.child_id, postRequestModel);
                    break;
                case "startQuiz":
                    observable = apiInterface.callStartQuiz(jUser.getHeader(), postRequestModel);
                    break;
                case "submitAnswer":
                    observable = apiInterface.submitQuizAnswer(jUser.getHeader(), postRequestModel);
                    break;
                case "email/send":
                    observable = apiInterface.sendEmail(jUser.getHeader(), postRequestModel);
                    break;
                // The three OTP keys follow the same rule: isForHeader picks the variant that
                // sends the stored user header.
                case "v1/auth/generate/otp":
                    if (commonValueModel != null && commonValueModel.isForHeader) {
                        observable = apiInterface.createOtpNewAfterLogout(jUser.getHeader(), postRequestModel);
                    } else {
                        observable = apiInterface.createOtpNew(postRequestModel);
                    }
                    break;
                case "v1/auth/resend/otp":
                    if (commonValueModel != null && commonValueModel.isForHeader) {
                        observable = apiInterface.createOtpNewForLogout(jUser.getHeader(), postRequestModel);
                    } else {
                        observable = apiInterface.resendOtp(postRequestModel);
                    }
                    break;
                case "v1/auth/verify/otp":
                    if (commonValueModel != null && commonValueModel.isForHeader) {
                        observable = apiInterface.verifyOtpNewForLogout(jUser.getHeader(), postRequestModel);
                    } else {
                        observable = apiInterface.verifyOtpNew(postRequestModel);
                    }
                    break;
                case "user/update/phone":
                    observable = apiInterface.updateOtpNew(jUser.getHeader(), postRequestModel);
                    break;
                case "claimpoint":
                    observable = apiInterface.claimPoints(jUser.getHeader(), postRequestModel);
                    break;
                case "loyaltypoint":
                    observable = apiInterface.redeemPoints(jUser.getHeader(), postRequestModel);
                    break;
                case "claimpoint/sendverificationcode":
                    observable = apiInterface.verifyPhoneForKidCoins(jUser.getHeader(), postRequestModel);
                    break;
                case "claimpoint/verifycode":
                    observable = apiInterface.verifyOtpForKidCoins(jUser.getHeader(), postRequestModel);
                    break;
                // An unknown key dismisses progress and shows a toast here; observable stays null,
                // so the block below does nothing.
                default:
                    dismissProgress(false);
                    showLongToast("API post case not handled");
            }

            if (observable != null) {
                if (checkInternetConnection()) {
                    apiCall(observable, apiName,commonValueModel);
                } else {
                    dismissProgress(false);
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
            }
        } catch (Exception e) {
            dismissProgress(false);
            showLongToast(e.getMessage());
        }

    }

    /**
     * disposable holds the subscription of the most recent apiCall and is handed to every
     * callback. A later request replaces it, so it does not track earlier requests that are still
     * running.
     */
    Disposable disposable,disposableS3;

    /**
     * Signs out of Google and then reconnects the client, so it is ready for a new sign-in. When
     * the client is not connected nothing is done.
     */
    private void signOut() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
    }


    /**
     * Hook called when a response says the account uses email and password sign-in, so a subclass
     * can switch to that flow.
     */
    protected void onGoogleLoginClick() {

    }

    /**
     * Runs the observable on the IO scheduler and delivers all callbacks on the main thread, so
     * hooks may touch views. Each response body is read as text and parsed as JSON; parse and read
     * failures go through the same failure path as network errors. A logout confirmation triggers
     * a full local sign-out instead of any success callback.
     */
    private void apiCall(Observable<ResponseBody> observable, String apiName, CommonValueModel commonValueModel) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before any response arrives, so the callbacks below can pass the
                        // subscription to hooks that may dispose it.
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read once into a string; the same text is parsed here
                            // and passed to the success hook, because a response body can only be
                            // read once.
                            String stringResponse = responseBody.string();

                            JSONObject jsonObject = new JSONObject(stringResponse);

                            // Only a response with success true is checked for the logout message.
                            // Other success responses fall through to the normal success dispatch
                            // below.
                            if (jsonObject.has("success") && jsonObject.getBoolean("success")) {

                                // A data value of exactly "logout successfully." starts the local
                                // sign-out: user preferences are cleared and reset, cached tables
                                // are emptied, Facebook and Google sessions end, and the login
                                // screen replaces the whole task.
                                if (jsonObject.has("data") && TextUtils.equals("logout successfully.", jsonObject.getString("data"))) {
                                    Toast.makeText(BaseActivity.this, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                                    JUser jUser = JUser.getInstance(BaseActivity.this);
                                    jUser.clear(BaseActivity.this);
                                    jUser.clearAll(BaseActivity.this);
                                    jUser.setProfileStatus(0);
                                    jUser.setChildCount(0);
                                    jUser.save(BaseActivity.this);
                                    // ActiveAndroid tables are emptied first, then the raw SQLite
                                    // tables by name, so no cached child, tag, favourite, growth,
                                    // quiz or moment data is left for the next user.
                                    new Delete().from(TableChildModel.class).execute();
                                    new Delete().from(TableChildModelTemp.class).execute();
                                    new Delete().from(TableTagModel.class).execute();
                                    new Delete().from(FavouriteTable.class).execute();

                                    DatabaseHelper databaseHelper = new DatabaseHelper(BaseActivity.this);
                                    databaseHelper.deleteAllRowsOFTable("height_weight_table");
                                    databaseHelper.deleteAllRowsOFTable("h_w_video_blog_banner_table");
                                    databaseHelper.deleteAllRowsOFTable("home_data");
                                    databaseHelper.deleteAllRowsOFTable("height_validation_info_table");
                                    databaseHelper.deleteAllRowsOFTable("weight_validation_info_table");
                                    databaseHelper.deleteAllRowsOFTable("head_circumference_validation_info_table");
                                    databaseHelper.deleteAllRowsOFTable("mid_arm_circumference_validation_info_table");
                                    databaseHelper.deleteAllRowsOFTable("tips_validation_info_table");
                                    databaseHelper.deleteAllRowsOFTable("quiz_data");
                                    databaseHelper.deleteAllRowsOFTable("all_moment_table");
                                    databaseHelper.deleteAllRowsOFTable("my_moment_table");

                                    LoginManager.getInstance().logOut();


                                    signOut();

                                    Intent intent = new Intent(BaseActivity.this, LoginSignUpActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    // finishAffinity closes every activity of this task, so back
                                    // from the login screen cannot return to signed-in screens.
                                    finishAffinity();

                                    // Returning here skips the success dispatch, so no hook sees
                                    // the logout response.
                                    return;
                                }


                            } else if (jsonObject.has("data") && TextUtils.equals("user Login with email and password.", jsonObject.getString("data"))) {
                                // This else-if belongs to the success check, so the message is
                                // looked at only when success is missing or false. After the hook
                                // runs, the response still goes on to the success dispatch below.
                                onGoogleLoginClick();
                            } else if (jsonObject.has("data") && TextUtils.equals("No account found.", jsonObject.getString("data"))) {
                            }

                            // Every response that parses as JSON reaches a success hook, whatever
                            // its success value. The fragment listener gets it unless
                            // commonValueModel.isForHeader is true, in which case the activity's
                            // onSuccess is used even with a listener set.
                            if (fragmentBaseListener != null) {
                                if (commonValueModel != null && commonValueModel.isForHeader != null && commonValueModel.isForHeader) {
                                    onSuccess(stringResponse, apiName, disposable,commonValueModel);
                                } else {
                                    fragmentBaseListener.onFragmentApiSuccess(stringResponse, apiName, disposable,commonValueModel);
                                }
                            } else {
                                onSuccess(stringResponse, apiName, disposable,commonValueModel);
                            }
                        } catch (IOException e1) {

                            // An unreadable body is logged and then passed to onError, so the
                            // caller gets the usual failure callback.
                            showLog("onError", e1.toString());
                            onError(e1);
                        } catch (JSONException e) {
                            onError(e);
                        }

                    }

                    @Override
                    public void onError(Throwable error) {

                        // Non-2xx responses arrive as HttpException from the RxJava call adapter.
                        // A 401 also opens the sign-up dialog, in addition to the failure callback
                        // below.
                        if (error instanceof HttpException) {
                            Utils.PnBLog(TAG, " HttpException " + ((HttpException) error).code());
                            if(((HttpException) error).code() == 401){
                                createSignUpDialogNew();
                            }
                        }

                        // Failures always carry the same fixed message, not the server's text; the
                        // fragment callback receives no CommonValueModel.
                        if (fragmentBaseListener != null) {
                            fragmentBaseListener.onFragmentApiFailure("Something went wrong, please try again.", apiName, disposable);
                        } else {
                            onFailure("Something went wrong, please try again.", apiName, disposable,commonValueModel);
                        }

                        showLog("onError", error.toString());
                    }

                    @Override
                    public void onComplete() {
                        showLog("onComplete", "onCompleted");
                    }
                });


    }

    /**
     * Fetches the base cloud URL with a Retrofit callback and saves it in the stored user
     * preferences; inviteDialog prefixes image keys with it. Failures are ignored, leaving the
     * previous value in place.
     */
    public static void getCloudUrl(Context context) {
        JUser jUser = JUser.getInstance(context);

        APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);

        Call<CloudModel> call = apiInterface.getCloudUrl();
        call.enqueue(new Callback<CloudModel>() {
            @Override
            public void onResponse(Call<CloudModel> call, Response<CloudModel> response) {
                if (response.isSuccessful()) {
                    CloudModel cloudModel = response.body();
                    Utils.PnBLog("dUtils ", " cloudURLAPI " + new Gson().toJson(cloudModel));
                    // getData is stored as-is, so later image URLs are this value plus a thumbnail
                    // key.
                    jUser.setCloudUrl(cloudModel.getData());
                    jUser.save(context);
                }

            }

            @Override
            public void onFailure(Call<CloudModel> call, Throwable t) {

            }
        });
    }

    /**
     * Refreshes the S3 credentials, but only when a user header is stored, since the request needs
     * it. On a successful response it saves bucket, identity pool, identity id, token and both
     * regions, then initialises S3Utils with them. Errors and unsuccessful responses change
     * nothing.
     */
    public void getRefreshS3Credential(Context context) {

        JUser jUser = JUser.getInstance(context);

        if (jUser != null && jUser.getHeader() != null && jUser.getHeader().length() > 0) {
            APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);

            Call<RfGetS3Credential> call = apiInterface.getS3CredentialFromUtils(jUser.getHeader());
            call.enqueue(new Callback<RfGetS3Credential>() {
                @Override
                public void onResponse(Call<RfGetS3Credential> call, Response<RfGetS3Credential> response) {
                    if (response.isSuccessful()) {
                        RfGetS3Credential cloudModel = response.body();

                        if (cloudModel.isSuccess()) {
                            jUser.setS3BucketName(cloudModel.getBucket());
                            jUser.setS3IdentityPoolId(cloudModel.getS3IdentityPoolId());
                            jUser.setS3IdentityId(cloudModel.getS3IdentityId());
                            jUser.setS3Token(cloudModel.getS3Token());
                            // The region is derived from the identity pool id string by JUtils
                            // rather than read from a separate field of the response.
                            jUser.setS3Region(JUtils.getRegionsFromStr(cloudModel.getS3IdentityPoolId()));
                            jUser.setS3BucketRegion(cloudModel.getS3BucketRegion());
                            jUser.save(context);

                            // S3Utils is set up right after saving, so uploads started afterwards
                            // use the new token.
                            S3Utils.init(context, cloudModel.getS3Token(), cloudModel.getS3IdentityId(), cloudModel.getS3IdentityPoolId(), cloudModel.getBucket(), cloudModel.getS3BucketRegion());

                        }
                    }

                }

                @Override
                public void onFailure(Call<RfGetS3Credential> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Bottom-anchored share sheet for an invitation text, closed by an outside tap. Two options
     * send the text to a messaging app, and the third starts the contact-permission flow for
     * picking from the phonebook.
     */
    protected void openIvitationShareDialog(Context context, String description) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.dialog_invitation, null);
        builder.setView(dialogView);
        final AlertDialog adCreate = builder.create();

        adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adCreate.getWindow().setGravity(Gravity.BOTTOM);
        adCreate.setCanceledOnTouchOutside(true);


        dialogView.findViewById(R.id.llShareWhatsApp).setOnClickListener((v1) -> {
            adCreate.dismiss();
            shareOnWhatsApp(description, context);
        });

        dialogView.findViewById(R.id.llShareFB).setOnClickListener((v1) -> {
            adCreate.dismiss();
            shareOnMessenger(description, context);
        });

        dialogView.findViewById(R.id.llSharePhonebook).setOnClickListener((v1) -> {
            adCreate.dismiss();
            // The fragment listener is cleared first so the contact permission result reaches this
            // activity's readContactPermissionAllow/Deny rather than a fragment.
            fragmentBaseListener = null;
            checkReadContactPermission();
        });
        adCreate.show();
    }

    /**
     * Sends plain text to one named messaging package only. If that app is not installed,
     * startActivity throws ActivityNotFoundException and a toast is shown.
     */
    private void shareOnMessenger(String description, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, description);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.orca");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same pattern for the other messaging package; any exception from startActivity, not only a
     * missing app, ends in the toast.
     */
    private void shareOnWhatsApp(String description, Context context) {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, description);
        whatsappIntent.setType("text/plain");
        try {
            startActivity(whatsappIntent);
        } catch (Exception ex) {
            Toast.makeText(context, "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Course details dialog, centred and not closed by an outside tap. The close icon dismisses
     * it, and the curriculum link dismisses it, logs a tag for the three known course names when
     * online, and opens url with ACTION_VIEW.
     */
    protected void openVedantuDialog(Context context, String whatKidWillGet, String coursesIncluded, String url, String courName) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.alert_dialog_courses_included, null);
        builder.setView(dialogView);
        final AlertDialog adCreate = builder.create();

        adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adCreate.getWindow().setGravity(Gravity.CENTER);
        adCreate.setCanceledOnTouchOutside(false);

        ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        TextView tvWhatKidWillGetDetails = dialogView.findViewById(R.id.tvWhatYourKidWillGetDetails);
        TextView tvCoursesIncludesDetails = dialogView.findViewById(R.id.tvCoursesIncludesDetails);
        TextView tvViewCurriculumDetails = dialogView.findViewById(R.id.tvViewCurriculumDetails);

        tvWhatKidWillGetDetails.setText(whatKidWillGet);
        tvCoursesIncludesDetails.setText(coursesIncluded);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adCreate.dismiss();
            }
        });

        tvViewCurriculumDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adCreate.dismiss();

                // Tags are logged only when online and only for these exact course names; any
                // other name opens the link without a tag.
                if(TextUtils.equals("Ofcourse Coder",courName)){
                    if (Utility.checkInternetConnection(context)) GoogleTagManager.logTag("EDUR_CLICKED_VIEW_CUR_COURS_CODER", null);

                }else if(TextUtils.equals("Base Builder",courName)){
                    if (Utility.checkInternetConnection(context)) GoogleTagManager.logTag("EDURI_CLICKED_VIEW_CUR_BASE_BUILDER", null);

                }else if(TextUtils.equals("Inbetweener",courName)){
                    if (Utility.checkInternetConnection(context)) GoogleTagManager.logTag("EDUR_CLICKED_VIEW_CUR_INBETWEENER", null);

                }

                // The URL is opened by whatever app handles ACTION_VIEW for it, usually a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

        adCreate.show();
    }

    /**
     * Simpler course dialog with one text block and a close icon; it has no outbound link.
     */
    protected void openCueMathDialog(Context context, String courseIncluded) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.alert_dialog_courses_included_cuemath, null);
        builder.setView(dialogView);
        final AlertDialog adCreate = builder.create();

        adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adCreate.getWindow().setGravity(Gravity.CENTER);
        adCreate.setCanceledOnTouchOutside(false);

        ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        TextView tvCoursesIncludesDetails = dialogView.findViewById(R.id.tvCoursesIncludesDetails);

        tvCoursesIncludesDetails.setText(courseIncluded);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adCreate.dismiss();
            }
        });

        adCreate.show();
    }

    /**
     * Rebuilds upload work from the media_upload table. Rows with upload_status "1" are deleted,
     * and one job is queued from a "0" row or, failing that, a "2" row. With rows of status 1, 0,
     * 2 and 0, the 1 row is deleted and the first 0 row is queued. An empty table cancels the
     * unique work named media_upload_work.
     */
    public void callUnUploadVideo(boolean isForTwo) {

        List<OneTimeWorkRequest> oneTimeWorkRequestList = new ArrayList<>();

        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());

        boolean isDataPresentSuccess = databaseHelper.ifTableContainsRow("media_upload");

        if (isDataPresentSuccess) {
            // The status "1" rows are removed before the scans below, so they are never queued
            // again.
            databaseHelper.deleteTableRowWhere("media_upload", "upload_status", "1");

            // only the first pending upload is queued; the worker picks up the rest
            boolean isRequestAdded = false;
            // The loop walks every row with status "0", but only the first one builds a request;
            // later rows only reach the log call.
            Cursor mediaFilesCursor = databaseHelper.getDataFromTable("media_upload", "upload_status", "0");
            if (mediaFilesCursor.getCount() > 0) {
                while (mediaFilesCursor.moveToNext()) {
                    String mediaKey = mediaFilesCursor.getString(mediaFilesCursor.getColumnIndex("media_key"));
                    String mediaPath = mediaFilesCursor.getString(mediaFilesCursor.getColumnIndex("media_path"));
                    int fileType = mediaFilesCursor.getInt(mediaFilesCursor.getColumnIndex("media_type"));


                    showLog(WorkerMediaUploadSingle.class.getSimpleName(), "db size of un upload video " + mediaFilesCursor.getCount());

                    Data uploadData = new Data.Builder()
                            .putString("key", mediaKey)
                            .putString("path", mediaPath)
                            .putInt("file_type", fileType)
                            .build();

                    if (!isRequestAdded) {
                        OneTimeWorkRequest singleMediaUploadRequest =
                                new OneTimeWorkRequest.Builder(WorkerMediaUploadSingle.class)
                                        .setInputData(uploadData)
                                        .build();
                        oneTimeWorkRequestList.add(singleMediaUploadRequest);
                        isRequestAdded = true;
                    }
                }
            }

            // Rows with status "2" are a fallback: they are scanned next, but isRequestAdded
            // already blocks them if a "0" row was found.
            Cursor failedMediaFilesCursor = databaseHelper.getDataFromTable("media_upload", "upload_status", "2");

            if (failedMediaFilesCursor.getCount() > 0) {
                showLog(WorkerMediaUploadSingle.class.getSimpleName(), "db size of un upload video " + failedMediaFilesCursor.getCount());
                while (failedMediaFilesCursor.moveToNext()) {
                    String mediaKey = failedMediaFilesCursor.getString(failedMediaFilesCursor.getColumnIndex("media_key"));
                    String mediaPath = failedMediaFilesCursor.getString(failedMediaFilesCursor.getColumnIndex("media_path"));
                    int fileType = failedMediaFilesCursor.getInt(failedMediaFilesCursor.getColumnIndex("media_type"));

                    Data uploadData = new Data.Builder()
                            .putString("key", mediaKey)
                            .putString("path", mediaPath)
                            .putInt("file_type", fileType)
                            .build();
                    if (!isRequestAdded) {
                        OneTimeWorkRequest singleMediaUploadRequest =
                                new OneTimeWorkRequest.Builder(WorkerMediaUploadSingle.class)
                                        .setInputData(uploadData)
                                        .build();
                        oneTimeWorkRequestList.add(singleMediaUploadRequest);
                        isRequestAdded = true;
                    }
                }
            }

            // beginWith on a one-item list enqueues that single job; nothing is enqueued when both
            // scans found no rows.
            if (oneTimeWorkRequestList.size() > 0) {
                WorkManager.getInstance().beginWith(oneTimeWorkRequestList).enqueue();
            }

        } else {
            // cancelUniqueWork affects only work enqueued under that unique name; the jobs queued
            // above are not named, so this does not cancel them.
            WorkManager.getInstance().cancelUniqueWork("media_upload_work");
        }
    }


    /**
     * Debug log helper; the concatenation turns a null text into the word null before it is
     * logged.
     */
    public final void showLog(String TAG, String text) {
        Log.d(TAG, "" + text);
    }

    /**
     * When set, contact and share permission results and API results are delivered to this
     * listener instead of the activity hooks. It stays until replaced through
     * setOnFragmentListener or cleared in openIvitationShareDialog.
     */
    private FragmentBaseListener fragmentBaseListener;

    public final void setOnFragmentListener(FragmentBaseListener fragmentBaseListener) {
        this.fragmentBaseListener = fragmentBaseListener;
    }


    /**
     * One bottom sheet reference shared by both picker variants. Each initialize call replaces it,
     * so show must follow its own initialize, as the two show methods do.
     */
    BottomSheetDialog bottomSheetDialogCGV;

    /**
     * Builds the camera/gallery/document picker. Each option closes the sheet and runs the storage
     * permission check with "CAMERA", "GALLERY" or "DOC", so the choice reaches
     * readWriteStoragePermissionAllow(type) once permissions are granted. uploadTypeFrom sets the
     * title and whether the document option is visible.
     */
    public void initializeCGVBottomBarBottomBarCommon(String uploadTypeFrom) {

        bottomSheetDialogCGV = new BottomSheetDialog(BaseActivity.this);
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_cgv_bottom_common, null);
        bottomSheetDialogCGV.setContentView(sheetView);

        RelativeLayout llCamera = (RelativeLayout) sheetView.findViewById(R.id.llCamera);
        RelativeLayout llGallery = (RelativeLayout) sheetView.findViewById(R.id.llGallery);
        RelativeLayout llDoc = (RelativeLayout) sheetView.findViewById(R.id.llDoc);

        TextView tvUploadTitle = (TextView) sheetView.findViewById(R.id.tvUploadTitle);

        ((View) sheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);


        // cancel is called before the permission check so the sheet is gone before the system
        // permission prompt appears.
        sheetView.findViewById(R.id.llCamera).setOnClickListener(v -> {
            bottomSheetDialogCGV.cancel();
            checkReadWriteStoragePermission("CAMERA");
        });

        sheetView.findViewById(R.id.llGallery).setOnClickListener(v -> {
            bottomSheetDialogCGV.cancel();
            checkReadWriteStoragePermission("GALLERY");
        });

        sheetView.findViewById(R.id.llDoc).setOnClickListener(v -> {
            bottomSheetDialogCGV.cancel();
            checkReadWriteStoragePermission("DOC");
        });

        // An uploadTypeFrom outside the three constants leaves the layout's default title and
        // document visibility.
        switch (uploadTypeFrom) {

            case UploadTypeFrom.FORUM_COMMENT_SCREEN:
                tvUploadTitle.setText(getResources().getString(R.string.upload_a_for_forum_comment));
                llDoc.setVisibility(View.VISIBLE);
                break;

            case UploadTypeFrom.CHILD_SCREEN:
                tvUploadTitle.setText(getResources().getString(R.string.upload_a_child_profile));
                llDoc.setVisibility(View.GONE);
                break;

            case UploadTypeFrom.USER_SCREEN:
                llDoc.setVisibility(View.GONE);
                tvUploadTitle.setText(getResources().getString(R.string.upload_a_user_profile));
                break;
        }


    }

    /**
     * Builds the camera/video/gallery picker. Unlike the common picker, each option calls its hook
     * directly, so the hook itself must deal with permissions. isForImage false removes the main
     * container's padding.
     */
    public void initializeCGVBottomBarBottomBar(boolean isForImage, String selectionTypeFrom) {

        bottomSheetDialogCGV = new BottomSheetDialog(BaseActivity.this);
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_cgv_bottom, null);
        bottomSheetDialogCGV.setContentView(sheetView);

        ((View) sheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);


        sheetView.findViewById(R.id.llCamera).setOnClickListener(v -> {
            bottomSheetDialogCGV.cancel();
            onClickCameraIntentBase();
        });

        // The video option is hidden for child and user profile selection. Its click listener is
        // still attached but cannot be reached while hidden.
        if (TextUtils.equals(selectionTypeFrom, BaseActivity.selectionTypeFrom.TYPE_CHILD_PROFILE) || TextUtils.equals(selectionTypeFrom, BaseActivity.selectionTypeFrom.TYPE_USER_PROFILE)) {
            sheetView.findViewById(R.id.llVideo).setVisibility(View.GONE);
        }

        sheetView.findViewById(R.id.llVideo).setOnClickListener(v -> {
            bottomSheetDialogCGV.cancel();
            callVideoIntentBase();
        });

        sheetView.findViewById(R.id.llGallery).setOnClickListener(v -> {
            bottomSheetDialogCGV.cancel();
            onClickGalleryIntentBase();
        });

        if (!isForImage) {
            sheetView.findViewById(R.id.llMain).setPadding(0, 0, 0, 0);
        }


    }

    /**
     * Builds a new picker and shows it at once; the context argument is not read.
     */
    public void showCGVBottomSheet(Context context, String selectionTypeFrom, boolean isForImage) {

        initializeCGVBottomBarBottomBar(isForImage, selectionTypeFrom);
        bottomSheetDialogCGV.show();

    }

    /**
     * Builds and shows the common picker for the given upload type.
     */
    public void showCGVBottomSheetCommon(String uploadTypeFrom) {

        initializeCGVBottomBarBottomBarCommon(uploadTypeFrom);
        bottomSheetDialogCGV.show();

    }

    /**
     * Builds a long dynamic link locally, without a network call: type becomes the deep link and
     * the Android parameters name this app's package. The result is returned appended to urlDash.
     */
    public String getDynamicLink(String type, String urlDash) {

        String s = "";
        s = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(type))
                .setDomainUriPrefix("https://share.app.example/share/")
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.teltero.pinknblue")
                                .build())
                .setIosParameters(new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID").setAppStoreId("YOUR_APP_STORE_ID").build())
                .buildDynamicLink().getUri().toString();

        // The output is urlDash, a newline, a space and the link, e.g. "Join us" gives "Join us\n
        // " followed by the link.
        return urlDash + "\n " + s;
    }

    /**
     * Shows an invitation card with the child's picture, name and, when dob can be parsed, age.
     * Accept and reject both only dismiss the dialog here.
     */
    public void inviteDialog(Context context, String name, String dob, String childPicThumbnail, String ownerName) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.invite_dialog);

        Button rejectBtn = (Button) dialog.findViewById(R.id.rejectBtn);
        Button acceptBtn = (Button) dialog.findViewById(R.id.acceptBtn);

        TextView inviteTitleTxt = (TextView) dialog.findViewById(R.id.inviteTitleTxt);
        TextView childNameTxt = (TextView) dialog.findViewById(R.id.childNameTxt);
        SimpleDraweeView childPicImgVw = (SimpleDraweeView) dialog.findViewById(R.id.childPicImgVw);

        String age = "";
        try {

            // Two formats are accepted. Text with "-" is read as year-month-day after dropping any
            // time part, so "2019-04-15 00:00:00" gives calculateAge(2019, 4, 15). Text with "/"
            // is read as day/month/year, so "15/04/2019" gives the same call. Any parse error
            // leaves age empty.
            if (!TextUtils.isEmpty(dob)) {
                if (dob.contains("-")) {
                    String[] dateParts = dob.split(" ")[0].split("-");
                    age = Utility.calculateAge(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]));
                } else if (dob.trim().contains("/")) {
                    String[] dateParts = dob.split("/");
                    age = Utility.calculateAge(Integer.parseInt(dateParts[2]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[0]));

                }
            }

        } catch (Exception ex) {

        }
        // With an age, name and age are shown as coloured HTML separated by a light bar; otherwise
        // the plain name is set.
        if (age.length() != 0) {
            String bold = "<font color=#363636>" + name + "</font><font color=#E0E0E0> | </font><font color=#363636>" + age + "</font>";
            childNameTxt.setText(Html.fromHtml(bold));
        } else
            childNameTxt.setText(name);

        int borderColor = getResources().getColor(R.color.trans_05);
        // setRoundAsCircle makes the picture a circle, so the 1f corner radius has no visible
        // effect; the border is 1 pixel wide in the trans_05 colour.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(1f);
        roundingParams.setBorder(borderColor, 1.0f);
        roundingParams.setRoundAsCircle(true);
        childPicImgVw.getHierarchy().setRoundingParams(roundingParams);

        JUser jUser = JUser.getInstance(context);
        // The image URL is the stored cloud URL with the thumbnail key appended, so getCloudUrl
        // must have stored a value first.
        String url = jUser.getCloudUrl() + childPicThumbnail;
        Uri uri = Uri.parse(url);
        childPicImgVw.setImageURI(uri);

        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Document-locker upload sheet. Each option dismisses the sheet, logs its analytics tag when
     * online and calls the matching openDocument* hook.
     */
    public void callBottomSheetDialog() {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_document_locker, null);
        bottomSheetDialog.setContentView(view);

        LinearLayout takePhotoLinLay = view.findViewById(R.id.takePhotoLinLay);
        LinearLayout uploadGalleryLinLay = view.findViewById(R.id.uploadGalleryLinLay);
        LinearLayout uploadDocumentLinLay = view.findViewById(R.id.uploadDocumentLinLay);

        takePhotoLinLay.setOnClickListener((v) -> {
            bottomSheetDialog.dismiss();
            if (Utility.checkInternetConnection(BaseActivity.this)) GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_TAKE_PHOTO", null);

            openDocumentCamera();
        });

        uploadGalleryLinLay.setOnClickListener((v) -> {
            bottomSheetDialog.dismiss();
            if (Utility.checkInternetConnection(BaseActivity.this)) GoogleTagManager.logTag("CLICKED_UPLOAD_FROM_GALERY_MY_DOC", null);

            openDocumentGallery();
        });

        uploadDocumentLinLay.setOnClickListener((v) -> {
            bottomSheetDialog.dismiss();
            if (Utility.checkInternetConnection(BaseActivity.this)) GoogleTagManager.logTag("CLICKED_UPLOAD_FROM_DOCUMENT_MY_DOC", null);

            openDocument();
        });

        ((View) view.getParent()).setBackgroundColor(Color.TRANSPARENT);
        bottomSheetDialog.show();
    }

    /**
     * Shows a popup menu anchored to v. Each map in itemNameList provides a "title" and an "icon"
     * value for one row. The clicked position, together with from, chooses the hook to call, so
     * callers must order their items to match.
     */
    public void showPopUp(List<HashMap<String, Object>> itemNameList, View v, Context context, int from) {
        ListPopupWindow listPopupWindow = new ListPopupWindow(context);

        // SimpleAdapter binds the "title" value to menuNameTxt and "icon" to iconImg in each row.
        SimpleAdapter adapter = new SimpleAdapter(context,
                itemNameList,
                R.layout.adapter_doc_menu_option,
                new String[]{"title", "icon"}, new int[]{R.id.menuNameTxt, R.id.iconImg});
        // Popup width is 220 dp converted to pixels, e.g. 660 px at a density of 3.
        int pixPopPop = Utils.getDptoPx(220);
        listPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_calender));
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setWidth(pixPopPop);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (listPopupWindow != null && listPopupWindow.isShowing()) {
                    listPopupWindow.dismiss();
                }


                // Positions 3 and 2 always mean delete and save. Position 1 means delete when from
                // is 1 and share when from is 2. Position 0 means rename for both, logged only for
                // from 2. Any other from does nothing at positions 0 and 1.
                switch (pos) {
                    case 3:
                        if (Utility.checkInternetConnection(BaseActivity.this)) GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_DELETE", null);

                        onDeleteClick();
                        break;
                    case 2:
                        if (Utility.checkInternetConnection(BaseActivity.this)) GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_SAVE_TO_DRIVE", null);

                        saveToDevice();

                        break;

                    case 1:
                        if (from == 1) {
                            onDeleteClick();
                        } else if (from == 2) {
                            if (Utility.checkInternetConnection(BaseActivity.this)) GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_SHARE_FILE", null);

                            onShareFile();
                        }
                        break;

                    case 0:
                        if (from == 1) {
                            onRenameClick();
                        } else if (from == 2) {
                            if (Utility.checkInternetConnection(BaseActivity.this)) GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_RENAME_FILE", null);

                            onRenameClick();
                        }
                        break;


                    default:
                        break;
                }
            }
        });
        // The popup opens below the anchor, shifted 10 pixels to the right.
        listPopupWindow.setAnchorView(v);
        listPopupWindow.setHorizontalOffset(10);


        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });


        listPopupWindow.show();
    }

    protected void onDeleteClickHome(int from, int position) {

    }

    protected void onRenameClickHome(int from, int childPosition) {

    }

    /**
     * Logout confirmation dialog. Confirming logs an analytics tag when online and calls
     * onClickLogout; cancel only closes it. An outside tap does not close it.
     */
    protected void logout(Context context) {

        AlertDialog.Builder dialogLogout = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(BaseActivity.this).inflate(R.layout.dialog_logout, null);
        // The view gets 30 of spacing on the left and right and none at the top or bottom.
        dialogLogout.setView(dialogView, 30, 0, 30, 0);
        final AlertDialog adLogout = dialogLogout.create();
        adLogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        adLogout.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.btnLogout).setOnClickListener(v -> {
            adLogout.dismiss();
            if (Utility.checkInternetConnection(BaseActivity.this)) GoogleTagManager.logTag("CLICKED_LOGOUT", null);

            onClickLogout();
        });

        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLogout.dismiss();
            }
        });

        adLogout.show();

    }

    /**
     * Shows message in a dialog that an outside tap cannot close. OK opens the login screen and
     * finishes every activity in the task. Unlike the logout branch in apiCall, no stored data is
     * cleared here.
     */
    protected void logoutUnauthorized(Context context,String message) {

        AlertDialog.Builder dialogLogout = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(BaseActivity.this).inflate(R.layout.dialog_logout_unauthorized, null);
        dialogLogout.setView(dialogView, 30, 0, 30, 0);
        final AlertDialog adLogout = dialogLogout.create();
        adLogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        adLogout.setCanceledOnTouchOutside(false);
        TextView tvLogout = dialogView.findViewById(R.id.tvLogout);
        tvLogout.setText(message);
        dialogView.findViewById(R.id.btnOk).setOnClickListener(v -> {
            adLogout.dismiss();
            Intent intent = new Intent(BaseActivity.this, LoginSignUpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finishAffinity();
        });

        adLogout.show();

    }


    /**
     * Accepts lengths 7 to 15, e.g. "123456" fails and "1234567" passes; characters are not
     * checked and a null argument throws.
     */
    public boolean checkMobileNo(String mobileNo) {
        if (6 < mobileNo.length() && mobileNo.length() < 16) {
            return true;
        } else
            return false;

    }


    /**
     * Builds and shows a non-cancelable sign-up prompt. Close and No dismiss it; Yes dismisses it
     * and opens the login/sign-up screen with extras marking a sign-up that did not come from a
     * child screen. apiCall also calls this on an HTTP 401.
     */
    public void createSignUpDialogNew() {

        // The click lambda reads adSignupNew, which is assigned just below, before the dialog is
        // shown and can be clicked.
        jSimpleBuilderSignUpNew = new JSimpleBuilderSignUp(this, v -> {

            switch (v.getId()) {
                case R.id.llClose:
                    adSignupNew.dismiss();
                    break;
                case R.id.btnNo:
                    adSignupNew.dismiss();
                    break;
                case R.id.btnYes:
                    adSignupNew.dismiss();
                    Intent intent = new Intent(BaseActivity.this, LoginSignUpActivity.class);
                    intent.putExtra("is_from_child", false);
                    intent.putExtra("is_from_signup", true);
                    startActivity(intent);
                    break;
            }
        });

        adSignupNew = jSimpleBuilderSignUpNew.create();
        // Not cancelable, so back and outside taps do nothing; only the three controls close it.
        adSignupNew.setCancelable(false);
        adSignupNew.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        jSimpleBuilderSignUpNew.setErrorMessage("You don't have a valid User profile to see this functionality!", "Do you want to SignUp?", "No", "Yes, SignUp");
        adSignupNew.show();

    }

    /**
     * Public entry point for subclasses and fragments to open the same sign-up prompt.
     */
    public void showSignUpDialog() {
        createSignUpDialogNew();
    }

    public void showShoppingLearningDialog(String url,String type) {
        createShoppingLearningDialogNew(url,type);
    }



    /**
     * Saves the type only for "learning", "shopping" and "shopping_home"; any other value leaves
     * the stored value unchanged, though save still runs.
     */
    private void setShoppingLearningType(String type) {

        JUser jUser = JUser.getInstance(this);
        if(TextUtils.equals("learning",type)){
            jUser.setShoppingLearning("learning");
        }else if(TextUtils.equals("shopping",type)){
            jUser.setShoppingLearning("shopping");
        }
        else if(TextUtils.equals("shopping_home",type)){
            jUser.setShoppingLearning("shopping_home");
        }
        jUser.save(this);
    }

    /**
     * Non-cancelable prompt offered before opening a shopping or learning link. No opens the link
     * anyway in the viewer that type selects; Yes stores the type and opens sign-up with the
     * shopping flag.
     */
    public void createShoppingLearningDialogNew(String urlLink,String type) {

        jSimpleBuilderShoppingLearning = new JSimpleBuilderShoppingLearning(this, v -> {

            switch (v.getId()) {
                case R.id.llClose:
                    adShoppingLearning.dismiss();
                    break;
                case R.id.btnNo:
                    adShoppingLearning.dismiss();
                    // "shopping" and "shopping_home" open the same in-app web view; "learning"
                    // opens the other web view with the plain URL. Any other type only dismisses.
                    if(TextUtils.equals("shopping",type)){
                        Intent intent = new Intent(this, BlogWebViewActivity.class);
                        // The user id is appended with an ampersand, so urlLink must already carry
                        // a query string, e.g. "…?a=1" becomes "…?a=1&affExtParam1=42" for user
                        // 42.
                        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, urlLink+"&affExtParam1="+JUser.getInstance(this).getUserId());
                        intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
                        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                        startActivity(intent);
                    }else if(TextUtils.equals("learning",type)){
                        Intent intent = new Intent(this, WHJWebViewActivity.class);
                        intent.putExtra("url", urlLink);
                        startActivity(intent);
                    } else if(TextUtils.equals("shopping_home",type)){
                        Intent intent = new Intent(this, BlogWebViewActivity.class);
                        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, urlLink+"&affExtParam1="+JUser.getInstance(this).getUserId());
                        intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
                        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                        startActivity(intent);
                    }
                    break;
                // The type is saved before opening sign-up so the stored preferences record which
                // flow the user came from.
                case R.id.btnYes:
                    adShoppingLearning.dismiss();
                    setShoppingLearningType(type);

                    Intent intent = new Intent(BaseActivity.this, LoginSignUpActivity.class);
                    intent.putExtra("is_from_child", false);
                    intent.putExtra("is_from_shopping", true);
                    intent.putExtra("is_from_signup", true);
                    startActivity(intent);
                    break;
            }
        });

        adShoppingLearning = jSimpleBuilderShoppingLearning.create();
        adShoppingLearning.setCancelable(false);
        adShoppingLearning.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        jSimpleBuilderShoppingLearning.setErrorMessage("Only registered users can avail the benefits of kidcoins.", "", "Don't want to claim Kidcoins", "Register now");
        adShoppingLearning.show();

    }



}
