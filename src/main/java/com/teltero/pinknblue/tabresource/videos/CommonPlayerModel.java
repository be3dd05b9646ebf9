/*
 * Holds one playable video's details. The three constructors fill progressively more fields, first
 * the like count and then the description, and leave the rest at null, false or 0. The fields
 * mp4Url, convertedUrl and isSelected start unset and are filled only through their setters. Every
 * field is a String, int or boolean, so the whole object can be written with Java serialization.
 */
package com.teltero.pinknblue.tabresource.videos;

import com.teltero.pinknblue.Utils.jutil.JUtils;

import java.io.Serializable;

public class CommonPlayerModel implements Serializable {


    public CommonPlayerModel(String id, String title, String duration, String url, boolean isFavourite, int viewCount, boolean isLike) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.url = url;
        this.isFavourite = isFavourite;
        this.viewCount = viewCount;
        this.isLike = isLike;
    }

    /**
     * This is the same as the first constructor, but it also sets likeCount; description stays
     * null.
     */
    public CommonPlayerModel(String id, String title, String duration, String url, boolean isFavourite, int viewCount, boolean isLike, String likeCount) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.url = url;
        this.isFavourite = isFavourite;
        this.viewCount = viewCount;
        this.isLike = isLike;
        this.likeCount = likeCount;
    }

    /**
     * Only this constructor sets description; objects built by the other two return null from
     * getDescription.
     */
    public CommonPlayerModel(String id, String title, String duration, String url, boolean isFavourite, int viewCount, boolean isLike, String likeCount, String description) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.url = url;
        this.isFavourite = isFavourite;
        this.viewCount = viewCount;
        this.isLike = isLike;
        this.likeCount = likeCount;
        this.description = description;
    }

    String id;
    String title;
    String duration;
    String url;
    boolean isFavourite;
    String mp4Url;
    boolean isSelected;
    String convertedUrl;
    int viewCount;
    boolean isLike;
    /**
     * The like count is kept as text, and getLikeCount substitutes "0" when it is null.
     */
    String likeCount;

    public String getDescription() {
        return description;
    }


    String description;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    /**
     * The check runs on the original url only, not on mp4Url or convertedUrl, so setting those
     * does not change the result.
     */
    public boolean isForYouTube() {
        return JUtils.matchUrl(this.url);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getConvertedUrl() {
        return convertedUrl;
    }

    public void setConvertedUrl(String convertedUrl) {
        this.convertedUrl = convertedUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getLikeCount() {
        // Null becomes "0" so callers can display it directly, but an empty string is returned
        // unchanged.
        return likeCount == null ? "0" : likeCount;
    }

    public void setLikeCount(String totallikecount) {
        this.likeCount = totallikecount;
    }
}
