package com.teltero.pinknblue.servermanager.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the user detail request; the user itself is a {@link UserDetails}.
 */
public class UserDetailsModel {

    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * This is null when the key is missing, so check it before reading the user.
     */
    @SerializedName("data")
    @Expose
    private UserDetails data;

    public boolean getSuccess() {
        return success;
    }

    public UserDetails getData() {
        return data;
    }
}
