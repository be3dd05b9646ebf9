/*
 * Checks the vaccination screens against the test server with a kid from TrackerFixtures. The
 * drawer or a direct launch opens the schedule, a dose is marked taken through the date picker,
 * and both the row and the server's vaccination records are checked. The details screen is opened
 * for result and its result handed back to the schedule directly, and the terms screens gate the
 * at-home booking behind their checkbox. The file's own visibleTexts(View) hides the base class's,
 * so whole activities are read through AppTest.visibleTexts while rows use the local recursive
 * walk. Edge cases cover a kid saved after the screen opened, future and pre-birth dates, a dummy
 * kid and a guest.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.TrackerFixtures;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.HowToParticipateActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.VaccinationDetailsActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.VaccinationDetailsViewActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationterm.VaccinationTermsActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationterm.VaccinationTermsAdultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vaccination schedule of the kid, a dose marked taken, the details and the terms screens. */
public class VaccinationActivityTest extends AppTest {

    /**
     * Formats dates the way the rows print them, in the device's default locale, so the expected
     * due and taken texts match the app's month names.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault());

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv);
    }

    /** The schedule's row of this dose, brought on screen once the app's calls have answered. */
    private static View row(VaccinationActivity schedule, String dose) {
        waitForTheAppsCalls();
        RecyclerView rv = list(schedule);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            // Until pending adapter updates are applied, the children may still show rows of the
            // previous position.
            waitUntil("the row", () -> !rv.hasPendingAdapterUpdates());
            for (int c = 0; c < rv.getChildCount(); c++) {
                View row = rv.getChildAt(c);
                if (visibleTexts(row).contains(dose)) {
                    return row;
                }
            }
        }
        throw new AssertionError("No row " + dose);
    }

    /** The texts a row shows. */
    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped with its whole subtree, so texts inside a GONE container never
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are trimmed, but inner line breaks stay, which is why the taken text is
            // matched as "Taken on" followed by a newline and the date.
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static VaccinationActivity scheduleLoaded(Activity activity) {
        VaccinationActivity schedule = (VaccinationActivity) activity;
        // The count alone only means data arrived; a child count above zero means rows were also
        // laid out for row() to search.
        waitUntil("the schedule", () -> list(schedule).getAdapter().getItemCount() > 0 && list(schedule).getChildCount() > 0);
        return schedule;
    }

    private VaccinationActivity scheduleOf(JsonObject child) {
        TrackerFixtures.signedInParentOf(backend, app, child);
        return scheduleLoaded(launch(VaccinationActivity.class, new Intent(app, VaccinationActivity.class)));
    }

    private static NewHomeUiActivity tapVaccinationsInTheDrawer() {
        NewHomeUiActivity home = launch(NewHomeUiActivity.class, new Intent());
        RecyclerView feed = home.findViewById(R.id.rv);
        // The feed must hold more than three items before the drawer is used, so home has finished
        // its first load.
        waitUntil("the home feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // the drawer ignores taps too soon after the last
        home.findViewById(R.id.vaccinationsLinLay).performClick();
        return home;
    }

    private List<JsonObject> dosesTaken() {
        synchronized (backend.state) {
            // The list is copied under the lock, but its JsonObjects are the server's own, not
            // copies.
            return new ArrayList<>(backend.state.records("vaccination"));
        }
    }

    private static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void theKidsScheduleFromTheDrawerAndADoseMarkedTaken() throws Exception {
        JsonObject child = TrackerFixtures.child("Asha", 14);
        TrackerFixtures.signedInParentOf(backend, app, child);
        NewHomeUiActivity home = tapVaccinationsInTheDrawer();
        VaccinationActivity schedule = scheduleLoaded(follow(home));

        LocalDate dob = LocalDate.now().minusMonths(14);
        List<String> shown = AppTest.visibleTexts(schedule);
        assertTrue(shown.toString(), shown.contains("Asha"));
        // The All tab lists fourteen doses for a kid of 14 months.
        assertEquals(14, list(schedule).getAdapter().getItemCount());
        View hepB = row(schedule, "Hepatitis B (dose 1)");
        // For the first hepatitis B dose the due date printed is the birth date itself.
        assertTrue(visibleTexts(hepB).contains("due on " + dob.format(SHOWN)));

        hepB.findViewById(R.id.btnUpdateStatus).performClick();
        // Three days after birth is picked, and that date must come back both on the row and as
        // the record's ISO vaccine_date.
        TrackerFixtures.pickDate(dob.plusDays(3));
        waitUntil("the dose marked", () -> visibleTexts(row(schedule, "Hepatitis B (dose 1)"))
                .contains("Taken on\n" + dob.plusDays(3).format(SHOWN)));
        synchronized (backend.state) {
            List<JsonObject> done = backend.state.records("vaccination");
            assertEquals(1, done.size());
            // The record carries the dose id, the kid's child_id and the picked date, as the
            // schedule sent them.
            assertEquals(21, done.get(0).get("dose_id").getAsInt());
            assertEquals(child.get("child_id").getAsString(), done.get(0).get("child_id").getAsString());
            assertEquals(dob.plusDays(3).toString(), done.get(0).get("vaccine_date").getAsString());
        }

        // the 13-24 months tab shows only the doses due then
        schedule.findViewById(R.id.llBtnCompleted).performClick();
        // The tab reloads with three doses only; each row() call below fails if its dose is
        // absent.
        waitUntil("the tab", () -> list(schedule).getAdapter().getItemCount() == 3);
        row(schedule, "MMR (dose 2)");
        row(schedule, "DTaP (booster 1)");
        row(schedule, "Hepatitis A (dose 2)");
    }

    @Test
    public void theScheduleLoadsWhenTheKidReachesTheDeviceJustAfterTheScreenOpened() {
        TrackerFixtures.signedInParentOf(backend, app, TrackerFixtures.child("Asha", 14));
        List<TableChildModel> kids = new Select().from(TableChildModel.class).execute();
        // Deleting the local kids makes the screen open with no kid, and saving the kept one
        // afterwards lets the delayed second query find it.
        new Delete().from(TableChildModel.class).execute();
        Activity opened = launch(VaccinationActivity.class, new Intent(app, VaccinationActivity.class));
        kids.get(0).save();
        // the screen asks again 200 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        VaccinationActivity schedule = scheduleLoaded(opened);
        assertTrue(visibleTexts(row(schedule, "BCG")).contains("due on " + LocalDate.now().minusMonths(14).format(SHOWN)));
    }

    @Test
    public void theDetailsOfAVaccineAndItsDoseMarkedTakenFromThere() throws Exception {
        VaccinationActivity schedule = scheduleOf(TrackerFixtures.child("Asha", 14));
        LocalDate dob = LocalDate.now().minusMonths(14);
        tap(row(schedule, "BCG").findViewById(R.id.btnKnowMore));
        // The details are started for result, so they are launched here from the same intent and
        // their result is fed back to the schedule later.
        Intent toDetails = shadowOf(schedule).getNextStartedActivityForResult().intent;
        VaccinationDetailsActivity details = launch(VaccinationDetailsActivity.class, toDetails);
        RecyclerView rv = details.findViewById(R.id.rv);
        waitUntil("the details", () -> rv.getAdapter().getItemCount() == 3);
        // The details list has three rows, the title, related videos and related blogs, and each
        // is brought into view before its texts are read.
        rv.scrollToPosition(1);
        waitUntil("the videos", () -> AppTest.visibleTexts(details).containsAll(List.of("Related videos", "Why BCG at birth", "2:10")));
        rv.scrollToPosition(2);
        waitUntil("the blogs", () -> AppTest.visibleTexts(details).containsAll(List.of("Related blogs", "The BCG scar explained")));

        // the description in full
        rv.scrollToPosition(0);
        // readMoreBtn exists only once the title row is laid out again after scrolling back.
        waitUntil("the title row", () -> rv.findViewById(R.id.readMoreBtn) != null);
        rv.findViewById(R.id.readMoreBtn).performClick();
        Activity full = follow(details);
        assertTrue(full instanceof VaccinationDetailsViewActivity);
        assertTrue(AppTest.visibleTexts(full).contains("BCG"));
        assertTrue(shadowOf((WebView) full.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("Protects against tuberculosis."));

        viewWithText(details, "Mark as taken").performClick();
        TrackerFixtures.pickDate(dob);
        // The mark button's status view goes GONE once the mark succeeds, which is the signal
        // awaited here.
        waitUntil("the dose marked", () -> details.findViewById(R.id.tvUpdateStatus).getVisibility() == View.GONE);
        // The record is checked by dose id and by the birth date that was picked.
        assertEquals(11, dosesTaken().get(0).get("dose_id").getAsInt());
        assertEquals(dob.toString(), dosesTaken().get(0).get("vaccine_date").getAsString());

        // back on the schedule the dose shows taken
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        shadowOf(schedule).receiveResult(toDetails, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        // Delivering the RESULT_OK lets the schedule refresh the BCG row to show the birth date as
        // taken.
        waitUntil("the row taken", () -> visibleTexts(row(schedule, "BCG")).contains("Taken on\n" + dob.format(SHOWN)));
    }

    @Test
    public void theFullDescriptionStaysWhenTheScreenIsTurned() {
        TrackerFixtures.signedInParentOf(backend, app, TrackerFixtures.child("Asha", 14));
        JUser user = JUser.getInstance(app);
        // The description is stored on the user profile before the view screen opens, since the
        // intent carries only the name.
        user.setVaccinationDescription("Protects against tuberculosis.");
        user.save(app);
        ActivityController<VaccinationDetailsViewActivity> full = Robolectric.buildActivity(VaccinationDetailsViewActivity.class,
                new Intent(app, VaccinationDetailsViewActivity.class).putExtra("name", "BCG")).setup();
        // recreate destroys and rebuilds the activity as a rotation would, and the web view must
        // load the description again.
        full.recreate();
        assertTrue(shadowOf((WebView) full.get().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("Protects against tuberculosis."));
    }

    @Test
    public void vaccinationAtHomeAfterTheTermsAreAccepted() throws Exception {
        VaccinationActivity schedule = scheduleOf(TrackerFixtures.child("Asha", 14));
        row(schedule, "BCG").findViewById(R.id.btnGetVaccinationAtHome).performClick();
        Activity terms = follow(schedule);
        assertTrue(terms instanceof VaccinationTermsActivity);
        waitUntil("the terms", () -> AppTest.visibleTexts(terms).containsAll(
                List.of("Vaccination for your kid at home", "Cold chain kept", "Record updated", "Powered by Home Vaccines")));

        viewWithText(terms, "Proceed").performClick();
        // Proceeding with the checkbox clear only shows a toast and starts nothing.
        assertEquals("Please accept Term and Service", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(terms).getNextStartedActivity());

        tap(viewWithText(terms, "Terms of service"));
        Activity conditions = follow(terms);
        assertTrue(conditions instanceof VaccinationTermAndConditionActivity);
        // Both links open web screens on their fixed addresses; the terms screen stays underneath
        // for the next tap.
        assertEquals("https://vaccines.example/vaccination-terms-conditions", loadedUrl(conditions));
        tap(viewWithText(terms, "How to participate"));
        Activity howTo = follow(terms);
        assertTrue(howTo instanceof HowToParticipateActivity);
        assertEquals("https://parenting-app.example/how-to-participate", loadedUrl(howTo));

        ((CheckBox) terms.findViewById(R.id.cb)).setChecked(true);
        viewWithText(terms, "Proceed").performClick();
        Activity booking = follow(terms);
        assertTrue(booking instanceof VaccinationWebViewActivity);
        assertEquals("https://vaccines.example/book-at-home?ref=app", loadedUrl(booking));
        // Once the booking page starts, the terms screen finishes, so back does not return to it.
        assertTrue(terms.isFinishing());
    }

    @Test
    public void theAdultsTermsFromTheHomeBanner() throws Exception {
        TrackerFixtures.signedInParentOf(backend, app, TrackerFixtures.child("Asha", 14));
        // The banner's intent carries the booking address in its url extra along with the adult
        // flag, and the booking screen loads exactly that address.
        Intent banner = new Intent(app, VaccinationTermsAdultActivity.class)
                .putExtra("url", "https://vaccines.example/book-at-home?ref=app").putExtra("is_for_adult", true);
        Activity terms = launch(VaccinationTermsAdultActivity.class, banner);
        waitUntil("the terms", () -> AppTest.visibleTexts(terms).contains("Vaccination for adults at home"));
        assertTrue(AppTest.visibleTexts(terms).contains("Flu shots"));
        ((CheckBox) terms.findViewById(R.id.cb)).setChecked(true);
        viewWithText(terms, "Proceed").performClick();
        assertEquals("https://vaccines.example/book-at-home?ref=app", loadedUrl(follow(terms)));
    }

    @Test
    public void aFutureDoseCannotBeMarkedNorADateBeforeBirth() {
        VaccinationActivity schedule = scheduleOf(TrackerFixtures.child("Asha", 14));
        row(schedule, "MMR (dose 2)").findViewById(R.id.btnUpdateStatus).performClick();
        // A dose not yet due shows a refusal message in the schedule's views and opens no popup
        // window.
        assertTrue(AppTest.visibleTexts(schedule).contains("You can't mark\nfuture date vaccination."));
        assertNull(shadowOf(app).getLatestPopupWindow());

        row(schedule, "BCG").findViewById(R.id.btnUpdateStatus).performClick();
        // A date ten days before birth is refused with a toast, and neither the server nor the row
        // records a taken date.
        TrackerFixtures.pickDate(LocalDate.now().minusMonths(14).minusDays(10));
        waitUntil("the refusal", () -> "The vaccination date can't be before the date of birth.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dosesTaken().isEmpty());
        assertFalse(visibleTexts(row(schedule, "BCG")).stream().anyMatch(t -> t.startsWith("Taken on")));
    }

    @Test
    public void aDummyKidIsSentToMakeAProfile() throws Exception {
        JsonObject dummy = TrackerFixtures.child("Kid", 10);
        // The is_dummy flag turns the drawer tap into a prompt to make a kid's profile; no screen
        // is started.
        dummy.addProperty("is_dummy", true);
        TrackerFixtures.signedInParentOf(backend, app, dummy);
        NewHomeUiActivity home = tapVaccinationsInTheDrawer();
        assertTrue(AppTest.visibleTexts(home).contains("You don't have a valid kid's profile to see the vaccination details!"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aGuestSeesTheScheduleFromTheKidsBirthButIsAskedToSignUpToMarkADose() throws Exception {
        // the guest's kid as the splash keeps it ("Experience app now")
        JUser guest = JUser.getInstance(app);
        guest.setProfileStatus(7);
        guest.save(app);
        LocalDate dob = LocalDate.now().minusMonths(3);
        // The guest's kid exists only in the device table, carrying a birth date three months
        // back.
        new TableChildModel("Dummy", "7", "0", null, "0.0", "0.0", true, "", dob.toString(), "", false, false).save();
        VaccinationActivity schedule = scheduleLoaded(launch(VaccinationActivity.class, new Intent(app, VaccinationActivity.class)));

        assertTrue(visibleTexts(row(schedule, "BCG")).contains("due on " + dob.format(SHOWN)));
        // The guest's schedule request carries the birth date in its path and asks for page 0.
        assertTrue(backend.log.stream().anyMatch(l -> l.contains("without-login-child-vaccination-details/tab/All/") && l.endsWith("/dob/" + dob + "/page/0")));
        row(schedule, "BCG").findViewById(R.id.btnUpdateStatus).performClick();
        // Marking asks a guest to sign up instead of opening the date picker.
        assertTrue(AppTest.visibleTexts(schedule).contains("You don't have a valid User profile to see this functionality!"));
        assertNull(shadowOf(app).getLatestPopupWindow());

        // the details come from the kid's birth date too
        tap(row(schedule, "DTaP (dose 1)").findViewById(R.id.btnKnowMore));
        // The guest's details screen loads too, and its own mark button also prompts sign-up
        // without storing a dose.
        VaccinationDetailsActivity details = launch(VaccinationDetailsActivity.class, shadowOf(schedule).getNextStartedActivityForResult().intent);
        waitUntil("the details", () -> AppTest.visibleTexts(details).contains("DTaP"));
        viewWithText(details, "Mark as taken").performClick();
        assertTrue(AppTest.visibleTexts(details).contains("You don't have a valid User profile to see this functionality!"));
        assertTrue(dosesTaken().isEmpty());
    }
}
