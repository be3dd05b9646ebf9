// Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferState (AWS SDK for Android,
// aws-android-sdk-s3). This is a plain stand-in, not Amazon's code.
package com.amazonaws.mobileconnectors.s3.transferutility;

/** The stages of a transfer. COMPLETED, CANCELED and FAILED are final. */
public enum TransferState {
    /**
     * The SDK also has PAUSED and other states; this stub has only these five.
     */
    WAITING,
    IN_PROGRESS,
    COMPLETED,
    CANCELED,
    FAILED;

    boolean isFinal() {
        return this == COMPLETED || this == CANCELED || this == FAILED;
    }
}
