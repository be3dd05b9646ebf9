package com.teltero.pinknblue.tabhome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.DeviceMedia;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the moment tests: a signed-in parent ("Priya Shah", child "Asha") on the backend
 * stand-in, entering home the way a returning user does (splash, first-time screen, home), and
 * helpers to read the moment list.
 */
public abstract class MomentTest extends AppTest {
    /**
     * Set by signIn, and null in tests that have not called it.
     */
    protected State.User parent;
    protected String childId;

    /** Seeds the parent and the child and saves the session in JUser. */
    protected void signIn() {
        parent = addParent("9876543210", "Priya", "Shah");
        childId = addChild(parent, "Asha");
        JUser user = JUser.getInstance(app);
        user.setProfileStatus(2);
        // The session holds the backend's numeric id as a string.
        user.userId = String.valueOf(parent.id);
        user.userToken = parent.token;
        // Saved before any activity launches, so the splash finds a signed-in user.
        user.save(app);
    }

    protected State.User addParent(String phone, String firstName, String lastName) {
        State.User user = backend.state.addUser(phone, "91");
        user.profile.addProperty("first_name", firstName);
        user.profile.addProperty("last_name", lastName);
        return user;
    }

    protected String addChild(State.User user, String name) {
        JsonObject child = new JsonObject();
        child.addProperty("name", name);
        child.addProperty("dob", "2022-03-10 00:00:00");
        child.addProperty("gender_id", "5");
        child.addProperty("relationship_id", "1");
        // The backend's id for the child, as a string, which the moment calls send as child_id.
        return backend.state.addChild(user, child).get("child_id").getAsString();
    }

