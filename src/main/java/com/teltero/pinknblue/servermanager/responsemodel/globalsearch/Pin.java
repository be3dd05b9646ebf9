/*
 * Gson model that wraps the location of a hospital's map pin.
 */
package com.teltero.pinknblue.servermanager.responsemodel.globalsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pin {

    @SerializedName("location")
    @Expose
    public Location location;

}
