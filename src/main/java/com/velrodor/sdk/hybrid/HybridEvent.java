/*
 * Holds one plugin event and renders it as a javascript: URL that calls window.nativeFireEvent
 * with the plugin name and the payload as a single-quoted JSON string.
 */
package com.velrodor.sdk.hybrid;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class HybridEvent {

    final String eventName;
    final String action;
    final JSONObject data;

    public HybridEvent(String pluginName, String action, JSONObject data) {
        this.eventName = pluginName;
        this.action = action;
        this.data = data;
    }

    public String toScript(StringBuilder builder) throws JSONException {
        builder.append("javascript:");
        builder.append("window.nativeFireEvent(");
        builder.append("'").append(eventName).append("'");
        builder.append(",");
        builder.append("'");
        // A null payload becomes an empty object. Otherwise the action is written into the
        // caller's own object, so that object gains an "action" key. Text already in the builder
        // becomes part of the returned script.
        JSONObject obj = data != null ? data : new JSONObject();
        if (!TextUtils.isEmpty(action)) {
            obj.put("action", action);
        }
        // escaped so the JSON text stays inside the single-quoted JS string
        builder.append(obj.toString().replace("\\", "\\\\").replace("'", "\\'"));
        builder.append("'");
        builder.append(")");
        return builder.toString();
    }
}
