/*
 * Drives the quiz home screen. On create it builds the error dialog, records the current local
 * time, sets up the toolbar and views, and, when online, requests /getQuizList through the
 * inherited getApiCall. The base class hands each reply to onSuccess or onFailure together with
 * the API name. A successful quiz list is cached in the quiz_data table and copied into the JUser
 * singleton, then used to show one of three layouts: upcoming, start/resume, or well played.
 * Tapping start posts startQuiz, whose reply opens QuizQuestionActivity; that screen's result
 * decides whether this one closes. The fields quizId and quizResult carry data from the list reply
 * to the start request and to the question screen.
 */
package com.teltero.pinknblue.activity.quiz;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.quiz.model.QuizDetailsModel;
import com.teltero.pinknblue.activity.quiz.question.QuizQuestionActivity;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabprofile.activity.InvitationSyncActivity;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used only as the log tag passed to Utils.PnBLog.
     */
    private String TAG = "dQuizInfoActivity";
    /**
     * Filled by parseQuestionDataQuiz. Within this class it is only ever added to.
     */
    private ArrayList<QuizDetailsModel.Question> dataQuestion = new ArrayList<>();

    /**
     * Set once in onCreate and never refreshed. parseQuizResultFromServerOrLocal compares it with
     * the quiz start time, so a screen left open keeps its creation time.
     */
    String currentDateTime;
    TextView termAndConditionTxt;
    TextView howToPlayTxt;
    LinearLayout wellPlayedParentLinLay;
    LinearLayout startResumeParentLinLay;
    LinearLayout quizScrollParentLinLay;
    LinearLayout upcomingQuizParentLinLay;
    LinearLayout upcomingWinnerParentLinLay;
    LinearLayout winnerLinLay;
    ScrollView quizScrollView;
    ImageView bannerImgVw;
    ImageView playArrowImageVw;
    ImageView termConditionArrowImageVw;
    TextView upcomingQuizTime;
    LinearLayout winnerUpcomingLinLay;
    TextView errorMsgTxt;
    RelativeLayout termCondParentRelLay;
    RelativeLayout howToPlayParentRelLay;
    private JSimpleBuilder builderError;
    private AlertDialog adError;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private AlertDialog adSignup;
    /**
     * Set only when the startQuiz reply says the user already completed the quiz. The error
     * dialog's button then switches to the well-played layout instead of finishing.
     */
    private boolean isQuizCompleted;
    /**
     * Sent to the question screen as the is_from_start extra. Its only assignment in this class is
     * false, and the field defaults to false.
     */
    private boolean isForStart;
    Button startBtn;
    JUser jUser;
    /**
     * Raw JSON of the last successful quiz-list reply, forwarded to the question screen as the
     * result extra.
     */
    private String quizResult;
    private Toolbar toolbar;
    /**
     * Id of the current quiz, taken from the list reply. It stays 0 until a reply sets it, and
     * callStartQuiz posts whatever value it holds.
     */
    private int quizId;
    private Button btnInviteFriendAndFamilyTFP;
    private TextView btnInviteFriendAndFamilyUpcoming;
    private TextView btnInviteFriendAndFamilyStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "QUIZ_HOME_SCREEN", true);
        setContentView(R.layout.activity_quiz_info);
        jUser = JUser.getInstance(this);
        // Must run before any reply can arrive, because onSuccess and the dialog callback use
        // builderError and adError.
        showDailog();
        // The timestamp is taken before initView issues the network request, so the parsing code
        // always finds it set.
        initGetDateTime();
        initHeader();
        // Runs last because it starts the request, and the reply handlers need every view already
        // bound.
        initView();

        // Analytics events are sent only while a connection is available, here and in every
        // handler below.
        if (Utility.checkInternetConnection(QuizInfoActivity.this)) {
            GoogleTagManager.logTag("QUIZ_HOME_SCREEN_VIEW", null);
        }
    }


    private void initGetDateTime() {
        String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
        // Formats the time with the device's default locale, in the same pattern that
        // parseQuizResultFromServerOrLocal parses.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        currentDateTime = sdf.format(new Date());

        Utils.PnBLog(TAG, " dateTime " + currentDateTime);
    }

    /**
     * Installs the toolbar as the action bar with no title and a custom back icon. Tapping
     * navigation finishes the activity.
     */
    private void initHeader() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Binds all views and registers this activity as the click listener for the clickable ones.
     * onClick then dispatches by view id.
     */
    private void initView() {
        btnInviteFriendAndFamilyUpcoming = findViewById(R.id.btnInviteFriendAndFamilyUpcoming);
        btnInviteFriendAndFamilyTFP = findViewById(R.id.btnInviteFriendAndFamilyTFP);
        btnInviteFriendAndFamilyStart = findViewById(R.id.btnInviteFriendAndFamilyStart);
        errorMsgTxt = findViewById(R.id.errorMsgTxt);
        quizScrollParentLinLay = findViewById(R.id.quizScrollParentLinLay);
        upcomingQuizParentLinLay = findViewById(R.id.upcomingQuizParentLinLay);
        wellPlayedParentLinLay = findViewById(R.id.wellPlayedParentLinLay);
        startResumeParentLinLay = findViewById(R.id.startResumeParentLinLay);
        quizScrollView = findViewById(R.id.quizScrollView);
        startBtn = findViewById(R.id.startBtn);
        startBtn.setOnClickListener(this);

        bannerImgVw = findViewById(R.id.bannerImgVw);
        winnerLinLay = findViewById(R.id.winnerLinLay);
        playArrowImageVw = findViewById(R.id.playArrowImageVw);
        termConditionArrowImageVw = findViewById(R.id.termConditionArrowImageVw);
        upcomingQuizTime = findViewById(R.id.upcomingQuizTime);
        upcomingWinnerParentLinLay = findViewById(R.id.upcomingWinnerParentLinLay);
        termCondParentRelLay = findViewById(R.id.termCondParentRelLay);
        howToPlayParentRelLay = findViewById(R.id.howToPlayParentRelLay);
        termAndConditionTxt = findViewById(R.id.termAndConditionTxt);
        howToPlayTxt = findViewById(R.id.howToPlayTxt);
        winnerUpcomingLinLay = findViewById(R.id.winnerUpcomingLinLay);
        winnerUpcomingLinLay.setOnClickListener(this);
        playArrowImageVw.setOnClickListener(this);
        termConditionArrowImageVw.setOnClickListener(this);
        winnerLinLay.setOnClickListener(this);
        findViewById(R.id.termCondTitleTxt).setOnClickListener(this);
        findViewById(R.id.howToPlayTitleTxt).setOnClickListener(this);
        btnInviteFriendAndFamilyUpcoming.setOnClickListener(this);
        btnInviteFriendAndFamilyTFP.setOnClickListener(this);
        btnInviteFriendAndFamilyStart.setOnClickListener(this);

        // When offline no request is made and no progress is shown, so the inflated layout stays
        // as it is.
        if (Utility.checkInternetConnection(QuizInfoActivity.this)) {
            Utils.PnBLog(TAG, " eeeecontainDataIntoLocal ");
            callGetQuizDetailsApi();
        }
    }

    /**
     * Sends a GET with the auth header from JUser. The progress shown here is dismissed in either
     * onSuccess or onFailure.
     */
    private void callGetQuizDetailsApi() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(QuizInfoActivity.this).getHeader();
        showProgress(true, false, false);
        // The name "/getQuizList" is the key onSuccess matches to pick the quiz-list branch.
        getApiCall(QuizInfoActivity.this, "/getQuizList", getRequestModel, null);
    }

    @Override
    public void onClick(View view) {

        // Each title and its arrow share one toggle method. The two winner views open the same
        // screen, and the three invite buttons build the same share text.
        switch (view.getId()) {
            case R.id.termCondTitleTxt:
                setTermAndCondition();
                break;
            case R.id.termConditionArrowImageVw:
                setTermAndCondition();
                break;
            case R.id.howToPlayTitleTxt:
                checkHowToPLay();
                break;
            case R.id.playArrowImageVw:
                checkHowToPLay();
                break;
            case R.id.startBtn:
                // A profile status of 7 shows the sign-up dialog and toggles the how-to-play
                // section instead of starting the quiz.
                if (7 == jUser.getProfileStatus()) {
                    showSignUpDialog();
                    checkHowToPLay();
                } else {
                    // The action depends on the button label, which the reply handlers set to the
                    // start or resume string. Both labels post the same startQuiz request; any
                    // other label does nothing.
                    if (startBtn.getText().toString().trim().equals(getResources().getString(R.string.start))) {
                        Utils.PnBLog(TAG, " quizId " + quizId);
                        if (Utility.checkInternetConnection(QuizInfoActivity.this)) {
                            GoogleTagManager.logTag("QUIZ_START_CLICKED", null);
                            // Blocks further taps until the startQuiz reply or onFailure
                            // re-enables the button, so the request cannot be posted twice.
                            disableButtonClick();
                            callStartQuiz(quizId);
                        }
                        // Reset whether or not the request was sent.
                        isForStart = false;

                    } else if (startBtn.getText().toString().trim().equals(getResources().getString(R.string.resume))) {
                        if (Utility.checkInternetConnection(QuizInfoActivity.this)) {
                            GoogleTagManager.logTag("QUIZ_RESUME_CLICKED", null);
                            disableButtonClick();
                            callStartQuiz(quizId);
                        }
                    }
                }
                break;
            case R.id.winnerLinLay:
                if (Utility.checkInternetConnection(QuizInfoActivity.this)) {
                    GoogleTagManager.logTag("QUIZ_WINER_SCREEN_CLICKED_FROM_HOME", null);
                }

                // The winner list opens even when offline; only the analytics event depends on the
                // connection.
                startActivity(new Intent(this, WinnerListActivity.class));
                break;
            case R.id.winnerUpcomingLinLay:
                if (Utility.checkInternetConnection(QuizInfoActivity.this)) {
                    GoogleTagManager.logTag("QUIZ_WINER_SCREEN_CLICKED_FROM_HOME", null);
                }

                startActivity(new Intent(this, WinnerListActivity.class));
                break;
            case R.id.btnInviteFriendAndFamilyTFP:
                if (Utility.checkInternetConnection(QuizInfoActivity.this)) {
                    GoogleTagManager.logTag("INVITE_FRIEND_FROM_QUIZ_ALREADY_PLAYED", null);
                }
                // The share text combines the stored quiz title and the user's full name. Nothing
                // is shared while JUser holds no title, which is set by a list reply that has a
                // current quiz.
                if (jUser != null && jUser.getQuizTitle() != null) {
                    String quizName = jUser.getQuizTitle();
                    String text = "Play " + quizName + " on quizapp with " + JUser.getInstance(QuizInfoActivity.this).getUserFullName() + "\n" + "https://quizapp.example/play-quiz";
                    openIvitationShareDialog(this, text);
                }
                break;
            case R.id.btnInviteFriendAndFamilyUpcoming:
                if (Utility.checkInternetConnection(QuizInfoActivity.this)) {
                    GoogleTagManager.logTag("INVITE_FRIEND_FROM_QUIZ_UPCOMING", null);
                }
                if (jUser != null && jUser.getQuizTitle() != null) {
                    String quizName = jUser.getQuizTitle();
                    String text = "Play " + quizName + " on quizapp with " + JUser.getInstance(QuizInfoActivity.this).getUserFullName() + "\n" + "https://quizapp.example/play-quiz";
                    openIvitationShareDialog(this, text);
                }
                break;
            case R.id.btnInviteFriendAndFamilyStart:
                if (Utility.checkInternetConnection(QuizInfoActivity.this)) {
                    GoogleTagManager.logTag("INVITE_FRIEND_FROM_QUIZ_ALREADY_PLAYED", null);
                }
                if (jUser != null && jUser.getQuizTitle() != null) {
                    String quizName = jUser.getQuizTitle();
                    String text = "Play " + quizName + " on quizapp with " + JUser.getInstance(QuizInfoActivity.this).getUserFullName() + "\n" + "https://quizapp.example/play-quiz";
                    openIvitationShareDialog(this, text);
                }
                break;
        }

    }

    /**
     * Blocks clicks and focus on the start button; enableButtonClick restores all three flags.
     */
    public void disableButtonClick() {
        startBtn.setClickable(false);
        startBtn.setFocusableInTouchMode(false);
        startBtn.setFocusable(false);
    }

    public void enableButtonClick() {
        startBtn.setClickable(true);
        startBtn.setFocusableInTouchMode(true);
        startBtn.setFocusable(true);
    }

    /**
     * Base-class hook, overridden here to open InvitationSyncActivity.
     */
    @Override
    protected void readContactPermissionAllow() {
        Intent intent = new Intent(this, InvitationSyncActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onSuccess(String result, String apiName, Disposable d, CommonValueModel commonValueModel) {

        if (apiName.equals("/getQuizList")){
            // Parsed with the shared Gson from APIClient. Progress is dismissed before the success
            // check, so it closes on both outcomes.
            QuizDetailsModel quizDetailsModel = APIClient.getGsonAsConvert().fromJson(result, QuizDetailsModel.class);
            dismissProgress(true);
            if (quizDetailsModel != null && quizDetailsModel.getSuccess()) {
                quizResult = result;
                // Replaces the cache by deleting every row and then inserting the raw JSON, so the
                // table holds only the latest successful reply.
                DatabaseHelper databaseHelper = new DatabaseHelper(QuizInfoActivity.this);
                databaseHelper.deleteAllRowsOFTable("quiz_data");
                databaseHelper.insertRowDataIntoDataBaseForQuiz("quiz_data", result);

                // All three values must be non-null. If any is null, JUser and the layout are left
                // unchanged even though the cache was written.
                if (quizDetailsModel.getData() != null && quizDetailsModel.getData().getCurrentQuiz() != null && quizDetailsModel.getData().getCurrentQuiz().getQuizStatus() != null) {
                    jUser.setQuizTitle(quizDetailsModel.getData().getCurrentQuiz().getTitle());
                    jUser.setQuizStatus(quizDetailsModel.getData().getCurrentQuiz().getQuizStatus());
                    jUser.setQuizEndTime(quizDetailsModel.getData().getCurrentQuiz().getEndDateTime());
                    jUser.setTermCondition(quizDetailsModel.getData().getCurrentQuiz().getTermsAndCondition());
                    // Saved before the layout is chosen, so the title, status, end time and terms
                    // are stored whatever branch follows.
                    jUser.save(QuizInfoActivity.this);
                    quizId = quizDetailsModel.getData().getCurrentQuiz().getId();
                    // An empty how-to-play or terms string keeps the text already in the view.
                    if (quizDetailsModel.getData().getCurrentQuiz().getHowToPlay().length() > 0) {
                        howToPlayTxt.setText(Html.fromHtml(quizDetailsModel.getData().getCurrentQuiz().getHowToPlay()));
                    }

                    if (quizDetailsModel.getData().getCurrentQuiz().getTermsAndCondition().length() > 0) {
                        termAndConditionTxt.setText(Html.fromHtml(quizDetailsModel.getData().getCurrentQuiz().getTermsAndCondition()));
                    }

                    parseQuestionDataQuiz(quizDetailsModel);

                    // Layout by quiz status, then by the server's user status. notstarted gives
                    // upcoming; running with notstarted gives Start; running with playing gives
                    // Resume; running with completed, or a completed quiz, gives well played. Any
                    // other value leaves the layout as it was.
                    if (TextUtils.equals("notstarted", quizDetailsModel.getData().getCurrentQuiz().getQuizStatus())) {
                        if (quizDetailsModel.getData().getCurrentQuiz().getUpcomingDate() != null) {

                            upcomingQuizTime.setText(quizDetailsModel.getData().getCurrentQuiz().getUpcomingDate());
                        }
                        // Saved answers are cleared for an upcoming quiz and for a fresh start,
                        // but kept for a playing user so the quiz can resume.
                        jUser.getDataAnswerId().clear();
                        jUser.getDataAnswerServer().clear();
                        jUser.save(QuizInfoActivity.this);
                        upcomingQuiz();
                    } else if (TextUtils.equals("running", quizDetailsModel.getData().getCurrentQuiz().getQuizStatus())) {
                        if (TextUtils.equals("notstarted", quizDetailsModel.getData().getUserStatus())) {
                            jUser.getDataAnswerId().clear();
                            jUser.getDataAnswerServer().clear();
                            jUser.save(QuizInfoActivity.this);
                            startQuiz();
                            startBtn.setText(getResources().getString(R.string.start));
                            // The banner URL is the user's cloud base URL followed by the quiz
                            // image path.
                            setBannerImage(jUser.getCloudUrl() + quizDetailsModel.getData().getCurrentQuiz().getImage());
                        } else if (TextUtils.equals("playing", quizDetailsModel.getData().getUserStatus())) {
                            startQuiz();
                            startBtn.setText(getResources().getString(R.string.resume));
                            setBannerImage(jUser.getCloudUrl() + quizDetailsModel.getData().getCurrentQuiz().getImage());
                        } else if (TextUtils.equals("completed", quizDetailsModel.getData().getUserStatus())) {
                            wellPlayed();
                        }
                    } else if (TextUtils.equals("completed", quizDetailsModel.getData().getCurrentQuiz().getQuizStatus())) {
                        wellPlayed();

                    }
                }

            } else {
                // Two exact server messages switch to the no-quiz layout. Any other non-empty
                // message shows the alert, whose button finishes the activity unless
                // isQuizCompleted was set. A null or empty message changes nothing.
                if (quizDetailsModel != null && quizDetailsModel.getMessage() != null && quizDetailsModel.getMessage().length() > 0) {

                    if (quizDetailsModel.getMessage().equals("Please wait for next quiz.")) {
                        setBannerImage("");
                        errorMsgTxt.setVisibility(View.VISIBLE);
                        // The message wording depends on whether the default child is marked as
                        // expecting.
                        if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
                            errorMsgTxt.setText(getResources().getString(R.string.no_quiz_msg_expecting));
                        } else {
                            errorMsgTxt.setText(getResources().getString(R.string.no_quiz_msg));
                        }
                        // The start/resume container stays visible to hold the error text, with
                        // its start and invite buttons hidden.
                        startResumeParentLinLay.setVisibility(View.VISIBLE);
                        startBtn.setVisibility(View.GONE);
                        btnInviteFriendAndFamilyStart.setVisibility(View.GONE);
                        upcomingQuizParentLinLay.setVisibility(View.GONE);
                        wellPlayedParentLinLay.setVisibility(View.GONE);
                        termCondParentRelLay.setVisibility(View.GONE);
                        termAndConditionTxt.setVisibility(View.GONE);
                        howToPlayParentRelLay.setVisibility(View.GONE);
                        howToPlayTxt.setVisibility(View.GONE);
                    } else if (quizDetailsModel.getMessage().equals("no records found.")) {
                        setBannerImage("");
                        errorMsgTxt.setVisibility(View.VISIBLE);
                        if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
                            errorMsgTxt.setText(getResources().getString(R.string.no_quiz_msg_expecting));
                        } else {
                            errorMsgTxt.setText(getResources().getString(R.string.no_quiz_msg));
                        }
                        startResumeParentLinLay.setVisibility(View.VISIBLE);
                        startBtn.setVisibility(View.GONE);
                        btnInviteFriendAndFamilyStart.setVisibility(View.GONE);
                        upcomingQuizParentLinLay.setVisibility(View.GONE);
                        wellPlayedParentLinLay.setVisibility(View.GONE);
                        termCondParentRelLay.setVisibility(View.GONE);
                        termAndConditionTxt.setVisibility(View.GONE);
                        howToPlayParentRelLay.setVisibility(View.GONE);
                        howToPlayTxt.setVisibility(View.GONE);
                    } else {
                        builderError.setErrorMessage("Alert!", quizDetailsModel.getMessage());
                        adError.show();
                    }
                }

            }
        }else if (apiName.equals("startQuiz")){
            // Re-enabled on every startQuiz reply, whatever it says.
            enableButtonClick();
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A success reply and the already-started message both mark the quiz running
                    // and the user playing, then open the question screen with the quiz id, the
                    // start flag and the cached list JSON.
                    if (jsonObject.getBoolean("success")) {
                        jUser.setQuizStatus("running");
                        jUser.setQuizUserStatus("playing");
                        jUser.save(QuizInfoActivity.this);
                        Intent loIntent = new Intent(this, QuizQuestionActivity.class);
                        loIntent.putExtra("is_from_start", isForStart);
                        loIntent.putExtra("quiz_id", quizId);
                        loIntent.putExtra("result", quizResult);
                        // The question screen's result returns to onActivityResult under
                        // CALLBACK_QUESTION.
                        startActivityForResult(loIntent, CALLBACK_QUESTION);

                    } else {

                        // Messages are compared exactly. A message that matches none of the three
                        // only re-enables the button.
                        if (TextUtils.equals("User has already started quiz.", jsonObject.getString("message"))) {
                            jUser.setQuizStatus("running");
                            jUser.setQuizUserStatus("playing");
                            jUser.save(QuizInfoActivity.this);
                            Intent loIntent = new Intent(this, QuizQuestionActivity.class);
                            loIntent.putExtra("is_from_start", isForStart);
                            loIntent.putExtra("quiz_id", quizId);
                            loIntent.putExtra("result", quizResult);
                            startActivityForResult(loIntent, CALLBACK_QUESTION);
                        }


                        // Dismissing this alert finishes the activity, because isQuizCompleted is
                        // false on this path.
                        if (TextUtils.equals("Quiz is not started.", jsonObject.getString("message"))) {
                            builderError.setErrorMessage("Alert!", "Quiz is not started.");
                            adError.show();
                        }

                        if (TextUtils.equals("User has already completed quiz.", jsonObject.getString("message"))) {
                            // Set before the alert shows, so its button switches to the
                            // well-played layout instead of finishing.
                            isQuizCompleted = true;
                            jUser.setQuizUserStatus("completed");
                            jUser.save(QuizInfoActivity.this);
                            builderError.setErrorMessage("Alert!", "You already completed quiz.");
                            adError.show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Adds the current quiz's questions in server order. dataQuestion is not cleared first, so
     * each call appends to what is already there.
     */
    private void parseQuestionDataQuiz(QuizDetailsModel quizDetailsModel) {
        for (QuizDetailsModel.Question question : quizDetailsModel.getData().getCurrentQuiz().getQuestions()) {
            dataQuestion.add(question);
        }
    }

    /**
     * Start/resume layout: how-to-play is visible, terms are collapsed with a down arrow, and the
     * terms header gets a grey background.
     */
    public void startQuiz() {
        errorMsgTxt.setVisibility(View.GONE);
        startResumeParentLinLay.setVisibility(View.VISIBLE);
        wellPlayedParentLinLay.setVisibility(View.GONE);
        upcomingQuizParentLinLay.setVisibility(View.GONE);
        upcomingWinnerParentLinLay.setVisibility(View.GONE);
        termCondParentRelLay.setBackgroundColor(getResources().getColor(R.color.color_F1F1F1));
        howToPlayParentRelLay.setVisibility(View.VISIBLE);
        howToPlayTxt.setVisibility(View.VISIBLE);
        termCondParentRelLay.setVisibility(View.VISIBLE);
        termAndConditionTxt.setVisibility(View.GONE);
        termConditionArrowImageVw.setImageBitmap(null);
        termConditionArrowImageVw.setImageResource(R.drawable.angle_down);

    }

    /**
     * Well-played layout with the winner link, terms collapsed and how-to-play hidden. It also
     * clears the saved answers.
     */
    public void wellPlayed() {
        errorMsgTxt.setVisibility(View.GONE);
        termCondParentRelLay.setBackgroundColor(getResources().getColor(R.color.trans_full));
        wellPlayedParentLinLay.setVisibility(View.VISIBLE);
        startResumeParentLinLay.setVisibility(View.GONE);
        upcomingQuizParentLinLay.setVisibility(View.GONE);
        howToPlayParentRelLay.setVisibility(View.GONE);
        howToPlayTxt.setVisibility(View.GONE);
        upcomingWinnerParentLinLay.setVisibility(View.VISIBLE);
        termCondParentRelLay.setVisibility(View.VISIBLE);
        termAndConditionTxt.setVisibility(View.GONE);
        termConditionArrowImageVw.setImageBitmap(null);
        termConditionArrowImageVw.setImageResource(R.drawable.angle_down);

        if (jUser != null) {
            jUser.getDataAnswerId().clear();
            jUser.getDataAnswerServer().clear();
            jUser.save(QuizInfoActivity.this);
        }

    }

    /**
     * Upcoming layout: shows the upcoming time and winner link, with terms collapsed and
     * how-to-play hidden.
     */
    public void upcomingQuiz() {
        errorMsgTxt.setVisibility(View.GONE);
        termCondParentRelLay.setBackgroundColor(getResources().getColor(R.color.trans_full));
        upcomingQuizParentLinLay.setVisibility(View.VISIBLE);
        wellPlayedParentLinLay.setVisibility(View.GONE);
        startResumeParentLinLay.setVisibility(View.GONE);
        howToPlayParentRelLay.setVisibility(View.GONE);
        howToPlayTxt.setVisibility(View.GONE);
        upcomingWinnerParentLinLay.setVisibility(View.VISIBLE);
        termCondParentRelLay.setVisibility(View.VISIBLE);
        termAndConditionTxt.setVisibility(View.GONE);
        termConditionArrowImageVw.setImageBitmap(null);
        termConditionArrowImageVw.setImageResource(R.drawable.angle_down);

    }

    /**
     * Toggles the terms text. On expand it scrolls to the container height minus 300 px.
     */
    public void setTermAndCondition() {
        if (Utility.checkInternetConnection(QuizInfoActivity.this)) {
            GoogleTagManager.logTag("QUIZ_TERMS_AND_CONDITION_CLICKED", null);
        }

        termConditionArrowImageVw.setImageBitmap(null);
        if (termAndConditionTxt.getVisibility() == View.GONE) {
            // The height is read before the terms become visible, so it excludes them; for
            // example, an 1800 px container scrolls to 1500. ScrollView clamps positions out of
            // range.
            int quizScrollParentLinLayHeight = quizScrollParentLinLay.getHeight();
            termAndConditionTxt.setVisibility(View.VISIBLE);
            termConditionArrowImageVw.setImageResource(R.drawable.angle_up);
            scrollToTop(quizScrollParentLinLayHeight - 300);
        } else {
            termAndConditionTxt.setVisibility(View.GONE);
            termConditionArrowImageVw.setImageResource(R.drawable.angle_down);

        }
    }

    /**
     * Toggles the how-to-play text and, on expand, scrolls to a fixed 200 px.
     */
    public void checkHowToPLay() {
        if (Utility.checkInternetConnection(QuizInfoActivity.this)) {
            GoogleTagManager.logTag("QUIZ_HOW_TO_PLAY_CLICKED", null);
        }
        playArrowImageVw.setImageBitmap(null);
        if (howToPlayTxt.getVisibility() == View.GONE) {
            howToPlayTxt.setVisibility(View.VISIBLE);
            playArrowImageVw.setImageResource(R.drawable.angle_up);
            scrollToTop(200);
        } else {
            howToPlayTxt.setVisibility(View.GONE);
            playArrowImageVw.setImageResource(R.drawable.angle_down);
        }
    }

    @Override
    protected void onFailure(String error, String apiName, Disposable d, CommonValueModel commonValueModel) {
        dismissProgress(true);
        enableButtonClick();
    }

    /**
     * Loads the banner with Glide, caching both source and result on disk, and shows the gift
     * background while loading or on a failed load.
     */
    private void setBannerImage(String bannerImg) {
        Glide.with(this)
                .load(bannerImg)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.quiz_gift_bg)
                        .error(R.drawable.quiz_gift_bg))
                .into(bannerImgVw);
    }

    /**
     * Parses a quiz-list JSON much like onSuccess, but writes no cache and stores only the end
     * time in JUser. It takes the user status from JUser instead of the reply. For a notstarted
     * quiz it compares currentDateTime with the start time to choose between Start/Resume and
     * upcoming.
     */
    private void parseQuizResultFromServerOrLocal(String result) {
        QuizDetailsModel quizDetailsModel = APIClient.getGsonAsConvert().fromJson(result, QuizDetailsModel.class);
        dismissProgress(true);
        if (quizDetailsModel != null && quizDetailsModel.getSuccess()) {
            quizResult = result;
            if (quizDetailsModel.getData() != null && quizDetailsModel.getData().getCurrentQuiz() != null && quizDetailsModel.getData().getCurrentQuiz().getQuizStatus() != null) {

                jUser.setQuizEndTime(quizDetailsModel.getData().getCurrentQuiz().getEndDateTime());
                jUser.save(QuizInfoActivity.this);
                quizId = quizDetailsModel.getData().getCurrentQuiz().getId();

                if (quizDetailsModel.getData().getCurrentQuiz().getHowToPlay().length() > 0) {
                    howToPlayTxt.setText(Html.fromHtml(quizDetailsModel.getData().getCurrentQuiz().getHowToPlay()));
                }

                if (quizDetailsModel.getData().getCurrentQuiz().getTermsAndCondition().length() > 0) {
                    termAndConditionTxt.setText(Html.fromHtml(quizDetailsModel.getData().getCurrentQuiz().getTermsAndCondition()));
                }
                parseQuestionDataQuiz(quizDetailsModel);
                if (TextUtils.equals("notstarted", quizDetailsModel.getData().getCurrentQuiz().getQuizStatus())) {

                    String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
                    try {
                        Date currentDate = simpleDateFormat.parse(currentDateTime);
                        Date startDate = simpleDateFormat.parse(quizDetailsModel.getData().getCurrentQuiz().getStartDateTime());
                        // Equal times count as started, so a quiz whose start matches the captured
                        // time shows the start layout.
                        if (currentDate.after(startDate) || currentDate.equals(startDate)) {
                            startQuiz();
                            // Any saved user status other than notstarted, including null, gives
                            // the Resume label.
                            if (TextUtils.equals("notstarted", jUser.getQuizUserStatus())) {
                                startBtn.setText(getResources().getString(R.string.start));
                            } else {
                                startBtn.setText(getResources().getString(R.string.resume));

                            }
                            setBannerImage(jUser.getCloudUrl() + quizDetailsModel.getData().getCurrentQuiz().getImage());
                        } else {
                            if (quizDetailsModel.getData().getCurrentQuiz().getUpcomingDate() != null) {
                                upcomingQuizTime.setText(quizDetailsModel.getData().getCurrentQuiz().getUpcomingDate());
                            }
                            upcomingQuiz();

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                } else if (TextUtils.equals("running", quizDetailsModel.getData().getCurrentQuiz().getQuizStatus())) {
                    if (TextUtils.equals("notstarted", jUser.getQuizUserStatus())) {
                        startQuiz();
                        startBtn.setText(getResources().getString(R.string.start));
                        setBannerImage(jUser.getCloudUrl() + quizDetailsModel.getData().getCurrentQuiz().getImage());
                    } else if (TextUtils.equals("playing", jUser.getQuizUserStatus())) {
                        startQuiz();
                        Utils.PnBLog(TAG, " dateTime " + quizDetailsModel.getData().getCurrentQuiz().getUpcomingDate());
                        startBtn.setText(getResources().getString(R.string.resume));
                        setBannerImage(jUser.getCloudUrl() + quizDetailsModel.getData().getCurrentQuiz().getImage());
                    } else if (TextUtils.equals("completed", jUser.getQuizUserStatus())) {
                        wellPlayed();
                    }
                } else if (TextUtils.equals("completed", quizDetailsModel.getData().getCurrentQuiz().getQuizStatus())) {
                    wellPlayed();
                }

            }
        }
    }

    /**
     * Request code for the question screen, matched in onActivityResult.
     */
    private int CALLBACK_QUESTION = 2001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. is_done finishes this screen. Otherwise the saved user status
        // decides: notstarted relabels Start, playing finishes, and completed shows well played.
        if (requestCode == CALLBACK_QUESTION) {
            if (resultCode == RESULT_OK) {
                if (data.getBooleanExtra("is_done", false)) {
                    finish();
                } else {
                    if (TextUtils.equals("notstarted", jUser.getQuizUserStatus())) {
                        startBtn.setText(getResources().getString(R.string.start));
                    } else if (TextUtils.equals("playing", jUser.getQuizUserStatus())) {
                        startBtn.setText(getResources().getString(R.string.resume));
                        finish();
                    } else if (TextUtils.equals("completed", jUser.getQuizUserStatus())) {
                        wellPlayed();
                    }
                }
            }
        }
    }


    /**
     * Builds the error dialog that every alert on this screen reuses. It cannot be cancelled, so
     * the button is the only way out. The transparent window background lets the builder's own
     * layout show.
     */
    public void showDailog() {
        builderError = new JSimpleBuilder(QuizInfoActivity.this, view -> {

            adError.dismiss();
            if (isQuizCompleted) {
                wellPlayed();
            } else {
                finish();
            }

        });
        adError = builderError.create();
        adError.setCancelable(false);
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Posts the quiz id with the record list and files set to null. The name "startQuiz", without
     * a leading slash, is the key onSuccess matches.
     */
    private void callStartQuiz(int quiz_id) {
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.quiz_id = quiz_id;
        postRequestModel.height_weight_recordsArrayList = null;
        postRequestModel.files = null;
        postApiCall(QuizInfoActivity.this, "startQuiz", postRequestModel, null);
    }

    /**
     * On KitKat and later, animates from the current scroll position to the target over 450 ms,
     * applying each frame's value; older versions use smoothScrollTo.
     */
    public void scrollToTop(final int scrollTo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ValueAnimator animator;
            animator = ValueAnimator.ofInt(quizScrollView.getScrollY(), scrollTo);
            animator.setDuration(450);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int scrollTo = (int) valueAnimator.getAnimatedValue();
                    quizScrollView.scrollTo(0, scrollTo);
                }
            });
            animator.start();
        } else {
            quizScrollView.smoothScrollTo(0, scrollTo);
        }
    }

    /**
     * Builds a sign-up dialog that cannot be cancelled. Each of its three buttons only dismisses
     * it.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(QuizInfoActivity.this, view -> {
            int id = view.getId();

            switch (id) {
                case R.id.btnYes:
                    adSignup.dismiss();

                    break;
                case R.id.btnNo:
                    adSignup.dismiss();

                    break;
                case R.id.llClose:
                    adSignup.dismiss();

                    break;
            }

        });
        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
