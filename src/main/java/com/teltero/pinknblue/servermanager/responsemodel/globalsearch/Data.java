/*
 * Gson model for the data block of a global-search response, with one list per result kind. The
 * school list reuses the School type from the favorite-list models, while the other lists use this
 * package's types. A list stays null, not empty, when the JSON omits its key, so callers must
 * check for null before iterating.
 */
package com.teltero.pinknblue.servermanager.responsemodel.globalsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltero.pinknblue.servermanager.responsemodel.favoritelist.School;

import java.util.List;

public class Data {

    @SerializedName("school")
    @Expose
    public List<School> school = null;
    @SerializedName("hospital")
    @Expose
    public List<Hospital> hospital = null;
    @SerializedName("activity")
    @Expose
    public List<Activity> activity = null;
    @SerializedName("forum_category")
    @Expose
    public List<ForumCategory> forumCategory = null;
    /**
     * The JSON key is the singular "moment", although the field name is plural.
     */
    @SerializedName("moment")
    @Expose
    public List<RfMoment> moments = null;
    @SerializedName("forum")
    @Expose
    public List<RfTitleList> forum = null;
}
