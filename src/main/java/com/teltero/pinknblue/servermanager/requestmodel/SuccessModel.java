/*
 * Reads "success" and "message" from a response; isSuccess returns the boxed flag, so it is null
 * when the key is absent.
 */
package com.teltero.pinknblue.servermanager.requestmodel;

import com.google.gson.annotations.SerializedName;

public class SuccessModel {

    public SuccessModel() {


    }

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;

}
