/*
 * Top-level Gson model of the draft-moments response: a count, the list of draft Datum items, a
 * success flag and a message.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentlistdraft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfMomentDraft {

    @SerializedName("count")
    @Expose
    public Integer count;

    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    public List<Datum> getMomentList() {
        return data;
    }

    /**
     * Unboxes the success flag to a primitive boolean.
     */
    public boolean isSuccess() {
        return success;
    }


}
