/*
 * Gson model for an activity's street address in global search, with the same keys and field types
 * as Address. Each public field is filled from the JSON key in its @SerializedName. Activity
 * refers to this type, not to Address.
 */
package com.teltero.pinknblue.servermanager.responsemodel.globalsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address_ {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("street")
    @Expose
    public String street;
    @SerializedName("street2")
    @Expose
    public String street2;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("number")
    @Expose
    public String number;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("state")
    @Expose
    public String state;
    /**
     * A plain string taken from the address JSON, unrelated to the Pin_ type that holds map
     * coordinates.
     */
    @SerializedName("pin")
    @Expose
    public String pin;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("address_title")
    @Expose
    public String addressTitle;
    /**
     * Boxed Float, so latitude and longitude stay null rather than zero when absent.
     */
    @SerializedName("latitude")
    @Expose
    public Float latitude;
    @SerializedName("longitude")
    @Expose
    public Float longitude;

}
