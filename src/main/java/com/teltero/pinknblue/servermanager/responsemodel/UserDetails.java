/*
 * Maps a user profile object from the server through Gson, with each field bound to its JSON key
 * by @SerializedName, including a child list under the key child_lst. Unlike OtpDetail, every
 * getter returns the parsed value unchanged. Any field missing from the JSON therefore reads as
 * null, and callers must handle that.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetails {

    @SerializedName("id")
    private Integer id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    /**
     * addressId, file and fileId are typed Object, so Gson fills them with whatever the JSON
     * holds, such as a String, a Double for a number, or a map for a nested object.
     */
    @SerializedName("address_id")
    private Object addressId;
    @SerializedName("unique_token")
    private String uniqueToken;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("fb_id")
    private String fbId;
    @SerializedName("google_id")
    private String googleId;
    @SerializedName("file")
    private Object file;
    @SerializedName("file_id")
    private Object fileId;
    @SerializedName("jabber_id")
    private String jabberId;
    @SerializedName("chat_status")
    private String chatStatus;
    @SerializedName("profile_status")
    private Integer profileStatus;
    @SerializedName("profile_image")
    private String profileImage;
    @SerializedName("address")
    private String address;
    /**
     * Null when the response omits child_lst; getChildLst passes that null through.
     */
    @SerializedName("child_lst")
    private List<ChildList> childLst = null;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public Object getAddressId() {
        return addressId;
    }

    public String getUniqueToken() {
        return uniqueToken;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getFbId() {
        return fbId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public Object getFileId() {
        return fileId;
    }

    public String getJabberId() {
        return jabberId;
    }

    public String getChatStatus() {
        return chatStatus;
    }

    public Integer getProfileStatus() {
        return profileStatus;
    }

    public String getProfileImage() {
        return profileImage;
    }

    /**
     * Here address is plain text, not a nested object or an id.
     */
    public String getAddress() {
        return address;
    }

    public Object getFile() {
        return file;
    }

    public List<ChildList> getChildLst() {
        return childLst;
    }
}
