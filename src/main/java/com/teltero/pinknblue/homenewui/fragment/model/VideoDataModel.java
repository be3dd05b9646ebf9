package com.teltero.pinknblue.homenewui.fragment.model;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one video of a home video group (the "data" list of a "video" entry). It is also
 * the display item of the video strips: type 0 is a video card and type 1 the trailing "see all"
 * tile, which carries only the category (or channel) id and name. Thumbnail, favourite flag,
 * type, position and the channel/category flag are set in code.
 */
public class VideoDataModel {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("duration")
    private String duration;
    @SerializedName("website_url")
    private String websiteUrl;

    private String videoThumbnail;
    private boolean isFavourite;
    /**
     * False until set, so a group left unset counts as a channel.
     */
    private boolean checkChannelCategory;
    private String categoryId;
    private String categoryName;
    /**
     * Defaults to 0, a video card; the see-all tile must set 1.
     */
    private int type;
    private int mainPosition;

    public VideoDataModel() {

    }

    /**
     * Null for the "see all" tile, which has no video.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Never null; a missing duration reads as "".
     */
    public String getDuration() {
        return TextUtils.isEmpty(duration) ? "" : duration;
    }

    public String getWebsiteUrl() {
        return TextUtils.isEmpty(websiteUrl) ? "" : websiteUrl;
    }

    /**
     * True when the website URL is a YouTube link, so the in-app player can play it.
     */
    public boolean isForYouTube() {
        // Goes through the "" fallback, so a missing URL is matched as "" and never passed as
        // null.
        return JUtils.matchUrl(getWebsiteUrl());
    }

    public String getVideoThumbnail() {
        return TextUtils.isEmpty(videoThumbnail) ? "" : videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    /**
     * True when the group is a category (its see-all opens the category), false for a channel.
     */
    public boolean isCheckChannelCategory() {
        return checkChannelCategory;
    }

    public void setCheckChannelCategory(boolean checkChannelCategory) {
        this.checkChannelCategory = checkChannelCategory;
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
}
