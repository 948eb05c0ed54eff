/*
 * Runs actions sent from a hybrid web page, routing URLs through UrlRouter or finishing the
 * hosting activity, and answers each call on its callbackId with an empty JSON object on success
 * or an error text.
 */
package com.zalronor.securities.comm.webview;

import android.app.Activity;
import android.text.TextUtils;

import com.zalronor.securities.base.browser.UrlRouter;
import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's hooks into the app's navigation: "openUrl" (args.url, routed like any app link),
 * "openPdf" (args.url) and "close" (finishes the hosting activity).
 */
public class UPHKWebPlugin extends HybridPlugin {

    public UPHKWebPlugin() {
        super("UPHKWebPlugin");
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        // optString gives an empty url for a missing key, and null args do too, so openUrl and
        // openPdf without a url fall to the unsupported reply.
        String url = args == null ? "" : args.optString("url");
        if (TextUtils.equals(action, "openUrl") && !TextUtils.isEmpty(url)) {
            UrlRouter.openLink(context, url);
        } else if (TextUtils.equals(action, "openPdf") && !TextUtils.isEmpty(url)) {
            UrlRouter.openPdf(context, url);
        } else if (TextUtils.equals(action, "close") && context instanceof Activity) {
            ((Activity) context).finish();
        } else {
            fireEventText(callbackId, "unsupported action: " + action);
            return true;
        }
        fireEvent(callbackId, new JSONObject());
        return true;
    }
}
