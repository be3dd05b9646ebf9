package com.teltero.pinknblue.activity.learning.cuemath;

import java.util.ArrayList;

/**
 * One row of the Cuemath offer screen. type picks the row layout: 0 the banner image at url, 1 the
 * grid of course packages, 2 the list of course packages; data holds the packages of a grid or list
 * row.
 */
public class CuemathOfferDisplayModel {
    /**
     * An unset row reads as 0 and is drawn as the banner.
     */
    private int type;
    private String url;
    /**
     * Banner rows need no packages and may leave this null.
     */
    private ArrayList<CuemathDisplayTypeModel> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<CuemathDisplayTypeModel> getData() {
        return data;
    }

    public void setData(ArrayList<CuemathDisplayTypeModel> data) {
        this.data = data;
    }
}
