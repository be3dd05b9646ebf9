/*
 * Holds one favourite hospital entry as Gson parses it, with id, name, type, path, address and
 * creation time, and getters for everything except the creation time.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hospital {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("path")
    @Expose
    public String path;
    /**
     * Filled from the address_title key but exposed through getAddress.
     */
    @SerializedName("address_title")
    @Expose
    private String address;
    @SerializedName("created_at")
    @Expose
    public String createdAt;

    public String getName() {
        return name;
    }

    public String getId() {
        return id + "";
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getAddress() {
        return address;
    }
}
