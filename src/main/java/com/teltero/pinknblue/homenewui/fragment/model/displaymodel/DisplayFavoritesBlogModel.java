/*
 * A mutable holder with a getter and setter for each field. Nothing is derived or checked. Only
 * getName and getImage turn null or empty into "". The url, websiteUrl, description, date and
 * count getters can return null, so callers must check them. Views and likes are kept as text, so
 * they must be parsed before any arithmetic.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import android.text.TextUtils;

/**
 * One favourite blog as shown on the favourites screen. Type 0 is a blog card and type 1 the
 * trailing "see all" tile, which carries no blog data.
 */
public class DisplayFavoritesBlogModel {

    private String id;
    private String name;
    private String image;
    /**
     * The url and websiteUrl fields are stored separately, and each getter returns its own value
     * as set.
     */
    private String url;
    private String websiteUrl;
    private String description;
    private String postedDate;
    private String createdAt;
    private String noOfViews;
    private String noOfLikes;
    /**
     * Stored as given; nothing in this class picks or checks the value.
     */
    private int randomBG;
    /**
     * Defaults to 0, so an item whose type is never set counts as a blog card, not the see-all
     * tile.
     */
    private int type;
    private int mainPosition;

    /**
     * Fields start as null (strings) or 0 (ints) until the setters fill them.
     */
    public DisplayFavoritesBlogModel() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never null, so callers can trim it; a blog without an image gives "".
     */
    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Unlike getName and getImage, this returns null when the value was never set.
     */
    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getNoOfViews() {
        return noOfViews;
    }

    public void setNoOfViews(String noOfViews) {
        this.noOfViews = noOfViews;
    }

    public String getNoOfLikes() {
        return noOfLikes;
    }

    public void setNoOfLikes(String noOfLikes) {
        this.noOfLikes = noOfLikes;
    }

    public int getRandomBG() {
        return randomBG;
    }

    public void setRandomBG(int randomBG) {
        this.randomBG = randomBG;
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
