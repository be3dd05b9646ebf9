// Stand-in for com.amazonaws.ClientConfiguration (AWS SDK for Android, aws-android-sdk-core). This is a
// plain stand-in, not Amazon's code.
package com.amazonaws;

/** Connection settings for an AWS client. Kept as given; the stand-in S3 opens no connections. */
public class ClientConfiguration {

    private int socketTimeout = 15 * 1000;
    private int maxConnections = 10;

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public int getMaxConnections() {
        return maxConnections;
    }
}
