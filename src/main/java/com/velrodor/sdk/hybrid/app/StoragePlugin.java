/*
 * Exposes one private SharedPreferences file to JS as a string key-value store. It supports set,
 * get and delete actions, and each replies with a ret field on the caller's callback id. The
 * preferences object is opened in onInit, so onAction relies on onInit having run first.
 */
package com.velrodor.sdk.hybrid.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.sdk.hybrid.HybridPlugin;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class StoragePlugin extends HybridPlugin{

    SharedPreferences preferences;

    public StoragePlugin() {
        super("Storage");
    }

    @Override
    public void onInit() {
        super.onInit();
        preferences = context.getSharedPreferences("com.velrodor.sdk.hybrid", Context.MODE_PRIVATE);
    }

    @Override
    public boolean onAction(String funcName, String action, JSONObject args) throws JSONException {
        Log.d("Storage", "callbackId : " + funcName + " action: " + action);
        Log.d("Storage", "args : " + args.toString());

        if (TextUtils.equals(action, "set")) {
            int ret = -1;
            Iterator<String> it = args.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Every top-level arg is treated as a key-value pair. For example,
                // {"a":"1","b":""} stores only a and replies ret 0; ret stays -1 only when nothing
                // was stored.
                String value = args.getString(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    // Each pair is committed synchronously in its own edit rather than batched.
                    preferences.edit().putString(key, value).commit();
                    ret = 0;
                }
            }
            JSONObject object = new JSONObject();
            object.put("ret", ret);
            fireEvent(funcName, object);
            return true;
        }
        if (TextUtils.equals(action, "get")) {
            String key = null;
            String text = "";
            if (args.has("key")) {
                key = args.getString("key");
            }
            if (!TextUtils.isEmpty(key)) {
                // An absent, empty or unknown key all reply with an empty string.
                text = preferences.getString(key, "");
            }
            JSONObject object = new JSONObject();
            object.put("ret", text);
            fireEvent(funcName, object);
            return true;
        }
        if (TextUtils.equals(action, "delete")) {
            // Unlike get, a missing key here makes getString throw JSONException to the caller.
            // Once a key is given, ret is always 0, whether or not the key existed.
            String key = args.getString("key");
            preferences.edit().remove(key).commit();
            JSONObject object = new JSONObject();
            object.put("ret", 0);
            fireEvent(funcName, object);

            return true;
        }

        return false;
    }
}
