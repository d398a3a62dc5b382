package com.lanbevex.alzakah.alzakah.helpers.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanbevex.alzakah.alzakah.helpers.NetworkUtils;

/**
 * Tells the listener set through AlZakahAppController.setConnectivityListener whether the device
 * is connected, on every connectivity change it receives.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(NetworkUtils.isNetworkAvailable(context));
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
