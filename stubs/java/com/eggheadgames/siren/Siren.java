// Replacement for Siren (com.eggheadgames; the library is not served): fetches the app's version
// file, compares the minimum version in it with the installed one and, when the installed
// version is older, shows an update alert or tells the listener.
package com.eggheadgames.siren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * App update checker. {@link #checkVersion(Activity, SirenVersionCheckType, String)} fetches the
 * JSON file at the URL on a background thread. The file has the form
 * {@code {"<package name>": {"minVersionName": "1.2.3"}}} (or {@code "minVersionCode": 42}).
 * When the installed versionName (versionCode) is lower, the alert type set for the level that
 * differs (major, minor, patch, revision, or version code) decides what happens: NONE calls
 * {@link ISirenListener#onDetectNewVersionWithoutAlert(String)}, the others show an alert on the
 * activity. Fetch and parse errors go to {@link ISirenListener#onError(Exception)}. Callbacks run
 * on the main thread.
 */
public class Siren {

    private static final String PREFS = "com.eggheadgames.siren";
    private static final String KEY_LAST_CHECK = "last_check_millis";
    private static final String KEY_SKIPPED_VERSION = "skipped_version";
    private static final int TIMEOUT_MILLIS = 15000;

    private static Siren sInstance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ISirenListener listener;
    private SirenAlertType majorUpdateAlertType = SirenAlertType.OPTION;
    private SirenAlertType minorUpdateAlertType = SirenAlertType.OPTION;
    private SirenAlertType patchUpdateAlertType = SirenAlertType.OPTION;
    private SirenAlertType revisionUpdateAlertType = SirenAlertType.OPTION;
    private SirenAlertType versionCodeUpdateAlertType = SirenAlertType.OPTION;

    private Siren(Context context) {
        this.context = context;
    }

    public static synchronized Siren getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.context != app) {
            sInstance = new Siren(app);
        }
        return sInstance;
    }

    public void setSirenListener(ISirenListener listener) {
        this.listener = listener;
    }

    public void setMajorUpdateAlertType(SirenAlertType type) {
        majorUpdateAlertType = type;
    }

    public void setMinorUpdateAlertType(SirenAlertType type) {
        minorUpdateAlertType = type;
    }

    public void setPatchUpdateAlertType(SirenAlertType type) {
        patchUpdateAlertType = type;
    }

    public void setRevisionUpdateAlertType(SirenAlertType type) {
        revisionUpdateAlertType = type;
    }

    public void setVersionCodeUpdateAlertType(SirenAlertType type) {
        versionCodeUpdateAlertType = type;
    }

    /**
     * Checks the version file at {@code appDescriptionUrl}. DAILY and WEEKLY skip the check when
     * the last successful one is more recent than that.
     */
    public void checkVersion(Activity activity, SirenVersionCheckType checkType, final String appDescriptionUrl) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (checkType != null && checkType.getIntervalMillis() > 0) {
            long last = prefs.getLong(KEY_LAST_CHECK, 0L);
            if (last > 0 && now - last < checkType.getIntervalMillis()) {
                return;
            }
        }
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = fetch(appDescriptionUrl);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                prefs.edit().putLong(KEY_LAST_CHECK, System.currentTimeMillis()).apply();
                                handleVersionFile(activityRef.get(), body);
                            } catch (Exception e) {
                                notifyError(e);
                            }
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyError(e);
                        }
                    });
                }
            }
        }, "siren-version-check");
        thread.setDaemon(true);
        thread.start();
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setUseCaches(false);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Version file request failed: HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void handleVersionFile(Activity activity, String body) throws JSONException, PackageManager.NameNotFoundException {
        JSONObject root = new JSONObject(body);
        String packageName = context.getPackageName();
        JSONObject entry = root.optJSONObject(packageName);
        if (entry == null) {
            throw new JSONException("The version file has no entry for " + packageName);
        }
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

        if (entry.has("minVersionName")) {
            String minVersion = entry.getString("minVersionName");
            int level = firstLowerComponent(info.versionName, minVersion);
            if (level < 0 || minVersion.equals(prefs.getString(KEY_SKIPPED_VERSION, null))) {
                return;
            }
            SirenAlertType type = level == 0 ? majorUpdateAlertType : level == 1 ? minorUpdateAlertType
                    : level == 2 ? patchUpdateAlertType : revisionUpdateAlertType;
            announce(activity, type, minVersion);
        } else if (entry.has("minVersionCode")) {
            long minCode = entry.getLong("minVersionCode");
            long installed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? info.getLongVersionCode() : info.versionCode;
            String skipKey = "code:" + minCode;
            if (installed >= minCode || skipKey.equals(prefs.getString(KEY_SKIPPED_VERSION, null))) {
                return;
            }
            announce(activity, versionCodeUpdateAlertType, skipKey);
        } else {
            throw new JSONException("The entry for " + packageName + " has no minVersionName or minVersionCode");
        }
    }

    /**
     * The index of the first dotted component where {@code installed} is lower than
     * {@code required} (0 major, 1 minor, 2 patch, 3 and more revision), or -1 when the installed
     * version is the same or newer. Missing or non-numeric parts count as 0.
     */
    static int firstLowerComponent(String installed, String required) {
        String[] a = installed == null ? new String[0] : installed.trim().split("\\.");
        String[] b = required == null ? new String[0] : required.trim().split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            long x = i < a.length ? leadingNumber(a[i]) : 0;
            long y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x > y) {
                return -1;
            }
            if (x < y) {
                return Math.min(i, 3);
            }
        }
        return -1;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    private String appName() {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? context.getPackageName() : label.toString();
    }

    private void announce(Activity activity, SirenAlertType type, final String version) {
        String shown = version.startsWith("code:") ? "" : " " + version;
        // The message and button texts are fixed English, unlike the library, which takes them
        // from localized resources chosen with setLanguageLocale.
        String message = "A new version of " + appName() + " is available. Please update to version"
                + shown + " now.";
        if (type == null || type == SirenAlertType.NONE) {
            if (listener != null) {
                listener.onDetectNewVersionWithoutAlert(message);
            }
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage(message)
                .setCancelable(type != SirenAlertType.FORCE)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onLaunchGooglePlay();
                        }
                        openStore();
                    }
                });
        if (type == SirenAlertType.OPTION || type == SirenAlertType.SKIP) {
            builder.setNegativeButton("Next time", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
        if (type == SirenAlertType.SKIP) {
            builder.setNeutralButton("Skip this version", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                            .putString(KEY_SKIPPED_VERSION, version).apply();
                    if (listener != null) {
                        listener.onSkipVersion();
                    }
                }
            });
        }
        builder.show();
        if (listener != null) {
            listener.onShowUpdateDialog();
        }
    }

    private void openStore() {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException noBrowser) {
                notifyError(noBrowser);
            }
        }
    }

    private void notifyError(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }
}
