/*
 * Top-level Gson model of the favorite-list response: a success flag, a message and a Data
 * payload. Each list getter reads straight through data, so it needs a response in which the data
 * key was present.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfFavorite {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * Unboxes the Boolean, so a response without a success value throws NullPointerException here.
     */
    public boolean isSuccess() {
        return success;
    }

    public List<Moment> getMoment() {
        return data.moment;
    }

    public List<ChirpText> getChirpText() {
        return data.chirpText;
    }

    public List<ChirpImage> getChirpImage() {
        return data.chirpImages;
    }

    public List<ChirpVideo> getChirpVideo() {
        return data.chirpVideos;
    }

    public List<School> getSchool() {
        return data.school;
    }

    public List<Hospital> getHospital() {
        return data.hospital;
    }

}
