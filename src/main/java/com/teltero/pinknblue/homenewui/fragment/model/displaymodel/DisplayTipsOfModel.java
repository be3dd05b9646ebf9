/*
 * Holds a single title string through a plain getter and setter, with no defaulting or checks.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

public class DisplayTipsOfModel {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
