/*
 * Wraps a Location_ for Hospital.pin, reached as pin.location.lat and lon.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pin_ {

    @SerializedName("location")
    @Expose
    public Location_ location;

}
