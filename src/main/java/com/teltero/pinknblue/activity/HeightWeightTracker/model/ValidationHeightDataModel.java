/*
 * Holds one month's height reference row: a month number, short-minimum, average-minimum,
 * tall-minimum and tall-maximum boundaries, and a median. All values are primitives that default
 * to 0 when never set. The fields are public and also exposed through getters and setters, so both
 * routes share the same value, and no ordering among the boundaries is enforced.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.model;

public class ValidationHeightDataModel {
    public float median;
    public int month;
    public float heightAverageMin;
    public float heightShortMin;
    public float heightTallMin;
    public float heightTallMax;




    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public float getHeightShortMin() {
        return heightShortMin;
    }

    public void setHeightShortMin(float heightShortMin) {
        this.heightShortMin = heightShortMin;
    }

    public float getHeightAverageMin() {
        return heightAverageMin;
    }

    public void setHeightAverageMin(float heightAverageMin) {
        this.heightAverageMin = heightAverageMin;
    }

    public float getHeightTallMin() {
        return heightTallMin;
    }

    public void setHeightTallMin(float heightTallMin) {
        this.heightTallMin = heightTallMin;
    }

    public float getHeightTallMax() {
        return heightTallMax;
    }

    public void setHeightTallMax(float heightTallMax) {
        this.heightTallMax = heightTallMax;
    }

    public float getMedian() {
        return median;
    }

    public void setMedian(float median) {
        this.median = median;
    }
}
