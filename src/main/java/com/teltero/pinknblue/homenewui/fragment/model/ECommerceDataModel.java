package com.teltero.pinknblue.homenewui.fragment.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one item of a home e-commerce group ("ecom" key, a list of lists). The first item
 * of a group is its category header; image is a path relative to the user's cloud URL.
 */
public class ECommerceDataModel {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    /**
     * Boxed: null when the JSON has no id, so unboxing it without a check throws.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Never null; a missing image reads as "".
     */
    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }
}
