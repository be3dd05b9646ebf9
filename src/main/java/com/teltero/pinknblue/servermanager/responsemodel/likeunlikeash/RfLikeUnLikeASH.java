package com.teltero.pinknblue.servermanager.responsemodel.likeunlikeash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of marking an activity, school or hospital as favourite (or removing it).
 */
public class RfLikeUnLikeASH {

    /**
     * Primitive: a reply without "success" reads as false, the same as a failed request.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
