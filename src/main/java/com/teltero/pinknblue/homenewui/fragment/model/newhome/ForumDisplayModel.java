/*
 * Holds one entry of the home forum list in mutable fields that are set after the no-argument
 * constructor. The int type starts at 0, so an entry is a question unless it is set to the header
 * value. The like, comment and view getters unbox nullable Integers with 0 as the fallback, and
 * the title, name and created-user getters turn null or empty into "". The remaining getters,
 * including the Integer id and category id and the profile picture list, return their fields
 * exactly as set, so they may be null.
 */
package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import android.text.TextUtils;

import java.util.List;

/**
 * One entry of the home "forum" section. Type 1 is the section header carrying the title; type 0
 * is a forum question.
 */
public class ForumDisplayModel {

    /**
     * Left as an Integer and returned as an Integer by getId, so an unset id stays null instead of
     * reading as 0 the way the counts do.
     */
    private Integer id;
    private String title;
    private String name;
    private Integer categoryId;
    private String categoryName;
    /**
     * A string id stored beside the Integer categoryId; the class does not tie the two together.
     */
    private String forumCategoryId;
    private String createdUser;
    /**
     * Dates are plain strings, and this class does no parsing or time-zone conversion on them.
     */
    private String createdAt;
    private String lastCommentDate;
    private String lastSeenBy;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so a
     * caller that changes the list changes what this model holds.
     */
    private List<String> lastSeenProfilePics;
    private String profilePath;
    private Integer likeCount;
    private Integer commentCount;
    private Integer viewCount;
    private int type;
    private int mainPosition;

    public ForumDisplayModel() {

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getForumCategoryId() {
        return forumCategoryId;
    }

    public void setForumCategoryId(String forumCategoryId) {
        this.forumCategoryId = forumCategoryId;
    }

    public String getCreatedUser() {
        return TextUtils.isEmpty(createdUser) ? "" : createdUser;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getLastCommentDate() {
        return lastCommentDate;
    }

    public void setLastCommentDate(String lastCommentDate) {
        this.lastCommentDate = lastCommentDate;
    }

    public String getLastSeenBy() {
        return lastSeenBy;
    }

    public void setLastSeenBy(String lastSeenBy) {
        this.lastSeenBy = lastSeenBy;
    }

    public List<String> getLastSeenProfilePics() {
        return lastSeenProfilePics;
    }

    public void setLastSeenProfilePics(List<String> lastSeenProfilePics) {
        this.lastSeenProfilePics = lastSeenProfilePics;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }

    /**
     * A missing count reads as 0.
     */
    public int getLikeCount() {
        // Null-checked before unboxing, because returning a null Integer as an int would throw
        // NullPointerException; for example, an unset count shows as 0.
        return likeCount == null ? 0 : likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        // Same null-to-0 rule as getLikeCount.
        return commentCount == null ? 0 : commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public int getViewCount() {
        // Same null-to-0 rule, so a view count of 0 and a missing one both read as 0.
        return viewCount == null ? 0 : viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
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
