package com.teltero.pinknblue.Utils.customyoutubevalidator.youtubemodel;

/**
 * The video a look-up was about, given by the address it was looked up by.
 */
public class YoutubeMeta {
    /**
     * The address is stored as given; nothing here checks it or rejects null.
     */
    private final String videoUrl;

    public YoutubeMeta(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
