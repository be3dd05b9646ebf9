package com.teltero.pinknblue.tabresource;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the hospital and school tests: a signed-in parent (Asha's mother) or a guest entering
 * home through the launcher, the feature tiles, and taps the way a finger makes them, also in
 * dialogs. The screen is a common phone's (360 x 800 dp).
 */
@Config(qualifiers = "w360dp-h800dp")
public abstract class PlacesTest extends AppTest {

    /**
     * Set only by signedInHome; still null in guest tests.
     */
    protected State.User parent;

    /** Seeds a signed-in parent (status 2) with a four-year-old on the server, then enters home from the launcher. */
    /**
     * Waits for the screen's latest call to answer. The details screens dispose BaseActivity's
     * shared "latest call" when an answer arrives, so a review sent while the review list is still
     * loading would lose its own answer.
     */
    protected static void waitForTheLatestCall(Activity screen) {
        waitUntil("the screen's latest call", () -> {
            try {
                // Reads BaseActivity's private field by name; a rename fails the wait with an
                // AssertionError.
                java.lang.reflect.Field f = com.teltero.pinknblue.activity.BaseActivity.class.getDeclaredField("disposable");
                f.setAccessible(true);
                io.reactivex.disposables.Disposable call = (io.reactivex.disposables.Disposable) f.get(screen);
                // null means no call was made yet; both cases count as nothing pending.
                return call == null || call.isDisposed();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    protected NewHomeUiActivity signedInHome() throws Exception {
        // The parent's country code is "91".
        parent = backend.state.addUser("9876543210", "91");
        parent.profile.addProperty("first_name", "Priya");
        parent.profile.addProperty("last_name", "Rao");
        JsonObject child = new JsonObject();
        child.addProperty("name", "Asha");
        // Born on 10 January four calendar years ago: in a year Y the date is (Y-4)-01-10, so the
        // child is four from 10 January on and three from 1 to 9 January.
        child.addProperty("dob", (java.time.LocalDate.now().getYear() - 4) + "-01-10 00:00:00");
        child.addProperty("gender_id", "5");
        child.addProperty("relationship_id", "1");
        backend.state.addChild(parent, child);
        JUser user = JUser.getInstance(app);
        // The profile status, id and token are saved before launch, so the splash treats the user
        // as signed in.
        user.setProfileStatus(2);
        user.userId = String.valueOf(parent.id);
        user.userToken = parent.token;
        user.save(app);

        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // The shadow VideoView never plays, so the splash moves on only when its completion
        // listener is called by hand.
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        Activity firstTime = follow(splash);
        // The next screen starts asynchronously; peek leaves it queued for follow.
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        Activity home = follow(firstTime);
        // Home counts as ready once its feed request reaches the server.
        waitUntil("the home feed", () -> backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/listing/")));
        return (NewHomeUiActivity) home;
    }

    /** A guest: "Experience app now" on the splash, then home. */
    protected NewHomeUiActivity guestHome() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        waitUntil("the splash buttons", () -> visibleTexts(splash).contains("Experience app now"));
        viewWithText(splash, "Experience app now").performClick();
        Activity home = follow(splash);
        waitUntil("the home feed", () -> backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/listing/")));
        return (NewHomeUiActivity) home;
    }

    /** Taps the home feature tile with that label ("View More" first, as the tiles show seven) and opens its screen. */
    protected Activity openTile(Activity home, String label) throws Exception {
        waitUntil("the feature tiles", () -> visibleTexts(home).contains("View More"));
        // Some tiles appear only after "View More", so it is always tapped first.
        tap(viewWithText(home, "View More"));
        try {
            waitUntil("the " + label + " tile", () -> visibleTexts(home).contains(label));
        } catch (AssertionError e) {
            throw new AssertionError("No " + label + " tile on home: " + visibleTexts(home));
        }
        tap(viewWithText(home, label));
        return follow(home);
    }

    /** Taps the text in whichever window shows it (the screen or a dialog over it), newest window first. */
    protected static void tapInWindows(String text) {
        // A copy, so taps that open or close windows do not change the list while it is walked;
        // the newest window is last.
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                tap(found);
                return;
            }
        }
        throw new AssertionError("No window shows \"" + text + "\"");
    }
}
