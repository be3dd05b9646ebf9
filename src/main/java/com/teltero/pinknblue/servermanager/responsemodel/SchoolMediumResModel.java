package com.teltero.pinknblue.servermanager.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the school medium list used by the school filter: the medium names.
 */
public class SchoolMediumResModel {

    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * This is null, not empty, when the key is missing, so check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<String> data = null;

    public boolean getSuccess() {
        return success;
    }

    public List<String> getData() {
        return data;
    }
}
