package com.teltero.pinknblue.tabhome.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import backend.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the moment tests: a signed-in parent with one child on the backend stand-in, entering
 * home the way a returning user does (splash, first-time screen, home).
 */
public abstract class MomentTest extends AppTest {
    protected State.User parent;
    protected JsonObject child;

    /** Seeds the parent ("Priya Shah") and the child ("Asha"), and saves the session in JUser. */
    protected void signIn() {
        parent = backend.state.addUser("9876543210", "91");
        parent.profile.addProperty("first_name", "Priya");
        parent.profile.addProperty("last_name", "Shah");
        child = new JsonObject();
        child.addProperty("name", "Asha");
        child.addProperty("dob", "2022-03-10 00:00:00");
        child.addProperty("gender_id", "5");
        child.addProperty("relationship_id", "1");
        backend.state.addChild(parent, child);
        JUser user = JUser.getInstance(app);
        user.setProfileStatus(2);
        user.userId = String.valueOf(parent.id);
        user.userToken = parent.token;
        user.save(app);
    }

    /** Launcher, first-time screen, then home. */
    protected NewHomeUiActivity enterHome() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        VideoView video = splash.findViewById(R.id.videoView);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitUntil("the splash", () -> true);
        Activity firstTime = follow(splash);
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        return (NewHomeUiActivity) follow(firstTime);
    }
}
