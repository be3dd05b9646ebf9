package com.teltero.pinknblue.homenewui.addrelative;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.FamilyTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: add a relative to the kids from the drawer; the gates for an expected kid and a guest. */
public class AddRelativesActivityTest extends FamilyTest {

    @Test
    public void parentInvitesAGrandmotherToBothKids() throws Exception {
        State.User ravi = user("9876543210", "Ravi", "Kumar");
        JsonObject asha = child(ravi, "Asha", "2022-03-10", 5, 7);
        JsonObject kabir = child(ravi, "Kabir", "2016-01-20", 4, 7);
        signIn(ravi);
        NewHomeUiActivity home = home();
        tap(home.findViewById(R.id.addRelativeLinLay));
        AddRelativesActivity add = (AddRelativesActivity) open(home);
        RecyclerView kids = add.findViewById(R.id.rvKids);
        // Only one kid is listed on arrival; the picker below offers the other one, so the list
        // grows to two.
        assertEquals(1, kids.getAdapter().getItemCount());

        // Kabir from the kid picker
        add.findViewById(R.id.llAddKids).performClick();
        ListView picker = ShadowDialog.getLatestDialog().findViewById(R.id.childList);
        waitUntil("the picker", () -> picker.getChildCount() == 1);
        // Clicking the picker's single row selects it; the dialog's add button then copies it into
        // the screen's list.
        picker.performItemClick(picker.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.addKidsLinLay).performClick();
        assertEquals(2, kids.getAdapter().getItemCount());

        EditText name = add.findViewById(R.id.etName);
        EditText mobile = add.findViewById(R.id.etMobileNumber);
        View invite = add.findViewById(R.id.btnInvite);
        // Each failed tap is followed by a fix, so every toast checked is produced by the next
        // check in the form's order: name, length, own number, relation.
        invite.performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        name.setText("Nani");
        mobile.setText("12345");
        invite.performClick();
        assertEquals("Mobile Number must be 10 digits long", ShadowToast.getTextOfLatestToast());
        // Spaces are ignored, so this equals the parent's own number and trips the self-invitation
        // check.
        mobile.setText("98765 43210");
        invite.performClick();
        assertEquals("You cannot send invitation to yourself", ShadowToast.getTextOfLatestToast());
        mobile.setText("+91 90000 00001");
        ((Spinner) add.findViewById(R.id.spinnerSelectRelationship)).setSelection(5);
        waitUntil("the relation", () -> add.findViewById(R.id.llOtherRelation).getVisibility() == View.VISIBLE);
        invite.performClick();
        assertEquals("Please enter relationship", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etOtherRelationship)).setText("Grandmother");
        invite.performClick();
        // The screen finishes only after a successful send.
        waitUntil("the invitations", add::isFinishing);

        assertEquals("Invitation sent to Nani", ShadowToast.getTextOfLatestToast());
        List<JsonObject> sent = backend.state.records("invitation");
        // One invitation per kid, in list order: Asha first, then Kabir from the picker. The sent
        // number loses its +91 and spaces.
        assertEquals(2, sent.size());
        assertEquals(asha.get("child_id").getAsString(), sent.get(0).get("child_id").getAsString());
        assertEquals(kabir.get("child_id").getAsString(), sent.get(1).get("child_id").getAsString());
        assertEquals("9000000001", sent.get(1).get("mobile_number").getAsString());
        assertEquals(12, sent.get(1).get("relationship_id").getAsInt());
        assertEquals("Grandmother", sent.get(1).get("other_relationship").getAsString());
    }

    @Test
    public void expectedKidHasNoRelativesToAdd() throws Exception {
        State.User ravi = user("9876543210", "Ravi", "Kumar");
        // A date three months ahead makes this an expected kid.
        child(ravi, "", java.time.LocalDate.now().plusMonths(3).toString(), 6, 7);
        signIn(ravi);
        NewHomeUiActivity home = home();
        tap(home.findViewById(R.id.addRelativeLinLay));
        assertTrue(visibleTexts(home).contains("You don't have a valid kid's profile to Add relative for your kid!"));
        // A null here proves the tap opened no screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
    }
}
