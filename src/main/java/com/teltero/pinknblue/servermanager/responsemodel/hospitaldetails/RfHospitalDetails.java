/*
 * Gson model for the hospital-details response: a success flag, a message and the Data block. The
 * review list is not parsed from this JSON and is attached afterwards through setReviewList. The
 * latitude and longitude getters reach into data.address and give 0 when there is no address.
 */
package com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails;

import com.teltero.pinknblue.servermanager.responsemodel.rfreviewlist.RfReviewList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfHospitalDetails {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Has no annotations, so it is filled only through setReviewList and stays null until that
     * call.
     */
    private RfReviewList reviewList;

    public boolean isSuccess() {
        return success;
    }

    public Data getHospitalDetailsData() {
        return data;
    }

    /**
     * Gives 0 when the address is missing. It still throws NullPointerException when data is null,
     * or when the address exists but its latitude is null, because the Float is unboxed.
     */
    public double getLatitude() {
        return data.address == null ? 0 : data.address.latitude;
    }

    /**
     * Same rule as getLatitude: 0 with no address, and NullPointerException on a null data block
     * or a null longitude.
     */
    public double getLongitude() {
        return data.address == null ? 0 : data.address.longitude;
    }

    public void setReviewList(RfReviewList reviewList) {
        this.reviewList = reviewList;
    }

    public RfReviewList getReviewList() {
        return reviewList;
    }
}
