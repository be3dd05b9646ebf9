/*
 * One child entry, bound by Gson to keys such as child_id, gender_id and relationship_id, with a
 * nested Address object. The getters return raw values, so missing keys give null. isMale is the
 * only derived value: it compares the gender id with the code 4.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ChildList {

    public String getDob() {
        return dob;
    }

    public Integer getGenderId() {
        return genderId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getChildCreatedById() {
        return childCreatedById;
    }

    public Address getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public Integer getChildId() {
        return childId;
    }

    public Integer getRelationshipId() {
        return relationshipId;
    }

    public String getOtherRelationship() {
        return otherRelationship;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public Integer getProfileImageId() {
        return profileImageId;
    }

    public String getImage() {
        return image;
    }

    @SerializedName("child_id")
    private Integer childId;

    @SerializedName("name")
    private String name;
    @SerializedName("dob")
    private String dob;
    @SerializedName("gender_id")
    private Integer genderId;
    /**
     * Bound to the camelCase key parentName, not to a snake_case key like the other fields.
     */
    @SerializedName("parentName")
    private String parentName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("child_created_by_id")
    private Integer childCreatedById;
    @SerializedName("relationship_id")
    private Integer relationshipId;
    @SerializedName("other_relationship")
    private String otherRelationship;
    @SerializedName("address_id")
    private Integer addressId;
    @SerializedName("address")
    private Address address;
    @SerializedName("profile_image_id")
    private Integer profileImageId;
    @SerializedName("image")
    private String image;

    /**
     * Converts genderId with String.valueOf, so a null id becomes the text "null" and yields false
     * instead of throwing; genderId 4 gives true and any other value gives false.
     */
    public boolean isMale() {
        return TextUtils.equals("4", String.valueOf(genderId));
    }

}
