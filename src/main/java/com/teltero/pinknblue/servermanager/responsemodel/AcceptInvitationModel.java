/*
 * Read-only response that Gson fills from user_child_rel_id, success and message into private
 * fields with no setters. The getters return the values unchanged, so each is null when its key is
 * missing.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import com.google.gson.annotations.SerializedName;

public class AcceptInvitationModel {

    public Integer getUserChildRelId() {
        return userChildRelId;
    }

    public Boolean getIssuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("user_child_rel_id")
    private Integer userChildRelId;
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
}
