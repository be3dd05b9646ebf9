package com.teltero.pinknblue.servermanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.teltero.pinknblue.servermanager.deserializer.BooleanDeserializer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for {@link APIInterface}: OkHttp with plain timeouts, the app's Gson
 * for JSON bodies and replies, and the RxJava 2 call adapter for the Observable endpoints.
 * <p>
 * The server address is a setting: SharedPreferences "settings", key "base_url", defaulting to
 * {@link UrlManager#MAIN_URL}. It is read on every call, and one Retrofit is kept per address, so
 * changing the setting takes effect on the next client asked for.
 */
public final class APIClient {

    /** Name of the SharedPreferences file that holds the server address. */
    public static final String PREFS_SETTINGS = "settings";
    /** Key of the server address in {@link #PREFS_SETTINGS}. */
    public static final String KEY_BASE_URL = "base_url";

    /**
     * This limit applies to connect, read and write separately, so each phase of a call may wait
     * up to 60 seconds.
     */
    private static final long TIMEOUT_SECONDS = 60;

    private static Gson gson;
    /**
     * One OkHttpClient is built lazily and shared by every Retrofit, whatever its address.
     */
    private static OkHttpClient okHttpClient;
    /** One Retrofit per server address it was built for. */
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    private APIClient() {
    }

    /**
     * Returns the Retrofit for the server address currently set, building it the first time that
     * address is asked for.
     */
    public static synchronized Retrofit getClient(Context context) {
        String baseUrl = getBaseUrl(context);
        Retrofit retrofit = RETROFITS.get(baseUrl);
        // Entries are never removed, so every address set during the process keeps its Retrofit.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(getGsonAsConvert()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    // Call.enqueue callbacks on the main thread, as Retrofit does on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * The server address from the settings (or {@link UrlManager#MAIN_URL}), always ending in a
     * slash as Retrofit requires.
     */
    public static String getBaseUrl(Context context) {
        String baseUrl = null;
        if (context != null) {
            // The application context is preferred for the preferences lookup. The given context
            // is used itself when it has none.
            Context appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            SharedPreferences settings = appContext.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
            baseUrl = settings.getString(KEY_BASE_URL, null);
        }
        // A null context, a missing key and an empty string all fall back to MAIN_URL.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = UrlManager.MAIN_URL;
        }
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /**
     * The Gson used for every request and reply body and by the screens that parse raw replies;
     * booleans are read leniently by {@link BooleanDeserializer}.
     */
    public static synchronized Gson getGsonAsConvert() {
        // This method is synchronized on the class, so only one Gson is ever built.
        if (gson == null) {
            // One deserializer instance serves both boxed Boolean and primitive boolean fields.
            BooleanDeserializer booleanDeserializer = new BooleanDeserializer();
            gson = new GsonBuilder()
                    .registerTypeAdapter(Boolean.class, booleanDeserializer)
                    .registerTypeAdapter(boolean.class, booleanDeserializer)
                    .create();
        }
        return gson;
    }

    /**
     * This method is not synchronized itself. Its only caller is getClient, which holds the class
     * lock.
     */
    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }
}
