/*
 * Tests the global search dialog opened from the home search icon. Typed text goes into the
 * dialog's field, and enough letters send one POST to /searchAll. Results come back under section
 * headers, and tapping one opens its screen and closes the dialog. A guest's results leave out the
 * moments section, and short or empty text asks the server nothing.
 */
package com.teltero.pinknblue.presentation;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The global search opened from the home search icon. */
public class SearchDialogFragmentTest extends HomeTest {

    private Dialog openSearch(NewHomeUiActivity home) {
        // The search opens as a dialog, so the latest dialog is taken and must already be showing.
        tap(home.findViewById(R.id.searchImageVw));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void type(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.et)).setText(text);
    }

    @Test
    public void signedInUserFindsVideosForumsShopsAndOwnMomentsAndOpensThem() throws Exception {
        signIn("Asha", "2025-03-10", "5");
        String asha = backend.state.childrenOf(parent).get(0).getAsJsonObject().get("child_id").getAsString();
        // The moment's description contains the search word, so the moment is expected among the
        // signed-in user's results.
        backend.state.records("moment").add(JsonParser.parseString("{\"id\": 601, \"child_id\": \"" + asha
                + "\", \"description\": \"First steps in the park\", \"multiple_images\": []}").getAsJsonObject());
        NewHomeUiActivity home = openHome();
        Dialog search = openSearch(home);

        RecyclerView results = search.findViewById(R.id.rv);
        type(search, "first");
        // Visible texts are polled until a video title appears, which shows the search answer has
        // arrived.
        waitUntil("the results", () -> visibleTexts(home).contains("First foods for your baby"));
        List<String> shown = listTexts(results);
        for (String text : new String[]{"Shopping", "Search in Little Steps Store", "Video", "Moments", "First steps in the park",
                "Forum", "Which first foods did your baby love?"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertTrue(backend.log.contains("POST /searchAll"));

        tap(listView(results, "First foods for your baby"));
        assertEquals(YouTubePlayerActivity.class.getName(), started(home));
        tap(listView(results, "Which first foods did your baby love?"));
        // A forum result first fetches its topic by id, and only then starts the conversation, so
        // the test waits for both.
        waitUntil("the forum topic", () -> backend.log.contains("GET /getForumsById/category_id/0/forum_id/31"));
        // peekNextStartedActivity leaves the intent queued, so started(home) can still read it.
        waitUntil("the conversation", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ForumConversationActivity.class.getName(), started(home));
        tap(listView(results, "First steps in the park"));
        assertEquals(MomentViewActivity.class.getName(), started(home));
        // Opening a result closes the search dialog.
        assertFalse(search.isShowing());
    }

    @Test
    public void aGuestFindsNoMomentsAndShortOrEmptyQueriesAskNothing() throws Exception {
        NewHomeUiActivity home = enterAsGuest();
        Dialog search = openSearch(home);
        RecyclerView results = search.findViewById(R.id.rv);

        // Two letters stay below the threshold; the real-time sleep and the looper steps let any
        // pending debounce expire before the log is checked.
        type(search, "ho");
        later(1);
        Thread.sleep(800);
        waitUntil("the debounce", () -> true);
        assertFalse(backend.log.contains("POST /searchAll"));

        type(search, "homework");
        waitUntil("the results", () -> visibleTexts(home).contains("Homework without tears"));
        List<String> shown = listTexts(results);
        assertFalse(shown.contains("Moments"));
        assertTrue(shown.contains("Building a homework routine"));

        // Clearing the field empties the results at once, without any wait.
        type(search, "");
        assertEquals(0, results.getAdapter().getItemCount());
    }
}
