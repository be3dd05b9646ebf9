/*
 * Tests the home feed against the fake backend that HomeTest provides. Each test seeds records
 * into backend.state, opens the home screen and reads the feed's texts. It then taps cards and
 * compares the class name that started(home) reports with the expected screen. The helpers at the
 * end climb from a view to its feed row, which is the view whose parent is a RecyclerView, and
 * then search down into that row's nested list.
 */
package com.teltero.pinknblue.homenewui.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.HeightWeightTracker.HeightWeightActivity;
import com.teltero.pinknblue.activity.reminder.reminderdetails.ReminderDetailsActivity;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.addrelative.AddRelativesActivity;
import com.teltero.pinknblue.tabhome.activity.CreateReminderActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.forum.createforum.CreateForumActivity;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home feed built from the server's listing for the current child. */
public class NewHomeFragmentsTest extends HomeTest {

    @Test
    public void feedShowsEveryCardForTheCurrentChildAndTheCardsOpenTheirScreens() throws Exception {
        // Two children are signed in, the first 14 months old and the second eight years old, each
        // with its own gender code.
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5",
                "Arjun", LocalDate.now().minusYears(8).toString(), "4");
        // The fake backend assigns child ids, so the first child's id is read back from state, and
        // the seeded records are keyed to it so they appear in that child's feed.
        String asha = backend.state.childrenOf(parent).get(0).getAsJsonObject().get("child_id").getAsString();
        backend.state.records("reminder").add(JsonParser.parseString("{\"id\": 501, \"child_id\": \"" + asha
                + "\", \"title\": \"Paediatrician visit\", \"description\": \"Weight check\", \"reminder_date\": \"2030-01-10 10:00:00\", \"reminder_notify_user\": []}").getAsJsonObject());
        backend.state.records("moment").add(JsonParser.parseString("{\"id\": 601, \"child_id\": \"" + asha
                + "\", \"multiple_images\": [{\"id\": 1, \"type\": 1, \"path\": \"moments/601.jpg\", \"thumbnail_path\": \"moments/601_t.jpg\"}]}").getAsJsonObject());

