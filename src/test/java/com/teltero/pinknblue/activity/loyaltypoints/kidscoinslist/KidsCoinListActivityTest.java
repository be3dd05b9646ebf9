/*
 * Tests KidsCoinListActivity, opened through openKidCoins from the shared KidCoinsTest base, whose
 * single R.id.rv list holds the balance, the ways to earn, the menu entries and the coins to
 * expire. Each test seeds the fake backend, opens the screen and walks from list rows into the
 * shop, calculator, FAQ and help screens, checking texts and started intents. A guest reaches the
 * same screen from home's tile but is stopped by a dialog on entries that need a profile.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist;

import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.loyaltypoints.KidCoinsTest;
import com.teltero.pinknblue.activity.loyaltypoints.LoyalPointsHelpActivity;
import com.teltero.pinknblue.activity.loyaltypoints.faq.FAQKidsCoinsActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kccalculator.KidCoinsCalculatorActivity;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeActivity;

import org.junit.Test;

import java.util.List;

import backend.KidCoinRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Kid Coins screen from home's tile, and its calculator, FAQ and help. */
public class KidsCoinListActivityTest extends KidCoinsTest {

    @Test
    public void theTileShowsTheBalanceWaysToEarnAndTheCoinsToExpire() throws Exception {
        signIn();
        // Credits 1200 coins to the parent before the screen opens, so the balance, its rupee
        // value and the expiring row all come from this one entry.
        KidCoinRoutes.earn(backend, parent, 1200, "Sign up bonus");
        KidsCoinListActivity coins = openKidCoins();
        assertTrue(backend.log.contains("GET /loyaltyInfo"));
        List<String> shown = listTexts(coins.findViewById(R.id.rv));
        // Worked values: 10 Kid Coins make ₹1, so 1,200 coins are equal to ₹120; the same amount
        // reappears as 1200 (₹120) in the coins-to-expire row.
        for (String text : new String[]{"1,200", "Equal to  ₹120", "10", "Kid Coins make ₹", "1", "Redeem",
                "Shop Online", "Earn 5% of what you pay in Kid Coins", "Shop Now", "Learn Online", "Book Now",
                "Claim Kidcoins", "Kidcoins Claim Status", "Transaction History", "Kidcoins Calculator", "FAQ", "Help",
                "1200 (₹120)"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        tap(listView(coins.findViewById(R.id.rv), "Shop Now"));
        // Shop Now follows into ShoppingHomeActivity, whose store list fills asynchronously, so
        // the test waits until it has more than three items.
        ShoppingHomeActivity shop = (ShoppingHomeActivity) follow(coins);
        RecyclerView stores = shop.findViewById(R.id.rvShopping);
        waitUntil("the shop", () -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 3);
        assertTrue(listTexts(stores).contains("Shop with our partners and earn Kid Coins"));
    }

    @Test
    public void theCalculatorFaqAndHelpExplainKidCoins() throws Exception {
        signIn();
        KidsCoinListActivity coins = openKidCoins();

        KidCoinsCalculatorActivity calculator = (KidCoinsCalculatorActivity) open(coins, "Kidcoins Calculator");
        RecyclerView ways = calculator.findViewById(R.id.rv);
        // The calculator lists three ways to earn; rows flattens the texts of each row, so one
        // check can mix titles, descriptions and coin amounts.
        waitUntil("the calculator", () -> ways.getAdapter().getItemCount() == 3);
        List<String> rows = rows(ways);
        assertTrue(rows.toString(), rows.containsAll(List.of("Shop with our partners",
                "Earn 5% of what you pay as Kid Coins", "Learn online", "Create your kid's profile", "100 Kid Coins")));
        assertTrue(visibleTexts(calculator).contains("Kid Coins calculator"));
        // The Learn online row starts the learning partners screen.
        tap(listView(ways, "Learn online"));
        assertEquals(com.teltero.pinknblue.activity.learning.LearningActivity.class.getName(), started(calculator));

        FAQKidsCoinsActivity faq = (FAQKidsCoinsActivity) open(coins, "FAQ");
        RecyclerView questions = faq.findViewById(R.id.rvFAQ);
        waitUntil("the questions", () -> questions.getAdapter().getItemCount() == 2);
        // Only the first question starts open, so its answer follows it and the second question
        // stands alone.
        assertEquals(List.of("How do I earn Kid Coins?",
                "Shop with our partners or buy a course, then claim your coins with the receipt.",
                "When are my coins credited?"), rows(questions));
        // Opening the second question collapses the first: only one answer shows at a time.
        tap(listView(questions, "When are my coins credited?"));
        assertEquals(List.of("How do I earn Kid Coins?", "When are my coins credited?",
                "Once our team has checked your receipt, usually within 7 days."), rows(questions));
        Spinner categories = faq.findViewById(R.id.spinnerFAQ);
        // Position 1 of the category spinner is the second category; selecting it replaces the
        // questions, and the first of them opens.
        assertEquals("Redeeming Kid Coins", categories.getAdapter().getItem(1));
        categories.setSelection(1);
        waitUntil("the category", () -> rows(questions).get(0).equals("How do I redeem Kid Coins?"));
        assertEquals(List.of("How do I redeem Kid Coins?",
                "Choose a voucher and verify your mobile number; the voucher code is sent to you.",
                "Is there a minimum?"), rows(questions));

        LoyalPointsHelpActivity help = (LoyalPointsHelpActivity) open(coins, "Help");
        assertTrue(visibleTexts(help).containsAll(List.of("Help", "kidcoins@app.example")));
        // The email link starts a chooser whose EXTRA_INTENT holds the ACTION_SEND mail to the
        // help address.
        tap(help.findViewById(R.id.tvEmail));
        Intent chooser = shadowOf(help).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("kidcoins@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void aGuestSeesKidCoinsButIsAskedToSignUpToClaimOrRedeem() throws Exception {
        com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity home = enterAsGuest();
        tap(feedView(home, "View More"));
        tap(feedView(home, "Kid Coins"));
        // A guest reaches the same screen from home's tile, with a balance of 0.
        KidsCoinListActivity coins = (KidsCoinListActivity) follow(home);
        RecyclerView rv = coins.findViewById(R.id.rv);
        waitUntil("the Kid Coins list", () -> rv.getAdapter().getItemCount() >= 3);
        assertTrue(listTexts(rv).contains("0"));
        // Each of these entries needs a user profile: tapping it shows the same dialog and starts
        // no activity, and No dismisses the dialog before the next entry is tried.
        for (String entry : new String[]{"Redeem", "Claim Kidcoins", "Kidcoins Claim Status", "Transaction History"}) {
            tap(listView(rv, entry));
            android.app.Dialog ask = dialogShowing("You don't have a valid User profile to see this functionality!");
            assertTrue(entry, ask != null);
            assertEquals(null, shadowOf(coins).getNextStartedActivity());
            tap(findText(ask.getWindow().getDecorView(), "No"));
        }
        // The calculator needs no profile, so a guest can open it.
        tap(listView(rv, "Kidcoins Calculator"));
        assertEquals(KidCoinsCalculatorActivity.class.getName(), started(coins));
    }
}
