/*
 * Supplies ActiveAndroid's content provider with a database configuration built in code.
 * getConfiguration creates a Configuration.Builder on the provider's context, registers the table
 * model classes from the database and contact-service packages plus S3UrlTable, and returns the
 * built configuration to the library.
 */
package com.teltero.pinknblue.database.db;

import com.activeandroid.content.ContentProvider;
import com.teltero.pinknblue.database.tables.ChatListTable;
import com.teltero.pinknblue.database.tables.ChatsUsers;
import com.teltero.pinknblue.database.tables.FavouriteTable;
import com.teltero.pinknblue.database.tables.TableBookmark;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.database.tables.TableMessage;
import com.teltero.pinknblue.database.tables.TablePendingMessage;
import com.teltero.pinknblue.database.tables.TableReminder;
import com.teltero.pinknblue.database.tables.TableTagModel;
import com.teltero.pinknblue.service.services.tables.TableContacts;
import com.teltero.pinknblue.service.services.tables.TableEmail;
import com.teltero.pinknblue.service.services.tables.TablePhone;

public class DBContentProvider extends ContentProvider {

  
	@Override
	protected com.activeandroid.Configuration getConfiguration()
	{
		// The superclass result is not kept; the returned configuration comes only from the
		// builder below.
		super.getConfiguration();
		com.activeandroid.Configuration.Builder cB=new com.activeandroid.Configuration.Builder(getContext());
		
		// Only classes added here are in the builder's model list, so any new Model subclass meant
		// for this database needs its own addModelClass call.
		cB.addModelClass(TableEmail.class);
		cB.addModelClass(TablePhone.class);
		cB.addModelClass(TableContacts.class);
		cB.addModelClass(TableChildModel.class);
		cB.addModelClass(TableChildModelTemp.class);
		cB.addModelClass(TableMessage.class);
		cB.addModelClass(TablePendingMessage.class);
		cB.addModelClass(TableReminder.class);
		cB.addModelClass(ChatsUsers.class);
		cB.addModelClass(TableBookmark.class);
		cB.addModelClass(ChatListTable.class);
		cB.addModelClass(S3UrlTable.class);
		cB.addModelClass(TableTagModel.class);
		cB.addModelClass(FavouriteTable.class);
		
		return cB.create();
	}
}
