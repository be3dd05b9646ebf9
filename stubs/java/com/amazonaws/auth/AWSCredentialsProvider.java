// Stand-in for com.amazonaws.auth.AWSCredentialsProvider (AWS SDK for Android, aws-android-sdk-core). This
// is a plain stand-in, not Amazon's code.
package com.amazonaws.auth;

/** Supplies the credentials an AWS client signs with. The stand-in clients sign nothing. */
public interface AWSCredentialsProvider {
}
