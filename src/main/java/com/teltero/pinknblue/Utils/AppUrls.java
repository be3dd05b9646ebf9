package com.teltero.pinknblue.Utils;

import com.teltero.pinknblue.servermanager.UrlManager;

/**
 * Fixed base addresses. Relative paths are appended to them, so both end in a slash.
 */
public final class AppUrls {

    /** The app's own server; user picture paths ("uploads/...") are relative to it. */
    public static final String MAIN_URL = UrlManager.MAIN_URL;

    /**
     * The content host (cloud storage) of the shared resources, e.g. "resources/blog/a.png" and
     * "resources/blog/trending/Kids.png". Stored media of the user is read through the cloud
     * address the server gives at run time (JUser.getCloudUrl()).
     */
    public static final String CLOUD_URL = "https://cdn.app.example/";

    /**
     * Holds constants only; the private constructor keeps it from being instantiated.
     */
    private AppUrls() {
    }
}
