package com.teltero.pinknblue.Utils.forground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether the app is in the foreground by counting started activities through the
 * application's ActivityLifecycleCallbacks. {@link #init(Application)} registers it once.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;

    private final Application application;
    /**
     * Started minus stopped activities. Start and stop are counted rather than resume and pause,
     * because the next activity starts before the previous one stops. That keeps the count above
     * zero while one screen hands over to another.
     */
    private int startedActivities;

    private Foreground(Application application) {
        this.application = application;
    }

    /** Registers the tracker on the application; later calls for the same one reuse it. */
    public static synchronized Foreground init(Application application) {
        // Only a different Application gets a new tracker, so the same one is never registered
        // twice.
        if (instance == null || instance.application != application) {
            instance = new Foreground(application);
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /** True while at least one activity of the app is started (visible). */
    public static boolean isForeground() {
        return instance != null && instance.startedActivities > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Kept at zero or above, because an activity started before registration still reports its
        // stop.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
