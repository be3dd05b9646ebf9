/*
 * Callback that reports a chosen id, its list position and a category name.
 */
package com.teltero.pinknblue.tabresource.videos;

public interface MyListenerVideoCategoryPopup {
    public void callbackVideo(int id, int position, String categoryName);
}
