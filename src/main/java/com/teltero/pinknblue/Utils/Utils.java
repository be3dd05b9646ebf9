/*
 * Gathers the static helpers shared by the app's screens and background jobs: logging to logcat
 * and a copy file, network checks and outside HTTP GETs, the favourites and tags tables, the phone
 * book and document scan, S3 credentials and client, app-specific folders, display sizes, category
 * popups, date and age arithmetic, and the growth chart. Most helpers reach the Android context
 * through context(), so init must have run (or App must exist) before any helper that touches
 * resources, storage, preferences or the database. The S3 credential flows one way, from the
 * server reply into JUser and then into the static S3 fields through initS3, and the getters read
 * those fields before falling back to JUser. Only the diaper calendar keeps state per instance:
 * the two setters must run before calculateCalenderDate, which reads the day number they set.
 */
package com.teltero.pinknblue.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.teltero.pinknblue.WorkManager.WorkManagerFavouriteList;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.location.GPSTracker;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.DiaperTracker.model.CalenderModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationHeightDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationWeightDataModel;
import com.teltero.pinknblue.database.tables.FavouriteTable;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableTagModel;
import com.teltero.pinknblue.presentation.s3.DeveloperAuthenticationProvider;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory.RfECommerceCategory;
import com.teltero.pinknblue.servermanager.responsemodel.rfgets3credential.RfGetS3Credential;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomeblogs.RfTrendingBlogs;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomevideolist.RfHomeVideoList;
import com.teltero.pinknblue.servermanager.responsemodel.tags.RfTag;
import com.teltero.pinknblue.service.services.mysyncadapter.CModel;
import com.teltero.pinknblue.service.services.mysyncadapter.SyncAdapter;
import com.teltero.pinknblue.tabprofile.activity.PurchaseHistoryActivity;
import com.teltero.pinknblue.tabresource.blogs.MyListenerBlogCategoryPopup;
import com.teltero.pinknblue.tabresource.ecommerce.ECommerceFragment;
import com.teltero.pinknblue.tabresource.ecommerce.MyListenerCategoryPopup;
import com.teltero.pinknblue.tabresource.ecommerce.favorites.EcomFavoritesActivity;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.KartListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.doc.DocumentModel;
import com.teltero.pinknblue.tabresource.videos.MyListenerVideoCategoryPopup;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App-wide helpers used by nearly every screen: logging and the analytics sink, network state,
 * date and age arithmetic, the locally stored favourites, the S3 credentials and client, local
 * folders, the growth chart, popups of the shopping, blog and video screens, and the mapping of
 * push types to screen numbers.
 * <p>
 * {@link #init(Application)} must run first (App.onCreate): the static helpers use the
 * application context kept there. A few calendar helpers are instance methods because the diaper
 * calendar keeps today's day in the instance while it builds a month.
 */
public class Utils {

    /**
     * Tag used when a caller passes a null tag, and the tag under which this class logs its own
     * failures.
     */
    private static final String TAG = "PnB";

    /** Longest video the camera may record for a moment, in seconds (EXTRA_DURATION_LIMIT). */
    public static final int videoDuration = 60;
    /** Camera video quality for moments (EXTRA_VIDEO_QUALITY): 0 low, 1 high. */
    public static final int videoQuality = 0;

    /**
     * Date-only pattern shared by the parse helpers, the week helpers, the calendar and the age
     * helpers; the parse helpers format it in the device locale, while the week and calendar
     * helpers use Locale.US.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Date-time pattern used for timestamps in the log file, for getCurrentDate() and for the
     * first attempt in getForumDateFormatted.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Push type strings, in the order of their screen numbers (see getNotificationType). */
    private static final Map<String, Integer> NOTIFICATION_TYPES = new LinkedHashMap<>();

    static {
        // Keys are matched exactly and with case, so "Reminder Create" (20) and "REMINDER_CREATE"
        // (40) are two different types; no key maps to 12 or 14, and only get is ever called on
        // the map.
        NOTIFICATION_TYPES.put("Reminder", 1);
        NOTIFICATION_TYPES.put("Invitation is pending", 2);
        NOTIFICATION_TYPES.put("Moment Draft", 3);
        NOTIFICATION_TYPES.put("Forum Commented", 4);
        NOTIFICATION_TYPES.put("Moment Comment", 5);
        NOTIFICATION_TYPES.put("Moment Like", 6);
        NOTIFICATION_TYPES.put("Moment", 7);
        NOTIFICATION_TYPES.put("Kids Sharing", 8);
        NOTIFICATION_TYPES.put("Moment Sharing", 9);
        NOTIFICATION_TYPES.put("Forum Liked", 10);
        NOTIFICATION_TYPES.put("Forum for you", 11);
        NOTIFICATION_TYPES.put("Vaccination is due", 13);
        NOTIFICATION_TYPES.put("Videos Trending", 15);
        NOTIFICATION_TYPES.put("Videos Channel", 16);
        NOTIFICATION_TYPES.put("Medical help nearby", 17);
        NOTIFICATION_TYPES.put("Schools nearby", 18);
        NOTIFICATION_TYPES.put("Blog Trending", 19);
        NOTIFICATION_TYPES.put("Reminder Create", 20);
        NOTIFICATION_TYPES.put("Moment Create", 21);
        NOTIFICATION_TYPES.put("Review", 22);
        NOTIFICATION_TYPES.put("Vaccination All", 23);
        NOTIFICATION_TYPES.put("Vaccination Upcoming", 24);
        NOTIFICATION_TYPES.put("Forum Created", 25);
        NOTIFICATION_TYPES.put("Invitation is rejected", 26);
        NOTIFICATION_TYPES.put("Invitation is accepted", 27);
        NOTIFICATION_TYPES.put("Blog Home", 28);
        NOTIFICATION_TYPES.put("Tip Of the day", 29);
        NOTIFICATION_TYPES.put("Video Detail", 30);
        NOTIFICATION_TYPES.put("Blog Detail", 31);
        NOTIFICATION_TYPES.put("CUSTOM", 32);
        NOTIFICATION_TYPES.put("Webview", 33);
        NOTIFICATION_TYPES.put("Quiz", 34);
        NOTIFICATION_TYPES.put("Vaccination at home", 35);
        NOTIFICATION_TYPES.put("DAIPER_HOME", 36);
        NOTIFICATION_TYPES.put("HEALTH_HOME", 37);
        NOTIFICATION_TYPES.put("LOCKER_HOME", 38);
        NOTIFICATION_TYPES.put("Q_AND_A_HOME", 39);
        NOTIFICATION_TYPES.put("REMINDER_CREATE", 40);
        NOTIFICATION_TYPES.put("HOSPITAL_HOME", 41);
        NOTIFICATION_TYPES.put("ADD_RELATIVE", 42);
        NOTIFICATION_TYPES.put("FORUM_CREATE", 43);
        NOTIFICATION_TYPES.put("SHOPPING", 44);
        NOTIFICATION_TYPES.put("LEARNING_LISTING", 45);
        NOTIFICATION_TYPES.put("VEDANTU_COURSES_LISTING", 46);
        NOTIFICATION_TYPES.put("EDURIFIC_COURSES_LISTING", 47);
        NOTIFICATION_TYPES.put("CUEMATH_COURSES_LISTING", 48);
        NOTIFICATION_TYPES.put("WHITEHATJUNIOR_COURSES_LISTING", 49);
        NOTIFICATION_TYPES.put("KIDSCOIN_HOME", 50);
        NOTIFICATION_TYPES.put("Learing Webview", 51);
        NOTIFICATION_TYPES.put("Learning Comparison", 52);
        NOTIFICATION_TYPES.put("expecting Parent", 53);
    }

    /** Discount steps offered by the product filter (FilterByFragment.pbDiscounts), in order. */
    private static final int[] DISCOUNT_STEPS = {90, 80, 70, 60, 50, 40, 30, 20, 10, 5};

    /**
     * Set by init, or lazily by context() from App; null until one of them succeeds.
     */
    private static Context appContext;
    /**
     * Built on first use by getGson and reused for every later call.
     */
    private static Gson gson;
    /**
     * Built on first use by getGpsTracker with the application context, then reused.
     */
    private static GPSTracker gpsTracker;
    /**
     * Holds whatever setSyncAdapter last stored; getSyncAdapter returns null until it has been
     * called.
     */
    private static SyncAdapter syncAdapter;

    /**
     * Replaced whole on every initS3 call; read through getAmazonS3Client, which may build it from
     * JUser.
     */
    private static AmazonS3Client amazonS3Client;
    /**
     * The credential last passed to initS3; the getters return these fields and read JUser only
     * while a field is still empty.
     */
    private static String s3Token;
    private static String s3IdentityId;
    private static String s3IdentityPoolId;
    private static String s3BucketName;
    private static String s3Region;

    /** Today's day of the month, set before {@link #calculateCalenderDate(int, int)}. */
    private int currentDayOfMonth;
    /** Today's weekday (Calendar.SUNDAY..SATURDAY), set before calculateCalenderDate. */
    private int currentWeekDay;

    /**
     * Callback of {@link #getDataFromUrl(String, Headers, OnDataFromUrl)}: the body text, or ""
     * with the error message when the request failed. It is called on a background thread.
     */
    public interface OnDataFromUrl {
        void onDataFromUrl(String data, String error);
    }

    /** Keeps the application context for the static helpers; called first in App.onCreate. */
    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    /**
     * Fills appContext from App's instance when init has not run yet; stays null when neither is
     * available, so helpers that do not check for null need one of the two to exist.
     */
    private static Context context() {
        if (appContext == null && App.getInstance() != null) {
            appContext = App.getInstance().getApplicationContext();
        }
        return appContext;
    }

    // ---------------------------------------------------------------- logging and analytics

    public static void PnBLog(String tag, String message) {
        // A null tag falls back to TAG, and String.valueOf makes a null message print as "null" in
        // logcat; every line also goes through appendToLogFile.
        Log.d(tag == null ? TAG : tag, String.valueOf(message));
        appendToLogFile(tag == null ? TAG : tag, message);
    }

    /**
     * Appends the line to pnb_log.txt at the external storage root, the file that Settings
     * e-mails as the debug log, when the app may write there; a failure is ignored like a log.
     */
    private static synchronized void appendToLogFile(String tag, String message) {
        // The whole body sits in one try, so a missing permission, a full disk or any runtime
        // exception ends the call quietly.
        try {
            Context context = context();
            // Three early exits: no context, external storage not mounted, or
            // WRITE_EXTERNAL_STORAGE not granted; in each case only logcat gets the line.
            if (context == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Each line starts with a timestamp in the device locale, then tag and message, and
            // ends with a newline.
            String line = format(DATE_TIME_FORMAT).format(new Date()) + " " + tag + " " + message + "\n";
            // The second argument true opens the file in append mode; try-with-resources closes it
            // after every line, and the synchronized method keeps lines from different threads
            // from interleaving.
            try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "pnb_log.txt"), true)) {
                out.write(line.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception ignored) {
            // The file is a copy of the log: a line that cannot be written is left out.
        }
    }

    public static void PnBLogE(String tag, String message) {
        // Only logcat receives error lines; unlike PnBLog nothing is appended to the file.
        Log.e(tag == null ? TAG : tag, String.valueOf(message));
    }

    /** Logs the caller's class and method, a marker for places that are traced while debugging. */
    public static void debugMe() {
        // Reads frame 3 of the current stack as the place to report; when the trace has three
        // frames or fewer the place is logged as empty.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        String where = trace.length > 3 ? trace[3].getClassName() + "." + trace[3].getMethodName() : "";
        Log.d(TAG, "debugMe " + where);
    }

    /**
     * The analytics sink (GoogleTagManager.logTag forwards here). There is no analytics service,
     * so the event and its parameters are written to the log and nothing else is kept.
     */
    public static void logEvent(String eventName, String eventParam, Bundle bundle) {
        // Each bundle entry is appended as " key=value", so a screen view for Home logs as
        // "screen_view (Home) screen_name=Home screen_class=...".
        StringBuilder params = new StringBuilder();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                params.append(' ').append(key).append('=').append(bundle.get(key));
            }
        }
        Log.i("PnBEvent", eventName + " (" + eventParam + ")" + params);
    }

    /** Screen-view event, sent by every activity and fragment when it is created. */
    public static void sendScreenName(Activity activity, String screenName) {
        // screen_class is added only when an activity is given; a null activity still logs the
        // event with the name alone.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        if (activity != null) {
            bundle.putString("screen_class", activity.getClass().getSimpleName());
        }
        logEvent("screen_view", screenName, bundle);
    }

    // ---------------------------------------------------------------- network

    public static boolean checkInternetConnection(Context context) {
        // A null context or a missing connectivity service both count as offline rather than
        // throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getActiveNetworkInfo is null when there is no default network; isConnected reports
        // whether that network's link is up, not whether a server is reachable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Network state for screens; the callers show their own message when it is false. */
    public static boolean isNetworkAvailable() {
        // Goes through context(), so it reports offline when no application context is known yet.
        return checkInternetConnection(context());
    }

    /** Network state for background jobs (contact sync), which have no screen to report to. */
    public static boolean isNetworkAvailableWithOutUI() {
        // Runs exactly the same check as isNetworkAvailable; the two names only tell the caller's
        // situation apart.
        return checkInternetConnection(context());
    }

    /** The affiliate partner's API host, which the setting "affiliate_url" (SharedPreferences "settings") replaces. */
    public static final String AFFILIATE_URL = "https://affiliate-api.flipkart.net/";

    /**
     * Plain GET of an outside URL with the given headers (e.g. the affiliate API). The callback
     * runs on OkHttp's thread: the body on success, "" and the error text otherwise.
     */
    public static void getDataFromUrl(String url, Headers headers, final OnDataFromUrl listener) {
        // Reads the override host from the "settings" preferences; with no context there is no
        // override and the URL is used unchanged.
        String affiliateUrl = context() == null ? null : context().getSharedPreferences(APIClient.PREFS_SETTINGS,
                Context.MODE_PRIVATE).getString("affiliate_url", null);
        // Only a URL that begins with AFFILIATE_URL is rewritten, and its path is kept: with
        // override O, AFFILIATE_URL + "feeds/list" becomes O + "feeds/list"; the url argument must
        // not be null.
        if (affiliateUrl != null && url.startsWith(AFFILIATE_URL)) {
            url = affiliateUrl + url.substring(AFFILIATE_URL.length());
        }
        // OkHttp rejects a malformed URL here with an IllegalArgumentException, thrown to the
        // caller before any request is queued.
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            // Builder.headers replaces the whole header set with the given one rather than adding
            // to it.
            builder.headers(headers);
        }
        // A new client is built for each call; enqueue returns at once and the callback runs on
        // OkHttp's dispatcher thread, so listeners must move any UI work to the main thread.
        new OkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    // The exception message may itself be null, in which case the listener gets ""
                    // and null.
                    listener.onDataFromUrl("", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = "";
                ResponseBody responseBody = response.body();
                // The body is read only for a 2xx reply; for any other code the data stays "" and
                // the error becomes the code and reason text, for example "404 " followed by the
                // server's reason.
                if (response.isSuccessful() && responseBody != null) {
                    body = responseBody.string();
                }
                // Closing the response frees the connection even when the body was never read;
                // isSuccessful and code still work afterwards because they do not touch the body.
                response.close();
                if (listener != null) {
                    listener.onDataFromUrl(body, response.isSuccessful() ? "" : response.code() + " " + response.message());
                }
            }
        });
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    // ---------------------------------------------------------------- session and local data

    /**
     * The default child as the home screen chooses it: among the children that are not
     * expected, the one at JUser's selected position (the first one when the position is out of
     * range); when there is none, the first stored child. It becomes App's default child.
     * Returns null when no child is stored.
     */
    public static TableChildModel getChildListFromDBOrUpdateIfNull() {
        TableChildModel child = null;
        // No ordering is requested, so the selected position indexes the not-expecting rows in
        // whatever order the database returns them.
        List<TableChildModel> born = new Select().from(TableChildModel.class)
                .where("IsExpecting IS NULL OR IsExpecting = 0").execute();
        if (born != null && !born.isEmpty()) {
            // Without a context the first born child is taken.
            int position = context() == null ? 0 : JUser.getInstance(context()).getSelectedChildPosition();
            // An out-of-range position falls back to index 0: with two born children, a stored
            // position of 3 picks the first one.
            child = born.get(position >= 0 && position < born.size() ? position : 0);
        } else {
            // Reached only when no born child exists, so the fallback row is an expecting child.
            List<TableChildModel> all = new Select().from(TableChildModel.class).execute();
            if (all != null && !all.isEmpty()) {
                child = all.get(0);
            }
        }
        // With no stored child App's default child is left as it was and null is returned.
        if (child != null) {
            App.setDefaultChild(child);
        }
        return child;
    }

    /** True when the item is stored in FavouriteTable under the type, e.g. ("12", "video"). */
    public static boolean setFavouriteItemFromLocal(String id, String type) {
        // A null id or type counts as not favourite, so callers can pass unchecked values.
        if (id == null || type == null) {
            return false;
        }
        // Both columns must match; the same id stored under another type is a separate favourite.
        List<FavouriteTable> rows = new Select().from(FavouriteTable.class)
                .where("FavouriteId = ? AND FavouriteType = ?", id, type).execute();
        return rows != null && !rows.isEmpty();
    }

    public static void addFavouriteItemIntoLocal(String id, String type) {
        // Looks the pair up first so repeated adds keep one row per id and type.
        if (id != null && type != null && !setFavouriteItemFromLocal(id, type)) {
            new FavouriteTable(id, type).save();
        }
    }

    public static void removeFavouriteItemIntoLocal(String id, String type) {
        if (id != null && type != null) {
            // Deletes every row for the pair; nothing happens when there is none.
            new Delete().from(FavouriteTable.class).where("FavouriteId = ? AND FavouriteType = ?", id, type).execute();
        }
    }

    /** Heart icon for a favourite flag. */
    public static int getLikeResource(boolean isFavourite) {
        return isFavourite ? com.teltero.pinknblue.R.drawable.ic_like_pink_svg : com.teltero.pinknblue.R.drawable.ic_like_svg;
    }

    /** Refreshes FavouriteTable from the server in the background (WorkManagerFavouriteList). */
    public static void getFavouriteList() {
        // A plain one-time request, not unique work, so each call queues its own refresh job.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WorkManagerFavouriteList.class).build();
        // WorkManager.getInstance is handed context(), so the application context must already be
        // known.
        WorkManager.getInstance(context()).enqueue(request);
    }

    /**
     * Loads the moment tags (v1/categories-ddl) and replaces TableTagModel with them, so the
     * moment screens can offer them offline.
     */
    public static void getTagList() {
        final Context context = context();
        // The header comes from JUser on the application context; context() is not null-checked
        // here.
        String header = JUser.getInstance(context).getHeader();
        APIClient.getClient(context).create(APIInterface.class).getTagsListFromUtils(header)
                .enqueue(new retrofit2.Callback<RfTag>() {
                    @Override
                    public void onResponse(retrofit2.Call<RfTag> call, retrofit2.Response<RfTag> response) {
                        RfTag tag = response.body();
                        // Any failed, empty or unsuccessful reply returns before the delete, so
                        // the tags already stored stay in place.
                        if (!response.isSuccessful() || tag == null || !tag.isSuccess() || tag.data == null) {
                            return;
                        }
                        // The table is emptied before the new rows are written, so afterwards it
                        // holds only the categories whose names arrived non-empty.
                        new Delete().from(TableTagModel.class).execute();
                        RfTag.Data data = tag.data;
                        // Each category is stored under the fixed id paired with it here (marriage
                        // 2, education 3, party 4, vacation 5, birthday 6, music 7, walk 12).
                        saveTag(2, data.getMarriage());
                        saveTag(3, data.getEducation());
                        saveTag(4, data.getParty());
                        saveTag(5, data.getVacation());
                        saveTag(6, data.getBirthday());
                        saveTag(7, data.getMusic());
                        saveTag(12, data.getWalk());
                    }

                    @Override
                    public void onFailure(retrofit2.Call<RfTag> call, Throwable t) {
                        // On a network failure the stored tags are left untouched; only the error
                        // is logged.
                        PnBLogE(TAG, " getTagList " + t);
                    }
                });
    }

    private static void saveTag(int id, String name) {
        // A null or empty name is skipped, so a category missing from the reply has no row at all.
        if (!TextUtils.isEmpty(name)) {
            new TableTagModel(id, name).save();
        }
    }

    public static GPSTracker getGpsTracker() {
        // Created once with the application context; every later call returns the same tracker.
        if (gpsTracker == null) {
            gpsTracker = new GPSTracker(context());
        }
        return gpsTracker;
    }

    public static SyncAdapter getSyncAdapter() {
        return syncAdapter;
    }

    /**
     * Whatever is stored here is what getSyncAdapter returns, including null.
     */
    public static void setSyncAdapter(SyncAdapter adapter) {
        syncAdapter = adapter;
    }

    /**
     * Phone book, one entry per contact: its id, display name, first phone number (digits and
     * a leading "+" only) and all e-mail addresses. Null when the contacts permission is not
     * granted or the provider gives no cursor.
     */
    public static ArrayList<CModel> getContactsFromPhoneBookNew() {
        // A missing context also yields null, the same as a missing contacts permission.
        Context context = context();
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        // The projection fixes the column indexes read below: 0 contact id, 1 display name, 2
        // number; sorting by name makes the map's first-seen order the name order.
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (phones == null) {
            return null;
        }
        // Keyed by contact id, so each contact appears once and the list keeps the order in which
        // contacts were first met.
        LinkedHashMap<String, CModel> byId = new LinkedHashMap<>();
        try {
            while (phones.moveToNext()) {
                String id = phones.getString(0);
                // A contact with several numbers keeps only the first row met; its later number
                // rows are skipped.
                if (id == null || byId.containsKey(id)) {
                    continue;
                }
                CModel model = new CModel(id);
                model.displayName = phones.getString(1) == null ? "" : phones.getString(1);
                String number = phones.getString(2) == null ? "" : phones.getString(2);
                // Drops every character that is not a digit or "+", wherever it stands: "(12)
                // 34-56" becomes "123456".
                model.phone = number.replaceAll("[^0-9+]", "");
                // Starts each contact with an empty list so the e-mail pass can add to it without
                // a null check.
                model.emails = new ArrayList<>();
                byId.put(id, model);
            }
        } finally {
            // The cursor is closed in finally so an exception while reading does not leak it.
            phones.close();
        }
        // E-mail rows are read in a second query and joined to the contacts by id.
        Cursor emails = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Email.ADDRESS},
                null, null, null);
        if (emails != null) {
            try {
                while (emails.moveToNext()) {
                    // Addresses of contacts that have no phone number find no model and are
                    // dropped.
                    CModel model = byId.get(emails.getString(0));
                    String address = emails.getString(1);
                    // Empty addresses and repeats of an address already on the contact are
                    // skipped.
                    if (model != null && !TextUtils.isEmpty(address) && !model.emails.contains(address)) {
                        model.emails.add(address);
                    }
                }
            } finally {
                emails.close();
            }
        }
        // Returns a new list built from the map's values in their first-seen order.
        return new ArrayList<>(byId.values());
    }

    /**
     * Documents on the device that can be attached to a forum reply (pdf, txt, doc, docx), from
     * the media store plus the public Download and Documents folders.
     */
    public static ArrayList<DocumentModel> readTextFile(Context context) {
        ArrayList<DocumentModel> documents = new ArrayList<>();
        // Paths already accepted, so a file found both in the media store and in a scanned folder
        // is listed once.
        ArrayList<String> seen = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A query failure, for example a SecurityException without storage permission, is
            // logged and the folder scan below still runs.
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns.DATA}, null, null, null);
        } catch (Exception e) {
            PnBLogE(TAG, " readTextFile " + e);
        }
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Every path from the media store goes through the extension filter in
                    // addDocument.
                    addDocument(cursor.getString(0), documents, seen);
                }
            } finally {
                cursor.close();
            }
        }
        // The Download and Documents folders are scanned after the media store, so files the store
        // did not index are still found.
        collectDocuments(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), documents, seen, 0);
        collectDocuments(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), documents, seen, 0);
        return documents;
    }

    private static void collectDocuments(File dir, ArrayList<DocumentModel> documents, ArrayList<String> seen, int depth) {
        // Stops past depth 4, so the scan reaches five folder levels below each public folder;
        // listFiles returning null, as for an unreadable folder, ends that branch.
        File[] files = dir == null || depth > 4 ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Sub-folders are walked depth first; plain files go to the extension filter.
            if (file.isDirectory()) {
                collectDocuments(file, documents, seen, depth + 1);
            } else {
                addDocument(file.getAbsolutePath(), documents, seen);
            }
        }
    }

    private static void addDocument(String path, ArrayList<DocumentModel> documents, ArrayList<String> seen) {
        // A null path or one already accepted is ignored.
        if (path == null || seen.contains(path)) {
            return;
        }
        int dot = path.lastIndexOf('.');
        // Takes the text after the last dot, lower-cased, so "Report.PDF" gives "pdf"; a path with
        // no dot gives "" and is rejected.
        String type = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
        if (type.equals("pdf") || type.equals("txt") || type.equals("doc") || type.equals("docx")) {
            // Only accepted paths are remembered as seen; the document's name is the file name
            // without its folders.
            seen.add(path);
            documents.add(new DocumentModel(new File(path).getName(), type, path));
        }
    }

    // ---------------------------------------------------------------- S3

    /**
     * Fetches the S3 credential (identity/token/s3 with the user's header, or the anonymous
     * getIdentityAndTokenForS3 for a guest), stores it in JUser and sets up the S3 client.
     */
    public static void getS3Credential() {
        final Context context = context();
        // With no context nothing is requested and any client built earlier stays.
        if (context == null) {
            return;
        }
        String header = JUser.getInstance(context).getHeader();
        APIInterface api = APIClient.getClient(context).create(APIInterface.class);
        // An empty header selects the call without authorization; otherwise the user's header is
        // sent.
        retrofit2.Call<RfGetS3Credential> call = TextUtils.isEmpty(header)
                ? api.getS3CredentialFromUtilsWithoutAuth() : api.getS3CredentialFromUtils(header);
        call.enqueue(new retrofit2.Callback<RfGetS3Credential>() {
            @Override
            public void onResponse(retrofit2.Call<RfGetS3Credential> call, retrofit2.Response<RfGetS3Credential> response) {
                RfGetS3Credential credential = response.body();
                // getSuccess is checked for null before isSuccess is read; any other reply leaves
                // the stored credential and client unchanged.
                if (response.isSuccessful() && credential != null && credential.getSuccess() != null
                        && credential.isSuccess()) {
                    // The credential is written to JUser before the client is built, so
                    // getAmazonS3Client can rebuild the client from JUser later if the static one
                    // is gone.
                    setS3DataToUser(credential);
                    initS3(credential.getS3Token(), credential.getS3IdentityId(), credential.getS3IdentityPoolId(),
                            credential.getBucket(), credential.getS3BucketRegion());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RfGetS3Credential> call, Throwable t) {
                // A failure is only logged; the previous client and stored credential remain in
                // use.
                PnBLogE(TAG, " getS3Credential " + t);
            }
        });
    }

    /** Stores the S3 part of a credential reply in JUser and saves it. */
    public static void setS3DataToUser(RfGetS3Credential credential) {
        Context context = context();
        JUser jUser = JUser.getInstance(context);
        jUser.setS3BucketName(credential.getBucket());
        jUser.setS3IdentityPoolId(credential.getS3IdentityPoolId());
        jUser.setS3IdentityId(credential.getS3IdentityId());
        jUser.setS3Token(credential.getS3Token());
        // The S3 region is derived from the identity pool id through JUtils, while the bucket
        // region is stored as the server sent it.
        jUser.setS3Region(JUtils.getRegionsFromStr(credential.getS3IdentityPoolId()));
        jUser.setS3BucketRegion(credential.getS3BucketRegion());
        // Nothing is persisted until this save; the setters above only change the JUser object.
        jUser.save(context);
    }

    /**
     * Keeps the credential and builds the S3 client on it, with the Cognito developer identity
     * provider reading the identity and token back from here. An unknown region name falls back
     * to the region of the identity pool.
     */
    public static void initS3(String token, String identityId, String identityPoolId, String bucketName, String region) {
        // The fields are assigned before the client is built so the getters return this credential
        // even if the build below throws.
        s3Token = token;
        s3IdentityId = identityId;
        s3IdentityPoolId = identityPoolId;
        s3BucketName = bucketName;
        s3Region = region;
        Regions regions;
        try {
            // Regions.fromName throws for null or for a name it does not know; the catch then
            // chooses a region as described above.
            regions = Regions.fromName(region);
        } catch (Exception e) {
            // With no pool id the fallback is US_EAST_1; otherwise JUtils derives the region from
            // the pool id.
            regions = identityPoolId == null ? Regions.US_EAST_1 : JUtils.getRegions(identityPoolId);
        }
        ClientConfiguration configuration = new ClientConfiguration();
        // 120000 ms is a two-minute socket timeout, with at most ten connections open at once.
        configuration.setSocketTimeout(120000);
        configuration.setMaxConnections(10);
        DeveloperAuthenticationProvider provider = new DeveloperAuthenticationProvider(null, identityPoolId, regions);
        // The caching provider keeps the credentials it obtains and uses the application context
        // for that.
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(context(), provider, regions);
        AmazonS3Client client = new AmazonS3Client(credentialsProvider, configuration);
        // The client is pinned to the same region used for the credentials provider.
        client.setRegion(Region.getRegion(regions));
        // The new client is published only once fully built, so readers see either the old client
        // or the complete new one.
        amazonS3Client = client;
    }

    /** The S3 client; built from the credential kept in JUser when none was set up yet. */
    public static AmazonS3Client getAmazonS3Client() {
        // Builds a client only when JUser holds a pool id; otherwise null is returned and callers
        // must handle it.
        if (amazonS3Client == null && context() != null) {
            JUser jUser = JUser.getInstance(context());
            if (!TextUtils.isEmpty(jUser.getS3IdentityPoolId())) {
                initS3(jUser.getS3Token(), jUser.getS3IdentityId(), jUser.getS3IdentityPoolId(),
                        jUser.getS3BucketName(), jUser.getS3BucketRegion());
            }
        }
        return amazonS3Client;
    }

    public static String getBucketName() {
        // Returns the stored bucket name only while the field is empty; with no context the field
        // is returned as it is, possibly null.
        if (TextUtils.isEmpty(s3BucketName) && context() != null) {
            return JUser.getInstance(context()).getS3BucketName();
        }
        return s3BucketName;
    }

    public static String getIdentityId() {
        // Same fallback as getBucketName, for the identity id.
        if (TextUtils.isEmpty(s3IdentityId) && context() != null) {
            return JUser.getInstance(context()).getS3IdentityId();
        }
        return s3IdentityId;
    }

    public static String getToken() {
        // Same fallback as getBucketName, for the token.
        if (TextUtils.isEmpty(s3Token) && context() != null) {
            return JUser.getInstance(context()).getS3Token();
        }
        return s3Token;
    }

    /** MD5 digest of the text as 32 lowercase hex digits ("" for null). */
    public static String md5toStr(String text) {
        if (text == null) {
            return "";
        }
        try {
            // The text is hashed as UTF-8 bytes, so the same text gives the same digest on every
            // device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so -16 prints as "f0"
                // instead of a sign-extended "fffffff0".
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch is not expected to
            // run.
            return "";
        }
    }

    // ---------------------------------------------------------------- folders

    private static File storageRoot() {
        // Prefers the app-specific external files folder, which needs no storage permission, and
        // falls back to the internal files folder when it is unavailable; null when there is no
        // context.
        Context context = context();
        File root = context == null ? null : context.getExternalFilesDir(null);
        if (root == null && context != null) {
            root = context.getFilesDir();
        }
        return root;
    }

    /** Creates (if needed) the folder, e.g. "/PinknBlu/Moments", under the app's storage and returns its path. */
    public static String makeNewDirectory(String name) {
        // Returns the path even when creating the folder failed, so callers should not assume it
        // exists.
        return makeNewDirectoryReturnFile(name).getAbsolutePath();
    }

    public static File makeNewDirectoryReturnFile(String name) {
        // A name starting with "/" is still placed under the root: with root R,
        // "/PinknBlu/Moments" becomes R/PinknBlu/Moments; with a null root Java treats the name as
        // a path on its own.
        File dir = new File(storageRoot(), name);
        // A failed mkdirs is only logged; the File is returned either way.
        if (!dir.exists() && !dir.mkdirs()) {
            PnBLogE(TAG, " makeNewDirectory failed " + dir);
        }
        return dir;
    }

    /** Deletes a folder made by makeNewDirectory, with everything in it. */
    public static void deleteRecursiveFolder(String name) {
        // Resolves the name against the same root as makeNewDirectory, so the same name reaches
        // the same folder.
        recursiveDelete(new File(storageRoot(), name));
    }

    public static void recursiveDelete(File file) {
        // A null or missing file ends the call without error.
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file, so files are deleted directly; a folder's contents
        // go first because a folder must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                recursiveDelete(child);
            }
        }
        // A failed delete is only logged; the parent folder's delete then fails too because it is
        // not empty.
        if (!file.delete()) {
            PnBLogE(TAG, " recursiveDelete failed " + file);
        }
    }

    // ---------------------------------------------------------------- display

    public static DisplayMetrics getDisplayMetrics() {
        // context() is used without a null check, so the application context must be known before
        // any display helper runs.
        return context().getResources().getDisplayMetrics();
    }

    public static int getDptoPx(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 and gives 28.
        return Math.round(dp * getDisplayMetrics().density);
    }

    public static int getWidthPx() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getHeightPx() {
        return getDisplayMetrics().heightPixels;
    }

    public static float getWidthDP() {
        DisplayMetrics metrics = getDisplayMetrics();
        // Divides pixels by density: 1080 px at density 2.75 is about 392.7 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static float getHeighDP() {
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }

    /** Rounded rectangle: fill colour, corner radius and stroke width in dp, stroke colour. */
    public static GradientDrawable makeRoundCorner(int bgColor, int radiusDp, int strokeWidthDp, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(bgColor);
        // Radius and stroke width are given in dp and converted to pixels here.
        drawable.setCornerRadius(getDptoPx(radiusDp));
        drawable.setStroke(getDptoPx(strokeWidthDp), strokeColor);
        return drawable;
    }

    /** Same as makeRoundCorner, but an oval (round chips of the product screen). */
    public static GradientDrawable makeRoundCornerOvel(int bgColor, int radiusDp, int strokeWidthDp, int strokeColor) {
        GradientDrawable drawable = makeRoundCorner(bgColor, radiusDp, strokeWidthDp, strokeColor);
        // Changing the shape after makeRoundCorner keeps its fill and stroke; the corner radius
        // only shapes rectangles, so it has no visible effect on the oval.
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /** Slides the view up from below its own height into place and shows it. */
    public static void slideToTop(View view, int duration, Animation.AnimationListener listener) {
        // Starts one view height below its place and ends at its place; a view not yet measured
        // (height 0) starts a full screen height down so it still comes from off-screen.
        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getHeight() > 0 ? view.getHeight() : getHeightPx(), 0);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        // The view is made visible before the animation starts so the slide can be seen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /** Slides the view down out of sight; the listener hides it when the animation ends. */
    public static void slideToBottom(View view, int duration, Animation.AnimationListener listener) {
        // Ends one view height below its place, or a screen height when the view has not been
        // measured.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, view.getHeight() > 0 ? view.getHeight() : getHeightPx());
        animation.setDuration(duration);
        // Without fill-after the view snaps back to its place when the animation ends, so it stays
        // visible unless the listener hides it.
        animation.setFillAfter(false);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    // ---------------------------------------------------------------- popups

    /**
     * Shopping category picker under the anchor: the categories loaded by the shopping home
     * (or, without it, by the product list). A pick is saved as JUser's category selection and
     * reported as (category id, category name).
     */
    public static void showCategories(ImageView anchor, final AppCompatActivity activity, final MyListenerCategoryPopup listener) {
        final List<RfECommerceCategory.ECommerceCaModel> categories = new ArrayList<>();
        // The shopping home's categories take priority; the product list's are used only when the
        // home is not available.
        if (ECommerceFragment.geteCommerceActivity() != null) {
            categories.addAll(ECommerceFragment.geteCommerceActivity().getEcomCats());
        } else if (ProductListActivity.getProductListActivity() != null) {
            categories.addAll(ProductListActivity.getProductListActivity().getEcomCatProductList());
        }
        // With no categories there is no popup, only a short toast.
        if (categories.isEmpty()) {
            Toast.makeText(activity, "No categories available", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (RfECommerceCategory.ECommerceCaModel category : categories) {
            names.add(category.categoryName);
        }
        final JUser jUser = JUser.getInstance(activity);
        // The saved selection is shown as checked; a saved position outside the list leaves
        // nothing checked.
        showListPopup(anchor, activity, names, jUser.getSetCategorySelection(), position -> {
            // The saved value is a position in this list, so it points to another category if the
            // list order changes between opens.
            jUser.setSetCategorySelection(position);
            jUser.save(activity);
            RfECommerceCategory.ECommerceCaModel category = categories.get(position);
            if (listener != null) {
                // A null category id is reported as 0.
                listener.callback(category.id == null ? 0 : category.id, category.categoryName);
            }
        });
    }

    /**
     * Blog category picker under the anchor. The pick is reported with its position in the list
     * (the blog list screen opens on that position) and the category name.
     */
    public static void showCategoriesBlog(ImageView anchor, final ArrayList<RfTrendingBlogs.CategoryHomeBlog> categories,
                                          AppCompatActivity activity, final MyListenerBlogCategoryPopup listener,
                                          String childId, String age, String gender) {
        if (categories == null || categories.isEmpty()) {
            Toast.makeText(activity, "No categories available", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (RfTrendingBlogs.CategoryHomeBlog category : categories) {
            names.add(category.name);
        }
        // The child id, age and gender are only logged; they do not change the list shown.
        PnBLog(TAG, " showCategoriesBlog child " + childId + " age " + age + " gender " + gender);
        // Passing -1 leaves no row checked.
        showListPopup(anchor, activity, names, -1, position -> {
            if (listener != null) {
                // The same position is passed as both of the first two arguments.
                listener.callbackBlog(position, position, categories.get(position).name);
            }
        });
    }

    /**
     * Video category picker under the anchor. The pick is reported as (position, category id,
     * name), the order in which the video screens read it.
     */
    public static void showCategoriesVideo(ImageView anchor, final ArrayList<RfHomeVideoList.RfCategory> categories,
                                           AppCompatActivity activity, final MyListenerVideoCategoryPopup listener,
                                           String childId, String age, String gender) {
        if (categories == null || categories.isEmpty()) {
            Toast.makeText(activity, "No categories available", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (RfHomeVideoList.RfCategory category : categories) {
            names.add(category.name);
        }
        // As for blogs, the child details are only logged.
        PnBLog(TAG, " showCategoriesVideo child " + childId + " age " + age + " gender " + gender);
        showListPopup(anchor, activity, names, -1, position -> {
            RfHomeVideoList.RfCategory category = categories.get(position);
            if (listener != null) {
                // A null category id is reported as 0, the same as for shopping categories.
                listener.callbackVideo(position, category.id == null ? 0 : category.id, category.name);
            }
        });
    }

    /**
     * Receives the index of the tapped row in the names list, which is also its index in the
     * caller's list.
     */
    private interface OnPick {
        void onPick(int position);
    }

    private static void showListPopup(View anchor, Context context, List<String> names, int checked, final OnPick onPick) {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // Single choice mode lets setItemChecked draw the radio mark on the saved row.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        // Only an in-range position is checked, so -1 or a stale index leaves the list unmarked.
        if (checked >= 0 && checked < names.size()) {
            listView.setItemChecked(checked, true);
        }
        // Fixed at 220 dp wide and as tall as its content; the last argument makes the popup
        // focusable.
        final PopupWindow popup = new PopupWindow(listView, getDptoPx(220), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setElevation(getDptoPx(6));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The popup is dismissed before the pick is reported, so a listener that opens a new
            // screen does not leave it showing.
            popup.dismiss();
            onPick.onPick(position);
        });
        // Gravity.END lines the popup's end edge up with the anchor's end edge, right below the
        // anchor.
        popup.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    /**
     * The shopping "more" menu: cart (told which screen it was opened from), wishlist and
     * purchase history.
     */
    public static void showMoreMenu(View anchor, final AppCompatActivity activity, final int isComingFrom) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        // The item ids 1, 2 and 3 are the ones the switch below dispatches on; the order numbers
        // fix their order in the menu.
        menu.getMenu().add(Menu.NONE, 1, 1, "My Cart");
        menu.getMenu().add(Menu.NONE, 2, 2, "My Wishlist");
        menu.getMenu().add(Menu.NONE, 3, 3, "Purchase History");
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 1:
                    Intent cart = new Intent(activity, KartListActivity.class);
                    // The caller's isComingFrom value is handed to the cart under
                    // KartListActivity.COMING_FROM_ONE.
                    cart.putExtra(KartListActivity.COMING_FROM_ONE, isComingFrom);
                    activity.startActivity(cart);
                    return true;
                case 2:
                    activity.startActivity(new Intent(activity, EcomFavoritesActivity.class));
                    return true;
                case 3:
                    activity.startActivity(new Intent(activity, PurchaseHistoryActivity.class));
                    return true;
                default:
                    // Unknown ids return false so the click is left unconsumed.
                    return false;
            }
        });
        menu.show();
    }

    /**
     * Opens a video: a YouTube video in the in-app player with its playlist, any other (an
     * uploaded moment or forum video, given by its full cloud URL) in a video player app.
     */
    public static void launchVideoView(Context context, String url, boolean isCloudVideo, String comingFrom,
                                       ArrayList<?> playList, int position, boolean isYoutube) {
        if (isYoutube) {
            Intent intent = new Intent(context, YouTubePlayerActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context,
            // start the player.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("isFrom", false);
            intent.putExtra("comingFrom", comingFrom);
            // The same comingFrom value is sent under both "comingFrom" and IS_COME_FROM.
            intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, comingFrom);
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position);
            Bundle args = new Bundle();
            // A null playlist is sent as an empty list; the elements must be serializable because
            // the list travels in the bundle.
            args.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA,
                    playList == null ? new ArrayList<>() : playList);
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, args);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When no installed app handles the video type nothing is started, which avoids
            // ActivityNotFoundException; the URL is only logged.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                PnBLogE(TAG, " no video player for " + url + (isCloudVideo ? " (cloud)" : ""));
            }
        }
    }

    // ---------------------------------------------------------------- push

    /** Screen number of a push type (the switch of NewHomeUiActivity.redirectionUsingPush); -1 if unknown. */
    public static int getNotificationType(String type) {
        // A null or unknown type gives -1: "Moment Like" gives 6, but "moment like" gives -1.
        Integer number = type == null ? null : NOTIFICATION_TYPES.get(type);
        return number == null ? -1 : number;
    }

    /** Relationship label of a relationship id (7 Father, 8 Mother, ...); "Other" otherwise. */
    public static String getRelationshipType(Integer relationshipId) {
        // A null id is passed on as -1.
        return JUtils.getRelationTypeText(relationshipId == null ? -1 : relationshipId);
    }

    // ---------------------------------------------------------------- shopping

    /** Position of a discount among the filter's steps (90, 80, ... 10, 5), or -1. */
    public static int updateDiscount(int discount) {
        // Linear search of the steps: 40 gives 5, 90 gives 0, and 25, not being a step, gives -1.
        for (int i = 0; i < DISCOUNT_STEPS.length; i++) {
            if (DISCOUNT_STEPS[i] == discount) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sort code of a banner's sort options: 0 price low to high, 1 price high to low, 2 discount
     * low to high, 3 discount high to low, -1 none.
     */
    public static int updatePrice(String sortBy, String sortOrder) {
        // Sort order is matched without case; any value other than "asc" or "desc" turns the
        // result into -1.
        boolean ascending = "asc".equalsIgnoreCase(sortOrder);
        boolean descending = "desc".equalsIgnoreCase(sortOrder);
        // "price" must match exactly (ignoring case), while any sort key starting with "discount"
        // counts: ("price", "DESC") gives 1 and ("discountPercent", "asc") gives 2.
        if ("price".equalsIgnoreCase(sortBy)) {
            return ascending ? 0 : descending ? 1 : -1;
        } else if (sortBy != null && sortBy.toLowerCase(Locale.US).startsWith("discount")) {
            return ascending ? 2 : descending ? 3 : -1;
        }
        return -1;
    }

    /** Number with Indian digit grouping, e.g. "150000" gives "1,50,000"; other text is returned as given. */
    public static String getFormatedNumber(String number) {
        // Empty or null input gives "0", not the input.
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            // BigDecimal accepts plain and exponent forms such as "1500.5" or "1e5", and throws
            // NumberFormatException for any other text, which is returned unchanged.
            BigDecimal value = new BigDecimal(number.trim());
            // Indian grouping puts a comma after the last three digits and then after every two,
            // and at most two decimals are kept: "1234567.891" gives "12,34,567.89".
            NumberFormat format = NumberFormat.getNumberInstance(new Locale("en", "IN"));
            format.setMaximumFractionDigits(2);
            return format.format(value);
        } catch (NumberFormatException e) {
            return number;
        }
    }

    public static boolean isEmailValid(String email) {
        // The address is trimmed before matching, so surrounding spaces do not fail it; null or
        // empty gives false.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    // ---------------------------------------------------------------- dates

    private static SimpleDateFormat format(String pattern) {
        // A new formatter for every call, because SimpleDateFormat is not thread-safe; the default
        // locale sets month and day names.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    private static Date parse(String date, String pattern) {
        // Empty or null input gives null instead of an exception.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // Parsing is lenient and stops at the end of the pattern, so "2024-03-05 10:00" parses
            // as "yyyy-MM-dd" and "2024-02-30" rolls over to 1 March.
            return format(pattern).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Rewrites a date from one pattern to another; "" when it does not parse. */
    public static String getChangeDateFormat(String date, String inputFormat, String outputFormat) {
        Date parsed = parse(date, inputFormat);
        return parsed == null ? "" : format(outputFormat).format(parsed);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDate() {
        return format(DATE_TIME_FORMAT).format(new Date());
    }

    /** Today in the given pattern. */
    public String getCurrentDate(String pattern) {
        // An instance method, unlike the one above, so it needs a Utils object.
        return format(pattern).format(new Date());
    }

    public static String getCurrentDateIn_YYYY_MM_DD() {
        // Gives the same "yyyy-MM-dd" text as getCurrentDateTimeyyyyMMdd below.
        return format(DATE_FORMAT).format(new Date());
    }

    public static String getCurrentDateTimeyyyyMMdd() {
        return format(DATE_FORMAT).format(new Date());
    }

    /** Monday of the current week as "yyyy-MM-dd" (weeks run Monday to Sunday). */
    public static String getCurrentMondayOfWeek() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(mondayOfThisWeek().getTime());
    }

    /** Sunday ending the current week as "yyyy-MM-dd". */
    public static String getCurrentSundayOfWeek() {
        Calendar sunday = mondayOfThisWeek();
        // Six days after the Monday is that week's Sunday.
        sunday.add(Calendar.DATE, 6);
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(sunday.getTime());
    }

    private static Calendar mondayOfThisWeek() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (day + 5) % 7 counts days back to
        // Monday: Monday gives 0, Saturday 5, Sunday 6.
        int shift = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Only the date is moved; the current time of day is kept but is not part of the formatted
        // result.
        calendar.add(Calendar.DATE, -shift);
        return calendar;
    }

    /** True when the first "yyyy-MM-dd" date is on or before the second; false if either does not parse. */
    public static boolean compareTwoDates(String first, String second) {
        Date a = parse(first, DATE_FORMAT);
        Date b = parse(second, DATE_FORMAT);
        // Equal dates give true, because only a first date after the second gives false.
        return a != null && b != null && !a.after(b);
    }

    /** Whole days from the first date to the second (negative when the second is earlier); 0 if either does not parse. */
    public static int calculateDayBetweenTwoDates(String first, String second, String pattern) {
        Date a = parse(first, pattern);
        Date b = parse(second, pattern);
        if (a == null || b == null) {
            return 0;
        }
        // The millisecond gap is divided by a day and rounded, so a 23- or 25-hour day around a
        // clock change still counts as one: "2024-03-01" to "2024-03-05" gives 4.
        return (int) Math.round((b.getTime() - a.getTime()) / 86400000d);
    }

    /** Date at midnight in milliseconds; 0 when it does not parse. */
    public static Long convertDateInLong(String date, String pattern) {
        Date parsed = parse(date, pattern);
        // Parsed in the device's default time zone, so the result is that zone's midnight; an
        // unparsable date gives 0 rather than null.
        return parsed == null ? 0L : parsed.getTime();
    }

    /** "2024-03-05 09:30 PM" (or "09:30PM", or already 24-hour) to "21:30"; "" when it does not parse. */
    public static String convert12HoursInto24Hours(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        // Lower-case and dotted markers become "AM"/"PM" so the US-locale patterns can read them:
        // "2024-03-05 9:30 pm" becomes "2024-03-05 9:30 PM".
        String text = dateTime.trim().replace("am", "AM").replace("pm", "PM").replace("a.m.", "AM").replace("p.m.", "PM");
        // Tried in order: 12-hour with a space before the marker, 12-hour without, then 24-hour.
        String[] patterns = {"yyyy-MM-dd hh:mm a", "yyyy-MM-dd hh:mma", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat input = new SimpleDateFormat(pattern, Locale.US);
                // Strict parsing makes an hour like 21 fail the 12-hour patterns, so "2024-03-05
                // 21:30" falls through to the 24-hour pattern and gives "21:30".
                input.setLenient(false);
                Date parsed = input.parse(text);
                return new SimpleDateFormat("HH:mm", Locale.US).format(parsed);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return "";
    }

    /** "yyyy-MM-dd" as "05 Mar 2024" (kid coins expiry and claim dates); the input when it does not parse. */
    public static String convertDateIntoExpiry(String date) {
        String formatted = getChangeDateFormat(date, DATE_FORMAT, "dd MMM yyyy");
        // When the date does not parse the input itself is returned, null included.
        return TextUtils.isEmpty(formatted) ? date : formatted;
    }

    /** Forum creation time "yyyy-MM-dd HH:mm:ss" (or a date) as "05 Mar 2024". */
    public static String getForumDateFormatted(String date) {
        // A full timestamp is tried first; a date without a time fails that pattern and is tried
        // again date-only.
        String formatted = getChangeDateFormat(date, DATE_TIME_FORMAT, "dd MMM yyyy");
        if (TextUtils.isEmpty(formatted)) {
            formatted = getChangeDateFormat(date, DATE_FORMAT, "dd MMM yyyy");
        }
        // When neither form parses the input is shown as it is, with null turned into "".
        return TextUtils.isEmpty(formatted) ? (date == null ? "" : date) : formatted;
    }

    /** Order date "yyyy-MM-dd" as "Today", "Yesterday", the weekday within the last week, or "05 Mar 2024". */
    public static String getDateOrDayForECommerce(String date) {
        Date parsed = parse(date, DATE_FORMAT);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        // Counts days from the order date to today; an order date in the future gives a negative
        // count and falls through to the full date.
        int days = calculateDayBetweenTwoDates(date, getCurrentDateIn_YYYY_MM_DD(), DATE_FORMAT);
        if (days == 0) {
            return "Today";
        } else if (days == 1) {
            return "Yesterday";
        } else if (days > 1 && days < 7) {
            // An order two to six days old shows its weekday name in the device locale, so seven
            // days ago shows the full date instead.
            return format("EEEE").format(parsed);
        }
        return format("dd MMM yyyy").format(parsed);
    }

    /** Full or short month name ("March", "Mar") as its number without padding ("3"); "" if unknown. */
    public static String getConvertedMonthIntoMM(String month) {
        // Month names are read in the device locale, so "March" parses only where the locale uses
        // that name.
        Date parsed = parse(month, "MMMM");
        if (parsed == null) {
            parsed = parse(month, "MMM");
        }
        if (parsed == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        // Calendar.MONTH starts at 0, so one is added: "March" gives "3".
        return String.valueOf(calendar.get(Calendar.MONTH) + 1);
    }

    public static String returnYearFromDates(String date) {
        // These three helpers give "" when the date does not parse, through getChangeDateFormat.
        return getChangeDateFormat(date, DATE_FORMAT, "yyyy");
    }

    public static String returnMonthFromDates(String date) {
        return getChangeDateFormat(date, DATE_FORMAT, "MM");
    }

    public static String returnDayFromDates(String date) {
        return getChangeDateFormat(date, DATE_FORMAT, "dd");
    }

    /** Last day of the month (month 1..12) as "yyyy-MM-dd"; the start day only names the month. */
    public String getLastDayOfMonth(String startDayOfMonth, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time and date so only the fields set below count.
        calendar.clear();
        // The month is 1-based here and Calendar's is 0-based, hence month - 1.
        calendar.set(year, month - 1, 1);
        // getActualMaximum gives the real month length, leap years included: month 2 of 2024 gives
        // "2024-02-29".
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // The start day is only logged; it does not change the result.
        PnBLog(TAG, " getLastDayOfMonth " + startDayOfMonth);
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.getTime());
    }

    public void setCurrentDayOfMonth(int currentDayOfMonth) {
        // Must be set before calculateCalenderDate; left at 0, no day of the month can be type 2.
        this.currentDayOfMonth = currentDayOfMonth;
    }

    public void setCurrentWeekDay(int currentWeekDay) {
        // Stored for the calendar, which only logs it.
        this.currentWeekDay = currentWeekDay;
    }

    /**
     * Day cells of a month calendar of seven columns starting on Sunday: the closing days of the
     * previous month (type 1), the days of the month (type 2 for the day whose number is today's
     * day, checked against the real date when drawn, type 3 for the others) and the opening days
     * of the next month (type 1) up to full weeks. Dates are "yyyy-MM-dd".
     */
    public ArrayList<CalenderModel> calculateCalenderDate(int month, int year) {
        ArrayList<CalenderModel> cells = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time so the cells' dates carry no time of day.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Number of cells before day 1 in a week starting on Sunday: March 2024 starts on a Friday
        // (6), giving 5 leading cells.
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // March has 31 days, so in the example the month ends at cell 36.
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        PnBLog(TAG, " calendar " + month + "/" + year + " today " + currentDayOfMonth + " weekday " + currentWeekDay);

        // A copy walks the cells so the calendar holding day 1 stays unchanged.
        Calendar cell = (Calendar) calendar.clone();
        // Steps back to the first leading day, 25 February in the example.
        cell.add(Calendar.DATE, -leading);
        int total = leading + daysInMonth;
        // Pads to whole weeks; the outer % 7 adds nothing when the total is already a multiple of
        // seven: 36 becomes 42, adding 1 to 6 April.
        total += (7 - total % 7) % 7;
        for (int i = 0; i < total; i++) {
            int type;
            // Cells outside the month are type 1 whatever their day number.
            if (i < leading || i >= leading + daysInMonth) {
                type = 1;
            } else {
                // Only the day number is compared, not month or year, so every month shown marks
                // the cell whose number is today's day.
                type = cell.get(Calendar.DAY_OF_MONTH) == currentDayOfMonth ? 2 : 3;
            }
            CalenderModel model = new CalenderModel();
            model.setDate(dateFormat.format(cell.getTime()));
            model.setDays(String.valueOf(cell.get(Calendar.DAY_OF_MONTH)));
            model.setMonth(cell.get(Calendar.MONTH) + 1);
            model.setYear(cell.get(Calendar.YEAR));
            model.setType(type);
            cells.add(model);
            // Advances one day per cell, so months and years roll over on their own.
            cell.add(Calendar.DATE, 1);
        }
        return cells;
    }

    /**
     * Both dates must be "yyyy-MM-dd"; either failing to parse gives zero years and zero months.
     */
    private static int[] completedYearsMonths(String dob, String date) {
        Date from = parse(dob, DATE_FORMAT);
        Date to = parse(date, DATE_FORMAT);
        if (from == null || to == null) {
            return new int[]{0, 0};
        }
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        // Counts calendar months between the two dates, then takes one away when the day of the
        // month has not been reached yet.
        int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        // Born 2020-05-20 and measured 2024-03-10: 48 + (2 - 4) = 46 months, less one because 10
        // is before 20, giving 45 months and 3 years.
        if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        // Years are the completed months divided by 12; a date before the birth date gives
        // negative months and years cut toward zero.
        return new int[]{months / 12, months};
    }

    /** Completed months of age at the date ("yyyy-MM-dd" both); 0 when either does not parse. */
    public static int calculateChildAgeInMonth(String dob, String date) {
        // Reads index 1, the completed months.
        return completedYearsMonths(dob, date)[1];
    }

    /** Completed years of age at the date ("yyyy-MM-dd" both). */
    public static int calculateChildAgeInYear(String dob, String date) {
        // Reads index 0, the completed years, 0 when either date does not parse.
        return completedYearsMonths(dob, date)[0];
    }

    /** Whole weeks from the first "yyyy-MM-dd" date to the second (pregnancy week when the first is the LMP). */
    public static int getExpectingAgeInWeek(String startDate, String currentDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        // Parsing in UTC means every day is exactly 24 hours, so a clock change cannot shorten the
        // count.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Any time after a space is dropped; a null or unparsable date throws and is caught as
            // 0. An LMP of 2024-01-01 with today 2024-03-05 gives 64 days and week 9.
            long days = (dateFormat.parse(currentDate.split(" ")[0]).getTime()
                    - dateFormat.parse(startDate.split(" ")[0]).getTime()) / 86400000L;
            // Whole weeks by integer division, so day 6 is still week 0.
            return (int) (days / 7);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- vaccination

    /** Vaccination date ("yyyy-MM-dd[ HH:mm:ss]") as "dd-MM-yyyy"; the input when it does not parse. */
    public static String getVaccinationDateFormatted(String date) {
        // A time after the date is dropped first; when the date does not parse the input is
        // returned, null included.
        String formatted = date == null ? "" : getChangeDateFormat(date.split(" ")[0], DATE_FORMAT, "dd-MM-yyyy");
        return TextUtils.isEmpty(formatted) ? date : formatted;
    }

    /** Vaccination date as "05 Mar 2024". */
    public static String getVaccinationDateNew(String date) {
        String formatted = date == null ? "" : getChangeDateFormat(date.split(" ")[0], DATE_FORMAT, "dd MMM yyyy");
        // Same as above but a null input gives "" instead of null.
        return TextUtils.isEmpty(formatted) ? (date == null ? "" : date) : formatted;
    }

    public static boolean isCompleted(String status) {
        // Null gives false; any letter case of "Completed" gives true.
        return "Completed".equalsIgnoreCase(status);
    }

    public static boolean isUpcoming(String status) {
        // Null gives false; any letter case of "Upcoming" gives true.
        return "Upcoming".equalsIgnoreCase(status);
    }

    // ---------------------------------------------------------------- growth tracker

    /**
     * Age span in years shown by the growth chart for a child of this age: five years starting
     * at a multiple of five, e.g. 7 gives [5, 10]. Null outside 0..19 years.
     */
    public static ArrayList<Integer> calculateRange(int ageInYear) {
        // Twenty years and up, or a negative age, give null, so callers must check before reading
        // the range.
        if (ageInYear < 0 || ageInYear >= 20) {
            return null;
        }
        // Rounds down to a multiple of five: 0 to 4 give [0, 5] and 15 to 19 give [15, 20].
        int start = (ageInYear / 5) * 5;
        ArrayList<Integer> range = new ArrayList<>();
        range.add(start);
        range.add(start + 5);
        return range;
    }

    /** X position of a month on the growth chart: one unit per year of the span, a twelfth per month. */
    public static float getPointValue(int year, int month) {
        // Year 2 month 6 lands at 2.5.
        return year + month / 12f;
    }

    /**
     * Height band of a reading against the month's reference row: "short" below the average
     * minimum, "tall" from the tall minimum, "average" between. It is the health type of the tips.
     */
    public static String calculateHeightRange(float height, ValidationHeightDataModel reference) {
        // The short test comes first, so a reading below the average minimum is short even when
        // the reference minimums overlap: with minimums 80 and 90, 79.9 is short, 85 average and
        // 90 tall.
        if (height < reference.getHeightAverageMin()) {
            return "short";
        } else if (height >= reference.getHeightTallMin()) {
            return "tall";
        }
        return "average";
    }

    /**
     * Weight band of a reading against the month's reference row: "underweight" below the
     * normal minimum, then "normal", "overweight" and "obesity" from their minimums.
     */
    public static String calculateWeightRange(float weight, ValidationWeightDataModel reference) {
        // Bands are tested from the highest down and a null minimum skips that band: with minimums
        // 10, 14 and 16, a weight of 15 is overweight and 9 is underweight.
        if (reference.getWeightObesityMin() != null && weight >= reference.getWeightObesityMin()) {
            return "obesity";
        } else if (reference.getWeightOverweightMin() != null && weight >= reference.getWeightOverweightMin()) {
            return "overweight";
        } else if (reference.getWeightNormalMin() != null && weight >= reference.getWeightNormalMin()) {
            return "normal";
        }
        return "underweight";
    }

    /**
     * Draws a growth chart: the WHO median line (who) and the child's readings (user, whose
     * entries carry their point icons) over a span of years labelled by years[]. Tapping a
     * reading shows its value and date (dateValue maps x to the record date); tapping the median
     * shows the expected value at that age, dated from the child's birth date; x = 0 is the
     * age of firstMonth months.
     */
    public static void drawCommonGraph(final Context context, LineChart chart, final String unit,
                                       ArrayList<Entry> who, ArrayList<Entry> user, final String[] years,
                                       final ArrayMap<Float, String> dateValue, int backgroundWho,
                                       int backgroundUserInput, int colorTransparent, int color,
                                       final int ageInMonth, final String childDob, final int firstMonth) {
        // Null lists are drawn as empty sets so the chart code below needs no null checks.
        ArrayList<Entry> whoEntries = who == null ? new ArrayList<>() : who;
        ArrayList<Entry> userEntries = user == null ? new ArrayList<>() : user;

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(color);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels appear only at whole years within 0.01: 2.0 shows years[2], while 2.5 and
                // any index outside the array show nothing.
                int index = Math.round(value);
                if (years == null || index < 0 || index >= years.length || Math.abs(value - index) > 0.01f) {
                    return "";
                }
                return years[index] == null ? "" : years[index];
            }
        });
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(12f);
        xAxis.setYOffset(8f);
        // The x axis always starts at 0, the first month of the span.
        xAxis.setAxisMinimum(0f);

        // The top of the y axis is set from the larger of the two sets' highest readings.
        float maxY = 0f;
        for (Entry entry : whoEntries) {
            maxY = Math.max(maxY, entry.getY());
        }
        for (Entry entry : userEntries) {
            maxY = Math.max(maxY, entry.getY());
        }
        YAxis left = chart.getAxisLeft();
        left.setAxisMinimum(0f);
        // Adds 15% headroom and rounds up to a multiple of 5: a highest reading of 87 gives
        // 100.05, then 21 steps of 5, so 105; empty or zero data gives 10.
        left.setAxisMaximum(maxY <= 0 ? 10f : (float) (Math.ceil(maxY * 1.15f / 5f) * 5f));
        left.setLabelCount(6);
        left.setTextSize(12f);
        left.setGridColor(colorTransparent);
        left.setGridLineWidth(1f);
        left.setAxisLineColor(color);
        left.setXOffset(8f);
        chart.getAxisRight().setEnabled(false);

        LineDataSet whoSet = new LineDataSet(whoEntries, "WHO");
        whoSet.setColor(colorTransparent);
        whoSet.setLineWidth(2f);
        whoSet.setCircleRadius(1f);
        whoSet.setCircleHoleRadius(0.5f);
        // The median line and its dots use the transparent colour; its fill comes from
        // backgroundWho.
        whoSet.setCircleColors(Collections.singletonList(colorTransparent));
        whoSet.setDrawIcons(false);
        whoSet.setDrawFilled(true);
        whoSet.setFillDrawable(ContextCompat.getDrawable(context, backgroundWho));
        // A value text size of 0 keeps the numbers off the points of both sets; values are shown
        // only through the tap toast.
        whoSet.setValueTextSize(0f);
        whoSet.setDrawHorizontalHighlightIndicator(false);
        whoSet.setDrawVerticalHighlightIndicator(false);

        // The child's set is labelled with the unit, and the same unit is used in the tap toast.
        LineDataSet userSet = new LineDataSet(userEntries, unit);
        userSet.setColor(color);
        userSet.setLineWidth(2f);
        userSet.setCircleRadius(4f);
        userSet.setCircleHoleRadius(2f);
        userSet.setCircleColors(Collections.singletonList(color));
        // Icons are drawn only for the child's readings, from the icons their entries carry.
        userSet.setDrawIcons(true);
        userSet.setDrawFilled(true);
        userSet.setFillDrawable(ContextCompat.getDrawable(context, backgroundUserInput));
        userSet.setValueTextSize(0f);
        userSet.setDrawHorizontalHighlightIndicator(false);
        userSet.setDrawVerticalHighlightIndicator(false);

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The date is looked up by the entry's exact x; readings whose x is in the map get
                // their record date, everything else gets the expected-value text.
                String date = dateValue == null ? null : dateValue.get(e.getX());
                String value = String.format(Locale.getDefault(), "%.1f %s", e.getY(), unit == null ? "" : unit);
                String text;
                if (!TextUtils.isEmpty(date)) {
                    text = value + " on " + getChangeDateFormat(date.split(" ")[0], DATE_FORMAT, "dd MMM yyyy");
                } else {
                    // x counts years from the span start: with firstMonth 60, x = 0.5 gives 6 + 60
                    // = 66 months, shown as "now" when the child is 66 months old.
                    int months = Math.round(e.getX() * 12) + firstMonth;
                    String when = months == ageInMonth ? "now" : "at " + months + " months";
                    Date born = parse(childDob, DATE_FORMAT);
                    if (born != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(born);
                        // Adds those months to the birth date: born January 2019 plus 66 months
                        // gives "Jul 2024"; an unparsable birth date leaves the month out.
                        calendar.add(Calendar.MONTH, months);
                        when += " (" + format("MMM yyyy").format(calendar.getTime()) + ")";
                    }
                    text = "Expected " + value + " " + when;
                }
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
            }
        });

        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        // The legend form is set but the legend is hidden, as is the description.
        legend.setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(0f, 10f, 10f, 20f);
        // The median set comes first and the child's set second, so the child's line is drawn
        // after the median.
        chart.setData(new LineData(whoSet, userSet));
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        // A tap further than 30 dp from any point selects nothing and shows no toast.
        chart.setMaxHighlightDistance(30f);
        // The lines are drawn left to right over one second.
        chart.animateX(1000);
    }
}
