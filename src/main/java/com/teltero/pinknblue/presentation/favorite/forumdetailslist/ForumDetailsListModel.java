package com.teltero.pinknblue.presentation.favorite.forumdetailslist;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one page of the user's favourite forum questions
 * ("forumFavourite/page_index/{page_index}").
 */
public class ForumDetailsListModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is missing; read it through getData(), which never returns null.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    /**
     * A missing flag reads as false.
     */
    public boolean isSuccess() {
        // A null or false flag both read as false.
        return success != null && success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Never null, so callers can add it to their list directly.
     */
    public List<Data> getData() {
        // When data is null, each call returns a new empty list, so anything added to that list is
        // not kept in this model.
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * One favourite forum question. Accessor names follow the JSON keys. The counts and the
     * seen-by fields are also updated in place when the user returns from the conversation.
     */
    public static class Data {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("category_name")
        @Expose
        private String category_name;
        @SerializedName("category_image")
        @Expose
        private String category_image;
        @SerializedName("created_user")
        @Expose
        private String created_user;
        @SerializedName("created_at")
        @Expose
        private String created_at;
        @SerializedName("profile_path")
        @Expose
        private String profile_path;
        @SerializedName("comment_count")
        @Expose
        private Integer comment_count;
        @SerializedName("like_count")
        @Expose
        private Integer like_count;
        @SerializedName("view_count")
        @Expose
        private Integer view_count;
        @SerializedName("is_like_forum")
        @Expose
        private Integer is_like_forum;
        @SerializedName("last_comment_date")
        @Expose
        private String last_comment_date;
        @SerializedName("last_seen_by")
        @Expose
        private String last_seen_by;
        @SerializedName("last_seen_profile_pics")
        @Expose
        private List<String> last_seen_profile_pics = null;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        /**
         * Never null, so callers can trim it.
         */
        public String getCategoryName() {
            return TextUtils.isEmpty(category_name) ? "" : category_name;
        }

        /**
         * Storage key of the category image, "folder/file"; may be empty.
         */
        public String getCategoryImage() {
            // Unlike the name getters, this returns the value as stored, so it can be null as well
            // as empty.
            return category_image;
        }

        public String getCreated_user() {
            // Null and empty both give "".
            return TextUtils.isEmpty(created_user) ? "" : created_user;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getProfile_path() {
            return profile_path;
        }

        public int getComment_count() {
            // A missing count reads as 0, so adding to it is safe.
            return comment_count == null ? 0 : comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getLike_count() {
            // A missing count reads as 0.
            return like_count == null ? 0 : like_count;
        }

        public int getView_count() {
            return view_count == null ? 0 : view_count;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        /**
         * True when the current user likes (has favourited) the question, i.e. is_like_forum is 1.
         */
        public boolean isLiked() {
            // Any value other than 1, including null, reads as not liked.
            return is_like_forum != null && is_like_forum == 1;
        }

        public void setIs_like_forum(int is_like_forum) {
            // Pass 1 to mark the question liked; any other value reads as not liked.
            this.is_like_forum = is_like_forum;
        }

        public String getLast_comment_date() {
            return last_comment_date;
        }

        public String getLast_seen_by() {
            return last_seen_by;
        }

        public void setLast_seen_by(String last_seen_by) {
            this.last_seen_by = last_seen_by;
        }

        /**
         * Never null; no viewers gives an empty list.
         */
        public List<String> getLast_seen_profile_pics() {
            // The new list is stored back, so later additions are kept, unlike getData().
            if (last_seen_profile_pics == null) {
                last_seen_profile_pics = new ArrayList<>();
            }
            return last_seen_profile_pics;
        }

        public void setLast_seen_profile_pics(ArrayList<String> last_seen_profile_pics) {
            this.last_seen_profile_pics = last_seen_profile_pics;
        }

        /**
         * Short view count: below 1000 as is, then thousands ("K") and lakhs ("L"), rounded down;
         * 1500 gives "1K Views ".
         */
        public String getViewCountsWithSuffix(int count) {
            // Counts below 1000, including negative ones, are shown as they are, for example -5
            // gives "-5 Views ". The trailing space is part of the text.
            if (count < 1000) {
                return count + " Views ";
            } else if (count >= 100000) {
                return (count / 100000) + "L Views ";
            }
            // Covers 1000 to 99999; 99999 gives "99K Views ".
            return (count / 1000) + "K Views ";
        }

        /**
         * Short like count with the same thresholds as the view count; 1500 gives "1K".
         */
        public String getLikeCountsWithSuffix(int count) {
            // Counts below 1000, including negative ones, are returned as they are, with no suffix
            // or space.
            if (count < 1000) {
                return count + "";
            } else if (count >= 100000) {
                // 100000 gives "1L"; 99999 falls through and gives "99K".
                return (count / 100000) + "L";
            }
            return (count / 1000) + "K";
        }
    }
}
