/*
 * Models a paged video list response parsed by Gson: a success flag, a page index and a list of
 * DatumFaVideoModel items. The items expose their raw fields, render id and counts as text and
 * read the like flag as a boolean. The URL test in isForYouTube is left to JUtils.matchUrl.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favideolist;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfFaVideoList {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<DatumFaVideoModel> data = null;
    @SerializedName("page_index")
    @Expose
    public Integer pageIndex;

    public Boolean isSuccess() {
        return success;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public List<DatumFaVideoModel> getFaVideoList() {
        return data;
    }

    /**
     * Declared static, unlike the blog list's item class, so it can be created without an
     * enclosing RfFaVideoList instance.
     */
    public static class DatumFaVideoModel {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("posted_date")
        @Expose
        public String postedDate;
        @SerializedName("website_url")
        @Expose
        public String websiteUrl;
        @SerializedName("is_like_video")
        @Expose
        public Integer isLikeVideo;
        @SerializedName("no_of_views")
        @Expose
        public Integer noOfViews;
        @SerializedName("no_of_likes")
        @Expose
        public Integer noOfLikes;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("duration")
        @Expose
        public String duration;


        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id + "";
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public String getPostedDate() {
            return postedDate;
        }

        /**
         * String concatenation turns a missing count into the text "null".
         */
        public String getNoOfViews() {
            return noOfViews + "";
        }

        public String getNoOfLikes() {
            return noOfLikes + "";
        }

        public boolean isFavorite() {
            // True only when isLikeVideo is 1; a null value becomes "null" and gives false.
            return TextUtils.equals("1", isLikeVideo + "");
        }

        public String getDuration() {
            return duration;
        }

        public boolean isForYouTube(){
            // Passes websiteUrl as it is, null included, and returns whatever JUtils.matchUrl
            // decides for it.
            return JUtils.matchUrl(websiteUrl);
        }
    }

}
