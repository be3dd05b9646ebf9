package com.teltero.pinknblue.activity.learning;

import com.teltero.pinknblue.servermanager.responsemodel.whj.LearningModelLatest;

import java.util.ArrayList;

/**
 * One row of the learning home list: its view type (0 the partner banner slider, 1 the grid of
 * learning partners) and the partner entries it shows.
 */
public class LearningModel {
    /**
     * Only 0 and 1 have a meaning here; an unset row reads as 0, the banner slider.
     */
    private int type;
    /**
     * Null until set; the setter keeps the caller's list itself, not a copy.
     */
    private ArrayList<LearningModelLatest.Datum.ScreenDatum> packageArrayList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<LearningModelLatest.Datum.ScreenDatum> getPackageArrayList() {
        return packageArrayList;
    }

    public void setPackageArrayList(ArrayList<LearningModelLatest.Datum.ScreenDatum> packageArrayList) {
        this.packageArrayList = packageArrayList;
    }
}
