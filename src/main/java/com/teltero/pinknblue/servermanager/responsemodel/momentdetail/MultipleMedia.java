/*
 * Gson-mapped media entry of a record, holding a numeric type, a path, a thumbnail path and a
 * size, returned as a list by RfMomentDetail.getMedias.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultipleMedia  {
    /** Id of the media row; an edit sends the ids of removed media as deleted_media_ids. */
    @SerializedName("id")
    @Expose
    public Integer id;

    @SerializedName("type")
    @Expose
    public Integer type;
    @SerializedName("path")
    @Expose
    public String path;

    /**
     * Every type value other than 37 counts as video, so any new type code also reads as video; a
     * null type throws on unboxing.
     */
    public boolean isVideo(){
        return type!=37;
    }

    @SerializedName("height")
    @Expose
    public Integer height;
    @SerializedName("width")
    @Expose
    public Integer width;
    @SerializedName("thumbnail_path")
    @Expose
    public String thumbnail_path;

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }
}
