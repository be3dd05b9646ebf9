/*
 * Gson model for one forum thread found by global search. Gson fills its private fields by
 * reflection, and callers read them only through the getters. getCategory takes the first tag as
 * the category, and two getters return the same name. lastCommentDate and liked have no
 * annotations.
 */
package com.teltero.pinknblue.servermanager.responsemodel.globalsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfTitleList {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("tags")
    @Expose
    public List<String> tags;
    /**
     * The JSON key is created_user, but the value is stored and returned as fullName.
     */
    @SerializedName("created_user")
    @Expose
    private String fullName;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("like_count")
    @Expose
    private Integer noOfLikes;
    @SerializedName("comment_count")
    @Expose
    private Integer commentCount;
    private String lastCommentDate;
    @SerializedName("view_count")
    @Expose
    private Integer viewCount;
    /**
     * A primitive boolean, so it reads false when nothing sets it.
     */
    private boolean liked;
    @SerializedName("updated_at")
    @Expose
    private String postedDate;

    /**
     * Uses the first tag as the category: tags ["Health", "Sleep"] give "Health". It returns null
     * when tags is null or empty, which also stops get(0) from throwing.
     */
    public String getCategory(){
        if (tags != null && !tags.isEmpty())
        return tags.get(0);
        else
         return null;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getForumImage() {
        return path;
    }

    /**
     * Returns the same name field as getName.
     */
    public String getTopic() {
        return name;
    }


    public Integer getNoOfComments() {
        return commentCount;
    }

    public Integer getNoOfViews() {
        return viewCount;
    }

    public Integer getNoOfLikes() {
        return noOfLikes;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLastCommentDate(){
        return lastCommentDate;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getPostedDate() {
        return postedDate;
    }
}
