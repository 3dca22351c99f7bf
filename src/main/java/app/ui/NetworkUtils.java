/*
 * Reports whether the device's active network lacks Wi-Fi, for callers that need to know before
 * using mobile data.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Shared network connectivity check utility.
 */
public class NetworkUtils {

    @SuppressLint("WrongConstant")
    public static boolean isNotOnWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as not being on Wi-Fi.
        if (cm == null) return true;
        Network network = cm.getActiveNetwork();
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
        // Without an active network there is no Wi-Fi either
        return networkCapabilities == null
                || !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
