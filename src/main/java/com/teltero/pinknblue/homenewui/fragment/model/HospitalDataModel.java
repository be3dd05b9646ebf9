/*
 * Represents one hospital as parsed by Gson: name, rating, favourite flag, a tag list and a nested
 * Address. The plain getters return values as parsed, so each may be null when its key is absent.
 * getFacilityCount turns the tag list into display text.
 */
package com.teltero.pinknblue.homenewui.fragment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HospitalDataModel {

    @SerializedName("address")
    private Address address;
    @SerializedName("average_rating")
    private Integer averageRating;
    @SerializedName("name")
    private String name;
    @SerializedName("tags")
    private List<String> tags = null;
    @SerializedName("id")
    private Integer id;
    @SerializedName("is_favourite")
    private Boolean isFavourite;

    public Address getAddress() {
        return address;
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

    public List<String> getTags() {
        return tags;
    }

    public Boolean getIsFavourite() {
        return isFavourite;
    }

    /**
     * Counts the tags, since this model has no facility list: null or empty tags give "", and
     * otherwise the size is given as text, so three tags give "3".
     */
    public String getFacilityCount(){
        if (tags != null && tags.size() != 0)
            return ""+getTags().size();
        else return "";
    }

    /**
     * Non-static inner class, so each Address is tied to an enclosing HospitalDataModel. All its
     * fields are optional and have no setters, and the coordinates are nullable Double values.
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
         * Declared as Object, so Gson accepts any JSON type here and picks the Java type from the
         * value, such as a String for a string or a Double for a number; callers must check the
         * type before casting.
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
