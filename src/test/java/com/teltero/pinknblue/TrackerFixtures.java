package com.teltero.pinknblue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.database.tables.TableChildModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.State;

/**
 * Seeds the tracker tests: a signed-in parent on the backend stand-in with a child, the session
 * (JUser) and the child row as the app keeps them after fetching its child list (FirstTimeActivity).
 */
public final class TrackerFixtures {

    private TrackerFixtures() {
    }

    /** A boy, his mother's child, born {@code ageMonths} months ago, as the server sends a child. */
    public static JsonObject child(String name, int ageMonths) {
        JsonObject child = new JsonObject();
        child.addProperty("name", name);
        // For example, ageMonths 3 gives the date three months back, at midnight, in the server's
        // "yyyy-MM-dd 00:00:00" form.
        child.addProperty("dob", LocalDate.now().minusMonths(ageMonths) + " 00:00:00");
        child.addProperty("gender_id", "4");
        child.addProperty("relationship_id", "8");
        return child;
    }

    /** A signed-in user owning the child on the server, with the session and the child row saved on the device. */
    public static State.User signedInParentOf(Backend backend, Context app, JsonObject child) {
        State.User parent = backend.state.addUser("9876543210", "91");
        // addChild must leave child_id, child_created_by_id, address, and user_child_rel_id on
        // this object, because the row below reads them.
        backend.state.addChild(parent, child);

        JUser user = JUser.getInstance(app);
        user.setProfileStatus(3);
        user.userId = String.valueOf(parent.id);
        user.userToken = parent.token;
        // These flags and the count of one match a session that has already fetched its only
        // child.
        user.setForChildList(true);
        user.setForRemoveDuplicate(true);
        user.setChildCount(1);
        user.save(app);

        JsonObject address = child.getAsJsonObject("address");
        // The boolean argument is true for gender "4". When is_dummy or is_expecting is absent, it
        // is false.
        new TableChildModel(child.get("name").getAsString(), child.get("relationship_id").getAsString(),
                child.get("child_id").getAsString(), child.get("child_created_by_id").getAsString(),
                address.get("latitude").getAsString(), address.get("longitude").getAsString(),
                "4".equals(child.get("gender_id").getAsString()), "", child.get("dob").getAsString(), null,
                child.get("user_child_rel_id").getAsString(),
                child.has("is_dummy") && child.get("is_dummy").getAsBoolean(),
                child.has("is_expecting") && child.get("is_expecting").getAsInt() == 1).save();
        return parent;
    }

    /**
     * Picks a date on the trackers' date wheel that is showing (year, month and day wheels, turned
     * as a finger turns them) and confirms it.
     */
    public static void pickDate(LocalDate date) {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<View> views = new ArrayList<>();
        all(popup.getContentView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        TextView confirm = null;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof TextView && "CONFIRM".contentEquals(((TextView) v).getText())) {
                confirm = (TextView) v;
            }
        }
        // Wheels are taken in layout order: year, month, then day. The month wheel counts from 1.
        turn(wheels.get(0), date.getYear());
        turn(wheels.get(1), date.getMonthValue());
        turn(wheels.get(2), date.getDayOfMonth());
        confirm.performClick();
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // setValue does not call the listener, so it is called here by hand. The new value is read
        // back because the wheel keeps it within its range.
        wheel.setValue(value);
        // This reads NumberPicker's private listener field by name.
        NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(wheel, "mOnValueChangeListener");
        listener.onValueChange(wheel, old, wheel.getValue());
    }

    private static void all(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
