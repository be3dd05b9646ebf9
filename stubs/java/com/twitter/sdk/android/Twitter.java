// Stand-in for com.twitter.sdk.android.Twitter (Twitter Kit for Fabric), which is not served here. This is
// a plain stand-in, not Twitter's code: it signs nobody in.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Kit;

/** The Twitter kit handed to Fabric; it only holds the app's auth config. */
public class Twitter extends Kit {

    private final TwitterAuthConfig authConfig;

    public Twitter(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }

    @Override
    public String getIdentifier() {
        return "com.twitter.sdk.android:twitter";
    }
}
