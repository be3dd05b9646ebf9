package com.teltero.pinknblue.WorkManager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

/**
 * Worker that registers this device's Firebase Cloud Messaging token for the logged-in user with
 * the server ("register_device"), together with the device's id, model, OS and the app version.
 * Without Firebase (not initialised, or no token) nothing is sent: the run fails, or is retried
 * when the token could not be fetched in time.
 */
public class WorkDeviceToken extends Worker {

    private String TAG = "dWorkDeviceToken";
    /**
     * Upper bound on the wait for Firebase to hand out the token.
     */
    private static final long TOKEN_TIMEOUT_SECONDS = 30;

    public WorkDeviceToken(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        JUser jUser = JUser.getInstance(getApplicationContext());
        // Only a logged-in user has a device to register.
        if (jUser == null || TextUtils.isEmpty(jUser.getUserId())) {
            return Result.success();
        }

        String deviceToken;
        try {
            // Tasks.await blocks this worker's background thread until the token task finishes.
            deviceToken = Tasks.await(FirebaseMessaging.getInstance().getToken(), TOKEN_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (IllegalStateException e) {
            // Firebase is not initialised in this process (or this ran on the main thread).
            Log.e(TAG, "no Firebase token: ", e);
            return Result.failure();
        } catch (ExecutionException | TimeoutException e) {
            Log.e(TAG, "token not fetched: ", e);
            return Result.retry();
        } catch (InterruptedException e) {
            // The interrupt flag is restored so WorkManager can see that the work was stopped.
            Thread.currentThread().interrupt();
            return Result.retry();
        }
        // An empty token is treated as not yet available.
        if (TextUtils.isEmpty(deviceToken)) {
            return Result.retry();
        }

        Context context = getApplicationContext();
        // ANDROID_ID is sent as the device id.
        String deviceUniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);
            // blockingFirst waits for the first reply and rethrows the stream's error; the catch
            // below turns it into a retry.
            ResponseBody responseBody = apiInterface.registerDeviceTokenNew(jUser.getHeader(), jUser.getUserId(),
                    deviceToken, deviceUniqueId, "android", Build.MODEL, Build.VERSION.RELEASE, getAppVersion(context))
                    .blockingFirst();
            // Only the call itself must succeed; the reply body is logged, not checked.
            Utils.PnBLog(TAG, " register_device " + responseBody.string());
            return Result.success();
        } catch (Exception e) {
            // Network and HTTP errors: try again later.
            Log.e(TAG, "register_device failed: ", e);
            return Result.retry();
        }
    }

    /** The app's version name, or "" when the package cannot be read. */
    private String getAppVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the package declares none.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
