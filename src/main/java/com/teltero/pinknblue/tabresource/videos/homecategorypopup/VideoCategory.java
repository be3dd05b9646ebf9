/*
 * Gson model for a category response: a success flag, a message and a list of categories. Each
 * field is filled from the JSON key named in its @SerializedName. All fields are boxed or object
 * types, so a key that is missing from the JSON leaves its field null.
 */
package com.teltero.pinknblue.tabresource.videos.homecategorypopup;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoCategory {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public ArrayList<Datum> data = null;

    /**
     * Returns the boxed Boolean, so a response without "success" yields null, and using it
     * directly in an if would throw a NullPointerException on unboxing.
     */
    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    /**
     * One category entry; VideoCategoryAdapter reads only its name.
     */
    public class Datum {

        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("description")
        public String description;
        @SerializedName("image")
        public String image;
        @SerializedName("last_updated")
        public String lastUpdated;
        @SerializedName("like_count")
        public Integer likeCount;
        @SerializedName("view_count")
        public Integer viewCount;
        @SerializedName("is_follow")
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
         * Backed by the "is_follow" key; null when that key is absent.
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

}
