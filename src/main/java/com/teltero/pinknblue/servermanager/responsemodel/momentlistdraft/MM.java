/*
 * Holds a draft moment's id, a video flag and the path of its preview image.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentlistdraft;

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
