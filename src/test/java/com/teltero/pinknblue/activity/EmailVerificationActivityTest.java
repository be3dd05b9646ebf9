/*
 * Tests the e-mail verification link. pendingSignUp stores a user and a verification record in the
 * Backend state and marks the device's JUser as waiting with status 5. openLink wraps the
 * verification deep link in a dynamic link's "link" parameter, launches DeepLinkingActivity and
 * follows it to EmailVerificationActivity, whose verify call the tests wait on. A valid link
 * verifies the address and signs the device in, while an unknown or already used link shows the
 * reason and leaves the device signed out.
 */
package com.teltero.pinknblue.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;

import org.junit.Test;

import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-mail verification link opens the verification screen, which verifies the address. */
public class EmailVerificationActivityTest extends AppTest {

    /** A user who signed up with an e-mail address and waits for its verification (status 5). */
    private State.User pendingSignUp(String uuid) {
        State.User user = backend.state.addUser("", "91");
        user.phone = null;
        // Removing the token means the user has no working session until the link is opened; the
        // success test then finds the user again through the token the app stores.
        backend.state.usersByToken.remove(user.token);
        user.profile.addProperty("first_name", "Nina");
        JsonObject pending = new JsonObject();
        pending.addProperty("uuid", uuid);
        pending.addProperty("user_id", user.id);
        pending.addProperty("email", "nina@example.com");
        // The record ties the uuid to this user's id and address; the verify request looks it up
        // by uuid.
        backend.state.records("email_verification").add(pending);
        JUser jUser = JUser.getInstance(app);
        jUser.setProfileStatus(5);
        // save persists the status, so the screens opened later read 5.
        jUser.save(app);
        return user;
    }

    /** The shared link as the e-mail carries it, opened on the device. */
    private Activity openLink(String uuid) throws Exception {
        String deepLink = "https://share.app.example/share?type=emailverification&id=" + uuid;
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://share.app.example/share/?link=" + Uri.encode(deepLink)));
        Activity link = launch(DeepLinkingActivity.class, view);
        waitUntil("the verification screen", () -> shadowOf(link).peekNextStartedActivity() != null);
        Activity screen = follow(link);
        assertTrue(screen instanceof EmailVerificationActivity);
        return screen;
    }

    @Test
    public void theLinkVerifiesTheAddressAndSignsTheUserIn() throws Exception {
        State.User user = pendingSignUp("5f2c9a1e-7d44-4b7e-9a51-0c3e8d2b6f10");
        Activity screen = openLink("5f2c9a1e-7d44-4b7e-9a51-0c3e8d2b6f10");
        waitUntil("the answer", () -> visibleTexts(screen).contains("Continue"));
        assertTrue(backend.log.contains("GET /user/5f2c9a1e-7d44-4b7e-9a51-0c3e8d2b6f10/verifyemail"));
        assertTrue(visibleTexts(screen).contains("Your e-mail address nina@example.com is verified."));
        assertTrue(user.profile.get("email_verified").getAsBoolean());
        JUser jUser = JUser.getInstance(app);
        // The token saved on the device belongs to this user, so the verification also signed the
        // device in.
        assertEquals(user, backend.state.user(jUser.userToken));
        assertEquals("nina@example.com", jUser.getEmail());

        viewWithText(screen, "Continue").performClick();
        // no child yet: the account goes on to create one
        assertEquals(CreateNewChildProfileActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After Continue the stored profile status is 1.
        assertEquals(1, JUser.getInstance(app).getProfileStatus());
    }

    @Test
    public void anUnknownOrUsedLinkShowsWhyAndVerifiesNothing() throws Exception {
        pendingSignUp("5f2c9a1e-7d44-4b7e-9a51-0c3e8d2b6f10");
        Activity wrong = openLink("0000");
        waitUntil("the answer", () -> visibleTexts(wrong).contains("Retry"));
        List<String> shown = visibleTexts(wrong);
        assertTrue(shown.contains("Your e-mail address could not be verified."));
        assertTrue(shown.contains("This verification link is not valid."));
        assertFalse(shown.contains("Continue"));
        // An empty header shows the failed link left the device without a session.
        assertTrue(JUser.getInstance(app).getHeader().isEmpty());

        Activity first = openLink("5f2c9a1e-7d44-4b7e-9a51-0c3e8d2b6f10");
        waitUntil("the answer", () -> visibleTexts(first).contains("Continue"));
        // the same link opened again on a device still waiting for it
        JUser other = JUser.getInstance(app);
        // Resets the device to a waiting state, so the used link is opened again as if by a device
        // still waiting for it.
        other.clear(app);
        other.setProfileStatus(5);
        other.save(app);
        Activity again = openLink("5f2c9a1e-7d44-4b7e-9a51-0c3e8d2b6f10");
        waitUntil("the answer", () -> visibleTexts(again).contains("Retry"));
        assertTrue(visibleTexts(again).contains("This e-mail address is already verified."));
    }
}
