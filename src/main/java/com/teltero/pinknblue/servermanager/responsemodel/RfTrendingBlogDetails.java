package com.teltero.pinknblue.servermanager.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of blogs (trending, or of one category). The page sits under "video", as the server
 * names it for both blog and video pages.
 */
public class RfTrendingBlogDetails {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The key is "video" even for blog pages. Renaming it to "blog" would leave this field null on
     * every reply.
     */
    @SerializedName("video")
    @Expose
    private Video video;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Video getVideo() {
        return video;
    }

    /**
     * The page: its blogs and the address of the next page (null or empty on the last one).
     */
    public static class Video {

        /**
         * A missing key keeps the empty array. An explicit JSON null replaces it with null.
         */
        @SerializedName("data")
        @Expose
        private Data[] data = new Data[0];
        /**
         * This is null or empty on the last page, so check both before asking for another page.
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
     * One blog. {@code like} is a local flag (not from the server): set once the user's view has
     * been reported, so it is not reported twice.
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
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("is_favourite")
        @Expose
        private boolean is_favourite;
        @SerializedName("like_count")
        @Expose
        private int like_count;
        @SerializedName("view_count")
        @Expose
        private int view_count;

        /**
         * Gson skips transient fields. This flag is false on every freshly parsed blog and is
         * never written to JSON.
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

        public String getUrl() {
            return url;
        }

        public boolean getIs_favourite() {
            return is_favourite;
        }

        /**
         * These setters change only the local copy. Nothing here sends the new value to the
         * server.
         */
        public void setIs_favourite(boolean is_favourite) {
            this.is_favourite = is_favourite;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getView_count() {
            return view_count;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }
    }
}
