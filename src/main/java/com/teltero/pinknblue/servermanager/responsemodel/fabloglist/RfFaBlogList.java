/*
 * Models a paged blog list response parsed by Gson, made of a success flag, a page index and a
 * list of DatumFaBlogModel items. Each item keeps the raw JSON values and adds helpers that turn
 * ids and counts into text, read the like flag, shorten counts with K and L suffixes and join its
 * category names into one line.
 */
package com.teltero.pinknblue.servermanager.responsemodel.fabloglist;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfFaBlogList {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<DatumFaBlogModel> data = null;
    @SerializedName("page_index")
    @Expose
    public Integer pageIndex;

    public Boolean isSuccess() {
        return success;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public List<DatumFaBlogModel> getFaBlogList() {
        return data;
    }

    public class DatumFaBlogModel {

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
        @SerializedName("description")
        @Expose
        public String description;

        @SerializedName("category")
        @Expose
        private List<String> category = null;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Concatenating with an empty string turns a missing id into the text "null" rather than
         * null, and the count getters below behave the same way.
         */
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

        public String getNoOfViews() {
            return noOfViews + "";
        }

        public String getNoOfLikes() {
            return noOfLikes + "";
        }

        public Integer getIsLikeBlog() {
            return isLikeBlog;
        }

        public boolean isFavorite() {
            // Compares the text form of isLikeBlog with "1", so only a value of 1 counts as liked;
            // a null becomes "null" and gives false.
            return TextUtils.equals("1", isLikeBlog + "");
        }

        /**
         * Integer division picks the unit. Below 1000 the number is shown as is, from 100000 it is
         * divided by 100000 with an L, and in between by 1000 with a K. So 999 gives "999 Views ",
         * 45678 gives "45K Views " and 250000 gives "2L Views ", with fractions dropped, not
         * rounded.
         */
        public String getViewCountsWithSuffix(int count) {

            if (count < 1000) {
                return count + " Views ";
            } else if (count >= 100000) {
                return "" + (count / 100000) + "L Views ";
            }
            return (count / 1000) + "K Views ";
        }

        /**
         * Uses the same thresholds as the view version but without the word Views, and only the K
         * branch keeps a trailing space, so 1500 gives "1K ".
         */
        public String getLikeCountsWithSuffix(int count) {

            if (count < 1000) {
                return count + "";
            } else if (count >= 100000) {
                return "" + (count / 100000) + "L";
            }
            return (count / 1000) + "K ";
        }

        public List<String> getCategory() {
            return category;
        }

        public void setCategory(List<String> category) {
            this.category = category;
        }

        /**
         * For ["Tips", "Health"] this builds "Tips, Health": an element whose first index in the
         * list is 0 is added with no leading comma, and every other element is prefixed with ", ".
         * A null list gives "".
         */
        public String getAllCategory() {
            String categories = "";
            if (category != null) {
                for (String s :
                        category) {
                    categories += ((category.indexOf(s) == 0) ? s :(", " + s));
                }
            }
            return categories;
        }
    }

}
