/*
 * Gson model for a paginated blog-details response: a success flag, a message, and a "blog" object
 * holding page metadata and a list of entries. getBlogDetailsList and getNextPageUrl both read
 * through that nested object, so both expect "blog" to be present. getNextPageUrl turns a missing
 * next-page link into an empty string, so a caller can detect the last page by comparing with "".
 * The nested Datum here is a separate class from the blog-category Datum with the same simple
 * name.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfblogdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfBlogDetails {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("blog")
    @Expose
    public RfBlog blog;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Returns the wrapper as parsed, so it is null when the response has no "success" key, and
     * unboxing it in a condition would then throw.
     */
    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Dereferences blog directly, so a response without "blog" throws NullPointerException here;
     * the returned list is null when "data" is missing.
     */
    public List<Datum> getBlogDetailsList() {
        return blog.data;
    }

    /**
     * Both a JSON null and an absent "next_page_url" key yield "", while any non-null value is
     * returned unchanged.
     */
    public String getNextPageUrl() {
        if(blog.nextPageUrl == null){
            return "";
        }
        return blog.nextPageUrl;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("is_favourite")
        @Expose
        public Boolean isFavourite;
        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("author")
        @Expose
        public String author;
        @SerializedName("view_count")
        @Expose
        public Integer viewCount;
        @SerializedName("like_count")
        @Expose
        public Integer likeCount;
        @SerializedName("url")
        @Expose
        public String url;
        @SerializedName("website_url")
        @Expose
        public String websiteUrl;

        /**
         * String concatenation turns id 42 into "42" and a missing id into the four-letter text
         * "null", never a Java null.
         */
        public String getId() {
            return "" + id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public Boolean getFavourite() {
            return isFavourite;
        }

        public String getDate() {
            return date;
        }

        public Integer getViewCount() {
            return viewCount;
        }


        public String getUrl() {
            return url;
        }
    }

    /**
     * Page metadata for the blog list; prevPageUrl is typed Object, so Gson accepts it whether the
     * server sends null, a string or another JSON value.
     */
    public static class RfBlog {

        @SerializedName("current_page")
        @Expose
        public Integer currentPage;
        @SerializedName("data")
        @Expose
        public List<Datum> data = null;
        @SerializedName("next_page_url")
        @Expose
        public String nextPageUrl;
        @SerializedName("prev_page_url")
        @Expose
        public Object prevPageUrl;
        @SerializedName("from")
        @Expose
        public Integer from;
        @SerializedName("last_page")
        @Expose
        public Integer lastPage;
        @SerializedName("per_page")
        @Expose
        public Integer perPage;
        @SerializedName("to")
        @Expose
        public Integer to;
        @SerializedName("total")
        @Expose
        public Integer total;
    }
}
