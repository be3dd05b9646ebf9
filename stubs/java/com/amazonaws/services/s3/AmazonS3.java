// Stand-in for com.amazonaws.services.s3.AmazonS3 (AWS SDK for Android, aws-android-sdk-s3). This is a
// plain stand-in, not Amazon's code.
package com.amazonaws.services.s3;

import com.amazonaws.regions.Region;

/** An S3 client; TransferUtility moves the objects (here, to and from a local folder). */
public interface AmazonS3 {

    /**
     * Only setRegion is declared; the SDK interface declares many more.
     */
    void setRegion(Region region);
}
