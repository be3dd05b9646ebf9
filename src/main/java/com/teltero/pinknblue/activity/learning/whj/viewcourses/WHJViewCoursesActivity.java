/*
 * Shows the grades of one course package, named by the "package_name" intent extra, as an
 * expandable list with an achievement panel for the selected grade. onCreate sets up the header
 * and views, then getGradeDataFromServer sends a "learning" GET request. onSuccess parses the
 * reply and copies the matching package's grades into the data list, which the adapter shares. It
 * then expands the first grade and calls showAchievement. After that, adapter callbacks drive the
 * screen: a row tap changes which grade is expanded and redraws the achievements, while book-now
 * and curriculum taps log a tag event and open another screen. packageName and packageNameChild
 * together choose both the achievement layout and the tag event name.
 */
package com.teltero.pinknblue.activity.learning.whj.viewcourses;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.learning.whj.viewcurriculum.WHJViewCurriculumDetailsActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.whj.LearningModelLatest;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

// This class is used for showing details to view courses.
public class WHJViewCoursesActivity extends BaseActivity implements WHJViewCoursesAdapter.onGradeItemClickListener {

    /**
     * packageName is read once from the intent and decides which package's grades onSuccess keeps.
     * packageNameChild holds the name of the grade most recently selected; it stays null until
     * onSuccess finds at least one grade, and while it is null showAchievement only hides panels
     * and callTAGManagerEvent logs nothing.
     */
    String packageName, packageNameChild;
    /**
     * Per-context user object that supplies the auth header for the request, the cloud base URL
     * prefixed to every achievement image path, and the profile status that decides how book-now
     * opens its link.
     */
    private JUser jUser;
    private RecyclerView rv;
    private WHJViewCoursesAdapter adapter;
    /**
     * This same list instance is handed to the adapter in initView, so onSuccess and the click
     * handlers change it in place and then call notifyDataSetChanged. Assigning a new list to this
     * field would leave the adapter drawing the old one.
     */
    private ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package.Grade> data = new ArrayList<>();
    /**
     * Views of the three-slot achievement panel, used by every package and grade pair except the
     * Standard Package with Applied Tech.
     */
    private LinearLayout llMainFirst, llIntroductionToFirst, llIntroductionToSecond, llIntroductionToThird;
    /**
     * Views of the two-slot achievement panel, which only the Standard Package with Applied Tech
     * makes visible.
     */
    private LinearLayout llMainSecond, llIntroductionToSecondFirst, llIntroductionToSecondSecond;
    private ImageView ivIntroductionToFirst, ivIntroductionToSecond, ivIntroductionToThird;
    private ImageView ivIntroductionToSecondFirst, ivIntroductionToSecondSecond;
    private TextView tvIntroductionToFirst, tvIntroductionToSecond, tvIntroductionToThird;
    private TextView tvIntroductionToSecondFirst, tvIntroductionToSecondSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_h_j_view_courses);
        jUser = JUser.getInstance(this);
        // initGetIntent has to run before initView, because initView starts the request whose
        // reply is filtered by packageName; reversing them would filter against null and keep no
        // grades.
        initGetIntent();
        initHeader();
        initView();
    }

    /**
     * The back arrow only finishes this activity; the list and any pending request are left to the
     * base class and the lifecycle.
     */
    private void initHeader() {
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WHJViewCoursesActivity.this.finish();
            }
        });
    }

    private void initGetIntent() {
        // If the extra is absent this is null, so TextUtils.equals matches no package name in
        // onSuccess, data stays empty and no grade is expanded.
        packageName = getIntent().getStringExtra("package_name");
    }

    private void initView() {
        llMainFirst = (LinearLayout) findViewById(R.id.llMainFirst);
        llIntroductionToFirst = (LinearLayout) findViewById(R.id.llIntroductionToFirst);
        llIntroductionToSecond = (LinearLayout) findViewById(R.id.llIntroductionToSecond);
        llIntroductionToThird = (LinearLayout) findViewById(R.id.llIntroductionToThird);
        ivIntroductionToFirst = (ImageView) findViewById(R.id.ivIntroductionToFirst);
        ivIntroductionToSecond = (ImageView) findViewById(R.id.ivIntroductionToSecond);
        ivIntroductionToThird = (ImageView) findViewById(R.id.ivIntroductionToThird);
        tvIntroductionToFirst = (TextView) findViewById(R.id.tvIntroductionToFirst);
        tvIntroductionToSecond = (TextView) findViewById(R.id.tvIntroductionToSecond);
        tvIntroductionToThird = (TextView) findViewById(R.id.tvIntroductionToThird);

        llMainSecond = (LinearLayout) findViewById(R.id.llMainSecond);
        llIntroductionToSecondFirst = (LinearLayout) findViewById(R.id.llIntroductionToSecondFirst);
        llIntroductionToSecondSecond = (LinearLayout) findViewById(R.id.llIntroductionToSecondSecond);
        ivIntroductionToSecondFirst = (ImageView) findViewById(R.id.ivIntroductionToSecondFirst);
        ivIntroductionToSecondSecond = (ImageView) findViewById(R.id.ivIntroductionToSecondSecond);
        tvIntroductionToSecondFirst = (TextView) findViewById(R.id.tvIntroductionToSecondFirst);
        tvIntroductionToSecondSecond = (TextView) findViewById(R.id.tvIntroductionToSecondSecond);

        rv = (RecyclerView) findViewById(R.id.rv);
        // setHasFixedSize tells RecyclerView that adapter changes never alter the list's own size,
        // and turning off nested scrolling stops the list from handling scroll gestures as a
        // nested child.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice, first as the context and then as the
        // onGradeItemClickListener that receives row, book-now and curriculum taps by adapter
        // position.
        adapter = new WHJViewCoursesAdapter(this, data, this);
        rv.setAdapter(adapter);
        // The request starts only after the adapter is attached, so onSuccess can always call
        // notifyDataSetChanged on a non-null adapter.
        getGradeDataFromServer();
    }

    /**
     * Rebuilds the achievement panel from packageName and packageNameChild. It hides both
     * containers and the three first-panel slots, then shows the slots for the matching pair. Each
     * grade name maps to a fixed index in data: Beginner 0, Intermediate 1, Advanced 2,
     * Professional 3, Applied Tech 4. The inner two-slot rows are never reset here; hiding their
     * parent llMainSecond is what hides them.
     */
    private void showAchievement() {
        llMainFirst.setVisibility(View.GONE);
        llMainSecond.setVisibility(View.GONE);
        llIntroductionToFirst.setVisibility(View.GONE);
        llIntroductionToSecond.setVisibility(View.GONE);
        llIntroductionToThird.setVisibility(View.GONE);
        // Indexing relies on the order in which the server sends grades. For example, a
        // packageNameChild of "Advanced" always reads data.get(2), whatever that row is named, and
        // choosing Applied Tech needs data to reach index 4.
        if (TextUtils.equals("Basic Package", packageName)) {
            if (TextUtils.equals("Beginner", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                // The image URL is the cloud base URL joined directly to the achievement's
                // relative url, with no separator added, so one of the two must supply the slash.
                // In the Basic Package only the first slot is filled, from achievement 0 of the
                // selected grade.
                Glide.with(this).load(jUser.getCloudUrl() + data.get(0).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(0).getAchivements().get(0).getTitle());
            } else if (TextUtils.equals("Intermediate", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                Glide.with(this).load(jUser.getCloudUrl() + data.get(1).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(1).getAchivements().get(0).getTitle());
            } else if (TextUtils.equals("Advanced", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                Glide.with(this).load(jUser.getCloudUrl() + data.get(2).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(2).getAchivements().get(0).getTitle());
            } else if (TextUtils.equals("Professional", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                Glide.with(this).load(jUser.getCloudUrl() + data.get(3).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(3).getAchivements().get(0).getTitle());
            } else if (TextUtils.equals("Applied Tech", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                Glide.with(this).load(jUser.getCloudUrl() + data.get(4).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(4).getAchivements().get(0).getTitle());
            }
        } else if (TextUtils.equals("Standard Package", packageName)) {
            // In the Standard Package every grade except Applied Tech fills all three slots, so
            // each of those grades must hold at least three achievements, read at indices 0, 1 and
            // 2.
            if (TextUtils.equals("Beginner", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                llIntroductionToSecond.setVisibility(View.VISIBLE);
                llIntroductionToThird.setVisibility(View.VISIBLE);

                Glide.with(this).load(jUser.getCloudUrl() + data.get(0).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(0).getAchivements().get(0).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(0).getAchivements().get(1).getUrl()).into(ivIntroductionToSecond);
                tvIntroductionToSecond.setText(data.get(0).getAchivements().get(1).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(0).getAchivements().get(2).getUrl()).into(ivIntroductionToThird);
                tvIntroductionToThird.setText(data.get(0).getAchivements().get(2).getTitle());
            } else if (TextUtils.equals("Intermediate", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                llIntroductionToSecond.setVisibility(View.VISIBLE);
                llIntroductionToThird.setVisibility(View.VISIBLE);

                Glide.with(this).load(jUser.getCloudUrl() + data.get(1).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(1).getAchivements().get(0).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(1).getAchivements().get(1).getUrl()).into(ivIntroductionToSecond);
                tvIntroductionToSecond.setText(data.get(1).getAchivements().get(1).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(1).getAchivements().get(2).getUrl()).into(ivIntroductionToThird);
                tvIntroductionToThird.setText(data.get(1).getAchivements().get(2).getTitle());
            } else if (TextUtils.equals("Advanced", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                llIntroductionToSecond.setVisibility(View.VISIBLE);
                llIntroductionToThird.setVisibility(View.VISIBLE);

                Glide.with(this).load(jUser.getCloudUrl() + data.get(2).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(2).getAchivements().get(0).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(2).getAchivements().get(1).getUrl()).into(ivIntroductionToSecond);
                tvIntroductionToSecond.setText(data.get(2).getAchivements().get(1).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(2).getAchivements().get(2).getUrl()).into(ivIntroductionToThird);
                tvIntroductionToThird.setText(data.get(2).getAchivements().get(2).getTitle());
            } else if (TextUtils.equals("Professional", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                llIntroductionToSecond.setVisibility(View.VISIBLE);
                llIntroductionToThird.setVisibility(View.VISIBLE);

                Glide.with(this).load(jUser.getCloudUrl() + data.get(3).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(3).getAchivements().get(0).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(3).getAchivements().get(1).getUrl()).into(ivIntroductionToSecond);
                tvIntroductionToSecond.setText(data.get(3).getAchivements().get(1).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(3).getAchivements().get(2).getUrl()).into(ivIntroductionToThird);
                tvIntroductionToThird.setText(data.get(3).getAchivements().get(2).getTitle());
            } else if (TextUtils.equals("Applied Tech", packageNameChild)) {
                // Applied Tech in the Standard Package switches to the second container and reads
                // only achievements 0 and 1 of grade 4. llMainFirst therefore stays hidden from
                // the reset above.
                llMainSecond.setVisibility(View.VISIBLE);
                llIntroductionToSecondFirst.setVisibility(View.VISIBLE);
                llIntroductionToSecondSecond.setVisibility(View.VISIBLE);

                Glide.with(this).load(jUser.getCloudUrl() + data.get(4).getAchivements().get(0).getUrl()).into(ivIntroductionToSecondFirst);
                tvIntroductionToSecondFirst.setText(data.get(4).getAchivements().get(0).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(4).getAchivements().get(1).getUrl()).into(ivIntroductionToSecondSecond);
                tvIntroductionToSecondSecond.setText(data.get(4).getAchivements().get(1).getTitle());
            }
        } else if (TextUtils.equals("Premium Package", packageName)) {
            // Unlike the Standard Package, every Premium grade, Applied Tech included, uses the
            // three-slot panel and reads achievements 0 to 2 of its grade index.
            if (TextUtils.equals("Beginner", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                llIntroductionToSecond.setVisibility(View.VISIBLE);
                llIntroductionToThird.setVisibility(View.VISIBLE);

                Glide.with(this).load(jUser.getCloudUrl() + data.get(0).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(0).getAchivements().get(0).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(0).getAchivements().get(1).getUrl()).into(ivIntroductionToSecond);
                tvIntroductionToSecond.setText(data.get(0).getAchivements().get(1).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(0).getAchivements().get(2).getUrl()).into(ivIntroductionToThird);
                tvIntroductionToThird.setText(data.get(0).getAchivements().get(2).getTitle());
            } else if (TextUtils.equals("Intermediate", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                llIntroductionToSecond.setVisibility(View.VISIBLE);
                llIntroductionToThird.setVisibility(View.VISIBLE);

                Glide.with(this).load(jUser.getCloudUrl() + data.get(1).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(1).getAchivements().get(0).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(1).getAchivements().get(1).getUrl()).into(ivIntroductionToSecond);
                tvIntroductionToSecond.setText(data.get(1).getAchivements().get(1).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(1).getAchivements().get(2).getUrl()).into(ivIntroductionToThird);
                tvIntroductionToThird.setText(data.get(1).getAchivements().get(2).getTitle());
            } else if (TextUtils.equals("Advanced", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                llIntroductionToSecond.setVisibility(View.VISIBLE);
                llIntroductionToThird.setVisibility(View.VISIBLE);

                Glide.with(this).load(jUser.getCloudUrl() + data.get(2).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(2).getAchivements().get(0).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(2).getAchivements().get(1).getUrl()).into(ivIntroductionToSecond);
                tvIntroductionToSecond.setText(data.get(2).getAchivements().get(1).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(2).getAchivements().get(2).getUrl()).into(ivIntroductionToThird);
                tvIntroductionToThird.setText(data.get(2).getAchivements().get(2).getTitle());
            } else if (TextUtils.equals("Professional", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                llIntroductionToSecond.setVisibility(View.VISIBLE);
                llIntroductionToThird.setVisibility(View.VISIBLE);

                Glide.with(this).load(jUser.getCloudUrl() + data.get(3).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(3).getAchivements().get(0).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(3).getAchivements().get(1).getUrl()).into(ivIntroductionToSecond);
                tvIntroductionToSecond.setText(data.get(3).getAchivements().get(1).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(3).getAchivements().get(2).getUrl()).into(ivIntroductionToThird);
                tvIntroductionToThird.setText(data.get(3).getAchivements().get(2).getTitle());
            } else if (TextUtils.equals("Applied Tech", packageNameChild)) {
                llMainFirst.setVisibility(View.VISIBLE);
                llIntroductionToFirst.setVisibility(View.VISIBLE);
                llIntroductionToSecond.setVisibility(View.VISIBLE);
                llIntroductionToThird.setVisibility(View.VISIBLE);

                Glide.with(this).load(jUser.getCloudUrl() + data.get(4).getAchivements().get(0).getUrl()).into(ivIntroductionToFirst);
                tvIntroductionToFirst.setText(data.get(4).getAchivements().get(0).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(4).getAchivements().get(1).getUrl()).into(ivIntroductionToSecond);
                tvIntroductionToSecond.setText(data.get(4).getAchivements().get(1).getTitle());

                Glide.with(this).load(jUser.getCloudUrl() + data.get(4).getAchivements().get(2).getUrl()).into(ivIntroductionToThird);
                tvIntroductionToThird.setText(data.get(4).getAchivements().get(2).getTitle());

            }
        }
    }

    /**
     * Sends the request only when Utility reports a connection. Offline, no progress is shown, no
     * callback runs and nothing retries it, so the list stays blank until the screen is reopened.
     */
    private void getGradeDataFromServer() {
        if (Utility.checkInternetConnection(this)) {
            // The progress started here is dismissed in both onSuccess and onFailure, so every
            // sent request clears it whichever way it ends.
            showProgress(true, false, false);
            GetRequestModel getRequestModel = new GetRequestModel();
            getRequestModel.auth = jUser.getHeader();
            getApiCall(this, "learning", getRequestModel, null);
        }
    }

    @Override
    protected void onSuccess(String responseString, String whichAPI, Disposable disposable, CommonValueModel commonValueModel) {
        super.onSuccess(responseString, whichAPI, disposable, commonValueModel);
        dismissProgress(true);
        // Gson parses the raw body. A null result or isSuccess false skips every UI update,
        // leaving the progress dismissed and the list as it was.
        LearningModelLatest response = APIClient.getGsonAsConvert().fromJson(responseString, LearningModelLatest.class);
        if (response != null && response.isSuccess()) {
            for (LearningModelLatest.Datum datum : response.getData()) {
                if (TextUtils.equals("learning", datum.getKeyword())) {
                    if (datum.getScreenData() != null && datum.getScreenData().size() > 0) {
                        for (int i = 0; i < datum.getScreenData().size(); i++) {
                            if (TextUtils.equals("WhitehatJunior", datum.getScreenData().get(i).getType())) {
                                // get_package() is looped without a null check, so any screen
                                // entry of the matching type must carry typeInfo with a package
                                // list.
                                for (int j = 0; j < datum.getScreenData().get(i).getTypeInfo().get_package().size(); j++) {
                                    if (TextUtils.equals(datum.getScreenData().get(i).getTypeInfo().get_package().get(j).getName(), packageName)) {
                                        data.addAll(datum.getScreenData().get(i).getTypeInfo().get_package().get(j).getGrade());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The first grade starts expanded and becomes the selected child, so the first panel
            // drawn is grade 0's. With no grades, packageNameChild stays null and showAchievement
            // only hides things.
            if (data != null && data.size() > 0) {
                data.get(0).setForView(true);
                packageNameChild = data.get(0).getName();
            }
            // The adapter is refreshed before showAchievement, so the list redraws even if
            // building the panel fails partway.
            adapter.notifyDataSetChanged();
            showAchievement();
        }
    }

    @Override
    protected void onFailure(String responseString, String whichAPI, Disposable disposable, CommonValueModel commonValueModel) {
        super.onFailure(responseString, whichAPI, disposable, commonValueModel);
        // On failure only the progress is dismissed; data and the list stay as they were and
        // nothing retries.
        dismissProgress(true);
    }

    @Override
    public void OnGradeItemClickedListener(int position) {
        callTAGManagerEvent(packageName, packageNameChild, clickTypeTAG.CLICK_DROPDOWN);
        if (data.get(position).isForView()) {
            data.get(position).setForView(false);
        } else {
            setIsViewMoreFalse(position);
        }
        if (data != null && data.size() > 0) {
            // Scrolls the tapped row into view after its expanded state changes, since expanding
            // or collapsing can move rows off screen.
            rv.scrollToPosition(position);
        }
        adapter.notifyDataSetChanged();
        // packageNameChild follows the tapped row even when the tap collapsed it, so the
        // achievement panel shows that row's grade whether or not it is still expanded.
        packageNameChild = data.get(position).getName();
        showAchievement();
    }

    /**
     * Maps a package name, grade name and click type to one fixed tag event name and logs it with
     * no extra data. Nothing is logged when offline, when the pair matches none of the fifteen
     * branches, or for dropdown taps in any pair except the Basic Package with Intermediate,
     * Advanced, Professional or Applied Tech.
     */
    private void callTAGManagerEvent(String packageName, String packageNameChild, String clickType) {
        if (Utility.checkInternetConnection(this)) {
            // The parameters shadow the fields with the same names, so callers decide which
            // package and grade the event describes; all three present callers pass the fields
            // themselves.
            if (TextUtils.equals("Basic Package", packageName) && TextUtils.equals("Beginner", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    // dropdown clicks are not tracked here
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    // The click type is compared by value with the clickTypeTAG constants, so any
                    // other string falls through every inner branch and logs nothing.
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_BASIC", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FRM_BEGINNER_BASIC", null);
                }
            } else if (TextUtils.equals("Basic Package", packageName) && TextUtils.equals("Intermediate", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_INTER_DROPDOWN_FROM_BASIC", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_INTERM_BASIC", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_INTER_BASIC", null);
                }
            } else if (TextUtils.equals("Basic Package", packageName) && TextUtils.equals("Advanced", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_ADVANCED_DROPDOWN_FROM_BASIC", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_ADVANCED_BASIC", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_ADV_BASIC", null);
                }
            } else if (TextUtils.equals("Basic Package", packageName) && TextUtils.equals("Professional", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_PRO_DROPDOWN_FROM_BASIC", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_PROF_BASIC", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_PROF_BASIC", null);
                }
            } else if (TextUtils.equals("Basic Package", packageName) && TextUtils.equals("Applied Tech", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_APLIED_TECH_DRPDWN_FRM_BASIC", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_BASIC", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_BASIC", null);
                }
            } else if (TextUtils.equals("Standard Package", packageName) && TextUtils.equals("Beginner", packageNameChild)) {
                // From here to the end, no Standard or Premium branch logs a dropdown event; in
                // these ten pairs only book-now and curriculum taps produce a tag.
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    // dropdown clicks are not tracked here
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_STAND", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_BEGINER_STAND", null);
                }
            } else if (TextUtils.equals("Standard Package", packageName) && TextUtils.equals("Intermediate", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    // dropdown clicks are not tracked here
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_INTER_STAND", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_INTER_STAND", null);
                }
            } else if (TextUtils.equals("Standard Package", packageName) && TextUtils.equals("Advanced", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    // dropdown clicks are not tracked here
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_ADV_STAND", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_ADV_STAND", null);
                }
            } else if (TextUtils.equals("Standard Package", packageName) && TextUtils.equals("Professional", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    // dropdown clicks are not tracked here
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_PRO_STAND", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_PROF_STAND", null);
                }
            } else if (TextUtils.equals("Standard Package", packageName) && TextUtils.equals("Applied Tech", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    // dropdown clicks are not tracked here
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_STAND", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_STAND", null);
                }
            } else if (TextUtils.equals("Premium Package", packageName) && TextUtils.equals("Beginner", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    // dropdown clicks are not tracked here
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_BEGINNER_PRE", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_BEGINER_PRE", null);
                }
            } else if (TextUtils.equals("Premium Package", packageName) && TextUtils.equals("Intermediate", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    // dropdown clicks are not tracked here
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_INTER_PRE", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_INTER_PRE", null);
                }
            } else if (TextUtils.equals("Premium Package", packageName) && TextUtils.equals("Advanced", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    // dropdown clicks are not tracked here
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_ADV_PRE", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_ADV_PRE", null);
                }
            } else if (TextUtils.equals("Premium Package", packageName) && TextUtils.equals("Professional", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    // dropdown clicks are not tracked here
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_PROF_PRE", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_PROF_PRE", null);
                }
            } else if (TextUtils.equals("Premium Package", packageName) && TextUtils.equals("Applied Tech", packageNameChild)) {
                if (TextUtils.equals(clickTypeTAG.CLICK_DROPDOWN, clickType)) {
                    // dropdown clicks are not tracked here
                } else if (TextUtils.equals(clickTypeTAG.CLICK_BOOK_NOW, clickType)) {
                    GoogleTagManager.logTag("WHJ_CLICKED_BOOK_NOW_FROM_APPLIED_PRE", null);
                } else if (TextUtils.equals(clickTypeTAG.CLICK_VIEW_CURRICULUM, clickType)) {
                    GoogleTagManager.logTag("WHJ_VIEW_DETAILED_CUR_FROM_APPLIED_PRE", null);
                }
            }
        }
    }

    @Override
    public void OnGradeBookNowClickedListener(int position) {
        if (data != null && data.size() > 0 && position >= 0) {
            callTAGManagerEvent(packageName, packageNameChild, clickTypeTAG.CLICK_BOOK_NOW);
            if (7 == jUser.getProfileStatus()) {
                showShoppingLearningDialog(data.get(position).getUrl(), "learning");
            } else {
                Intent intent = new Intent(WHJViewCoursesActivity.this, WHJWebViewActivity.class);
                intent.putExtra("url", data.get(position).getUrl());
                startActivity(intent);
            }
        }
    }

    @Override
    public void OnGradeViewDetailedCurriculumClickedListener(int position) {
        callTAGManagerEvent(packageName, packageNameChild, clickTypeTAG.CLICK_VIEW_CURRICULUM);
        Intent intent = new Intent(WHJViewCoursesActivity.this, WHJViewCurriculumDetailsActivity.class);
        intent.putExtra("package_name", data.get(position).getName());
        startActivity(intent);
    }

    /**
     * Collapses every grade, then expands only position, so exactly one row is left expanded.
     * position must be a valid index into data, or the final get throws.
     */
    private void setIsViewMoreFalse(int position) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setForView(false);
        }
        data.get(position).setForView(true);
    }

    /**
     * String constants for the clickType argument of callTAGManagerEvent; they are compared by
     * value with TextUtils.equals, not by reference.
     */
    public interface clickTypeTAG {
        String CLICK_BOOK_NOW = "book_now";
        String CLICK_DROPDOWN = "dropdown";
        String CLICK_VIEW_CURRICULUM = "view_curriculum";
    }
}
