/*
 * Gson model of one kid's group of search results: the kid's name, read from the "name" key, and
 * that kid's moments.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KidsMoments {

    @SerializedName("name")
    @Expose
    public String kidsName;

    @SerializedName("moments")
    @Expose
    public ArrayList<Moments> moments;
}
