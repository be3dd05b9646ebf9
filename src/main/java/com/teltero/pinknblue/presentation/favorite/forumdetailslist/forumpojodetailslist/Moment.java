/*
 * Gson model of one moment entry; it has no getters, so callers read its public fields, which stay
 * null when a key is absent.
 */
package com.teltero.pinknblue.presentation.favorite.forumdetailslist.forumpojodetailslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Moment {

    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("path")
    @Expose
    public String path;
    @SerializedName("type")
    @Expose
    public String type;

}
