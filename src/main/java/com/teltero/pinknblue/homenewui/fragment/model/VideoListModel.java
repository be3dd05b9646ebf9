/*
 * Holds one video group parsed by Gson with its list of VideoDataModel items; its data and
 * categoryId can be replaced after parsing through their setters.
 */
package com.teltero.pinknblue.homenewui.fragment.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListModel {

    @Expose
    @SerializedName("data")
    private List<VideoDataModel> data = null;
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    @Expose
    @SerializedName("channel_id")
    private Integer channelId;
    @Expose
    @SerializedName("name")
    private String name;

    public Integer getChannelId() {
        return channelId;
    }

    public String getName() {
        return TextUtils.isEmpty(name)?"":name;
    }

    public List<VideoDataModel> getData() {
        return data;
    }

    public void setData(List<VideoDataModel> data) {
        this.data = data;
    }

    /**
     * True exactly when categoryId is set; channelId is not checked, so a group that has only a
     * channel id returns false.
     */
    public boolean checkChannelAndCategory() {
        return categoryId != null;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
}
