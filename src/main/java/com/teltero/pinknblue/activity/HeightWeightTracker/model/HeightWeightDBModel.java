/*
 * Holds one height/weight record for a child as a plain mutable bean: the four measurements and
 * the record date are kept as strings, alongside created/updated timestamps and an offline-sync
 * flag. Each measurement also has a float median and a string range, and the record carries the
 * child's age in months and in years. There is no validation or derived logic here. Every getter
 * returns exactly what the matching setter last stored, and nothing links one field to another, so
 * callers must fill the median, range and age fields themselves.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.model;

public class HeightWeightDBModel {
    /**
     * A boxed Long, so it stays null until setChildId is called, and unboxing it to a long before
     * then throws NullPointerException.
     */
    private Long childId;

    /**
     * The date and measurements are stored as raw strings with no parsing, so any text, including
     * an empty string, passes through unchanged. Callers must parse these values before comparing
     * them numerically.
     */
    private String recordDate;
    private String weight;
    private String height;
    private String headCircumference;
    private String midArmCircumference;
    /**
     * A boxed Integer that is null until set; this class defines no meaning for its values.
     */
    private Integer offLineSync;

    /**
     * Public, unlike its neighbours, so direct field access and getUpdatedAt/setUpdatedAt read and
     * write the same value.
     */
    public String updatedAt;
    private String createdAt;
    /**
     * The medians are primitive floats that default to 0.0f, so a median that was never set cannot
     * be told apart from a real value of 0.
     */
    private float heightMedian;
    /**
     * Each range is a free-form string paired with the median above it; nothing checks that the
     * two agree.
     */
    private String heightRange;
    private float weightMedian;
    private String weightRange;

    private float headMedian;
    private String headRange;

    private float midArmMedian;
    private String midArmRange;

    /**
     * Both ages are primitive ints that default to 0, and nothing keeps them consistent: setting
     * ageInMonth to 30 leaves ageInYear at 0 until it is set separately.
     */
    private int ageInMonth;

    private int ageInYear;


    public Long getChildId() {
        return childId;
    }

    public void setChildId(Long childId) {
        this.childId = childId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeadCircumference() {
        return headCircumference;
    }

    public void setHeadCircumference(String headCircumference) {
        this.headCircumference = headCircumference;
    }

    public String getMidArmCircumference() {
        return midArmCircumference;
    }

    public void setMidArmCircumference(String midArmCircumference) {
        this.midArmCircumference = midArmCircumference;
    }

    public Integer getOffLineSync() {
        return offLineSync;
    }

    public void setOffLineSync(Integer offLineSync) {
        this.offLineSync = offLineSync;
    }


    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public float getHeightMedian() {
        return heightMedian;
    }

    public void setHeightMedian(float heightMedian) {
        this.heightMedian = heightMedian;
    }

    public String getHeightRange() {
        return heightRange;
    }

    public void setHeightRange(String heightRange) {
        this.heightRange = heightRange;
    }

    public float getWeightMedian() {
        return weightMedian;
    }

    public void setWeightMedian(float weightMedian) {
        this.weightMedian = weightMedian;
    }

    public String getWeightRange() {
        return weightRange;
    }

    public void setWeightRange(String weightRange) {
        this.weightRange = weightRange;
    }

    public float getHeadMedian() {
        return headMedian;
    }

    public void setHeadMedian(float headMedian) {
        this.headMedian = headMedian;
    }

    public String getHeadRange() {
        return headRange;
    }

    public void setHeadRange(String headRange) {
        this.headRange = headRange;
    }

    public float getMidArmMedian() {
        return midArmMedian;
    }

    public void setMidArmMedian(float midArmMedian) {
        this.midArmMedian = midArmMedian;
    }

    public String getMidArmRange() {
        return midArmRange;
    }

    public void setMidArmRange(String midArmRange) {
        this.midArmRange = midArmRange;
    }

    public int getAgeInMonth() {
        return ageInMonth;
    }

    public void setAgeInMonth(int ageInMonth) {
        this.ageInMonth = ageInMonth;
    }

    public int getAgeInYear() {
        return ageInYear;
    }

    public void setAgeInYear(int ageInYear) {
        this.ageInYear = ageInYear;
    }
}
