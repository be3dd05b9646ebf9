/*
 * Groups the favourites payload into one list per kind of item: moment, forum, activity, school,
 * hospital, video, blog and product. Gson fills each list from its own key, and a key missing from
 * the JSON leaves its list null; RfFavoriteDetails reads these lists through its getters.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("moment")
    @Expose
    public List<Moment> moment = null;
    @SerializedName("forum")
    @Expose
    public List<Forum> forum = null;
    @SerializedName("activity")
    @Expose
    public List<Activity> activity = null;
    @SerializedName("school")
    @Expose
    public List<School> school = null;
    @SerializedName("hospital")
    @Expose
    public List<Hospital> hospital = null;
    @SerializedName("video")
    @Expose
    public List<RfVideo> video = null;
    @SerializedName("blog")
    @Expose
    public List<RfBlog> blog = null;
    @SerializedName("product")
    @Expose
    public List<Product> product = null;

}
