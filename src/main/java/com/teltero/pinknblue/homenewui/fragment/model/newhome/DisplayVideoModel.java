/*
 * Holds one entry of the home video list in mutable fields that are set after the no-argument
 * constructor. The int type starts at 0, so an entry is a video unless it is set otherwise. The
 * title, name, duration, URL and thumbnail getters turn null or empty into "", and the like and
 * view getters turn them into "0". isForYouTube passes the normalized URL to JUtils.matchUrl,
 * while the id and description come back as set.
 */
package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;

/**
 * One entry of the home "video" section. Type 1 is the section header carrying the title; type 0
 * is a video. Counts are kept as text.
 */
public class DisplayVideoModel {

    private String id;
    private String title;
    private String name;
    private String description;
    private String duration;
    private String websiteUrl;
    private String videoThumbnail;
    /**
     * The counts are strings, so they are shown as given and are not parsed or range-checked here.
     */
    private String noOfLikes;
    private String noOfViews;
    private boolean isFavourite;
    private int type;
    private int mainPosition;

    public DisplayVideoModel() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        // The only text getter here without a fallback, so it can return null.
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return TextUtils.isEmpty(duration) ? "" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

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
        // Reads through getWebsiteUrl, so a missing URL reaches JUtils.matchUrl as "" rather than
        // null.
        return JUtils.matchUrl(getWebsiteUrl());
    }

    public String getVideoThumbnail() {
        return TextUtils.isEmpty(videoThumbnail) ? "" : videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getNoOfLikes() {
        // Falls back to "0" rather than "", so an absent count still displays as a number; for
        // example, both null and "" return "0".
        return TextUtils.isEmpty(noOfLikes) ? "0" : noOfLikes;
    }

    public void setNoOfLikes(String noOfLikes) {
        this.noOfLikes = noOfLikes;
    }

    public String getNoOfViews() {
        // Same "0" fallback as getNoOfLikes.
        return TextUtils.isEmpty(noOfViews) ? "0" : noOfViews;
    }

    public void setNoOfViews(String noOfViews) {
        this.noOfViews = noOfViews;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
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
