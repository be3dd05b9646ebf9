/*
 * Describes one moment post parsed by Gson: its media list, text, counts, visibility flags and
 * tags. Most fields are public, so code can read or write them directly and skip the defaults the
 * getters apply. String getters mostly map null or empty to "", and the count getters map null to
 * 0. getMomentNoOfFrame derives a frame number from the media count, and getTagsWithOther adds the
 * free-text other_category to the tags.
 */
package com.teltero.pinknblue.homenewui.fragment.model;

import android.text.TextUtils;

import com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MomentDataModel {
    @SerializedName("multiple_medias")
    public List<MultipleMedia> multipleMedias = null;
    @SerializedName("name")
    public String name;
    @SerializedName("comment_count")
    public Integer commentCount;
    @SerializedName("updated_at")
    public String updatedDate;
    @SerializedName("created_user")
    public String createdUser;
    @SerializedName("id")
    public Integer id;
    @SerializedName("is_public")
    public Boolean isPublic;
    @SerializedName("profile_image")
    public String profileImage;
    @SerializedName("like_count")
    public Integer likeCount;
    @SerializedName("is_draft")
    public Boolean isDraft;
    @SerializedName("user_id")
    public Integer userId;
    @SerializedName("description")
    public String description;
    @SerializedName("tags")
    public ArrayList<String> tags = null;
    @SerializedName("moment_date")
    public String momentDate;
    public boolean isFavourite;
    @SerializedName("other_category")
    private String otherTag;

    public String getOtherTag() {
        return TextUtils.isEmpty(otherTag)?"":otherTag;
    }


    public String getUpdatedDate() {
        return TextUtils.isEmpty(updatedDate)?"":updatedDate;
    }

    public String getCreatedUser() {
        return TextUtils.isEmpty(createdUser)?"":createdUser;
    }

    public Integer getUserId() {
        return this.userId;
    }

    /**
     * Returns the raw Boolean, which is null when is_public is absent; isPublic() gives false
     * instead.
     */
    public Boolean getPublic() {
        return this.isPublic;
    }

    public Boolean getDraft() {
        return isDraft;
    }

    public String getName() {
        return TextUtils.isEmpty(name)?"":name;
    }

    public List<MultipleMedia> getMultipleMedias() {
        return multipleMedias;
    }

    public Integer getId() {
        return id;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public String getProfileImage() {
        return TextUtils.isEmpty(profileImage)?"":profileImage;
    }

    /**
     * Returns the same list object as getMultipleMedias.
     */
    public List<MultipleMedia> getMediaList(){
        return multipleMedias;
    }

    public String getTitle(){
        return name;
    }

    public String getMomentDate(){
        return TextUtils.isEmpty(updatedDate)?"":updatedDate;
    }

    public Integer getLikeCount(){
       return likeCount == null?0:likeCount;
    }

    public boolean isPublic(){
        return (isPublic == null)?false:isPublic;
    }

    public Integer getCommentCount(){
        return commentCount == null?0:commentCount;
    }

    public ArrayList<String> getTags(){
        return tags;
    }

    /**
     * Returns a copy of the stored tags with otherTag appended, leaving the stored list as it is;
     * a null tags list counts as empty.
     */
    public ArrayList<String> getTagsWithOther() {
        ArrayList<String> tagsWithOther = tags == null ? new ArrayList<>() : new ArrayList<>(tags);
        if (!TextUtils.isEmpty(otherTag)) {
            tagsWithOther.add(otherTag);
        }
        return tagsWithOther;
    }

    /**
     * Picks the frame number from the media count, so multipleMedias must be non-null. With 0 to 2
     * items it gives 5 and with exactly 3 it gives 6. With 4 to 6 items it falls through to the
     * last branch and gives 6, and with 7 or more it gives 7. The branches cover every size, so
     * the starting 0 is never returned.
     */
    public int getMomentNoOfFrame() {

        int framNo=0;
        if (multipleMedias.size()<3){
            framNo=5;
        }else if (multipleMedias.size()==3){
            framNo=6;
        }else if (multipleMedias.size()>=7){
            framNo=7;
        }else if (multipleMedias.size()<7){
            framNo=6;
        }

        return framNo;
    }

    /**
     * The id is unboxed to int here, so it must be non-null when this is called.
     */
    public int getMomentId() {
        return id;
    }

    public boolean isLikedByMe() {
        return isFavourite;
    }

    /**
     * Unlike getCreatedUser, this returns createdUser as parsed, so it can be null.
     */
    public String getCreatedBy(){
        return createdUser;
    }

    public String getDescription(){
        return TextUtils.isEmpty(description)?"":description;
    }

}
