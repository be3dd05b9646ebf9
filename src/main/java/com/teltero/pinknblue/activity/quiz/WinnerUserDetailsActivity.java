/*
 * Shows a two-column grid of quiz winners, filled either from data packed into the launching
 * Intent or from a winners fetch filtered by one quiz id. When the "is_coming_from_home" extra is
 * true, callWinnerApi requests "/getQuizWinners" through BaseActivity's getApiCall. onSuccess then
 * parses the reply into WinnerModel, and setWinnerList walks years, months and quizzes to find the
 * quiz whose id equals resourceId. Otherwise the winner list, heading date and start date are read
 * from extras and the adapter is attached at once. Views must be bound before either path runs,
 * because both write to winnerMonthTitleTxt and rv.
 */
package com.teltero.pinknblue.activity.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.quiz.adapter.WinnerDetailsAdapter;
import com.teltero.pinknblue.activity.quiz.model.WinnerListModel;
import com.teltero.pinknblue.activity.quiz.model.WinnerModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WinnerUserDetailsActivity extends BaseActivity {
    private Toolbar toolbar;
    TextView winnerMonthTitleTxt;
    RecyclerView rv;
    WinnerDetailsAdapter winnerDetailsAdapter;
    /**
     * Starts as an empty list, so the adapter built in the extras path still gets a non-null list
     * when no "userList" extra was sent.
     */
    private ArrayList<WinnerListModel> data = new ArrayList<>();
    /**
     * Chooses between fetching winners from the server and using winners passed in the Intent.
     */
    boolean isComingFomHome = false;
    /**
     * Quiz id that setWinnerList matches against; it is 0 when the launcher omitted "resource_id".
     */
    int resourceId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_winner_detail);
        initHeader();
        // initView must run before getBundleData, which writes to the title view and the
        // RecyclerView it binds.
        initView();
        getBundleData();
        //GA
        if(Utility.checkInternetConnection(WinnerUserDetailsActivity.this)){
            // The screen-view tag is sent only when the connection check passes, so offline visits
            // go unlogged.
            GoogleTagManager.logTag("QUIZ_WINNER_DETAILS_SCREEN_VIEW",null);
        }
    }

    private void initHeader() {
        // toolbar init
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Replaces the default up arrow, and the listener below closes the screen instead of
        // relying on the action bar's home handling.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getBundleData() {
        isComingFomHome=getIntent().getBooleanExtra("is_coming_from_home",false);
        if (isComingFomHome){
            resourceId=getIntent().getIntExtra("resource_id",0);
            // In this path the grid stays empty until onSuccess delivers a matching quiz.
            callWinnerApi();
        }else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (getIntent().getSerializableExtra("userList") != null) {
                    // The extra must hold a serialized ArrayList of WinnerListModel for this cast
                    // to succeed.
                    data = (ArrayList<WinnerListModel>) getIntent().getSerializableExtra("userList");
                }

                // The heading is changed only for a non-empty "quiz_date"; otherwise the layout's
                // own text remains.
                if (bundle.getString("quiz_date") != null && bundle.getString("quiz_date").length() > 0) {
                    winnerMonthTitleTxt.setText("Winners " + bundle.getString("quiz_date"));
                }

                String quizTitleName = "";
                if (bundle.getString("title") != null) {
                    quizTitleName = bundle.getString("title");
                    if (quizTitleName.length() > 0) {

                    }
                }

                String dateStr = "";
                if (bundle.getString("start_date_time") != null && bundle.getString("start_date_time").length() > 0) {
                    // Reformats the start time from "yyyy-MM-dd HH:mm:ss" to "dd/MM/yyyy" and
                    // passes it to the adapter as the date shown on every card; it stays "" when
                    // the extra is missing or empty.
                    dateStr = Utils.getChangeDateFormat(bundle.getString("start_date_time"), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
                }



                GridLayoutManager layoutManager=   new GridLayoutManager(WinnerUserDetailsActivity.this, 2);
                // The quiz name argument is "", so cards get their heading from each winner's
                // prize text.
                winnerDetailsAdapter = new WinnerDetailsAdapter(WinnerUserDetailsActivity.this, data, "", dateStr);
                rv.setLayoutManager(layoutManager);
                rv.setAdapter(winnerDetailsAdapter);
            }
        }
    }


    public void callWinnerApi() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        // The progress indicator shown here is dismissed at the start of onSuccess.
        showProgress(true, false, false);
        getApiCall(WinnerUserDetailsActivity.this, "/getQuizWinners", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String result, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        // Dismissed before the API name is checked, so the indicator closes for any successful
        // call.
        dismissProgress(true);
        if (apiName.equals("/getQuizWinners")) {
            // Parses the raw JSON reply with the shared Gson instance from APIClient.
            WinnerModel winnerModel=APIClient.getGsonAsConvert().fromJson(result,WinnerModel.class);
            // The list is built only when the server reports success and sends a data array;
            // otherwise the grid stays without an adapter.
            if (winnerModel.getSuccess() && winnerModel.getData() != null){
               setWinnerList(winnerModel.getData());
            }
        }
    }


    private void setWinnerList(List<WinnerModel.Datum> data){
        // The layout manager is set even if no quiz matches, in which case the grid stays empty
        // and the heading keeps its previous text.
        setAdapter();
        for (int i=0; i<data.size();i++) {
            for (int j = 0; j < data.get(i).getMonths().size(); j++) {
                for (int k=0;k<data.get(i).getMonths().get(j).getQuiz().size();k++){
                    // Compares the boxed quiz id with the int resourceId. Each match replaces the
                    // adapter, so the last matching quiz in year, month and quiz order is the one
                    // shown.
                    if (data.get(i).getMonths().get(j).getQuiz().get(k).getId()==resourceId){
                        // The end time is reformatted to "MMMM, yyyy", a full month name followed
                        // by the year.
                        winnerMonthTitleTxt.setText("Winners "+Utils.getChangeDateFormat(data.get(i).getMonths().get(j).getQuiz().get(k).getEndDateTime(),"yyyy-MM-dd HH:mm:ss","MMMM, yyyy"));
                        // The cast works because Gson fills List fields with an ArrayList.
                        winnerDetailsAdapter = new WinnerDetailsAdapter(WinnerUserDetailsActivity.this, (ArrayList<WinnerListModel>) data.get(i).getMonths().get(j).getQuiz().get(k).getWinnersList(), "", Utils.getChangeDateFormat(data.get(i).getMonths().get(j).getQuiz().get(k).getStartDateTime(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
                        rv.setAdapter(winnerDetailsAdapter);
                        winnerDetailsAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
    /**
     * Only installs the two-column layout manager; the adapter itself is set in setWinnerList.
     */
    private void setAdapter(){
        GridLayoutManager layoutManager=   new GridLayoutManager(WinnerUserDetailsActivity.this, 2);
        rv.setLayoutManager(layoutManager);
    }
    private void initView() {
        winnerMonthTitleTxt  = findViewById(R.id.winnerMonthTitleTxt);
        rv = findViewById(R.id.rv);
    }

}
