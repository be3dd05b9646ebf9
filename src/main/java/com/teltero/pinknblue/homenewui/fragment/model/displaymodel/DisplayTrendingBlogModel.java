/*
 * Holds one trending-blog entry in mutable fields that are filled through setters after the
 * no-argument constructor. getName and getBlogImage turn null or empty into "", while the other
 * getters return their fields exactly as set.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import android.text.TextUtils;

/**
 * One trending blog of the home trending-blog card. Type 0 is a blog and type 1 the trailing
 * "see all" tile.
 */
public class DisplayTrendingBlogModel {

    private String id;
    private String name;
    private String blogImage;
    private String websiteUrl;
    /**
     * Stored as an int, while the text colour is a string; both are returned unchanged with no
     * default beyond 0 and null.
     */
    private int randomBG;
    private String randomTextColor;
    /**
     * Defaults to 0 when never set, so an entry whose type is not set counts as a blog rather than
     * the trailing tile.
     */
    private int type;
    private int mainPosition;

    public DisplayTrendingBlogModel() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        // TextUtils.isEmpty is true for both null and "", so a missing name and an empty one both
        // come back as "".
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never null, so callers can trim it.
     */
    public String getBlogImage() {
        return TextUtils.isEmpty(blogImage) ? "" : blogImage;
    }

    public void setBlogImage(String blogImage) {
        this.blogImage = blogImage;
    }

    public String getWebsiteUrl() {
        // Unlike the name and the image, this is returned as stored, so it can be null.
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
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
}
