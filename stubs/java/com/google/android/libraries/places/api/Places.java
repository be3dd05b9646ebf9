// Stand-in for com.google.android.libraries.places.api.Places (Places SDK for Android), which is not
// served here in a usable version. This is a plain stand-in, not Google's code.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Entry point of the Places SDK. It keeps the API key it is initialized with; the clients it
 * creates answer every request with a failure, because the Places service is not available here.
 */
public final class Places {

    private static volatile String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    /** Throws IllegalStateException when {@link #initialize} has not been called, as the SDK does. */
    public static PlacesClient createClient(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new UnavailablePlacesClient();
    }
}
