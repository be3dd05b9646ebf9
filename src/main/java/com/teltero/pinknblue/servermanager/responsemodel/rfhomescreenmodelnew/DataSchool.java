/*
 * Holds one school entry of a home-screen section: name, id, board type, a list of facilities, a
 * favourite flag and average rating.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfhomescreenmodelnew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataSchool {
    /**
     * One facility with id, image and name; non-static, so each instance belongs to an enclosing
     * DataSchool.
     */
    public class Facility {

        @SerializedName("id")
        public Integer id;
        @SerializedName("image")
        public String image;
        @SerializedName("name")
        public String name;

    }


    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public Integer id;
    @SerializedName("board_type")
    public String boardType;
    @SerializedName("facility")
    public List<Facility> facility = null;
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


    public List<Facility> getFacility() {
        return facility;
    }

    /**
     * Counts facility objects, so a list of four gives 4; the facility key must have been present
     * in the JSON.
     */
    public int getFacilitiesCount() {
        return facility.size();
    }
}
