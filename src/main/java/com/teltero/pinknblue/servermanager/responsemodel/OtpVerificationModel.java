/*
 * Top-level Gson mapping of the OTP verification response: a success flag, a message and the user
 * record as an OtpDetail, each returned as parsed and possibly null.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import com.google.gson.annotations.SerializedName;

public class OtpVerificationModel {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("user_detail")
    private OtpDetail userDetail;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public OtpDetail getUserDetail() {
        return userDetail;
    }
}
