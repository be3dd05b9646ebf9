/*
 * Data for one favorite chirp image: time, author name and image, chat and user ids, a position, a
 * boolean flag and an image key. Only localFilePath can change after construction, through its
 * setter.
 */
package com.teltero.pinknblue.presentation.favorite.chirpfavorite.chirpimageseeall;

public class FaChirpImageModelAll {

    long time;
    String userName;
    String image;
    String userImage;
    String chatId;
    String userId;
    int position;
    boolean key;
    /**
     * Not set by the constructor, so it stays null until setLocalFilePath is called.
     */
    String localFilePath;


    /**
     * Takes every field except localFilePath, in field order, with no validation.
     */
    public FaChirpImageModelAll(long time, String userName, String image, String userImage, String chatId, String userId, int position, boolean key) {
        this.time = time;
        this.userName = userName;
        this.image = image;
        this.userImage = userImage;
        this.chatId = chatId;
        this.userId = userId;
        this.position = position;
        this.key = key;
    }

    public long getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }

    public String getImage() {
        return image;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getChatId() {
        return chatId;
    }

    public String getUserId() {
        return userId;
    }

    public int getPosition() {
        return position;
    }

    public boolean isKey() {
        return key;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }
}
