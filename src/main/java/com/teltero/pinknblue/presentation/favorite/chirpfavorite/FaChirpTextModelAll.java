/*
 * Data for one favorite text chirp: time, author name and image, chat and user ids, a position and
 * a boolean flag. All values are set by the constructor, and no setters exist, so an instance does
 * not change after it is built.
 */
package com.teltero.pinknblue.presentation.favorite.chirpfavorite;

public class FaChirpTextModelAll {

    long time;
    String userName;
    String text;
    String userImage;
    String chatId;
    String userId;
    int position;
    boolean key;


    /**
     * Parameters are taken in field order and stored as given, with no checks for null ids or
     * text.
     */
    public FaChirpTextModelAll(long time, String userName, String text, String userImage, String chatId, String userId, int position, boolean key) {
        this.time = time;
        this.userName = userName;
        this.text = text;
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

    public String getText() {
        return text;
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

}
