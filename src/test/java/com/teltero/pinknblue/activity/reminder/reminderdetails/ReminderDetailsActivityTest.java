/*
 * Drives the reminder details screen end to end against the test backend. Each test signs in and
 * stores reminders through the inherited helpers. It then reaches the details screen either by
 * tapping a list row or by feeding a push to the messaging service and launching the tapped
 * intent. It checks the visible texts, the requests in backend.log and the server's stored
 * records. Removing a record from backend.state between opening and acting is how a test makes the
 * server answer as if the reminder were gone. Screens are advanced with follow and returnTo, so
 * each step needs the previous screen to have started the next.
 */
package com.teltero.pinknblue.activity.reminder.reminderdetails;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.messaging.RemoteMessage;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.reminder.ReminderListActivity;
import com.teltero.pinknblue.activity.reminder.ReminderTest;
import com.teltero.pinknblue.fcm.MyFirebaseMessagingService;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A reminder's details, from a list row or from a "Reminder" push, and delete from there. */
public class ReminderDetailsActivityTest extends ReminderTest {

    /**
     * Taps the row showing the title and takes the screen the list started next; that screen must
     * be the details screen, or the cast throws.
     */
    private ReminderDetailsActivity openFromList(ReminderListActivity list, String title) throws Exception {
        tap(viewWithText(list, title));
        return (ReminderDetailsActivity) follow(list);
    }

    @Test
    public void aListRowShowsTheReminderAndThePeopleNotified() throws Exception {
        Activity home = signedInHome();
        addReminder("Pick up Asha", today(17), RAVI_PHONE, MEERA_PHONE);
        ReminderDetailsActivity details = openFromList(openList(home), "Pick up Asha");

        List<String> shown = visibleTexts(details);
        // The first assertion carries the whole text list as its message, so a failure shows what
        // was on screen.
        assertTrue(shown.toString(), shown.contains("Details"));
        assertTrue(shown.contains("Pick up Asha"));
        assertTrue(shown.contains("About Pick up Asha"));
        // Only the end is matched because the text also carries a date that depends on the day the
        // test runs; hour 17 from today(17) shows in 12-hour form as 05:00 PM.
        assertTrue(shown.stream().anyMatch(t -> t.endsWith("05:00 PM")));
        assertTrue(shown.contains("People notified"));
        assertTrue(shown.contains("Ravi"));
        assertTrue(shown.contains("[ " + RAVI_PHONE + " ]"));
        assertTrue(shown.contains("Meera"));
        assertTrue(shown.contains("[ " + MEERA_PHONE + " ]"));
        // the parent is notified too, but is not listed among the others
        assertFalse(shown.contains("[ " + OWN_PHONE + " ]"));
    }

    @Test
    public void aReminderPushOpensTheDetailsFromTheServer() throws Exception {
        signedInHome();
        // The returned id is what the push's resource_id and the expected request paths are built
        // from.
        int id = addReminder("Dentist", daysFromNow(1, 9), RAVI_PHONE);

        MyFirebaseMessagingService fcm = Robolectric.setupService(MyFirebaseMessagingService.class);
        fcm.onMessageReceived(new RemoteMessage.Builder("pnb@fcm.googleapis.com")
                .addData("type", "Reminder").addData("resource_id", String.valueOf(id))
                .addData("title", "Reminder").addData("message", "Dentist tomorrow at 9").build());
        // Exactly one notification must be posted, and its content intent is what a user's tap
        // would send.
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Intent tapped = shadowOf(posted.get(0).contentIntent).getSavedIntent();

        Activity home = launch(NewHomeUiActivity.class, tapped);
        // Home is expected to pass the push straight on, so the screen it starts next is taken as
        // the details screen.
        ReminderDetailsActivity details = (ReminderDetailsActivity) follow(home);
        waitUntil("the reminder from the server", () -> visibleTexts(details).contains("Dentist"));
        // This path never opened the list, so the details must come from a request by id to the
        // server.
        assertTrue(backend.log.contains("GET /reminderDetail/" + id));
        assertTrue(visibleTexts(details).contains("[ " + RAVI_PHONE + " ]"));

        // edit from there: the form opens on the server's copy and a save closes both screens
        tap(details.findViewById(R.id.ivEditReminder));
        Activity form = follow(details);
        waitUntil("the form filled", () -> visibleTexts(form).contains("Ravi"));
        assertTrue(visibleTexts(form).toString(), visibleTexts(form).containsAll(Arrays.asList("Edit Reminder", "Dentist", "09:00 AM")));
        ((EditText) form.findViewById(R.id.etTitle)).setText("Dentist at 9");
        tap(form.findViewById(R.id.btnSave));
        waitUntil("the save", form::isFinishing);
        // The title is read back from the backend's record, which shows that the save reached the
        // server.
        assertEquals("Dentist at 9", stored(id).get("title").getAsString());
        // Delivering the form's finish back to the details screen is what makes the details screen
        // close too.
        returnTo(details, form);
        assertTrue(details.isFinishing());
    }

    @Test
    public void editOpensNothingWhileTheServerHasNotSentTheReminder() throws Exception {
        signedInHome();
        int id = addReminder("Dentist", daysFromNow(1, 9));
        // The record is removed before the screen opens, so the detail request finds nothing and
        // the screen holds no reminder to edit.
        backend.state.records("reminder").remove(stored(id));
        // the intent home builds for a reminder notification
        ReminderDetailsActivity details = launch(ReminderDetailsActivity.class, new Intent(app, ReminderDetailsActivity.class)
                .putExtra("is_from_home", true).putExtra("reminderId", String.valueOf(id)));
        assertTrue(backend.log.contains("GET /reminderDetail/" + id));

        tap(details.findViewById(R.id.ivEditReminder));
        // No started screen and a screen still open show that edit does nothing while no reminder
        // is loaded.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertFalse(details.isFinishing());
    }

    @Test
    public void deleteRemovesTheReminderAndTheListReloads() throws Exception {
        Activity home = signedInHome();
        int id = addReminder("Dentist", daysFromNow(1, 9));
        ReminderListActivity list = openList(home);
        ReminderDetailsActivity details = openFromList(list, "Dentist");

        tap(details.findViewById(R.id.ivDeleteReminder));
        waitUntil("the details to close", details::isFinishing);
        assertTrue(backend.log.contains("DELETE /reminder/" + id));
        // stored returns null once the record is gone from the backend.
        assertNull(stored(id));

        // Coming back to the list from details triggers its reload, and with its only reminder
        // gone the list shows the empty message.
        returnTo(list, details);
        waitUntil("the list to reload", () -> visibleTexts(list).contains("You have no reminders yet"));
        assertFalse(visibleTexts(list).contains("Dentist"));
    }

    @Test
    public void deletingAReminderTheServerNoLongerHasKeepsTheScreenOpen() throws Exception {
        Activity home = signedInHome();
        int id = addReminder("Dentist", daysFromNow(1, 9));
        ReminderDetailsActivity details = openFromList(openList(home), "Dentist");
        // The record is removed only after the details have loaded, so the screen shows the
        // reminder but the delete fails on the server.
        backend.state.records("reminder").remove(stored(id));

        tap(details.findViewById(R.id.ivDeleteReminder));
        // The toast is the only sign of the failed answer, and the screen must stay open.
        waitUntil("the server's answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("No message from server", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
    }
}
