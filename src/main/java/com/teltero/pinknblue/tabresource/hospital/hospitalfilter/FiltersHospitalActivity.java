/*
 * Lets the user choose a city and a minimum rating to filter hospitals, then hands the choice back
 * to the calling screen as an activity result. Tapping the Location or Rating label calls
 * setFilterType, which inflates the matching panel into llContainer. The location panel requests
 * the city list under the "getCity" tag, and onSuccess fills the shared alLocationData list shown
 * by the adapter. Choices are staged in the Local fields of JUserFilters and saved on every
 * change; Update copies them into the applied fields and finishes, while Reset clears both sets.
 */
package com.teltero.pinknblue.tabresource.hospital.hospitalfilter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUserFilters;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.rf.domain.AppUseCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.locationmodel.LocationHomeModel;
import com.teltero.pinknblue.tabresource.hospital.hospitalfilter.locationhospital.LocationHospitalAdapter;
import com.teltero.pinknblue.tabresource.hospital.hospitalfilter.locationhospital.LocationHospitalModel;
import com.teltero.pinknblue.tabresource.school.filtersschool.RadioModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class FiltersHospitalActivity extends BaseActivity implements View.OnClickListener, LocationHospitalAdapter.onHospitalLocationListItemClick {
    TextView tvLocation, tvRating;
    Button btnResetFilters, btnUpdateFilter;
    /**
     * Shared filter store: the fields ending in Local hold the choice being edited here, and the
     * others hold the choice last applied.
     */
    JUserFilters jUserFilters;
    /**
     * Minimum rating from 0, meaning all, to 5, mirrored as a string in the staged rating of
     * jUserFilters.
     */
    int ratingInt;
    RecyclerView rv;
    EditText etSearch;
    LinearLayout llFacilities;
    LinearLayout llContainer;
    String TAG="dFiltersHospitalActivity", rating="";
    JUser jUser;
    AppUseCase appUseCase;
    ArrayList<LocationHospitalModel> alLocationData;
    LocationHospitalAdapter adapter;
    LocationHospitalModel lastModel = null;
    /**
     * Coordinates of the chosen city, returned as extras on Update. They stay null until a city is
     * matched or tapped, and become empty strings after a reset or deselection.
     */
    String latitude,longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "HOSPITAL_FILTER_SCREEN", true);
        setContentView(R.layout.activity_filters_hospital);
        jUser = JUser.getInstance(this);
        appUseCase = AppUseCase.getAppUseCase();
        jUserFilters = JUserFilters.getInstance(this);
        // The stored local rating must be an integer string, since Integer.parseInt throws on
        // anything else.
        ratingInt = Integer.parseInt(jUserFilters.getSetRatingLocal());
        toolbar = initPNBToolBar("Filters",true,true,true,true,true,false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.signup_title));
        tvLocation = findViewById(R.id.tvLocation);
        tvRating = findViewById(R.id.tvRating);
        llContainer = findViewById(R.id.llContainer);
        btnUpdateFilter = findViewById(R.id.btnUpdateFilter);
        btnUpdateFilter.setOnClickListener(this);
        btnResetFilters = findViewById(R.id.btnResetFilters);
        btnResetFilters.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvRating.setOnClickListener(this);

        alLocationData = new ArrayList<>();

        // The location panel is shown first, so the city list is requested as soon as the screen
        // opens.
        setFilterType(0,null);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.tvLocation:
                JUtils.hideSoftKeyboard(this);
                tvLocation.setTextColor(getResources().getColor(R.color.tv_filters_select));
                tvRating.setTextColor(getResources().getColor(R.color.color_FF404040));
                setFilterType(0,null);
                break;
            case R.id.tvRating:
                JUtils.hideSoftKeyboard(this);
                tvLocation.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvRating.setTextColor(getResources().getColor(R.color.tv_filters_select));
                setFilterType(1,null);
                break;
            case R.id.btnUpdateFilter:
                // Commits the staged rating and city name so they become the applied filter once
                // this screen closes.
                jUserFilters.setRating(jUserFilters.getSetRatingLocal());
                jUserFilters.setLocationHName(jUserFilters.getLocationHNameLocal());
                jUserFilters.save(this);
                // The flag is the string "true", not a boolean, and latitude and longitude may
                // still be null if no city was matched or chosen.
                intent.putExtra("filter","true");
                intent.putExtra("latitude",latitude);
                intent.putExtra("longitude",longitude);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Clears both the staged and the applied filters, with index -1 marking that no city
            // is selected, and saves at once.
            case R.id.btnResetFilters:
                jUserFilters.setRating("0");
                jUserFilters.setSetRatingLocal("0");
                jUserFilters.setLocationHName("");
                jUserFilters.setLocationHNameLocal("");
                jUserFilters.setLocationHNameIndex(-1);
                latitude="";
                longitude="";
                jUserFilters.save(this);
                intent.putExtra("filter","false");
                intent.putExtra("latitude",latitude);
                intent.putExtra("longitude",longitude);
                // The result is set but the screen is not finished, so the user stays here with
                // the location panel reloaded and highlighted.
                setResult(RESULT_OK, intent);
                tvLocation.setTextColor(getResources().getColor(R.color.tv_filters_select));
                tvRating.setTextColor(getResources().getColor(R.color.color_FF404040));
                setFilterType(0,null);
                break;
        }
    }

    /**
     * Replaces the content of llContainer with the panel for tab i: 0 builds a fresh city list and
     * fetches it, and 1 builds the rating radio group.
     */
    private void setFilterType(int i, RadioModel radioModel){
        if(i==0){
            // A new list is created on every visit, so the adapter below starts empty and is
            // filled only by the next getCity response.
            alLocationData = new ArrayList<>();
            llFacilities=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_location_filter,null);
            rv=llFacilities.findViewById(R.id.rv);
            etSearch = llFacilities.findViewById(R.id.etSearch);
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Narrows the rows to the typed text through the adapter's Filter on each
                    // keystroke. The adapter is assigned further down in this same call, before
                    // the panel is shown, so it is set by the time the user can type.
                    adapter.getFilter().filter(s.toString());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setHasFixedSize(true);
            // The activity is passed as the click listener, so row taps reach
            // OnHospitalLocationListItemClicked.
            adapter = new LocationHospitalAdapter(this,alLocationData,this);
            rv.setAdapter(adapter);
            // The response arrives in onSuccess, which adds the rows and notifies the adapter.
            getLocationData();

        }else if(i==1){
            // Re-reads the staged rating so the radio group reflects an earlier choice; for
            // example, a stored "3" checks Rating Above 3.
            ratingInt = Integer.parseInt(jUserFilters.getSetRatingLocal());
            llFacilities=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_rating_filter,null);
            RadioGroup rg = llFacilities.findViewById(R.id.rg);
            RadioButton rbAll = llFacilities.findViewById(R.id.rbAll);
            RadioButton rbAbove5 = llFacilities.findViewById(R.id.rb5);
            RadioButton rbAbove4 = llFacilities.findViewById(R.id.rbAbove4);
            RadioButton rbAbove3 = llFacilities.findViewById(R.id.rbAbove3);
            RadioButton rbAbove2 = llFacilities.findViewById(R.id.rbAbove2);
            RadioButton rbAbove1 = llFacilities.findViewById(R.id.rbAbove1);
            // A value outside 0 to 5 leaves every button unchecked.
            if(ratingInt==0){
                rbAll.setChecked(true);
            }else if(ratingInt==1){
                rbAbove1.setChecked(true);
            } else if(ratingInt==2){
                rbAbove2.setChecked(true);
            }else if(ratingInt==3){
                rbAbove3.setChecked(true);
            }else if(ratingInt==4){
                rbAbove4.setChecked(true);
            }else if(ratingInt==5){
                rbAbove5.setChecked(true);
            }

            rg.setOnCheckedChangeListener(( group,  checkedId) -> {
                // The rating comes from the checked button's label, so these strings must match
                // the layout's labels exactly, and an unmatched label leaves the rating unchanged.
                // For example, checking Rating Above 4 stores "4". The activity's findViewById
                // finds the button because the panel is already inside llContainer by then.
                rating = ((RadioButton) findViewById(checkedId)).getText().toString();
                if (TextUtils.equals("All", rating)) {
                    ratingInt = 0;
                    jUserFilters.setSetRatingLocal("" + ratingInt);
                } else if (TextUtils.equals("Rating 5", rating)){
                    ratingInt = 5;
                    jUserFilters.setSetRatingLocal("" + ratingInt);
                } else if (TextUtils.equals("Rating Above 4", rating)) {
                    ratingInt = 4;
                    jUserFilters.setSetRatingLocal("" + ratingInt);
                } else if (TextUtils.equals("Rating Above 3", rating)) {
                    ratingInt = 3;
                    jUserFilters.setSetRatingLocal("" + ratingInt);
                } else if (TextUtils.equals("Rating Above 2", rating)) {
                    ratingInt = 2;
                    jUserFilters.setSetRatingLocal("" + ratingInt);
                } else if(TextUtils.equals("Rating Above 1", rating)){
                    ratingInt = 1;
                    jUserFilters.setSetRatingLocal("" + ratingInt);
                }
                // Saved after every change, though only Update copies the staged rating into the
                // applied one.
                jUserFilters.save(this);
            });
        }
        // Only one panel is shown at a time; the previous panel and its views are dropped.
        llContainer.removeAllViews();
        llContainer.addView(llFacilities);
    }

    private void getLocationData(){
        GetRequestModel requestModel = new GetRequestModel();
        // The request carries the auth header stored for the current user.
        requestModel.auth = JUser.getInstance(this).getHeader();

        getApiCall(this,"getCity",requestModel,null);
    }

    @Override
    protected void onSuccess(String response, String tag, Disposable disposable, CommonValueModel commonValueModel) {
        // The subscription is disposed as soon as the reply is in hand, so each call handles a
        // single response.
        disposable.dispose();

        switch (tag){
            case "getCity" :
                LocationHomeModel locationHomeList = APIClient.getGsonAsConvert().fromJson(response, LocationHomeModel.class);

                // A null or unsuccessful response adds no rows, but the adapter is still notified
                // below.
                if (locationHomeList != null) {
                    if (locationHomeList.isSuccess()) {
                        for (LocationHomeModel.Datum datum1:locationHomeList.getData()) {
                            LocationHospitalModel data = new LocationHospitalModel();
                            data.setLatitude(datum1.getLatitude());
                            data.setLongitude(datum1.getLongitude());
                            data.setLocationName(datum1.getName());
                            // Restores the coordinates of a city staged on an earlier visit, but
                            // only while latitude is still null and the name equals the staged
                            // name. A later tap or reset sets strings, so this match does not
                            // overwrite it. The values are turned into text by string
                            // concatenation.
                            if (latitude == null && TextUtils.equals(datum1.getName(), jUserFilters.getLocationHNameLocal())) {
                                latitude = ""+datum1.getLatitude();
                                longitude = ""+datum1.getLongitude();
                            }

                            alLocationData.add(data);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void OnHospitalLocationListItemClicked(int position, ArrayList<LocationHospitalModel> alList) {
        if (position!=-1) {
            if (position<alList.size()) {
                LocationHospitalModel hospitalModel = alList.get(position);

                lastModel = hospitalModel;

                // Tapping the already selected location clears the selection
                if(TextUtils.equals(hospitalModel.getLocationName(),jUserFilters.getLocationHNameLocal())) {
                    jUserFilters.setLocationHNameLocal("");
                    jUserFilters.setLocationHNameIndex(-1);
                    jUserFilters.save(this);
                    latitude = "";
                    longitude = "";
                }else {
                    jUserFilters.setLocationHNameLocal(hospitalModel.getLocationName());
                    // The index is stored alongside the name, but the name comparison above, not
                    // the index, decides whether a tap selects or clears.
                    jUserFilters.setLocationHNameIndex(position);
                    jUserFilters.save(this);
                    // Coordinates are set only when the tap selects a location.
                    latitude = ""+hospitalModel.getLatitude();
                    longitude = ""+hospitalModel.getLongitude();
                }

                // Redraws every row after the staged city changes.
                adapter.notifyDataSetChanged();
            }
        }
    }


}
