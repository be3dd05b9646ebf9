/*
 * Robolectric tests drive the document locker's home screen by tapping its real views, and check
 * each result both on screen and in the records of the in-process backend (backend.state) that the
 * app talks to. Folders are either seeded straight into the backend with addFolder or made through
 * a picker and PostDocumentActivity. After Save, a test waits first for the folder record, then
 * for the uploaded object, and only then follows to the home screen that saving opens. The gate
 * tests check that the home shows a message, starts no screen and, for the parents-only case,
 * never asks the backend for folders.
 */
package com.teltero.pinknblue.activity.documentLocker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.documentLocker.folderdetails.FolderItemActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The document locker's home, reached by a parent from the home tile: a folder made with a
 * photo, folders renamed and deleted, the list view; the parents-only and kid's-profile gates.
 */
public class DocumentLockerHomeActivityTest extends LockerTest {

    @Test
    public void parentMakesAFolderWithAPhotoFromTheGallery() throws Exception {
        File photo = DeviceFiles.photo("report.png");
        DocumentLockerHomeActivity locker = openLocker();
        assertShows(visibleTexts(locker), "Asha");
        // openLocker() with no arguments seeds no folder, so the empty-state hint must show; the
        // later wait for exactly one folder record also relies on the backend starting empty.
        assertShows(visibleTexts(locker), "Nothing here yet.\nTap + to keep your child's documents safe.");

        tap(locker.findViewById(R.id.addDocumentImg));
        tap(inWindows("Upload from gallery"));
        Activity picker = follow(locker);
        ArrayList<View> cells = new ArrayList<>();
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches views whose content description holds the
        // text, so the photo's absolute path finds its cell wherever it sits in the grid.
        picker.getWindow().getDecorView().findViewsWithText(cells, photo.getAbsolutePath(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(cells.get(0));
        // The counter counts the one picked photo against a limit of ten; inside a folder that
        // already holds one file, the same picker shows "Done (1/9)".
        tap(viewWithText(picker, "Done (1/10)"));

        PostDocumentActivity post = (PostDocumentActivity) follow(locker);
        // The category list must have arrived before the category row is tapped, or "Medical
        // reports" may not be in the popup yet.
        waitForAnswer("GET /v1/categories/19");
        ((EditText) post.findViewById(R.id.folderNameTxt)).setText("Blood tests");
        tap(post.findViewById(R.id.categoryLinLay));
        tap(inWindows("Medical reports"));
        tap(viewWithText(post, "Save"));
        // Saving is asynchronous, so the test waits for the folder record to exist before it reads
        // it.
        waitUntil("the folder", () -> backend.state.records("document_folder").size() == 1);

        JsonObject folder = backend.state.records("document_folder").get(0);
        assertEquals("Blood tests", folder.get("name").getAsString());
        assertEquals(childId(), folder.get("child_id").getAsString());
        // 20 is the category id the backend stores for the "Medical reports" choice;
        // FolderListActivityTest seeds folders with 20 and sees them under that heading.
        assertEquals(20, folder.get("category_id").getAsInt());
        JsonObject file = backend.state.records("document_file").get(0);
        // The file record takes the picked name without its extension followed by 1, so
        // "report.png" becomes "report1".
        assertEquals("report1", file.get("name").getAsString());
        String key = file.get("path").getAsString();
        // The key starts with the child's prefix and ends with the original file name;
        // PostDocumentActivityTest checks the middle part more strictly.
        assertTrue(key, key.startsWith("document/" + childId() + "/") && key.endsWith("report.png"));
        // The upload finishes after the record is written, so it gets its own wait; the byte
        // comparison then proves the photo was stored unchanged.
        waitUntil("the upload", () -> uploaded(key).isFile());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(uploaded(key).toPath()));

        // next(post) takes the screen that PostDocumentActivity starts after saving, which is a
        // fresh home that must load its folders again.
        DocumentLockerHomeActivity again = (DocumentLockerHomeActivity) next(post);
        waitForFolders(again);
        List<String> shown = visibleTexts(again);
        // The category heading counts folders, while a folder tile counts that folder's files.
        assertShows(shown, "Medical reports (1)");
        assertShows(shown, "Blood tests (1)");
    }

    @Test
    public void parentRenamesAndDeletesAFolderFromTheHomeAndSeesItAsAList() throws Exception {
        NewHomeUiActivity home = signedInHome("8");
        // Both folders use category 21, so the home groups them under "Prescriptions (2)".
        int bills = addFolder("Bills", 21, "invoice.pdf");
        int scans = addFolder("Scans", 21, "page.pdf");
        DocumentLockerHomeActivity locker = openLocker(home);
        assertShows(visibleTexts(locker), "Prescriptions (2)");

        // A long press on a folder tile opens the menu with Rename and Delete.
        longPress(viewWithText(locker, "Bills (1)"));
        tap(inWindows("Rename"));
        ((EditText) inWindows("Bills")).setText("Pharmacy bills");
        tap(inWindows("Save"));
        waitUntil("the new name", () -> visibleTexts(locker).contains("Pharmacy bills (1)"));
        // storedFolder reads the backend record by id, so the rename is checked on the server and
        // not only on screen.
        assertEquals("Pharmacy bills", storedFolder(bills).get("name").getAsString());

        longPress(viewWithText(locker, "Scans (1)"));
        tap(inWindows("Delete"));
        assertShows(windowTexts(), "Are you sure you want to delete 1 folder?");
        tap(inWindows("Delete"));
        // The delete request is held back while Undo is offered, as FolderListActivityTest shows,
        // so the clock is moved past that window.
        later(Duration.ofSeconds(6));
        waitUntil("the folder gone", () -> visibleTexts(locker).contains("Prescriptions (1)"));
        // storedFolder gives null once the backend has removed the record.
        assertNull(storedFolder(scans));

        // gridListImg switches the home to a list, whose rows show the bare folder name without a
        // file count.
        tap(locker.findViewById(R.id.gridListImg));
        assertShows(visibleTexts(locker), "Prescriptions (1)");
        tap(viewWithText(locker, "Pharmacy bills"));
        Intent opened = shadowOf(locker).getNextStartedActivity();
        assertEquals(FolderItemActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 in getIntExtra makes a missing folderId fail the check instead of
        // passing by chance.
        assertEquals(bills, opened.getIntExtra("folderId", 0));
        assertEquals("Pharmacy bills", opened.getStringExtra("folderName"));
        // The folder's screen files new uploads under the child's key prefix.
        assertEquals(Integer.parseInt(childId()), opened.getIntExtra("childId", 0));
    }

    @Test
    public void aDummyChildIsAskedForAKidsProfile() throws Exception {
        // With the extra true argument, the account's child is one the locker refuses, so tapping
        // the tile shows the kid's-profile message.
        NewHomeUiActivity home = signedInHome("8", true);
        tapLockerTile(home);
        assertShows(visibleTexts(home), "You don't have a valid kid's profile to see the document locker!");
        // A null peekNextStartedActivity proves the tile started no screen.
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void aGuestIsAskedToSignUpBeforeAddingDocuments() throws Exception {
        NewHomeUiActivity home = guestHome();
        tapLockerTile(home);
        // A guest still reaches the locker home; only the add button is gated.
        DocumentLockerHomeActivity locker = (DocumentLockerHomeActivity) follow(home);
        waitForFolders(locker);
        tap(locker.findViewById(R.id.addDocumentImg));
        assertShows(visibleTexts(locker), "You don't have a valid User profile to see this functionality!");
        // The upload chooser must not open for a guest.
        assertTrue(windowTexts().toString(), !windowTexts().contains("Upload from gallery"));
    }

    @Test
    public void theLockerIsForParentsOnly() throws Exception {
        // The account made with "9" gets the parents-only message, where the one made with "8" in
        // the other tests gets in.
        NewHomeUiActivity home = signedInHome("9");
        tapLockerTile(home);
        assertShows(visibleTexts(home), "This feature is enabled\nonly for 'Parents'");
        assertNull(shadowOf(home).peekNextStartedActivity());
        // count tallies the requests the backend received by method and path, so zero proves the
        // gate acts before any folder fetch.
        assertEquals(0, count("GET /v1/children/" + childId() + "/documents/folders"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsShowsTheEmptyLockerAndTheSignUpPrompt() throws Exception {
        NewHomeUiActivity home = signedInHome("8");
        addFolder("Bills", 21, "invoice.pdf");
        // Removing the parent's token makes the backend stop recognising the session, while the
        // app still holds and sends that token.
        backend.state.usersByToken.remove(parent.token);
        DocumentLockerHomeActivity locker = openLocker(home);
        assertShows(visibleTexts(locker), "Nothing here yet.\nTap + to keep your child's documents safe.");
        assertShows(visibleTexts(locker), "You don't have a valid User profile to see this functionality!");
        // The folder that does exist on the server must not show, since the app cannot load it
        // with a rejected session.
        assertTrue(visibleTexts(locker).toString(), !visibleTexts(locker).contains("Bills (1)"));
    }

    @Test
    public void aPhotoTakenWhileTheSystemClosedTheLockerIsStillPosted() throws Exception {
        // The camera app is set up for the capture action before the locker starts.
        cameraAppFor(MediaStore.ACTION_IMAGE_CAPTURE);
        NewHomeUiActivity home = signedInHome("8");
        tapLockerTile(home);
        // The locker is built by hand from the home's started intent so that the test keeps its
        // controller and can later tear down this instance.
        ActivityController<DocumentLockerHomeActivity> first = Robolectric.buildActivity(DocumentLockerHomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        waitForFolders(first.get());
        tap(first.get().findViewById(R.id.addDocumentImg));
        tap(inWindows("Take a photo"));
        Intent capture = shadowOf(first.get()).getNextStartedActivity();

        // the system closes the locker while the camera is open, and opens it again for the answer
        Bundle saved = new Bundle();
        // Teardown follows the system's order; the new instance gets only the same intent and the
        // saved Bundle, so the pending photo's path must survive through saved.
        first.pause().stop().saveInstanceState(saved).destroy();
        DocumentLockerHomeActivity again = Robolectric.buildActivity(DocumentLockerHomeActivity.class,
                first.getIntent()).setup(saved).get();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's last path segment is the file name under the app's external Pictures
        // directory, and the test writes the picture there as a camera would.
        File shot = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.write(shot.toPath(), Files.readAllBytes(DeviceFiles.photo("shot.png").toPath()));
        shadowOf(again).receiveResult(capture, Activity.RESULT_OK, null);
        Intent post = shadowOf(again).getNextStartedActivity();
        assertEquals(PostDocumentActivity.class.getName(), post.getComponent().getClassName());
        // The "pic" extra equal to the written file's path proves the recreated locker still knew
        // where the photo was meant to go.
        assertEquals(shot.getAbsolutePath(), post.getStringExtra("pic"));
    }
}
