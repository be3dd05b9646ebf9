/*
 * Checks how reviewed claims appear. The test files three claims through claim from KidCoinsTest,
 * has the fake backend approve one and reject another with a reason, then reads the rejection
 * notice on KidsCoinListActivity, the list of KidCoinsStatusActivity and the dialog opened from
 * the rejected claim's row.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kidscoinsstatus;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.loyaltypoints.KidCoinsTest;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.KidCoinRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The status of the user's claims, and a rejected claim on the Kid Coins screen. */
public class KidCoinsStatusActivityTest extends KidCoinsTest {

    @Test
    public void claimsShowWhetherTheyWereApprovedAndARejectionSaysWhy() throws Exception {
        signIn();
        // claim returns the stored record, whose id is used to review it and later shows as the
        // transaction id.
        int approved = claim("Shopping", 1200, null).get("id").getAsInt();
        int rejected = claim("Shopping", 800, null).get("id").getAsInt();
        claim("Learning", 2000, "Scratch for kids");
        KidCoinRoutes.review(backend, approved, true, "");
        KidCoinRoutes.review(backend, rejected, false, "The receipt does not show the order id");

        KidsCoinListActivity coins = openKidCoins();
        List<String> list = listTexts(coins.findViewById(R.id.rv));
        // The balance of 600 counts only the approved claim: 5% of Rs. 1200 is ₹60, worth 600
        // coins at 10 coins per rupee; the rejected claim adds a notice with its reason.
        assertTrue(list.toString(), list.containsAll(List.of("600", "Your shopping claim of Rs. 800 was not approved",
                "The receipt does not show the order id", "Reject")));

        KidCoinsStatusActivity status = (KidCoinsStatusActivity) open(coins, "Kidcoins Claim Status");
        RecyclerView rv = status.findViewById(R.id.rv);
        waitUntil("the claims", () -> rv.getAdapter().getItemCount() == 3);
        assertTrue(visibleTexts(status).containsAll(List.of("Claim status", "600")));
        List<String> rows = rows(rv);
        // Claims are listed newest first; the rejected Rs. 800 claim is worth 400 coins by the
        // same rule, and the learning claim still In Review shows its course name.
        assertEquals(List.of("Learning", "Scratch for kids", "01 Dec 2026", "2,000 Coins", "In Review",
                "Shopping", "01 Dec 2026", "400 Coins", "Rejected",
                "Shopping", "01 Dec 2026", "600 Coins", "Success"), rows);

        tap(listView(rv, "400 Coins"));
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        List<String> shown = texts(details);
        // The transaction id shown in the dialog is the claim's record id.
        assertTrue(shown.toString(), shown.containsAll(List.of("Shopping", "Transaction ID : " + rejected,
                "The receipt does not show the order id", "400 Coins", "Rejected",
                "Need help ? Email us at kidcoins@app.example")));
    }
}
