// Replacement for MPAndroidChart v3.1's YAxis (the library is not served).
package com.github.mikephil.charting.components;

/** A vertical axis: the chart has a left one and a right one (labels on that side). */
public class YAxis extends AxisBase {

    /** Which side of the chart the axis is on. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mDependency;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
        mXOffset = 10f;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }
}
