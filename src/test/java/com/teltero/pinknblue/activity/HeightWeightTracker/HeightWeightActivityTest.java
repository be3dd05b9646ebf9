/*
 * Exercises the growth tracker end to end: TrackerFixtures sets up a signed-in parent and a child,
 * the growth references are downloaded into the local database, and HeightWeightActivity's form is
 * filled and submitted. Each test then checks the toasts, the visible texts, the rows of
 * height_weight_table and the backend's growth records. A record saved without a network stays in
 * the table as unsent until WorkManagerSyncHeightWeightOfflineData sends it and marks it sent. The
 * tests check that path at a new start, on a refused save and during a save that races the sync,
 * and they also cover validation messages, a comma locale, chart taps, a database left by version
 * 4 and a guest profile.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.TrackerFixtures;
import com.teltero.pinknblue.WorkManager.WorkManagerHeightWeightValidationInfo;
import com.teltero.pinknblue.WorkManager.WorkManagerSyncHeightWeightOfflineData;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.HeightWeightApiModel;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Height, weight, head and mid-arm records, the growth chart, and records made offline. */
public class HeightWeightActivityTest extends AppTest {

    /**
     * A new helper is made on each call, so every read sees whatever the app has written to its
     * database file so far.
     */
    private DatabaseHelper database() {
        return new DatabaseHelper(app);
    }

