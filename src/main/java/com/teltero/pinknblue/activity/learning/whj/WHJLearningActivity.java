/*
 * Fetches the "learning" screen data from the server, flattens it into one list of WHJPackageModel
 * entries shown by a WHJLearningAdapter, and handles taps from that list. onCreate sets up the
 * toolbar and the RecyclerView with an empty list before the request goes out, so the response
 * only needs to append entries and call notifyDataSetChanged. onSuccess builds two kinds of
 * entries: type 0, carrying logo, banner and learning-comparison link, and type 1, one per package
 * with its pricing fields. The three click callbacks log an analytics tag when online, then open
 * the course list, a web view or a dialog for the entry at the tapped position.
 */
package com.teltero.pinknblue.activity.learning.whj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.learning.whj.viewcourses.WHJViewCoursesActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.whj.LearningModelLatest;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class WHJLearningActivity extends BaseActivity implements WHJLearningAdapter.onWHJItemClickListener {

    private RecyclerView rv;
    private WHJLearningAdapter adapter;
    /**
     * Shared between onSuccess, which appends to it, and the click handlers, which index it by
     * adapter position; the same list object is passed to the adapter.
     */
    private ArrayList<WHJPackageModel> data = new ArrayList<>();

    private JUser jUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_h_j_learning);


        jUser = JUser.getInstance(this);


        initHeader();

        initView();

    }

    private void initHeader() {
        initPNBToolBar("", true, true, false, true, true, false);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(getResources().getString(R.string.header_learning));
    }


    private void initView() {

        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The activity passes itself as the click listener. The adapter is attached before the
        // request starts, so notifyDataSetChanged in onSuccess has an adapter to refresh.
        adapter = new WHJLearningAdapter(this, data, this);
        rv.setAdapter(adapter);

        getWHJDataFromServer();

    }


    private void getWHJDataFromServer() {

        // With no connection, nothing is requested and no progress is shown, so the list stays
        // empty.
        if (Utility.checkInternetConnection(this)) {

            showProgress(true, false, false);
            GetRequestModel getRequestModel = new GetRequestModel();
            getRequestModel.auth = jUser.getHeader();
            // The response arrives in onSuccess or onFailure under the tag "learning", and both
            // dismiss the progress shown above.
            getApiCall(this, "learning", getRequestModel, null);

        }
    }

    @Override
    protected void onSuccess(String response, String tag, Disposable disposable, CommonValueModel commonValue) {
        super.onSuccess(response, tag, disposable, commonValue);
        dismissProgress(true);
        LearningModelLatest learningModelLatestTemp = APIClient.getGsonAsConvert().fromJson(response, LearningModelLatest.class);
        // A null parse result or a false success flag leaves the list unchanged; the progress has
        // already been dismissed above.
        if (learningModelLatestTemp != null && learningModelLatestTemp.isSuccess()) {

            String urlLC = "";
            String titleLC = "";
            boolean forLC = false;


            // Order matters: urlLC, titleLC and forLC are only copied into type 0 entries built
            // after the "learning_comparison" datum is met. A "learning" datum that comes first
            // gets empty strings and false.
            for (LearningModelLatest.Datum datum : learningModelLatestTemp.getData()) {
                if (TextUtils.equals("learning_comparison", datum.getKeyword())) {
                    urlLC = datum.getUrl();
                    titleLC = datum.getTitle();
                    forLC = true;
                }

                // Two passes over the same screen data put every type 0 entry ahead of every
                // package entry: one WhitehatJunior item with three packages yields [type 0, type
                // 1, type 1, type 1].
                if (TextUtils.equals("learning", datum.getKeyword())) {

                    //for showing whj data

                    for (int i = 0; i < datum.getScreenData().size(); i++) {
                        if (TextUtils.equals("WhitehatJunior", datum.getScreenData().get(i).getType())) {
                            WHJPackageModel model = new WHJPackageModel();
                            model.setForLC(forLC);
                            model.setUrlLC(urlLC);
                            model.setTitleLC(titleLC);
                            model.setType(0);
                            model.setUrl(datum.getScreenData().get(i).getTypeInfo().getLogo());
                            model.setBannerImage(datum.getScreenData().get(i).getTypeInfo().getBannerImage());

                            data.add(model);
                        }
                    }

                    //for showing whj package

                    for (int i = 0; i < datum.getScreenData().size(); i++) {
                        if (TextUtils.equals("WhitehatJunior", datum.getScreenData().get(i).getType())) {
                            // Each package of each WhitehatJunior item becomes its own entry;
                            // screen items of other types are skipped in both passes.
                            for (int j = 0; j < datum.getScreenData().get(i).getTypeInfo().get_package().size(); j++) {

                                WHJPackageModel model = new WHJPackageModel();
                                model.setCouponCode(datum.getScreenData().get(i).getTypeInfo().get_package().get(j).getCouponCode());
                                model.setType(1);
                                model.setDiscountPercentage(datum.getScreenData().get(i).getTypeInfo().get_package().get(j).getDiscountPercentage());
                                model.setDiscountPrice(datum.getScreenData().get(i).getTypeInfo().get_package().get(j).getDiscountPrice());
                                model.setGrade(datum.getScreenData().get(i).getTypeInfo().get_package().get(j).getGrade());
                                model.setName(datum.getScreenData().get(i).getTypeInfo().get_package().get(j).getName());
                                model.setNoOfClasses(datum.getScreenData().get(i).getTypeInfo().get_package().get(j).getNoOfClasses());
                                model.setPnbPrice(datum.getScreenData().get(i).getTypeInfo().get_package().get(j).getPnbPrice());
                                model.setPrice(datum.getScreenData().get(i).getTypeInfo().get_package().get(j).getPrice());
                                model.setUrl(datum.getScreenData().get(i).getTypeInfo().get_package().get(j).getUrl());

                                data.add(model);
                            }
                        }
                    }
                }


            }

            // Entries are appended without clearing, and the adapter is refreshed once after the
            // whole response has been walked.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onFailure(String response, String tag, Disposable disposable, CommonValueModel commonValue) {
        super.onFailure(response, tag, disposable, commonValue);
        dismissProgress(true);
    }

    @Override
    public void onWHJViewCoursesClicked(int pos) {


        // Only the three known package names log an analytics tag, and only when online. The
        // course screen opens for any entry, with its name passed as package_name.
        if (TextUtils.equals("Basic Package", data.get(pos).getName())) {
            if (Utility.checkInternetConnection(this)) {

                GoogleTagManager.logTag("WHJ_VIEW_COURSES_CLICKED_FROM_BASIC", null);

            }
        } else if (TextUtils.equals("Standard Package", data.get(pos).getName())) {
            if (Utility.checkInternetConnection(this)) {

                GoogleTagManager.logTag("WHJ_VIEW_COURSES_CLICKED_FROM_STANDARD", null);

            }
        } else if (TextUtils.equals("Premium Package", data.get(pos).getName())) {
            if (Utility.checkInternetConnection(this)) {

                GoogleTagManager.logTag("WHJ_VIEW_COURSES_CLICKED_FROM_PREMIUM", null);

            }
        }

        Intent intent = new Intent(this, WHJViewCoursesActivity.class);
        intent.putExtra("package_name", data.get(pos).getName());
        startActivity(intent);
    }

    @Override
    public void onWHJBookNowClicked(int pos) {
        // Rejects an empty list or a negative position, such as -1 from a holder that has no
        // position, before indexing into data.
        if (data == null || data.size() <= 0 || pos < 0) {
            return;
        }


        if (TextUtils.equals("Basic Package", data.get(pos).getName())) {
            if (Utility.checkInternetConnection(this)) {

                GoogleTagManager.logTag("WHJ_BOOK_NOW_CLICKED_FROM_BASIC", null);

            }
        } else if (TextUtils.equals("Standard Package", data.get(pos).getName())) {
            if (Utility.checkInternetConnection(this)) {

                GoogleTagManager.logTag("WHJ_BOOK_NOW_CLICKED_FROM_STANDARD", null);

            }
        } else if (TextUtils.equals("Premium Package", data.get(pos).getName())) {
            if (Utility.checkInternetConnection(this)) {

                GoogleTagManager.logTag("WHJ_BOOK_NOW_CLICKED_FROM_PREMIUM", null);

            }
        }

        // profile status 7 shows the shopping/learning dialog instead of opening the web view
        if (7 == jUser.getProfileStatus()) {
            // The dialog receives the same package URL that the web view would otherwise load,
            // along with the "learning" label.
            showShoppingLearningDialog(data.get(pos).getUrl(), "learning");
        } else {
            Intent intent = new Intent(this, WHJWebViewActivity.class);
            intent.putExtra("url", data.get(pos).getUrl());
            startActivity(intent);
        }

    }

    @Override
    public void onLCClicked(int pos) {



        if (Utility.checkInternetConnection(this)) {

            GoogleTagManager.logTag("LC_BTN_CLICKED_FROM_WHJ", null);

        }


        // Opens the learning-comparison link stored on the tapped entry; only type 0 entries are
        // given a urlLC in onSuccess.
        Intent intent1 = new Intent(this, WHJWebViewActivity.class);
        intent1.putExtra("url", data.get(pos).getUrlLC());
        startActivity(intent1);
    }
}
