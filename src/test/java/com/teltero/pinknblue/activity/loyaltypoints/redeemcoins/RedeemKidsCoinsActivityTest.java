/*
 * Drives the redeem screen in Robolectric against the in-process fake backend and checks both what
 * the screen shows and what the server stored. Each test signs in, seeds a balance with
 * KidCoinRoutes.earn, opens the screen from the Kid Coins list, and fills in points, a voucher
 * choice and a mobile number. The helpers share the backend's request log. send counts one request
 * line before a tap and waits until that count has grown and the progress dialog has closed. That
 * makes every step wait for its reply to be handled before the next one starts, so signIn must
 * come before anything that uses parent.
 */
package com.teltero.pinknblue.activity.loyaltypoints.redeemcoins;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.loyaltypoints.KidCoinsTest;
import com.teltero.pinknblue.activity.loyaltypoints.kctansactionfailed.KCTansactionFailedActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kctransactionsuccessful.KCTansactionSuccessfulActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.KidCoinRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Redeeming Kid Coins for a voucher after the mobile number is verified with a code. */
public class RedeemKidsCoinsActivityTest extends KidCoinsTest {

    /** The Kid Coins screen's "Redeem", with the balance and the rules from the server on screen. */
    private RedeemKidsCoinsActivity openRedeem(KidsCoinListActivity coins, String balance) throws Exception {
        // Both the balance and the FAQ title come from server replies. Waiting for both keeps the
        // later text checks from racing the loading.
        RedeemKidsCoinsActivity redeem = (RedeemKidsCoinsActivity) open(coins, "Redeem");
        waitUntil("the redeem details and questions", () -> visibleTexts(redeem).contains(balance)
                && redeem.findViewById(R.id.tvFaqTitle).isShown());
        return redeem;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the button and waits until the answer to the request it sends has been handled. */
    private void send(Activity screen, int button, String request) {
        // The count is taken before the tap because a request seen earlier does not show that this
        // tap's reply has come. In the first test, for example, the verify request is sent twice.
        int before = count(request);
        tap(screen.findViewById(button));
        // The dialog shown by the tap is taken right away. The wait then also needs it closed,
        // which means the reply was handled and not only logged.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(request, () -> count(request) > before && !progress.isShowing());
    }

    /**
     * Only lines that equal the request exactly are counted, so a request with a different method
     * or path does not count.
     */
    private int count(String request) {
        int n = 0;
        for (String line : backend.log) {
            n += line.equals(request) ? 1 : 0;
        }
        return n;
    }

    /** The code the server sent to the user's phone. */
    private String codeSent() {
        // Reads the first kc_verification record. This holds only while a test has one
        // verification record, which the one test that calls it does.
        return records("kc_verification").get(0).get("verification_code").getAsString();
    }

    @Test
    public void coinsAreRedeemedForAVoucherOnceTheNumberIsVerified() throws Exception {
        signIn();
        // A 1200 balance leaves room for an 800 redemption above the 500 minimum.
        KidCoinRoutes.earn(backend, parent, 1200, "Sign up bonus");
        KidsCoinListActivity coins = openKidCoins();
        RedeemKidsCoinsActivity redeem = openRedeem(coins, "1200");
        assertTrue(visibleTexts(redeem).containsAll(List.of("Redeem KidCoins", "10 KidCoins = Rs. 1",
                "Redeem at least 500 KidCoins.", "Questions about redeeming", "How do I redeem Kid Coins?")));
        // At 10 KidCoins to Rs. 1, 800 coins show as Rs. 80.
        type(redeem, R.id.etPoints, "800");
        assertTrue(visibleTexts(redeem).contains("Worth Rs. 80"));
        redeem.findViewById(R.id.rbAmazon).performClick();
        type(redeem, R.id.etMobileNumber, "9876543210");

        // The number has not been verified, so the check leads to the verify prompt instead of
        // spending the coins.
        send(redeem, R.id.btnRedeem, "GET /claimpoint/checkFBUser");
        assertTrue(visibleTexts(redeem).contains("Please verify your mobile number 9876543210 to redeem your KidCoins."));
        send(redeem, R.id.btnSendCode, "POST /claimpoint/sendverificationcode");
        assertTrue(visibleTexts(redeem).contains("We have sent a verification code to 9876543210."));
        // The wrong code always differs from the real one: "1111" if the server sent "0000", and
        // "0000" otherwise.
        type(redeem, R.id.etOtp, codeSent().equals("0000") ? "1111" : "0000");
        send(redeem, R.id.btnVerifyCode, "POST /claimpoint/verifycode");
        assertEquals("The verification code is not correct", ShadowToast.getTextOfLatestToast());
        type(redeem, R.id.etOtp, codeSent());
        // With the right code, the wait is for POST /loyaltypoint rather than verifycode, because
        // a good verification goes on to spend the coins. Its handling is what the checks below
        // read.
        send(redeem, R.id.btnVerifyCode, "POST /loyaltypoint");

        // Index 0 is the seeded bonus and index 1 is the redemption added after it.
        JsonObject spent = records("kc_transaction").get(1);
        assertEquals("Redeem", spent.get("loyalty_point_status").getAsString());
        assertEquals("800", spent.get("loyalty_point").getAsString());
        assertEquals("Amazon", spent.get("voucher_from").getAsString());
        // 1200 − 800 leaves 400.
        assertEquals(400, KidCoinRoutes.balance(backend, parent));

        // Robolectric only records the started intent, so the success screen is launched from it
        // by hand.
        Intent next = shadowOf(redeem).getNextStartedActivity();
        KCTansactionSuccessfulActivity done = launch(KCTansactionSuccessfulActivity.class, next);
        assertTrue(visibleTexts(done).containsAll(List.of("Kid Coins redeemed", "800",
                "You will get amazon voucher to your\nregistered mobile number.",
                "Need help ? Email us at kidcoins@app.example")));
        tap(done.findViewById(R.id.btnGoToHome));
        // The success screen's result is handed back by hand. Going home from it finishes the
        // redeem screen with RESULT_OK.
        shadowOf(redeem).receiveResult(next, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        assertTrue(redeem.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(redeem).getResultCode());

    }

    @Test
    public void moreCoinsThanTheBalanceOrFewerThanTheMinimumAreNotSent() throws Exception {
        signIn();
        KidCoinRoutes.earn(backend, parent, 600, "Sign up bonus");
        RedeemKidsCoinsActivity redeem = openRedeem(openKidCoins(), "600");
        redeem.findViewById(R.id.rbFlipkart).performClick();
        type(redeem, R.id.etMobileNumber, "9876543210");
        // Each row pairs the typed points with the toast expected for them: empty input, below the
        // 500 minimum, and above the 600 balance.
        String[][] tries = {
                {"", "Please enter the KidCoins you want to redeem."},
                {"300", "You can redeem a minimum of 500 KidCoins."},
                {"700", "You don't have enough KidCoins. Available: 600."},
        };
        for (String[] t : tries) {
            type(redeem, R.id.etPoints, t[0]);
            tap(redeem.findViewById(R.id.btnRedeem));
            assertEquals(t[1], ShadowToast.getTextOfLatestToast());
        }
        // All three are refused on the device, so no check request reaches the server and the
        // balance stays at 600.
        assertFalse(backend.log.contains("GET /claimpoint/checkFBUser"));
        assertEquals(600, KidCoinRoutes.balance(backend, parent));
    }

    @Test
    public void aFewCoinsCannotBeRedeemedAtAll() throws Exception {
        signIn();
        KidCoinRoutes.earn(backend, parent, 300, "Sign up bonus");
        RedeemKidsCoinsActivity redeem = openRedeem(openKidCoins(), "300");
        // At 300, below the 500 minimum, the Redeem button is disabled from the start.
        assertTrue(visibleTexts(redeem).contains("You need at least 500 KidCoins to redeem."));
        assertFalse(redeem.findViewById(R.id.btnRedeem).isEnabled());
    }

    @Test
    public void theServerRefusesCoinsThatExpiredMeanwhileAndTheFailureScreenShows() throws Exception {
        signIn();
        KidCoinRoutes.earn(backend, parent, 900, "Sign up bonus");
        // A verified record for the parent's number is stored up front, so one tap on Redeem goes
        // straight to spending without a code step.
        JsonObject verified = new JsonObject();
        verified.addProperty("user_id", parent.id);
        verified.addProperty("mobile_no", "9876543210");
        verified.addProperty("is_verify", 1);
        // The state is changed under its own lock because the fake backend's handlers also use it.
        synchronized (backend.state) {
            backend.state.records("kc_verification").add(verified);
        }
        RedeemKidsCoinsActivity redeem = openRedeem(openKidCoins(), "900");
        // The expiry is added only after the screen has shown 900. The app's own check passes (800
        // ≤ 900), but the server sees 900 − 600 = 300 and refuses.
        JsonObject expired = new JsonObject();
        expired.addProperty("user_id", parent.id);
        expired.addProperty("loyalty_point", "600");
        expired.addProperty("loyalty_point_status", "Expired");
        expired.addProperty("operation_type", "debit");
        synchronized (backend.state) {
            backend.state.records("kc_transaction").add(expired);
        }
        type(redeem, R.id.etPoints, "800");
        redeem.findViewById(R.id.rbAmazon).performClick();
        type(redeem, R.id.etMobileNumber, "9876543210");
        tap(redeem.findViewById(R.id.btnRedeem));
        // The failure screen's intent marks that the refusal has been handled.
        waitUntil("the refusal", () -> shadowOf(redeem).peekNextStartedActivity() != null);
        assertEquals("You don't have enough KidCoins. Available: 300", ShadowToast.getTextOfLatestToast());
        assertEquals(300, KidCoinRoutes.balance(backend, parent));
        Intent next = shadowOf(redeem).getNextStartedActivity();
        assertEquals(KCTansactionFailedActivity.class.getName(), next.getComponent().getClassName());
        KCTansactionFailedActivity failed = launch(KCTansactionFailedActivity.class, next);
        assertTrue(visibleTexts(failed).containsAll(List.of("Kid Coins not redeemed", "800")));
        // After a failure the redeem screen stays open, unlike after a success.
        assertFalse(redeem.isFinishing());
    }

    @Test
    public void theShopTabsKidCoinsOpenTheRedeemScreen() throws Exception {
        signIn();
        KidCoinRoutes.earn(backend, parent, 750, "Sign up bonus");
        // The shop tab's Kid Coins tile passes the balance as the "points" extra, and the redeem
        // screen shows that value.
        com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity home = openHome();
        tap(home.findViewById(R.id.ecomImageVw));
        waitUntil("the shop's Kid Coins", () -> visibleTexts(home).contains("750"));
        tap(home.findViewById(R.id.llKidCoins));
        Intent next = shadowOf(home).peekNextStartedActivity();
        assertEquals("750", next.getStringExtra("points"));
        RedeemKidsCoinsActivity redeem = (RedeemKidsCoinsActivity) follow(home);
        waitUntil("the redeem details", () -> visibleTexts(redeem).contains("Redeem at least 500 KidCoins."));
        assertTrue(visibleTexts(redeem).contains("750"));
    }
}
