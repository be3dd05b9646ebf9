/*
 * Holds one dashboard entry: an int type, lists of blog card, video, banner and child graph
 * models, and one CommonGraphModel. The lists start empty, so their getters return non-null unless
 * a setter was given null. The graph model starts null.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.model;

import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBannerModel;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBlogDoubleCard1Model;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperBlogDoubleCard2Model;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperVideoModel;

import java.util.ArrayList;

public class HWDashboardModel {

    /**
     * Plain int with no range check; the code shown here never reads it.
     */
    private int type;

    /**
     * Setters store the caller's list reference and getters return the stored list itself, so
     * changes made through either side show up in this model.
     */
    private ArrayList<DiaperBlogDoubleCard1Model> blogDoubleCard1ModelArrayList = new ArrayList<>();

    private ArrayList<DiaperBlogDoubleCard2Model> blogDoubleCard2ModelArrayList = new ArrayList<>();

    private ArrayList<DiaperVideoModel> videoModelArrayList = new ArrayList<>();

    private ArrayList<DiaperBannerModel> bannerModelArrayList = new ArrayList<>();

    private ArrayList<CommonChildGraphModel> commonChildGraphArrayList = new ArrayList<>();

    /**
     * Package-private, so classes in this package can read or replace it without the accessors;
     * null until setCommonGraphModel is called.
     */
    CommonGraphModel commonGraphModel = null;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<DiaperBlogDoubleCard1Model> getBlogDoubleCard1ModelArrayList() {
        return blogDoubleCard1ModelArrayList;
    }

    public void setBlogDoubleCard1ModelArrayList(ArrayList<DiaperBlogDoubleCard1Model> blogDoubleCard1ModelArrayList) {
        this.blogDoubleCard1ModelArrayList = blogDoubleCard1ModelArrayList;
    }

    public ArrayList<DiaperBlogDoubleCard2Model> getBlogDoubleCard2ModelArrayList() {
        return blogDoubleCard2ModelArrayList;
    }

    public void setBlogDoubleCard2ModelArrayList(ArrayList<DiaperBlogDoubleCard2Model> blogDoubleCard2ModelArrayList) {
        this.blogDoubleCard2ModelArrayList = blogDoubleCard2ModelArrayList;
    }

    public ArrayList<DiaperVideoModel> getVideoModelArrayList() {
        return videoModelArrayList;
    }

    public void setVideoModelArrayList(ArrayList<DiaperVideoModel> videoModelArrayList) {
        this.videoModelArrayList = videoModelArrayList;
    }

    public ArrayList<DiaperBannerModel> getBannerModelArrayList() {
        return bannerModelArrayList;
    }

    public void setBannerModelArrayList(ArrayList<DiaperBannerModel> bannerModelArrayList) {
        this.bannerModelArrayList = bannerModelArrayList;
    }

    public CommonGraphModel getCommonGraphModel() {
        return commonGraphModel;
    }

    public void setCommonGraphModel(CommonGraphModel commonGraphModel) {
        this.commonGraphModel = commonGraphModel;
    }

    public ArrayList<CommonChildGraphModel> getCommonChildGraphArrayList() {
        return commonChildGraphArrayList;
    }

    public void setCommonChildGraphArrayList(ArrayList<CommonChildGraphModel> commonChildGraphArrayList) {
        this.commonChildGraphArrayList = commonChildGraphArrayList;
    }
}
