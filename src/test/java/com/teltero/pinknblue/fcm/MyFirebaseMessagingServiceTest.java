/*
 * Feeds data messages straight into the app's messaging service and inspects what the shadow
 * NotificationManager recorded: the posted titles and texts, and each notification's saved tap
 * intent. The tap intents are then launched to check the routing. A signed-in user's tap goes to
 * home, which starts the target screen from the message's type and resource id, while a guest's
 * tap goes to the splash screen. Messages with no type, and silent types, must post nothing, which
 * the tests prove by counting notifications.
 */
package com.teltero.pinknblue.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message is shown as a notification and its tap routes through the home screen. */
public class MyFirebaseMessagingServiceTest extends HomeTest {

    /** Delivers a data message the way the push host does. */
    private void push(String... keyValues) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "pnb-server");
        // Arguments are read as key, value pairs, and an odd last key has no value and is dropped:
        // push("a", "1", "b") puts only a.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private Intent tapIntent(Notification notification) {
        // The intent saved inside the PendingIntent, as a tap would send it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aMomentLikeIsShownAndItsTapOpensTheMomentThroughHome() throws Exception {
        signIn("Asha", "2024-03-10", "5");
        openHome();
        push("title", "Ravi liked your moment", "message", "Asha's first steps", "type", "Moment Like",
                "resource_id", "601", "child_id", "2");

        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("Ravi liked your moment", shadowOf(shown).getContentTitle().toString());
        assertEquals("Asha's first steps", shadowOf(shown).getContentText().toString());

        Intent tap = tapIntent(shown);
        // The tap must go through home, not straight to the moment screen.
        assertEquals(NewHomeUiActivity.class.getName(), tap.getComponent().getClassName());
        NewHomeUiActivity home = launch(NewHomeUiActivity.class, tap);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MomentViewActivity.class.getName(), next.getComponent().getClassName());
        // The resource id, sent as the string "601", must reach the moment screen as the int extra
        // moment_id.
        assertEquals(601, next.getIntExtra("moment_id", 0));
    }

    @Test
    public void onlyASignedInUserIsRoutedAndSilentOrUntypedMessagesPostNothing() throws Exception {
        enterAsGuest();
        push("title", "Ravi liked your moment", "message", "Asha's first steps", "type", "Moment Like", "resource_id", "601");
        Intent tap = tapIntent(notifications().get(0));
        // As a guest, the tap goes to the splash screen instead of home.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        push("title", "No type", "message", "dropped");
        push("type", "CHILD_UPDATE", "child_id", "0");
        // Still only the first notification: neither the message without a type nor the
        // CHILD_UPDATE one posted anything.
        assertEquals(1, notifications().size());

        // an unknown type still shows; its tap opens home and nothing more
        JUser.getInstance(app).setProfileStatus(2);
        push("title", "Hello", "message", "From the team", "type", "Something new");
        // Index 1 is the second posted notification, the one for the unknown type.
        NewHomeUiActivity home = launch(NewHomeUiActivity.class, tapIntent(notifications().get(1)));
        assertTrue(shadowOf(home).getNextStartedActivity() == null);
    }
}
