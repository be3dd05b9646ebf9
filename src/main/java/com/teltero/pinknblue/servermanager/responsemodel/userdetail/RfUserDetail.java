/*
 * Gson model for a user detail response, with helpers that pick a profile picture source and check
 * whether an image key is present. Every helper reads the nested data object, so data must be
 * non-null before any of them is called.
 */
package com.teltero.pinknblue.servermanager.responsemodel.userdetail;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfUserDetail {

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("result")
    @Expose
    public String result;

    /**
     * Uses the Facebook id when it is non-empty and not the literal text "null", and returns
     * JUtils.getFacebookProfilePictureUrl for it. Otherwise it falls back to imagePath, which may
     * itself be null.
     */
    public String getProfilePath() {
        String fbId = data.fbId;

        if (TextUtils.isEmpty(fbId) || TextUtils.equals(fbId, "null")) {
            return data.imagePath;
        } else {
            return JUtils.getFacebookProfilePictureUrl(fbId);
        }
    }

    public String getKey() {
        return data.userImageUrl;
    }

    /**
     * False for a null or empty userImageUrl or the string "null". This pairs with getKey, which
     * returns userImageUrl without any check.
     */
    public boolean isKey() {

        if (TextUtils.isEmpty(data.userImageUrl) || TextUtils.equals("null", data.userImageUrl)) {
            return false;
        }

        return true;

    }

    /**
     * Removes every space, so "ab cd" becomes "abcd". userName must be non-null, or the replace
     * call throws.
     */
    public String getUserFirstName() {
        String firstName = data.userName;
        return firstName.replace(" ", "");
    }

    public String getUserLastName() {
        return data.userLastName;
    }

    public String getUserEmail() {
        return data.email;
    }


    public static class Data {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("file_id")
        @Expose
        public String fileId;
        @SerializedName("user_last_name")
        @Expose
        public String userLastName;
        @SerializedName("user_name")
        @Expose
        public String userName;
        @SerializedName("fb_id")
        @Expose
        public String fbId;
        @SerializedName("google_id")
        @Expose
        public String googleId;
        @SerializedName("image_path")
        @Expose
        public String imagePath;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("user_image_url")
        @Expose
        public String userImageUrl;

    }
}
