// Stand-in for com.facebook.FacebookSdk (Facebook Android SDK, facebook-core). This is a plain stand-in,
// not Facebook's code: it talks to no Facebook service.
package com.facebook;

/** SDK start-up switch. It only records that the app asked for full initialization. */
public final class FacebookSdk {

    private static volatile boolean fullyInitialized;

    private FacebookSdk() {
    }

    public static void fullyInitialize() {
        fullyInitialized = true;
    }

    public static boolean isFullyInitialized() {
        return fullyInitialized;
    }
}
