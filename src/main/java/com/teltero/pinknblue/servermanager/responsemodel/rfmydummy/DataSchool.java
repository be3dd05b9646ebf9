/*
 * Gson fills one school entry from a Datum's "data_school" list, including its nested Facility
 * objects. getFacilitiesCount and getFacility both read the same facility list.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfmydummy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataSchool {
    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * Counts the Facility objects Gson built, so two facilities give 2. A reply without "facility"
     * leaves the list null, and this call then throws NullPointerException.
     */
    public int getFacilitiesCount(){
        return facility.size();
    }

    @SerializedName("board_type")
    public String boardType;

    @SerializedName("is_favourite")
    public Boolean isFavourite;

    @SerializedName("average_rating")
    public Integer averageRating;

    @SerializedName("facility")
    public List<Facility> facility = null;

    public List<Facility> getFacility() {
        return facility;
    }

    /**
     * Each element of the "facility" array becomes one of these, holding an id, an image string
     * and a name.
     */
    public class Facility {
        @SerializedName("id")
        public Integer id;

        @SerializedName("image")
        public String image;

        @SerializedName("name")
        public String name;

    }
}
