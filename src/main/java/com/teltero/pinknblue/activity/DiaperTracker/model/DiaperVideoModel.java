package com.teltero.pinknblue.activity.DiaperTracker.model;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;

/**
 * One video of a tracker dashboard's video row.
 */
public class DiaperVideoModel {
    private Integer id;
    private String title;
    private String duration;
    private String websiteUrl;
    /**
     * False unless set.
     */
    private boolean favourite;
    private int mainPosition;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        // Null and empty both read as "" for the title and the duration, so they can go straight
        // into a view.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return TextUtils.isEmpty(duration) ? "" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getWebsiteUrl() {
        // Not defaulted, so it may be null; isForYouTube passes it on as it is.
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    /**
     * True when the link is a YouTube video, which plays in the app's own player; other links open
     * outside the app.
     */
    public boolean isForYouTube() {
        // Worked out from the link on every call and never stored, so changing the link changes
        // the result.
        return JUtils.matchUrl(websiteUrl);
    }

    /**
     * Position of the dashboard row that holds this video, set by the dashboard adapter.
     */
    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
