/*
 * Holds the parsed reply to a school-facilities request. Gson fills the outer object with the
 * success flag, message, count and a list of facility entries. Each entry exposes its fields
 * through getters, and its id is handed out as text.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfschoolfacilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfSchoolFacilities {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("count")
    @Expose
    public Integer count;

    /**
     * Returns the boxed flag, which is null rather than false if the reply lacked "success".
     */
    public Boolean isSuccess() {
        return success;
    }

    public List<Datum> getSchoolFacilitiesData() {
        return this.data;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("selected_image")
        @Expose
        public String selectedImage;

        public String getName() {
            return name;
        }

        /**
         * Concatenating with an empty string turns a missing id into the text "null" instead of
         * throwing; id 7 comes back as "7".
         */
        public String getId() {
            return ""+this.id;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public String getSelectedImage() {
            return selectedImage;
        }
    }
}
