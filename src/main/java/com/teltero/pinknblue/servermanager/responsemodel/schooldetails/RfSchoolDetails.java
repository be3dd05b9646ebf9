/*
 * Holds a school-details response as Gson parses it. The top level carries the success flag, the
 * message and a Data object; Data carries the school's profile fields, one nested Address and a
 * list of Facility entries. Each JSON key is mapped through @SerializedName, and the @Expose marks
 * matter when the Gson instance is set to skip fields without them. The accessors read the parsed
 * fields directly, so a caller must check for a missing data object before using the coordinate
 * helpers, which guard only against a missing address.
 */
package com.teltero.pinknblue.servermanager.responsemodel.schooldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfSchoolDetails {

    @Expose
    @SerializedName("data")
    public Data data;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("success")
    public Boolean success;

    /**
     * Unboxes the parsed Boolean, so a response without a success key makes this throw a
     * NullPointerException rather than return false.
     */
    public boolean isSuccess() {
        return success;
    }

    public Data getSchoolDetailsData() {
        return data;
    }

    /**
     * Returns 0 when the address object is absent. A null data object, or an address whose
     * latitude key is missing, still throws, because data is dereferenced and the Float is
     * unboxed. The float is widened to double, so a value like 12.5 comes back exactly, while most
     * decimals keep only float precision.
     */
    public double getLatitude() {
        return data.address == null ? 0 : data.address.latitude;
    }

    /**
     * Same rule as getLatitude: 0 for a missing address, while a missing data object or longitude
     * value throws.
     */
    public double getLongitude() {
        return data.address == null ? 0 : data.address.longitude;
    }

    /**
     * Address object nested under data.address; its fields stay null for any key the JSON leaves
     * out.
     */
    public static class Address {

        @Expose
        @SerializedName("address_title")
        public String addressTitle;
        @Expose
        @SerializedName("city")
        public String city;
        @Expose
        @SerializedName("country")
        public String country;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("created_by")
        public Integer createdBy;
        @Expose
        @SerializedName("id")
        public Integer id;
        /**
         * Read as Float, so a coordinate keeps only about seven significant digits before
         * getLatitude widens it.
         */
        @Expose
        @SerializedName("latitude")
        public Float latitude;
        @Expose
        @SerializedName("locality")
        public String locality;
        @Expose
        @SerializedName("longitude")
        public Float longitude;
        @Expose
        @SerializedName("number")

        public String number;
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("state")
        public String state;
        @Expose
        @SerializedName("street")
        public String street;
        @Expose
        @SerializedName("street2")
        public String street2;
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;
        @Expose
        @SerializedName("updated_by")
        public Integer updatedBy;
        /**
         * Carries no Gson annotations and is written only by getFullAddress; it starts as an empty
         * string and is replaced by the title on each call.
         */
        String mAddressTitle = "";

        public String getNumber() {
            return number;
        }

        public String getAddressTitle() {
            return addressTitle;
        }
        /**
         * Returns the address title alone, not a join of street, city or pin. The value is also
         * stored in mAddressTitle, so that field becomes null whenever address_title was absent.
         */
        public String getFullAddress() {

            mAddressTitle = getAddressTitle();
            return mAddressTitle;
        }
    }

    /**
     * Payload under the top-level data key; getSchoolDetailsData returns this object as parsed,
     * with no defaults filled in.
     */
    public static class Data {

        @Expose
        @SerializedName("address")
        public Address address;
        @Expose
        @SerializedName("address_id")
        public Integer addressId;
        @Expose
        @SerializedName("affiliation_number")
        public String affiliationNumber;
        @Expose
        @SerializedName("affiliation_type")
        public String affiliationType;
        @Expose
        @SerializedName("average_rating")
        public Float averageRating;
        @Expose
        @SerializedName("board_type")
        public String boardType;
        @Expose
        @SerializedName("campus_area")
        public String campusArea;
        /**
         * Typed Object so Gson keeps whatever JSON shape arrives: an array becomes a List, an
         * object a map, a number a Double, and null stays null, so callers must check the runtime
         * type. The same holds for file, fileId and tags.
         */
        @Expose
        @SerializedName("category_ids")
        public Object categoryIds;
        @Expose
        @SerializedName("classes_upto")
        public String classesUpto;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("curriculum")
        public String curriculum;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("enrollment_of_students")
        public String enrollmentOfStudents;
        @Expose
        @SerializedName("facilities")
        public String facilities;
        @Expose
        @SerializedName("facility_ids")
        public String facilityIds;
        @Expose
        @SerializedName("fax")
        public String fax;
        @Expose
        @SerializedName("fees_structure")
        public String feesStructure;
        @Expose
        @SerializedName("file")
        public Object file;
        @Expose
        @SerializedName("file_id")
        public Object fileId;
        @Expose
        @SerializedName("gender")
        public Integer gender;
        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("institution_type")
        public String institutionType;
        @Expose
        @SerializedName("labs_rooms_details")
        public String labsRoomsDetails;
        @Expose
        @SerializedName("library_facilities")
        public String libraryFacilities;
        @Expose
        @SerializedName("location_school")
        public String locationSchool;
        @Expose
        @SerializedName("medium")
        public String medium;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("principal")
        public String principal;
        @Expose
        @SerializedName("review_count")
        public Integer reviewCount;
        @Expose
        @SerializedName("schoole_code")
        public String schooleCode;
        @Expose
        @SerializedName("students_strength")
        public String studentsStrength;
        @Expose
        @SerializedName("tags")
        public Object tags;
        @Expose
        @SerializedName("total_class_room")
        public Integer totalClassRoom;
        @Expose
        @SerializedName("trust_society_managing_committee")
        public String trustSocietyManagingCommittee;
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;
        @Expose
        @SerializedName("website")
        public String website;
        /**
         * Null until a facility key is parsed, so getFacilityList returns null, not an empty list,
         * when the key is missing.
         */
        @Expose
        @SerializedName("facility")
        public List<Facility> facility = null;

        public Address getAddress() {
            return address;
        }

        public List<Facility> getFacilityList() {
            return facility;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSchooleCode() {
            return schooleCode;
        }

        public String getAffiliationNumber() {
            return affiliationNumber;
        }

        public String getEmail() {
            return email;
        }

        public String getBoardType() {
            return boardType;
        }

        public String getMedium() {
            return medium;
        }

        /**
         * Returns the Float as parsed, so it may be null; unboxing it without a check throws.
         */
        public Float getAverageRating() {
            return averageRating;
        }
    }

    public static class Facility {

        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("name")
        public String name;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }

}
