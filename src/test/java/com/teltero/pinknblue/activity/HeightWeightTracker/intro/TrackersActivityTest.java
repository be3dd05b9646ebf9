/*
 * Checks that the trackers hub, opened from the home screen's drawer, starts the right screen for
 * each carousel page and refuses when the kid doesn't qualify. hubFromTheDrawer waits for the home
 * feed and waits out the drawer's tap guard before tapping. openPage then moves the carousel,
 * confirms the page's title is on screen, taps its picture and reports which screen, if any, was
 * started.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.TrackerFixtures;
import com.teltero.pinknblue.activity.DiaperTracker.DialogInfoDialogActivity;
import com.teltero.pinknblue.activity.HeightWeightTracker.HeightWeightActivity;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trackers hub, from the drawer, opens each tracker. */
public class TrackersActivityTest extends AppTest {

    /** Shows a page of the carousel and taps its picture; returns the screen the hub started, or null. */
    private static String openPage(TrackersActivity hub, int page, String title) {
        // Pages are addressed by index, so the order of the carousel's pages is part of what
        // theHubOpensEachTracker checks.
        ViewPager pager = hub.findViewById(R.id.viewpagerTop);
        pager.setCurrentItem(page);
        waitUntil("the page", () -> true);
        assertTrue(visibleTexts(hub).toString(), visibleTexts(hub).contains(title));
        // Takes the pager child at the same index as the page.
        pager.getChildAt(page).findViewById(R.id.imageCover).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // its own tap started; null means the hub started nothing.
        Intent next = shadowOf(hub).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private TrackersActivity hubFromTheDrawer() throws Exception {
        // A bare intent is enough, because the home screen reads the signed-in user that the
        // fixtures set up.
        NewHomeUiActivity home = launch(NewHomeUiActivity.class, new Intent());
        RecyclerView feed = home.findViewById(R.id.rv);
        waitUntil("the home feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // the drawer ignores taps too soon after the last
        home.findViewById(R.id.llTracker).performClick();
        Activity hub = follow(home);
        assertTrue(hub instanceof TrackersActivity);
        return (TrackersActivity) hub;
    }

    @Test
    public void theHubOpensEachTracker() throws Exception {
        TrackerFixtures.signedInParentOf(backend, app, TrackerFixtures.child("Asha", 14));
        TrackersActivity hub = hubFromTheDrawer();

        // The four pages in carousel order, each paired with the screen it starts.
        assertEquals(DocumentLockerHomeActivity.class.getName(), openPage(hub, 0, "Document Locker"));
        assertEquals(HeightWeightActivity.class.getName(), openPage(hub, 1, "Height & Weight Tracker"));
        assertEquals(VaccinationActivity.class.getName(), openPage(hub, 2, "Vaccination Tracker"));
        assertEquals(DialogInfoDialogActivity.class.getName(), openPage(hub, 3, "Diaper Tracker"));
    }

    @Test
    public void aDummyKidIsSentToMakeAProfile() throws Exception {
        JsonObject dummy = TrackerFixtures.child("Kid", 10);
        // is_dummy marks the server's kid as a placeholder.
        dummy.addProperty("is_dummy", true);
        TrackerFixtures.signedInParentOf(backend, app, dummy);
        TrackersActivity hub = hubFromTheDrawer();
        // No screen starts; the hub shows a message instead.
        assertNull(openPage(hub, 1, "Height & Weight Tracker"));
        assertTrue(visibleTexts(hub).contains("You don't have a valid kid's profile to see the Height & Weight tracker!"));
    }

    @Test
    public void aKidOverThreeHasNoDiaperTracker() throws Exception {
        // 62 months is past the 36 months that the diaper page allows.
        TrackerFixtures.signedInParentOf(backend, app, TrackerFixtures.child("Ravi", 5 * 12 + 2));
        TrackersActivity hub = hubFromTheDrawer();
        assertNull(openPage(hub, 3, "Diaper Tracker"));
        assertTrue(visibleTexts(hub).contains("This feature is only\nfor kids of 0-3 age group."));
    }
}
