/*
 * Answers page queries about the host app: its version name, package name and label, and whether
 * two other apps are installed. Each known action builds an object with a single ret field and
 * passes it to fireEvent with the caller's callbackId. Unknown actions return false, which the
 * bridge turns into an Action not found error. Failed lookups yield an empty string or false
 * rather than an error.
 */
package com.velrodor.sdk.hybrid.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class AppService extends HybridPlugin {

    public AppService() {
        super("App");
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        // Logs every call and its full arguments at debug level.
        Log.d("App", "callbackId : " + callbackId + " action: " + action);
        Log.d("App", "args : " + args.toString());
        if (TextUtils.equals(action, "getVersion")) {
            JSONObject data = new JSONObject();
            data.put("ret", getVersionName(context));
            fireEvent(callbackId, data);
        } else if (TextUtils.equals(action, "getPackageID")) {
            JSONObject data = new JSONObject();
            data.put("ret", context.getPackageName());
            fireEvent(callbackId, data);
        } else if (TextUtils.equals(action, "getName")) {
            JSONObject data = new JSONObject();
            data.put("ret", getAppName(context));
            fireEvent(callbackId, data);
        } else if (TextUtils.equals(action, "isWeixinAvailable")) {
            JSONObject data = new JSONObject();
            // Availability is encoded as 0 when installed and -1 when not, rather than as a
            // boolean.
            data.put("ret", isWeixinAvailable(context) ? 0 : -1);
            fireEvent(callbackId, data);
        } else if (TextUtils.equals(action, "isQQAvailable")) {
            JSONObject data = new JSONObject();
            data.put("ret", isQQAvailable(context) ? 0 : -1);
            fireEvent(callbackId, data);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    private static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            return (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup as getAppName but returns versionName, or an empty string on failure.
     */
    private static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Presence is tested with getPackageInfo on a fixed package name; any exception, including
     * NameNotFoundException, counts as not installed.
     */
    private static boolean isWeixinAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Checks two package names in order and reports true if either is installed.
     */
    private static boolean isQQAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (Exception ex) {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.tim", 0);
                return true;
            } catch (Exception ex2) {
                return false;
            }
        }
    }
}
