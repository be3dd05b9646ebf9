/*
 * Gson-mapped response listing forum categories: a success flag, a message and a data array of
 * Datum entries. Each Datum may carry a nested Comment describing its latest comment. Datum
 * getters flatten that nesting and convert some raw values, turning the id into a string, the
 * follow flag into a boolean and the commenter names into one display name. data starts as an
 * empty list, so it stays empty rather than null when the key is absent.
 */
package com.teltero.pinknblue.servermanager.responsemodel.forumcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RfForumCategory {
    @SerializedName("success")
    @Expose
    public Boolean success = null;
    @SerializedName("message")
    @Expose
    public String message;

    public static class Datum {
        @SerializedName("category_image")
        @Expose
        public String categoryImage;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("category_id")
        @Expose
        public Integer categoryId;
        @SerializedName("no_of_views")
        @Expose
        public Integer noOfViews;
        @SerializedName("no_of_likes")
        @Expose
        public Integer noOfLikes;
        @SerializedName("no_of_forums")
        @Expose
        public Integer noOfForums;
        @SerializedName("last_updated_date")
        @Expose
        public String date;

        @SerializedName("is_follow_category")
        @Expose
        public Integer isFollowCategory;

        @SerializedName("comments")
        @Expose
        private RfForumCategory.Comment comment;

        @SerializedName("age")
        @Expose
        public Integer age;

        public String getImageUrl() {
            return categoryImage;
        }

        public String getCategoryName() {
            return name;
        }

        /**
         * String concatenation turns a missing id into the text "null" rather than null; 42
         * becomes "42".
         */
        public String getCategoryId() {
            return categoryId + "";
        }

        public String getDate() {
            return date;
        }

        public Integer getNoOfViews() {
            return noOfViews;
        }

        public Integer getNoOfLikes() {
            return noOfLikes;
        }

        public Integer getNoOfForums() {
            return noOfForums;
        }

        /**
         * Compares after unboxing, so 1 gives true, 0 or any other number gives false, and a
         * missing key throws NullPointerException.
         */
        public boolean getIsFollowCategory() {
            return isFollowCategory == 1;
        }

        public String getLastComment() {
            return comment == null ? null : comment.comment;
        }

        /**
         * Joins first and last name with one space when a comment exists; a missing name part
         * shows up as the text "null", so a first name "first" with no last name gives "first
         * null".
         */
        public String getUserName() {
            return comment == null ? null : comment.firstName + " " + comment.lastName;
        }

        public Integer getForumId() {
            return comment == null ? null : comment.forumsId;
        }

    }

    public static class Comment {
        @SerializedName("comments")
        @Expose
        public String comment;
        @SerializedName("first_name")
        @Expose
        public String firstName;
        @SerializedName("last_name")
        @Expose
        public String lastName;
        @SerializedName("forums_id")
        @Expose
        public Integer forumsId;
    }

    @SerializedName("data")
    @Expose
    public List<RfForumCategory.Datum> data = new ArrayList<>();

    public List<Datum> getForumCategory() {
        return data;
    }
}
