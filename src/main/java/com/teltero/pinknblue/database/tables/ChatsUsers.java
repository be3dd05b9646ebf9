/*
 * ActiveAndroid model for ChatsUsers rows, each holding a first and last name, a jabber id, an
 * image URL, an unread count, a numeric user id and a chat status string. The six-argument
 * constructor fills every column except chatStatus, which stays null until assigned directly.
 */
package com.teltero.pinknblue.database.tables;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "ChatsUsers" )
public class ChatsUsers extends Model {

	@Column(name = "FirstName")
	public String firstName;

	@Column(name = "LastName")
	public String lastName;
	
	@Column(name = "JabberId")
	public String jabberId;
	
	@Column(name = "ImageUrl")
	public String imageUrl;
	
	@Column(name = "UnreadCount")
	public Integer unreadCount;
	
	@Column(name = "PnbUserId")
	public Integer pnbUserId;
	
	@Column(name = "chatStatus")
	public String chatStatus;

	public ChatsUsers() {
	}

	public ChatsUsers(String firstName, String lastName, String jabberId,
			String imageUrl, Integer unreadCount, Integer pnbUserId  ) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.jabberId = jabberId;
		this.imageUrl = imageUrl;
		this.unreadCount = unreadCount;
		this.pnbUserId = pnbUserId;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getFullName() {
		// Always inserts the space, so a missing last name leaves a trailing one: first "A" with
		// last null or empty gives "A ". A null firstName is concatenated as the text "null".
		return firstName+" "+(TextUtils.isEmpty(lastName) ? "" : lastName);
	}

	public String getJabberId() {
		return jabberId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public Integer getUnreadCount() {
		return unreadCount;
	}

	public Integer getPnbUserId() {
		return pnbUserId;
	}

}
