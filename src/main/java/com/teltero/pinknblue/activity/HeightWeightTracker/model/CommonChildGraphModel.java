/*
 * Holds one child's growth point: the measured value, a reference value, age, gender, year, name
 * and tips. Two getters work out their result instead of returning a field: getChildImageRange
 * turns the age in months into a bucket from 1 to 4, and getChildName returns the first name in
 * possessive form.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class CommonChildGraphModel {

    private float value;

    private int gender;

    private int ageInMonth;

    private String date;

    private String childName;

    private String range;

    private int ageFrom;

    private int ageTo;

    private String year;

    private int ageInYear;

    private ArrayList<String> tipsArrayList;

    private float whoValue;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getWhoValue() {
        return whoValue;
    }

    public void setWhoValue(float whoValue) {
        this.whoValue = whoValue;
    }

    public ArrayList<String> getTipsArrayList() {
        return tipsArrayList;
    }

    public void setTipsArrayList(ArrayList<String> tipsArrayList) {
        this.tipsArrayList = tipsArrayList;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAgeInYear() {
        return ageInYear;
    }

    public void setAgeInYear(int ageInYear) {
        this.ageInYear = ageInYear;
    }

    /**
     * Rounds the age in months up to whole years, then buckets it. Under 12 months gives 1, and 12
     * months (exactly 1 year) also gives 1. 13 months rounds up to 2 years and gives 2. 40 months
     * rounds up to 4 years and gives 3. 228 months is 19 years and gives 4, while 229 months
     * rounds up to 20 years and falls back to 1.
     */
    public int getChildImageRange() {
        int ageInYearTemp = 0;
        if (ageInMonth >= 12) {
            ageInYearTemp = ageInMonth / 12;
        }

        if (ageInYearTemp != 0) {
            if (ageInMonth % 12 != 0) {
                ageInYearTemp = ageInYearTemp + 1;
            }

            if (1 < ageInYearTemp && ageInYearTemp <= 3) {
                return 2;
            } else if (3 < ageInYearTemp && ageInYearTemp <= 7) {
                return 3;
            } else if (7 < ageInYearTemp && ageInYearTemp <= 19) {
                return 4;
            } else {
                return 1;
            }
        }

        return 1;
    }

    public int getAgeInMonth() {
        return ageInMonth;
    }

    public void setAgeInMonth(int ageInMonth) {
        this.ageInMonth = ageInMonth;
    }

    /**
     * childName must not be null, or contains throws. With a space, only the first
     * whitespace-separated word is kept: "Anna Maria" gives "Anna's". A leading space leaves an
     * empty first word, so " Anna" gives just "'s".
     */
    public String getChildName() {
        String[] tempChild;
        String childFinalName = "";
        if (childName.contains(" ")) {
            tempChild = childName.split("\\s+");

            if (tempChild[0] != null && !TextUtils.isEmpty(tempChild[0])) {
                childFinalName = tempChild[0];
            }
        } else {
            childFinalName = childName;
        }

        return childFinalName + "'s";
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
