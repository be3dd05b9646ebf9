package com.teltero.pinknblue.tabresource.videos.videohomemodel;

import com.teltero.pinknblue.Utils.jutil.JUtils;

/**
 * One trending video in the trending row of the video home list, copied from the server's
 * trending item. Counts are kept as text, as the server model gives them; like marks that the
 * view has already been counted, favourite that the video has been liked. mainPosition is the
 * index of the parent row, set by VideoHomeAdapter on bind.
 */
public class VideoTrendingModel {
    String id;
    String name;
    String description;
    String duration;
    String websiteUrl;
    /**
     * Both counts are text and may be null; they must be parsed before any arithmetic.
     */
    String likeCount;
    String viewCount;
    boolean favourite;
    /**
     * Primitive, so it is false by default and never null.
     */
    boolean like;
    int mainPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    /**
     * True when the address is a YouTube link, so the video plays in the app's player; other
     * addresses open in the browser.
     */
    public boolean isForYouTube() {
        // Decides whether the app's player or the browser is used, so it must agree with how the
        // player reads YouTube ids.
        return JUtils.matchUrl(websiteUrl);
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isLike() {
        return like;
    }

    /**
     * A null flag, as a server item without it gives, counts as not yet viewed.
     */
    public void setLike(Boolean like) {
        // null and FALSE give false, TRUE gives true; the null check keeps unboxing from throwing.
        this.like = like != null && like;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