    /** The app's start for a signed-in user: splash, first-time screen, home; the start fetches the growth references. */
    private Activity startTheApp() throws Exception {
        // The splash video is completed by hand so that the splash moves on without playing it;
        // the always-true wait then runs the main looper once.
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        waitUntil("the splash", () -> true);
        Activity firstTime = follow(splash);
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        Activity home = follow(firstTime);
        RecyclerView feed = home.findViewById(R.id.rv);
        // More than three feed items is taken as the sign that home has loaded what its calls
        // fetch.
        waitUntil("the home feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
        return home;
    }

    private void growthReferencesOnTheDevice() {
        // Polls until a height reference row exists for month 14, the same 14 passed to
        // TrackerFixtures.child in most tests; its presence is taken as the download having
        // finished.
        waitUntil("the growth references", () -> database().getValidationHeightByMonthAndGender("height_validation_info_table", 14, 4) != null);
    }

    /**
     * An empty string leaves that field blank; the validation cases show that height and weight
     * are required and that head and mid-arm are checked only when filled.
     */
    private static void fill(Activity hw, String height, String weight, String head, String midArm) {
        ((EditText) hw.findViewById(R.id.etHeight)).setText(height);
        ((EditText) hw.findViewById(R.id.etWeight)).setText(weight);
        ((EditText) hw.findViewById(R.id.etHeadCircumference)).setText(head);
        ((EditText) hw.findViewById(R.id.etMidArmCircumference)).setText(midArm);
    }

    /** The form ignores taps within two seconds of the last one: the user takes a moment. */
    private static void submit(Activity hw) {
        // Moving the main looper's clock on three seconds gets past the two-second tap guard, so a
        // submit right after the previous one is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        hw.findViewById(R.id.btnSubmit).performClick();
    }

    private static void waitForForm(Activity hw) {
        // The height field appears once the form section is in the view tree, which can come after
        // launch or after the form tab is opened.
        waitUntil("the form", () -> hw.findViewById(R.id.etHeight) != null);
    }

    @Test
    public void twoRecordsOneMadeOfflineAndSentAtTheNextStart() throws Exception {
        JsonObject child = TrackerFixtures.child("Asha", 14);
        TrackerFixtures.signedInParentOf(backend, app, child);
        Activity home = startTheApp();
        growthReferencesOnTheDevice();

        tap(viewWithText(home, "Growth"));
        Activity hw = follow(home);
        assertTrue(hw instanceof HeightWeightActivity);
        waitForForm(hw);
        fill(hw, "76", "9.8", "46", "");
        submit(hw);
        // The dashboard label shows once the server has answered the save; the height is then
        // shown with one decimal, so 76 appears as 76.0 cm.
        waitUntil("the dashboard", () -> visibleTexts(hw).contains("Expected height"));
        assertEquals("Record saved", ShadowToast.getTextOfLatestToast());
        List<String> shown = visibleTexts(hw);
        assertTrue(shown.toString(), shown.contains("76.0 cm"));
        assertEquals(1, backend.state.records("growth").size());

        // offline: the record stays on the device
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored later; setting it to null makes the app
        // see no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Dating the second record 45 days back puts it before the 76 cm record on the chart.
        LocalDate earlier = LocalDate.now().minusDays(45);
        hw.findViewById(R.id.llHeightWeight).performClick();
        waitForForm(hw);
        hw.findViewById(R.id.dateRelLay).performClick();
        TrackerFixtures.pickDate(earlier);
        fill(hw, "73.5", "9.1", "", "14.8");
        submit(hw);
        // Offline, the save only reaches the local table as an unsent row, and the server still
        // holds a single growth record.
        assertEquals("Saved on this device. It will be sent when you are online.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, database().getOnlyOffLineDataTable("height_weight_table", 0).size());
        assertEquals(1, backend.state.records("growth").size());

        // online again, the next start sends it
        shadowOf(cm).setActiveNetworkInfo(network);
        // A new start, now online, is what sends the unsent row.
        startTheApp();
        waitUntil("the offline record on the server", () -> backend.state.records("growth").size() == 2);
        // After the sync no row is left unsent, and both rows, the first save and the synced one,
        // read as sent.
        waitUntil("the device's copy marked sent", () -> database().getOnlyOffLineDataTable("height_weight_table", 0).isEmpty()
                && database().getOnlyOffLineDataTable("height_weight_table", 1).size() == 2);
        // Index 1 is the later upload, the offline record; its date, height and mid-arm value must
        // arrive as typed.
        JsonObject sent = backend.state.records("growth").get(1);
        assertEquals(earlier.toString(), sent.get("record_date").getAsString());
        assertEquals("73.5", sent.get("height").getAsString());
        assertEquals("14.8", sent.get("mid_arm_circumference").getAsString());
        assertEquals(child.get("child_id").getAsLong(), sent.get("child_id").getAsLong());

        // the growth chart draws both heights against the median
        Activity again = launch(HeightWeightActivity.class, new Intent(app, HeightWeightActivity.class));
        waitForForm(again);
        again.findViewById(R.id.llDashboard).performClick();
        waitUntil("the dashboard", () -> again.findViewById(R.id.pastDataBtn) != null);
        again.findViewById(R.id.pastDataBtn).performClick();
        waitUntil("the growth chart", () -> again.findViewById(R.id.heightChart) != null
                && ((LineChart) again.findViewById(R.id.heightChart)).getData() != null);
        LineChart chart = again.findViewById(R.id.heightChart);
        // Data set 0 is the median and data set 1 holds the child's heights, whose last two
        // entries are the older 73.5 and then 76.
        assertEquals(2, chart.getData().getDataSetCount());
        List<Entry> heights = chart.getData().getDataSetByIndex(1).getEntries();
        assertEquals(73.5f, heights.get(heights.size() - 2).getY(), 0f);
        assertEquals(76f, heights.get(heights.size() - 1).getY(), 0f);
    }

    /** The references the app's start downloads (its worker, run as the start runs it). */
    private void downloadGrowthReferences() {
        // With AppTest's synchronous executor, enqueueing runs the worker at once, and the wait
        // confirms that its rows landed.
        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(WorkManagerHeightWeightValidationInfo.class).build());
        growthReferencesOnTheDevice();
    }

    private HeightWeightActivity openForm() {
        HeightWeightActivity hw = launch(HeightWeightActivity.class, new Intent(app, HeightWeightActivity.class));
        waitForForm(hw);
        return hw;
    }

    @Test
    public void valuesOutOfRangeForTheKidsAgeGetTheMessageAndNothingIsSaved() {
        JsonObject child = TrackerFixtures.child("Asha", 14);
        TrackerFixtures.signedInParentOf(backend, app, child);
        downloadGrowthReferences();
        HeightWeightActivity hw = openForm();

        // Each row holds height, weight, head, mid-arm and the expected toast; the form is
        // refilled every time, so each row fails on a single field, for example a 20 cm height at
        // 14 months.
        String[][] cases = {
                {"", "9.8", "", "", "Please enter height"},
                {"76", "", "", "", "Please enter weight"},
                {"20", "9.8", "", "", "Please enter a valid height for your kid's age."},
                {"76", "2", "", "", "Please enter a valid weight for your kid's age."},
                {"76", "9.8", "10", "", "Please enter a valid head circumference for your kid's age."},
                {"76", "9.8", "46", "40", "Please enter a valid mid-arm circumference for your kid's age."},
        };
        for (String[] c : cases) {
            fill(hw, c[0], c[1], c[2], c[3]);
            submit(hw);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // None of the failed cases may leave a row on the device or a POST in the backend's log.
        assertTrue(database().getAllHeightWeightDataByChildIdTable("height_weight_table", child.get("child_id").getAsLong()).isEmpty());
        assertTrue(backend.log.stream().noneMatch(l -> l.startsWith("POST ")));
    }

    @Test
    public void theDashboardOpensOnAPhoneWithACommaDecimalSeparator() {
        // The default locale becomes German, which writes 9.8 as 9,8, and the finally block
        // restores it so that later tests keep their own.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            JsonObject child = TrackerFixtures.child("Asha", 14);
            TrackerFixtures.signedInParentOf(backend, app, child);
            downloadGrowthReferences();
            HeightWeightActivity hw = openForm();

            fill(hw, "76", "9.8", "", "");
            submit(hw);
            waitUntil("the dashboard", () -> visibleTexts(hw).contains("Expected height"));
            assertEquals(1, backend.state.records("growth").size());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void tappingTheMedianOfAnOlderKidsChartGivesTheKidsAge() {
        // A child of 72 months puts the height chart on its 5-to-10-year span.
        JsonObject child = TrackerFixtures.child("Asha", 72);
        TrackerFixtures.signedInParentOf(backend, app, child);
        downloadGrowthReferences();
        HeightWeightActivity hw = openForm();
        fill(hw, "116", "21", "", "");
        submit(hw);
        waitUntil("the dashboard", () -> hw.findViewById(R.id.pastDataBtn) != null);
        hw.findViewById(R.id.pastDataBtn).performClick();
        waitUntil("the growth chart", () -> hw.findViewById(R.id.heightChart) != null
                && ((LineChart) hw.findViewById(R.id.heightChart)).getData() != null);

        // the chart spans 5 to 10 years: two years in is the median at 84 months
        LineChart chart = hw.findViewById(R.id.heightChart);
        // The chart's x counts years from the start of the span, so x = 2 is 5 + 2 = 7 years, that
        // is 84 months; that median point's pixel is where the touch goes.
        Entry median = chart.getData().getDataSetByIndex(0).getEntries().stream().filter(e -> e.getX() == 2f).findFirst().get();
        PointF at = chart.getPixelForValues(median.getX(), median.getY(), YAxis.AxisDependency.LEFT);
        // A down and an up at the same point make a tap, which the chart answers with a toast
        // naming the expected value and the age.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Expected ") && toast.contains(" at 84 months ("));
    }

    @Test
    public void aRecordTheServerRefusesStaysOnTheDeviceUnsent() {
        JsonObject child = TrackerFixtures.child("Asha", 14);
        TrackerFixtures.signedInParentOf(backend, app, child);
        downloadGrowthReferences();
        // With the child gone from the server, the create call answers No such child., so the
        // record has to stay on the device as unsent.
        backend.state.children.remove(child.get("child_id").getAsInt());
        HeightWeightActivity hw = openForm();

        fill(hw, "76", "9.8", "", "");
        submit(hw);
        waitUntil("the answer", () -> "No such child.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.records("growth").isEmpty());
        assertEquals(1, database().getOnlyOffLineDataTable("height_weight_table", 0).size());
    }

    @Test
    public void aRecordSavedWhileTheOfflineOnesAreBeingSentStaysOnTheDevice() {
        JsonObject child = TrackerFixtures.child("Asha", 14);
        TrackerFixtures.signedInParentOf(backend, app, child);
        downloadGrowthReferences();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starting offline keeps the first record unsent, so the sync has something to send.
        shadowOf(cm).setActiveNetworkInfo(null);
        HeightWeightActivity hw = openForm();
        fill(hw, "76", "9.8", "", "");
        submit(hw);
        assertEquals(1, database().getOnlyOffLineDataTable("height_weight_table", 0).size());

        // the offline sync sends that record, and before the server answers the user saves another
        Thread sync = new Thread(() -> WorkManager.getInstance(app).enqueue(
                new OneTimeWorkRequest.Builder(WorkManagerSyncHeightWeightOfflineData.class).build()));
        // Holding backend.state keeps the server from answering the upload, so the second save
        // happens while the sync is still waiting for its answer.
        synchronized (backend.state) {
            // The enqueue runs on its own thread because the synchronous executor runs the worker
            // on the calling thread, which would block this one.
            sync.start();
            waitUntil("the upload", () -> backend.log.contains("POST /v1/height-weight/create"));
            hw.findViewById(R.id.llHeightWeight).performClick();
            waitForForm(hw);
            hw.findViewById(R.id.dateRelLay).performClick();
            TrackerFixtures.pickDate(LocalDate.now().minusDays(45));
            fill(hw, "73.5", "9.1", "", "");
            submit(hw);
        }
        // Only the record the sync sent may be marked sent; the one saved during the sync must
        // stay unsent, with its 73.5 height.
        waitUntil("the sync", () -> !sync.isAlive() && database().getOnlyOffLineDataTable("height_weight_table", 1).size() == 1);
        List<HeightWeightApiModel> unsent = database().getOnlyOffLineDataTable("height_weight_table", 0);
        assertEquals(1, unsent.size());
        assertEquals("73.5", unsent.get(0).getHeight());
    }

    @Test
    public void anUpdateFromVersion4KeepsTheRecordsOnTheDevice() {
        JsonObject child = TrackerFixtures.child("Asha", 14);
        TrackerFixtures.signedInParentOf(backend, app, child);
        // the device's database as version 4 left it, with a record not sent yet
        app.deleteDatabase("pinknblue_dp");
        app.getDatabasePath("pinknblue_dp").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("pinknblue_dp"), null);
        old.execSQL("CREATE TABLE height_weight_table(record_date_long LONG PRIMARY KEY,record_date_str TEXT,id LONG,child_id LONG,user_id LONG,weight TEXT,height TEXT,head_circumference TEXT,mid_arm_circumference TEXT,created_at TEXT,updated_at TEXT,height_median FLOAT,height_range TEXT,weight_median FLOAT,weight_range TEXT,head_median FLOAT,head_range TEXT,mid_arm_median FLOAT,mid_arm_range TEXT,child_age_in_month INTEGER,child_age_in_year INTEGER,offline_sync INTEGER);");
        old.execSQL("INSERT INTO height_weight_table(record_date_long,record_date_str,child_id,height,weight,offline_sync) VALUES (1,'2026-12-01',"
                + child.get("child_id").getAsLong() + ",'76','9.8',0)");
        old.setVersion(4);
        old.close();

        // Reading through DatabaseHelper opens the old file, and the unsent row must still be
        // there with its height.
        List<HeightWeightApiModel> unsent = database().getOnlyOffLineDataTable("height_weight_table", 0);
        assertEquals(1, unsent.size());
        assertEquals("76", unsent.get(0).getHeight());
    }

    @Test
    public void aGuestIsAskedToSignUpInsteadOfSaving() {
        // the guest's kid as the splash keeps it ("Experience app now")
        JUser guest = JUser.getInstance(app);
        guest.setProfileStatus(7);
        guest.save(app);
        new TableChildModel("Dummy", "7", "0", null, "0.0", "0.0", true, "", "2019-05-26", "", false, false).save();
        HeightWeightActivity hw = openForm();

        fill(hw, "120", "22", "", "");
        submit(hw);
        // The save shows the sign-up message instead, and neither a row for child 0 nor any POST
        // to the server results.
        assertTrue(visibleTexts(hw).contains("You don't have a valid User profile to see this functionality!"));
        assertTrue(database().getAllHeightWeightDataByChildIdTable("height_weight_table", 0).isEmpty());
        assertTrue(backend.log.stream().noneMatch(l -> l.startsWith("POST ")));
    }
}
