package com.teltero.pinknblue.activity.learning.cuemath.tucodetails;

import java.util.ArrayList;

/**
 * One row of the TUCO details screen: type 0 holds the Prelims packages (top row), type 1 the
 * Advanced packages (bottom row).
 */
public class TucoDetailsModel {
    /**
     * Also the row's view type; 0 and 1 share one layout.
     */
    private int type;
    /**
     * A null or empty list hides the whole row.
     */
    private ArrayList<TucoDetailsDisplayModel> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<TucoDetailsDisplayModel> getData() {
        return data;
    }

    public void setData(ArrayList<TucoDetailsDisplayModel> data) {
        this.data = data;
    }
}
