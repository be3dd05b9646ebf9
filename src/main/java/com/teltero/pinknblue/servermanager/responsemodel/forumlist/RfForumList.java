/*
 * Gson-mapped response listing forum posts: a success flag, a message and a data array of Datum
 * entries with topic, image, dates, author names, counters, like state and last-seen details. Most
 * Datum getters return parsed fields as they are, while the counters and id come back as strings
 * and the author names are joined into one. data starts as an empty list, so getForumList returns
 * an empty list rather than null when the key is missing, and it hands back that same list object.
 */
package com.teltero.pinknblue.servermanager.responsemodel.forumlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RfForumList {
    @SerializedName("success")
    @Expose
    public Boolean success = null;
    @SerializedName("message")
    @Expose
    public String message;

    public List<RfForumList.Datum> getForumList() {
        return data;
    }

    public static class Datum {
        @SerializedName("forum_id")
        @Expose
        public Integer forumId;
        @SerializedName("topic")
        @Expose
        public String topic;
        @SerializedName("forum_image")
        @Expose
        public String forumImage;
        @SerializedName("posted_date")
        @Expose
        public String postedDate;
        @SerializedName("last_comment_date")
        @Expose
        public String lastCommentDate;
        @SerializedName("first_name")
        @Expose
        public String firstName;
        @SerializedName("last_name")
        @Expose
        public String lastName;
        @SerializedName("no_of_views")
        @Expose
        public Integer noOfViews;
        @SerializedName("no_of_likes")
        @Expose
        public Integer noOfLikes;
        @SerializedName("no_of_comments")
        @Expose
        public Integer noOfComments;
        @SerializedName("category_name")
        @Expose
        public String categoryName;
        /**
         * Primitive, so a missing key leaves it false rather than null.
         */
        @SerializedName("is_like_forum")
        @Expose
        public boolean isLikeForum;
        @SerializedName("profile_path")
        @Expose
        public String profilePath;
        @SerializedName("total")
        @Expose
        public Integer total;
        @SerializedName("last_seen_by")
        @Expose
        public String lastSeenBy;
        /**
         * Stays null when the response has no last_seen_profile_pics key.
         */
        @SerializedName("last_seen_profile_pics")
        @Expose
        public List<String> lastSeenProfilePics = null;

        public String getTopic() {
            return topic;
        }

        public String getForumImage() {
            return forumImage;
        }

        /**
         * Concatenation turns the count into text, so 7 becomes "7" and a missing count becomes
         * "null"; getNoOfLikes, getNoOfComments and getForumId follow the same rule.
         */
        public String getNoOfViews() {
            return noOfViews + "";
        }

        public String getNoOfLikes() {
            return noOfLikes + "";
        }

        public String getNoOfComments() {
            return noOfComments + "";
        }

        /**
         * Joins the names with a single space; a missing part appears as "null" in the result.
         */
        public String getFullName() {
            return firstName + " " + lastName;
        }

        public String getLastCommentDate() {
            return lastCommentDate;
        }

        public String getForumId() {
            return forumId + "";
        }

        public String getPostedDate() {
            return postedDate;
        }

        public boolean isLiked() {
            return isLikeForum;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getProfilePath() {
            return profilePath;
        }

        public Integer getTotal() {
            return total;
        }

        public String getLastSeenBy() {
            return lastSeenBy;
        }

        public List<String> getLastSeenProfilePics() {
            return lastSeenProfilePics;
        }
    }

    @SerializedName("data")
    @Expose
    public List<RfForumList.Datum> data = new ArrayList<>();
}
