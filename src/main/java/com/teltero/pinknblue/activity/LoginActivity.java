/*
 * Runs the email-and-password login screen. onClick sends the trimmed fields to
 * LoginPresenterImple.validateLogin, and the presenter reports back through the
 * LoginContract.LoginView methods implemented here: error labels, progress dialog,
 * onLoginValidationSuccess, LoginApiSuccess and showApiError. switchToActivity routes a login
 * response by profile status. It copies the returned profile onto the shared JUser object, saves
 * it, and queues WorkManager jobs for the device token, favourites and data sync. Returned
 * children are written to the ActiveAndroid TableChildModel table, and a deep-link screen name
 * stored on JUser picks the next screen; otherwise the user goes to home, child-profile creation
 * or onboarding. The login button is disabled while a request is in flight and is re-enabled by
 * LoginApiSuccess or showApiError.
 */
package com.teltero.pinknblue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.activeandroid.query.Delete;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JErrorTextWatcher;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkDeviceToken;
import com.teltero.pinknblue.WorkManager.WorkManagerCheckingDataSync;
import com.teltero.pinknblue.WorkManager.WorkManagerFavouriteList;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.activity.loginmodel.EmailVerificationModel;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.presenter.loginflowpresenter.LoginContract;
import com.teltero.pinknblue.presenter.loginflowpresenter.LoginPresenterImple;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.RfChildList;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;

import java.util.Iterator;
import java.util.List;

