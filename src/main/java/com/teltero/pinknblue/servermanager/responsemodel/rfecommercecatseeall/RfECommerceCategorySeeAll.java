/*
 * Gson model for a category "see all" response: a success flag plus a list of category entries,
 * each with an id, a cat_id, a category_name and a path.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfecommercecatseeall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfECommerceCategorySeeAll {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public List<Datum> getCategorySeeAll() {
        return data;
    }

    public Boolean isSuccess() {
        return success;
    }

    /**
     * Has no getters, so callers read these public fields directly; any key absent from the JSON
     * leaves its field null.
     */
    public static class Datum {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("cat_id")
        @Expose
        public Integer catId;
        @SerializedName("category_name")
        @Expose
        public String categoryName;
        @SerializedName("path")
        @Expose
        public String path;

    }
}
