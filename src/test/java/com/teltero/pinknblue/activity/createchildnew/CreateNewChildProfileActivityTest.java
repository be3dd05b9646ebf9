package com.teltero.pinknblue.activity.createchildnew;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.FamilyTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.activity.SplashActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: create a kid's profile (born or expecting) from the home child chip; a guest's stays on the phone. */
public class CreateNewChildProfileActivityTest extends FamilyTest {

    /** Home child chip, then "Add kid" in the child sheet: the screen the app opens. */
    private CreateNewChildProfileActivity openFromHome(NewHomeUiActivity home) throws Exception {
        // The chip opens a dialog sheet, and its add-kids row starts the screen; the cast fails
        // with ClassCastException if the sheet starts any other activity.
        tap(home.findViewById(R.id.childParentRelLay));
        ShadowDialog.getLatestDialog().findViewById(R.id.addKidsLinLay).performClick();
        return (CreateNewChildProfileActivity) open(home);
    }

    /**
     * Covers validation and both kinds of child in one run, each new child being added on top of
     * the seeded Asha (gender 5, relationship 7).
     */
    @Test
    public void parentCreatesABoyAndAnExpectedBabyAndHomeShowsThem() throws Exception {
        State.User parent = user("9876543210", "Ravi", "Kumar");
        child(parent, "Asha", "2022-03-10", 5, 7);
        signIn(parent);
        NewHomeUiActivity home = home();

        CreateNewChildProfileActivity create = openFromHome(home);
        create.findViewById(R.id.llUnSelectedBoy).performClick();
        viewWithText(create, "Dad").performClick();
        create.findViewById(R.id.tvDay).performClick();
        confirmDatePicker();
        // Gender, relation and date are set but the name is empty, so submit stops at the name
        // check and nothing is sent.
        create.findViewById(R.id.ibSubmit).performClick();
        assertEquals("Enter child name", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.etChildName)).setText("Arjun");
        create.findViewById(R.id.ibSubmit).performClick();
        // The save answers asynchronously, so the test waits until the screen finishes itself
        // before reading the server.
        waitUntil("the new child", create::isFinishing);
        JsonArray onServer = backend.state.childrenOf(parent);
        // Two children, Asha seeded plus the new one, so index 1 is Arjun.
        assertEquals(2, onServer.size());
        JsonObject arjun = onServer.get(1).getAsJsonObject();
        assertEquals("Arjun", arjun.get("name").getAsString());
        // Choosing Boy is sent as gender 4, and Dad is sent as relationship 7, the same value Asha
        // was seeded with.
        assertEquals("4", arjun.get("gender_id").getAsString());
        assertEquals("7", arjun.get("relationship_id").getAsString());
        // After returning, home's label shows Arjun, so the newly created child becomes the
        // selected one.
        finishTo(home, create);
        assertEquals("Arjun", ((TextView) home.findViewById(R.id.childNameTxtHome)).getText().toString());

        CreateNewChildProfileActivity expecting = openFromHome(home);
        expecting.findViewById(R.id.llUnSelectedExpected).performClick();
        viewWithText(expecting, "Dad").performClick();
        expecting.findViewById(R.id.ibSubmit).performClick();
        // For an expected baby the delivery date is checked, and this toast shows when it is
        // missing.
        assertEquals("Please select date of delivery", ShadowToast.getTextOfLatestToast());
        expecting.findViewById(R.id.tvDay).performClick();
        confirmDatePicker();
        expecting.findViewById(R.id.ibSubmit).performClick();
        waitUntil("the expected child", expecting::isFinishing);
        assertEquals(3, backend.state.childrenOf(parent).size());
        // The third server entry is the expected baby, flagged with is_expecting 1.
        assertEquals(1, backend.state.childrenOf(parent).get(2).getAsJsonObject().get("is_expecting").getAsInt());
        finishTo(home, expecting);

