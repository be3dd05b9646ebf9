/*
 * Drives the topic screen under Robolectric against the test backend. Each test reaches a topic,
 * acts through its views, then checks both the screen texts and what the backend logged.
 * requests() holds method-and-path strings and backendRecords(table) the stored JSON rows in
 * insertion order. Answers arrive asynchronously, so results are read only inside or after
 * waitUntil. Positions in a row's text list are fixed, so offsets from markers such as the topic
 * title or the "Comments" header point at specific fields. A lost session is produced by removing
 * the parent's token from backend.state under its lock.
 */
package com.teltero.pinknblue.tabresource.forum.conversation;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.tabresource.forum.ForumCategoryActivity;
import com.teltero.pinknblue.tabresource.forum.ForumTest;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A topic and its comments (a topic row), comments with text and with a photo (the S3
 * stand-in), likes of the topic and of a comment; the guest's and the server's refusals.
 */
public class ForumConversationActivityTest extends ForumTest {

    @Test
    public void aTopicShowsItsCommentsNewestFirstAndCountsTheView() throws Exception {
        ForumConversationActivity conversation = topicFromHome("Nutrition & food (1)", "Which first foods did your baby love?");

        // Topic 31 is the one opened: its comments are fetched by that id, and 31 reappears below
        // as the view record's id and the new comment's forum_id.
        assertTrue(requests().contains("GET /getCommentsByForum/31"));
        waitUntil("the comments", () -> visibleTexts(conversation).contains("Mashed banana, every single time."));
        List<String> shown = visibleTexts(conversation);
        int top = shown.indexOf("Which first foods did your baby love?");
        // The slice top + 1 to top + 9 takes the eight texts after the title: author line, date,
        // then likes 2, views 3 and comments 2, then the seen-by texts. The like test confirms
        // index 3 as likes, and the comment test confirms index 5 as comments. The whole list is
        // the failure message, so a mismatch shows everything on screen.
        assertEquals(shown.toString(), Arrays.asList("By : Asha Patel", "02 Nov 2026", "2", "3", "2", "Seen by", "Ravi", "& 2 Others"),
                shown.subList(top + 1, top + 9));
        int comments = shown.indexOf("Comments");
        // Each comment takes a fixed stride after the "Comments" header: writer at +1, body at +3,
        // next writer at +5 and next body at +7. The dal-rice reply comes before the banana one,
        // as newest-first ordering requires.
        assertEquals(Arrays.asList("Ravi Kumar", "Ours loved dal rice with a little ghee."),
                Arrays.asList(shown.get(comments + 1), shown.get(comments + 3)));
        assertEquals(Arrays.asList("Meera Shah", "Mashed banana, every single time."),
                Arrays.asList(shown.get(comments + 5), shown.get(comments + 7)));
        // the visit is a view of the topic
        waitUntil("the view", () -> backendRecords("user_forum").size() == 2);
        // Index 1 is read because the category visit on the way in already stored the first
        // user_forum row, as ForumListActivityTest shows for the same category.
        JsonObject view = backendRecords("user_forum").get(1);
        assertEquals(Arrays.asList("forum", "view", "31"),
                Arrays.asList(view.get("type").getAsString(), view.get("status").getAsString(), view.get("id").getAsString()));
    }

    @Test
    public void aNewUsersCommentsAreShownFirstUnderTheChildsNameAndAnEmptyOneIsNotSent() throws Exception {
        // signed up by phone: no profile name, so the server names the writer null
        ForumListActivity list = openCategory(openForum(signedUpByPhoneHome()), "Nutrition & food (1)");
        ForumConversationActivity conversation = openTopic(list, "Which first foods did your baby love?");

        // Tapping send with an empty field must post nothing, so no forumComments request may
        // appear.
        tap(conversation.findViewById(R.id.ibComment));
        assertFalse(requests().contains("POST /forumComments"));

        for (String text : Arrays.asList("Roasted makhana works for us.", "Apple slices with peanut butter, always.")) {
            waitForTheAppsCalls();
            ((EditText) conversation.findViewById(R.id.etComment)).setText(text);
            tap(conversation.findViewById(R.id.ibComment));
            waitUntil("the comment on the list", () -> listTexts(conversation).contains(text));
        }
        // The oldest stored comment must carry topic 31 and the signed-up parent's id, even though
        // this user has no profile name.
        JsonObject comment = backendRecords("forum_comment").get(0);
        assertEquals(31, comment.get("forum_id").getAsInt());
        assertEquals(parent.id, comment.get("user_id").getAsInt());
        List<String> shown = listTexts(conversation);
        int comments = shown.indexOf("Comments");
        // With no writer name from the server, both comments show the child-based label. The
        // second text posted appears first (at +1 and +3), so new comments go to the top.
        assertEquals(Arrays.asList("Aarav's Father", "Apple slices with peanut butter, always.", "Aarav's Father", "Roasted makhana works for us."),
                Arrays.asList(shown.get(comments + 1), shown.get(comments + 3), shown.get(comments + 5), shown.get(comments + 7)));
        // Index 5 of the topic row is the comment count: the 2 existing comments plus the 2 just
        // posted give 4.
        assertEquals("4", texts(row(conversation, "Which first foods did your baby love?")).get(5));
        // A successful post clears the input field.
        assertEquals("", ((EditText) conversation.findViewById(R.id.etComment)).getText().toString());

        // back on the topics, the row counts the new comments
        conversation.onBackPressed();
        returnTo(list, conversation);
        // In the list row the order is author, date, title, likes, comments, views, so index 4
        // reading 4 shows the new count reached the topics list on return.
        assertEquals("4", texts(row(list, "Which first foods did your baby love?")).get(4));
    }

