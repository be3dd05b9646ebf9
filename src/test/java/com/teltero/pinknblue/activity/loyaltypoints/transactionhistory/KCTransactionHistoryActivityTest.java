/*
 * Checks the Kid Coins history screen against one bonus with a fixed past date and one approved
 * claim dated today. The list shows four texts per row, newest first. Two balance texts sit above
 * it. Choosing a period from the dialog reloads a narrower list and changes the first balance.
 */
package com.teltero.pinknblue.activity.loyaltypoints.transactionhistory;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.loyaltypoints.KidCoinsTest;

import com.teltero.pinknblue.Utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import backend.KidCoinRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Kid Coins history, all of it or a recent period, with its balances. */
public class KCTransactionHistoryActivityTest extends KidCoinsTest {

    @Test
    public void anApprovedClaimIsEarnedAndThePeriodChoiceNarrowsTheList() throws Exception {
        signIn();
        // The bonus's created_at is set to a fixed past day, so it drops out when the list is
        // narrowed to the last month.
        JsonObject bonus = KidCoinRoutes.earn(backend, parent, 100, "Sign up bonus");
        synchronized (backend.state) {
            bonus.addProperty("created_at", "2026-09-01 09:00:00");
        }
        // The approved claim of 1200 is expected to show as + 600 Coins, which makes the total
        // 700.
        KidCoinRoutes.review(backend, claim("Shopping", 1200, null).get("id").getAsInt(), true, "");

        KCTransactionHistoryActivity history = (KCTransactionHistoryActivity) open(openKidCoins(), "Transaction History");
        RecyclerView rv = history.findViewById(R.id.rv);
        waitUntil("the history", () -> rv.getAdapter().getItemCount() == 2);
        // Over all time the balance before the period is 0 and the balance after it is 700.
        assertTrue(visibleTexts(history).containsAll(List.of("Transaction history", "700", "All", "0 Kidcoins", "700 Kidcoins")));
        List<String> rows = rows(rv);
        String today = Utils.convertDateIntoExpiry(LocalDate.now().toString());
        // Today's date is formatted with the app's own Utils so the expected text matches what the
        // row shows.
        assertEquals(List.of("Shopping claim " + records("kc_claim").get(0).get("id").getAsInt(), today, "+ 600 Coins", "Success",
                "Sign up bonus", "01 Sep 2026", "+ 100 Coins", "Success"), rows);

        tap(history.findViewById(R.id.llTransactionDisplayType));
        Dialog periods = ShadowDialog.getLatestDialog();
        periods.findViewById(R.id.rbLastMonth).performClick();
        waitUntil("the last month", () -> rv.getAdapter().getItemCount() == 1);
        // Only the claim remains in the list. The 100 bonus now counts as the balance before the
        // period.
        assertTrue(visibleTexts(history).containsAll(List.of("Last Month", "100 Kidcoins", "700 Kidcoins")));

        // Tapping a row opens a details dialog that repeats the row's amount and status.
        tap(listView(rv, "+ 600 Coins"));
        List<String> shown = texts(ShadowDialog.getLatestDialog());
        assertTrue(shown.toString(), shown.containsAll(List.of("+ 600 Coins", "Success",
                "Need help ? Email us at kidcoins@app.example")));
    }
}
