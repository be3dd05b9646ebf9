/*
 * Read-only address record that Gson fills from keys such as address_title. The fields are
 * private, have no defaults and are exposed only through getters, so any missing key reads as
 * null. Latitude and longitude are Doubles here, while other models in this package hold them as
 * Strings or Floats.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import com.google.gson.annotations.SerializedName;

public class Address {
    @SerializedName("id")
    private Integer id;
    @SerializedName("address_title")
    private String addressTitle;
    @SerializedName("number")
    private String number;
    @SerializedName("street")
    private String street;
    @SerializedName("locality")
    private String locality;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    @SerializedName("pin")
    private String pin;
    /**
     * Boxed Double, so a missing coordinate is null; callers that unbox it must check first.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;

    public Integer getId() {
        return id;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public String getNumber() {
        return number;
    }

    public String getStreet() {
        return street;
    }

    public String getLocality() {
        return locality;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPin() {
        return pin;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

}
