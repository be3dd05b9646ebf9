/*
 * Holds a reply made of a success flag and a list of strings; Gson fills both from the matching
 * JSON keys.
 */
package com.teltero.pinknblue.servermanager.responsemodel.kclearning;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KCLearningModel {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public ArrayList<String> data = null;

    public Boolean getSuccess() {
        return success;
    }

    public ArrayList<String> getData() {
        return data;
    }

}
