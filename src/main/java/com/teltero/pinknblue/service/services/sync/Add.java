/*
 * Payload for one new contact in a sync request; its email and phone lists start empty, not null.
 */
package com.teltero.pinknblue.service.services.sync;

import java.util.ArrayList;
import java.util.List;

public class Add {

    public String last_name;
    public String first_name;
    public List<String> email = new ArrayList<String>();
    public List<String> phone = new ArrayList<String>();
    public String identifier;
}
