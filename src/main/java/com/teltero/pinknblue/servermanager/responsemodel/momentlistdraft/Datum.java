/*
 * Gson model of one draft moment. Unlike the list model, most getters return the raw parsed value
 * with no default. Only getProfileImage (null becomes "") and isPublic (null becomes false) fill
 * in a value. location is typed Object, so Gson fills it with whatever generic structure the JSON
 * holds. getFirstMedia turns the first media item into this package's MM preview.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentlistdraft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Datum {

    @SerializedName("id")

    @Expose
    public Integer id;
    @SerializedName("user_id")

    @Expose
    public Integer userId;
    @SerializedName("resource_type_id")

    @Expose
    public Integer resourceTypeId;
    @SerializedName("location")

    @Expose
    public Object location;
    @SerializedName("description")

    @Expose
    public String description;
    @SerializedName("is_public")

    @Expose
    public Boolean isPublic;
    /**
     * getMomentDate returns updated_at instead of this field.
     */
    @SerializedName("moment_date")

    @Expose
    public String momentDate;

    //updated_at

    @SerializedName("updated_at")

    @Expose
    public String updatedAt;
    @SerializedName("path")

    @Expose
    public String path;
    @SerializedName("is_draft")

    @Expose
    public Boolean isDraft;

    @SerializedName("created_user")

    @Expose
    public String createdUser;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("profile_image")
    @Expose
    public String profileImage;

    @SerializedName("multiple_medias")
    @Expose
    public ArrayList<MultipleMedia> multipleMedias = null;

    @SerializedName("childs")
    @Expose
    public ArrayList<Integer> childs = null;

    @SerializedName("tags")
    @Expose
    public ArrayList<String> tags = null;
    /**
     * Returned by getCustomTag.
     */
    @SerializedName("other_category")
    @Expose
    public String otherCategory;


    public ArrayList<MultipleMedia> getMediaLists() {
        return multipleMedias;
    }

    public String getTitle() {
       return name;
    }

    public String getMomentDate() {
        return updatedAt;
    }

    public boolean isPublic() {
        return isPublic != null && isPublic;
    }

    public String getProfileImage() {
        return profileImage == null ? "" : profileImage;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public ArrayList<Integer> getChilds() {
        return childs;
    }

    public String getCustomTag(){
        return otherCategory;
    }

    /**
     * Returns null for an empty media list. A video gives its thumbnail path and an image gives
     * its path, both passed on without a null default.
     */
    public MM getFirstMedia(){
        if (!multipleMedias.isEmpty()){
            if (multipleMedias.get(0).isVideo()){
                return new MM(id,true,multipleMedias.get(0).getThumbnailPath());
            }else {
                return new MM(id,false,multipleMedias.get(0).path);
            }
        }
        return null;
    }

    /**
     * Unboxes id to a primitive int.
     */
    public int getMomentId(){
        return id;
    }

    public String getCreatedBy(){
        return createdUser;
    }

    public String getDescription() {
        return description;
    }

    public Integer getUserId() {
        return userId;
    }
}
