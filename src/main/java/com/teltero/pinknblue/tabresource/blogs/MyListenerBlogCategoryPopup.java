/*
 * Callback contract whose single method hands an implementer two integer positions and a string.
 */
package com.teltero.pinknblue.tabresource.blogs;

public interface MyListenerBlogCategoryPopup {
    void callbackBlog(int CategoryPosition, int BlogPosition, String toDetach);
}
