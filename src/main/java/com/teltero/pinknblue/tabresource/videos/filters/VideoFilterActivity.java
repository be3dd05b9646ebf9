/*
 * Shows a filter screen with gender, age and language tabs and hands the chosen filter back to the
 * caller as an activity result. The caller's earlier choice arrives as intent extras, and initView
 * copies it into fields. Each tab click inflates a fresh panel into llContainer through
 * setFilterType, which re-checks the saved radio button from those fields. Radio listeners and the
 * language list click write ids and range strings back into the same fields and enable Update.
 * Update returns the selection and finishes; Reset clears it, posts an empty result and keeps the
 * screen open.
 */
package com.teltero.pinknblue.tabresource.videos.filters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfvideofilterlanguage.RfLanguageFilter;
import com.teltero.pinknblue.tabresource.videos.filters.laguage.VLanguageFilterModel;
import com.teltero.pinknblue.tabresource.videos.filters.laguage.VideoLanguageAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the three tab frames and the three buttons, and as the
 * language adapter's item listener, so every user action ends up in onClick or
 * OnLanguageItemClicked.
 */
public class VideoFilterActivity extends BaseActivity implements VideoLanguageAdapter.onLanguageItemClickListener, View.OnClickListener {

    String TAG = "dVideoFilterActivity";
    private RecyclerView rvLanguage;
    private VideoLanguageAdapter adapter;
    /**
     * Language rows for the list; created once and refilled in place by onSuccess, and the adapter
     * is given this list instance and told to refresh after each refill.
     */
    private ArrayList<VLanguageFilterModel> data = new ArrayList<>();

    private LinearLayout llContainer, llContainerChild;
    TextView tvGender, tvAge, tvLanguage;
    FrameLayout llGender, llAge, llLanguage;
    Button btnCancel, btnReset, btnUpdate;

    /**
     * Values sent back on Update. They start empty and are filled only by a radio check, a
     * language click, the intent restore in initView or setSelectionForAge; Reset empties them
     * again.
     */
    private String languageId = "", ageFrom = "", ageTo = "", genderID = "";

    /**
     * Which tab panel is showing; setFilterType sets exactly one of these to true, and Reset reads
     * them to decide how to rebuild the screen.
     */
    boolean isGender, isAge, isLanguage;

    /**
     * Whether a value is chosen in each category, now or in an earlier visit passed in by intent.
     * They decide whether setFilterType re-checks a radio button and whether Update is enabled,
     * and they are returned with the result.
     */
    boolean isSelectionAge, isSelectionGender, isSelectionLanguage;

    /**
     * Index of the checked radio button in its group, -1 meaning none. initView overwrites both
     * with the intent values, which default to 0 when absent, so a position only counts when the
     * matching isSelection flag is set.
     */
    int genderPos = -1;
    int agePos = -1;


    /**
     * Extra keys read from the launch intent in initView and written into the Update and Reset
     * results; the ids and range strings in the result use separate literal keys.
     */
    public static String AGE_POS = "age_pos", GENDER_POS = "gender_pos", IS_SELECTION_AGE = "is_selection_age", IS_SELECTION_GENDER = "is_selection_gender", IS_SELECTION_LANGUAGE = "is_selection_language", LANGUAGE_ID = "language_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "VIDEO_FILTER_SCREEN", true);
        setContentView(R.layout.activity_filters_video_category);

