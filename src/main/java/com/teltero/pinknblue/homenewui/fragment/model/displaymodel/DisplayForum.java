/*
 * A mutable holder that a forum card fills through setters and reads back; nothing is computed
 * except null handling. getTitle and getCreatedBy turn null or empty into "", and isLikeForum
 * turns a null Boolean into false, so callers can use those three without checks. Every other
 * getter, including the profile-picture list and the counts, returns exactly what was set, which
 * can be null.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import android.text.TextUtils;

import java.util.List;

/**
 * One forum post as shown in a home or favourites forum card. Type 0 is a post and type 1 the
 * trailing "see all" tile. Counts and ids are kept as text.
 */
public class DisplayForum {

    private String id;
    /**
     * The category id and name are stored as given, may be null, and have no empty-string
     * fallback.
     */
    private String categoryId;
    private String categoryName;
    private String title;
    private String createdBy;
    private String createdAtDate;
    /**
     * The counts are strings, so any comparison or arithmetic needs parsing first.
     */
    private String viewCount;
    private String commentCount;
    private String likeCount;
    private String lastSeenBy;
    private String profilePath;
    /**
     * The list reference is stored and returned as is, so a change made through either side shows
     * in both.
     */
    private List<String> lastSeenProfilePics;
    /**
     * Kept as a Boolean so that "never set" can be represented by null.
     */
    private Boolean likeForum;
    private int randomBG;
    private String randomTextColor;
    /**
     * Defaults to 0, so an item whose type is never set is shown as a post, not the see-all tile.
     */
    private int type;
    private int mainPosition;

    public DisplayForum() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatedBy() {
        return TextUtils.isEmpty(createdBy) ? "" : createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedAtDate() {
        return createdAtDate;
    }

    public void setCreatedAtDate(String createdAtDate) {
        this.createdAtDate = createdAtDate;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getLastSeenBy() {
        return lastSeenBy;
    }

    public void setLastSeenBy(String lastSeenBy) {
        this.lastSeenBy = lastSeenBy;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }

    /**
     * Returns null if never set, so check it before iterating.
     */
    public List<String> getLastSeenProfilePics() {
        return lastSeenProfilePics;
    }

    public void setLastSeenProfilePics(List<String> lastSeenProfilePics) {
        this.lastSeenProfilePics = lastSeenProfilePics;
    }

    /**
     * A flag never set reads as false.
     */
    public boolean isLikeForum() {
        // Null and FALSE both give false, and only TRUE gives true. The null test comes first, so
        // unboxing never meets null.
        return likeForum != null && likeForum;
    }

    public void setLikeForum(Boolean likeForum) {
        this.likeForum = likeForum;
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
