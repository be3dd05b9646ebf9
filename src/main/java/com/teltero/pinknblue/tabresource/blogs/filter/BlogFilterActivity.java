/*
 * Runs a filter screen for blog content with two tabs, gender and age, and hands the chosen filter
 * back to the calling activity as a result. Incoming extras under the public key constants say
 * which choices already exist and at which positions. initView restores them, and setFilterType
 * inflates the tab's radio buttons into llContainer and re-checks the saved button. Radio
 * listeners write genderID, ageFrom, ageTo and the positions into shared fields and enable the
 * Update button. Update and Reset send those fields back under the same keys, so the caller can
 * pass them in again on the next launch. When the default child is expecting, the age tab offers
 * week ranges with negative values instead of year ranges.
 */
package com.teltero.pinknblue.tabresource.blogs.filter;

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

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;

public class BlogFilterActivity extends BaseActivity implements View.OnClickListener {
    Button btnReset, btnCancel, btnUpdate;
    FrameLayout llGender, llAge;
    TextView tvGender, tvAge;
    private LinearLayout llContainerChild, llContainer;
    /**
     * Filter values returned to the caller. They stay null until a listener or setSelectionForAge
     * fills them, and Reset sets them to empty strings.
     */
    private String ageFrom, ageTo, genderID;
    /**
     * Record which tab setFilterType last built, so Reset can rebuild the same tab.
     */
    boolean isGender, isAge;
    /**
     * Index of the checked radio button within its group. -1 marks no choice after Reset. initView
     * replaces the initial -1 with the extra, which defaults to 0.
     */
    int genderPos = -1, agePos = -1;
    /**
     * Whether a gender or age choice exists. These flags decide which button is re-checked on
     * rebuild and whether Update is enabled.
     */
    boolean isSelectionGender, isSelectionAge;

