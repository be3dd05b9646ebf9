/*
 * Describes the redeem settings sent by the server: the minimum redeemable points, the rupees and
 * point values, and the user's available points.
 */
package com.teltero.pinknblue.servermanager.responsemodel.redeemdetails;

import com.google.gson.annotations.SerializedName;

public class RedeemDetailsModel {

    @SerializedName("sucess")
    public Boolean sucess;
    @SerializedName("min_redeem_point")
    public Integer minRedeemPoint;
    @SerializedName("rupees_value")
    public Integer rupeesValue;
    @SerializedName("point_value")
    public Integer pointValue;
    @SerializedName("available_point")
    public Integer availablePoint;

    public Boolean isSuccess() {
        return sucess;
    }

    /**
     * Missing keys read as 0 here and in getAvailablePoint, so a reply without min_redeem_point
     * yields 0, while getRupeesValue and getPointValue still return null.
     */
    public Integer getMinRedeemPoint() {
        return minRedeemPoint == null ? 0 : minRedeemPoint;
    }

    public Integer getRupeesValue() {
        return rupeesValue;
    }

    public Integer getPointValue() {
        return pointValue;
    }

    public Integer getAvailablePoint() {
        return availablePoint == null ? 0 : availablePoint;
    }
}
