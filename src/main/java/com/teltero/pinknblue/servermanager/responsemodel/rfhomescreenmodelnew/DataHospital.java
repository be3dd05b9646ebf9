/*
 * Holds one hospital entry of a home-screen section: name, id, tags, favourite flag and average
 * rating.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfhomescreenmodelnew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataHospital {

    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public Integer id;
    @SerializedName("tags")
    public List<String> tags = null;
    @SerializedName("is_favourite")
    public Boolean isFavourite;
    @SerializedName("average_rating")
    public Integer averageRating;

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    public List<String> getTags() {
        return tags;
    }


    /**
     * Counts the tag strings, so three tags give 3; it needs the tags key to have been present in
     * the JSON.
     */
    public int getFacilitiesCount() {
        return tags.size();
    }
}
