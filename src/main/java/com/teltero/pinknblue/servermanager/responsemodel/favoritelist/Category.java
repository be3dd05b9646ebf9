/*
 * Gson model of one category with its name and id; Hospital.category holds a list.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("id")
    @Expose
    public Integer id;

}
