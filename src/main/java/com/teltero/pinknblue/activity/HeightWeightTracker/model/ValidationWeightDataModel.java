/*
 * Holds one month's weight reference row: a month number, underweight-minimum, normal-minimum,
 * overweight-minimum, obesity-minimum and obesity-maximum boundaries, and a median. No logic is
 * attached, and nothing checks that the five boundaries rise in order or that the median falls
 * within them.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.model;

public  class ValidationWeightDataModel {
    /**
     * These fields are public boxed Floats, so direct access and the getters read the same value,
     * and each one is null until assigned. Unboxing an unset field, for example in weight <
     * getWeightNormalMin(), throws NullPointerException.
     */
    public Float weightUnderweightMin;
    public Float weightNormalMin;
    public Float weightOverweightMin;
    public Float weightObesityMin;
    public Float weightObesityMax;
    public Float median;
    /**
     * A boxed Integer, so a row with no month set returns null from getMonth rather than 0.
     */
    public Integer month;

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }


    public Float getWeightUnderweightMin() {
        return weightUnderweightMin;
    }

    public void setWeightUnderweightMin(Float weightUnderweightMin) {
        this.weightUnderweightMin = weightUnderweightMin;
    }

    public Float getWeightNormalMin() {
        return weightNormalMin;
    }

    public void setWeightNormalMin(Float weightNormalMin) {
        this.weightNormalMin = weightNormalMin;
    }

    public Float getWeightOverweightMin() {
        return weightOverweightMin;
    }

    public void setWeightOverweightMin(Float weightOverweightMin) {
        this.weightOverweightMin = weightOverweightMin;
    }

    public Float getWeightObesityMin() {
        return weightObesityMin;
    }

    public void setWeightObesityMin(Float weightObesityMin) {
        this.weightObesityMin = weightObesityMin;
    }

    public Float getWeightObesityMax() {
        return weightObesityMax;
    }

    public void setWeightObesityMax(Float weightObesityMax) {
        this.weightObesityMax = weightObesityMax;
    }

    public Float getMedian() {
        return median;
    }

    public void setMedian(Float median) {
        this.median = median;
    }
}
