/*
 * Gson model of one moment in a moment-list response, filled from the JSON keys named in its
 * SerializedName annotations. Its getters prepare values for display: null or empty strings become
 * "", null like and comment counts and the relationship id become 0, and a null public flag reads
 * as false. Media items parse into MultipleMedia, and getFirstMedia reduces the first one to an MM
 * preview. Linked children parse into MomentChild.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentlist;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    @SerializedName("id")

    @Expose
    public Integer id;


    @SerializedName("relationship_id")

    @Expose
    public Integer relationshipId;


    @SerializedName("child_name")

    @Expose
    public String childName;

    /**
     * Has no Gson annotations, unlike the fields around it; isLikedByMe returns it.
     */
    public boolean isFavourite;

    @SerializedName("is_draft")

    @Expose
    public boolean isDraft;

    /**
     * Parsed here, but getMomentDate returns updated_at instead of this value.
     */
    @SerializedName("moment_date")

    @Expose
    public String momentDate;

    //updated_at

    @SerializedName("updated_at")

    @Expose
    private String updatedDate;
    @SerializedName("created_user")

    @Expose
    public String createdUser;

    @SerializedName("description")

    @Expose
    public String description;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("user_id")
    @Expose
    public Integer userId;

    /**
     * Stays null when the JSON has no multiple_medias key; getMediaList returns this list itself,
     * and getFirstMedia reads it.
     */
    @SerializedName("multiple_medias")
    @Expose
    private ArrayList<MultipleMedia> multipleMedias = null;

    @SerializedName("moment_child")
    @Expose
    private ArrayList<MomentChild> momentChild = null;

    @SerializedName("tags")
    @Expose
    public ArrayList<String> tags = null;
    @SerializedName("childs")
    @Expose
    private List<Integer> childs = null;
    @SerializedName("like_count")
    @Expose
    public Integer likeCount;
    @SerializedName("comment_count")
    @Expose
    public Integer commentCount;

    @SerializedName("is_public")
    @Expose
    public Boolean isPublic;
    /**
     * Free-text tag that getTagsWithOther adds after the regular tags, but only when it is
     * non-empty.
     */
    @SerializedName("other_category")

    @Expose
    private String otherTag;


    @SerializedName("profile_image")

    @Expose
    private String profilePath;

    public ArrayList<MultipleMedia> getMediaList() {
        return multipleMedias;
    }

    public String getTitle() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Reads updated_at, not moment_date; a null or empty value becomes "".
     */
    public String getMomentDate() {
        return TextUtils.isEmpty(updatedDate) ? "" : updatedDate;
    }

    /**
     * A null count becomes 0, so callers can show the number without a null check; getCommentCount
     * does the same.
     */
    public Integer getLikeCount() {
        return likeCount == null ? 0 : likeCount;
    }

    /**
     * A null is_public counts as not public, so only an explicit true returns true.
     */
    public boolean isPublic() {
        return isPublic != null && isPublic;
    }

    public ArrayList<MomentChild> getMomentChild() {
        return momentChild;
    }

    public Integer getCommentCount() {
        return commentCount == null ? 0 : commentCount;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Returns a copy of the stored tags with the other tag appended, leaving the stored list as it
     * is; a null tags list counts as empty.
     */
    public ArrayList<String> getTagsWithOther() {
        ArrayList<String> tagsWithOther = tags == null ? new ArrayList<>() : new ArrayList<>(tags);
        if (!TextUtils.isEmpty(otherTag)) {
            tagsWithOther.add(otherTag);
        }
        return tagsWithOther;
    }

    /**
     * Builds a preview from the first media item only. A video gives the moment id, the video flag
     * set, and the thumbnail path ("" if that is absent). An image gives the raw path field, which
     * getPath's "" default does not cover. An empty list gives null.
     */
    public MM getFirstMedia() {
        if (!multipleMedias.isEmpty()) {
            if (multipleMedias.get(0).isVideo()) {
                return new MM(id, true, multipleMedias.get(0).getThumbnailPath());
            } else {
                return new MM(id, false, multipleMedias.get(0).path);
            }
        }
        return null;
    }


    /**
     * Unboxes id to a primitive int.
     */
    public int getMomentId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public boolean isLikedByMe() {
        return isFavourite;
    }

    public String getCreatedBy() {
        return createdUser;
    }

    /**
     * Builds a possessive prefix with a trailing space, e.g. a name X gives "X's ". Only null is
     * checked, and it returns "".
     */
    public String getChildName() {
        if (childName == null) {
            return "";
        }
        return childName + "'s ";
    }

    public Integer getRelationshipId() {
        return relationshipId == null ? 0 : relationshipId;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public String getProfilePath() {
        return TextUtils.isEmpty(profilePath) ? "" : profilePath;
    }

    public List<Integer> getChilds() {
        return childs;
    }
}
