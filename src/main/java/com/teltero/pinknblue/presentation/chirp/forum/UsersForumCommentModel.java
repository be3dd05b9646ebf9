/*
 * Read-only holder for one forum comment: author name, text, id, category and an image key, all
 * set once by the constructor.
 */
package com.teltero.pinknblue.presentation.chirp.forum;

public class UsersForumCommentModel {

    String fullName;
    String imageKey;
    String text;
    String id;
    String category;

    /**
     * The argument order differs from the field order: imageKey comes last, after category.
     */
    public UsersForumCommentModel(String fullName, String text, String id, String category, String imageKey) {
        this.fullName = fullName;
        this.imageKey = imageKey;
        this.text = text;
        this.id = id;
        this.category = category;
    }

    public String getFullName() {
        return fullName;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }
}
