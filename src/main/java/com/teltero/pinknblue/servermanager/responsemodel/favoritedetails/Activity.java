/*
 * Holds one favourite activity entry as Gson parses it, with id, name, type, path and creation
 * time; getId hands the id back as text.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Activity {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("path")
    @Expose
    public String path;
    @SerializedName("created_at")
    @Expose
    public String createdAt;

    public String getName() {
        return name;
    }

    /**
     * A missing id comes back as the text "null".
     */
    public String getId() {
        return id + "";
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

}
