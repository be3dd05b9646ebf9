/*
 * Distinct int codes for the blog home modes: tag, search and trending.
 */
package com.teltero.pinknblue.tabresource.blogs;

public interface BlogHomeType {
    int BLOG_HOME_TAG = 0;
    int BLOG_HOME_SEARCH = 1;
    int BLOG_HOME_TRENDING = 2;

}
