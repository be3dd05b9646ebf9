/*
 * Maps a child list response: a success flag and a child_list array that Gson turns into
 * RfChildModel entries. The child fields use snake_case names that match the JSON keys directly.
 * Each child may carry an Address whose coordinates getLatitude and getLongitude read. Helper
 * methods turn the raw strings and numbers into booleans or labels, comparing gender_id as text.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RfChildList {

    @SerializedName("success")
    @Expose
    private Boolean success;

    /**
     * Has no annotations, so Gson matches these fields to JSON keys by their field names.
     */
    class Address {

        public Integer id;
        public String number;
        public String pin;
        public String street;
        public String city;
        public String locality;
        public String state;
        public String country;
        public String latitude;
        public String longitude;
    }

    public class RfChildModel {

        public String getName() {
            return name;
        }

        public String name;
        public String dob;
        public String relationship_id;
        public String other_relationship;
        public Boolean is_dummy;

        /**
         * A missing is_dummy reads as false.
         */
        public Boolean isDummy() {
            return is_dummy == null ? false : is_dummy;
        }

        public String getDob() {
            return dob;
        }

        public String getRelationshipId() {
            return relationship_id;
        }

        public Integer is_expecting;

        /**
         * Only the value 1 means expecting; null, 0 or any other number gives false.
         */
        public boolean isExpecting() {
            if (is_expecting == null) {
                return false;
            } else if (is_expecting == 1) {
                return true;
            } else {
                return false;
            }
        }

        public void setIs_dummy(Boolean is_Dummy) {
            this.is_dummy = is_Dummy;
        }

        public String gender_id;

        public boolean isMale() {
            return TextUtils.equals("4", gender_id);
        }

        /**
         * Matches gender_id as text: "4" gives " Boy", "6" gives an empty string, and anything
         * else, null included, gives " Girl". The leading space lets the result be appended to
         * other text.
         */
        public String boyOrGirl() {
            if (TextUtils.equals("4", gender_id)) {
                return " Boy";
            } else if (TextUtils.equals("6", gender_id)) {
                return "";
            } else {
                return " Girl";

            }
        }

        public String child_id;
        public String image;

        /**
         * Returns the image value, or "" when it is null or empty.
         */
        public String getChildKey() {
            return TextUtils.isEmpty(this.image)? "" : this.image;
        }

        public Address address;
        public String child_created_by_id;

        /**
         * Needs address to be present, because the coordinate is read straight from it;
         * getLongitude has the same requirement.
         */
        public String getLatitude() {
            return this.address.latitude;
        }

        public String getLongitude() {
            return this.address.longitude;
        }


        public String getOther_relationship() {
            return other_relationship;
        }

        public String getUser_child_rel_id() {
            return user_child_rel_id;
        }

        public String getChild_created_by_id() {
            return child_created_by_id;
        }

        public String getRelationship_id() {
            return relationship_id;
        }

        public String getChild_id() {
            return child_id;
        }

        public String user_child_rel_id;

    }

    public ArrayList<RfChildModel> getChildList() {
        return alChild;
    }

    /**
     * Starts as an empty list, so a response without child_list still gives a non-null list from
     * getChildList.
     */
    @SerializedName("child_list")
    @Expose
    private ArrayList<RfChildModel> alChild = new ArrayList<RfChildModel>();

    /**
     * Returns the Boolean as parsed, which is null when the response has no success key.
     */
    public Boolean isSuccess() {
        return this.success;
    }
}
