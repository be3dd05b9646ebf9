/*
 * Holds a moment id, a video flag and the path of that moment's preview image.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentlist;

public class MM {
    public int id;
    public boolean video;
    public String path;

    public MM(int id, boolean video,String path) {
        this.id = id;
        this.video = video;
        this.path = path;
    }
}
