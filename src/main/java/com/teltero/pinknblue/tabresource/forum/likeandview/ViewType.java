/*
 * Integer codes that setViewType compares to choose the like list or the view list.
 */
package com.teltero.pinknblue.tabresource.forum.likeandview;

public interface ViewType {
    int LIKE = 0;
    int VIEW = 1;
}
