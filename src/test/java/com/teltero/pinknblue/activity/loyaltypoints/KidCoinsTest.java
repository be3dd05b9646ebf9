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
        waitUntil("the Kid Coins list", () -> rv.getAdapter().getItemCount() >= 3);
        return coins;
    }

    /** Taps the entry of the Kid Coins screen showing the text and returns the screen it opens. */
    protected static Activity open(KidsCoinListActivity coins, String text) throws Exception {
        tap(listView(coins.findViewById(R.id.rv), text));
        waitUntil("the next screen", () -> org.robolectric.Shadows.shadowOf(coins).peekNextStartedActivity() != null);
        return follow(coins);
    }

    /** The user's records of a kind the server holds, read under the state's lock. */
    protected List<JsonObject> records(String kind) {
        synchronized (backend.state) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : backend.state.records(kind)) {
                if (o.get("user_id").getAsInt() == parent.id) {
                    mine.add(o.deepCopy());
                }
            }
            return mine;
        }
    }

    /** The row (the list's direct child) holding the view. */
    protected static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