    /** Launcher, first-time screen, then home; lets the bottom bar's 3 s double-tap guard pass. */
    protected NewHomeUiActivity enterHome() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        VideoView video = splash.findViewById(R.id.videoView);
        // The splash moves on when its video ends, and Robolectric plays no video, so the
        // completion is fired by hand.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitUntil("the splash", () -> true);
        Activity firstTime = follow(splash);
        // Waits until the first-time screen has started home before following it.
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        NewHomeUiActivity home = (NewHomeUiActivity) follow(firstTime);
        // 4 s is more than the 3 s guard, so the first tab tap after this is not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return home;
    }

    /** Taps the Moments tab and waits for the first page on screen. */
    protected RecyclerView openMoments(NewHomeUiActivity home) {
        // Counted before the tap, so the wait needs a new request rather than one from an earlier
        // visit.
        int asked = requests("/moments/list/page/0");
        home.findViewById(R.id.momentImageVw).performClick();
        waitUntil("the moment list", () -> requests("/moments/list/page/0") > asked);
        RecyclerView list = home.findViewById(R.id.momentRv);
        waitUntil("the moments on screen", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        // a short list asks for the next page at once; its loading row (type 100) goes when it answers
        waitUntil("the next page", () -> list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) != 100);
        return list;
    }

    /** How many requests so far had this text in their path. */
    protected int requests(String pathPart) {
        // Read under the log's own lock, because the app's requests are logged while the test
        // reads.
        synchronized (backend.log) {
            return (int) backend.log.stream().filter(l -> l.contains(pathPart)).count();
        }
    }

    /** The texts of every row of a list, row by row (scrolling each into view). */
    protected static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scroll, then idle, so the row at i is laid out and bound before its holder is looked
            // up.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A row that is still unbound is kept as an empty list, so the result's indices stay
            // equal to adapter positions.
            rows.add(holder == null ? new ArrayList<>() : texts(holder.itemView));
        }
        return rows;
    }

    /** The row showing this title, scrolled into view once the app's calls have answered. */
    protected static View row(RecyclerView list, String title) {
        // Waits first, so a late answer cannot rebind the rows after the match has been found.
        waitForTheAppsCalls();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(title)) {
                return holder.itemView;
            }
        }
        // The failure lists every row's texts, which shows what the list held instead.
        throw new AssertionError("No row \"" + title + "\" in " + rows(list));
    }

    /** The first visible view of the row with this id (the frames share the moment row's views). */
    protected static View visible(View row, int... ids) {
        // Ids are tried in the order given and the first visible one wins. If none is visible, the
        // call fails.
        for (int id : ids) {
            View v = row.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        throw new AssertionError("None of the views is visible in " + texts(row));
    }

    /** Posts a one-photo moment as another device of this user would (v1/moments/create). */
    protected JsonObject postMoment(State.User user, String child, String title, boolean isPublic, boolean draft) throws Exception {
        // For example "Asha's first steps" gives "moments/<child>/Asha's_first_steps.jpg": spaces
        // become underscores and the apostrophe stays.
        String path = "moments/" + child + "/" + title.replace(' ', '_') + ".jpg";
        JsonObject body = new JsonObject();
        body.addProperty("child_id", child);
        body.addProperty("title", title);
        body.addProperty("description", "About " + title);
        body.addProperty("is_public", isPublic ? 1 : 0);
        body.addProperty("is_draft", draft ? 1 : 0);
        // moment_image is a JSON array written as a string inside the body, not a nested array.
        body.addProperty("moment_image", "[{\"path\":\"" + path + "\",\"width\":630,\"height\":420}]");
        return call(user, "POST", "v1/moments/create", body);
    }

    /** One request to the backend stand-in with the user's token (AppTest's send), which succeeds. */
    protected JsonObject call(State.User user, String method, String path, JsonObject body) throws Exception {
        JsonObject reply = send(user, method, path, body);
        // The whole reply goes into the failure message.
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
        return reply;
    }

    /** The stored moment with this title, or null. */
    protected JsonObject moment(String title) {
        // Locked like the log, since the app's calls change the records.
        synchronized (backend.state) {
            // The stored field is "name", though the create request sends "title". findFirst
            // returns the earliest record for a repeated title, and null is how a deleted moment
            // shows.
            return backend.state.records("moment").stream()
                    .filter(m -> title.equals(m.get("name").getAsString())).findFirst().orElse(null);
        }
    }

    /** A photo taken with the phone's camera app, in the device's media store. */
    protected File takePhoto(String name) throws Exception {
        // The app's own external files folder, which needs no shared-storage access.
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File photo = new File(dir, name);
        ImageIO.write(new BufferedImage(1260, 840, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // false for a photo; the video test passes true.
        DeviceMedia.add(photo.getPath(), false);
        return photo;
    }

    /** Signs in with the media permissions granted and a media store on the device; enters home. */
    protected NewHomeUiActivity startWithMedia() throws Exception {
        signIn();
        DeviceMedia.install();
        // Both the older storage permissions and the newer media ones are granted, so the picker
        // has access whichever set the app checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        return enterHome();
    }

    /** Home "+", then "Upload moment": the sheet asking where the moment comes from. */
    protected Dialog sourceSheet(NewHomeUiActivity home) {
        home.findViewById(R.id.createImageVw).performClick();
        viewWithText(home, "Upload moment").performClick();
        // The dialog must also be showing, because the latest dialog could be one already
        // dismissed.
        waitUntil("the sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * "Gallery" in the source sheet, then the first photo of the phone in the picker and "Done":
     * returns the intent home opens the post screen with.
     */
    protected Intent pickFirstPhoto(NewHomeUiActivity home) throws Exception {
        sourceSheet(home).findViewById(R.id.llGallery).performClick();
        Activity album = follow(home);
        // "0/20": nothing is picked yet.
        assertTrue(visibleTexts(album).contains("Done (0/20)"));
        RecyclerView grid = find(album.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the phone's photos", () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        viewWithText(album, "Done (1/20)").performClick();
        // Peeked, so the caller can still follow into the post screen and keep the intent for the
        // result.
        return shadowOf(home).peekNextStartedActivity();
    }

    protected static <T extends View> T find(View v, Class<T> type) {
        // Depth-first, the view itself before its children. Returns null when no view matches.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
