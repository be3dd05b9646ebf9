/*
 * Callback that reports a chosen position together with a string value.
 */
package com.teltero.pinknblue.tabresource.ecommerce;

public interface MyListenerCategoryPopup {
    void callback(int position, String value);
}
