// Stand-in for com.facebook.login.LoginManager (Facebook Android SDK, facebook-login). This is a plain
// stand-in, not Facebook's code.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Facebook login session control. Logging out clears the current access token.
 * <p>
 * The Facebook login screen can't be had here, so a login finds no Facebook user unless a test has
 * named the outcome of the next login with {@link #setNextLoginResultForTests(LoginResult)} (the
 * user signing in on Facebook's screen).
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static volatile LoginResult nextLoginResultForTests;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        // Only the token is cleared here, while the SDK's logOut also clears the current Profile.
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * A login asked for by a {@link com.facebook.login.widget.LoginButton}: the result a test named
     * for it, which becomes the current access token, or null when Facebook login is not available.
     */
    public LoginResult logInFromButton() {
        LoginResult result = nextLoginResultForTests;
        nextLoginResultForTests = null;
        if (result != null) {
            AccessToken.setCurrentAccessToken(result.getAccessToken());
        }
        return result;
    }

    /** For tests only: the outcome of the next login (used once; null clears it). */
    public static void setNextLoginResultForTests(LoginResult result) {
        nextLoginResultForTests = result;
    }
}
