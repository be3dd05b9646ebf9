/*
 * Shows one school's details. It resolves a school id from the launching intent or a deep link and
 * requests the school detail endpoint. From that response it fills the name, board, medium,
 * average rating, facilities, phone numbers, email button and a map. A successful or failed detail
 * response then requests the review list, which shows at most two reviews; publishing from the
 * review dialog posts a review and requests the list again. Every response comes back through
 * onSuccess, which dispatches on the endpoint string, so those strings must match the ones passed
 * to getApiCall and postApiCall exactly.
 */
package com.teltero.pinknblue.tabresource.school.schooldetails;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails.Number;
import com.teltero.pinknblue.servermanager.responsemodel.rfreviewlist.RfReviewList;
import com.teltero.pinknblue.servermanager.responsemodel.schooldetails.RfSchoolDetails;
import com.teltero.pinknblue.tabresource.commonhospitalschool.numbers.NumberAdapter;
import com.teltero.pinknblue.tabresource.commonhospitalschool.numbers.NumberModel;
import com.teltero.pinknblue.tabresource.commonhospitalschool.reviewdetailslist.ReviewDetailsListActivity;
import com.teltero.pinknblue.tabresource.commonhospitalschool.reviewlist.ReviewListAdapter;
import com.teltero.pinknblue.tabresource.school.schoolfacilities.SchoolFacilitiesAdapter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the click listener for its own buttons, for the close and publish controls of the
 * review dialog and for rows of the call dialog's number list, and handed to the facilities
 * adapter as its item-click listener.
 */
