/*
 * Gson model for a paged favourites response: a success flag, total_pages and page_index, and a
 * list of favourite entries, each of which may carry its own list of media items. isSuccess
 * unboxes the flag, getFavoriteList returns the parsed list, and MultipleMedia chooses a thumbnail
 * with a fallback to the media path.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rffavorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfFavorite {

    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("total_pages")
    @Expose
    public Integer totalPages;

    @SerializedName("page_index")
    @Expose
    public Integer pageIndex;

    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public List<Datum> getFavoriteList() {
        return data;
    }

    /**
     * Auto-unboxing the Boolean field means a response without "success" throws
     * NullPointerException here instead of returning false.
     */
    public boolean isSuccess() {
        return success;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("path")
        @Expose
        public String path;
        @SerializedName("url")
        @Expose
        public String url;

        /**
         * Private but still filled, because Gson sets fields by reflection; read it through
         * getMediaType.
         */
        @SerializedName("media_type")
        @Expose
        private String mediaType;

        @SerializedName("website_url")
        @Expose
        public String websiteUrl;

        @SerializedName("created_at")
        @Expose
        private String createdAt;

        @SerializedName("multiple_medias")
        @Expose
        public List<MultipleMedia> multipleMedias = null;

        /**
         * Get ID.
         *
         * @return the ID as a string
         */
        public String getId() {
            // id is already a String, so the concatenation only changes a missing id into the text
            // "null".
            return "" + id;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getName() {
            return name;
        }
    }

    public static class MultipleMedia {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("path")
        @Expose
        public String path;
        @SerializedName("type")
        @Expose
        public Integer type;
        @SerializedName("height")
        @Expose
        public Integer height;
        @SerializedName("width")
        @Expose
        public Integer width;
        @SerializedName("thumbnail_path")
        @Expose
        public String thumbnailPath;


        /**
         * Falls back to path only when thumbnail_path is exactly "". An empty value returns path,
         * while a missing key leaves thumbnailPath null, and null is returned as is.
         */
        public String getThumbnailPath() {
            if ("".equals(thumbnailPath)) {
                return path;
            }
            return thumbnailPath;
        }
    }
}
