/*
 * Gson reads a list of locations into this model. Each Datum gives an id, names, a state, a
 * latitude and longitude pair and a radius. The getters return fields unchanged and apply no
 * defaults.
 */
package com.teltero.pinknblue.servermanager.responsemodel.locationmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationHomeModel {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public ArrayList<Datum> data = null;

    public ArrayList<Datum> getData() {
        return data;
    }

    /**
     * Returns the boxed flag, which is null when the reply has no success key.
     */
    public Boolean isSuccess() {
        return success;
    }

    public class Datum {

        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("alias")
        public String alias;
        @SerializedName("state")
        public String state;
        /**
         * The coordinates are boxed Float, so a missing key gives null and unboxing it to a float
         * throws. Float also keeps fewer significant digits than double.
         */
        @SerializedName("latitude")
        public Float latitude;
        @SerializedName("longitude")
        public Float longitude;
        /**
         * An Integer radius that is null when its key is missing.
         */
        @SerializedName("radius")
        public Integer radius;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAlias() {
            return alias;
        }

        public String getState() {
            return state;
        }

        public Float getLatitude() {
            return latitude;
        }

        public Float getLongitude() {
            return longitude;
        }

        public Integer getRadius() {
            return radius;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

    }
}
