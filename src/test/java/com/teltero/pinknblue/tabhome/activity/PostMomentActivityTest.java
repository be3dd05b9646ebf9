/*
 * Runs the moment-posting flow end to end. Home picks a photo, records a video or opens the in-app
 * gallery, and PostMomentActivity collects the title, description, tags and visibility before
 * posting. Each test then reads the created moment back from the backend by its title. It polls
 * the media_upload table until each file's row reaches status 1 and compares the bucket's object
 * file with the file on the device. backHome finally replays the post screen's result into home to
 * check the Moments list. The media_upload table is shared by the post screen's uploads and
 * WorkerMediaUpload, so upload progress is read from that table, not from the UI.
 */
package com.teltero.pinknblue.tabhome.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.DeviceMedia;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.WorkManager.WorkerMediaUpload;
import com.teltero.pinknblue.amazonsthree.MediaModel;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home "+" → "Upload moment" → gallery or camera → PostMomentActivity → the media_upload
 * queue and the S3 stand-in → v1/moments/create → the Moments tab.
 */
public class PostMomentActivityTest extends MomentTest {

    /**
     * Bucket that s3() passes to TransferUtility.objectFile. It must match the bucket the uploads
     * write to, or the size and byte checks would compare against a different object.
     */
    private static final String BUCKET = "pnb-media";

    /** Upload state of a file in the media_upload queue (0 waiting, 1 done, 2 failed), or -1. */
    private int uploadStatus(String key) {
        // Finds the queue row whose media_key equals the object key. The try-with-resources closes
        // the cursor on every call, because waitUntil may call this many times.
        try (Cursor c = new DatabaseHelper(app).getDataFromTable("media_upload", "media_key", key)) {
            // Returns -1 when no row exists, which lets the worker test tell a removed row apart
            // from status 0 (waiting).
            return c.moveToFirst() ? c.getInt(c.getColumnIndex("upload_status")) : -1;
        }
    }

    private File s3(String key) throws Exception {
        // Resolves the key to the local file that TransferUtility.objectFile gives for this
        // bucket, so tests can compare its length or bytes with the source file.
        return TransferUtility.objectFile(app, BUCKET, key);
    }

    /** Hands the post screen's result back to home, which shows the Moments tab. */
    private RecyclerView backHome(NewHomeUiActivity home, Intent postIntent, Activity post) {
        // Delivers the post screen's result intent to home as the answer to postIntent, the intent
        // that started it. Only after this does home show the Moments list.
        shadowOf(home).receiveResult(postIntent, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        waitUntil("the Moments tab", () -> {
            RecyclerView list = home.findViewById(R.id.momentRv);
            // Checks isShown as well as the row count because findViewById can return the list
            // before it is on screen. Three rows is the count this test expects once the new
            // moment has arrived.
            return list != null && list.isShown() && list.getAdapter().getItemCount() == 3;
        });
        return home.findViewById(R.id.momentRv);
    }

    @Test
    public void photoFromTheGalleryIsUploadedAndPostedWithItsTag() throws Exception {
        NewHomeUiActivity home = startWithMedia();
        File photo = takePhoto("IMG_1.jpg");
        // Keeps the intent home started for the post screen so backHome can later route the result
        // back to it.
        Intent postIntent = pickFirstPhoto(home);
        PostMomentActivity post = (PostMomentActivity) follow(home);
        assertTrue(visibleTexts(post).containsAll(Arrays.asList("Post a Moment", "Add tags", "Save draft", "Post")));
        ((EditText) post.findViewById(R.id.etTitle)).setText("Asha at the park");
        ((EditText) post.findViewById(R.id.etDescription)).setText("Her first slide");
        viewWithText(post, "Add tags").performClick();
        AlertDialog tags = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView tagList = find(tags.getWindow().getDecorView(), RecyclerView.class);
        // Waits for all 7 tags and for position 4 to be bound: findViewHolderForAdapterPosition
        // returns null for rows not yet laid out, so clicking earlier would throw.
        waitUntil("the tags", () -> tagList.getAdapter().getItemCount() == 7 && tagList.findViewHolderForAdapterPosition(4) != null);
        // Clicking the fifth row selects the tag that the post screen's tag strip then shows as
        // "Birthday".
        tagList.findViewHolderForAdapterPosition(4).itemView.performClick();
        tags.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the tag picker to close", () -> !tags.isShowing());
        assertEquals(Arrays.asList("Birthday"), texts(post.findViewById(R.id.rvTags)));
        // One click on cbPublic makes the moment public, which the payload check below expects as
        // is_public true.
        post.findViewById(R.id.cbPublic).performClick();
        post.findViewById(R.id.btnPost).performClick();
        // The post screen finishes after posting, so the moment is read from the backend only once
        // isFinishing is true.
        waitUntil("the moment to be posted", () -> post.isFinishing());

        JsonObject moment = moment("Asha at the park");
        assertEquals(childId, moment.get("child_id").getAsString());
        assertEquals("Her first slide", moment.get("description").getAsString());
        assertTrue(moment.get("is_public").getAsBoolean());
        assertFalse(moment.get("is_draft").getAsBoolean());
        // The one chosen tag is sent as the single category id 6.
        assertEquals("[6]", moment.get("category_ids").toString());
        JsonArray media = moment.getAsJsonArray("multiple_medias");
        assertEquals(1, media.size());
        String key = media.get(0).getAsJsonObject().get("path").getAsString();
        // Only the key's prefix, the child's moments folder, and its suffix, the file name, are
        // fixed; whatever lies between is not checked.
        assertTrue(key, key.startsWith("moments/" + childId + "/") && key.endsWith("IMG_1.jpg"));
        assertEquals(37, media.get(0).getAsJsonObject().get("type").getAsInt());
        // the photo itself went to S3 through the upload queue
        waitUntil("the upload", () -> uploadStatus(key) == 1);
        // A byte-for-byte comparison, so a partial or altered upload fails here even when the row
        // says done.
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), java.nio.file.Files.readAllBytes(s3(key).toPath()));

