package com.teltero.pinknblue.tabresource;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.database.tables.TableChildModel;

import java.util.ArrayList;
import java.util.List;

import backend.State;

/**
 * Base of the blog, video and expert-suggestion tests: a parent signed in on the device (the
 * state the splash and first-time screens leave: JUser status 2 with the server's token, the child
 * saved in TableChildModel) and helpers to read a list.
 */
public abstract class ResourceTest extends AppTest {
    protected State.User parent;
    protected String childId;

    /** Signs in a parent with one child born on dob ("yyyy-MM-dd"), a boy when male. */
    protected void signIn(String name, String dob, boolean male) {
        parent = backend.state.addUser("9876543210", "91");
        JsonObject child = new JsonObject();
        child.addProperty("name", name);
        child.addProperty("dob", dob + " 00:00:00");
        child.addProperty("gender_id", male ? "4" : "5");
        child.addProperty("relationship_id", "1");
        backend.state.addChild(parent, child);
        childId = child.get("child_id").getAsString();
        new TableChildModel(name, "1", childId, String.valueOf(parent.id), "0.0", "0.0", male, "",
                dob + " 00:00:00", "", child.get("user_child_rel_id").getAsString(), false, false).save();
        JUser user = JUser.getInstance(app);
        user.setProfileStatus(2);
        user.userId = String.valueOf(parent.id);
        user.userToken = parent.token;
        user.save(app);
    }

    /** The guest of "Experience app now": status 7 and the dummy child "0". */
    protected void enterAsGuest(String dob) {
        new TableChildModel("Dummy", "1", "0", "0", "0.0", "0.0", true, "", dob + " 00:00:00", "", "0", true, false).save();
        JUser user = JUser.getInstance(app);
        user.setProfileStatus(7);
        user.save(app);
    }

    /** The texts of every row of a list, scrolling it through. */
    protected static List<String> rowsOf(Activity activity, RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitUntil("the list to scroll", () -> true);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                collectTexts(holder.itemView, texts);
            }
        }
        return texts;
    }

    protected static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            CharSequence t = ((android.widget.TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                texts.add(t.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Clicks the visible text, or the nearest view around it that takes clicks (a list row). */
    protected static void tap(Activity activity, String text) {
        View view = viewWithText(activity, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitUntil("the tap on " + text, () -> true);
    }

    /** The row view of a list at a position, after scrolling to it. */
    protected static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
