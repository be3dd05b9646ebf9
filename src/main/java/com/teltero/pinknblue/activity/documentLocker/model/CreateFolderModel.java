package com.teltero.pinknblue.activity.documentLocker.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the document locker's write calls (create, rename or delete a folder or file, add files
 * to a folder): a success flag with a message, or an error text when the server refused.
 */
public class CreateFolderModel {

    /**
     * Boxed so that an absent key stays null; getSuccess treats that as false.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("error")
    private String error;

    /**
     * A missing "success" key reads as false.
     */
    public boolean getSuccess() {
        return success != null && success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The server's reason for a refusal; falls back to the message when no error text was sent.
     */
    public String getError() {
        // For example, with no error and the message "Folder exists", this returns "Folder
        // exists". When both are absent it returns null.
        return error != null ? error : message;
    }
}
