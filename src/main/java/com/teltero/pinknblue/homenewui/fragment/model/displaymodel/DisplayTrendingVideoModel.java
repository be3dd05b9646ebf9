/*
 * Holds one trending-video entry in mutable fields that are set after the no-argument constructor.
 * The name, duration, URL and thumbnail getters turn null or empty into "". isForYouTube passes
 * that normalized URL to JUtils.matchUrl, so this class never hands the check a null.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;

/**
 * One trending video of the home trending-video card. Type 0 is a video and type 1 the trailing
 * "see all" tile.
 */
public class DisplayTrendingVideoModel {

    private String id;
    private String name;
    private String duration;
    private String websiteUrl;
    private String videoThumbnail;
    /**
     * False until setFavourite is called, so a fresh entry shows as not favourited.
     */
    private boolean isFavourite;
    /**
     * Defaults to 0, the video case, when never set.
     */
    private int type;
    private int mainPosition;

    public DisplayTrendingVideoModel() {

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
        // Goes through getWebsiteUrl rather than the field, so a missing URL is passed on as ""
        // instead of null.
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
