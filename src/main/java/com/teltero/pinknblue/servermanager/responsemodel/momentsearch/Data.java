/*
 * Payload of a moment-search response, split into moments grouped per kid and other moments.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {

    @SerializedName("kids_moments")
    @Expose
    public ArrayList<KidsMoments> kidsMoments;

    @SerializedName("other_moments")
    @Expose
    public ArrayList<OtherMoments> otherMoments;
}
