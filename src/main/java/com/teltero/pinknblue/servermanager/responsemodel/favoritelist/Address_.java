/*
 * Same field set and JSON keys as Address, but this is the type Hospital.address carries, so the
 * two can be changed independently. A missing key leaves its field null.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address_ {

    @SerializedName("address_title")
    @Expose
    public String addressTitle;
    @SerializedName("number")
    @Expose
    public String number;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("street")
    @Expose
    public String street;
    @SerializedName("street2")
    @Expose
    public String street2;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("pin")
    @Expose
    public String pin;
    @SerializedName("state")
    @Expose
    public String state;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("latitude")
    @Expose
    public Float latitude;
    @SerializedName("longitude")
    @Expose
    public Float longitude;
    /**
     * Read as Integer, so a JSON value with a nonzero fractional part makes Gson reject the whole
     * response.
     */
    @SerializedName("id")
    @Expose
    public Integer id;

}
