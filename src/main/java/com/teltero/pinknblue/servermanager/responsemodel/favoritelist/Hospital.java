/*
 * Gson model of one favorited hospital: scalar details plus nested address, pin, category and
 * facility objects. It uses the underscore variants Address_, Pin_ and Facility_, which have the
 * same shapes as the types School uses.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Hospital {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("review_count")
    @Expose
    public Integer reviewCount;
    /**
     * Mapped to Integer, so a rating such as 4.5 makes Gson throw JsonSyntaxException for the
     * whole response.
     */
    @SerializedName("average_rating")
    @Expose
    public Integer averageRating;
    @SerializedName("is_favourite")
    @Expose
    public Boolean isFavourite;
    /**
     * Declared Object, so Gson stores whatever shape arrives: by default a map, list, String,
     * Double or null.
     */
    @SerializedName("contact_person")
    @Expose
    public Object contactPerson;
    @SerializedName("fax")
    @Expose
    public String fax;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("address_id")
    @Expose
    public Integer addressId;
    @SerializedName("website")
    @Expose
    public String website;
    @SerializedName("opening_hours")
    @Expose
    public String openingHours;
    @SerializedName("path")
    @Expose
    public String path;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("resource_type_id")
    @Expose
    public Integer resourceTypeId;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("id")
    @Expose
    public Integer id;
    /**
     * Unlike School.tags, this expects a JSON array of strings.
     */
    @SerializedName("tags")
    @Expose
    public List<String> tags = null;
    @SerializedName("category")
    @Expose
    public List<Category> category = null;
    @SerializedName("facility")
    @Expose
    public List<Facility_> facility = null;
    @SerializedName("address")
    @Expose
    public Address_ address;
    @SerializedName("pin")
    @Expose
    public Pin_ pin;

    public String getPath() {
        return path;
    }
}
