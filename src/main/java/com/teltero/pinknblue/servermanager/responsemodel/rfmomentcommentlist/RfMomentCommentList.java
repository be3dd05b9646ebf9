/*
 * Maps a server reply listing moment comments into objects through Gson, which fills each public
 * field from the JSON key in its @SerializedName. The top level holds a success flag, a message
 * and a list of Datum entries, and getCommentList hands that list straight to callers. Each Datum
 * is one comment with its author's name, profile image path, date, child name and relationship id.
 * Most getters pass the raw field through and may return null, but getChildName and
 * getRelationshipId swap a missing value for "" or 0.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfmomentcommentlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfMomentCommentList {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * data
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    /**
     * The Boolean field is unboxed into a primitive, so a reply without a "success" key leaves it
     * null and this call throws NullPointerException.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the list Gson built, or null when the reply has no "data" key.
     */
    public List<Datum> getCommentList() {
        return data;
    }


    public static class Datum {

        /**
         * first_name
         */
        @SerializedName("first_name")
        @Expose
        public String firstName;

        /**
         * last_name
         */
        @SerializedName("last_name")
        @Expose
        public String lastName;

        /**
         * comment_text
         */
        @SerializedName("comment_text")
        @Expose
        public String commentText;

        /**
         * profile_path
         */
        @SerializedName("profile_path")
        @Expose
        public String profilePath;

        /**
         * created_at
         */
        @SerializedName("created_at")
        @Expose
        public String createdAt;

        /**
         * child name
         */
        @SerializedName("child_name")
        @Expose
        public String childName;

        /**
         * Relationship id
         */
        @SerializedName("relationship_id")
        @Expose
        public Integer relationshipId;

        public String getCommentText() {
            return commentText;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getUserImagePath() {
            return profilePath;
        }

        public String getLastName() {
            return lastName;
        }

        public String getCommentDate() {
            return createdAt;
        }

        public String getChildName() {
            // A missing "child_name" key becomes "", so callers can use the result without a null
            // check.
            return childName == null ? "" : childName;
        }

        public Integer getRelationshipId() {
            // A missing "relationship_id" key becomes 0 rather than null.
            return relationshipId == null ? 0 : relationshipId;
        }
    }
}
