package com.teltero.pinknblue.servermanager.responsemodel.citylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the child city list: the cities offered when creating a child profile, each with its
 * coordinates. An entry named "Other" lets the user search for a place instead.
 */
public class CityListModel {

    /**
     * The empty default covers a missing key, but an explicit JSON null still lands here. That is
     * why getData checks for null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    /**
     * Empty, not null, when the key is missing.
     */
    public List<Datum> getData() {
        // The fallback is a new list on each call, so adding to it changes nothing held by the
        // model.
        return data == null ? new ArrayList<Datum>() : data;
    }

    /**
     * One city.
     */
    public static class Datum {

        @SerializedName("name")
        @Expose
        private String name;
        /**
         * These are primitive doubles, so a missing coordinate reads as 0.0, not null.
         */
        @SerializedName("latitude")
        @Expose
        private double latitude;
        @SerializedName("longitude")
        @Expose
        private double longitude;

        public String getName() {
            return name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
