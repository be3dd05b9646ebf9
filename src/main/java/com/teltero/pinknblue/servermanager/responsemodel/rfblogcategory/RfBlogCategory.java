package com.teltero.pinknblue.servermanager.responsemodel.rfblogcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of a category list (blog categories, and video categories, which come in the same shape).
 */
public class RfBlogCategory {

    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * This default covers only a missing key. An explicit JSON null overwrites it, hence the check
     * in the getter.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    /**
     * Empty, not null, when the key is missing.
     */
    public List<Datum> getData() {
        // The fallback is a new list on each call, so items added to it are not kept.
        return data == null ? new ArrayList<Datum>() : data;
    }
}
