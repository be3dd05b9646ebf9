/*
 * A mutable holder filled through setters. getName, getDuration, getWebsiteUrl and
 * getVideoThumbnail map null or empty to "", while the other text getters can return null.
 * isForYouTube is the only derived value: it passes the normalised website URL to JUtils.matchUrl,
 * so an unset URL is checked as "" rather than null.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;

/**
 * One favourite video as shown on the favourites screen. Type 0 is a video card and type 1 the
 * trailing "see all" tile, which carries no video data.
 */
public class DisplayFavoritesVideoModel {

    private String id;
    private String name;
    private String duration;
    private String description;
    private String websiteUrl;
    private String videoThumbnail;
    private String postedDate;
    private String createdAt;
    private String noOfViews;
    private String noOfLikes;
    /**
     * Defaults to 0, so an item whose type is never set counts as a video card, not the see-all
     * tile.
     */
    private int type;
    private int mainPosition;

    public DisplayFavoritesVideoModel() {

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

    public String getDuration() {
        return TextUtils.isEmpty(duration) ? "" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * No fallback here: an unset description comes back null.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * An unset URL gives "", and isForYouTube relies on that.
     */
    public String getWebsiteUrl() {
        return TextUtils.isEmpty(websiteUrl) ? "" : websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    /**
     * True when the website URL is a YouTube link, so the in-app player can play it.
     */
    public boolean isForYouTube() {
        // Calls the getter rather than reading the field, so JUtils.matchUrl receives "" instead
        // of null. The result is recomputed on every call and never cached.
        return JUtils.matchUrl(getWebsiteUrl());
    }

    /**
     * Never null; an unset or empty thumbnail gives "".
     */
    public String getVideoThumbnail() {
        return TextUtils.isEmpty(videoThumbnail) ? "" : videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    /**
     * The date is kept as text, and it is returned as set or as null if it was never set.
     */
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
