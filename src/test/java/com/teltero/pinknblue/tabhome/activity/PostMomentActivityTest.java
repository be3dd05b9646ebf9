package com.teltero.pinknblue.tabhome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Job 16: post a moment. */
public class PostMomentActivityTest extends MomentTest {

    @Test
    public void explore() throws Exception {
        signIn();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "IMG_1.jpg");
        ImageIO.write(new BufferedImage(1260, 840, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        DeviceMedia.add(photo.getPath(), false, photo.length());
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        NewHomeUiActivity home = enterHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        home.findViewById(R.id.createImageVw).performClick();
        waitUntil("x", () -> true);
        System.out.println("OVERLAY " + visibleTexts(home));
        viewWithText(home, home.getString(R.string.lbl_btn_upload_moment)).performClick();
        waitUntil("x", () -> true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        System.out.println("SHEET " + sheet + " " + visibleTexts(home));
        sheet.findViewById(R.id.llGallery).performClick();
        Activity album = follow(home);
        waitUntil("x", () -> true);
        System.out.println("ALBUM " + visibleTexts(album));
        RecyclerView grid = findRecycler(album.getWindow().getDecorView());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        System.out.println("ALBUM2 " + visibleTexts(album));
        viewWithText(album, "Done (1/20)").performClick();
        Intent postIntent = shadowOf(home).peekNextStartedActivity();
        Activity post = follow(home);
        waitUntil("x", () -> true);
        System.out.println("POST " + visibleTexts(post));
        ((EditText) post.findViewById(R.id.etTitle)).setText("Asha at the park");
        ((EditText) post.findViewById(R.id.etDescription)).setText("Her first slide");
        post.findViewById(R.id.btnPost).performClick();
        waitUntil("create", () -> post.isFinishing());
        System.out.println("STATE " + backend.state.records("moment"));
        System.out.println("LOG " + backend.log);
        shadowOf(home).receiveResult(postIntent, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("x", () -> true);
        System.out.println("HOME " + visibleTexts(home));
        File s3 = new File(app.getFilesDir(), "s3");
        System.out.println("S3 " + java.util.Arrays.toString(listAll(s3)));
    }

    static String[] listAll(File dir) throws Exception {
        return java.nio.file.Files.walk(dir.toPath()).map(Object::toString).toArray(String[]::new);
    }

    static RecyclerView findRecycler(android.view.View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
