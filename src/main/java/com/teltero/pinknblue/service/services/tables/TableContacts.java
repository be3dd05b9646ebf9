/*
 * ActiveAndroid table of contacts. Rows imported from the phone book fill only Identifier,
 * FirstName and LastName, so the other columns keep their Java defaults.
 */
package com.teltero.pinknblue.service.services.tables;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TableContacts")
public class TableContacts extends Model
{
    @Column(name = "ContactId")
    public int contactId;

    @Column(name = "Identifier")
    public long identifier;

    @Column(name = "FirstName")
    public String firstName;

    @Column(name = "LastName")
    public String lastName;

    @Column(name = "chatStatus")
    public String chatStatus;

    @Column(name = "ChatId")
    public String chatId;

    @Column(name = "PnbUserId")
    public int PnbUserId;

    @Column(name = "IsIntroze")
    public boolean isIntroze;

    @Column(name = "UrlPic")
    public String urlPic;

    /**
     * Boxed, so it can hold null as well as true or false.
     */
    @Column(name = "InvitationStatus")
    public Boolean invitationStatus;

    /**
     * SyncService lists contacts with IsMatched DESC as the first sort key.
     */
    @Column(name = "IsMatched")
    public boolean isMatched;

    public void setInvitationStatus(Boolean invitationStatus) {
        this.invitationStatus = invitationStatus;
    }
}
