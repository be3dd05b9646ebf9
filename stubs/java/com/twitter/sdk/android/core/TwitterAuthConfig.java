// Stand-in for com.twitter.sdk.android.core.TwitterAuthConfig (Twitter Kit), which is not served here.
// This is a plain stand-in, not Twitter's code.
package com.twitter.sdk.android.core;

/** The app's Twitter consumer key and secret; kept, never sent anywhere. */
public class TwitterAuthConfig {

    private final String consumerKey;
    private final String consumerSecret;

    /**
     * A null key or secret is kept here; Twitter Kit throws IllegalArgumentException for it.
     */
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }
}
