// Stand-in for com.amazonaws.auth.AWSCognitoIdentityProvider (AWS SDK for Android, aws-android-sdk-core).
// This is a plain stand-in, not Amazon's code.
package com.amazonaws.auth;

/** Supplies a Cognito identity id and an OpenID token for it. */
public interface AWSCognitoIdentityProvider {

    String getIdentityId();

    String getToken();

    /** Renews the token and returns it. */
    String refresh();

    String getProviderName();
}
