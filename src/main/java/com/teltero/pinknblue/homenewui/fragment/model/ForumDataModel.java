/*
 * Carries one forum entry parsed by Gson, with counts, names, the viewing users' profile pictures
 * and a like flag. Most String getters turn null or empty values into "" through
 * TextUtils.isEmpty, so views can show them directly. The Integer counts are returned as parsed
 * and may be null.
 */
package com.teltero.pinknblue.homenewui.fragment.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumDataModel {

    @SerializedName("id")
    private Integer id;
    @SerializedName("comment_count")
    private Integer commentCount;
    @SerializedName("created_user")
    private String createdUser;
    @SerializedName("name")
    private String name;
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("last_seen_profile_pics")
    public List<String> lastSeenProfilePics = null;
    @SerializedName("view_count")
    private Integer viewCount;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("last_seen_by")
    private String lastSeenBy;
    @SerializedName("profile_path")
    private String profilePath;
    @SerializedName("like_count")
    private String likeCount;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("is_like_forum")
    private Boolean isLikeForum;

    public Integer getCommentCount() {
        return this.commentCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedUser() {
        return TextUtils.isEmpty(createdUser)?"":createdUser;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return TextUtils.isEmpty(name)?"":name;
    }

    public Integer getId() {
        return id;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public String getLastSeenBy() {
        return TextUtils.isEmpty(lastSeenBy)?"":lastSeenBy;
    }

    public String getCreatedAt() {
        return TextUtils.isEmpty(createdAt)?"":createdAt;
    }

    public List<String> getLastSeenProfilePics() {
        return lastSeenProfilePics;
    }

    public String getProfilePath() {
        return TextUtils.isEmpty(profilePath)?"":profilePath;
    }

    public String getLikeCount() {
        return TextUtils.isEmpty(likeCount)?"":likeCount;
    }

    public Boolean isLikeForum() {
        // A missing is_like_forum yields false, so the returned Boolean is never null.
        return isLikeForum==null?false:isLikeForum;
    }
}
