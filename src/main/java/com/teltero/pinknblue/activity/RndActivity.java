/*
 * Shows three child-type choices (boy, girl, expected) and switches between four panels: an
 * unselected panel and one panel per selected type. Each of the twelve clickable tiles belongs to
 * one of these panels. Any tile for a given type selects that type, whatever panel it sits in.
 * performChildSelection hides all four panels and then shows only the panel for the chosen type.
 * The panel containers themselves are not clickable.
 */
package com.teltero.pinknblue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.teltero.pinknblue.R;

public class RndActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout llUnSelected, llMainSelectedBoy,
            llMainSelectedGirl, llMainSelectedExpected,
            llUnSelectedBoy, llUnSelectedGirl, llUnSelectedExpected,
            llBoySelected, llBoySelectedGirl, llBoySelectedExpected,
            llGirlSelectedBoy, llGirlSelected, llGirlSelectedExpected,
            llExpectedSelectedBoy, llExpectedSelectedGirl, llExpectedSelected;

    /**
     * Type keys compared in performChildSelection. An unmatched value leaves every panel hidden.
     */
    public interface ChildSelectionType {
        String SELECTION_BOY = "boy";
        String SELECTION_GIRL = "girl";
        String SELECTION_EXPECTED = "expected";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_child_ui);
        initView();
    }

    private void initView() {
        llUnSelected = findViewById(R.id.llUnSelected);
        llMainSelectedBoy = findViewById(R.id.llMainSelectedBoy);
        llMainSelectedGirl = findViewById(R.id.llMainSelectedGirl);
        llMainSelectedExpected = findViewById(R.id.llMainSelectedExpected);
        llUnSelectedBoy = findViewById(R.id.llUnSelectedBoy);
        llUnSelectedGirl = findViewById(R.id.llUnSelectedGirl);
        llUnSelectedExpected = findViewById(R.id.llUnSelectedExpected);
        llBoySelected = findViewById(R.id.llBoySelected);
        llBoySelectedGirl = findViewById(R.id.llBoySelectedGirl);
        llBoySelectedExpected = findViewById(R.id.llBoySelectedExpected);
        llGirlSelectedBoy = findViewById(R.id.llGirlSelectedBoy);
        llGirlSelected = findViewById(R.id.llGirlSelected);
        llGirlSelectedExpected = findViewById(R.id.llGirlSelectedExpected);
        llExpectedSelectedBoy = findViewById(R.id.llExpectedSelectedBoy);
        llExpectedSelectedGirl = findViewById(R.id.llExpectedSelectedGirl);
        llExpectedSelected = findViewById(R.id.llExpectedSelected);

        // Twelve tiles get listeners, four per panel. The llUnSelected and llMainSelected
        // containers get none.
        llUnSelectedBoy.setOnClickListener(this);
        llUnSelectedGirl.setOnClickListener(this);
        llUnSelectedExpected.setOnClickListener(this);
        llBoySelected.setOnClickListener(this);
        llBoySelectedGirl.setOnClickListener(this);
        llBoySelectedExpected.setOnClickListener(this);
        llGirlSelectedBoy.setOnClickListener(this);
        llGirlSelected.setOnClickListener(this);
        llGirlSelectedExpected.setOnClickListener(this);
        llExpectedSelectedBoy.setOnClickListener(this);
        llExpectedSelectedGirl.setOnClickListener(this);
        llExpectedSelected.setOnClickListener(this);
    }

    private void performChildSelection(String childType) {
        // All four panels are hidden first, so at most one panel is visible afterwards. The
        // unselected panel is never shown again by this method.
        llUnSelected.setVisibility(View.GONE);
        llMainSelectedBoy.setVisibility(View.GONE);
        llMainSelectedGirl.setVisibility(View.GONE);
        llMainSelectedExpected.setVisibility(View.GONE);
        // TextUtils.equals also tolerates a null childType, which then matches nothing.
        if (TextUtils.equals(ChildSelectionType.SELECTION_BOY, childType)) {
            llMainSelectedBoy.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(ChildSelectionType.SELECTION_GIRL, childType)) {
            llMainSelectedGirl.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(ChildSelectionType.SELECTION_EXPECTED, childType)) {
            llMainSelectedExpected.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A boy tile in any panel, including the already-selected boy panel, re-applies the
            // boy selection; tapping the current choice changes nothing.
            case R.id.llUnSelectedBoy:
            case R.id.llBoySelected:
            case R.id.llGirlSelectedBoy:
            case R.id.llExpectedSelectedBoy:
                performChildSelection(ChildSelectionType.SELECTION_BOY);
                break;

            // Girl tiles in all four panels lead to the girl panel.
            case R.id.llUnSelectedGirl:
            case R.id.llBoySelectedGirl:
            case R.id.llGirlSelected:
            case R.id.llExpectedSelectedGirl:
                performChildSelection(ChildSelectionType.SELECTION_GIRL);
                break;

            // Expected tiles in all four panels lead to the expected panel.
            case R.id.llUnSelectedExpected:
            case R.id.llBoySelectedExpected:
            case R.id.llGirlSelectedExpected:
            case R.id.llExpectedSelected:
                performChildSelection(ChildSelectionType.SELECTION_EXPECTED);
                break;
        }
    }
}
