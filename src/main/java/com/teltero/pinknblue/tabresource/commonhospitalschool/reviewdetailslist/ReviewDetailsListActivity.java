/*
 * Reads the place's id and type from the intent, asks the review-list endpoint for them and draws
 * the reply through a list it shares with the adapter. onCreate must call initGetIntent before
 * getReviewList, which needs the ids, and initView before it, since the empty state set there
 * touches the views. After every reply the header (count, stars, average text) is rebuilt from
 * that list, or the empty state is shown when nothing is loaded.
 */
package com.teltero.pinknblue.tabresource.commonhospitalschool.reviewdetailslist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfreviewlist.RfReviewList;
import com.teltero.pinknblue.tabresource.commonhospitalschool.reviewlist.ReviewListAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Locale;

/**
 * "Read more" of a hospital's or a school's reviews: every review of the place, with its average
 * rating on top. The details screens pass the place's id in "resource_id" and its resource type in
 * "resource_type" ("22" hospital, "21" school).
 */
public class ReviewDetailsListActivity extends BaseActivity {

    /**
     * Also the name replies are matched against in onSuccess, so it must stay the same string that
     * is passed to getApiCall.
     */
    private static final String API_REVIEW_LIST = "v1/review-list/resource/{resource}/resource_type/{resource_type}";

    private String resourceId, resourceType;

    private RecyclerView rv;
    private TextView tvAverageRating, tvReviewCount, tvEmpty;
    private RatingBar rbAverage;
    private ReviewListAdapter adapter;
    /**
     * The adapter holds this same list, so it is only cleared and refilled.
     */
    private ArrayList<RfReviewList.Datum> reviewListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "REVIEW_LIST_SCREEN", Boolean.TRUE);
        setContentView(R.layout.activity_review_details_list);
        initPNBToolBar("", true, true, false, true, true, false);
        ((TextView) findViewById(R.id.txtHeader)).setText("Reviews");
        initGetIntent();
        initView();
        getReviewList();
    }

    private void initGetIntent() {
        resourceId = getIntent().getStringExtra("resource_id");
        resourceType = getIntent().getStringExtra("resource_type");
    }

    private void initView() {
        tvAverageRating = findViewById(R.id.tvAverageRating);
        tvReviewCount = findViewById(R.id.tvReviewCount);
        tvEmpty = findViewById(R.id.tvEmpty);
        rbAverage = findViewById(R.id.rbAverage);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReviewListAdapter(this, reviewListData);
        rv.setAdapter(adapter);
        tvEmpty.setVisibility(View.GONE);
    }

    private void getReviewList() {
        // Without a place there is nothing to ask for.
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(resourceType)) {
            showEmpty();
            return;
        }
        // The request carries only the place's id and type; the endpoint name goes with it to
        // getApiCall.
        showProgress(true, false, false);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.resource = resourceId;
        getRequestModel.resourceType = resourceType;
        getApiCall(this, API_REVIEW_LIST, getRequestModel, null);
    }

    @Override
    protected void onSuccess(String response, String apiName, Disposable disposable, CommonValueModel commonModel) {
        super.onSuccess(response, apiName, disposable, commonModel);
        dismissProgress(true);
        // The progress is dismissed before this check, so the spinner goes away whichever endpoint
        // answered; only replies for the review list change the screen.
        if (!TextUtils.equals(API_REVIEW_LIST, apiName)) {
            return;
        }
        // A reply that fails to parse leaves this null; the list is still cleared below, so rows
        // from an earlier reply are dropped and the empty state follows.
        RfReviewList reviewResponse = null;
        try {
            reviewResponse = APIClient.getGsonAsConvert().fromJson(response, RfReviewList.class);
        } catch (JsonSyntaxException e) {
            showLog("onSuccess", e.toString());
        }
        reviewListData.clear();
        if (reviewResponse != null && reviewResponse.getReviewList() != null) {
            reviewListData.addAll(reviewResponse.getReviewList());
        }
        // The adapter holds this same list, so it must be told that the list changed in place.
        adapter.notifyDataSetChanged();
        showSummary();
    }

    @Override
    protected void onFailure(String errorMsg, String apiName, Disposable disposable, CommonValueModel commonModel) {
        super.onFailure(errorMsg, apiName, disposable, commonModel);
        dismissProgress(true);
        showShortToast(errorMsg);
        // Rows already loaded stay on screen after a failed call; only a screen with nothing
        // loaded switches to the empty state.
        if (reviewListData.isEmpty()) {
            showEmpty();
        }
    }

    /**
     * Every review carries the place's average, so the first one gives it. A value that is not a
     * number leaves the stars empty and shows no average text.
     */
    private void showSummary() {
        if (reviewListData.isEmpty()) {
            showEmpty();
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        // For example, three reviews give "3 reviews" and one gives "1 review".
        tvReviewCount.setText(reviewListData.size() == 1 ? "1 review" : reviewListData.size() + " reviews");
        float average = 0f;
        boolean known = false;
        try {
            // A null value throws as well as a non-number, and both land in the catch below.
            average = Float.parseFloat(reviewListData.get(0).getAverageRating());
            known = true;
        } catch (Exception e) {
            // no usable average in the reply
        }
        rbAverage.setRating(average);
        // Locale.US keeps a dot as the decimal mark on any device; an average of "4" shows as
        // "4.0/5".
        tvAverageRating.setText(known ? String.format(Locale.US, "%.1f/5", average) : "");
    }

    /**
     * Resets every header field, so no count or average from an earlier reply stays visible.
     */
    private void showEmpty() {
        rv.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("No reviews yet.");
        tvReviewCount.setText("0 reviews");
        tvAverageRating.setText("");
        rbAverage.setRating(0f);
    }
}
