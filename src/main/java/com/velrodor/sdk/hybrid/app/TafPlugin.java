/*
 * Answers three JS queries, getXUA, getGUID and getToken, with the matching TAFManager string for
 * the plugin's context in a ret field. It keeps no state and has no setup of its own. Any other
 * action returns false so the caller can treat it as unhandled.
 */
package com.velrodor.sdk.hybrid.app;

import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.taf.TAFManager;

import org.json.JSONException;
import org.json.JSONObject;

public class TafPlugin extends HybridPlugin{
    public TafPlugin() {
        super("TAF");
    }

    @Override
    public boolean onAction(String funcName, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getXUA")) {
            JSONObject object = new JSONObject();
            object.put("ret", TAFManager.getXUA(context));
            fireEvent(funcName, object);
            return true;
        }

        if (TextUtils.equals(action, "getGUID")) {
            JSONObject object = new JSONObject();
            object.put("ret", TAFManager.getGUIDString(context));
            fireEvent(funcName, object);
            return true;
        }

        if (TextUtils.equals(action, "getToken")) {
            JSONObject object = new JSONObject();
            object.put("ret", TAFManager.getTokenString(context));
            fireEvent(funcName, object);
            return true;
        }

        return false;
    }

}
