/*
 * Drives the login screen through Robolectric against the fake backend: phone number with a
 * one-time code, Google sign-in, Facebook login, and adding a phone later. Most tests start from
 * signUpWithLocalChild, a user with a kid kept only on the device. They then check where the
 * screens go, what the backend's state holds and what JUser keeps. The profile status is 6 before
 * sign-up and 2 once signed in. pendingCode reads the code the backend issued for a number, and a
 * successful verification consumes it.
 */
package com.teltero.pinknblue.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.activeandroid.query.Select;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up or log in by phone number and OTP, or with Google or Facebook. */
public class LoginSignUpActivityTest extends AppTest {

    /**
     * The backend's refusal text, which the waits below compare against.
     */
    private static final String INVALID_OTP = "Invalid OTP. Please enter the code sent to your phone.";

    @Test
    public void newUserSignsUpByPhoneAndTheLocalChildGoesToTheServer() throws Exception {
        LoginSignUpActivity login = signUpWithLocalChild();
        // 6 is the status before signing up.
        assertEquals(6, JUser.getInstance(app).getProfileStatus());

        Activity otp = requestCode(login, "9812345678");
        assertTrue(otp instanceof OtpVerificationActivity);
        assertEquals("OTP sent successfully", ShadowToast.getTextOfLatestToast());
        // No country was chosen, so the default code is used.
        assertEquals("+91", login.countryCode);
        String code = pendingCode("9812345678");
        assertNotNull(code);

        typeCode(otp, code);
        waitUntil("the first-time screen", () -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(FirstTimeActivity.class.getName(),
                shadowOf(otp).peekNextStartedActivity().getComponent().getClassName());
        State.User user = backend.state.users.values().iterator().next();
        assertEquals("9812345678", user.phone);
        // A verified code is removed from the pending ones.
        assertNull(pendingCode("9812345678"));
        JsonObject child = backend.state.childrenOf(user).get(0).getAsJsonObject();
        assertEquals("Aarav", child.get("name").getAsString());
        // The local kid's details reached the server with the new account.
        assertEquals("4", child.get("gender_id").getAsString());
        JUser jUser = JUser.getInstance(app);
        assertEquals(2, jUser.getProfileStatus());
        // The token the app stored identifies the same backend user.
        assertEquals(user, backend.state.user(jUser.userToken));

        Activity firstTime = follow(otp);
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        // The local table now holds the server's copy, keyed by the server's child id.
        List<TableChildModel> children = new Select().from(TableChildModel.class).execute();
        assertEquals(1, children.size());
        assertEquals(child.get("child_id").getAsString(), children.get(0).childId);
        assertTrue(follow(firstTime) instanceof NewHomeUiActivity);
    }

    @Test
    public void googleSignUpSendsTheLocalChildThenAddsAPhoneNumber() throws Exception {
        LoginSignUpActivity login = signUpWithLocalChild();
        // Moves the clock past the screen's tap guard before the Sign in button is tapped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        viewWithText(login, "Sign in").performClick();
        // The sign-in screen is started for a result, and the plain started-activity queue records
        // the same intent.
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());
        assertEquals(signIn.intent, shadowOf(login).getNextStartedActivity());
        // Google's sign-in screen answers as the library reads it: the account under its extra.
        Intent result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(
                "{\"id\":\"109876\",\"email\":\"asha.rao@example.com\",\"displayName\":\"Asha Rao\","
                        + "\"givenName\":\"Asha\",\"familyName\":\"Rao\",\"expirationTime\":\"4102444800\","
                        + "\"obfuscatedIdentifier\":\"109876\",\"grantedScopes\":[\"email\",\"profile\"]}"));
        // Hands the result back as if the user had picked the account.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        waitUntil("the first-time screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(FirstTimeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        State.User user = backend.state.users.values().iterator().next();
        assertEquals("109876", user.profile.get("google_id").getAsString());
        assertEquals("asha.rao@example.com", user.profile.get("email").getAsString());
        assertEquals("Asha", user.profile.get("first_name").getAsString());
        // Google sign-up gives no phone number; the phone step below adds it.
        assertNull(user.phone);
        assertEquals("Aarav", backend.state.childrenOf(user).get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(user, backend.state.user(JUser.getInstance(app).userToken));

        // The phone step: the login screen as the home screen opens it for "Add your phone number".
        LoginSignUpActivity addPhone = launch(LoginSignUpActivity.class,
                new Intent(app, LoginSignUpActivity.class).putExtra("IS_FOR_UPDATE_PHONE", true));
        // The extra makes verification update the signed-in user instead of creating one, so there
        // is still one user and the number is stored on both sides.
        Activity otp = requestCode(addPhone, "9898989898");
        typeCode(otp, pendingCode("9898989898"));
        waitUntil("the home screen", () -> shadowOf(otp).peekNextStartedActivity() != null);
        assertTrue(backend.log.contains("POST /user/update/phone"));
        assertEquals("9898989898", user.phone);
        assertEquals(1, backend.state.users.size());
        assertEquals("9898989898", JUser.getInstance(app).getMobileNumber());
        assertEquals(NewHomeUiActivity.class.getName(),
                shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookLoginOfAnExistingAccountBringsItsChildren() throws Exception {
        State.User parent = backend.state.addUser("9000000001", "91");
        // The login is matched to this account by this id.
        parent.profile.addProperty("fb_id", "5550001");
        parent.profile.addProperty("first_name", "Ravi");
        JsonObject child = new JsonObject();
        child.addProperty("name", "Meera");
        child.addProperty("dob", "2021-01-15 00:00:00");
        child.addProperty("gender_id", "5");
        child.addProperty("relationship_id", "7");
        // The account already has a kid on the server.
        backend.state.addChild(parent, child);

        LoginSignUpActivity login = signUpWithLocalChild();
        // The result the next login attempt receives; its user id equals the account's fb_id.
        LoginManager.setNextLoginResultForTests(new LoginResult(new AccessToken("fb-session", "5550001"),
                Collections.singleton("public_profile"), Collections.emptySet()));
        viewWithText(login, "Continue with Facebook").performClick();
        waitUntil("the home screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(NewHomeUiActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, backend.state.users.size());
        // The local kid is not added to an existing account, and the server's kid replaces it on
        // the device.
        assertEquals(1, backend.state.childrenOf(parent).size());
        List<TableChildModel> children = new Select().from(TableChildModel.class).execute();
        assertEquals(1, children.size());
        assertEquals("Meera", children.get(0).childName);
        JUser jUser = JUser.getInstance(app);
        assertEquals(2, jUser.getProfileStatus());
        // The name comes from the server profile.
        assertEquals("Ravi", jUser.getFirstName());
        assertEquals(parent, backend.state.user(jUser.userToken));
    }

    @Test
    public void facebookUnavailableIsReportedAndNobodySignsIn() throws Exception {
        LoginSignUpActivity login = signUpWithLocalChild();
        // Without a preset login result, the screen reports the failure itself.
        viewWithText(login, "Continue with Facebook").performClick();
        assertEquals("Facebook login is not available here", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.log.contains("POST /user/signup"));
        // The status is unchanged because nobody signed in.
        assertEquals(6, JUser.getInstance(app).getProfileStatus());
    }

    @Test
    public void emptyAndShortNumbersGetTheScreensMessage() throws Exception {
        LoginSignUpActivity login = signUpWithLocalChild();
        // The request-code button, tapped with an empty field.
        login.findViewById(R.id.ivOtp).performClick();
        assertEquals("Please enter number", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText("98123");
        login.findViewById(R.id.ivOtp).performClick();
        assertEquals("Please enter correct 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        // Neither bad number reached the code endpoint.
        assertFalse(backend.log.contains("POST /v1/auth/generate/otp"));
    }

    @Test
    public void aCodeOnlyVerifiesItsOwnNumberAndAResendReplacesIt() throws Exception {
        LoginSignUpActivity login = signUpWithLocalChild();
        Activity first = requestCode(login, "9811111111");
        String firstCode = pendingCode("9811111111");
        // Back returns to the login screen; follow gives that screen so a second number can be
        // tried.
        first.findViewById(R.id.backBtn).performClick();
        Activity second = requestCode((LoginSignUpActivity) follow(first), "9822222222");
        String secondCode = pendingCode("9822222222");

        ((EditText) second.findViewById(R.id.etOtp1)).setText("1");
        second.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please Enter Valid OTP.", ShadowToast.getTextOfLatestToast());

        // the first number's code (or, should both be the same, another one) on the second number
        String wrong = !firstCode.equals(secondCode) ? firstCode : secondCode.equals("0000") ? "1111" : "0000";
        typeCode(second, wrong);
        waitUntil("the refusal", () -> INVALID_OTP.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.users.isEmpty());

        // "Resend code" comes back when the two-minute countdown ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        viewWithText(second, app.getString(R.string.resend_code)).performClick();
        waitUntil("the new code", () -> "OTP resent successfully".equals(ShadowToast.getTextOfLatestToast()));
        String newCode = pendingCode("9822222222");
        // A resend issues a new code, and the old one is refused afterwards.
        assertNotEquals(secondCode, newCode);
        // Clears the last toast so the next wait cannot pass on the earlier refusal.
        ShadowToast.reset();
        typeCode(second, secondCode);
        waitUntil("the refusal", () -> INVALID_OTP.equals(ShadowToast.getTextOfLatestToast()));
        typeCode(second, newCode);
        waitUntil("the login", () -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals("9822222222", backend.state.users.values().iterator().next().phone);
        // The first number's pending code is untouched, because codes are kept per number.
        assertEquals(firstCode, pendingCode("9811111111"));
    }

    @Test
    public void correctingTheLastDigitSendsTheCodeOnce() throws Exception {
        Activity otp = requestCode(signUpWithLocalChild(), "9812345678");
        String code = pendingCode("9812345678");
        // The fourth digit; the code is taken as four digits.
        String last = code.substring(3);
        // Swaps the last digit for one that differs (0 becomes 1, any other becomes 0), so the
        // first try always fails.
        typeCode(otp, code.substring(0, 3) + (last.equals("0") ? "1" : "0"));
        waitUntil("the refusal", () -> INVALID_OTP.equals(ShadowToast.getTextOfLatestToast()));

        // the right digit typed after the wrong one in the filled last box
        ((EditText) otp.findViewById(R.id.etOtp4)).append(last);
        waitUntil("the first-time screen", () -> shadowOf(otp).peekNextStartedActivity() != null);
        waitForTheAppsCalls();
        // Exactly two verify calls: the wrong code and the corrected one, with no repeat caused by
        // the edit.
        assertEquals(2, Collections.frequency(backend.log, "POST /v1/auth/verify/otp"));
    }
}
