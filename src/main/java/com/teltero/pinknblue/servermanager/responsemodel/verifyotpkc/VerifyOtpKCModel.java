/*
 * Holds a parsed JSON reply with only a success flag and a message, both of which stay null when
 * their keys are absent.
 */
package com.teltero.pinknblue.servermanager.responsemodel.verifyotpkc;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpKCModel
{
    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
