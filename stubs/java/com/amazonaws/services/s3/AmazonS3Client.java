// Stand-in for com.amazonaws.services.s3.AmazonS3Client (AWS SDK for Android, aws-android-sdk-s3). This is
// a plain stand-in, not Amazon's code: it keeps its credentials and settings and contacts no service.
package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;

/** The S3 client handed to TransferUtility. */
public class AmazonS3Client implements AmazonS3 {

    private final AWSCredentialsProvider credentialsProvider;
    private final ClientConfiguration clientConfiguration;
    private volatile Region region;

    public AmazonS3Client(AWSCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration) {
        this.credentialsProvider = credentialsProvider;
        this.clientConfiguration = clientConfiguration;
    }

    @Override
    public void setRegion(Region region) {
        if (region == null) {
            throw new IllegalArgumentException("No region provided");
        }
        this.region = region;
    }

    public Region getRegion() {
        return region;
    }

    public AWSCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    public ClientConfiguration getClientConfiguration() {
        return clientConfiguration;
    }
}
