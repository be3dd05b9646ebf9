/*
 * Gson model of a child linked to a moment; getName builds a parent label from it.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentlist;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MomentChild {
    @SerializedName("name")
    @Expose
    public String name;

    /**
     * A null or empty name gives the fixed label; a name X gives "X's Parent".
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "Expecting's Parent";
        }
        return name+"'s Parent";
    }
}
