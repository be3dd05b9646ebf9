package com.teltero.pinknblue.homenewui.fragment.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one blog category of the home listing ("blog" key): the category id and name
 * and the posts of that category. The data list is null when the key is absent.
 */
public class BlogListModel {

    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("name")
    private String name;
    @SerializedName("data")
    private List<BlogDataModel> data = null;

    /**
     * Boxed, so a missing key stays null rather than 0.
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Returned as parsed, not copied; check for null before iterating.
     */
    public List<BlogDataModel> getData() {
        return data;
    }
}
