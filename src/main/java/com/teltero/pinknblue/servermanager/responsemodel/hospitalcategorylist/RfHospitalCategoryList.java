/*
 * Gson model for the hospital category list response: a success flag, a count, a message and a
 * list of Datum entries, each holding one category's id, name, image and description. Callers
 * check isSuccess first and then read the list through getHospitalCatList.
 */
package com.teltero.pinknblue.servermanager.responsemodel.hospitalcategorylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfHospitalCategoryList {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;
    @SerializedName("count")
    @Expose
    public Integer count;
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Unboxes the Boolean, so it throws NullPointerException when the response had no success key.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the parsed list as it is, null when the JSON had no data key.
     */
    public List<Datum> getHospitalCatList() {
        return data;
    }

    /**
     * Static nested class, so Gson can create instances without an outer RfHospitalCategoryList.
     */
    public static class Datum {

        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("name")
        @Expose
        public String name;

        public String getName() {
            return name;
        }

        public Integer getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }
    }
}
