/*
 * Shows one vaccine's details for the default child, lets the user mark it completed, and reports
 * the change back to the screen that opened it. Intent extras seed the fields, and initView picks
 * one of two GET endpoints by profile status. onSuccess turns the reply into a title row, an
 * optional video row and an optional blog row in the list `data`, which the adapter renders.
 * Tapping the update button checks the due date against today, opens a date picker and posts the
 * update. A successful post sets a RESULT_OK intent carrying the caller's position and the chosen
 * date.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customwidget.DateWheel.DatePickerPopWin;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilder;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.vaccintiondisplaymodel.VaccinationBlogModel;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.vaccintiondisplaymodel.VaccinationDetailsMainModel;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.vaccintiondisplaymodel.VaccinationVideoModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.vaccintionDetails.VaccinationDetails;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for video, blog and read-more taps from the adapter, and for clicks on
 * the update button. Each adapter callback passes an index into `data`.
 */
public class VaccinationDetailsActivity extends BaseActivity implements
        VaccinationVideoAdapter.OnVideoItemClickListener, VaccinationBlogAdapter.OnVaccinationBLogItemClickListener,
        VaccinationDetailsAdapter.OnReadMoreClickListener, View.OnClickListener
{
    private String TAG = "dVaccinationDetailsActivity";

    /**
     * Set by the caller; when true, date, dose id, status and header are replaced from the server
     * reply.
     */
    private boolean isFromHome;
    /**
     * vaccinationDate starts as the intent extra, may be replaced by the reply, and is finally set
     * to the picked date before the update request.
     */
    private String title, vaccinationId, vaccinationDate, vaccinationDoseId;
    /**
     * True means the dose is already completed, so the update button stays hidden.
     */
    private boolean status;

    private TextView txtHeader, tvError;
    private RecyclerView rv;
    private VaccinationDetailsAdapter adapter;

    /**
     * Shared with the adapter by reference, so appending here and calling notifyDataSetChanged is
     * what updates the screen. The list is never cleared, so each successful details reply appends
     * another set of rows.
     */
    private ArrayList<VaccinationDetailsMainModel> data = new ArrayList<>();

    /**
     * Both are day-precision dates parsed from dd-MM-yyyy text. Either stays null if parsing
     * fails.
     */
    private Date vaDate, currentDate;
    private TextView tvUpdateStatus;
    private JUser jUser;
    /**
     * dateChose holds the picker's starting date and later the picked date, as year-month-day
     * joined by hyphens without zero padding.
     */
    private String currentYear, dateChose;
    private int maxYear;
    /**
     * The caller's list index, returned unchanged in the result intent so the caller can find the
     * row to update.
     */
    private int position;
    private JSimpleBuilder builderError;
    private AlertDialog adError;

    /**
     * Video indexes within one row that the player reported as favourited.
     */
    ArrayList<Integer> dataPosition;
    private String onDoseParameter = "";

    /**
     * Order matters: jUser must exist before initView reads the profile status, and initGetIntent
     * must run before initHeader, which shows the title extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccination_details);
        // jUser supplies the auth header and the profile status used throughout this screen.
        jUser = JUser.getInstance(this);
        initGetIntent();
        initHeader();
        initView();

    }

    private void initGetIntent() {
        // The caller supplies these extra keys; missing strings come back null, and missing
        // booleans or ints use the defaults shown.
        isFromHome = getIntent().getBooleanExtra("is_from_home", false);
        title = getIntent().getStringExtra("vaccination_name");
        vaccinationId = getIntent().getStringExtra("vaccination_id");
        vaccinationDate = getIntent().getStringExtra("vaccination_date");
        vaccinationDoseId = getIntent().getStringExtra("vaccination_dose_id");
        status = getIntent().getBooleanExtra("status", false);
        position = getIntent().getIntExtra("position", 0);
    }

    private void initHeader() {
        initPNBToolBar("", true, true, false, true,
                true, false);
        txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(title);
    }

    /**
     * Wires up the views, computes the dates used to validate marking, prepares the error dialog
     * and then starts the details request.
     */
    private void initView() {
        tvUpdateStatus = findViewById(R.id.tvUpdateStatus);
        tvUpdateStatus.setVisibility(View.GONE);
        // A completed dose hides the update button; otherwise it is shown. The same rule is
        // applied again when a home-originated reply arrives.
        if (status) {
            tvUpdateStatus.setVisibility(View.GONE);
        } else {
            tvUpdateStatus.setVisibility(View.VISIBLE);
        }
        tvUpdateStatus.setOnClickListener(this);

        tvError = findViewById(R.id.tvError);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this activity as context and as the read-more listener.
        adapter = new VaccinationDetailsAdapter(this, data, this);
        rv.setAdapter(adapter);

        Calendar c = Calendar.getInstance();
        currentYear = new SimpleDateFormat("yyyy", Locale.getDefault()).format(c.getTime());
        // Upper bound for the picker's year wheel: the current year plus one. For example, a
        // formatted year of "2030" gives 2031.
        maxYear = Integer.parseInt(currentYear) + 1;

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        try {
            // Formatting today as dd-MM-yyyy and parsing it back drops the time of day, so
            // currentDate is midnight today. A vaccine due today therefore does not count as
            // "after" it.
            currentDate = dateFormat.parse(sdf.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        SimpleDateFormat vaDateSDF = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        try {
            // Parses the vaccination date extra after Utils reformats it. A null or unparseable
            // value is logged and leaves vaDate null, which checkValidationFOrDate later reports
            // with a toast.
            vaDate = vaDateSDF.parse(Utils.getVaccinationDateFormatted(vaccinationDate));
        } catch (Exception e) {
            Log.e("Exception ", "" + e);
        }

        // Seeds dateChose with today so the picker opens on the current date.
        setSelectedDate();

        // The dismiss lambda uses adError, which is assigned on the next line; the dialog cannot
        // be clicked before it exists.
        builderError = new JSimpleBuilder(this, view -> adError.dismiss());
        adError = builderError.create();
        // A transparent window background lets the builder's own layout show without the default
        // dialog frame.
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Profile status 7 uses the endpoint that takes the child's date of birth; every other
        // status uses the authenticated details endpoint.
        if (7 == jUser.getProfileStatus()) {

            getVaccinationDetailsWithoutAuth();

        } else {

            getVaccinationDetails();

        }
    }



    /**
     * Requests details with the auth header, the vaccination id and the default child's id. The
     * URL literal must match the onSuccess case exactly, including its leading slash.
     */
    private void getVaccinationDetails() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.id = vaccinationId;
        getRequestModel.childId = App.getDefaultChild().getChildId();
        showProgress(true, false, false);
        String url = "/v1/children/{child_id}/vaccination-tracker/details/{vaccination_id}";
        getApiCall(VaccinationDetailsActivity.this, url, getRequestModel, null);
    }

    /**
     * Like getVaccinationDetails, but also sends the default child's formatted date of birth. Its
     * URL literal has no leading slash and matches the second onSuccess case.
     */
    private void getVaccinationDetailsWithoutAuth() {


        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.id = vaccinationId;
        getRequestModel.childId = App.getDefaultChild().getChildId();
        getRequestModel.dob = App.getDefaultChild().getFormattedDate();
        showProgress(true, false, false);
        String url = "v1/children/{child_id}/vaccination-tracker/without-login-vaccination/dob/{dob}/vaccination_id/{vaccination_id}";
        getApiCall(VaccinationDetailsActivity.this, url, getRequestModel, null);
    }

    /**
     * Failures only close the progress indicator. The listed cases take no further action, and the
     * details URLs match no case.
     */
    @Override
    protected void onFailure(String response, String url, Disposable disposable, CommonValueModel actionType) {

        dismissProgress(true);
        switch (url) {
            case "v1/children/{child_id}/vaccination-tracker/vaccination-by-child/tab/{tab_name}/page/{page}":
                break;
            case "v1/children/{child_id}/vaccination-tracker/update":
                break;
        }
    }

    /**
     * The callback is dispatched on the same URL string that was passed to getApiCall or
     * postApiCall, so each case label must stay identical to its request URL.
     */
    @Override
    protected void onSuccess(String response, String url, Disposable disposable, CommonValueModel actionType) {
        switch (url) {
            case "/v1/children/{child_id}/vaccination-tracker/details/{vaccination_id}":
                dismissProgress(true);
                // Gson maps the reply; rows are built only when the parse is non-null, success is
                // true and data is present.
                VaccinationDetails vaccinationDetails = APIClient.getGsonAsConvert().fromJson(response, VaccinationDetails.class);
                Utils.PnBLog(TAG, " vaccinationDetails " + new Gson().toJson(vaccinationDetails));
                if (vaccinationDetails != null && vaccinationDetails.isSuccess() && vaccinationDetails.getData() != null) {
                    GoogleTagManager.logTag("VACCINATION_DETAILS_VIEWED", null);
                    VaccinationDetailsMainModel vaccinationDetailsMainModel = new VaccinationDetailsMainModel();
                    // The title row is always first, then videos, then blogs. Click positions
                    // index `data` in this order.
                    vaccinationDetailsMainModel.setType(VaccinationViewType.TYPE_TITLE1);
                    vaccinationDetailsMainModel.setVaccinationImage(vaccinationDetails.getData().getImage());
                    vaccinationDetailsMainModel.setTitle1(vaccinationDetails.getData().getName());
                    vaccinationDetailsMainModel.setDescription1(vaccinationDetails.getData().getDescription());

                    if (isFromHome) {
                        // Server values overwrite the fields that initView derived from intent
                        // extras, so the button visibility and future-date check follow the reply.
                        vaccinationDate = vaccinationDetails.getData().getDate();
                        Utils.PnBLog(TAG, " vaccinationDate " + vaccinationDate);
                        // Appending an empty string turns the dose id into the text form the
                        // update request sends.
                        vaccinationDoseId = vaccinationDetails.getData().getDoseId() + "";
                        status = Utils.isCompleted(vaccinationDetails.getData().getStatus());
                        if (status) {
                            tvUpdateStatus.setVisibility(View.GONE);
                        } else {
                            tvUpdateStatus.setVisibility(View.VISIBLE);
                        }

                        SimpleDateFormat vaDateSDF = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        try {
                            vaDate = vaDateSDF.parse(Utils.getVaccinationDateFormatted(vaccinationDate));
                        } catch (Exception e) {
                            Log.e("Exception ", "" + e);
                        }

                        txtHeader.setText(vaccinationDetails.getData().getName());
                    }

                    // Added after the home block, so the row holds the server name and description
                    // either way.
                    data.add(vaccinationDetailsMainModel);

                    // The video row is added only when the list exists and has at least one entry;
                    // otherwise the blog row directly follows the title.
                    if (vaccinationDetails.getData().getVideo() != null && vaccinationDetails.getData().getVideo().size() > 0) {
                        ArrayList<VaccinationVideoModel> videoModels = new ArrayList<>();
                        for (VaccinationDetails.Video video : vaccinationDetails.getData().getVideo()) {
                            VaccinationVideoModel vaccinationVideoModel = new VaccinationVideoModel();
                            vaccinationVideoModel.setId(video.getId());
                            vaccinationVideoModel.setVideoName(video.getName());
                            vaccinationVideoModel.setDuration(video.getDuration());
                            // The website URL becomes the item's url, which the click handler
                            // later opens in the player or a browser.
                            vaccinationVideoModel.setUrl(video.getWebsiteUrl());
                            vaccinationVideoModel.setFavourite(video.isFavourite());
                            videoModels.add(vaccinationVideoModel);
                        }
                        VaccinationDetailsMainModel vaccinationDetailsMainModel2 = new VaccinationDetailsMainModel();
                        vaccinationDetailsMainModel2.setType(VaccinationViewType.TYPE_VIDEO);
                        // Fixed heading shown above the video row.
                        vaccinationDetailsMainModel2.setVideoTitle("Related Video");
                        vaccinationDetailsMainModel2.setVaccinationVideoModels(videoModels);
                        data.add(vaccinationDetailsMainModel2);
                    }

                    // Same rule as videos: a null or empty blog list adds no row.
                    if (vaccinationDetails.getData().getBlog() != null && vaccinationDetails.getData().getBlog().size() > 0) {
                        ArrayList<VaccinationBlogModel> blogModels = new ArrayList<>();
                        for (VaccinationDetails.Blog blog : vaccinationDetails.getData().getBlog()) {
                            VaccinationBlogModel vaccinationBlogModel = new VaccinationBlogModel();
                            vaccinationBlogModel.setId(blog.getId());
                            vaccinationBlogModel.setName(blog.getName());
                            vaccinationBlogModel.setBlogImage(blog.getImage());
                            vaccinationBlogModel.setUrl(blog.getUrl());
                            blogModels.add(vaccinationBlogModel);
                        }
                        VaccinationDetailsMainModel vaccinationDetailsMainModel1 = new VaccinationDetailsMainModel();
                        vaccinationDetailsMainModel1.setType(VaccinationViewType.TYPE_BLOG);
                        vaccinationDetailsMainModel1.setVaccinationBlogModels(blogModels);
                        data.add(vaccinationDetailsMainModel1);
                    }
                    // One notification after all rows are appended redraws the whole list.
                    adapter.notifyDataSetChanged();
                }
                break;
            // Builds the same rows and home-originated updates as the authenticated case, from the
            // date-of-birth endpoint's reply.
            case "v1/children/{child_id}/vaccination-tracker/without-login-vaccination/dob/{dob}/vaccination_id/{vaccination_id}":
                dismissProgress(true);
                VaccinationDetails vaccinationDetails1 = APIClient.getGsonAsConvert().fromJson(response, VaccinationDetails.class);
                Utils.PnBLog(TAG, " vaccinationDetailss " + new Gson().toJson(vaccinationDetails1));
                if (vaccinationDetails1 != null && vaccinationDetails1.isSuccess() && vaccinationDetails1.getData() != null) {
                    GoogleTagManager.logTag("VACCINATION_DETAILS_VIEWED", null);
                    VaccinationDetailsMainModel vaccinationDetailsMainModel = new VaccinationDetailsMainModel();
                    vaccinationDetailsMainModel.setType(VaccinationViewType.TYPE_TITLE1);
                    vaccinationDetailsMainModel.setVaccinationImage(vaccinationDetails1.getData().getImage());
                    vaccinationDetailsMainModel.setTitle1(vaccinationDetails1.getData().getName());
                    vaccinationDetailsMainModel.setDescription1(vaccinationDetails1.getData().getDescription());

                    if (isFromHome) {
                        vaccinationDate = vaccinationDetails1.getData().getDate();
                        Utils.PnBLog(TAG, " vaccinationDate " + vaccinationDate);
                        vaccinationDoseId = vaccinationDetails1.getData().getDoseId() + "";
                        status = Utils.isCompleted(vaccinationDetails1.getData().getStatus());
                        if (status) {
                            tvUpdateStatus.setVisibility(View.GONE);
                        } else {
                            tvUpdateStatus.setVisibility(View.VISIBLE);
                        }

                        SimpleDateFormat vaDateSDF = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        try {
                            vaDate = vaDateSDF.parse(Utils.getVaccinationDateFormatted(vaccinationDate));
                        } catch (Exception e) {
                            Log.e("Exception ", "" + e);
                        }

                        txtHeader.setText(vaccinationDetails1.getData().getName());
                    }

                    // Title row first here as well, keeping adapter positions identical between
                    // both endpoints.
                    data.add(vaccinationDetailsMainModel);

                    if (vaccinationDetails1.getData().getVideo() != null && vaccinationDetails1.getData().getVideo().size() > 0) {
                        ArrayList<VaccinationVideoModel> videoModels = new ArrayList<>();
                        for (VaccinationDetails.Video video : vaccinationDetails1.getData().getVideo()) {
                            VaccinationVideoModel vaccinationVideoModel = new VaccinationVideoModel();
                            vaccinationVideoModel.setId(video.getId());
                            vaccinationVideoModel.setVideoName(video.getName());
                            vaccinationVideoModel.setDuration(video.getDuration());
                            vaccinationVideoModel.setUrl(video.getWebsiteUrl());
                            vaccinationVideoModel.setFavourite(video.isFavourite());
                            videoModels.add(vaccinationVideoModel);
                        }
                        VaccinationDetailsMainModel vaccinationDetailsMainModel2 = new VaccinationDetailsMainModel();
                        vaccinationDetailsMainModel2.setType(VaccinationViewType.TYPE_VIDEO);
                        vaccinationDetailsMainModel2.setVideoTitle("Related Video");
                        vaccinationDetailsMainModel2.setVaccinationVideoModels(videoModels);
                        data.add(vaccinationDetailsMainModel2);
                    }

                    if (vaccinationDetails1.getData().getBlog() != null && vaccinationDetails1.getData().getBlog().size() > 0) {
                        ArrayList<VaccinationBlogModel> blogModels = new ArrayList<>();
                        for (VaccinationDetails.Blog blog : vaccinationDetails1.getData().getBlog()) {
                            VaccinationBlogModel vaccinationBlogModel = new VaccinationBlogModel();
                            vaccinationBlogModel.setId(blog.getId());
                            vaccinationBlogModel.setName(blog.getName());
                            vaccinationBlogModel.setBlogImage(blog.getImage());
                            vaccinationBlogModel.setUrl(blog.getUrl());
                            blogModels.add(vaccinationBlogModel);
                        }
                        VaccinationDetailsMainModel vaccinationDetailsMainModel1 = new VaccinationDetailsMainModel();
                        vaccinationDetailsMainModel1.setType(VaccinationViewType.TYPE_BLOG);
                        vaccinationDetailsMainModel1.setVaccinationBlogModels(blogModels);
                        data.add(vaccinationDetailsMainModel1);
                    }
                    // Redraws the list once after the title, video and blog rows are appended.
                    adapter.notifyDataSetChanged();
                }
                break;
            // Reply to markVaccinationComplete's POST. On success the button hides and a result
            // intent is set; the caller receives it when this activity finishes.
            case "v1/children/{child_id}/vaccination-tracker/update":
                if (response != null) {
                    try {
                        // org.json is used here. A missing "success" or "message" key throws
                        // JSONException, which is caught, so no result is set and no toast
                        // appears.
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("success")) {
                            //SEND EVENT
                            Utils.logEvent("VACCINATION_COMPLETED", "VACCINATION_COMPLETED", null);

                            tvUpdateStatus.setVisibility(View.GONE);
                            Intent intent = new Intent();
                            intent.putExtra("position", position);
                            // vaccinationDate now holds the picked date, because
                            // markVaccinationComplete overwrote it before posting.
                            intent.putExtra("vaccination_date", vaccinationDate);
                            intent.putExtra("status", "Completed");
                            intent.putExtra("vaccinationId", vaccinationId);
                            setResult(RESULT_OK, intent);
                        } else {

                            Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException | JSONException e) {
                    }
                }
                // Runs whether or not the update succeeded.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * position selects the video row in `data`, and videoPosition selects the tapped item inside
     * it.
     */
    @Override
    public void onVideoItemClicked(int position, int videoPosition) {
        // The analytics tag is sent only when online; navigation below happens regardless.
        if (Utility.checkInternetConnection(this)) {
            //SEND EVENT
            GoogleTagManager.logTag("VACCINAION_VIDEO_WATCHED", null);
        }

        // Converts every video in the row, not just the tapped one, so the player receives the
        // whole list plus the tapped index.
        ArrayList<CommonPlayerModel> videoModelArrayList = new ArrayList<>();
        for (int i = 0; i < data.get(position).getVaccinationVideoModels().size(); i++) {
            videoModelArrayList.add(new CommonPlayerModel(data.get(position).getVaccinationVideoModels()
                    .get(i).getId() + "",
                    data.get(position).getVaccinationVideoModels().get(i).getVideoName(),
                    data.get(position).getVaccinationVideoModels().get(i).getDuration(),
                    data.get(position).getVaccinationVideoModels().get(i).getUrl(),
                    data.get(position).getVaccinationVideoModels().get(i).isFavourite(),
                    0,
                    false, "0"));
        }

        // The tapped item's YouTube flag picks between the in-app player and an external viewer.
        if (data.get(position).getVaccinationVideoModels().get(videoPosition).isForYouTube()) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, YouTubePlayerActivity.class);
            intent.putExtra("url",
                    data.get(position).getVaccinationVideoModels().get(videoPosition).getUrl());
            intent.putExtra("isFrom", false);
            intent.putExtra("comingFrom", "youtube");
            intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, videoPosition);
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION_HOME_MAIN, position);
            bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, videoModelArrayList);
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
            // Request code 1111 is what onActivityResult checks to apply favourite changes back to
            // this row.
            startActivityForResult(intent, 1111);
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse
                    (data.get(position).getVaccinationVideoModels().get(videoPosition).getUrl()));
            // The external intent starts only if some app can handle the URL; otherwise the tap
            // does nothing.
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
            }
        }
    }

    /**
     * position picks the blog row, and blogPosition picks the entry inside it. id comes from the
     * adapter and is forwarded unchanged.
     */
    @Override
    public void onBlogItemClickedListener(int position, int blogPosition, String id) {
        if (Utility.checkInternetConnection(this)) {
            //SEND EVENT
            GoogleTagManager.logTag("VACCINAION_BLOG_READ", null);
        }
        // Opens the blog's URL and name in BlogWebViewActivity with reader mode requested.
        Intent intent = new Intent(VaccinationDetailsActivity.this, BlogWebViewActivity.class);
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL,
                data.get(position).getVaccinationBlogModels().get(blogPosition).getUrl());
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE,
                data.get(position).getVaccinationBlogModels().get(blogPosition).getName());
        intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
        intent.putExtra("id", id);
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
        startActivity(intent);
    }

    /**
     * Only tvUpdateStatus registers this listener in the code here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUpdateStatus:
                // Profile status 7 gets the sign-up dialog instead of the update flow.
                if (7 == jUser.getProfileStatus()) {

                    showSignUpDialog();
                } else {
                    if (TextUtils.isEmpty(currentYear) &&
                            currentDate == null &&
                            TextUtils.isEmpty(vaccinationDate) &&
                            vaccinationDate == null) {
                        Toast.makeText(this, "Something went wrong with date format", Toast.LENGTH_SHORT).show();
                    } else {
                        // The real date checks happen here on the parsed Date fields.
                        checkValidationFOrDate();
                    }
                }
                break;
        }
    }

    /**
     * Blocks marking a dose whose date is after today and otherwise opens the picker. For example,
     * if vaDate is tomorrow at midnight and currentDate is today at midnight, after() is true and
     * the error dialog appears.
     */
    private void checkValidationFOrDate() {
        Log.e(TAG, "vaDate " + vaDate);
        Log.e(TAG, "currentDate " + currentDate);
        // A failed parse in initView or onSuccess leaves one of these null, which is reported here
        // instead of compared.
        if (vaDate == null || currentDate == null) {
            Toast.makeText(this, "Something went wrong with date format", Toast.LENGTH_SHORT).show();
        } else {
            if (vaDate.after(currentDate)) {
                builderError.setErrorMessage("You can't mark\nfuture date vaccination.");
                adError.show();
            } else {
                showDatePicker();
            }
        }
    }

    /**
     * Year wheel runs from 1990 to maxYear and opens on dateChose. Confirming immediately posts
     * the update; no further validation is done on the picked date.
     */
    public void showDatePicker() {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(VaccinationDetailsActivity.this,
                (year, month, day, dateDesc) -> {
                    // The picker's year, month and day are joined with hyphens, unpadded, and sent
                    // as the vaccine date.
                    dateChose = year + "-" + month + "-" + day;
                    markVaccinationComplete(dateChose);
                }).textConfirm("CONFIRM") //text of confirm button
                .textCancel("CANCEL") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#F10070")) //color of confirm button
                .minYear(1990) //min year in loop
                .maxYear(maxYear) // max year in loop
                .dateChose(dateChose) // date chose when init popwindow
                .isForReminder(false)
                .build();
        pickerPopWin.showPopWin(VaccinationDetailsActivity.this);
    }

    /**
     * Posts the completion for the current dose id and default child. The reply is handled in the
     * update case of onSuccess.
     */
    private void markVaccinationComplete(String date) {
        // Stored before the request so a successful reply can return this date to the caller.
        this.vaccinationDate = date;

        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.vaccine_dose_id = vaccinationDoseId;
        postRequestModel.childId = App.getDefaultChild().getChildId();
        postRequestModel.vaccine_date = date;
        // No files or height/weight records are sent with this update.
        postRequestModel.files = null;
        postRequestModel.height_weight_recordsArrayList = null;


        onDoseParameter = " auth= "+JUser.getInstance(this).getHeader()+
                "  vaccineDoseId= "+vaccinationDoseId+" childId=  "+App.getDefaultChild().getChildId()
                +"  vaccineDate=  "+date;

        String url = "v1/children/{child_id}/vaccination-tracker/update";
        postApiCall(VaccinationDetailsActivity.this, url, postRequestModel, null);
    }

    /**
     * Builds today's date as year-month-day with the hyphen string resource. Calendar.MONTH is
     * zero-based, so MONTH 0 becomes "1". Day and month are not zero-padded.
     */
    public String setSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        dateChose = calendar.get(Calendar.YEAR) + getResources().getString(R.string.hyphen) +
                (calendar.get(Calendar.MONTH) + 1) + getResources().getString(R.string.hyphen)
                + calendar.get(Calendar.DAY_OF_MONTH);
        return dateChose;
    }

    /**
     * The parameter named data shadows the field, which is why the list is reached through
     * this.data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            try {
                // Indexes of favourited videos and the row they belong to, as reported by the
                // player. main_position defaults to 0 when absent.
                dataPosition = data.getIntegerArrayListExtra("data_position");
                int mainPosition = data.getIntExtra("main_position", 0);
                // Any exception, such as a missing list or an out-of-range index, is caught and
                // leaves the items unchanged.
                if (dataPosition.size() > 0) {
                    Utils.PnBLog(TAG, " dataPositionForFav " + dataPosition.toString());
                    for (int i = 0; i < dataPosition.size(); i++) {
                        // Only sets favourites to true; videos that were unfavourited in the
                        // player are not changed here.
                        this.data.get(mainPosition).getVaccinationVideoModels().get(dataPosition.get(i)).setFavourite(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * The full description is passed through JUser, saved before the activity starts, rather than
     * as an extra. Only the name goes in the intent.
     */
    @Override
    public void onReadMoreItemClickedListener(int position) {
        Intent intent = new Intent(this, VaccinationDetailsViewActivity.class);
        intent.putExtra("name", data.get(position).getTitle1());
        jUser.setVaccinationDescription(data.get(position).getDescription1());
        jUser.save(this);
        startActivity(intent);
    }
}
