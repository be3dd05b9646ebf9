package com.teltero.pinknblue.servermanager.responsemodel.rfotpverification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltero.pinknblue.servermanager.responsemodel.OtpDetail;

/**
 * Reply that signs a user in or updates the profile (social sign-up, profile update): the same
 * shape as OTP verification, with the user under "user_detail". The getters read through to that
 * user and give null when it is missing.
 */
public class RfOtpVerification {

    /**
     * Primitive: a missing key reads as false.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * Null when the reply has no user. Every getter below checks this before reading through.
     */
    @SerializedName("user_detail")
    @Expose
    private OtpDetail userDetail;

    public boolean isSuccess() {
        return success;
    }

    /**
     * A caller that unboxes this or getProfileStatus to int gets a NullPointerException when
     * user_detail is missing.
     */
    public Integer getUserId() {
        return userDetail == null ? null : userDetail.getId();
    }

    public String getFirstName() {
        return userDetail == null ? null : userDetail.getFirstName();
    }

    public String getLastName() {
        return userDetail == null ? null : userDetail.getLastName();
    }

    public String getUserToken() {
        return userDetail == null ? null : userDetail.getUniqueToken();
    }

    public String getPhoneNumber() {
        return userDetail == null ? null : userDetail.getPhone();
    }

    public String getEmailId() {
        return userDetail == null ? null : userDetail.getEmail();
    }

    public String getPicPath() {
        return userDetail == null ? null : userDetail.getProfilePath();
    }

    public Integer getProfileStatus() {
        return userDetail == null ? null : userDetail.getProfileStatus();
    }
}
