/*
 * Maps the response to a child edit: success, message and error fields, and a child object holding
 * the child's details and an Address. The outer getters reach through child, and for location data
 * through child.address, so they need both objects in the response. Gender and relationship ids
 * come back as int, unboxed from the parsed Integer values.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfEditChildDetails {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("error")
    @Expose
    public String error;
    @SerializedName("child")
    @Expose
    public Child child;

    public String getChildId() {
        return child.id;
    }

    public String getChildName(){
        return child.name;
    }

    public String getChildDob(){
        return child.dob;
    }

    /**
     * Unboxes genderId, so a missing gender_id throws NullPointerException; getChildRelationshipId
     * does the same with relationshipId.
     */
    public int getChildGenderId(){
        return child.genderId;
    }

    public int getChildRelationshipId(){
        return child.relationshipId;
    }

    public String getChildOtherRelatioShip(){
        return child.otherRelationship;
    }

    public String getChildPic(){
        return child.childPic;
    }

    /**
     * Every address getter from here on reads child.address, which must be non-null along with
     * child.
     */
    public String getChildAddressTitle(){
        return child.address.addressTitle;
    }

    public String getChildCity(){
        return child.address.city;
    }

    public String getChildCountry(){
        return child.address.country;
    }

    public String getChildLatitude(){
        return child.address.latitude;
    }

    public String getChildLongitude(){
        return child.address.longitude;
    }

    public String getChildNumber(){
        return child.address.number;
    }

    public String getChildPin(){
        return child.address.pin;
    }

    public String getChildState(){
        return child.address.state;
    }

    public String getChildStreet(){
        return child.address.street;
    }

    public String getChildStreet2(){
        return child.address.street2;
    }


    /**
     * Every address field, the coordinates included, is held as text and returned unchanged by the
     * outer getters.
     */
    public class Address {

        @SerializedName("street")
        @Expose
        public String street;
        @SerializedName("pin")
        @Expose
        public String pin;
        @SerializedName("number")
        @Expose
        public String number;
        @SerializedName("latitude")
        @Expose
        public String latitude;
        @SerializedName("longitude")
        @Expose
        public String longitude;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("country")
        @Expose
        public String country;
        @SerializedName("address_title")
        @Expose
        public String addressTitle;
        @SerializedName("street2")
        @Expose
        public String street2;

    }

    /**
     * Holds the child's details as the server returned them; address is the nested location object
     * that the outer getters read.
     */
    public class Child {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("dob")
        @Expose
        public String dob;
        @SerializedName("gender_id")
        @Expose
        public Integer genderId;
        @SerializedName("relationship_id")
        @Expose
        public Integer relationshipId;
        @SerializedName("other_relationship")
        @Expose
        public String otherRelationship;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("child_pic")
        @Expose
        public String childPic;
        @SerializedName("address")
        @Expose
        public Address address;

    }


    /**
     * Returns a primitive, so the success field must be present; a null value throws
     * NullPointerException on unboxing.
     */
    public boolean isSuccess() {
        return success;
    }

}
