/*
 * Thin wrappers over LocalBroadcastManager, so broadcasts stay inside the app process.
 * Registration builds a filter for exactly one action. Unregistering quietly ignores a null
 * receiver, so callers need not track whether registration happened.
 */
package com.velrodor.upadv.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 本地广播注册工具
 */
public class BroadcastHelper {

    public static void registerReceiver2(Context context, BroadcastReceiver receiver, String action) {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(action);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, iFilter);
    }

    public static void unregisterReceiver2(Context context, BroadcastReceiver receiver) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
}
