/*
 * The device id comes from DeviceUtils. The MAC address comes from the Wi-Fi connection info. It
 * is "" when the service, the connection info or the address is missing, or when any exception
 * occurs.
 */
package com.zalronor.securities.base.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** Device id and MAC address for the upgrade request. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    /** The Wi-Fi MAC address, "" when unknown. */
    public static String getMacAddress(Context context) {
        try {
            // The application context is used to get the Wi-Fi service.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }
}
