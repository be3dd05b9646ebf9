package com.teltero.pinknblue.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.R;

import static org.robolectric.Shadows.shadowOf;

/** The user's steps that the sign-up, login, logout and forum tests share. */
public abstract class LoginSteps extends AppTest {

    /**
     * Splash, "Sign up", the child form (a boy called Aarav, born today, the user is his dad):
     * the child is kept on the device and the login screen opens.
     */
    protected LoginSignUpActivity signUpWithLocalChild() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        viewWithText(splash, "Sign up").performClick();
        Activity form = follow(splash);
        form.findViewById(R.id.llUnSelectedBoy).performClick();
        ((EditText) form.findViewById(R.id.etChildName)).setText("Aarav");
        form.findViewById(R.id.tvDay).performClick();
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        find(picker.getContentView(), "CONFIRM").performClick();
        form.findViewById(R.id.btnDad).performClick();
        form.findViewById(R.id.ibSubmit).performClick();
        return (LoginSignUpActivity) follow(form);
    }

    /** The code the server issued for the number and is waiting for, or null. */
    protected String pendingCode(String phone) {
        synchronized (backend.state) {
            for (JsonObject o : backend.state.records("otp")) {
                if (o.get("phone").getAsString().equals(phone)) {
                    return o.get("otp").getAsString();
                }
            }
        }
        return null;
    }

    /** Enters a number on the login screen and asks for a code: the code screen opens. */
    protected Activity requestCode(LoginSignUpActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText(phone);
        login.findViewById(R.id.ivOtp).performClick();
        waitUntil("the OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** Types a code into the four boxes (the login's code screen submits it when the last box is filled). */
    protected static void typeCode(Activity otpScreen, String code) {
        int[] boxes = {R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4};
        for (int i = 0; i < 4; i++) {
            ((EditText) otpScreen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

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
