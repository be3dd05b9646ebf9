/*
 * Delete parameters: auth, an id, a list of file ids that starts empty, and folder ids held as one
 * string.
 */
package com.teltero.pinknblue.servermanager.requestmodel;

import java.util.ArrayList;

public class DeleteRequestModel {
    public String auth;
    public String id;

    public ArrayList<Integer> files_data = new ArrayList<Integer>();
    public String folderIds;
}
