/*
 * Serializable record of one media file: its path, a thumbnail path, a video flag and an optional
 * pixel size.
 */
package com.teltero.pinknblue.localmodel;

import java.io.Serializable;

public class MM implements Serializable {

    public String path;
    public String thumbnailPath;
    public boolean video;
    public int height;
    public int width;

    public MM(String path, boolean video, String thumbnailPath) {
        this.path = path;
        this.video = video;
        this.thumbnailPath = thumbnailPath;
    }

    /**
     * Only this constructor sets height and width; the three-argument one leaves both at zero.
     */
    public MM(String path, boolean video, String thumbnailPath, int height, int width) {
        this.path = path;
        this.video = video;
        this.thumbnailPath = thumbnailPath;
        this.height = height;
        this.width = width;
    }
}
