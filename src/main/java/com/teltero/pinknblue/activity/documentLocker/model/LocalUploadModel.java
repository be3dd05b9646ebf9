/*
 * Holds one file picked for upload: its local path, media type, remote URL, size fields and name.
 * Helpers guess the file type from the path and read the file's size from disk.
 */
package com.teltero.pinknblue.activity.documentLocker.model;

import java.io.File;

public class LocalUploadModel {

    private String mediaUrl;
    private int mediaType;
    private String s3Url;
    private int height;
    private int weight;
    private String fileName;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getS3Url() {
        return s3Url;
    }

    public void setS3Url(String s3Url) {
        this.s3Url = s3Url;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Returns the first listed extension found anywhere in the path, checked in the order written,
     * so "/x/notes.txt" gives "txt". A path containing none gives an empty string, and a null path
     * throws NullPointerException.
     */
    public String getFileType()
    {
        String fileType = "";
        if (mediaUrl.contains("png")) {
            fileType = "png";
        }else if (mediaUrl.contains("jpg")) {
            fileType = "jpg";
        }else if (mediaUrl.contains("jpeg")) {
            fileType = "jpeg";
        }else if (mediaUrl.contains("txt")) {
            fileType = "txt";
        }else if (mediaUrl.contains("pdf")) {
            fileType = "pdf";
        }else if (mediaUrl.contains("doc")) {
            fileType = "doc";
        }else if (mediaUrl.contains("docx")) {
            fileType = "docx";
        }
        return fileType;
    }

    /**
     * Reads the length of the file at mediaUrl and scales it by one millionth, so 2,500,000 bytes
     * gives 2.5; a missing file reads as length 0.
     */
    public double fileSizeInMb(){
        File file = new File(mediaUrl);
        long fileSizeInBytes = file.length();
        return fileSizeInBytes * 0.000001;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
