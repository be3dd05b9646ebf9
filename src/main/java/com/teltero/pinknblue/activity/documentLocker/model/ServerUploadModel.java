package com.teltero.pinknblue.activity.documentLocker.model;

import com.google.gson.annotations.SerializedName;

/**
 * One uploaded file as sent to the server when files are added to a locker folder: its name, the
 * storage key it was uploaded under, its type and its size in megabytes.
 */
public class ServerUploadModel {

    @SerializedName("name")
    private String name;
    @SerializedName("path")
    private String path;
    @SerializedName("type")
    private String type;
    /**
     * A double so part of a megabyte is kept, e.g. 2.5 for two and a half megabytes; if never set,
     * it is sent as 0.
     */
    @SerializedName("size")
    private double size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }
}
