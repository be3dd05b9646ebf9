/*
 * Holds a media file path together with its type, both as strings.
 */
package com.teltero.pinknblue.tabresource.forum.conversation;

public class MediaModelComment {
    String  path;
    String type;
    public MediaModelComment(String path,String type) {
        this.path=path;
        this.type=type;

    }
}
