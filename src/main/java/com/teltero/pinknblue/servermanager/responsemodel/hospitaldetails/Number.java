package com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One phone number of a hospital or school. The details screens split the address's comma-separated
 * number field into these and read each back by the key "number".
 */
public class Number {

    /**
     * Within this package the simple name Number means this class, not java.lang.Number.
     */
    @SerializedName("number")
    @Expose
    private String number;

    public Number(String number) {
        this.number = number;
    }
}