    /**
     * Keys used both for the incoming extras in initView and for the result extras in onClick, so
     * the caller can feed a result straight back in.
     */
    public static String IS_SELECTION_AGE = "is_selection_age";
    public static String IS_SELECTION_GENDER = "is_selection_gender";
    public static String GENDER_POS = "gender_pos";
    public static String AGE_POS = "age_pos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "BLOGS_FILTER_SCREEN", true);
        setContentView(R.layout.activity_filters_blog);
        initView();
    }

    private void initView()
    {

        // A missing extra reads as false here, and AGE_POS and GENDER_POS fall back to 0. The
        // positions only matter when the matching flag is true.
        isSelectionAge=getIntent().getBooleanExtra(IS_SELECTION_AGE,false);
        isSelectionGender=getIntent().getBooleanExtra(IS_SELECTION_GENDER,false);
        genderPos=getIntent().getIntExtra(GENDER_POS,0);
        agePos=getIntent().getIntExtra(AGE_POS,0);


        // The age tab may never be opened in this session, so ageFrom and ageTo are rebuilt from
        // agePos up front. Otherwise Update would return them as null even though an age choice
        // exists.
        if(isSelectionAge){
            setSelectionForAge(agePos);
        }

        btnCancel = findViewById(R.id.btnCancel);
        // Finishes without calling setResult here. The caller gets whatever result was last set,
        // which is none, or the cleared values if Reset was pressed first.
        btnCancel.setOnClickListener(view -> {
            finish();
        });
        llContainer = findViewById(R.id.llContainer);
        llAge = findViewById(R.id.llAge);
        llGender = findViewById(R.id.llGender);
        llGender.setOnClickListener(this);
        llAge.setOnClickListener(this);
        tvGender = findViewById(R.id.tvGender);
        tvAge = findViewById(R.id.tvAge);
        // Pregnancy stage replaces the age label when the default child is expecting. With no
        // default child the label is plain "Age".
        if (App.getDefaultChild() != null) {
            if (App.getDefaultChild().isExpecting()) {
                tvAge.setText("Pregnancy\nStage");
            } else {
                tvAge.setText("Age");
            }
        } else {
            tvAge.setText("Age");
        }
        btnReset = findViewById(R.id.btnReset);
        btnUpdate = findViewById(R.id.btnUpdate);
        btnReset.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);

        // Update stays usable when either filter arrived already chosen. setFilterType(0) below
        // sets its state again from the same flags.
        if (isSelectionAge || isSelectionGender){
            btnUpdate.setClickable(true);
            btnUpdate.setAlpha(1f);
        }

        // The screen always opens on the gender tab, highlighted and populated.
        setSelectionColor(0);
        setFilterType(0);
    }

    /**
     * Resets both tab backgrounds to the grey colour, then paints the chosen tab white: 0 is
     * gender, 1 is age. Any other value leaves both tabs grey. Both text colours are the same in
     * either branch.
     */
    private void setSelectionColor(int i) {
        llGender.setBackgroundColor(getResources().getColor(R.color.color_ECECEC));
        llAge.setBackgroundColor(getResources().getColor(R.color.color_ECECEC));
        if (i == 0) {
            tvGender.setTextColor(getResources().getColor(R.color.color_333333));
            tvAge.setTextColor(getResources().getColor(R.color.color_333333));
            llGender.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (i == 1) {
            tvAge.setTextColor(getResources().getColor(R.color.color_333333));
            tvGender.setTextColor(getResources().getColor(R.color.color_333333));
            llAge.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Replaces the contents of llContainer with a freshly inflated radio layout for tab 0 (gender)
     * or 1 (age). It wires a listener that writes the shared filter fields, re-checks the saved
     * position, and sets Update's enabled state. A new view is inflated on every call, so no
     * checked state survives a tab switch except through genderPos, agePos and the isSelection
     * flags.
     */
    private void setFilterType(int i) {
        if (i == 0) {
            //gender options
            isAge = false;
            isGender = true;
            // The layout is inflated without attaching it, so its views can be set up first. It is
            // swapped into llContainer at the end of the method.
            llContainerChild = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.container_video_gender_filter, llContainer, false);

            RadioGroup rgGender = llContainerChild.findViewById(R.id.rgGender);
            RadioButton rbBoy = llContainerChild.findViewById(R.id.rbBoy);
            RadioButton rbGirl = llContainerChild.findViewById(R.id.rbGirl);
            RadioButton rbBoth = llContainerChild.findViewById(R.id.rbBoth);
            // An expecting default child gets only the "Both" option, while every other case shows
            // all three buttons.
            if (App.getDefaultChild() != null) {
                if (App.getDefaultChild().isExpecting()) {
                    rbBoth.setVisibility(View.VISIBLE);
                    rbGirl.setVisibility(View.GONE);
                    rbBoy.setVisibility(View.GONE);
                } else {
                    rbBoth.setVisibility(View.VISIBLE);
                    rbGirl.setVisibility(View.VISIBLE);
                    rbBoy.setVisibility(View.VISIBLE);
                }
            } else {
                rbBoth.setVisibility(View.VISIBLE);
                rbGirl.setVisibility(View.VISIBLE);
                rbBoy.setVisibility(View.VISIBLE);
            }

            // Each change paints all three buttons black, then highlights the checked one and
            // stores its position and the ID string sent back as genderId. The handler also
            // enables Update, because a gender choice now exists.
            rgGender.setOnCheckedChangeListener((radioGroup, id) -> {
                rbBoy.setTextColor(Color.BLACK);
                rbGirl.setTextColor(Color.BLACK);
                rbBoth.setTextColor(Color.BLACK);

                if (id == R.id.rbBoy) {
                    genderPos = 0;
                    genderID = "4";
                    rbBoy.setTextColor(getResources().getColor(R.color.color_F10070));
                } else if (id == R.id.rbGirl) {
                    genderPos = 1;
                    genderID = "5";
                    rbGirl.setTextColor(getResources().getColor(R.color.color_F10070));
                } else {
                    genderPos = 2;
                    genderID = "6";
                    rbBoth.setTextColor(getResources().getColor(R.color.color_F10070));
                }
                isSelectionGender = true;
                btnUpdate.setAlpha(1f);
                btnUpdate.setClickable(true);
            });

            // This runs after the listener is attached, so setChecked fires it and restores
            // genderID and the highlight as well as the check. A genderPos outside 0 to 2, such as
            // -1, checks nothing.
            if(isSelectionGender){
                if(genderPos==0){
                    rbBoy.setChecked(true);
                }else if(genderPos==1){
                    rbGirl.setChecked(true);
                }else if(genderPos==2){
                    rbBoth.setChecked(true);
                }

                btnUpdate.setAlpha(1f);
                btnUpdate.setClickable(true);
            }else{
                // With no gender choice, Update depends only on an existing age choice and is
                // dimmed to half opacity when disabled.
                btnUpdate.setAlpha(isSelectionAge ? 1f : .5f);
                btnUpdate.setClickable(isSelectionAge);
            }

        } else if (i == 1) {
            //age options
            isAge = true;
            isGender = false;
            // The age layout holds two radio groups, one for years and one for pregnancy weeks,
            // and only one of them is shown.
            llContainerChild = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.container_video_age_filter, llContainer, false);
            RadioGroup rgAge = llContainerChild.findViewById(R.id.rg);
            RadioGroup rgWeek = llContainerChild.findViewById(R.id.rgWeek);
            // The week group is shown only when a default child exists and is expecting. Otherwise
            // the year group is used.
            if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
                rgWeek.setVisibility(View.VISIBLE);
                rgAge.setVisibility(View.GONE);
                RadioButton rbZeroFourWeek = llContainerChild.findViewById(R.id.rbZeroFourWeek);
                RadioButton rbFourEightWeek = llContainerChild.findViewById(R.id.rbFourEightWeek);
                RadioButton rbEightTwelveWeek = llContainerChild.findViewById(R.id.rbEightTwelveWeek);
                RadioButton rbTwelveSixteenWeek = llContainerChild.findViewById(R.id.rbTwelveSixteenWeek);
                RadioButton rbSixteenTwentyWeek = llContainerChild.findViewById(R.id.rbSixteenTwentyWeek);
                RadioButton rbTwentyTwentyFourWeek = llContainerChild.findViewById(R.id.rbTwentyTwentyFourWeek);
                RadioButton rbTwentyFourTwentyEightWeek = llContainerChild.findViewById(R.id.rbTwentyFourTwentyEightWeek);
                RadioButton rbTwentyEightThirtyTwoWeek = llContainerChild.findViewById(R.id.rbTwentyEightThirtyTwoWeek);
                RadioButton rbThirtyTwoThirtySixWeek = llContainerChild.findViewById(R.id.rbThirtyTwoThirtySixWeek);
                RadioButton rbThirtySixFourtyWeek = llContainerChild.findViewById(R.id.rbThirtySixFourtyWeek);
                rgWeek.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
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
                        // Each week button covers four weeks and stores both ends as negative
                        // strings at a position from 0 to 9. For example, the third button gives
                        // agePos 2, ageFrom "-8" and ageTo "-12". These pairs must match
                        // setSelectionForAge.
                        if (id == R.id.rbZeroFourWeek) {
                            rbZeroFourWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-0";
                            ageTo = "-4";
                            agePos = 0;
                        } else if (id == R.id.rbFourEightWeek) {
                            rbFourEightWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-4";
                            ageTo = "-8";
                            agePos = 1;
                        } else if (id == R.id.rbEightTwelveWeek) {
                            rbEightTwelveWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-8";
                            ageTo = "-12";
                            agePos = 2;
                        } else if (id == R.id.rbTwelveSixteenWeek) {
                            rbTwelveSixteenWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-12";
                            ageTo = "-16";
                            agePos = 3;
                        } else if (id == R.id.rbSixteenTwentyWeek) {
                            rbSixteenTwentyWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-16";
                            ageTo = "-20";
                            agePos = 4;
                        } else if (id == R.id.rbTwentyTwentyFourWeek) {
                            rbTwentyTwentyFourWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-20";
                            ageTo = "-24";
                            agePos = 5;
                        } else if (id == R.id.rbTwentyFourTwentyEightWeek) {
                            rbTwentyFourTwentyEightWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-24";
                            ageTo = "-28";
                            agePos = 6;
                        } else if (id == R.id.rbTwentyEightThirtyTwoWeek) {
                            rbTwentyEightThirtyTwoWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-28";
                            ageTo = "-32";
                            agePos = 7;
                        } else if (id == R.id.rbThirtyTwoThirtySixWeek) {
                            rbThirtyTwoThirtySixWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-32";
                            ageTo = "-36";
                            agePos = 8;
                        } else if (id == R.id.rbThirtySixFourtyWeek) {
                            rbThirtySixFourtyWeek.setTextColor(getResources().getColor(R.color.color_333333));
                            ageFrom = "-36";
                            ageTo = "-40";
                            agePos = 9;
                        }
                        // Any week pick counts as an age choice and enables Update.
                        isSelectionAge = true;
                        btnUpdate.setClickable(true);
                        btnUpdate.setAlpha(1f);
                    }
                });

                // The saved agePos is re-checked through setChecked, which runs the listener above
                // and refills ageFrom and ageTo. Positions outside 0 to 9 check nothing.
                if(isSelectionAge){
                    if(agePos==0){
                        rbZeroFourWeek.setChecked(true);
                    }else if(agePos==1){
                        rbFourEightWeek.setChecked(true);
                    }else if(agePos==2){
                        rbEightTwelveWeek.setChecked(true);
                    }else if(agePos==3){
                        rbTwelveSixteenWeek.setChecked(true);
                    }else if(agePos==4){
                        rbSixteenTwentyWeek.setChecked(true);
                    }else if(agePos==5){
                        rbTwentyTwentyFourWeek.setChecked(true);
                    }else if(agePos==6){
                        rbTwentyFourTwentyEightWeek.setChecked(true);
                    }else if(agePos==7){
                        rbTwentyEightThirtyTwoWeek.setChecked(true);
                    }else if(agePos==8){
                        rbThirtyTwoThirtySixWeek.setChecked(true);
                    }else if(agePos==9){
                        rbThirtySixFourtyWeek.setChecked(true);
                    }
                    btnUpdate.setClickable(true);
                    btnUpdate.setAlpha(1f);
                }else{
                    btnUpdate.setClickable(isSelectionGender);
                    // The disabled opacity in this branch is 0.4, while the other branches use
                    // 0.5.
                    btnUpdate.setAlpha(isSelectionGender ? 1f : 0.4f);
                }
            } else {
                // In the year branch only the year group's listeners and checks are set up, and
                // the week group's visibility is left as the layout defines it.
                RadioButton rbZeroThree = llContainerChild.findViewById(R.id.rbZeroThree);
                RadioButton rbFourSix = llContainerChild.findViewById(R.id.rbFourSix);
                RadioButton rbSevenNine = llContainerChild.findViewById(R.id.rbSevenNine);
                RadioButton rbTenTwel = llContainerChild.findViewById(R.id.rbTenTwel);
                RadioButton rbThirteenSixTeen = llContainerChild.findViewById(R.id.rbThirteenSixTeen);

                rgAge.setOnCheckedChangeListener((radioGroup, id) -> {
                    rbZeroThree.setTextColor(Color.BLACK);
                    rbFourSix.setTextColor(Color.BLACK);
                    rbSevenNine.setTextColor(Color.BLACK);
                    rbTenTwel.setTextColor(Color.BLACK);
                    rbThirteenSixTeen.setTextColor(Color.BLACK);

                    // The five year ranges map to positions 0 to 4. For example, rbTenTwel gives
                    // agePos 3, ageFrom "10" and ageTo "12". These pairs must match the
                    // non-expecting half of setSelectionForAge.
                    if (id == R.id.rbZeroThree) {
                        rbZeroThree.setTextColor(getResources().getColor(R.color.color_F10070));
                        ageFrom = "0";
                        ageTo = "3";
                        agePos = 0;
                    } else if (id == R.id.rbFourSix) {
                        rbFourSix.setTextColor(getResources().getColor(R.color.color_F10070));
                        ageFrom = "4";
                        ageTo = "6";
                        agePos = 1;
                    } else if (id == R.id.rbSevenNine) {
                        rbSevenNine.setTextColor(getResources().getColor(R.color.color_F10070));
                        ageFrom = "7";
                        ageTo = "9";
                        agePos = 2;
                    } else if (id == R.id.rbTenTwel) {
                        rbTenTwel.setTextColor(getResources().getColor(R.color.color_F10070));
                        ageFrom = "10";
                        ageTo = "12";
                        agePos = 3;
                    } else if (id == R.id.rbThirteenSixTeen) {
                        rbThirteenSixTeen.setTextColor(getResources().getColor(R.color.color_F10070));
                        ageFrom = "13";
                        ageTo = "16";
                        agePos = 4;
                    }
                    isSelectionAge = true;
                    btnUpdate.setAlpha(1f);
                    btnUpdate.setClickable(true);
                });

                // This restores the year choice the same way the week branch does, so the listener
                // refills ageFrom and ageTo. An agePos above 4, for example one saved while the
                // child was expecting, checks nothing.
                if(isSelectionAge){
                    if(agePos==0){
                        rbZeroThree.setChecked(true);
                    }else if(agePos==1){
                        rbFourSix.setChecked(true);
                    }else if(agePos==2){
                        rbSevenNine.setChecked(true);
                    }else if(agePos==3){
                        rbTenTwel.setChecked(true);
                    }else if(agePos==4){
                        rbThirteenSixTeen.setChecked(true);
                    }
                    btnUpdate.setAlpha(1f);
                    btnUpdate.setClickable(true);
                }else{
                    btnUpdate.setAlpha(isSelectionGender ? 1f : .5f);
                    btnUpdate.setClickable(isSelectionGender);
                }
            }
        }
        // Clearing the container first guarantees that only the newly built tab is shown.
        llContainer.removeAllViews();
        llContainer.addView(llContainerChild);
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks for the tabs, Update and Reset, which are all registered with this
        // listener in initView.
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            // Returns the current filter values together with the flags and positions under the
            // same keys initView reads, then closes the screen.
            case R.id.btnUpdate: {
                Intent intent = new Intent();
                intent.putExtra("ageFrom", ageFrom);
                intent.putExtra("ageTo", ageTo);
                intent.putExtra("genderId", genderID);
                intent.putExtra(IS_SELECTION_AGE,isSelectionAge);
                intent.putExtra(IS_SELECTION_GENDER,isSelectionGender);
                intent.putExtra(GENDER_POS,genderPos);
                intent.putExtra(AGE_POS,agePos);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            // Clears every choice and disables Update, but keeps the screen open. The cleared
            // result is set immediately, so leaving by Cancel afterwards still delivers it.
            case R.id.btnReset:{
                genderPos=-1;
                agePos=-1;
                isSelectionAge=false;
                isSelectionGender=false;

                btnUpdate.setAlpha(.5f);
                btnUpdate.setClickable(false);

                // Rebuilding the visible tab inflates fresh, unchecked buttons. Because both flags
                // are now false, no setChecked call fires a listener that could refill the fields.
                if (isAge)
                    setFilterType(1);
                if (isGender)
                    setFilterType(0);
                // The values are blanked after the rebuild, so the returned filter has empty
                // strings rather than the previous values.
                ageFrom = "";
                ageTo = "";
                genderID = "";
                Intent intent = new Intent();
                intent.putExtra("ageFrom", ageFrom);
                intent.putExtra("ageTo", ageTo);
                intent.putExtra("genderId", genderID);
                intent.putExtra(IS_SELECTION_AGE,isSelectionAge);
                intent.putExtra(IS_SELECTION_GENDER,isSelectionGender);
                intent.putExtra(GENDER_POS,genderPos);
                intent.putExtra(AGE_POS,agePos);
                // setResult only records the result; it is delivered when the activity later
                // finishes through Update or Cancel.
                setResult(RESULT_OK, intent);
                btnReset.setBackgroundResource(R.drawable.back_button_background_blue);
                // Shows the alternate Reset background briefly, then posts a restore of the normal
                // background 300 ms later on the current thread's looper.
                new Handler().postDelayed(() -> btnReset.setBackgroundResource(R.drawable.back_button_background), 300);
                break;
            }
            // Switching tabs repaints the tab highlight and rebuilds the content. Saved choices
            // return through the flags and positions.
            case R.id.llAge: {
                setSelectionColor(1);
                setFilterType(1);
                break;
            }
            case R.id.llGender: {
                setSelectionColor(0);
                setFilterType(0);
                break;
            }
        }
    }

    /**
     * Maps an age position back to its ageFrom and ageTo strings without touching any views, using
     * the same pairs as the radio listeners in setFilterType. For an expecting child, pos 3 gives
     * "-12" and "-16"; otherwise it gives "10" and "12".
     */
    private void setSelectionForAge(int pos){
        // The expecting check must agree with the one in setFilterType, or the restored range
        // would not match the button that gets checked.
        if (App.getDefaultChild() != null && App.getDefaultChild().isExpecting()) {
            if (pos == 0) {
                ageFrom = "-0";
                ageTo = "-4";
            }
            else if (pos == 1) {
                ageFrom = "-4";
                ageTo = "-8";
            }
            else if (pos == 2) {
                ageFrom = "-8";
                ageTo = "-12";
            }
            else if (pos == 3) {
                ageFrom = "-12";
                ageTo = "-16";
            }
            else if (pos == 4) {
                ageFrom = "-16";
                ageTo = "-20";
            }
            else if (pos == 5) {
                ageFrom = "-20";
                ageTo = "-24";
            }
            else if (pos == 6) {
                ageFrom = "-24";
                ageTo = "-28";
            }
            else if (pos == 7) {
                ageFrom = "-28";
                ageTo = "-32";
            }
            else if (pos == 8) {
                ageFrom = "-32";
                ageTo = "-36";
            }
            else if (pos == 9) {
                ageFrom = "-36";
                ageTo = "-40";
            }
        } else {
            // Only positions 0 to 4 exist here. A larger position, such as 7 from the week list,
            // leaves ageFrom and ageTo unchanged.
            if (pos == 0) {
                ageFrom = "0";
                ageTo = "3";
            }
            else if (pos == 1) {
                ageFrom = "4";
                ageTo = "6";
            }
            else if (pos == 2) {
                ageFrom = "7";
                ageTo = "9";
            }
            else if (pos == 3) {
                ageFrom = "10";
                ageTo = "12";
            }
            else if (pos == 4) {
                ageFrom = "13";
                ageTo = "16";
            }
        }
    }
}
