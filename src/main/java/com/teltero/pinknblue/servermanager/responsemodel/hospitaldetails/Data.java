/*
 * Gson model for the data block of the hospital-details response. Each public field is filled from
 * the JSON key in its @SerializedName. Most getters pass fields straight through. getTags instead
 * splits the raw comma-separated tags string into a list through getConvertedTags each time it is
 * called. The nested address uses this package's Address type.
 */
package com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class Data {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("fax")
    @Expose
    public String fax;
    @SerializedName("website")
    @Expose
    public String website;
    @SerializedName("address_id")
    @Expose
    public Integer addressId;
    /**
     * The facility ids arrive as one string, separate from the parsed facility list below.
     */
    @SerializedName("facility_ids")
    @Expose
    public String facilityIds;
    @SerializedName("facility")
    @Expose
    public List<Facility> facility = null;
    @SerializedName("category_ids")
    @Expose
    public String categoryIds;
    @SerializedName("review_count")
    @Expose
    public Integer reviewCount;
    /**
     * A Float here, while the global-search Hospital model uses a Double.
     */
    @SerializedName("average_rating")
    @Expose
    public Float averageRating;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    /**
     * Kept as one comma-separated string, and split only when getTags is called.
     */
    @SerializedName("tags")
    @Expose
    public String tags;
    @SerializedName("address")
    @Expose
    public Address address;

    public List<Facility> getFacilityList() {
        return facility;
    }

    public Float getAverageRating() {
        return averageRating;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public String getEmail() {
        return email;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getReviewCount() {
        return reviewCount;
    }

    /**
     * Splits the string on every call, returning a new list each time. It throws
     * NullPointerException when the tags key was absent, because split is called on null.
     */
    public List<String> getTags() {
        return getConvertedTags(tags);
    }

    public String getWebsite() {
        return website;
    }

    public Address getAddress() {
        return address;
    }

    // Splits a comma-separated tag string, trimming whitespace around each comma
    public List<String> getConvertedTags(String tags) {
        // The regex drops the spaces on either side of each comma, so "wifi , parking,cafe"
        // becomes [wifi, parking, cafe]. Arrays.asList returns a fixed-size list, so add or remove
        // throws UnsupportedOperationException.
        List<String> increased= Arrays.asList(tags.split("\\s*,\\s*"));
        return increased;
    }
}