        RecyclerView list = backHome(home, postIntent, post);
        // Row 0 is the newly posted moment, showing the author's name, the "Public" label and the
        // title.
        assertTrue(rows(list).get(0).containsAll(Arrays.asList("Priya Shah", "Public", "Asha at the park")));
    }

    @Test
    public void videoFromTheCameraIsUploadedWithItsThumbnailAndPosted() throws Exception {
        NewHomeUiActivity home = startWithMedia();
        // the phone's camera app, which records the video into the media store
        cameraAppFor(MediaStore.ACTION_VIDEO_CAPTURE);
        // The app's external DCIM folder; mkdirs creates it because it may not exist yet in a
        // fresh test environment.
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File video = new File(dir, "VID_1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Writes 200 KiB of zeros. Only the length matters, since it is later compared with
            // the uploaded object's length.
            out.write(new byte[200 * 1024]);
        }
        // The shadow retriever returns metadata registered per file path: width 480, height 320
        // and a 4000 ms duration. The payload's width check expects this 480.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "480");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "320");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // Registers a frame at 2,000,000 microseconds, the 2-second mark of the 4000 ms clip, so
        // the retriever has a bitmap to hand back for the thumbnail.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 2_000_000L, Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
        // Adds the file to the device's media store and returns its content Uri, which is handed
        // back below as the camera's result.
        Uri recorded = DeviceMedia.add(video.getPath(), true);

        sourceSheet(home).findViewById(R.id.llVideo).performClick();
        // getNextStartedActivity removes the capture intent from the queue, so the peek that
        // follows sees the post screen that home starts.
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(recorded));

        // Peeks without removing, so follow can still start this same intent and backHome can
        // answer it.
        Intent postIntent = shadowOf(home).peekNextStartedActivity();
        PostMomentActivity post = (PostMomentActivity) follow(home);
        ((EditText) post.findViewById(R.id.etTitle)).setText("Asha sings");
        post.findViewById(R.id.btnPost).performClick();
        waitUntil("the moment to be posted", () -> post.isFinishing());

        JsonObject media = moment("Asha sings").getAsJsonArray("multiple_medias").get(0).getAsJsonObject();
        // A video is sent with type 38, the photo in the first test with 37.
        assertEquals(38, media.get("type").getAsInt());
        String key = media.get("path").getAsString();
        String thumbnail = media.get("thumbnail_path").getAsString();
        assertTrue(key, key.endsWith("VID_1.mp4"));
        // The thumbnail gets its own key in the child's moments folder, with the THUMB_ prefix.
        assertTrue(thumbnail, thumbnail.startsWith("moments/" + childId + "/THUMB_"));
        assertEquals(480, media.get("width").getAsInt());
        // Both the video and its thumbnail have their own queue rows, and each must reach status
        // 1.
        waitUntil("the uploads", () -> uploadStatus(key) == 1 && uploadStatus(thumbnail) == 1);
        assertEquals(video.length(), s3(key).length());
        assertTrue(s3(thumbnail).length() > 0);

        RecyclerView list = backHome(home, postIntent, post);
        View first = row(list, "Asha sings");
        // The row for a video moment shows the video icon.
        assertEquals(View.VISIBLE, first.findViewById(R.id.firstVideoIconImg).getVisibility());
    }

    @Test
    public void guestIsAskedToSignUpAndAPostWithoutMediaIsRefused() throws Exception {
        NewHomeUiActivity home = startWithMedia();
        takePhoto("IMG_2.jpg");
        pickFirstPhoto(home);
        PostMomentActivity post = (PostMomentActivity) follow(home);
        RecyclerView strip = post.findViewById(R.id.rvMedia);
        waitUntil("the strip", () -> strip.findViewHolderForAdapterPosition(0) != null);
        // The ib button in the strip's only item removes that photo, leaving the strip empty.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib).performClick();
        assertEquals(0, strip.getAdapter().getItemCount());
        post.findViewById(R.id.btnPost).performClick();
        // With no media, posting is refused by a toast: the screen stays open and no create
        // request reaches the backend.
        assertEquals("Please add a photo or video", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        assertEquals(0, requests("/v1/moments/create"));

        // a guest ("Experience app now", status 7) gets the sign-up dialog from "+"
        com.teltero.pinknblue.Utils.jutil.JUser user = com.teltero.pinknblue.Utils.jutil.JUser.getInstance(app);
        // save persists profile status 7, so home reads the guest status when "+" is tapped next.
        user.setProfileStatus(7);
        user.save(app);
        home.findViewById(R.id.createImageVw).performClick();
        assertTrue(visibleTexts(home).toString(), visibleTexts(home).contains("Yes, SignUp"));
        // For a guest the sign-up dialog appears instead of the "+" menu, whose animated panel
        // stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.parentAnimationViewRelLay).getVisibility());
    }

    @Test
    public void morePhotosAreAddedFromTheInAppGallery() throws Exception {
        NewHomeUiActivity home = startWithMedia();
        takePhoto("IMG_1.jpg");
        pickFirstPhoto(home);
        PostMomentActivity post = (PostMomentActivity) follow(home);
        // The second photo is taken after the post screen has opened, so the in-app gallery lists
        // two photos.
        takePhoto("IMG_2.jpg");
        assertTrue(visibleTexts(post).contains("Add photos or videos"));
        post.findViewById(R.id.llAddMedia).performClick();
        // Peeks at the gallery intent and keeps it, because the gallery's result must later be
        // delivered against it.
        Intent pickIntent = shadowOf(post).peekNextStartedActivity();
        Activity library = follow(post);
        assertTrue(visibleTexts(library).containsAll(Arrays.asList("Gallery", "Photo")));
        RecyclerView grid = library.findViewById(R.id.recycler_view);
        waitUntil("the phone's photos", () -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(0) != null);
        // newest first: the photo just taken
        ((android.widget.CheckBox) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox1)).setChecked(true);
        // button1 confirms the selection and closes the gallery with the chosen photos as its
        // result.
        library.findViewById(R.id.button1).performClick();
        assertTrue(library.isFinishing());

        // Delivers the gallery's result to the post screen, which adds the chosen photo next to
        // the first one.
        shadowOf(post).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(library).getResultIntent());
        RecyclerView strip = post.findViewById(R.id.rvMedia);
        waitUntil("the strip", () -> strip.getAdapter().getItemCount() == 2);
        ((EditText) post.findViewById(R.id.etTitle)).setText("Two photos");
        post.findViewById(R.id.btnPost).performClick();
        waitUntil("the moment to be posted", () -> post.isFinishing());
        JsonArray media = moment("Two photos").getAsJsonArray("multiple_medias");
        assertEquals(2, media.size());
        // The photo added later comes second in multiple_medias, after the one first picked from
        // home.
        assertTrue(media.get(1).getAsJsonObject().get("path").getAsString().endsWith("IMG_2.jpg"));
    }

    @Test
    public void uploadLeftInTheQueueIsSentByThePeriodicWorker() throws Exception {
        startWithMedia();
        File photo = takePhoto("IMG_3.jpg");
        // Builds the key in the same shape the post screen uses: the child's moments folder
        // followed by the file name.
        String key = "moments/" + childId + "/IMG_3.jpg";
        // a file queued before the app was stopped, its own upload never run
        new DatabaseHelper(app).insertMediaFileInDataBase("media_upload", new MediaModel(key, photo.getPath(), 0));
        // Status 0 means the row is queued and waiting.
        assertEquals(0, uploadStatus(key));

        // get() only waits until WorkManager has accepted the request; the upload itself is
        // awaited by polling the queue row.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(WorkerMediaUpload.class)).getResult().get();
        waitUntil("the upload", () -> uploadStatus(key) == 1);
        assertEquals(photo.length(), s3(key).length());
        // the next run clears what is done
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(WorkerMediaUpload.class)).getResult().get();
        // -1 means the worker deleted the finished row rather than leaving it at status 1.
        waitUntil("the queue to empty", () -> uploadStatus(key) == -1);
    }
}
