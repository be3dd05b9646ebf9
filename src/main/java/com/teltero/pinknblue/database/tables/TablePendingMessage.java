/*
 * Keeps chat messages in the ActiveAndroid table TablePendingMessage, one per row, together with
 * the sender's jabberId, first name and last name. The constructors cover three forms: text or
 * attachment, that same form plus a reply, and location with coordinates. The getters only read
 * the public fields, and columns that a constructor does not set keep their Java defaults.
 */
package com.teltero.pinknblue.database.tables;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TablePendingMessage")
public class TablePendingMessage extends Model {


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

    @Column(name = "Type")
    public int type;

    @Column(name = "JabberId")
    public String jabberId;

    @Column(name = "firstName")
    public String firstName;

    @Column(name = "lastName")
    public String lastName;

    @Column(name = "Reply")
    public String reply;

    /**
     * A long here, unlike the String replyId in TableMessage. It stays 0 unless the reply
     * constructor sets it.
     */
    @Column(name = "ReplyId")
    public long replyId;

    /**
     * Empty constructor that the ORM uses when it loads rows.
     */
    public TablePendingMessage() {

    }

    /**
     * Assigns thread, text, attachmentKey, time, type and sender fields.
     */
    public TablePendingMessage(String chatThread, String text, String attachmentKey, long time, int type, String jabberId, String firstName, String lastName) {
        this.chatThread = chatThread;
        this.text = text;
        this.attachmentKey = attachmentKey;
        this.time = time;
        this.type = type;


        this.jabberId = jabberId;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Same as the eight-argument form plus reply and replyId; the other constructors leave reply
     * null and replyId 0.
     */
    public TablePendingMessage(String chatThread, String text, String attachmentKey, long time, int type, String jabberId, String firstName, String lastName, String reply, long replyId) {
        this.chatThread = chatThread;
        this.text = text;
        this.attachmentKey = attachmentKey;
        this.time = time;
        this.type = type;


        this.jabberId = jabberId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.reply = reply;
        this.replyId = replyId;
    }


    /**
     * Location form: longitude comes before latitude in the parameters, so swapped arguments would
     * land in the wrong columns. text and attachmentKey stay null.
     */
    public TablePendingMessage(String chatThread, double longitude, double latitude, long time, int type, String jabberId, String firstName, String lastName) {
        this.chatThread = chatThread;
        this.longitude = longitude;
        this.latitude = latitude;
        this.time = time;

        this.type = type;

        this.jabberId = jabberId;
        this.firstName = firstName;
        this.lastName = lastName;
    }



    public String getChatThread() {
        return chatThread;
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



    public int getType() {
        return type;
    }

    public String getJabberId() {
        return jabberId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getReply() {
        return reply;
    }

    public long getReplyId() {
        return replyId;
    }
}
