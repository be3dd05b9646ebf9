/*
 * Robolectric tests cover the single-moment screen, opened from the moments list or straight from
 * a push intent. Most tests open a moment from the list and read its first recycler row as the
 * header holding title, description, tags, like and delete controls. They then check the backend
 * records after each action. Media rows follow the header, and tapping a photo row opens a gallery
 * activity whose intent carries the photo paths. Results passed back to the home screen check that
 * the list row reflects a like or a delete made in the detail view.
 */
package com.teltero.pinknblue.tabhome.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A moment opened from the Moments tab or a push (MomentViewActivity), its like, delete and gallery. */
public class MomentViewActivityTest extends MomentTest {

    /**
     * Waits until the recycler has bound position 0 and returns that row as the moment header;
     * callers fetch it again after each change instead of keeping the view, so they read the row
     * as last bound.
     */
    private View header(Activity view) {
        RecyclerView rv = view.findViewById(R.id.rv);
        waitUntil("the moment", () -> rv.findViewHolderForAdapterPosition(0) != null);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void openedMomentShowsItselfAndItsLikeToggles() throws Exception {
        signIn();
        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);
        // The row's image container is the tap target that opens the moment, and the started
        // intent is kept so a result can be delivered for it later.
        row(list, "Ira turns three").findViewById(R.id.firstImageParentRelLay).performClick();
        Intent opened = shadowOf(home).peekNextStartedActivity();
        Activity view = follow(home);
        List<String> shown = texts(header(view));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Ira Turns Three", "Cake, balloons and a song", "Public")));
        // Tags appear together in one text, joined by three spaces.
        assertTrue(shown.toString(), shown.contains("Party   Birthday"));
        // the screen refreshes the favourites on opening; their late answer would replace the local ones
        waitForTheAppsCalls();

        header(view).findViewById(R.id.llLikes).performClick();
        // The count text shows that the like round trip finished; the server's liked_by and the
        // local favourite are then checked to agree with it.
        waitUntil("the like", () -> "1".contentEquals(((TextView) header(view).findViewById(R.id.tvLikeCount)).getText()));
        assertEquals(1, moment("Ira turns three").getAsJsonArray("liked_by").size());
        assertTrue(Utils.setFavouriteItemFromLocal(moment("Ira turns three").get("id").getAsString(), "moment"));
        header(view).findViewById(R.id.llLikes).performClick();
        // Unliking removes both the server entry and the local favourite, so the favourite check
        // then returns false.
        waitUntil("the unlike", () -> "0".contentEquals(((TextView) header(view).findViewById(R.id.tvLikeCount)).getText()));
        assertEquals(0, moment("Ira turns three").getAsJsonArray("liked_by").size());
        assertFalse(Utils.setFavouriteItemFromLocal(moment("Ira turns three").get("id").getAsString(), "moment"));
        header(view).findViewById(R.id.llLikes).performClick();
        waitUntil("the like again", () -> "1".contentEquals(((TextView) header(view).findViewById(R.id.tvLikeCount)).getText()));

        // back on the list, the row shows what the viewer changed
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(view).getResultIntent());
        waitUntil("the row", () -> texts(row(list, "Ira turns three")).contains("1"));
    }

    @Test
    public void tagsOfTheMomentAreHighlightedInTheAppsColour() throws Exception {
        Activity view = viewIrasMoment();
        Spanned tags = (Spanned) ((TextView) header(view).findViewById(R.id.tvTags)).getText();
        BackgroundColorSpan[] spans = tags.getSpans(0, tags.length(), BackgroundColorSpan.class);
        // Two tags give two spans, one for each tag.
        assertEquals(2, spans.length);
        for (BackgroundColorSpan span : spans) {
            assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), span.getBackgroundColor());
        }
    }

    @Test
    public void photoOfTheMomentOpensInTheGallery() throws Exception {
        Activity view = viewIrasMoment();
        RecyclerView rv = view.findViewById(R.id.rv);
        header(view);
        // Three rows: the header, the video and the single photo.
        assertEquals(3, rv.getAdapter().getItemCount());
        // row 1 is the video, row 2 the photo
        rv.scrollToPosition(2);
        waitUntil("the photo", () -> rv.findViewHolderForAdapterPosition(2) != null);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity gallery = follow(view);
        assertTrue(gallery instanceof MGalleryActivity);
        // The gallery gets only the photo paths; the video is left out, so the list holds one
        // entry.
        assertEquals(new ArrayList<>(Arrays.asList("moments/9102/cake.jpg")), gallery.getIntent().getSerializableExtra("momentIds"));
        ViewPager pager = gallery.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        gallery.findViewById(R.id.btn_close).performClick();
        // The close button finishes the gallery.
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void eachPhotoAfterAVideoOpensAtItsOwnPageOfTheGallery() throws Exception {
        signIn();
        // "Ira turns three": the video, the cake photo, then a second photo
        JsonObject balloons = moment("Ira turns three").getAsJsonArray("multiple_medias").get(1).getAsJsonObject().deepCopy();
        balloons.addProperty("id", backend.state.nextId());
        balloons.addProperty("path", "moments/9102/balloons.jpg");
        moment("Ira turns three").getAsJsonArray("multiple_medias").add(balloons);
        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);
        // The row is tapped through whichever of the two image containers is visible.
        visible(row(list, "Ira turns three"), R.id.firstImageParentRelLay, R.id.thirdImageParentLinLay).performClick();
        Activity view = follow(home);
        RecyclerView rv = view.findViewById(R.id.rv);
        header(view);
        // Rows 2 and 3 are the two photos after the header and the video; the row number minus 2
        // is the photo's page in the gallery, so row 2 opens page 0 and row 3 opens page 1.
        for (int row = 2; row <= 3; row++) {
            int r = row;
            rv.scrollToPosition(r);
            waitUntil("the photo", () -> rv.findViewHolderForAdapterPosition(r) != null);
            rv.findViewHolderForAdapterPosition(r).itemView.performClick();
            Activity gallery = follow(view);
            // Both photo paths are passed each time in media order, and only the start page
            // differs.
            assertEquals(Arrays.asList("moments/9102/cake.jpg", "moments/9102/balloons.jpg"), gallery.getIntent().getSerializableExtra("momentIds"));
            assertEquals(row - 2, ((ViewPager) gallery.findViewById(R.id.pager)).getCurrentItem());
        }
    }

    @Test
    public void pushOpensTheMomentFromTheServerAndADeletedOneSaysSo() throws Exception {
        signIn();
        JsonObject posted = postMoment(parent, childId, "Asha's first steps", false, false);
        // The id is read from the data object of the post answer and becomes the push's moment_id
        // extra.
        int id = posted.getAsJsonObject("data").get("id").getAsInt();
        enterHome();
        // push "moment commented" (NewHomeUiActivity.redirectionUsingPush case 5)
        Intent push = new Intent(app, MomentViewActivity.class).putExtra("moment_id", id);
        Activity view = launch(MomentViewActivity.class, push);
        // The title shows in title case while the description keeps its own case.
        waitUntil("the detail", () -> texts(header(view)).contains("Asha's First Steps"));
        List<String> shown = texts(header(view));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Asha's First Steps", "About Asha's first steps", "Private")));
        // As the owner, the parent sees the delete control.
        assertEquals(View.VISIBLE, header(view).findViewById(R.id.llDelete).getVisibility());

        // The moment is deleted on the server without the app's knowledge, so the screen can only
        // find out on its next fetch.
        call(parent, "DELETE", "v1/moments/delete/" + id, null);
        Activity gone = launch(MomentViewActivity.class, push);
        // A second detail request for the same id shows that the new screen fetched again instead
        // of reusing the first answer.
        waitUntil("the detail", () -> requests("/v1/moments/detail/" + id) == 2);
        waitUntil("the message", () -> gone.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertEquals("requested moment is deleted.", ((TextView) gone.findViewById(R.id.tvEmpty)).getText().toString());
    }

    @Test
    public void ownerDeletesTheMomentFromItsView() throws Exception {
        signIn();
        postMoment(parent, childId, "Asha's first steps", false, false);
        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);
        row(list, "Ira turns three").findViewById(R.id.firstImageParentRelLay).performClick();
        Activity other = follow(home);
        // The catalogue moment is not the parent's, so its view hides delete.
        assertEquals(View.GONE, header(other).findViewById(R.id.llDelete).getVisibility());

        row(list, "Asha's first steps").findViewById(R.id.firstImageParentRelLay).performClick();
        Intent opened = shadowOf(home).peekNextStartedActivity();
        Activity view = follow(home);
        header(view).findViewById(R.id.llDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // A successful delete finishes the view.
        waitUntil("the delete", () -> view.isFinishing());
        assertNull(moment("Asha's first steps"));

        // Passing the view's result back lets the list drop the row, taking it from three rows to
        // two.
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(view).getResultIntent());
        waitUntil("the row to go", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(!rows(list).toString().contains("Asha's first steps"));
    }

    /** Signs in and opens the moment "Ira turns three" from the moments list. */
    private Activity viewIrasMoment() throws Exception {
        signIn();
        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);
        row(list, "Ira turns three").findViewById(R.id.firstImageParentRelLay).performClick();
        return follow(home);
    }
}
