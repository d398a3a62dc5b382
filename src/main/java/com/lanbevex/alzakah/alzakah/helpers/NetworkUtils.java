/*
 * Reports whether the device has an active network that is connected; ConnectivityReceiver calls
 * it on each connectivity change.
 */
package com.lanbevex.alzakah.alzakah.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network means none is up and yields false instead of throwing.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
