package com.teltero.pinknblue.Utils.customyoutubevalidator.youtubemodel;

/**
 * One playable stream of a video, given by its address.
 */
public class YTMedia {

    /**
     * The address is stored as given; nothing here checks it or rejects null.
     */
    private final String url;

    public YTMedia(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
