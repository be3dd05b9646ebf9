/*
 * Collects a child profile (parent first and last name, child name, date of birth, gender,
 * relationship, location and an optional photo), checks it, and sends it to the server to create a
 * new child or to update an existing one when the "is_for_edit" extra is set. Location can come
 * from a server-supplied city list, a Places autocomplete field or a device fix that is
 * reverse-geocoded; every path writes the shared latitude, longitude, city, address-part fields
 * and the isLocationCheck flag that checkValidation reads before submitting. A picked or captured
 * photo goes through a cropper and then an upload whose key is sent as the child picture. Server
 * calls go through inherited getApiCall, postApiCall and putApiCall, and their replies come back
 * to onSuccess and onFailure, which dispatch on the API name string used for the request.
 */
package com.teltero.pinknblue.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.DateValidator;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customwidget.DateWheel.DatePickerPopWin;
import com.teltero.pinknblue.Utils.jutil.ImageUtils;
import com.teltero.pinknblue.Utils.jutil.JFileUtils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.Utils.placeadapter.PlaceArrayAdapter2;
import com.teltero.pinknblue.activity.adapter.cityadapter.CityListAdapter;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.presentation.galleryFolder.Gallery;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.ChildProfileModel;
import com.teltero.pinknblue.servermanager.responsemodel.ChildProfileResponse;
import com.teltero.pinknblue.servermanager.responsemodel.RfEditChildDetails;
import com.teltero.pinknblue.servermanager.responsemodel.citylist.CityListModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.ApiException;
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
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Screen that acts as its own Play services connection listener, fused location listener, click
 * handler for its views and callback for the city list adapter, so most events arrive at methods
 * of this one class.
 */
public class CreateChildProfileActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, LocationListener, View.OnClickListener, CityListAdapter.onLocationItemClicked {

