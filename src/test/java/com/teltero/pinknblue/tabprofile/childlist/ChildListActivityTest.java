/*
 * Covers two child-management flows. The first switches the current child from the home chip's
 * dialog, then checks the header name, App's default child and a feed request carrying the new
 * child's id and gender. The second goes from the kids list to a child's profile. There it picks a
 * gallery picture, waits for the upload to land under the files dir's s3 folder, and saves a new
 * name and location. It then checks the server's record, the kids list and the local ActiveAndroid
 * table. uploaded finds the file the upload wrote.
 */
package com.teltero.pinknblue.tabprofile.childlist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.FamilyTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.ChildProfileActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: switch the current child, the kids list and a child's profile (edit with a new picture). */
public class ChildListActivityTest extends FamilyTest {

    @Test
    public void switchingTheChildOnTheHomeChipShowsItsFeed() throws Exception {
        State.User parent = user("9876543210", "Ravi", "Kumar");
        child(parent, "Asha", "2022-03-10", 5, 7);
        // The fourth argument, 4, is the gender value the feed request path must carry once this
        // child is current.
        JsonObject kabir = child(parent, "Kabir", "2016-01-20", 4, 7);
        signIn(parent);
        NewHomeUiActivity home = home();
        assertEquals("Asha", ((TextView) home.findViewById(R.id.childNameTxtHome)).getText().toString());

        tap(home.findViewById(R.id.childParentRelLay));
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.childListRV);
        // Index 1 is the second attached row. The test expects that row to be the second child
        // seeded.
        rows.getChildAt(1).performClick();
        waitUntil("the switch", () -> true);
        // Advances the main looper by a second, so delayed work posted by the switch runs before
        // the header is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals("Kabir", ((TextView) home.findViewById(R.id.childNameTxtHome)).getText().toString());
        assertEquals(kabir.get("child_id").getAsString(), App.getDefaultChild().getChildId());
        // A listing request with this child's id and /gender/4/ shows the feed reloaded for the
        // new child, not the first one.
        waitUntil("Kabir's feed", () -> backend.log.stream().anyMatch(
                l -> l.startsWith("GET /v1/listing/child_id/" + kabir.get("child_id").getAsString() + "/gender/4/")));
    }

    @Test
    public void kidsListOpensAChildsProfileWhichSavesANewNameAndPicture() throws Exception {
        State.User parent = user("9876543210", "Ravi", "Kumar");
        JsonObject asha = child(parent, "Asha", "2022-03-10", 5, 7);
        child(parent, "Kabir", "2016-01-20", 4, 7);
        signIn(parent);
        NewHomeUiActivity home = home();

        tap(home.findViewById(R.id.kidLinLay));
        ChildListActivity kids = (ChildListActivity) open(home);
        assertTrue(visibleTexts(kids).containsAll(List.of("Kids", "Asha", "Kabir", "Selected")));
        clickRow(kids, "Asha");
        ChildProfileActivity profile = (ChildProfileActivity) open(kids);
        EditText name = profile.findViewById(R.id.etChildName);
        // The profile's fields fill in only when the child's detail call answers, so the name is
        // polled.
        waitUntil("the child's detail", () -> "Asha".contentEquals(name.getText()));
        // The stored dob 2022-03-10 is expected as day/month/year: 10/03/2022.
        assertTrue(visibleTexts(profile).contains("10/03/2022"));

        // a new picture from the gallery goes up to S3 at once
        File picture = new File(app.getCacheDir(), "asha.jpg");
        // Four bytes, not a real image. Only the presence of a file under s3 is checked
        // afterwards.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        profile.findViewById(R.id.ivChildPic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Sends the file's URI back as the gallery's successful result, as if the user had picked
        // it.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        File s3 = new File(app.getFilesDir(), "s3");
        waitUntil("the upload", () -> uploaded(s3) != null);

        name.setText("Asha Rani");
        ((EditText) profile.findViewById(R.id.etLocation)).setText("Pune");
        profile.findViewById(R.id.btnSave).performClick();
        waitUntil("the saved child", profile::isFinishing);
        // The PUT being the last logged request shows the save was the final call before the
        // screen finished.
        assertEquals("PUT /v1/child/" + asha.get("child_id").getAsString(), backend.log.get(backend.log.size() - 1));
        // The seeded child object is read again here, and the test expects it to hold the saved
        // name and address.
        assertEquals("Asha Rani", asha.get("name").getAsString());
        assertEquals("Pune", asha.getAsJsonObject("address").get("address_title").getAsString());
        // The server keeps the image as a path that the uploaded local file's path ends with.
        assertTrue(uploaded(s3).getPath().endsWith(asha.get("image").getAsString()));

        finishTo(kids, profile);
        assertTrue(visibleTexts(kids).contains("Asha Rani"));
        // The local child table must also carry the new name and picture, not only the server.
        TableChildModel row = new Select().from(TableChildModel.class)
                .where("ChildId = ?", asha.get("child_id").getAsString()).<TableChildModel>execute().get(0);
        assertEquals("Asha Rani", row.getChildName());
        assertEquals(asha.get("image").getAsString(), row.getChildPic());
    }

    /**
     * Returns null while the folder does not exist yet, so waitUntil keeps polling. Otherwise it
     * returns the first regular file in a depth-first walk. The stream is closed by
     * try-with-resources, and an I/O error fails the test.
     */
    private static File uploaded(File root) {
        if (!root.exists()) {
            return null;
        }
        try (Stream<java.nio.file.Path> files = Files.walk(root.toPath())) {
            return files.filter(Files::isRegularFile).map(java.nio.file.Path::toFile).findFirst().orElse(null);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
