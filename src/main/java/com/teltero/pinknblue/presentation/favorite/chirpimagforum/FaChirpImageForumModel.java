/*
 * Holds one forum image entry. It has two constructors that fill different fields. Any field a
 * constructor does not set keeps its Java default: null, 0 or false.
 */
package com.teltero.pinknblue.presentation.favorite.chirpimagforum;

public class FaChirpImageForumModel {
    long time;
    String userName;
    String image;
    String userImage;
    String chatId;
    String userId;
    String id;
    boolean key, isForCloud;
    int position;

    /**
     * Sets only id, image and isForCloud. time, the user fields, chatId, position and key stay at
     * their defaults.
     */
    public FaChirpImageForumModel(String id, String image, boolean isForCloud) {
        this.id = id;
        this.image = image;
        this.isForCloud = isForCloud;
    }

    /**
     * Sets everything except id and isForCloud, so getId() returns null for objects built this
     * way.
     */
    public FaChirpImageForumModel(long time, String userName, String image, String userImage, String chatId, String userId, int position, boolean key) {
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

    public String getId() {
        return id;
    }

    /**
     * image is the only field that can change after construction.
     */
    public void setImage(String image) {
        this.image = image;
    }
}
