/*
 * Gson model of one media item of a draft, with id, path, size, thumbnail and numeric type.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentlistdraft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultipleMedia {

    @SerializedName("id")
    @Expose
    public Integer id;



    @SerializedName("path")
    @Expose
    public String path;
    @SerializedName("height")
    @Expose
    public Integer height;
    @SerializedName("thumbnail_path")
    @Expose
    public String thumbnailPath;
    @SerializedName("type")
    @Expose
    public Integer type;
    @SerializedName("width")
    @Expose
    public Integer width;

    /**
     * Returns true only when type equals 38.
     */
    public boolean isVideo() {
        return type == 38;
    }

    /**
     * Returns the raw thumbnail path, so it can be null; there is no "" default here.
     */
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }

}
