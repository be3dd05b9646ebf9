/*
 * Holds the home-screen response that Gson fills from JSON: a success flag, message and error
 * type, a paged trending-video block, a list of categories, a paged channel block and a list of
 * video tags. The top-level getters hand out the nested lists directly, reaching through the
 * trending and channel wrappers to their data arrays. The item classes turn numeric ids and counts
 * into strings for display. Category and trending items also hold follow, colour, like and
 * favourite flags that callers can change through setters.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfhomevideolist;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RfHomeVideoList {

    @SerializedName("video_tags")
    public ArrayList<VideoTag> videoTags = null;

    /**
     * A missing or JSON-null "success" reads as false, so callers never unbox null here.
     */
    public Boolean isSuccess() {
        return success == null ? false : success;
    }

    public String getMessage() {
        return message;
    }

    @Expose
    @SerializedName("trending")
    public RfTrending trending;

    @Expose
    @SerializedName("category")
    public List<RfCategory> category = null;

    @Expose
    @SerializedName("channel")
    public RfChannel channel;


    @Expose
    @SerializedName("message")
    public String message;


    @Expose
    @SerializedName("errorType")
    public String errorType;

    @Expose
    @SerializedName("success")
    public Boolean success;

    public List<RfCategory> getCategoryList()
    {
        return category;
    }

    /**
     * Reaches into trending without a check, so a response with no "trending" object throws
     * NullPointerException; the returned list may itself be null when "data" is missing.
     */
    public List<RfTrendingDatum> getTrendingVideoList()
    {
        return trending.rfTrendingDatum;
    }

    /**
     * Maps a missing error type to the empty string so callers can compare it without a null
     * check.
     */
    public String getErrorType() {
        return errorType == null ? "" : errorType;
    }

    /**
     * Like getTrendingVideoList, dereferences channel directly and throws NullPointerException if
     * the response carried no "channel" object.
     */
    public List<RfChannelDatum> getChannelList()
    {
        return channel.rfChannelDatum;
    }

    public ArrayList<VideoTag> getVideoTags() {
        return videoTags;
    }

    /**
     * Category entry, and the only nested type that is static and Serializable, so it can be built
     * without an enclosing response and written out with Java serialization.
     */
    public static class RfCategory implements Serializable {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("is_follow")
        public Boolean isFollow;
        @Expose
        @SerializedName("description")
        public String description;

        /**
         * A colour flag that was never set reads as false.
         */
        public Boolean isColor() {
            return isColor == null ? false : isColor;
        }

        public void setColor(Boolean color) {
            isColor = color;
        }
        public Boolean isColor;

        public String getCategoryName() {
            return name;
        }

        /**
         * Concatenation turns id 12 into "12" and a null id into the text "null".
         */
        public String getCategoryId() {
            return "" + id;
        }

        public String getCategoryImage() {
            return image;
        }

        public String getCategoryDescription() {
            return description;
        }

        /**
         * Returns the raw Boolean, which is null when "is_follow" was absent, so unboxing it in a
         * caller can throw.
         */
        public Boolean isFollow() {
            return isFollow;
        }

        public void setFollow(Boolean follow) {
            isFollow = follow;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Paging wrapper around the trending list; the outer class reads only its data array.
     */
    public class RfTrending {

        @Expose
        @SerializedName("current_page")
        public Integer currentPage;
        @Expose
        @SerializedName("data")
        public List<RfTrendingDatum> rfTrendingDatum = null;
        @Expose
        @SerializedName("from")
        public Integer from;
        @Expose
        @SerializedName("last_page")
        public Integer lastPage;
        @Expose
        @SerializedName("next_page_url")
        public String nextPageUrl;
        @Expose
        @SerializedName("per_page")
        public Integer perPage;
        /**
         * Typed Object, so Gson stores whatever JSON value arrives there, such as a String, or
         * null.
         */
        @Expose
        @SerializedName("prev_page_url")
        public Object prevPageUrl;
        @Expose
        @SerializedName("to")
        public Integer to;
        @Expose
        @SerializedName("total")
        public Integer total;

    }

    public class RfTrendingDatum {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("description")
        public String description;
        @Expose
        @SerializedName("like_count")
        public Integer likeCount;
        @Expose
        @SerializedName("view_count")
        public Integer viewCount;
        @Expose
        @SerializedName("duration")
        public String duration;
        @Expose
        @SerializedName("website_url")
        public String url;

        public String getUrl() {
            return url;
        }

        /**
         * Written by setFavourite but not read by isFavourite().
         */
        public Boolean isFavourite;

        public String getId() {
            return "" + id;
        }

        public String getName() {
            return name;
        }

        /**
         * The result comes from Utils.setFavouriteItemFromLocal with the id as text and the kind
         * "video", so setFavourite has no effect on it, and a null id is passed as "null".
         */
        public boolean isFavourite() {
            return Utils.setFavouriteItemFromLocal("" + id, "video");
        }

        public void setFavourite(Boolean favourite) {
            isFavourite = favourite;
        }

        /**
         * A missing count becomes the empty string rather than "null"; 42 becomes "42".
         */
        public String getLikeCount() {
            if (likeCount == null)
                return "";
            return "" + likeCount;
        }

        public String getViewCount() {
            if (viewCount == null)
                return "";
            return "" + viewCount;
        }

        /**
         * Passes the website URL, which may be null, to JUtils.matchUrl and returns its answer.
         */
        public boolean isForYouTube() {
            return JUtils.matchUrl(getUrl());
        }

        /**
         * A like flag that was never set reads as false.
         */
        public Boolean isLike() {
            return isLike == null ? false : isLike;
        }

        public void setLike(Boolean like) {
            isLike = like;
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public void setViewCount(Integer viewCount) {
            this.viewCount = viewCount;
        }

        public Boolean isLike;

    }

    /**
     * Paging wrapper around the channel list, with the same keys as RfTrending, except that
     * next_page_url is typed Object here.
     */
    public class RfChannel {

        @Expose
        @SerializedName("current_page")
        public Integer currentPage;
        @Expose
        @SerializedName("data")
        public List<RfChannelDatum> rfChannelDatum = null;
        @Expose
        @SerializedName("from")
        public Integer from;
        @Expose
        @SerializedName("last_page")
        public Integer lastPage;
        @Expose
        @SerializedName("next_page_url")
        public Object nextPageUrl;
        @Expose
        @SerializedName("per_page")
        public Integer perPage;
        @Expose
        @SerializedName("prev_page_url")
        public Object prevPageUrl;
        @Expose
        @SerializedName("to")
        public Integer to;
        @Expose
        @SerializedName("total")
        public Integer total;

    }

    public class RfChannelDatum {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("description")
        public String description;

        public String getChannelName() {
            return name;
        }

        /**
         * Same string conversion as getCategoryId: id 7 gives "7", and null gives "null".
         */
        public String getChannelId() {
            return "" + id;
        }

        public String getChannelImage() {
            return image;
        }

        public String getChannelDescription() {
            return description;
        }
    }

    /**
     * The age range and gender id come back as boxed Integers and are null when their keys are
     * missing.
     */
    public class VideoTag {

        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("ages_from")
        public Integer agesFrom;
        @SerializedName("ages_to")
        public Integer agesTo;
        @SerializedName("gender_id")
        public Integer genderId;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getAgesFrom() {
            return agesFrom;
        }

        public Integer getAgesTo() {
            return agesTo;
        }

        public Integer getGenderId() {
            return genderId;
        }

    }
}
