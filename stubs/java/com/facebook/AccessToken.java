// Stand-in for com.facebook.AccessToken (Facebook Android SDK, facebook-core). This is a plain stand-in,
// not Facebook's code: it never obtains a token itself.
package com.facebook;

/**
 * A Facebook access token. The stand-in never signs in, so there is no current token unless a test
 * sets one with {@link #setCurrentAccessToken(AccessToken)}.
 */
public final class AccessToken {

    private static volatile AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    /** For tests: a token string for a Facebook user id. */
    public AccessToken(String token, String userId) {
        // The SDK's constructor also takes an application id, permissions and expiry dates.
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /** Sets the current token; LoginManager.logOut() clears it. Only tests set one here. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