        // the selected child is stored first: the expected baby, then Arjun, then Asha
        List<TableChildModel> rows = new Select().from(TableChildModel.class).execute();
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).isExpecting());
        assertEquals("Arjun", rows.get(1).getChildName());
        assertTrue(rows.get(1).isMale());
        assertEquals(arjun.get("child_id").getAsString(), rows.get(1).getChildId());
        // With the expected baby selected, home's label ends in "Weeks" instead of showing a name.
        assertTrue(((TextView) home.findViewById(R.id.childNameTxtHome)).getText().toString().endsWith("Weeks"));

        // with a baby on the way the screen offers no second one
        CreateNewChildProfileActivity third = openFromHome(home);
        // Both the option's view and its "Expecting" text are checked, so neither may stay
        // visible.
        assertEquals(View.GONE, third.findViewById(R.id.llUnSelectedExpected).getVisibility());
        assertFalse(visibleTexts(third).contains("Expecting"));
    }

    /**
     * A dummy child (empty name, gender 4, relationship 13, is_dummy) shows in the kids list as
     * "Sample profile"; saving it must update that record rather than create one.
     */
    @Test
    public void theSampleKidFromTheKidsListBecomesTheRealKidInsteadOfASecondOne() throws Exception {
        State.User parent = user("9876543210", "Ravi", "Kumar");
        child(parent, "Asha", "2022-03-10", 5, 7);
        JsonObject sample = child(parent, "", "2021-05-01", 4, 13);
        sample.addProperty("is_dummy", true);
        signIn(parent);
        NewHomeUiActivity home = home();
        tap(home.findViewById(R.id.kidLinLay));
        ChildListActivity kids = (ChildListActivity) open(home);

        clickRow(kids, "Sample profile");
        CreateNewChildProfileActivity edit = (CreateNewChildProfileActivity) open(kids);
        // The form loads the sample's details first; the year 2021 comes from its dob, and editing
        // before it appears could be overwritten.
        waitUntil("the sample's detail", () -> "2021".contentEquals(((TextView) edit.findViewById(R.id.tvYear)).getText()));
        edit.findViewById(R.id.llUnSelectedBoy).performClick();
        ((EditText) edit.findViewById(R.id.etChildName)).setText("Arjun");
        edit.findViewById(R.id.tvDay).performClick();
        confirmDatePicker();
        viewWithText(edit, "Dad").performClick();
        edit.findViewById(R.id.ibSubmit).performClick();
        waitUntil("the saved kid", edit::isFinishing);

        // The count stays at 2 and the last request is a PUT on the sample's id, so no POST was
        // made.
        assertEquals(2, backend.state.childrenOf(parent).size());
        assertEquals("PUT /v1/child/" + sample.get("child_id").getAsString(), backend.log.get(backend.log.size() - 1));
        // This only passes if the backend updates the same JsonObject that child() returned, in
        // place.
        assertEquals("Arjun", sample.get("name").getAsString());
        finishTo(kids, edit);
        assertTrue(visibleTexts(kids).contains("Arjun"));
        assertFalse(visibleTexts(kids).contains("Sample profile"));
    }

    @Test
    public void guestIsAskedToSignUpAndSignUpKeepsTheKidOnThePhone() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Fires the video's completion listener so the splash moves on without playing.
        shadowOf(splash.<VideoView>findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        waitUntil("the default child", () -> visibleTexts(splash).contains("Experience app now"));
        viewWithText(splash, "Experience app now").performClick();
        NewHomeUiActivity home = (NewHomeUiActivity) follow(splash);

        // a guest adding a kid or editing a profile gets the sign-up dialog
        tap(home.findViewById(R.id.childParentRelLay));
        ShadowDialog.getLatestDialog().findViewById(R.id.addKidsLinLay).performClick();
        // No activity starts and the dialog stays up, so a guest cannot reach the create screen
        // from the chip or from the profile edit icon.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(home.findViewById(R.id.editProfileImg));
        assertNull(shadowOf(home).getNextStartedActivity());

        // "Sign up" on the launcher: the kid is kept on the phone until the user has an account
        JUser.getInstance(app).setProfileStatus(0);
        SplashActivity again = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(again.<VideoView>findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        waitUntil("the buttons", () -> visibleTexts(again).contains("Sign up"));
        viewWithText(again, "Sign up").performClick();
        CreateNewChildProfileActivity create = (CreateNewChildProfileActivity) follow(again);
        create.findViewById(R.id.llUnSelectedGirl).performClick();
        ((EditText) create.findViewById(R.id.etChildName)).setText("Riya");
        create.findViewById(R.id.tvDay).performClick();
        confirmDatePicker();
        viewWithText(create, "Mom").performClick();
        create.findViewById(R.id.ibSubmit).performClick();

        // Submitting as a guest sets status 6 and goes to sign-up with is_from_child true, instead
        // of posting the child.
        assertEquals(6, JUser.getInstance(app).getProfileStatus());
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(LoginSignUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_from_child", false));
        TableChildModel riya = new Select().from(TableChildModel.class).where("ChildName = ?", "Riya").<TableChildModel>execute().get(0);
        // The kid is kept locally with child id "0" and relationship 8 (Mom), and no POST
        // /v1/child appears in the log.
        assertEquals("0", riya.getChildId());
        assertEquals("8", riya.relationshipId);
        assertTrue(backend.log.stream().noneMatch(l -> l.startsWith("POST /v1/child")));
    }
}
