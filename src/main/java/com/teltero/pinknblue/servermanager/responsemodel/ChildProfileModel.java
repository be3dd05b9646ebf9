/*
 * Wraps a child profile response: Gson puts the payload in the inner Data object and the success
 * flag in status, and the outer getters read through data. Every getter except isSuccess
 * dereferences data, so on a response without a data object they throw NullPointerException. Most
 * string getters turn null or empty text into "", while getChildName, getDob, getLatitude,
 * getLongitude and getOtherRelationship return the raw value. Coded values become booleans here:
 * is_expecting 1, relationship 7 and gender 4.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ChildProfileModel {

    @SerializedName("data")
    public Data data;

    @SerializedName("success")
    public Boolean status;

    /**
     * Returns city_found, or 0 when the key was absent.
     */
    public int isCityFound() {
        if (data.cityFound == null) {
            return 0;
        } else return data.cityFound;
    }

    public String getChildName() {
        return data.childName;
    }

    public String getKey() {
        return data.filename;
    }

    public String getLatitude() {
        return data.latitude;
    }

    public String getLongitude() {
        return data.longitude;
    }

    public class Data {

        @SerializedName("filename")
        String filename;
        @SerializedName("relationship_id")
        Integer relationshipId;
        @SerializedName("other_relationship")
        String otherRelationship;
        @SerializedName("dob")
        String dob;
        @SerializedName("gender_id")
        String genderId;
        @SerializedName("address_title")
        String address;
        @SerializedName("is_dummy")
        Boolean isDummy;
        @SerializedName("name")
        public String childName;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("longitude")
        public String longitude;

        @SerializedName("locality")
        public String locality;

        @SerializedName("street2")
        public String street2;

        @SerializedName("thumbnail_path")
        public String thumbnail_path;

        @SerializedName("pin")
        public String pin;

        @SerializedName("country")
        public String country;

        @SerializedName("state")
        public String state;

        @SerializedName("city")
        public String city;

        @SerializedName("street")
        public String street;

        @SerializedName("number")
        public String number;

        @SerializedName("is_expecting")
        public Integer isExpecting;

        @SerializedName("image_path")
        public String imagePath;

        @SerializedName("city_found")
        public Integer cityFound;
    }

    public boolean isSuccess() {
        if (status == null) {
            return false;
        } else {
            return status;
        }
    }

    public boolean isMale() {
        return TextUtils.equals(data.genderId, "4");
    }

    public String isCheckGender() {
        return data.genderId;
    }

    /**
     * Reads address_title; this getter and the ones below replace null or empty strings with "",
     * so they never return null.
     */
    public String getAddress() {
        return TextUtils.isEmpty(data.address) ? "" : data.address;
    }

    public String getNumber() {
        return (TextUtils.isEmpty(data.number)) ? "" : data.number;
    }

    public String getStreet() {
        return (TextUtils.isEmpty(data.street)) ? "" : data.street;
    }

    public String getStreet2() {
        return (TextUtils.isEmpty(data.street2)) ? "" : data.street2;
    }

    public String getCity() {
        return (TextUtils.isEmpty(data.city)) ? "" : data.city;
    }

    public String getState() {
        return (TextUtils.isEmpty(data.state)) ? "" : data.state;
    }

    public String getCountry() {
        return (TextUtils.isEmpty(data.country)) ? "" : data.country;
    }

    public String getPin() {
        return (TextUtils.isEmpty(data.pin)) ? "" : data.pin;
    }

    public String getThumbnail_path() {
        return (TextUtils.isEmpty(data.thumbnail_path)) ? "" : data.thumbnail_path;
    }


    /**
     * Unboxes relationshipId, so a missing relationship_id throws NullPointerException instead of
     * returning 0.
     */
    public int getRelationshipId() {
        return data.relationshipId;
    }

    public boolean isFather() {
        // Builds the text by concatenation, so a null id becomes "null" and yields false; only id
        // 7 gives true.
        if (TextUtils.equals("7", "" + data.relationshipId)) {
            return true;
        } else return false;
    }

    public String getDob() {
        return data.dob;
    }

    /**
     * Parses the gender_id string, for example "4" gives 4; a null or non-numeric value throws
     * NumberFormatException.
     */
    public int getGenderId() {
        return Integer.parseInt(data.genderId);
    }

    /**
     * Null maps to false, and only the value 1 gives true, so 0, 2 or any other number gives
     * false.
     */
    public boolean isExpecting() {
        if (data.isExpecting == null) {
            return false;
        } else
            return data.isExpecting == 1 ? true : false;
    }

    public String getOtherRelationship() {
        return data.otherRelationship;
    }

    /**
     * Returns filename, the same field getKey returns; no getter in this class reads image_path.
     */
    public String getImagePath() {
        return data.filename;
    }

    /**
     * Unboxes isDummy, so a response without is_dummy makes this call throw NullPointerException.
     */
    public boolean isDummy() {
        return data.isDummy;
    }
}
