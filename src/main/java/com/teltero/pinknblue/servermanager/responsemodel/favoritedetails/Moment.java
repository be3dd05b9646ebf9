/*
 * Holds one favourite moment as Gson parses it, including a numeric media type and an optional
 * list of attached media. Besides the plain getters, it picks the image to show from the first
 * attached media item and falls back to its own path when there is none.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Moment {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("path")
    @Expose
    public String path;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("media_type")
    @Expose
    public Integer mediaType;
    @SerializedName("multiple_medias")
    @Expose
    public List<MultipleMediaFavourite> multipleMedias = null;

    public String getName() {
        return name;
    }

    public String getId() {
        return id + "";
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public String getMediaType() {
        return mediaType + "";
    }

    /**
     * Falls back to path when multipleMedias is null or empty. Otherwise it uses the first
     * element's thumbnail unless the thumbnail is exactly "".
     */
    public String getImagePath() {
        if (multipleMedias == null || multipleMedias.isEmpty()) {
            return path;
        } else if ("".equals(multipleMedias.get(0).getThumbnailPath())) {
            return multipleMedias.get(0).path;
        } else {
            return multipleMedias.get(0).getThumbnailPath();
        }
    }

    /**
     * Reads the first media item's numeric type as text; unlike getImagePath it has no fallback,
     * so it needs a non-empty multipleMedias list.
     */
    public String getMediaTypes() {
        return multipleMedias.get(0).type + "";
    }

}
