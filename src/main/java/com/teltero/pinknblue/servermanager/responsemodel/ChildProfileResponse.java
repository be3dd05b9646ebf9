/*
 * Reads child_id, message and success from a response; isSuccess unboxes success, so a response
 * without that key throws NullPointerException.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import com.google.gson.annotations.SerializedName;

public class ChildProfileResponse {

    @SerializedName("child_id")
    public Integer childId;

    @SerializedName("message")
    public String message;

    @SerializedName("success")
    public Boolean success;

    public boolean isSuccess() {
        return success;
    }


}
