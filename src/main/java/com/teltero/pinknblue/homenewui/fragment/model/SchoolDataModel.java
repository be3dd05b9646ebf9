/*
 * Represents one school as parsed by Gson: rating, favourite flag, name, board type, a nested
 * Address and a list of Facility entries. @Expose on the fields matters only when the Gson
 * instance is built to skip fields that lack it. Getters mostly return values as parsed, so they
 * may be null, while getBoardType and getFacilityCount give "" instead. setAddress is the one
 * setter and replaces the nested address.
 */
package com.teltero.pinknblue.homenewui.fragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolDataModel {
    @Expose
    @SerializedName("average_rating")
    private Integer averageRating;
    @Expose
    @SerializedName("is_favourite")
    private Boolean isFavourite;
    @Expose
    @SerializedName("address")
    private Address address;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("board_type")
    private String boardType;
    @Expose
    @SerializedName("facility")
    public List<Facility> facility = null;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public Integer getAverageRating() {
        return averageRating;
    }

    public Integer getId() {
        return id;
    }

    public String getBoardType() {
        // Only null becomes ""; an empty board_type passes through unchanged.
        return boardType==null?"":boardType;
    }


    public Boolean getIsFavourite() {
        return isFavourite;
    }
    /**
     * A null or empty facility list gives "", and otherwise the entry count is given as text, so
     * two facilities give "2".
     */
    public String getFacilityCount(){
        if (facility != null && facility.size() != 0)
            return ""+facility.size();
        else return "";
    }

    /**
     * Non-static inner class with public fields and no getters; each instance holds a reference to
     * its enclosing SchoolDataModel.
     */
    public class Facility {

        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("id")
        public Integer id;

    }

    /**
     * Has the same fields and JSON keys as the hospital address but is a separate type, so a value
     * cannot be passed between the two models without copying.
     */
    public class Address {

        @SerializedName("country")
        private String country;
        @SerializedName("city")
        private String city;
        @SerializedName("latitude")
        private Double latitude;
        @SerializedName("locality")
        private String locality;
        @SerializedName("number")
        private String number;
        /**
         * Typed Object, so the Java type follows the JSON value (for example String or Double) and
         * must be checked before casting.
         */
        @SerializedName("country_code")
        private Object countryCode;
        @SerializedName("pin")
        private String pin;
        @SerializedName("address_title")
        private String addressTitle;
        @SerializedName("street")
        private String street;
        @SerializedName("id")
        private Integer id;
        @SerializedName("street2")
        private String street2;
        @SerializedName("state")
        private String state;
        @SerializedName("longitude")
        private Double longitude;

        public String getCountry() {
            return country;
        }

        public String getCity() {
            return city;
        }

        public Double getLatitude() {
            return latitude;
        }

        public String getLocality() {
            return locality;
        }

        public String getNumber() {
            return number;
        }

        public Object getCountryCode() {
            return countryCode;
        }

        public String getPin() {
            return pin;
        }

        public String getAddressTitle() {
            return addressTitle;
        }

        public String getStreet() {
            return street;
        }

        public Integer getId() {
            return id;
        }

        public String getStreet2() {
            return street2;
        }

        public String getState() {
            return state;
        }

        public Double getLongitude() {
            return longitude;
        }

    }
}
