/*
 * Row view-type codes; the adapter picks each row's layout from these.
 */
package com.teltero.pinknblue.tabresource.forum.conversation;

public interface ForumConversationAdapterType {
    int TYPE_HR = 0;
    int TYPE_ITEM = 1;
    int TYPE_TOP_VIEW = 2;
    int TYPE_TITLE = 3;
}