        initView();

    }


    /**
     * Restores the caller's earlier choice, wires the tabs and buttons, then opens the gender tab.
     * The age range is recomputed here through setSelectionForAge because the age panel, whose
     * listener would otherwise set ageFrom and ageTo, is not built until the user opens that tab;
     * without it Update would return empty range strings for an unchanged age. Gender needs no
     * such step, since its tab opens at once and the restored check sets genderID.
     */
    private void initView() {

        isSelectionAge = getIntent().getBooleanExtra(IS_SELECTION_AGE, false);
        isSelectionGender = getIntent().getBooleanExtra(IS_SELECTION_GENDER, false);
        isSelectionLanguage = getIntent().getBooleanExtra(IS_SELECTION_LANGUAGE, false);

        genderPos = getIntent().getIntExtra(GENDER_POS, 0);
        agePos = getIntent().getIntExtra(AGE_POS, 0);

        if (isSelectionAge)
            setSelectionForAge(agePos);


        if (isSelectionLanguage) {
            // Read only when the flag is set; otherwise languageId keeps its empty default.
            languageId = getIntent().getStringExtra(LANGUAGE_ID);
        }
        llContainer = findViewById(R.id.llContainer);
        tvGender = findViewById(R.id.tvGender);
        tvAge = findViewById(R.id.tvAge);
        // An expecting child is filtered by pregnancy stage rather than age, so the label changes;
        // the same check picks the week panel in setFilterType and the week table in
        // setSelectionForAge.
        if (App.getDefaultChild()!=null && App.getDefaultChild().isExpecting())
            tvAge.setText("Pregnancy\nStage");
        else
            tvAge.setText("Age");
        tvLanguage = findViewById(R.id.tvLanguage);
        llLanguage = findViewById(R.id.llLanguage);
        llAge = findViewById(R.id.llAge);
        llGender = findViewById(R.id.llGender);
        llGender.setOnClickListener(this);
        llAge.setOnClickListener(this);
        llLanguage.setOnClickListener(this);


        btnReset = findViewById(R.id.btnReset);
        btnCancel = findViewById(R.id.btnCancel);
        btnUpdate = findViewById(R.id.btnUpdate);

        btnReset.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // The screen always opens on the gender tab, whatever filter was chosen before. The order
        // matters: setFilterType(GENDER) sets Update's enabled look from isSelectionGender alone.
        setSelectionColor(0);
        setFilterType(VideoFilterType.GENDER);

        // This runs after setFilterType(GENDER) so that an earlier age or language selection re-enables
        // Update, even when no gender was chosen.
        if (isSelectionAge || isSelectionGender || isSelectionLanguage) {
            btnUpdate.setClickable(true);
            btnUpdate.setAlpha(1);
        }
    }

    /**
     * Greys all three tab backgrounds and then whitens only the tab at pos (0 gender, 1 age, 2
     * language). Every branch gives all three labels the same dark text, so only the background
     * marks the active tab; any other pos leaves all three grey.
     */
    private void setSelectionColor(int pos) {
        llGender.setBackgroundColor(getResources().getColor(R.color.color_ECECEC));
        llAge.setBackgroundColor(getResources().getColor(R.color.color_ECECEC));
        llLanguage.setBackgroundColor(getResources().getColor(R.color.color_ECECEC));//color_ECECEC
        if (pos == 0) {

            tvGender.setTextColor(getResources().getColor(R.color.color_333333));
            tvAge.setTextColor(getResources().getColor(R.color.color_333333));//color_333333
            tvLanguage.setTextColor(getResources().getColor(R.color.color_333333));
            llGender.setBackgroundColor(getResources().getColor(R.color.white));


        } else if (pos == 1) {

            tvAge.setTextColor(getResources().getColor(R.color.color_333333));
            tvGender.setTextColor(getResources().getColor(R.color.color_333333));
            tvLanguage.setTextColor(getResources().getColor(R.color.color_333333));
            llAge.setBackgroundColor(getResources().getColor(R.color.white));

        } else if (pos == 2) {

            tvLanguage.setTextColor(getResources().getColor(R.color.color_333333));
            tvGender.setTextColor(getResources().getColor(R.color.color_333333));
            tvAge.setTextColor(getResources().getColor(R.color.color_333333));
            llLanguage.setBackgroundColor(getResources().getColor(R.color.white));

        }
    }

    /**
     * Builds the panel for one tab. Each call inflates a new layout, so choices live in the
     * fields, not in views. Each listener is attached before the saved button is checked, so
     * checking it fires the listener and rewrites genderID or ageFrom and ageTo from the position.
     */
    private void setFilterType(int type) {
        // Declared final at method scope so the anonymous week listener can capture them; they are
        // only assigned in the expecting branch.
        final RadioButton rbZeroFourWeek, rbFourEightWeek, rbEightTwelveWeek, rbTwelveSixteenWeek,
                rbSixteenTwentyWeek, rbTwentyTwentyFourWeek, rbTwentyFourTwentyEightWeek,
                rbTwentyEightThirtyTwoWeek, rbThirtyTwoThirtySixWeek, rbThirtySixFourtyWeek;

        if (type == VideoFilterType.GENDER) {
            isAge = false;
            isGender = true;
            isLanguage = false;
            llContainerChild = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.container_video_gender_filter, llContainer, false);
            RadioGroup rgGender = llContainerChild.findViewById(R.id.rgGender);
            RadioButton rbBoy = llContainerChild.findViewById(R.id.rbBoy);
            RadioButton rbGirl = llContainerChild.findViewById(R.id.rbGirl);
            RadioButton rbBoth = llContainerChild.findViewById(R.id.rbBoth);

            //expecting
            if (App.getDefaultChild()!=null && App.getDefaultChild().isExpecting()) {
                // For an expecting child only the third option is shown, so genderID "6" is the
                // only gender that can be picked there.
                rbBoth.setVisibility(View.VISIBLE);
                rbGirl.setVisibility(View.GONE);
                rbBoy.setVisibility(View.GONE);
            } else {
                rbBoth.setVisibility(View.VISIBLE);
                rbGirl.setVisibility(View.VISIBLE);
                rbBoy.setVisibility(View.VISIBLE);
            }


            // Resets all three labels to black, darkens the checked one and maps it to a position
            // and a gender id; any id other than the first two buttons falls to the third.
            // Example: checking rbGirl gives genderPos 1 and genderID "5".
            rgGender.setOnCheckedChangeListener((group, checkedId) -> {

                rbBoy.setTextColor(Color.BLACK);
                rbGirl.setTextColor(Color.BLACK);
                rbBoth.setTextColor(Color.BLACK);

                if (checkedId == R.id.rbBoy) {
                    genderPos = 0;
                    genderID = "4";
                    rbBoy.setTextColor(getResources().getColor(R.color.color_333333));

                } else if (checkedId == R.id.rbGirl) {
                    genderPos = 1;
                    genderID = "5";
                    rbGirl.setTextColor(getResources().getColor(R.color.color_333333));

                } else {
                    genderPos = 2;
                    genderID = "6";
                    rbBoth.setTextColor(getResources().getColor(R.color.color_333333));

                }
                isSelectionGender = true;
                btnUpdate.setClickable(true);
                btnUpdate.setAlpha(1);
            });


            // Restores the earlier pick: genderPos 2 checks rbBoth, which runs the listener above
            // and sets genderID to "6". A position outside 0..2 checks nothing but still enables
            // Update because the flag is set. With no gender pick Update is dimmed to 40% and made
            // unclickable, which initView then undoes if another category was chosen.
            if (isSelectionGender) {
                if (genderPos == 0)
                    rbBoy.setChecked(true);
                else if (genderPos == 1)
                    rbGirl.setChecked(true);
                else if (genderPos == 2)
                    rbBoth.setChecked(true);

                btnUpdate.setClickable(true);
                btnUpdate.setAlpha(1);
            } else {
                btnUpdate.setClickable(false);
                btnUpdate.setAlpha(.40f);
            }


        } else if (type == VideoFilterType.AGE) {
            isAge = true;
            isGender = false;
            isLanguage = false;
            llContainerChild = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.container_video_age_filter, llContainer, false);
            RadioGroup rgAge = llContainerChild.findViewById(R.id.rg);
            RadioGroup rgWeek = llContainerChild.findViewById(R.id.rgWeek);
            // For an expecting child the week group replaces the age group, and each week button
            // maps to a pair of negated strings four apart.
            if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
                rgWeek.setVisibility(View.VISIBLE);
                rgAge.setVisibility(View.GONE);

                rbZeroFourWeek = llContainerChild.findViewById(R.id.rbZeroFourWeek);
                rbFourEightWeek = llContainerChild.findViewById(R.id.rbFourEightWeek);
                rbEightTwelveWeek = llContainerChild.findViewById(R.id.rbEightTwelveWeek);
                rbTwelveSixteenWeek = llContainerChild.findViewById(R.id.rbTwelveSixteenWeek);
                rbSixteenTwentyWeek = llContainerChild.findViewById(R.id.rbSixteenTwentyWeek);
                rbTwentyTwentyFourWeek = llContainerChild.findViewById(R.id.rbTwentyTwentyFourWeek);
                rbTwentyFourTwentyEightWeek = llContainerChild.findViewById(R.id.rbTwentyFourTwentyEightWeek);
                rbTwentyEightThirtyTwoWeek = llContainerChild.findViewById(R.id.rbTwentyEightThirtyTwoWeek);
                rbThirtyTwoThirtySixWeek = llContainerChild.findViewById(R.id.rbThirtyTwoThirtySixWeek);
                rbThirtySixFourtyWeek = llContainerChild.findViewById(R.id.rbThirtySixFourtyWeek);


                // Same pattern as the gender listener: every label back to black, then the checked
                // one darkened and its range stored. Example: rbEightTwelveWeek gives agePos 2,
                // ageFrom "-8" and ageTo "-12". An unmatched id leaves the range as it was but
                // still marks age as selected.
                rgWeek.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        rbZeroFourWeek.setTextColor(Color.BLACK);
                        rbFourEightWeek.setTextColor(Color.BLACK);
                        rbEightTwelveWeek.setTextColor(Color.BLACK);
                        rbTwelveSixteenWeek.setTextColor(Color.BLACK);
                        rbSixteenTwentyWeek.setTextColor(Color.BLACK);
                        rbTwentyTwentyFourWeek.setTextColor(Color.BLACK);
                        rbTwentyFourTwentyEightWeek.setTextColor(Color.BLACK);
                        rbTwentyEightThirtyTwoWeek.setTextColor(Color.BLACK);
                        rbThirtyTwoThirtySixWeek.setTextColor(Color.BLACK);
                        rbThirtySixFourtyWeek.setTextColor(Color.BLACK);

                        if (checkedId == R.id.rbZeroFourWeek) {
                            rbZeroFourWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-0";
                            ageTo = "-4";
                            agePos = 0;
                        } else if (checkedId == R.id.rbFourEightWeek) {
                            rbFourEightWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-4";
                            ageTo = "-8";
                            agePos = 1;
                        } else if (checkedId == R.id.rbEightTwelveWeek) {
                            rbEightTwelveWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-8";
                            ageTo = "-12";
                            agePos = 2;
                        } else if (checkedId == R.id.rbTwelveSixteenWeek) {
                            rbTwelveSixteenWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-12";
                            ageTo = "-16";
                            agePos = 3;
                        } else if (checkedId == R.id.rbSixteenTwentyWeek) {
                            rbSixteenTwentyWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-16";
                            ageTo = "-20";
                            agePos = 4;
                        } else if (checkedId == R.id.rbTwentyTwentyFourWeek) {
                            rbTwentyTwentyFourWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-20";
                            ageTo = "-24";
                            agePos = 5;
                        } else if (checkedId == R.id.rbTwentyFourTwentyEightWeek) {
                            rbTwentyFourTwentyEightWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-24";
                            ageTo = "-28";
                            agePos = 6;
                        } else if (checkedId == R.id.rbTwentyEightThirtyTwoWeek) {
                            rbTwentyEightThirtyTwoWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-28";
                            ageTo = "-32";
                            agePos = 7;
                        } else if (checkedId == R.id.rbThirtyTwoThirtySixWeek) {
                            rbThirtyTwoThirtySixWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-32";
                            ageTo = "-36";
                            agePos = 8;
                        } else if (checkedId == R.id.rbThirtySixFourtyWeek) {
                            rbThirtySixFourtyWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-36";
                            ageTo = "-40";
                            agePos = 9;
                        }

                        isSelectionAge = true;
                        btnUpdate.setClickable(true);
                        btnUpdate.setAlpha(1);

                    }
                });


                // Re-checking by agePos fires the listener, so ageFrom and ageTo come out equal to
                // the pair setSelectionForAge already derived from the same position.
                if (isSelectionAge) {

                    if (agePos == 0)
                        rbZeroFourWeek.setChecked(true);
                    else if (agePos == 1)
                        rbFourEightWeek.setChecked(true);
                    else if (agePos == 2)
                        rbEightTwelveWeek.setChecked(true);
                    else if (agePos == 3)
                        rbTwelveSixteenWeek.setChecked(true);
                    else if (agePos == 4)
                        rbSixteenTwentyWeek.setChecked(true);
                    else if (agePos == 5)
                        rbTwentyTwentyFourWeek.setChecked(true);
                    else if (agePos == 6)
                        rbTwentyFourTwentyEightWeek.setChecked(true);
                    else if (agePos == 7)
                        rbTwentyEightThirtyTwoWeek.setChecked(true);
                    else if (agePos == 8)
                        rbThirtyTwoThirtySixWeek.setChecked(true);
                    else if (agePos == 9)
                        rbThirtySixFourtyWeek.setChecked(true);

                    btnUpdate.setClickable(true);
                    btnUpdate.setAlpha(1);
                } else {
                    btnUpdate.setClickable(false);
                    btnUpdate.setAlpha(.40f);
                }


            } else {

                rgWeek.setVisibility(View.GONE);
                rgAge.setVisibility(View.VISIBLE);

                // Five buttons for positions 0 to 4; their check changes are routed to
                // onAgeRangeChecked.
                RadioButton rbZeroThree = llContainerChild.findViewById(R.id.rbZeroThree);
                RadioButton rbFourSix = llContainerChild.findViewById(R.id.rbFourSix);
                RadioButton rbSevenNine = llContainerChild.findViewById(R.id.rbSevenNine);
                RadioButton rbTenTwel = llContainerChild.findViewById(R.id.rbTenTwel);
                RadioButton rbThirteenSixTeen = llContainerChild.findViewById(R.id.rbThirteenSixTeen);

                rgAge.setOnCheckedChangeListener(new AgeRangeCheckedListener(this,
                        rbZeroThree, rbFourSix, rbSevenNine, rbTenTwel, rbThirteenSixTeen));

                // Positions 5 to 9 exist only on the week panel, so here they check nothing while
                // Update is still enabled by the flag.
                if (isSelectionAge) {
                    if (agePos == 0)
                        rbZeroThree.setChecked(true);
                    else if (agePos == 1)
                        rbFourSix.setChecked(true);
                    else if (agePos == 2)
                        rbSevenNine.setChecked(true);
                    else if (agePos == 3)
                        rbTenTwel.setChecked(true);
                    else if (agePos == 4)
                        rbThirteenSixTeen.setChecked(true);

                    btnUpdate.setClickable(true);
                    btnUpdate.setAlpha(1);

                } else {
                    btnUpdate.setClickable(false);
                    btnUpdate.setAlpha(.40f);
                }


            }

        } else if (type == VideoFilterType.LANGUAGE) {
            isAge = false;
            isGender = false;
            isLanguage = true;
            // The language list is rebuilt on every visit. A new adapter over data is set at once,
            // so rows loaded earlier show immediately, and a fresh request replaces them when a
            // network is available; offline the tab shows whatever data already holds, possibly
            // nothing.
            llContainerChild = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.container_video_language_filter, llContainer, false);
            rvLanguage = llContainerChild.findViewById(R.id.rvLanguage);
            rvLanguage.setHasFixedSize(true);
            rvLanguage.setLayoutManager(new LinearLayoutManager(this));
            setVideoFilterAdapter();

            if (Utils.isNetworkAvailable()) {
                getLanguageList();

            }
        }

        // Clearing first keeps a single panel in the container; the panel was inflated without
        // attaching, so this addView is its only attachment.
        llContainer.removeAllViews();
        llContainer.addView(llContainerChild);

    }

    private void setVideoFilterAdapter() {
        // A new adapter is made on each visit to the language tab, with this activity as its item
        // click listener.
        adapter = new VideoLanguageAdapter(this, data, this);
        rvLanguage.setAdapter(adapter);
    }


    /**
     * Sets model.id to "51" and sends the request through BaseActivity's getApiCall. The action
     * string is also the case label onSuccess switches on, so the two must match exactly.
     */
    private void getLanguageList() {
        GetRequestModel model = new GetRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        model.id = "51";
        getApiCall(this, "getCategoriesByResourceId/{id}", model, null);
    }


    @Override
    protected void onSuccess(String Response, String action, Disposable disposable, CommonValueModel modelValues) {
        disposable.dispose();

        switch (action) {
            case "getCategoriesByResourceId/{id}": {
                RfLanguageFilter responseModel = APIClient.getGsonAsConvert().fromJson(Response, RfLanguageFilter.class);
                if (responseModel != null && responseModel.isSuccess()) {
                    data.clear();
                    for (RfLanguageFilter.Datum d : responseModel.getLanguageListData()) {
                        VLanguageFilterModel model = new VLanguageFilterModel(d.getLanguageId(), d.getLanguageName());
                        data.add(model);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }

    }

    @Override
    public void OnLanguageItemClicked(int position) {
        VLanguageFilterModel model = data.get(position);

        JUser.getInstance(this).setVideoSelectionPos(position);
        JUser.getInstance(this).save(this);
        languageId = model.getLanguageId();
        isSelectionLanguage = true;
        btnUpdate.setClickable(true);
        btnUpdate.setAlpha(1);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Tab clicks highlight and rebuild the panel. Cancel finishes without calling setResult,
        // so the caller gets whatever result was last set, such as the one from an earlier Reset.
        switch (v.getId()) {
            case R.id.llGender:
                setSelectionColor(0);
                setFilterType(VideoFilterType.GENDER);
                break;
            case R.id.llAge:
                setSelectionColor(1);
                setFilterType(VideoFilterType.AGE);
                break;
            case R.id.llLanguage:
                setSelectionColor(2);
                setFilterType(VideoFilterType.LANGUAGE);
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnUpdate: {
                // Returns the derived values together with the positions and flags; the flags show
                // which values were chosen, since unchosen ones stay empty strings.
                Intent intent = new Intent();
                intent.putExtra("languageId", languageId);
                intent.putExtra("ageFrom", ageFrom);
                intent.putExtra("ageTo", ageTo);
                intent.putExtra("genderId", genderID);
                intent.putExtra(IS_SELECTION_AGE, isSelectionAge);
                intent.putExtra(IS_SELECTION_GENDER, isSelectionGender);
                intent.putExtra(IS_SELECTION_LANGUAGE, isSelectionLanguage);
                intent.putExtra(GENDER_POS, genderPos);
                intent.putExtra(AGE_POS, agePos);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.btnReset: {
                // Positions are cleared before the panel is rebuilt while the isSelection flags
                // are still true, so setFilterType(GENDER) checks no button yet shows Update
                // enabled; the lines after the rebuild clear the flags and dim Update again. Every
                // branch ends on the gender tab, and the gender case skips setSelectionColor
                // because that tab is already highlighted.
                genderPos = -1;
                agePos = -1;
                JUser.getInstance(this).setVideoSelectionPos(-1);
                JUser.getInstance(this).save(this);
                if (isLanguage) {
                    adapter.notifyDataSetChanged();
                    setSelectionColor(0);
                    setFilterType(VideoFilterType.GENDER);
                } else if (isAge) {
                    setSelectionColor(0);
                    setFilterType(VideoFilterType.GENDER);
                } else if (isGender) {
                    setFilterType(VideoFilterType.GENDER);
                }
                languageId = "";
                ageFrom = "";
                ageTo = "";
                genderID = "";
                isSelectionAge = false;
                isSelectionGender = false;
                isSelectionLanguage = false;
                btnUpdate.setAlpha(.40f);
                btnUpdate.setClickable(false);
                // Posts a result with empty strings and false flags but no positions, and does not
                // finish, so the cleared filter reaches the caller when the screen later closes by
                // back or Cancel, unless Update replaces it.
                Intent intent = new Intent();
                intent.putExtra("languageId", languageId);
                intent.putExtra("ageFrom", ageFrom);
                intent.putExtra("ageTo", ageTo);
                intent.putExtra("genderId", genderID);
                intent.putExtra(IS_SELECTION_AGE, isSelectionAge);
                intent.putExtra(IS_SELECTION_GENDER, isSelectionGender);
                intent.putExtra(IS_SELECTION_LANGUAGE, isSelectionLanguage);
                setResult(RESULT_OK, intent);
                // Swaps the Reset background for 300 ms as press feedback; the Handler is made on
                // the thread running onClick, the main thread, so the restore runs there too.
                btnReset.setBackgroundResource(R.drawable.back_button_background_blue);
                Handler h = new Handler();
                h.postDelayed(() -> {
                    btnReset.setBackgroundResource(R.drawable.back_button_background);
                }, 300);
                break;
            }
        }

    }


    /**
     * Turns a saved position into the range strings without building any views. The week table
     * (0..9) applies for an expecting child and the five-range table (0..4) otherwise; these pairs
     * must stay equal to those set by the two radio listeners. Example: agePos 3 gives "-12" and
     * "-16" when expecting and "10" and "12" otherwise. An unmatched position leaves both strings
     * as they were.
     */
    private void setSelectionForAge(int agePos) {
        if (App.getDefaultChild()!=null && App.getDefaultChild().isExpecting()) {
            if (agePos == 0) {
                ageFrom = "-0";
                ageTo = "-4";
            } else if (agePos == 1) {
                ageFrom = "-4";
                ageTo = "-8";
            } else if (agePos == 2) {
                ageFrom = "-8";
                ageTo = "-12";
            } else if (agePos == 3) {
                ageFrom = "-12";
                ageTo = "-16";
            } else if (agePos == 4) {
                ageFrom = "-16";
                ageTo = "-20";
            } else if (agePos == 5) {
                ageFrom = "-20";
                ageTo = "-24";
            } else if (agePos == 6) {
                ageFrom = "-24";
                ageTo = "-28";
            } else if (agePos == 7) {
                ageFrom = "-28";
                ageTo = "-32";
            } else if (agePos == 8) {
                ageFrom = "-32";
                ageTo = "-36";
            } else if (agePos == 9) {
                ageFrom = "-36";
                ageTo = "-40";
            }


        } else {
            if (agePos == 0) {
                ageFrom = "0";
                ageTo = "3";
            } else if (agePos == 1) {
                ageFrom = "4";
                ageTo = "6";
            } else if (agePos == 2) {
                ageFrom = "7";
                ageTo = "9";
            } else if (agePos == 3) {
                ageFrom = "10";
                ageTo = "12";
            } else if (agePos == 4) {
                ageFrom = "13";
                ageTo = "16";
            }
        }

    }


    /**
     * The age group's listener (registered through AgeRangeCheckedListener,
     * which hands back the five range buttons it was built with).
     */
    void onAgeRangeChecked(RadioButton rbZeroThree, RadioButton rbFourSix, RadioButton rbSevenNine,
                                                     RadioButton rbTenTwel, RadioButton rbThirteenSixTeen, RadioGroup group, int checkedId) {

        // Clears every label to black first so only the newly checked range ends up dark.
        rbZeroThree.setTextColor(Color.BLACK);
        rbFourSix.setTextColor(Color.BLACK);
        rbSevenNine.setTextColor(Color.BLACK);
        rbTenTwel.setTextColor(Color.BLACK);
        rbThirteenSixTeen.setTextColor(Color.BLACK);

        // Maps the checked id to agePos and the range, for example rbSevenNine gives agePos 2 with
        // "7" to "9". An id matching none of the five still sets the flag and enables Update,
        // keeping the previous range.
        if (checkedId == R.id.rbZeroThree) {
            rbZeroThree.setTextColor(getResources().getColor(R.color.color_333333));
            ageFrom = "0";
            ageTo = "3";
            agePos = 0;

        } else if (checkedId == R.id.rbFourSix) {
            rbFourSix.setTextColor(getResources().getColor(R.color.color_333333));
            ageFrom = "4";
            ageTo = "6";
            agePos = 1;

        } else if (checkedId == R.id.rbSevenNine) {
            rbSevenNine.setTextColor(getResources().getColor(R.color.color_333333));
            ageFrom = "7";
            ageTo = "9";
            agePos = 2;

        } else if (checkedId == R.id.rbTenTwel) {
            rbTenTwel.setTextColor(getResources().getColor(R.color.color_333333));
            ageFrom = "10";
            ageTo = "12";
            agePos = 3;

        } else if (checkedId == R.id.rbThirteenSixTeen) {
            rbThirteenSixTeen.setTextColor(getResources().getColor(R.color.color_333333));
            ageFrom = "13";
            ageTo = "16";
            agePos = 4;

        }

        isSelectionAge = true;
        btnUpdate.setClickable(true);
        btnUpdate.setAlpha(1);
    }
}
