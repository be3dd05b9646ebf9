/*
 * Gson model for one hospital returned by global search. Each annotated public field is filled
 * from the JSON key in its @SerializedName. The nested address, map pin and facility list are
 * parsed into Address, Pin and Facility. isFavourite is the one field without annotations, and the
 * getters hand out id, path and name.
 */
package com.teltero.pinknblue.servermanager.responsemodel.globalsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Hospital {

    @SerializedName("address_id")
    @Expose
    public Integer addressId;
    @SerializedName("resource_type_id")
    @Expose
    public Integer resourceTypeId;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("address")
    @Expose
    public Address address;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a string,
     * number, list or map.
     */
    @SerializedName("contact_person")
    @Expose
    public Object contactPerson;
    @SerializedName("path")
    @Expose
    public String path;
    @SerializedName("tags")
    @Expose
    public List<String> tags = null;
    @SerializedName("review_count")
    @Expose
    public Integer reviewCount;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("average_rating")
    @Expose
    public Double averageRating;
    @SerializedName("pin")
    @Expose
    public Pin pin;
    @SerializedName("opening_hours")
    @Expose
    public String openingHours;
    /**
     * Category ids arrive as one string and are not split here.
     */
    @SerializedName("category_ids")
    @Expose
    public String categoryIds;
    @SerializedName("facility")
    @Expose
    public List<Facility> facility = null;
    @SerializedName("website")
    @Expose
    public String website;
    @SerializedName("fax")
    @Expose
    public String fax;

    public Boolean isFavourite;

    /**
     * Unboxes the Integer id, so it throws NullPointerException when the response carried no id.
     */
    public int getHospitalId() {
        return id;
    }

    public String getHospitalImage() {
        return path;
    }

    public String getHospitalName() {
        return name;
    }
}
