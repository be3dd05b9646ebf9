/*
 * Wraps one tag string, which is set once by the constructor and read back through getTags.
 */
package com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails;

public class Tags {

    String tags;

    public Tags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }
}
