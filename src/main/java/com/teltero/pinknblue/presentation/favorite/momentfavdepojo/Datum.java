/*
 * Gson fills the public fields of one favourite moment from the JSON keys in their annotations,
 * and the getters give callers values without nulls. A missing number reads as 0 and a missing or
 * empty string as "". The list getters hand back a fresh empty list when the field is null, but
 * they do not store it, so anything added to that list is not kept on the Datum.
 */
package com.teltero.pinknblue.presentation.favorite.momentfavdepojo;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia;

import java.util.ArrayList;

/**
 * One favourite moment: who posted it, when, its text, counts, tags and media. The list getters
 * never return null.
 */
public class Datum {

    /**
     * The fields are public and hold exactly what Gson read, so code that reads them directly can
     * still meet null; the getters below are the null-safe way in.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("moment_date")
    @Expose
    public String momentDate;
    @SerializedName("user_id")
    @Expose
    public Integer userId;
    @SerializedName("created_user")
    @Expose
    public String createdUser;
    @SerializedName("profile_image")
    @Expose
    public String profileImage;
    @SerializedName("is_public")
    @Expose
    public Boolean isPublic;
    @SerializedName("like_count")
    @Expose
    public Integer likeCount;
    @SerializedName("comment_count")
    @Expose
    public Integer commentCount;
    @SerializedName("tags")
    @Expose
    public ArrayList<String> tags;
    @SerializedName("multiple_medias")
    @Expose
    public ArrayList<MultipleMedia> multipleMedias;

    /**
     * A missing id reads as 0.
     */
    public int getMomentId() {
        return id == null ? 0 : id;
    }

    public String getTitle() {
        // TextUtils.isEmpty treats null and "" alike, so both give "" here.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public String getMomentDate() {
        return TextUtils.isEmpty(momentDate) ? "" : momentDate;
    }

    public int getUserId() {
        return userId == null ? 0 : userId;
    }

    public String getCreatedBy() {
        return TextUtils.isEmpty(createdUser) ? "" : createdUser;
    }

    public String getProfileImage() {
        return TextUtils.isEmpty(profileImage) ? "" : profileImage;
    }

    /**
     * A missing flag reads as not public.
     */
    public boolean isPublic() {
        return isPublic != null && isPublic;
    }

    public int getLikeCount() {
        return likeCount == null ? 0 : likeCount;
    }

    public int getCommentCount() {
        return commentCount == null ? 0 : commentCount;
    }

    public ArrayList<String> getTags() {
        // A fresh list is made on each call while tags is null; adding tags to it does not change
        // this object.
        return tags == null ? new ArrayList<>() : tags;
    }

    public ArrayList<MultipleMedia> getMediaList() {
        return multipleMedias == null ? new ArrayList<>() : multipleMedias;
    }
}