    /**
     * Used both as the client id for enableAutoManage and as the request code of the Play services
     * error dialog.
     */
    private final static int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Both intervals are 10,000 ms, so the fused provider is asked for a fix about every ten
     * seconds and for none faster than that.
     */
    private static final long INTERVAL = 1000 * 10;
    private static final long FASTEST_INTERVAL = 1000 * 10;
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    /**
     * Read once by initAutoCompleteTextView during onCreate, so only the object held at that
     * moment reaches the suggestion adapter.
     */
    public RectangularBounds CURRENT_LOCATION_BONDS;
    private String TAG = "dCreateChildProfileActivity";
    private GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    /**
     * True only after a place was resolved, a device fix was geocoded, a listed city was picked or
     * an edited child with an address was loaded; checkValidation refuses to submit while it is
     * false.
     */
    boolean isLocationCheck = false;
    /**
     * A pair of zeros means no location is chosen; the text watcher, a failed place fetch and the
     * city checks in checkValidation all reset both to zero.
     */
    double latitude, longitude;
    /**
     * Filled by reverse geocoding, by a list pick or from a loaded profile; checkValidation
     * rejects a blank value before any request is built.
     */
    String city = "";
    SimpleDraweeView childPhotoImgVw;
    /**
     * Request codes matched in onActivityResult, next to the 1111 gallery, 2222 camera and cropper
     * codes.
     */
    protected int LOAD_IMAGE_CAMERA = 0;
    protected int CROP_IMAGE = 1;
    protected int LOAD_IMAGE_GALLARY = 2;
    RoundingParams roundingParams;
    int overlayColor;
    Button proceedBtn;
    /**
     * Date of birth as year-month-day without zero padding, so day 7 of month 3 in year y is
     * "y-3-7"; sent as dob and stored in the local child row.
     */
    String selectedDob;
    private String address;
    private Uri picUri;
    private File pic;
    /**
     * Upload key from uploadImageToAmazonServer; cleared to an empty string when the photo is
     * removed and sent as childPic.
     */
    private String key;
    /**
     * Holds the cropped file path, or in the CROP_IMAGE branch a Base64 string of the bitmap, and
     * is handed to the upload.
     */
    private String path;
    RadioButton rbBoy, rbGirl, rbFather, rbMother;
    /**
     * Set while building the request and read again in onSuccess to write the local child row, so
     * they must match what was sent.
     */
    int genderId, relationShipId;
    private ImageView loginBackImg;
    EditText nameEditVw;
    private EditText etFirstName;
    private EditText etLastName;
    AutoCompleteTextView autoCompleteLocation;
    RelativeLayout childPhotoRelLay, dateRelLay;
    LinearLayout uploadPhotoLinLay, uploadPhotoParentLinLay;
    TextView dateTxt;
    /**
     * Year range of the date wheel: if the current year is Y, the wheel runs from Y minus 16 to Y
     * plus 1.
     */
    private int minYear;
    private int maxYear;
    String currentMonth, currentMonth1, currentYear, currentDate;
    /**
     * Initial date of the wheel as year-month-day; today by default, or the loaded date of birth
     * in edit mode.
     */
    String dateChose;
    /**
     * One-shot gate for onLocationChanged: set when location permission is granted while
     * connected, and cleared by the first fix that arrives, so later periodic fixes do not
     * overwrite the field.
     */
    boolean iLocationCheck = false;
    String childName;
    String firstName, lastName, subLocality = "", state = "", country = "", regionCode = "", zipCode = "";
    private String childId;
    CityListAdapter adapter;
    /**
     * The same list object is handed to CityListAdapter, so adding to it in the "childcity" reply
     * is what fills the dialog.
     */
    ArrayList<CityListModel.Datum> dataCity = new ArrayList<>();
    TextView etLocationSearch;
    RecyclerView rvCity;
    /**
     * The city dialog currently shown; a list pick dismisses it.
     */
    AlertDialog adCreate;
    /**
     * True after "Other" is picked from the city list; it makes checkValidation require typed
     * location text instead of a listed city.
     */
    boolean isOther = false;
    private RadioGroup rgChild;
    private RadioGroup rgParent;
    RelativeLayout rlLocation;
    LinearLayout llLocation;
    /**
     * Position passed in by the caller and returned with the result after an edit.
     */
    private int indexChild;
    private boolean isForEdit;
    private boolean isFromForum;
    private PlaceArrayAdapter2 mNewPlaceArrayAdapter;
    private PlacesClient placesClient;
    private final long DELAY = 500;
    /**
     * On a successful PlaceBuffer it takes the first place, stores its coordinates and
     * reverse-geocodes them; an unsuccessful status leaves every field as it was.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                return;
            }
            isLocationCheck = true;
            Place place = places.get(0);
            latitude = place.getLatLng().latitude;
            longitude = place.getLatLng().longitude;
            try {
                // The return value is only the locality; the call also fills city, state, country
                // and the other parts as side effects, which the request needs. If geocoding
                // throws, those keep their previous values.
                address = getAddressOrCityNameFormLatLang(latitude, longitude);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Time of the last accepted tap; onClick drops any tap that comes within 2000 ms of it.
     */
    private long mLastClickTime = 0;
    private Timer timer = new Timer();
    /**
     * When a suggestion is chosen, fetches that place by id with its id, name, address and
     * coordinates, then writes the field text, coordinates and address parts.
     */
    private AdapterView.OnItemClickListener autocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long id) {
            try {
                final PlaceArrayAdapter2.PlaceAutocomplete item = mNewPlaceArrayAdapter.getItem(i);
                // With no item the id stays null, no request is built and the pick has no effect.
                String placeId = null;
                if (item != null) {
                    placeId = String.valueOf(item.placeId);
                }
                Utils.PnBLog(TAG, " placeId " + placeId);
                List<com.google.android.libraries.places.api.model.Place.Field> placeFields = Arrays.asList(
                        com.google.android.libraries.places.api.model.Place.Field.ID,
                        com.google.android.libraries.places.api.model.Place.Field.NAME,
                        com.google.android.libraries.places.api.model.Place.Field.ADDRESS,
                        com.google.android.libraries.places.api.model.Place.Field.LAT_LNG);
                FetchPlaceRequest request = null;
                if (placeId != null) {
                    request = FetchPlaceRequest.builder(placeId, placeFields).build();
                }

                if (request != null) {
                    placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @Override
                        public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                            // Only a successful fetch marks the location as resolved.
                            isLocationCheck = true;
                            latitude = fetchPlaceResponse.getPlace().getLatLng().latitude;
                            longitude = fetchPlaceResponse.getPlace().getLatLng().longitude;
                            String name = "";
                            if (!TextUtils.isEmpty(fetchPlaceResponse.getPlace().getName())) {
                                name = fetchPlaceResponse.getPlace().getName();
                            }
                            // With a name and an address, the address alone is shown if it already
                            // contains the name, otherwise "name, address"; for name "Central
                            // Park" and address "New York, NY, USA" the text becomes "Central
                            // Park, New York, NY, USA". With a name but no address the text is
                            // left as it was.
                            if (!TextUtils.isEmpty(name)) {
                                if (!TextUtils.isEmpty(fetchPlaceResponse.getPlace().getAddress())) {
                                    if (fetchPlaceResponse.getPlace().getAddress().trim().contains(fetchPlaceResponse.getPlace().getName())) {
                                        // locationTextCheck is set before setText because setText
                                        // runs the text watcher, which would reset the location if
                                        // the new text were shorter than the previously stored
                                        // one.
                                        locationTextCheck = fetchPlaceResponse.getPlace().getAddress();
                                        autoCompleteLocation.setText(fetchPlaceResponse.getPlace().getAddress());
                                    } else {
                                        locationTextCheck = name + ", " + fetchPlaceResponse.getPlace().getAddress();
                                        autoCompleteLocation.setText(name + ", " + fetchPlaceResponse.getPlace().getAddress());
                                    }
                                }
                            } else {
                                locationTextCheck = fetchPlaceResponse.getPlace().getAddress();
                                autoCompleteLocation.setText(fetchPlaceResponse.getPlace().getAddress());
                            }

                            // setText on an autocomplete view can start filtering again, so the
                            // suggestion list is closed after the text is written.
                            autoCompleteLocation.dismissDropDown();
                            try {
                                address = getAddressOrCityNameFormLatLang(latitude, longitude);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            e.printStackTrace();
                            isLocationCheck = false;
                            latitude = 0;
                            longitude = 0;
                            city = "";
                            locationTextCheck = e.getMessage();
                            autoCompleteLocation.setText(e.getMessage());
                            autoCompleteLocation.dismissDropDown();
                            int statusCode = ((ApiException) e).getStatusCode();
                            Utils.PnBLog(TAG, " OnFailureListener : " + statusCode);
                            Utils.PnBLog(TAG, " OnFailureListener : " + e.getMessage());
                        }
                    });
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Last text this class wrote into the location field; the watcher treats any shorter non-empty
     * text as the user deleting part of it and drops the resolved location. For a stored "Pune,
     * Maharashtra", one backspace leaves a shorter string and resets it.
     */
    String locationTextCheck = "";

    /**
     * The location request must exist before the client is built, because connecting can start
     * updates that use it; setContentView must come before initializePlaceAdapter and initView,
     * which look up views; initGetIntent must run before initView, which reads isForEdit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGooglePlayServicesAvailable();
        createLocationRequest();
        // With enableAutoManage the client is connected and disconnected together with this
        // activity's lifecycle; connection failures go to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID /* clientId */, this)
                .addConnectionCallbacks(this)
                .build();
        setContentView(R.layout.activity_create_child_profile);
        initializePlaceAdapter();
        initGetIntent();
        initView();
    }

    /**
     * Both flags default to false when the extras are missing; isFromForum is only stored.
     */
    private void initGetIntent() {
        isForEdit = getIntent().getBooleanExtra("is_for_edit", false);
        isFromForum = getIntent().getBooleanExtra("is_from_forum", false);
    }

    /**
     * Finds and wires all views, pre-fills names, sets the date range and today's date for the
     * wheel, and finally asks the server for the city list.
     */
    private void initView() {
        // In edit mode the child id and list position are kept for the update and the result, and
        // the details request is sent; its reply is handled in onSuccess under
        // "child_detail/{child_id}".
        if (isForEdit) {
            indexChild = getIntent().getIntExtra("position", 0);
            childId = getIntent().getStringExtra("child_id");
            initChildDetail(getIntent().getStringExtra("child_id"));
        }
        etLocationSearch = findViewById(R.id.etLocationSearch);
        // The adapter shares dataCity and reports picks to OnLocationItemClickedListener on this
        // activity.
        adapter = new CityListAdapter(CreateChildProfileActivity.this, dataCity, this);
        etLocationSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.checkInternetConnection(CreateChildProfileActivity.this)) {
                    GoogleTagManager.logTag("CLICKED_LOCATION_AT_CREATE_CHILD", null);
                }
                // The dialog opens whether or not there is a connection; only the analytics tag
                // depends on it.
                openCancelAppointmentDialog(CreateChildProfileActivity.this);
            }
        });
        dateRelLay = findViewById(R.id.dateRelLay);
        dateRelLay.setOnClickListener(this);
        dateTxt = findViewById(R.id.dateTxt);
        loginBackImg = findViewById(R.id.loginBackImg);
        loginBackImg.setOnClickListener(this);
        nameEditVw = findViewById(R.id.nameEditVw);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        // Names are pre-filled and locked for "Google" and "Facebook" logins; for other logins
        // only when the profile status is 2 or 3, and then locked if either stored name is
        // non-null. Status 2 is the value saved after a child is created.
        JUser jUser = JUser.getInstance(this);
        if (TextUtils.equals("Google", jUser.getLoginThrough())) {
            etFirstName.setText(jUser.getFirstName());
            etLastName.setText(jUser.getLastName());
            etFirstName.setEnabled(false);
            etLastName.setEnabled(false);
        } else if (TextUtils.equals("Facebook", jUser.getLoginThrough())) {
            etFirstName.setText(jUser.getFirstName());
            etLastName.setText(jUser.getLastName());
            etFirstName.setEnabled(false);
            etLastName.setEnabled(false);
        } else {
            if (2 == jUser.getProfileStatus() || 3 == jUser.getProfileStatus()) {
                etFirstName.setText(jUser.getFirstName());
                etLastName.setText(jUser.getLastName());
                if (jUser.getFirstName() != null || jUser.getLastName() != null) {
                    etFirstName.setEnabled(false);
                    etLastName.setEnabled(false);
                }
            }
        }
        autoCompleteLocation = findViewById(R.id.autoCompleteLocation);
        autoCompleteLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Non-empty text that is shorter than the last text this class set drops the
                // resolved location; typing longer text keeps it.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    if (locationTextCheck != null && locationTextCheck.length() > 0
                            && s.toString().trim().length() < locationTextCheck.trim().length()) {
                        isLocationCheck = false;
                        latitude = 0;
                        longitude = 0;
                        city = "";
                    }
                } else {
                    // An empty field always clears the coordinates, the city and the resolved
                    // flag.
                    if (s.toString().trim().length() == 0) {
                        isLocationCheck = false;
                        latitude = 0;
                        longitude = 0;
                        city = "";
                    }
                }
            }
        });
        uploadPhotoLinLay = findViewById(R.id.uploadPhotoLinLay);
        childPhotoRelLay = findViewById(R.id.childPhotoRelLay);
        uploadPhotoParentLinLay = findViewById(R.id.uploadPhotoParentLinLay);
        uploadPhotoParentLinLay.setOnClickListener(this);
        childPhotoImgVw = findViewById(R.id.childPhotoImgVw);
        findViewById(R.id.removePhotoIcon).setOnClickListener(this);
        // White border of width 0 and 5-pixel corner radii give the photo rounded corners with no
        // visible border.
        overlayColor = getResources().getColor(R.color.white);
        roundingParams = RoundingParams.fromCornersRadii(5f, 5f, 5f, 5f);
        roundingParams.setBorder(overlayColor, 0f);
        childPhotoImgVw.setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).setRoundingParams(roundingParams).build());
        // The analytics tag is sent only when online; the permission check runs either way.
        findViewById(R.id.locationImg).setOnClickListener(view -> {
            if (Utility.checkInternetConnection(CreateChildProfileActivity.this)) {
                GoogleTagManager.logTag("CLICKED_GET_MY_LOCATION_CREATE_CHILD", null);
            }
            checkLocationPermission();
        });
        rbBoy = findViewById(R.id.rbBoy);
        rbGirl = findViewById(R.id.rbGirl);
        rgChild = findViewById(R.id.rgChild);
        // The checked button takes the highlight color and the other button the plain text color;
        // the parent group below does the same.
        rgChild.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbBoy) {
                rbBoy.setTextColor(getResources().getColor(R.color.color_F10070));
                rbGirl.setTextColor(getResources().getColor(R.color.tv_color_363636));
            } else {
                rbGirl.setTextColor(getResources().getColor(R.color.color_F10070));
                rbBoy.setTextColor(getResources().getColor(R.color.tv_color_363636));
            }
        });

        rbFather = findViewById(R.id.rbFather);
        rbMother = findViewById(R.id.rbMother);
        rgParent = findViewById(R.id.rgParent);
        rgParent.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbFather) {
                rbFather.setTextColor(getResources().getColor(R.color.color_F10070));
                rbMother.setTextColor(getResources().getColor(R.color.tv_color_363636));
            } else {
                rbMother.setTextColor(getResources().getColor(R.color.color_F10070));
                rbFather.setTextColor(getResources().getColor(R.color.tv_color_363636));
            }
        });
        proceedBtn = findViewById(R.id.proceedBtn);
        proceedBtn.setOnClickListener(this);
        // Current year, month name, day and month number, formatted with the default locale.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mdformatYear = new SimpleDateFormat("yyyy");
        currentYear = mdformatYear.format(cal.getTime());
        SimpleDateFormat mdformatMonth = new SimpleDateFormat("MMM");
        currentMonth = mdformatMonth.format(cal.getTime());
        SimpleDateFormat mdformatDate = new SimpleDateFormat("dd");
        currentDate = mdformatDate.format(cal.getTime());
        SimpleDateFormat mdformatMonth1 = new SimpleDateFormat("MM");
        currentMonth1 = mdformatMonth1.format(cal.getTime());
        try {
            // Only the first parse is guarded; the second parse reads the same string.
            minYear = Integer.parseInt(currentYear) - 16;
        } catch (Exception exception) {
            Log.e("Exception", "Exception" + exception);
        }
        maxYear = Integer.parseInt(currentYear) + 1;
        // Seeds dateChose with today so the wheel opens on the current date; setChildProfileData
        // later overwrites it with the loaded date of birth.
        setSelectedDate();

        rlLocation = findViewById(R.id.rlLocation);
        llLocation = findViewById(R.id.llLocation);

        final JUser jUser1 = JUser.getInstance(this);
        // Requested on every creation of the screen; the reply is appended to dataCity and cached
        // in JUser.
        getCityList();
    }

    /**
     * When the system no longer offers a rationale, which is the case after a permanent denial,
     * only a toast pointing to Settings is shown; otherwise a dialog explains the location
     * permission.
     */
    @Override
    protected void locationPermissionDeny() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Toast.makeText(this, "Go to Settings and Grant the permission For Location.", Toast.LENGTH_SHORT).show();
            return;
        }
        alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied), getString(R.string.str_location_permission_text), getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "LOCATION");
    }

    /**
     * Asks for at most one result; when one exists, sub-locality, city, state, country, country
     * code and postal code are stored, each as an empty string if missing, and the raw locality is
     * returned, which may be null. No result returns null and leaves the fields as they were; a
     * geocoder failure throws IOException.
     */
    private String getAddressOrCityNameFormLatLang(double latitude, double longitude) throws IOException {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
        if (addresses != null && addresses.size() > 0) {
            subLocality = TextUtils.isEmpty(addresses.get(0).getSubLocality()) ? "" : addresses.get(0).getSubLocality();
            city = TextUtils.isEmpty(addresses.get(0).getLocality()) ? "" : addresses.get(0).getLocality();
            state = TextUtils.isEmpty(addresses.get(0).getAdminArea()) ? "" : addresses.get(0).getAdminArea();
            country = TextUtils.isEmpty(addresses.get(0).getCountryName()) ? "" : addresses.get(0).getCountryName();
            regionCode = TextUtils.isEmpty(addresses.get(0).getCountryCode()) ? "" : addresses.get(0).getCountryCode();
            zipCode = TextUtils.isEmpty(addresses.get(0).getPostalCode()) ? "" : addresses.get(0).getPostalCode();
            return addresses.get(0).getLocality();
        }
        return null;
    }

    /**
     * Updates started here only register the listener; onLocationChanged ignores their fixes until
     * iLocationCheck has been set by locationPermissionAllow.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        // Location updates are only started automatically when creating a new profile.
        if (!isForEdit) {
            startLocationUpdates();
        }
    }

    /**
     * The permission is recorded in JUser either way, but the one-shot fix is armed and updates
     * started only if the client is connected at that moment.
     */
    @Override
    protected void locationPermissionAllow() {
        JUser.getInstance(this).setLocationPermitted(true);
        JUser.getInstance(this).save(this);
        if (mGoogleApiClient.isConnected()) {
            iLocationCheck = true;
            startLocationUpdates();
            Log.d("Location update res",
                    "Location update resumed .....................");
        }
    }

    /**
     * Only the first fix after arming is used: the coordinates are stored at once, and the field
     * and resolved flag are set only if geocoding returns text, so an empty result leaves new
     * coordinates with the old flag.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        if (location != null) {
            if (iLocationCheck) {
                iLocationCheck = false;
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                address = getCompleteAddressString(
                        location.getLatitude(),
                        location.getLongitude());
                if (address != null && address.length() > 0) {
                    isLocationCheck = true;
                    locationTextCheck = address;
                    autoCompleteLocation.setText(address);
                    autoCompleteLocation.dismissDropDown();
                }
            }
        }
    }

    /**
     * Joins every address line of the first result, each followed by a newline, so lines "A" and
     * "B" give "A\nB\n"; it also fills the same address-part fields as
     * getAddressOrCityNameFormLatLang. No result or any exception returns an empty string.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null && addresses.size() > 0) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                subLocality = TextUtils.isEmpty(addresses.get(0).getSubLocality()) ? "" : addresses.get(0).getSubLocality();
                city = TextUtils.isEmpty(addresses.get(0).getLocality()) ? "" : addresses.get(0).getLocality();
                state = TextUtils.isEmpty(addresses.get(0).getAdminArea()) ? "" : addresses.get(0).getAdminArea();
                country = TextUtils.isEmpty(addresses.get(0).getCountryName()) ? "" : addresses.get(0).getCountryName();
                regionCode = TextUtils.isEmpty(addresses.get(0).getCountryCode()) ? "" : addresses.get(0).getCountryCode();
                zipCode = TextUtils.isEmpty(addresses.get(0).getPostalCode()) ? "" : addresses.get(0).getPostalCode();

                // The upper bound is inclusive; a result with no address lines reports index -1,
                // so the loop adds nothing.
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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * High accuracy with the same ten-second normal and fastest intervals.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /*
     * Method to verify google play services on the device
     */
    private boolean isGooglePlayServicesAvailable() {
        // On any result other than SUCCESS an error dialog is shown and false is returned.
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        if (ConnectionResult.SUCCESS == resultCode) {

            return true;
        } else {
            GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                    GOOGLE_API_CLIENT_ID).show();

            return false;
        }
    }

    /**
     * Needs either fine or coarse location permission and returns silently without one; with the
     * client connected it registers this listener if location is on, or otherwise calls the
     * inherited enableLocation.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mGoogleApiClient.isConnected()) {
            if (isLocationEnabled()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient, mLocationRequest, this);
            } else {
                enableLocation(this);
            }
        }
    }

    /**
     * From API 28 the LocationManager is asked directly; on older versions the secure
     * LOCATION_MODE setting is read, defaulting to off when it is absent.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            return lm.isLocationEnabled();
        } else {
            int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connect the client.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnect the client.
        mGoogleApiClient.disconnect();
    }

    /**
     * One shared timestamp debounces every button: a tap on any view less than 2000 ms after an
     * accepted tap is dropped, for example proceeding 1.5 s after opening the date picker.
     */
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.proceedBtn:
                checkValidation();
                break;
            case R.id.loginBackImg:
                finish();
                break;
            case R.id.dateRelLay:
                hideSoftKeyboard(dateRelLay);
                showDatePicker();
                break;
            case R.id.removePhotoIcon:
                // Removing the photo shows the upload area again and clears path and key, so a
                // create request sends no picture and an update sends an empty key, which is also
                // written to the local row.
                uploadPhotoParentLinLay.setClickable(true);
                uploadPhotoParentLinLay.setVisibility(View.VISIBLE);
                childPhotoRelLay.setVisibility(View.GONE);
                path = "";
                key = "";
                break;
            case R.id.uploadPhotoParentLinLay:
                showCGVBottomSheetCommon("child_screen");
                break;
        }
    }

    /**
     * Shows a wheel picker limited to minYear..maxYear and opening on dateChose; a confirmed date
     * is validated as day/month/year, shown as "d/M/y" and stored in selectedDob as "y-M-d", while
     * an invalid one only shows a toast and keeps the previous values.
     */
    public void showDatePicker() {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this,
                new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        DateValidator dateValidator = new DateValidator();
                        boolean isValidate = dateValidator.isThisDateValid(day + "/" + month + "/" + year, "dd/MM/yyyy");
                        if (isValidate) {
                            dateTxt.setText(day + "/" + month + "/" + year);
                            selectedDob = year + "-" + month + "-" + day;
                        } else {
                            Toast.makeText(CreateChildProfileActivity.this, "Please select correct date of birth", Toast.LENGTH_SHORT).show();
                        }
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

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }

    /**
     * Calendar months count from zero, so one is added; no zero padding, giving "y-3-7" for day 7
     * of month 3.
     */
    public String setSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        dateChose = (calendar.get(Calendar.YEAR)) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        return dateChose;
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and stops. For location,
     * "Other" needs typed text while a listed choice needs a city; then coordinates of exactly 0
     * and 0 are rejected (0 and 12.3 passes), an unresolved location is rejected, and a blank city
     * also clears the coordinates and field.
     */
    private void checkValidation() {
        JUtils.hideSoftKeyboard(CreateChildProfileActivity.this);
        childName = getChildName();
        firstName = getFirstName();
        lastName = getLastName();
        if (TextUtils.isEmpty(firstName)) {
            showShortToast("Please enter first name");
            return;
        } else if (TextUtils.isEmpty(lastName)) {
            showShortToast("Please enter last name");
            return;
        } else if (TextUtils.isEmpty(childName)) {
            showShortToast("Please enter name");
            return;
        } else if (TextUtils.isEmpty(dateTxt.getText().toString().trim())) {
            showShortToast("Please select date of birth");
            return;
        } else if (!rbBoy.isChecked() && !rbGirl.isChecked()) {
            showShortToast("Please select gender");
            return;
        } else if (!rbFather.isChecked() && !rbMother.isChecked()) {
            showShortToast("Please select relationship");
            return;
        } else if (isOther && TextUtils.isEmpty(autoCompleteLocation.getText().toString().trim())) {
            showShortToast("Please enter location");
            return;
        } else if (!isOther && TextUtils.isEmpty(city)) {
            showShortToast("Please enter location");
            return;
        } else if (latitude == 0 & longitude == 0) {
            showShortToast(" We are not getting your appropriate address please try again.");
            return;
        } else if (!isLocationCheck) {
            showShortToast(" We are not getting your appropriate address please try again.");
            return;
        } else if (TextUtils.isEmpty(city.trim())) {
            Toast.makeText(CreateChildProfileActivity.this, "We are not getting your appropriate city please try again.", Toast.LENGTH_SHORT).show();
            latitude = 0;
            longitude = 0;
            autoCompleteLocation.setText("");
            isLocationCheck = false;
            return;
        }
        // The button stays disabled until onSuccess or onFailure for the create or update call
        // re-enables it, which blocks a second submission.
        proceedBtn.setEnabled(false);
        proceedBtn.setClickable(false);
        proceedBtn.setFocusable(false);
        if (isForEdit) {
            updateDataToServer();
        } else {
            saveDataToServer();
        }
    }

    /**
     * Builds the POST body for "v1/child": gender 4 for boy and otherwise 5, relationship 7 for
     * father and otherwise 8, location parts from the shared fields, and the untrimmed field text
     * as address title. The names also travel in a CommonValueModel so onSuccess can save them.
     */
    private void saveDataToServer() {
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        String userToken = JUser.getInstance(this).userToken;
        postRequestModel.child_full_name = nameEditVw.getText().toString().trim();
        postRequestModel.first_name = getFirstName();
        postRequestModel.last_name = getLastName();
        // The picture is included only when an upload key exists.
        if (!TextUtils.isEmpty(key))
            postRequestModel.childPic = key;
        postRequestModel.dob = selectedDob;
        if (rbBoy.isChecked()) {
            genderId = 4;
            postRequestModel.gender_id = 4;
        } else {
            genderId = 5;
            postRequestModel.gender_id = 5;
        }
        if (rbFather.isChecked()) {
            relationShipId = 7;
            postRequestModel.relationship_id = 7;
            postRequestModel.othersInfo = "";
        } else {
            relationShipId = 8;
            postRequestModel.relationship_id = 8;
            postRequestModel.othersInfo = "";
        }
        postRequestModel.locationLatitude = "" + latitude;
        postRequestModel.locationLongitude = "" + longitude;
        postRequestModel.locationAddressTitle = getChildAddressTitle();
        postRequestModel.locationNumber = "";
        postRequestModel.locationStreet = "";
        postRequestModel.locationStreet2 = subLocality;
        postRequestModel.locationCity = city;
        postRequestModel.locationState = state;
        postRequestModel.locationCountry = country;
        postRequestModel.locationPin = zipCode;
        postRequestModel.is_dummy = false;
        showProgress(false, true, true);
        String APIName = "v1/child";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.first_name = getFirstName();
        commonValueModel.last_name = getLastName();
        postApiCall(this, APIName, postRequestModel, commonValueModel);
    }

    /**
     * Builds the PUT body for "v1/child/{child_id}" with childId in the body; unlike create,
     * childPic is set even when key is null or empty, and no CommonValueModel is passed.
     */
    private void updateDataToServer() {
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.child_full_name = childName;
        // The update keeps the loaded gender id unless the radio selection changed it.
        postRequestModel.childId = childId;
        postRequestModel.childPic = key;
        postRequestModel.dob = selectedDob;
        // With a loaded genderId of 5 and girl still checked, false equals false and 5 is kept;
        // checking boy instead gives true against false and sets 4.
        if (rbBoy.isChecked() != (genderId == 4)) {
            genderId = rbBoy.isChecked() ? 4 : 5;
        }
        postRequestModel.gender_id = genderId;
        if (rbFather.isChecked()) {
            relationShipId = 7;
            postRequestModel.relationship_id = 7;
            postRequestModel.othersInfo = "";
        } else {
            relationShipId = 8;
            postRequestModel.relationship_id = 8;
            postRequestModel.othersInfo = "";
        }
        postRequestModel.locationLatitude = "" + latitude;
        postRequestModel.locationLongitude = "" + longitude;
        postRequestModel.locationAddressTitle = getChildAddressTitle();
        postRequestModel.locationNumber = "";
        postRequestModel.locationStreet2 = subLocality;
        postRequestModel.locationCity = city;
        postRequestModel.locationState = state;
        postRequestModel.locationCountry = country;
        postRequestModel.locationPin = zipCode;
        showProgress(false, true, true);
        String APIName = "v1/child/{child_id}";
        putApiCall(this, APIName, postRequestModel, null);
    }

    /**
     * The reply is handled under "childcity" in onSuccess.
     */
    private void getCityList() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        String APIName = "childcity";
        getApiCall(this, APIName, getRequestModel, null);
    }

    /**
     * Every reply stores its disposable and is routed by the API name string used for the request,
     * so a renamed endpoint must be changed in both places.
     */
    @Override
    protected void onSuccess(String resultChild, String APIName, Disposable disposable, CommonValueModel valueModel) {
        this.disposable = disposable;
        Utils.PnBLog(TAG, " resultChild : " + resultChild);
        switch (APIName) {
            case "v1/child/{child_id}":
                // The button is re-enabled and the progress closed before parsing, so a failed
                // update still leaves the screen usable.
                proceedBtn.setEnabled(true);
                proceedBtn.setClickable(true);
                proceedBtn.setFocusable(true);
                dismissProgress(false);
                RfEditChildDetails rfEditChildDetails = APIClient.getGsonAsConvert().fromJson(resultChild, RfEditChildDetails.class);
                if (rfEditChildDetails != null && rfEditChildDetails.isSuccess()) {
                    // The local row is looked up by child id; if none exists the server update
                    // still counts as done and only the local copy is not changed.
                    List<TableChildModel> childList = new Select().from(TableChildModel.class).where("ChildId=?", childId).execute();
                    if (childList.size() > 0) {
                        TableChildModel tableChildModel = childList.get(0);
                        // A null key keeps the stored picture; an empty key from a removed photo
                        // replaces it.
                        tableChildModel.update(childName, relationShipId + "", childId + "",
                                JUser.getInstance(getApplicationContext()).getUserId(), latitude + "", longitude + "",
                                TextUtils.equals("4", genderId + ""), key == null ? tableChildModel.getChildPic() : key, selectedDob, "", false);
                        tableChildModel.save();
                    }
                    if (isForEdit) {
                        Intent intent = new Intent();
                        intent.putExtra("position", indexChild);
                        intent.putExtra("child_id", childId);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                } else {
                    // The server message is shown when the reply parsed, otherwise a generic error
                    // string.
                    showShortToast(rfEditChildDetails != null ? rfEditChildDetails.message
                            : getResources().getString(R.string.something_went_wrong));
                }
                break;
            case "v1/child":
                proceedBtn.setEnabled(true);
                proceedBtn.setClickable(true);
                proceedBtn.setFocusable(true);
                dismissProgress(false);
                ChildProfileResponse childProfileResponse = APIClient.getGsonAsConvert().fromJson(resultChild, ChildProfileResponse.class);
                if (childProfileResponse != null) {
                    if (childProfileResponse.isSuccess()) {
                        JUser jUser2 = JUser.getInstance(getApplicationContext());
                        // Status 2 is what initView later uses to pre-fill and lock the parent
                        // names.
                        jUser2.setUserProfileStatus(2);
                        // valueModel is non-null here because saveDataToServer always passes one.
                        jUser2.setFirstName(valueModel.first_name);
                        jUser2.setLastName(valueModel.last_name);
                        jUser2.save(getApplicationContext());
                        Utils.logEvent("NEW_CHILD_CREATED", "NEW_CHILD_CREATED", null);

                        // A local row is written only when the user is not on the first-time flow;
                        // switchToHomeScreen then clears that flag.
                        if(!JUser.getInstance(getApplicationContext()).isFirstTime()){
                            TableChildModel tableChildModel = new TableChildModel(
                                    childName, relationShipId + "", childProfileResponse.childId + "",
                                    JUser.getInstance(getApplicationContext()).getUserId(),
                                    latitude + "", longitude + "", TextUtils.equals("4", genderId + ""),
                                    key, selectedDob, "", false, TextUtils.equals("6", genderId + ""));
                            tableChildModel.save();
                        }

                        // Kept so switchToHomeScreen can return the new id to the caller.
                        childId = childProfileResponse.childId + "";
                        switchToHomeScreen();
                    } else {
                        Toast.makeText(getApplicationContext(), childProfileResponse.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            // setChildProfileData returns at once for a null or unsuccessful model.
            case "child_detail/{child_id}":
                ChildProfileModel model = APIClient.getGsonAsConvert().fromJson(resultChild, ChildProfileModel.class);
                setChildProfileData(model);
                break;
            // The raw JSON is cached in JUser, and the parsed entries are appended to dataCity
            // rather than replacing it.
            case "childcity":
                Utils.PnBLog(TAG, " childCity  " + resultChild);
                if (resultChild != null) {
                    JUser jUser = JUser.getInstance(CreateChildProfileActivity.this);
                    jUser.setCityList(resultChild);
                    jUser.save(CreateChildProfileActivity.this);
                    CityListModel cityListModel = APIClient.getGsonAsConvert().fromJson(resultChild, CityListModel.class);
                    if (cityListModel != null) {
                        dataCity.addAll(cityListModel.getData());
                    }
                }
                break;
        }
    }

    /**
     * Only create and update failures re-enable the button; failures of the detail and city list
     * calls are ignored.
     */
    @Override
    protected void onFailure(String resulChild, String APIName, Disposable disposable, CommonValueModel valueModel) {
        this.disposable = disposable;
        switch (APIName) {
            case "v1/child":
            case "v1/child/{child_id}":
                proceedBtn.setEnabled(true);
                proceedBtn.setClickable(true);
                proceedBtn.setFocusable(true);
                dismissProgress(false);
                break;
        }
    }

    /**
     * With at least one child counted in JUser, the new id is returned as RESULT_OK; with none,
     * the child-list flag is cleared and FirstTimeActivity is started. Both paths finish this
     * screen.
     */
    public void switchToHomeScreen() {
        JUser.getInstance(this).setFirstTime(false);
        if (JUser.getInstance(this).getChildCount() > 0) {
            Toast.makeText(this, "Child create successfully!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("child_id", childId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            JUser.getInstance(this).setForChildList(false);
            JUser.getInstance(this).save(this);
            Intent intent = new Intent(this, FirstTimeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * "CAMERA" opens the camera only on a device that reports a camera feature; "GALLERY" opens
     * the picker; any other value does nothing.
     */
    @Override
    protected void readWriteStoragePermissionAllow(String permissionType) {
        if (permissionType.equals("CAMERA")) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                onClickLlCamera();
            }
        } else if (permissionType.equals("GALLERY")) {
            onClickLlGallery();
        }
    }

    /**
     * When none of storage write, storage read or camera offers a rationale any more, only a toast
     * is shown; otherwise the explaining dialog is shown with the "GALLERY" type.
     */
    @Override
    protected void readWriteStoragePermissionDeny(String permissionType) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
            return;
        }
        alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied), getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "GALLERY");
    }

    /**
     * Opens the in-app picker in mode 2 for a single item, with no transition animation; the
     * chosen path returns under request code 1111.
     */
    private void onClickLlGallery() {
        Intent pickImage = new Intent(CreateChildProfileActivity.this, Gallery.class);
        pickImage.putExtra("title", "Select media");
        pickImage.putExtra("mode", 2);
        pickImage.putExtra("is_for_finish", true);
        pickImage.putExtra("is_from_doc", false);
        pickImage.putExtra("maxSelection", 1);
        startActivityForResult(pickImage, 1111);
        overridePendingTransition(0, 0);
    }

    /**
     * Runs only if some app handles image capture: creates a temporary file, wraps it in a content
     * URI, grants read and write to each such app and waits for request code 2222. Any failure is
     * only printed.
     */
    private void onClickLlCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                pic = getImageFile();
                picUri = JFileUtils.getUriForFile(getApplicationContext(), pic);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                intent.putExtra("return-data", true);
                grantWriteAccessToURI(getApplicationContext(), intent, picUri);
                startActivityForResult(intent, 2222);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * createTempFile adds random characters after the prefix, so each call gives a new name like
     * "JPEG_<timestamp>_<random>.jpg" in the app's external Pictures folder.
     */
    private File getImageFile() throws IOException {
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Grants read and write on the URI to every package that can handle the intent, since the
     * chooser may pick any of them.
     */
    private static void grantWriteAccessToURI(Context context, Intent intent, Uri uri) {
        List<ResolveInfo> allActivities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo r : allActivities) {
            context.grantUriPermission(r.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns paths under "result"; the first one becomes a file URI and is sent to
        // an oval, fixed-aspect cropper.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            ArrayList<String> imageList = data.getStringArrayListExtra("result");
            picUri = Uri.parse("file:///" + imageList.get(0));
            if (null != picUri) {
                CropImage.activity(picUri).setGuidelines(CropImageView.Guidelines.ON).setCropShape(CropImageView.CropShape.OVAL).setFixAspectRatio(true).start(this);
            }
        } else if (requestCode == 2222 && resultCode == RESULT_OK) {
            // The capture is decoded, rotated by ImageUtils, written through
            // JFileUtils.getRealPath and recycled; a decoding failure only shows a toast, and the
            // cropper is started on picUri either way.
            if (picUri != null) {
                this.getContentResolver().notifyChange(picUri, null);
                ContentResolver cr = this.getContentResolver();
                String filePath = "";
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, Uri.fromFile(pic));
                    if (bitmap != null) {
                        Bitmap rotatedBitmap;
                        rotatedBitmap = ImageUtils.getImage(Uri.fromFile(pic), this);
                        filePath = JFileUtils.getRealPath(this, rotatedBitmap);
                        rotatedBitmap.recycle();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Failed to load", Toast.LENGTH_SHORT).show();
                }
                CropImage.activity(picUri).setGuidelines(CropImageView.Guidelines.ON).setCropShape(CropImageView.CropShape.OVAL).setFixAspectRatio(true).start(this);
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                if (null != resultUri) {
                    path = resultUri.getPath();
                    childPhotoRelLay.setVisibility(View.VISIBLE);
                    uploadPhotoParentLinLay.setVisibility(View.GONE);
                    uploadPhotoParentLinLay.setClickable(false);
                    childPhotoImgVw.setImageURI(resultUri);
                    uploadImageToAmazonServer(path);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        } else if (requestCode == LOAD_IMAGE_CAMERA && resultCode == RESULT_OK) {
            if (null != picUri) {
                CropImage.activity(picUri).setGuidelines(CropImageView.Guidelines.ON).setCropShape(CropImageView.CropShape.OVAL).setFixAspectRatio(true).start(this);
            }
        } else if (requestCode == LOAD_IMAGE_GALLARY) {
            if (null != data) {
                picUri = data.getData();
                if (null != picUri) {
                    CropImage.activity(picUri).setGuidelines(CropImageView.Guidelines.ON).setCropShape(CropImageView.CropShape.OVAL).setFixAspectRatio(true).start(this);
                }
            }
        } else if (requestCode == CROP_IMAGE) {
            // The bitmap in the "data" extra is turned into a Base64 PNG string, shown and
            // uploaded; any exception is logged, and the temporary camera file is deleted
            // afterwards if one exists.
            if (null != data) {
                try {
                    Bundle extras = data.getExtras();
                    Bitmap photo = null;
                    if (extras != null) {
                        photo = extras.getParcelable("data");
                    }
                    path = BitMapToString(photo);
                    childPhotoImgVw.setImageURI(path);
                    uploadImageToAmazonServer(path);
                } catch (Exception exception) {
                    showLog("Exception", "Exception " + exception);
                }
                if (null != pic) {
                    pic.delete();
                }
            }
        } else if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            Utils.getGpsTracker().canGetLocation = true;
            Utils.getGpsTracker().getLocation();
        }
    }

    /**
     * PNG is lossless, so the quality value has no effect; Base64.DEFAULT wraps the output with
     * line breaks.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    /**
     * The key is the current time in milliseconds followed by the file name, such as
     * "<millis>crop.jpg"; it is stored before startUploadOnS3 is called.
     */
    public void uploadImageToAmazonServer(String path) {
        File file = new File(path);
        key = System.currentTimeMillis() + file.getName();
        startUploadOnS3(key, file.toString(), 0);
    }

    /**
     * Untrimmed field text; empty when a listed city was picked, since that pick clears the field.
     */
    public String getChildAddressTitle() {
        return autoCompleteLocation.getText().toString();
    }

    public String getChildName() {
        return nameEditVw.getText().toString().trim();
    }

    public String getFirstName() {
        return etFirstName.getText().toString().trim();
    }

    public String getLastName() {
        return etLastName.getText().toString().trim();
    }

    /**
     * The child id is sent in the request's userId field.
     */
    private void initChildDetail(String childId) {
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = JUser.getInstance(this).getHeader();
        requestModel.userId = childId;
        String APIName = "child_detail/{child_id}";
        getApiCall(this, APIName, requestModel, null);
    }

    /**
     * Fills the form from a loaded child: the resolved flag is set only for a non-empty address,
     * the date is rebuilt through JUtils.getDate, and coordinates are parsed with
     * Double.parseDouble, which throws for a null or non-numeric value.
     */
    void setChildProfileData(ChildProfileModel model) {
        if (model == null) return;
        if (model.isSuccess()) {
            nameEditVw.setText(model.getChildName());
            // Any model that is not male selects the girl button; the gender id used on update
            // comes from the model unless this radio group is changed.
            rgChild.check(model.isMale() ? R.id.rbBoy : R.id.rbGirl);
            if (model.getAddress() != null && model.getAddress().length() > 0) {
                isLocationCheck = true;
            }
            address = model.getAddress();
            locationTextCheck = model.getAddress();
            autoCompleteLocation.setText(model.getAddress());
            autoCompleteLocation.dismissDropDown();
            GregorianCalendar dobDate = new GregorianCalendar();
            dobDate.setTime(JUtils.getDate(model.getDob()));
            dateChose = (dobDate.get(Calendar.YEAR)) + "-" + (dobDate.get(Calendar.MONTH) + 1) + "-" + dobDate.get(Calendar.DAY_OF_MONTH);
            selectedDob = dateChose;
            genderId = model.getGenderId();
            String[] split = dateChose.split("-");
            // Reorders "y-M-d" into the "d/M/y" shown by the picker, so "y-3-7" is displayed as
            // "7/3/y".
            dateTxt.setText(split[2] + "/" + split[1] + "/" + split[0]);
            latitude = Double.parseDouble(model.getLatitude());
            longitude = Double.parseDouble(model.getLongitude());
            city = model.getCity();
            state = model.getState();
            country = model.getCountry();
            subLocality = model.getStreet2();
            regionCode = "";
            zipCode = model.getPin();
        }
    }

    /**
     * The Places SDK is initialized only once per process, then a client is created for this
     * screen before the autocomplete view is wired to it.
     */
    private void initializePlaceAdapter() {
        if (!com.google.android.libraries.places.api.Places.isInitialized()) {
            com.google.android.libraries.places.api.Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        }
        // Create a new Places client instance.
        placesClient = com.google.android.libraries.places.api.Places.createClient(this);
        initAutoCompleteTextView();
    }

    private void initAutoCompleteTextView() {
        autoCompleteLocation = findViewById(R.id.autoCompleteLocation);
        // Suggestions start after three typed characters.
        autoCompleteLocation.setThreshold(3);
        autoCompleteLocation.setOnItemClickListener(autocompleteClickListener);

        mNewPlaceArrayAdapter = new PlaceArrayAdapter2(this, R.layout.adapter_place_array, CURRENT_LOCATION_BONDS);
        autoCompleteLocation.setAdapter(mNewPlaceArrayAdapter);
    }

    /**
     * "Other" shows the typed-location section and switches to free text; any listed city hides it
     * and takes that city's name and coordinates as the resolved location with empty address
     * parts.
     */
    @Override
    public void OnLocationItemClickedListener(int position, ArrayList<CityListModel.Datum> dataChild) {
        Utils.PnBLog(TAG, " dataChild : " + dataChild.get(position).getName());
        if (adCreate != null) {
            adCreate.dismiss();
        }
        etLocationSearch.setText(dataChild.get(position).getName());
        if (TextUtils.equals("Other", dataChild.get(position).getName())) {
            if (Utility.checkInternetConnection(CreateChildProfileActivity.this)) {
                GoogleTagManager.logTag("CITY_CLICKED_OTHER_CREATE_CHILD", null);
            }
            llLocation.setVisibility(View.VISIBLE);
            rlLocation.setVisibility(View.VISIBLE);
            // A city from the list leaves the text field empty; its coordinates must not be kept
            // for a place typed here.
            if (!isOther && TextUtils.isEmpty(autoCompleteLocation.getText().toString().trim())) {
                isLocationCheck = false;
                latitude = 0;
                longitude = 0;
                city = "";
            }
            isOther = true;
        } else {
            if (Utility.checkInternetConnection(CreateChildProfileActivity.this)) {
                GoogleTagManager.logTag("SELECTED_CITY_FROM_LIST_CREATE_CHILD", null);
            }
            // Clearing the field runs the watcher, which zeroes the coordinates and city, so the
            // text must be cleared before the listed city's values are assigned below.
            autoCompleteLocation.setText("");
            subLocality = "";
            state = "";
            country = "";
            zipCode = "";
            isOther = false;
            isLocationCheck = true;
            llLocation.setVisibility(View.GONE);
            rlLocation.setVisibility(View.GONE);
            latitude = dataChild.get(position).getLatitude();
            longitude = dataChild.get(position).getLongitude();
            city = dataChild.get(position).getName();
        }
        // rvCity belongs to the most recently opened dialog.
        rvCity.setVisibility(View.GONE);
    }

    /**
     * Each call inflates a new bottom-aligned, transparent dialog around the shared adapter and
     * replaces adCreate with it.
     */
    protected void openCancelAppointmentDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.dialog_select_location, null);
        builder.setView(view);
        adCreate = builder.create();
        adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adCreate.getWindow().setGravity(Gravity.BOTTOM);
        adCreate.setCancelable(true);
        rvCity = view.findViewById(R.id.rvCity);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setHasFixedSize(true);
        rvCity.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adCreate.show();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
