/*
 * On every broadcast it receives, stores the result of Utility.checkInternetConnection in JUser's
 * network flag, saves JUser, then sends a "broadcast_internet" intent so listeners can read the
 * new flag. The flag is set to false when a connection is found and true when none is found.
 */
package com.teltero.pinknblue.broadcastreciever.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        JUser jUser = JUser.getInstance(context);
        try {
            if (Utility.checkInternetConnection(context)) {
                jUser.setNetwork(false);
                Intent intent1 = new Intent("broadcast_internet");
                // Saving before sending means receivers of broadcast_internet that reload JUser
                // see the new value.
                jUser.save(context);
                context.sendBroadcast(intent1);
                Log.d("dNetworkReceiver", " internet :(");
            } else {
                Log.d("dNetworkReceiver", " No internet :(");

                jUser.setNetwork(true);
                Intent intent1 = new Intent("broadcast_internet");
                jUser.save(context);
                context.sendBroadcast(intent1);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
