/*
 * Holds one week of diaper-tracker figures and builds a heading for its graph from the week's
 * start and end date strings. The three figure getters turn null or empty into "", while the date
 * strings and the graph list come back exactly as stored.
 */
package com.teltero.pinknblue.activity.DiaperTracker.model;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.Utils;

import java.util.ArrayList;

public class WeeklyModel {
    /*For Weekly weakly data*/
    String weekStartingMonday;
    /**
     * Both this and weekStartingMonday are read by getGraphTitle as yyyy-MM-dd dates, the source
     * pattern it gives every format conversion.
     */
    String weekEndingSunday;
    String noOfDiaperUsed;
    String longevityHours;
    String weeklyExpenditure;
    /**
     * Not initialised, so its getter returns null until setGraphDataModelArraylist is called.
     */
    ArrayList<WeeklyGraphicDataModel> graphDataModelArraylist;


    public String getNoOfDiaperUsed() {
        return TextUtils.isEmpty(noOfDiaperUsed)?"":noOfDiaperUsed;
    }

    public void setNoOfDiaperUsed(String noOfDiaperUsed) {
        this.noOfDiaperUsed = noOfDiaperUsed;
    }

    public String getLongevityHours() {
        return TextUtils.isEmpty(longevityHours)?"":longevityHours;
    }

    public void setLongevityHours(String longevityHours) {
        this.longevityHours = longevityHours;
    }

    public String getWeeklyExpenditure() {
        return TextUtils.isEmpty(weeklyExpenditure)?"":weeklyExpenditure;
    }

    public void setWeeklyExpenditure(String weeklyExpenditure) {
        this.weeklyExpenditure = weeklyExpenditure;
    }

    public String getWeekStartingMonday() {
        return weekStartingMonday;
    }

    public void setWeekStartingMonday(String weekStartingMonday) {
        this.weekStartingMonday = weekStartingMonday;
    }

    public String getWeekEndingSunday() {
        return weekEndingSunday;
    }

    public void setWeekEndingSunday(String weekEndingSunday) {
        this.weekEndingSunday = weekEndingSunday;
    }

    /**
     * Picks one of three heading shapes. Same year and month: the start date as "yyyy, MMM"
     * followed by the two day values joined with " - ". Same year, different months: the year,
     * then each date as "MMM dd" joined by " - ". Different years, as for a week spanning the turn
     * of a year: each date in full as "yyyy, MMM dd" joined by " - ".
     */
    public String getGraphTitle() {
        String graphTitle;
        if(Utils.returnYearFromDates(weekStartingMonday).equals(Utils.returnYearFromDates(weekEndingSunday))) {
            if(Utils.returnMonthFromDates(weekStartingMonday).equals(Utils.returnMonthFromDates(weekEndingSunday))) {
                graphTitle = Utils.getChangeDateFormat(weekStartingMonday, "yyyy-MM-dd", "yyyy, MMM") + " " + Utils.returnDayFromDates(weekStartingMonday) + " - " + Utils.returnDayFromDates(weekEndingSunday);
            }else {
                graphTitle = Utils.returnYearFromDates(weekStartingMonday) + ", " + Utils.getChangeDateFormat(weekStartingMonday, "yyyy-MM-dd", "MMM dd") + " - " + Utils.getChangeDateFormat(weekEndingSunday, "yyyy-MM-dd", "MMM dd");
            }
        }else {
            graphTitle = Utils.getChangeDateFormat(weekStartingMonday, "yyyy-MM-dd", "yyyy, MMM dd") + " - " + Utils.getChangeDateFormat(weekEndingSunday, "yyyy-MM-dd", "yyyy, MMM dd");
        }
        return graphTitle;
    }

    public ArrayList<WeeklyGraphicDataModel> getGraphDataModelArraylist() {
        return graphDataModelArraylist;
    }

    public void setGraphDataModelArraylist(ArrayList<WeeklyGraphicDataModel> graphDataModelArraylist) {
        this.graphDataModelArraylist = graphDataModelArraylist;
    }
}
