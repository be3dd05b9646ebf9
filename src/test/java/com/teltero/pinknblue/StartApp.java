package com.teltero.pinknblue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.teltero.pinknblue.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app under Robolectric as Android would, against the backend
 * stand-in: the Application first, then the launcher, following the screens the app itself opens,
 * and prints what each screen shows. The host plays the splash video to its end. The user's taps
 * come from -Dstart.steps, a comma-separated list of texts to tap; "relaunch" starts the launcher
 * again (default: "Experience app now,relaunch").
 * Run with: mvn -B test -Dtest=StartApp [-Dstart.steps=...]
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = launcher();
        // With no property set, the default steps tap "Experience app now" and then relaunch.
        for (String step : System.getProperty("start.steps", "Experience app now,relaunch").split(",")) {
            step = step.trim();
            // Empty entries, such as one left by a trailing comma, are skipped.
            if (step.isEmpty()) {
                continue;
            }
            if (step.equals("relaunch")) {
                System.out.println("\n>>> the user starts the app again");
                screen = launcher();
                continue;
            }
            System.out.println("\n>>> the user taps \"" + step + "\"");
            // The text must match a visible view exactly. Otherwise the error lists what the
            // screen shows.
            viewWithText(screen, step).performClick();
            waitUntil("the app to settle", () -> true);
            screen = settle(screen);
        }
    }

    private Activity launcher() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        Activity screen = launch(SplashActivity.class, intent);
        show(screen);
        VideoView video = find(screen.getWindow().getDecorView(), VideoView.class);
        // A splash that is already finishing has moved on, and a missing listener means there is
        // nothing to complete.
        if (video != null && !screen.isFinishing()) {
            System.out.println("\n>>> the splash video plays to its end");
            ShadowVideoView shadow = shadowOf(video);
            if (shadow.getOnCompletionListener() != null) {
                shadow.getOnCompletionListener().onCompletion(null);
            }
            waitUntil("the splash to settle", () -> true);
        }
        return settle(screen);
    }

    /** Shows the screen, then follows each screen the app opens by itself until one stays. */
    private Activity settle(Activity screen) throws Exception {
        // Following is capped at 10 screens, so screens that keep opening each other still end.
        for (int i = 0; i < 10; i++) {
            // Each screen gets 3 s of wall-clock time to start another one before it counts as the
            // one that stays.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end && shadowOf(screen).peekNextStartedActivity() == null) {
                waitUntil("the app", () -> true);
                Thread.sleep(50);
            }
            if (shadowOf(screen).peekNextStartedActivity() == null) {
                show(screen);
                return screen;
            }
            screen = follow(screen);
        }
        // After 10 hops the last screen is returned without being printed.
        return screen;
    }

    private static void show(Activity screen) {
        System.out.println("\n=== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finishing)" : ""));
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }

    /**
     * This is depth-first and returns the first match. Unlike AppTest.find, it does not skip
     * invisible views.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
