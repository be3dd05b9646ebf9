/*
 * Holds the data for one diaper-tracker dashboard entry: a type code, a toggle type, a tip string,
 * five content lists and a list of monthly calendar data. Each list field starts as an empty list,
 * so its getter returns a non-null list until a setter stores null. Getters hand back the stored
 * list itself, so items a caller adds to it are seen by every later reader of this model.
 */
package com.teltero.pinknblue.activity.DiaperTracker.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class DiaperDashboardModel {
    /**
     * Plain int with no range checks here; if never set it reads as 0.
     */
    int type;
    ArrayList<DiaperBlogDoubleCard1Model> blogDoubleCard1ModelArrayList = new ArrayList<>();
    ArrayList<DiaperBlogDoubleCard2Model> blogDoubleCard2ModelArrayList = new ArrayList<>();
    ArrayList<DiaperVideoModel> diaperVideoModelArrayList = new ArrayList<>();
    ArrayList<DiaperBannerModel> diaperBannerModelArrayList = new ArrayList<>();
    ArrayList<WeeklyModel> weeklyModelArrayList = new ArrayList<>();


    /**
     * Like type, an int with no checks that reads as 0 when never set.
     */
    int toggleType;
    ArrayList<MonthlyCalenderDataModel> monthlyCalenderArrayList = new ArrayList<>();

    /**
     * May hold null; getTipOfTheDay keeps that from reaching readers.
     */
    String tipOfTheDay;

    /**
     * Null and empty both come back as "", so callers can display the result without a null check.
     */
    public String getTipOfTheDay() {
        return TextUtils.isEmpty(tipOfTheDay) ? "" : tipOfTheDay;
    }

    public void setTipOfTheDay(String tipOfTheDay) {
        this.tipOfTheDay = tipOfTheDay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<DiaperBlogDoubleCard1Model> getBlogDoubleCard1ModelArrayList() {
        return blogDoubleCard1ModelArrayList;
    }

    /**
     * Stores the given reference as is, replacing the default empty list; passing null makes the
     * matching getter return null.
     */
    public void setBlogDoubleCard1ModelArrayList(ArrayList<DiaperBlogDoubleCard1Model> blogDoubleCard1ModelArrayList) {
        this.blogDoubleCard1ModelArrayList = blogDoubleCard1ModelArrayList;
    }

    public ArrayList<DiaperBlogDoubleCard2Model> getBlogDoubleCard2ModelArrayList() {
        return blogDoubleCard2ModelArrayList;
    }

    public void setBlogDoubleCard2ModelArrayList(ArrayList<DiaperBlogDoubleCard2Model> blogDoubleCard2ModelArrayList) {
        this.blogDoubleCard2ModelArrayList = blogDoubleCard2ModelArrayList;
    }

    public ArrayList<DiaperVideoModel> getDiaperVideoModelArrayList() {
        return diaperVideoModelArrayList;
    }

    public void setDiaperVideoModelArrayList(ArrayList<DiaperVideoModel> diaperVideoModelArrayList) {
        this.diaperVideoModelArrayList = diaperVideoModelArrayList;
    }

    public ArrayList<DiaperBannerModel> getDiaperBannerModelArrayList() {
        return diaperBannerModelArrayList;
    }

    public void setDiaperBannerModelArrayList(ArrayList<DiaperBannerModel> diaperBannerModelArrayList) {
        this.diaperBannerModelArrayList = diaperBannerModelArrayList;
    }

    public ArrayList<WeeklyModel> getWeeklyModelArrayList() {
        return weeklyModelArrayList;
    }

    public void setWeeklyModelArrayList(ArrayList<WeeklyModel> weeklyModelArrayList) {
        this.weeklyModelArrayList = weeklyModelArrayList;
    }

    public int getToggleType() {
        return toggleType;
    }

    public void setToggleType(int toggleType) {
        this.toggleType = toggleType;
    }

    public ArrayList<MonthlyCalenderDataModel> getMonthlyCalenderArrayList() {
        return monthlyCalenderArrayList;
    }

    public void setMonthlyCalenderArrayList(ArrayList<MonthlyCalenderDataModel> monthlyCalenderArrayList) {
        this.monthlyCalenderArrayList = monthlyCalenderArrayList;
    }
}
