package com.teltero.pinknblue.servermanager.responsemodel.favoritedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Favourite video entry, listed under "video" beside the blog entries ({@link RfBlog}).
 */
public class RfVideo {

    /**
     * These are public fields read directly. The id is boxed, so it is null when the key is
     * missing.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("duration")
    @Expose
    public String duration;
    @SerializedName("website_url")
    @Expose
    public String websiteUrl;
}
