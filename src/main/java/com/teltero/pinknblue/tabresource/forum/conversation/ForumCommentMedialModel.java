/*
 * Holds one forum comment attachment: its id, height, width, file path, thumbnail path and media
 * type code, all set by the constructor and read through getters. Being Serializable, it can
 * travel by Java serialization, for example inside an Android Bundle.
 */
package com.teltero.pinknblue.tabresource.forum.conversation;

import java.io.Serializable;

public class ForumCommentMedialModel implements Serializable {
    int id;
    int height;
    int width;
    String path;
    String thumbnail_path;
    int media_type;

    /**
     * Height comes before width, and both are int, so swapped arguments still compile.
     */
    public ForumCommentMedialModel(int id, int height, int width, String path, String thumbnail_path, int media_type) {
        this.id = id;
        this.height = height;
        this.width = width;
        this.path = path;
        this.thumbnail_path = thumbnail_path;
        this.media_type = media_type;
    }

    public int getId() {
        return id;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnail_path() {
        return thumbnail_path;
    }

    public int getMedia_type() {
        return media_type;
    }
}
