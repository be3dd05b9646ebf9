/*
 * Same fields as Add, plus an int contact_id naming the existing contact to change.
 */
package com.teltero.pinknblue.service.services.sync;

import java.util.ArrayList;
import java.util.List;

public class Update {

    public String last_name;
    public String first_name;
    public List<String> email = new ArrayList<String>();
    public List<String> phone = new ArrayList<String>();
    public String identifier;
    public int contact_id;
}
