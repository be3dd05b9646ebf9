// Replacement for MPAndroidChart v3.1's Description (the library is not served): a text drawn at
// the chart's bottom right.
package com.github.mikephil.charting.components;

/** The chart's description text; shown unless disabled, like the library's placeholder text. */
public class Description extends ComponentBase {

    private String mText = "Description Label";

    public Description() {
        mTextSize = 8f;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
