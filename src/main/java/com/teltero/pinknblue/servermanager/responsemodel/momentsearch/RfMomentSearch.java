/*
 * Top-level Gson model of a moment-search response: a success flag and a Data payload. getSize
 * counts all images across the per-kid moment groups.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RfMomentSearch {

    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("data")
    @Expose
    public Data data;


    public ArrayList<KidsMoments> getKidsMoments(){
        return data.kidsMoments;
    }

    /**
     * Adds the image list sizes of every moment of every kid. For example, one kid with moments of
     * 3 and 2 images plus another kid with one 1-image moment gives 6. Other moments are not
     * counted.
     */
    public int getSize(){
        int size =0;
        for (int i = 0; i < data.kidsMoments.size(); i++) {
            for (Moments moments:data.kidsMoments.get(i).moments) {
                size+=moments.multipleImages.size();
            }
        }
        return size;
    }
}
