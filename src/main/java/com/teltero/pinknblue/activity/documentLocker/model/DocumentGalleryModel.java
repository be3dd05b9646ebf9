package com.teltero.pinknblue.activity.documentLocker.model;

/**
 * A file on the device offered in the document picker: its display name, its path and its type
 * ("image", "txt", "pdf", "doc" or "docx"), which picks the thumbnail shown.
 */
public class DocumentGalleryModel {
    private String name;
    private String path;
    private String type;

    /**
     * Leaves every field null until the setters run. getType still returns "" in that case.
     */
    public DocumentGalleryModel() {
    }

    public DocumentGalleryModel(String name, String path, String type) {
        this.name = name;
        this.path = path;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * May be null, either from the no-argument constructor or from a null passed in. Nothing here
     * checks that the file exists.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Never null, so callers can compare it with equals directly.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
