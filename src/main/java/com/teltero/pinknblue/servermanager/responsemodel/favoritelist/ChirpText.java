package com.teltero.pinknblue.servermanager.responsemodel.favoritelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One favourite text chirp, the text counterpart of {@link ChirpImage} and {@link ChirpVideo}.
 */
public class ChirpText {

    @SerializedName("text")
    @Expose
    public String text;
    /**
     * The id is text here, while RfVideo uses an Integer id.
     */
    @SerializedName("id")
    @Expose
    public String id;
}
