/*
 * Robolectric tests for the city picker that the home feed's city view opens, against the fake
 * backend from HomeTest. The guest test fetches the cities, picks one and hands the picker's
 * result back to the home screen by hand through receiveResult; the home screen then stores the
 * city and reloads the feed for its coordinates. A signed-in user's cities are fetched once at
 * start and reused by the picker, and the current-location test checks that position updates stop
 * after the first fix.
 */
package com.teltero.pinknblue.activity.locationhome;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.teltero.pinknblue.R;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a city for the home feed. */
public class LocationHomeActivityTest extends HomeTest {

    @Test
    public void guestPicksACityAndTheFeedReloadsForIt() throws Exception {
        NewHomeUiActivity home = enterAsGuest();

        // The feed shows the current city, Ahmedabad, and tapping it starts the picker.
        tap(feedView(home, "Ahmedabad"));
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(LocationHomeActivity.class.getName(), pick.getComponent().getClassName());
        LocationHomeActivity picker = (LocationHomeActivity) launchForResult(pick);
        waitUntil("the cities from the server", () -> visibleTexts(picker).contains("Pune"));
        assertTrue(backend.log.contains("GET /getCity"));
        assertTrue(visibleTexts(picker).contains("Pick a Location"));

        tap(viewWithText(picker, "Pune"));
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result is
        // delivered to home with the intent home started.
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        later(1);
        JUser user = JUser.getInstance(app);
        assertEquals("Pune", user.getLocationAPI());
        // The guest's feed is requested with child_id 0 and ends with Pune's latitude and
        // longitude.
        waitUntil("the feed for Pune", () -> backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/listing/child_id/0/") && l.endsWith("/lat/18.52043/long/73.85674")));
        waitUntil("the new feed", () -> feedView(home, "Pune") != null);
    }

    @Test
    public void signedInUsersCitiesAreFetchedOnceAtStartAndReused() throws Exception {
        signIn("Asha", "2024-03-10", "5");
        NewHomeUiActivity home = openHome();
        // The cities are already stored on the user after the home screen opens.
        assertTrue(JUser.getInstance(app).getLocationResult().contains("Bengaluru"));
        tap(feedView(home, "Ahmedabad"));
        LocationHomeActivity picker = (LocationHomeActivity) launchForResult(shadowOf(home).getNextStartedActivity());
        assertTrue(visibleTexts(picker).contains("Bengaluru"));
        // Exactly one city request: the one at start, not another when the picker opens.
        assertEquals(1, backend.log.stream().filter(l -> l.equals("GET /getCity")).count());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void theAppStopsListeningForThePositionOnceTheCurrentLocationIsFound() throws Exception {
        NewHomeUiActivity home = enterAsGuest();
        tap(feedView(home, "Ahmedabad"));
        LocationHomeActivity picker = (LocationHomeActivity) launchForResult(shadowOf(home).getNextStartedActivity());
        // The fine location permission and an enabled network provider are set up before Detect
        // location is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        tap(picker.findViewById(R.id.llDetectGpsLocation));
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(18.52043);
        fix.setLongitude(73.85674);
        // A single network fix at Pune's coordinates is fed to every registered listener.
        shadowOf(locations).simulateLocation(fix);
        later(1);
        // The list of listeners must be empty after that one fix.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    private static Activity launchForResult(Intent intent) {
        return launch(LocationHomeActivity.class, intent);
    }
}
