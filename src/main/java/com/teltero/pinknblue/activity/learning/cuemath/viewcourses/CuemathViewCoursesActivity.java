package com.teltero.pinknblue.activity.learning.cuemath.viewcourses;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.cuemath.CueMathModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * "View courses" of one Cuemath package: the grades of the package named in "package_name" of the
 * course line named in "course_type" (for example "Basic Pack" of "Online Coding Classes"), read
 * from the "learning" catalogue. Each grade opens to show its course, description and
 * achievements; Book Now opens the grade's booking page (or the package's when the grade has
 * none) in the learning web view, or the sign-up dialog for a guest.
 */
public class CuemathViewCoursesActivity extends BaseActivity implements CuemathViewCoursesAdapter.onCuemathGradeClickListener {

    /**
     * Read from the intent and possibly null; with TextUtils.equals, a null name matches only a
     * null name in the catalogue.
     */
    private String packageName, courseType;
    /**
     * The booking page of the package itself, used for grades without their own page.
     */
    private String packageUrl;
    private JUser jUser;
    private RecyclerView rv;
    private TextView tvCourseType, tvEmpty;
    private CuemathViewCoursesAdapter adapter;
    /**
     * The adapter holds this same list, so it is only cleared and refilled.
     */
    private ArrayList<CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Grade> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "CUEMATH_VIEW_COURSES_SCREEN", Boolean.TRUE);
        setContentView(R.layout.activity_cuemath_view_courses);
        jUser = JUser.getInstance(this);
        // Extras are read first because the header and views show them; the adapter must exist
        // before a reply can arrive.
        initGetIntent();
        initHeader();
        initView();
        getCourseDataFromServer();
    }

    private void initGetIntent() {
        packageName = getIntent().getStringExtra("package_name");
        courseType = getIntent().getStringExtra("course_type");
    }

    private void initHeader() {
        initPNBToolBar("", true, true, false, true, true, false);
        ((TextView) findViewById(R.id.txtHeader)).setText(packageName == null ? "" : packageName);
    }

    private void initView() {
        tvCourseType = findViewById(R.id.tvCourseType);
        tvCourseType.setText(courseType == null ? "" : courseType);
        tvEmpty = findViewById(R.id.tvEmpty);
        tvEmpty.setVisibility(View.GONE);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CuemathViewCoursesAdapter(this, data, this);
        rv.setAdapter(adapter);
    }

    private void getCourseDataFromServer() {
        if (Utility.checkInternetConnection(this)) {
            showProgress(true, false, false);
            GetRequestModel requestModel = new GetRequestModel();
            requestModel.auth = jUser.getHeader();
            // onSuccess handles only replies under this same name, "learning".
            getApiCall(this, "learning", requestModel, null);
        } else {
            // Offline, no request is sent and the message takes the list's place.
            showEmpty("Please check your internet connection.");
        }
    }

    @Override
    protected void onSuccess(String response, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        super.onSuccess(response, apiName, disposable, commonValueModel);
        // Dismissed before the name check, which may return early.
        dismissProgress(true);
        // Replies to other calls that reach this activity are ignored.
        if (!TextUtils.equals("learning", apiName)) {
            return;
        }
        CueMathModel model = null;
        try {
            model = APIClient.getGsonAsConvert().fromJson(response, CueMathModel.class);
        } catch (JsonSyntaxException e) {
            showLog("onSuccess", e.toString());
        }
        // Reset first, so a second reply neither appends to the old grades nor keeps the old
        // package link.
        data.clear();
        packageUrl = null;
        // Boolean.TRUE.equals reads a null success as false.
        if (model != null && Boolean.TRUE.equals(model.isSuccess()) && model.getData() != null) {
            collectGrades(model);
        }
        // The first grade starts open, as on the WhiteHat Jr course screen.
        if (!data.isEmpty()) {
            data.get(0).setForView(true);
            tvEmpty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        } else {
            showEmpty("No courses found for this package.");
        }
        // Needed on the empty path too, or the adapter would keep drawing the cleared rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks the catalogue: the "learning" entry, its "Cuemath" screens, the course line whose name
     * is courseType and, in it, the package whose name is packageName. That package's grades fill
     * the list.
     */
    private void collectGrades(CueMathModel model) {
        for (CueMathModel.Datum datum : model.getData()) {
            if (!TextUtils.equals("learning", datum.getKeyword()) || datum.getScreenData() == null) {
                continue;
            }
            for (CueMathModel.Datum.ScreenDatum screenDatum : datum.getScreenData()) {
                if (!TextUtils.equals("Cuemath", screenDatum.getType()) || screenDatum.getTypeInfo() == null
                        || screenDatum.getTypeInfo().getMainPackage() == null) {
                    continue;
                }
                for (CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage mainPackage : screenDatum.getTypeInfo().getMainPackage()) {
                    // A package counts only under the course line named courseType; the same
                    // package name under another line is skipped.
                    if (!TextUtils.equals(courseType, mainPackage.getCourseName()) || mainPackage.get_package() == null) {
                        continue;
                    }
                    for (CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package aPackage : mainPackage.get_package()) {
                        if (TextUtils.equals(packageName, aPackage.getName())) {
                            // If several packages match, all their grades are added but only the
                            // last one's link is kept.
                            packageUrl = aPackage.getUrl();
                            // A package without grades still leaves its link set.
                            if (aPackage.getGrade() != null) {
                                data.addAll(aPackage.getGrade());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onFailure(String errorMsg, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        super.onFailure(errorMsg, apiName, disposable, commonValueModel);
        dismissProgress(true);
        // A failed request keeps any grades already shown; the error replaces the list only when
        // it is empty.
        if (data.isEmpty()) {
            showEmpty(errorMsg);
        }
    }

    /**
     * The list comes back only when a later reply brings grades.
     */
    private void showEmpty(String message) {
        rv.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(message);
    }

    /**
     * Opens the tapped grade and closes the others; tapping the open grade closes it.
     */
    @Override
    public void onCuemathGradeClicked(int position) {
        // Positions come from the adapter; anything outside the list is ignored.
        if (position < 0 || position >= data.size()) {
            return;
        }
        // Read before every flag is cleared, or tapping the open grade would reopen it.
        boolean open = !data.get(position).isForView();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setForView(false);
        }
        data.get(position).setForView(open);
        // Up to two cards change, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
        // Brings the tapped card into view after the cards above it close.
        rv.scrollToPosition(position);
    }

    @Override
    public void onCuemathGradeBookNowClicked(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        String url = data.get(position).getUrl();
        if (TextUtils.isEmpty(url)) {
            // The grade's own link comes first, then the package link kept by collectGrades.
            url = packageUrl;
        }
        if (TextUtils.isEmpty(url)) {
            showShortToast("Booking is not available for this course.");
            return;
        }
        // A guest (profile status 7) is offered sign-up before the partner's page, as on the
        // package screen.
        if (7 == jUser.getProfileStatus()) {
            showShoppingLearningDialog(url, "learning");
        } else {
            Intent intent = new Intent(this, WHJWebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }
}
