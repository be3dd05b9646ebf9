/*
 * Opens InviteActivity with the extras a shared invitation link carries, once for the signed-in
 * invitee and once with nobody signed in. invitation() seeds two users with a child each, posts
 * Ravi's invitation for Asha through the app's endpoint and returns the record's uuid that the
 * link carries. The signed-in test rejects and then reopens the link, and the signed-out test
 * checks that the link is kept in the session and the invitation is never fetched.
 */
package com.teltero.pinknblue.activity;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.FamilyTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An invitation opened from its shared link: rejected, then no longer valid; before sign-in it waits. */
public class InviteActivityTest extends FamilyTest {

    private State.User ravi;
    private State.User meera;

    /** Ravi invites Meera to Asha as her mother; the invitation's link id. */
    private String invitation() throws Exception {
        ravi = user("9876543210", "Ravi", "Kumar");
        meera = user("9123456780", "Meera", "Shah");
        JsonObject asha = child(ravi, "Asha", "2022-03-10", 5, 7);
        // Meera has a child of her own, so her count of one after rejecting shows that Asha was
        // not added.
        child(meera, "Kabir", "2016-01-20", 4, 8);
        JsonObject invite = new JsonObject();
        invite.addProperty("name", "Meera");
        invite.addProperty("mobile_number", 9123456780L);
        JsonArray ids = new JsonArray();
        ids.add(asha.get("child_id").getAsInt());
        invite.add("child_ids", ids);
        invite.addProperty("relationship_id", 8);
        send(ravi, "POST", "invitation", invite);
        return backend.state.records("invitation").get(0).get("uuid").getAsString();
    }

    /** The intent the shared link's screen builds (DeepLinkingActivity, type Invitation). */
    private static Intent link(String uuid) {
        // The extras give the screen type and the id; each caller adds the target class before
        // launching.
        return new Intent().putExtra("redirect", "deeplinking").putExtra("id", uuid).putExtra("type", "Invitation");
    }

    @Test
    public void rejectedInvitationCannotBeOpenedAgain() throws Exception {
        String uuid = invitation();
        signIn(meera);
        InviteActivity answer = launch(InviteActivity.class, link(uuid).setClass(app, InviteActivity.class));
        waitUntil("the invitation", () -> visibleTexts(answer).contains("Ravi Kumar has invited you to join as Mother of their daughter Asha"));
        answer.findViewById(R.id.rejectBtn).performClick();
        // Answering ends with the screen starting another activity, so a queued start shows that
        // the reply has arrived.
        waitUntil("the answer", () -> shadowOf(answer).peekNextStartedActivity() != null);
        assertEquals("rejected", backend.state.records("invitation").get(0).get("status").getAsString());
        assertEquals(1, backend.state.childrenOf(meera).size());
        assertEquals(FirstTimeActivity.class.getName(), shadowOf(answer).getNextStartedActivity().getComponent().getClassName());

        InviteActivity again = launch(InviteActivity.class, link(uuid).setClass(app, InviteActivity.class));
        // A rejected uuid makes the screen close itself with a toast and send the user on to
        // FirstTimeActivity.
        waitUntil("the refusal", () -> again.isFinishing());
        assertEquals("This invitation is no longer valid", ShadowToast.getTextOfLatestToast());
        assertEquals(FirstTimeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkOpenedBeforeSignInIsKeptForAfterLogin() throws Exception {
        String uuid = invitation();
        InviteActivity answer = launch(InviteActivity.class, link(uuid).setClass(app, InviteActivity.class));
        // With no session, the screen sends the user straight to LoginSignUpActivity.
        assertEquals(LoginSignUpActivity.class.getName(), shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
        JUser user = JUser.getInstance(app);
        assertEquals(uuid, user.getDeepLinkId());
        assertEquals("Invitation", user.getDeepLinkScreen());
        // No detail request is made, so the link is only stored for use after sign-in.
        assertTrue(backend.log.stream().noneMatch(l -> l.contains("invitation/detail")));
    }
}
