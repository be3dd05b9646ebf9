/*
 * Wraps one location object; School.pin reaches its coordinates as pin.location.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pin {

    @SerializedName("location")
    @Expose
    public Location location;

}
