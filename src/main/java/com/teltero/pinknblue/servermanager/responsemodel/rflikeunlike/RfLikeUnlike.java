/*
 * Holds a like or unlike reply: the new count, a message taken from the "data" key, and a success
 * flag.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rflikeunlike;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfLikeUnlike {

    @Expose
    @SerializedName("like_count")
    public Integer likeCount;

    @Expose
    @SerializedName("data")
    public String message;

    @Expose
    @SerializedName("success")
    public Boolean success;

    public String getMessage()
    {
        return message;
    }

    /**
     * Unboxing throws NullPointerException when "success" is absent.
     */
    public boolean isSuccess()
    {
        return success;
    }

    public int getLikeCount() {
        return likeCount == null ? 0 : likeCount;
    }
}
