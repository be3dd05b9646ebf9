package com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.vaccintiondisplaymodel;

import java.util.ArrayList;

/**
 * One row of the vaccination details screen. type picks the row kind (see VaccinationViewType):
 * the vaccine's image, title and description, its related videos, or its related blogs; only the
 * fields of that kind are set.
 */
public class VaccinationDetailsMainModel {

    /**
     * Defaults to 0 until setType is called, so set it before the row is shown.
     */
    private int type;
    private String vaccinationImage;
    private String title1;
    private String description1;
    private String videoTitle;
    /**
     * Both lists stay null on rows of other kinds.
     */
    private ArrayList<VaccinationVideoModel> vaccinationVideoModels;
    private ArrayList<VaccinationBlogModel> vaccinationBlogModels;

    public VaccinationDetailsMainModel() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Image path relative to the user's cloud URL.
     */
    public String getVaccinationImage() {
        return vaccinationImage;
    }

    public void setVaccinationImage(String vaccinationImage) {
        this.vaccinationImage = vaccinationImage;
    }

    /**
     * Returned as set, so a row of another kind gives null.
     */
    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * Returned as set, not copied; changes made through it show in the row.
     */
    public ArrayList<VaccinationVideoModel> getVaccinationVideoModels() {
        return vaccinationVideoModels;
    }

    public void setVaccinationVideoModels(ArrayList<VaccinationVideoModel> vaccinationVideoModels) {
        this.vaccinationVideoModels = vaccinationVideoModels;
    }

    public ArrayList<VaccinationBlogModel> getVaccinationBlogModels() {
        return vaccinationBlogModels;
    }

    public void setVaccinationBlogModels(ArrayList<VaccinationBlogModel> vaccinationBlogModels) {
        this.vaccinationBlogModels = vaccinationBlogModels;
    }
}
