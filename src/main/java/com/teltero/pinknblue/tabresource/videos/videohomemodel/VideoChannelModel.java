package com.teltero.pinknblue.tabresource.videos.videohomemodel;

/**
 * One channel in the channel row of the video home list. image is a path relative to the cloud
 * base URL; mainPosition is the index of the parent row, set by VideoHomeAdapter on bind.
 */
public class VideoChannelModel {
    /**
     * Kept as text, unlike the Integer id of the channel list model.
     */
    String id;
    String name;
    String description;
    String image;
    /**
     * Stays 0 until set, which points at the first row.
     */
    int mainPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
