/*
 * Gson model of one favorited school: many scalar detail fields plus a nested address, pin and
 * facility list. Most text-like values are String, which Gson also fills from JSON numbers or
 * booleans as their text. Counts such as review_count and total_class_room are Integer and reject
 * fractional values. It uses Address, Pin and Facility, while Hospital uses the underscore
 * variants.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class School {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("review_count")
    @Expose
    public Integer reviewCount;
    /**
     * Same Integer rule as Hospital.averageRating: a value such as 4.5 makes the parse fail.
     */
    @SerializedName("average_rating")
    @Expose
    public Integer averageRating;
    /**
     * A Boolean object that is null when the key is absent, so unboxing it needs a null check
     * first.
     */
    @SerializedName("is_favourite")
    @Expose
    public Boolean isFavourite;
    @SerializedName("path")
    @Expose
    public String path;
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
     * Object here, not a list as in Hospital, so by default Gson builds a map, list, String or
     * Double from whatever the JSON holds.
     */
    @SerializedName("tags")
    @Expose
    public Object tags;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("affiliation_number")
    @Expose
    public String affiliationNumber;
    /**
     * The JSON key must match schoole_code exactly; changing the string stops this field from
     * being filled.
     */
    @SerializedName("schoole_code")
    @Expose
    public String schooleCode;
    /**
     * Held as String, so a numeric JSON value arrives as its text and must be parsed before any
     * arithmetic.
     */
    @SerializedName("students_strength")
    @Expose
    public String studentsStrength;
    @SerializedName("trust_society_managing_committee")
    @Expose
    public String trustSocietyManagingCommittee;
    @SerializedName("fax")
    @Expose
    public String fax;
    @SerializedName("website")
    @Expose
    public String website;
    @SerializedName("address_id")
    @Expose
    public Integer addressId;
    @SerializedName("gender")
    @Expose
    public Integer gender;
    @SerializedName("medium")
    @Expose
    public String medium;
    @SerializedName("campus_area")
    @Expose
    public String campusArea;
    @SerializedName("classes_upto")
    @Expose
    public String classesUpto;
    @SerializedName("curriculum")
    @Expose
    public String curriculum;
    /**
     * A single String under its own key, separate from the facility list below.
     */
    @SerializedName("facilities")
    @Expose
    public String facilities;
    @SerializedName("total_class_room")
    @Expose
    public Integer totalClassRoom;
    @SerializedName("labs_rooms_details")
    @Expose
    public String labsRoomsDetails;
    @SerializedName("location_school")
    @Expose
    public String locationSchool;
    @SerializedName("library_facilities")
    @Expose
    public String libraryFacilities;
    @SerializedName("fees_structure")
    @Expose
    public String feesStructure;
    @SerializedName("principal")
    @Expose
    public String principal;
    @SerializedName("affiliation_type")
    @Expose
    public String affiliationType;
    @SerializedName("board_type")
    @Expose
    public String boardType;
    @SerializedName("institution_type")
    @Expose
    public String institutionType;
    @SerializedName("enrollment_of_students")
    @Expose
    public String enrollmentOfStudents;
    /**
     * A list of Facility objects from the facility key; it stays null when the key is absent.
     */
    @SerializedName("facility")
    @Expose
    public List<Facility> facility = null;
    @SerializedName("address")
    @Expose
    public Address address;
    @SerializedName("pin")
    @Expose
    public Pin pin;

    /**
     * Hospital has the same accessor, so callers can read path from either type.
     */
    public String getPath() {
        return path;
    }
}
