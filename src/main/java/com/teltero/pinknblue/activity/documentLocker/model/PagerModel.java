/*
 * Pairs a page's image path with its media type, which ImagePagerAdapter matches against the
 * DocumentsConstant codes to pick what to show.
 */
package com.teltero.pinknblue.activity.documentLocker.model;

public class PagerModel {

    private String imageUrl;
    private int mediaType;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
