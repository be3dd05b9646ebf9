package com.teltero.pinknblue.activity.reminder;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.AppTest;
import com.teltero.pinknblue.DeviceProvider;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import backend.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the reminder tests: a signed-in parent with one child on the backend stand-in, the way
 * into home through the launcher, the device's contact book (a content provider with two people),
 * and the clock's zone set so that it is midday here, so that "later today" is still today. The
 * screen is a common phone's (360 x 800 dp), tall enough for a day's reminders.
 */
@Config(qualifiers = "w360dp-h800dp")
public abstract class ReminderTest extends AppTest {

    protected static final String OWN_PHONE = "9876543210";
    protected static final String RAVI_PHONE = "9123456789";
    protected static final String MEERA_PHONE = "9988776655";

    protected State.User parent;
    protected JsonObject child;
    private TimeZone zone;

    @Before
    public void middayAndContacts() {
        // The default zone is kept so restoreZone can put it back for other tests.
        zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 12 minus the UTC hour, so local time falls between 12:00 and 12:59. For
        // example, UTC 15:xx gives "GMT-03:00" and UTC 00:xx gives "GMT+12:00". All 24 results are
        // valid offsets, and Locale.US keeps the digits ASCII.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", 12 - utcHour)));
        // The provider is registered under the real contacts authority, so the app's contact
        // queries reach it.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Seeds a signed-in parent (status 2) with a child on the server, then enters home from the launcher. */
    protected NewHomeUiActivity signedInHome() throws Exception {
        parent = backend.state.addUser(OWN_PHONE, "91");
        child = new JsonObject();
        child.addProperty("name", "Asha");
        child.addProperty("dob", "2022-03-10 00:00:00");
        child.addProperty("gender_id", "5");
        child.addProperty("relationship_id", "1");
        backend.state.addChild(parent, child);
        JUser user = JUser.getInstance(app);
        user.setProfileStatus(2);
        user.userId = String.valueOf(parent.id);
        user.userToken = parent.token;
        user.setMobileNumber(OWN_PHONE);
        // The user is saved before the launch, so the splash starts as signed in.
        user.save(app);

        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        VideoView video = splash.findViewById(R.id.videoView);
        // The video is completed by hand, since the splash only moves on after it ends.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Activity firstTime = follow(splash);
        // The first screen starts home only after the child list has come.
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        Activity home = follow(firstTime);
        // Home counts as ready once the feed listing request has been logged.
        waitUntil("the home feed", () -> backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/listing/")));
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
        waitUntil("the home feed", () -> backend.log.stream().anyMatch(l -> l.startsWith("GET /v1/listing/")));
        return (NewHomeUiActivity) home;
    }

    /** Taps the home feature tile "Reminders" and opens the list it starts, once it has loaded. */
    protected ReminderListActivity openList(Activity home) throws Exception {
        try {
            waitUntil("the Reminders tile", () -> visibleTexts(home).contains("Reminders"));
        } catch (AssertionError e) {
            // The rethrow carries what home shows, so a missing tile is easy to diagnose.
            throw new AssertionError("No Reminders tile on home: " + visibleTexts(home));
        }
        tap(viewWithText(home, "Reminders"));
        ReminderListActivity list = (ReminderListActivity) follow(home);
        waitForList(list);
        return list;
    }

    /** Opens the edit/delete menu of the list row showing that title. */
    protected static void openRowMenu(ReminderListActivity list, String title) {
        waitUntil("the row " + title, () -> visibleTexts(list).contains(title));
        View row = viewWithText(list, title);
        // The row holding llMenu is three parents up from the title. A change to the row layout
        // breaks this.
        tap(((View) row.getParent().getParent().getParent()).findViewById(R.id.llMenu));
    }

    protected void waitForList(ReminderListActivity list) {
        // Either the list or the empty state ends the wait, so an empty list does not hang it.
        waitUntil("the reminder list", () -> list.findViewById(R.id.rv).getVisibility() == View.VISIBLE
                || list.findViewById(R.id.llError).getVisibility() == View.VISIBLE);
    }

    /** Adds a reminder on the server as the parent, through the app's own endpoint; returns its id. */
    protected int addReminder(String title, Calendar when, String... phones) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("description", "About " + title);
        // child_id is read from the child object, so it must carry one after addChild.
        body.addProperty("child_id", child.get("child_id").getAsString());
        body.addProperty("reminder_date", utc(when));
        JsonArray mobile = new JsonArray();
        for (String phone : phones) {
            // Numbers are sent as longs, so a phone with spaces or other non-digits throws
            // NumberFormatException.
            mobile.add(Long.parseLong(phone));
        }
        body.add("mobile", mobile);
        JsonObject reply = send(parent, "POST", "reminder", body);
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
        List<JsonObject> all = backend.state.records("reminder");
        // This relies on the new reminder being appended last.
        return all.get(all.size() - 1).get("id").getAsInt();
    }

    /** The reminder of that id as the server holds it, or null. */
    protected JsonObject stored(int id) {
        for (JsonObject r : backend.state.records("reminder")) {
            if (r.get("id").getAsInt() == id) {
                return r;
            }
        }
        return null;
    }

    /** The phone numbers the server will notify of a reminder. */
    protected static List<String> notified(JsonObject reminder) {
        List<String> phones = new ArrayList<>();
        reminder.getAsJsonArray("reminder_notify_user").forEach(n -> phones.add(n.getAsJsonObject().get("phone").getAsString()));
        return phones;
    }

    /** Local time today at the given hour (the test's clock is at midday). */
    protected static Calendar today(int hour) {
        Calendar c = Calendar.getInstance();
        // Minutes, seconds and milliseconds are zeroed, so the hour formats exactly: 17 shows as
        // "05:00 PM".
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    protected static Calendar daysFromNow(int days, int hour) {
        Calendar c = today(hour);
        // DAY_OF_MONTH rolls over month and year ends; -7 gives the same hour a week ago.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    protected static String utc(Calendar when) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The date is sent in UTC. For example, 17:00 in GMT+05:00 gives "... 12:00:00".
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(when.getTime());
    }

    /** Taps the text in whichever window shows it (a popup menu or picker over the screen). */
    protected static void tapInWindows(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = find(root, text);
            // The first window that shows the text gets the tap.
            if (found != null) {
                tap(found);
                return;
            }
        }
        throw new AssertionError("No window shows \"" + text + "\"");
    }

    /** The windows' views of one type, newest window first (the pickers' wheels). */
    protected static <T extends View> List<T> inWindows(Class<T> type) {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        List<T> found = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), type, found);
        }
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        // Only shown views are kept, so the hidden views of closed pickers are skipped.
        if (type.isInstance(view) && view.isShown()) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    /**
     * Picks a person in the device's contact book for the open screen: the contacts permission is
     * granted, the "Add contact" tap asks the phone picker, and the picker answers with the person.
     */
    protected void pickContact(Activity screen, String phone) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.contacts";
        picker.activityInfo.name = "com.android.contacts.PhonePicker";
        // The pick intent is given a resolver, so it has somewhere to go when the screen starts
        // it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, picker);
        tap(screen.findViewById(R.id.llAddContact));
        Intent asked = shadowOf(screen).getNextStartedActivity();
        // The answer is a phone content URI ending in the person's id, which DeviceContacts.query
        // matches by its last segment.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        DeviceContacts.idOf(phone))));
        waitUntil("the picked contact", () -> true);
    }

    /** The device's contact book: Ravi and Meera, by their phone entries and by number lookup. */
    public static class DeviceContacts extends DeviceProvider {
        static final String[][] PEOPLE = {{"Ravi", RAVI_PHONE}, {"Meera", "+91 " + MEERA_PHONE}};

        static long idOf(String phone) {
            for (int i = 0; i < PEOPLE.length; i++) {
                // Only digits are compared and matched as an ending, so "+91 9988776655" matches
                // "9988776655". Ids start at 1.
                if (PEOPLE[i][1].replaceAll("[^0-9]", "").endsWith(phone)) {
                    return i + 1;
                }
            }
            // A phone not in the book throws, rather than picking no one.
            throw new IllegalArgumentException(phone);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<String> path = uri.getPathSegments();
            for (int i = 0; i < PEOPLE.length; i++) {
                // A phone_lookup URI matches on the number's digits; any other URI matches on the
                // id.
                boolean match = path.get(0).equals("phone_lookup")
                        ? PEOPLE[i][1].replaceAll("[^0-9]", "").endsWith(path.get(1).replaceAll("[^0-9]", ""))
                        : uri.getLastPathSegment().equals(String.valueOf(i + 1));
                if (match) {
                    Object[] row = new Object[projection.length];
                    for (int k = 0; k < projection.length; k++) {
                        // The NUMBER column gets the phone, and every other requested column gets
                        // the name.
                        row[k] = projection[k].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? PEOPLE[i][1] : PEOPLE[i][0];
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }
    }
}
