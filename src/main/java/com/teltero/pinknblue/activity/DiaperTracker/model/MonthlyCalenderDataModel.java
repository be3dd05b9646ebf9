/*
 * Holds one month of diaper-tracker calendar data: the month and year numbers, three summary
 * figures kept as strings, a String-keyed map of usage lists and a flag marking the calendar as
 * updated. Only the map starts non-null; the summary getters return whatever was set, including
 * null.
 */
package com.teltero.pinknblue.activity.DiaperTracker.model;

import java.util.ArrayList;
import java.util.HashMap;

public class MonthlyCalenderDataModel {
    /**
     * False until setCalenderUpdate is called; nothing else in this class changes it.
     */
    boolean isCalenderUpdate;

    int month;
    int year;
    private String noOfDiaperUsed;
    private String longevityHours;
    private String monthlyExpenditure;

    /**
     * Starts empty; the getter returns this map itself, so callers may put entries into it
     * directly, and the setter swaps in the caller's map without copying it.
     */
    HashMap<String, ArrayList<DiaperUsedListModel>> monthlyDaiperUsedHashMap = new HashMap<>();

    public String getNoOfDiaperUsed() {
        return noOfDiaperUsed;
    }

    public void setNoOfDiaperUsed(String noOfDiaperUsed) {
        this.noOfDiaperUsed = noOfDiaperUsed;
    }

    public String getLongevityHours() {
        return longevityHours;
    }

    public void setLongevityHours(String longevityHours) {
        this.longevityHours = longevityHours;
    }

    public String getMonthlyExpenditure() {
        return monthlyExpenditure;
    }

    public void setMonthlyExpenditure(String monthlyExpenditure) {
        this.monthlyExpenditure = monthlyExpenditure;
    }

    public HashMap<String, ArrayList<DiaperUsedListModel>> getMonthlyDaiperUsedHashMap() {
        return monthlyDaiperUsedHashMap;
    }

    public void setMonthlyDaiperUsedHashMap(HashMap<String, ArrayList<DiaperUsedListModel>> monthlyDaiperUsedHashMap) {
        this.monthlyDaiperUsedHashMap = monthlyDaiperUsedHashMap;
    }

    public boolean isCalenderUpdate() {
        return isCalenderUpdate;
    }

    public void setCalenderUpdate(boolean calenderUpdate) {
        isCalenderUpdate = calenderUpdate;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
