package com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUtils;

import java.util.List;

/**
 * One page of the videos of a category ("video/category/...") or of a channel
 * ("video/channel/..."). Field names are the JSON keys. The channel answer also carries the
 * channel itself, which the channel screen shows in its header row.
 */
public class VideoCategoriesListModel {

    /**
     * Primitive, so an answer without this key reads as false.
     */
    private boolean success;
    private String message;
    private Video video;
    private Channel channel;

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
     * Null for a category answer.
     */
    public Channel getChannel() {
        return channel;
    }

    /**
     * The requested page of videos.
     */
    public static class Video {
        /**
         * Null when the answer has no "data" key.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }
    }

    /**
     * The channel the videos belong to.
     */
    public static class Channel {
        private String name;
        private String description;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * One video. isLike (a view has been counted), viewType and topUrl are kept on the device
     * only; topUrl is the header image of the row built with the four-argument constructor.
     */
    public static class Data {
        /**
         * Boxed; a null id makes the local favourite lookup use the string "null".
         */
        private Integer id;
        private String name;
        private String description;
        private String duration;
        private String website_url;
        /**
         * Missing counts read as 0 and a missing flag as false.
         */
        private int like_count;
        private int view_count;
        private boolean is_favourite;

        /**
         * Device-only state; transient keeps it out of serialization.
         */
        private transient boolean isLike;
        private transient int viewType;
        private transient String topUrl;

        /**
         * Builds the header row of the channel screen: id 0, the channel's description, name and
         * header image.
         */
        public Data(int id, String description, String name, String topUrl) {
            // The other fields keep their defaults: no duration or website_url, counts 0, not
            // favourite.
            this.id = id;
            this.description = description;
            this.name = name;
            this.topUrl = topUrl;
        }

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

        public String getWebsite_url() {
            return website_url;
        }

        /**
         * True when website_url is a YouTube link, so the video plays in the app's player.
         */
        public boolean isForYouTube() {
            return JUtils.matchUrl(website_url);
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

        /**
         * The server's flag alone; isFavorite also looks at the local favourites.
         */
        public boolean getIs_favourite() {
            return is_favourite;
        }

        public void setIs_favourite(boolean is_favourite) {
            this.is_favourite = is_favourite;
        }

        /**
         * Shown as liked when the server says so or when the video is in the local favourites,
         * where a like made on another screen is recorded.
         */
        public boolean isFavorite() {
            // The header row built with id 0 is looked up as "0".
            return is_favourite || Utils.setFavouriteItemFromLocal("" + id, "video");
        }

        public boolean isLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public String getTopUrl() {
            return topUrl;
        }
    }
}
