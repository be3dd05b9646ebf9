/*
 * Starts the third-party libraries the app needs when the process starts, keeps a static handle to
 * the application object, and caches the default child record other screens read and set. It also
 * turns a date-of-birth string into an age. The setup in onCreate runs once per process, after
 * attachBaseContext has installed MultiDex.
 */
package com.teltero.pinknblue.activity;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.activeandroid.ActiveAndroid;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.forground.Foreground;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.Utils.networkservice.ConnectivityReceiver;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.rohitarya.glide.facedetection.transformation.core.GlideFaceDetector;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;

public class App extends Application{
    private static final String TWITTER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

    /**
     * Assigned in onCreate, so getInstance returns null to any code that runs before the
     * application has been created.
     */
    private static App mInstance;
    /**
     * Stays null until setDefaultChild is called, and is shared by every caller in the process.
     */
    private static TableChildModel tableChildModel ;

    @Override
    public void onCreate() {
        super.onCreate();

        Utils.init(this);
        FirebaseApp.initializeApp(this);

        TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
        Fabric.with(this, new Twitter(authConfig));

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        Foreground.init(this);

        ActiveAndroid.initialize(this);
        GlideFaceDetector.initialize(this);
        mInstance = this;

        // With downsampling on, Fresco can decode large images at a reduced size instead of only
        // resizing after a full decode.
        ImagePipelineConfig imagePipelineconfig = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .build();

        Fresco.initialize(this, imagePipelineconfig);

        FacebookSdk.fullyInitialize();

        JodaTimeAndroid.init(this);
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .setLocale(Locale.getDefault())
                .build()
        );
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // any setup code loads classes from them.
        MultiDex.install(this);
    }
    public static TableChildModel getDefaultChild() {
        // While the cache is null, each call falls back to Utils.getChildListFromDBOrUpdateIfNull;
        // its result is not stored here, so the fallback repeats until setDefaultChild is called.
        return tableChildModel == null ? Utils.getChildListFromDBOrUpdateIfNull() : tableChildModel;
    }
    public static void setDefaultChild(TableChildModel tableChildModel) {
        App.tableChildModel = tableChildModel;
    }


    public static synchronized App getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // The listener sits in a static field of ConnectivityReceiver, so only one is held at a
        // time and each call replaces the one before.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    /**
     * Returns 0 for null, empty or unrecognised input. Strings with "-" are read as
     * year-month-day, and any time after a space is dropped: "2019-05-14 10:00" gives 2019, 5, 14.
     * Strings with "/" are read as day/month/year: "14/05/2019" gives the same call. A part that
     * is not a number throws NumberFormatException.
     */
    public static int getChildAge(String childGetDOB) {

        int yd = 0;
        if(childGetDOB != null && !TextUtils.isEmpty(childGetDOB)) {

            if (childGetDOB.contains("-")) {
                String[] splitSpace = childGetDOB.split(" ");
                String[] split = splitSpace[0].split("-");

                yd = Utility.calculateAgeForvalidation(Integer.parseInt(split[0]),
                   Integer.parseInt(split[1]),
                       Integer.parseInt(split[2]));
            } else if (childGetDOB.trim().contains("/")) {
                String[] split = childGetDOB.split("/");

                yd = Utility.calculateAgeForvalidation(Integer.parseInt(split[2]),
                        Integer.parseInt(split[1]),
                        Integer.parseInt(split[0]));

            }
        }
        return yd;
    }
}
