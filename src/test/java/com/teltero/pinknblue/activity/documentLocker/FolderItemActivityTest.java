/*
 * Robolectric tests cover a folder's own screen: adding photos from the gallery and the camera,
 * renaming, deleting, viewing, sharing and saving files, and the folder's limits. openBills seeds
 * a folder named "Bills" with the given files, opens it from the locker home and records its id in
 * folderId. filesOnServer filters the backend's file records by that id, so every test calls
 * openBills first. File actions follow one order: a long press selects a file, menuImg opens the
 * menu, and pickInMenu picks the action. Uploads need the clock advanced past the app's 15-second
 * delay before the new file appears.
 */
package com.teltero.pinknblue.activity.documentLocker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.documentLocker.folderdetails.FolderItemActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A folder's files: add a photo from the gallery or the camera, rename and delete files,
 * view a picture, share and save a file; a full folder and one rename at a time.
 */
public class FolderItemActivityTest extends LockerTest {

    /**
     * Set by openBills; until then it holds 0, and filesOnServer would match no seeded folder.
     */
    private int folderId;

    /** The locker's home with the folder "Bills" (a PDF and a photo), then the folder opened from its tile. */
    private FolderItemActivity openBills(String... files) throws Exception {
        NewHomeUiActivity home = signedInHome("8");
        // Category 21 places the folder under "Prescriptions"; the given files are seeded with it.
        folderId = addFolder("Bills", 21, files);
        DocumentLockerHomeActivity locker = openLocker(home);
        // The tile label counts the seeded files, so three files show as "Bills (3)".
        tap(viewWithText(locker, "Bills (" + files.length + ")"));
        FolderItemActivity folder = (FolderItemActivity) follow(locker);
        // A file shows under its name up to the first dot, so "invoice.pdf" appears as "invoice";
        // every name passed must contain a dot, or substring gets -1 and throws.
        waitUntil("the files", () -> visibleTexts(folder).contains(files[0].substring(0, files[0].indexOf('.'))));
        assertShows(visibleTexts(folder), "Bills");
        return folder;
    }

    private List<JsonObject> filesOnServer() {
        List<JsonObject> files = new ArrayList<>();
        // Records keep the backend's order, so index 0 is the seeded file and index 1 a newly
        // added one, which the tests rely on.
        for (JsonObject f : backend.state.records("document_file")) {
            if (f.get("folder_id").getAsInt() == folderId) {
                files.add(f);
            }
        }
        return files;
    }

