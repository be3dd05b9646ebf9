/*
 * Gson model for a hospital's address in the hospital-details response, with audit fields added.
 * The getters return the raw parts. getNumber turns null into an empty string. getFullAddress
 * joins locality, city, country and state, and getFullAddressFromTitle returns the title as it is.
 */
package com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address {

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
    @SerializedName("pin")
    @Expose
    public String pin;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("address_title")
    @Expose
    public String addressTitle;
    @SerializedName("latitude")
    @Expose
    public Float latitude;
    @SerializedName("longitude")
    @Expose
    public Float longitude;
    @SerializedName("created_by")
    @Expose
    public Integer createdBy;
    @SerializedName("updated_by")
    @Expose
    public Integer updatedBy;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    /**
     * Turns a missing number into an empty string so it can be concatenated without printing
     * "null".
     */
    public String getNumber() {
        return number == null ? "" : number;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getLocality() {
        return locality;
    }

    public String getState() {
        return state;
    }

    /**
     * Holders for getFullAddress: each starts empty and is overwritten only when its part is
     * non-empty.
     */
    String mLocality="";
    String mCity="";
    String mCountry ="";
    String mState ="";
    /**
     * TextUtils.isEmpty treats null and "" the same, so a missing part adds nothing. The first
     * three parts get a trailing space, and state comes last without one. For example, locality
     * "Baner", city "Pune", country "India" and no state give "Baner Pune India ".
     */
    public String getFullAddress(){
        if(!TextUtils.isEmpty(getLocality())) {
            mLocality = getLocality() + " ";
        }
        if(!TextUtils.isEmpty(getCity()))
        {
            mCity = getCity() + " ";
        }
        if(!TextUtils.isEmpty(getCountry()))
        {
            mCountry = getCountry() + " ";
        }
        if(!TextUtils.isEmpty(getState()))
        {
            mState = getState();
        }

        return mLocality + mCity + mCountry +
                mState;
    }

    /**
     * Returns addressTitle as it is, null when absent.
     */
    public String getFullAddressFromTitle(){
            return addressTitle;
    }
}
