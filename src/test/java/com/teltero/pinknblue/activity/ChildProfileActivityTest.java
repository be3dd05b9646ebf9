package com.teltero.pinknblue.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.FamilyTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabprofile.childlist.ChildListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A child's parents: the list, removing a parent, inviting one, and the form's rules. */
public class ChildProfileActivityTest extends FamilyTest {

    private State.User ravi;
    private State.User meera;
    private JsonObject asha;
    /**
     * Set by openProfile, so openProfile must run before the co-parent test reads it after
     * finishing the profile.
     */
    private ChildListActivity kids;

    /** Ravi created Asha; Meera, her mother, joined later. */
    private void family() {
        ravi = user("9876543210", "Ravi", "Kumar");
        meera = user("9123456780", "Meera", "Shah");
        asha = child(ravi, "Asha", "2022-03-10", 5, 7);
        // Meera joins with relationship 8, which the screens label Mother.
        joinParent(asha, meera, 8);
    }

    /** Home, drawer "Kids", then the child's row. */
    private ChildProfileActivity openProfile(NewHomeUiActivity home, String name) throws Exception {
        tap(home.findViewById(R.id.kidLinLay));
        kids = (ChildListActivity) open(home);
        // The cast below assumes that tapping the row starts ChildProfileActivity as the Kids
        // screen's next activity.
        clickRow(kids, name);
        ChildProfileActivity profile = (ChildProfileActivity) open(kids);
        // The profile fills its parents list and its name field after it opens, so both are
        // awaited before a test reads either one.
        waitUntil("the parents", () -> visibleTexts(profile).stream().anyMatch(t -> t.startsWith("Meera Shah")));
        waitUntil("the child's details", () -> name.equals(((EditText) profile.findViewById(R.id.etChildName)).getText().toString()));
        return profile;
    }

    private List<String> parentIds() {
        JsonArray ids = asha.getAsJsonArray("parent_ids");
        List<String> out = new java.util.ArrayList<>();
        ids.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    @Test
    public void creatorSeesTheOtherParentAndRemovesHer() throws Exception {
        family();
        signIn(ravi);
        ChildProfileActivity profile = openProfile(home(), "Asha");
        List<String> shown = visibleTexts(profile);
        assertTrue(shown.toString(), shown.contains("Ravi Kumar (Father)  9876543210"));
        assertTrue(shown.contains("Meera Shah (Mother)  9123456780"));
        // one Remove, beside Meera: the creator cannot be removed
        assertEquals(1, shown.stream().filter("Remove"::equals).count());

        // Only one Remove is shown, so viewWithText finds Meera's, and the dialog's positive
        // button confirms the removal.
        viewWithText(profile, "Remove").performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the removal", () -> !visibleTexts(profile).contains("Meera Shah (Mother)  9123456780"));
        assertEquals("Parent removed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(String.valueOf(ravi.id)), parentIds());
        assertTrue(backend.log.stream().anyMatch(l -> l.startsWith("DELETE /removeParents/")));
    }

    @Test
    public void coParentHasNoRemoveButtonsButCanLeaveTheChildFromTheKidsList() throws Exception {
        family();
        signIn(meera);
        NewHomeUiActivity home = home();
        ChildProfileActivity profile = openProfile(home, "Asha");
        assertFalse(visibleTexts(profile).contains("Remove"));
        // Finishing the profile returns to the Kids list kept in the field, and the co-parent
        // leaves the child from there.
        profile.finish();

        // findViewById returns the first ivRemove in the list, which is Asha's row because she is
        // Meera's only child here.
        kids.findViewById(R.id.ivRemove).performClick();
        assertTrue(visibleTexts(kids).contains("Do you want to remove Asha from your kids?"));
        dialogView("Yes").performClick();
        waitUntil("the removal", () -> new Select().from(TableChildModel.class).execute().isEmpty());
        // Leaving removes Meera from Asha, not Asha herself: Ravi stays as the only parent while
        // Meera's local table and her server list are emptied.
        assertEquals(List.of(String.valueOf(ravi.id)), parentIds());
        assertEquals(0, backend.state.childrenOf(meera).size());
    }

    @Test
    public void formRulesAndInvitingAParent() throws Exception {
        family();
        signIn(ravi);
        ChildProfileActivity profile = openProfile(home(), "Asha");

        ((EditText) profile.findViewById(R.id.etChildName)).setText("");
        // The empty name is reported before the missing location, so the second message appears
        // only once a name is filled in.
        tap(profile.findViewById(R.id.btnSave));
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.etChildName)).setText("Asha");
        tap(profile.findViewById(R.id.btnSave));
        assertEquals("Please enter location", ShadowToast.getTextOfLatestToast());

        // The invite dialog's checks run in order: the mobile length first, then the text of the
        // Other relation.
        viewWithText(profile, "Add parent").performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etParentName)).setText("Nani");
        EditText mobile = ShadowDialog.getLatestDialog().findViewById(R.id.etParentMobile);
        mobile.setText("12345");
        ShadowDialog.getLatestDialog().findViewById(R.id.rbParentOther).performClick();
        dialogView("Send invite").performClick();
        assertTrue(visibleTexts(profile).contains("Mobile Number must be 10 digits long"));
        // This formatted number gets past the 10-digit check, so the next message is about the
        // relation.
        mobile.setText("+91 98765 43210");
        dialogView("Send invite").performClick();
        assertTrue(visibleTexts(profile).contains("Please enter relationship"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etParentOtherRelation)).setText("Grandmother");
        dialogView("Send invite").performClick();
        // the relation "Other" skips the app's own check: the server refuses the user's own number
        waitUntil("the server's answer", () -> "You cannot send invitation to yourself".equals(ShadowToast.getTextOfLatestToast()));

        // A second invite, with relation Mother and a number that is not the user's own, passes
        // both the app's checks and the server's.
        viewWithText(profile, "Add parent").performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etParentName)).setText("Nani");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etParentMobile)).setText("9000000001");
        ShadowDialog.getLatestDialog().findViewById(R.id.rbParentMother).performClick();
        dialogView("Send invite").performClick();
        waitUntil("the invitation", () -> "Invitation sent to Nani".equals(ShadowToast.getTextOfLatestToast()));
        // get(0) is this invite, which shows that the refused attempt stored no record.
        JsonObject invitation = backend.state.records("invitation").get(0);
        assertEquals("9000000001", invitation.get("mobile_number").getAsString());
        assertEquals(asha.get("child_id").getAsString(), invitation.get("child_id").getAsString());
        // Mother is sent as relationship 8, the same id that links Meera to Asha.
        assertEquals(8, invitation.get("relationship_id").getAsInt());
    }
}
