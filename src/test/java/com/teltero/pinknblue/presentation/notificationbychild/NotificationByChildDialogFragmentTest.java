/*
 * Drives the notification dialog that opens from the home screen's bell, using the fake backend.
 * The notification helper writes records straight into the backend's shared state, so every test
 * seeds its records before openHome and the dialog's first fetch sees them. The tests check which
 * records are listed and in what order, that a tap opens the linked screen and marks the record
 * read, that pages load as the list is scrolled, and that a guest gets an empty list with no read
 * calls.
 */
package com.teltero.pinknblue.presentation.notificationbychild;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification centre opened from the home bell. */
public class NotificationByChildDialogFragmentTest extends HomeTest {

    /**
     * Builds one notification record addressed through forKey, which is either child_id or
     * user_id, and adds it to the backend's notification records. The ids are passed through
     * String.valueOf, so an int id and a String id end up stored alike. The record starts unread
     * (is_read 0), and its message is the title with " for you" appended.
     */
    private JsonObject notification(int id, String forKey, Object forId, String type, String title, Object resourceId) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty(forKey, String.valueOf(forId));
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("message", title + " for you");
        n.addProperty("resource_id", String.valueOf(resourceId));
        n.addProperty("is_read", 0);
        n.addProperty("created_at", "2026-12-01 10:00:00");
        // The same instance that the backend holds is returned, so a test can poll its is_read
        // field to see the server-side mark land.
        backend.state.records("notification").add(n);
        return n;
    }

    @Test
    public void bellListsTheFamilysNotificationsAndATapMarksItReadAndOpensItsScreen() throws Exception {
        signIn("Asha", "2024-03-10", "5");
        // The first child's id is read back from backend state, so notification 701 is addressed
        // to this family. Notification 703 goes to child "999", which is not this family's, and
        // must stay hidden.
        String asha = backend.state.childrenOf(parent).get(0).getAsJsonObject().get("child_id").getAsString();
        JsonObject liked = notification(701, "child_id", asha, "Moment Like", "Ravi liked Asha's moment", 601);
        notification(702, "user_id", parent.id, "Reminder", "Paediatrician visit tomorrow", 501);
        notification(703, "child_id", "999", "Moment", "Someone else's moment", 602);

        NewHomeUiActivity home = openHome();
        tap(home.findViewById(R.id.notificationImgVw));
        // The dialog is taken right after the tap because getLatestDialog returns the most
        // recently shown one. Its rows are later found through the dialog's own decor view, not
        // through the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The list fills in asynchronously, so the test waits for one known row before it reads
        // all the visible texts.
        waitUntil("the notifications", () -> visibleTexts(home).contains("Ravi liked Asha's moment"));
        List<String> shown = visibleTexts(home);
        assertTrue(shown.contains("Notifications"));
        assertTrue(shown.contains("Paediatrician visit tomorrow"));
        assertFalse(shown.contains("Someone else's moment"));
        // newest first
        assertTrue(shown.indexOf("Paediatrician visit tomorrow") < shown.indexOf("Ravi liked Asha's moment"));

        // The row is looked up inside the dialog window, since that is where the RecyclerView
        // lives.
        tap(findText(dialog.getWindow().getDecorView(), "Ravi liked Asha's moment"));
        // peekNextStartedActivity leaves the intent queued, and getNextStartedActivity on the next
        // line consumes it to read the moment_id extra (601). Swapping the two calls would make
        // the peek miss.
        assertEquals(MomentViewActivity.class.getName(), shadowOf(home).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(601, shadowOf(home).getNextStartedActivity().getIntExtra("moment_id", 0));
        // The read mark is sent after the screen opens and arrives later, so the test polls the
        // live record until is_read becomes 1.
        waitUntil("the read mark on the server", () -> liked.get("is_read").getAsInt() == 1);
        assertTrue(backend.log.contains("GET /updateNotificationAsRead/701"));
    }

    @Test
    public void theListPagesAsItIsScrolled() throws Exception {
        signIn("Asha", "2024-03-10", "5");
        // Twelve records. The first page holds 10 (pages 0 and 1 are requested by index), so
        // scrolling to index 9, the last loaded row, asks for page 1 and brings the total to 12.
        for (int i = 1; i <= 12; i++) {
            notification(800 + i, "user_id", parent.id, "Blog Detail", "Blog number " + i, 62);
        }
        NewHomeUiActivity home = openHome();
        tap(home.findViewById(R.id.notificationImgVw));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rvNotification);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(backend.log.contains("GET /notificationByChild/0"));
        list.scrollToPosition(9);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12);
        assertTrue(backend.log.contains("GET /notificationByChild/1"));
    }

    @Test
    public void aGuestHasNoNotifications() throws Exception {
        // A guest opens the same dialog but must see only the empty message, and no request whose
        // path starts with updateNotificationAsRead may appear in the backend log.
        NewHomeUiActivity home = enterAsGuest();
        tap(home.findViewById(R.id.notificationImgVw));
        waitUntil("the empty list", () -> visibleTexts(home).contains("No notifications yet"));
        assertFalse(backend.log.stream().anyMatch(l -> l.startsWith("GET /updateNotificationAsRead")));
    }
}
