/*
 * Top-level home-screen response holding a success flag and the list of sections; isSuccess
 * returns the boxed flag, which is null when the key is absent.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfhomescreenmodelnew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfHomeScreenModel {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public List<Datum> data = null;

    public Boolean isSuccess() {
        return success;
    }

    public List<Datum> getData() {
        return data;
    }
}
