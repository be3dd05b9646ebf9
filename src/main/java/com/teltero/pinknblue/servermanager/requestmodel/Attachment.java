/*
 * Holds a forum comment's text, its list of attached media paths, and the posting user id and
 * forum id, all set once through the constructor.
 */
package com.teltero.pinknblue.servermanager.requestmodel;

import java.util.ArrayList;

public class Attachment {
    int user_id;
    String comments;
    ArrayList<ForumCommentPath> attachment;
    int forum_id;


    public Attachment(ArrayList<ForumCommentPath> attachment, String comments, int user_id, int forum_id) {
        this.attachment = attachment;
        this.comments = comments;
        this.user_id = user_id;
        this.forum_id = forum_id;
    }
}
