package com.teltero.pinknblue.activity.createchildnew;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.FamilyTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: create a kid's profile (born or expecting) from the home child chip. */
public class CreateNewChildProfileActivityTest extends FamilyTest {

    /** Home child chip, then "Add kid" in the child sheet: the screen the app opens. */
    private CreateNewChildProfileActivity openFromHome(NewHomeUiActivity home) throws Exception {
        tap(home.findViewById(R.id.childParentRelLay));
        ShadowDialog.getLatestDialog().findViewById(R.id.addKidsLinLay).performClick();
        return (CreateNewChildProfileActivity) open(home);
    }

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
        create.findViewById(R.id.ibSubmit).performClick();
        assertEquals("Enter child name", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.etChildName)).setText("Arjun");
        create.findViewById(R.id.ibSubmit).performClick();
        waitUntil("the new child", create::isFinishing);
        JsonArray onServer = backend.state.childrenOf(parent);
        assertEquals(2, onServer.size());
        JsonObject arjun = onServer.get(1).getAsJsonObject();
        assertEquals("Arjun", arjun.get("name").getAsString());
        assertEquals("4", arjun.get("gender_id").getAsString());
        assertEquals("7", arjun.get("relationship_id").getAsString());
        finishTo(home, create);
        assertEquals("Arjun", ((TextView) home.findViewById(R.id.childNameTxtHome)).getText().toString());

        CreateNewChildProfileActivity expecting = openFromHome(home);
        expecting.findViewById(R.id.llUnSelectedExpected).performClick();
        viewWithText(expecting, "Dad").performClick();
        expecting.findViewById(R.id.ibSubmit).performClick();
        assertEquals("Please select date of delivery", ShadowToast.getTextOfLatestToast());
        expecting.findViewById(R.id.tvDay).performClick();
        confirmDatePicker();
        expecting.findViewById(R.id.ibSubmit).performClick();
        waitUntil("the expected child", expecting::isFinishing);
        assertEquals(3, backend.state.childrenOf(parent).size());
        assertEquals(1, backend.state.childrenOf(parent).get(2).getAsJsonObject().get("is_expecting").getAsInt());
        finishTo(home, expecting);

        // the selected child is stored first: the expected baby, then Arjun, then Asha
        List<TableChildModel> rows = new Select().from(TableChildModel.class).execute();
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).isExpecting());
        assertEquals("Arjun", rows.get(1).getChildName());
        assertTrue(rows.get(1).isMale());
        assertEquals(arjun.get("child_id").getAsString(), rows.get(1).getChildId());
        assertTrue(((TextView) home.findViewById(R.id.childNameTxtHome)).getText().toString().endsWith("Weeks"));
    }
}
