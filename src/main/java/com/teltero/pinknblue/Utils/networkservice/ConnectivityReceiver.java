package com.teltero.pinknblue.Utils.networkservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives connectivity changes and tells the one registered listener (set through
 * App.setConnectivityListener) whether the device is now connected.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Only one listener is kept at a time; setting another replaces it. While it is null,
     * connectivity broadcasts are received and dropped.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected(context));
        }
    }

    /** True when the active network is connected or connecting. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service is treated as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as offline. A network that is still connecting counts as
        // connected, so the listener can be told true before traffic flows.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
