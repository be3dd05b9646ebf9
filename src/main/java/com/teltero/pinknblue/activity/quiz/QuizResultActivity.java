/*
 * Shows the outcome of a finished quiz from values passed in the launching intent: either a prize
 * card with voucher, amount and result date, or an incorrect-answer message, plus an optional
 * collapsible terms-and-conditions block. onCreate inflates the layout and wires the toolbar and
 * views, then reads the extras into the views that initView found. Taps go through one onClick
 * switch, which shares an invite message, opens the winner list or toggles the terms text. Both
 * the toolbar back arrow and the system back button go to the home screen instead of the previous
 * screen.
 */
package com.teltero.pinknblue.activity.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabprofile.activity.InvitationSyncActivity;

public class QuizResultActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private Button btnInviteFriendAndFamilyInCorrect;
    private Button btnInviteFriendAndFamilyCorrect;
    private LinearLayout inCorrectParentLinLay;
    private TextView inCorrectMsgTxt, inCorrectMsgTitleTxt;
    private LinearLayout congratsParentLinLay;
    private TextView congratsTitleTxt, voucherTxt, prizeTxt, dateTxt;
    private TextView termAndConditionTxt;
    private ImageView termConditionArrowImageVw;
    private String quizTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        initHeader();
        initView();
        // Must run after initView, because it writes to the view fields that initView looks up.
        getBundleData();
    }

    private void initHeader() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        // Starts the home activity with NEW_TASK, CLEAR_TOP and SINGLE_TOP set, then finishes this
        // screen, so a home instance already in the task is brought forward and the activities
        // above it are cleared.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is filled in, and both result panels keep the visibility the
        // layout gives them.
        if (bundle != null) {

            quizTitle = bundle.getString("quiz_title");
            // A missing prize_type flag defaults to false, so the incorrect-answer panel is shown
            // unless the extras explicitly mark a prize.
            boolean prize_type = bundle.getBoolean("prize_type", false);
            if (prize_type) {
                String congratsMsg = bundle.getString("congratsMsg");
                String prizeVoucher = bundle.getString("prize_voucher");
                String currency = bundle.getString("currency");
                String prizeAmount = bundle.getString("prize_amount");
                String quizResultDate = bundle.getString("quiz_result_date");
                setAllCorrectData(congratsMsg, prizeVoucher, currency, prizeAmount, quizResultDate);
            } else {
                String incorrectMsg = bundle.getString("incorrectMsg");
                setInCorrectData(incorrectMsg);
            }
            // The terms text is parsed as HTML and starts collapsed with a down arrow;
            // checkTermAndCondition toggles it later. With no terms extra, the block is left as
            // the layout defines it.
            if (bundle.getString("termCondition") != null) {
                String termCondition = bundle.getString("termCondition");
                termAndConditionTxt.setText(Html.fromHtml(termCondition));
                termAndConditionTxt.setVisibility(View.GONE);
                termConditionArrowImageVw.setImageBitmap(null);
                termConditionArrowImageVw.setImageResource(R.drawable.angle_down);
            }
        }
    }

    private void initView() {
        btnInviteFriendAndFamilyInCorrect = findViewById(R.id.btnInviteFriendAndFamilyInCorrect);
        btnInviteFriendAndFamilyCorrect = findViewById(R.id.btnInviteFriendAndFamilyCorrect);
        inCorrectParentLinLay = findViewById(R.id.inCorrectParentLinLay);
        inCorrectMsgTxt = findViewById(R.id.inCorrectMsgTxt);
        inCorrectMsgTitleTxt = findViewById(R.id.inCorrectMsgTitleTxt);
        congratsParentLinLay = findViewById(R.id.congratsParentLinLay);
        congratsTitleTxt = findViewById(R.id.congratsTitleTxt);
        voucherTxt = findViewById(R.id.voucherTxt);
        prizeTxt = findViewById(R.id.prizeTxt);
        dateTxt = findViewById(R.id.dateTxt);
        // The winner row, the terms arrow and the arrow's parent layout all send their clicks to
        // this activity's onClick.
        findViewById(R.id.winnerLinLay).setOnClickListener(this);
        termAndConditionTxt = findViewById(R.id.termAndConditionTxt);
        termConditionArrowImageVw = findViewById(R.id.termConditionArrowImageVw);
        termConditionArrowImageVw.setOnClickListener(this);
        findViewById(R.id.termCondParentRelLay).setOnClickListener(this);

        btnInviteFriendAndFamilyInCorrect.setOnClickListener(this);
        btnInviteFriendAndFamilyCorrect.setOnClickListener(this);
    }

    private void setAllCorrectData(String congratsMsg, String prizeVoucher, String currency, String prizeAmount, String quizResultDate) {
        inCorrectParentLinLay.setVisibility(View.GONE);
        congratsParentLinLay.setVisibility(View.VISIBLE);
        congratsTitleTxt.setText(congratsMsg);
        voucherTxt.setText(prizeVoucher);
        // Joins currency and amount with a trailing "/-", so currency "INR" and amount "500" give
        // "INR 500/-".
        prizeTxt.setText(currency + " " + prizeAmount + "/-");
        // The result date is expected as "yyyy-MM-dd HH:mm:ss" and is shown in "dd MMM, yyyy"
        // form.
        dateTxt.setText(Utils.getChangeDateFormat(quizResultDate, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy"));
    }

    private void setInCorrectData(String incorrectMsg) {
        inCorrectParentLinLay.setVisibility(View.VISIBLE);
        congratsParentLinLay.setVisibility(View.GONE);
        inCorrectMsgTxt.setText(incorrectMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnInviteFriendAndFamilyInCorrect:
                // The analytics event is logged only when a connection is available; the share
                // flow itself runs either way.
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("INVITE_FRIEND_FRM_QUIZ_COMPLETION_MESAGE", null);
                }
                // Both invite buttons build the same message from the quiz title read in
                // getBundleData and the signed-in user's full name; quizTitle stays null if no
                // extras were passed.
                String invitationMsg = "Play " + quizTitle + " on quizapp with " + JUser.getInstance(this).getUserFullName() + "\nhttps://quizapp.example/play-quiz";
                openIvitationShareDialog(this, invitationMsg);
                break;
            case R.id.btnInviteFriendAndFamilyCorrect:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("INVITE_FRIEND_FRM_QUIZ_COMPLETION_MESAGE", null);
                }
                String invitationMsg2 = "Play " + quizTitle + " on quizapp with " + JUser.getInstance(this).getUserFullName() + "\nhttps://quizapp.example/play-quiz";
                openIvitationShareDialog(this, invitationMsg2);
                break;
            case R.id.winnerLinLay:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("QUIZ_WINER_SCREEN_CLICKED_FROM_RESULT", null);
                }
                Intent intent = new Intent(this, WinnerListActivity.class);
                startActivity(intent);
                break;
            case R.id.termConditionArrowImageVw:
            case R.id.termCondParentRelLay:
                checkTermAndCondition();
                break;
        }
    }

    /**
     * Toggles the terms text between GONE and VISIBLE and swaps the arrow to match, clearing the
     * old image first. The current state is read from the text view's visibility, so no separate
     * flag is kept, and the toggle works from any starting state, including when no terms text was
     * set.
     */
    public void checkTermAndCondition() {
        termConditionArrowImageVw.setImageBitmap(null);
        if (termAndConditionTxt.getVisibility() == View.GONE) {
            termAndConditionTxt.setVisibility(View.VISIBLE);
            termConditionArrowImageVw.setImageResource(R.drawable.angle_up);
        } else {
            termAndConditionTxt.setVisibility(View.GONE);
            termConditionArrowImageVw.setImageResource(R.drawable.angle_down);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    protected void readContactPermissionAllow() {
        Intent intent = new Intent(this, InvitationSyncActivity.class);
        startActivity(intent);
    }
}
