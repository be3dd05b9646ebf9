package com.teltero.pinknblue.activity.documentLocker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the document locker tests: a signed-in parent (the child's mother) with one child on the
 * backend stand-in, the way into the locker through the launcher and the home tile, a phone with
 * mounted shared storage, its photos and documents (DeviceFiles), the storage and camera
 * permissions granted; the backend serves what was uploaded (AppTest's s3Dir) as the bucket's
 * CloudFront does.
 */
@Config(qualifiers = "w360dp-h800dp")
public abstract class LockerTest extends AppTest {

    protected State.User parent;
    protected JsonObject child;

    @Before
    public void phone() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DeviceFiles.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                "android.permission.READ_MEDIA_IMAGES");
    }

    /** Seeds a signed-in parent (status 2) of one child in that relationship, then enters home from the launcher. */
    protected NewHomeUiActivity signedInHome(String relationshipId) throws Exception {
        return signedInHome(relationshipId, false);
    }

    /** The same with a child the server marks as a dummy profile (is_dummy) when asked. */
    protected NewHomeUiActivity signedInHome(String relationshipId, boolean dummy) throws Exception {
        parent = backend.state.addUser("9876543210", "91");
        child = new JsonObject();
        if (dummy) {
            child.addProperty("is_dummy", true);
        }
        child.addProperty("name", "Asha");
        child.addProperty("dob", "2022-03-10 00:00:00");
        child.addProperty("gender_id", "5");
        child.addProperty("relationship_id", relationshipId);
        backend.state.addChild(parent, child);
        JUser user = JUser.getInstance(app);
        user.setProfileStatus(2);
        user.userId = String.valueOf(parent.id);
        user.userToken = parent.token;
        user.save(app);

        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        VideoView video = splash.findViewById(R.id.videoView);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Activity firstTime = follow(splash);
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        Activity home = follow(firstTime);
        waitUntil("the home feed", () -> asked("GET /v1/listing/"));
        return (NewHomeUiActivity) home;
    }

    /** A guest: "Experience app now" on the splash, then home, with the child the splash keeps for a guest. */
    protected NewHomeUiActivity guestHome() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        VideoView video = splash.findViewById(R.id.videoView);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitUntil("the splash buttons", () -> visibleTexts(splash).contains("Experience app now"));
        viewWithText(splash, "Experience app now").performClick();
        Activity home = follow(splash);
        waitUntil("the home feed", () -> asked("GET /v1/listing/"));
        return (NewHomeUiActivity) home;
    }

    /** Taps the home tile "Document locker". */
    protected static void tapLockerTile(Activity home) {
        waitUntil("the Document locker tile", () -> visibleTexts(home).contains("Document locker"));
        tap(viewWithText(home, "Document locker"));
    }

    /** The parent's way in: home, the tile, the locker's home once its folders have loaded. */
    protected DocumentLockerHomeActivity openLocker() throws Exception {
        return openLocker(signedInHome("8"));
    }

    protected DocumentLockerHomeActivity openLocker(NewHomeUiActivity home) throws Exception {
        tapLockerTile(home);
        DocumentLockerHomeActivity locker = (DocumentLockerHomeActivity) follow(home);
        waitForFolders(locker);
        return locker;
    }

    protected String childId() {
        return child.get("child_id").getAsString();
    }

    /** Waits until the locker's home shows the folders the server now holds (or its empty state). */
    protected static void waitForFolders(DocumentLockerHomeActivity locker) {
        waitUntil("the folders", () -> {
            View empty = locker.findViewById(R.id.smileLinLay);
            androidx.recyclerview.widget.RecyclerView grid = locker.findViewById(R.id.folderListRv);
            ViewGroup list = locker.findViewById(R.id.listLinearLayout);
            return empty.getVisibility() == View.VISIBLE
                    || grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0
                    || list.getVisibility() == View.VISIBLE && list.getChildCount() > 0;
        });
    }

    /**
     * Files a folder on the server through the app's own endpoint, as the parent, with files that
     * are already in the S3 stand-in (each a small file of that name); returns the folder's id.
     */
    protected int addFolder(String name, int categoryId, String... fileNames) throws Exception {
        JsonArray files = new JsonArray();
        for (String fileName : fileNames) {
            String key = "document/" + childId() + "/" + System.nanoTime() + fileName;
            File object = uploaded(key);
            object.getParentFile().mkdirs();
            Files.write(object.toPath(), ("content of " + fileName).getBytes(StandardCharsets.UTF_8));
            JsonObject file = new JsonObject();
            file.addProperty("name", fileName.substring(0, fileName.indexOf('.')));
            file.addProperty("path", key);
            file.addProperty("type", fileName.substring(fileName.indexOf('.') + 1));
            file.addProperty("size", object.length() * 0.000001);
            files.add(file);
        }
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("child_id", childId());
        body.addProperty("category_id", String.valueOf(categoryId));
        body.add("files", files);
        JsonObject reply = send(parent, "POST", "v1/documents/folders/files", body);
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
        List<JsonObject> all = backend.state.records("document_folder");
        return all.get(all.size() - 1).get("id").getAsInt();
    }

    /** The folder of that id as the server holds it, or null. */
    protected JsonObject storedFolder(int id) {
        for (JsonObject folder : backend.state.records("document_folder")) {
            if (folder.get("id").getAsInt() == id) {
                return folder;
            }
        }
        return null;
    }

    /** Follows the screen an activity opens once it has opened it (after a server's answer). */
    protected static Activity next(Activity from) throws ClassNotFoundException {
        waitUntil("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Waits until the app has sent this request ("METHOD /path") and its spinner is gone (the answer is on screen). */
    protected void waitForAnswer(String request) {
        waitUntil("the answer to " + request, () -> count(request) > 0 && !spinning());
    }

    /** Whether a loading spinner shows in a window over a screen (the app's progress dialog). */
    private static boolean spinning() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            boolean overScreen = root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).type
                    != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            if (overScreen && root.isShown() && hasSpinner(root)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasSpinner(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof android.widget.ProgressBar) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasSpinner(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the app sent a request starting with this ("METHOD /path..."). */
    protected boolean asked(String prefix) {
        synchronized (backend.log) {
            return backend.log.stream().anyMatch(l -> l.startsWith(prefix));
        }
    }

    /** How many times the app sent this request ("METHOD /path"). */
    protected int count(String request) {
        synchronized (backend.log) {
            return (int) backend.log.stream().filter(request::equals).count();
        }
    }

    /** The stand-in's copy of an uploaded key. */
    protected File uploaded(String key) {
        return new File(new File(s3Dir, "pnb-media"), key);
    }

    /** Lets the clock run on (the app's delayed posts and count-downs) and waits for the calls they make. */
    protected static void later(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        waitForTheAppsCalls();
    }

    /** Long-presses the view showing that text, or its nearest parent that listens. */
    protected static void longPress(View view) {
        View v = view;
        while (v != null && !v.isLongClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("Nothing listens to a long press on " + view);
        }
        v.performLongClick();
        waitUntil("the long press", () -> true);
    }

    /** Picks the entry showing that text in the popup menu on screen (a list of choices). */
    protected static void pickInMenu(String text) {
        View v = inWindows(text);
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        waitUntil("the choice", () -> true);
    }

    /** The newest window showing exactly this text (a dialog, a sheet or a popup over the screen). */
    protected static View inWindows(String text) {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("No window shows \"" + text + "\": " + windowTexts());
    }

    /** Every text the windows on screen show, newest window first. */
    protected static List<String> windowTexts() {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        List<String> texts = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            texts.addAll(texts(roots.get(i)));
        }
        return texts;
    }

    protected static void assertShows(List<String> texts, String text) {
        assertTrue(text + " not in " + texts, texts.contains(text));
    }
}
