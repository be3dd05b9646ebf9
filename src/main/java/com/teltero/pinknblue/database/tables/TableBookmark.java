/*
 * ActiveAndroid model for TableBookmark rows: a chat thread and text, an attachment key,
 * coordinates, a long time, a path, an int type, a user name and image, chat and message ids, a
 * key flag and a position. The nine-argument constructor sets only some of these; userImage,
 * isKey, chatId, messageId and position keep Java defaults (null, false, 0) until the public
 * fields are assigned, so callers needing them must set them before saving.
 */
package com.teltero.pinknblue.database.tables;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TableBookmark" )
public class TableBookmark extends Model {

    @Column(name = "ChatThread")
    public String chatThread;

    @Column(name = "Text")
    public String text;
    
    @Column(name = "AttachmentKey")
    public String attachmentKey;
    
    /**
     * Primitive doubles: a row built with the no-argument constructor stores 0.0 rather than NULL.
     */
    @Column(name = "Longitude")
    public double longitude;
    
    @Column(name = "Latitude")
    public double latitude;
    
    @Column(name = "Time")
    public long time;
    
    @Column(name = "Path")
    public String path;

    @Column(name = "Type")
    public int type;

    @Column(name = "UserImage")
    public String userImage;
    
    @Column(name = "UserName")
    public String userName;
    
    @Column(name = "IsKey")
    public boolean isKey;
    
    @Column(name = "ChatId")
    public String chatId;
    
    @Column(name = "MessageId")
    public String messageId;
    
    /**
     * A default of 0 cannot be told apart from a position that was set to 0.
     */
    @Column(name = "Position")
    public int position;

    public TableBookmark() {
    }
    
    /**
     * Takes longitude before latitude, so callers must pass the coordinates in this order.
     */
    public TableBookmark(String chatThread, String text, String attachmentKey
    		, double longitude, double latitude, long time, String path, int type, String userName) {
    	this.chatThread = chatThread;
    	this.text = text;
    	this.attachmentKey = attachmentKey;
    	this.longitude = longitude;
    	this.latitude = latitude;
    	this.time =time;
    	this.path = path;
    	this.type = type;
    	this.userName = userName;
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

	public String getPath() {
		return path;
	}

	public int getType() {
		return type;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public String getChatId() {
		return chatId;
	}
	
	public String getMessageId() {
		return messageId;
	}
	
	public int getPosition() {
		return position;
	}
	
	public String getUserImage() {
		return userImage;
	}
	
	public boolean isKey() {
		return isKey;
	}

}
