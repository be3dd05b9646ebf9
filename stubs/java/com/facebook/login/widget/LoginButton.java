// Stand-in for com.facebook.login.widget.LoginButton (Facebook Android SDK, facebook-login). This is a
// plain stand-in, not Facebook's code: it never signs anybody in.
package com.facebook.login.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The "Continue with Facebook" button. A click logs in through {@link LoginManager}: the registered
 * callback hears {@link FacebookCallback#onSuccess(Object)} with the login result when there is one
 * (only a test names one), else {@link FacebookCallback#onError(FacebookException)} as Facebook login
 * is not available here; then the click listener the app set runs, if any.
 */
public class LoginButton extends Button {

    static final String UNAVAILABLE_MESSAGE = "Facebook login is not available here";

    private final List<String> readPermissions = new ArrayList<>();
    private FacebookCallback<LoginResult> callback;
    private OnClickListener externalClickListener;

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (TextUtils.isEmpty(getText())) {
            setText("Continue with Facebook");
        }
        super.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View view) {
        LoginResult result = LoginManager.getInstance().logInFromButton();
        if (callback != null) {
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onError(new FacebookException(UNAVAILABLE_MESSAGE));
            }
        }
        if (externalClickListener != null) {
            externalClickListener.onClick(view);
        }
    }

    /** Keeps the app's listener; it runs after the button's own click handling. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        externalClickListener = listener;
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions.clear();
        if (permissions != null) {
            readPermissions.addAll(permissions);
        }
    }

    public List<String> getReadPermissions() {
        return Collections.unmodifiableList(readPermissions);
    }

    /** The callback hears the outcome of a click; the manager has no results to route here. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The callback manager is ignored here, and the outcome reaches the callback during the
        // click rather than through onActivityResult as in the SDK.
        this.callback = callback;
    }
}
