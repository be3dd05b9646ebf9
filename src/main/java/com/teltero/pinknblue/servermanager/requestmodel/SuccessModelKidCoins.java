/*
 * Same shape as SuccessModel, but the flag is bound to the JSON key "sucess", so a response that
 * carries only "success" leaves it null.
 */
package com.teltero.pinknblue.servermanager.requestmodel;

import com.google.gson.annotations.SerializedName;

public class SuccessModelKidCoins {
    public SuccessModelKidCoins() {
    }

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("sucess")
    public Boolean success;
    @SerializedName("message")
    public String message;
}
