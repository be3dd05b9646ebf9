/*
 * Holds the sign-up reply as parsed by Gson: a nullable success flag, a message and a uuid.
 */
package com.teltero.pinknblue.activity.loginmodel;

import com.google.gson.annotations.SerializedName;

public class SignUpModel {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("message")
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public String getUuid() {
        return uuid;
    }


    public String getMessage() {
        return message;
    }
}
