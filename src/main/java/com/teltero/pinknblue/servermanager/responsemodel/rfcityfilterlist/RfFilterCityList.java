/*
 * Gson model for a city filter response: a success flag and a "data" array of plain city names,
 * each returned as-is and null when its key is absent.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfcityfilterlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfFilterCityList {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<String> data = null;

    public List<String> getCityDataListFilter() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }
}
