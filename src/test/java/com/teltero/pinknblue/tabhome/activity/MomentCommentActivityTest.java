/*
 * Tests a moment's comment screen, reached from a row's comment icon on the Moments tab. A first
 * test seeds a comment through the API as a second parent, opens the screen, checks the listed
 * comment, posts a new one and returns the screen's result so the row's count goes from 1 to 2.
 * The other tests cover a post that the server refuses because the moment was deleted in between,
 * and a blank comment that is rejected before any request.
 */
package com.teltero.pinknblue.tabhome.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comments of a moment (MomentCommentActivity). */
public class MomentCommentActivityTest extends MomentTest {

    @Test
    public void commentsAreListedAndANewOneIsPostedAndCounted() throws Exception {
        signIn();
        JsonObject posted = postMoment(parent, childId, "Asha's first steps", true, false);
        // The moment's id comes from the data object of postMoment's response and becomes the
        // comment's resource_id.
        String id = posted.getAsJsonObject("data").get("id").getAsString();
        State.User ravi = addParent("9000000001", "Ravi", "Kumar");
        JsonObject comment = new JsonObject();
        comment.addProperty("resource_id", id);
        comment.addProperty("comment", "Lovely!");
        // The comment is posted through the API as the other parent, so it appears with that
        // parent's full name.
        call(ravi, "POST", "v1/moments/comment", comment);

        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);
        // The row's comment count shows 1 before the screen opens.
        assertTrue(texts(row(list, "Asha's first steps")).contains("1"));
        row(list, "Asha's first steps").findViewById(R.id.firstCommentImg).performClick();
        // The opening intent is kept, so the comments screen's result can later be returned to
        // home.
        Intent opened = shadowOf(home).peekNextStartedActivity();
        Activity comments = follow(home);
        RecyclerView rv = comments.findViewById(R.id.rvComment);
        // Waits until the single comment is both counted and bound before reading its row.
        waitUntil("the comments", () -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        List<String> first = texts(rv.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first.toString(), first.containsAll(Arrays.asList("Ravi Kumar", "Lovely!")));

        EditText box = comments.findViewById(R.id.etComment);
        // the user taps the box to type (Robolectric keeps the activity's focus itself)
        box.requestFocus();
        // Both calls are needed: requestFocus on the box, and setting the activity's current focus
        // on the shadow.
        shadowOf(comments).setCurrentFocus(box);
        box.setText("She is so quick");
        comments.findViewById(R.id.btnComment).performClick();
        // A successful post closes the comments screen.
        waitUntil("the comment", () -> comments.isFinishing());
        assertEquals("Comment post successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.state.records("moment_comment").size());
        // Index 1 is the new comment, after the seeded one.
        JsonObject saved = backend.state.records("moment_comment").get(1);
        assertEquals("She is so quick", saved.get("comment_text").getAsString());
        // The comment is stored under the signed-in parent's id, not the other parent's.
        assertEquals(parent.id, saved.get("user_id").getAsInt());

        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(comments).getResultIntent());
        // The count on the row updates to 2 only after the result is delivered to home.
        waitUntil("the count", () -> texts(row(list, "Asha's first steps")).contains("2"));
    }

    @Test
    public void commentTheServerRefusesCanBeSentAgain() throws Exception {
        signIn();
        JsonObject posted = postMoment(parent, childId, "Asha's first steps", true, false);
        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);
        row(list, "Asha's first steps").findViewById(R.id.firstCommentImg).performClick();
        Activity comments = follow(home);
        // The comment list is requested once when the screen opens, before the moment is removed.
        waitUntil("the comments", () -> requests("/v1/commentList/") == 1);
        // the moment is deleted from another device meanwhile
        call(parent, "DELETE", "v1/moments/delete/" + posted.getAsJsonObject("data").get("id").getAsString(), null);
        EditText box = comments.findViewById(R.id.etComment);
        box.requestFocus();
        shadowOf(comments).setCurrentFocus(box);
        box.setText("She is so quick");
        comments.findViewById(R.id.btnComment).performClick();
        waitUntil("the answer", () -> "Comment could not be posted".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the send button is clickable again and the screen stays open, so the
        // same text can be sent again.
        assertTrue(comments.findViewById(R.id.btnComment).isClickable());
        assertTrue(!comments.isFinishing());
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        signIn();
        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);
        row(list, "First day at the beach").findViewById(R.id.firstCommentImg).performClick();
        Activity comments = follow(home);
        waitUntil("the comments", () -> requests("/v1/commentList/") == 1);
        ((EditText) comments.findViewById(R.id.etComment)).setText("   ");
        comments.findViewById(R.id.btnComment).performClick();
        assertEquals("Please enter comment", ShadowToast.getTextOfLatestToast());
        // The condition is already true, so this wait ends at its first check.
        waitUntil("nothing", () -> true);
        // No request for posting a comment may appear: the check happens before any call.
        assertEquals(0, requests("/v1/moments/comment"));
        assertTrue(!comments.isFinishing());
    }
}
