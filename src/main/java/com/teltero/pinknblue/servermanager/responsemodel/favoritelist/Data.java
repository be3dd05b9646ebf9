/*
 * Groups the favorite lists by kind, and RfFavorite's getters return these fields directly. Each
 * list starts null and stays null when its key is absent, so callers must tell a missing key apart
 * from an empty array.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("moment")
    @Expose
    public List<Moment> moment = null;
    @SerializedName("chirp_text")
    @Expose
    public List<ChirpText> chirpText = null;
    @SerializedName("chirp_images")
    @Expose
    public List<ChirpImage> chirpImages = null;
    @SerializedName("chirp_videos")
    @Expose
    public List<ChirpVideo> chirpVideos = null;
    @SerializedName("school")
    @Expose
    public List<School> school = null;
    @SerializedName("hospital")
    @Expose
    public List<Hospital> hospital = null;

}