public class SchoolDetailsActivity extends BaseActivity implements SchoolFacilitiesAdapter.OnFacilitiesItemClicked, View.OnClickListener,
        NumberAdapter.onNumberItemClick {
    TextView tvName, tvBordType, tvMedium, tvSchoolType, tvRating;
    RatingBar rbAverage, rb;
    Button btnCall, btnEmail;
    Button btnWriteReview;
    /**
     * Built once in onCreate and reused; every show and dismiss path resets the rating bar, text
     * and rating label by hand because the dialog view is not recreated.
     */
    private androidx.appcompat.app.AlertDialog adWriteReview;
    EditText etReview;
    Button btnPublish;
    RecyclerView rvFacility, rvReview;
    private LinearLayout llReadMore;
    private LinearLayout llContainer;
    /**
     * resourceId is the school id shared by the detail request, the review list request, the
     * review post and the read-more screen; it is set either from the school_id extra or in
     * checkDynamic.
     */
    String number, resourceId;
    NumberAdapter numberAdapter;
    String email;
    String fullAddress;
    private double latitude;
    private double longitude;

    SchoolFacilitiesAdapter facilitiesAdapter;
    ReviewListAdapter reviewListAdapter;
    /**
     * These lists are handed to their adapters at construction; the code changes their contents
     * and then calls notifyDataSetChanged instead of giving the adapters new lists.
     */
    ArrayList<RfSchoolDetails.Facility> dataFacilities;
    ArrayList<NumberModel> dataNumber;
    ArrayList<RfReviewList.Datum> reviewListData;
    private MapView mapView;
    /**
     * Stays false until initMap runs, so onResume, onPause and onDestroy leave the MapView alone
     * when no detail response has set up the map.
     */
    private boolean isMapInitialize;
    /**
     * strRating is written only by the rating bar listener, so it is null until the bar first
     * changes; validateReviewData checks for that as well as for a zero rating.
     */
    String review, strRating;
    private TextView tvReview;
    /**
     * Set after a successful review post so that the next review-list response also updates the
     * average rating bar and the activity result.
     */
    boolean isReview = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "SCHOOL_DETAILS_SCREEN", true);
        setContentView(R.layout.activity_re_school_details);

        // Created before any request is made because both the detail response and the call
        // dialog's adapter use this same list.
        dataNumber = new ArrayList<>();

        tvName = findViewById(R.id.tvName);
        tvBordType = findViewById(R.id.tvBordType);
        tvMedium = findViewById(R.id.tvMedium);
        tvSchoolType = findViewById(R.id.tvSchoolType);
        rbAverage = findViewById(R.id.rbAverage);
        btnCall = findViewById(R.id.btnCall);
        btnEmail = findViewById(R.id.btnEmail);
        btnCall.setOnClickListener(this);
        btnEmail.setOnClickListener(this);

        //review
        llReadMore = findViewById(R.id.llReadMore);
        tvReview = findViewById(R.id.tvReview);
        llReadMore.setOnClickListener(this);
        llContainer = findViewById(R.id.llContainer);
        rvReview = findViewById(R.id.rvReview);
        reviewListData = new ArrayList<>();
        reviewListAdapter = new ReviewListAdapter(this, reviewListData);
        rvReview.setLayoutManager(new LinearLayoutManager(this));
        // Size hint for the RecyclerView only; the adapter's contents still change through
        // notifyDataSetChanged.
        rvReview.setHasFixedSize(true);
        rvReview.setAdapter(reviewListAdapter);

        //facility
        rvFacility = findViewById(R.id.rvFacility);
        dataFacilities = new ArrayList<>();
        facilitiesAdapter = new SchoolFacilitiesAdapter(this, dataFacilities, this);
        rvFacility.setHasFixedSize(true);
        rvFacility.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvFacility.setAdapter(facilitiesAdapter);

        btnWriteReview = findViewById(R.id.btnWriteReview);
        btnWriteReview.setOnClickListener(this);

        /*write a Review*/
        androidx.appcompat.app.AlertDialog.Builder adb = new androidx.appcompat.app.AlertDialog.Builder(this);
        // Inflated with no parent because the view is owned by the dialog built from adb, not by
        // the activity layout.
        View viewNew = LayoutInflater.from(this).inflate(R.layout.dialog_write_review, null);
        adb.setView(viewNew);
        etReview = viewNew.findViewById(R.id.etReview);
        tvRating = viewNew.findViewById(R.id.tvRating);
        rb = viewNew.findViewById(R.id.rbReview);
        LinearLayout llClose = viewNew.findViewById(R.id.llClose);
        llClose.setOnClickListener(this);
        // Example: a rating of 4.0 gives strRating "4.0" and the label "4/5", while 3.5 keeps its
        // decimal and shows "3.5/5"; strRating keeps the "4.0" form for the post.
        rb.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            ratingBar.getNumStars();
            strRating = String.valueOf(ratingBar.getRating());

            tvRating.setText(strRating.replace(".0", "") + "/5");
        });

        btnPublish = viewNew.findViewById(R.id.btnPublish);
        btnPublish.setOnClickListener(this);
        // create() is called once here; btnWriteReview only shows this instance again.
        adWriteReview = adb.create();
        /*write a Review*/

        mapView = findViewById(R.id.mv);


        Uri data = getIntent().getData();
        // A launching URI with a redirect query parameter is a deep link: the school id comes from
        // its id parameter and checkDynamic decides whether the details load here.
        if (data != null && data.getQueryParameter("redirect") != null) {
            isLoginDeepLink = true;
            JUser jUser = JUser.getInstance(this);
            jUser.setDeepLinkId(resourceId);
            jUser.setDeepLinkScreen("school");
            jUser.save(this);
            String getDeepLinkId = data.getQueryParameter("id");
            checkDynamic(getDeepLinkId);
        } else {
            // The same deep-link handling, but with redirect and id read from intent extras
            // instead of the URI.
            if (getIntent().getStringExtra("redirect") != null && getIntent().getStringExtra("redirect").length() > 0) {
                isLoginDeepLink = true;
                JUser jUser = JUser.getInstance(this);
                jUser.setDeepLinkId(resourceId);
                jUser.setDeepLinkScreen("school");
                jUser.save(this);
                String getDeepLinkId = getIntent().getStringExtra("id");
                checkDynamic(getDeepLinkId);
            } else if (getIntent().getStringExtra("redirect") != null && getIntent().getStringExtra("redirect").length() > 0) {
                isLoginDeepLink = true;
                JUser jUser = JUser.getInstance(this);
                jUser.setDeepLinkId("");
                jUser.setDeepLinkScreen("");
                jUser.save(this);
                String getDeepLinkId = getIntent().getStringExtra("id");
                checkDynamic(getDeepLinkId);
            } else {
                // An ordinary in-app launch with a school_id extra skips the deep-link
                // bookkeeping, so isLoginDeepLink stays false and back navigation stays plain.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("school_id"))) {
                    resourceId = getIntent().getStringExtra("school_id");
                    getSchoolDetails(resourceId);

                } else {
                    // With no id at all, the pending Firebase dynamic link is resolved
                    // asynchronously; nothing is requested until its success listener finds a
                    // link, and a failure is only logged.
                    FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, pendingDynamicLinkData -> {
                        // Get deep link from result (may be null if no link is found)

                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();

                            String getDeepLinkId = deepLink.getQueryParameter("id");
                            checkDynamic(getDeepLinkId);
                        }
                    }).addOnFailureListener(this, e -> Log.w("", "getDynamicLink:onFailure", e));
                }

            }
        }
        // Placed after the routing above so the deep-link flag set by the synchronous branches is
        // already known when the toolbar is built.
        initPNBToolBar("", true, true, false, true, true, isLoginDeepLink);

        ImageView imageView2 = (ImageView) findViewById(R.id.imageView2);
        Glide.with(this).load(R.drawable.school4detail).into(imageView2);
    }

    /**
     * Marks the launch as a deep link and stores the id. For profile statuses 0, 1 and any status
     * not handled elsewhere, it saves the id and the "school" screen in JUser and opens child
     * profile creation instead of loading the details.
     */
    private void checkDynamic(String getDeepLinkId) {
        isLoginDeepLink = true;
        JUser jUser = JUser.getInstance(this);
        int PROFILE_STATUS = jUser.getProfileStatus();
        resourceId = getDeepLinkId;
        // Statuses 2 and 7 may open the details directly; others go through child profile creation first
        if (PROFILE_STATUS == 2 || PROFILE_STATUS == 7) {
            getSchoolDetails(resourceId);
        } else if (PROFILE_STATUS == 1) {
            jUser.setDeepLinkId(resourceId);
            jUser.setDeepLinkScreen("school");
            jUser.save(this);
            Intent i = new Intent(this, CreateNewChildProfileActivity.class);
            startActivity(i);
        } else if (PROFILE_STATUS == 0) {
            jUser.setDeepLinkId(resourceId);
            jUser.setDeepLinkScreen("school");
            jUser.save(this);
            Intent i = new Intent(this, CreateNewChildProfileActivity.class);
            startActivity(i);
        } else {
            jUser.setDeepLinkId(resourceId);
            jUser.setDeepLinkScreen("school");
            jUser.save(this);
            // For an unlisted status the profile screen is started from the application context
            // with the flags below, and overridePendingTransition(0, 0) removes the transition.
            Intent i = new Intent(getApplicationContext(), CreateNewChildProfileActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isLoginDeepLink) {
            JUser userModel = JUser.getInstance(this);
            userModel.setDeepLinkId("");
            userModel.setDeepLinkScreen("");
            userModel.save(this);
            Intent i = new Intent(getApplicationContext(), NewHomeUiActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Stores the coordinates and sets isMapInitialize so the lifecycle callbacks forward to the
     * map once it has been created.
     */
    private void initMap(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        isMapInitialize = true;
        mapView.setVisibility(View.VISIBLE);
        final MapView mv = mapView;
        // The activity's own onCreate and onResume have already run by the time a detail response
        // arrives, so the MapView is created and resumed by hand here.
        mv.onCreate(null);
        mv.onResume();
        mv.setClickable(true);

        // The marker title uses fullAddress, which onSuccess sets before calling initMap. The
        // camera centres on the marker at zoom 13 with the info window already open.
        mv.getMapAsync(googleMap -> {

            MapsInitializer.initialize(SchoolDetailsActivity.this);
            LatLng nyc = new LatLng(latitude, longitude);
            Marker m = googleMap.addMarker(new MarkerOptions()
                    .position(nyc)
                    .title(fullAddress));
            m.showInfoWindow();
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nyc, 13));


        });
    }

    /**
     * The id goes on the request model together with the templated URL; the reply arrives in
     * onSuccess under this exact URL string.
     */
    private void getSchoolDetails(String schoolId) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.id = schoolId;
        getApiCall(this, "v1/school/detail/{id}", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String result, String mURL, Disposable disposable, CommonValueModel commonValueModel) {
        // The subscription is disposed before parsing, so it is released even when parsing or UI
        // updates later throw.
        disposable.dispose();
        // An unmatched URL leaves request at -1, which no case of the second switch handles, so
        // the response is ignored.
        int request = -1;

        switch (mURL) {
            case "v1/school/detail/{id}":
                request = 0;
                break;
            case "v1/review-list/resource/{resource}/resource_type/{resource_type}":
                request = 1;
                break;
            case "v1/write-a-review":
                request = 2;
                break;
        }

        switch (request) {
            case 0:
                RfSchoolDetails objRfSchoolDetails = APIClient.getGsonAsConvert().fromJson(result, RfSchoolDetails.class);
                // On an unsuccessful or unparsable response the container stays as it was, but
                // reviews are still requested so the review section can fill.
                if (objRfSchoolDetails != null && objRfSchoolDetails.isSuccess()) {

                    GoogleTagManager.logTag("SCHOOL_DETAILS_VIEWED", null);
                    // Facilities are appended, not replaced, to the list shared with the
                    // horizontal facilities adapter.
                    dataFacilities.addAll(objRfSchoolDetails.getSchoolDetailsData().getFacilityList());
                    facilitiesAdapter.notifyDataSetChanged();
                    tvName.setText(objRfSchoolDetails.data.getName());
                    tvBordType.setText(objRfSchoolDetails.data.getBoardType());
                    tvMedium.setText(objRfSchoolDetails.data.getMedium());
                    fullAddress = objRfSchoolDetails.getSchoolDetailsData().getAddress().getFullAddress();
                    // The rating bar is only set when the response has an average rating, so a
                    // missing value leaves the bar at its layout default.
                    if (objRfSchoolDetails.getSchoolDetailsData().getAverageRating() != null) {
                        rbAverage.setRating(objRfSchoolDetails.getSchoolDetailsData().getAverageRating());
                    }
                    number = objRfSchoolDetails.getSchoolDetailsData().getAddress().number;

                    // Splits on commas with any surrounding spaces. For example, "111 , 222,333"
                    // becomes three entries; an empty string gives one empty entry.
                    List<String> numberList = Arrays.asList(number.split("\\s*,\\s*"));

                    ArrayList<Number> objDataNumber = new ArrayList<>();
                    for (int i = 0; i < numberList.size(); i++) {
                        Number objData = new Number(numberList.get(i));
                        objDataNumber.add(objData);
                    }

                    // Each Number is serialised with Gson and read back by its "number" key into a
                    // NumberModel for dataNumber, the list the call dialog shows. Any exception is
                    // logged and stops adding the numbers that remain.
                    try {
                        JSONArray landline_no;
                        landline_no = new JSONArray(Utils.getGson().toJson(objDataNumber));
                        for (int h = 0; h < landline_no.length(); h++) {
                            JSONObject landline_numbers = landline_no.getJSONObject(h);
                            String landline_number = landline_numbers.getString("number");
                            NumberModel weightModel = new NumberModel(landline_number);
                            dataNumber.add(weightModel);
                        }
                        facilitiesAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                    }

                    email = objRfSchoolDetails.getSchoolDetailsData().getEmail();
                    // A null or empty email hides the email button, so the ACTION_SEND in onClick
                    // only runs with an address present.
                    if (TextUtils.isEmpty(email)) {
                        btnEmail.setVisibility(View.GONE);
                    } else {
                        btnEmail.setVisibility(View.VISIBLE);
                    }

                    initMap(objRfSchoolDetails.getLatitude(), objRfSchoolDetails.getLongitude());

                    // The details container becomes visible only on this success path, after all
                    // its fields are filled.
                    llContainer.setVisibility(View.VISIBLE);
                    // Chaining the review request here means it starts only after the detail reply
                    // has been handled.
                    getReviewList(resourceId);
                } else {
                    getReviewList(resourceId);

                }
                break;
            case 1:
                RfReviewList objRfReviewList = APIClient.getGsonAsConvert().fromJson(result, RfReviewList.class);

                if (objRfReviewList != null && objRfReviewList.getReviewList() != null) {

                    // Example: with 5 reviews the read-more link appears and the loop below adds
                    // only the first 2; with 2 or fewer the link is hidden.
                    if (objRfReviewList.getReviewList().size() > 2) {
                        llReadMore.setVisibility(View.VISIBLE);
                    } else {
                        llReadMore.setVisibility(View.GONE);
                    }
                    // only the first two reviews are shown here
                    for (int i = 0; i < objRfReviewList.getReviewList().size() && i < 2; i++) {
                        RfReviewList.Datum objData = objRfReviewList.getReviewList().get(i);
                        // Reviews are appended to reviewListData; after a post, case 2 clears the
                        // list first so the refreshed reviews replace the old ones.
                        reviewListData.add(objData);
                        // Right after a post, the first review's average rating updates the bar
                        // and goes back to the caller as the average_rating result. isReview is
                        // then cleared, so the second review does not repeat this.
                        if (isReview) {
                            try {
                                rbAverage.setRating(Float.parseFloat(objData.getAverageRating()));
                            } catch (Exception e) {
                                Log.e("Exception", "Exception" + e);
                            }
                            isReview = false;
                            Intent intent = new Intent();
                            intent.putExtra("average_rating", objData.getAverageRating());
                            setResult(RESULT_OK, intent);
                        }
                    }
                } else {
                    llReadMore.setVisibility(View.GONE);
                }
                // The reviews heading follows the list contents, so it is hidden when the response
                // had no reviews or could not be parsed.
                if (reviewListData.size() > 0) {
                    tvReview.setVisibility(View.VISIBLE);

                } else {
                    tvReview.setVisibility(View.GONE);
                }
                reviewListAdapter.notifyDataSetChanged();
                break;
            case 2:
                // Any non-null reply counts as a posted review: the shown reviews and the dialog
                // inputs are reset, and the list is requested again with isReview set.
                if (result != null) {
                    GoogleTagManager.logTag("SCHOOL_REVIEW_ADDED", null);
                    reviewListData.clear();
                    rb.setRating(0);
                    etReview.setText("");
                    isReview = true;
                    getReviewList(resourceId);
                }
                break;
        }
    }

    /**
     * dialog_list's root view is used as the RecyclerView directly. A new NumberAdapter over
     * dataNumber is built on every call, and the dialog shown is the one from adb.show(); the
     * returned dialog comes from a separate create() on the same builder.
     */
    private AlertDialog createTagSelectionDialog() {
        View viewNew = LayoutInflater.from(this).inflate(R.layout.dialog_list, null);
        RecyclerView rvCall = (RecyclerView) viewNew;
        rvCall.setLayoutManager(new LinearLayoutManager(this));
        numberAdapter = new NumberAdapter(this, dataNumber, this);
        rvCall.setAdapter(numberAdapter);
        numberAdapter.notifyDataSetChanged();
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setView(viewNew);
        adb.setTitle("");
        adb.show();

        return adb.create();
    }

    private void getReviewList(String resourceId) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.resource = resourceId;
        // The same resource type value is used in performWriteAReview and in the read-more extras;
        // all three must match for the list to show the reviews posted here.
        getRequestModel.resourceType = "21";
        getApiCall(this, "v1/review-list/resource/{resource}/resource_type/{resource_type}", getRequestModel, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnCall:
                // The number dialog opens without any permission request; a row tap uses
                // ACTION_DIAL, which only opens the dialer and needs no call permission.
                adTagsSelection = createTagSelectionDialog();
                break;

            case R.id.btnEmail:
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{this.email});
                // The message/rfc822 type limits the chooser to apps that handle email; if
                // starting the chooser throws, a toast is shown instead.
                email.setType("message/rfc822");
                try {
                    startActivity(Intent.createChooser(email, "Choose an Email client :"));

                } catch (Exception exx) {
                    Toast.makeText(SchoolDetailsActivity.this, "Email failed, please try again later.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnWriteReview:
                // Inputs are reset after showing because the dialog instance is reused and would
                // otherwise keep the previous draft.
                adWriteReview.show();
                rb.setRating(0);
                etReview.setText("");
                tvRating.setText("0/5");
                break;
            case R.id.llReadMore:
                Intent intentDetails = new Intent(this, ReviewDetailsListActivity.class);
                intentDetails.putExtra("resource_id", resourceId);
                intentDetails.putExtra("resource_type", "21");
                startActivity(intentDetails);
                break;
            case R.id.llClose:
                adWriteReview.dismiss();
                rb.setRating(0);
                etReview.setText("");
                tvRating.setText("0/5");
                break;
            case R.id.btnPublish:
                // The keyboard is hidden before validation so the toasts and the dialog dismissal
                // are not covered by it.
                JUtils.hideSoftKeyboard(this);
                validateReviewData();
                break;
        }
    }

    /**
     * Checks run in order: trimmed text first, then rating. The dialog closes only when both pass,
     * and the post is sent only when a network is available; otherwise the draft stays in the
     * dialog fields with no message.
     */
    private void validateReviewData() {
        review = etReview.getText().toString().trim();
        if (TextUtils.isEmpty(review)) {
            Toast.makeText(SchoolDetailsActivity.this, "Please write a review", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(strRating) || rb.getRating() == 0) {
            Toast.makeText(SchoolDetailsActivity.this, "Please provide rating", Toast.LENGTH_SHORT).show();
        } else {
            adWriteReview.dismiss();
            if (Utils.isNetworkAvailable()) {
                performWriteAReview();
            }
        }
    }

    private void performWriteAReview() {
        PostRequestModel postRequestModel = new PostRequestModel();
        // The auth header comes from JUser; files and height/weight records are nulled because a
        // review carries only the rating and text.
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.resource_id = resourceId;
        postRequestModel.rating = strRating;
        postRequestModel.review = review;
        postRequestModel.resource_type = "21";
        postRequestModel.files = null;
        postRequestModel.height_weight_recordsArrayList = null;
        postApiCall(this, "v1/write-a-review", postRequestModel, null);
    }


    @Override
    public void OnNumberItemClicked(int position) {
        // position indexes dataNumber, the same list the call dialog's adapter shows. The tel URI
        // with ACTION_DIAL opens the dialer with the number filled in, and a failure to start it
        // shows a toast.
        Uri number = Uri.parse("tel://" + dataNumber.get(position).getNumberMo());
        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
        try {
            startActivity(callIntent);
        } catch (Exception exx) {
            Toast.makeText(SchoolDetailsActivity.this, "Call failed, please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    boolean isPermitted = false;
    /**
     * Request code sent with the CALL_PHONE request; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    final int permRequest = 1250;
    String[] permissions = {
            Manifest.permission.CALL_PHONE
    };

    void showCallPermissions() {
        // Runtime permission requests exist only from Android M; on older versions the permission
        // is granted at install, so the number dialog opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, permissions, permRequest);
        } else {
            adTagsSelection = createTagSelectionDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != permRequest) {
            return;
        }
        // The loop stops at the first denial, so isPermitted reflects the last result examined and
        // is true only when every result up to that point was granted.
        for (int i = 0; i < grantResults.length; i++) {
            String permission = permissions[i];
            PackageManager pm = getPackageManager();
            isPermitted = (grantResults[i] == pm.PERMISSION_GRANTED);

            // When no rationale can be shown the user chose "Don't ask
            // again", so only settings can grant it; otherwise the explanation dialog offers a
            // retry.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                if (!showRationale) {
                    // This condition is needed if the user selects "Don't ask again". Ask the user to update the permission from settings
                    Toast.makeText(getApplicationContext(), "Go to Settings and Grant the permission For Call.", Toast.LENGTH_LONG).show();
                } else {
                    alertView();
                }
                break;
            }
        }
        // A grant opens the number dialog immediately, so the user does not need to tap the call
        // button again.
        if (isPermitted) {
            active = true;
            adTagsSelection = createTagSelectionDialog();
        }
    }

    private void alertView() {
        // RE-TRY calls showCallPermissions again, which can lead back here after another denial;
        // I'M SURE just closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(SchoolDetailsActivity.this)
                .setTitle("Permission Denied")
                .setInverseBackgroundForced(true)
                .setMessage("Without those permission the app is unable to serve you on this Project. App " +
                        "needs to call permission. Are you sure you want to deny this permission?")
                .setNegativeButton("I'M SURE", (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton("RE-TRY", (dialog12, which) -> {
                    dialog12.dismiss();
                    showCallPermissions();

                });
        dialog.show();
    }

    /**
     * Holds the dialog returned by createTagSelectionDialog from the call button and permission
     * paths.
     */
    AlertDialog adTagsSelection;

    /**
     * True for every deep-link route. The toolbar reads it when it is built, and onBackPressed
     * reads it to decide whether to open the home screen.
     */
    boolean isLoginDeepLink = false;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The map is only resumed once a successful detail response has created it;
            // failures here are logged so resuming the screen is not interrupted.
            if (isMapInitialize) {
                mapView.onResume();
            }
        } catch (Exception e) {
            Log.e("Exception", "Exception" + e.toString());
        }
    }

    @Override
    public void onPause() {
        // The map is paused before super.onPause, matching the order in which it was resumed after
        // the activity.
        if (isMapInitialize) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroyed only if initMap created it; a map that was never created gets no lifecycle
        // calls.
        if (isMapInitialize) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
