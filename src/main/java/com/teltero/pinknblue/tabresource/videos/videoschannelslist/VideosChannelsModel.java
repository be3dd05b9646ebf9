package com.teltero.pinknblue.tabresource.videos.videoschannelslist;

import java.util.List;

/**
 * One page of the video channel list ("video/channel/list/..."). Field names are the JSON keys;
 * the page fields follow the server's paging (next_page_url is empty on the last page).
 */
public class VideosChannelsModel {

    /**
     * A primitive, so an unset value reads false rather than null.
     */
    private boolean success;
    private String message;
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
     * The requested page of channels.
     */
    public static class Video {
        private int current_page;
        /**
         * May also be null; treat both null and empty as the last page.
         */
        private String next_page_url;
        private int total;
        /**
         * May be null when the page holds no channels.
         */
        private List<Data> data;

        public int getCurrent_page() {
            return current_page;
        }

        public String getNext_page_url() {
            return next_page_url;
        }

        public int getTotal() {
            return total;
        }

        public List<Data> getData() {
            return data;
        }
    }

    /**
     * One channel; image is a path relative to the cloud base URL.
     */
    public static class Data {
        /**
         * Boxed and possibly null, so check it before unboxing.
         */
        private Integer id;
        private String name;
        private String description;
        private String image;
        /**
         * Reads 0 when never set.
         */
        private int view_count;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public int getView_count() {
            return view_count;
        }
    }
}
