package com.teltero.pinknblue.servermanager.responsemodel.rfvideosearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltero.pinknblue.Utils.jutil.JUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the video search ("videoByChild"): one page of hits, the page number and how many pages
 * there are.
 */
public class RFVideoSearch {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("page")
    @Expose
    private int page;
    @SerializedName("total_pages")
    @Expose
    private int totalPages;
    /**
     * Defaults to empty so a reply without "data" still gives a list; Gson keeps this default when
     * the key is absent, but an explicit null replaces it, hence the check in
     * getVideoSearchResult.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Empty, not null, when the key is missing.
     */
    public List<Datum> getVideoSearchResult() {
        return data == null ? new ArrayList<Datum>() : data;
    }

    /**
     * One video. {@code like} is a local flag (not from the server): set once the user's view has
     * been reported, so it is not reported twice.
     */
    public static class Datum {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("duration")
        @Expose
        public String duration;
        @SerializedName("website_url")
        @Expose
        private String websiteUrl;
        /**
         * A missing key leaves 0, as for like_count; neither count is ever null.
         */
        @SerializedName("view_count")
        @Expose
        private int viewCount;
        @SerializedName("like_count")
        @Expose
        private int likeCount;
        @SerializedName("is_favourite")
        @Expose
        private boolean favourite;

        /**
         * Gson skips transient fields, so this flag is never read from or written to JSON and
         * starts false on every parse.
         */
        private transient boolean like;

        public Integer getId() {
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

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean getFavourite() {
            return favourite;
        }

        public void setFavourite(boolean favourite) {
            this.favourite = favourite;
        }

        public boolean getLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        /**
         * Whether the video is on YouTube (played in the app) rather than another site.
         */
        public boolean isForYouTube() {
            // A missing URL counts as not YouTube; matchUrl is only called with a non-null value.
            return websiteUrl != null && JUtils.matchUrl(websiteUrl);
        }
    }
}
