/*
 * Holds one month's mid-arm-circumference reference row: a month number, thin-minimum,
 * average-minimum, thick-minimum and thick-maximum boundaries, and a median. It is a plain bean,
 * and nothing checks that the boundaries are in ascending order.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.model;

public class ValidationMidArmCircuferenceDataModel {


    /**
     * Every field is boxed and reads null until its setter runs; unboxing one before then, for
     * example to compare it with a float, throws NullPointerException.
     */
    private Integer midArmMonth;
    private Float armThinMin;
    private Float armAverageMin;
    private Float armThickMin;
    private Float armThickMax;
    private Float midArmMedian;

    public Integer getMidArmMonth() {
        return midArmMonth;
    }

    public void setMidArmMonth(Integer midArmMonth) {
        this.midArmMonth = midArmMonth;
    }

    public Float getArmThinMin() {
        return armThinMin;
    }

    public void setArmThinMin(Float armThinMin) {
        this.armThinMin = armThinMin;
    }

    public Float getArmAverageMin() {
        return armAverageMin;
    }

    public void setArmAverageMin(Float armAverageMin) {
        this.armAverageMin = armAverageMin;
    }

    public Float getArmThickMin() {
        return armThickMin;
    }

    public void setArmThickMin(Float armThickMin) {
        this.armThickMin = armThickMin;
    }

    public Float getArmThickMax() {
        return armThickMax;
    }

    public void setArmThickMax(Float armThickMax) {
        this.armThickMax = armThickMax;
    }

    public Float getMidArmMedian() {
        return midArmMedian;
    }

    public void setMidArmMedian(Float midArmMedian) {
        this.midArmMedian = midArmMedian;
    }
}
