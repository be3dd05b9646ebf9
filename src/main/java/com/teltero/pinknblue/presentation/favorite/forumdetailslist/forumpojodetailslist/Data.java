/*
 * Gson model for the favorites data object, in which each JSON key maps to a list of forum,
 * activity, school, hospital or moment entries. Each field starts as null and stays null when the
 * response omits its key.
 */
package com.teltero.pinknblue.presentation.favorite.forumdetailslist.forumpojodetailslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltero.pinknblue.servermanager.responsemodel.favoritedetails.Hospital;
import com.teltero.pinknblue.servermanager.responsemodel.favoritedetails.School;

import java.util.List;

public class Data {

    @SerializedName("forum")
    @Expose
    public List<Forum> forum = null;
    @SerializedName("activity")
    @Expose
    public List<Object> activity = null;
    @SerializedName("school")
    @Expose
    public List<School> school = null;
    @SerializedName("hospital")
    @Expose
    public List<Hospital> hospital = null;
    @SerializedName("moment")
    @Expose
    public List<Moment> moment = null;

}
