/*
 * Handles incoming FCM data messages by either queuing background work for child records or
 * posting a system notification. onMessageReceived takes a short wake lock and reads the payload
 * fields. For CHILD_DELETE and CHILD_UPDATE it enqueues a one-time ChildInvitationWorkManager
 * request carrying the child id and the type. Every other non-null type goes to notifyMe, which
 * picks the activity to open from the type and the stored JUser profile status, may download a
 * picture through getBitmapFromURL, and posts the notification on a channel made for that one
 * message. The randomNumber and retryCount fields are instance state shared by these calls.
 */
package com.teltero.pinknblue.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.WorkManager.ChildInvitationWorkManager;
import com.teltero.pinknblue.activity.InviteActivity;
import com.teltero.pinknblue.activity.SplashActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Log tag passed to Utils.PnBLog for the payload dump.
     */
    private String TAG = "dMyFirebaseMessagingService";

    /**
     * Called when the FCM registration token is updated.
     */
    @Override
    public void onNewToken(String s) {

        JUser jUser = JUser.getInstance(this);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The lock is acquired with a 5000 ms timeout, so it releases itself even though no
        // release call follows.
        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = null;

        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "PNB::MyWakelockTag");
        }
        if (wakeLock != null) {
            wakeLock.acquire(5000);
        }


        // Only messages with a data payload are handled; a message whose data map is empty does
        // nothing here.
        if (remoteMessage.getData().size() > 0) {


            // Payload keys do not match the local names: "resource_id" goes to openType,
            // "child_id" to categoryStatus, "url" to resId, and "path" is the image address later
            // passed to notifyMe as imageUrl.
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("message");
            String type = remoteMessage.getData().get("type");
            String openType = remoteMessage.getData().get("resource_id");
            String categoryStatus = remoteMessage.getData().get("child_id");
            String resId = remoteMessage.getData().get("url");
            String path = remoteMessage.getData().get("path");

            Utils.PnBLog(TAG, " remoteMessage.getData() " + remoteMessage.getData());

            // A null type must stop here, because notifyMe calls type.equalsIgnoreCase and would
            // throw on null.
            if (type == null) {
                return;
            }
            // Child deletion shows no notification; the worker gets the child id and
            // "CHILD_DELETE" as input data and the method returns.
            if (TextUtils.equals("CHILD_DELETE", type)) {

                Data data = new Data.Builder()
                        .putString("child_id", categoryStatus)
                        .putString("category_type", type)
                        .build();
                OneTimeWorkRequest mRequest = new OneTimeWorkRequest.Builder(ChildInvitationWorkManager.class).setInputData(data).build();
                if (WorkManager.getInstance() != null) {
                    WorkManager.getInstance().enqueue(mRequest);
                }
                return;
            }

            // Same hand-off as the delete case; the worker can tell the two apart only by the
            // category_type value.
            if (TextUtils.equals("CHILD_UPDATE", type)) {

                Data data = new Data.Builder()
                        .putString("child_id", categoryStatus)
                        .putString("category_type", type)
                        .build();
                OneTimeWorkRequest mRequest = new OneTimeWorkRequest.Builder(ChildInvitationWorkManager.class).setInputData(data).build();
                if (WorkManager.getInstance() != null) {
                    WorkManager.getInstance().enqueue(mRequest);
                }
                return;
            }

            // Every remaining type ends in a visible notification.
            notifyMe(title, body, type, openType, categoryStatus, resId, path);

        }


    }

    /**
     * Routing: "Invitation is pending" opens InviteActivity when the profile status is 1 and
     * NewHomeUiActivity when it is 2, and any other status keeps the plain Intent created below.
     * For other types, status 2 opens NewHomeUiActivity with all extras and any other status opens
     * SplashActivity with none.
     */
    private void notifyMe(String title, String sentDetails, final String type, String openType, String categoryStatus, String resId, String imageUrl) {

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent();
        final JUser jUser = JUser.getInstance(this);

        // The type is matched case-insensitively, so "invitation is pending" also takes this
        // branch.
        if (type.equalsIgnoreCase("Invitation is pending")) {
            int profileStatus = jUser.getProfileStatus();
            if (profileStatus == 1) {
                intent = new Intent(this, InviteActivity.class);
                intent.putExtra("is_from_push", true);
                intent.putExtra("category", type);
                intent.putExtra("url", resId);
                intent.putExtra("msg", "" + sentDetails);
            } else if (profileStatus == 2) {
                intent = new Intent(this, NewHomeUiActivity.class);

                intent.putExtra("is_from_push", true);
                intent.putExtra("category", type);
                intent.putExtra("url", resId);
                intent.putExtra("child_id", categoryStatus);
                intent.putExtra("resource_id", openType);
                intent.putExtra("msg", "" + sentDetails);
            }

        } else {
            if (jUser.getProfileStatus() == 2) {
                intent = new Intent(this, NewHomeUiActivity.class);


                intent.putExtra("is_from_push", true);
                intent.putExtra("category", type);
                intent.putExtra("url", resId);
                intent.putExtra("child_id", categoryStatus);
                intent.putExtra("resource_id", openType);
                intent.putExtra("msg", "" + sentDetails);

            } else {
                intent = new Intent(this, SplashActivity.class);
            }
        }

        // NEW_TASK is needed because the activity is started from outside any existing activity
        // task; CLEAR_TOP removes activities above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The current time cast to int keeps only the low 32 bits and can be negative; it serves
        // as request code, channel id and notification id, so each message gets its own
        // PendingIntent, channel and notification instead of replacing an earlier one. Two
        // messages within the same millisecond would share all three.
        randomNumber = (int) System.currentTimeMillis();

        // FLAG_UPDATE_CURRENT replaces the extras if a PendingIntent with the same request code
        // already exists; FLAG_IMMUTABLE is required from Android 12.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), randomNumber, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.BigPictureStyle bigImagePopUp = null;
        final String imgUrl = imageUrl;
        Bitmap bitmap = null;

        // The download runs on the calling thread before the notification is built; any failure,
        // including OutOfMemoryError, leaves bitmap null and the notification falls back to text
        // only.
        if (imgUrl != null) {
            try {
                if (!TextUtils.isEmpty(imgUrl)) {
                    bitmap = getBitmapFromURL(imgUrl);
                }
            } catch (OutOfMemoryError es) {
            } catch (Exception es) {
            }
        }


        NotificationCompat.Builder builder = null;

        try {
            // The channel id string is the same value used for the channel created below on
            // Android O and later.
            builder = new NotificationCompat.Builder(this, randomNumber + "");

            // From Lollipop a separate notification icon with a white accent color is used; older
            // versions use the launcher icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(getResources().getColor(R.color.white));
                builder.setSmallIcon(R.mipmap.ic_laun_noti);
            } else {
                builder.setSmallIcon(R.mipmap.ic_launcher);
            }


            // BigTextStyle lets a long message expand; it is replaced by the picture style below
            // when an image was loaded.
            builder
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(sentDetails))
                    .setContentText(sentDetails)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true);


            // The picture style applies only when the download produced a bitmap, which also
            // becomes the large icon.
            if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                if (bitmap != null) {
                    bigImagePopUp = new NotificationCompat.BigPictureStyle();
                    bigImagePopUp.bigPicture(bitmap);
                    builder.setLargeIcon(bitmap);
                    builder.setStyle(bigImagePopUp);
                }
            }

        } catch (Exception e) {
        }

        // builder is null only if its construction at the top of the try block threw.
        if (builder != null) {
            builder.setContentIntent(contentIntent);
        }

        // On Android O and later, sound, vibration and lights come from the channel rather than
        // the builder, so each per-message channel is configured with them here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(randomNumber + "", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
            // delay.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // Sets the notification sound
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationChannel.setSound(defaultSoundUri, audioAttributes);

            mNotificationManager.createNotificationChannel(notificationChannel);
        } else {
            // Before Android O the same effects are set on the builder itself.
            if (builder != null) {
                builder.setLights(Color.RED, 3000, 3000)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                        .setAutoCancel(true);

                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        }


        if (builder != null) {
            // Posting under randomNumber keeps earlier notifications on screen alongside this one.
            mNotificationManager.notify(randomNumber, builder.build());
        }


    }

    private NotificationManager mNotificationManager;
    /**
     * Written in notifyMe and reused there as request code, channel id and notification id.
     */
    int randomNumber;
    public static int NOTIFICATION_ID = 1;
    /**
     * Counts failed downloads for this service instance; it is never reset, so a retry happens
     * only when the count reaches exactly 1.
     */
    int retryCount = 0;


    /**
     * Opens an HTTP connection, decodes the response body straight into a Bitmap, and returns null
     * if decoding fails or any exception other than an IOException on the first retry occurs.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap mIcon = BitmapFactory.decodeStream(input);
            return mIcon;
        } catch (IOException e) {
            e.printStackTrace();
            // After the first IOException the download is tried once more recursively; later
            // failures return null without retrying.
            retryCount++;
            if (retryCount == 1) {
                return getBitmapFromURL(strURL);
            }

            return null;
        }catch (Exception e){
            return null;
        }
    }
}
