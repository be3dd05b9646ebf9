/*
 * Fetches the quiz winners from the server and builds a three-level expandable view by hand: a row
 * per year, a collapsible row per month inside it, and a tappable row per quiz inside each month.
 * onCreate prepares a reusable error dialog, sets up the toolbar and views, and initView starts
 * the request. The response arrives in onSuccess or onFailure, and both clear the progress
 * indicator. The parsed years are kept in winnDatumArrayList so that a tap on a quiz row can look
 * up its entry by the indexes in the row's tag, then either open the winner details screen or show
 * the error dialog when the quiz has no winners.
 */
package com.teltero.pinknblue.activity.quiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderOk;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.quiz.model.WinnerModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WinnerListActivity extends BaseActivity {
    private Toolbar toolbar;
    LinearLayout customExpendableViewLinLay;
    TextView errorMsgTxt;
    /**
     * Holds the same years as the last list drawn, in the same order, so the "i,j,k" index tags on
     * quiz rows resolve to the matching quiz.
     */
    ArrayList<WinnerModel.Datum> winnDatumArrayList = new ArrayList<>();
    /**
     * The error dialog and its builder are created once in showDailog and reused by every quiz-row
     * tap, each time with a new message.
     */
    private AlertDialog adError;
    private JSimpleBuilderOk builderError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_winner_list);
        // Runs first so that adError and builderError exist before any row can be tapped.
        showDailog();
        initHeader();
        initGetIntent();
        initView();
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("QUIZ_WINNER_SCREEN_VIEW", null);
        }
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
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initGetIntent() {
    }

    private void initView() {
        customExpendableViewLinLay = findViewById(R.id.customExpendableViewLinLay);
        errorMsgTxt = findViewById(R.id.errorMsgTxt);
        // The request is sent as soon as the views are found; the list itself is built later in
        // onSuccess.
        callWinnerApi();
    }

    /**
     * Winner Api call
     */
    public void callWinnerApi() {
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = JUser.getInstance(this).getHeader();
        // The progress indicator shown here is cleared by dismissProgress in both onSuccess and
        // onFailure.
        showProgress(true, false, false);
        getApiCall(this, "/getQuizWinners",
                requestModel, null);
    }


    @Override
    protected void onSuccess(String response, String url, Disposable d, CommonValueModel commonValueModel) {
        dismissProgress(true);
        // Only the winners endpoint is handled; a response for any other url only dismisses the
        // progress indicator.
        if (url.equals("/getQuizWinners")) {
            WinnerModel model = APIClient.getGsonAsConvert().fromJson(response, WinnerModel.class);
            // An unsuccessful response, or one with no data, shows the error message. A successful
            // response with an empty list passes this check, but setWinnerList then draws nothing
            // and the error text stays hidden.
            if (model.getSuccess() && model.getData() != null) {
                setWinnerList(model.getData());
            } else {
                errorMsgTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setWinnerList(List<WinnerModel.Datum> data) {
        if (data != null && data.size() > 0) {
            // Replaces the cached years with the new data so the tag indexes line up with the rows
            // built below.
            winnDatumArrayList.clear();
            winnDatumArrayList.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View rowView = inflater.inflate(R.layout.quiz_winner_custom_row_first, null);
                final TextView yearTitleTxt = (TextView) rowView.findViewById(R.id.yearTitleTxt);
                final LinearLayout addSecondRowLinLay = rowView.findViewById(R.id.addSecondRowLinLay);
                final LinearLayout headerYearLinLay = rowView.findViewById(R.id.headerYearLinLay);
                // Only the first year row shows the header block; every later year row hides it.
                if (i == 0) {
                    headerYearLinLay.setVisibility(View.VISIBLE);
                } else {
                    headerYearLinLay.setVisibility(View.GONE);
                }
                yearTitleTxt.setText("CONTESTS IN " + data.get(i).getYear());

                for (int j = 0; j < data.get(i).getMonths().size(); j++) {
                    LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View rowSecondView = layoutInflater.inflate(R.layout.quiz_winner_custom_row_second, null);
                    TextView monthNameTxt = rowSecondView.findViewById(R.id.monthNameTxt);
                    RelativeLayout monthParentRelay = rowSecondView.findViewById(R.id.monthParentRelay);
                    ImageView contestArrowImg = rowSecondView.findViewById(R.id.contestArrowImg);
                    LinearLayout addContestLinLay = rowSecondView.findViewById(R.id.addContestLinLay);

                    // Tags record the year and month indexes as "i,j" strings, while the toggle
                    // handlers below act directly on the month views they capture.
                    contestArrowImg.setTag(i + "," + j);
                    monthNameTxt.setTag(i + "," + j);

                    // Tapping the month name or its arrow toggles that month's quiz list between
                    // GONE and VISIBLE and flips the arrow to match, reading the current state
                    // from the list's visibility.
                    monthNameTxt.setOnClickListener(view -> {
                        String[] split = view.getTag().toString().split(",");
                        contestArrowImg.setImageBitmap(null);
                        if (addContestLinLay.getVisibility() == View.GONE) {
                            addContestLinLay.setVisibility(View.VISIBLE);
                            contestArrowImg.setImageResource(R.drawable.angle_up);
                        } else {
                            addContestLinLay.setVisibility(View.GONE);
                            contestArrowImg.setImageResource(R.drawable.angle_down);
                        }
                    });

                    contestArrowImg.setOnClickListener(view -> {
                        String[] split = view.getTag().toString().split(",");
                        contestArrowImg.setImageBitmap(null);
                        if (addContestLinLay.getVisibility() == View.GONE) {
                            addContestLinLay.setVisibility(View.VISIBLE);
                            contestArrowImg.setImageResource(R.drawable.angle_up);
                        } else {
                            addContestLinLay.setVisibility(View.GONE);
                            contestArrowImg.setImageResource(R.drawable.angle_down);
                        }
                    });
                    // The month name is expected as "yyyy-MM"; appending "-01" turns it into a
                    // full date so it can be reformatted as the full month name and year.
                    monthNameTxt.setText(Utils.getChangeDateFormat(data.get(i).getMonths().get(j).getMonthName() + "-01", "yyyy-MM-dd", "MMMM, yyyy"));

                    for (int k = 0; k < data.get(i).getMonths().get(j).getQuiz().size(); k++) {
                        LayoutInflater contestInflated = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View rowContestView = contestInflated.inflate(R.layout.quiz_winner_custom_row_three, null);

                        LinearLayout contestHeaderLinLay = rowContestView.findViewById(R.id.contestHeaderLinLay);
                        TextView contestTxt = rowContestView.findViewById(R.id.contestTxt);

                        contestTxt.setText(data.get(i).getMonths().get(j).getQuiz().get(k).getTitle());
                        // The tag stores the year, month and quiz indexes, so "1,0,2" is the third
                        // quiz of the first month in the second year; the click handler parses it
                        // back to find the entry in winnDatumArrayList.
                        contestHeaderLinLay.setTag(i + "," + j + "," + k);

                        contestHeaderLinLay.setOnClickListener(view -> {
                            String[] split = view.getTag().toString().split(",");
                            // The details screen opens only when the quiz entry and its winners
                            // list are non-null and the list holds at least one winner; otherwise
                            // the shared dialog shows the no-winner message.
                            if (winnDatumArrayList.get(Integer.parseInt(split[0])).getMonths()
                                    .get(Integer.parseInt(split[1])).getQuiz().get(Integer.parseInt(split[2]))
                                    != null && winnDatumArrayList.get(Integer.parseInt(split[0])).getMonths()
                                    .get(Integer.parseInt(split[1])).getQuiz().get(Integer.parseInt(split[2])).getWinnersList() != null &&
                                    winnDatumArrayList.get(Integer.parseInt(split[0])).getMonths()
                                            .get(Integer.parseInt(split[1])).getQuiz().get(Integer.parseInt(split[2])).getWinnersList().size() > 0) {
                                Intent intent = new Intent(getApplicationContext(), WinnerUserDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                // quiz_date is the quiz end time, read as "yyyy-MM-dd HH:mm:ss"
                                // and shown as the full month name and year, while start_date_time
                                // carries the same end time unformatted.
                                bundle.putString("quiz_date", Utils.getChangeDateFormat(winnDatumArrayList.get(Integer.parseInt(split[0])).getMonths()
                                        .get(Integer.parseInt(split[1])).getQuiz().get(Integer.parseInt(split[2])).getEndDateTime(), "yyyy-MM-dd HH:mm:ss", "MMMM, yyyy"));
                                bundle.putString("title", winnDatumArrayList.get(Integer.parseInt(split[0])).getMonths().get(Integer.parseInt(split[1])).getQuiz().get(Integer.parseInt(split[2])).getTitle());
                                bundle.putString("start_date_time", winnDatumArrayList.get(Integer.parseInt(split[0])).getMonths().get(Integer.parseInt(split[1])).getQuiz().get(Integer.parseInt(split[2])).getEndDateTime());
                                // The cast requires the winners list object to be Serializable,
                                // and its elements must serialize too for the extra to be
                                // delivered.
                                bundle.putSerializable("userList", (Serializable) winnDatumArrayList.get(Integer.parseInt(split[0])).getMonths()
                                        .get(Integer.parseInt(split[1])).getQuiz().get(Integer.parseInt(split[2])).getWinnersList());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                builderError.setErrorMessage(getResources().getString(R.string.no_winner));
                                adError.show();
                            }
                        });
                        // Each level is added to its parent only after its own children are built,
                        // so a year row is attached once all its months and quizzes are in place.
                        addContestLinLay.addView(rowContestView);
                    }
                    addSecondRowLinLay.addView(rowSecondView);
                }
                customExpendableViewLinLay.addView(rowView);
            }
        }
    }

    @Override
    protected void onFailure(String response, String url, Disposable d, CommonValueModel commonValueModel) {
        // Only the progress indicator is dismissed; no error text is shown on failure.
        dismissProgress(true);
    }

    public void showDailog() {
        // The dialog's OK action dismisses it. setCancelable(false) stops back presses and outside
        // taps from closing it, and it draws on a transparent window background.
        builderError = new JSimpleBuilderOk(WinnerListActivity.this, view -> adError.dismiss());
        adError = builderError.create();
        adError.setCancelable(false);
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
