/*
 * Shows one hospital's details, reviews and location, and lets the user call, email, open the
 * website or post a review. onCreate works out the hospital id from a deep-link URI, an intent
 * extra or a Firebase dynamic link. checkDynamic then either loads details or sends the user to
 * child-profile creation, depending on the stored profile status. The details request fills the
 * name, website, phone numbers, tag chips, rating and map, then chains the review-list request.
 * Posting a review clears the shown reviews and requests the list again, and both responses arrive
 * through the single onSuccess callback, keyed by endpoint string.
 */
package com.teltero.pinknblue.tabresource.hospital.hospitaldetails;

import android.Manifest;
import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails.RfHospitalDetails;
import com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails.Tags;
import com.teltero.pinknblue.servermanager.responsemodel.rfreviewlist.RfReviewList;
import com.teltero.pinknblue.tabresource.commonhospitalschool.numbers.NumberAdapter;
import com.teltero.pinknblue.tabresource.commonhospitalschool.numbers.NumberModel;
import com.teltero.pinknblue.tabresource.commonhospitalschool.reviewdetailslist.ReviewDetailsListActivity;
import com.teltero.pinknblue.tabresource.commonhospitalschool.reviewlist.ReviewListAdapter;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.facilityhospitaldetails.FacilityHospitalAdapter;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.facilityhospitaldetails.FacilityHospitalTags;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class HospitalDetailsActivity extends BaseActivity implements View.OnClickListener, NumberAdapter.onNumberItemClick {

    String TAG = "dHospitalDetailsActivity";
    Button btnCall, btnEmail, btnWriteReview, btnPublish;
    AlertDialog adTagsSelection;
    RecyclerView rvFacility, rvReview;
    FacilityHospitalAdapter facilitiesAdapter;
    ArrayList<FacilityHospitalTags> dataFacilities;
    ArrayList<NumberModel> dataNumber;
    ArrayList<RfReviewList.Datum> reviewListData;
    NumberAdapter numberAdapter;
    ReviewListAdapter reviewListAdapter;
    LinearLayout llReadMore, llWebSite;
    TextView tvWebSite, tvName;
    /**
     * strWebSite starts as "" and is replaced by the details response, so the website click opens
     * whatever that response last supplied; number, email and fullAddress are likewise filled only
     * by a successful details response.
     */
    String strWebSite = "", number, email, fullAddress;
    EditText etReview;
    TextView tvRating, tvReview;
    RatingBar rb, rbAverage;
    /**
     * strRating is written only by the rating bar listener and sent as-is in the review post, so
     * the server receives strings such as "4.0" or "3.5".
     */
    String strRating, review, resourceId;
    /**
     * Guards every forwarding of lifecycle calls to mapView, since the map is created late, inside
     * initMap.
     */
    private boolean isMapInitialize;
    private MapView mapView;
    private double latitude, longitude;
    private androidx.appcompat.app.AlertDialog adWriteReview;
    /**
     * Tracks whether the tag chips beyond the first eleven are currently expanded;
     * onClickBtnViewMore flips it on each call.
     */
    private boolean isShowing;
    private FlowLayout flCategory;
    LinearLayout llMainContain;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * tell this request apart from others.
     */
    final int permRequest = 1250;
    boolean isPermitted = false;
    /**
     * Set by every deep-link path; it changes the toolbar setup and makes back navigation go to
     * the home screen instead of just closing.
     */
    boolean isLoginDeepLink = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The BaseActivity overload takes a screen name and a flag along with the saved state.
        super.onCreate(savedInstanceState, "HOSPITAL_DETAILS_SCREEN", true);
        setContentView(R.layout.activity_re_hospital_details);

        // Created before any request so the details response can append phone numbers and the call
        // dialog can bind to the same list.
        dataNumber = new ArrayList<>();

        tvName = findViewById(R.id.tvName);
        tvWebSite = findViewById(R.id.tvWebSite);
        tvWebSite.setOnClickListener(this);
        llWebSite = findViewById(R.id.llWebSite);

        flCategory = findViewById(R.id.flCategory);
        llMainContain = findViewById(R.id.llMainContain);
        rbAverage = findViewById(R.id.rbAverage);
        tvReview = findViewById(R.id.tvReview);
        llReadMore = findViewById(R.id.llReadMore);
        llReadMore.setOnClickListener(this);

        btnCall = findViewById(R.id.btnCall);
        btnEmail = findViewById(R.id.btnEmail);
        btnCall.setOnClickListener(this);
        btnEmail.setOnClickListener(this);

        //facilities list
        rvFacility = findViewById(R.id.rvFacility);
        dataFacilities = new ArrayList<>();
        // The adapter holds the same list object as dataFacilities, so items added to that list
        // appear after a notifyDataSetChanged call.
        facilitiesAdapter = new FacilityHospitalAdapter(this, dataFacilities);
        rvFacility.setHasFixedSize(true);
        rvFacility.setLayoutManager(new GridLayoutManager(this,3));
        rvFacility.setAdapter(facilitiesAdapter);

        //review list
        rvReview = findViewById(R.id.rvReview);
        reviewListData = new ArrayList<>();
        reviewListAdapter = new ReviewListAdapter(this, reviewListData);
        rvReview.setLayoutManager(new LinearLayoutManager(this));
        rvReview.setHasFixedSize(true);
        rvReview.setAdapter(reviewListAdapter);

        btnWriteReview = findViewById(R.id.btnWriteReview);
        btnWriteReview.setOnClickListener(this);
        // The write-review dialog is built once here and reused; its views stay in fields so
        // publish, close and the success handler can reset them.
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView = LayoutInflater.from(this).
                inflate(R.layout.dialog_write_review, null);
        mBuilder.setView(mView);
        etReview = mView.findViewById(R.id.etReview);
        tvRating = mView.findViewById(R.id.tvRating);
        rb = mView.findViewById(R.id.rbReview);
        LinearLayout llClose = mView.findViewById(R.id.llClose);
        llClose.setOnClickListener(this);
        // The listener turns a whole rating such as 4.0 into "4/5" and leaves a half rating such
        // as 3.5 as "3.5/5". strRating stays null until the bar first reports a change; a bar
        // reset to 0 reports "0.0", and validateReviewData takes both as no rating.
        rb.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            strRating = String.valueOf(ratingBar.getRating());
            tvRating.setText(strRating.replace(".0", "") + "/5");
        });
        btnPublish = mView.findViewById(R.id.btnPublish);
        btnPublish.setOnClickListener(this);
        adWriteReview = mBuilder.create();

        // mapView stays unconfigured until initMap runs after a successful details response.
        mapView = findViewById(R.id.mv);
        Uri uri = getIntent().getData();
        // First route: a URI carrying a "redirect" query parameter stores its id and type as the
        // pending deep link, then goes through checkDynamic with that id.
        if (uri != null && uri.getQueryParameter("redirect") != null) {
            isLoginDeepLink = true;
            JUser juser = JUser.getInstance(HospitalDetailsActivity.this);
            juser.setDeepLinkId(uri.getQueryParameter("id"));
            juser.setDeepLinkScreen(uri.getQueryParameter("type"));
            juser.save(HospitalDetailsActivity.this);
            juser.getProfileStatus();
            resourceId = uri.getQueryParameter("id");
            checkDynamic(resourceId);
        }else if(getIntent().getStringExtra("redirect")!=null && getIntent().getStringExtra("redirect").length()>0) {
            JUser juser = JUser.getInstance(HospitalDetailsActivity.this);
            juser.setDeepLinkId("");
            juser.setDeepLinkScreen("");
            isLoginDeepLink = true;
            juser.save(HospitalDetailsActivity.this);
            checkDynamic(getIntent().getStringExtra("id"));
        }else{
            // Plain navigation passes "hospital_id"; only when it is missing or empty is the
            // intent tried as a Firebase dynamic link, which resolves asynchronously and reaches
            // checkDynamic later.
            if(!TextUtils.isEmpty(getIntent().getStringExtra("hospital_id"))){
                resourceId = getIntent().getStringExtra("hospital_id");
                getHospitalDetails(resourceId);
            }else {
                FirebaseDynamicLinks.getInstance()
                        .getDynamicLink(getIntent())
                        .addOnSuccessListener(this, pendingDynamicLinkData -> {
                            if (pendingDynamicLinkData != null) {
                                Uri deepLink = pendingDynamicLinkData.getLink();
                                resourceId = deepLink.getQueryParameter("id");
                                checkDynamic(deepLink.getQueryParameter("id"));
                            }
                        })
                        .addOnFailureListener(this, e -> Log.w("", "getDynamicLink:onFailure", e));
            }
        }


        // The toolbar is set up after routing, so it sees isLoginDeepLink as set by the
        // synchronous branches; a dynamic link that resolves later sets the flag only after this
        // call.
        initPNBToolBar("", true, true, false,
                true, true, isLoginDeepLink);
        ImageView imgHospital = findViewById(R.id.imgHospital);
        Glide.with(HospitalDetailsActivity.this).load(R.drawable.hospital1detail).into(imgHospital);
    }


    /**
     * Marks the screen as deep-linked and chooses what to do from the stored profile status.
     * Status 2 or 7 loads the details directly. Every other status stores the id with the screen
     * name "hospital" and opens CreateNewChildProfileActivity, presumably so the link can be
     * resumed later. Statuses 0 and 1 keep this screen on the stack. Any other value also calls
     * finishAffinity, closing this task's activities.
     */
    private void checkDynamic(String id) {
        isLoginDeepLink = true;
        JUser juser = JUser.getInstance(HospitalDetailsActivity.this);
        int status = juser.getProfileStatus();
        resourceId = id;
        if (status == 2 || status == 7) {
            getHospitalDetails(resourceId);
        } else if (status == 1) {
            juser.setDeepLinkId(id);
            juser.setDeepLinkScreen("hospital");
            juser.save(HospitalDetailsActivity.this);
            startActivity(new Intent(HospitalDetailsActivity.this, CreateNewChildProfileActivity.class));
        } else if (status == 0) {
            juser.setDeepLinkId(id);
            juser.setDeepLinkScreen("hospital");
            juser.save(HospitalDetailsActivity.this);
            startActivity(new Intent(HospitalDetailsActivity.this, CreateNewChildProfileActivity.class));
        } else {
            juser.setDeepLinkId(id);
            juser.setDeepLinkScreen("hospital");
            juser.save(HospitalDetailsActivity.this);
            startActivity(new Intent(HospitalDetailsActivity.this, CreateNewChildProfileActivity.class));
            this.finishAffinity();
        }

    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes this screen; the deep-link cleanup and the jump to home
        // only happen afterwards.
        super.onBackPressed();
        if (isLoginDeepLink) {
            JUser juser = JUser.getInstance(HospitalDetailsActivity.this);
            juser.setDeepLinkId("");
            juser.setDeepLinkScreen("");
            juser.save(HospitalDetailsActivity.this);
            // The stored deep link is blanked before going home, so it is not acted on again.
            Intent intent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // setFlags replaces the value set on the line before it, so the intent carries
            // NEW_TASK, CLEAR_TOP and SINGLE_TOP; the animation is suppressed by
            // overridePendingTransition(0, 0) instead.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Coordinates are kept and isMapInitialize is set only after a successful details response, so
     * the lifecycle callbacks forward to the map only once it has been created.
     */
    private void initMap(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        isMapInitialize = true;
        mapView.setVisibility(View.VISIBLE);

        // The activity's own onCreate and onResume have already passed when details arrive, so the
        // map's create and resume steps are driven here by hand.
        mapView.onCreate(null);
        mapView.onResume();
        mapView.setClickable(true);
        mapView.getMapAsync(googleMap -> {
            MapsInitializer.initialize(HospitalDetailsActivity.this);
            LatLng mLatLng = new LatLng(latitude, longitude);
            // The marker is titled with fullAddress, which the details handler sets before calling
            // initMap, and its info window opens straight away.
            googleMap.addMarker(new MarkerOptions().position(mLatLng).title(fullAddress)).showInfoWindow();
            UiSettings mUiSettings = googleMap.getUiSettings();
            mUiSettings.setMapToolbarEnabled(false);
            // Zoom level 13 centres the camera on the hospital at roughly city scale.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 13f));
        });
    }


    /**
     * Toggles the tag chips past the first eleven in flCategory. Expanding shows every child from
     * index 11 up and relabels the view "Hide". Collapsing hides the same children and restores
     * the count label, for example "4+ More" for 15 chips. A null view only skips the relabel, so
     * the toggle still works without a label.
     */
    public void onClickBtnViewMore(View view) {
        int intChildList = flCategory.getChildCount();
        if(!isShowing){
            if(view!=null)
                ((TextView) view).setText("Hide");
            isShowing=true;
            for (int intTempIndex = 11; intTempIndex < intChildList; intTempIndex++) {
                View v = flCategory.getChildAt(intTempIndex);
                v.setVisibility(View.VISIBLE);
            }
        }else{
            if(view!=null)
                ((TextView) view).setText((intChildList-11) + "+ More");
            isShowing=false;
            // Walks down from the last child to index 11 inclusive, the same range the expand
            // branch made visible.
            for (int intTempIndex = intChildList-1; intTempIndex > 10; intTempIndex--) {
                View v = flCategory.getChildAt(intTempIndex);
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends a GET with the user's auth header; the reply comes back through onSuccess under the
     * same endpoint template string.
     */
    private void getHospitalDetails(String resourceId) {
        GetRequestModel apiRequestModel = new GetRequestModel();
        apiRequestModel.auth = JUser.getInstance(this).getHeader();
        apiRequestModel.resourceId = resourceId ;
        getApiCall(this,"v1/hospital/detail/{id}", apiRequestModel, null);
    }

    @Override
    protected void onSuccess(String response, String apiType, Disposable d, CommonValueModel value) {
        // The subscription is disposed first because each call delivers a single response.
        d.dispose();
        switch (apiType) {
            case "v1/hospital/detail/{id}":
                // The details body is parsed with APIClient's Gson; a null result or an
                // unsuccessful flag takes the else branch, which still loads reviews.
                RfHospitalDetails rfHospitalDetails = APIClient.getGsonAsConvert().fromJson(response, RfHospitalDetails.class);
                 if (rfHospitalDetails != null && rfHospitalDetails.isSuccess()) {
                     GoogleTagManager.logTag("HOSPITAL_DETAILS_VIEWED",null);
                    tvName.setText(rfHospitalDetails.data.getName());

                    // The address number field may hold several phone numbers separated by commas.
                    number = rfHospitalDetails.getHospitalDetailsData().getAddress().getNumber();
                    strWebSite = rfHospitalDetails.data.getWebsite();
                    if (!TextUtils.isEmpty(rfHospitalDetails.data.getWebsite())) {
                        tvWebSite.setText(strWebSite);
                        llWebSite.setVisibility(View.VISIBLE);
                    } else {
                        llWebSite.setVisibility(View.GONE);
                    }
                    // The pattern splits on commas and absorbs the spaces around them, so "111 ,
                    // 222,333" gives "111", "222" and "333".
                    List<String> stringList = Arrays.asList(number.split("\\s*,\\s*"));

                    ArrayList<com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails.Number> hospitalDetailsDataNumberArrayList = new ArrayList<>();

                    for (int j = 0; j < stringList.size(); j++) {
                        hospitalDetailsDataNumberArrayList.add(new com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails.Number(stringList.get(j)));
                    }

                    try {
                        // The numbers are serialised to JSON and read back by their "number" key,
                        // and each becomes a NumberModel appended to dataNumber, the list the call
                        // dialog shows. Any JSON failure is logged and stops the remaining numbers
                        // without affecting the rest of the response.
                        JSONArray facilityArray = new JSONArray(Utils.getGson().toJson(hospitalDetailsDataNumberArrayList));
                        for (int i = 0; i < facilityArray.length(); i++) {
                            JSONObject arrayObject = facilityArray.getJSONObject(i);

                            String  number = arrayObject.getString("number");
                            NumberModel numberModel = new NumberModel(number);
                            dataNumber.add(numberModel);
                        }
                        facilitiesAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                    }
                    email = rfHospitalDetails.getHospitalDetailsData().getEmail();
                    fullAddress = rfHospitalDetails.getHospitalDetailsData().getAddress().getFullAddressFromTitle();
                    // The average rating is applied only when present, leaving the bar at its
                    // previous value otherwise; the review-list response may overwrite it later.
                    if (rfHospitalDetails.getHospitalDetailsData().getAverageRating() != null) {
                        rbAverage.setRating(rfHospitalDetails.getHospitalDetailsData().getAverageRating());
                    }

                    ArrayList<Tags> hospitalDetailsDataTagsArrayList = new ArrayList<>();

                    // Each raw tag is wrapped as a Tags object and then round-tripped through JSON
                    // like the numbers, read back by the "tags" key.
                    for (int t = 0; t < rfHospitalDetails.getHospitalDetailsData().getTags().size(); t++) {
                        hospitalDetailsDataTagsArrayList.add(new Tags(rfHospitalDetails.getHospitalDetailsData().getTags().get(t)));
                    }

                    try {
                        // Each tag inflates its own chip and adds it to flCategory in order, so
                        // child indexes match tag indexes for the View More toggle.
                        JSONArray tagsArray = new JSONArray(Utils.getGson().toJson(hospitalDetailsDataTagsArrayList));
                        for (int i = 0; i < tagsArray.length(); i++) {
                            JSONObject arrayObject = tagsArray.getJSONObject(i);

                            String  categoryName = arrayObject.getString("tags");

                            View mainView = LayoutInflater.from(this).
                                    inflate(R.layout.adapter_hospital_tags, null);
                            flCategory.addView(mainView);
                            final TextView tvNumMo = mainView.findViewById(R.id.tvTags);
                            tvNumMo.setText(categoryName);
                            // Indexes 0 to 10 stay visible, so at most eleven chips show at first;
                            // with 15 tags, chips 11 to 14 start hidden.
                            if (i > 10) {
                                mainView.setVisibility(View.GONE);
                            }
                        }
                        // With 11 or fewer tags the View More label is hidden; otherwise it shows
                        // the hidden count, for example 15 − 11 = 4 gives "4+ More".
                        if (tagsArray.length() <= 11) {
                            View v = findViewById(R.id.tvViewMore);
                            v.setVisibility(View.GONE);
                        } else {
                            TextView textView = findViewById(R.id.tvViewMore);
                            textView.setText((tagsArray.length()-11) + "+ More");
                        }


                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                    }

                    // The map and the review request come last, after fullAddress has been set for
                    // the marker title.
                    initMap(rfHospitalDetails.getLatitude(), rfHospitalDetails.getLongitude());
                    getReviewList(resourceId);

                } else {
                     getReviewList(resourceId);
                }
                break;

            // Shows at most two reviews on this screen; the full list is opened through
            // llReadMore.
            case "v1/review-list/resource/{resource}/resource_type/{resource_type}":
                RfReviewList reviewResponse = APIClient.getGsonAsConvert().fromJson(response, RfReviewList.class);
                if (reviewResponse != null && reviewResponse.getReviewList() != null) {
                    // The link appears only when more than two reviews exist, for example three or
                    // more.
                    if (reviewResponse.getReviewList().size() > 2) {
                        llReadMore.setVisibility(View.VISIBLE);
                    } else {
                        llReadMore.setVisibility(View.GONE);
                    }
                    for (int j = 0; j < reviewResponse.getReviewList().size(); j++) {
                        reviewListData.add(reviewResponse.getReviewList().get(j));
                        try {
                            // Each added review's average rating replaces the bar value, so the
                            // last review added, the second when there are two, decides what is
                            // shown. A value that fails to parse is logged and the previous rating
                            // stays.
                            rbAverage.setRating(Float.parseFloat(reviewResponse.getReviewList().get(j).getAverageRating()));
                        }catch (Exception e){
                            Log.e("Exception","Exception"+e);
                        }
                        // The result intent is rebuilt each pass and carries average_rating back
                        // to the caller; the last review added sets the final value.
                        Intent intent = new Intent();
                        intent.putExtra("average_rating", reviewResponse.getReviewList().get(j).getAverageRating());
                        setResult(RESULT_OK, intent);
                        // Stops after index 1, so only the first two reviews enter reviewListData.
                        if (j == 1) {
                            break;
                        }
                    }

                } else {
                    llReadMore.setVisibility(View.GONE);
                }
                // The reviews heading is shown only when at least one review was added.
                if (reviewListData.size() > 0) {
                    tvReview.setVisibility(View.VISIBLE);
                } else {
                    tvReview.setVisibility(View.GONE);
                }
                reviewListAdapter.notifyDataSetChanged();
                break;

            // Any non-null reply counts as success: the shown reviews are cleared, the dialog
            // inputs reset and the list fetched again. Resetting the bar to 0 fires its listener,
            // which sets strRating to "0.0" and the label to "0/5".
            case "v1/write-a-review":
                if (response != null) {
                    GoogleTagManager.logTag("HOSPITAL_REVIEW_ADDED",null);
                    reviewListData.clear();
                    rb.setRating(0);
                    etReview.setText("");
                    setResult(RESULT_OK);
                    getReviewList(resourceId);
                }
                break;
        }

    }

    /**
     * Builds the phone-number picker over dataNumber, with this activity receiving item clicks
     * through OnNumberItemClicked.
     */
    private AlertDialog createTagSelectionDialog() {
        final AlertDialog alertDialog;
        View mView = LayoutInflater.from(HospitalDetailsActivity.this).
                inflate(R.layout.dialog_list, null);
        // The cast requires the root of the dialog_list layout to be a RecyclerView.
        RecyclerView rvCity = (RecyclerView) mView;
        rvCity.setLayoutManager(new LinearLayoutManager(HospitalDetailsActivity.this));
        numberAdapter = new NumberAdapter(this, dataNumber, this);
        rvCity.setAdapter(numberAdapter);
        numberAdapter.notifyDataSetChanged();
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(HospitalDetailsActivity.this);
        mBuilder.setView(mView);
        mBuilder.setTitle("");
        // show() builds and displays a dialog from the builder; create() then builds a further
        // instance from the same builder, which is what gets returned.
        mBuilder.show();
        alertDialog = mBuilder.create();
        return alertDialog;
    }


    /**
     * Fetches reviews for the given hospital id; the same "22" resource type is used for the
     * review post and the review details screen.
     */
    private void getReviewList(String resourceType) {
            GetRequestModel apiRequestModel = new GetRequestModel();
            apiRequestModel.resource =   resourceType;
            apiRequestModel.resourceType = "22";
            getApiCall(this,"v1/review-list/resource/{resource}/resource_type/{resource_type}", apiRequestModel, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The call button opens the number picker directly, without going through the
            // permission request.
            case R.id.btnCall:
                adTagsSelection = createTagSelectionDialog();
                break;

            // Closing discards the draft: the rating, text and label go back to zero so the next
            // opening starts empty.
            case R.id.llClose:
                adWriteReview.dismiss();
                rb.setRating(0);
                etReview.setText("");
                tvRating.setText("0/5");
                break;

            // Passes the same id and resource type "22" so the full review list loads for this
            // hospital.
            case R.id.llReadMore:
                Intent intent=new Intent(this,ReviewDetailsListActivity.class);
                intent.putExtra("resource_id", resourceId);
                intent.putExtra("resource_type","22");
                startActivity(intent);
                break;

            // The dialog is cleared each time it opens, so a draft left from a dismissal is not
            // shown.
            case R.id.btnWriteReview:
                adWriteReview.show();
                rb.setRating(0);
                etReview.setText("");
                tvRating.setText("0/5");

                break;

            case R.id.btnEmail:
                // The address is passed as a one-element array, as EXTRA_EMAIL expects; the
                // message/rfc822 type limits the chooser to apps that handle email, and failure to
                // start it shows a toast.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                emailIntent.setType("message/rfc822");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                } catch (Exception e) {
                    Toast.makeText(this, "Email failed, please try again later.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tvWebSite:
                try {
                    // The website string is opened exactly as received; when no app can handle the
                    // resulting URI, the exception is caught and a toast is shown.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strWebSite)));
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to open website.", Toast.LENGTH_SHORT).show();
                }
                break;

            // The keyboard is hidden before validation so that any toast and the closing dialog
            // are not hidden behind it.
            case R.id.btnPublish:
                JUtils.hideSoftKeyboard(this);
                validateReviewData();
                break;
        }
    }

    /**
     * Checks the trimmed text first and then the rating, so a missing review is reported before a
     * missing rating.
     */
    private void validateReviewData(){
        review=etReview.getText().toString().trim();
        if(TextUtils.isEmpty(review)){
            Toast.makeText(this, "Please write a review", Toast.LENGTH_SHORT).show();
        }else  if(TextUtils.isEmpty(strRating) || rb.getRating() == 0){
            Toast.makeText(this, "Please provide rating", Toast.LENGTH_SHORT).show();
        }else{
            adWriteReview.dismiss();
            // The dialog closes before the network check; with no connection the review is neither
            // posted nor kept in the dialog, since the next opening clears it.
            if(Utils.isNetworkAvailable()){
                performWriteAReview();
            }
        }
    }
    private void performWriteAReview() {
        PostRequestModel requestModel = new PostRequestModel();
        requestModel.auth=JUser.getInstance(this).getHeader();
        requestModel.resource_id = resourceId;
        // The rating string comes from the bar listener, so it has the "4.0" form rather than the
        // "4/5" label.
        requestModel.rating = strRating;
        requestModel.review = review;
        requestModel.resource_type = "22";
        postApiCall(this,"v1/write-a-review", requestModel, null);
    }


    @Override
    public void OnNumberItemClicked(int selectNumberIndex) {
        // ACTION_DIAL opens the dialer with the number filled in and does not itself need the
        // CALL_PHONE permission; a failure to start it shows a toast.
        Uri call = Uri.parse("tel://" + dataNumber.get(selectNumberIndex).getNumberMo());
        Intent itCall = new Intent(Intent.ACTION_DIAL, call);
        try {
            startActivity(itCall);
        } catch (Exception e) {
            Toast.makeText(this, "Call failed, please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    String[] permissions = new String[]{ Manifest.permission.CALL_PHONE};

    /**
     * Asks for CALL_PHONE at runtime from API level 23 on; older versions grant permissions at
     * install, so the number picker opens directly.
     */
    void showCallPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, permissions, permRequest);
        } else {
            adTagsSelection = createTagSelectionDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        if (permsRequestCode == permRequest) {
            // isPermitted reflects the latest result checked, and the loop stops at the first
            // denial. When the system will no longer show its prompt, the user is pointed to
            // Settings; otherwise the rationale dialog offers a retry.
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                isPermitted = grantResults[i] == PackageManager.PERMISSION_GRANTED;

                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

                    if (!showRationale) {
                        Toast.makeText(getApplicationContext(),
                                "Go to Settings and Grant the permission For Call.",
                                Toast.LENGTH_LONG).show();
                    } else {
                        alertView();
                    }
                    break;
                }
            }

            // Only a grant opens the number picker; a denial leaves it closed.
            if (isPermitted) {
                active = true;
                adTagsSelection = createTagSelectionDialog();
            }
        }
    }

    @SuppressLint("NewApi")
    private void alertView() {
        // The positive button asks for the permission again through showCallPermissions, and the
        // negative one only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Permission Denied")
                .setInverseBackgroundForced(true)
                .setMessage("Without those permission the app is unable to serve you on this Project. App needs to call permission. Are you sure you want to deny this permission?")
                .setNegativeButton("I'M SURE", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("RE-TRY", (dialog, which) -> {
                    dialog.dismiss();
                    showCallPermissions();

                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The map is resumed only after details have loaded. Any failure is logged
            // so the resume itself still completes.
            if (isMapInitialize) {
                mapView.onResume();
            }
        }catch (Exception e){
            Log.e("Exception","Exception "+e);
        }

    }

    @Override
    public void onPause() {
        // The map is paused before super.onPause, and destroyed before super.onDestroy below, and
        // only when initMap has run.
        if (isMapInitialize) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (isMapInitialize) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
