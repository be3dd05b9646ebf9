/*
 * Row view types: TYPE_ITEM selects a category row, TYPE_HR a divider.
 */
package com.teltero.pinknblue.tabresource.forum.category;

public interface CategoryItemType {
    int TYPE_ITEM = 1;
    int TYPE_HR = 0;
}
