/*
 * Runs the app's launch screen: it marks the stored user offline, logs the signing key hash,
 * queues a location worker, and then picks a splash layout from the saved profile status. Statuses
 * 1, 2, 3, 6 and 7 play the intro video and then route onward through checkLoginPreference. Any
 * other status plays the video and then reveals rlView with "experience app now" and sign-up
 * buttons. In those branches getDefaultChild fetches a sample child, and onSuccess writes its
 * name, birth date and gender into the fields that saveDataIntoLocalDB later stores. If the tap
 * comes before that response arrives, the field defaults are stored instead.
 */
package com.teltero.pinknblue.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.LocationWorkManager;
import com.teltero.pinknblue.WorkManager.WorkDeviceToken;
import com.teltero.pinknblue.WorkManager.WorkManagerCheckingDataSync;
import com.teltero.pinknblue.WorkManager.WorkManagerSyncHeightWeightOfflineData;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.RfChildList;
import com.teltero.pinknblue.servermanager.responsemodel.defaultchildmodel.DefaultChildModel;
import com.teltero.pinknblue.servermanager.responsemodel.loginmodelsocial.SocialLoginModel;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * Extends BaseActivity, whose getApiCall is given an endpoint string; onSuccess below switches on
 * those same strings ("/defaultchildinfo", "v1/child-list"), so renaming one side breaks the
 * match.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Assigned in every branch of showSplashScreen, which onCreate calls, so onPause and onResume
     * find it set after the first creation.
     */
    VideoView videoView;
    Animation animMoveToTop;
    RelativeLayout rlView;
    LinearLayout llVideo;

    Button btnSkipIntro;

    int duration;
    LinearLayout llMainLinear;


    Button btnExperienceAppNow, btnSignup;
    private String TAG = "dSplashActivity";

    JUser jUser;

    /**
     * Set to true when the child list is stored from the server or local child rows already exist.
     */
    private boolean isSkipFirstTime;
    /**
     * Zero-padded year, month and day strings filled in by runSetup.
     */
    String currentYear, currentMonth, currentDate;

    /**
     * Sample-child values that saveDataIntoLocalDB stores; onSuccess overwrites all three when
     * "/defaultchildinfo" succeeds with data. The gender default "5" makes both gender flags in
     * saveDataIntoLocalDB false and makes boyOrGirl return " Girl".
     */
    String childName = "Dummy", dob, gender = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only API level 26 exactly is left unlocked; 25 and 27 both get the portrait lock.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The offline flag is persisted at once, before any later step reads the JUser singleton.
        JUser.getInstance(this).setOnline(false);
        JUser.getInstance(this).save(SplashActivity.this);
        try {
            // Reads the app's signing certificates and logs a Base64 SHA-1 digest of each; any
            // exception is printed and startup continues.
            PackageInfo info = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Utils.PnBLog("KeyHash: ", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Analytics tags here and throughout are sent only when the connection check passes, so
        // offline launches log nothing.
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("SPLASH_SCREEN_VIEW", null);
        }
        runSetup();
    }

    private void runSetup() {
        // Three separate zero-padded patterns ("yyyy", "MM", "dd") format the same Calendar
        // instant into the date fields.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy");
        currentYear = mdformat.format(calendar.getTime());
        mdformat = new SimpleDateFormat("MM");
        currentMonth = mdformat.format(calendar.getTime());
        mdformat = new SimpleDateFormat("dd");
        currentDate = mdformat.format(calendar.getTime());
        dob = currentYear + "-" + currentMonth + "-" + currentDate;
        dob = "2019-05-26";
        // Queued before the layout is chosen; locationWorker does nothing unless a user id is
        // stored.
        locationWorker();
        showSplashScreen();
    }

    private void showSplashScreen() {
        jUser = JUser.getInstance(SplashActivity.this);
        int status = jUser.getProfileStatus();
        // These five statuses are the ones checkLoginPreference knows how to route, so only they
        // are sent there through jump. Status 0 and any other value take a branch that shows
        // buttons instead.
        if (6 == status || 7 == status || 1 == status || 2 == status || 3 == status) {
            //Show Default Video
            setContentView(R.layout.activity_splash_ui_video);
            videoView = (VideoView) findViewById(R.id.videoView);
            btnSkipIntro = (Button) findViewById(R.id.btnSkipIntro);
            llMainLinear = (LinearLayout) findViewById(R.id.llMainLinear);
            // Hides llMainLinear 300 ms after the layout is set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    llMainLinear.setVisibility(View.GONE);
                }
            }, 300);
            try {
                // The video is a packaged resource addressed by its numeric id. If setting up
                // playback throws, jump runs at once so the user is not left on a blank screen.
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131821027");
                videoView.setVideoURI(uri);
                // Puts the video surface above the window so it is not hidden behind the layout.
                videoView.setZOrderOnTop(true);
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        jump();
                    }
                });
                videoView.start();
            } catch (Exception e) {
                jump();
            }
            // Skip and video completion can both call jump. The first call ends in finish(), so
            // isFinishing() makes the second call return without starting another activity.
            btnSkipIntro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utility.checkInternetConnection(SplashActivity.this)) {
                        GoogleTagManager.logTag("SPLASH_CLICKED_SKIP_INTRO", null);
                    }
                    jump();
                }
            });

        } else if (0 == status) {
            // INCOMPLETE CHILD PROFILE
            setContentView(R.layout.activity_splash_ui);
            // Same video setup as the first branch, but completion calls jumpRelative, which swaps
            // to rlView instead of navigating.
            videoView = (VideoView) findViewById(R.id.videoView);
            llVideo = (LinearLayout) findViewById(R.id.llVideo);
            rlView = (RelativeLayout) findViewById(R.id.rlView);
            try {
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131821027");
                videoView.setVideoURI(uri);
                videoView.setZOrderOnTop(true);
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        jumpRelative();
                    }
                });
                videoView.start();
            } catch (Exception e) {
                jumpRelative();
            }

            // Starts the request that fills childName, dob and gender.
            getDefaultChild();
            btnExperienceAppNow = (Button) findViewById(R.id.btnExperienceAppNow);
            btnSignup = (Button) findViewById(R.id.btnSignup);
            btnExperienceAppNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utility.checkInternetConnection(SplashActivity.this)) {
                        GoogleTagManager.logTag("SPLASH_CLICKED_EXPERIENCE_APP_NOW", null);
                    }
                    // saveDataIntoLocalDB starts the home screen and calls finish(). Since
                    // finish() only schedules the close, the status-7 save below still runs; it
                    // makes the next launch take the video branch and go straight to
                    // NewHomeUiActivity.
                    saveDataIntoLocalDB();
                    // This uses the jUser field, which showSplashScreen assigns.
                    jUser.setProfileStatus(7);
                    jUser.setExperienceAppNow(true);
                    jUser.save(SplashActivity.this);
                }
            });

            btnSignup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utility.checkInternetConnection(SplashActivity.this)) {
                        GoogleTagManager.logTag("SPLASH_CLICKED_SIGNUP_SIGNIN_BTN", null);
                    }
                    // Finishing here keeps Back from returning to the splash screen.
                    startActivity(new Intent(SplashActivity.this, CreateNewChildProfileActivity.class));
                    finish();
                }
            });
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("SPLASH_INCOMPLETE_CHILD", null);
            }
        } else {
            //first -> show video
            setContentView(R.layout.activity_splash_ui);
            // Apart from the missing SPLASH_INCOMPLETE_CHILD tag, this fallback for statuses such
            // as 4 or 5 matches the status-0 branch.
            videoView = (VideoView) findViewById(R.id.videoView);
            llVideo = (LinearLayout) findViewById(R.id.llVideo);
            rlView = (RelativeLayout) findViewById(R.id.rlView);
            try {
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131821027");
                videoView.setVideoURI(uri);
                videoView.setZOrderOnTop(true);
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        jumpRelative();
                    }
                });
                videoView.start();
            } catch (Exception e) {
                jumpRelative();
            }
            getDefaultChild();
            btnExperienceAppNow = (Button) findViewById(R.id.btnExperienceAppNow);
            btnSignup = (Button) findViewById(R.id.btnSignup);
            btnExperienceAppNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utility.checkInternetConnection(SplashActivity.this)) {
                        GoogleTagManager.logTag("SPLASH_CLICKED_EXPERIENCE_APP_NOW", null);
                    }
                    saveDataIntoLocalDB();
                    jUser.setProfileStatus(7);
                    jUser.setExperienceAppNow(true);
                    jUser.save(SplashActivity.this);
                }
            });

            btnSignup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utility.checkInternetConnection(SplashActivity.this)) {
                        GoogleTagManager.logTag("SPLASH_CLICKED_SIGNUP_SIGNIN_BTN", null);
                    }
                    startActivity(new Intent(SplashActivity.this, CreateNewChildProfileActivity.class));
                    finish();
                }
            });
        }
    }


    /**
     * Pauses the video while the activity is hidden; onResume restarts it from where it stopped.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }

    }

    /**
     * Guards against a second navigation once the activity is already finishing.
     */
    private void jump() {
        if (isFinishing()) {
            return;
        }
        checkLoginPreference();
    }

    /**
     * Instead of navigating, pauses the video, hides it and its container, and shows rlView so the
     * user can choose an action. It has the same isFinishing guard as jump.
     */
    private void jumpRelative() {
        if (isFinishing()) {
            return;
        }
        videoView.pause();
        llVideo.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        rlView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores one local child row from the sample fields with relationship "7", child id "0", the
     * stored user id and a zero location. Gender "4" sets the first flag and "6" the last, so
     * gender "4" gives flags true and false. Then opens the home screen and closes this one.
     */
    private void saveDataIntoLocalDB() {
        TableChildModel tableChildModel = new TableChildModel(childName,
                "7", "0", JUser.getInstance(getApplicationContext()).getUserId(), "0.0", "0.0",
                TextUtils.equals("4", gender), "", dob, "", false, TextUtils.equals("6", gender));
        tableChildModel.save();
        Intent intent = new Intent(SplashActivity.this, NewHomeUiActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Maps the stored profile status to a destination and finishes. 0 and 1 go to child-profile
     * creation, 6 to login/sign-up, 7 to the home screen, and 2 or 3 to FirstTimeActivity after
     * background syncs are queued. Any other status starts nothing and leaves this activity open.
     */
    private void checkLoginPreference() {
        JUser jUser = JUser.getInstance(SplashActivity.this);

        int status = jUser.getProfileStatus();
        Utils.PnBLog(TAG, " profileStatus : " + status);
        Utils.PnBLog(TAG, " getUserId : " + jUser.getUserId());
        Utils.PnBLog(TAG, " getHeader : " + jUser.getHeader());
        if (0 == status) {
            //INCOMPLETE CHILD PROFILE
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("SPLASH_INCOMPLETE_CHILD", null);
            }
            startActivity(new Intent(SplashActivity.this, CreateNewChildProfileActivity.class));
            finish();
        } else if (6 == status) {
            //LOCAL CHILD PROFILE
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("SPLASH_LOCAL_CHILD", null);
            }
            startActivity(new Intent(SplashActivity.this, LoginSignUpActivity.class));
            finish();
        } else if (7 == status) {
            //EXPERIENCE APP NOW
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("SPLASH_SKIP_LOGIN", null);
            }
            startActivity(new Intent(SplashActivity.this, NewHomeUiActivity.class));
            finish();
        } else if (1 == status) {
            //NO CHILD ADDED
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("SPLASH_NO_CHILD", null);
            }
            startActivity(new Intent(SplashActivity.this, CreateNewChildProfileActivity.class));
            finish();
        } else if ((2 == status) || (3 == status)) {
            //CHILD ADDED
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("SPLASH_CHILD_PRESENT", null);
            }
            // Passes the push-launch flag through unchanged so FirstTimeActivity can tell a
            // notification launch from a normal one.
            boolean isFrompush = getIntent().getBooleanExtra("is_from_push", false);
            // Clears any remind-me-later vaccination entries and persists the cleared state before
            // navigating.
            if (jUser.hashMapVaccRemindMeLater != null) {
                jUser.hashMapVaccRemindMeLater.clear();
                jUser.save(SplashActivity.this);
            }
            // Both background jobs are queued before navigating, so they run independently of
            // which screen comes next.
            registerToken();
            updateHeightWeightData();
            Intent intent = new Intent(SplashActivity.this, FirstTimeActivity.class);
            intent.putExtra("isForView", true);
            intent.putExtra("is_from_push", isFrompush);
            startActivity(intent);
            // Turns off the transition animation so the handoff from splash looks seamless.
            overridePendingTransition(0, 0);
            finish();
        }

    }


    /**
     * An alternative status router that also writes "is_first_time" = false with commit(), which
     * writes synchronously. Statuses 2 and 3 go to FirstTimeActivity, 0 and unlisted statuses such
     * as 6 or 7 go to LoginSignUpActivity, and 1 and 5 start nothing. The activity finishes in
     * every case.
     */
    public void checkLogin() {
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        JUser jUser = JUser.getInstance(this);
        switch (jUser.getProfileStatus()) {
            case 2:
            case 3:
                boolean isFrompush = getIntent().getBooleanExtra("is_from_push", false);
                preferences.edit().putBoolean("is_first_time", false).commit();
                if (jUser.hashMapVaccRemindMeLater != null) {
                    jUser.hashMapVaccRemindMeLater.clear();
                    jUser.save(SplashActivity.this);
                }
                registerToken();
                updateHeightWeightData();
                Intent intent = new Intent(this, FirstTimeActivity.class);
                intent.putExtra("isForView", true);
                intent.putExtra("is_from_push", isFrompush);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case 1:
                break;
            case 5:
                break;
            case 0:
                startActivity(new Intent(this, LoginSignUpActivity.class));
                break;
            default:
                preferences.edit().putBoolean("is_first_time", false).commit();
                startActivity(new Intent(this, LoginSignUpActivity.class));
                break;
        }
        finish();
    }

    /**
     * Queues the device-token worker with empty input, only when a user id is stored; the
     * WorkManager null check skips queuing if no instance is returned.
     */
    private void registerToken() {
        if (!TextUtils.isEmpty(JUser.getInstance(this).getUserId())) {
            Data build = new Data.Builder().build();
            OneTimeWorkRequest response = new OneTimeWorkRequest
                    .Builder(WorkDeviceToken.class)
                    .setInputData(build)
                    .build();
            if (WorkManager.getInstance() != null) {
                WorkManager.getInstance().enqueue(response);
            }
        }
    }

    /**
     * Runs only when a header is stored. If offline height/weight rows exist, their sync is queued
     * only while online. Otherwise a data-sync check is queued with "key" = true whatever the
     * connection. For example, three offline rows and no connection queue nothing.
     */
    private void updateHeightWeightData() {
        JUser jUser = JUser.getInstance(getApplicationContext());
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        if (jUser != null && jUser.getHeader() != null) {
            if (databaseHelper.getOnlyOffLineDataTable("height_weight_table", 0) != null && databaseHelper.getOnlyOffLineDataTable("height_weight_table", 0).size() > 0) {
                if (Utility.checkInternetConnection(this)) {
                    Data build = new Data.Builder().build();
                    OneTimeWorkRequest response = new OneTimeWorkRequest
                            .Builder(WorkManagerSyncHeightWeightOfflineData.class)
                            .setInputData(build)
                            .build();
                    if (WorkManager.getInstance() != null) {
                        WorkManager.getInstance().enqueue(response);
                    }
                }
            } else {
                Data build = new Data.Builder().putBoolean("key", true).build();
                OneTimeWorkRequest response = new OneTimeWorkRequest
                        .Builder(WorkManagerCheckingDataSync.class).setInputData(build)
                        .build();
                if (WorkManager.getInstance() != null) {
                    WorkManager.getInstance().enqueue(response);
                }
            }
        }
    }

    /**
     * Requests the user's details with the stored header. On a successful non-empty response, it
     * copies name, id, token, email, picture path, profile status and favourites count into JUser
     * and saves them. It then fetches S3 credentials, registers the device token and navigates to
     * the onboarding screen. Read errors are printed; network failures are ignored.
     */
    private void getUserDetails() {
        final JUser jUser = JUser.getInstance(SplashActivity.this);
        APIClient.getClient(getApplicationContext()).create(APIInterface.class).getUserDetailsForPhone(jUser.getHeader1(), "1051").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String result = response.body().string();
                        Utils.PnBLog(TAG, " getUserDetails " + result);
                        SocialLoginModel socialLoginModel = APIClient.getGsonAsConvert().fromJson(result, SocialLoginModel.class);
                        if (socialLoginModel != null) {
                            jUser.firstName = socialLoginModel.getUserData().getFirstName();
                            jUser.lastName = socialLoginModel.getUserData().getLastName();
                            jUser.userId = socialLoginModel.getUserData().getUserId() + "";
                            jUser.userToken = socialLoginModel.getUserData().getUniqueToken();
                            jUser.email = socialLoginModel.getUserData().getEmail();
                            jUser.picPath = socialLoginModel.getUserData().getProfilePath();
                            jUser.profileStatus = socialLoginModel.getUserData().getProfileStatus();
                            jUser.setFavoritesCount(socialLoginModel.getUserData().getFavouriteCount() + "");
                            jUser.save(SplashActivity.this.getApplicationContext());
                            Utils.getS3Credential();
                            registerToken();
                            navigateTo("ON_BOARDING_SCREEN", null, false, true, true, SplashActivity.this);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Queues the location worker only when a user id is stored, with the same null-instance check
     * as registerToken.
     */
    private void locationWorker() {
        if (!TextUtils.isEmpty(JUser.getInstance(this).getUserId())) {
            Data build = new Data.Builder().build();
            OneTimeWorkRequest response = new OneTimeWorkRequest
                    .Builder(LocationWorkManager.class)
                    .setInputData(build)
                    .build();
            if (WorkManager.getInstance() != null) {
                WorkManager.getInstance().enqueue(response);
            }
        }
    }

    /**
     * Sends an empty request; the reply is handled in onSuccess under "/defaultchildinfo".
     */
    private void getDefaultChild() {
        getApiCall(this, "/defaultchildinfo", new GetRequestModel(), null);
    }

    @Override
    protected void onSuccess(String result, String endpoint, Disposable d, CommonValueModel requestModel) {
        // Every response's subscription is disposed first, whichever endpoint it belongs to.
        d.dispose();
        switch (endpoint) {
            case "/defaultchildinfo":
                Utils.PnBLog(TAG, " result " + result);
                if (result != null) {
                    DefaultChildModel defaultChildModel = APIClient.getGsonAsConvert().fromJson(result, DefaultChildModel.class);
                    if (defaultChildModel != null && defaultChildModel.isSuccess() && defaultChildModel.getData() != null) {
                        // The server's name is replaced right below: "Today" when dob is empty or
                        // has no dash, otherwise the age plus gender label.
                        dob = defaultChildModel.getData().getDob();
                        childName = defaultChildModel.getData().getChildName();
                        gender = defaultChildModel.getData().getGenderId() + "";
                        if (TextUtils.isEmpty(dob) || !dob.contains("-")) {
                            childName = "Today";
                        } else {
                            // Expects a dob of year-month-day, optionally followed by a space and
                            // a time. The date part is split on dashes into integers for the age
                            // calculation. With age 2 and gender "4", childName becomes "2" + " "
                            // + " Boy".
                            String[] dpdainfo = dob.split(" ");
                            String[] realDate = dpdainfo[0].split("-");
                            int getYear = Integer.parseInt(realDate[0]);
                            int getMonth = Integer.parseInt(realDate[1]);
                            int getDate = Integer.parseInt(realDate[2]);
                            int childAge = Utility.calculateChildAgeSplash(getYear, getMonth, getDate);
                            childName = childAge + " " + boyOrGirl();
                        }
                    }
                }
                break;
            case "v1/child-list":
                try {
                    RfChildList modelChildList = APIClient.getGsonAsConvert().fromJson(result, RfChildList.class);
                    if (modelChildList != null && modelChildList.isSuccess()) {
                        // On the first successful fetch (or after getChildFromLocalOrDB resets the
                        // flags), both flags are set and every local child row is deleted before
                        // inserting, so the server list replaces local data.
                        if (!jUser.isForChildList()) {
                            jUser.setForChildList(true);
                            jUser.setForRemoveDuplicate(true);
                            jUser.save(this);
                            new Delete().from(TableChildModel.class).execute();
                        }
                        // Children without a name get one from their dob the same way as the
                        // default child, but using calculateChildAge and the child model's own
                        // boyOrGirl.
                        for (RfChildList.RfChildModel childModel : modelChildList.getChildList()) {
                            String childName = "";
                            if (TextUtils.isEmpty(childModel.getName())) {
                                if (TextUtils.isEmpty(childModel.dob) || !childModel.dob.contains("-")) {
                                    childName = "Today";
                                } else {
                                    String[] dpdainfo = childModel.dob.split(" ");
                                    String[] realDate = dpdainfo[0].split("-");
                                    int getYear = Integer.parseInt(realDate[0]);
                                    int getMonth = Integer.parseInt(realDate[1]);
                                    int getDate = Integer.parseInt(realDate[2]);
                                    int childAge = Utility.calculateChildAge(getYear, getMonth, getDate);
                                    childName = childAge + " " + childModel.boyOrGirl();
                                }
                            } else {
                                childName = childModel.getName();
                            }
                            TableChildModel tableChildModel = new TableChildModel(childName,
                                    String.valueOf(childModel.getRelationshipId()), String.valueOf(childModel.getChild_id()), String.valueOf(childModel.getChild_created_by_id()),
                                    String.valueOf(childModel.getLatitude()), String.valueOf(childModel.getLongitude()),
                                    childModel.isMale(), childModel.getChildKey(), childModel.getDob(), childModel.getOther_relationship(), String.valueOf(childModel.getUser_child_rel_id()), childModel.isDummy(), childModel.isExpecting());
                            tableChildModel.save();
                        }
                        // The child count is set to 1 for any successful list, whatever its
                        // length.
                        jUser.setChildCount(1);
                        jUser.save(this);
                        isSkipFirstTime = true;
                    } else {
                        // An unsuccessful list clears the fetched flag, so the next
                        // getChildFromLocalOrDB fetches again, and closes this screen.
                        jUser.setForChildList(false);
                        jUser.save(this);
                        finish();
                    }
                } catch (JsonSyntaxException error) {
                }
                break;
        }
    }

    @Override
    protected void onFailure(String message, String endpoint, Disposable d, CommonValueModel reuestModel) {
        // Failures only dispose the subscription, so the sample-child fields keep their previous
        // values.
        d.dispose();
    }

    /**
     * Only gender "4" gives " Boy"; every other value, including the default "5", gives " Girl".
     * The leading space is part of the returned label.
     */
    public String boyOrGirl() {
        if (TextUtils.equals("4", gender)) {
            return " Boy";
        } else {
            return " Girl";
        }
    }

    /**
     * Assigns the jUser field, which getChildList and the child-list branch of onSuccess read, so
     * it must run before them. It has three states: not yet fetched, so fetch; fetched but the
     * duplicate-removal flag unset, so reset both flags and fetch again, which makes onSuccess
     * clear the table; or both set, so only local rows are checked.
     */
    private void getChildFromLocalOrDB() {
        jUser = JUser.getInstance(this);
        if (!jUser.isForChildList()) {
            //call child list api
            getChildList();
        } else if (!jUser.isForRemoveDuplicate()) {
            jUser.setForChildList(false);
            jUser.setForRemoveDuplicate(false);
            jUser.save(this);
            getChildList();
        } else {
            List<TableChildModel> childModels = new Select().from(TableChildModel.class).execute();
            if (childModels != null && childModels.size() > 0) {
                isSkipFirstTime = true;
            }
        }
    }


    /**
     * Sends the stored header as the auth value; the reply is handled in onSuccess under
     * "v1/child-list".
     */
    private void getChildList() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        String Phone = jUser.getHeader();
        String token = jUser.getUserId();
        String datatest = " auth " + getRequestModel.auth;
        getApiCall(this, "v1/child-list", getRequestModel, null);
    }


}
