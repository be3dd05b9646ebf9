/*
 * ActiveAndroid model for ChatListTable rows, holding a chat thread and id, a user id and full
 * name, text with a long time value, an unread count, a path, an attachment type and a boolean key
 * flag. Fields are public and written directly; the getters only read them.
 */
package com.teltero.pinknblue.database.tables;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "ChatListTable" )
public class ChatListTable extends Model {

    @Column(name = "ChatThread")
    public String chatThread;
    
    @Column(name = "UserFullName")
    public String userFullName;

    @Column(name = "Text")
    public String text;

    @Column(name = "Time")
    public long time;
    
    /**
     * Boxed Integer, so it is null when never set or stored as NULL; unboxing getUnreadCount()
     * into an int would then throw.
     */
    @Column(name = "UnreadCount")
    public Integer unreadCount;
        
    @Column(name = "UserId")
    public String userId;
    
    @Column(name = "ChatId")
    public String chatId;
    
    @Column(name = "Path")
    public String path;
    
    @Column(name = "Key")
    public boolean key;
    
    @Column(name = "AttachmentType")
    public Integer attachmentType;

    /**
     * ActiveAndroid creates instances through this no-argument constructor when it loads rows.
     */
    public ChatListTable() {
    }
    
    public String getChatThread() {
		return chatThread;
	}

	public String getUserFullName() {
		return userFullName;
	}

	public String getText() {
		return text;
	}

	public long getTime() {
		return time;
	}

	public Integer getUnreadCount() {
		return unreadCount;
	}

	public String getUserId() {
		return userId;
	}

	public String getChatId() {
		return chatId;
	}
	
	

	public String getPath() {
		return path;
	}

	public boolean isKey() {
		return key;
	}

	public Integer getAttachmentType() {
		return attachmentType;
	}

}