    @Test
    public void aPhotoCommentIsUploadedAndPostedWithItsText() throws Exception {
        ForumConversationActivity conversation = topicFromHome("Babies & toddlers (1)", "Toddler tantrums at the shop");
        phoneWithPhotos();
        File photo = takePhoto("IMG_7.jpg");

        // The attachment icon opens a dialog whose gallery entry starts the album screen, which
        // follow picks up as the next started activity.
        tap(conversation.findViewById(R.id.ivAttachment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.llGallery));
        android.app.Activity album = follow(conversation);
        RecyclerView grid = find(album.getWindow().getDecorView(), RecyclerView.class);
        // The grid binds asynchronously, so the first holder can be null right after the album
        // opens.
        waitUntil("the phone's photos", () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        viewWithText(album, "Done (1/10)").performClick();
        // flImage is the preview of the picked photo, shown once the album's result is handled.
        waitUntil("the picked photo", () -> conversation.findViewById(R.id.flImage).getVisibility() == View.VISIBLE);

        // a photo without words is not sent: the screen asks for them
        assertEquals("Enter comment text", ShadowToast.getTextOfLatestToast());
        assertFalse(requests().contains("POST /forumComments"));

        ((EditText) conversation.findViewById(R.id.etComment)).setText("This is how we handled it");
        tap(conversation.findViewById(R.id.ibComment));
        // Both the list being shown and the text being present are required, so a hidden list
        // holding the text does not pass.
        waitUntil("the comment", () -> conversation.findViewById(R.id.rv).isShown()
                && listTexts(conversation).contains("This is how we handled it"));
        // The preview is cleared after the post.
        assertEquals(View.GONE, conversation.findViewById(R.id.flImage).getVisibility());
        // The stored comment's first attachment holds the media_type sent for a photo and the
        // storage key. Only the images/ prefix and the file-name suffix of the key are fixed, so
        // just those are checked.
        JsonObject media = backendRecords("forum_comment").get(0).getAsJsonArray("attachment").get(0).getAsJsonObject();
        assertEquals(37, media.get("media_type").getAsInt());
        String key = media.get("path").getAsString();
        assertTrue(key, key.startsWith("images/") && key.endsWith("IMG_7.jpg"));
        // the photo itself went to the media bucket
        File stored = TransferUtility.objectFile(app, Utils.getBucketName(), key);
        waitUntil("the upload", stored::isFile);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(stored.toPath()));
        View row = row(conversation, "This is how we handled it");
        // A comment carrying media shows its flComment media area in the row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.flComment).getVisibility());
    }

