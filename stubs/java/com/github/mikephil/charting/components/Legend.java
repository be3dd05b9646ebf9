// Replacement for MPAndroidChart v3.1's Legend (the library is not served): one form and label per
// data set, drawn under the chart.
package com.github.mikephil.charting.components;

/** Legend settings: the shape drawn before each label and the space between entries (dp). */
public class Legend extends ComponentBase {

    /** Shape drawn before a legend label. */
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm mForm = LegendForm.SQUARE;
    private float mXEntrySpace = 6f;
    private float mFormSize = 8f;

    public LegendForm getForm() {
        return mForm;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }
}
