/*
 * Gson model of one forum entry in the favorites data, with a getter for each field.
 */
package com.teltero.pinknblue.presentation.favorite.forumdetailslist.forumpojodetailslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Forum {

    @SerializedName("category_name")
    @Expose
    public String categoryName;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("path")
    @Expose
    public String path;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("no_of_comments")
    @Expose
    public Integer noOfComments;
    @SerializedName("created_user")
    @Expose
    public String createdUser;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    /**
     * Builds the id as text by concatenation, so 42 becomes "42". A missing id, which Gson leaves
     * null, becomes the four-letter string "null" rather than a null reference.
     */
    public String getId() {
        return id+"";
    }

    public String getName() {
        return name;
    }

    public Integer getNoOfComments() {
        return noOfComments;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }
}
