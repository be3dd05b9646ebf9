/*
 * Robolectric tests cover a category's folder list, reached through "See all" on the locker home:
 * renaming, deleting with the delay and its Undo, and making a new folder from the gallery picker.
 * seeAllMedicalReports seeds four folders in category 20, each with one PDF, and writes their ids
 * into the caller's array. The tests then read those ids to check the backend after each action. A
 * delete is only sent to the backend after a six-second clock advance and only if Undo was not
 * tapped.
 */
package com.teltero.pinknblue.activity.documentLocker;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.presentation.galleryFolderDoc.GalleryDoc;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A category's folders ("See all" on the locker's home): rename, delete, and upload from the gallery picker. */
public class FolderListActivityTest extends LockerTest {

    /** The locker's home with four folders of medical reports, then "See all" of that category. */
    private FolderListActivity seeAllMedicalReports(int... ids) throws Exception {
        // The caller's array must have at least four slots; it is filled in name order, so ids[1]
        // is "X-rays", ids[2] "Allergy" and ids[3] "Dental".
        NewHomeUiActivity home = signedInHome("8");
        String[] names = {"Blood tests", "X-rays", "Allergy", "Dental"};
        for (int i = 0; i < names.length; i++) {
            ids[i] = addFolder(names[i], 20, "page.pdf");
        }
        DocumentLockerHomeActivity locker = openLocker(home);
        assertShows(visibleTexts(locker), "Medical reports (4)");
        tap(viewWithText(locker, "See all"));
        FolderListActivity list = (FolderListActivity) follow(locker);
        // "Dental" is the last seeded folder, so its tile showing means the whole list has loaded.
        waitUntil("the folders", () -> visibleTexts(list).contains("Dental (1)"));
        assertShows(visibleTexts(list), "Medical reports");
        return list;
    }

    @Test
    public void parentRenamesAndDeletesAFolder() throws Exception {
        int[] ids = new int[4];
        FolderListActivity list = seeAllMedicalReports(ids);

        longPress(viewWithText(list, "X-rays (1)"));
        assertShows(visibleTexts(list), "1 Selected");
        tap(inWindows("Rename"));
        EditText name = (EditText) inWindows("X-rays");
        name.setText("Chest X-rays");
        tap(inWindows("Save"));
        waitUntil("the new name", () -> visibleTexts(list).contains("Chest X-rays (1)"));
        assertEquals("Chest X-rays", storedFolder(ids[1]).get("name").getAsString());
        // The category heading stays after a rename.
        assertShows(visibleTexts(list), "Medical reports");

        longPress(viewWithText(list, "Allergy (1)"));
        tap(inWindows("Delete"));
        assertShows(windowTexts(), "Are you sure you want to delete 1 folder?");
        tap(inWindows("Delete"));
        // The confirmation text shows at once, while the record still exists on the server.
        assertShows(windowTexts(), "Deleted 1 folders");
        assertNotNull(storedFolder(ids[2]));
        // The clock moves past the Undo window so that the held-back delete is sent.
        later(Duration.ofSeconds(6));
        waitUntil("the folder gone", () -> !visibleTexts(list).contains("Allergy (1)") && storedFolder(ids[2]) == null);
        // Exactly one DELETE is sent for the folder, and its files are removed with it.
        assertEquals(1, count("DELETE /v1/documents/folders/" + ids[2]));
        assertTrue(backend.state.records("document_file").stream().noneMatch(f -> f.get("folder_id").getAsInt() == ids[2]));
        assertShows(visibleTexts(list), "Blood tests (1)");
    }

    @Test
    public void undoKeepsTheFolderAndAnEmptyNameIsRefused() throws Exception {
        int[] ids = new int[4];
        FolderListActivity list = seeAllMedicalReports(ids);

        longPress(viewWithText(list, "Dental (1)"));
        tap(inWindows("Delete"));
        tap(inWindows("Delete"));
        // Undo is tapped before the window ends, so no DELETE may ever be sent.
        tap(inWindows("Undo"));
        later(Duration.ofSeconds(6));
        waitUntil("the list again", () -> visibleTexts(list).contains("Dental (1)"));
        assertEquals(0, count("DELETE /v1/documents/folders/" + ids[3]));
        assertNotNull(storedFolder(ids[3]));

        longPress(viewWithText(list, "Dental (1)"));
        tap(inWindows("Rename"));
        ((EditText) inWindows("Dental")).setText(" ");
        tap(inWindows("Save"));
        waitUntil("the server's answer", () -> "The name field is required.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Dental", storedFolder(ids[3]).get("name").getAsString());
    }

    @Test
    public void uploadFromTheGalleryPickerMakesAFolder() throws Exception {
        File photo = DeviceFiles.photo("xray.png");
        FolderListActivity list = seeAllMedicalReports(new int[4]);
        tap(viewWithText(list, "Upload"));
        tap(inWindows("Upload from gallery"));
        Activity picker = follow(list);
        assertTrue(picker instanceof GalleryDoc);
        // The first cell in the "Pictures" album must be the photo this test placed on the device.
        tap(viewWithText(picker, "Pictures"));
        tap(((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(0));
        tap(viewWithText(picker, "Done (1/10)"));

        PostDocumentActivity post = (PostDocumentActivity) follow(picker);
        assertShows(visibleTexts(post), "xray");
        ((EditText) post.findViewById(R.id.folderNameTxt)).setText("Hand X-ray");
        waitForAnswer("GET /v1/categories/19");
        tap(post.findViewById(R.id.categoryLinLay));
        tap(inWindows("Medical reports"));
        tap(viewWithText(post, "Save"));
        // Four seeded folders plus the new one make five records, so index 4 is the new folder.
        waitUntil("the folder", () -> backend.state.records("document_folder").size() == 5);
        JsonObject folder = backend.state.records("document_folder").get(4);
        assertEquals("Hand X-ray", folder.get("name").getAsString());
        assertEquals(childId(), folder.get("child_id").getAsString());
        // Each seeded folder has one file, so the new file's record is also at index 4.
        String key = backend.state.records("document_file").get(4).get("path").getAsString();
        waitUntil("the upload", () -> uploaded(key).isFile());
        assertEquals(photo.length(), uploaded(key).length());
    }
}
