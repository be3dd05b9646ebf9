/*
 * Holds one favourite blog entry as Gson parses it, with the same link, view, like and like-flag
 * fields as the blog list item plus a total count. Its getters turn the id, the counts and the
 * like flag into text, and it has none of the list item's formatting helpers.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfBlog {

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
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("website_url")
    @Expose
    public String websiteUrl;
    @SerializedName("is_like_blog")
    @Expose
    public Integer isLikeBlog;
    @SerializedName("no_of_views")
    @Expose
    public Integer noOfViews;
    @SerializedName("no_of_likes")
    @Expose
    public Integer noOfLikes;
    @SerializedName("total")
    @Expose
    public Integer total;

    public String getName() {
        return name;
    }

    public String getId() {
        return id + "";
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getPostedDate() {
        return postedDate;
    }

    /**
     * Null counts come back as the text "null", and this also holds for the likes getter below.
     */
    public String getNoOfViews() {
        return noOfViews + "";
    }

    public String getNoOfLikes() {
        return noOfLikes + "";
    }

    /**
     * Gives "1" for a blog whose flag is 1, and the text "null" when the flag is absent.
     */
    public String getIsLikeBlog() {
        return isLikeBlog + "";
    }

}
