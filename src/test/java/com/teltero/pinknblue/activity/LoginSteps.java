package com.teltero.pinknblue.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltero.pinknblue.AppTest;

/**
 * Base of the sign-up, login and logout tests (the steps of a sign-up by phone and code are
 * AppTest's, which other jobs' tests share).
 */
public abstract class LoginSteps extends AppTest {

    /** The view under root showing exactly this text (for popups, which are not in a window's tree). */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
