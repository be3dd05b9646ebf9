/*
 * Loads the learning offers from the server and flattens the entries for one provider type into
 * rows for a RecyclerView: a banner image, then a grid of packages, then a list of packages.
 * onCreate builds the toolbar and views. initView connects the adapter to the data field before
 * starting the request, so rows appended in onSuccess appear once notifyDataSetChanged runs. Taps
 * on grid and list items come back through the two listener methods, which start detail screens
 * with the tapped course name as course_type.
 */
package com.teltero.pinknblue.activity.learning.cuemath;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.learning.cuemath.adapter.CueMathGridAdapter;
import com.teltero.pinknblue.activity.learning.cuemath.adapter.CueMathListAdapter;
import com.teltero.pinknblue.activity.learning.cuemath.onlinecodeingclasses.CuemathOnlineCodingClassesActivity;
import com.teltero.pinknblue.activity.learning.cuemath.tucodetails.TucoDetailsScreenActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.cuemath.CueMathModel;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class OfferForCuemathActivity extends BaseActivity implements CueMathGridAdapter.onGridItemClicked, CueMathListAdapter.onCueMathListItemClick {

    private String TAG = "dOfferForVedantuActivity";
    Button btrExploreMore;
    String url;
    private RecyclerView rv;
    /**
     * Shared with the adapter by reference. onSuccess only appends to it and then notifies, so the
     * adapter reads this same list.
     */
    ArrayList<CuemathOfferDisplayModel> data = new ArrayList<>();
    OfferForCuemathAdapter adapter;
    private JUser jUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_for_vadantu);
        jUser = JUser.getInstance(this);
        initHeader();
        initView();
    }

    private void initHeader() {
        initPNBToolBar("", true, true, false, true, true, false);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(getResources().getString(R.string.header_cuemath));
    }

    private void initView() {
        btrExploreMore = findViewById(R.id.btrExploreMore);
        // Hidden from the start; if it is shown, a tap opens the web view screen with the url
        // field as its extra.
        btrExploreMore.setVisibility(View.GONE);
        btrExploreMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfferForCuemathActivity.this, WHJWebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfferForCuemathAdapter(this, data, this);
        rv.setAdapter(adapter);
        // The request starts only after the adapter is attached, so the rows added by the response
        // have an adapter to display them.
        getDataFromServer();
    }


    private void getDataFromServer() {
        // Without a connection no request is made and no progress is shown, so the list stays
        // empty and this method gives no message.
        if (Utility.checkInternetConnection(this)) {
            showProgress(true, false, false);
            GetRequestModel model = new GetRequestModel();
            model.auth = jUser.getHeader();
            // The tag learning names the endpoint passed to getApiCall; the response arrives in
            // onSuccess with the same tag.
            getApiCall(this, "learning", model, null);
        }
    }

    @Override
    protected void onSuccess(String response, String tag, Disposable d, CommonValueModel model) {
        super.onSuccess(response, tag, d, model);
        // Progress is dismissed before parsing, so it goes away even when the response is
        // unsuccessful or has no matching rows.
        dismissProgress(true);
        CueMathModel cueMathModel = APIClient.getGsonAsConvert().fromJson(response, CueMathModel.class);
        // Nothing is added or refreshed unless the parsed model exists and reports success.
        if (cueMathModel != null && cueMathModel.isSuccess()) {
            for (CueMathModel.Datum mainData : cueMathModel.getData()) {
                // Only top-level entries with keyword learning are scanned, and within them only
                // screen items whose type is the provider string.
                if (TextUtils.equals("learning", mainData.getKeyword())) {
                    // Each matching screen item adds exactly three rows in this order: image (type
                    // 0), grid (1), list (2). Two matching items give six rows: image, grid, list,
                    // image, grid, list. Rows are appended without clearing data, so a second
                    // successful response adds to the rows already there.
                    for (int i = 0; i < mainData.getScreenData().size(); i++) {
                        if (TextUtils.equals("Cuemath", mainData.getScreenData().get(i).getType())) {
                            CuemathOfferDisplayModel displayModelGrid = new CuemathOfferDisplayModel();
                            CuemathOfferDisplayModel displayModelList = new CuemathOfferDisplayModel();
                            CuemathOfferDisplayModel displayModelImage = new CuemathOfferDisplayModel();
                            ArrayList<CuemathDisplayTypeModel> listData = new ArrayList<>();
                            ArrayList<CuemathDisplayTypeModel> gridData = new ArrayList<>();
                            displayModelImage.setType(0);
                            displayModelImage.setUrl(mainData.getScreenData().get(i).getUrl());
                            data.add(displayModelImage);
                            // Main packages are split by their own type. Grid packages keep name,
                            // discount and grade range; list packages also keep the URL from
                            // getTucoUrl; packages of any other type are dropped. With packages
                            // typed grid, list, grid, the grid row holds two items and the list
                            // row holds one.
                            for (int j = 0; j < mainData.getScreenData().get(i).getTypeInfo().getMainPackage().size(); j++) {
                                if (TextUtils.equals("grid", mainData.getScreenData().get(i).getTypeInfo().getMainPackage().get(j).getType())) {
                                    CuemathDisplayTypeModel displayTypeModel = new CuemathDisplayTypeModel();
                                    displayTypeModel.setCourseName(mainData.getScreenData().get(i).getTypeInfo().getMainPackage().get(j).getCourseName());
                                    displayTypeModel.setDiscount(mainData.getScreenData().get(i).getTypeInfo().getMainPackage().get(j).getDiscount());
                                    displayTypeModel.setGradeBetween(mainData.getScreenData().get(i).getTypeInfo().getMainPackage().get(j).getGradeBetween());
                                    gridData.add(displayTypeModel);
                                }
                            }
                            // The grid row is added even when no package is of type grid, in which
                            // case it carries an empty list; the same holds for the list row
                            // below.
                            displayModelGrid.setType(1);
                            displayModelGrid.setData(gridData);
                            data.add(displayModelGrid);

                            for (int j = 0; j < mainData.getScreenData().get(i).getTypeInfo().getMainPackage().size(); j++) {
                                if (TextUtils.equals("list", mainData.getScreenData().get(i).getTypeInfo().getMainPackage().get(j).getType())) {
                                    CuemathDisplayTypeModel displayTypeModel = new CuemathDisplayTypeModel();
                                    displayTypeModel.setCourseName(mainData.getScreenData().get(i).getTypeInfo().getMainPackage().get(j).getCourseName());
                                    displayTypeModel.setUrl(mainData.getScreenData().get(i).getTypeInfo().getMainPackage().get(j).getTucoUrl());
                                    displayTypeModel.setDiscount(mainData.getScreenData().get(i).getTypeInfo().getMainPackage().get(j).getDiscount());
                                    displayTypeModel.setGradeBetween(mainData.getScreenData().get(i).getTypeInfo().getMainPackage().get(j).getGradeBetween());
                                    listData.add(displayTypeModel);
                                }
                            }
                            displayModelList.setType(2);
                            displayModelList.setData(listData);
                            data.add(displayModelList);
                        }
                    }
                    Utils.PnBLog(TAG, "  dataData : " + new Gson().toJson(data));
                }
            }
            // A single full refresh runs after all rows have been appended.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnGridItemClickedListener(String id) {
        // Both known course names open the same screen and pass the name so that screen can tell
        // them apart; any other name does nothing.
        if (TextUtils.equals("Online Coding Classes", id)) {
            Intent intent = new Intent(OfferForCuemathActivity.this, CuemathOnlineCodingClassesActivity.class);
            intent.putExtra("course_type", id);
            startActivity(intent);
        } else if (TextUtils.equals("Online Math Classes", id)) {
            Intent intent = new Intent(OfferForCuemathActivity.this, CuemathOnlineCodingClassesActivity.class);
            intent.putExtra("course_type", id);
            startActivity(intent);
        }
    }

    @Override
    public void OnCueMathListItemClickListener(String id, String url) {
        // Only this course name opens the details screen, passing the URL that the list row took
        // from getTucoUrl; other names are ignored.
        if (TextUtils.equals("TUCO Registrations", id)) {
            Intent intent = new Intent(OfferForCuemathActivity.this, TucoDetailsScreenActivity.class);
            intent.putExtra("course_type", id);
            intent.putExtra("url_tuco", url);
            startActivity(intent);
        }
    }
}
