/*
 * Gson fills the fields from JSON by name, and there are only getters, no setters. Each string
 * getter turns a null or empty value into "", so callers never get null text.
 */
package com.teltero.pinknblue.homenewui.fragment.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one trending blog of the home listing ("blog_trending" key).
 */
public class TrendingBlogDataModel {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("website_url")
    private String websiteUrl;

    /**
     * Unlike the string getters, a missing id stays null rather than zero.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public String getWebsiteUrl() {
        return TextUtils.isEmpty(websiteUrl) ? "" : websiteUrl;
    }
}
