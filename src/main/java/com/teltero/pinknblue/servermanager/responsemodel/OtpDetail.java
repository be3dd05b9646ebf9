/*
 * Holds the user record that Gson builds from an OTP verification response, with each field bound
 * to its JSON key by @SerializedName and read through getters; OtpVerificationModel carries it
 * under user_detail. The string getters for names, email, phone, profile path, token, chat status
 * and Jabber id turn a missing or empty value into an empty string, so callers can show them
 * directly. The numeric, date, country code and Object-typed getters return the raw parsed value,
 * which may be null. The nested ChildList type holds one entry of the child_list array.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtpDetail {

    @SerializedName("id")
    private Integer id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("profile_path")
    private String profilePath;
    @SerializedName("phone")
    private String phone;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("unique_token")
    private String uniqueToken;
    @SerializedName("profile_status")
    private Integer profileStatus;
    @SerializedName("chat_status")
    private String chatStatus;
    @SerializedName("jabber_id")
    private String jabberId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * addressId, fbId, googleId and address are typed Object, so Gson fills them with whatever
     * shape the JSON has, such as a String, a Double for a number, or a map for a nested object.
     */
    @SerializedName("address_id")
    private Object addressId;
    @SerializedName("fb_id")
    private Object fbId;
    @SerializedName("google_id")
    private Object googleId;
    @SerializedName("file_id")
    private Integer fileId;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("favourite_count")
    private Integer favouriteCount;
    @SerializedName("address")
    private Object address;
    /**
     * Stays null when the response omits child_list, and getChildList returns that null unchanged.
     */
    @SerializedName("child_list")
    private List<ChildList> childList = null;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        // TextUtils.isEmpty is true for both null and "", so either one becomes "" here; the other
        // string getters that call it follow the same rule.
        return TextUtils.isEmpty(firstName) ? "" : firstName;
    }

    public String getLastName() {
        return TextUtils.isEmpty(lastName) ? "" : lastName;
    }

    public String getEmail() {
        return TextUtils.isEmpty(email) ? "" : email;
    }

    public String getProfilePath() {
        return TextUtils.isEmpty(profilePath) ? "" : profilePath;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUniqueToken() {
        return TextUtils.isEmpty(uniqueToken) ? "" : uniqueToken;
    }

    public Integer getProfileStatus() {
        return profileStatus;
    }

    public String getChatStatus() {
        return TextUtils.isEmpty(chatStatus) ? "" : chatStatus;
    }

    public String getJabberId() {
        return TextUtils.isEmpty(jabberId) ? "" : jabberId;
    }

    /**
     * createdAt, updatedAt and countryCode get no empty-string fallback, so these getters can
     * return null.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Object getFbId() {
        return fbId;
    }

    public Object getGoogleId() {
        return googleId;
    }

    public Integer getFileId() {
        return fileId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getFavouriteCount() {
        return favouriteCount;
    }

    /**
     * Returns "" when the count is null or zero and its decimal text otherwise. For example, 0
     * gives "" and 5 gives "5", so a zero count shows as blank.
     */
    public String getFavouriteCountString() {
        return favouriteCount != null && favouriteCount != 0 ? "" + favouriteCount : "";
    }

    public List<ChildList> getChildList() {
        return childList;
    }

    /**
     * One child entry from child_list; its getters return the raw values, so any key missing from
     * the JSON reads as null.
     */
    public class ChildList {

        @SerializedName("name")
        private String name;
        @SerializedName("child_id")
        private Integer childId;
        @SerializedName("relationship_id")
        private Integer relationshipId;
        @SerializedName("other_relationship")
        private String otherRelationship;
        @SerializedName("address_id")
        private Integer addressId;
        @SerializedName("profile_image_id")
        private Integer profileImageId;
        @SerializedName("image")
        private String image;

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
    }
}
