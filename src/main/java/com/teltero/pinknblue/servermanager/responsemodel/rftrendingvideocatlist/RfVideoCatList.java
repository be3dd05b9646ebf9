/*
 * Holds the parsed reply listing video categories. Gson fills the success flag, message, count and
 * a list of category entries. Each entry's getters hand back its id and counts as strings.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rftrendingvideocatlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RfVideoCatList {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<Datum> data = new ArrayList<>();
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("count")
    @Expose
    public Integer count;

    /**
     * Unboxes the Boolean field, so this throws NullPointerException when the reply carried no
     * "success" value.
     */
    public boolean isSuccess() {
        return success;
    }

    public List<Datum> getVideoCategoriesList() {
        return this.data;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * The JSON key "image" is stored under the name path and read back through
         * getCategoryPath.
         */
        @SerializedName("image")
        @Expose
        public String path;
        @SerializedName("view_count")
        @Expose
        public Integer viewCount;
        @SerializedName("last_updated")
        @Expose
        public String lastUpdated;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("like_count")
        @Expose
        public Integer likeCount;
        /**
         * This is a primitive, so a reply without "is_follow" leaves it false.
         */
        @SerializedName("is_follow")
        @Expose
        public boolean isFollow;

        public String getCategoryName() {
            return name;
        }

        public String getCategoryId() {
            return "" + this.id;
        }

        public String getCategoryPath() {
            return path;
        }

        public String getCategoryDescription() {
            return description;
        }

        public String getLastUpdatedTime() {
            return lastUpdated;
        }

        /**
         * A missing like count becomes the text "null", and 12 becomes "12"; getCategoryViewCount
         * and getCategoryId convert the same way.
         */
        public String getCategoryLikeCount() {
            return "" + likeCount;
        }

        public String getCategoryViewCount() {
            return "" + viewCount;
        }

        public boolean isCategoryFollow() { return isFollow; }
    }
}
