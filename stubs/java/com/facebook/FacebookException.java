// Stand-in for com.facebook.FacebookException (Facebook Android SDK, facebook-core). This is a plain
// stand-in, not Facebook's code.
package com.facebook;

/** An error reported by the Facebook SDK. */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
