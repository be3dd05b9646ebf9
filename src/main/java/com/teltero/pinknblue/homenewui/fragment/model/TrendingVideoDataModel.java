/*
 * Holds one trending video entry parsed by Gson. getName and getWebsiteUrl return "" for null or
 * empty values, while getDuration and getId return their values as parsed.
 */
package com.teltero.pinknblue.homenewui.fragment.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class TrendingVideoDataModel {

    @SerializedName("duration")
    private String duration;
    @SerializedName("id")
    private Integer id;
    @SerializedName("website_url")
    private String websiteUrl;
    private boolean isFavourite;
    @SerializedName("name")
    private String name;

    public String getDuration() {
        return duration;
    }

    public String getWebsiteUrl() {
        return TextUtils.isEmpty(websiteUrl)?"":websiteUrl;
    }

    public String getName() {
        return TextUtils.isEmpty(name)?"":name;
    }

    public Integer getId() {
        return id;
    }

    public boolean isFavourite() {
        return isFavourite;
    }
}
