// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics). This is a plain
// stand-in, not Google's code: it keeps the collection flag and sends nothing anywhere.
package com.google.firebase.crashlytics;

/** Crash reporting switch. Nothing is collected or sent, whatever the flag says. */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** The flag last set with {@link #setCrashlyticsCollectionEnabled(boolean)} (for tests). */
    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }
}
