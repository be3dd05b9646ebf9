// Stand-in for com.amazonaws.services.s3.model.ObjectMetadata (AWS SDK for Android, aws-android-sdk-s3).
// This is a plain stand-in, not Amazon's code.
package com.amazonaws.services.s3.model;

/** Metadata sent with an uploaded object (here only its content type). */
public class ObjectMetadata {

    private String contentType;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
