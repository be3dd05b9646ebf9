package com.teltero.pinknblue.tabresource.forum;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Environment;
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
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;

import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the forum tests: a signed-in parent (Priya Shah, mother of Asha, two years old), a new
 * user who signs up by phone (no profile name; Aarav's dad) or a guest entering home from the
 * launcher, the home tile "Forum", the phone's photos (a media store with the files a test puts
 * there) and helpers to read and tap list rows.
 */
@Config(qualifiers = "w360dp-h800dp")
public abstract class ForumTest extends AppTest {

    /**
     * Set by signedInHome or signedUpByPhoneHome; guest tests leave it null.
     */
    protected State.User parent;
    /**
     * Set only by signedInHome.
     */
    protected JsonObject child;

    /** Seeds the signed-in parent with her child on the server, then enters home from the launcher. */
    protected NewHomeUiActivity signedInHome() throws Exception {
        return signedInHome(false);
    }

    /** The same, with the server's placeholder ("dummy") child instead of a real one when asked. */
    protected NewHomeUiActivity signedInHome(boolean dummyChild) throws Exception {
        parent = backend.state.addUser("9876543210", "91");
        parent.profile.addProperty("first_name", "Priya");
        parent.profile.addProperty("last_name", "Shah");
        child = new JsonObject();
        child.addProperty("name", "Asha");
        // The birth date fixes the child's age, and the category assertions in the tests rely on
        // that age.
        child.addProperty("dob", "2024-03-10 00:00:00");
        child.addProperty("gender_id", "5");
        child.addProperty("relationship_id", "8");
        if (dummyChild) {
            // For a real child the flag is left out entirely.
            child.addProperty("is_dummy", true);
        }
        backend.state.addChild(parent, child);
        JUser user = JUser.getInstance(app);
        // The user is saved before the splash starts, so the launch takes the signed-in route
        // through the child list instead of the splash buttons.
        user.setProfileStatus(2);
        user.userId = String.valueOf(parent.id);
        user.userToken = parent.token;
        user.firstName = "Priya";
        user.lastName = "Shah";
        user.save(app);

        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        VideoView video = splash.findViewById(R.id.videoView);
        // The splash moves on only when its video ends, which does not happen by itself here, so
        // the completion is fired by hand.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Activity firstTime = follow(splash);
        // The child list starts home only after its own loading, so there must be a started
        // activity before it is followed.
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        Activity home = follow(firstTime);
        // Home counts as ready once it has requested its feed.
        waitUntil("the home feed", () -> requests().stream().anyMatch(l -> l.startsWith("GET /v1/listing/")));
        return (NewHomeUiActivity) home;
    }

    /** A new user: "Sign up" on the splash with a child, a phone number and its code, then home. */
    protected NewHomeUiActivity signedUpByPhoneHome() throws Exception {
        Activity home = signUpByPhone("9812345678");
        waitUntil("the home feed", () -> requests().stream().anyMatch(l -> l.startsWith("GET /v1/listing/")));
        // The server adds users on its own threads, so the read is locked. The phone sign-up is
        // the only user there, so the first one is it.
        synchronized (backend.state) {
            parent = backend.state.users.values().iterator().next();
        }
        return (NewHomeUiActivity) home;
    }

