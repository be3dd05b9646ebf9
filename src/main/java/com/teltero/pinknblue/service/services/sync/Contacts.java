/*
 * Groups the add, update and delete entries of one sync request, each list starting empty.
 */
package com.teltero.pinknblue.service.services.sync;

import java.util.ArrayList;
import java.util.List;

public class Contacts {

    public List<Add> add = new ArrayList<Add>();
    public List<Update> update = new ArrayList<Update>();
    public List<Delete> delete = new ArrayList<Delete>();
}
