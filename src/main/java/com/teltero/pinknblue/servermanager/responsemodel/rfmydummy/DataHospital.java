/*
 * Gson fills one hospital entry from a Datum's "data_hospital" list, and the tag list doubles as
 * its facility list.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfmydummy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataHospital {
    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    @SerializedName("average_rating")
    public Integer averageRating;

    @SerializedName("is_favourite")
    public Boolean isFavourite;

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    /**
     * The facility count is the size of the tags list, so three tags give 3. A reply without
     * "tags" leaves the list null, and this call then throws NullPointerException.
     */
    public int getFacilitiesCount(){
        return tags.size();
    }

    @SerializedName("tags")
    public List<String> tags = null;

    public List<String> getTags() {
        return tags;
    }
}
