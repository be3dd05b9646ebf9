/*
 * Holds one expert suggestion in mutable fields that are set after the no-argument constructor.
 * The type string is returned as stored with no default, so it stays null until setType is called
 * and then matches neither kind. getName and getCategoryName turn null or empty into "", and
 * getViewCount unboxes to 0. The other getters return their fields as set.
 */
package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import android.text.TextUtils;

/**
 * One expert suggestion of the home "expert" section: a video or a blog, told apart by type
 * ("VIDEO" or "BLOG"). The list is also kept in JUser, so it is saved with the user.
 */
public class DisplayVideoBlogExpertSuggestion {

    private String id;
    private String name;
    private String description;
    private String type;
    private String url;
    private String duration;
    /**
     * Views are a nullable Integer while likes are kept as text, so the two counts are read
     * differently.
     */
    private Integer viewCount;
    /**
     * No default is applied, so an unset like count reads as null rather than "0".
     */
    private String likeCount;
    private String categoryId;
    private String categoryName;
    /**
     * False until setFavourite is called.
     */
    private boolean isFavourite;
    private int mainPosition;

    public DisplayVideoBlogExpertSuggestion() {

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * A missing count reads as 0.
     */
    public int getViewCount() {
        // Null-checked before unboxing, because a null Integer returned as an int would throw
        // NullPointerException.
        return viewCount == null ? 0 : viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCategoryId() {
        // Returned as stored; only the category name gets the "" fallback.
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Never null, so callers can call replace on it.
     */
    public String getCategoryName() {
        return TextUtils.isEmpty(categoryName) ? "" : categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
