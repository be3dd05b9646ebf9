/*
 * Holds one favourite forum post as Gson parses it: id, name, type, comment count, creator, path,
 * category name and creation time. The getters expose name, id, category name, type and path, and
 * the id is turned into text.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Forum {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("no_of_comments")
    @Expose
    public Integer noOfComments;
    @SerializedName("created_user")
    @Expose
    public String createdUser;
    @SerializedName("path")
    @Expose
    public String path;
    @SerializedName("category_name")
    @Expose
    public String categoryName;
    @SerializedName("created_at")
    @Expose
    public String createdAt;

    public String getName() {
        return name;
    }

    /**
     * Concatenation turns a null id into the text "null".
     */
    public String getId() {
        return id + "";
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
