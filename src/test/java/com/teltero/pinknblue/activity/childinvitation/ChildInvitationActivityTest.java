/*
 * Follows an invitation from the invitee's side: Ravi posts one for Asha through the app's
 * endpoint, and Meera signs in, opens the invitations list from the home drawer, opens the
 * invitation and accepts it. The test then follows the app back through FirstTimeActivity, which
 * reloads the children, and checks that Asha's local row carries Meera's relation with Ravi as the
 * parent.
 */
package com.teltero.pinknblue.activity.childinvitation;

import android.app.Activity;

import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.FamilyTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.FirstTimeActivity;
import com.teltero.pinknblue.activity.InviteActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;

import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: an invitation to co-parent, sent by another user, found in the drawer and accepted. */
public class ChildInvitationActivityTest extends FamilyTest {

    @Test
    public void invitationFromAnotherParentShowsUpAndIsAccepted() throws Exception {
        State.User ravi = user("9876543210", "Ravi", "Kumar");
        State.User meera = user("9123456780", "Meera", "Shah");
        JsonObject asha = child(ravi, "Asha", "2022-03-10", 5, 7);
        // Meera already has Kabir, so after accepting her local table should hold two children.
        child(meera, "Kabir", "2016-01-20", 4, 8);
        // Ravi's phone invites Meera as Asha's mother
        JsonObject invite = new JsonObject();
        invite.addProperty("name", "Meera");
        invite.addProperty("mobile_number", 9123456780L);
        JsonArray ids = new JsonArray();
        ids.add(asha.get("child_id").getAsInt());
        invite.add("child_ids", ids);
        invite.addProperty("relationship_id", 8);
        assertTrue(send(ravi, "POST", "invitation", invite).get("success").getAsBoolean());

        signIn(meera);
        NewHomeUiActivity home = home();
        tap(home.findViewById(R.id.childInviteLinLay));
        ChildInvitationActivity list = (ChildInvitationActivity) open(home);
        waitUntil("the invitations", () -> visibleTexts(list).contains("You have a invite for child name Asha as a Mother"));
        clickRow(list, "You have a invite for child name Asha as a Mother");
        InviteActivity answer = (InviteActivity) open(list);
        List<String> shown = visibleTexts(answer);
        assertTrue(shown.toString(), shown.contains("Ravi Kumar has invited you to join as Mother of their daughter Asha"));
        // Only the start of this line, the name and a bar, is checked; what follows the bar is
        // not.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Asha | ")));

        answer.findViewById(R.id.acceptBtn).performClick();
        waitUntil("the answer", () -> shadowOf(answer).peekNextStartedActivity() != null);
        assertEquals("accepted", backend.state.records("invitation").get(0).get("status").getAsString());
        assertEquals(2, asha.getAsJsonArray("parent_ids").size());

        // back through the first-time screen, which loads the children again
        Activity firstTime = follow(answer);
        assertTrue(firstTime instanceof FirstTimeActivity);
        // The reload finishes after the screen opens, so the wait holds until both children are
        // saved.
        waitUntil("the children", () -> new Select().from(TableChildModel.class).execute().size() == 2);
        TableChildModel row = new Select().from(TableChildModel.class)
                .where("ChildId = ?", asha.get("child_id").getAsString()).<TableChildModel>execute().get(0);
        assertEquals("8", row.relationshipId);
        // The row's parent id is Ravi's, not Meera's, while its relationship id, 8, is Meera's
        // own.
        assertEquals(String.valueOf(ravi.id), row.getParentId());
    }
}
