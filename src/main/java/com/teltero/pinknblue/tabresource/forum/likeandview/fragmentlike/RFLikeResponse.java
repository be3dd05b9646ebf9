/*
 * Gson model for the like-list response: a success flag, a total count, a message and the list of
 * likers, each with a full name and an image path. The activity checks success before it reads
 * count and the list.
 */
package com.teltero.pinknblue.tabresource.forum.likeandview.fragmentlike;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RFLikeResponse {

    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public Boolean success;
    @SerializedName("count")
    public Integer count;
    @SerializedName("data")
    public List<Datum> data = null;

    public Boolean isSuccess() {
        return success;
    }

    public List<Datum> getLikeList() {
        return data;
    }

    /**
     * One liker; the adapter shows fullName as text and loads path as the profile image.
     */
    public class Datum {

        @SerializedName("full_name")
        public String fullName;
        @SerializedName("path")
        public String path;

        public String getFullName() {
            return fullName;
        }

        public String getPath() {
            return path;
        }
    }
}
