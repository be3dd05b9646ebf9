/*
 * Collects a child's first and last name, gender, an age given as years and months on two seek
 * bars, and a location, then posts them to the "v1/child" endpoint and, on success, moves to
 * FirstTimeActivity. The location comes from one of three sources: a city list (cached JSON in
 * JUser or fetched from "childcity") shown in a bottom dialog; a Places autocomplete field that
 * appears when "Other" is picked; or a device fix from the fused location API after the location
 * icon is tapped. Each source writes the shared latitude, longitude and city fields, text edits
 * reset the coordinates to zero, and checkValidation refuses to post while both coordinates are
 * zero or city is empty. Network results come back through onSuccess and onFailure, which branch
 * on the endpoint string used as the request tag.
 */
package com.teltero.pinknblue.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customwidget.DateWheel.DatePickerPopWin;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.Utils.placeadapter.PlaceArrayAdapter2;
import com.teltero.pinknblue.activity.adapter.cityadapter.CityListAdapter;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.ChildProfileResponse;
import com.teltero.pinknblue.servermanager.responsemodel.citylist.CityListModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.zhouyou.view.seekbar.SignSeekBar;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Acts as the click listener for the icon, age row and add button, as the Google API client's
 * connection callbacks, as the fused location listener, and as the city adapter's item callback;
 * all of these read and write the same location fields.
 */
public class OtherKidActivity extends BaseActivity implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, LocationListener, CityListAdapter.onLocationItemClicked {
    /**
     * The chosen location. Both at 0.0 means no location, which checkValidation rejects. Set by a
     * city list item, a fetched autocomplete place or a device fix, and reset to zero by text
     * edits in the autocomplete field.
     */
    double latitude, longitude;
    private String TAG = "dOtherKidActivity";
    private EditText etFirstName, etLastName;
    TextView etLocationSearch;
    Button addBtn;
    TextView tvKidAge;
    private LinearLayout llSelectAge;
    /**
     * currentYear, currentMonth1 and currentDate hold today as "yyyy", "MM" and "dd"; currentMonth
     * is the short month name. cdob is the last picked date and dateChose the date the picker
     * wheel opens on.
     */
    private String currentYear, currentMonth, currentMonth1, currentDate, cdob, dateChose;
    /**
     * Bounds of the picker's year wheel: for a current year Y, minYear is Y-16 and maxYear is Y+1.
     */
    private int maxYear, minYear;
    private String childId;
    RadioButton rbBoy, rbGirl;
    private RadioGroup rgChild;
    /**
     * 0 means no gender picked and blocks submission; the radio group listener sets 4 for boy and
     * 5 for girl, and the value is sent as the string genderId.
     */
    private int genderID = 0;
    String firstName, lastName;
    LinearLayout rlLocation, llLocation;
    ScrollView llScrollView;
    private GoogleApiClient mGoogleApiClient;
    private String address;
    LocationRequest mLocationRequest;
    /**
     * isLocationCheck is true once the coordinates came from a resolved place or a geocoded device
     * fix, and is cleared when the field text is shortened or emptied. isCheckLocation is set only
     * by a tap on the location icon, so onLocationChanged applies only the first fix after that
     * tap.
     */
    boolean isLocationCheck = false;
    boolean isCheckLocation = false;
    /**
     * Age from the two seek bars, updated only when a drag finishes; checkValidation subtracts
     * both from today to build the dob. month starts at 1, so untouched bars give a dob one month
     * before today.
     */
    int year = 0, month = 1;
    private PlaceArrayAdapter2 mNewPlaceArrayAdapter;
    AutoCompleteTextView etLocation;
    private PlacesClient placesClient;
    public RectangularBounds CURRENT_LOCATION_BONDS;
    /**
     * locationTextCheck is the text last written into etLocation from a resolved place, and the
     * text watcher compares lengths against it. The remaining strings are filled by reverse
     * geocoding or a list pick and go into the post request.
     */
    String locationTextCheck = "", subLocality = "", city = "", state = "", country = "", regionCode = "", zipCode = "";
    RecyclerView rvCity;
    CityListAdapter adapter;
    ArrayList<CityListModel.Datum> dataCity = new ArrayList<>();
    /**
     * True after "Other" is picked in the city list; getChildAddressTitle then reads the
     * autocomplete field instead of the list label.
     */
    boolean isOther = false;
    /**
     * The city dialog currently built by openCancelAppointmentDialog; dismissed when an item is
     * picked.
     */
    AlertDialog adCreateCity;
    private Timer timer = new Timer();
    private final long DELAY = 500;
    /**
     * elapsedRealtime of the last accepted click; onClick ignores clicks that come less than 2000
     * ms after it.
     */
    private long mLastClickTime = 0;

    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    private static final int GOOGLE_API_CLIENT_ID = 0;

