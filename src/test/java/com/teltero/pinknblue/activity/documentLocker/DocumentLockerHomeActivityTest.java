package com.teltero.pinknblue.activity.documentLocker;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 22: the document locker's home, reached by a parent from the home tile; a folder made with a photo. */
public class DocumentLockerHomeActivityTest extends LockerTest {

    @Test
    public void parentMakesAFolderWithAPhotoFromTheGallery() throws Exception {
        File photo = DeviceFiles.photo("report.png", 0);
        DocumentLockerHomeActivity locker = openLocker();
        assertShows(visibleTexts(locker), "Asha");
        assertShows(visibleTexts(locker), "Nothing here yet.\nTap + to keep your child's documents safe.");

        tap(locker.findViewById(R.id.addDocumentImg));
        tap(inWindows("Upload from gallery"));
        Activity picker = follow(locker);
        ArrayList<View> cells = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(cells, photo.getAbsolutePath(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(cells.get(0));
        tap(viewWithText(picker, "Done (1/10)"));

        PostDocumentActivity post = (PostDocumentActivity) follow(locker);
        waitUntil("the categories", () -> count("GET /v1/categories/19") == 1);
        ((EditText) post.findViewById(R.id.folderNameTxt)).setText("Blood tests");
        tap(post.findViewById(R.id.categoryLinLay));
        tap(inWindows("Medical reports"));
        tap(viewWithText(post, "Save"));
        waitUntil("the folder", () -> backend.state.records("document_folder").size() == 1);

        JsonObject folder = backend.state.records("document_folder").get(0);
        assertEquals("Blood tests", folder.get("name").getAsString());
        assertEquals(childId(), folder.get("child_id").getAsString());
        assertEquals(20, folder.get("category_id").getAsInt());
        JsonObject file = backend.state.records("document_file").get(0);
        assertEquals("report1", file.get("name").getAsString());
        String key = file.get("path").getAsString();
        assertTrue(key, key.startsWith("document/" + childId() + "/") && key.endsWith("report.png"));
        waitUntil("the upload", () -> uploaded(key).isFile());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(uploaded(key).toPath()));

        DocumentLockerHomeActivity again = (DocumentLockerHomeActivity) follow(post);
        waitForFolders(again);
        List<String> shown = visibleTexts(again);
        assertShows(shown, "Medical reports (1)");
        assertShows(shown, "Blood tests (1)");
    }
}
