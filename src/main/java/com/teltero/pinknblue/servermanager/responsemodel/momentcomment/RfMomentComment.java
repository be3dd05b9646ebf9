/*
 * Gson-mapped reply holding a success flag and a message; isSuccess unboxes the parsed flag to a
 * primitive boolean.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentcomment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfMomentComment{

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("messasge")
    @Expose
    private String message;

    public boolean isSuccess(){
        return success;
    }



}
