/*
 * Data for one favorite chirp image, built in one of two shapes: just an id and image key, or the
 * full set of chirp details without an id.
 */
package com.teltero.pinknblue.presentation.favorite.chirpimage;

public class FaChirpImageModel {

    long time;
    String userName;
    String image;
    String userImage;
    String chatId;
    String userId;
    int position;
    boolean key;

    String id;

    /**
     * Short form: fields other than id and image keep defaults (0, null, false).
     */
    public FaChirpImageModel(String id, String image) {
        this.id = id;
        this.image = image;
    }

    /**
     * Full form: leaves id null, so getId returns null for models built this way.
     */
    public FaChirpImageModel(long time, String userName, String image, String userImage, String chatId, String userId, int position, boolean key) {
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
}
