// Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver (AWS SDK for Android,
// aws-android-sdk-s3). This is a plain stand-in, not Amazon's code.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

/**
 * Watches one transfer started by {@link TransferUtility}. The worker thread reports here; the
 * listener hears every report on the main thread. A listener set after the transfer has already
 * ended still hears its final progress, error (if any) and final state, once.
 */
public class TransferObserver {

    private final int id;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile TransferState state = TransferState.WAITING;
    private volatile long bytesTransferred;
    private volatile long bytesTotal;
    private volatile Exception error;
    volatile boolean cancelRequested;

    private TransferListener listener;

    /** Main thread only. */
    private boolean finalStateDelivered;
    /** Main thread only: the progress value a listener last heard, or -1. */
    private long progressDelivered = -1;

    TransferObserver(int id, long bytesTotal) {
        this.id = id;
        this.bytesTotal = bytesTotal;
    }

    public int getId() {
        return id;
    }

    public TransferState getState() {
        return state;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    /** Replaces the listener. If the transfer has already ended, the new listener is told so. */
    public void setTransferListener(TransferListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
        if (listener != null && state.isFinal()) {
            mainHandler.post(this::deliverFinalState);
        }
    }

    /** Removes the listener: the transfer goes on, and nothing hears its reports. */
    public synchronized void cleanTransferListener() {
        listener = null;
    }

    private synchronized TransferListener currentListener() {
        return listener;
    }

    // ---- reports from the worker thread ----

    void setBytesTotal(long total) {
        bytesTotal = total;
    }

    void changeState(final TransferState newState) {
        state = newState;
        mainHandler.post(() -> {
            TransferListener current = currentListener();
            if (current != null) {
                current.onStateChanged(id, newState);
            }
        });
    }

    void progress(final long current) {
        bytesTransferred = current;
        mainHandler.post(() -> {
            TransferListener listener = currentListener();
            if (listener != null) {
                progressDelivered = current;
                listener.onProgressChanged(id, current, bytesTotal);
            }
        });
    }

    /** Ends the transfer: the listener hears the error first (if any), then the final state. */
    void finish(TransferState finalState, Exception failure) {
        error = failure;
        state = finalState;
        mainHandler.post(this::deliverFinalState);
    }

    private void deliverFinalState() {
        TransferListener current = currentListener();
        if (finalStateDelivered || current == null || !state.isFinal()) {
            return;
        }
        finalStateDelivered = true;
        long transferred = bytesTransferred;
        if (transferred > 0 && progressDelivered != transferred) {
            progressDelivered = transferred;
            current.onProgressChanged(id, transferred, bytesTotal);
        }
        if (error != null) {
            current.onError(id, error);
        }
        current.onStateChanged(id, state);
    }
}
