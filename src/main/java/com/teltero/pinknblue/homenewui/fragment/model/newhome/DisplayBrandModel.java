package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import android.text.TextUtils;

/**
 * One brand of the home "brand" section. url holds the brand image path from the listing.
 */
public class DisplayBrandModel {

    /**
     * Boxed so a missing id can stay null. getId maps null to 0, so a real id of 0 and a missing
     * one look the same.
     */
    private Integer id;
    private String brandName;
    private String url;
    private int mainPosition;

    public DisplayBrandModel() {

    }

    /**
     * A missing id reads as 0.
     */
    public int getId() {
        return id == null ? 0 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBrandName() {
        return TextUtils.isEmpty(brandName) ? "" : brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getUrl() {
        // Never null, "" when no image path was set.
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
