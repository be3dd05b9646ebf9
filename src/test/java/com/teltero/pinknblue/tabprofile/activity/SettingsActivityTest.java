/*
 * Robolectric tests cover the settings screen reached from the home drawer, for a signed-in parent
 * and for a guest. Each test opens the screen by tapping the drawer's settings entry. It then
 * checks the web pages the screen loads, the share intent built for the debug log, or the
 * notification settings stored by the test backend. Backend records are read through deep copies
 * taken under the backend state's lock. Web pages are fetched again with OkHttp to check what the
 * server actually serves at the loaded address.
 */
package com.teltero.pinknblue.tabprofile.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabresource.PlacesTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the drawer (privacy policy, about us, e-mailing the debug log) and notification settings. */
public class SettingsActivityTest extends PlacesTest {

    private SettingsActivity openSettings(NewHomeUiActivity home) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        tap(home.findViewById(R.id.settingLinLay));
        return (SettingsActivity) follow(home);
    }

    /** The saved notification settings, copied under the server's lock. */
    private List<JsonObject> settings() {
        // Locking on the shared state keeps the server thread from changing records during the
        // copy, and deepCopy makes the returned objects independent of later server writes.
        synchronized (backend.state) {
            List<JsonObject> copy = new java.util.ArrayList<>();
            for (JsonObject o : backend.state.records("notification_setting")) {
                copy.add(o.deepCopy());
            }
            return copy;
        }
    }

    /** What the server answers at the address a web view opened. */
    private String page(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The content type is checked first, so a non-HTML answer fails here rather than in
            // the text check.
            assertEquals("text/html; charset=utf-8", response.header("Content-Type"));
            return response.body().string();
        }
    }

    @Test
    public void privacyPolicyAndAboutUsShowTheServersPages() throws Exception {
        SettingsActivity settings = openSettings(signedInHome());
        assertTrue(visibleTexts(settings).contains("Settings"));

        tap(viewWithText(settings, "Privacy Policy"));
        Activity privacy = follow(settings);
        assertTrue(privacy instanceof PrivacyPolicyActivity);
        String url = shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl();
        // The privacy page is loaded with an extra query flag, while the about page below has
        // none.
        assertEquals(backend.url() + "privacy-policy?webviewpinknblu=true", url);
        assertTrue(page(url).contains("<h1>Privacy Policy</h1>"));

        tap(viewWithText(settings, "About Us"));
        Activity about = follow(settings);
        assertTrue(about instanceof AboutUsActivity);
        url = shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(backend.url() + "about-us", url);
        assertTrue(page(url).contains("<h1>About Us</h1>"));
    }

    @Test
    public void theAppsLogGoesToAnEmailThroughTheFileProvider() throws Exception {
        // Mounted external storage and granted storage permissions let the app write the log file
        // and attach it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingsActivity settings = openSettings(signedInHome());
        tap(viewWithText(settings, "E-mail the debug log"));
        // The app starts a chooser that wraps the e-mail intent, so the send intent is read from
        // the chooser's extra.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"log-recipient@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        File log = new File(Environment.getExternalStorageDirectory(), "pnb_log.txt");
        Uri attached = email.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment must be the file provider's content URI for the log file rather than a
        // raw file path, and it is then read back through the content resolver.
        assertEquals(FileProvider.getUriForFile(app, "com.teltero.pinknblue.file-provider", log), attached);
        String logged = new String(readAll(attached), StandardCharsets.UTF_8);
        // MULTILINE makes ^ and $ match at each line, so one log line must be exactly a timestamp,
        // the tag text and the signed-in parent's id.
        assertTrue(logged, Pattern.compile("^\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d dSplashActivity  getUserId : "
                + parent.id + "$", Pattern.MULTILINE).matcher(logged).find());

        // With the permissions denied, the same tap asks for both storage permissions instead of
        // sending.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(viewWithText(settings, "E-mail the debug log"));
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(settings).getLastRequestedPermission().requestedPermissions);
    }

    private byte[] readAll(Uri uri) throws Exception {
        // The stream is closed by try-with-resources once all bytes are read.
        try (java.io.InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aNotificationSettingIsSavedOnTheServerAndReadBack() throws Exception {
        NewHomeUiActivity home = signedInHome();
        SettingsActivity settings = openSettings(home);
        // The screen first reads the parent's saved settings, and the test waits for that GET so
        // the switches show the server's values.
        waitUntil("the saved settings", () -> backend.log.contains("GET /notificationSettings/" + parent.id));
        SwitchCompat vibrate = settings.findViewById(R.id.vibrationSwitch);
        // With nothing saved yet, vibration is off and the tone shows Default.
        assertFalse(vibrate.isChecked());
        assertTrue(visibleTexts(settings).contains("Default"));

        tap(vibrate);
        waitUntil("the saved setting", () -> "Notification settings saved".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> saved = settings();
        // Toggling the switch creates exactly one record.
        assertEquals(1, saved.size());
        assertEquals("1", saved.get(0).get("vibration").getAsString());
        assertEquals("0", saved.get(0).get("resources_type_id").getAsString());

        tap(settings.findViewById(R.id.toneLinLay));
        Intent picker = shadowOf(settings).getNextStartedActivity();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/42");
        // The picker's result is delivered by hand with a media content URI, in the form a
        // ringtone picker returns.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        waitUntil("the saved tone", () -> settings().get(0).get("tone_url").getAsString().equals(tone.toString()));
        String toneName = settings().get(0).get("tone_name").getAsString();
        // The tone name comes from the app, not from the test, so only its presence is checked.
        assertFalse(toneName.isEmpty());

        SettingsActivity again = openSettings(home);
        // A fresh screen takes the vibration state from the server, not from the earlier screen.
        waitUntil("the settings read back", () -> ((SwitchCompat) again.findViewById(R.id.vibrationSwitch)).isChecked());
        assertTrue(visibleTexts(again).contains(toneName));
        // Still one record: the tone change and the second visit updated the same record instead
        // of adding one.
        assertEquals(1, settings().size());
    }

    @Test
    public void aGuestHasNoNotificationSettings() throws Exception {
        SettingsActivity settings = openSettings(guestHome());
        // A guest sees no notification section but still has the general entries.
        assertFalse(visibleTexts(settings).contains("Vibrate"));
        assertTrue(visibleTexts(settings).contains("Privacy Policy"));
        // No request of any kind goes to the notification settings endpoint for a guest.
        assertFalse(backend.log.stream().anyMatch(l -> l.contains("notificationSettings")));
    }
}
