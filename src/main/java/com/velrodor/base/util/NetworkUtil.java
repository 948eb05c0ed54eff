/*
 * Reads the active network from the system ConnectivityManager and reduces it to either a
 * connected flag or one of the three NETWORK_ constants; a null context or a missing service
 * counts as no network.
 */
package com.velrodor.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Connectivity checks. */
public class NetworkUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    protected NetworkUtil() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        // Gives the same answer as isNetworkAvailable.
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NETWORK_WIFI;
    }

    /** {@link #NETWORK_NONE}, {@link #NETWORK_WIFI} or {@link #NETWORK_MOBILE}. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is present but not connected, such as one still connecting, counts as
        // NETWORK_NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, Ethernet included, counts as NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
