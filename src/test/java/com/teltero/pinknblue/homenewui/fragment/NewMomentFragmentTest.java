/*
 * Robolectric tests drive the moments tab of the home screen against a local test backend. They
 * check which rows the list shows for a parent and for a guest, and what a like, a delete, a
 * failed page, a non-JSON answer or a broadcast does to it. Each test seeds moments on the
 * backend, enters the home screen and opens the tab, then taps views. It then checks the list
 * adapter, the backend's stored moments or its request counts. Several tests stop the backend and
 * start a raw HttpServer on the same port to feed the app an error or an HTML page instead of a
 * moment list.
 */
package com.teltero.pinknblue.homenewui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.sun.net.httpserver.HttpServer;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.database.tables.FavouriteTable;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabhome.activity.MomentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Moments tab (NewMomentFragment) lists, likes and deletes moments. */
public class NewMomentFragmentTest extends MomentTest {

    @Test
    public void momentsTabShowsWhatTheParentMaySeeAndTheDraftCount() throws Exception {
        signIn();
        // A second parent with one child is seeded so the list can also show moments from another
        // family; the two boolean flags of postMoment act here as public and unpublished, as the
        // Public/Private labels and the draft count below bear out.
        State.User ravi = addParent("9000000001", "Ravi", "Kumar");
        String dev = addChild(ravi, "Dev");
        postMoment(ravi, dev, "Dev at school", true, false);
        postMoment(ravi, dev, "Dev at home", false, false);
        postMoment(parent, childId, "Asha's first steps", false, false);
        // Of these four posts, the other family's private one and the own unpublished one must
        // stay off the list, leaving two posted rows plus the two catalogue moments.
        postMoment(parent, childId, "Asha in the rain", true, true);

        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);
        List<String> shown = visibleTexts(home);
        // Only the one post made with the second flag set is counted as a draft.
        assertTrue(shown.toString(), shown.contains("1 unpublished post"));
        // newest first: the parent's own private moment, the other family's public one, the catalogue
        // (a page still loading shows as one more row)
        waitUntil("four moments", () -> list.getAdapter().getItemCount() == 4);
        // Each inner list holds one row's texts in adapter order, so the indexes below check the
        // ordering as well as the content.
        List<List<String>> rows = rows(list);
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("Priya Shah", "Private", "Asha's first steps")));
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(Arrays.asList("Ravi Kumar", "Public", "Dev at school")));
        assertTrue(rows.get(2).contains("Ira turns three"));
        assertTrue(rows.get(3).contains("First day at the beach"));

        // the tab's label is not clickable: the tap goes to its tab
        assertTrue(shown.contains("Asha's Moment"));
        // Tapping the child's button switches the list to that child's own moments, fetched from
        // the child-specific endpoint exactly once.
        home.findViewById(R.id.llBtnMy).performClick();
        waitUntil("Asha's moments", () -> requests("/v1/children/" + childId + "/moments/list/page/0") == 1);
        // The count drops from four to one: only the child's published moment is left, since the
        // draft is still excluded.
        waitUntil("the list to shrink", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).get(0).contains("Asha's first steps"));
    }

    @Test
    public void likeFromTheListCountsOnTheServerAndKeepsAFavourite() throws Exception {
        signIn();
        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);
        View beach = row(list, "First day at the beach");
        // With no likes the count text is hidden rather than showing zero.
        assertEquals(View.GONE, beach.findViewById(R.id.firstLikeCountTxt).getVisibility());

        beach.findViewById(R.id.firstLikeImg).performClick();
        // The server's liked_by array is the proof that the tap reached the backend, and it must
        // hold exactly the signed-in parent's id.
        waitUntil("the like", () -> moment("First day at the beach").getAsJsonArray("liked_by").size() == 1);
        assertEquals(parent.id, moment("First day at the beach").getAsJsonArray("liked_by").get(0).getAsInt());
        waitUntil("the count", () -> row(list, "First day at the beach").findViewById(R.id.firstLikeCountTxt).getVisibility() == View.VISIBLE);
        assertTrue(texts(row(list, "First day at the beach")).contains("1"));
        String id = moment("First day at the beach").get("id").getAsString();
        // The like also stores a local favourite keyed by the moment id and the type "moment";
        // exactly one row means no duplicate was written.
        assertEquals(1, new Select().from(FavouriteTable.class).where("FavouriteId = ? AND FavouriteType = ?", id, "moment").execute().size());

        // a liked moment is not unliked from the list
        row(list, "First day at the beach").findViewById(R.id.firstLikeImg).performClick();
        waitUntil("the tap", () -> true);
        // Still one like request in total, so the second tap on an already liked moment sent
        // nothing.
        assertEquals(1, requests("/v1/moments/likes"));
    }

    @Test
    public void parentDeletesOwnMomentAfterConfirming() throws Exception {
        signIn();
        postMoment(parent, childId, "Asha's first steps", false, false);
        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);
        // A catalogue moment that the parent does not own shows no delete button.
        assertEquals(View.GONE, row(list, "Ira turns three").findViewById(R.id.firstDelete).getVisibility());

        row(list, "Asha's first steps").findViewById(R.id.firstDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and leaves the moment on the server.
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(moment("Asha's first steps") != null);

        row(list, "Asha's first steps").findViewById(R.id.firstDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // Confirming sends one DELETE, and the list then falls from three rows (the own moment
        // plus two catalogue moments) to two.
        waitUntil("the delete", () -> requests("DELETE /v1/moments/delete/") == 1);
        waitUntil("the row to go", () -> list.getAdapter().getItemCount() == 2);
        assertNull(moment("Asha's first steps"));
        assertEquals("Moment deleted successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(rows(list).toString().contains("Asha's first steps"));
    }

    @Test
    public void aNextPageThatCannotLoadTakesItsLoadingRowAway() throws Exception {
        signIn();
        // Twelve own moments plus the two catalogue ones make fourteen, more than the ten rows of
        // the first page, so a second page exists.
        for (int day = 1; day <= 12; day++) {
            postMoment(parent, childId, "Asha, day " + day, false, false);
        }
        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);
        assertEquals(10, list.getAdapter().getItemCount());

        // the connection is lost, then the parent scrolls to the end of the first page
        backend.stop();
        // Scrolling to the tenth row, the last of the first page, is what asks for the next page
        // while the backend is down.
        list.scrollToPosition(9);
        waitForTheAppsCalls();
        // The count stays at ten and the last position is not of view type 100, so no extra row is
        // left behind after the failed load.
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(list.getAdapter().getItemViewType(9) == 100);
    }

    @Test
    public void aFirstPageTheServerRefusesLeavesNoOldRowsOnScreen() throws Exception {
        signIn();
        postMoment(parent, childId, "Asha's first steps", false, false);
        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);
        assertTrue(texts(list).contains("Asha's first steps"));

        // the server is down for maintenance when the parent opens Asha's moments
        int port = URI.create(backend.url()).getPort();
        backend.stop();
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        down.createContext("/", exchange -> {
            // A 503 with length -1 sends headers only, with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        down.start();
        try {
            home.findViewById(R.id.llBtnMy).performClick();
            waitForTheAppsCalls();
            // The earlier row must not survive: the error answer empties the adapter instead of
            // leaving stale rows.
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(Arrays.asList(), texts(list));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            down.stop(0);
        }
    }

    @Test
    public void aNewOrDeletedMomentReloadsTheListOnceAfterTheParentCameBackToTheTab() throws Exception {
        signIn();
        NewHomeUiActivity home = enterHome();
        openMoments(home);
        // Idling the main looper lets the screen's delayed work run before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Leaving for the home tab and opening the moments tab again sets up the return that the
        // test name refers to.
        home.findViewById(R.id.homeImageVw).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        RecyclerView list = openMoments(home);

        // a moment is posted from the bottom bar, then one is deleted from a shared link
        postMoment(parent, childId, "Asha's first steps", false, false);
        // The page-0 request count is taken before the broadcast so the checks below count only
        // the reloads it causes.
        int asked = requests("/moments/list/page/0");
        // The creation notice is a normal context broadcast, while the delete notice below goes
        // through LocalBroadcastManager; each must cause one reload.
        home.sendBroadcast(new Intent(NewHomeUiActivity.BR_MOMENT_CREATED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForTheAppsCalls();
        // Exactly one more page-0 request: one reload per broadcast, not one for each time the tab
        // was opened.
        assertEquals(asked + 1, requests("/moments/list/page/0"));
        assertTrue(texts(list).contains("Asha's first steps"));
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("broadcast_moment_delete_deep_linking"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForTheAppsCalls();
        assertEquals(asked + 2, requests("/moments/list/page/0"));
    }

    @Test
    public void aFirstPageThatIsNotAMomentListIsNotKeptForOffline() throws Exception {
        signIn();
        NewHomeUiActivity home = enterHome();
        RecyclerView list = openMoments(home);

        // a Wi-Fi sign-in page answers every request when the parent opens Asha's moments
        int port = URI.create(backend.url()).getPort();
        backend.stop();
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        portal.createContext("/", exchange -> {
            byte[] page = "<html><body>Sign in to use this Wi-Fi</body></html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        try {
            home.findViewById(R.id.llBtnMy).performClick();
            waitForTheAppsCalls();
        } finally {
            portal.stop(0);
        }

        // offline, the tab opens again from what the device kept
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.llBtnMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing was kept from the HTML answer, so the list opens empty.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void guestSeesThePublicMomentsOnly() throws Exception {
        State.User ravi = addParent("9000000001", "Ravi", "Kumar");
        String dev = addChild(ravi, "Dev");
        postMoment(ravi, dev, "Dev at home", false, false);
        // With no sign-in the app starts from the splash screen and enters as a guest.
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        VideoView video = splash.findViewById(R.id.videoView);
        // The video's completion listener is fired directly so the splash moves on without playing
        // the video.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitUntil("the splash buttons", () -> true);
        viewWithText(splash, "Experience app now").performClick();
        NewHomeUiActivity home = (NewHomeUiActivity) follow(splash);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));

        RecyclerView list = openMoments(home);
        // A guest has no child tab button.
        assertEquals(View.GONE, home.findViewById(R.id.llBtnMy).getVisibility());
        // Only the two public catalogue moments appear; the other parent's private moment is
        // hidden from guests.
        assertEquals(2, list.getAdapter().getItemCount());
        List<List<String>> rows = rows(list);
        assertTrue(rows.toString(), rows.get(0).contains("Ira turns three"));
        assertTrue(rows.toString(), rows.get(1).contains("First day at the beach"));
    }
}
