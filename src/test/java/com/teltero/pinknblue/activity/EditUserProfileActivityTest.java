package com.teltero.pinknblue.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.teltero.pinknblue.FamilyTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import javax.imageio.ImageIO;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: edit my (parent) profile from the home drawer, with a new photo from the camera. */
public class EditUserProfileActivityTest extends FamilyTest {

    private EditUserProfileActivity openFromDrawer(NewHomeUiActivity home) throws Exception {
        tap(home.findViewById(R.id.editProfileImg));
        return (EditUserProfileActivity) open(home);
    }

    @Test
    public void parentChangesNameEmailAndPhoto() throws Exception {
        State.User ravi = user("9876543210", "Ravi", "Kumar");
        ravi.profile.addProperty("email", "ravi@mail.example");
        child(ravi, "Asha", "2022-03-10", 5, 7);
        signIn(ravi);
        JUser.getInstance(app).email = "ravi@mail.example";
        NewHomeUiActivity home = home();
        EditUserProfileActivity edit = openFromDrawer(home);
        assertEquals("Ravi", ((EditText) edit.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Kumar", ((EditText) edit.findViewById(R.id.etLastName)).getText().toString());

        // camera: the photo lands in the file the app handed over, then the crop screen
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        edit.findViewById(R.id.ivUpload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llCamera).performClick();
        Intent capture = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File[] shots = edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        File shot = Arrays.stream(shots).max(Comparator.comparing(File::lastModified)).get();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", shot);
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        Activity crop = open(edit);
        viewWithText(crop, "Crop").performClick();
        finishTo(edit, crop);

        ((EditText) edit.findViewById(R.id.tvName)).setText("Ravi Shankar");
        ((EditText) edit.findViewById(R.id.etEmailId)).setText("ravi@");
        viewWithText(edit, "Save").performClick();
        assertEquals("Please enter a valid email", ((TextView) edit.findViewById(R.id.tvErrorEmail)).getText().toString());
        ((EditText) edit.findViewById(R.id.etEmailId)).setText("ravi@home.example");
        viewWithText(edit, "Save").performClick();
        waitUntil("the saved profile", edit::isFinishing);

        assertEquals("Ravi Shankar", ravi.profile.get("first_name").getAsString());
        assertEquals("ravi@home.example", ravi.profile.get("email").getAsString());
        String picture = ravi.profile.get("profile_path").getAsString();
        assertTrue(picture, picture.startsWith("profile/"));
        File uploaded = new File(app.getFilesDir(), "s3/pnb-media/" + picture);
        assertTrue(uploaded + " uploaded", uploaded.length() > 0);
        JUser user = JUser.getInstance(app);
        assertEquals("Ravi Shankar", user.getFirstName());
        assertEquals(picture, user.getPicPath());

        finishTo(home, edit);
        // the drawer's header shows the new name
        assertEquals("Ravi Shankar Kumar", ((TextView) home.findViewById(R.id.parentNameTxt)).getText().toString());
    }
}
