/*
 * Builds the TUCO details screen: it reads a URL from the launching intent, requests the
 * "learning" data from the server, and turns the reply into two rows for a RecyclerView adapter.
 * onSuccess parses the JSON into CueMathModel, walks the learning data down to the Cuemath
 * screen's "TUCO Registrations" packages, and sorts "Prelims" packages into a top list and
 * "Advanced" ones into a bottom list. Each list is wrapped in a TucoDetailsModel of type 0 or 1
 * and appended to the data list the adapter shows. Grid item taps come back through
 * OnGridItemClickedListener, which opens the given link in a web view screen.
 */
package com.teltero.pinknblue.activity.learning.cuemath.tucodetails;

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
import com.teltero.pinknblue.activity.learning.cuemath.tucodetails.adapter.TucoDetailsScreenAdapterTop;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.cuemath.CueMathModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class TucoDetailsScreenActivity extends BaseActivity implements TucoDetailsScreenAdapterTop.onGridItemClicked {
    RecyclerView rv;
    private TucoDetailsScreenAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; onSuccess appends to it in place and then
     * notifies, and nothing here ever clears it.
     */
    private ArrayList<TucoDetailsModel> data = new ArrayList<>();
    private String TAG = "dTucoDetailsScreenActivity";
    JUser jUser;
    /**
     * Taken from the "url_tuco" extra and copied into every display model built in onSuccess; null
     * when the extra is absent.
     */
    String tucoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuco_details_screen);
        jUser = JUser.getInstance(this);

        // The intent is read before initView because initView starts the request whose reply
        // copies tucoUrl into each package.
        initGetIntent();

        initHeader();
        initView();
    }

    private void initHeader() {
        initPNBToolBar("", true, true, false, true, true, false);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        // The header string resource is upper-cased at runtime rather than stored that way.
        txtHeader.setText(getResources().getString(R.string.header_tuco).toUpperCase());
    }

    private void initGetIntent() {
        tucoUrl = getIntent().getStringExtra("url_tuco");
    }

    private void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(TucoDetailsScreenActivity.this));
        // The adapter is attached while data is still empty, so the screen shows no rows until
        // onSuccess fills the list.
        adapter = new TucoDetailsScreenAdapter(TucoDetailsScreenActivity.this, data, this);
        rv.setAdapter(adapter);

        getDataFromServer();
    }

    private void getDataFromServer() {
        // Offline, no request is sent and no progress is shown, so the list stays empty.
        if (Utility.checkInternetConnection(TucoDetailsScreenActivity.this)) {
            showProgress(true, false, false);

            GetRequestModel dataValue = new GetRequestModel();
            // The header from JUser is attached as the request's auth value.
            dataValue.auth = jUser.getHeader();

            // The request is sent under the "learning" keyword; the reply is processed in
            // onSuccess below.
            getApiCall(TucoDetailsScreenActivity.this, "learning", dataValue, null);
        }
    }

    @Override
    protected void onSuccess(String response, String keyword, Disposable d, CommonValueModel pass) {
        super.onSuccess(response, keyword, d, pass);

        // The progress shown in getDataFromServer is dismissed before parsing, so it goes away
        // even when nothing in the reply matches.
        dismissProgress(true);

        // Gson maps the raw JSON onto the nested CueMathModel classes.
        CueMathModel model = APIClient.getGsonAsConvert().fromJson(response, CueMathModel.class);

        /* TOP ARRAYLIST */
        ArrayList<TucoDetailsDisplayModel> topPackage = new ArrayList<>();
        /* BOTTOM ARRAYLIST*/
        ArrayList<TucoDetailsDisplayModel> bottomPackage = new ArrayList<>();

        // A null or unsuccessful model leaves data untouched and skips notifyDataSetChanged.
        if (model != null && model.isSuccess()) {
            for (CueMathModel.Datum dataValue : model.getData()) {
                // Only entries whose keyword is exactly "learning" are read; TextUtils.equals
                // accepts null, so a missing keyword just fails the match.
                if (TextUtils.equals("learning", dataValue.getKeyword())) {
                    for (int i = 0; i < dataValue.getScreenData().size(); i++) {
                        // Each screen entry of type "Cuemath" adds one top and one bottom row
                        // further down, even when no package inside it matches.
                        if (TextUtils.equals("Cuemath", dataValue.getScreenData().get(i).getType())) {
                            TucoDetailsModel tucoDetailsModel = new TucoDetailsModel();
                            TucoDetailsModel tucoDetailsModelBottom = new TucoDetailsModel();

                            for (int m = 0; m < dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().size(); m++) {
                                // Within that screen, only main packages whose course name is
                                // "TUCO Registrations" are searched for packages.
                                if (TextUtils.equals("TUCO Registrations", dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).getCourseName())) {
                                    for (int j = 0; j < dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().size(); j++) {
                                        // Packages named "Prelims" go to the top list and those
                                        // named "Advanced" to the bottom list; any other name is
                                        // dropped, and both branches copy the same fields.
                                        if (TextUtils.equals("Prelims", dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getName())) {
                                            TucoDetailsDisplayModel tucoDetailsDisplayModel = new TucoDetailsDisplayModel();
                                            tucoDetailsDisplayModel.setUrlTuco(tucoUrl);
                                            // The grade comes from the enclosing main package's
                                            // gradeBetween, so every package under one main
                                            // package shows the same grade.
                                            tucoDetailsDisplayModel.setGarde(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).getGradeBetween());
                                            tucoDetailsDisplayModel.setClassesPerMonths(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getClassesPerMonths());
                                            tucoDetailsDisplayModel.setClassesPerWeek(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getClassesPerWeek());
                                            tucoDetailsDisplayModel.setCouponCode(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getCouponCode());
                                            tucoDetailsDisplayModel.setCouponDuration(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getCouponDuration());
                                            tucoDetailsDisplayModel.setDescription(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getDescription());
                                            // The discount percentage is turned into text by
                                            // appending an empty string, e.g. 20 becomes "20".
                                            tucoDetailsDisplayModel.setDiscountPercentage(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getDiscountPercentage() + "");
                                            tucoDetailsDisplayModel.setName(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getName());
                                            tucoDetailsDisplayModel.setDiscountPrice(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getDiscountPrice());
                                            tucoDetailsDisplayModel.setPnbPrice(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getPnbPrice());
                                            tucoDetailsDisplayModel.setPrice(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getPrice());
                                            tucoDetailsDisplayModel.setRegistrationLink(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getRegistrationLink());
                                            topPackage.add(tucoDetailsDisplayModel);

                                        } else if (TextUtils.equals("Advanced", dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getName())) {
                                            TucoDetailsDisplayModel tucoDetailsDisplayModel = new TucoDetailsDisplayModel();
                                            tucoDetailsDisplayModel.setUrlTuco(tucoUrl);
                                            tucoDetailsDisplayModel.setGarde(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).getGradeBetween());
                                            tucoDetailsDisplayModel.setClassesPerMonths(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getClassesPerMonths());
                                            tucoDetailsDisplayModel.setClassesPerWeek(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getClassesPerWeek());
                                            tucoDetailsDisplayModel.setCouponCode(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getCouponCode());
                                            tucoDetailsDisplayModel.setCouponDuration(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getCouponDuration());
                                            tucoDetailsDisplayModel.setDescription(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getDescription());
                                            tucoDetailsDisplayModel.setDiscountPercentage(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getDiscountPercentage() + "");
                                            tucoDetailsDisplayModel.setName(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getName());
                                            tucoDetailsDisplayModel.setDiscountPrice(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getDiscountPrice());
                                            tucoDetailsDisplayModel.setPnbPrice(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getPnbPrice());
                                            tucoDetailsDisplayModel.setPrice(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getPrice());
                                            tucoDetailsDisplayModel.setRegistrationLink(dataValue.getScreenData().get(i).getTypeInfo().getMainPackage().get(m).get_package().get(j).getRegistrationLink());
                                            bottomPackage.add(tucoDetailsDisplayModel);
                                        }
                                    }
                                }
                            }
                            /* Top */
                            tucoDetailsModel.setType(0);
                            // The top row is added before the bottom one, so type 0 always sits
                            // directly above its type 1 partner in the list.
                            tucoDetailsModel.setData(topPackage);
                            data.add(tucoDetailsModel);
                            /* Bottom */
                            tucoDetailsModelBottom.setType(1);
                            tucoDetailsModelBottom.setData(bottomPackage);
                            data.add(tucoDetailsModelBottom);
                        }
                    }
                }
            }

            // One notify call covers every row appended above.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnGridItemClickedListener(String url) {
        // The tap is logged through GoogleTagManager.logTag only when a connection is present, but
        // the web view opens either way.
        if (Utility.checkInternetConnection(TucoDetailsScreenActivity.this)) {
            GoogleTagManager.logTag("CUEMATH_CLICKED_TUCO_REGISTRATION", null);
        }

        Intent intent = new Intent(this, WHJWebViewActivity.class);
        // The tapped link reaches WHJWebViewActivity under the "url" extra.
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
