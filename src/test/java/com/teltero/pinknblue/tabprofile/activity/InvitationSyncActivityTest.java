/*
 * Walks the signed-in parent through both invite paths in the drawer. Two users and one child are
 * seeded on the backend. A fake phone book is installed on the content resolver, and the contacts
 * permission is granted before home opens. The WhatsApp path is checked by its send intent alone.
 * The phone-book path opens the invite screen and invites each contact row in turn. The backend's
 * friend_invite records show which invitations were accepted.
 */
package com.teltero.pinknblue.tabprofile.activity;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.FamilyTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: invite friends from the drawer: share the app on WhatsApp, or invite phone contacts. */
public class InvitationSyncActivityTest extends FamilyTest {

    @Test
    public void parentSharesTheAppAndInvitesAContact() throws Exception {
        State.User ravi = user("9876543210", "Ravi", "Kumar");
        // This number is already a user. In the phone book below it appears with spaces and no
        // country code, and the test expects the app to refuse that contact.
        user("9123456780", "Meera", "Shah");
        child(ravi, "Asha", "2022-03-10", 5, 7);
        signIn(ravi);
        // the phone book: one friend not on the app, one who is
        RoboCursor phoneBook = new RoboCursor();
        phoneBook.setColumnNames(List.of(ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER));
        // The two numbers are written differently. The first is expected to show as
        // "+919988776655" and to be stored as "9988776655".
        phoneBook.setResults(new Object[][]{{"1", "Amit Verma", "+91 99887 76655"}, {"2", "Meera", "91234 56780"}});
        shadowOf(app.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneBook);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        NewHomeUiActivity home = home();

        tap(home.findViewById(R.id.inviteFriendsLinLay));
        ShadowDialog.getLatestDialog().findViewById(R.id.llShareWhatsApp).performClick();
        // getNextStartedActivity takes the share intent off the started queue, so the next start
        // that open(home) finds is the invite screen.
        Intent whatsApp = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).startsWith("You have invitation for KidsCircle App. by user Ravi Kumar"));

        tap(home.findViewById(R.id.inviteFriendsLinLay));
        ShadowDialog.getLatestDialog().findViewById(R.id.llSharePhonebook).performClick();
        InvitationSyncActivity invite = (InvitationSyncActivity) open(home);
        List<String> shown = visibleTexts(invite);
        assertTrue(shown.toString(), shown.containsAll(List.of("Invite Friends", "Amit Verma", "+919988776655", "Meera")));

        RecyclerView contacts = invite.findViewById(R.id.rv);
        inviteButton(contacts, 0).performClick();
        waitUntil("the invitation", () -> visibleTexts(invite).contains("Invited"));
        assertEquals("Invitation sent to Amit Verma", ShadowToast.getTextOfLatestToast());
        JsonObject sent = backend.state.records("friend_invite").get(0);
        assertEquals("9988776655", sent.get("phone").getAsString());
        assertEquals(String.valueOf(ravi.id), sent.get("user_id").getAsString());

        inviteButton(contacts, 1).performClick();
        waitUntil("the refusal", () -> "Meera already uses the app".equals(ShadowToast.getTextOfLatestToast()));
        // The refused invite adds no record, so the count stays at the first invite's one.
        assertEquals(1, backend.state.records("friend_invite").size());
    }

    /**
     * getChildAt counts only the rows attached to the list right now, not adapter positions.
     */
    private static View inviteButton(RecyclerView list, int row) {
        return ((ViewGroup) list.getChildAt(row)).findViewById(R.id.btnInvite);
    }
}