        // The listing path carries the child id, the gender code and the age in whole years, so 14
        // months gives age/1; the request log is the failure message.
        NewHomeUiActivity home = openHome();
        assertTrue(backend.log.toString(), backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/listing/child_id/" + asha + "/gender/5/age/1/")));
        // feedTexts collects every text on the feed, and each listed title must be among them,
        // whether it comes from a catalogue section or from the reminder seeded above.
        List<String> feed = feedTexts(home);
        for (String shown : new String[]{"Diaper", "Your trackers", "Paediatrician visit", "Moments", "First foods for your baby",
                "Which first foods did your baby love?", "Diapers and wipes", "Brands", "Weaning week by week", "Baby care", "Redeem"}) {
            assertTrue(shown + " in " + feed, feed.contains(shown));
        }
        // This title belongs only to the eight-year-old's listing, so it must not leak into the
        // younger child's feed.
        assertFalse(feed.contains("Homework without tears"));

        tap(feedView(home, "Videos"));
        assertEquals(VideoHomeActivity.class.getName(), started(home));
        tap(feedView(home, "First foods for your baby"));
        assertEquals(YouTubePlayerActivity.class.getName(), started(home));
        tap(feedView(home, "Weaning week by week"));
        assertEquals(YouTubePlayerActivity.class.getName(), started(home));
        tap(feedView(home, "Paediatrician visit"));
        assertEquals(ReminderDetailsActivity.class.getName(), started(home));
        tap(feedView(home, "Diapers and wipes"));
        assertEquals(ProductListActivity.class.getName(), started(home));
        tap(feedView(home, "Baby care"));
        assertEquals(BlogWebViewActivity.class.getName(), started(home));
        // The answer button's text is not unique on the feed, so it is looked up only inside the
        // card that holds this question.
        tap(inSameCard(feedView(home, "Which first foods did your baby love?"), "Answer now"));
        assertEquals(ForumConversationActivity.class.getName(), started(home));
        // The section title and its items share one row, and the tap goes to the image inside the
        // first item of that row's nested list.
        tap(firstItem(feedView(home, "Moments")).findViewById(R.id.ivMoment));
        assertEquals(MomentViewActivity.class.getName(), started(home));
        tap(firstItem(feedView(home, "Your trackers")));
        assertEquals(HeightWeightActivity.class.getName(), started(home));
        tap(firstItem(feedView(home, "Brands")).findViewById(R.id.ivBrand));
        assertEquals(ProductListActivity.class.getName(), started(home));
        tap(feedView(home, "Invite family"));
        assertEquals(AddRelativesActivity.class.getName(), started(home));
        tap(feedView(home, "Create a reminder"));
        assertEquals(CreateReminderActivity.class.getName(), started(home));
        tap(feedView(home, "Ask a question"));
        assertEquals(CreateForumActivity.class.getName(), started(home));

        // the other child, picked from the child chip, gets a feed of its own age
        tap(home.findViewById(R.id.childParentRelLay));
        // The child chip opens a picker dialog, and the most recent dialog is that picker.
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(findText(sheet.getWindow().getDecorView(), "Arjun | 8 Years"));
        later(1);
        String arjun = backend.state.childrenOf(parent).get(1).getAsJsonObject().get("child_id").getAsString();
        // Picking the second child sends a new listing request with its own gender code and age 8.
        waitUntil("Arjun's feed", () -> backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/listing/child_id/" + arjun + "/gender/4/age/8/")));
        // The new listing replaces the old feed rather than adding to it, so the first child's
        // video title is gone once the new titles appear.
        waitUntil("the new feed on screen", () -> feedTexts(home).contains("Homework without tears"));
        assertFalse(feedTexts(home).contains("First foods for your baby"));
        tap(feedView(home, "Building a homework routine"));
        assertEquals(BlogWebViewActivity.class.getName(), started(home));
    }

    @Test
    public void aDummyChildGetsTheCreateProfilePromptInsteadOfTheTracker() throws Exception {
        signIn();
        // The backend child record is flagged is_dummy after it is created, so the home screen
        // receives it as a placeholder profile.
        addChild("", LocalDate.now().minusYears(1).toString(), "4").addProperty("is_dummy", true);
        NewHomeUiActivity home = openHome();
        // Tapping the growth card for such a child shows the profile prompt and opens nothing.
        tap(feedView(home, "Growth"));
        assertNotNull(dialogShowing("You don't have a valid kid's profile to see the growth tracker!"));
        assertNull(started(home));
    }

    @Test
    public void aGuestIsAskedToSignUpBeforeAskingAQuestion() throws Exception {
        // A guest has no user profile, so asking a question stops at a prompt dialog.
        NewHomeUiActivity home = enterAsGuest();
        tap(feedView(home, "Ask a question"));
        assertNotNull(dialogShowing("You don't have a valid User profile to see this functionality!"));
        assertNull(started(home));
    }

    /** The view showing the text inside the same feed card (list row) as the given view. */
    private static View inSameCard(View view, String text) {
        // Climbs parent by parent to the row whose parent is the RecyclerView; if the view is not
        // inside one, the climb reaches the window root and the cast fails.
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return findText(row, text);
    }

    /** The first item of the inner list of the feed section whose title is the given view. */
    private static View firstItem(View title) {
        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The row itself is not a RecyclerView, so the depth-first search returns the first list
        // nested inside it. getChildAt(0) is the first laid-out item, or null when that list is
        // empty.
        RecyclerView inner = findList(row);
        return inner.getChildAt(0);
    }

    private static RecyclerView findList(View view) {
        // Searches depth-first in pre-order, checking the view itself before its children, and
        // returns null when the subtree holds no RecyclerView.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
