/*
 * Holds one media item to upload: a file key, a local file path and an int file type.
 */
package com.teltero.pinknblue.amazonsthree;

public class MediaModel {
    public int fileType;
    public String fileKey;
    public String filePath;

    public MediaModel(String fileKey, String filePath, int fileType) {
        this.fileKey = fileKey;
        this.filePath = filePath;
        this.fileType = fileType;
    }
}
