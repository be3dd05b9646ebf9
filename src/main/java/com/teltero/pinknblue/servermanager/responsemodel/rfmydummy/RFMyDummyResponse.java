/*
 * Gson fills the top-level reply that carries a list of Datum sections, a success flag and a
 * message.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfmydummy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RFMyDummyResponse {

    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    @SerializedName("success")
    @Expose
    public Boolean success;


    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Returns the boxed Boolean, so a missing "success" key reaches the caller as null instead of
     * being unboxed here.
     */
    public Boolean isSuccess() {
        return success;
    }
}
