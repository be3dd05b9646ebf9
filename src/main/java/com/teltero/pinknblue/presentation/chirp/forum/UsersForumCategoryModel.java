package com.teltero.pinknblue.presentation.chirp.forum;

/**
 * Read-only holder for one forum category row: its name and the storage key of its image.
 */
public class UsersForumCategoryModel {

    /**
     * Package-private with no setters; only the constructor assigns them in this class.
     */
    String name;
    String image;

    public UsersForumCategoryModel(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    /**
     * Storage key of the category image (also its file name in the local folder); may be empty.
     */
    public String getImage() {
        return image;
    }
}