    @Test
    public void parentAddsAPhotoRenamesAFileAndDeletesOne() throws Exception {
        File photo = DeviceFiles.photo("receipt.png");
        FolderItemActivity folder = openBills("invoice.pdf");

        tap(viewWithText(folder, "Upload"));
        tap(inWindows("Upload from gallery"));
        Activity picker = follow(folder);
        ArrayList<View> cells = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(cells, photo.getAbsolutePath(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(cells.get(0));
        // "1/9" because the folder already holds one file of the ten it may have.
        tap(viewWithText(picker, "Done (1/9)"));
        // The app posts the new file 15 seconds after it starts the upload.
        later(Duration.ofSeconds(16));
        waitUntil("the new file", () -> visibleTexts(folder).contains("receipt1"));
        JsonObject added = filesOnServer().get(1);
        assertEquals("png", added.get("type").getAsString());
        // Lengths are compared rather than bytes, which is enough to show the whole file arrived.
        assertEquals(photo.length(), uploaded(added.get("path").getAsString()).length());

        longPress(viewWithText(folder, "invoice"));
        // The long press puts the screen in selection mode with a count of selected files.
        assertShows(visibleTexts(folder), "1 Selected");
        tap(folder.findViewById(R.id.menuImg));
        pickInMenu("Rename");
        ((EditText) inWindows("invoice")).setText("March invoice");
        tap(inWindows("Save"));
        waitUntil("the new name", () -> visibleTexts(folder).contains("March invoice"));
        // Index 0 is still the seeded file, now renamed on the server.
        assertEquals("March invoice", filesOnServer().get(0).get("name").getAsString());

        longPress(viewWithText(folder, "receipt1"));
        tap(folder.findViewById(R.id.menuImg));
        pickInMenu("Delete");
        assertShows(windowTexts(), "Are you sure you want to delete 1 file?");
        tap(inWindows("Delete"));
        later(Duration.ofSeconds(6));
        waitUntil("the file gone", () -> !visibleTexts(folder).contains("receipt1"));
        // The toast confirms the delete, and the remaining record shows the renamed file was kept.
        assertEquals("File deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, filesOnServer().size());
        assertEquals("March invoice", filesOnServer().get(0).get("name").getAsString());
    }

    @Test
    public void parentAddsAPhotoTakenWithTheCamera() throws Exception {
        cameraAppFor(MediaStore.ACTION_IMAGE_CAPTURE);
        FolderItemActivity folder = openBills("invoice.pdf");

        tap(viewWithText(folder, "Upload"));
        tap(inWindows("Take a photo"));
        Intent capture = shadowOf(folder).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target is a Uri from the app's own file provider, not a plain file path.
        assertEquals("com.teltero.pinknblue.file-provider", output.getAuthority());
        // The camera app writes the picture where the app asked, then answers OK.
        File shot = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.write(shot.toPath(), Files.readAllBytes(DeviceFiles.photo("shot.png").toPath()));
        shadowOf(folder).receiveResult(capture, Activity.RESULT_OK, null);
        later(Duration.ofSeconds(16));
        // A camera shot is named after the folder plus its place in the folder, so the second file
        // in "Bills" becomes "Bills2".
        waitUntil("the photo in the folder", () -> visibleTexts(folder).contains("Bills2"));
        JsonObject added = filesOnServer().get(1);
        // The type is recorded as "jpg" even though the bytes written here come from a PNG.
        assertEquals("jpg", added.get("type").getAsString());
        // The upload is finished once the stored object's length matches the written shot.
        waitUntil("the upload", () -> uploaded(added.get("path").getAsString()).length() == shot.length());
    }

    @Test
    public void aPictureOpensFullScreen() throws Exception {
        FolderItemActivity folder = openBills("meter.png");
        tap(viewWithText(folder, "meter"));
        Intent shown = shadowOf(folder).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), shown.getComponent().getClassName());
        String url = shown.getStringExtra("");
        // The viewer's URL is the backend's address, then "s3/pnb-media/", then the file's stored
        // key.
        assertEquals(backend.url() + "s3/pnb-media/" + filesOnServer().get(0).get("path").getAsString(), url);
        try (Scanner in = new Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // The "\\A" delimiter makes Scanner return the whole stream as one token, so this
            // reads the full content the backend serves.
            assertEquals("content of meter.png", in.useDelimiter("\\A").next());
        }
        MediaDetailActivity media = (MediaDetailActivity) launch(MediaDetailActivity.class, shown);
        // The left icon closes the viewer.
        tap(media.findViewById(R.id.leftIconImgVw));
        assertTrue(media.isFinishing());
    }

    @Test
    public void parentSharesAndSavesAFile() throws Exception {
        FolderItemActivity folder = openBills("invoice.pdf");
        // The file's id is needed because the local copy is named after it.
        int fileId = filesOnServer().get(0).get("id").getAsInt();

        longPress(viewWithText(folder, "invoice"));
        tap(folder.findViewById(R.id.menuImg));
        pickInMenu("Share");
        waitUntil("the share sheet", () -> shadowOf(folder).peekNextStartedActivity() != null);
        Intent share = shadowOf(folder).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, streams.size());
        assertEquals("com.teltero.pinknblue.file-provider", streams.get(0).getAuthority());
        // The provider's root "external" is the shared storage, where the download was kept.
        assertEquals("/external/PinknBluCompressFile/Bills" + fileId + ".pdf", streams.get(0).getPath());
        // A shared or saved file goes under "PinknBluCompressFile" as the folder name, the file id
        // and the extension: file id 7 in "Bills" gives "Bills7.pdf".
        File saved = new File(Environment.getExternalStorageDirectory(), "PinknBluCompressFile/Bills" + fileId + ".pdf");
        assertEquals("content of invoice.pdf", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // Deleting the copy the share left makes "Save to device" write it again instead of
        // finding it already there.
        assertTrue(saved.delete());
        longPress(viewWithText(folder, "invoice"));
        tap(folder.findViewById(R.id.menuImg));
        pickInMenu("Save to device");
        waitUntil("the saved file", () -> "Saved to your device".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("content of invoice.pdf", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // Saving keeps the user on the folder screen.
        assertShows(visibleTexts(folder), "Bills");
    }

    @Test
    public void aFullFolderTakesNoMoreFilesAndOnlyOneFileIsRenamedAtATime() throws Exception {
        // Ten PDFs, "page0.pdf" to "page9.pdf", fill the folder to its limit.
        String[] ten = new String[10];
        for (int i = 0; i < ten.length; i++) {
            ten[i] = "page" + i + ".pdf";
        }
        FolderItemActivity folder = openBills(ten);
        tap(viewWithText(folder, "Upload"));
        // At ten files, Upload shows a toast and never opens the chooser.
        assertEquals("you can not add more than 10 file in folders", ShadowToast.getTextOfLatestToast());
        assertTrue(windowTexts().toString(), !windowTexts().contains("Upload from gallery"));

        longPress(viewWithText(folder, "page0"));
        // Once a file is selected, a plain tap adds another one to the selection.
        tap(viewWithText(folder, "page1"));
        assertShows(visibleTexts(folder), "2 Selected");
        tap(folder.findViewById(R.id.menuImg));
        pickInMenu("Rename");
        assertEquals("Select one item to rename", ShadowToast.getTextOfLatestToast());
        // With two files selected, Rename is refused before any request is sent.
        assertEquals(0, count("PUT /v1/documents/files/" + filesOnServer().get(0).get("id").getAsInt()));
    }

    @Test
    public void aFileTheServerCannotSendIsNotSavedAsTheDocument() throws Exception {
        FolderItemActivity folder = openBills("invoice.pdf");
        JsonObject file = filesOnServer().get(0);
        // Deleting the stored object makes the backend unable to serve the file.
        assertTrue(uploaded(file.get("path").getAsString()).delete());

        longPress(viewWithText(folder, "invoice"));
        tap(folder.findViewById(R.id.menuImg));
        pickInMenu("Save to device");
        waitUntil("the failure", () -> "The file could not be downloaded. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download must leave no file at the path a successful save would use.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "PinknBluCompressFile/Bills" + file.get("id").getAsInt() + ".pdf").exists());
    }
}
