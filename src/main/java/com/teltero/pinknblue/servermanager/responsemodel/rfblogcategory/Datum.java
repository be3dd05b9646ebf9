/*
 * Gson model for one blog category. Each public field is filled from the JSON key named in its
 * @SerializedName, and every getter returns that field unchanged. Counts and the follow flag use
 * wrapper types, so a key missing from the response reads back as null rather than zero or false.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfblogcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    public Integer id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("like_count")
    @Expose
    public Integer likeCount;

    @SerializedName("view_count")
    @Expose
    public Integer viewCount;

    @SerializedName("last_updated")
    @Expose
    public String lastUpdated;

    @SerializedName("is_follow")
    @Expose
    public Boolean isFollow;

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    /**
     * Returns the parsed "is_follow" value as a Boolean, so check it for null before using it
     * directly as a condition.
     */
    public Boolean getFollow() {
        return isFollow;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
