/*
 * Reports network connectivity to the H5 page, both on request and as change events. The static
 * connectivityReceiver catches the system CONNECTIVITY_CHANGE broadcast and re-sends it as a local
 * broadcast. Each plugin instance's localReceiver then re-reads the active network and fires
 * connectivityChange only when the reported type differs from the last one. registrationCount is
 * shared by all instances so that the system receiver is registered only once. Each onInit must be
 * matched by an onStop.
 */
package com.velrodor.sdk.hybrid.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkPlugin extends HybridPlugin {

    /**
     * Static, so there is one system receiver per process. It copies the system intent, extras
     * included, under the local action name, so every registered instance hears it through
     * LocalBroadcastManager.
     */
    private static BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Intent localBroadcastIntent = new Intent(intent);
                localBroadcastIntent.setAction("NetworkPlugin.LOCAL_CONNECTIVITY_ACTION");
                LocalBroadcastManager.getInstance(context).sendBroadcast(localBroadcastIntent);
            }
        }
    };

    /**
     * Counts instances between onInit and onStop. The system receiver is registered when the count
     * goes from 0 to 1 and unregistered when it returns to 0.
     */
    private static int registrationCount = 0;

    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored and the active network is re-read, so the state
            // reported is the one at delivery time.
            NetworkPlugin.this.onConnectivityChanged(connectivityManager.getActiveNetworkInfo());
        }
    };

    private ConnectivityManager connectivityManager;

    /**
     * Last state sent to JS. It is null until the first change, so the first broadcast is always
     * forwarded.
     */
    private JSONObject lastInfo = null;

    public NetworkPlugin() {
        super("Network");
    }

    @Override
    public void onInit() {
        super.onInit();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NetworkPlugin.LOCAL_CONNECTIVITY_ACTION");
        LocalBroadcastManager.getInstance(context).registerReceiver(localReceiver, intentFilter);

        if (registrationCount == 0) {
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // Registered on the application context, so the receiver is not bound to the context
            // of whichever instance registered it.
            context.getApplicationContext().registerReceiver(connectivityReceiver, intentFilter2);
        }
        registrationCount++;
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(localReceiver);
        registrationCount--;
        if (registrationCount == 0) {
            context.getApplicationContext().unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    public boolean onAction(String funcName, String action, JSONObject args) throws JSONException {
        Log.d("Network", "callbackId : " + funcName + " action: " + action);
        Log.d("Network", "args : " + args.toString());

        if (action.equals("getConnectionInfo")) {
            // Replies directly on the caller's callback id and leaves lastInfo untouched.
            fireEvent(funcName, buildInfo(connectivityManager.getActiveNetworkInfo()));
            return true;
        }

        return false;
    }

    private void onConnectivityChanged(NetworkInfo networkInfo) {
        JSONObject info = buildInfo(networkInfo);
        // Only the ret string is compared. For example, moving from one wifi network to another
        // yields wifi both times and fires nothing.
        if(lastInfo == null || !info.optString("ret").equals(lastInfo.optString("ret"))) {
            fireActionEvent("connectivityChange", info);
            lastInfo = info;
        }
    }

    private JSONObject buildInfo(NetworkInfo networkInfo) {
        String result = "none";
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                result = getNetworkType(networkInfo);
            } else {
                result = "none";
            }
        }

        JSONObject object = new JSONObject();
        try {
            object.put("ret", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private String getNetworkType(NetworkInfo networkInfo) {
        String result = "other";
        if (networkInfo != null) {
            // The type name is compared case-insensitively, so WIFI becomes wifi and every other
            // connected type becomes other.
            if (networkInfo.getTypeName().toLowerCase().equals("wifi")) {
                result = "wifi";
            } else {
                result = "other";
            }
        } else {
            result = "none";
        }
        return result;
    }
}
