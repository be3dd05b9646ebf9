package com.teltero.pinknblue.activity.DiaperTracker.model;

/**
 * One day cell of a month calendar grid, built by Utils.calculateCalenderDate. The date is
 * "yyyy-MM-dd" and is the key the calendar adapters look the day's records up by; type is 1 for a
 * day of the previous or next month, 2 for the day whose number is today's and 3 for the other days
 * of the month.
 */
public class CalenderModel {
    /**
     * The lookup key for the day's records, so it has to keep the "yyyy-MM-dd" form or no records
     * match.
     */
    private String date;
    private String days;
    private int month;
    private int year;
    private int type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The day of the month as shown in the cell, e.g. "7".
     */
    public String getDays() {
        // Never null: a day that was never set reads as "".
        return days == null ? "" : days;
    }

    public void setDays(String days) {
        this.days = days;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
