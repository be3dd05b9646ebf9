/*
 * Posts a status-bar notification each time the service is started with an intent, taking its
 * title and text from the "title" and "description" extras. Binding is refused, since onBind
 * returns null.
 */
package com.teltero.pinknblue.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.teltero.pinknblue.R;

public class CreateReminderService extends Service {
    NotificationManager manager;
    Intent resultIntent;
    TaskStackBuilder stackBuilder;
    PendingIntent pIntent;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

          NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
          builder.setSmallIcon(R.drawable.ic_launcher);

        // A null intent, as on a sticky restart, posts nothing.
        if (intent != null) {
            builder.setContentTitle(intent.getStringExtra("title"));
            builder.setContentText(intent.getStringExtra("description"));
            builder.setAutoCancel(true);

            stackBuilder = TaskStackBuilder.create(this);
            resultIntent = new Intent();
            stackBuilder.addNextIntent(resultIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and update one
            // PendingIntent.
            pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pIntent);
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Fixed id 0 makes each new reminder replace any notification still shown instead of
            // adding another.
            manager.notify(0, builder.build());
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
