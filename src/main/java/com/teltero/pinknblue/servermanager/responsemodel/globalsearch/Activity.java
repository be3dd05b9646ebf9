/*
 * Gson model for one activity returned by global search. Each public field is filled from the JSON
 * key named in its @SerializedName, and any key missing from the JSON leaves the field null, or
 * the list null rather than empty. The nested address and map pin are parsed into Address_ and
 * Pin_, which are separate types from the Address and Pin that Hospital uses. The three getters
 * hand out id, path and name under the names callers use.
 */
package com.teltero.pinknblue.servermanager.responsemodel.globalsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Activity {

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
    /**
     * Parsed as Address_, not Address, so changes to one address type do not affect the other.
     */
    @SerializedName("address")
    @Expose
    public Address_ address;
    @SerializedName("path")
    @Expose
    public String path;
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
    public Pin_ pin;
    @SerializedName("date_from")
    @Expose
    public String dateFrom;
    @SerializedName("date_to")
    @Expose
    public String dateTo;
    @SerializedName("age_from")
    @Expose
    public Integer ageFrom;
    @SerializedName("age_to")
    @Expose
    public Integer ageTo;
    @SerializedName("email")
    @Expose
    public String email;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a string, a Double
     * for a number, a list, or a map for an object.
     */
    @SerializedName("fees")
    @Expose
    public Object fees;
    @SerializedName("tags")
    @Expose
    public List<String> tags = null;
    @SerializedName("is_favourite")
    @Expose
    public Boolean isFavourite;

    /**
     * Unboxes the Integer id, so it throws NullPointerException when the response carried no id.
     */
    public int getActivityId() {
        return id;
    }

    /**
     * The image link is the path field, returned as received.
     */
    public String getImageUrl() {
        return path;
    }

    public String getActivityName() {
        return name;
    }
}
