/*
 * Covers moment drafts from start to finish: the post screen's "Save draft", the drafts banner on
 * the Moments tab, the drafts screen, publishing a draft through the edit form, and deleting one.
 * Robolectric does not deliver activity results by itself, so each test hands them back with
 * receiveResult: from the edit form to the drafts screen, and from the drafts screen to home. This
 * is why the intents that started each screen are kept. The backend's moment records are the truth
 * that the is_draft, description and media assertions check.
 */
package com.teltero.pinknblue.tabhome.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drafts: "Save draft" on the post screen, the drafts screen (DraftActivity), publishing and deleting one. */
public class DraftActivityTest extends MomentTest {

    /** The intent the drafts screen was opened with. */
    private Intent draftsIntent;

    /** The Moments tab's "unpublished" banner, then the drafts screen with its list on screen. */
    private Activity openDrafts(NewHomeUiActivity home) throws Exception {
        // The banner only appears once the tab knows a draft exists, so the test waits for it to
        // become visible before clicking.
        waitUntil("the drafts banner", () -> home.findViewById(R.id.flDraft).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.flDraft).performClick();
        // Kept in the draftsIntent field so a test can later pass the drafts screen's result back
        // to home with the matching request.
        draftsIntent = shadowOf(home).peekNextStartedActivity();
        Activity drafts = follow(home);
        RecyclerView rv = drafts.findViewById(R.id.rv);
        // An item count alone is not enough: the first row must also be bound before tests reach
        // into its views.
        waitUntil("the drafts", () -> rv.getAdapter().getItemCount() > 0 && rv.findViewHolderForAdapterPosition(0) != null);
        return drafts;
    }

    @Test
    public void draftSavedOnThePostScreenIsPublishedFromTheDrafts() throws Exception {
        NewHomeUiActivity home = startWithMedia();
        takePhoto("IMG_1.jpg");
        // pickFirstPhoto returns the intent that opened the post screen, needed later to return
        // that screen's result to home.
        Intent postIntent = pickFirstPhoto(home);
        PostMomentActivity post = (PostMomentActivity) follow(home);
        ((EditText) post.findViewById(R.id.etTitle)).setText("Asha in the rain");
        viewWithText(post, "Save draft").performClick();
        waitUntil("the draft", () -> post.isFinishing());
        assertEquals("Moment saved as draft", ShadowToast.getTextOfLatestToast());
        // The draft exists only on the backend as a moment with is_draft true.
        assertTrue(moment("Asha in the rain").get("is_draft").getAsBoolean());

        // home shows the Moments tab: the draft is not listed, the banner counts it
        shadowOf(home).receiveResult(postIntent, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        // After the result, home switches to the Moments tab, whose list may not exist yet, so the
        // test waits for the view itself.
        waitUntil("the Moments tab", () -> home.findViewById(R.id.momentRv) != null);
        RecyclerView list = home.findViewById(R.id.momentRv);
        // Two rows are the moments already seeded; the draft is not among them.
        waitUntil("the list", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(visibleTexts(home).contains("1 unpublished post"));
        assertFalse(rows(list).toString().contains("Asha in the rain"));

        Activity drafts = openDrafts(home);
        RecyclerView rv = drafts.findViewById(R.id.rv);
        // a draft's row shows who wrote it and when (the adapter keeps its title hidden)
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(rv.findViewHolderForAdapterPosition(0).itemView).contains("Priya Shah"));
        // Clicking the row's image area opens the draft in the post screen in edit mode.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.firstImageParentRelLay).performClick();
        Intent editIntent = shadowOf(drafts).peekNextStartedActivity();
        PostMomentActivity edit = (PostMomentActivity) follow(drafts);
        // The edit form loads the draft through a single detail request and must show its one
        // photo before Post is tapped.
        waitUntil("the stored draft", () -> requests("/v1/moments/detail/") == 1
                && ((RecyclerView) edit.findViewById(R.id.rvMedia)).getAdapter().getItemCount() == 1);
        assertTrue(visibleTexts(edit).contains("Edit Moment"));
        assertEquals("Asha in the rain", ((EditText) edit.findViewById(R.id.etTitle)).getText().toString());
        ((EditText) edit.findViewById(R.id.etDescription)).setText("Jumping in puddles");
        viewWithText(edit, "Post").performClick();
        waitUntil("the draft to be published", () -> edit.isFinishing());
        // Posting from the edit form turns the same record into a published moment, keeping its
        // title and its single media item.
        assertFalse(moment("Asha in the rain").get("is_draft").getAsBoolean());
        assertEquals("Jumping in puddles", moment("Asha in the rain").get("description").getAsString());
        assertEquals(1, moment("Asha in the rain").getAsJsonArray("multiple_medias").size());

        // the drafts screen passes the result on and closes; the tab reloads with the moment on top
        shadowOf(drafts).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The drafts screen finishes as soon as it receives the edit form's OK result.
        assertTrue(drafts.isFinishing());
        shadowOf(home).receiveResult(draftsIntent, Activity.RESULT_OK, shadowOf(drafts).getResultIntent());
        // the tab reloads a moment (200 ms) after the "moment created" broadcast
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // the tab and the broadcast both reload page 0, and a late next-page answer can drop the last
        // row; the newest is on top
        waitUntil("the moment on the list", () -> list.findViewHolderForAdapterPosition(0) != null
                && texts(list.findViewHolderForAdapterPosition(0).itemView).contains("Asha in the rain"));
        // Waits for any remaining calls, so a late page answer cannot reorder the list after the
        // top row is checked.
        waitForTheAppsCalls();
        assertTrue(rows(list).get(0).contains("Asha in the rain"));
        // With no drafts left, the banner is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.flDraft).getVisibility());
    }

    @Test
    public void draftIsDeletedFromTheDrafts() throws Exception {
        signIn();
        // The moment shows up on the drafts screen, which shows that these postMoment arguments
        // store it as a draft.
        postMoment(parent, childId, "Asha in the rain", false, true);
        NewHomeUiActivity home = enterHome();
        openMoments(home);
        Activity drafts = openDrafts(home);
        RecyclerView rv = drafts.findViewById(R.id.rv);
        // firstDelete sits on the draft's row and opens a confirmation dialog, whose btnYes
        // performs the delete.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.firstDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // The drafts screen closes after a successful delete.
        waitUntil("the delete", () -> drafts.isFinishing());
        assertNull(moment("Asha in the rain"));
        assertEquals("Moment deleted successfully", ShadowToast.getTextOfLatestToast());
        // Checks every stored moment, not just the one titled: no draft may remain.
        assertEquals(Arrays.asList(), backend.state.records("moment").stream()
                .filter(m -> m.get("is_draft").getAsBoolean()).collect(java.util.stream.Collectors.toList()));
    }
}
