package com.teltero.pinknblue.servermanager.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the OTP requests (generate and resend): whether the code was sent, with the server's
 * message, or its error text when it was not.
 */
public class LoginModel {

    /**
     * This is a primitive boolean, read through the lenient BooleanDeserializer when parsed with
     * the app's Gson.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The error is null unless the server sends the key.
     */
    @SerializedName("error")
    @Expose
    private String error;

    /**
     * False when the key is missing.
     */
    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
