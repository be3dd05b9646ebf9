package com.teltero.pinknblue.presentation.chat.chatgpv.customVideoGallery;

/**
 * One item of the device gallery picker: a file path, whether it is a video (else a photo) and
 * the time it was taken, in milliseconds, used to merge photos and videos newest first.
 */
public class VideoModel {

    public String path;
    public boolean video;
    /**
     * Milliseconds, so photos and videos sort on the same scale; MediaStore seconds are multiplied
     * by 1000 to fill it.
     */
    public long date;

    public VideoModel(String path, boolean video, long date) {
        this.path = path;
        this.video = video;
        this.date = date;
    }
}
