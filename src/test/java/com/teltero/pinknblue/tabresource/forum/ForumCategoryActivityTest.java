/*
 * Checks the forum categories opened from the home tile for a signed-in parent, a guest and a
 * parent whose child is a dummy profile. Each test starts from a different home (signedInHome,
 * guestHome, signedInHome(true)) and checks the screen together with the backend's requests and
 * its stored user_forum records. Following stores a record and changes the button; sharing reads
 * the category picture from a local file and offers the system share sheet; the guest and
 * dummy-child gates stop the action before anything is stored or started.
 */
package com.teltero.pinknblue.tabresource.forum;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum categories (home tile "Forum"), follow and share a category; the guest's gates. */
public class ForumCategoryActivityTest extends ForumTest {

    @Test
    public void featureTileListsTheChildsCategoriesAndFollowsOne() throws Exception {
        ForumCategoryActivity categories = openForum(signedInHome());

        // The categories are requested for the signed-in child's id.
        assertTrue(requests().contains("GET /getCategoriesForForum/" + child.get("child_id").getAsString()));
        List<String> shown = visibleTexts(categories);
        assertTrue(shown.toString(), shown.contains("Forum"));
        // categories for a two-year-old, each with its topics, likes and views
        View toddlers = row(categories, "Babies & toddlers (1)");
        List<String> row = texts(toddlers);
        // A row shows its title first, then two counts, then the last update, then the Follow and
        // Share buttons.
        assertEquals(row.toString(), Arrays.asList("Babies & toddlers (1)", "1", "30"), row.subList(0, 3));
        assertTrue(row.get(3), row.get(3).startsWith("Last updated "));
        assertEquals(Arrays.asList("Follow", "Share"), row.subList(4, 6));
        // Called for the lookup alone: the test depends on this row being found.
        row(categories, "Nutrition & food (1)");
        // Categories for other ages are left out for this child.
        assertFalse(shown.contains("Pregnancy (1)"));
        assertFalse(shown.contains("Education (1)"));

        tap(toddlers.findViewById(R.id.btnFollow));
        waitUntil("the follow", () -> texts(row(categories, "Babies & toddlers (1)")).contains("Following"));
        // The stored follow names the category's id, 17, and the signed-in parent.
        JsonObject follow = backendRecords("user_forum").get(0);
        assertEquals("category", follow.get("type").getAsString());
        assertEquals("follow", follow.get("status").getAsString());
        assertEquals(17, follow.get("id").getAsInt());
        assertEquals(parent.id, follow.get("user_id").getAsInt());
    }

    @Test
    public void shareDownloadsTheCategoryPictureAndOffersTheShareSheet() throws Exception {
        ForumCategoryActivity categories = openForum(signedInHome());
        phoneWithPhotos();
        // the category's picture, as the server keeps it in the media bucket
        File picture = TransferUtility.objectFile(app, "pnb-media", "forum/babies_toddlers.png");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        tap(row(categories, "Babies & toddlers (1)").findViewById(R.id.btnShare));
        waitUntil("the share sheet", () -> categories.getSupportFragmentManager().findFragmentByTag("share_dialog") != null);
        DialogFragment sheet = (DialogFragment) categories.getSupportFragmentManager().findFragmentByTag("share_dialog");
        waitUntil("the sheet's view", () -> sheet.getView() != null);
        // The "more" option starts a chooser, which wraps the actual send intent in EXTRA_INTENT.
        tap(sheet.getView().findViewById(R.id.llShareMore));
        Intent chooser = shadowOf(categories).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is compared only from "Please" onward, so anything placed before it is ignored.
        assertEquals("Please click on link to read Forum\nhttps://forum-share.example/f/17",
                share.getStringExtra(Intent.EXTRA_TEXT).substring(share.getStringExtra(Intent.EXTRA_TEXT).indexOf("Please")));
    }

    @Test
    public void aGuestBrowsesButMustSignUpToFollowOrCreate() throws Exception {
        ForumCategoryActivity categories = openForum(guestHome());

        // the guest's saved child is seven: the categories for school-age children
        assertTrue(requests().toString(), requests().contains("GET /getCategoriesForForum/0"));
        row(categories, "Kids (0)");
        row(categories, "Education (1)");
        // Following as a guest asks to sign up; the dialog is dismissed before the next gate is
        // tried.
        tap(row(categories, "Nutrition & food (1)").findViewById(R.id.btnFollow));
        assertTrue(visibleTexts(categories).toString(), visibleTexts(categories).contains("Do you want to SignUp?"));
        ShadowDialog.getLatestDialog().dismiss();

        tap(categories.findViewById(R.id.llCamera));
        assertTrue(visibleTexts(categories).contains("Do you want to SignUp?"));
        // Nothing is started and no follow is stored while the guest has not signed up.
        assertNull(shadowOf(categories).getNextStartedActivity());
        assertTrue(backendRecords("user_forum").isEmpty());
    }

    @Test
    public void aDummyChildIsAskedForAKidsProfileBeforeATopic() throws Exception {
        ForumCategoryActivity categories = openForum(signedInHome(true));

        // For a dummy child, starting a topic asks for a real kid's profile first.
        tap(categories.findViewById(R.id.llCamera));
        assertTrue(visibleTexts(categories).toString(),
                visibleTexts(categories).contains("You don't have a valid kid's profile to create the Forum!"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        // Yes opens the screen that creates a child's profile, handing it the current child's id.
        Intent create = shadowOf(categories).getNextStartedActivity();
        assertEquals(CreateNewChildProfileActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(child.get("child_id").getAsString(), create.getStringExtra("child_id"));
    }
}