    /**
     * Update interval and fastest interval in milliseconds for the fused location request.
     */
    private static final long INTERVAL = 10000;
    private static final long FASTEST_INTERVAL = 100000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the location request must exist before the client can connect and
        // onConnected calls startLocationUpdates, and setContentView must run before
        // initializePlaceAdapter and initView look up views.
        super.onCreate(savedInstanceState);
        //To check that, Google Play services is installed on user's device or not
        isGooglePlayServicesAvailable();
        //Get LocationRequest object
        createLocationRequest();
        //Get GoogleApiClient object
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();
        setContentView(R.layout.activity_other_kid);
        initializePlaceAdapter();
        initView();
        // Today's parts are formatted with the default locale and kept as strings; getChildDob
        // later rebuilds today's date from them.
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy");
        currentYear = mdformat.format(c.getTime());
        SimpleDateFormat mdformatm = new SimpleDateFormat("MMM");
        currentMonth = mdformatm.format(c.getTime());
        SimpleDateFormat mdformatd = new SimpleDateFormat("dd");
        currentDate = mdformatd.format(c.getTime());
        SimpleDateFormat mdformatm1 = new SimpleDateFormat("MM");
        currentMonth1 = mdformatm1.format(c.getTime());
        try {
            minYear = Integer.parseInt(currentYear) - 16;
        } catch (Exception e) {
            Log.e("Exception", "Exception" + e);
        }

