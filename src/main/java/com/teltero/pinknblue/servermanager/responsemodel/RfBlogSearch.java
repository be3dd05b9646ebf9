/*
 * Maps one page of blog search results: success, message, page number, item count, total pages and
 * a data list of Datum entries. Each Datum holds a post's name, description, image, id, url, view
 * count and like count, with setters so callers can change them after parsing. The favourite state
 * is not read from the JSON. It is looked up through Utils.setFavouriteItemFromLocal each time
 * isFavourite is called. isView is a flag that only the caller sets.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import com.teltero.pinknblue.Utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfBlogSearch {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("page")
    @Expose
    public Integer page;
    @SerializedName("count")
    @Expose
    public Integer count;
    @SerializedName("total_pages")
    @Expose
    public Integer totalPages;
    /**
     * Null when the response has no data key; getSearchResult returns it unchanged.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;


    public String getMessage() {
        return message;
    }

    public Boolean isuccess() {
        return success;
    }


    public Integer getPage() {
        return page;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getTotalPages() {
        return totalPages;
    }


    public List<Datum> getSearchResult() {
        return data;
    }


    public class Datum {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("url")
        @Expose
        public String url;
        @SerializedName("view_count")
        @Expose
        public Integer viewCount;
        @SerializedName("website_url")
        @Expose
        public String websiteUrl;
        /**
         * Has no JSON key and is only written through setFavourite.
         */
        public Boolean isFavourite;
        @SerializedName("like_count")
        @Expose
        public Integer likeCount;

        /**
         * Concatenating with "" turns the Integer into text, so a missing like_count becomes the
         * text "null"; getId and getViewCount behave the same way.
         */
        public String getLikeCount() {
            return likeCount + "";
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id + "";
        }

        public String getUrl() {
            return url;
        }

        public String getViewCount() {
            return viewCount + "";
        }

        /**
         * Does not read the isFavourite field. The answer comes from
         * Utils.setFavouriteItemFromLocal, called with the id as text and the category "blog", so
         * it reflects local state at call time.
         */
        public Boolean isFavourite() {
            return Utils.setFavouriteItemFromLocal(id + "", "blog");
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public void setWebsiteUrl(String websiteUrl) {
            this.websiteUrl = websiteUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setViewCount(Integer viewCount) {
            this.viewCount = viewCount;
        }

        public void setFavourite(Boolean favourite) {
            isFavourite = favourite;
        }

        /**
         * Bound to no JSON key; starts false and changes only through setView.
         */
        boolean isView;

        public boolean isView() {
            return isView;
        }

        public void setView(boolean view) {
            isView = view;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
