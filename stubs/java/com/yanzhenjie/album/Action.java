// Replacement for Album's Action (com.yanzhenjie.album 2.1.3 needs the old support library and
// cannot load beside AndroidX): a callback with one result.
package com.yanzhenjie.album;

/** Receives the picker's result (the chosen files) or its cancel message. */
public interface Action<T> {

    void onAction(T result);
}
