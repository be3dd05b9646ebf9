/*
 * Holds one forum entry of a home-screen section, parsed from JSON: name, id, comment and view
 * counts, category id and name, creator and a liked flag. Each getter returns its field as parsed,
 * so missing keys come back null; isLikeForum has no getter and is read as a public field.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfhomescreenmodelnew;

import com.google.gson.annotations.SerializedName;

public class DataForum {

    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public Integer id;
    @SerializedName("comment_count")
    public Integer commentCount;
    @SerializedName("view_count")
    public Integer viewCount;
    @SerializedName("category_id")
    public Integer categoryId;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("created_user")
    public String createdUser;
    @SerializedName("is_like_forum")
    public Boolean isLikeForum;

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public Integer getCategoryId() {
        return categoryId;
    }
}
