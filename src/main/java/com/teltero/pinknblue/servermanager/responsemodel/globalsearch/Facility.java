/*
 * Gson model for one hospital facility in global search, holding its image link and name. Hospital
 * keeps a list of these.
 */
package com.teltero.pinknblue.servermanager.responsemodel.globalsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Facility {

    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("name")
    @Expose
    public String name;

}