        // cdob starts as today in zero-padded "yyyy-MM-dd"; dates from the picker replace it in
        // unpadded form.
        cdob = currentYear + "-" + currentMonth1 + "-" + currentDate;
        maxYear = Integer.parseInt(currentYear) + 1;
        // Sets dateChose so the first picker opening starts on today.
        setSelectedDate();
    }

    /**
     * Looks up the views, prefills locked names for social logins, fills the city list from cache
     * or server, and wires all listeners.
     */
    private void initView() {
        etFirstName = (EditText) findViewById(R.id.etFirstName);
        etLastName = (EditText) findViewById(R.id.etLastName);
        etLocationSearch = (TextView) findViewById(R.id.etLocationSearch);

        JUser user = JUser.getInstance(this);
        // For accounts logged in through Google or Facebook the names are copied from the stored
        // user and the fields are locked; any other login type leaves both fields editable and
        // empty.
        if (TextUtils.equals("Google", user.getLoginThrough())) {
            etFirstName.setText(user.getFirstName());
            etLastName.setText(user.getLastName());
            etFirstName.setEnabled(false);
            etLastName.setEnabled(false);
        } else if (TextUtils.equals("Facebook", user.getLoginThrough())) {
            etFirstName.setText(user.getFirstName());
            etLastName.setText(user.getLastName());
            etFirstName.setEnabled(false);
            etLastName.setEnabled(false);
        }


        llScrollView = findViewById(R.id.llScrollView);
        rlLocation = findViewById(R.id.rlLocation);
        llLocation = findViewById(R.id.llLocation);
        // Tapping the location label opens the bottom city dialog.
        etLocationSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCancelAppointmentDialog(OtherKidActivity.this);
            }
        });

        // The adapter wraps dataCity itself, so adding to that list and calling
        // notifyDataSetChanged updates the dialog. Cached JSON is used when present; otherwise
        // getCityList runs, and the "childcity" branch of onSuccess caches the reply for later
        // opens.
        adapter = new CityListAdapter(OtherKidActivity.this, dataCity, this);
        JUser jUser = JUser.getInstance(this);
        if (jUser.getCityList() != null && !TextUtils.isEmpty(jUser.getCityList())) {
            Utils.PnBLog(TAG, " local");
            CityListModel cityListModel = APIClient.getGsonAsConvert().fromJson(jUser.getCityList(), CityListModel.class);
            if (cityListModel != null)
                dataCity.addAll(cityListModel.getData());
            adapter.notifyDataSetChanged();
        } else {
            Utils.PnBLog(TAG, " server");
            getCityList();
        }
        tvKidAge = (TextView) findViewById(R.id.tvKidAge);
        etLocation = (AutoCompleteTextView) findViewById(R.id.etLocation);
        // Invalidates the coordinates when the user edits text that came from a resolved place, so
        // typed text is never posted with a stale location.
        etLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a shorter text clears the coordinates: with a resolved text of 20
                // characters, deleting one character (19) clears them, while appending keeps them.
                // Clearing the field always clears them.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    if (!(locationTextCheck == null || locationTextCheck.length() <= 0)) {

                        if (s.toString().trim().length() < locationTextCheck.trim().length()) {
                            isLocationCheck = false;
                            latitude = 0.0;
                            longitude = 0.0;
                        }
                    }
                } else {
                    if (s.toString().trim().length() == 0) {
                        isLocationCheck = false;
                        latitude = 0.0;
                        longitude = 0.0;
                    }
                }
            }
        });

        addBtn = (Button) findViewById(R.id.addBtn);
        addBtn.setOnClickListener(this);

        findViewById(R.id.locationImg).setOnClickListener(this);
        findViewById(R.id.otherKidsDateImg).setOnClickListener(this);
        rbBoy = (RadioButton) findViewById(R.id.rbBoy);
        rbGirl = (RadioButton) findViewById(R.id.rbGirl);
        rgChild = (RadioGroup) findViewById(R.id.rgChild);
        // Besides setting genderID, highlights the chosen label and greys the other.
        rgChild.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbBoy) {
                genderID = 4;
                rbBoy.setTextColor(getResources().getColor(R.color.color_F10070));
                rbGirl.setTextColor(getResources().getColor(R.color.tv_color_363636));
            } else {
                genderID = 5;
                rbGirl.setTextColor(getResources().getColor(R.color.color_F10070));
                rbBoy.setTextColor(getResources().getColor(R.color.tv_color_363636));
            }
        });
        llSelectAge = (LinearLayout) findViewById(R.id.llSelectAge);
        llSelectAge.setOnClickListener(this);

        // Only the value when a drag finishes is kept; the other two callbacks are left empty.
        SignSeekBar seekBarYear = findViewById(R.id.seekBarYear);
        seekBarYear.getConfigBuilder().
                setUnit("Year").
                build();

        seekBarYear.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                year = progress;
            }
        });

        SignSeekBar seekBarMonth = findViewById(R.id.seekBarMonth);
        seekBarMonth.getConfigBuilder().
                setUnit("Month").
                build();

        seekBarMonth.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                month = progress;
            }
        });
    }

    /**
     * Debounces all three clickable views together.
     */
    @Override
    public void onClick(View v) {
        // A click at 10,000 ms is accepted and one at 11,500 ms ignored; since mLastClickTime
        // changes only on accepted clicks, one at 12,000 ms is accepted again.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.locationImg:
                // Set before the permission check so the next fix delivered to onLocationChanged
                // is written into the field.
                isCheckLocation = true;
                checkLocationPermission();
                break;
            case R.id.otherKidsDateImg:
            case R.id.llSelectAge:
                showDatePicker();
                break;
            case R.id.addBtn:
                checkValidation();
                break;
        }
    }

    /**
     * Runs the checks in order and shows only the first failing message; only when all pass is the
     * button disabled and the request sent.
     */
    private void checkValidation() {
        firstName = getFirstName();
        lastName = getLastName();
        if (TextUtils.isEmpty(firstName)) {
            showShortToast("Please enter first name");
        } else if (TextUtils.isEmpty(lastName)) {
            showShortToast("Please enter last name");
        } else if (genderID == 0) {
            Toast.makeText(this, "Please select gender", Toast.LENGTH_SHORT).show();
            return;
        } else if (isOther && TextUtils.isEmpty(getChildAddressTitle().trim())) {
            showShortToast("Please enter location");
        } else if (!isOther && TextUtils.isEmpty(getChildAddressTitle().trim())) {
            showShortToast("Please enter location");
        } else if (latitude == 0.0 & longitude == 0.0) {
            showShortToast(" We are not getting your appropriate address please try again.");
        } else if (TextUtils.isEmpty(city.trim())) {
            Toast.makeText(this, "We are not getting your appropriate city please try again.", Toast.LENGTH_SHORT).show();
            etLocation.setText("");
            latitude = 0.0;
            longitude = 0.0;
            isLocationCheck = false;
        } else {
            //check for action after getting valid data
            addBtn.setEnabled(false);
            addBtn.setClickable(false);
            addBtn.setFocusable(false);
            // Months are subtracted before years, and Calendar borrows across years: in month 5
            // with month=7 the date rolls back to month 10 of the previous year, then year=2 takes
            // off two more years.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -month);
            cal.add(Calendar.YEAR, -year);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String minAdultAgeStr = dateFormat.format(cal.getTime());
            
            Log.e("Date=====", "Date "+minAdultAgeStr);
            // Whichever branch runs, the same saveDataToServer call is made; isLocationCheck does
            // not change what is sent.
            if (!TextUtils.isEmpty(minAdultAgeStr)) {
                if (!isLocationCheck) {
                    saveDataToServer(minAdultAgeStr, genderID, getChildAddressTitle());
                } else {
                    saveDataToServer(minAdultAgeStr, genderID, getChildAddressTitle());
                }
            } else {
                minAdultAgeStr = new Utils().getCurrentDate("yyyy-MM-dd");
                if (!isLocationCheck) {
                    saveDataToServer(minAdultAgeStr, genderID, getChildAddressTitle());
                } else {
                    saveDataToServer(minAdultAgeStr, genderID, getChildAddressTitle());
                }
            }
        }
    }

    /**
     * Builds the post body from the form and the shared location fields, with relationId fixed at
     * "13", is_dummy true and empty picture, name, number and street. The names are read again
     * from the fields, and commonValueModel carries them to onSuccess, where they are stored in
     * JUser.
     */
    private void saveDataToServer(String dob, int gender, String address) {
        //set data
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.first_name = getFirstName();
        postRequestModel.last_name = getLastName();
        postRequestModel.name = "";
        postRequestModel.childPic = "";
        postRequestModel.dob = dob;
        postRequestModel.genderId = "" + gender;
        postRequestModel.othersInfo = "";
        postRequestModel.relationId = "13";
        postRequestModel.locationLatitude = "" + latitude;
        postRequestModel.locationLongitude = "" + longitude;
        postRequestModel.locationAddressTitle = address;
        postRequestModel.locationNumber = "";
        postRequestModel.locationStreet = "";
        postRequestModel.locationStreet2 = subLocality;
        postRequestModel.locationCity = city;
        postRequestModel.locationState = state;
        postRequestModel.locationCountry = country;
        postRequestModel.locationPin = zipCode;
        postRequestModel.is_dummy = true;
        String requestData = Utils.getGson().toJson(postRequestModel);
        Utils.PnBLog(TAG, " OtherPostRequest " + requestData);
        // The progress indicator is dismissed in the "v1/child" branch of onSuccess.
        showProgress(false, true, true);
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.first_name = postRequestModel.first_name;
        commonValueModel.last_name = postRequestModel.last_name;
        // The path doubles as the tag that onSuccess and onFailure switch on, so both must change
        // together.
        String baseURl = "v1/child";
        postApiCall(OtherKidActivity.this, baseURl, postRequestModel, commonValueModel);
    }

    /**
     * Records the grant in JUser and starts updates only when the client is already connected;
     * otherwise onConnected starts them once the connection is made.
     */
    @Override
    protected void locationPermissionAllow() {
        JUser jUser = JUser.getInstance(this);
        jUser.setLocationPermitted(true);
        jUser.save(this);
        //If everything went fine lets get latitude and longitude
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
            Log.d("Location update res", "Location update resumed .....................");
        }
    }

    /**
     * When no rationale should be shown, the user is pointed to Settings with a toast; otherwise
     * an explanatory dialog is shown under the "LOCATION" key.
     */
    @Override
    protected void locationPermissionDeny() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            Toast.makeText(this, "Go to Settings and Grant the permission For Location.", Toast.LENGTH_SHORT).show();
        } else {
            alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied), getString(R.string.str_location_permission_text), getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "LOCATION");
        }
    }

    /**
     * Shows the Play services error dialog with request code 0 for any status other than SUCCESS.
     */
    private boolean isGooglePlayServicesAvailable() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * High-accuracy request using the interval constants above.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * The client connects here and disconnects in onStop; onConnected then starts location
     * updates.
     */
    @Override
    public void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e("connectionResult", "");
    }

    /**
     * Returns silently when neither fine nor coarse location is granted. With the client
     * connected, it either subscribes this activity to updates or, when device location is off,
     * asks the user to enable it through enableLocation.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mGoogleApiClient.isConnected()) {
            if (isLocationEnabled()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            } else {
                enableLocation(this);
            }
        }
    }

    /**
     * On API 28 and later LocationManager answers directly; on older versions the secure
     * LOCATION_MODE setting is read, and a missing value counts as off.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= 28) {
            LocationManager locationManager =
                    (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isLocationEnabled();
        } else {
            int mode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
            return mode != Settings.Secure.LOCATION_MODE_OFF;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("connectionResult", "" + connectionResult);
    }

    /**
     * Updates keep arriving while the client is connected, but only the first fix after an icon
     * tap is used; resetting isCheckLocation makes later fixes no-ops. The coordinates are kept
     * even when geocoding returns no text, but then isLocationCheck stays false and the field is
     * left unchanged.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null && isCheckLocation) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            address = getCompleteAddressString(location.getLatitude(), location.getLongitude());
            if (!(address == null || address.length() <= 0)) {
                isLocationCheck = true;
                locationTextCheck = address;
                etLocation.setText(address);
                etLocation.dismissDropDown();
            }
            isCheckLocation = false;
        }
    }

    /**
     * Reverse geocodes to at most one result on the calling thread. As a side effect it overwrites
     * subLocality, city, state, country, regionCode and zipCode; with no result or on an exception
     * those keep their previous values and "" is returned.
     */
    private String getCompleteAddressString(double lat, double lng) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                subLocality = TextUtils.isEmpty(addresses.get(0).getSubLocality()) ? "" : addresses.get(0).getSubLocality();
                city = TextUtils.isEmpty(addresses.get(0).getLocality()) ? "" : addresses.get(0).getLocality();
                state = TextUtils.isEmpty(addresses.get(0).getAdminArea()) ? "" : addresses.get(0).getAdminArea();
                country = TextUtils.isEmpty(addresses.get(0).getCountryName()) ? "" : addresses.get(0).getCountryName();
                regionCode = TextUtils.isEmpty(addresses.get(0).getCountryCode()) ? "" : addresses.get(0).getCountryCode();
                zipCode = TextUtils.isEmpty(addresses.get(0).getPostalCode()) ? "" : addresses.get(0).getPostalCode();
                // Each address line is followed by a newline, so lines "A" and "B" give "A\nB\n";
                // when there are no lines the max index is -1, the loop does not run and the
                // result is "".
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
                Log.w("My Current  address", strReturnedAddress.toString());
            } else {
                Log.w("My Current  address", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My Current  address", "Canont get Address!");
        }
        return strAdd;
    }


    /**
     * Both name getters trim, so whitespace-only input counts as empty in checkValidation.
     */
    public String getFirstName() {
        return etFirstName.getText().toString().trim();
    }

    public String getLastName() {
        return etLastName.getText().toString().trim();
    }

    /**
     * Sets the same geocoded fields as getCompleteAddressString but returns only the locality,
     * which may be null. With no result it calls getCompleteAddressString and returns null; an
     * IOException from the geocoder propagates to the caller.
     */
    private String getAddressOrCityNameFormLatLang(double lat, double lng) throws IOException {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
        if (addresses != null && addresses.size() > 0) {
            subLocality = TextUtils.isEmpty(addresses.get(0).getSubLocality()) ? "" : addresses.get(0).getSubLocality();
            city = TextUtils.isEmpty(addresses.get(0).getLocality()) ? "" : addresses.get(0).getLocality();
            state = TextUtils.isEmpty(addresses.get(0).getAdminArea()) ? "" : addresses.get(0).getAdminArea();
            country = TextUtils.isEmpty(addresses.get(0).getCountryName()) ? "" : addresses.get(0).getCountryName();
            regionCode = TextUtils.isEmpty(addresses.get(0).getCountryCode()) ? "" : addresses.get(0).getCountryCode();
            zipCode = TextUtils.isEmpty(addresses.get(0).getPostalCode()) ? "" : addresses.get(0).getPostalCode();
            String city = addresses.get(0).getLocality();
            return city;
        } else {
            String completeAddressString = getCompleteAddressString(lat, lng);
        }
        return null;
    }

    /**
     * Opens a year-month-day wheel bounded by minYear and maxYear and starting on dateChose. A
     * confirmed date goes into cdob and dateChose, so the next opening starts there, and the age
     * text is updated. The posted dob is computed from the seek bars in checkValidation, not from
     * cdob.
     */
    public void showDatePicker() {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Parts are not zero-padded: year Y, month 3, day 7 gives "Y-3-7".
                cdob = year + "-" + month + "-" + day;
                dateChose = cdob;
                setDOB(year, month, day);
            }
        }).textConfirm("CONFIRM") //text of confirm button
                .textCancel("CANCEL") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#F10070"))//color of confirm button
                .minYear(minYear) //min year in loop
                .maxYear(maxYear) // max year in loop
                .dateChose(dateChose) // date chose when init popwindow
                .isForReminder(false)
                .build();
        pickerPopWin.showPopWin(this);
    }

    private void setDOB(int year, int month, int day) {
        String childAge = Utility.calculateChildAgeInYear(year, month, day);
        tvKidAge.setText(childAge);
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1; the result is unpadded like the picker's output.
     */
    public String setSelectedDate() {
        Calendar cal = Calendar.getInstance();
        dateChose = (cal.get(Calendar.YEAR)) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
                + cal.get(Calendar.DAY_OF_MONTH);
        return dateChose;
    }

    /**
     * In "Other" mode it returns the autocomplete text untrimmed; otherwise the trimmed list
     * label. checkValidation trims both before testing for emptiness.
     */
    public String getChildAddressTitle() {
        if (isOther) {
            return etLocation.getText().toString();
        } else {
            return etLocationSearch.getText().toString().trim();
        }
    }


    /**
     * Returns cdob when it is not after today, and null when it is in the future or cannot be
     * parsed (after a toast). The lenient "yyyy-MM-dd" parser also accepts the unpadded "Y-3-7"
     * form.
     */
    public String getChildDob() {
        String dob = cdob;
        boolean isFuture = false;
        String dobText = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {

            Date startDate = sdf.parse(currentYear + "-" + currentMonth1 + "-" + currentDate);
            Date endDate = sdf.parse(dob);
            isFuture = startDate.before(endDate);
        } catch (Exception e) {
            Toast.makeText(OtherKidActivity.this, "Date parse problem!", Toast.LENGTH_SHORT).show();
            return dobText;
        }
        if (isFuture) {
            dobText = null;
        } else {
            dobText = dob;
        }

        return dobText;
    }

    /**
     * Handles a PlaceBuffer from the older Places GEO_DATA_API: a failed status is ignored;
     * otherwise the first place's coordinates are taken and reverse geocoded to fill the city
     * fields, and address receives the locality.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                return;
            } else {
                isLocationCheck = true;
                final Place place = places.get(0);
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;

                try {
                    address = getAddressOrCityNameFormLatLang(latitude, longitude);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * For the child post only the add button is re-enabled; other tags are ignored.
     */
    @Override
    protected void onFailure(String call, String tag, Disposable d, CommonValueModel commonValueModel) {
        switch (tag) {
            case "v1/child":
                addBtn.setEnabled(true);
                addBtn.setClickable(true);
                addBtn.setFocusable(true);
                break;
            default:
                break;
        }
    }

    /**
     * call holds the raw JSON body, parsed here per tag.
     */
    @Override
    protected void onSuccess(String call, String tag, Disposable d, CommonValueModel commonValueModel) {
        switch (tag) {
            case "v1/child":
                addBtn.setEnabled(true);
                addBtn.setClickable(true);
                addBtn.setFocusable(true);
                dismissProgress(false);
                // A successful reply sets profile status 2, stores the names carried in
                // commonValueModel, records the new child id, clears the child-list flag and moves
                // on; a server-side failure shows the server's message instead.
                ChildProfileResponse response = APIClient.getGsonAsConvert().fromJson(call, ChildProfileResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        JUser jUser = JUser.getInstance(getApplicationContext());
                        jUser.setUserProfileStatus(2);
                        jUser.setFirstName(commonValueModel.first_name);
                        jUser.setLastName(commonValueModel.last_name);
                        jUser.save(getApplicationContext());
                        Utils.logEvent("NEW_CHILD_CREATED", "NEW_CHILD_CREATED", null);
                        childId = "" + response.childId;
                        jUser.setForChildList(false);
                        jUser.save(OtherKidActivity.this);
                        switchToHomeScreen();
                    } else {
                        Toast.makeText(getApplicationContext(), response.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            // Caches the raw reply in JUser, so later openings skip the request, and appends the
            // cities to the list the dialog adapter shows.
            case "childcity":
                Utils.PnBLog(TAG, " childCity  " + call);
                if (call != null) {
                    JUser jUser = JUser.getInstance(this);
                    jUser.setCityList(call);
                    jUser.save(this);
                    CityListModel cityListModel = APIClient.getGsonAsConvert().fromJson(call, CityListModel.class);
                    if (cityListModel != null)
                        dataCity.addAll(cityListModel.getData());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Clears the first-time flag, starts FirstTimeActivity with NEW_TASK, CLEAR_TOP and
     * SINGLE_TOP, and finishes this activity so Back does not return to the form.
     */
    public void switchToHomeScreen() {
        JUser jUser = JUser.getInstance(this);
        jUser.setFirstTime(false);
        Intent homeIntent = new Intent(this, FirstTimeActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(homeIntent);
        finish();
    }

// Places All Code

    private void initializePlaceAdapter() {
        if (!com.google.android.libraries.places.api.Places.isInitialized()) {
            com.google.android.libraries.places.api.Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        }
        placesClient = com.google.android.libraries.places.api.Places.createClient(this);
        initAutoCompleteTextView();
    }


    /**
     * Suggestions appear after 3 typed characters; a picked suggestion is resolved by
     * autocompleteClickListener.
     */
    private void initAutoCompleteTextView() {
        etLocation = (AutoCompleteTextView)
                findViewById(R.id.etLocation);
        etLocation.setThreshold(3);
        etLocation.setOnItemClickListener(autocompleteClickListener);
        mNewPlaceArrayAdapter = new PlaceArrayAdapter2(this, R.layout.adapter_place_array, CURRENT_LOCATION_BONDS);
        etLocation.setAdapter(mNewPlaceArrayAdapter);
    }

    /**
     * Resolves a picked suggestion into coordinates and display text by fetching its ID, NAME,
     * ADDRESS and LAT_LNG asynchronously; nothing is fetched when the item or its id is missing.
     */
    private AdapterView.OnItemClickListener autocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                PlaceArrayAdapter2.PlaceAutocomplete item = mNewPlaceArrayAdapter.getItem(position);
                String placeId = null;
                if (item != null) {
                    placeId = String.valueOf(item.placeId);
                }
                List<com.google.android.libraries.places.api.model.Place.Field> placeFields = Arrays.asList(com.google.android.libraries.places.api.model.Place.Field.ID, com.google.android.libraries.places.api.model.Place.Field.NAME,
                        com.google.android.libraries.places.api.model.Place.Field.ADDRESS,
                        com.google.android.libraries.places.api.model.Place.Field.LAT_LNG);
                FetchPlaceRequest request = null;
                if (placeId != null) {
                    request = FetchPlaceRequest.builder(placeId, placeFields)
                            .build();
                }
                if (request != null) {
                    placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @Override
                        public void onSuccess(FetchPlaceResponse response) {
                            // Coordinates are set first, and the display text is then chosen from
                            // the name and address.
                            isLocationCheck = true;
                            latitude = response.getPlace().getLatLng().latitude;
                            longitude = response.getPlace().getLatLng().longitude;
                            String name;
                            if (TextUtils.isEmpty(response.getPlace().getName())) {
                                name = "";
                            } else {
                                name = response.getPlace().getName();
                            }
                            // If the address already contains the name, the address alone is
                            // shown; otherwise "name, address", for example name "Park" and
                            // address "Main St, Springfield" give "Park, Main St, Springfield".
                            // With a name but no address the text is left unchanged.
                            if (!TextUtils.isEmpty(name)) {
                                if (!TextUtils.isEmpty(response.getPlace().getAddress())) {
                                    if (response.getPlace().getAddress().trim().contains(response.getPlace().getName())) {
                                        locationTextCheck = response.getPlace().getAddress();
                                        etLocation.setText(response.getPlace().getAddress());
                                    } else {
                                        locationTextCheck = name + ", " + response.getPlace().getAddress();
                                        etLocation.setText(name + ", " + response.getPlace().getAddress());
                                    }
                                }
                            } else {
                                locationTextCheck = response.getPlace().getAddress();
                                etLocation.setText(response.getPlace().getAddress());
                            }
                            etLocation.dismissDropDown();
                            // Called for its side effect of filling city, state, country and zip
                            // for the post request; the returned text is not used.
                            getCompleteAddressString(latitude, longitude);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            // On failure, the error message replaces the field text and the
                            // earlier coordinates are dropped.
                            isLocationCheck = false;
                            latitude = 0.0;
                            longitude = 0.0;
                            locationTextCheck = e.getMessage();
                            etLocation.setText(e.getMessage());
                            etLocation.dismissDropDown();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

// City List Api Call

    private void getCityList() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        String baseURl = "childcity";
        getApiCall(OtherKidActivity.this, baseURl, getRequestModel, null);
    }


    /**
     * Shows the picked city's name in the label and closes the dialog. "Other" reveals the manual
     * autocomplete field. A regular city copies its coordinates and name into the shared fields,
     * while subLocality, state, country and zip keep whatever an earlier geocode left.
     */
    @Override
    public void OnLocationItemClickedListener(int pos, ArrayList<CityListModel.Datum> dataChild) {
        Utils.PnBLog(TAG, " dataChild : " + dataChild.get(pos).getName());
        etLocationSearch.setText("");
        if (adCreateCity != null) {
            adCreateCity.dismiss();
        }
        etLocationSearch.setText(dataChild.get(pos).getName());
        if (TextUtils.equals("Other", dataChild.get(pos).getName())) {
            llLocation.setVisibility(View.VISIBLE);
            rlLocation.setVisibility(View.VISIBLE);
            // The list city's coordinates must not be kept for a place typed here.
            if (!isOther && TextUtils.isEmpty(etLocation.getText().toString().trim())) {
                isLocationCheck = false;
                latitude = 0.0;
                longitude = 0.0;
            }
            isOther = true;
        } else {
            isOther = false;
            isCheckLocation = false;
            llLocation.setVisibility(View.GONE);
            rlLocation.setVisibility(View.GONE);
            latitude = dataChild.get(pos).getLatitude();
            longitude = dataChild.get(pos).getLongitude();
            city = dataChild.get(pos).getName();
        }
        // rvCity belongs to the dialog just dismissed; each opening builds a new list view.
        rvCity.setVisibility(View.GONE);
    }


    /**
     * Builds a new bottom-aligned dialog with a transparent background on every call and points
     * rvCity and adCreateCity at it, while reusing the single adapter and its dataCity list.
     */
    protected void openCancelAppointmentDialog(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_location, null);
        builder.setView(dialogView);
        adCreateCity = builder.create();
        // The window is available only after create(), so the background and gravity are set
        // between create and show.
        adCreateCity.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        adCreateCity.getWindow().setGravity(Gravity.BOTTOM);
        adCreateCity.setCancelable(true);
        rvCity = dialogView.findViewById(R.id.rvCity);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setHasFixedSize(true);
        rvCity.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adCreateCity.show();
    }
}
