/*
 * Shows the Cuemath packages for one course type, taken from the "course_type" intent extra, and
 * handles taps on each row. onCreate gets the user, reads the extra, sets the header and builds a
 * RecyclerView whose adapter shares the data list, then requests the "learning" screen data.
 * onSuccess walks the nested response and appends one row per package of the matching course, then
 * refreshes the adapter once. The two adapter callbacks log an analytics tag chosen by course type
 * and pack name. They then open a courses screen, show an achievements dialog, or open the package
 * URL in a dialog or web view.
 */
package com.teltero.pinknblue.activity.learning.cuemath.onlinecodeingclasses;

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
import com.teltero.pinknblue.activity.learning.cuemath.viewcourses.CuemathViewCoursesActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.cuemath.CueMathModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * The activity passes itself to its own adapter as the click listener in initView, so the pos
 * received by both callbacks is an index into data.
 */
public class CuemathOnlineCodingClassesActivity extends BaseActivity implements CuemathOnlineCodingClassesAdapter.onCuemathItemClickListener
{

    private RecyclerView rv;
    private CuemathOnlineCodingClassesAdapter adapter;
    /**
     * Created once in the constructor and handed to the adapter in initView; onSuccess adds to
     * this same list object, so the list the adapter was given is the one that gets filled.
     */
    private ArrayList<CueMathPackageModel> data;
    /**
     * Comes from the "course_type" extra and is null when the extra is absent; it sets the header
     * text, filters packages in onSuccess and picks the branch in both click callbacks.
     */
    private String courseType;
    /**
     * Supplies the request auth header and the profile status checked before booking.
     */
    private JUser jUser;

