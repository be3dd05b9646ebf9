// Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferListener (AWS SDK for Android,
// aws-android-sdk-s3). This is a plain stand-in, not Amazon's code.
package com.amazonaws.mobileconnectors.s3.transferutility;

/** Hears a transfer's state changes, progress and errors, on the main thread. */
public interface TransferListener {

    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
