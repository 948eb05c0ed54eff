/*
 * Holds one plugin result (callback id, status 0 for success or -1 for error, optional data and
 * error text) and renders it as a javascript: URL that calls window.nativeCallback in the page.
 */
package com.velrodor.sdk.hybrid;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class JsCallback {

    final String callbackId;
    final int status;
    final JSONObject data;
    final String error;

    private JsCallback(String callbackId, int status, JSONObject data, String error) {
        this.callbackId = callbackId;
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * Appends to the caller's builder, so it must be empty on entry. The third argument is the
     * data object serialized and then quoted as a string, e.g. success("7", {ret:1}) gives
     * javascript:window.nativeCallback(7,0,"{\"ret\":1}"). A non-empty error is put into the data
     * object itself.
     */
    public String toScript(StringBuilder builder) throws JSONException {
        builder.append("javascript:window.nativeCallback(");
        builder.append(callbackIdLiteral(callbackId));
        builder.append(",");
        builder.append(status);
        builder.append(",");
        JSONObject object = data != null ? data : new JSONObject();
        if (!TextUtils.isEmpty(error)) {
            object.put("error", error);
        }
        builder.append(JSONObject.quote(object.toString()));
        builder.append(")");
        return builder.toString();
    }

    /**
     * Numeric ids pass through as number literals and all others become quoted string literals: 7
     * stays 7, cb7 becomes "cb7".
     */
    private static String callbackIdLiteral(String callbackId) {
        try {
            Long.parseLong(callbackId);
            return callbackId;
        } catch (NumberFormatException ex) {
            return JSONObject.quote(callbackId);
        }
    }

    public static JsCallback success(String callbackId, JSONObject data) {
        return new JsCallback(callbackId, 0, data, null);
    }

    public static JsCallback error(String callbackId, String error) {
        return new JsCallback(callbackId, -1, null, error);
    }
}
