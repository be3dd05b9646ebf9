/*
 * Holds the process-wide S3 client along with the Cognito token, identity id, pool id, bucket name
 * and region that RxS3Upload and DeveloperAuthenticationProvider read. init must run before the
 * client or getters are used: it stores the values, then builds a Cognito caching credentials
 * provider around DeveloperAuthenticationProvider, which reads the identity id and token back from
 * these static fields. That provider is then wrapped in an AmazonS3Client set to the same region.
 */
package com.teltero.pinknblue.amazonsthree;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

public class S3Utils {
    private static AmazonS3Client amazonS3Client;
    private static String token;
    private static String identityId;
    private static String identityPoolId;
    private static String bucketName;
    /**
     * init always overwrites this default, and the value must be a name Regions.fromName accepts,
     * such as us-east-1, or init throws before any client is stored.
     */
    private static String region = "us-east-1";

    public static void init(Context context, String token, String identityId, String identityPoolId, String bucketName, String region) {
        // The fields are assigned first because getIdentityPoolId and getRegion below, and
        // DeveloperAuthenticationProvider later, read them back.
        S3Utils.token = token;
        S3Utils.identityId = identityId;
        S3Utils.identityPoolId = identityPoolId;
        S3Utils.bucketName = bucketName;
        S3Utils.region = region;
        AmazonS3Client configuredS3Client = null;

        // The client configuration that configures Socket Timeout as 2 minutes

        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setSocketTimeout(120000); // 120 seconds
        /**
         * Up to 10 concurrent connections are allowed to use when uploading files to
         * Amazon S3.
         */
        clientConfiguration.setMaxConnections(10);

        // Initialize the Cognito Credentials Provider
        DeveloperAuthenticationProvider developerAuthenticationProvider = new DeveloperAuthenticationProvider(
                null, getIdentityPoolId(), Regions.fromName(getRegion()));
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                context,
                developerAuthenticationProvider,
                Regions.fromName(getRegion()));

        configuredS3Client = new AmazonS3Client(credentialsProvider, clientConfiguration);

        configuredS3Client.setRegion(Region.getRegion(Regions.fromName(getRegion())));

        // The client is published last, so an exception earlier in init leaves any previous client
        // in place.
        S3Utils.amazonS3Client = configuredS3Client;
    }

    public static AmazonS3Client getAmazonS3Client() {
        return amazonS3Client;
    }

    /**
     * DeveloperAuthenticationProvider.refresh returns getToken, so a token set here is what the
     * next refresh hands out.
     */
    public static void setToken(String token) {
        S3Utils.token = token;
    }

    public static String getToken() {
        return token;
    }

    public static String getIdentityId() {
        return identityId;
    }

    public static String getIdentityPoolId() {
        return identityPoolId;
    }

    public static String getBucketName() {
        return bucketName;
    }

    public static String getRegion() {
        return region;
    }
}