    public CuemathOnlineCodingClassesActivity()
    {
        // The list exists before onCreate runs, so initView can give the adapter a non-null list
        // even before any server data arrives.
        data = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_h_j_learning);
        // Order matters: jUser must be set before initView, because initView starts the request
        // that reads jUser.getHeader(). courseType must be read before initHeader shows it and
        // before onSuccess filters by it.
        jUser = JUser.getInstance(this);
        initGetIntent();
        initHeader();
        initView();
    }

    private void initHeader()
    {
        initPNBToolBar("", true, true, false, true, true, false);

        TextView tvHeader = findViewById(R.id.txtHeader);
        tvHeader.setText(courseType);
    }

    private void initGetIntent()
    {
        // getStringExtra returns null when the extra is missing; TextUtils.equals treats two nulls
        // as equal, so later comparisons still run without throwing.
        courseType = getIntent().getStringExtra("course_type");
    }

    private void initView()
    {
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The third argument registers this activity as the listener for view-courses and book-now
        // taps.
        adapter = new CuemathOnlineCodingClassesAdapter(this, data, this);
        rv.setAdapter(adapter);
        // The request starts only after the adapter is attached, so the notifyDataSetChanged call
        // in onSuccess refreshes a list that is already on screen.
        getWHJDataFromServer();
    }

    private void getWHJDataFromServer()
    {
        // Without a connection no progress is shown and no request is made, so the list stays
        // empty and nothing retries.
        if (Utility.checkInternetConnection(this))
        {
            showProgress(true, false, false);
            GetRequestModel requestModel = new GetRequestModel();
            requestModel.auth = jUser.getHeader();

            // The tag passed is "learning"; onSuccess below does not check the tag, so it handles
            // whatever response reaches it.
            getApiCall(this, "learning", requestModel, null);
        }
    }

    @Override
    protected void onSuccess(String data, String tag, Disposable disposable, CommonValueModel valueModel)
    {
        super.onSuccess(data, tag, disposable, valueModel);
        // The progress indicator is hidden first, so it also goes away when the response is
        // unsuccessful or matches nothing.
        dismissProgress(true);
        CueMathModel cueMathResponse = APIClient.getGsonAsConvert().fromJson(data, CueMathModel.class);

        // A null or unsuccessful response adds no rows and skips the adapter refresh.
        if (cueMathResponse != null && cueMathResponse.isSuccess())
        {
            // Only data entries keyed "learning", then screen entries of type "Cuemath", then main
            // packages whose course name equals courseType contribute rows.
            for (CueMathModel.Datum datum : cueMathResponse.getData())
            {
                if (TextUtils.equals("learning", datum.getKeyword()))
                {
                    for (int x = 0; x < datum.getScreenData().size(); x++)
                    {
                        if (TextUtils.equals("Cuemath", datum.getScreenData().get(x).getType()))
                        {
                            for (int y = 0; y < datum.getScreenData().get(x).getTypeInfo().getMainPackage().size(); y++)
                            {
                                // The course-name test depends only on y, not on a. Either every
                                // package under one main package is added, in order, or none is.
                                // For example, a matching main package with three packages yields
                                // three rows.
                                for (int a = 0; a < datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().size(); a++)
                                {
                                    if (TextUtils.equals(courseType, datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).getCourseName()))
                                    {
                                        CueMathPackageModel model = new CueMathPackageModel();
                                        model.setCouponCode(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getCouponCode());
                                        // Every row built from the response is given type 1.
                                        model.setType(1);
                                        model.setDiscountPercentage(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getDiscountPercentage());
                                        model.setDiscountPrice(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getDiscountPrice());
                                        model.setGrade(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getGrade());
                                        model.setAchivements(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getPackageAchivements());
                                        model.setName(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getName());
                                        model.setCouponDuration(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getCouponDuration());
                                        model.setClassesPerWeek(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getClassesPerWeek());
                                        model.setClassesPerMonths(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getClassesPerMonths());
                                        model.setPnbPrice(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getPnbPrice());
                                        model.setPrice(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getPrice());
                                        model.setUrl(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getUrl());
                                        // Rows are appended and data is never cleared here, so
                                        // each successful response adds its rows after any already
                                        // present.
                                        this.data.add(model);
                                    }
                                    else if (TextUtils.equals(courseType, datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).getCourseName()))
                                    {
                                        CueMathPackageModel model = new CueMathPackageModel();
                                        model.setCouponCode(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getCouponCode());
                                        model.setType(1);
                                        model.setDiscountPercentage(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getDiscountPercentage());
                                        model.setDiscountPrice(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getDiscountPrice());
                                        model.setGrade(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getGrade());
                                        model.setAchivements(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getPackageAchivements());
                                        model.setName(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getName());
                                        model.setCouponDuration(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getCouponDuration());
                                        model.setClassesPerWeek(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getClassesPerWeek());
                                        model.setClassesPerMonths(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getClassesPerMonths());
                                        model.setPnbPrice(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getPnbPrice());
                                        model.setPrice(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getPrice());
                                        model.setUrl(datum.getScreenData().get(x).getTypeInfo().getMainPackage().get(y).get_package().get(a).getUrl());
                                        this.data.add(model);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // One refresh after the whole walk, even when no rows matched.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onFailure(String data, String tag, Disposable disposable, CommonValueModel valueModel)
    {
        super.onFailure(data, tag, disposable, valueModel);
        // A failed request only hides the progress indicator and leaves data as it was.
        dismissProgress(true);
    }

    @Override
    public void onCuemathViewCoursesClicked(int pos)
    {

        // Analytics only: the tag depends on the course type and the exact pack name. Other course
        // types and names log nothing, and each tag is sent only while a connection is available.
        if ((TextUtils.equals(courseType, "Online Coding Classes")))
        {
            if (TextUtils.equals("Basic Pack", data.get(pos).getName()))
            {
                if (Utility.checkInternetConnection(this))
                {
                    GoogleTagManager.logTag("CUEMATH_CODING_VIEW_COURS_FRM_BASIC_PACK", null);
                }
            }
            else if (TextUtils.equals("Intermediate Pack", data.get(pos).getName()))
            {
                if (Utility.checkInternetConnection(this))
                {
                    GoogleTagManager.logTag("CUEMATH_CODING_VIEW_COURS_FRM_INTER_PACK", null);
                }
            }
            else if (TextUtils.equals("Expert Pack", data.get(pos).getName()))
            {
                if (Utility.checkInternetConnection(this))
                {
                    GoogleTagManager.logTag("CUEMATH_CODING_VIEW_COURS_FRM_EXPERT_PAC", null);
                }
            }
        }
        else if (TextUtils.equals(courseType, "Online Math Classes"))
        {
            if (TextUtils.equals("Basic Pack", data.get(pos).getName()))
            {
                if (Utility.checkInternetConnection(this))
                {
                    GoogleTagManager.logTag("CUEMATH_MATH_VIEW_COURSE_FROM_BASIC_PACK", null);
                }
            }
            else if (TextUtils.equals("Intermediate Pack", data.get(pos).getName()))
            {
                if (Utility.checkInternetConnection(this))
                {
                    GoogleTagManager.logTag("CUEMATH_MATH_VIEW_COURS_FRM_INTER_PACK", null);
                }
            }
            else if (TextUtils.equals("Expert Pack", data.get(pos).getName()))
            {
                if (Utility.checkInternetConnection(this))
                {
                    GoogleTagManager.logTag("CUEMATH_MATH_VIEW_COURSE_FRM_EXPERT_PACK", null);
                }
            }
        }


        // Navigation runs after the logging. Coding classes open the courses screen for the tapped
        // pack, and every other course type, including a null one, goes to the achievements dialog
        // branch.
        if (TextUtils.equals("Online Coding Classes", courseType))
        {
            Intent intent = new Intent(this, CuemathViewCoursesActivity.class);
            // Both the pack name and the course type are forwarded as extras to the courses
            // screen.
            intent.putExtra("package_name", data.get(pos).getName());
            intent.putExtra("course_type", courseType);
            startActivity(intent);
        }
        else
        {
            // Achievement titles are gathered for the dialog; if achievements are null or empty,
            // no dialog appears and the tap does nothing more.
            ArrayList<String> achieveTitles = new ArrayList<>();
            if (pos != -1)
            {
                if (data.get(pos).getAchivements() != null)
                {
                    if (data.get(pos).getAchivements().size() > 0)
                    {
                        for (int i = 0; i < data.get(pos).getAchivements().size(); i++)
                        {
                            // Each title gets a trailing newline. For example, titles "Logic" and
                            // "Apps" give the list string "[Logic\n, Apps\n]", which the
                            // replacements below turn into "Logic\nApps\n".
                            achieveTitles.add(data.get(pos).getAchivements().get(i).getTitle() + "\n");
                        }
                        // Strip the list formatting so the titles read as plain lines
                        openCueMathDialog(this, achieveTitles.toString().replace(", ", "").replace("[", "").replace("]", ""));
                    }
                }
            }
        }
    }

    @Override
    public void onCuemathBookNowClicked(int pos)
    {
        // This guard returns before any list access when the list is empty or pos is negative; a
        // pos at or beyond the list size is not checked here.
        if (data == null || data.size() <= 0 || pos < 0)
        {
            return;
        }

        // The same course-type and pack-name matching as the view-courses callback, but with
        // book-now tags, again only while online.
        if ((TextUtils.equals(courseType, "Online Coding Classes")))
        {
            if (TextUtils.equals("Basic Pack", data.get(pos).getName()))
            {
                if (Utility.checkInternetConnection(this))
                {
                    GoogleTagManager.logTag("CUEMATH_CODING_BOOK_NOW_FROM_BASIC_PACK", null);
                }
            }
            else if (TextUtils.equals("Intermediate Pack", data.get(pos).getName()))
            {
                if (Utility.checkInternetConnection(this))
                {
                    GoogleTagManager.logTag("CUEMATH_CODING_BOOK_NOW_FRM_INTER_PACK", null);
                }
            }
            else if (TextUtils.equals("Expert Pack", data.get(pos).getName()))
            {
                if (Utility.checkInternetConnection(this))
                {
                    GoogleTagManager.logTag("CUEMATH_CODING_BOOK_NOW_FROM_EXPERT_PACK", null);
                }
            }
        }
        else if (TextUtils.equals(courseType, "Online Math Classes"))
        {
            if (TextUtils.equals("Basic Pack", data.get(pos).getName()))
            {
                if (Utility.checkInternetConnection(this))
                {
                    GoogleTagManager.logTag("CUEMATH_MATH_BOOK_NOW_FROM_BASIC_PACK", null);
                }
            }
            else if (TextUtils.equals("Intermediate Pack", data.get(pos).getName()))
            {
                if (Utility.checkInternetConnection(this))
                {
                    GoogleTagManager.logTag("CUEMATH_MATH_BOOK_NOW_FRM_INTER_PACK", null);
                }
            }
            else if (TextUtils.equals("Expert Pack", data.get(pos).getName()))
            {
                if (Utility.checkInternetConnection(this))
                {
                    GoogleTagManager.logTag("CUEMATH_MATH_BOOK_NOW_FROM_EXPERT_PACK", null);
                }
            }
        }

        // The target depends on the user's profile status. A status of exactly 7 shows the
        // shopping and learning dialog, and any other value opens the package URL directly.
        if (7 == jUser.getProfileStatus())
        {
            // The package URL is passed together with the "learning" label.
            showShoppingLearningDialog(data.get(pos).getUrl(), "learning");
        }
        else
        {
            // The web view screen receives the package URL under the "url" extra.
            Intent intent = new Intent(this, WHJWebViewActivity.class);
            intent.putExtra("url", data.get(pos).getUrl());
            startActivity(intent);
        }
    }
}