    @Test
    public void aPhotoTakenWhileTheSystemRecreatedTheScreenIsKept() throws Exception {
        // Makes the capture intent resolvable and reports a camera feature, so the sheet's camera
        // entry can start a capture.
        cameraAppFor(MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ForumConversationActivity conversation = topicFromHome("Babies & toddlers (1)", "Toddler tantrums at the shop");
        phoneWithPhotos();

        tap(conversation.findViewById(R.id.ivAttachment));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llCamera));
        Intent capture = shadowOf(conversation).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written where EXTRA_OUTPUT points, the app's external pictures folder under
        // the Uri's last path segment, as a camera would have done.
        File shot = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.copy(takePhoto("IMG_8.jpg").toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // while the camera is in front the system destroys the screen and later recreates it
        Bundle saved = new Bundle();
        // Saving the old instance's state and passing that bundle to setup(saved) reproduces
        // recreation by the system. The output location must survive in the bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(conversation, saved);
        ForumConversationActivity recreated = Robolectric.buildActivity(ForumConversationActivity.class, conversation.getIntent())
                .setup(saved).get();
        // The result carries null data, so the recreated screen can find the photo only through
        // what it restored. The same "Enter comment text" prompt as after a gallery pick shows the
        // photo was kept.
        shadowOf(recreated).receiveResult(capture, Activity.RESULT_OK, null);
        // the photo is kept and waits for words, as a picked one does
        assertEquals("Enter comment text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likingTheTopicAndACommentIsSavedOnce() throws Exception {
        ForumListActivity list = openCategory(openForum(signedInHome()), "Nutrition & food (1)");
        ForumConversationActivity conversation = openTopic(list, "Which first foods did your baby love?");

        tap(conversation.findViewById(R.id.ivLikeMain));
        // The topic like is stored as a user_forum row with status "like". The write is
        // asynchronous, so the test polls for it.
        waitUntil("the like", () -> backendRecords("user_forum").stream().anyMatch(r -> r.get("status").getAsString().equals("like")));
        // likes, views and comments of the topic: one more like
        waitUntil("the new count", () -> texts(row(conversation, "Which first foods did your baby love?")).subList(3, 6)
                .equals(Arrays.asList("3", "3", "2")));
        // After the like, the local check for forum item "31" must answer true.
        assertTrue(Utils.setFavouriteItemFromLocal("31", "forum"));

        tap(row(conversation, "Mashed banana, every single time.").findViewById(R.id.llLikeComment));
        waitUntil("the comment like", () -> backendRecords("user_forum").stream().anyMatch(r -> r.get("type").getAsString().equals("comment")));
        JsonObject like = backendRecords("user_forum").stream().filter(r -> r.get("type").getAsString().equals("comment")).findFirst().get();
        // The comment like carries the tapped comment's id, 501, rather than the topic's 31.
        assertEquals(501, like.get("id").getAsInt());

        // a second like of the topic is refused and counted nowhere
        long sent = requests().stream().filter(l -> l.equals("POST /userForums")).count();
        tap(conversation.findViewById(R.id.ivLikeMain));
        waitUntil("the answer", () -> requests().stream().filter(l -> l.equals("POST /userForums")).count() > sent);
        assertEquals(1, backendRecords("user_forum").stream().filter(r -> r.get("type").getAsString().equals("forum")
                && r.get("status").getAsString().equals("like")).count());

        conversation.onBackPressed();
        returnTo(list, conversation);
        // Index 3 of the list row is likes; 3 shows the like travelled back to the topics list.
        assertEquals("3", texts(row(list, "Which first foods did your baby love?")).get(3));
    }

    @Test
    public void aGuestReadsButMustSignUpToCommentOrLike() throws Exception {
        ForumCategoryActivity categories = openForum(guestHome());
        ForumConversationActivity conversation = openTopic(openCategory(categories, "Education (1)"), "Screen time for school kids");
        waitUntil("the comment", () -> listTexts(conversation).contains("One hour on school days, after homework."));

        ((EditText) conversation.findViewById(R.id.etComment)).setText("Same here");
        // Comment, like and attachment each raise the sign-up dialog instead of acting. The dialog
        // is dismissed after each check so the next action is tested on its own.
        tap(conversation.findViewById(R.id.ibComment));
        assertTrue(visibleTexts(conversation).contains("Do you want to SignUp?"));
        ShadowDialog.getLatestDialog().dismiss();
        tap(conversation.findViewById(R.id.ivLikeMain));
        assertTrue(visibleTexts(conversation).contains("Do you want to SignUp?"));
        ShadowDialog.getLatestDialog().dismiss();
        tap(conversation.findViewById(R.id.ivAttachment));
        assertTrue(visibleTexts(conversation).contains("Do you want to SignUp?"));

        // a guest's visit is not counted either
        assertFalse(requests().contains("POST /userForums"));
        // No view, like or comment request leaves the guest's screen.
        assertFalse(requests().contains("POST /forumComments"));
    }

    @Test
    public void aCommentTheServerRefusesKeepsItsTextAndAsksToSignUp() throws Exception {
        ForumConversationActivity conversation = topicFromHome("Nutrition & food (1)", "Which first foods did your baby love?");
        // Removing the parent's token ends the session on the server while the screen still holds
        // it. This is done under the lock on backend.state.
        synchronized (backend.state) {
            backend.state.usersByToken.remove(parent.token);
        }

        ((EditText) conversation.findViewById(R.id.etComment)).setText("Dal rice here too");
        tap(conversation.findViewById(R.id.ibComment));
        waitUntil("the server's answer", () -> requests().contains("POST /forumComments"));
        // the server no longer knows the session: the sign-up prompt instead of the progress
        waitUntil("the answer on screen", () -> visibleTexts(conversation).contains("Do you want to SignUp?"));
        // None of the shown dialogs may be a progress dialog still showing after the refusal.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // The refused text stays in the field, nothing is stored, and nothing is added to the
        // list.
        assertEquals("Dal rice here too", ((EditText) conversation.findViewById(R.id.etComment)).getText().toString());
        assertTrue(backendRecords("forum_comment").isEmpty());
        assertFalse(listTexts(conversation).contains("Dal rice here too"));
    }
}
