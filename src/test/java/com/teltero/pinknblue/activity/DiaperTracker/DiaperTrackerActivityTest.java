/*
 * Tests the diaper tracker: opening it from the home feed through its info dialog, recording
 * changes, the weekly dashboard and chart, the age and dummy-child checks, input validation, and a
 * server error. TrackerFixtures signs in a parent of one child in both the Backend state and the
 * local database. The tracker rebuilds its size list when a brand is picked and ignores taps that
 * come too close together, so the helpers wait for the lists to settle and advance the looper
 * clock before every submit. Assertions read both the screen texts and the records the backend
 * stored.
 */
package com.teltero.pinknblue.activity.DiaperTracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.activeandroid.query.Delete;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.TrackerFixtures;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record diaper changes and see the dashboard. */
public class DiaperTrackerActivityTest extends AppTest {

    private NewHomeUiActivity home() {
        NewHomeUiActivity home = launch(NewHomeUiActivity.class, new Intent());
        RecyclerView feed = home.findViewById(R.id.rv);
        // The feed counts as loaded once its adapter holds more than three items.
        waitUntil("the home feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
        return home;
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void waitForBrands(Activity tracker) {
        // Picking a brand rebuilds the size list, so the wait needs the brand list populated and
        // neither list holding pending adapter updates.
        waitUntil("the brands", () -> list(tracker, R.id.rvBrand) != null && list(tracker, R.id.rvBrand).getChildCount() > 0
                && !list(tracker, R.id.rvBrand).hasPendingAdapterUpdates() && !list(tracker, R.id.rvSize).hasPendingAdapterUpdates());
    }

    /** The screens ignore taps within a few seconds of the last one: the user takes a moment. */
    private static void aMomentLater() {
        // Advances the paused main-looper clock by four seconds and runs the delayed tasks that
        // fall due, so the throttle window has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    private static void submit(Activity tracker) {
        aMomentLater();
        // Clicks directly rather than through tap, so nothing waits here and each caller waits for
        // its own outcome.
        viewWithText(tracker, "Submit").performClick();
    }

    @Test
    public void recordTwoChangesAndSeeThemCountedOnTheDashboard() throws Exception {
        JsonObject child = TrackerFixtures.child("Asha", 14);
        TrackerFixtures.signedInParentOf(backend, app, child);
        NewHomeUiActivity home = home();

        tap(viewWithText(home, "Diaper"));
        Activity info = follow(home);
        assertTrue(info instanceof DialogInfoDialogActivity);
        viewWithText(info, "Start tracking").performClick();
        Activity tracker = follow(info);
        assertTrue(tracker instanceof DiaperTrackerActivity);
        waitForBrands(tracker);
        assertTrue(visibleTexts(tracker).contains("Asha"));

        list(tracker, R.id.rvBrand).getChildAt(1).performClick();   // Tiny Threads: S, M, L
        waitForBrands(tracker);
        tap(viewWithText(tracker, "M"));
        submit(tracker);
        waitUntil("the dashboard", () -> visibleTexts(tracker).contains("Diaper used weekly"));
        List<String> shown = visibleTexts(tracker);
        // The weekly count is the text laid out right after its label.
        assertEquals("1", shown.get(shown.indexOf("Diaper used weekly") + 1));
        // One change costs 9.00; after the second change below the total reads 18.00.
        assertTrue(shown.toString(), shown.contains("₹ 9.00"));

        // a second change, soiled, with the brand and size the screen remembers
        tracker.findViewById(R.id.llDiaperTracking).performClick();
        waitForBrands(tracker);
        tracker.findViewById(R.id.soilRadioBtn).performClick();
        submit(tracker);
        waitUntil("the dashboard again", () -> visibleTexts(tracker).contains("₹ 18.00"));
        shown = visibleTexts(tracker);
        assertEquals("2", shown.get(shown.indexOf("Diaper used weekly") + 1));

        List<JsonObject> changes = backend.state.records("diaper");
        assertEquals(2, changes.size());
        assertEquals("wet", changes.get(0).get("diaper_type").getAsString());
        assertEquals("soil", changes.get(1).get("diaper_type").getAsString());
        // The second change keeps the size of the first without any new pick, so the record stores
        // that same size id.
        assertEquals(22, changes.get(1).get("size_id").getAsInt());
        assertEquals(child.get("child_id").getAsString(), changes.get(1).get("child_id").getAsString());
        // The date is compared against the device's local date.
        assertEquals(LocalDate.now().toString(), changes.get(1).get("usage_date").getAsString());

        // the week's graph has today's point at two changes
        LineDataSet week = ((LineChart) tracker.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        assertEquals(7, week.getEntryCount());
        // The seven entries run Monday to Sunday, so today's index is its ISO day number minus
        // one, e.g. Wednesday is 3 − 1 = 2.
        assertEquals(2f, week.getEntryForIndex(LocalDate.now().getDayOfWeek().getValue() - 1).getY(), 0f);

        // the intro is shown once
        tap(viewWithText(home, "Diaper"));
        assertEquals(DiaperTrackerActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyARealKidOfThreeOrUnderGetsTheTracker() throws Exception {
        JsonObject dummy = TrackerFixtures.child("Kid", 10);
        // A child flagged is_dummy is refused the tracker even when young enough.
        dummy.addProperty("is_dummy", true);
        TrackerFixtures.signedInParentOf(backend, app, dummy);
        NewHomeUiActivity home = home();
        tap(viewWithText(home, "Diaper"));
        assertTrue(visibleTexts(home).contains("You don't have a valid kid's profile to see the diaper tracker!"));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Clears both the local child table and the cached default child, so home reads only the
        // newly signed-in child.
        new Delete().from(TableChildModel.class).execute();
        App.setDefaultChild(null);
        TrackerFixtures.signedInParentOf(backend, app, TrackerFixtures.child("Ravi", 5 * 12 + 2));
        NewHomeUiActivity older = home();
        // For this older child the tile shows no "Diaper" label, so it is clicked by its id below.
        assertFalse(visibleTexts(older).contains("Diaper"));
        aMomentLater();
        older.findViewById(R.id.diaperLinLay).performClick();
        assertTrue(visibleTexts(older).contains("This feature is only\nfor kids of 0-3 age group."));
        assertNull(shadowOf(older).getNextStartedActivity());
    }

    @Test
    public void submitAsksForBrandThenSizeAndADoubleTapRecordsOnce() {
        TrackerFixtures.signedInParentOf(backend, app, TrackerFixtures.child("Asha", 6));
        DiaperTrackerActivity tracker = launch(DiaperTrackerActivity.class, new Intent(app, DiaperTrackerActivity.class));
        waitForBrands(tracker);

        // The first submit, with nothing picked, asks for a brand; the second, with a brand but no
        // size, asks for a size.
        submit(tracker);
        assertEquals("Please select brand", ShadowToast.getTextOfLatestToast());
        list(tracker, R.id.rvBrand).getChildAt(0).performClick();
        waitForBrands(tracker);
        submit(tracker);
        assertEquals("Please select size", ShadowToast.getTextOfLatestToast());

        tap(viewWithText(tracker, "NB"));
        submit(tracker);
        // A second click right after the first falls inside the throttle window, so only one
        // record is stored.
        viewWithText(tracker, "Submit").performClick();
        waitUntil("the dashboard", () -> visibleTexts(tracker).contains("Diaper used weekly"));
        assertEquals(1, backend.state.records("diaper").size());
        assertEquals(11, backend.state.records("diaper").get(0).get("size_id").getAsInt());
    }

    @Test
    public void aChildTheServerNoLongerHasGetsTheErrorAndNothingIsRecorded() {
        JsonObject child = TrackerFixtures.child("Asha", 6);
        TrackerFixtures.signedInParentOf(backend, app, child);
        DiaperTrackerActivity tracker = launch(DiaperTrackerActivity.class, new Intent(app, DiaperTrackerActivity.class));
        waitForBrands(tracker);
        // The child is removed from the server only after the screen has loaded, so only the POST
        // fails.
        backend.state.children.remove(child.get("child_id").getAsInt());

        list(tracker, R.id.rvBrand).getChildAt(0).performClick();
        waitForBrands(tracker);
        tap(viewWithText(tracker, "S"));
        submit(tracker);
        // Waits for both a POST in the backend log and a toast, so the toast read next answers
        // that request.
        waitUntil("the answer", () -> backend.log.stream().anyMatch(l -> l.startsWith("POST ")) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong, please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state.records("diaper").isEmpty());

        // The dashboard then asks for the same missing child and shows the error on screen.
        tracker.findViewById(R.id.llDashboard).performClick();
        waitUntil("the dashboard error", () -> visibleTexts(tracker).contains("Something went wrong, please try again."));
    }
}
