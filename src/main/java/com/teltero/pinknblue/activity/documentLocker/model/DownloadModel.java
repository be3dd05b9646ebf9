package com.teltero.pinknblue.activity.documentLocker.model;

/**
 * A locker file to save, share or preview: the full address it is downloaded from, the local file
 * name it is stored under and whether that local copy already exists.
 */
public class DownloadModel {
    /**
     * Neither value is checked here. alreadyDownload is false until a caller sets it.
     */
    private String path;
    private String fileName;
    private boolean alreadyDownload;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isAlreadyDownload() {
        return alreadyDownload;
    }

    public void setAlreadyDownload(boolean alreadyDownload) {
        this.alreadyDownload = alreadyDownload;
    }
}
