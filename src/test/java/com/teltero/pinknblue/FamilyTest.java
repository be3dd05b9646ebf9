package com.teltero.pinknblue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.robolectric.shadows.ShadowDialog;

import backend.State;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the children-and-family tests: users and children seeded in the backend stand-in, a
 * signed-in session, and the way to home and back that those screens share.
 */
public abstract class FamilyTest extends AppTest {

    /** A signed-up user with a name, as the OTP check and the profile form leave one. */
    protected State.User user(String phone, String firstName, String lastName) {
        State.User user = backend.state.addUser(phone, "91");
        user.profile.addProperty("first_name", firstName);
        user.profile.addProperty("last_name", lastName);
        return user;
    }

    /** A child the user created on the server; dob as "yyyy-MM-dd", relation 7 (father) or 8 (mother). */
    protected JsonObject child(State.User parent, String name, String dob, int genderId, int relationId) {
        JsonObject child = new JsonObject();
        child.addProperty("name", name);
        // Only the date is given here. The time is always midnight.
        child.addProperty("dob", dob + " 00:00:00");
        child.addProperty("gender_id", String.valueOf(genderId));
        child.addProperty("relationship_id", String.valueOf(relationId));
        // Gender 6 is the only one marked as expecting.
        child.addProperty("is_expecting", genderId == 6 ? 1 : 0);
        return backend.state.addChild(parent, child);
    }

    /** Joins another user to a child as a parent, as accepting an invitation does. */
    protected void joinParent(JsonObject child, State.User user, int relationId) {
        // The child must already carry a "parent_ids" array, or this throws.
        child.getAsJsonArray("parent_ids").add(user.id);
        JsonObject rel = new JsonObject();
        // nextId() numbers the relation from the backend's counter.
        rel.addProperty("user_child_rel_id", String.valueOf(backend.state.nextId()));
        rel.addProperty("child_id", child.get("child_id").getAsString());
        rel.addProperty("user_id", String.valueOf(user.id));
        rel.addProperty("relationship_id", String.valueOf(relationId));
        rel.addProperty("other_relationship", "");
        backend.state.records("child_parent").add(rel);
    }

    /** Signs the user in on this device (the session the OTP check leaves). */
    protected void signIn(State.User user) {
        JUser jUser = JUser.getInstance(app);
        jUser.setProfileStatus(2);
        jUser.userId = String.valueOf(user.id);
        jUser.userToken = user.token;
        jUser.phone = user.phone;
        jUser.firstName = user.profile.get("first_name").getAsString();
        jUser.lastName = user.profile.get("last_name").getAsString();
        // Saving makes the app find the session when it launches.
        jUser.save(app);
    }

    /** Launches the app as the signed-in user: splash, first-time screen (the child list), home. */
    protected NewHomeUiActivity home() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        VideoView video = splash.findViewById(R.id.videoView);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // A condition that is always true runs the main looper once.
        waitUntil("the splash", () -> true);
        Activity firstTime = follow(splash);
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        NewHomeUiActivity home = (NewHomeUiActivity) follow(firstTime);
        waitUntil("home", () -> true);
        return home;
    }

    /** Opens the screen {@code from} started last and remembers the intent, for {@link #finishTo}. */
    protected Activity open(Activity from) throws Exception {
        // This peeks before follow, because follow removes the intent it returns.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        Activity opened = follow(from);
        startedBy.put(opened, intent);
        return opened;
    }

    /** The intent each screen opened with {@link #open} was started with. */
    private final Map<Activity, Intent> startedBy = new HashMap<>();

    /** Hands the result of a finished screen back to the screen that opened it with {@link #open}. */
    protected void finishTo(Activity caller, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).receiveResult(startedBy.get(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // home applies a child change after short delays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the result", () -> true);
    }

    /**
     * Taps a view a few seconds after the last tap, as a person does: several screens ignore a
     * tap that comes within a couple of seconds of the one before. The app's calls answer first.
     */
    protected static void tap(View view) {
        // This hides AppTest.tap for FamilyTest and its subclasses. Unlike AppTest.tap, it clicks
        // the view itself and never a parent. Moving the clock 4 s passes the couple of seconds
        // during which screens ignore a repeated tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitForTheAppsCalls();
        view.performClick();
        waitUntil("the tap", () -> true);
    }

    /** Clicks the row (the nearest view that takes clicks) around the visible text. */
    protected static void clickRow(Activity activity, String text) {
        View view = viewWithText(activity, text);
        // The text must sit inside a view that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitUntil("the click", () -> true);
    }

    /** Confirms the date the wheel picker shown last starts on (today, or the date already chosen). */
    protected void confirmDatePicker() {
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        find(content, "CONFIRM").performClick();
    }

    /** The view of the dialog shown last that shows this text. */
    protected static View dialogView(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = find(dialog.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("No \"" + text + "\" in the dialog");
        }
        return found;
    }
}
