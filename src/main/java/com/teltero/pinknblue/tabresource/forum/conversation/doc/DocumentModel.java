package com.teltero.pinknblue.tabresource.forum.conversation.doc;

import java.io.Serializable;

/**
 * A document file found on the device that can be attached to a forum reply: its file name, its
 * type (the extension, such as "pdf" or "docx") and its full path. Serializable because the list
 * is passed to DocumentActivity in a Bundle.
 */
public class DocumentModel implements Serializable {

    private String name;
    private String type;
    private String path;

    /**
     * All three are set once here and have no setters, so a model does not change after it is
     * built.
     */
    public DocumentModel(String name, String type, String path) {
        this.name = name;
        this.type = type;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
