// Replacement for MPAndroidChart v3.1's XAxis (the library is not served).
package com.github.mikephil.charting.components;

/** The horizontal axis; its labels go above the content (TOP, the default) or below it (BOTTOM). */
public class XAxis extends AxisBase {

    /** Where the x labels are drawn. */
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
