/*
 * Gson model for one facility in the hospital-details response, holding an image link and a name,
 * each read through its getter.
 */
package com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Facility {

    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("name")
    @Expose
    public String name;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
