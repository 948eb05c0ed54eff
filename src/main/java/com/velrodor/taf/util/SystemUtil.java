/*
 * Reads device and app state from Android system services. Each query is guarded by a permission
 * check and catches exceptions, so callers get a default value instead of a failure. hasPermission
 * underlies the device ID and network methods. The debug state is cached in a static field after
 * the first lookup with a context.
 */
package com.velrodor.taf.util;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;

/**
 * 系统相关的工具类。
 *
 */
public final class SystemUtil {
    // 0 未知，1 非调试，2 调试
    private static volatile int debugState;

    /**
     * Returns an Application as is; otherwise returns its application context when that is
     * non-null, else the given context, so null stays null.
     */
    public static Context getAppContext(Context context) {
        if (context instanceof Application) {
            return context;
        } else if (context != null) {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                context = appContext;
            }
        }
        return context;
    }

    public static boolean isDebuggable(Context context) {
        // Caches the result: 2 for debuggable, 1 for not. While the state is still 0, as when only
        // null contexts have been passed, the method returns true.
        if (debugState == 0 && context != null) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debugState = 2;
            } else {
                debugState = 1;
            }
        }
        return debugState != 1;
    }

    /**
     * 获得设备编号
     * <p>
     * 调用getDeviceId需要Context.READ_PHONE_STATE权限，在权限不足或者无法获得的情况下返回null。
     *
     * @param context 上下文
     *
     * @return 设备编号
     */
    public static String getDeviceId2(Context context) {
        String result = null;
        // Without READ_PHONE_STATE, with a null context, or if the lookup throws, the result is
        // null.
        if (hasPermission(context, Manifest.permission.READ_PHONE_STATE) && context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                result = telephonyManager.getDeviceId();
            } catch (Exception e) {
                result = null;
            }
        }
        return result;
    }

    /**
     * 获得网络类型
     *
     * @param context 上下文
     *
     * @return 返回网络类型
     */
    public static int getNetworkType(Context context) {
        // Codes: 0 for no permission, no connected network or another type, and 1 for Wi-Fi.
        // Mobile gives 4 for LTE, 2 for EDGE, GPRS or CDMA, and 3 for any other subtype.
        int networkState = 0;
        if (hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            NetworkInfo info = null;
            try {
                ConnectivityManager connectivity = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity != null) {
                    info = connectivity.getActiveNetworkInfo();
                }
            } catch (Exception e) {
                info = null;
            }
            if (info != null && info.isConnectedOrConnecting()) {
                switch (info.getType()) {
                    // Mobile returns directly from the inner switch, so there is no fall-through
                    // into the Wi-Fi case.
                    case ConnectivityManager.TYPE_MOBILE: {
                        switch (info.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return 4;
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                                return 2;
                            default:
                                return 3;
                        }
                    }
                    case ConnectivityManager.TYPE_WIFI:
                        networkState = 1;
                        break;
                    default:
                        break;

                }
            }
        }
        return networkState;
    }

    /**
     * 检测网络是否可用
     *
     * @param context 上下文
     *
     * @return 返回网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Starts true, so a missing ACCESS_NETWORK_STATE permission reports the network as
        // available; only a permitted check can give false.
        boolean result = true;
        if (hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            NetworkInfo info = null;
            try {
                ConnectivityManager connectivity = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity != null) {
                    info = connectivity.getActiveNetworkInfo();
                }
            } catch (Exception e) {
                info = null;
            }
            // Connecting counts as available, the same test getNetworkType uses.
            result = info != null && info.isConnectedOrConnecting();
        }
        return result;
    }

    /**
     * 获得应用程序存储外部储存目录
     *
     * @return File
     */
    public static File getExternalStorageDir() {
        File file = null;
        try {
            file = Environment.getExternalStorageDirectory();
        } catch (Exception e) {
            // Falls back to a fixed /sdcard path if the platform call throws.
            file = new File("/sdcard");
        }
        return file;
    }

    /**
     * 验证是否有访问权限
     *
     * @param context 上下文
     * @param permission 权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // Starts at -1 rather than PERMISSION_GRANTED, so a null context, an empty permission or a
        // thrown exception all give false.
        int result = -1;

        try {
            if (context != null && !TextUtils.isEmpty(permission)) {
                result = context.checkPermission(permission, Process.myPid(), Process.myUid());
            }
        } catch (Exception e) {
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
