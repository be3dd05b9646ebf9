/*
 * Simulates connectivity changes for the home screen by setting the shadow ConnectivityManager's
 * active network and broadcasting the change. It then checks the offline banner, the drawer lock
 * and the search button. The second test counts listing requests before and after going offline.
 * An unchanged count shows that a newly launched home screen draws its feed from data kept on the
 * device, not from the server.
 */
package com.teltero.pinknblue.broadcastreciever.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.view.Gravity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen reacts to losing and regaining the network. */
public class NetworkReceiverTest extends HomeTest {

    /**
     * Visible texts are compared whole, so this must equal the banner's text exactly.
     */
    private static final String BANNER = "No internet connection. Please check your network.";

    /** The system's connectivity change: the active network goes or comes back, and the broadcast goes out. */
    private void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the disconnected state; a connected Wi-Fi info is the connected
        // one.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The condition is already true, so this adds no check of its own; it is called for the
        // work waitUntil runs before testing, which gives the receiver a chance to handle the
        // broadcast.
        waitUntil("the broadcast", () -> true);
    }

    @Test
    public void losingTheNetworkShowsTheBannerAndLocksTheMenuUntilItComesBack() throws Exception {
        NewHomeUiActivity home = enterAsGuest();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);

        network(false);
        assertTrue(JUser.getInstance(app).isNetwork());
        waitUntil("the banner", () -> visibleTexts(home).contains(BANNER));
        // The drawer opens from the END side, and locked closed means it cannot be opened while
        // offline.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.END));
        // offline, the search opens nothing and says so
        tap(home.findViewById(R.id.searchImageVw));
        // No fragment under the tag "sdf" means the search screen was never added.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("sdf"));
        assertTrue(visibleTexts(home).contains(BANNER));

        network(true);
        assertFalse(JUser.getInstance(app).isNetwork());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.END));
    }

    @Test
    public void offlineTheFeedComesFromTheLastListingKeptOnTheDevice() throws Exception {
        enterAsGuest();
        // The number of listing requests made while online; this count must not grow once the
        // device is offline.
        long listings = backend.log.stream().filter(l -> l.startsWith("GET /v1/listing/")).count();
        network(false);
        NewHomeUiActivity again = launch(NewHomeUiActivity.class, null);
        waitUntil("the kept feed", () -> feedTexts(again).contains("Homework without tears"));
        assertEquals(listings, backend.log.stream().filter(l -> l.startsWith("GET /v1/listing/")).count());
    }
}
