// Stand-in for com.facebook.login.LoginManager (Facebook Android SDK, facebook-login). This is a plain
// stand-in, not Facebook's code.
package com.facebook.login;

import com.facebook.AccessToken;

/** Facebook login session control. Logging out clears the current access token. */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
