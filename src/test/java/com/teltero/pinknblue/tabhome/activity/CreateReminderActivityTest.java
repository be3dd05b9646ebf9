/*
 * Exercises the reminder form, reached from the home "+" panel, from the reminder list's button,
 * from an edit on a list row, and from a reminder-create push. Small helpers fill the form: type
 * sets an EditText directly, pickDate and pickTime drive the NumberPicker wheels in the open
 * picker window and confirm, and save taps Save and waits for the form to finish. Each test then
 * compares the backend's stored reminder (title, description, UTC reminder_date, child_id,
 * notified numbers) or its request log with what was entered. The failure cases check that the
 * form stays open and shows the expected toast.
 */
package com.teltero.pinknblue.tabhome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.reminder.ReminderListActivity;
import com.teltero.pinknblue.activity.reminder.ReminderTest;
import com.teltero.pinknblue.fcm.MyFirebaseMessagingService;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create a reminder (home "+", the list's button, the reminder-create pushes) and edit one. */
public class CreateReminderActivityTest extends ReminderTest {

    /** Home "+", then "Set reminder" in the panel it opens. */
    private CreateReminderActivity openFromHomePlus(Activity home) throws Exception {
        // Two taps: the "+" button opens a panel, and its "Set reminder" entry starts the form.
        // follow returns that started activity, cast to the form.
        tap(home.findViewById(R.id.createImageVw));
        tap(viewWithText(home, "Set reminder"));
        return (CreateReminderActivity) follow(home);
    }

    /**
     * Writes straight into the field, skipping any key events. This is enough for the form, which
     * reads the text when Save is tapped.
     */
    private static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** Picks a date on the wheels, some years after today's (0: today). */
    private static void pickDate(Activity form, int yearsLater) {
        // Tapping the date label opens the wheel picker. With yearsLater 0 the default date
        // (today) is confirmed unchanged.
        tap(form.findViewById(R.id.tvDate));
        if (yearsLater > 0) {
            // The first NumberPicker found in the open windows is treated as the year wheel.
            NumberPicker year = inWindows(NumberPicker.class).get(0);
            int was = year.getValue();
            year.setValue(was + yearsLater);
            // NumberPicker.setValue does not notify the value-change listener, so the listener is
            // called by hand. For example, with yearsLater 1 the wheel goes from was to was + 1
            // and the listener gets that same pair, so the picker's date changes too.
            shadowOf(year).getOnValueChangeListener().onValueChange(year, was, was + yearsLater);
        }
        tapInWindows("CONFIRM");
    }

    /**
     * Wheels in order: hour, minute, then AM/PM as index 0 or 1. For example, (3, 30, true) shows
     * as "03:30 PM".
     */
    private static void pickTime(Activity form, int hour, int minute, boolean pm) {
        tap(form.findViewById(R.id.tvTime));
        List<NumberPicker> wheels = inWindows(NumberPicker.class);
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        wheels.get(2).setValue(pm ? 1 : 0);
        tapInWindows("CONFIRM");
    }

    /**
     * Used only where the save is expected to succeed. A failed save leaves the form open, and
     * this wait would not end.
     */
    private void save(CreateReminderActivity form) {
        tap(form.findViewById(R.id.btnSave));
        waitUntil("the form to close", form::isFinishing);
    }

    @Test
    public void homePlusCreatesAReminderForTheChildNotifyingTheChosenContact() throws Exception {
        Activity home = signedInHome();
        CreateReminderActivity form = openFromHomePlus(home);
        assertTrue(visibleTexts(form).contains("Create Reminder"));

        type(form, R.id.etTitle, "Pick up Asha");
        type(form, R.id.etDescription, "From the dance class");
        pickDate(form, 0);
        // 3:30 PM today, which the later check rebuilds as today(15) with minute 30.
        pickTime(form, 3, 30, true);
        pickContact(form, RAVI_PHONE);
        assertTrue(visibleTexts(form).toString(), visibleTexts(form).containsAll(Arrays.asList("03:30 PM", "Ravi", RAVI_PHONE)));
        save(form);

        assertEquals("Reminder created successfully", ShadowToast.getTextOfLatestToast());
        JsonObject saved = backend.state.records("reminder").get(0);
        assertEquals("Pick up Asha", saved.get("title").getAsString());
        assertEquals("From the dance class", saved.get("description").getAsString());
        // The expected time is built as a local Calendar and then passed through utc, because the
        // backend stores reminder_date as the converted string.
        Calendar at = today(15);
        at.set(Calendar.MINUTE, 30);
        assertEquals(utc(at), saved.get("reminder_date").getAsString());
        assertEquals(child.get("child_id").getAsInt(), saved.get("child_id").getAsInt());
        // The stored notify list puts the parent's own number first, then the picked contact.
        assertEquals(Arrays.asList(OWN_PHONE, RAVI_PHONE), notified(saved));
    }

    @Test
    public void remindersForTodayAndALaterDayShowUnderTheirGroups() throws Exception {
        // Both reminders are created from the list's button. Each pass returns to the list and
        // waits for the reloaded title before the next form opens.
        ReminderListActivity list = openList(signedInHome());
        for (String title : new String[]{"Pick up Asha", "Renew the passport"}) {
            tap(viewWithText(list, "Create reminder"));
            CreateReminderActivity form = (CreateReminderActivity) follow(list);
            type(form, R.id.etTitle, title);
            // The passport reminder goes one year out and the other stays today, so they fall
            // under different groups.
            pickDate(form, title.startsWith("Renew") ? 1 : 0);
            pickTime(form, 4, 0, true);
            pickContact(form, MEERA_PHONE);
            save(form);
            returnTo(list, form);
            waitUntil("the list to reload", () -> visibleTexts(list).contains(title));
        }

        List<String> shown = visibleTexts(list);
        int today = shown.indexOf("Today");
        // Rows are read as flat text: each group header is followed directly by its reminder. The
        // second group starts three entries after "Today", so one text sits between the two
        // groups.
        assertEquals(shown.toString(), Arrays.asList("Today", "Pick up Asha"), shown.subList(today, today + 2));
        assertEquals(Arrays.asList("Future", "Renew the passport"), shown.subList(today + 3, today + 5));
        assertFalse(shown.contains("Tomorrow"));
        assertEquals(2, backend.state.records("reminder").size());
    }

    @Test
    public void editFromTheRowMenuUpdatesTheReminder() throws Exception {
        Activity home = signedInHome();
        // The reminder is seeded on the backend for tomorrow at 9:00, so the edit form must load
        // it back through reminderDetail.
        int id = addReminder("Dentist", daysFromNow(1, 9), RAVI_PHONE);
        ReminderListActivity list = openList(home);
        openRowMenu(list, "Dentist");
        tapInWindows("Edit");
        CreateReminderActivity form = (CreateReminderActivity) follow(list);
        waitUntil("the reminder from the server", () -> backend.log.contains("GET /reminderDetail/" + id));

        List<String> shown = visibleTexts(form);
        // The form shows what the server returned, including the description that addReminder
        // derived from the title ("About Dentist") and 9:00 as "09:00 AM".
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Edit Reminder", "Dentist", "About Dentist", "09:00 AM", "Ravi")));
        type(form, R.id.etTitle, "Dentist with Asha");
        pickContact(form, MEERA_PHONE);
        save(form);

        assertEquals("Reminder updated successfully", ShadowToast.getTextOfLatestToast());
        JsonObject saved = stored(id);
        assertEquals(1, backend.state.records("reminder").size());
        assertEquals("Dentist with Asha", saved.get("title").getAsString());
        // The date was left alone during the edit, so it must come back unchanged.
        assertEquals(utc(daysFromNow(1, 9)), saved.get("reminder_date").getAsString());
        // Picking a contact on edit appends to the notify list: the earlier contact stays and the
        // new one is added after it.
        assertEquals(Arrays.asList(OWN_PHONE, RAVI_PHONE, MEERA_PHONE), notified(saved));
        returnTo(list, form);
        waitUntil("the list to reload", () -> visibleTexts(list).contains("Dentist with Asha"));
    }

    @Test
    public void theFormSaysWhatIsMissingAndSendsNothing() throws Exception {
        CreateReminderActivity form = openFromHomePlus(signedInHome());
        // Each message expects one more field filled in than the message before it. The loop fills
        // the next field, taps Save and checks the toast.
        String[] expected = {"Please enter title", "Please select date", "Please select time",
                "Reminder datetime can not be before current datetime", "Please select contact number"};
        for (String message : expected) {
            switch (message) {
                case "Please select date":
                    type(form, R.id.etTitle, "Pick up Asha");
                    // Tapping the time label before any date is picked raises "Please select date"
                    // by itself, which is why Save is not tapped for this case.
                    tap(form.findViewById(R.id.tvTime));
                    break;
                case "Please select time":
                    pickDate(form, 0);
                    break;
                case "Reminder datetime can not be before current datetime":
                    // The test expects 9:00 AM today to be earlier than the current time, so the
                    // date-time check fails next.
                    pickTime(form, 9, 0, false);
                    break;
                case "Please select contact number":
                    // 3:00 PM clears the time check, which leaves only the missing contact.
                    pickTime(form, 3, 0, true);
                    break;
            }
            if (!message.equals("Please select date")) {
                tap(form.findViewById(R.id.btnSave));
            }
            assertEquals(message, ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
        // None of the attempts may reach the backend: no POST /reminder appears in the log.
        assertFalse(backend.log.contains("POST /reminder"));
    }

    @Test
    public void editingAReminderDeletedMeanwhileShowsTheServersMessage() throws Exception {
        Activity home = signedInHome();
        int id = addReminder("Dentist", daysFromNow(1, 9), RAVI_PHONE);
        ReminderListActivity list = openList(home);
        // The record is removed from the backend after the list has loaded, so the row is still on
        // screen while its detail call returns the server's "Reminder not found".
        backend.state.records("reminder").remove(stored(id));
        openRowMenu(list, "Dentist");
        tapInWindows("Edit");
        CreateReminderActivity form = (CreateReminderActivity) follow(list);
        waitUntil("the server's answer", () -> "Reminder not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The toast history is cleared, so the next wait can only be satisfied by a toast that the
        // save itself raises.
        ShadowToast.reset();
        tap(form.findViewById(R.id.btnSave));
        waitUntil("the save's answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Reminder not found", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(backend.state.records("reminder").isEmpty());
    }

    @Test
    public void reminderCreatePushesOpenTheFormForASignedInParent() throws Exception {
        signedInHome();
        MyFirebaseMessagingService fcm = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Both spellings of the push type are sent, and each one posts its own system
        // notification.
        for (String type : new String[]{"Reminder Create", "REMINDER_CREATE"}) {
            fcm.onMessageReceived(new RemoteMessage.Builder("pnb@fcm.googleapis.com")
                    .addData("type", type).addData("title", "Never miss a thing").addData("message", "Set a reminder").build());
        }
        for (Notification posted : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // The saved content intent of each posted notification is launched on the home
            // activity, which must forward on to the create form.
            Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
            Activity home = launch(NewHomeUiActivity.class, tapped);
            Activity form = follow(home);
            assertTrue(form instanceof CreateReminderActivity);
            assertTrue(visibleTexts(form).contains("Create Reminder"));
        }
    }

    @Test
    public void deleteOnTheEditFormRemovesTheReminder() throws Exception {
        Activity home = signedInHome();
        int id = addReminder("Dentist", daysFromNow(1, 9), RAVI_PHONE);
        ReminderListActivity list = openList(home);
        openRowMenu(list, "Dentist");
        tapInWindows("Edit");
        CreateReminderActivity form = (CreateReminderActivity) follow(list);

        tap(form.findViewById(R.id.ivDeleteReminder));
        assertTrue(visibleTexts(form).contains("Do you want to delete this reminder?"));
        // button1 is the dialog's positive button, which confirms the delete.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        waitUntil("the form to close", form::isFinishing);
        assertEquals("Reminder deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.log.contains("DELETE /reminder/" + id));
        assertTrue(backend.state.records("reminder").isEmpty());
    }

    @Test
    public void withoutTheContactsPermissionTheFormExplainsWhyItIsNeeded() throws Exception {
        CreateReminderActivity form = openFromHomePlus(signedInHome());
        tap(form.findViewById(R.id.llAddContact));
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        // The contact button asks for READ_CONTACTS alone.
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS), Arrays.asList(asked.requestedPermissions));

        // The denial is delivered by hand with the request code from the recorded request.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The condition is already true, so this returns at its first check.
        waitUntil("the explanation", () -> true);
        assertTrue(visibleTexts(form).contains("The contacts permission is needed to choose whom to notify."));
    }
}
