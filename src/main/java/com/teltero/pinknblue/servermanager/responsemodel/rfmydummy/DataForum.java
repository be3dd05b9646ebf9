/*
 * Gson fills one forum entry from a Datum's "data_forum" list, and the getters return the boxed
 * fields unchanged. Any field whose key is absent from the JSON stays null.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfmydummy;

import com.google.gson.annotations.SerializedName;

public class DataForum{
    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    @SerializedName("comment_count")
    public Integer commentCount;

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("category_id")
    public Integer categoryId;

    @SerializedName("created_user")
    public String createdUser;

    @SerializedName("is_like_forum")
    public Boolean isLikeForum;

    /**
     * Returns the boxed Integer, so it is null when "comment_count" is missing.
     */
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

    /**
     * Gson maps fields by annotation, not position, so this field is filled even though it comes
     * after the getters.
     */
    @SerializedName("view_count")
    public Integer viewCount;

    public Integer getViewCount() {
        return viewCount;
    }

    public Integer getCategoryId() {
        return categoryId;
    }
}
