/*
 * Shared setup for the home-screen tests. signIn registers a parent and children with the backend
 * and writes the matching session into JUser. The launch helpers walk from the splash screen to
 * home and wait until the feed list holds more than three items. The view helpers act like a user
 * on top of Robolectric: tap advances the main looper's clock and lets the app's calls answer
 * before clicking, and the list helpers scroll a RecyclerView one position at a time, collecting
 * texts or searching them with findText's prefix match. addChild uses the parent that signIn sets,
 * so signIn must run first.
 */
package com.teltero.pinknblue.homenewui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the home screen's tests: a parent signed in with children kept by the backend, and the
 * home screen reached from the launcher (splash, first-time screen, home) with its feed loaded.
 */
public abstract class HomeTest extends AppTest {

    /**
     * Set by signIn, and addChild files every child under it, so it is null until signIn runs.
     */
    protected State.User parent;

    /** A signed-in parent (profile status 2) whose children the server holds. */
    protected State.User signIn(String... childNameDobGender) {
        parent = backend.state.addUser("9876543210", "91");
        // Arguments come in name, date, gender triples, and a short trailing group is ignored, so
        // five arguments make one child.
        for (int i = 0; i + 2 < childNameDobGender.length; i += 3) {
            addChild(childNameDobGender[i], childNameDobGender[i + 1], childNameDobGender[i + 2]);
        }
        JUser user = JUser.getInstance(app);
        user.setProfileStatus(2);
        // The id and token must match the backend user, so that the app's requests are accepted as
        // this parent.
        user.userId = String.valueOf(parent.id);
        user.userToken = parent.token;
        user.save(app);
        return parent;
    }

    protected JsonObject addChild(String name, String dob, String genderId) {
        JsonObject child = new JsonObject();
        child.addProperty("name", name);
        // A bare date gets a midnight time appended, so the backend receives a date-time.
        child.addProperty("dob", dob + " 00:00:00");
        child.addProperty("gender_id", genderId);
        child.addProperty("relationship_id", "8");
        return backend.state.addChild(parent, child);
    }

    /** Starts the launcher as the system does and plays the intro video to its end. */
    protected SplashActivity launchSplash() {
        // ACTION_MAIN is the action the launcher uses to start the app.
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        VideoView video = splash.findViewById(R.id.videoView);
        // Calling the completion listener directly ends the intro video at once instead of playing
        // it.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitUntil("the splash", () -> true);
        return splash;
    }

    /** From the launcher, "Experience app now" as a guest, to the home screen with its feed. */
    protected NewHomeUiActivity enterAsGuest() throws Exception {
        SplashActivity splash = launchSplash();
        waitUntil("the splash buttons", () -> visibleTexts(splash).contains("Experience app now"));
        viewWithText(splash, "Experience app now").performClick();
        NewHomeUiActivity home = (NewHomeUiActivity) follow(splash);
        RecyclerView feed = home.findViewById(R.id.rv);
        // The feed counts as loaded only with more than three items, so an adapter with fewer
        // items keeps the wait going.
        waitUntil("the feed on screen", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
        return home;
    }

    /** From the launcher to the home screen (through the first-time screen when signed in), feed loaded. */
    protected NewHomeUiActivity openHome() throws Exception {
        Activity screen = launchSplash();
        // The number of screens between the splash screen and home is not fixed, so the loop
        // follows whatever each screen starts until home appears.
        while (!(screen instanceof NewHomeUiActivity)) {
            Activity from = screen;
            waitUntil("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
            screen = follow(from);
        }
        NewHomeUiActivity home = (NewHomeUiActivity) screen;
        RecyclerView feed = home.findViewById(R.id.rv);
        waitUntil("the feed on screen", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
        return home;
    }

    /** Every text the feed shows, scrolling it from top to bottom. */
    protected static List<String> feedTexts(Activity home) {
        return listTexts(home.findViewById(R.id.rv));
    }

    /** Every text a list shows, scrolling it from top to bottom. */
    protected static List<String> listTexts(RecyclerView list) {
        List<String> seen = new ArrayList<>();
        // Texts are gathered after every scroll, and rows stay visible across several positions,
        // so the result can hold the same text more than once.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitUntil("the list to scroll", () -> true);
            seen.addAll(texts(list));
        }
        return seen;
    }

    /**
     * A user's tap: time passes first (the app ignores taps within two or three seconds of the
     * last one) and the calls the app made answer, then the view, or the nearest enclosing view
     * that reacts to taps, is clicked.
     */
    protected static void tap(View view) {
        // Three seconds covers the app's window for ignoring repeated taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForTheAppsCalls();
        View target = view;
        // Walks up to the nearest ancestor with a click listener; if none has one, the topmost
        // view is clicked.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        waitUntil("the tap", () -> true);
    }

    /** Lets this much time pass on the app's clock, running what the app scheduled for it. */
    protected static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The class name of the screen the activity started last (and forgets it). */
    protected static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Null when nothing was started or the intent names no component, as with an implicit
        // intent.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Scrolls the feed until a view in it shows the text and returns that view. */
    protected static View feedView(Activity home, String text) {
        return listView(home.findViewById(R.id.rv), text);
    }

    /**
     * Taps the view (or the nearest view above it that listens) after its list is told its data
     * changed, so the tap comes before the next layout pass, as one does during a refresh.
     */
    protected static void tapWhileItsListChanges(View view) {
        View row = view;
        // The view must sit inside a RecyclerView row: the walk stops at the row whose parent is
        // the list, and for a view outside any list it climbs past the top, where the cast throws.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View target = view;
        // Unlike the walk in tap, this one has no stop at the top, so some ancestor must have a
        // click listener.
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        ((RecyclerView) row.getParent()).getAdapter().notifyDataSetChanged();
        target.performClick();
    }

    /**
     * Scrolls a list until a view in it shows the text (or text starting so) and returns that view.
     * The app's calls answer first: a reload rebinds the list, and a view found before it is gone
     * from the screen.
     */
    protected static View listView(RecyclerView list, String text) {
        waitForTheAppsCalls();
        // The first match among the rows visible after a scroll wins, and that can be a row above
        // position i.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitUntil("the list to scroll", () -> true);
            View found = findText(list, text);
            if (found != null) {
                return found;
            }
        }
        // The failure message lists every text in the list, which scrolls the list again to
        // collect them.
        throw new AssertionError("No \"" + text + "\" in the list: " + listTexts(list));
    }

    /** The dialog on screen that shows the text, or null. */
    protected static Dialog dialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, because dialogs dismissed earlier remain in the
            // shown list.
            if (dialog.isShowing() && dialog.getWindow() != null && findText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The visible view under {@code view} whose text starts with the given text, or null. */
    protected static View findText(View view, String text) {
        // A view that is invisible or gone hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // This is a prefix match: searching for "Log" also finds a view reading "Log out".
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
