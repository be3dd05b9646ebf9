// Replacement for MPAndroidChart v3.1's ComponentBase (the library is not served): settings shared
// by axes, legend and description.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Enabled flag, x/y offsets, text size (all sizes in dp) and text colour of a chart part. */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public float getXOffset() {
        return mXOffset;
    }

    /** Space in dp between the part (e.g. the y labels) and the chart content. */
    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    /** Space in dp between the part (e.g. the x labels) and the chart content. */
    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /** Label text size in dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        // Stored in dp here; the library clamps the same way but stores the size in pixels.
        mTextSize = Math.max(6f, Math.min(24f, size));
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
