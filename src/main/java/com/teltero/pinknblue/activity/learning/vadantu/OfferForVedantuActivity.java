/*
 * Shows a screen of offer rows built from the "learning" API response, plus an explore button and
 * a comparison button. onCreate sets the layout, then initView wires both buttons and attaches an
 * OfferForVedantuAdapter to vedantuDisplaymodelArrayList, and only then calls getDataFromServer.
 * The adapter holds that same list instance, so onSuccess appends display models to it and calls
 * notifyDataSetChanged. The explore button and the three item-click callbacks all open the last
 * stored explore url in WHJWebViewActivity, or show showShoppingLearningDialog instead when the
 * profile status is 7.
 */
package com.teltero.pinknblue.activity.learning.vadantu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.learning.vadantu.adapter.VedantuGridAdapter;
import com.teltero.pinknblue.activity.learning.vadantu.adapter.VedantuListAdapter;
import com.teltero.pinknblue.activity.learning.vadantu.adapter.VedantuSingleAdapter;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.whj.LearningModelLatest;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class OfferForVedantuActivity extends BaseActivity implements
        VedantuSingleAdapter.onVedantuSingleAdapterClick,
        VedantuGridAdapter.onVedantuGridAdapterClick,
        VedantuListAdapter.onVedantuListAdapterClick {

    /**
     * Hidden in initView and shown only once onSuccess receives a successful response with a
     * non-empty data list.
     */
    Button btrExploreMore;
    /**
     * Explore URL read in onSuccess from the type info of each matched screen entry, so the last
     * match wins. The explore button and every item callback open it.
     */
    String url;

    Button btnLC;
    /**
     * Set from the title row of the "learning_comparison" entry. Only btnLC's click handler reads
     * it.
     */
    String urlLC;

    private String TAG = "dOfferForVedantuActivity";
    private RecyclerView rv;
    private JUser jUser;
    private OfferForVedantuAdapter adapter;
    /**
     * Passed by reference to the adapter, which reads it directly. onSuccess only appends to it
     * and never clears it.
     */
    ArrayList<VedantuDisplaymodel> vedantuDisplaymodelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_for_vadantu);
        // Must run before initView, because getDataFromServer (called from there) and the click
        // handlers read jUser.
        jUser = JUser.getInstance(OfferForVedantuActivity.this);
        initHeader();
        initView();
    }

    private void initHeader() {
        initPNBToolBar("", true, true, false, true, true,
                false);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(getResources().getString(
                R.string.header_offers_for_vedantu));
    }

    private void initView() {
        btrExploreMore = (Button) findViewById(R.id.btrExploreMore);
        btrExploreMore.setVisibility(View.GONE);
        btrExploreMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A profile status of 7 gets the dialog for url instead of the web view.
                if (7 == jUser.getProfileStatus()) {
                    showShoppingLearningDialog(url, "learning");
                } else {
                    // Only the analytics tag depends on connectivity; the web view opens either
                    // way.
                    if (Utility.checkInternetConnection(OfferForVedantuActivity.this)) {
                        GoogleTagManager.logTag("VEDANTU_CLICKED_EXPLORE_MORE", null);
                    }
                    Intent createCompleteActivity = new Intent(OfferForVedantuActivity.this, WHJWebViewActivity.class);
                    // url is whatever onSuccess last stored; before any response it is still null.
                    createCompleteActivity.putExtra("url", url);
                    startActivity(createCompleteActivity);
                }
            }
        });

        btnLC = findViewById(R.id.btnLC);
        btnLC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with the explore button, only the tag is skipped when offline, not the
                // navigation.
                if (Utility.checkInternetConnection(OfferForVedantuActivity.this)) {
                    GoogleTagManager.logTag("LC_BTN_CLICKED_FROM_VEDANTU", null);
                }
                Intent createCompleteActivity = new Intent(OfferForVedantuActivity.this, WHJWebViewActivity.class);
                createCompleteActivity.putExtra("url", urlLC);
                startActivity(createCompleteActivity);
            }
        });

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed both as the inflating context and as the adapter's stored
        // activity reference.
        adapter = new OfferForVedantuAdapter(this, vedantuDisplaymodelArrayList, OfferForVedantuActivity.this);
        rv.setAdapter(adapter);

        // Called last so that the adapter and both buttons exist before any response can reach
        // onSuccess.
        getDataFromServer();
    }


    private void getDataFromServer() {

        // With no connection, no progress is shown and no request is made, so the list stays
        // empty.
        if (!Utility.checkInternetConnection(this)) {
        } else {
            showProgress(true, false, false);
            GetRequestModel requestModel = new GetRequestModel();
            // The auth header from jUser is the only field filled on the request model. The reply
            // is handled in onSuccess under the name "learning".
            requestModel.auth = jUser.getHeader();
            getApiCall(this, "learning", requestModel, null);
        }
    }


    @Override
    protected void onSuccess(String response, String apiName, Disposable d,
                             CommonValueModel requestValueModel) {
        super.onSuccess(response, apiName, d, requestValueModel);

        // The progress indicator is dismissed before parsing, so it closes even when the response
        // carries no usable data.
        dismissProgress(true);
        LearningModelLatest learningModel = APIClient.getGsonAsConvert().fromJson(response, LearningModelLatest.class);
        // Only a parsed, successful response with at least one data entry adds rows. In every
        // other case the loop is skipped, but the adapter is still notified at the end.
        if (learningModel != null && learningModel.isSuccess() && learningModel.getData() != null && learningModel.getData().size() > 0) {
            // Shown for any non-empty data, whether or not a matching screen entry follows.
            btrExploreMore.setVisibility(View.VISIBLE);
            for (int i1 = 0; i1 < learningModel.getData().size(); i1++) {
                // "learning" entries supply the offer rows and "learning_comparison" entries
                // configure btnLC. Entries with any other keyword are ignored.
                if (TextUtils.equals("learning", learningModel.getData().get(i1).getKeyword())) {
                    for (int i = 0; i < learningModel.getData().get(i1).getScreenData().size(); i++) {
                        // Each screen entry of type "Vendantu" appends, in order, an image header
                        // row, its package rows and a text footer row.
                        if (TextUtils.equals("Vendantu", learningModel.getData().get(i1).getScreenData().get(i).getType())) {
                            // The header uses display type "image", which getType maps to view
                            // type 4. The adapter shows the discount offer and coupon code in that
                            // row.
                            VedantuDisplaymodel vedantuDisplaymodel = new VedantuDisplaymodel();
                            vedantuDisplaymodel.setDiscountOffer(learningModel.getData().get(i1).getScreenData().get(i).getDiscountOffer());
                            vedantuDisplaymodel.setDisplayType("image");
                            vedantuDisplaymodel.setCouponCode(learningModel.getData().get(i1).getScreenData().get(i).getCouponCode());
                            vedantuDisplaymodelArrayList.add(vedantuDisplaymodel);
                            url = learningModel.getData().get(i1).getScreenData().get(i).getTypeInfo().getExploreUrl();
                            ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package> packageArrayList =
                                    learningModel.getData().get(i1).getScreenData().get(i).getTypeInfo().get_package();

                            // -1 means no grid package has been seen yet in this entry.
                            // vedantuGrid collects every grid package, including the first one.
                            int gridNumber = -1;
                            ArrayList<VedantuDisplaymodel> vedantuGrid = new ArrayList<>();
                            for (int j = 0; j < packageArrayList.size(); j++) {

                                VedantuDisplaymodel vedantuDisplaymodel1 = new VedantuDisplaymodel();
                                vedantuDisplaymodel1.setTitle(learningModel.getData().get(i1).getScreenData().get(i).getTypeInfo().get_package().get(j).getTitle());
                                vedantuDisplaymodel1.setDescription(
                                        learningModel.getData().get(i1).getScreenData().get(i).getTypeInfo().get_package().get(j).getDescription()
                                );
                                vedantuDisplaymodel1.setGradeTitle(
                                        learningModel.getData().get(i1).getScreenData().get(i).getTypeInfo().get_package().get(j).getGradeTitle()
                                );

                                vedantuDisplaymodel1.setDiscount(learningModel.getData().get(i1).getScreenData().get(i).getTypeInfo().get_package().get(j).getDiscount());
                                vedantuDisplaymodel1.setDisplayType(learningModel.getData().get(i1).getScreenData().get(i).getTypeInfo().get_package().get(j).getDisplayType());
                                vedantuDisplaymodel1.setName(learningModel.getData().get(i1).getScreenData().get(i).getTypeInfo().get_package().get(j).getName());
                                vedantuDisplaymodel1.setUrl(learningModel.getData().get(i1).getScreenData().get(i).getTypeInfo().get_package().get(j).getUrl());
                                // grid packages share one row; only the first one is added to the main list
                                if (packageArrayList.get(j).getDisplayType().equalsIgnoreCase("grid")) {
                                    if (gridNumber == -1) {
                                        // Holds the list index the first grid package gets,
                                        // taken from the list size just before it is added.
                                        // Example: header at 0, grid package at j = 0, so
                                        // gridNumber = 1 and the add below lands at index 1.
                                        gridNumber = vedantuDisplaymodelArrayList.size();
                                        vedantuDisplaymodelArrayList.add(vedantuDisplaymodel1);
                                    }
                                    // The first grid package goes both into the main list, as the
                                    // row that carries the grid, and into its own nested list, so
                                    // it is drawn once inside the grid.
                                    vedantuGrid.add(vedantuDisplaymodel1);
                                } else {
                                    // Packages of any other display type, such as "single" or
                                    // "list", get one main-list row each, in package order.
                                    vedantuDisplaymodelArrayList.add(vedantuDisplaymodel1);
                                }
                            }
                            // The nested list is attached only after the loop, once every grid
                            // package is collected. Example: packages grid A, grid B, list C give
                            // a main list of header, A, C, footer, and A then holds [A, B].
                            if (gridNumber != -1) {
                                vedantuDisplaymodelArrayList.get(gridNumber)
                                        .setVedantuDisplaymodels(vedantuGrid);
                            }

                            // The footer uses display type "text", which maps to view type 3, and
                            // carries the same discount offer as the header.
                            VedantuDisplaymodel vedantuDisplaymodel2 = new VedantuDisplaymodel();
                            vedantuDisplaymodel2.setDiscountOffer(learningModel.getData().get(i1).getScreenData().get(i).getDiscountOffer());
                            vedantuDisplaymodel2.setDisplayType("text");
                            vedantuDisplaymodelArrayList.add(vedantuDisplaymodel2);
                        }
                    }
                } else if (TextUtils.equals("learning_comparison", learningModel.getData().get(i1).getKeyword())) {
                    // btnLC is made visible here and labelled with the entry's title. A later
                    // comparison entry overwrites both the label and urlLC.
                    btnLC.setVisibility(View.VISIBLE);
                    btnLC.setText(learningModel.getData().get(i1).getTitle());
                    urlLC = learningModel.getData().get(i1).getUrl();
                }
            }
        }
        // Runs on every path, including empty or failed responses. A full refresh is used because
        // rows were only appended.
        adapter.notifyDataSetChanged();
    }

    /**
     * The position argument is not used; every single-item click opens the same url.
     */
    @Override
    public void OnVedantuSingleAdapterClicked(int position) {
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(url, "learning");
        } else {
            Intent singleActivity = new Intent(OfferForVedantuActivity.this, WHJWebViewActivity.class);
            singleActivity.putExtra("url", url);
            startActivity(singleActivity);
        }
    }
    /**
     * Behaves the same as the single-item callback: the position is ignored.
     */
    @Override
    public void OnVedantuGridAdapterClicked(int position) {
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(url, "learning");
        } else {
            Intent singleActivity = new Intent(OfferForVedantuActivity.this, WHJWebViewActivity.class);
            singleActivity.putExtra("url", url);
            startActivity(singleActivity);
        }
    }
    /**
     * Behaves the same as the other two callbacks, keeping the profile-status check.
     */
    @Override
    public void OnVedantuListAdapterClicked(int position) {
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(url, "learning");
        } else {
            Intent singleActivity = new Intent(OfferForVedantuActivity.this, WHJWebViewActivity.class);
            singleActivity.putExtra("url", url);
            startActivity(singleActivity);
        }
    }
}
