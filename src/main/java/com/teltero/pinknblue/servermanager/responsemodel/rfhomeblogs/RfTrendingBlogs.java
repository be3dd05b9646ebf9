/*
 * Models a blog home response: a success flag, message, error type, a list of blog categories and
 * a trending block that wraps a list of blog posts. Accessors smooth over missing values,
 * returning false or empty strings where the JSON omitted a field. Categories and posts also carry
 * local flags (colour, like, favourite) with no JSON key annotation, which callers set after
 * parsing.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfhomeblogs;

import com.teltero.pinknblue.Utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RfTrendingBlogs {

    @SerializedName("success")
    @Expose
    public Boolean success;

    public String getMessage() {
        return message;
    }

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("errorType")
    @Expose
    public String errorType;

    @SerializedName("category")
    @Expose
    public List<CategoryHomeBlog> category = null;

    @SerializedName("trending")
    @Expose
    public TrendingBlogs trending;

    /**
     * A missing success key leaves the field null; this returns false then, so callers can unbox
     * the result.
     */
    public Boolean isSuccess()
    {
        if(success == null)
        {
            return false;
        }
        return success;
    }


    public List<CategoryHomeBlog> getCategoryList() {
        return category;
    }

    /**
     * Reads through the trending wrapper, so it needs the trending object to be present in the
     * response.
     */
    public List<Datum> getTrendingBlogList() {
        return trending.data;
    }

    /**
     * Takes the first category string of the first trending post; it expects at least one post
     * whose category list is non-empty, otherwise the get calls throw.
     */
    public String getImageUrl() {
        return trending.data.get(0).category.get(0);
    }

    /**
     * Returns an empty string instead of null when the response had no errorType.
     */
    public String getErrorType() {
        if(errorType==null)
        {
            return "";
        }
        return errorType;
    }


    /**
     * Static and Serializable, so a category can be created without an outer response and written
     * with Java serialization.
     */
    public static class CategoryHomeBlog implements Serializable {
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("last_updated")
        @Expose
        public String lastUpdated;
        @SerializedName("like_count")
        @Expose
        public Integer likeCount;
        @SerializedName("view_count")
        @Expose
        public Integer viewCount;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("is_follow")
        @Expose
        public Boolean isFollow;
        /**
         * Local flag with no JSON key annotation; it is null until one of the setColor overloads
         * runs, and isColor reports null as false.
         */
        public Boolean isColor;

        public String  getCategoryName()
        {
            return name;
        }

        /**
         * String concatenation turns id 12 into "12" and a null id into "null".
         */
        public String getCategoryId() {
            return ""+id;
        }

        public String getCategoryImage()
        {
            return image;
        }
        public String getCategoryDescription()
        {
            return description;
        }

        /**
         * Returns the boxed value unchanged, so it is null when is_follow was missing.
         */
        public Boolean isFollow() {
            return isFollow;
        }

        public void setFollow(Boolean follow) {
            isFollow = follow;
        }

        public boolean isColor() {
            if(isColor==null)
            {
                return false;
            }
            return isColor;
        }

        public void setColor(boolean color) {
            isColor = color;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLastUpdated(String lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public void setViewCount(Integer viewCount) {
            this.viewCount = viewCount;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Boxed overload of setColor; passing null puts the flag back in the state isColor reads
         * as false.
         */
        public void setColor(Boolean color) {
            isColor = color;
        }
    }

    /**
     * Non-static inner class that only wraps the data list under the trending key.
     */
    public class TrendingBlogs{
        @SerializedName("data")
        @Expose
        public List<Datum> data =null;
    }

     /**
      * One trending post; isFavourite and isLike have no JSON key annotation and hold state set by
      * callers.
      */
     public class Datum {

        @SerializedName("name")
        @Expose
        public String name;
        public Boolean isFavourite;
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("url")
        @Expose
        public String url;
        @SerializedName("author")
        @Expose
        public String author;
         @SerializedName("like_count")
        @Expose
        public Integer likeCount;
         @SerializedName("view_count")
         @Expose
         public Integer viewCount;
        @SerializedName("category")
        @Expose
        public List<String> category = null;
         @SerializedName("website_url")
         @Expose
         public String websiteUrl;
         public Boolean isLike;

        public String getUrl() {
            return url;
        }

        public String getId() {
            return ""+id;
        }

        public String getName() {
            return name;
        }

        /**
         * The result comes from Utils.setFavouriteItemFromLocal with the id as text and the "blog"
         * kind, not from the isFavourite field that setFavourite writes.
         */
        public boolean isFavourite() {
            return Utils.setFavouriteItemFromLocal(""+id, "blog");
        }

        public void setFavourite(Boolean isFavourite) {
            this.isFavourite = isFavourite;
        }

        /**
         * Formats the count for display: 45 becomes "45", and a missing like_count gives an empty
         * string rather than "null".
         */
        public String getLikeCount(){
            if(likeCount==null)
            {
                return "";
            }
            return ""+likeCount;
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }


        /**
         * Same formatting as getLikeCount: a missing view_count gives an empty string.
         */
        public String getViewCount(){
            if(viewCount==null)
            {
                return "";
            }
             return ""+viewCount;
        }


        public List<String> getCategory() {
            if(category.isEmpty())
            {
                category.add("test");
                return category;
            }
            return category;
        }

         /**
          * Treats an unset like flag as false.
          */
         public Boolean isLike() {
            if(isLike==null)
            {
                return false;
            }
             return isLike;
         }

         public void setLike(Boolean isLike) {
             this.isLike = isLike;
         }

         public void setViewCount(Integer viewCount) {
             this.viewCount = viewCount;
         }
     }

}
