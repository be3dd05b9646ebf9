/*
 * Seeds a comment with two attachments by posting as a second user straight to the backend, then
 * opens the topic in the app and checks the comment's media list and the intent each item starts.
 * Seeding comes first because the comments are read when the topic screen opens. The photo goes to
 * MGalleryActivity with its key. The video goes out as an ACTION_VIEW intent on the cloud URL plus
 * the key, which resolves only because a player is registered with the package manager.
 */
package com.teltero.pinknblue.tabresource.forum.conversation.commentdetails;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.tabhome.activity.MGalleryActivity;
import com.teltero.pinknblue.tabresource.forum.ForumTest;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A comment with several media (a photo and a video, posted by another parent) opens the
 * comment's media list, and each item opens in its viewer.
 */
public class CommentDetailsActivityTest extends ForumTest {

    /** Another parent comments on a topic with a photo and a video, through the app's own endpoint. */
    private void commentWithPhotoAndVideo(int forumId) throws Exception {
        // A second user with first and last name set, so the comment row can show a full name.
        State.User other = backend.state.addUser("9123456789", "91");
        other.profile.addProperty("first_name", "Nisha");
        other.profile.addProperty("last_name", "Verma");
        JsonObject body = new JsonObject();
        body.addProperty("user_id", other.id);
        body.addProperty("forum_id", forumId);
        body.addProperty("comments", "Our walk in the park");
        JsonArray files = new JsonArray();
        // Request attachments use filename and a media_type word. The stored records read in the
        // other tests use path and a numeric media_type instead.
        files.add(file("images/1park.jpg", "images/1park.jpg", "image"));
        // The video's thumbnail is a separate image key.
        files.add(file("images/2walk.mp4", "images/2walk.jpg", "video"));
        body.add("attachment", files);
        // send returns the endpoint's JSON; success must be true or the later steps have no
        // comment to find.
        assertTrue(send(other, "POST", "forumComments", body).get("success").getAsBoolean());
    }

    /**
     * Builds one request attachment; every file gets the same 640 by 480 size.
     */
    private static JsonObject file(String key, String thumbnail, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("filename", key);
        o.addProperty("thumbnail_path", thumbnail);
        o.addProperty("width", 640);
        o.addProperty("height", 480);
        o.addProperty("media_type", type);
        return o;
    }

    @Test
    public void aCommentsPhotoAndVideoAreListedAndOpenInTheirViewers() throws Exception {
        // Topic 32 is the one opened next, so the seeded comment appears on that screen.
        commentWithPhotoAndVideo(32);
        ForumConversationActivity conversation = topicFromHome("Babies & toddlers (1)", "Toddler tantrums at the shop");
        View comment = row(conversation, "Our walk in the park");
        // The row's texts include the writer's full name and "+1" for the comment with two
        // attachments.
        assertTrue(texts(comment).toString(), texts(comment).containsAll(Arrays.asList("Nisha Verma", "+1")));

        tap(comment.findViewById(R.id.flComment));
        CommentDetailsActivity details = (CommentDetailsActivity) follow(conversation);
        RecyclerView media = details.findViewById(R.id.rv);
        // Both the count of 2 and a bound holder at position 1 are awaited, since binding can lag
        // behind the adapter's count.
        waitUntil("the media", () -> media.getAdapter().getItemCount() == 2 && media.findViewHolderForAdapterPosition(1) != null);
        // The second item, the video, shows its ivVideo marker.
        assertEquals(View.VISIBLE, media.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivVideo).getVisibility());

        tap(media.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flComment));
        Intent gallery = shadowOf(details).getNextStartedActivity();
        assertEquals(MGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // Only the photo's key is passed to the gallery, in the momentIds extra.
        assertEquals(new ArrayList<>(Arrays.asList("images/1park.jpg")), gallery.getStringArrayListExtra("momentIds"));

        // the phone's video player plays the video from the media bucket
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.android.gallery3d";
        player.activityInfo.name = "com.android.gallery3d.app.MovieActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(
                Uri.parse(JUser.getInstance(app).getCloudUrl() + "images/2walk.mp4"), "video/*"), player);
        tap(media.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.flComment));
        // The player start is read from the application's record, not from the details screen's.
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(play.getDataString(), play.getDataString().endsWith("images/2walk.mp4"));
    }
}
