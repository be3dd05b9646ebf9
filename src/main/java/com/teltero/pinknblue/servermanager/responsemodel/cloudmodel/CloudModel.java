/*
 * Holds a Gson-parsed response with a success flag and a single string payload, both returned as
 * parsed and null when absent.
 */
package com.teltero.pinknblue.servermanager.responsemodel.cloudmodel;

import com.google.gson.annotations.SerializedName;

public class CloudModel {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public String data;

    public Boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

}
