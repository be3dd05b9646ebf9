/*
 * Holds one tracker entry for display: a tracker type string, a title, an int type code and a
 * position, all stored and returned unchanged.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

public class DisplayTrackerModel {

    private String trackerType;
    private String trackerTitle;

    private int type;
    /**
     * Package-private, unlike the other fields, so code in the same package can set it without the
     * setter.
     */
    int mainPosition;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTrackerTitle() {
        return trackerTitle;
    }

    public void setTrackerTitle(String trackerTitle) {
        this.trackerTitle = trackerTitle;
    }

    public String getTrackerType() {
        return trackerType;
    }

    public void setTrackerType(String trackerType) {
        this.trackerType = trackerType;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
