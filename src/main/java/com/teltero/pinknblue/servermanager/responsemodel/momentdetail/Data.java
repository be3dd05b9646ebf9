/*
 * Gson-mapped body of a record: counts, flags, text, timestamps, and lists of media, children and
 * tags, each filled from its JSON key. RfMomentDetail reads these public fields directly for its
 * getters. Boxed fields and lists stay null when their key is absent. isFavorite carries neither
 * annotation, so if Gson is set to require @Expose it is never filled from JSON and keeps false.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("comment_count")
    @Expose
    public Integer commentCount;
    @SerializedName("resource_type_id")
    @Expose
    public Integer resourceTypeId;
    /**
     * Read by RfMomentDetail.getMomentType, which unboxes it, so a reply without this key cannot
     * yield a type.
     */
    @SerializedName("is_draft")
    @Expose
    public Boolean isDraft;
    @SerializedName("is_public")
    @Expose
    public Boolean isPublic;
    @SerializedName("like_count")
    @Expose
    public Integer likeCount;
    @SerializedName("user_id")
    @Expose
    public Integer userId;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("other_category")
    @Expose
    public String otherCategory;
    @SerializedName("multiple_medias")
    @Expose
    public List<MultipleMedia> multipleMedias = null;
    @SerializedName("moment_child")
    @Expose
    public List<MomentChild> momentChild = null;
    @SerializedName("tags")
    @Expose
    public List<Tag> tags = null;
    public boolean isFavorite;
}
