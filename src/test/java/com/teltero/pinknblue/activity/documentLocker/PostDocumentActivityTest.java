/*
 * Robolectric tests make a folder from a PDF chosen in FileDocumentActivity, and check the order
 * of the upload screen's checks on Save. The picker counts selected files out of ten and hands
 * them to PostDocumentActivity, which needs a folder name and a category before it sends anything.
 * The categories request must be answered before the category row is used.
 */
package com.teltero.pinknblue.activity.documentLocker;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A folder made with a PDF picked in the document picker; the upload screen's checks. */
public class PostDocumentActivityTest extends LockerTest {

    @Test
    public void parentMakesAFolderWithAPdfFromTheDocumentPicker() throws Exception {
        // DeviceFiles.pdf puts a PDF on the device, and the document picker lists it under its
        // file name.
        File pdf = DeviceFiles.pdf("vaccination-card.pdf");
        DocumentLockerHomeActivity locker = openLocker();
        tap(locker.findViewById(R.id.addDocumentImg));
        tap(inWindows("Upload a document"));
        Activity picker = follow(locker);
        assertTrue(picker instanceof FileDocumentActivity);
        assertShows(visibleTexts(picker), "0/10 selected");
        tap(viewWithText(picker, "vaccination-card.pdf"));
        assertShows(visibleTexts(picker), "1/10 selected");
        tap(viewWithText(picker, "Done"));

        PostDocumentActivity post = (PostDocumentActivity) follow(picker);
        // The upload screen lists the picked file by its name without the extension.
        assertShows(visibleTexts(post), "vaccination-card");
        ((EditText) post.findViewById(R.id.folderNameTxt)).setText("Vaccines");
        waitForAnswer("GET /v1/categories/19");
        tap(post.findViewById(R.id.categoryLinLay));
        tap(inWindows("Vaccination records"));
        tap(viewWithText(post, "Save"));
        waitUntil("the folder", () -> backend.state.records("document_folder").size() == 1);

        JsonObject folder = backend.state.records("document_folder").get(0);
        assertEquals("Vaccines", folder.get("name").getAsString());
        // 22 is the category id the backend stores for the "Vaccination records" choice.
        assertEquals(22, folder.get("category_id").getAsInt());
        JsonObject file = backend.state.records("document_file").get(0);
        assertEquals("vaccination-card1", file.get("name").getAsString());
        assertEquals("pdf", file.get("type").getAsString());
        String key = file.get("path").getAsString();
        // The key is the child's prefix, then digits, then the file name with its hyphen and
        // extension dot dropped, then ".pdf": "vaccination-card.pdf" gives
        // "document/<childId>/<digits>vaccinationcard.pdf".
        assertTrue(key, key.matches("document/" + childId() + "/\\d+vaccinationcard\\.pdf"));
        waitUntil("the upload", () -> uploaded(key).isFile());
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(uploaded(key).toPath()));

        DocumentLockerHomeActivity again = (DocumentLockerHomeActivity) next(post);
        waitForFolders(again);
        assertShows(visibleTexts(again), "Vaccination records (1)");
        assertShows(visibleTexts(again), "Vaccines (1)");
    }

    @Test
    public void saveAsksForAFolderNameThenACategory() throws Exception {
        // Only the PDF's presence on the device is needed, so the returned File is not kept.
        DeviceFiles.pdf("scan.pdf");
        DocumentLockerHomeActivity locker = openLocker();
        tap(locker.findViewById(R.id.addDocumentImg));
        tap(inWindows("Upload a document"));
        Activity picker = follow(locker);
        tap(viewWithText(picker, "scan.pdf"));
        tap(viewWithText(picker, "Done"));
        PostDocumentActivity post = (PostDocumentActivity) follow(picker);
        waitForAnswer("GET /v1/categories/19");

        ((EditText) post.findViewById(R.id.folderNameTxt)).setText("   ");
        tap(viewWithText(post, "Save"));
        assertEquals("Please enter a folder name", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.folderNameTxt)).setText("Scans");
        tap(viewWithText(post, "Save"));
        // With a name given, the missing category is the next thing refused.
        assertEquals("Please select a category", ShadowToast.getTextOfLatestToast());
        // Neither refusal sends a request or leaves a folder on the backend.
        assertEquals(0, count("POST /v1/documents/folders/files"));
        assertTrue(backend.state.records("document_folder").isEmpty());
    }
}
