package com.teltero.pinknblue.homenewui.fragment.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one tracker card of the home listing ("tracker" key). type names the tracker
 * the card opens, for example "diaper".
 */
public class TrackerDataModel {

    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * Never null, so callers can compare it without a null check.
     */
    public String getType() {
        return TextUtils.isEmpty(type) ? "" : type;
    }
}
