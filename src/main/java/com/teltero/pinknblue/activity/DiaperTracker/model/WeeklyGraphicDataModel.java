package com.teltero.pinknblue.activity.DiaperTracker.model;

import java.util.ArrayList;

/**
 * One point of the weekly diaper graph: the day's index in the week (x), the number of diapers
 * used that day (y), the date and the changes behind the count.
 */
public class WeeklyGraphicDataModel {
    private String date;
    private int xAxisValue;
    private int yAxisValue;
    private ArrayList<DiaperUsedListModel> diaperUsedListArrayList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getXAxisValue() {
        return xAxisValue;
    }

    public void setXAxisValue(int xAxisValue) {
        this.xAxisValue = xAxisValue;
    }

    public int getYAxisValue() {
        // Expected to match the size of the change list, but nothing here keeps the two in step.
        return yAxisValue;
    }

    public void setYAxisValue(int yAxisValue) {
        this.yAxisValue = yAxisValue;
    }

    /**
     * Null for a day with no changes.
     */
    public ArrayList<DiaperUsedListModel> getDiaperUsedListArrayList() {
        return diaperUsedListArrayList;
    }

    public void setDiaperUsedListArrayList(ArrayList<DiaperUsedListModel> diaperUsedListArrayList) {
        // The list is stored as given, not copied, so later changes by the caller show here.
        this.diaperUsedListArrayList = diaperUsedListArrayList;
    }
}
