// Replacement for MPAndroidChart v3.1's Highlight (the library is not served): the chart point a
// tap selected.
package com.github.mikephil.charting.highlight;

/** The selected entry's x and y values, the index of its data set and its position in pixels. */
public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;
    private final float xPx;
    private final float yPx;

    public Highlight(float x, float y, int dataSetIndex, float xPx, float yPx) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
        this.xPx = xPx;
        this.yPx = yPx;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public float getXPx() {
        return xPx;
    }

    public float getYPx() {
        return yPx;
    }

    @Override
    public String toString() {
        return "Highlight, x: " + x + ", y: " + y + ", dataSetIndex: " + dataSetIndex;
    }
}
