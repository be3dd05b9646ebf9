/*
 * Describes one media item attached to a favourite moment: id, numeric type, path, thumbnail path,
 * height and width, as Gson parses them. Moment reads type and path directly and the thumbnail
 * through its getter.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultipleMediaFavourite {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("type")
    @Expose
    public Integer type;
    @SerializedName("path")
    @Expose
    public String path;
    @SerializedName("thumbnail_path")
    @Expose
    public String thumbnailPath;
    @SerializedName("height")
    @Expose
    public Integer height;
    @SerializedName("width")
    @Expose
    public Integer width;

    public String getThumbnailPath() {
        return thumbnailPath;
    }
}
