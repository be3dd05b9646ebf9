/*
 * Runs a school filter screen with five panels: location, medium, board, rating and facilities.
 * Tapping a header recolours the headers and calls setFilterType, which inflates a fresh panel
 * into llContainer, attaches an adapter over a list field and sends a GET request. onSuccess
 * matches the response by its endpoint string and fills that list. The user's picks are kept in
 * the "Local" fields of JUserFilters and in facilitiesId; Update copies them into the applied
 * fields and returns filter "true" with coordinates. Reset clears staged and applied values,
 * returns filter "false" and keeps the screen open on the location panel.
 */
package com.teltero.pinknblue.tabresource.school.filtersschool;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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
import com.teltero.pinknblue.servermanager.responsemodel.rfschoolfacilities.RfSchoolFacilities;
import com.teltero.pinknblue.tabresource.school.filtersschool.board.BoardModel;
import com.teltero.pinknblue.tabresource.school.filtersschool.board.SchoolBoardAdapter;
import com.teltero.pinknblue.tabresource.school.filtersschool.location.LocationAdapter;
import com.teltero.pinknblue.tabresource.school.filtersschool.location.LocationFilterModel;
import com.teltero.pinknblue.tabresource.school.filtersschool.medium.FacilitiesMediumAdapter;
import com.teltero.pinknblue.tabresource.school.filtersschool.medium.MediumModel;
import com.teltero.pinknblue.tabresource.school.filtersschool.schoolfacilitiesfilter.SchoolFacilitiesFilterAdapter;
import com.teltero.pinknblue.tabresource.school.filtersschool.schoolfacilitiesfilter.SchoolFacilitiesFilterModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolFiltersActivity extends BaseActivity implements View.OnClickListener,
        SchoolFacilitiesFilterAdapter.onClickFacilitiesItem, FacilitiesMediumAdapter.onClickRadioButton,
        SchoolBoardAdapter.onClickBoardItem, LocationAdapter.onLocationListItemClick {

    /**
     * llContainer hosts exactly one panel at a time; llFacilities points at whichever panel layout
     * setFilterType inflated last, whatever its type.
     */
    LinearLayout llContainer, llFacilities;
    Button btnUpdateFilter, btnResetFilters;
    TextView tvLocation, tvMedium, tvFacilities, tvBoard, tvRating;
    /**
     * Rebuilt as a new list each time the location panel opens, and the location response appends
     * to it.
     */
    ArrayList<LocationFilterModel> alLocationData;
    EditText etSearch;
    RecyclerView rv;
    ProgressBar pbMedium, pbBoard, pbSchoolFacilities;
    FacilitiesMediumAdapter mediumAdapter;
    RecyclerView rvMedium, rvFacilities, rvBoard;
    ArrayList<RadioModel> rbData;
    /**
     * Created once in onCreate and emptied by getMediumList before each fetch, so reopening the
     * medium panel does not duplicate rows.
     */
    private ArrayList<MediumModel> dataMedium;
    /**
     * Label text of the rating radio button checked last, matched against fixed labels to derive
     * ratingInt.
     */
    String rating = "";
    SchoolFacilitiesFilterAdapter schoolFacilitiesAdapter;
    ArrayList<SchoolFacilitiesFilterModel> facilitiesData;
    SchoolBoardAdapter boardAdapter;
    private ArrayList<BoardModel> dataBoard;
    LocationAdapter adapter;
    /**
     * Working copy of the selected facility ids, seeded from JUser in onCreate and toggled by
     * taps. It is written back to JUser only by Update or Reset.
     */
    ArrayList<String> facilitiesId;
    JUser jUser;
    /**
     * Null until a location is tapped or the saved location is found in the city list; Reset and
     * deselection set these to empty strings rather than null.
     */
    String latitude;
    String longitude;
    /**
     * Staged rating from 0 to 5, where 0 means All; it is parsed from the stored local string,
     * which must hold a decimal integer (Reset stores "0").
     */
    int ratingInt;
    JUserFilters jUserFilters;
    AppUseCase appUseCase;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every list is created before setFilterType(0) runs, because the panels and response
        // handlers use them straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);

        rbData = new ArrayList<>();
        dataMedium = new ArrayList<>();
        dataBoard = new ArrayList<>();
        facilitiesId = new ArrayList<>();

        appUseCase = AppUseCase.getAppUseCase();
        jUser = JUser.getInstance(this);
        jUserFilters = JUserFilters.getInstance(this);

        // The saved ids are copied into a separate list, so taps change only this screen's copy
        // until Update saves it.
        if(jUser.getFacilitiesId().size() > 0){
            facilitiesId.addAll(jUser.getFacilitiesId());
        }

        ratingInt = Integer.parseInt(jUserFilters.getSetHRatingLocal());

        toolbar = initPNBToolBar("Filters", true, true, true, true, true, false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.signup_title));

        tvLocation = findViewById(R.id.tvLocation);
        tvMedium = findViewById(R.id.tvMedium);
        tvBoard = findViewById(R.id.tvBoard);
        tvRating = findViewById(R.id.tvRating);
        tvFacilities = findViewById(R.id.tvFacilities);
        llContainer = findViewById(R.id.llContainer);
        btnUpdateFilter = findViewById(R.id.btnUpdateFilter);
        // The activity itself handles clicks on both buttons and all five headers, and onClick
        // tells them apart by view id.
        btnUpdateFilter.setOnClickListener(this);
        btnResetFilters = findViewById(R.id.btnResetFilters);
        btnResetFilters.setOnClickListener(this);

        tvLocation.setOnClickListener(this);
        tvMedium.setOnClickListener(this);
        tvBoard.setOnClickListener(this);
        tvRating.setOnClickListener(this);
        tvFacilities.setOnClickListener(this);

        alLocationData = new ArrayList<>();
        // Opens on the location panel; this must come after llContainer is looked up, because
        // setFilterType adds the panel into it.
        setFilterType(0);
    }

    @Override
    public void onClick(View v) {
        // Only the Reset and Update branches put extras on this intent; the header branches ignore
        // it.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Reset clears both the staged (Local) and the applied values. Medium and board
            // indexes go back to 0, the position of their "All" row, and the location index goes
            // to -1, meaning none.
            case R.id.btnResetFilters:
                facilitiesId.clear();
                jUser.setFacilitiesId(facilitiesId); jUser.save(this);
                jUserFilters.setSetHMediumLocal(""); jUserFilters.setSetHMedium("");
                jUserFilters.setSetHMediumLocalIndex(0); jUserFilters.setSetHBoardLocal("");
                jUserFilters.setSetHBoard(""); jUserFilters.setSetHBoardLocalIndex(0);
                jUserFilters.setSetHRatingLocal("0"); jUserFilters.setSetHRating("");
                jUserFilters.setSetHRatingLocalIndex(0); jUserFilters.setLocationName("");
                jUserFilters.setLocationNameLocal(""); jUserFilters.setLocationNameIndex(-1);
                jUserFilters.save(this);

                // Empty strings, not null, so a later city list load no longer restores the saved
                // coordinates into them.
                latitude = ""; longitude = "";
                intent.putExtra("filter", "false");
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                // The result is set but the activity stays open. If the user then leaves without
                // pressing Update, the caller gets filter "false" with empty coordinates.
                setResult(RESULT_OK, intent);
                // The header colours are reset to match the location panel that setFilterType(0)
                // shows next.
                tvLocation.setTextColor(getResources().getColor(R.color.tv_filters_select));
                tvMedium.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvBoard.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvRating.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvFacilities.setTextColor(getResources().getColor(R.color.color_FF404040));
                setFilterType(0);
                break;

            case R.id.btnUpdateFilter:
                // Update makes the staged picks the applied ones: facility ids go to JUser, and
                // each Local value is copied into its applied field. The stored indexes are left
                // as they are.
                jUser.setFacilitiesId(facilitiesId); jUser.save(this);
                jUserFilters.setSetHMedium(jUserFilters.getSetHMediumLocal());
                jUserFilters.setSetHBoard(jUserFilters.getSetHBoardLocal());
                jUserFilters.setSetHRating(jUserFilters.getSetHRatingLocal());
                jUserFilters.setLocationName(jUserFilters.getLocationNameLocal());
                jUserFilters.save(this);
                // The latitude and longitude are those of the last tapped location, or of the saved
                // location once the location list has loaded.
                intent.putExtra("filter", "true");
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                setResult(RESULT_OK, intent);
                finish();
                break;

            // Each header branch hides the keyboard (the location panel has a search field),
            // highlights its own header, greys the other four and switches to its panel.
            case R.id.tvLocation:
                JUtils.hideSoftKeyboard(this);
                tvLocation.setTextColor(getResources().getColor(R.color.tv_filters_select));
                tvMedium.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvBoard.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvRating.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvFacilities.setTextColor(getResources().getColor(R.color.color_FF404040));
                setFilterType(0);
                break;

            case R.id.tvMedium:
                JUtils.hideSoftKeyboard(this);
                tvLocation.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvMedium.setTextColor(getResources().getColor(R.color.tv_filters_select));
                tvBoard.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvRating.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvFacilities.setTextColor(getResources().getColor(R.color.color_FF404040));
                setFilterType(1);
                break;

            case R.id.tvBoard:
                JUtils.hideSoftKeyboard(this);
                tvLocation.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvMedium.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvBoard.setTextColor(getResources().getColor(R.color.tv_filters_select));
                tvRating.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvFacilities.setTextColor(getResources().getColor(R.color.color_FF404040));
                setFilterType(2);
                break;

            case R.id.tvRating:
                JUtils.hideSoftKeyboard(this);
                tvLocation.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvMedium.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvBoard.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvRating.setTextColor(getResources().getColor(R.color.tv_filters_select));
                tvFacilities.setTextColor(getResources().getColor(R.color.color_FF404040));
                setFilterType(3);
                break;

            case R.id.tvFacilities:
                JUtils.hideSoftKeyboard(this);
                tvLocation.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvMedium.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvBoard.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvRating.setTextColor(getResources().getColor(R.color.color_FF404040));
                tvFacilities.setTextColor(getResources().getColor(R.color.tv_filters_select));
                setFilterType(4);
                break;
        }
    }

    /**
     * Each call inflates a new layout with no parent, so the previous panel's views and listeners
     * are dropped once removeAllViews runs at the end.
     */
    private void setFilterType(int type) {

        // 0 - LocationFilter, 1 - Medium, 2 - Board, 3 - Rating, 4 - SchoolFacilities
        if (type == 0) {
            // A new list each time, so rows appended by an earlier location load do not stay and
            // double up.
            alLocationData = new ArrayList<>();
            llFacilities = (LinearLayout) LayoutInflater.from(this).
                    inflate(R.layout.layout_location_filter, null);
            rv = llFacilities.findViewById(R.id.rv);
            etSearch = llFacilities.findViewById(R.id.etSearch);
            etSearch.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // filter your list from your input
                    adapter.getFilter().filter(s.toString());
                    adapter.notifyDataSetChanged();
                }
            });

            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setHasFixedSize(true);
            adapter = new LocationAdapter(this, alLocationData, this);
            rv.setAdapter(adapter);
            // The fetch starts only after the adapter is attached, because the location response
            // calls adapter.notifyDataSetChanged.
            getLocationData();

        } else if (type == 1) {
            llFacilities = (LinearLayout) LayoutInflater.from(this).
                    inflate(R.layout.layout_medium_filter, null);
            pbMedium = llFacilities.findViewById(R.id.pbMedium);
            rvMedium = llFacilities.findViewById(R.id.rvMedium);

            // The adapter must exist before the fetch, since the medium response uses
            // mediumAdapter and pbMedium.
            setMediumData();
            getMediumList();

        } else if (type == 2) {
            llFacilities = (LinearLayout) LayoutInflater.from(this).
                    inflate(R.layout.layout_board_filter, null);
            rvBoard = llFacilities.findViewById(R.id.rvBoard);
            pbBoard = llFacilities.findViewById(R.id.pbBoard);
            // Same order as medium: the board response needs boardAdapter and pbBoard to be set
            // already.
            setBoardData();
            getBoardList();

        } else if (type == 3) {

            // Read again so the panel shows the staged rating, including a change made earlier on
            // this screen.
            ratingInt = Integer.parseInt(jUserFilters.getSetHRatingLocal());
            llFacilities = (LinearLayout) LayoutInflater.from(this).
                    inflate(R.layout.layout_rating_filter, null);
            RadioGroup radioGroup = llFacilities.findViewById(R.id.rg);
            RadioButton rbAll = llFacilities.findViewById(R.id.rbAll);
            RadioButton rb5 = llFacilities.findViewById(R.id.rb5);
            RadioButton rbAbove4 = llFacilities.findViewById(R.id.rbAbove4);
            RadioButton rbAbove3 = llFacilities.findViewById(R.id.rbAbove3);
            RadioButton rbAbove2 = llFacilities.findViewById(R.id.rbAbove2);
            RadioButton rbAbove1 = llFacilities.findViewById(R.id.rbAbove1);

            // Values 0 to 5 check the matching button; any other value leaves no button checked.
            if(ratingInt == 0){ rbAll.setChecked(true);
            }else if(ratingInt == 1){ rbAbove1.setChecked(true);
            }else if(ratingInt == 2){ rbAbove2.setChecked(true);
            }else if(ratingInt == 3){ rbAbove3.setChecked(true);
            }else if(ratingInt == 4){ rbAbove4.setChecked(true);
            }else if(ratingInt == 5){ rb5.setChecked(true);}

            // The listener is added after the initial setChecked, so preselecting the stored
            // rating does not trigger a save.
            radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
                 // The lookup goes through the activity rather than the panel; it still finds the
                 // button, because the panel is in llContainer before the user can tap.
                 rating = ((RadioButton) findViewById(i)).getText().toString();

                // The label maps to a number stored as a string, for example "Rating Above 3"
                // gives ratingInt 3 and stores "3". A label that matches none leaves the value
                // unchanged but still saves.
                if (TextUtils.equals("All", rating)) {
                    ratingInt = 0;
                    jUserFilters.setSetHRatingLocal(ratingInt + "");

                } else if (TextUtils.equals("Rating 5", rating)) {
                    ratingInt = 5;
                    jUserFilters.setSetHRatingLocal(ratingInt + "");

                } else if (TextUtils.equals("Rating Above 4", rating)) {
                    ratingInt = 4;
                    jUserFilters.setSetHRatingLocal(ratingInt + "");

                } else if (TextUtils.equals("Rating Above 3", rating)) {
                    ratingInt = 3;
                    jUserFilters.setSetHRatingLocal(ratingInt + "");

                } else if (TextUtils.equals("Rating Above 2", rating)) {
                    ratingInt = 2;
                    jUserFilters.setSetHRatingLocal(ratingInt + "");

                } else if (TextUtils.equals("Rating Above 1", rating)) {
                    ratingInt = 1;
                    jUserFilters.setSetHRatingLocal(ratingInt + "");
                }

                jUserFilters.save(this);
            });

        } else if (type == 4) {
            llFacilities = (LinearLayout) LayoutInflater.from(this).
                    inflate(R.layout.layout_facility_filter, null);
            rvFacilities = llFacilities.findViewById(R.id.rvFacilities);
            pbSchoolFacilities = llFacilities.findViewById(R.id.pbSchoolFacilities);
            // setSchoolFacilitiesAdapter creates facilitiesData, so it must run before
            // getSchoolFacilitiesList clears that list.
            setSchoolFacilitiesAdapter();
            getSchoolFacilitiesList();

        }

        // Swaps in the newly inflated panel for every type, including types that match no branch,
        // where llFacilities is still the previous panel.
        llContainer.removeAllViews();
        llContainer.addView(llFacilities);
    }

    // Location
    private void getLocationData() {
        // Requests the city list with the user's auth header; onSuccess picks out the reply by the
        // same "getCity" string.
        GetRequestModel model = new GetRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        getApiCall(this, "getCity", model, null);
    }

    @Override
    protected void onSuccess(String success, String type, Disposable disposable, CommonValueModel valueModel) {
        // The subscription is disposed before the response is handled.
        disposable.dispose();
        // Two steps: the endpoint string maps to a code, and the code picks the parser. An unknown
        // endpoint stays -1 and matches neither switch.
        int requestType = -1;
        switch (type) {
            case "getCity":
                requestType = 0;
                break;

            case "v1/school/get-medium":
                requestType = 1;
                break;

            case "v1/school/get-board":
                requestType = 2;
                break;

            case "v1/categories/school-facility":
                requestType = 3;
                break;
        }

        switch (requestType) {

            case 0:
                // Parsed with the app's Gson converter; if the result is null or its success flag
                // is false, no rows are added.
                LocationHomeModel homeModel = APIClient.getGsonAsConvert().fromJson(success, LocationHomeModel.class);
                if (homeModel != null) {
                    if (homeModel.isSuccess()) {
                        for (LocationHomeModel.Datum data : homeModel.getData()) {
                            LocationFilterModel model = new LocationFilterModel();
                            model.setLatitude(data.getLatitude());
                            model.setLongitude(data.getLongitude());
                            model.setLocationName(data.getName());
                            // Restores the saved location's coordinates only while latitude is
                            // still null, meaning nothing was tapped or reset. This way Update
                            // without a new tap still returns them.
                            if (latitude == null && TextUtils.equals(data.getName(), jUserFilters.getLocationNameLocal())) {
                                latitude = data.getLatitude() + "";
                                longitude = data.getLongitude() + "";
                            }
                            alLocationData.add(model);
                        }
                    }
                }
                // Called even when nothing was added, so the list always redraws after the reply.
                adapter.notifyDataSetChanged();
                break;


            case 1:
                // The spinner is hidden before parsing, so it also disappears when the reply is
                // null or malformed.
                pbMedium.setVisibility(View.GONE);
                if (success != null) {
                    try {

                        JSONObject obj = new JSONObject(success);
                        JSONArray jsonArray = obj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element of "data" is a plain string; this branch does not check
                            // the "success" flag.
                            String name = jsonArray.getString(i);
                            MediumModel model = new MediumModel(name);
                            dataMedium.add(model);

                            // After the first item is added, "All" is put in front. For
                            // ["English","Hindi"] the list becomes [All, English] and then [All,
                            // English, Hindi]; an empty array gets no "All" row.
                            if (i == 0) {
                                MediumModel md = new MediumModel("All");
                                dataMedium.add(0, md);
                            }
                        }
                        mediumAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // A JSON error is only logged; rows added before it stay in the list and
                        // the adapter is not notified.
                        Log.e("Exception", e.toString());
                    }
                }
                break;

            case 2:
                pbBoard.setVisibility(View.GONE);
                if (success != null) {
                    try {

                        JSONObject obj = new JSONObject(success);
                        // Unlike medium, board rows are built only when "success" is true.
                        boolean suc = obj.getBoolean("success");
                        if (suc) {

                            JSONArray jsonArray = obj.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String name = jsonArray.getString(i);
                                BoardModel model = new BoardModel(name);
                                dataBoard.add(model);

                                if (i == 0) {
                                    BoardModel md = new BoardModel("All");
                                    dataBoard.add(0, md);
                                }
                            }
                            boardAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                    }
                }
                break;

            case 3:
                // Hidden first, so the spinner goes even if parsing gives nothing.
                pbSchoolFacilities.setVisibility(View.GONE);

                RfSchoolFacilities rfSchoolFacilities = APIClient.getGsonAsConvert().fromJson(success, RfSchoolFacilities.class);
                if (rfSchoolFacilities != null) {
                    if (rfSchoolFacilities.isSuccess()) {
                        for (RfSchoolFacilities.Datum data : rfSchoolFacilities.getSchoolFacilitiesData()) {
                            SchoolFacilitiesFilterModel facilityModel = new SchoolFacilitiesFilterModel
                                    (data.getName(), data.getId(), data.getImage(), data.getDescription(),
                                            data.getSelectedImage(), facilitiesId.contains(data.getId()));

                            // The id string is parsed as an integer and mapped to a bundled
                            // unselected/selected drawable pair. Ids outside this chain get no
                            // drawable key, and a non-numeric id throws here.
                            if (Integer.parseInt(data.getId()) == 39) {
                                facilityModel.setIntImageKey(R.drawable.studentteacherratio);
                                facilityModel.setIntSelImageKey(R.drawable.sel_studentteacherratio);
                            } else if (Integer.parseInt(data.getId()) == 40) {
                                facilityModel.setIntImageKey(R.drawable.library);
                                facilityModel.setIntSelImageKey(R.drawable.sel_library);
                            } else if (Integer.parseInt(data.getId()) == 41) {
                                facilityModel.setIntImageKey(R.drawable.computersfacility);
                                facilityModel.setIntSelImageKey(R.drawable.sel_computersfacility);
                            } else if (Integer.parseInt(data.getId()) == 42) {
                                facilityModel.setIntImageKey(R.drawable.preschool);
                                facilityModel.setIntSelImageKey(R.drawable.sel_preschool);
                            } else if (Integer.parseInt(data.getId()) == 43) {
                                facilityModel.setIntImageKey(R.drawable.management);
                                facilityModel.setIntSelImageKey(R.drawable.sel_management);
                            } else if (Integer.parseInt(data.getId()) == 44) {
                                facilityModel.setIntImageKey(R.drawable.transportation);
                                facilityModel.setIntSelImageKey(R.drawable.sel_transportation);
                            } else if (Integer.parseInt(data.getId()) == 45) {
                                facilityModel.setIntImageKey(R.drawable.cctv);
                                facilityModel.setIntSelImageKey(R.drawable.sel_cctv);
                            } else if (Integer.parseInt(data.getId()) == 46) {
                                facilityModel.setIntImageKey(R.drawable.coaches);
                                facilityModel.setIntSelImageKey(R.drawable.sel_coaches);
                            } else if (Integer.parseInt(data.getId()) == 47) {
                                facilityModel.setIntImageKey(R.drawable.playground);
                                facilityModel.setIntSelImageKey(R.drawable.sel_playground);
                            } else if (Integer.parseInt(data.getId()) == 48) {
                                facilityModel.setIntImageKey(R.drawable.laboratory);
                                facilityModel.setIntSelImageKey(R.drawable.sel_laboratory);
                            } else if (Integer.parseInt(data.getId()) == 49) {
                                facilityModel.setIntImageKey(R.drawable.parentengagement);
                                facilityModel.setIntSelImageKey(R.drawable.sel_parentengagement);
                            } else if (Integer.parseInt(data.getId()) == 50) {
                                facilityModel.setIntImageKey(R.drawable.extracurricular);
                                facilityModel.setIntSelImageKey(R.drawable.sel_extracurricular);
                            } else if (Integer.parseInt(data.getId()) == 63) {
                                facilityModel.setIntImageKey(R.drawable.medical);
                                facilityModel.setIntSelImageKey(R.drawable.sel_medical);
                            } else if (Integer.parseInt(data.getId()) == 64) {
                                facilityModel.setIntImageKey(R.drawable.hostel);
                                facilityModel.setIntSelImageKey(R.drawable.sel_hostel);
                            } else if (Integer.parseInt(data.getId()) == 65) {
                                facilityModel.setIntImageKey(R.drawable.cafeteria);
                                facilityModel.setIntSelImageKey(R.drawable.sel_cafeteria);
                            } else if (Integer.parseInt(data.getId()) == 66) {
                                facilityModel.setIntImageKey(R.drawable.disabledfriendly);
                                facilityModel.setIntSelImageKey(R.drawable.sel_disabledfriendly);
                            } else if (Integer.parseInt(data.getId()) == 67) {
                                facilityModel.setIntImageKey(R.drawable.airconditionedcla);
                                facilityModel.setIntSelImageKey(R.drawable.sel_airconditionedcla);
                            } else if (Integer.parseInt(data.getId()) == 68) {
                                facilityModel.setIntImageKey(R.drawable.smartclassroom);
                                facilityModel.setIntSelImageKey(R.drawable.sel_smartclassroom);
                            }
                            // A facility is added as selected when its id is already in
                            // facilitiesId from an earlier session.
                            facilitiesData.add(facilityModel);
                        }
                        // Redraws the grid after all facilities, selected or not, have been added.
                        schoolFacilitiesAdapter.notifyDataSetChanged();
                    }
                }
                break;

        }
    }

    // Board
    private void setBoardData() {
        // Rebuilt each time the board panel opens, over the shared dataBoard list.
        rvBoard.setLayoutManager(new LinearLayoutManager(this));
        boardAdapter = new SchoolBoardAdapter(this, dataBoard, this);
        rvBoard.setAdapter(boardAdapter);
    }

    // Facilities
    private void setSchoolFacilitiesAdapter() {
        // A new list per panel opening, shown in a three-column grid.
        facilitiesData = new ArrayList<>();
        rvFacilities.setLayoutManager(new GridLayoutManager(this, 3));
        schoolFacilitiesAdapter = new SchoolFacilitiesFilterAdapter(this, facilitiesData, this);
        rvFacilities.setAdapter(schoolFacilitiesAdapter);
    }

    private void getSchoolFacilitiesList() {
        // Empties the list before the request, so the reply fills it from nothing.
        facilitiesData.clear();
        GetRequestModel model = new GetRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        getApiCall(this, "v1/categories/school-facility", model, null);
    }

    @Override
    public void onClickedFacilitiesItem(int position, ImageView ivImage) {
        // Toggles the tapped facility in both the model and facilitiesId, and swaps the image in
        // place by loading the cloud URL plus the matching path. The adapter is not notified.
        SchoolFacilitiesFilterModel model = facilitiesData.get(position);
        String ivSelectedImage = model.getSelectedImage();
        String ivImagePath = model.getImagePath();

        if(model.isSelected()){
            model.setSelected(false);
            Glide.with(this).load(JUser.getInstance(this).getCloudUrl() + ivImagePath).into(ivImage);
           // Ids are strings, so removal matches by equals and takes out the first equal entry.
           facilitiesId.remove(model.getId());

        }else {
            model.setSelected(true);
            Glide.with(this).load(JUser.getInstance(this).getCloudUrl() + ivSelectedImage).into(ivImage);
            // Added without a duplicate check; tapping toggles on the model's flag, so an id is
            // added only while its model is unselected.
            facilitiesId.add(model.getId());
        }

    }

    // Medium
    private void setMediumData() {
        // Rebuilt each time the medium panel opens, over the shared dataMedium list.
        rvMedium.setLayoutManager(new LinearLayoutManager(this));
        mediumAdapter = new FacilitiesMediumAdapter(this, dataMedium, this);
        rvMedium.setAdapter(mediumAdapter);
    }

    private void getMediumList() {
        // Prevents duplicates when the panel is reopened, since dataMedium lives for the whole
        // activity.
        dataMedium.clear();
        GetRequestModel model = new GetRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        getApiCall(this, "v1/school/get-medium", model, null);
    }

    @Override
    public void OnClickedRadioButton(int position) {
        // The position includes the "All" row at 0. In [All, English, Hindi], tapping Hindi stores
        // index 2 and "Hindi".
        MediumModel model = dataMedium.get(position);
        // Choosing "All" clears the applied medium at once as well as the staged one; other
        // choices are only staged until Update.
        if (TextUtils.equals("All", model.getMedium())) {
            jUserFilters.setSetHMediumLocal("");
            jUserFilters.setSetHMedium("");
            jUserFilters.setSetHMediumLocalIndex(0);
            jUserFilters.save(this);
        } else {
            jUserFilters.setSetHMediumLocalIndex(position);
            jUserFilters.setSetHMediumLocal(model.getMedium());
            jUserFilters.save(this);
        }
    }

    //Board
    private void getBoardList() {
        dataBoard.clear();
        GetRequestModel model = new GetRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        getApiCall(this, "v1/school/get-board", model, null);
    }

    @Override
    public void OnClickedBoardItem(int position) {
        // Same as medium, but with no save call here; the values reach storage with the next
        // jUserFilters.save, such as the one on Update.
        BoardModel model = dataBoard.get(position);
        if (TextUtils.equals("All", model.getBoardText())) {
            jUserFilters.setSetHBoardLocal("");
            jUserFilters.setSetHBoard("");
            jUserFilters.setSetHBoardLocalIndex(0);
        } else {
            jUserFilters.setSetHBoardLocal(model.getBoardText());
            jUserFilters.setSetHBoardLocalIndex(position);
        }
    }

    @Override
    public void OnLocationListItemClicked(final int position, ArrayList<LocationFilterModel> alLocationData) {
        // Position indexes into the list the adapter passes in, which shadows the field of the
        // same name and can differ from it while a search is active. The stored index is taken
        // from that list.
        LocationFilterModel model = alLocationData.get(position);

        // Tapping the location that is already selected deselects it and sets the index to -1. The
        // coordinates are cleared on deselection and taken from the tapped item otherwise.
        if (TextUtils.equals(model.getLocationName(), jUserFilters.getLocationNameLocal())) {
            jUserFilters.setLocationNameLocal("");
            jUserFilters.setLocationNameIndex(-1);
            jUserFilters.save(this);
            latitude = "";
            longitude = "";
        } else {
            jUserFilters.setLocationNameLocal(model.getLocationName());
            jUserFilters.setLocationNameIndex(position);
            jUserFilters.save(this);
            latitude = model.getLatitude() + "";
            longitude = model.getLongitude() + "";
        }

        // Rebinds the rows after the staged location changes, whether it was selected or cleared.
        adapter.notifyDataSetChanged();

    }
}