/**
 * Implements LoginContract.LoginView so the presenter can update this screen, and
 * View.OnClickListener for the back image and login button wired in initView.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.LoginView {
    /**
     * User state read and written by every login branch; each branch calls save after changing it,
     * and switchToActivity saves once more at its end.
     */
    JUser jUser;
    Button loginBtn;
    LoginPresenterImple loginPresenterImple;
    /**
     * Error labels filled through showErrorMessageEmail and showErrorMessagePassword and blanked
     * by hideErrorMessage.
     */
    private TextView tvErrorEmail, tvErrorPassword;
    EditText emailLoginEditVw, passwordLoginEditVw;
    /**
     * Elapsed-realtime timestamp of the last accepted login tap, used by onClick to drop taps
     * within two seconds. Starting at 0 lets the first tap through once the device has been up for
     * more than two seconds.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // JUser must be set before any callback runs, since onLoginValidationSuccess reads the
        // stored phone number and country code from it.
        jUser = JUser.getInstance(this);
        // This activity is passed in both constructor parameters; the presenter reports results
        // back through the LoginView methods below.
        loginPresenterImple = new LoginPresenterImple(this, this);
        initView();
        // The screen-view tag is logged only when a connection is present, so offline visits are
        // not counted.
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("LOGIN_SCREEN_VIEW", null); // When user land in login screen so only put google tag in this block
        }
    }

    /**
     * Undoes the button disabling done in onLoginValidationSuccess so another attempt is possible,
     * then shows msg as a long toast.
     */
    @Override
    public void showApiError(String msg) {
        ((Button) findViewById(R.id.loginBtn)).setEnabled(true);
        ((Button) findViewById(R.id.loginBtn)).setClickable(true);
        ((Button) findViewById(R.id.loginBtn)).setFocusable(true);
        showLongToast(msg);
    }

    @Override
    public void initView() {
        // The button is kept for click routing; the enable and disable code elsewhere looks it up
        // again by the same id.
        loginBtn = ((Button) findViewById(R.id.loginBtn));
        loginBtn.setOnClickListener(this);
        findViewById(R.id.loginBackImg).setOnClickListener(this);
        emailLoginEditVw = findViewById(R.id.emailLoginEditVw);
        passwordLoginEditVw = findViewById(R.id.passwordLoginEditVw);
        tvErrorEmail = findViewById(R.id.tvErrorEmail);
        tvErrorPassword = findViewById(R.id.tvErrorPassword);
        // Each JErrorTextWatcher receives only its own field's error TextView and a message
        // string, so the two fields' watchers are independent.
        emailLoginEditVw.addTextChangedListener(new JErrorTextWatcher(tvErrorEmail, "Please enter first name"));
        passwordLoginEditVw.addTextChangedListener(new JErrorTextWatcher(tvErrorPassword, getString(R.string.validation_password)));
    }

    /**
     * Starts the login request for the given credentials. Without a connection it only shows a
     * snackbar and leaves the button enabled, so the user can try again.
     */
    @Override
    public void onLoginValidationSuccess(String email, String password) {
        if (Utility.checkInternetConnection(getApplicationContext())) {
            // The request body carries the typed email and password, plus the phone number and
            // country code already stored on JUser, with type fixed to manual.
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.email = email;
            postRequestModel.password = password;
            postRequestModel.phone = jUser.getMobileNumber();
            postRequestModel.country_code = jUser.getCountryCode();
            postRequestModel.type = "manual";
            showLog("Login", Utils.getGson().toJson(postRequestModel));
            // A second model repeats the email, password and phone and sets isShowProgress; both
            // models are passed to callLoginApi.
            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.email = postRequestModel.email;
            commonValueModel.password = postRequestModel.password;
            commonValueModel.phone = jUser.getMobileNumber();
            commonValueModel.isShowProgress = true;
            ((Button) findViewById(R.id.loginBtn)).setEnabled(false);
            ((Button) findViewById(R.id.loginBtn)).setClickable(false);
            ((Button) findViewById(R.id.loginBtn)).setFocusable(false);
            // The button is disabled just before this call so repeated taps cannot start a second
            // request. LoginApiSuccess or showApiError re-enables it, so any new response path
            // must re-enable it as well or the button stays unusable.
            loginPresenterImple.callLoginApi(this, "/user/login", postRequestModel, commonValueModel);
        } else {
            showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    @Override
    public void showErrorMessageEmail(String erroemail) {
        tvErrorEmail.setText(erroemail);
    }

    @Override
    public void showErrorMessagePassword(String errorPassword) {
        tvErrorPassword.setText(errorPassword);
    }

    @Override
    public void hideErrorMessage() {
        tvErrorEmail.setText(" ");
        tvErrorPassword.setText(" ");
    }

    /**
     * Re-enables the button, then branches on uuid. A non-empty uuid takes the short path: the
     * message is toasted, the uuid is stored and saved on JUser, and this screen closes without
     * starting another. Otherwise switchToActivity routes by profile status.
     */
    @Override
    public void LoginApiSuccess(EmailVerificationModel emailVerificationModel) {
        ((Button) findViewById(R.id.loginBtn)).setEnabled(true);
        ((Button) findViewById(R.id.loginBtn)).setClickable(true);
        ((Button) findViewById(R.id.loginBtn)).setFocusable(true);
        // Both a null and an empty uuid fall through to switchToActivity, which dereferences
        // getData(), so a response on that path must carry data.
        if (emailVerificationModel.getUuid() != null && emailVerificationModel.getUuid().length() > 0) {
            showLongToast(emailVerificationModel.getMessage());
            jUser.setUUID(emailVerificationModel.getUuid());
            jUser.save(this);
            finish();
        } else {
            switchToActivity(emailVerificationModel);
        }
    }

    /**
     * Forwards three fixed flags to BaseActivity.showProgress in the order named by the locals:
     * cansel true, outside_touch false, back false.
     */
    @Override
    public void showProgressDialog() {
        Boolean cansel = true;
        Boolean outside_touch = false;
        Boolean back = false;
        showProgress(cansel, outside_touch, back);
    }

    @Override
    public void dismissProgressDialog() {
        Boolean dismiss = true;
        dismissProgress(dismiss);
    }

    /**
     * Replaces the local child table with the server list and then navigates. A null or
     * unsuccessful body only closes this screen and leaves the table untouched.
     */
    @Override
    public void ChildListApiSuccess(RfChildList body) {
        if (body != null && body.isSuccess()) {
            // All existing TableChildModel rows are deleted first so the table holds exactly this
            // response; saveDataIntoLocalDB, by contrast, inserts without deleting.
            new Delete().from(TableChildModel.class).execute();
            for (RfChildList.RfChildModel modelChild : body.getChildList()) {
                String name = "";
                // A child with no name gets a label built from its birth date. A dob of 2020-05-14
                // 00:00:00 is cut at the space and split on '-' into 2020, 5 and 14 for
                // calculateChildAge, and the result is joined to boyOrGirl() with a space. A dob
                // without '-' leaves the name empty; dob must be non-null here, and each part must
                // parse as an int.
                if (TextUtils.isEmpty(modelChild.getName())) {
                    if (modelChild.dob.contains("-")) {
                        String[] date_split = modelChild.dob.split(" ")[0].split("-");
                        int count = Utility.calculateChildAge(Integer.parseInt(date_split[0]), Integer.parseInt(date_split[1]), Integer.parseInt(date_split[2]));
                        name = count + " " + modelChild.boyOrGirl();
                    }
                } else {
                    name = modelChild.getName();
                }
                // This is the 13-argument constructor: it passes the child key in the position
                // where saveDataIntoLocalDB passes the image, and adds the expecting flag.
                TableChildModel childModel = new TableChildModel(name, String.valueOf(modelChild.getRelationshipId()), String.valueOf(modelChild.getChild_id()),
                        String.valueOf(modelChild.getChild_created_by_id()),
                        String.valueOf(modelChild.getLatitude()),
                        String.valueOf(modelChild.getLongitude()),
                        modelChild.isMale(), modelChild.getChildKey(), modelChild.getDob(), modelChild.getOther_relationship(), String.valueOf(modelChild.getUser_child_rel_id()), modelChild.isDummy(), modelChild.isExpecting());
                childModel.save();
            }
            // Favourites are refreshed in the background, and the child count is set to 1 whatever
            // the list size, even for an empty list.
            callAllFavouriteWOrkManger();
            jUser.setChildCount(1);
            jUser.save(this);
            // A stored deep-link screen name picks the target, with the id and name sent as extras
            // and redirect set to deeplinking. Both quiz cases start QuizInfoActivity without
            // extras and without finishing this activity, while every other case finishes it. A
            // name matching no case starts nothing and leaves this screen open.
            if (jUser != null && jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                String type = jUser.getDeepLinkScreen();
                switch (type) {
                    case "quiz":
                        Intent mainIntent = new Intent(this, QuizInfoActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mainIntent);
                        break;
                    case "play-quiz":
                        Intent intent5 = new Intent(this, QuizInfoActivity.class);
                        intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent5);
                        break;

                    case "Invitation":
                        Intent intent = new Intent(this, InviteActivity.class);
                        intent.putExtra("redirect", "deeplinking");
                        intent.putExtra("id", jUser.getDeepLinkId());
                        intent.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent);
                        finish();
                        break;
                    case "blog":
                        Intent intent_blog = new Intent(this, BlogWebViewActivity.class);
                        intent_blog.putExtra("redirect", "deeplinking");
                        intent_blog.putExtra("id", jUser.getDeepLinkId());
                        intent_blog.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_blog);
                        finish();
                        break;
                    case "forum":
                        Intent intent_forum = new Intent(this, ForumListActivity.class);
                        intent_forum.putExtra("redirect", "deeplinking");
                        intent_forum.putExtra("id", jUser.getDeepLinkId());
                        intent_forum.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_forum);
                        finish();
                        break;
                    case "hospital":
                        Intent intent_hospital = new Intent(this, HospitalDetailsActivity.class);
                        intent_hospital.putExtra("redirect", "deeplinking");
                        intent_hospital.putExtra("id", jUser.getDeepLinkId());
                        intent_hospital.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_hospital);
                        finish();
                        break;
                    case "moment":
                        Intent intent_moment = new Intent(this, MomentViewActivity.class);
                        intent_moment.putExtra("redirect", "deeplinking");
                        intent_moment.putExtra("id", jUser.getDeepLinkId());
                        intent_moment.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_moment);
                        finish();
                        break;
                    case "school":
                        Intent intent_school = new Intent(this, SchoolDetailsActivity.class);
                        intent_school.putExtra("redirect", "deeplinking");
                        intent_school.putExtra("id", jUser.getDeepLinkId());
                        intent_school.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_school);
                        finish();
                        break;
                    case "video":
                        Intent intent_video = new Intent(this, YouTubePlayerActivity.class);
                        intent_video.putExtra("redirect", "deeplinking");
                        intent_video.putExtra("id", jUser.getDeepLinkId());
                        intent_video.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_video);
                        finish();
                        break;
                    case "emailverification":
                        Intent intent_email = new Intent(this, EmailVerificationActivity.class);
                        intent_email.putExtra("redirect", "deeplinking");
                        intent_email.putExtra("id", jUser.getDeepLinkId());
                        intent_email.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_email);
                        finish();
                        break;
                    case "vaccination":
                        Intent intent_vaccine = new Intent(this, VaccinationActivity.class);
                        intent_vaccine.putExtra("redirect", "deeplinking");
                        intent_vaccine.putExtra("id", jUser.getDeepLinkId());
                        intent_vaccine.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_vaccine);
                        finish();
                        break;

                }
            } else {
                // With no deep link, the data-sync job is queued and the user goes to the home
                // screen with no transition animation.
                getHeightWeightValidationInfo();
                Intent intentForHome = new Intent(this, NewHomeUiActivity.class);
                intentForHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentForHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentForHome);
                overridePendingTransition(0, 0);
                finish();
            }

        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Routes taps by view id: the back image closes the screen, and the login button starts
        // validation.
        switch (view.getId()) {
            case R.id.loginBackImg:
                finish();
                break;
            case R.id.loginBtn:
                // Ignore repeated taps within two seconds
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                // The timestamp is recorded before validation, so even a tap that fails validation
                // blocks the next two seconds. For example, an accepted tap at 10,000 ms makes one
                // at 11,500 ms return early, while one at 12,000 ms goes through. elapsedRealtime
                // is used because it does not move with the wall clock.
                mLastClickTime = SystemClock.elapsedRealtime();
                // Both fields are trimmed here, so the presenter never receives leading or
                // trailing spaces.
                loginPresenterImple.validateLogin(emailLoginEditVw.getText().toString().trim(),
                        passwordLoginEditVw.getText().toString().trim());
        }
    }

    /**
     * Queues a one-off WorkDeviceToken job with empty input data, but only when a user id is
     * stored; switchToActivity therefore calls it only after assigning userId and saving.
     */
    private void registerToken() {
        if (!TextUtils.isEmpty(JUser.getInstance(this).getUserId())) {
            Data data = new Data.Builder()
                    .build();
            OneTimeWorkRequest loginWorkRequest = new OneTimeWorkRequest.Builder(WorkDeviceToken.class)
                    .setInputData(data)
                    .build();
            if (WorkManager.getInstance() != null) {
                WorkManager.getInstance().enqueue(loginWorkRequest);
            }
        }

    }

    /**
     * Routes a login response by getData().getProfileStatus(). Status 0 goes to account creation,
     * 1 to child-profile creation or an invitation, and 2 and 3 to stored children or onboarding;
     * any other value navigates nowhere and leaves this screen open. Each handled status copies
     * profile fields onto jUser, fetches S3 credentials, saves, and queues the device-token job.
     */
    public void switchToActivity(EmailVerificationModel loginResponse) {
        switch (loginResponse.getData().getProfileStatus()) {
            case 0:
                jUser.userId = "" + loginResponse.getData().getUserId();
                jUser.userToken = loginResponse.getData().getUniqueToken();
                jUser.phone = loginResponse.getData().getPhone();
                jUser.profileStatus = loginResponse.getData().getProfileStatus();
                jUser.setFavoritesCount(loginResponse.getData().getFavouriteCountString());
                jUser.save(this);
                // isFirstTime is set after the save on the line above, so it is persisted only by
                // the save at the end of this method.
                jUser.isFirstTime = true;
                Utils.getS3Credential();
                Utils.logEvent("NEW_USER_FROM_SIGNUP", "NEW_USER_FROM_SIGNUP", null);
                registerToken();
                navigateTo("CREATE_ACCOUNT_SCREEN", null, false, true, true, this);
                break;
            case 1:
                // Status 1 also stores name, email, picture path and chat status, and marks
                // first-time use through a JUser obtained with the application context.
                jUser.firstName = loginResponse.getData().getFirstName();
                jUser.lastName = loginResponse.getData().getLastName();
                jUser.userId = "" + loginResponse.getData().getUserId();
                jUser.userToken = loginResponse.getData().getUniqueToken();
                jUser.phone = loginResponse.getData().getPhone();
                jUser.email = loginResponse.getData().getEmail();
                jUser.picPath = loginResponse.getData().getProfilePath();
                jUser.profileStatus = loginResponse.getData().getProfileStatus();
                jUser.chatStatus = loginResponse.getData().getChatStatus();
                jUser.setFavoritesCount(loginResponse.getData().getFavouriteCountString());
                JUser.getInstance(getApplicationContext()).setFirstTime(true);
                Utils.getS3Credential();
                jUser.save(this);
                registerToken();
                // A pending Invitation link opens InviteActivity directly. Any other pending link
                // queues the sync job, writes the same deep-link id and screen name back and saves
                // them, then continues to child-profile creation.
                if (jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                    if (jUser.getDeepLinkScreen().equals("Invitation")) {
                        Intent intent = new Intent(this, InviteActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("redirect", "deeplinking");
                        intent.putExtra("id", jUser.getDeepLinkId());
                        intent.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent);
                        finish();
                    } else {
                        getHeightWeightValidationInfo();
                        jUser.setDeepLinkId(jUser.getDeepLinkId());
                        jUser.setDeepLinkScreen(jUser.getDeepLinkScreen());
                        jUser.save(this);
                        // CreateNewChildProfileActivity opens only when a user id is set; with an
                        // empty id nothing starts and this screen stays open.
                        if (jUser != null && jUser.getUserId() != null && jUser.getUserId().length() > 0) {
                            jUser.setLoginThrough("Email");
                            jUser.save(this);
                            Intent homeScreen = new Intent(this, CreateNewChildProfileActivity.class);
                            startActivity(homeScreen);
                            finish();
                        }
                    }
                } else {
                    // With no pending link, Email is recorded as the login route and the user goes
                    // to child-profile creation.
                    jUser.setLoginThrough("Email");
                    jUser.save(this);
                    Intent homeScreen = new Intent(this, CreateNewChildProfileActivity.class);
                    startActivity(homeScreen);
                    finish();
                }
                break;
            case 2:
            case 3:
                // Statuses 2 and 3 share this branch. It stores the same profile fields as status
                // 1 except chat status, and adds the jabber id.
                jUser.firstName = loginResponse.getData().getFirstName();
                jUser.lastName = loginResponse.getData().getLastName();
                jUser.userId = "" + loginResponse.getData().getUserId();
                jUser.userToken = loginResponse.getData().getUniqueToken();
                jUser.phone = loginResponse.getData().getPhone();
                jUser.email = loginResponse.getData().getEmail();
                jUser.picPath = loginResponse.getData().getProfilePath();
                jUser.profileStatus = loginResponse.getData().getProfileStatus();
                jUser.picPath = loginResponse.getData().getProfilePath();
                jUser.setFavoritesCount(loginResponse.getData().getFavouriteCountString());
                jUser.jabberId = loginResponse.getData().getJabberId();
                Utils.getS3Credential();
                jUser.save(this);
                registerToken();
                // Whether a deep link is pending decides only the isRedirect flag passed to
                // saveDataIntoLocalDB, which then uses either checkRedirection or its own switch.
                if (jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                    // When a deep link is pending but the response has no children, nothing is
                    // saved and the user is sent to onboarding.
                    if (loginResponse.getData().getChildList() != null && loginResponse.getData().getChildList().size() > 0) {
                        saveDataIntoLocalDB(loginResponse.getData().getChildList(), true);
                    } else {
                        navigateTo("ON_BOARDING_SCREEN", null, false, true, true, this);
                    }
                } else {
                    if (loginResponse.getData().getChildList() != null && loginResponse.getData().getChildList().size() > 0) {
                        saveDataIntoLocalDB(loginResponse.getData().getChildList(), false);
                    } else {
                        navigateTo("ON_BOARDING_SCREEN", null, false, true, true, this);
                    }
                }
                break;


        }
        // This final save covers every status, including values outside 0 to 3, and persists
        // fields set after a branch's own save, such as isFirstTime in status 0.
        jUser.save(getApplicationContext());
    }

    /**
     * Opens the screen for a deep-link name with the given id, then finishes this activity whether
     * or not anything started. It handles quiz, play-quiz, Invitation, blog, forum, hospital,
     * moment, school, video and vaccination; emailverification or any other name only closes the
     * screen. No case finishes on its own, because the finish after the switch covers them all.
     */
    public void checkRedirection(String deepLinkId, String deepLinkScreen) {
        if (deepLinkScreen != null && deepLinkScreen.length() > 0) {
            switch (deepLinkScreen) {
                // Both quiz names open QuizInfoActivity without passing the id.
                case "quiz":
                    Intent mainIntent = new Intent(this, QuizInfoActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                    break;
                case "Invitation":
                    Intent intent = new Intent(this, InviteActivity.class);
                    intent.putExtra("redirect", "deeplinking");
                    intent.putExtra("id", deepLinkId);
                    intent.putExtra("type", deepLinkScreen);
                    startActivity(intent);
                    break;
                case "play-quiz":
                    Intent intent5 = new Intent(this, QuizInfoActivity.class);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent5);
                    break;
                case "blog":
                    Intent intent_blog = new Intent(this, BlogWebViewActivity.class);
                    intent_blog.putExtra("redirect", "deeplinking");
                    intent_blog.putExtra("id", deepLinkId);
                    intent_blog.putExtra("type", deepLinkScreen);
                    startActivity(intent_blog);
                    break;
                case "forum":
                    Intent intent_forum = new Intent(this, ForumListActivity.class);
                    intent_forum.putExtra("redirect", "deeplinking");
                    intent_forum.putExtra("id", deepLinkId);
                    intent_forum.putExtra("type", deepLinkScreen);
                    startActivity(intent_forum);
                    break;
                case "hospital":
                    Intent intent_hospital = new Intent(this, HospitalDetailsActivity.class);
                    intent_hospital.putExtra("redirect", "deeplinking");
                    intent_hospital.putExtra("id", deepLinkId);
                    intent_hospital.putExtra("type", deepLinkScreen);
                    startActivity(intent_hospital);
                    break;
                case "moment":
                    Intent intent_moment = new Intent(this, MomentViewActivity.class);
                    intent_moment.putExtra("redirect", "deeplinking");
                    intent_moment.putExtra("id", deepLinkId);
                    intent_moment.putExtra("type", deepLinkScreen);
                    startActivity(intent_moment);
                    break;
                case "school":
                    Intent intent_school = new Intent(this, SchoolDetailsActivity.class);
                    intent_school.putExtra("redirect", "deeplinking");
                    intent_school.putExtra("id", deepLinkId);
                    intent_school.putExtra("type", deepLinkScreen);
                    startActivity(intent_school);
                    break;
                case "video":
                    Intent intent_video = new Intent(this, YouTubePlayerActivity.class);
                    intent_video.putExtra("redirect", "deeplinking");
                    intent_video.putExtra("id", deepLinkId);
                    intent_video.putExtra("type", deepLinkScreen);
                    startActivity(intent_video);
                    break;
                case "vaccination":
                    Intent intent_vccine = new Intent(this, VaccinationActivity.class);
                    intent_vccine.putExtra("redirect", "deeplinking");
                    intent_vccine.putExtra("id", deepLinkId);
                    intent_vccine.putExtra("type", deepLinkScreen);
                    startActivity(intent_vccine);
                    break;

            }
        }
        finish();
    }

    /**
     * Requests v1/child-list through the presenter, authorised with JUser's header, and passes no
     * CommonValueModel.
     */
    private void getChildList() {
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = jUser.getHeader();
        loginPresenterImple.callChildAPi(this, "v1/child-list", requestModel, null);
    }

    /**
     * Enqueues a one-off WorkManagerFavouriteList job with empty input. Each call enqueues a
     * separate request, because it is not registered as unique work.
     */
    private void callAllFavouriteWOrkManger() {
        Data data = new Data.Builder()
                .build();
        OneTimeWorkRequest loginWorkRequest = new OneTimeWorkRequest.Builder(WorkManagerFavouriteList.class)
                .setInputData(data)
                .build();
        if (WorkManager.getInstance() != null) {
            WorkManager.getInstance().enqueue(loginWorkRequest);
        }

    }

    /**
     * Stores children from the login response and then navigates. Rows are added without clearing
     * the table, using the 12-argument constructor with the image and no expecting flag. Unnamed
     * children are labelled from dob in the same way as in ChildListApiSuccess.
     */
    private void saveDataIntoLocalDB(List<EmailVerificationModel.Data.ChildList> childList, boolean isRedirect) {
        for (EmailVerificationModel.Data.ChildList modelChild : childList) {
            String name = "";
            if (TextUtils.isEmpty(modelChild.getName())) {
                if (modelChild.dob.contains("-")) {
                    String[] date_split = modelChild.dob.split(" ")[0].split("-");
                    int count = Utility.calculateChildAge(Integer.parseInt(date_split[0]), Integer.parseInt(date_split[1]), Integer.parseInt(date_split[2]));
                    name = count + " " + modelChild.boyOrGirl();
                }
            } else {
                name = modelChild.getName();
            }
            TableChildModel childModel = new TableChildModel(name, String.valueOf(modelChild.getRelationshipId()), String.valueOf(modelChild.getChildId()),
                    String.valueOf(modelChild.getChildCreatedById()),
                    String.valueOf(modelChild.getLatitude()),
                    String.valueOf(modelChild.getLongitude()),
                    modelChild.isMale(), modelChild.getImage(), modelChild.getDob(), modelChild.getOtherRelationship(), String.valueOf(modelChild.getUserChildRelId()), modelChild.isDummy());
            childModel.save();
        }
        // The sync and favourites jobs and the child-list flag are set before any navigation, so
        // they apply on both paths below. The child count is fixed at 1 regardless of list size.
        getHeightWeightValidationInfo();
        callAllFavouriteWOrkManger();
        jUser.setForChildList(true);
        jUser.setChildCount(1);
        jUser.save(this);
        // With switchToActivity as the caller, isRedirect is true exactly when a deep link was
        // pending, so on the false path the check below finds no link and goes home. The switch
        // below has no quiz cases, unlike checkRedirection.
        if (isRedirect) {
            checkRedirection(jUser.getDeepLinkId(), jUser.getDeepLinkScreen());
        } else {

            if (jUser != null && jUser.getDeepLinkScreen() != null && jUser.getDeepLinkScreen().length() > 0) {
                String type = jUser.getDeepLinkScreen();
                switch (type) {


                    case "Invitation":
                        Intent intent = new Intent(this, InviteActivity.class);
                        intent.putExtra("redirect", "deeplinking");
                        intent.putExtra("id", jUser.getDeepLinkId());
                        intent.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent);
                        finish();
                        break;
                    case "blog":
                        Intent intent_blog = new Intent(this, BlogWebViewActivity.class);
                        intent_blog.putExtra("redirect", "deeplinking");
                        intent_blog.putExtra("id", jUser.getDeepLinkId());
                        intent_blog.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_blog);
                        finish();
                        break;
                    case "forum":
                        Intent intent_forum = new Intent(this, ForumListActivity.class);
                        intent_forum.putExtra("redirect", "deeplinking");
                        intent_forum.putExtra("id", jUser.getDeepLinkId());
                        intent_forum.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_forum);
                        finish();
                        break;
                    case "hospital":
                        Intent intent_hospital = new Intent(this, HospitalDetailsActivity.class);
                        intent_hospital.putExtra("redirect", "deeplinking");
                        intent_hospital.putExtra("id", jUser.getDeepLinkId());
                        intent_hospital.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_hospital);
                        finish();
                        break;
                    case "moment":
                        Intent intent_moment = new Intent(this, MomentViewActivity.class);
                        intent_moment.putExtra("redirect", "deeplinking");
                        intent_moment.putExtra("id", jUser.getDeepLinkId());
                        intent_moment.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_moment);
                        finish();
                        break;
                    case "school":
                        Intent intent_school = new Intent(this, SchoolDetailsActivity.class);
                        intent_school.putExtra("redirect", "deeplinking");
                        intent_school.putExtra("id", jUser.getDeepLinkId());
                        intent_school.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_school);
                        finish();
                        break;
                    case "video":
                        Intent intent_video = new Intent(this, YouTubePlayerActivity.class);
                        intent_video.putExtra("redirect", "deeplinking");
                        intent_video.putExtra("id", jUser.getDeepLinkId());
                        intent_video.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_video);
                        finish();
                        break;
                    case "emailverification":
                        Intent intent_email = new Intent(this, EmailVerificationActivity.class);
                        intent_email.putExtra("redirect", "deeplinking");
                        intent_email.putExtra("id", jUser.getDeepLinkId());
                        intent_email.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_email);
                        finish();
                        break;
                    case "vaccination":
                        Intent intent_vccine = new Intent(this, VaccinationActivity.class);
                        intent_vccine.putExtra("redirect", "deeplinking");
                        intent_vccine.putExtra("id", jUser.getDeepLinkId());
                        intent_vccine.putExtra("type", jUser.getDeepLinkScreen());
                        startActivity(intent_vccine);
                        finish();
                        break;

                }
            } else {
                // Home opens with no transition animation, and this screen finishes.
                Intent intentForHome = new Intent(this, NewHomeUiActivity.class);
                intentForHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentForHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentForHome);
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }

    /**
     * Queues a one-off WorkManagerCheckingDataSync job with the boolean input key set to true. It
     * is called from saveDataIntoLocalDB, from the no-link home path of ChildListApiSuccess, and
     * from the non-Invitation deep-link branch of status 1.
     */
    public void getHeightWeightValidationInfo() {
        Data data = new Data.Builder()
                .putBoolean("key", true)
                .build();
        OneTimeWorkRequest workManagerCustomizedFeed = new OneTimeWorkRequest.Builder(WorkManagerCheckingDataSync.class)
                .setInputData(data)
                .build();
        if (WorkManager.getInstance() != null) {
            WorkManager.getInstance().enqueue(workManagerCustomizedFeed);
        }
    }

}
