/*
 * Service that, when created, posts one questionnaire reminder notification and does nothing else;
 * on Android O and later it first creates the notification channel the notification needs. It does
 * not support binding.
 */
package com.teltero.pinknblue.broadcastreciever;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.teltero.pinknblue.R;

public class Receiver extends Service {
    /**
     * The same id is used for the builder and for the channel, and the two must match on Android O
     * and later or the notification is not shown.
     */
    private static final String CHANNEL_ID = "questionnaire";

    @Override
    public void onCreate() {
        int activityId = 668;
        // With a fixed notification id, each new post replaces the previous reminder rather than
        // adding another.
        int notificationId = 668;
        Intent intent = new Intent();
        // The PendingIntent is marked immutable, as newer Android versions require at this call.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, activityId, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Take Questionnaire")
                .setContentText("Take questionnaire for Duke Mood Study.")
                .setVibrate(new long[]{0, 300, 0})
                .setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        builder.setAutoCancel(true);
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; repeating the call on each create is harmless because
        // recreating an existing channel does not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Questionnaire",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(notificationId, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
}
