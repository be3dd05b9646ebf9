/*
 * Gson model for one forum category in global search. It carries the category's id, image, name
 * and follow flag, plus its forum, view and like counts. Only id, image and name have getters; the
 * other fields are read directly.
 */
package com.teltero.pinknblue.servermanager.responsemodel.globalsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForumCategory {
    @SerializedName("category_id")
    @Expose
    public Integer categoryId;
    @SerializedName("category_image")
    @Expose
    public String categoryImage;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Kept as an Integer straight from the JSON, not converted to a Boolean.
     */
    @SerializedName("is_follow_category")
    @Expose
    public Integer isFollowCategory;
    @SerializedName("last_updated_date")
    @Expose
    public String lastUpdatedDate;
    @SerializedName("age")
    @Expose
    public Integer age;
    @SerializedName("no_of_forums")
    @Expose
    public Integer noOfForums;
    @SerializedName("no_of_views")
    @Expose
    public Integer noOfViews;
    @SerializedName("no_of_likes")
    @Expose
    public Integer noOfLikes;

    /**
     * Returns the boxed Integer, so callers get null when the key was absent.
     */
    public Integer getCategoryId(){
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    /**
     * Reads the name field.
     */
    public String getCategoryName() {
        return name;
    }
}
