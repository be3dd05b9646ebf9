/*
 * Loads the learning catalogue from the server and turns its Edurific entries into a flat list of
 * rows for a RecyclerView. It also reacts to the row buttons by logging analytics and opening a
 * dialog or a payment page. onCreate sets up the header and then the list, and the list setup
 * starts the request, so the adapter already exists when onSuccess calls notifyDataSetChanged. The
 * activity and the adapter share one ArrayList: onSuccess appends rows to it, the adapter draws
 * it, and the click callbacks read it back by position. The progress indicator shown before the
 * request is dismissed in both onSuccess and onFailure.
 */
package com.teltero.pinknblue.activity.learning.edurific;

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
import com.teltero.pinknblue.activity.learning.whj.WHJPackageModel;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.whj.LearningModelLatest;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class EdurificLearningActivity extends BaseActivity implements EdurificLearningAdapter.onWHJItemClickListener {

    private RecyclerView rv;
    private JUser jUser;
    private EdurificLearningAdapter adapter;
    /**
     * The adapter keeps this same list instance, so rows appended here become visible once the
     * adapter is notified.
     */
    private ArrayList<WHJPackageModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_h_j_learning);
        // Supplies the auth header for the request.
        jUser = JUser.getInstance(this);
        initHeader();
        initView();

    }

    private void initHeader() {
        initPNBToolBar("", true, true, false, true, true, false);
        TextView txtHeader = findViewById(R.id.txtHeader);

        txtHeader.setText(getResources().getString(R.string.header_edurific));
    }

    private void initView() {
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The activity is both the context and the click listener, so row buttons call back into
        // onWHJViewCoursesClicked and onWHJBookNowClicked.
        adapter = new EdurificLearningAdapter(this, data, this);
        rv.setAdapter(adapter);

        // The request is started only after the adapter is attached, because onSuccess notifies
        // that adapter.
        getWHJDataFromServer();
    }

    private void getWHJDataFromServer() {
        // With no connection nothing is requested and no progress is shown, so the list stays
        // empty.
        if (Utility.checkInternetConnection(this)) {
            showProgress(true, false, false);
            final GetRequestModel jsonObject = new GetRequestModel();
            jsonObject.auth = jUser.getHeader();
            // Sends the request named "learning" carrying only the user's auth header.
            getApiCall(this, "learning", jsonObject, null);
        }
    }

    @Override
    protected void onSuccess(String response, String methodName, Disposable cd, CommonValueModel commonValueModel) {
        super.onSuccess(response, methodName, cd, commonValueModel);
        // Progress is dismissed before parsing, so it closes even when the parsed reply is null or
        // unsuccessful.
        dismissProgress(true);

        // If the reply parses to null or is not marked successful, nothing is added and the
        // adapter is not notified.
        LearningModelLatest learningModel = APIClient.getGsonAsConvert().fromJson(response, LearningModelLatest.class);
        if (learningModel != null && learningModel.isSuccess()) {
            for (LearningModelLatest.Datum whjData : learningModel.getData()) {
                // Only the datum whose keyword is "learning" contributes rows; other data entries
                // are ignored.
                if (TextUtils.equals("learning", whjData.getKeyword())) {
                    // First pass: one banner row (type 0) per Edurific screen entry, holding its
                    // url and banner image. Doing this in a separate pass puts every banner ahead
                    // of every package. For example, entries [Edurific A with 2 packages, other,
                    // Edurific B with 1 package] give banner A, banner B, A1, A2, B1.
                    for (int i = 0; i < whjData.getScreenData().size(); i++) {
                        if (TextUtils.equals("Edurific", whjData.getScreenData().get(i).getType())) {
                            WHJPackageModel model = new WHJPackageModel();
                            model.setType(0);
                            model.setUrl(whjData.getScreenData().get(i).getUrl());
                            model.setBannerImage(whjData.getScreenData().get(i).getTypeInfo().getBannerImage());
                            data.add(model);
                        }
                    }
                    // Second pass: one package row (type 1) per package of each Edurific entry, in
                    // the server's order.
                    for (int i = 0; i < whjData.getScreenData().size(); i++) {
                        if (TextUtils.equals("Edurific", whjData.getScreenData().get(i).getType())) {
                            for (int j = 0; j < whjData.getScreenData().get(i).getTypeInfo().get_package().size(); j++) {
                                WHJPackageModel packageModel = new WHJPackageModel();

                                packageModel.setCouponCode(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getCouponCode());
                                packageModel.setType(1);
                                packageModel.setDiscountPercentage(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getDiscountPercentage());
                                packageModel.setDiscountPrice(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getDiscountPrice());
                                packageModel.setGrade(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getGrade());
                                packageModel.setName(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getName());
                                packageModel.setNoOfClasses(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getNoOfClasses());
                                packageModel.setPnbPrice(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getPnbPrice());
                                packageModel.setPrice(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getPrice());
                                packageModel.setUrl(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getUrl());
                                packageModel.setDescription(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getDescription());
                                // The curriculum image is taken from the package's curriculum url
                                // and is later passed to the view-courses dialog.
                                packageModel.setCurriculumImage(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getCurriculum().getUrl());
                                packageModel.setPackageAchivements(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getPackageAchivements());
                                packageModel.setPaymentUrl(whjData.getScreenData().get(i).getTypeInfo().get_package().get(j).getPaymentUrl());
                                data.add(packageModel);
                            }
                        }
                    }
                }
            }
            // A single full refresh after all rows are appended.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onFailure(String response, String tag, Disposable cd, CommonValueModel commonValueModel) {
        super.onFailure(response, tag, cd, commonValueModel);
        dismissProgress(true);
    }

    @Override
    public void onWHJViewCoursesClicked(int position) {
        // -1 is RecyclerView.NO_POSITION, which getAdapterPosition reports when the holder has no
        // current position.
        if (position == -1) {
            return;
        }
        // Analytics are logged only when online and only for these three package names; any other
        // name logs nothing but still goes on to the dialog check.
        if (TextUtils.equals("Ofcourse Coder", data.get(position).getName())) {
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("EDURI_CLICKED_VIEW_COURS_FRM_COURS_CODER", null);
            }
        } else if (TextUtils.equals("Base Builder", data.get(position).getName())) {
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("EDURI_CLICKED_VIEW_COURS_FRM_BAS_BUILDER", null);
            }
        } else if (TextUtils.equals("Inbetweener", data.get(position).getName())) {
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("EDURI_CLICKED_VIEW_COURS_FROM_INBETWENER", null);
            }
        }
        // Rows without achievements open no dialog.
        if (position == -1 || data.get(position).getPackageAchivements() == null || data.get(position).getPackageAchivements().size() <= 0) {
            return;
        }
        // Builds the dialog's first text from the achievements. One achievement gives its title,
        // two give both titles separated by a newline, and three or more give an empty string.
        // Description, curriculum image and name are passed along unchanged.
        openVedantuDialog(this, data.get(position).getPackageAchivements().size() == 1 ? data.get(position).getPackageAchivements().get(0).getTitle()
                : data.get(position).getPackageAchivements().size() == 2 ? data.get(position).getPackageAchivements().get(0).getTitle() + "\n"
                + data.get(position).getPackageAchivements().get(1).getTitle() : "", data.get(position).getDescription(),
                data.get(position).getCurriculumImage(), data.get(position).getName());
    }

    @Override
    public void onWHJBookNowClicked(int position) {
        // Guards against an empty list and a negative position such as NO_POSITION.
        if (data == null || data.size() <= 0 || position < 0) {
            return;
        }
        if (TextUtils.equals("Ofcourse Coder", data.get(position).getName())) {
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("EDURIFIC_BOOK_NOW_FROM_OF_COURSE_CODER", null);
            }
        } else if (TextUtils.equals("Base Builder", data.get(position).getName())) {
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("EDURIFIC_BOOK_NOW_FROM_BASE_BUILDER", null);
            }
        } else if (TextUtils.equals("Inbetweener", data.get(position).getName())) {
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("EDURIFIC_BOOK_NOW_FROM_INBETWEENER", null);
            }
        }
        // Opens WHJWebViewActivity with the row's payment URL under the "url" extra.
        Intent intent = new Intent(this, WHJWebViewActivity.class);
        intent.putExtra("url", data.get(position).getPaymentUrl());
        startActivity(intent);
    }

}
