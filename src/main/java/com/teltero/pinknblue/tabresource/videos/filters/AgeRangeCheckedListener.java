/*
 * Relays a radio group's checked-change event to the video filter activity, passing along the five
 * age-range buttons captured at construction so the activity can work out the selected range from
 * their states. The listener keeps no state of its own beyond these references.
 */
package com.teltero.pinknblue.tabresource.videos.filters;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Forwards each radio-group change to the activity together with the five buttons it was built
 * with, in the same order as they were passed in.
 */
public final class AgeRangeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * This is the target of every forwarded change. The five buttons below are only handed back
     * and are never read or changed here.
     */
    private final VideoFilterActivity activity;
    private final RadioButton button1;
    private final RadioButton button2;
    private final RadioButton button3;
    private final RadioButton button4;
    private final RadioButton button5;

    public AgeRangeCheckedListener(VideoFilterActivity videoFilterActivity, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5) {
        this.activity = videoFilterActivity;
        this.button1 = radioButton;
        this.button2 = radioButton2;
        this.button3 = radioButton3;
        this.button4 = radioButton4;
        this.button5 = radioButton5;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The buttons are handed back on every change so the activity can inspect their states;
        // the order here must match the activity method's parameters.
        this.activity.onAgeRangeChecked(this.button1, this.button2, this.button3, this.button4, this.button5, radioGroup, i);
    }
}
