package com.teltero.pinknblue.Utils.customyoutubevalidator.youtubemodel;

/**
 * What YouTube's public oEmbed endpoint tells about a video: its title, its channel and its
 * thumbnail.
 */
public class YoutubeMeta {

    private final String videoUrl;
    private final String title;
    private final String author;
    private final String authorUrl;
    private final String thumbnailUrl;

    public YoutubeMeta(String videoUrl, String title, String author, String authorUrl, String thumbnailUrl) {
        this.videoUrl = videoUrl;
        this.title = title;
        this.author = author;
        this.authorUrl = authorUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    /** The address the video was looked up by. */
    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    /** Name of the channel. */
    public String getAuthor() {
        return author;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
