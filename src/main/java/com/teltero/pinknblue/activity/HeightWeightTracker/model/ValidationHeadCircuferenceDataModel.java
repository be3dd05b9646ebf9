/*
 * Holds one month's head-circumference reference row: a month number, four boundaries (small
 * minimum, average minimum, large minimum, large maximum) and a median. It is a plain bean with no
 * checks, so nothing enforces that the boundaries rise in order or that the median lies between
 * them.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.model;

public class ValidationHeadCircuferenceDataModel {

    /**
     * Every field is boxed, so each reads null until set, and unboxing one before then throws
     * NullPointerException.
     */
    private Integer headMonth;
    private Float headSmallMin;
    private Float headAverageMin;
    private Float headLargeMin;
    private Float headLargeMax;
    private Float headMedian;

    public Integer getHeadMonth() {
        return headMonth;
    }

    public void setHeadMonth(Integer headMonth) {
        this.headMonth = headMonth;
    }

    public Float getHeadSmallMin() {
        return headSmallMin;
    }

    public void setHeadSmallMin(Float headSmallMin) {
        this.headSmallMin = headSmallMin;
    }

    public Float getHeadAverageMin() {
        return headAverageMin;
    }

    public void setHeadAverageMin(Float headAverageMin) {
        this.headAverageMin = headAverageMin;
    }

    public Float getHeadLargeMin() {
        return headLargeMin;
    }

    public void setHeadLargeMin(Float headLargeMin) {
        this.headLargeMin = headLargeMin;
    }

    public Float getHeadLargeMax() {
        return headLargeMax;
    }

    public void setHeadLargeMax(Float headLargeMax) {
        this.headLargeMax = headLargeMax;
    }

    public Float getHeadMedian() {
        return headMedian;
    }

    public void setHeadMedian(Float headMedian) {
        this.headMedian = headMedian;
    }


}
