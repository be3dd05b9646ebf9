/*
 * Covers logging out from the home drawer against the backend. Each test registers a user in
 * backend.state, writes the session into JUser, and walks the splash screen, the first-time screen
 * and home before tapping Log out. A user with a phone is logged out at once; the test checks the
 * server token, the cleared JUser session and the emptied local child table, then logs in again by
 * OTP. An email-only user first gets a popup to add a phone or a Google sign-in, and logout
 * happens only after that succeeds. A guest is offered sign-up, and no logout request is made.
 */
package com.teltero.pinknblue.homenewui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.VideoView;

import com.activeandroid.query.Select;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.activity.OtpVerificationAfterLogoutActivity;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out from the home drawer and log back in. */
public class LogoutTest extends AppTest {

    /** A signed-in parent of one child, as the last login left the device, and the home screen. */
    private NewHomeUiActivity signedInHome(State.User parent) throws Exception {
        // One child is stored on the server, so after logging back in the app must download
        // exactly this child.
        JsonObject child = new JsonObject();
        child.addProperty("name", "Kabir");
        child.addProperty("dob", "2022-08-01 00:00:00");
        child.addProperty("gender_id", "4");
        child.addProperty("relationship_id", "8");
        backend.state.addChild(parent, child);
        JUser user = JUser.getInstance(app);
        user.setProfileStatus(2);
        user.userId = String.valueOf(parent.id);
        user.userToken = parent.token;
        // The phone is copied from the backend user, so for the email-only users it is null here.
        user.phone = parent.phone;
        user.save(app);
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        // For a signed-in user the splash screen leads to the first-time screen, which later
        // starts home; the wait catches that start.
        Activity firstTime = follow(splash);
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        return (NewHomeUiActivity) follow(firstTime);
    }

    /** Drawer "Log out" (a few seconds after home opened: it ignores quicker taps), then "Log out" in the dialog. */
    private void logOut(NewHomeUiActivity home) {
        // Moving the system clock forward four seconds passes the drawer's quick-tap guard, so the
        // click is not ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        home.findViewById(R.id.llLogout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(home).contains("Do you want to log out?"));
        find(ask.getWindow().getDecorView(), "Log out").performClick();
        // Choosing Log out must close the confirmation dialog right away, before any answer
        // arrives.
        assertFalse(ask.isShowing());
    }

