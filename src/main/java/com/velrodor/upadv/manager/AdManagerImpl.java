/*
 * A process-wide singleton that forwards ad display, activity attach and detach, and event
 * tracking to an AdService, which the constructor sets to a HostAdService. Because the instance is
 * built from the application context, it does not keep the first caller's activity.
 * showAdWithListener stores its listener until the next such call or clearListener. A main-looper
 * Handler uses this class as its callback.
 */
package com.velrodor.upadv.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AdManagerImpl implements Handler.Callback {
    /**
     * volatile, together with the double-checked lock in getInstance, makes other threads see a
     * fully constructed instance.
     */
    private static volatile AdManagerImpl instance;
    private AdListener listener;
    private AdService adService;

    private Context context;
    private Handler handler;
    private String defaultResult = "{\" resultCode \": \"1\"," +
            "\" errorMsg \": \"\"," +
            "\" errorCode \": \"\"}";

    public AdManagerImpl(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper(), this);
        adService = new com.velrodor.upadv.account.HostAdService();
    }

    public static AdManagerImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManagerImpl.class) {
                if (instance == null) {
                    // Later calls ignore their context argument; the first caller's application
                    // context is kept.
                    instance = new AdManagerImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }



    public AdService getAdService() {
        return adService;
    }

    public void showAdWithListener(String actionType, AdListener adListener) {
        if (adService != null) {
            // The listener is replaced, not added, so only the most recent caller's listener is
            // held.
            this.listener = adListener;
            adService.showAd(context, actionType);
        } else {
            Log.e("UPAdvManagerImpl", "请设置原生APP回调监听!!!");
        }
    }


    public void attachActivity(Activity activity) {
        if (adService != null) {
            adService.attachActivity(activity);
        }
    }

    public void detachActivity(Activity activity) {
        if (adService != null) {
            adService.detachActivity(activity);
        }
    }

    public void trackEvent(String id, Map<String, String> obj) {
        if (adService != null) {
            adService.trackEvent(id, obj);
        }

    }

    public void trackEventExtra(String id, String message) {
        Map<String, String> paramsMap = new HashMap<>();
        // HashMap accepts null, so a null message is passed on as a null value under this key.
        paramsMap.put("youpin_extra", message);
        trackEvent(id, paramsMap);
    }

    public void clearListener() {
        listener = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler fall back to its own handleMessage.
        return false;
    }
}
