/*
 * Checks the home screen's forced-update popup. publish writes a minimum version name into the
 * backend's version data under the app's package name. The home screen fetches that data, and the
 * popup's Update button opens the store page for the package.
 */
package com.teltero.pinknblue.homenewui.activity;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.homenewui.HomeTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forced update check of the home screen. */
public class NewHomeUiActivityTest extends HomeTest {

    private void publish(String minVersionName) {
        JsonObject entry = new JsonObject();
        entry.addProperty("minVersionName", minVersionName);
        // Gson's add replaces any entry already kept under the package name.
        backend.data.getAsJsonObject("home").getAsJsonObject("version").add("com.teltero.pinknblue", entry);
    }

    @Test
    public void aNewerVersionOnTheServerAsksToUpdate() throws Exception {
        publish("1.2.0");
        NewHomeUiActivity home = enterAsGuest();
        waitUntil("the update popup", () -> dialogShowing("A new version is available") != null);
        Dialog popup = dialogShowing("A new version is available");
        assertTrue(backend.log.contains("GET /version.json"));

        tap(viewWithText(popup, "Update"));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the package name.
        assertEquals("market://details?id=com.teltero.pinknblue", store.getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void theSameVersionAsksNothing() throws Exception {
        NewHomeUiActivity home = enterAsGuest();
        waitUntil("the version check", () -> backend.log.contains("GET /version.json"));
        // Sleeping lets real time pass, not just the looper's clock, so an answer handled off the
        // main thread has a chance to arrive before the popup's absence is checked.
        Thread.sleep(300);
        waitUntil("the check's answer", () -> true);
        assertTrue(dialogShowing("A new version is available") == null);
    }

    private static android.view.View viewWithText(Dialog dialog, String text) {
        // Null when no view in the dialog has text starting with the given text.
        return findText(dialog.getWindow().getDecorView(), text);
    }
}
