/*
 * Holds a forum-list response as Gson maps it from JSON: a success flag, a message, a count and a
 * list of Datum items, each one forum post. Datum keeps the raw JSON values in public fields, and
 * its getters reshape them for display. They turn Integer counts and ids into strings, fill in
 * defaults for the child name and relationship id, and build an author line when no creator name
 * is set. Setters let code fill or update an item outside parsing.
 */
package com.teltero.pinknblue.tabresource.forum.forumlists;

import com.teltero.pinknblue.Utils.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumModelList {
    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;
    @SerializedName("count")
    public Integer count;
    @SerializedName("data")
    public ArrayList<Datum> data = null;

    /**
     * Returns a boxed Boolean that is null when the key is absent, so unboxing it at the caller
     * would throw.
     */
    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Datum> getForumList() {
        return data;
    }

    /**
     * Serializable, so an instance can go through standard Java serialization, provided its
     * last-seen list is a serializable List too.
     */
    public static class Datum implements Serializable {
        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("created_user")
        public String created_user;
        @SerializedName("child_name")
        public String childName;
        @SerializedName("relationship_id")
        public Integer relationshipId;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("forum_image")
        public String forumImage;
        @SerializedName("view_count")
        public Integer viewCount;
        @SerializedName("path")
        public String path;
        @SerializedName("like_count")
        public Integer likeCount;
        @SerializedName("comment_count")
        public Integer commentCount;
        public Boolean isLikeForum;
        @SerializedName("category_id")
        public Integer categoryId;
        @SerializedName("category_name")
        public String categoryName;
        @SerializedName("total")
        public Integer total;

        @SerializedName("last_comment_date")
        public String lastCommentDate;

        @SerializedName("last_seen_by")
        public String lastSeenBy;

        @SerializedName("last_seen_profile_pics")
        public List<String> lastSeenProfilePics = null;

        public String getTopic() {
            return name;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getForumImage() {
            return forumImage;
        }

        public String getNoOfViews() {
            // Concatenation gives "7" for 7 views but "null" for a null count, which the adapter's
            // Integer.parseInt then rejects.
            return viewCount + "";
        }

        public String getNoOfLikes() {
            return likeCount + "";
        }

        public String getNoOfComments() {
            return commentCount + "";
        }

        public String getFullName() {
            // Never returns null. Without a creator name it joins the raw childName, "'s " and
            // Utils.getRelationshipType(relationshipId), so a null child name appears as "null"
            // here, unlike in getChildName().
            return created_user == null ? childName + "'s " + Utils.getRelationshipType(relationshipId) : created_user;
        }

        public String getLastCommentDate() {
            return lastCommentDate;
        }


        public String getChildName() {
            // Null-safe default of an empty string, matching the 0 default in getRelationshipId().
            return childName == null ? "" : childName;
        }

        public Integer getRelationshipId() {
            return relationshipId == null ? 0 : relationshipId;
        }

        public String getForumId() {
            return id + "";
        }

        public boolean isLiked() {
            // The liked state comes from Utils.setFavouriteItemFromLocal, called with the id as a
            // string and "forum", not from isLikeForum.
            return Utils.setFavouriteItemFromLocal("" + id, "forum");
        }

        public String getProfilePath() {
            return path;
        }

        public String getCategoryName() {
            return categoryName;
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

        public void setForumId(Integer id) {
            this.id = id;
        }

        /**
         * Takes an Integer, while getNoOfViews() returns its string form.
         */
        public void setNoOfViews(Integer viewCount) {
            this.viewCount = viewCount;
        }

        public void setNoOfLikes(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public void setLastSeenProfilePics(List<String> lastSeenProfilePics) {
            this.lastSeenProfilePics = lastSeenProfilePics;
        }

        public void setNoOfComments(Integer commentCount) {
            this.commentCount = commentCount;
        }

        public void setLastCommentDate(String lastCommentDate) {
            this.lastCommentDate = lastCommentDate;
        }

        public void setLikeForum(Boolean likeForum) {
            isLikeForum = likeForum;
        }

        public void setTotal(Integer t) {
            total = t;
        }

        public void setCategoryName(String n) {
            categoryName = n;
        }

        public void setCategoryId(Integer i) {
            categoryId = i;
        }

        public void setForumImage(String i) {
            forumImage = i;
        }

        public void setLastSeenBy(String lastSeenBy) {
            this.lastSeenBy = lastSeenBy;
        }

        /**
         * Sets what getProfilePath() returns.
         */
        public void setPath(String p) {
            path = p;
        }

        /**
         * Sets what getTopic() returns.
         */
        public void setName(String n) {
            name = n;
        }

        /**
         * A non-null value here becomes the author line that getFullName() returns.
         */
        public void setCreated_user(String n) {
            created_user = n;
        }

        public void setCreatedAt(String n) {
            createdAt = n;
        }
    }
}
