package com.teltero.pinknblue.servermanager.responsemodel.rftrendingvideo;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltero.pinknblue.Utils.jutil.JUtils;

/**
 * One page of trending videos for a child. The page sits under "video".
 */
public class RfTrendingVideoList {

    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * Null when the reply has no "video".
     */
    @SerializedName("video")
    @Expose
    private Video video;

    public boolean getSuccess() {
        return success;
    }

    public Video getVideo() {
        return video;
    }

    /**
     * The page: its videos and the address of the next page (null or empty on the last one).
     */
    public static class Video {

        /**
         * This default covers only a missing key. With "data": null, getData returns null.
         */
        @SerializedName("data")
        @Expose
        private Data[] data = new Data[0];
        /**
         * Null or empty on the last page, so check both before loading more.
         */
        @SerializedName("next_page_url")
        @Expose
        private String next_page_url;

        public Data[] getData() {
            return data;
        }

        public String getNext_page_url() {
            return next_page_url;
        }
    }

    /**
     * One video. The counts and the favourite flag are kept as text ("true"/"false"), as the
     * screens compare and update them that way. {@code like} is a local flag (not from the
     * server): set once the user's view has been reported, so it is not reported twice.
     */
    public static class Data {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("duration")
        @Expose
        private String duration;
        @SerializedName("website_url")
        @Expose
        private String website_url;
        /**
         * The counts are text. To add one, parse, add and write back, e.g. "41" becomes "42".
         */
        @SerializedName("view_count")
        @Expose
        private String view_count;
        @SerializedName("like_count")
        @Expose
        private String like_count;
        @SerializedName("is_favourite")
        @Expose
        private String is_favourite;

        /**
         * Transient: Gson neither reads nor writes it, so every parsed video starts false.
         */
        private transient boolean like;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getDuration() {
            return duration;
        }

        public String getWebsite_url() {
            return website_url;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public String getLike_count() {
            return like_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getIs_favourite() {
            return is_favourite;
        }

        public void setIs_favourite(String is_favourite) {
            this.is_favourite = is_favourite;
        }

        /**
         * True when the favourite flag reads "true".
         */
        public boolean isFavorite() {
            // TextUtils.equals is null-safe and case-sensitive, so null and "True" both give
            // false.
            return TextUtils.equals("true", is_favourite);
        }

        public boolean isLike() {
            return like;
        }

        public void setIsLike(boolean like) {
            this.like = like;
        }

        /**
         * Whether the video is on YouTube (played in the app) rather than another site.
         */
        public boolean isForYouTube() {
            // A null address never counts as YouTube; the check stops before matchUrl is called.
            return website_url != null && JUtils.matchUrl(website_url);
        }
    }
}
