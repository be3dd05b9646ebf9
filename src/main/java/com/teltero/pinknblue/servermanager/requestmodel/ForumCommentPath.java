/*
 * Describes one attached media file of a forum comment (file name, thumbnail path, height, width
 * and media type), fixed by the constructor, which takes height before width.
 */
package com.teltero.pinknblue.servermanager.requestmodel;

public class ForumCommentPath {
    String filename;
    int width;
    int height;
    String media_type;
    String thumbnail_path;


    public ForumCommentPath(String thumbnail_path,String filename, int height, int width, String media_type) {
        this.thumbnail_path=thumbnail_path;
        this.width = width;
        this.filename = filename;
        this.height = height;
        this.media_type = media_type;
    }
}
