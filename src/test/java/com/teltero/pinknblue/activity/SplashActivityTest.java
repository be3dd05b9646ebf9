/*
 * Drives the splash screen: launchSplash ends the intro video by hand so the screen moves on, and
 * each test then checks where the splash leads. A guest who chooses to try the app gets status 7
 * and a local kid with id 0, and later launches skip that choice. A signed-in user (status 2 with
 * a backend token) passes through the first-time screen, which loads the server's kids before the
 * home screen asks for its feed.
 */
package com.teltero.pinknblue.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;

import backend.State;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, intro video, "Experience app now" as a guest, and the next launch. */
public class SplashActivityTest extends AppTest {

    private SplashActivity launchSplash() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        VideoView video = splash.findViewById(R.id.videoView);
        // The completion callback is called directly because the video never plays here; the
        // splash reacts only after it.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitUntil("the splash", () -> true);
        return splash;
    }

    @Test
    public void guestEntersHomeAndTheNextLaunchSkipsTheButtons() throws Exception {
        SplashActivity splash = launchSplash();
        // The splash learns the default kid from the backend, and its gender field reads 4 once
        // that answer arrives.
        waitUntil("the default child from the server", () -> "4".equals(splash.gender));
        List<String> shown = visibleTexts(splash);
        assertTrue(shown.toString(), shown.contains("Experience app now"));
        assertTrue(shown.toString(), shown.contains("Sign up"));

        viewWithText(splash, "Experience app now").performClick();
        JUser user = JUser.getInstance(app);
        // 7 marks a guest.
        assertEquals(7, user.getProfileStatus());
        List<TableChildModel> children = new Select().from(TableChildModel.class).execute();
        assertEquals(1, children.size());
        // The guest kid's id is 0, and the home feed is requested with it.
        assertEquals("0", children.get(0).childId);

        Activity home = follow(splash);
        assertTrue(home instanceof NewHomeUiActivity);
        waitUntil("the home feed", () -> backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/listing/child_id/0/")));
        RecyclerView feed = home.findViewById(R.id.rv);
        waitUntil("the feed on screen", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
        List<String> seen = new ArrayList<>();
        // The list binds only the rows on screen, so each position is scrolled to and its texts
        // are collected.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            waitUntil("the feed to scroll", () -> true);
            seen.addAll(visibleTexts(home));
        }
        // the sections suit the saved child (7 years): no diaper tile, school videos, no baby videos
        assertTrue(seen.toString(), seen.contains("Homework without tears"));
        // No baby content appears for a seven-year-old.
        assertFalse(seen.contains("First foods for your baby"));
        assertFalse(seen.contains("Diaper"));

        SplashActivity again = launchSplash();
        // On the second launch there are no choice buttons, and the splash goes straight to home.
        assertFalse(visibleTexts(again).contains("Experience app now"));
        assertEquals(NewHomeUiActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserPassesFirstTimeToHomeWithTheServersChildren() throws Exception {
        State.User parent = backend.state.addUser("9876543210", "91");
        JsonObject child = new JsonObject();
        child.addProperty("name", "Asha");
        child.addProperty("dob", "2024-03-10 00:00:00");
        child.addProperty("gender_id", "5");
        child.addProperty("relationship_id", "1");
        backend.state.addChild(parent, child);
        JUser user = JUser.getInstance(app);
        // Status 2 with the backend's id and token, the way a signed-in user is stored.
        user.setProfileStatus(2);
        user.userId = String.valueOf(parent.id);
        user.userToken = parent.token;
        user.save(app);

        SplashActivity splash = launchSplash();
        Activity firstTime = follow(splash);
        assertTrue(firstTime instanceof FirstTimeActivity);
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        List<TableChildModel> children = new Select().from(TableChildModel.class).execute();
        assertEquals(1, children.size());
        assertEquals("Asha", children.get(0).childName);
        Activity home = follow(firstTime);
        assertTrue(home instanceof NewHomeUiActivity);
        // The feed request carries the server's child id, gender 5 and the kid's age in years
        // worked out from its date of birth.
        waitUntil("the home feed", () -> backend.log.stream().anyMatch(
                l -> l.startsWith("GET /v1/listing/child_id/" + child.get("child_id").getAsString() + "/gender/5/age/2/")));
    }
}
