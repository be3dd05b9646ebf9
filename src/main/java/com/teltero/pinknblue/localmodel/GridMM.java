/*
 * Plain public record of a media item's id, path and whether it is a video.
 */
package com.teltero.pinknblue.localmodel;

public class GridMM {

    public int id;
    public boolean video;
    public String path;

    public GridMM(int id, boolean video, String path) {
        this.id = id;
        this.video = video;
        this.path = path;
    }
}
