/*
 * Names, by contact_id alone, a contact to remove.
 */
package com.teltero.pinknblue.service.services.sync;

public class Delete {

    public String contact_id;
}
