/*
 * Gson model for user details used in chat, with a success flag, a message and a data object that
 * holds the profile and a list of children. getProfilePath and isKey/getKey decide which picture
 * source applies, and they treat the literal text "null" like an empty value. The other getters
 * return data fields unchanged. Every helper dereferences data, so data must be set before any of
 * them is called.
 */
package com.teltero.pinknblue.servermanager.responsemodel.userdetailschat;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfUserDetailsChat {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Checks sources in priority order. A usable Facebook id wins even when a Google id is also
     * present; next comes a usable Google id, passed to JUtils.getGooglePlushProfilePictureUrl.
     * Only when both ids are null, empty or "null" does it return profileImage as it is.
     */
    public String getProfilePath() {
        String fbId = data.fbId;
        String googleKey = data.googleId;

        if (!TextUtils.isEmpty(fbId) && !TextUtils.equals(fbId, "null")) {
            return JUtils.getFacebookProfilePictureUrl(fbId);
        } else if (!TextUtils.isEmpty(googleKey) && !TextUtils.equals(googleKey, "null")) {
            return JUtils.getGooglePlushProfilePictureUrl(googleKey);
        } else {
            return data.profileImage;
        }
    }

    public String getKey() {
        return data.profileImage;
    }

    /**
     * String concatenation turns id 42 into "42" and a null id into the text "null", so this never
     * returns a Java null.
     */
    public String getUserId() {
        return "" + data.id;
    }

    /**
     * False when profileImage is null, empty or the string "null". Check this before using getKey,
     * which returns profileImage without any check.
     */
    public boolean isKey() {

        if (TextUtils.isEmpty(data.profileImage) || TextUtils.equals("null", data.profileImage)) {
            return false;
        }

        return true;

    }

    public String getFirstName() {
        return data.firstName;
    }

    public String getLastName() {
        return data.lastName;
    }

    public String getEmail() {
        return data.email;
    }

    public String getPhone() {
        return data.phone;
    }

    /**
     * One child entry from child_lst. The ids are boxed Integers, so any of them is null when its
     * key is missing.
     */
    public static class ChildLst {

        @SerializedName("child_id")
        @Expose
        public Integer childId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("address_id")
        @Expose
        public Integer addressId;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("profile_image_id")
        @Expose
        public Integer profileImageId;
        @SerializedName("relationship_id")
        @Expose
        public Integer relationshipId;

        @SerializedName("other_relationship")
        @Expose
        public String otherRelationship;

    }

    public static class Data {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("unique_token")
        @Expose
        public String uniqueToken;
        @SerializedName("fb_id")
        @Expose
        public String fbId;
        @SerializedName("google_id")
        @Expose
        public String googleId;
        @SerializedName("first_name")
        @Expose
        public String firstName;
        @SerializedName("last_name")
        @Expose
        public String lastName;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("phone")
        @Expose
        public String phone;
        @SerializedName("profile_status")
        @Expose
        public Integer profileStatus;
        /**
         * Declared as Object, so Gson fills it with whatever the JSON holds here: null, a number,
         * a string, a map or a list.
         */
        @SerializedName("address_id")
        @Expose
        public Object addressId;
        @SerializedName("file_id")
        @Expose
        public Object fileId;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("file")
        @Expose
        public Object file;
        @SerializedName("address")
        @Expose
        public Object address;
        @SerializedName("profile_image")
        @Expose
        public String profileImage;
        @SerializedName("child_lst")
        @Expose
        public List<ChildLst> childLst = null;

    }
}
