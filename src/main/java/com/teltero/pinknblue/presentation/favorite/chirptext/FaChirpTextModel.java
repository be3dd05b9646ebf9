/*
 * Holds one text chirp. It has two constructors that fill different fields, and every field is
 * read-only after construction. Fields a constructor does not set stay null, 0 or false.
 */
package com.teltero.pinknblue.presentation.favorite.chirptext;

public class FaChirpTextModel {
    long time;
    String userName;
    String text;
    String userImage;
    String chatId;
    String userId;
    String id;
    boolean key;
    int position;

    /**
     * Only userName, text and id are set here. This is all the text adapter reads, besides the id.
     */
    public FaChirpTextModel(String userName, String text, String id) {
        this.userName = userName;
        this.text = text;
        this.id = id;
    }

    /**
     * Sets every field except id, so getId() returns null for objects built this way.
     */
    public FaChirpTextModel(long time, String userName, String text, String userImage, String chatId, String userId, int position, boolean key) {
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

    public String getId() {
        return id;
    }
}
