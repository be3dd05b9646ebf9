/*
 * Holds one vaccination group for display: a title, a date string, a current-date title, a
 * position and a list of VaccinationDataModel items. All accessors store and return values
 * unchanged, with no formatting and no null defaults.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import com.teltero.pinknblue.homenewui.fragment.model.VaccinationDataModel;

import java.util.ArrayList;

public class DisplayVaccinationModel {

    private String title;
    private String date;
    private int mainPosition;
    private String currentDateTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<VaccinationDataModel> getVaccinationDataModelArrayList() {
        return vaccinationDataModelArrayList;
    }

    public void setVaccinationDataModelArrayList(ArrayList<VaccinationDataModel> vaccinationDataModelArrayList) {
        this.vaccinationDataModelArrayList = vaccinationDataModelArrayList;
    }

    /**
     * Declared after its accessors, which Java allows. It stays null until set. The setter keeps
     * the caller's list reference, so items the caller adds to that list later appear through the
     * getter.
     */
    private ArrayList<VaccinationDataModel> vaccinationDataModelArrayList ;

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }

    public String getCurrentDateTitle() {
        return currentDateTitle;
    }

    public void setCurrentDateTitle(String currentDateTitle) {
        this.currentDateTitle = currentDateTitle;
    }
}
