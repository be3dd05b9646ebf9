/*
 * Checks the reminder list opened from the home feature tile against reminders stored in the fake
 * backend. Rows are grouped under Today, Tomorrow and Future. Past reminders are left out.
 * Deleting from a row's menu sends a DELETE and reloads the list. A guest is refused by the server
 * and gets the sign-up prompt instead.
 */
package com.teltero.pinknblue.activity.reminder;

import android.app.Activity;
import android.view.View;

import com.teltero.pinknblue.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reminder list (feature tile "Reminders"), grouped by day, and delete from its row menu. */
public class ReminderListActivityTest extends ReminderTest {

    @Test
    public void featureTileListsTheRemindersGroupedTodayTomorrowFuture() throws Exception {
        Activity home = signedInHome();
        // The reminders are added out of order and include a past one, so the grouping and the
        // filtering are both exercised.
        addReminder("School fees", daysFromNow(9, 10));
        addReminder("Pick up Asha", today(17), RAVI_PHONE);
        addReminder("Dentist", daysFromNow(1, 9));
        addReminder("Last week's party", daysFromNow(-7, 18));

        ReminderListActivity list = openList(home);

        assertTrue(backend.log.contains("GET /reminderslist"));
        List<String> shown = visibleTexts(list);
        assertTrue(shown.toString(), shown.contains("Reminder for Asha"));
        // Positions count from the "Today" header. Each group shows the header, the title and a
        // time, so the next header comes three texts later.
        int today = shown.indexOf("Today");
        assertEquals(shown.toString(), Arrays.asList("Today", "Pick up Asha"), shown.subList(today, today + 2));
        assertEquals(Arrays.asList("Tomorrow", "Dentist"), shown.subList(today + 3, today + 5));
        assertEquals(Arrays.asList("Future", "School fees"), shown.subList(today + 6, today + 8));
        // The text after the title is the time, shown in 12-hour form.
        assertTrue(shown.get(today + 2), shown.get(today + 2).endsWith("05:00 PM"));
        assertFalse(shown.contains("Last week's party"));
    }

    @Test
    public void deleteFromTheRowMenuRemovesTheReminderOnTheServer() throws Exception {
        Activity home = signedInHome();
        int id = addReminder("Dentist", daysFromNow(1, 9));
        ReminderListActivity list = openList(home);

        openRowMenu(list, "Dentist");
        tapInWindows("Delete");
        // The error view becoming visible marks the reload that found no reminders.
        waitUntil("the list to reload empty", () -> list.findViewById(R.id.llError).getVisibility() == View.VISIBLE);

        assertTrue(backend.log.contains("DELETE /reminder/" + id));
        // The reminder is gone from the server's store as well as from the list.
        assertNull(stored(id));
        assertTrue(visibleTexts(list).contains("You have no reminders yet"));
    }

    @Test
    public void aGuestGetsTheSignUpPromptInsteadOfReminders() throws Exception {
        Activity home = guestHome();
        ReminderListActivity list = openList(home);

        // the server refuses a guest: the sign-up prompt and the empty state
        waitUntil("the sign-up prompt", () -> visibleTexts(list).contains("Do you want to SignUp?"));
        assertTrue(visibleTexts(list).contains("You have no reminders yet"));
        ShadowDialog.getLatestDialog().dismiss();

        // Creating a reminder as a guest also shows the prompt, and opens no screen and stores
        // nothing.
        tap(viewWithText(list, "Create reminder"));
        assertTrue(visibleTexts(list).contains("Do you want to SignUp?"));
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(backend.state.records("reminder").isEmpty());
    }
}
