// Stand-in for com.amazonaws.auth.CognitoCachingCredentialsProvider (AWS SDK for Android,
// aws-android-sdk-core). This is a plain stand-in, not Amazon's code: it never contacts Cognito or STS.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

/** Credentials from a Cognito identity provider. It keeps the provider and region it is given. */
public class CognitoCachingCredentialsProvider implements AWSCredentialsProvider {

    private final AWSCognitoIdentityProvider identityProvider;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, AWSCognitoIdentityProvider identityProvider,
                                             Regions region) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        this.identityProvider = identityProvider;
        this.region = region;
    }

    public AWSCognitoIdentityProvider getIdentityProvider() {
        return identityProvider;
    }

    public Regions getRegion() {
        return region;
    }
}
