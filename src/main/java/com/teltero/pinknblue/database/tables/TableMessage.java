/*
 * Stores one chat message per row in the ActiveAndroid table TableMessage, tied to a conversation
 * by chatThread and carrying a long time value. Each constructor fills a different set of columns.
 * There are text or path messages, attachment messages that carry attachmentKey and url, and
 * location messages that carry coordinates, each with optional reply and messageId variants. A
 * field that a constructor does not set keeps its Java default (null, 0 or false) until a setter
 * assigns it. Because of this, getters for attachment, reply or location data can return null or
 * 0.
 */
package com.teltero.pinknblue.database.tables;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TableMessage")
public class TableMessage extends Model {


    @Column(name = "ChatThread")
    public String chatThread;

    @Column(name = "Text")
    public String text;

    @Column(name = "AttachmentKey")
    public String attachmentKey;

    @Column(name = "Longitude")
    public double longitude;

    @Column(name = "Latitude")
    public double latitude;

    @Column(name = "Time")
    public long time;

    @Column(name = "Path")
    public String path;

    @Column(name = "IsOffline")
    public boolean isOffline;

    /**
     * Boxed Integer, so it stays null until setUnreadCount is called, and callers that unbox it
     * must handle null.
     */
    @Column(name = "UnreadCount")
    public Integer unreadCount;

    @Column(name = "Bookmark")
    public boolean bookmark;

    @Column(name = "Sent")
    public boolean sent;

    /**
     * Message kind as an int. The constructors store whatever the caller passes, and no check is
     * made here.
     */
    @Column(name = "Type")
    public int type;

    @Column(name = "MessageId")
    public String messageId;

    /**
     * reply and replyId are both strings here, whereas TablePendingMessage stores replyId as a
     * long.
     */
    @Column(name = "Reply")
    public String reply;

    @Column(name = "ReplyId")
    public String replyId;

    /**
     * No constructor sets this; only setPosition changes it from 0.
     */
    @Column(name = "Position")
    public int position;

    @Column(name = "ThumbKey")
    public String thumbKey;

    @Column(name = "Url")
    public String url;

    /**
     * No-argument constructor that the ORM needs to create instances when it loads rows.
     */
    public TableMessage() {

    }

    /**
     * Path-only form: text, attachmentKey, reply and messageId stay null.
     */
    public TableMessage(String chatThread, String path, long time, boolean sent, int type) {
        this.chatThread = chatThread;
        this.time = time;
        this.path = path;
        this.sent = sent;
        this.type = type;
    }

    /**
     * Only chatThread, text, time, path, sent and type are assigned here.
     */
    public TableMessage(String chatThread, String text, String path, long time, boolean sent, int type) {
        this.chatThread = chatThread;
        this.text = text;
        this.time = time;
        this.path = path;
        this.sent = sent;
        this.type = type;
    }

    /**
     * Adds the replied-to content and its id to the text form. messageId stays null until
     * setMessageId is called.
     */
    public TableMessage(String chatThread, String text, String path, long time, boolean sent, int type, String reply, String replyId) {
        this.chatThread = chatThread;
        this.text = text;
        this.time = time;
        this.path = path;
        this.sent = sent;
        this.type = type;
        this.reply = reply;
        this.replyId = replyId;
    }



    public TableMessage(String chatThread, String text, String path, long time, boolean sent, int type, String reply, String replyId, String messageId) {
        this.chatThread = chatThread;
        this.text = text;
        this.time = time;
        this.path = path;
        this.sent = sent;
        this.type = type;
        this.reply = reply;
        this.replyId = replyId;
        this.messageId = messageId;
    }

    /**
     * Attachment form: it stores attachmentKey and url but leaves path null, so getPath returns
     * null for these messages.
     */
    public TableMessage(String chatThread, String text, String attachmentKey, long time, boolean sent, int type, String url) {
        this.chatThread = chatThread;
        this.text = text;
        this.attachmentKey = attachmentKey;
        this.time = time;
        this.sent = sent;
        this.type = type;
        this.url = url;

    }


    /**
     * Longitude comes before latitude in the parameter list. Swapping the arguments would store
     * each coordinate in the other column with no error. text and path stay null.
     */
    public TableMessage(String chatThread, double longitude, double latitude, long time, boolean sent, int type) {
        this.chatThread = chatThread;
        this.longitude = longitude;
        this.latitude = latitude;
        this.time = time;
        this.sent = sent;
        this.type = type;
    }

    public TableMessage(String chatThread, double longitude, double latitude, long time, boolean sent, int type, String reply, String replyId) {
        this.chatThread = chatThread;
        this.longitude = longitude;
        this.latitude = latitude;
        this.time = time;
        this.sent = sent;
        this.type = type;
        this.reply = reply;
        this.replyId = replyId;
    }


    public TableMessage(String chatThread, double longitude, double latitude, long time, boolean sent, int type, String reply, String replyId, String messageId) {
        this.chatThread = chatThread;
        this.longitude = longitude;
        this.latitude = latitude;
        this.time = time;
        this.sent = sent;
        this.type = type;
        this.reply = reply;
        this.replyId = replyId;
        this.messageId = messageId;
    }


    public String getChatThread() {
        return chatThread;
    }

    public void setPath(String msg) {
        path = msg;
    }

    public String getText() {
        return text;
    }

    public String getAttachmentKey() {
        return attachmentKey;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }

    public boolean isSent() {
        return sent;
    }

    public int getType() {
        return type;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }


    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getThumbKey() {
        return thumbKey;
    }

    public void setThumbKey(String thumbKey) {
        this.thumbKey = thumbKey;
    }

    public String getUrl() {
        return url;
    }
}
