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

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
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
    public void newUserSavesTheNameThenANewNameEmailAndPhoto() throws Exception {
        NewHomeUiActivity home = (NewHomeUiActivity) signUpByPhone("9812345678");
        State.User neha = backend.state.users.values().iterator().next();

        // signed up by phone: the form has no e-mail field yet
        EditUserProfileActivity edit = openFromDrawer(home);
        ((EditText) edit.findViewById(R.id.tvName)).setText("Neha");
        ((EditText) edit.findViewById(R.id.etLastName)).setText("Kapoor");
        viewWithText(edit, "Save").performClick();
        // The screen finishes itself once the save is answered, so isFinishing marks the end of
        // the save.
        waitUntil("the first save", edit::isFinishing);
        assertEquals("Neha", neha.profile.get("first_name").getAsString());
        assertEquals("Kapoor", neha.profile.get("last_name").getAsString());
        finishTo(home, edit);
        assertEquals("Neha Kapoor", ((TextView) home.findViewById(R.id.parentNameTxt)).getText().toString());

        // the second edit runs on the session the first save's answer left on the device
        EditUserProfileActivity again = openFromDrawer(home);
        // The first save's name loads back into the form, showing that the session kept the
        // answer.
        assertEquals("Neha", ((EditText) again.findViewById(R.id.tvName)).getText().toString());
        takeCameraPhoto(again);
        ((EditText) again.findViewById(R.id.tvName)).setText("Neha R");
        ((EditText) again.findViewById(R.id.etEmailId)).setText("neha.kapoor@");
        viewWithText(again, "Save").performClick();
        // An address with nothing after the @ is refused with an inline error, and the screen
        // stays open for the corrected save below.
        assertEquals("Please enter a valid email", ((TextView) again.findViewById(R.id.tvErrorEmail)).getText().toString());
        ((EditText) again.findViewById(R.id.etEmailId)).setText("neha.kapoor@mail.example");
        viewWithText(again, "Save").performClick();
        waitUntil("the second save", again::isFinishing);
        assertEquals("Neha R", neha.profile.get("first_name").getAsString());
        assertEquals("neha.kapoor@mail.example", neha.profile.get("email").getAsString());
        String picture = neha.profile.get("profile_path").getAsString();
        assertTrue(picture, picture.startsWith("profile/"));
        File uploaded = TransferUtility.objectFile(app, "pnb-media", picture);
        assertTrue(uploaded + " uploaded", uploaded.length() > 0);
        JUser user = JUser.getInstance(app);
        assertEquals("Neha R", user.getFirstName());
        assertEquals(picture, user.getPicPath());
        // the token the app keeps still signs its later calls in
        assertEquals(neha, backend.state.user(user.userToken));

        finishTo(home, again);
        // The header joins the first and last names, so the edited first name with the unchanged
        // last name reads Neha R Kapoor.
        assertEquals("Neha R Kapoor", ((TextView) home.findViewById(R.id.parentNameTxt)).getText().toString());
    }

    /** Camera: the photo lands in the file the app handed over, then the crop screen. */
    private void takeCameraPhoto(EditUserProfileActivity edit) throws Exception {
        // Granting storage and camera and declaring a camera feature lets the camera path run
        // without permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers a handler for ACTION_IMAGE_CAPTURE so the app finds an activity that resolves
        // its capture intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        edit.findViewById(R.id.ivUpload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llCamera).performClick();
        Intent capture = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app creates its target file in its own Pictures folder before starting the camera,
        // and the newest file there is taken as that target.
        File[] shots = edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        File shot = Arrays.stream(shots).max(Comparator.comparing(File::lastModified)).get();
        // Writing a real 40 by 40 PNG gives the crop screen a picture it can decode.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", shot);
        // RESULT_OK with no data makes the app read the photo from the file it handed over.
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        Activity crop = open(edit);
        viewWithText(crop, "Crop").performClick();
        finishTo(edit, crop);
    }
}
