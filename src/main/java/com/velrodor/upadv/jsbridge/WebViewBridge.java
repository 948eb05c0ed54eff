/*
 * Handles "close" by finishing the hosting activity and "goBack" by calling its onBackPressed.
 * execute returns false when the context is not an Activity or the action is neither name, and
 * true otherwise.
 */
package com.velrodor.upadv.jsbridge;

import android.app.Activity;
import android.content.Context;

import com.velrodor.sdk.base.uphybrid.HybridPlugin;
import com.velrodor.sdk.base.uphybrid.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS service "WebView": closes the page or goes back as the back key does.
 */
public class WebViewBridge extends HybridPlugin {

    @Override
    public boolean execute(String action, JSONObject args, JsCallback callback) throws JSONException {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return false;
        }
        if ("close".equals(action)) {
            ((Activity) context).finish();
        } else if ("goBack".equals(action)) {
            ((Activity) context).onBackPressed();
        } else {
            return false;
        }
        return true;
    }
}