    @Test
    public void userLogsOutAndLogsBackInByPhone() throws Exception {
        State.User parent = backend.state.addUser("9876500000", "91");
        // Kept so the test can check afterwards that the server dropped this token.
        String oldToken = parent.token;
        NewHomeUiActivity home = signedInHome(parent);

        logOut(home);
        waitUntil("the login screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(backend.log.contains("GET /v1/auth/logout"));
        // The old token no longer maps to any user on the server.
        assertNull(backend.state.user(oldToken));
        assertEquals("logout successfully.", ShadowToast.getTextOfLatestToast());
        JUser user = JUser.getInstance(app);
        assertEquals(0, user.getProfileStatus());
        // An empty header means the session token was cleared on the device.
        assertTrue(user.getHeader().isEmpty());
        assertTrue(new Select().from(TableChildModel.class).execute().isEmpty());
        Activity login = follow(home);
        assertTrue(login instanceof LoginSignUpActivity);
        // After a logout, the login screen offers no way to skip into guest mode.
        assertFalse(visibleTexts(login).contains("Skip for now"));

        Activity otp = requestCode((LoginSignUpActivity) login, "9876500000");
        typeCode(otp, pendingCode("9876500000"));
        waitUntil("the home screen", () -> shadowOf(otp).peekNextStartedActivity() != null);
        assertTrue(follow(otp) instanceof NewHomeUiActivity);
        // The new token must map to the same backend user, and a user count of 1 shows that no
        // second account was made.
        assertEquals(parent, backend.state.user(JUser.getInstance(app).userToken));
        assertEquals(2, JUser.getInstance(app).getProfileStatus());
        List<TableChildModel> children = new Select().from(TableChildModel.class).execute();
        assertEquals(1, children.size());
        assertEquals("Kabir", children.get(0).childName);
        assertEquals(1, backend.state.users.size());
    }

    @Test
    public void anEmailOnlyAccountAddsItsPhoneInThePopupBeforeLoggingOut() throws Exception {
        // An empty phone at creation, then null, leaves the account reachable only by email.
        State.User parent = backend.state.addUser("", "91");
        parent.phone = null;
        parent.profile.addProperty("email", "nina@example.com");
        String token = parent.token;
        NewHomeUiActivity home = signedInHome(parent);

        logOut(home);
        waitUntil("the login popup", () -> visibleTexts(home).contains("Add a way to log in"));
        // The user is still signed in on the server while the popup waits, because logout must
        // wait for a new way to log in.
        assertEquals(parent, backend.state.user(token));
        Dialog popup = ShadowDialog.getLatestDialog();
        // Submitting with the phone field empty must be refused with a toast.
        popup.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter phone number", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.etPhone)).setText("9811122233");
        popup.findViewById(R.id.btnSubmit).performClick();
        waitUntil("the OTP screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Activity otp = follow(home);
        assertTrue(otp instanceof OtpVerificationAfterLogoutActivity);

        typeCode(otp, pendingCode("9811122233"));
        viewWithText(otp, "Verify").performClick();
        waitUntil("the login screen", () -> shadowOf(otp).peekNextStartedActivity() != null);
        // Verifying the code attached the number to this account on the server, and the old token
        // is gone only after that.
        assertEquals("9811122233", parent.phone);
        assertNull(backend.state.user(token));
        assertEquals(0, JUser.getInstance(app).getProfileStatus());

        // the number added before logging out logs back in to the same account
        Activity again = requestCode((LoginSignUpActivity) follow(otp), "9811122233");
        typeCode(again, pendingCode("9811122233"));
        waitUntil("the home screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(parent, backend.state.user(JUser.getInstance(app).userToken));
        assertEquals(1, backend.state.users.size());
    }

    @Test
    public void anEmailOnlyAccountAddsItsGoogleSignInInThePopupBeforeLoggingOut() throws Exception {
        State.User parent = backend.state.addUser("", "91");
        parent.phone = null;
        parent.profile.addProperty("email", "nina@example.com");
        NewHomeUiActivity home = signedInHome(parent);

        logOut(home);
        waitUntil("the login popup", () -> visibleTexts(home).contains("Add a way to log in"));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sign in").performClick();
        // The sign-in screen is started for a result; reading the plain started-activity queue as
        // well consumes that entry, and both must hold the same intent.
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(signIn.intent, shadowOf(home).getNextStartedActivity());
        Intent result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(
                "{\"id\":\"204060\",\"email\":\"nina@example.com\",\"displayName\":\"Nina\","
                        + "\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"204060\","
                        + "\"grantedScopes\":[\"email\"]}"));
        // Answering that request with RESULT_OK and an account continues the logout as if the user
        // had picked that account.
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        waitUntil("the login screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginSignUpActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The id from the returned account is stored on the server user before the token is
        // dropped.
        assertEquals("204060", parent.profile.get("google_id").getAsString());
        assertNull(backend.state.user(parent.token));
        assertEquals(0, JUser.getInstance(app).getProfileStatus());
    }

    @Test
    public void aGuestGetsTheSignUpDialogInsteadOfLoggingOut() throws Exception {
        // No JUser session is written here, so the splash screen leads to guest mode.
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        viewWithText(splash, "Experience app now").performClick();
        NewHomeUiActivity home = (NewHomeUiActivity) follow(splash);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        home.findViewById(R.id.llLogout).performClick();
        assertTrue(visibleTexts(home).contains("Do you want to SignUp?"));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes, SignUp").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginSignUpActivity.class.getName(), next.getComponent().getClassName());
        // A guest has no server session, so no logout request may be sent.
        assertFalse(backend.log.contains("GET /v1/auth/logout"));
        // Choosing sign-up leaves the profile status at 7, the value the guest path sets.
        assertEquals(7, JUser.getInstance(app).getProfileStatus());
    }
}
