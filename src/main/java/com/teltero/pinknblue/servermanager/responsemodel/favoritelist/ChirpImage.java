/*
 * Gson model of one chirp image entry with an image string and id.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChirpImage {

    @SerializedName("image")
    @Expose
    public String image;
    /**
     * Declared String, so Gson also accepts a JSON number here and keeps its text.
     */
    @SerializedName("id")
    @Expose
    public String id;

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }

}
