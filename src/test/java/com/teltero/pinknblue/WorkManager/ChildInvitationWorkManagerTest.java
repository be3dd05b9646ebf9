/*
 * Sends a CHILD_DELETE push through the app's messaging service to a signed-in co-parent and
 * checks that the local child table, the default child and the home header all move to the
 * remaining child. The server's data is changed before the push, so the reload the push starts
 * returns only Kabir.
 */
package com.teltero.pinknblue.WorkManager;

import android.os.Looper;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.FamilyTest;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.fcm.MyFirebaseMessagingService;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The silent child pushes: the child list is reloaded from the server and home follows it. */
public class ChildInvitationWorkManagerTest extends FamilyTest {

    @Test
    public void childDeletePushDropsTheChildAndHomeSelectsTheNextOne() throws Exception {
        State.User ravi = user("9876543210", "Ravi", "Kumar");
        State.User meera = user("9123456780", "Meera", "Shah");
        JsonObject asha = child(ravi, "Asha", "2022-03-10", 5, 7);
        joinParent(asha, meera, 8);
        JsonObject kabir = child(meera, "Kabir", "2016-01-20", 4, 8);
        signIn(meera);
        NewHomeUiActivity home = home();
        // Before the push the header names Asha, so the later Kabir check shows that home switched
        // children.
        assertEquals("Asha", ((TextView) home.findViewById(R.id.childNameTxtHome)).getText().toString());

        // Ravi takes Meera off Asha's profile; the server tells Meera's phone
        asha.getAsJsonArray("parent_ids").remove(1);
        // The push carries only a type and a child id, so the app can learn the new list only by
        // asking the server again.
        RemoteMessage push = new RemoteMessage.Builder("device")
                .addData("type", "CHILD_DELETE")
                .addData("child_id", asha.get("child_id").getAsString())
                .build();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(push);
        waitUntil("the reloaded children", () -> new Select().from(TableChildModel.class).execute().size() == 1);
        // Idling the main looper for a second lets the UI work posted after the background reload
        // run, so home and the default child are updated before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<TableChildModel> rows = new Select().from(TableChildModel.class).execute();
        assertEquals(kabir.get("child_id").getAsString(), rows.get(0).getChildId());
        assertEquals(kabir.get("child_id").getAsString(), App.getDefaultChild().getChildId());
        assertEquals("Kabir", ((TextView) home.findViewById(R.id.childNameTxtHome)).getText().toString());
        // reduce keeps the last matching log entry, so this checks that the most recent child-list
        // call was a GET on the v1 path.
        assertEquals("GET /v1/child-list", backend.log.stream().filter(l -> l.contains("child-list")).reduce((a, b) -> b).get());
    }
}
