package com.teltero.pinknblue.activity.loyaltypoints;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListActivity;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the Kid Coins tests: a signed-in parent, and the Kid Coins screen reached from home's
 * "Kid Coins" tile with the server's answer on screen.
 */
public abstract class KidCoinsTest extends HomeTest {

    /**
     * The date is counted back from today, so it is always 14 months before whichever day the test
     * runs.
     */
    protected void signIn() {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
    }

    /** Home, "View More", the "Kid Coins" tile: the Kid Coins screen with its list loaded. */
    protected KidsCoinListActivity openKidCoins() throws Exception {
        NewHomeUiActivity home = openHome();
        tap(feedView(home, "View More"));
        tap(feedView(home, "Kid Coins"));
        KidsCoinListActivity coins = (KidsCoinListActivity) follow(home);
        RecyclerView rv = coins.findViewById(R.id.rv);
        // The list is ready at three or more entries, so callers see the server's answer rather
        // than an empty screen.
        waitUntil("the Kid Coins list", () -> rv.getAdapter().getItemCount() >= 3);
        return coins;
    }

    /** Taps the entry of the Kid Coins screen showing the text and returns the screen it opens. */
    protected static Activity open(KidsCoinListActivity coins, String text) throws Exception {
        tap(listView(coins.findViewById(R.id.rv), text));
        // The next screen may start only after the tap's work has finished, so follow runs only
        // once a started activity is queued.
        waitUntil("the next screen", () -> org.robolectric.Shadows.shadowOf(coins).peekNextStartedActivity() != null);
        return follow(coins);
    }

    /**
     * A claim as the server keeps it once the app has sent it (pending review); a learning claim
     * names its course.
     */
    protected JsonObject claim(String type, int paid, String course) {
        // The backend's state is read and changed only under its own lock, here and in records.
        synchronized (backend.state) {
            JsonObject claim = new JsonObject();
            claim.addProperty("id", backend.state.nextId());
            claim.addProperty("user_id", parent.id);
            // Type id 1 for Shopping and 2 for any other type.
            claim.addProperty("claim_type_id", "Shopping".equals(type) ? 1 : 2);
            claim.addProperty("claim_type_name", type);
            // The paid amount is kept as a string, the same form asserted for a claim the app
            // sends.
            claim.addProperty("paid_amount", String.valueOf(paid));
            // Shopping earns half the amount paid and any other type the full amount, with integer
            // division: 1200 gives 600, 801 gives 400, 2000 Learning gives 2000.
            claim.addProperty("loyalty_point", paid * ("Shopping".equals(type) ? 5 : 10) / 10);
            if (course != null) {
                claim.addProperty("course_name", course);
            }
            claim.addProperty("status", "Pending");
            claim.addProperty("comment", "");
            claim.addProperty("created_at", "2026-12-01 10:00:00");
            claim.addProperty("updated_at", "2026-12-01 10:00:00");
            backend.state.records("kc_claim").add(claim);
            return claim;
        }
    }

    /** The user's records of a kind the server holds, read under the state's lock. */
    protected List<JsonObject> records(String kind) {
        synchronized (backend.state) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : backend.state.records(kind)) {
                if (o.get("user_id").getAsInt() == parent.id) {
                    // Deep copies let callers read them after the lock is released without
                    // changing what the server holds.
                    mine.add(o.deepCopy());
                }
            }
            return mine;
        }
    }

    /** The texts of a list's rows, in order, each row once. */
    protected static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // each position is scrolled into view before it is read.
            list.scrollToPosition(i);
            waitUntil("the list to scroll", () -> true);
            texts.addAll(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return texts;
    }

    /** Every text a dialog shows. */
    protected static List<String> texts(android.app.Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The row (the list's direct child) holding the view. */
    protected static View row(View view) {
        // This only works on a view inside a RecyclerView. For any other view it climbs past the
        // top of the tree and fails there.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
