/*
 * Gson model of one chirp video entry with a video string and id.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChirpVideo {

    @SerializedName("video")
    @Expose
    public String video;
    /**
     * Declared String, so Gson also accepts a JSON number here and keeps its text.
     */
    @SerializedName("id")
    @Expose
    public String id;

    public String getVideo() {
        return video;
    }

    public String getId() {
        return id;
    }

}