    /** A guest: "Experience app now" on the splash, then home. */
    protected NewHomeUiActivity guestHome() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        VideoView video = splash.findViewById(R.id.videoView);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitUntil("the splash buttons", () -> visibleTexts(splash).contains("Experience app now"));
        viewWithText(splash, "Experience app now").performClick();
        Activity home = follow(splash);
        waitUntil("the home feed", () -> requests().stream().anyMatch(l -> l.startsWith("GET /v1/listing/")));
        return (NewHomeUiActivity) home;
    }

    /** Taps the home feature tile "Forum" and opens the categories it starts, once they have loaded. */
    protected ForumCategoryActivity openForum(Activity home) throws Exception {
        // the eighth tile: under "View More" of the collapsed grid
        waitUntil("the feature tiles", () -> visibleTexts(home).contains("View More"));
        // The grid is collapsed, and the Forum tile appears only after "View More".
        tap(viewWithText(home, "View More"));
        waitUntil("the Forum tile", () -> visibleTexts(home).contains("Forum"));
        tap(viewWithText(home, "Forum"));
        ForumCategoryActivity categories = (ForumCategoryActivity) follow(home);
        RecyclerView rv = categories.findViewById(R.id.rv);
        waitUntil("the categories", () -> rv.getAdapter().getItemCount() > 0);
        // The always-true wait gives queued work one more turn, so rows are laid out before a test
        // reads them.
        waitUntil("the rows", () -> true);
        return categories;
    }

    /** Taps a category row and opens the topic list it starts, once the topics have loaded. */
    protected ForumListActivity openCategory(ForumCategoryActivity categories, String row) throws Exception {
        tap(row(categories, row));
        ForumListActivity list = (ForumListActivity) follow(categories);
        waitUntil("the topics", () -> requests().stream().anyMatch(l -> l.startsWith("GET /getForumsByCategory/"))
                && ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        waitUntil("the rows", () -> true);
        return list;
    }

    /** Taps a topic row and opens the conversation it starts, once its comments have loaded. */
    protected ForumConversationActivity openTopic(Activity list, String topic) throws Exception {
        tap(row(list, topic));
        // the topic travels in the intent as a copy, as it does between a device's screens
        Intent next = shadowOf(list).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading back, or createFromParcel starts at its end.
        parcel.setDataPosition(0);
        ForumConversationActivity conversation = launch(ForumConversationActivity.class, Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        waitUntil("the comments", () -> requests().stream().anyMatch(l -> l.startsWith("GET /getCommentsByForum/")));
        waitUntil("the comment rows", () -> true);
        return conversation;
    }

    /** The signed-in parent's way to a topic: the Forum tile, the category, the topic. */
    protected ForumConversationActivity topicFromHome(String category, String topic) throws Exception {
        return openTopic(openCategory(openForum(signedInHome()), category), topic);
    }

    /** A copy of the requests the server has seen ("METHOD /path"; it logs them on its own threads). */
    protected List<String> requests() {
        synchronized (backend.log) {
            // The server fills the log on its own threads, so callers iterate a copy taken under
            // its lock.
            return new ArrayList<>(backend.log);
        }
    }

    /** A copy of what the server holds of one kind (it answers on its own threads). */
    protected List<JsonObject> backendRecords(String kind) {
        synchronized (backend.state) {
            return new ArrayList<>(backend.state.records(kind));
        }
    }

    /** The first view of a type in a view tree. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // A depth-first search in which the root itself can match. Returns null when no view of
        // the type exists.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the screen's calls, then for its list to show a row with this text, and returns that row. */
    protected static View row(Activity screen, String text) {
        // The app's pending calls finish first, so a row the server has just changed is not
        // missed.
        waitForTheAppsCalls();
        RecyclerView rv = screen.findViewById(R.id.rv);
        // A one-element array, because the lambda can only capture effectively final locals.
        View[] found = new View[1];
        waitUntil("a row showing \"" + text + "\" on " + screen.getClass().getSimpleName(), () -> {
            // Only rows currently attached are searched; rows scrolled off screen are never found.
            // A RecyclerView reuses row views, so a returned row is valid only until the list
            // changes. Fetch it again after any change.
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The texts of the rows a screen's list shows. */
    protected static List<String> listTexts(Activity screen) {
        return texts(screen.findViewById(R.id.rv));
    }

    /** The storage permissions granted and a media store on the phone holding the test's photos. */
    protected void phoneWithPhotos() {
        // Both the older storage permissions and the newer media permission are granted, so the
        // app's check passes whichever one it asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
        DeviceMedia.install();
    }

    /** A photo taken on the phone (a real JPEG file), listed in its media store. */
    protected File takePhoto(String name) throws Exception {
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File photo = new File(dir, name);
        // A 1200x800 all-black image written as a real JPEG, so image decoders accept the file.
        ImageIO.write(new BufferedImage(1200, 800, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Listing it in the media store is what lets the app's picker find it.
        DeviceMedia.add(photo.getPath(), false);
        return photo;
    }
}
