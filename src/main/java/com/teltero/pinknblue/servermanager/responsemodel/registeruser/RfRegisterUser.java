/*
 * Reads the success flag of a user registration reply.
 */
package com.teltero.pinknblue.servermanager.responsemodel.registeruser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfRegisterUser {

    @SerializedName("success")
    @Expose
    public Boolean success;

    /**
     * A reply lacking success throws NullPointerException when the Boolean is unboxed.
     */
    public boolean isSuccess(){
        return success;
    }

}
