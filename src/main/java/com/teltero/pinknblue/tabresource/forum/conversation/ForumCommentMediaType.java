/*
 * Integer codes naming the kinds of forum comment attachment.
 */
package com.teltero.pinknblue.tabresource.forum.conversation;

public interface ForumCommentMediaType {
    int IMAGE = 37;
    int VIDEO = 38;
    int AUDIO = 56;
    int PDF = 57;
    int TXT = 58;
    int DOCX = 59;
}
