package com.teltero.pinknblue.homenewui.fragment.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one blog post of a home blog category. It is also the display item of the blog
 * strip: type 0 is a post card, type 1 the trailing "see all" tile, which carries only the
 * category id and name. Colours, type and position are set in code, never read from JSON.
 */
public class BlogDataModel {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("website_url")
    private String websiteUrl;

    private String categoryId;
    private String categoryName;
    /**
     * Defaults to 0, a post card; the see-all tile must set 1.
     */
    private int type;
    private int mainPosition;
    private int randomBG;
    private String randomTextColor;

    public BlogDataModel() {

    }

    /**
     * Returned as parsed, so it is null when the JSON has no id, as on the see-all tile.
     */
    public Integer getId() {
        return id;
    }

    /**
     * A missing or empty name reads as "".
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Never null, so callers can trim it; a post without an image gives "".
     */
    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public String getWebsiteUrl() {
        return TextUtils.isEmpty(websiteUrl) ? "" : websiteUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }

    public int getRandomBG() {
        return randomBG;
    }

    public void setRandomBG(int randomBG) {
        this.randomBG = randomBG;
    }

    public String getRandomTextColor() {
        return randomTextColor;
    }

    public void setRandomTextColor(String randomTextColor) {
        this.randomTextColor = randomTextColor;
    }
}
