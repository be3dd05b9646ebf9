/*
 * Gson model of one media item of a moment: its path, size, thumbnail and numeric type. The string
 * getters return "" for a null or empty value.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentlist;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultipleMedia {
    @SerializedName("path")
    @Expose
    public String path;
    @SerializedName("height")
    @Expose
    public Integer height;
    @SerializedName("thumbnail_path")
    @Expose
    private String thumbnailPath;
    @SerializedName("type")
    @Expose
    public Integer type;

    @SerializedName("width")
    @Expose
    public Integer width;

    /**
     * Returns true only when type equals 38; for that case Datum.getFirstMedia uses the thumbnail
     * instead of the path.
     */
    public boolean isVideo() {
        return type == 38;
    }

    public String getThumbnailPath() {
        return TextUtils.isEmpty(thumbnailPath) ? "" : thumbnailPath;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }

    public String getPath() {
        return TextUtils.isEmpty(path) ? "" : path;
    }
    /**
     * Replaces path in place, so it changes what later getPath calls on this instance return.
     */
    public void setPath(String path) {
        this.path = path;
    }

}
