package com.teltero.pinknblue.tabresource.videos.videohomemodel;

/**
 * One tag chip in the tag row of the video home list. tagSelected marks the tag that filters the
 * list; mainPosition is the index of the parent row, set by VideoHomeAdapter on bind.
 */
public class VideoTag {
    /**
     * Boxed and possibly null, so ids are compared with equals, not ==.
     */
    Integer id;
    String tagName;
    boolean tagSelected;
    /**
     * Stays 0 until set, which points at the first row.
     */
    int mainPosition;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isTagSelected() {
        return tagSelected;
    }

    public void setTagSelected(boolean tagSelected) {
        this.tagSelected = tagSelected;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
