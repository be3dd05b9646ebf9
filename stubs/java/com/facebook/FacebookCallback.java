// Stand-in for com.facebook.FacebookCallback (Facebook Android SDK, facebook-core). This is a plain
// stand-in, not Facebook's code.
package com.facebook;

/** Receives the outcome of a Facebook operation such as a login. */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
