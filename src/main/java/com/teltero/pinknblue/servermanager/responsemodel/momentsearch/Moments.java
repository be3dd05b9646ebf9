/*
 * Gson model of one search-result moment, holding only its list of image strings.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Moments {

    @SerializedName("multiple_images")
    @Expose
    public ArrayList<String> multipleImages;
}
