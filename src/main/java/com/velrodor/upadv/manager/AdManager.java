/*
 * Static entry points for the ad layer. Each call fetches the shared AdManagerImpl singleton,
 * which is created on first use from the given context's application context, and forwards the
 * call to it.
 */
package com.velrodor.upadv.manager;

import android.app.Activity;
import android.content.Context;

public class AdManager {

    /**
     * 统一广告接口
     */
    public static void showAdWithListener(Context context, String actionType, AdListener adListener) {
        AdManagerImpl.getInstance(context).showAdWithListener(actionType, adListener);
    }

    /**
     * 设置Activity
     */
    public static void attachActivity(Activity activity) {
        AdManagerImpl.getInstance(activity).attachActivity(activity);
    }

    public static void detachActivity(Activity activity) {
        AdManagerImpl.getInstance(activity).detachActivity(activity);
    }

    /**
     * trackEvent
     */
    public static void showAd(Context context, String id) {
        // Forwards the id to trackEvent with a null parameter map; ads are displayed through
        // showAdWithListener.
        AdManagerImpl.getInstance(context).trackEvent(id, null);
    }

    /**
     * trackEventExtra:message-转换为的Json
     */
    public static void trackEventExtra(Context context, String id, String message) {
        // The message is stored under the "youpin_extra" parameter key.
        AdManagerImpl.getInstance(context).trackEventExtra(id, message);
    }

    public static void clearListener(Context context) {
        AdManagerImpl.getInstance(context).clearListener();
    }
}
