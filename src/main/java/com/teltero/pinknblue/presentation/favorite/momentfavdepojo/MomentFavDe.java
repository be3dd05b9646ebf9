package com.teltero.pinknblue.presentation.favorite.momentfavdepojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one page of the user's favourite moments ("v1/moments/favourite/page/{page}").
 */
public class MomentFavDe {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    /**
     * A missing flag reads as false.
     */
    public boolean isSuccess() {
        return success != null && success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Never null; a page without moments gives an empty list.
     */
    public List<Datum> getFavMoments() {
        // When data is null, each call returns a new empty list, so anything added to that list is
        // not kept.
        return data == null ? new ArrayList<>() : data;
    }
}
